/*
 * Runs the newer account statement, its history and month breakdown, and the bank-in slip screens
 * under Robolectric for unit A-01-01, which start() signs in to. Each test builds a screen, waits
 * for the server's data to show and clicks views. It then checks the next started intent, the
 * screen's texts, or the slips held in the server's store. Rows are found by their visible text
 * through withText, and clicked through enclosing, which climbs to the row's card. Slip
 * submissions go through fillSlip, which readies the form and attaches a file in the same way a
 * chosen file would be attached.
 */
package klik.statement;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryBreakdownActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static klik.StandIn.await;
import static klik.StandIn.row;
import static klik.StandIn.tap;
import static klik.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account statement, its history and breakdown, and bank-in slips (list, one slip, a new one). */
@RunWith(RobolectricTestRunner.class)
public class StatementAndSlipTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Every screen here reads the signed-in unit A-01-01, and unit() and slips() look up that same
     * key in the store.
     */
    @Before
    public void start() {
        StandIn.signedIn();
    }

    /**
     * Gives the A-01-01 entry of one store area, so a test can change the data before building the
     * screen that loads it.
     */
    private JsonObject unit(String area) {
        return standIn.server.store.obj(area).getAsJsonObject("A-01-01");
    }

    /**
     * The seeded unit holds two slips. A submit the server accepts makes this 3; a refused one
     * leaves it at 2.
     */
    private int slips() {
        return standIn.server.store.obj("slips").getAsJsonArray("A-01-01").size();
    }

    @Test
    public void statementShowsTotalsMonthsAndPayNowAsTheServerColours() {
        // With this colour in the statement, pay-now is enabled. The next test leaves the colour
        // as seeded and expects the button to stay off.
        unit("statements").getAsJsonObject("statement").addProperty("paynowcolorcode", "#5A96F0");
        StatementActivity a = Robolectric.buildActivity(StatementActivity.class).setup().get();
        await(() -> texts(a).contains("December 2026"));
        // On this screen tvTotalDue holds the heading. The amount is in tvCurrentOutstanding,
        // without the RM prefix.
        assertEquals("Account Statement", ((TextView) a.findViewById(R.id.tvTotalDue)).getText().toString());
        assertEquals("275.00", ((TextView) a.findViewById(R.id.tvCurrentOutstanding)).getText().toString());
        assertTrue(texts(a).contains("Sinking Fund"));
        assertTrue(a.findViewById(R.id.btnPayNow).isEnabled());
        a.findViewById(R.id.containerHistory).performClick();
        assertEquals(StatementHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payNowStaysOffForAnotherColour() {
        StatementActivity a = Robolectric.buildActivity(StatementActivity.class).setup().get();
        await(() -> texts(a).contains("December 2026"));
        assertFalse(a.findViewById(R.id.btnPayNow).isEnabled());
    }

    @Test
    public void historyMonthOpensItsBreakdown() {
        StatementHistoryActivity h = Robolectric.buildActivity(StatementHistoryActivity.class).setup().get();
        await(() -> texts(h).contains("November 2026"));
        ((View) withText(h.getWindow().getDecorView(), "November 2026").getParent()).findViewById(R.id.containerHistory).performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals("November 2026", open.getStringExtra("monthname"));
        // The breakdown is built from the exact intent the history screen started, so its
        // monthname extra picks the month shown.
        StatementHistoryBreakdownActivity b = Robolectric.buildActivity(StatementHistoryBreakdownActivity.class, open).setup().get();
        await(() -> texts(b).contains("Online payment"));
        assertTrue(texts(b).contains("-275.00"));
    }

    @Test
    public void monthWithoutTransactionsIsToldAsTheServerSays() {
        // The store has no transactions for this month, so the breakdown should show the server's
        // message instead of a list.
        Intent open = new Intent().putExtra("monthname", "May 2020");
        StatementHistoryBreakdownActivity b = Robolectric.buildActivity(StatementHistoryBreakdownActivity.class, open).setup().get();
        // The wait is on the error text because no transaction rows appear. The date list is
        // expected to be GONE.
        await(() -> b.getErrorText().getVisibility() == View.VISIBLE);
        assertEquals("No transactions in May 2020.", b.getErrorText().getText().toString());
        assertEquals(View.GONE, b.getDateList().getVisibility());
    }

    @Test
    public void slipsInProgressAndHistoryOpenTheirSlip() {
        BankInSlipActivity a = Robolectric.buildActivity(BankInSlipActivity.class).setup().get();
        await(() -> texts(a).contains("RM 250.00"));
        assertTrue(texts(a).containsAll(java.util.List.of("In Progress", "History")));
        // The click goes to the row's cvContainer card, reached by climbing from the amount text.
        // The in-progress slip carries itemid S1.
        enclosing(withText(a.getWindow().getDecorView(), "RM 250.00"), R.id.cvContainer).performClick();
        assertEquals("S1", shadowOf(a).getNextStartedActivity().getStringExtra("itemid"));
        ((ViewPager2) a.findViewById(R.id.viewPagerBankInSlip)).setCurrentItem(1, false);
        await(() -> texts(a).contains("RM 275.00"));
        View row = withText(a.getWindow().getDecorView(), "RM 275.00");
        enclosing(row, R.id.cvContainer).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // A slip in History opens the newer single-slip screen, with its itemid S2 as an extra.
        assertEquals(BankInSlipViewByIDNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S2", open.getStringExtra("itemid"));
        tap(a.findViewById(R.id.btnSubmitSlip));
        assertEquals(BankInSlipSubmitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slipShowsItsDetailsAndOpensEachFileInItsViewer() {
        // Slip S2 is the seeded one with two files: a jpg first, then a pdf.
        Intent open = new Intent().putExtra("itemid", "S2").putExtra("taskid", "T2");
        BankInSlipViewByIDNewActivity a = Robolectric.buildActivity(BankInSlipViewByIDNewActivity.class, open).setup().get();
        await(() -> texts(a).contains("CIMB10293"));
        assertTrue(texts(a).contains("275.00"));
        // ivImage1 holds the jpg and sends it to the full-screen viewer as imagefile. ivImage2
        // holds the pdf and sends it to ViewPDFActivity as pdfurl.
        a.findViewById(R.id.ivImage1).performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://prop.backend.example/files/slip-nov.jpg", image.getStringExtra("imagefile"));
        a.findViewById(R.id.ivImage2).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://prop.backend.example/files/receipt-nov.pdf", pdf.getStringExtra("pdfurl"));
    }

    @Test
    public void olderSlipScreenListsItsFilesAndOpensAnImage() {
        Intent open = new Intent().putExtra("itemid", "S2").putExtra("taskid", "T2");
        BankInSlipViewByIDActivity a = Robolectric.buildActivity(BankInSlipViewByIDActivity.class, open).setup().get();
        await(() -> texts(a).contains("CIMB10293"));
        assertTrue(texts(a).contains("November charges"));
        // The older screen lists the slip's files in a RecyclerView instead of fixed image views.
        // Row 0 is the jpg.
        RecyclerView files = a.getRvUploadedImage();
        assertEquals(2, files.getAdapter().getItemCount());
        row(files, 0).findViewById(R.id.ivImage).performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://prop.backend.example/files/slip-nov.jpg", image.getStringExtra("imagefile"));
    }

    /**
     * Builds the submit screen and picks the bank at index 1. It fills the amount and remark, then
     * writes a three-byte temp jpg. Before attaching, it checks that submit is still off, then
     * sets selectedFilePath and calls addAttachment. The order matters: the assertion on submit
     * being off has to run before any attachment exists.
     */
    private BankInSlipSubmitActivity fillSlip(String amount) throws Exception {
        BankInSlipSubmitActivity a = Robolectric.buildActivity(BankInSlipSubmitActivity.class).setup().get();
        // onItemSelected(1) needs the bank list to have loaded, and bankListAdapter is still null
        // until then.
        await(() -> a.bankListAdapter != null);
        a.onItemSelected(1);
        await(() -> "CIMB Bank".equals(a.getTvBankName().getText().toString()));
        a.getEtAmount().setText(amount);
        a.getEtRemarks().setText("January charges");
        File photo = File.createTempFile("slip-jan", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Every field is filled but no file is attached, so submit staying off shows that an
        // attachment is required.
        assertFalse(a.getBtnSubmit().isEnabled());
        a.selectedFilePath = photo.getAbsolutePath();
        a.addAttachment();
        return a;
    }

    @Test
    public void submittedSlipIsStoredAndListed() throws Exception {
        BankInSlipSubmitActivity a = fillSlip("120.50");
        Button submit = a.getBtnSubmit();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The new slip is appended after the two seeded ones, so it sits at index 2 once the count
        // reaches 3.
        await(() -> slips() == 3);
        JsonObject added = standIn.server.store.obj("slips").getAsJsonArray("A-01-01").get(2).getAsJsonObject();
        assertEquals("120.50", added.get("amount").getAsString());
        assertEquals("CIMB Bank", added.get("bankinfo").getAsString());
        // One file: the jpg that fillSlip attached.
        assertEquals(1, added.getAsJsonArray("files").size());
        // A newly built list screen loads again from the store and shows the new slip with the RM
        // prefix.
        BankInSlipActivity list = Robolectric.buildActivity(BankInSlipActivity.class).setup().get();
        await(() -> texts(list).contains("RM 120.50"));
    }

    @Test
    public void aSubmittedSlipsFileOpensFromTheSlip() throws Exception {
        BankInSlipSubmitActivity a = fillSlip("80.00");
        // A second attachment, a minimal one-page PDF, is added after fillSlip's jpg, so it
        // becomes the slip's second file.
        File receipt = File.createTempFile("Receipt-Jan", ".pdf");
        Files.writeString(receipt.toPath(), "%PDF-1.4\n1 0 obj<</Type/Page>>endobj\n%%EOF\n");
        a.selectedFilePath = receipt.getAbsolutePath();
        a.addAttachment();
        a.getBtnSubmit().performClick();
        await(() -> slips() == 3);
        // The taskid extra is built as T plus the new itemid, following the pattern of the seeded
        // slip S2 with taskid T2.
        String id = standIn.server.store.obj("slips").getAsJsonArray("A-01-01").get(2).getAsJsonObject().get("itemid").getAsString();
        BankInSlipViewByIDNewActivity slip = Robolectric.buildActivity(BankInSlipViewByIDNewActivity.class,
                new Intent().putExtra("itemid", id).putExtra("taskid", "T" + id)).setup().get();
        await(() -> texts(slip).contains("80.00"));
        // ivImage2 shows the second attachment, the PDF. Its URL ends in the temp file's own name.
        slip.findViewById(R.id.ivImage2).performClick();
        Intent open = shadowOf(slip).getNextStartedActivity();
        assertEquals("https://prop.backend.example/files/" + receipt.getName(), open.getStringExtra("pdfurl"));
        PDFView pdf = Robolectric.buildActivity(ViewPDFActivity.class, open).setup().get().findViewById(R.id.pdfView);
        // The written PDF holds a single page object, so a count of 1 means the viewer loaded the
        // file from pdfurl.
        await(() -> pdf.getPageCount() == 1);
    }

    @Test
    public void slipTheServerRefusesShowsItsMessage() throws Exception {
        // The server refuses an amount of 0. The dialog shows "Error" and the slip count stays at
        // 2.
        BankInSlipSubmitActivity a = fillSlip("0");
        a.getBtnSubmit().performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView title = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvTitle);
        assertEquals("Error", title.getText().toString());
        assertEquals(2, slips());
    }

    /** The view's nearest ancestor with this id (a row's card holds the row's texts). */
    private static View enclosing(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        // v is now the first view, itself or an ancestor, whose id matches. Callers must pass a
        // view that lies inside such a card.
        return v;
    }

    /** The first shown view under root with exactly this text. */
    private static View withText(View root, String text) {
        // A view that is not VISIBLE is skipped along with everything under it, so only text on
        // screen can match.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a Spanned or other CharSequence text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search goes depth-first in child order, and the first match returns at once.
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
