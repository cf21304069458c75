/*
 * Shows a web page inside the app with a title bar and a back button. onCreate reads a title and a
 * URL from the launching intent, fills in the title, sets up and loads the WebView, and then wires
 * the back button to onBackPressed. The three view fields are Kotlin lazies whose getters call
 * findViewById, so they can only resolve correctly after setContentView has run.
 */
package com.lordetor.klik.ui.view;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordetor.klik.android.R;


import extensions.ClickBinder;




import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AppCompatActivity;

public final class WebviewActivity extends AppCompatActivity {


    /**
     * Each lazy runs its getter on the first getValue and caches what it returns, so reading one
     * before setContentView would cache null for good.
     */
    public final Lazy webView = LazyKt.lazy(new WebViewGetter());
    public final Lazy tvTitle = LazyKt.lazy(new WebViewTitleGetter());
    public final Lazy icBack = LazyKt.lazy(new WebViewBackButtonGetter());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_common_webview);


        String title = getIntent().getStringExtra("INTENT_WEBVIEW_TITLE");
        // If there is no title extra, the text the layout gives tvTitleWebview stays as it is.
        if (title != null)   ((TextView)  tvTitle.getValue()).setText(title);

        String url = getIntent().getStringExtra("INTENT_WEBVIEW_URL");
        // With no URL extra the WebView stays blank, but the back button is still wired below.
        if (url != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            getWebView().setWebViewClient(new WebViewClient());

            getWebView().getSettings().setDomStorageEnabled(true);
            getWebView().getSettings().setSupportZoom(true);
            getWebView().getSettings().setJavaScriptEnabled(true);

            getWebView().loadUrl(url);
        }

        ImageButton icBack = (ImageButton) this.icBack.getValue();
        // Throws NullPointerException if the layout has no icBack view, before any listener is
        // bound.
        Intrinsics.checkNotNullExpressionValue(icBack, "icBack");
        ClickBinder.setOnClick(icBack, new WebViewBackClickListener());

    }



    final class WebViewGetter extends Lambda implements Function0 {

        public WebViewGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (WebView)WebviewActivity.this.findViewById(R.id.webView);
        }
    }

    final class WebViewTitleGetter extends Lambda implements Function0 {

        public WebViewTitleGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)WebviewActivity.this.findViewById(R.id.tvTitleWebview);
        }
    }


    final class WebViewBackButtonGetter extends Lambda implements Function0 {

        public WebViewBackButtonGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageButton)WebviewActivity.this.findViewById(R.id.icBack);
        }
    }



    final class WebViewBackClickListener extends Lambda implements Function1 {

        public WebViewBackClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "it");
            // onBackPressed is not overridden here, so this is the default back handling, which
            // finishes the activity.
            WebviewActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    public final WebView getWebView(){
        return (WebView) this.webView.getValue();
    }

}
