package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;

import androidx.appcompat.app.AppCompatActivity;

import okio.Okio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class BankinslipinfoAttachment extends AppCompatActivity {

	/**
	 * These static fields hold the extras so that onBackPressed can send the item and task ids
	 * back to BankinslipInfo.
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

		// The link is lowercased before the type checks, so "PNG" and "png" both match.
		ATTACHMENT = ATTACHMENT.toLowerCase().trim();

		if (ATTACHMENT != null && !ATTACHMENT.isEmpty()) {
			// The type is picked by a substring anywhere in the link, and image types are checked
			// first. A link that matches neither type leaves both views as the layout sets them.
			if (ATTACHMENT.contains("png") || ATTACHMENT.contains("jpeg") || ATTACHMENT.contains("jpg")) {
				imageView.setVisibility(View.VISIBLE);
				pdfView.setVisibility(View.GONE);
				Glide.with(getApplicationContext()).load(ATTACHMENT).into(imageView);
			} else if (ATTACHMENT.contains("pdf")) {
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
		// The extras carry the same item and task ids, so BankinslipInfo reopens on the bank-in
		// slip this screen came from.
		Intent intent = new Intent(this, BankinslipInfo.class);
		intent.putExtras(mBundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * This task downloads the PDF bytes off the UI thread. onPostExecute then hands them to the
	 * PDF view on the UI thread. It returns null when opening the connection throws.
	 */
	public final class DownloadPdfTask extends AsyncTask<String, Void, byte[]> {
		@Override
		public final byte[] doInBackground(String... params) {
			byte[] bytes = null;
			BufferedInputStream stream;
			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				stream = connection.getResponseCode() == HttpURLConnection.HTTP_OK
						? new BufferedInputStream(connection.getInputStream())
						: null;
			} catch (IOException e) {
				return bytes;
			}
			try {
				bytes = Okio.buffer(Okio.source(stream)).readByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bytes;
		}

		@Override
		public final void onPostExecute(byte[] bytes) {
			pdfView.fromBytes(bytes).load();
		}
	}
}
