package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

/**
 * "Yes" of the download dialog: hands the file to the DownloadManager (into Downloads, under the
 * name the dialog showed, with the page's user agent), then closes the dialog.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final String url;
    public final String userAgent;
    public final Activity activity;
    public final String filename;
    public final Dialog dialog;

    public DownloadClickListener(String url, String userAgent, Activity activity, String filename, Dialog dialog) {
        this.url = url;
        this.userAgent = userAgent;
        this.activity = activity;
        this.filename = filename;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        ((DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE)).enqueue(request);
        dialog.dismiss();
    }
}
