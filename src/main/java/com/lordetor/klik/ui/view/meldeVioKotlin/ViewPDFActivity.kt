/*
 * Shows a document whose address arrives in the launching intent. An http or https link ending in
 * .pdf is fetched by FileLoader into internal storage and rendered in PDFView. Any other http or
 * https link opens in a WebView, and anything else gets an error dialog or toast. onCreate encodes
 * the URL once and picks a path by switching the two containers' visibility. The download button
 * goes through the companion's Dexter permission request, and enqueueDownload passes the encoded
 * URL to DownloadManager. encodedUrl and cleanedUrl are shared by onCreate and enqueueDownload,
 * which overwrites cleanedUrl.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DownloadManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.appbar.MaterialToolbar
import com.karumi.dexter.Dexter
import com.lordetor.klik.android.R
import extensions.setOnClickAction
import scheduling.jobs.ViewStateObserver
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.krishna.fileloader.FileLoader
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import listeners.AppSettingsClickListener
import com.lordetor.klik.ui.view.meldeVioKotlin.DownloadClickListener
import app.ui.callbacks.PdfDownloadListener
import app.ui.callbacks.PdfPermissionListener
import app.ui.callbacks.PdfPermissionRetryListener
import java.io.File
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ViewPDFActivity : AppCompatActivity() {

    /**
     * Raw URL from the "pdfurl" extra. A missing extra becomes the text "null" through toString(),
     * so this is never null.
     */
    private var pdfUrl =""
    private var title =""
    /**
     * Index of the last dot-separated piece of the final path segment. Only enqueueDownload sets
     * it, to pick the saved file's extension.
     */
    private var extensionIndex = 0
    private var allowedUrlChars = ""
    private var encodedUrl = ""
    private var cleanedUrl = ""
    /**
     * Recreated on each enqueueDownload call and holds just the one trimmed URL. It is
     * uninitialized until that method runs.
     */
    private lateinit var fileTypes: ArrayList<String>

    /**
     * True for two seconds after a first back press when the WebView has no history. A second
     * press inside that window closes the activity.
     */
    private var exitPending = false

    /**
     * Each view is looked up on first use. None may be touched before setContentView in onCreate,
     * or findViewById returns null and the non-null type fails.
     */
    private val toolbar: MaterialToolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle: TextView by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val backButton: ImageButton by lazy { findViewById<ImageButton>(R.id.icBack) }
    private val loadingBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pbLoading) }
    private val pdfContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clPdfViewer) }
    private val pdfView: PDFView by lazy { findViewById<PDFView>(R.id.pdfView) }
    private val webContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clWebView) }
    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }
    private val downloadButton: Button by lazy { findViewById<Button>(R.id.btnDownload) }

    /**
     * Does all setup in one pass: reads the intent, encodes the URL, wires the download button and
     * chooses the PDF, web or invalid-link path.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdfactivity)

        toolbarTitle.typeface = ResourcesCompat.getFont(this, R.font.poppins)
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color))

        setSupportActionBar(toolbar)

        val sp = getSharedPreferences("spUserSettings", MODE_PRIVATE)
        val baseUrl = sp.getString("Serverurl", "")
        val cssKey = sp.getString("CssUniquekey", "")
        val cssUserId = sp.getString("Cssuserid", "")

        // A missing extra yields "null", which is not empty. Such an intent keeps the download
        // button and later falls to the invalid-link toast rather than the file-not-found dialog.
        pdfUrl = intent.getStringExtra("pdfurl").toString()
        title = intent.getStringExtra("title").toString()
        val heading = intent.getStringExtra("heading")
        val pdfId = intent.getStringExtra("pdfId")

        backButton.setOnClickAction { onBackPressed() }
        toolbarTitle.text = if(title!="") title else "View Pdf"

        // An empty URL shows the file-not-found dialog here. Because the empty string passes
        // neither scheme check below, it also gets the invalid-link toast.
        if (pdfUrl != "") downloadButton.visibility = View.VISIBLE
        else {
            showFileNotFoundDialog()
            downloadButton.visibility = View.GONE
        }
        allowedUrlChars = "-_.:/%?&="
        encodedUrl = Uri.encode(pdfUrl, "UTF-8$allowedUrlChars")
        cleanedUrl = encodedUrl.toString().trim()

        downloadButton.setOnClickAction { requestDownloadPermission(this) }

        // The .pdf ending is checked on the encoded text. A URL with a query after the name, such
        // as "x.pdf?v=1", fails this test and opens in the WebView instead.
        if (cleanedUrl.endsWith(".pdf", ignoreCase = true)) {

            if (cleanedUrl.startsWith("http://", ignoreCase = true) || cleanedUrl.startsWith("https://", ignoreCase = true)) {
            } else {
                // A .pdf name without an http or https scheme stops onCreate here, before either
                // container's visibility is changed.
                showFileNotFoundDialog()
                downloadButton.visibility = View.GONE
                return
            }

            // Only the PDF container is shown, and the spinner runs until one of the load
            // callbacks hides it.
            pdfContainer.visibility = View.VISIBLE
            webContainer.visibility = View.GONE
            downloadButton.visibility = View.VISIBLE
            loadingBar.visibility = View.VISIBLE

            // Register the listener for this request; the download itself starts only if the request is not queued yet
            // If starting the request throws, or it has no listener, the error goes to
            // fileLoader.a and onCreate returns before a task is queued.
            // A request already in b_2.d gets no second task; it only gained a listener above.
            // This executor allows at most 80 threads and 80 waiting tasks; idle threads
            // beyond the first 60 stop after 30 seconds.
            FileLoader.with(this).load(cleanedUrl, false).fromDirectory("PDFFile", FileLoader.DIR_INTERNAL)
                .asFile(object : FileRequestListener<File> {
                // Receives the downloaded file in response.body and hides the spinner before
                // rendering the file.
                override fun onLoad(request: FileLoadRequest, response: FileResponse<File>) {
                    loadingBar.visibility = View.GONE
                    val pdfFIle = response.body
                    pdfView.useBestQuality(true)
                    // Configure the viewer for the downloaded file and load it
                    pdfView.fromFile(pdfFIle)
                        .password(null)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .scrollHandle(null)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .enableAntialiasing(true)
                        .enableDoubletap(true)
                        .spacing(5)
                        .pageSnap(false)
                        .pageFling(false)
                        .fitEachPage(false)
                        .autoSpacing(false)
                        .enableAnnotationRendering(false)
                        .load()
                }

                // On failure the throwable's message is shown and the spinner is hidden. The PDF
                // view stays empty.
                override fun onError(request: FileLoadRequest, e: Throwable) {
                    Toast.makeText(this@ViewPDFActivity, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    loadingBar.visibility = View.GONE
                }
            })

        } else if (cleanedUrl.startsWith("http://", ignoreCase = true) || cleanedUrl.startsWith("https://", ignoreCase = true)) {
            // Links that are http or https but do not end in .pdf are shown as a web page, without
            // the download button.
            pdfContainer.visibility = View.GONE
            webContainer.visibility = View.VISIBLE
            downloadButton.visibility = View.GONE

            loadingBar.visibility = View.VISIBLE

            // The WebView gets the original pdfUrl, not the encoded form, so
            // case-sensitive paths and queries reach the server unchanged.
            val webViewUrl = pdfUrl
            // The client only hides the spinner once a page finishes. It does not override URL
            // handling.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    loadingBar.visibility = View.GONE
                }
            }
            // JavaScript and DOM storage are turned on for pages that need them, and zoom support
            // is enabled.
            webView.settings.apply {
                domStorageEnabled = true
                setSupportZoom(true)
                javaScriptEnabled = true
            }
            webView.loadUrl(webViewUrl)
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webView.isScrollbarFadingEnabled = true
            // Downloads started from the web page go to PdfDownloadListener, not to the download
            // button.
            webView.setDownloadListener(PdfDownloadListener(this))
        } else {
            // Neither scheme matched, so nothing is loaded. The web container is shown empty, with
            // a toast.
            pdfContainer.visibility = View.GONE
            webContainer.visibility = View.VISIBLE
            downloadButton.visibility = View.GONE
            Toast.makeText(this, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Handles only back-key down events. Every other key or action goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // webView is a lazy view, so in the PDF path this also resolves it. It has no
                    // history there, so canGoBack is false.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else if (exitPending) {
                        super.onBackPressed()
                    } else {
                        exitPending = true
                        Toast.makeText(
                            this@ViewPDFActivity,
                            "To exit, press the back button ",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Key events arrive on the UI thread, so this is the main looper. The
                        // posted task clears exitPending after 2000 ms.
                        val handler = Handler(Looper.myLooper()!!)
                        handler.postDelayed({ this@ViewPDFActivity.exitPending = false }, 2000)
                    }
                    // Returning true consumes the back key in all three branches, so the default
                    // back handling does not also run.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Saves the encoded URL through DownloadManager after trimming it again and checking its
     * scheme. The file name is the current epoch milliseconds plus the URL's last extension.
     */
    fun enqueueDownload(){
        fileTypes = ArrayList()
        val downloadUrl = encodedUrl

        // Trim characters up to and including the space from both ends
        var start = 0
        var end = downloadUrl.length - 1
        var startFound = false

        while (start <= end) {
            // A character counts as blank when its code is at most that of the space, which
            // includes tabs and newlines. The loop first moves start past blanks, then moves end
            // back. An all-blank string ends with start past end and gives an empty result.
            val isBlank = downloadUrl[if (!startFound) start else end] <= ' '
            if (!startFound) {
                if (!isBlank) startFound = true else start++
            } else {
                if (!isBlank) break else end--
            }
        }

        cleanedUrl = downloadUrl.subSequence(start, end + 1).toString()
        if (cleanedUrl == "" || !cleanedUrl.startsWith("http://", ignoreCase = true))
        {
            if (cleanedUrl == "" || !cleanedUrl.startsWith("https://", ignoreCase = true))
            {
                Toast.makeText(this, "The provided link is invalid or broken. Please try again later.", Toast.LENGTH_LONG)
                    .show()
                return
            }
        }

        fileTypes.add(cleanedUrl)
        var partsSplitByDot: Array<String>? = null
        // The list holds one entry, so this loop runs once and keeps the split of that URL.
        for (anyUrl in fileTypes)
        {
            // Example: the segment "report.final.pdf" splits into three parts, so extensionIndex
            // becomes 2 and the extension is "pdf". A segment with no dot, such as "download", is
            // used whole as the extension.
            partsSplitByDot = (Uri.parse(anyUrl).lastPathSegment ?: "").split(".").toTypedArray()
            extensionIndex = partsSplitByDot.size - 1
        }

        val request = DownloadManager.Request(Uri.parse(cleanedUrl))
        // Both Wi-Fi and mobile data may be used, and the notification stays visible during the
        // download and after it completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("Download")
        request.setDescription("Download file...")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Files go to the public Downloads directory, named by epoch milliseconds, so repeated
        // downloads get different names.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + System.currentTimeMillis() + "." + partsSplitByDot!![extensionIndex])
        val manager = (getSystemService(DOWNLOAD_SERVICE) as DownloadManager)
        // The system service performs the transfer, and the returned download id is not kept.
        manager.enqueue(request)
    }

    /**
     * Takes the same four values a WebView DownloadListener receives. It asks before downloading,
     * naming the file that URLUtil guesses from the URL, content disposition and MIME type.
     */
    @SuppressLint("SetTextI18n")
    fun showDownloadDialog(url: String, userAgent: String, contentDisposition: String, mimeType: String) {
        val filename = URLUtil.guessFileName(url, contentDisposition, mimeType)

        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.downloaddialog, null)
        builder.setView(view)
        val dialog = builder.create()

        // The transparent window background lets the inflated layout draw its own shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading = view.findViewById<TextView>(R.id.tvDownloadHeader)
        val tvDscp = view.findViewById<TextView>(R.id.tvDownloadText)
        val btnYes = view.findViewById<Button>(R.id.btnYes)
        val btnNo = view.findViewById<Button>(R.id.btnNo)

        tvHeading.text = "Download"
        tvDscp.text = "Do you want to allow download on $filename"

        // Yes passes the URL, user agent, activity, guessed name and dialog to
        // DownloadClickListener. No gets an AppSettingsClickListener holding the same dialog.
        btnYes.setOnClickListener(
            DownloadClickListener(
                url,
                userAgent,
                this,
                filename,
                dialog
            )
        )
        btnNo.setOnClickListener(AppSettingsClickListener(dialog, 5))

        dialog.show()
        // These flags are set after show() and still apply to the open dialog.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Shows a fixed file-not-found message. Its Ok button gets an AppSettingsClickListener holding
     * this dialog.
     */
    @SuppressLint("MissingInflatedId")
    fun showFileNotFoundDialog() {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.filenotfounddialog,null)
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = view.findViewById<TextView>(R.id.tvErrorTitle)
        val tvDscp = view.findViewById<TextView>(R.id.tvErrorDscp)
        val btnOkay = view.findViewById<Button>(R.id.btnOk)

        tvTitle.text="FILE NOT FOUND."
        tvDscp.text="The file is either missing or in an incorrect format. Please try again later."

        btnOkay.setOnClickListener(AppSettingsClickListener(dialog, 5))

        dialog.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Static entry point that forwards to the instance method on the given activity.
         */
        @JvmStatic
        fun enqueueDownload(activity: ViewPDFActivity) {
            activity.enqueueDownload()
        }

        /**
         * Only forwards to requestDownloadPermission, so both names request the same permissions.
         */
        @JvmStatic
        fun requestMediaPermissions(activity: ViewPDFActivity) {
            requestDownloadPermission(activity)
        }

        /**
         * On Android 13 and later it requests the media image and video read permissions with
         * PdfPermissionListener. Older versions request external storage write and read with
         * PdfPermissionRetryListener. check() starts the Dexter request.
         */
        @JvmStatic
        fun requestDownloadPermission(activity: ViewPDFActivity){
            val v= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(activity)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ).withListener(PdfPermissionListener(activity))
            } else {
                Dexter.withContext(activity)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(PdfPermissionRetryListener(activity))
            }
            v.check()
        }
    }
}
