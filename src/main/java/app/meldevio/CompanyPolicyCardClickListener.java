/*
 * Records the clicked item's title and url on the adapter and in AppSession's static fields, then
 * opens CompanyPolicyDetails from the adapter's context. The intent carries no extras, so those
 * fields are the only place this listener stores the item. FLAG_ACTIVITY_NEW_TASK is required when
 * the context is not an Activity.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldevio.CompanyPolicyDetails;

public final class CompanyPolicyCardClickListener implements View.OnClickListener {
    public final CompanyPolicyAdapter holder;
    public final CompanyPolicyItem item;

    public CompanyPolicyCardClickListener(CompanyPolicyAdapter holder, CompanyPolicyItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.holder.selectedTitle = item.title;
        this.holder.selectedUrl = item.url;
        AppSession.selectedTitle = item.title;
        AppSession.selectedUrl = item.url;
        Intent intent = new Intent(holder.context, CompanyPolicyDetails.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.context.startActivity(intent);
    }
}
