/*
 * Fills dropdown rows with purpose names and sends a tap on a name back to the caller by position.
 * getView reuses convertView when it has one and attaches an AdapterClickHandler with type 0. On a
 * tap, that handler calls this adapter's listener.onItemSelected with the row position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.PurposeLists;

import java.util.List;

public final class PurposeAdapter extends ArrayAdapter<PurposeLists> {
   public final PurposeAdapter.PurposeSelectListener listener;

   public PurposeAdapter(Context context, List<PurposeLists> aryPurposeList, PurposeAdapter.PurposeSelectListener listener) {
      super(context, 0, aryPurposeList);
      this.listener = listener;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated only when there is no recycled view.
      if (convertView == null) {
         convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.autocompeletetextview_style, parent, false);
      }

      View view = convertView.findViewById(R.id.tvName);
      TextView txtPurposeName = (TextView)view;
      PurposeLists item = this.getItem(position);
      // If there is no item at this position, a reused row keeps the old text and click target.
      if (item != null) {
         PurposeLists purpose = item;
         txtPurposeName.setText(purpose.getPurposename());
         // Type 0 makes AdapterClickHandler cast its owner to PurposeAdapter and pass the position
         // to listener.onItemSelected.
         txtPurposeName.setOnClickListener(new AdapterClickHandler(this, position, 0));
      }

      return convertView;
   }

   public interface PurposeSelectListener {
      void onItemSelected(int position);
   }
}
