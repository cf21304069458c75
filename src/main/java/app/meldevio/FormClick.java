/*
 * Opens FormDetails for the tapped form, handing over the form's name as the only extra, under the
 * key formname.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.FormDetails;

/**
 * Start FormDetails activity conveying extras
 */
public final class FormClick implements View.OnClickListener {

    public final FormAdapter adapter;
    public final NameHolder item;

    public FormClick(FormAdapter adapter, NameHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Uses the context that was given to the FormAdapter constructor.
        Intent intent = new Intent(adapter.context, FormDetails.class);
        intent.putExtra("formname", item.name);
        adapter.context.startActivity(intent);
    }
}
