/*
 * Places a phone call for one emergency-contact row when its call button is pressed. The number
 * shown in the row's telText is copied into the adapter's shared phoneNumber field and cleaned
 * there, then sent as a tel: URI through the adapter's context.
 */
package app.meldevio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class CallClickListener implements View.OnClickListener {
    public final EmergencyContactChildAdapter adapter;
    public final EmergencyContactChildAdapter.EmergencyContactChildViewHolder holder;

    public CallClickListener(EmergencyContactChildAdapter emergencyContactChildAdapter, EmergencyContactChildAdapter.EmergencyContactChildViewHolder emergencyContactChildViewHolder) {
        this.adapter = emergencyContactChildAdapter;
        this.holder = emergencyContactChildViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The number is read from the view at click time, so it is whatever onBindViewHolder last
        // put in this holder.
        this.adapter.phoneNumber = this.holder.telText.getText().toString();
        EmergencyContactChildAdapter emergencyContactChildAdapter = this.adapter;
        Intent intent = new Intent("android.intent.action.CALL");
        // Example: "012 345-678" becomes "012345678"; other characters, such as brackets or a plus
        // sign, are kept.
        emergencyContactChildAdapter.phoneNumber = emergencyContactChildAdapter.phoneNumber.replace(" ", "").replace("-", "");
        intent.setData(Uri.parse("tel:" + emergencyContactChildAdapter.phoneNumber));
        // If the check does not return 0, the click does nothing, and no permission request is
        // made here.
        if (ContextCompat.checkSelfPermission(emergencyContactChildAdapter.context, "android.permission.CALL_PHONE") == 0) {
            intent.addFlags(268435456);
            emergencyContactChildAdapter.context.startActivity(intent);
        }
    }
}
