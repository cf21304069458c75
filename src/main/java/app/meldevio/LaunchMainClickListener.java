/*
 * Opens MainActivity for a chosen ProjectItem, passing its database, server URL, server and
 * subscriber as extras, along with INTENT_CURRENT_FRAGMENT set to 0.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.MainActivity;

public final class LaunchMainClickListener implements View.OnClickListener {
    public final ProjectListAdapter host;
    public final ProjectItem server;

    public LaunchMainClickListener(ProjectListAdapter host, ProjectItem server) {
        this.host = host;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        ProjectListAdapter adapter = host;
        ProjectItem server = this.server;

        // A fresh Bundle replaces the adapter's savedState on every click, so it only ever holds
        // the most recently chosen project.
        adapter.savedState = new Bundle();
        adapter.savedState.putString("database", server.database);
        adapter.savedState.putString("serverurl", server.serverUrl);
        adapter.savedState.putString("server", server.server);
        adapter.savedState.putString("subscriber", server.subscriber);

        Intent intent = new Intent(adapter.context, MainActivity.class);
        // Set before putExtras, which merges the Bundle's keys in alongside it.
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 0);
        intent.putExtras(adapter.savedState);
        intent.addFlags(335544320);
        adapter.context.startActivity(intent);
    }
}
