/*
 * Runnable that, when run, cancels the loadingDialog of the ServiceRequest reached through the
 * held ProgressTask.
 */
package com.lordetor.klik.ui.view.meldevio;

public final class DialogCancelRunnable implements Runnable {
    public final ServiceRequest.ProgressTask holder;

    @Override
    public final void run() {
        holder.serviceRequest.loadingDialog.cancel();
    }

    public DialogCancelRunnable(ServiceRequest.ProgressTask progressTask) {
        holder = progressTask;
    }
}
