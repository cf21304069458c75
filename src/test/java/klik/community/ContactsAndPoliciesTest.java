package klik.community;

import klik.StandIn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.CompanyPolicy;
import com.lordetor.klik.ui.view.meldevio.CompanyPolicyDetails;
import com.lordetor.klik.ui.view.meldevio.EmergencyContact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Emergency contacts (grouped, call a number) and company policies (list → the policy). */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndPoliciesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    private RecyclerView contactsOf(EmergencyContact a, int group) {
        // The inner list exists only inside a laid-out group row, so row lays the parent out first
        // and the child list is found in that row.
        return row(a.findViewById(R.id.rvEmergencyContactParent), group).findViewById(R.id.rvEmergencyContactChild);
    }

    @Test
    public void contactsByGroupAndCallOne() {
        // Granted first, because the call tap below starts an ACTION_CALL intent, which needs
        // CALL_PHONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        EmergencyContact a = Robolectric.buildActivity(EmergencyContact.class).setup().get();
        RecyclerView groups = a.findViewById(R.id.rvEmergencyContactParent);
        assertEquals(2, groups.getAdapter().getItemCount());
        RecyclerView security = contactsOf(a, 0);
        View patrol = row(security, 1);
        // allTexts keeps the Call button's label too, so the first six texts are the group title,
        // the first contact's name, number and button text, then the second contact's name and
        // number.
        assertEquals(List.of("Security", "Guard house", "03-7888 0100", "Call", "Patrol", "03-7888 0101"), allTexts(row(groups, 0)).subList(0, 6));
        patrol.findViewById(R.id.btnCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled without its spaces and dash: 03-7888 0101 on screen becomes
        // tel:0378880101.
        assertEquals("tel:0378880101", call.getDataString());
    }

    @Test
    public void aContactWithoutItsFirstNumberShowsTheNext() {
        EmergencyContact a = Robolectric.buildActivity(EmergencyContact.class).setup().get();
        // The second group's first contact shows 012-300 4000 because its first number is missing
        // in the seeded data.
        assertEquals(List.of("Office (after hours)", "012-300 4000"), allTexts(row(contactsOf(a, 1), 0)).subList(0, 2));
    }

    @Test
    public void aFailedReloadKeepsThePoliciesShown() {
        org.robolectric.android.controller.ActivityController<CompanyPolicy> c = Robolectric.buildActivity(CompanyPolicy.class).setup();
        // This runs after the list has loaded, so only the reload that follows meets the failing
        // server.
        standIn.server.store.data.add("policies", new com.google.gson.JsonObject()); // the server now answers with an error
        // Pausing and resuming makes the screen reload. The failed reload shows the error toast,
        // and the two rows bound before must stay.
        c.pause().resume();
        assertEquals("Oops. Something went wrong. Please try again later.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.rvCompanyPolicy)).getAdapter().getItemCount());
    }

    @Test
    public void policiesAndOnePolicy() {
        CompanyPolicy list = Robolectric.buildActivity(CompanyPolicy.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvCompanyPolicy);
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 1).findViewById(R.id.card_view).performClick();
        Intent i = nextStarted();
        assertEquals(CompanyPolicyDetails.class.getName(), i.getComponent().getClassName());
        CompanyPolicyDetails d = Robolectric.buildActivity(CompanyPolicyDetails.class, i).setup().get();
        assertEquals("Code of Conduct", text(d, R.id.tvTitle));
        com.github.barteksc.pdfviewer.PDFView pdf = d.findViewById(R.id.pdfView);
        // The PDF loads off the main thread; await pumps the main looper until the view reports
        // its one page, for up to 20 seconds.
        await(() -> pdf.getPageCount() == 1);
        assertEquals(1, pdf.getPageCount());
        // The details screen records the URL of the document it opened in the shared AppSession.
        assertEquals("https://www.cssdecisions.com/files/policy/conduct.pdf", AppSession.selectedUrl);
    }
}
