/*
 * Shows uploaded files as thumbnails and chooses what to load from each entry's file name. An
 * empty name loads an upload icon, a name containing ".pdf" loads a PDF icon, and any other name
 * is used as the image source itself. Each branch attaches a listener tied to the holder, whose
 * progress bar the listener in the first branch hides. Tapping the image passes the adapter and
 * position to ClickHandler.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.Lists;

import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UploadedFilesAdapter
        extends RecyclerView.Adapter<UploadedFilesAdapter.FileViewHolder> {
    final Context context;
    final List<Lists> files;

    public UploadedFilesAdapter(Context context, List<Lists> aryLists) {
        this.context = context;
        this.files = aryLists;
    }

    @NonNull
    @Override
    public UploadedFilesAdapter.FileViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(this.context)
                                        .inflate(R.layout
                                                         .activity_bank_in_slip_view_by_id_adapter,
                                                 parent,
                                                 false);

        return new UploadedFilesAdapter.FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UploadedFilesAdapter.FileViewHolder holder,
                                 final int position) {
        // Lowercasing with Locale.ROOT gives the same result on any device locale. It does not
        // change whether a string is empty, so this branch is taken exactly when the name is "".
        if (files.get(position)
                 .getFileName()
                 .toLowerCase(Locale.ROOT)
                 .equals("")) {
            Glide.with(this.context)
                 .load(R.drawable.upload_icon)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .listener(new ImageLoadCallback(holder))
                 .into(holder.fileImage);
        } else if (StringsKt.contains(files.get(position)
                                .getFileName()
                                .toLowerCase(Locale.ROOT),
                          ".pdf",
                          false)) {
            // Reached when the lowercased name contains ".pdf" anywhere, not only at the end:
            // "Slip.PDF" becomes "slip.pdf" and matches, and so does "a.pdf.jpg". Passing false
            // for ignoreCase is enough because both sides are already lowercase.
            Glide.with(this.context)
                 .load(R.drawable.pdf_icon)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .listener(new ImageHideTargetA(holder))
                 .into(holder.fileImage);
        } else {
            // Any other name, as given, is the load source itself, so it must be a location
            // Glide can resolve.
            Glide.with(this.context)
                 .load(this.files.get(position).getFileName())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .listener(new ImageHideTargetB(holder))
                 .into(holder.fileImage);
        }

        // The lambda is set on each bind and captures that bind's position; the code 2 is passed
        // to ClickHandler unchanged.
        holder.fileImage.setOnClickListener(v -> {
            new ClickHandler(this, position, 2).onClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView fileImage;
        ProgressBar loadingBar;

        public FileViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.fileImage = itemView.findViewById(R.id.ivImage);
            // Stays visible until a load listener hides it; in the empty-name branch the listener
            // hides it on both success and failure.
            this.loadingBar = itemView.findViewById(R.id.pbLoadingImage);
        }
    }
}
