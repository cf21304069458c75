/*
 * Tests start-up routing and phone login in Robolectric: the splash decision, the forced update
 * dialog, phone number checks, sending the one-time code and entering it. Code requests and checks
 * go to standIn.server.store, whose otps map is keyed by the number without its plus, for example
 * 60123456789. Most steps run asynchronously, so tests wait with StandIn.await or advance the main
 * looper before reading started intents or toasts.
 */
package klik.login;

import klik.StandIn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.LoginActivity;
import com.lordetor.klik.ui.view.LoginScreenActivity;
import com.lordetor.klik.ui.view.SplashActivity;
import com.lordetor.klik.ui.view.VerifyPhoneActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start-up routing, the login entry, the OTP request and its verification, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Opens app preferences by name in private mode (0); the tests read KEY_KLIK_SHARED_PREF and
     * spUserSettings through this helper.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void startUpSendsASignedInUserToTheDashboard() {
        // A Firebase session signed in with StandIn.KEY must send the splash to MainActivity,
        // after which the splash finishes.
        FirebaseAuth.getInstance().signInWithCustomToken(StandIn.KEY);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("com.lordetor.klik.ui.view.MainActivity", StandIn.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogOpensTheStorePageOrClosesTheApp() {
        // Setting minimumVersion to 999 in the app object makes the splash show the update dialog
        // on start.
        standIn.server.store.obj("app").addProperty("minimumVersion", 999);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted, before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = StandIn.next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lordetor.klik.android", store.getDataString());
        assertTrue(splash.isFinishing());

        // The first dialog is kept so that the second splash's wait ends only on a new dialog, not
        // on the one still recorded.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != first);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button starts nothing and only finishes the splash.
        assertNull(StandIn.next(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void loginEntryNextOpensVerificationAndTheFieldOpensLogin() {
        LoginScreenActivity a = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etPhoneNo)).setText("123456789");
        StandIn.tap(a.findViewById(R.id.ibLoginNext));
        Intent verify = StandIn.next(a);
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        // The entry screen prefixes the typed 123456789 with +60 and passes 60 on its own as the
        // country code.
        assertEquals("+60123456789", verify.getStringExtra("KEY_PHONE_NUMBER"));
        assertEquals("60", verify.getStringExtra("KEY_COUNTRY_CODE"));

        // Tapping the phone field itself opens the full LoginActivity, with MY as the country.
        StandIn.tap(a.findViewById(R.id.etPhoneNo));
        Intent login = StandIn.next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MY", login.getStringExtra("KEY_COUNTRY_CODE_NAME"));
    }

    private static LoginActivity login() {
        // MY selects the Malaysian rules that the validation test checks.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("KEY_COUNTRY_CODE_NAME", "MY")).setup().get();
    }

    @Test
    public void aMalaysianNumberWithALeadingZeroOrTooShortIsRefused() {
        LoginActivity a = login();
        // There are two refusals: 0123456789 has a leading zero and 12345678 has only eight
        // digits. Each must show tvValidation and disable Next.
        for (String number : new String[]{"0123456789", "12345678"}) {
            a.getEtPhoneNo().setText(number);
            a.validatePhone();
            assertEquals(number, View.VISIBLE, a.getTvValidation().getVisibility());
            assertFalse(number, a.getBtnNext().isEnabled());
        }
        a.getEtPhoneNo().setText("123456789");
        a.validatePhone();
        assertEquals(View.GONE, a.getTvValidation().getVisibility());
        assertTrue(a.getBtnNext().isEnabled());
        // There is no validatePhone call here: clearing the field alone must hide the message and
        // still keep Next disabled.
        a.getEtPhoneNo().setText("");
        assertEquals(View.GONE, a.getTvValidation().getVisibility());
        assertFalse(a.getBtnNext().isEnabled());
    }

    /** Types the number with the soft keyboard open, then closes it: the window shrinks the content and grows it back. */
    private static void type(LoginActivity a, String number) {
        View content = a.findViewById(android.R.id.content);
        int width = content.getRootView().getWidth(), height = content.getRootView().getHeight();
        // A third of the height models the keyboard being open; dispatching the global layout lets
        // the screen's layout listeners see the change.
        content.layout(0, 0, width, height / 3);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        a.getEtPhoneNo().setText(number);
        // Restoring the full height and dispatching again models the keyboard closing once the
        // number is in.
        content.layout(0, 0, width, height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void nextSendsTheCodeStoresThePhoneAndOpensVerification() {
        LoginActivity a = login();
        type(a, "123456789");
        assertTrue(a.getBtnNext().isEnabled());
        // On success the number is stored as +60123456789 and a code is filed under 60123456789.
        StandIn.tap(a.getBtnNext());
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent verify = StandIn.next(a);
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("+60123456789", verify.getStringExtra("KEY_PHONE_NUMBER"));
        assertEquals("60", verify.getStringExtra("KEY_COUNTRY_CODE"));
        assertEquals("+60123456789", prefs("KEY_KLIK_SHARED_PREF").getString("KEY_PHONE_NO_SHARED_PREF", null));
        assertTrue(standIn.server.store.otps.containsKey("60123456789"));

        // Advances the clock by one second before the second attempt on the same screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(a, "355551234");
        StandIn.tap(a.getBtnNext());
        // The server refuses the fixed-line number, no verification screen opens, and the stored
        // phone stays the first number.
        StandIn.await(() -> "+60355551234 is not a mobile number: no SMS can be sent to it.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIn.next(a));
        assertEquals("+60123456789", prefs("KEY_KLIK_SHARED_PREF").getString("KEY_PHONE_NO_SHARED_PREF", null));
    }

    @Test
    public void aFixedLineTheServerCannotTextShowsItsRefusal() {
        LoginActivity a = login();
        type(a, "355551234");
        assertTrue(a.getBtnNext().isEnabled());
        ShadowToast.reset(); // the picker's own notes while the number was typed before its field was registered
        StandIn.tap(a.getBtnNext());
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("+60355551234 is not a mobile number: no SMS can be sent to it.", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.next(a));
        assertNull(prefs("KEY_KLIK_SHARED_PREF").getString("KEY_PHONE_NO_SHARED_PREF", null));
        // A refused number leaves the preference unset and issues no code.
        assertTrue(standIn.server.store.otps.isEmpty());
    }

    private static VerifyPhoneActivity verify() {
        // The verification screen needs the full number and the country code as extras.
        return Robolectric.buildActivity(VerifyPhoneActivity.class,
                new Intent().putExtra("KEY_PHONE_NUMBER", "+60123456789").putExtra("KEY_COUNTRY_CODE", "60")).setup().get();
    }

    private static void enter(VerifyPhoneActivity a, String code) {
        EditText[] pins = {a.getPin1(), a.getPin2(), a.getPin3(), a.getPin4(), a.getPin5(), a.getPin6()};
        // Puts one character in each box, so code must have at least six characters or substring
        // throws.
        for (int i = 0; i < 6; i++) pins[i].setText(code.substring(i, i + 1));
    }

    @Test
    public void theRightCodeSignsInAndOpensTheDashboard() {
        // The code the store issues for this number is entered exactly, so it must be accepted.
        String code = standIn.server.store.issueOtp("60123456789");
        VerifyPhoneActivity a = verify();
        assertEquals("Please enter the 6 digit code sent to +60123456789", StandIn.text(a, R.id.tvVerifyPhoneTitle));
        // The sixth digit sends the code (a Confirm tap as well would send it again, and the spent code would be refused).
        enter(a, code);
        assertTrue(a.getConfirmButton().isEnabled());
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = StandIn.next(a);
        assertEquals("com.lordetor.klik.ui.view.MainActivity", main.getComponent().getClassName());
        // Signing in stores StandIn.KEY as CssUniquekey and leaves a Firebase current user in
        // place.
        assertEquals(StandIn.KEY, prefs("spUserSettings").getString("CssUniquekey", null));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void backspaceInAFilledBoxClearsThatBoxOnly() {
        VerifyPhoneActivity a = verify();
        enter(a, "123456");
        // With box 6 emptied, the delete key on box 2 must clear only box 2 and leave box 1
        // holding 1.
        a.getPin6().setText("");
        a.getPin2().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        assertEquals("", a.getPin2().getText().toString());
        assertEquals("1", a.getPin1().getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersError() {
        String code = standIn.server.store.issueOtp("60123456789");
        VerifyPhoneActivity a = verify();
        // Enters a code that is sure to differ from the issued one: 000000, or 111111 if 000000
        // was the code issued.
        enter(a, code.equals("000000") ? "111111" : "000000");
        StandIn.tap(a.getConfirmButton());
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid or expired TAC.", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.next(a));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void resendWaitsOutTheCountdownThenSendsANewCode() {
        VerifyPhoneActivity a = verify();
        TextView resend = a.getResendText(), countdown = a.findViewById(R.id.tvResendCodeCountdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the countdown text begins with "Resend Code : 5", and a click during the
        // countdown sends no code.
        assertTrue(countdown.getText().toString().startsWith("Resend Code : 5"));
        resend.performClick();
        assertTrue(standIn.server.store.otps.isEmpty());
        // After 60 more seconds the label reads "Resend Code" again, and a click then sends a new
        // code for the number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Resend Code", resend.getText().toString());
        resend.performClick();
        StandIn.await(() -> standIn.server.store.otps.containsKey("60123456789"));
    }

    @Test
    public void whatsAppHelpOpensAChatWithTheHelpdesk() {
        VerifyPhoneActivity a = verify();
        // The WhatsApp button is wired after setup, so the test waits for its listener before
        // checking visibility.
        StandIn.await(() -> a.getWhatsappButton().hasOnClickListeners());
        assertEquals(View.VISIBLE, a.getWhatsappButton().getVisibility());
        StandIn.tap(a.getWhatsappButton());
        assertEquals("https://api.whatsapp.com/send?phone=60387654321", StandIn.next(a).getDataString());
    }
}
