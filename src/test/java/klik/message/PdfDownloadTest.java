/*
 * Checks that the download button on ViewPDFActivity and on ByLaw queues one DownloadManager
 * request for the PDF on screen once storage permissions are granted. The requests are read back
 * through Robolectric's ShadowDownloadManager. Both tests wait for the PDF to render before
 * granting and tapping, and the first also checks that no request exists before the tap.
 */
package klik.message;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static klik.StandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Download asks the storage permission through Dexter; once granted, DownloadManager gets the shown file (PDF view and by-law). */
@RunWith(RobolectricTestRunner.class)
public class PdfDownloadTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void grantedPermissionHandsThePdfToDownloadManager() {
        Intent open = new Intent().putExtra("pdfurl", "https://docs.example/files/agm-notice.pdf").putExtra("title", "Management Bulletin");
        ViewPDFActivity pdf = Robolectric.buildActivity(ViewPDFActivity.class, open).setup().get();
        PDFView view = pdf.findViewById(R.id.pdfView);
        // Download is tapped only once the PDF has pages, which is when the button is shown.
        await(() -> view.getPageCount() > 0);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application shadow after setup but before the tap,
        // covering both the media permissions and the older external-storage pair.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());
        tap(pdf.findViewById(R.id.btnDownload));
        await(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request req = downloads.getRequest(0);
        assertEquals("https://docs.example/files/agm-notice.pdf", shadowOf(req).getUri().toString());
        // Only the suffix of the destination is checked, so the test fixes neither the folder nor
        // the file name.
        assertTrue(shadowOf(req).getDestination().toString().endsWith(".pdf"));
    }

    @Test
    public void byLawDownloadTakesTheSamePermissionPath() {
        StandIn.signedIn();
        com.lordetor.klik.ui.view.meldevio.ByLaw a = Robolectric.buildActivity(com.lordetor.klik.ui.view.meldevio.ByLaw.class).setup().get();
        PDFView view = a.findViewById(R.id.pdfView);
        await(() -> view.getPageCount() > 0);
        Application app = RuntimeEnvironment.getApplication();
        // Only the two media permissions are granted here, yet the request is still expected to
        // reach DownloadManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        tap(a.findViewById(R.id.btnDownload));
        await(() -> downloads.getRequestCount() == 1);
        // The URI is the signed-in property's house-rules file, the same document ByLaw showed.
        assertEquals("https://prop.backend.example/files/sri-maju-house-rules.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
