/*
 * Handles a tap on a project row from ProjectListAdapter2. It first sets the static
 * AppSession.fromAddProperty to FALSE. It then puts the row's database, server URL, server and
 * project name into a new Bundle stored on the adapter, and starts AddProperty from the adapter's
 * context with those extras.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.plot.AppSession;

import com.lordetor.klik.ui.view.meldevio.AddProperty;

/**
 * Launches the AddProperty Activity with the selected project's connection details as extras.
 */
public final class AddPropertyClickListener implements View.OnClickListener {
   public final ProjectListAdapter2 owner;
   public final ProjectItem item;

   public AddPropertyClickListener(ProjectListAdapter2 owner, ProjectItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void onClick(View it) {
      AppSession.fromAddProperty = Boolean.FALSE;
      // A new Bundle replaces the adapter's extras on each click, so keys from an earlier tapped
      // row never carry into this launch.
      owner.extras = new Bundle();
      owner.extras.putString("database", item.database);
      owner.extras.putString("serverurl", item.serverUrl);
      owner.extras.putString("server", item.server);
      // The project name goes under the key "subscriber", not a project key.
      owner.extras.putString("subscriber", item.projectName);
      Intent intent = new Intent(owner.context, AddProperty.class);
      intent.putExtras(owner.extras);
      intent.addFlags(268435456 | 67108864);
      owner.context.startActivity(intent);
   }
}
