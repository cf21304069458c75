/*
 * Shows a PDF viewer screen. onCreate inflates the layout, reads the URL from the INTENT_PDF_URL
 * extra and, if it is present, starts a PdfLoadTask for it. It then wires the back button to
 * onBackPressed. Without the extra, nothing is loaded and only the layout is shown.
 */
package com.lordetor.klik.ui.view;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.klik.android.R;

import base.BaseActivity;

import extensions.ClickBinder;

import app.home.PdfLoadTask;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PdfViewActivity extends BaseActivity {

    /**
     * Uses LazyKt.lazy rather than LazyValue; it is first read in onCreate after setContentView,
     * so the lookup finds the inflated view.
     */
    public final Lazy backButton = LazyKt.lazy(new Function0() {
        @Override
        public ImageButton invoke() {
            return findViewById(R.id.icBack);
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_pdf_viewer);

        String pdfUrl = getIntent().getStringExtra("INTENT_PDF_URL");
        // A missing extra skips loading without any message to the user.
        if (pdfUrl != null) {
            PdfLoadTask task = new PdfLoadTask(this, pdfUrl);
            task.execute(new Unit[0]);
        }

        ClickBinder.bind((ImageButton) backButton.getValue(), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                onBackPressed();
                return Unit.INSTANCE;
            }
        });
    }
}
