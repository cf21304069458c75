/*
 * On click, fills a new Bundle on the adapter's extras field with the captured UserProfile's
 * department, server, database, account and contact values under fixed lowercase keys. It then
 * passes the adapter to PropertyAdapter.openManageProperty.
 */
package app.meldevio;

import android.os.Bundle;
import android.view.View;

public final class ProfileBundleClickListener implements View.OnClickListener {

public final PropertyAdapter adapter;

public final UserProfile profile;

public ProfileBundleClickListener(PropertyAdapter propertyAdapter, UserProfile updateprofilerecord) {
        this.adapter = propertyAdapter;
        this.profile = updateprofilerecord;
        }

@Override
public void onClick(View v) {
        // A fresh Bundle on each click keeps keys from a previously clicked profile from carrying
        // over.
        this.adapter.extras = new Bundle();
        this.adapter.extras.putString("deptcode", this.profile.deptCode);
        this.adapter.extras.putString("servername", this.profile.serverName);
        this.adapter.extras.putString("databasename", this.profile.databaseName);
        this.adapter.extras.putString("dbusername", this.profile.dbUsername);
        this.adapter.extras.putString("dbpassword", this.profile.dbPassword);
        this.adapter.extras.putString("subscribername", this.profile.subscriberName);
        this.adapter.extras.putString("serverurl", this.profile.serverUrl);
        this.adapter.extras.putString("partyid", this.profile.partyId);
        this.adapter.extras.putString("contactid", this.profile.contactId);
        this.adapter.extras.putString("username", this.profile.username);
        this.adapter.extras.putString("password", this.profile.dbPassword);
        this.adapter.extras.putString("deptdscp", this.profile.deptDscp);
        this.adapter.extras.putString("lotno", this.profile.lotNo);
        this.adapter.extras.putString("userlevel", this.profile.userLevel);
        this.adapter.extras.putString("submembercontactid", this.profile.subMemberContactId);
        this.adapter.extras.putString("cssuserid", this.profile.cssUserId);
        this.adapter.extras.putString("cssuniquekey", this.profile.cssUniqueKey);
        // Runs after every key is written, so the extras are complete when the call is made.
        PropertyAdapter.openManageProperty(this.adapter);
        }
}
