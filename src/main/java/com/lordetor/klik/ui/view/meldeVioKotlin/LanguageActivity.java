/*
 * Shows the Language screen shell: it sets the layout, styles the toolbar title with the bundled
 * font and "Language" text, installs the MaterialToolbar as the action bar, and wires the back
 * button to onBackPressed. Views come from Kotlin lazy lookups built in the constructor, which
 * resolve on first read. For that reason every read happens in onCreate after setContentView.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.android.R;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageActivity extends AppCompatActivity {
    /**
     * Each Lazy runs findViewById once and then keeps that result, null included, so reading one
     * before setContentView would pin a missing view.
     */
    public final Lazy toolbar;

    public final Lazy toolbarTitle;

    public final Lazy icBack;

    /**
     * Only creates the lookups; no view exists until onCreate sets the content.
     */
    public LanguageActivity() {
        super();
        // Views are looked up lazily on first access.
        final class ToolbarLookup extends Lambda implements Function0 {

            public ToolbarLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return findViewById(R.id.toolbar);
            }
        }
        this.toolbar = LazyKt.lazy(new ToolbarLookup());
        final class ToolbarTitleLookup extends Lambda implements Function0 {

            public ToolbarTitleLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (TextView)findViewById(R.id.toolbarTitle);
            }
        }
        this.toolbarTitle = LazyKt.lazy(new ToolbarTitleLookup());
        final class BackButtonLookup extends Lambda implements Function0 {

            public BackButtonLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ImageButton)findViewById(R.id.icBack);
            }
        }
        this.icBack = LazyKt.lazy(new BackButtonLookup());
    }

    /**
     * Each call goes through the same Lazy, so the three title calls in onCreate share one lookup.
     */
    public final TextView getToolbarTitle() {
        return (TextView) this.toolbarTitle.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_kotlin);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Language");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        // Called after the title is styled; the toolbar Lazy is first resolved here.
        setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
        ImageButton imageButton = (ImageButton) this.icBack.getValue();
        // Fails immediately if the layout lacks icBack, before any click handler is bound.
        Intrinsics.checkNotNullExpressionValue(imageButton, "icBack");
        // A Kotlin function of one argument, the clicked View, that returns Unit for
        // ClickBinder.bind.
        final class BackButtonClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                LanguageActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackButtonClickHandler() {
                super(1);
            }
        }
        ClickBinder.bind(imageButton, new BackButtonClickHandler());
    }
}
