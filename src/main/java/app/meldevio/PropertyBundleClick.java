/*
 * When a row's arrow icon is tapped, copies the row's profile strings into a new bundle on the
 * adapter and hands off to PropertyAdapter.openManageProperty to start the screen.
 */
package app.meldevio;

import android.os.Bundle;
import android.view.View;

/**
 * Start ManageProperty activity conveying extras
 */
public final class PropertyBundleClick implements View.OnClickListener {

    public final PropertyAdapter adapter;
    public final UserProfile item;

    public PropertyBundleClick(PropertyAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A fresh bundle on every tap stops values from a previously tapped row from reaching
        // ManageProperty.
        adapter.extras = new Bundle();
        // Seventeen keys are written, covering the connection details, account identifiers,
        // department, lot and user level. A null field is stored as a null value under its key.
        adapter.extras.putString("deptcode", item.deptCode);
        adapter.extras.putString("servername", item.serverName);
        adapter.extras.putString("databasename", item.databaseName);
        adapter.extras.putString("dbusername", item.dbUserName);
        adapter.extras.putString("dbpassword", item.password);
        adapter.extras.putString("subscribername", item.subscriberName);
        adapter.extras.putString("serverurl", item.serverUrl);
        adapter.extras.putString("partyid", item.partyId);
        adapter.extras.putString("contactid", item.contactId);
        adapter.extras.putString("username", item.userName);
        adapter.extras.putString("password", item.password);
        adapter.extras.putString("deptdscp", item.deptDescription);
        adapter.extras.putString("lotno", item.lotNo);
        adapter.extras.putString("userlevel", item.userLevel);
        adapter.extras.putString("submembercontactid", item.subMemberContactId);
        adapter.extras.putString("cssuserid", item.cssUserId);
        adapter.extras.putString("cssuniquekey", item.cssUniqueKey);
        PropertyAdapter.openManageProperty(adapter);
    }
}
