/*
 * Fills rows of two text views, a label and a value, from a list of VisitorDetails, one row per
 * entry, with no click handling.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.VisitorDetails;

import java.util.List;

public final class VisitorApprovalDialogAdapter extends RecyclerView.Adapter<VisitorApprovalDialogAdapter.VisitorDetailViewHolder> {
    public final Context context;
    /**
     * Read by reference, so the row count follows the list's current size.
     */
    public final List<VisitorDetails> visitorDetails;

    public VisitorApprovalDialogAdapter(Context context, List<VisitorDetails> arrayList) {
        this.context = context;
        this.visitorDetails = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.visitorDetails.size();
    }

    @Override
    public VisitorDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.visitor_approval_dialog_child_adapter, viewGroup, false);
        return new VisitorDetailViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VisitorDetailViewHolder viewHolder, int position) {
        String str = this.visitorDetails.get(position).getText();
        // getText fills the label view and getValue fills the value view beside it.
        viewHolder.textView.setText(str);
        String str2 = this.visitorDetails.get(position).getValue();
        viewHolder.valueView.setText(str2);
    }

    public static final class VisitorDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView valueView;

        /**
         * Resolves both text views once per inflated row, so binding only has to set text.
         */
        public VisitorDetailViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvText);
            this.textView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvValue);
            this.valueView = (TextView) findViewById2;
        }
    }
}
