/*
 * Observes resource updates and drives one of three screens from them, chosen by kind: 2 drives a
 * login activity with a phone number, 3 a message activity with a tag list, and any other value a
 * message fragment with a tag list. In each branch the resource's status index picks the work: 0
 * reads the data, 1 toasts the resource message, 2 shows the loading views, and other indexes are
 * ignored. Target and argument are cast on every call, so they must match the kind given at
 * construction.
 */
package scheduling.jobs;

import app.plot.AppSession;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.repo.RepoResult;
import app.ui.callbacks.MessageFragment;

import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoResponse;
import com.lordetor.klik.ui.view.LoginActivity;
import com.lordetor.klik.ui.view.VerifyPhoneActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;

import java.util.List;

import app.util.Resource;
import status.ResourceStatus;

/**
 * Shared callback; {@link #kind} selects which target and argument it works on.
 */
public final class ViewStateCallback implements Observer {
  public final int kind;
  public final Object target;
  public final Object argument;

  @Override
  public final void onChanged(Object o) {
    switch (kind) {
      case 2: {
        LoginActivity activity = (LoginActivity) target;
        String phoneNo = (String) argument;
        Resource resource = (Resource) o;
        int status = ResourceStatus.statusIndex(resource.status);
        String message;
        if (status != 0) {
          if (status != 1) {
            if (status != 2) {
              return;
            }
            activity.getOverlayLoading().setVisibility(View.VISIBLE);
            activity.getPbLoading().setVisibility(View.VISIBLE);
            return;
          }
          activity.hideLoading();
          message = resource.message;
        } else {
          RepoResult.LoginVerificationResult result =
                  (RepoResult.LoginVerificationResult) resource.data;
          // With no result or no OTP response the branch returns silently; a null result even
          // leaves the loading views shown.
          if (result == null) {
            return;
          }
          activity.hideLoading();
          SendOTPVerifyPhoneNoResponse otpVerify = result.otpVerify;
          if (otpVerify == null) {
            return;
          }
          // Error code "1" is the only path that navigates: it stores the phone number in shared
          // preferences and passes it, plus the selected country code, to the verification screen.
          if (AppSession.areEqual(otpVerify.getErrorcode(), "1")) {
            Intent intent = new Intent(activity, VerifyPhoneActivity.class);
            intent.putExtra("KEY_PHONE_NUMBER", phoneNo);
            SharedPreferences.Editor editor =
                    activity.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit();
            editor.putString("KEY_PHONE_NO_SHARED_PREF", phoneNo);
            editor.apply();
            intent.putExtra("KEY_COUNTRY_CODE",
                    activity.getCcpCountryPicker().getSelectedCountryCode());
            intent.setFlags(603979776);
            activity.startActivity(intent);
            return;
          }
          // Any other error code falls through to the toast with the response's error description.
          message = result.otpVerify.getErrordscp();
        }
        // Reached by status 1 with the resource message, or by status 0 with an error code other
        // than "1".
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        return;
      }
      case 3: {
        MessageActivity activity = (MessageActivity) target;
        List messageTag = (List) argument;
        Resource resource = (Resource) o;
        int status = ResourceStatus.statusIndex(resource.status);
        if (status != 0) {
          if (status != 1) {
            if (status == 2) {
              activity.pbLoading.setVisibility(View.VISIBLE);
              activity.rvMessage.setVisibility(View.GONE);
            }
          } else {
            activity.rvMessage.setVisibility(View.VISIBLE);
            activity.pbLoading.setVisibility(View.GONE);
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
          }
        } else {
          RepoResult.MessageResult messageResult = (RepoResult.MessageResult) resource.data;
          // Both views are switched only when the result carries a deleteNotification; otherwise
          // status 0 changes nothing.
          if (messageResult != null && messageResult.deleteNotification != null) {
            activity.rvMessage.setVisibility(View.VISIBLE);
            activity.pbLoading.setVisibility(View.GONE);
            // Messages are reloaded only when the tag list is empty, so a non-empty list leaves
            // the current list on screen without reloading.
            if (messageTag.isEmpty()) {
              activity.reloadMessages();
            }
          }
        }
        return;
      }
      // Reached by every kind other than 2 and 3, including 0, 1 and negative values.
      default: {
        MessageFragment fragment = (MessageFragment) target;
        List messageTag = (List) argument;
        Resource resource = (Resource) o;
        int status = ResourceStatus.statusIndex(resource.status);
        if (status != 0) {
          if (status != 1) {
            if (status == 2) {
              fragment.overlayLoading.setVisibility(View.VISIBLE);
              fragment.pbLoading.setVisibility(View.VISIBLE);
              fragment.rvMessage.setVisibility(View.GONE);
            }
          } else {
            // Unlike the activity branch, restoring the list goes through the fragment's
            // showMessageList rather than setting views here.
            fragment.showMessageList();
            Toast.makeText(fragment.getContext(), resource.message, Toast.LENGTH_LONG).show();
          }
        } else {
          RepoResult.MessageResult messageResult = (RepoResult.MessageResult) resource.data;
          if (messageResult != null && messageResult.deleteNotification != null) {
            fragment.showMessageList();
            if (messageTag.isEmpty()) {
              fragment.reloadMessages();
            }
          }
        }
        return;
      }
    }
  }

  /**
   * Argument order differs from field order: target and argument come first, kind last.
   */
  public ViewStateCallback(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  // Merged methods of the Android data-transport runtime (its event store's Function and its
  // scheduler's Job.Work), kept verbatim in
  // build/pending/scheduling/jobs/ViewStateCallback.library-parts, out of the build: that library is served
  // by no registry here.
}
