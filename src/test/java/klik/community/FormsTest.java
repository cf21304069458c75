package klik.community;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;
import com.lordetor.klik.ui.view.meldevio.FormDetails;
import com.lordetor.klik.ui.view.meldevio.Forms;
import com.lordetor.klik.ui.view.meldevio.FormsViewBack;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** Forms: downloads → the PDF; e-forms → fill and submit; history → one submission, read-only. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    private Forms openTab(String tab) {
        // The screen reads its starting tab when it is created, so this is set first; null opens
        // the downloads list. The value stays set for later tests in the process.
        AppSession.formsTab = tab;
        Forms a = Robolectric.buildActivity(Forms.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcRecyler);
        // The adapter is set, and the loading dialog closes, only once the tab's data has arrived.
        await(() -> rv.getAdapter() != null && !a.loadingDialog.isShowing());
        return a;
    }

    private JsonArray submissions() {
        // The seeded store holds one submission (see the mandatory-field test), so a form sent in
        // a test is read at index 1.
        return standIn.server.store.obj("eforms").getAsJsonArray("submissions");
    }

    private FormDetails openForm() {
        Forms list = openTab("loaddownload");
        row(list.findViewById(R.id.rcRecyler), 0).findViewById(R.id.card_view).performClick();
        Intent i = nextStarted();
        assertEquals("Move-in Notice", i.getStringExtra("formname"));
        FormDetails f = Robolectric.buildActivity(FormDetails.class, i).setup().get();
        // submitButton is assigned only once the form's rows are built from the server's
        // definition.
        await(() -> f.submitButton != null);
        return f;
    }

    @Test
    public void downloadsOpenTheFormsPdf() {
        Forms a = openTab(null);
        RecyclerView rv = a.findViewById(R.id.rcRecyler);
        // texts keeps only visible, non-empty texts, so the first row gives just its title and
        // date.
        assertEquals(List.of("Renovation application", "01/11/2026"), texts(row(rv, 0)));
        row(rv, 0).findViewById(R.id.card_view).performClick();
        Intent pdf = nextStarted();
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://prop.backend.example/files/forms/renovation.pdf", pdf.getStringExtra("pdfurl"));
    }

    @Test
    public void fillAndSubmitAnEFormThenSeeItInTheHistory() {
        FormDetails f = openForm();
        assertTrue(texts(f.findViewById(R.id.llForm)).containsAll(List.of("Lift to book", "Bring your own trolley")));
        // Submit starts disabled; the steps below fill the fields and tick the terms box before it
        // is pressed.
        assertFalse(f.submitButton.isEnabled());
        f.textFields[0].setText("28/12/2026");
        f.textFields[1].setText("3");
        // The dropdown's entry at index 1 is picked, which is sent below as Passenger lift.
        f.dropdownSpinners[0].setSelection(1);
        f.radioGroup.getChildAt(0).performClick();
        f.tncCheckBox.setChecked(true);
        f.submitButton.performClick();
        await(() -> "Your form has been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send finishes the screen.
        assertTrue(f.isFinishing());

        JsonObject sent = submissions().get(1).getAsJsonObject();
        assertEquals("Move-in Notice", sent.get("Formname").getAsString());
        JsonArray values = sent.getAsJsonArray("FormData");
        // Values are read by their position in FormData: the typed date at 0, the dropdown choice
        // at 2 and the string true at 3.
        assertEquals("28/12/2026", values.get(0).getAsJsonObject().get("FormValue").getAsString());
        assertEquals("Passenger lift", values.get(2).getAsJsonObject().get("FormValue").getAsString());
        assertEquals("true", values.get(3).getAsJsonObject().get("FormValue").getAsString());

        RecyclerView history = openTab("loadhistory").findViewById(R.id.rcRecyler);
        assertEquals(2, history.getAdapter().getItemCount());
        // row lays the whole list out, so every row is bound and the new submission's Docno can be
        // found among the texts.
        row(history, 0);
        assertTrue(texts(history).contains(sent.get("Docno").getAsString()));
    }

    /** A form row of tick boxes, one per item. */
    private static JsonObject tickBoxes(String itemNo, String... items) {
        // Fills in the definition fields of a Checkbox row that is neither mandatory nor a
        // dropdown; GroupName holds one object per tick box, carrying its itemdscp label.
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][] {{"Itemno", itemNo}, {"Columnname", "Group " + itemNo}, {"Datatype", "Checkbox"},
                {"Mandatory", "False"}, {"Dropdownlist", "False"}, {"DdlGroupname", ""}}) row.addProperty(kv[0], kv[1]);
        JsonArray group = new JsonArray();
        for (String item : items) {
            JsonObject one = new JsonObject();
            one.addProperty("itemdscp", item);
            group.add(one);
        }
        row.add("GroupName", group);
        return row;
    }

    @Test
    public void aSecondGroupOfTickBoxesIsSentWithTheForm() {
        // The rows are appended to the first stored form's definition before the screen loads it,
        // so they come after its own rows.
        JsonArray rows = standIn.server.store.obj("eforms").getAsJsonArray("forms").get(0).getAsJsonObject().getAsJsonArray("FormData");
        rows.add(tickBoxes("7", "Sofa", "Bed"));
        rows.add(tickBoxes("8", "Lift A"));
        FormDetails f = openForm();
        f.textFields[0].setText("28/12/2026");
        f.dropdownSpinners[0].setSelection(1);
        // getTouchables yields every touchable view under the form; only the tick box labelled
        // Lift A is clicked.
        for (View box : f.findViewById(R.id.llForm).getTouchables())
            if (box instanceof android.widget.CheckBox && "Lift A".equals(((android.widget.CheckBox) box).getText().toString())) box.performClick();
        f.tncCheckBox.setChecked(true);
        f.submitButton.performClick();
        await(() -> "Your form has been submitted.".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray values = submissions().get(1).getAsJsonObject().getAsJsonArray("FormData");
        // Each tick-box group is sent as one value of label:state pairs joined by commas: the
        // untouched Sofa and Bed give Sofa:false,Bed:false, and the clicked Lift A gives Lift
        // A:true. The two groups are the last two values, in the order they were added.
        assertEquals("Sofa:false,Bed:false", values.get(values.size() - 2).getAsJsonObject().get("FormValue").getAsString());
        assertEquals("Lift A:true", values.get(values.size() - 1).getAsJsonObject().get("FormValue").getAsString());
    }

    @Test
    public void aSubmissionOpensReadOnly() {
        RecyclerView history = openTab("loadhistory").findViewById(R.id.rcRecyler);
        row(history, 0).findViewById(R.id.card_view).performClick();
        Intent i = nextStarted();
        // The history row passes the seeded submission's task id, T71.
        assertEquals("T71", i.getStringExtra("taskid"));
        FormsViewBack v = Robolectric.buildActivity(FormsViewBack.class, i).setup().get();
        LinearLayout form = v.findViewById(R.id.llForm);
        // The form's rows are added only after the submission has loaded, so a child count above
        // zero marks the end of loading.
        await(() -> form.getChildCount() > 0);
        assertTrue(texts(form).containsAll(List.of("Moving date", "21/11/2026")));
    }

    @Test
    public void aMandatoryFieldLeftEmptyIsNotSent() {
        FormDetails f = openForm();
        f.tncCheckBox.setChecked(true);
        f.submitButton.performClick();
        // Moving date is the mandatory field left empty. The toast names it, and the store keeps
        // only its seeded submission.
        assertEquals("Moving date is Mandatory", ShadowToast.getTextOfLatestToast());
        assertEquals(1, submissions().size());
    }

    @Test
    public void eFormsShowAfterAnEmptyDownloadsTab() {
        // With no downloads for SRI_MAJU, the database the signed-in session names, the downloads
        // tab hides its list and shows the empty text.
        standIn.server.store.obj("eforms").getAsJsonObject("downloads").remove("SRI_MAJU");
        AppSession.formsTab = null;
        Forms a = Robolectric.buildActivity(Forms.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcRecyler);
        await(() -> rv.getVisibility() == View.GONE && !a.loadingDialog.isShowing());
        assertTrue(texts(a).contains("NO CONTENT AVAILABLE AT THE MOMENT."));
        // Selecting the button group's second position loads e-forms into the same list through a
        // FormAdapter.
        a.buttonGroup.setPosition(1, true);
        await(() -> rv.getAdapter() instanceof app.meldevio.FormAdapter && !a.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The empty text has to be hidden again once the list has rows.
        assertFalse(texts(a).contains("NO CONTENT AVAILABLE AT THE MOMENT."));
        assertTrue(texts(row(rv, 0)).contains("Move-in Notice"));
    }

    @Test
    public void aSubmissionWithThreeImagesShowsThemAll() {
        // Three image URLs are added to the seeded submission's attachments before its view screen
        // loads.
        JsonArray files = submissions().get(0).getAsJsonObject().getAsJsonArray("AttachmentLists");
        for (String n : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            JsonObject f = new JsonObject();
            f.addProperty("FileName", "https://prop.backend.example/files/forms/uploads/" + n);
            files.add(f);
        }
        // Built by hand, with the same taskid extra that a tap on the history row passes.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FormsViewBack.class).putExtra("taskid", "T71");
        FormsViewBack v = Robolectric.buildActivity(FormsViewBack.class, i).setup().get();
        LinearLayout form = v.findViewById(R.id.llForm);
        await(() -> form.getChildCount() > 0);
        // A null latest toast shows that no error message appeared while the three images loaded.
        assertNull(ShadowToast.getTextOfLatestToast());
        int images = 0;
        // Counts ImageViews one level down, inside each row of the form; each child of the form is
        // cast to LinearLayout.
        for (int r = 0; r < form.getChildCount(); r++)
            for (int c = 0; c < ((LinearLayout) form.getChildAt(r)).getChildCount(); c++)
                if (((LinearLayout) form.getChildAt(r)).getChildAt(c) instanceof ImageView) images++;
        assertEquals(3, images);
        assertTrue(texts(form).containsAll(List.of("Moving date", "21/11/2026")));
    }
}
