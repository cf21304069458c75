/*
 * Exercises the account side of the app in Robolectric: the profile tab inside MainActivity, the
 * profile settings form, the helpdesk feedback form, push messages turned into notifications, and
 * the payment return deep link. Tests read and change data through standIn.server.store, so a save
 * is checked both on screen and in the stored record. The helpers put each screen into a known
 * state. profileTab and settings sign in first and wait until data is bound. push and message wrap
 * a Bundle into a RemoteMessage and fetch the notification that gets posted.
 */
package klik.login;

import klik.StandIn;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.home.ProfileFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.services.MyFirebaseMessagingService;
import com.lordetor.klik.ui.view.DeepLinkActivity;
import com.lordetor.klik.ui.view.FeedbackActivity;
import com.lordetor.klik.ui.view.LoginScreenActivity;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.PdfViewActivity;
import com.lordetor.klik.ui.view.SplashActivity;
import com.lordetor.klik.ui.view.UserSettingsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementPaymentResponseActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, profile settings, the helpdesk feedback and push, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Returns the first stored user; the save tests read it back to prove an edit reached the
     * store and not only the form.
     */
    private JsonObject user() {
        return standIn.server.store.list("users").get(0).getAsJsonObject();
    }

    private static ProfileFragment profileTab() {
        StandIn.signedIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Selecting the tab only begins the switch, so this polls the fragment manager until a
        // ProfileFragment is both present and resumed.
        StandIn.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof ProfileFragment && f.isResumed()) return true;
            return false;
        });
        // The await has already seen a resumed ProfileFragment, so the throw is reached only if
        // none is left in the manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProfileFragment) return (ProfileFragment) f;
        throw new AssertionError();
    }

    @Test
    public void profileTabShowsTheUserOpensItsPagesAndLogsOut() {
        ProfileFragment p = profileTab();
        // The name is bound once the profile loads, so the test waits for it before using any
        // other view.
        StandIn.await(() -> p.usernameText.getText().toString().equals("Aisyah Rahman"));
        Activity main = p.requireActivity();
        assertEquals("Version 1.4.2", p.appVersionText.getText().toString());

        View[] rows = {p.tncContainer, p.privacyPolicyContainer, p.faqContainer};
        String[] pdfs = {"TERMS_AND_CONDITIONS.pdf", "PRIVACY_POLICY.pdf", "FAQ.pdf"};
        for (int i = 0; i < rows.length; i++) {
            StandIn.tap(rows[i]);
            Intent pdf = StandIn.next(main);
            assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
            assertEquals("https://docs.example/files/" + pdfs[i], pdf.getStringExtra("INTENT_PDF_URL"));
        }
        StandIn.tap(p.profileSettingsContainer);
        assertEquals(UserSettingsActivity.class.getName(), StandIn.next(main).getComponent().getClassName());
        StandIn.tap(p.appHelpdeskContainer);
        assertEquals(FeedbackActivity.class.getName(), StandIn.next(main).getComponent().getClassName());

        assertEquals("Logout", p.loginLogoutButton.getText().toString());
        StandIn.tap(p.loginLogoutButton);
        // The restart intent is read with nextStarted rather than next(main). It must carry
        // exactly NEW_TASK and CLEAR_TASK, because assertEquals on getFlags rejects any extra
        // flag.
        Intent restart = StandIn.nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Logout must remove CssUniquekey from spUserSettings, the same key that a successful OTP
        // login writes.
        assertNull(main.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", null));
    }

    @Test
    public void logoutSignsOutAndTheAppRestartsOnTheLoginScreen() {
        // A Firebase session is opened first, so reaching the login screen afterwards shows that
        // logout also ended that session.
        FirebaseAuth.getInstance().signInWithCustomToken(StandIn.KEY);
        ProfileFragment p = profileTab();
        StandIn.await(() -> p.loginLogoutButton.getText().toString().equals("Logout")); // bound once the profile loads
        StandIn.tap(p.loginLogoutButton);
        startOpensLogin(StandIn.nextStarted());
    }

    /** The splash, started by this intent, goes on to the login screen: nobody is signed in. */
    private static void startOpensLogin(Intent start) {
        // The wait is needed because the splash has not started its next screen by the time
        // setup() returns.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginScreenActivity.class.getName(), StandIn.next(splash).getComponent().getClassName());
    }

    private static UserSettingsActivity settings() {
        StandIn.signedIn();
        UserSettingsActivity a = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        // A filled name field marks the user as loaded; every settings test starts from that
        // point.
        StandIn.await(() -> a.getNameField().getText().length() > 0);
        return a;
    }

    @Test
    public void profileSettingsLoadsTheUserAndSavesTheEdits() {
        UserSettingsActivity a = settings();
        assertEquals("Aisyah Rahman", a.getNameField().getText().toString());
        assertEquals("aisyah@mail.example", a.getEmailField().getText().toString());
        assertEquals("60123456789", a.getPhoneText().getText().toString());

        // Both edits must reach the stored user after Save, which is checked through user() below.
        a.getNameField().setText("Aisyah R.");
        a.getEmailField().setText("aisyah.r@mail.example");
        StandIn.tap(a.findViewById(R.id.btnSave));
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Aisyah R.", user().get("name").getAsString());
        assertEquals("aisyah.r@mail.example", user().get("email").getAsString());
    }

    @Test
    public void profileSettingsRefusesAMalformedEmail() {
        UserSettingsActivity a = settings();
        // "aisyah@" has no domain, so Save shows tvValidation and disables itself instead of
        // sending anything.
        a.getEmailField().setText("aisyah@");
        StandIn.tap(a.findViewById(R.id.btnSave));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvValidation).getVisibility());
        assertFalse(a.findViewById(R.id.btnSave).isEnabled());
        // No toast and an unchanged stored email together show that the refused save never reached
        // the server.
        StandIn.await(() -> true);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("aisyah@mail.example", user().get("email").getAsString());

        // Corrected, the address is accepted when the field is left, and Save works again.
        a.getEmailField().setText("aisyah.r@mail.example");
        // The listener is invoked directly with hasFocus false, the value it receives when the
        // field loses focus.
        a.getEmailField().getOnFocusChangeListener().onFocusChange(a.getEmailField(), false);
        assertEquals(View.GONE, a.findViewById(R.id.tvValidation).getVisibility());
        StandIn.tap(a.findViewById(R.id.btnSave));
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("aisyah.r@mail.example", user().get("email").getAsString());
    }

    @Test
    public void settingsLogoutSignsOutAndTheNextStartOpensLogin() {
        FirebaseAuth.getInstance().signInWithCustomToken(StandIn.KEY);
        UserSettingsActivity a = settings();
        StandIn.tap(a.findViewById(R.id.tvLoginLogout));
        // Settings logout goes to LoginActivity, named here as a string, and clears CssUniquekey
        // just as the profile tab's logout does.
        Intent login = StandIn.next(a);
        assertEquals("com.lordetor.klik.ui.view.LoginActivity", login.getComponent().getClassName());
        assertNull(a.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", null));
        // Passing null builds the splash with a plain launch intent, as when the app is opened
        // again after logout.
        startOpensLogin(null);
    }

    @Test
    public void feedbackIsSentWithItsCategoryAndTheHelpdeskIsOnWhatsApp() {
        // The stored phone number ends up inside the feedback content, so it is written with
        // commit() before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit()
                .putString("KEY_PHONE_NO_SHARED_PREF", "+60123456789").commit();
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        StandIn.tap(a.getIssueCategoryView());
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = categories.getListView();
        // Clicks item 1 of the category dialog, which must make "Service issue" the chosen
        // category.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Service issue", a.getIssueCategoryView().getText().toString());
        a.getFeedbackInput().setText("The lift is slow");
        FeedbackActivity.getEmailInput(a).setText("aisyah@mail.example");
        StandIn.tap(a.findViewById(R.id.btnSubmit));
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Thank you, your feedback has been sent.", ShadowToast.getTextOfLatestToast());
        JsonObject sent = standIn.server.store.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("Service issue", sent.get("category").getAsString());
        // Content is built from the feedback text, the stored phone in parentheses and the app
        // version, for example "The lift is slow (+60123456789) | CSS Home Version 1.4.2";
        // startsWith allows anything that follows.
        assertTrue(sent.get("content").getAsString().startsWith("The lift is slow (+60123456789) | CSS Home Version 1.4.2"));
        assertEquals("aisyah@mail.example", sent.get("createdBy").getAsString());

        // The WhatsApp button gets its listener and becomes visible after setup, so both are
        // awaited before the tap.
        StandIn.await(() -> a.getWhatsappButton().hasOnClickListeners() && a.getWhatsappButton().getVisibility() == View.VISIBLE);
        StandIn.tap(a.getWhatsappButton());
        assertTrue(StandIn.next(a).getDataString().contains("60387654321"));
    }

    @Test
    public void feedbackWithEmptyFieldsIsNotSent() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        StandIn.tap(a.findViewById(R.id.btnSubmit));
        // An empty submit marks both fields with the same error; filling in only the feedback must
        // still leave the feedbacks list empty.
        assertEquals("This field cannot be empty", a.getFeedbackInput().getError().toString());
        assertEquals("This field cannot be empty", FeedbackActivity.getEmailInput(a).getError().toString());
        a.getFeedbackInput().setText("Hello");
        StandIn.tap(a.findViewById(R.id.btnSubmit));
        StandIn.layout(a);
        assertEquals(0, standIn.server.store.list("feedbacks").size());
    }

    /**
     * Delivers one message to a fresh service, requires the notification_channel channel to exist,
     * and returns the notification posted under id 0.
     */
    private static Notification push(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("notification_channel"));
        return shadowOf(nm).getNotification(0);
    }

    /**
     * gcm.notification.title and gcm.notification.body are the keys RemoteMessage reads as the
     * notification's title and body.
     */
    private static Bundle message(String title, String body) {
        Bundle b = new Bundle();
        b.putString("gcm.notification.title", title);
        b.putString("gcm.notification.body", body);
        return b;
    }

    @Test
    public void aPushBecomesANotificationThatOpensTheDashboardOrTheVisitorApproval() {
        Notification plain = push(message("Statement ready", "Your March statement is ready."));
        assertEquals("Statement ready", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your March statement is ready.", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("notification_channel", plain.getChannelId());
        // A message without directto opens MainActivity at fragment 0.
        Intent open = shadowOf(plain.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("INTENT_CURRENT_FRAGMENT", -1));

        Bundle visitor = message("Visitor at the gate", "Ali is waiting for approval.");
        // directto VISITORAPPROVAL routes to VisitorFRTSActivity; approvalcode is passed through
        // as it is, and itemid 9001 arrives there as notificationid.
        visitor.putString("directto", "VISITORAPPROVAL");
        visitor.putString("userid", "501");
        visitor.putString("approvalcode", "AP77");
        visitor.putString("itemid", "9001");
        Intent approve = shadowOf(push(visitor).contentIntent).getSavedIntent();
        assertEquals(VisitorFRTSActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals("AP77", approve.getStringExtra("approvalcode"));
        assertEquals("9001", approve.getStringExtra("notificationid"));
    }

    @Test
    public void aPushForAnUnknownScreenShowsNothing() {
        Bundle other = message("Other", "Other");
        other.putString("directto", "SOMEWHERE");
        other.putString("userid", "501");
        other.putString("approvalcode", "");
        other.putString("itemid", "1");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(other));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // An unknown directto must post no notification at all, so the manager's count stays at 0.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void aPaymentReturnLinkOpensThePaymentResult() {
        // The payment return link is handed on whole, with status and refno kept in the data
        // string, and DeepLinkActivity then finishes itself.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("klik://payment?status=00&refno=R1"));
        Activity a = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent result = StandIn.next(a);
        assertEquals(StatementPaymentResponseActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("klik://payment?status=00&refno=R1", result.getDataString());
        assertTrue(a.isFinishing());
    }
}
