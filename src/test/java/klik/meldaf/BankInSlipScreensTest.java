/*
 * Drives the bank-in slip screens under Robolectric against the server data held by the StandIn
 * rule: listing slips by tab, opening one slip and its attachment, and submitting a new slip. Each
 * test starts signed in and builds the activities it needs. Where one screen opens another, the
 * test takes the started intent from the application shadow and builds the next activity from it
 * by hand. Submissions are checked by reading the rule's store directly, then by rebuilding the
 * list to find the new slip. A nested content provider lets one test supply an image whose cursor
 * carries only a display name.
 */
package klik.meldaf;

import klik.StandIn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BankInSlip;
import com.lordetor.klik.ui.view.meldevio.BankinslipInfo;
import com.lordetor.klik.ui.view.meldevio.BankinslipNew;
import com.lordetor.klik.ui.view.meldevio.BankinslipinfoAttachment;

import com.google.gson.JsonObject;

import klik.stub.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older meldevio bank-in slip chain: list, one slip, its attachment, a new slip. */
@RunWith(RobolectricTestRunner.class)
public class BankInSlipScreensTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    /**
     * Builds the list through setup and visible, then asks StandIn to lay it out so the tests can
     * read the list's texts.
     */
    BankInSlip list() {
        BankInSlip a = Robolectric.buildActivity(BankInSlip.class).setup().visible().get();
        StandIn.layout(a);
        return a;
    }

    @Test public void listsInProgressAndHistorySlips() {
        BankInSlip a = list();
        List<String> shown = StandIn.texts(a.slipList);
        // Passing the shown texts as the message prints everything on screen if the expected entry
        // is missing.
        assertTrue(shown.toString(), shown.contains("10 December 2026"));
        assertTrue(shown.contains("REF No: BIS-0002"));
        assertTrue(shown.contains("Pending review"));
        // The first tab holds only in-progress slips: BIS-0002 and its pending status show, while
        // the approved BIS-0001 must not appear until the history tab.
        assertFalse(shown.contains("REF No: BIS-0001"));

        ((SegmentedButtonGroup) a.findViewById(R.id.sgButtonGroup)).setPosition(1, false);
        // Position 1 is the second segment, and the screen is laid out again so the texts read
        // next come from the rows for that position.
        StandIn.layout(a);
        shown = StandIn.texts(a.slipList);
        assertTrue(shown.toString(), shown.contains("REF No: BIS-0001"));
        assertTrue(shown.contains("Approved"));
    }

    @Test public void aSlipOpensItsDetailsAndAttachment() {
        BankInSlip a = list();
        // Rows are grouped: the first outer row holds an inner RecyclerView, and that inner list's
        // first card is the slip being opened.
        RecyclerView child = ((RecyclerView) a.slipList).getChildAt(0).findViewById(R.id.rvBankinslipChild);
        child.getChildAt(0).findViewById(R.id.card_view).performClick();
        // Robolectric starts no real activity on a click, so the intent is taken from the
        // application shadow and used to build BankinslipInfo below.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BankinslipInfo.class.getName(), open.getComponent().getClassName());

        BankinslipInfo info = Robolectric.buildActivity(BankinslipInfo.class, open).setup().get();
        assertEquals("BIS-0002", info.refNoText.getText().toString());
        assertEquals("Maybank", info.bankText.getText().toString());
        assertEquals("Pending review", info.statusText.getText().toString());
        // This slip has one attachment, so only the first attachment button is visible.
        assertEquals(View.VISIBLE, info.attachment1Button.getVisibility());
        assertEquals(View.GONE, info.attachment2Button.getVisibility());

        info.attachment1Button.performClick();
        Intent attachment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The attachment screen receives the file's URL in the BankinslipAttachment extra.
        assertEquals("https://prop.backend.example/files/slip-dec.jpg", attachment.getStringExtra("BankinslipAttachment"));
        BankinslipinfoAttachment view = Robolectric.buildActivity(BankinslipinfoAttachment.class, attachment).setup().get();
        // A .jpg attachment is shown in the ImageView, and the PDF view stays gone.
        assertEquals(View.VISIBLE, ((ImageView) view.findViewById(R.id.imageView)).getVisibility());
        assertEquals(View.GONE, view.pdfView.getVisibility());
    }

    /** Fills bank, amount and remarks on the new-slip screen and picks a new PDF for the slot; returns the file. */
    private static File fill(BankinslipNew a, View slot) throws Exception {
        a.txtBank.setText("Public Bank");
        a.txtAmount.setText("420.50");
        // The ampersand and hash in the remarks are later checked to arrive unchanged in the
        // store.
        a.txtRemarks.setText("November & December fees, unit #3");
        // The slot is clicked before the result arrives, and the result then comes straight
        // through onActivityResult with request code 4 instead of from a real picker.
        slot.performClick();
        File pdf = File.createTempFile("transfer", ".pdf");
        // The file only needs a PDF header and a .pdf name; its name is what the slot is expected
        // to show.
        Files.write(pdf.toPath(), "%PDF-1.4 slip".getBytes());
        a.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        return pdf;
    }

    @Test public void aSubmittedSlipIsListedBack() throws Exception {
        BankinslipNew a = Robolectric.buildActivity(BankinslipNew.class).setup().get();
        File pdf = fill(a, a.tvUpload1);
        // The slot's text becomes the picked file's name, and with bank, amount, remarks and a
        // file all given, Save turns on.
        assertEquals(pdf.getName(), a.tvUpload1.getText().toString());
        assertTrue(a.btnSave.isEnabled());

        // Moves the main looper's clock two seconds ahead and runs whatever was posted for that
        // span before Save is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        a.btnSave.performClick();
        // Slips are stored per unit under A-01-01; the seed holds two there, so a successful
        // submit makes three and puts the new slip at index 2.
        com.google.gson.JsonArray slips = standIn.server.store.obj("slips").getAsJsonArray("A-01-01");
        // The latest toast is used as the failure message, so a refused submit reports the reason
        // the screen showed.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 3, slips.size());
        JsonObject stored = slips.get(2).getAsJsonObject();
        assertEquals("Public Bank", Store.str(stored.get("bankinfo")));
        assertEquals("420.50", Store.str(stored.get("amount")));
        assertEquals("November & December fees, unit #3", Store.str(stored.get("remarks")));
        // The one picked PDF is stored as a single entry in files.
        assertEquals(1, stored.getAsJsonArray("files").size());

        // A freshly built list shows the new slip under the docno the server assigned, in the
        // in-progress tab with its pending status.
        List<String> shown = StandIn.texts(list().slipList);
        assertTrue(shown.toString(), shown.contains("REF No: " + Store.str(stored.get("docno"))));
        assertTrue(shown.contains("Pending review"));
    }

    @Test public void aSlipWithItsFileInTheThirdSlotAloneIsSent() throws Exception {
        BankinslipNew a = Robolectric.buildActivity(BankinslipNew.class).setup().get();
        // Only the third slot is filled and the first two stay empty, yet the store still grows
        // from two slips to three.
        fill(a, a.tvUpload3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        a.btnSave.performClick();
        assertEquals(3, standIn.server.store.obj("slips").getAsJsonArray("A-01-01").size());
    }

    /** A gallery whose images have a name but no file-system path column. */
    public static class GalleryWithoutPaths extends android.content.ContentProvider {
        /**
         * Static so the test can set the file before Robolectric creates the provider; openFile
         * opens it anew on each call.
         */
        static File image;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the display-name column and one row naming slip.png, so no
            // file-system path is offered.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"slip.png"});
            return cursor;
        }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Returns a read-only descriptor on the test's PNG for whatever URI is asked.
            return android.os.ParcelFileDescriptor.open(image, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test public void anImageFromAGalleryWithoutFilePathsFillsTheSlot() throws Exception {
        GalleryWithoutPaths.image = File.createTempFile("slip", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(GalleryWithoutPaths.image)) {
            // A real 40 by 30 PNG is written so the opened stream holds a decodable image.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under the klik.gallery authority that the URI below uses.
        Robolectric.setupContentProvider(GalleryWithoutPaths.class, "klik.gallery");
        BankinslipNew a = Robolectric.buildActivity(BankinslipNew.class).setup().get();
        a.tvUpload2.performClick();
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://klik.gallery/images/7")));
        // The slot text is expected to end in .jpg, even though the provider names the image
        // slip.png.
        assertTrue(a.tvUpload2.getText().toString().endsWith(".jpg"));
    }

    @Test public void submitStaysOffUntilEveryFieldAndAFileAreGiven() {
        BankinslipNew a = Robolectric.buildActivity(BankinslipNew.class).setup().get();
        a.txtBank.setText("Public Bank");
        a.txtAmount.setText("100");
        a.txtRemarks.setText("no file yet");
        // With all three fields filled but no slot text, Save stays off; setting the slot's text
        // alone then turns it on.
        assertFalse(a.btnSave.isEnabled());
        a.tvUpload3.setText("slip.pdf");
        assertTrue(a.btnSave.isEnabled());
    }
}
