package klik.meldaf;

import com.lordetor.klik.ui.view.meldevio.CSSFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** The older meldevio feedback form: its labels, and back closes it (its Submit has no action in the code). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackScreenTest {
    @Test public void showsTheFormAndBackClosesIt() {
        CSSFeedback a = Robolectric.buildActivity(CSSFeedback.class).setup().get();
        assertEquals("Feedback/Help", a.tvTitle.getText().toString());
        assertEquals("Phone Number", a.tvPhoneNumber.getText().toString());
        assertEquals("Submit", a.btnSubmit.getText().toString());
        a.btnBack.performClick();
        assertTrue(a.isFinishing());
    }
}
