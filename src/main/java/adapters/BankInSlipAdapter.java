/*
 * Fills each dropdown row with one bank-in slip's bank name and makes that text clickable. Rows
 * are reused through convertView, and every row gets a listener that carries its position. The
 * nested listener interface gives callers a selection callback, plus an onItemClick name that
 * forwards to it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BankInSlipInfoListResponse;

import java.util.List;

public final class BankInSlipAdapter extends ArrayAdapter<BankInSlipInfoListResponse> {
      public final BankInSlipAdapter.BankInSlipSelectListener listener;

      public BankInSlipAdapter(Context context, List<BankInSlipInfoListResponse> bankInSlipInfoList, BankInSlipAdapter.BankInSlipSelectListener listener) {
            // Passes 0 as the resource id because getView inflates its own layout and never relies
            // on the ArrayAdapter default.
            super(context, 0, bankInSlipInfoList);
            this.listener = listener;
         }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse.
            if (convertView == null) {
                  convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.autocompeletetextview_style, parent, false);
               }

            View view = convertView.findViewById(R.id.tvName);
            TextView txtPurposeName = (TextView)view;
            BankInSlipInfoListResponse item = this.getItem(position);
            // When getItem returns null, a recycled row keeps the text and listener of whatever it
            // showed before.
            if (item != null) {
                  BankInSlipInfoListResponse bankInSlipInfo = item;
                  txtPurposeName.setText(bankInSlipInfo.getBankname());
                  // A new listener is set on every bind, so a reused row never keeps the position
                  // of its earlier item.
                  txtPurposeName.setOnClickListener(new ItemClickListener(this, position, 0));
               }

            return convertView;
         }

      public interface BankInSlipSelectListener {
            void onItemSelected(int position);

            // The same selection under the name the row click handler calls.
            default void onItemClick(int position) {
                  onItemSelected(position);
            }
         }
   }
