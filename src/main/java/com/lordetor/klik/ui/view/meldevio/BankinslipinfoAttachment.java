/*
 * Shows a bank-in slip attachment whose link arrives in the launching intent: image links go to an
 * ImageView through Glide, and PDF links are fetched by DownloadPdfTask and drawn in the PDF view.
 * onCreate reads the extras into static fields, picks a view from the link text and starts any
 * download. onBackPressed later reads the same static ids to reopen the slip info screen. The back
 * button routes through onBackPressed, so both ways out return alike.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.common.util.IOUtils;
import com.lordetor.klik.android.R;

import androidx.appcompat.app.AppCompatActivity;

import okio.BufferedSource;
import okio.Okio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class BankinslipinfoAttachment extends AppCompatActivity {

	/**
	 * Static, so these values outlive this instance and are shared by every instance;
	 * onBackPressed depends on the two ids that onCreate stores here.
	 */
	public static String ATTACHMENT, BANKINSLIPITEMID, BANKINSLIPTASKID;
	public TextView tvTitle;
	public ImageView btnBack, imageView;
	public PDFView pdfView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankinslipinfo_attachment);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		imageView = (ImageView) findViewById(R.id.imageView);
		pdfView = (PDFView) findViewById(R.id.pdfView);
		tvTitle.setText("Bank-In Slip");
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				BankinslipinfoAttachment.this.onBackPressed();
			}
		});

		Bundle extras = getIntent().getExtras();
		ATTACHMENT = extras.getString("BankinslipAttachment");
		BANKINSLIPITEMID = extras.getString("BankinslipItemid");
		BANKINSLIPTASKID = extras.getString("BankinslipTaskid");

		// The link is lowercased for the type checks, so "PNG" and "png" both match.
		ATTACHMENT = ATTACHMENT == null ? null : ATTACHMENT.trim();
		String attachmentLower = ATTACHMENT == null ? null : ATTACHMENT.toLowerCase();

		if (ATTACHMENT != null && !ATTACHMENT.isEmpty()) {
			// The type is matched as a substring anywhere in the link, and image types are tested
			// first. A link ending in "slip.PDF" becomes "slip.pdf" and takes the PDF branch,
			// while one holding both "png" and "pdf" is shown as an image. A link that matches
			// neither leaves both views as the layout set them.
			if (attachmentLower.contains("png") || attachmentLower.contains("jpeg") || attachmentLower.contains("jpg")) {
				imageView.setVisibility(View.VISIBLE);
				pdfView.setVisibility(View.GONE);
				Glide.with(getApplicationContext()).load(ATTACHMENT).into(imageView);
			} else if (attachmentLower.contains("pdf")) {
				imageView.setVisibility(View.GONE);
				pdfView.setVisibility(View.VISIBLE);
				new DownloadPdfTask().execute(ATTACHMENT);
			}
		}

	}

	@Override
	public final void onBackPressed() {
		Bundle mBundle = new Bundle();
		mBundle.putString("BankinslipItemid", BANKINSLIPITEMID);
		mBundle.putString("BankinslipTaskid", BANKINSLIPTASKID);
		System.gc();
		this.finish();
		// The info screen is relaunched with the item and task ids it needs; CLEAR_TOP removes
		// activities above an existing copy of it in the task instead of stacking another.
		Intent intent = new Intent(this, BankinslipInfo.class);
		intent.putExtras(mBundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * This task downloads the PDF bytes off the UI thread. onPostExecute then hands them to the
	 * PDF view on the UI thread. It returns null when the connection fails or does not answer 200.
	 */
	public final class DownloadPdfTask extends AsyncTask<String, Void, byte[]> {
		@Override
		public final byte[] doInBackground(String... params) {
			byte[] bytes = null;
			BufferedInputStream stream;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(params[0]);
				connection = (HttpURLConnection) url.openConnection();
				// Any status other than 200 yields a null stream, which the check below turns into
				// a null result.
				stream = connection.getResponseCode() == HttpURLConnection.HTTP_OK
						? new BufferedInputStream(connection.getInputStream())
						: null;
			} catch (IOException e) {
				if (connection != null) {
					connection.disconnect();
				}
				return bytes;
			}
			if (stream == null) {
				connection.disconnect();
				return bytes;
			}
			BufferedSource source = Okio.buffer(Okio.source(stream));
			try {
				// The whole body is read into memory at once; a read failure leaves bytes null, so
				// onPostExecute shows the toast.
				bytes = source.readByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(source);
				connection.disconnect();
			}
			return bytes;
		}

		@Override
		public final void onPostExecute(byte[] bytes) {
			if (bytes == null) {
				Toast.makeText(BankinslipinfoAttachment.this, "Unable to load the attachment", Toast.LENGTH_SHORT).show();
				return;
			}
			pdfView.fromBytes(bytes).load();
		}
	}
}
