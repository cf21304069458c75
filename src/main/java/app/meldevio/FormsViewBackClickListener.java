/*
 * Opens FormsViewBack for a tapped form history entry, started through the owning adapter's
 * context.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.FormsViewBack;

public final class FormsViewBackClickListener implements View.OnClickListener {
    public final FormHistoryAdapter parent;
    public final FormHistoryItem result;

    public FormsViewBackClickListener(FormHistoryAdapter adapter, FormHistoryItem fhi) {
        parent = adapter;
        result = fhi;
    }

    @Override
    public void onClick(View view) {
        Intent intentFormsViewBack = new Intent(parent.context, FormsViewBack.class);
        // The entry's taskId travels as extra "taskid", the only data handed to the new screen.
        intentFormsViewBack.putExtra("taskid", result.taskId);
        parent.context.startActivity(intentFormsViewBack);
    }
}
