/*
 * Shows a searchable list of property projects under an "Add Property" toolbar. onCreate inflates
 * the layout, styles the title, wires the back and clear buttons, calls getProjectList on the view
 * model and observes its results, then attaches a text watcher that sends every change in the
 * search text to searchAdapter's filter. Each view is found through a small Function0 lookup class
 * whose result is kept in a Lazy field, so no lookup runs until a getter or onCreate first reads
 * it. Back navigation, from the toolbar button or the system key, finishes this screen and returns
 * to CSSManagePropertyActivity.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import adapters.PropertyProjectListAdapter;

import app.handlers.ResultObserver;
import app.viewmodel.UserInfo3ViewModel;

import base.BaseActivity;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;



public final class CSSProjectListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Adapter whose filter the search watcher drives; onTextChanged reads it on every text change
     * and throws NullPointerException if it is null at that moment.
     */
    public PropertyProjectListAdapter searchAdapter;

    /**
     * Built by DependencyLocator.lazy from a ProjectListViewModelProvider bound to this activity;
     * onCreate reads it twice, first to call getProjectList and then to observe its results.
     */
    public final Lazy viewModel$delegate = DependencyLocator.lazy(new ProjectListViewModelProvider(this));

    /**
     * Each view delegate runs its findViewById lookup once, on the first getValue, and keeps that
     * value, so the first read must come after setContentView has inflated the layout.
     */
    public final Lazy toolbar$delegate;

    public final Lazy toolbarTitle$delegate;

    public final Lazy backButton$delegate;

    public final Lazy propertyList$delegate;

    public final Lazy searchField$delegate;

    public final Lazy clearButton$delegate;

    public final Lazy overlayLayout$delegate;

    public final Lazy progressBar$delegate;

    /**
     * Lookup run by toolbar$delegate; the cast only narrows the static type, because
     * Function0.invoke returns Object and the getters cast again when unwrapping.
     */
    final class ToolbarLookup extends Lambda implements Function0 {
        ToolbarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (MaterialToolbar) CSSProjectListActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class TitleLookup extends Lambda implements Function0 {
        TitleLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView) CSSProjectListActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class BackButtonLookup extends Lambda implements Function0 {
        BackButtonLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageButton) CSSProjectListActivity.this.findViewById(R.id.icBack);
        }
    }

    final class PropertyListLookup extends Lambda implements Function0 {
        PropertyListLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (RecyclerView) CSSProjectListActivity.this.findViewById(R.id.rvPropertyList);
        }
    }

    final class SearchFieldLookup extends Lambda implements Function0 {
        SearchFieldLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (EditText) CSSProjectListActivity.this.findViewById(R.id.etFindProperty);
        }
    }

    final class ClearButtonLookup extends Lambda implements Function0 {
        ClearButtonLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageView) CSSProjectListActivity.this.findViewById(R.id.imgClear);
        }
    }

    final class OverlayLookup extends Lambda implements Function0 {
        OverlayLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ConstraintLayout) CSSProjectListActivity.this.findViewById(R.id.overlayLoading);
        }
    }

    final class ProgressBarLookup extends Lambda implements Function0 {
        ProgressBarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ProgressBar) CSSProjectListActivity.this.findViewById(R.id.pbLoading);
        }
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher and are
     * left empty, so filtering follows each edit as it happens rather than after it.
     */
    final class SearchWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            PropertyProjectListAdapter propertyProjectListAdapter = CSSProjectListActivity.this.searchAdapter;
            // The check runs before any filtering, so a missing adapter fails at this point rather
            // than inside getFilter.
            Objects.requireNonNull(propertyProjectListAdapter);
            propertyProjectListAdapter.getFilter().filter(s);
        }
    }

    /**
     * Click callback handed to ClickBinder; it returns Unit.INSTANCE because Function1.invoke must
     * return a value, and it routes through onBackPressed so the toolbar button and the system key
     * navigate the same way.
     */
    final class BackClickListener extends Lambda implements Function1 {
        BackClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            CSSProjectListActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    final class ClearClickListener extends Lambda implements Function1 {
        ClearClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            // Clearing the Editable fires the search field's TextWatcher, so the adapter is
            // filtered again with an empty query without a separate call.
            CSSProjectListActivity.this.getSearchField().getText().clear();
            return Unit.INSTANCE;
        }
    }

    /**
     * Only wraps each lookup in a Lazy; no view is searched yet, because the layout does not exist
     * until onCreate calls setContentView.
     */
    public CSSProjectListActivity() {
        this.toolbar$delegate = LazyKt.lazy(new ToolbarLookup());
        this.toolbarTitle$delegate = LazyKt.lazy(new TitleLookup());
        this.backButton$delegate = LazyKt.lazy(new BackButtonLookup());
        this.propertyList$delegate = LazyKt.lazy(new PropertyListLookup());
        this.searchField$delegate = LazyKt.lazy(new SearchFieldLookup());
        this.clearButton$delegate = LazyKt.lazy(new ClearButtonLookup());
        this.overlayLayout$delegate = LazyKt.lazy(new OverlayLookup());
        this.progressBar$delegate = LazyKt.lazy(new ProgressBarLookup());
    }

    /**
     * Unwraps the delegate value; the first call performs the findViewById lookup and later calls
     * return the same view.
     */
    public final ConstraintLayout getOverlayLayout() {
        return (ConstraintLayout) this.overlayLayout$delegate.getValue();
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar$delegate.getValue();
    }

    public final RecyclerView getPropertyList() {
        return (RecyclerView) this.propertyList$delegate.getValue();
    }

    public final TextView getTitleView() {
        return (TextView) this.toolbarTitle$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any view getter below, since every view delegate resolves against the
        // layout set here.
        setContentView(R.layout.activity_css_project_list);
        Typeface a10 = ResourcesCompat.getFont(this, R.font.poppins);
        getTitleView().setTypeface(a10);
        getTitleView().setText("Add Property");
        TextView titleView = getTitleView();
        titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        // Reading toolbar$delegate here fills that Lazy with the inflated toolbar, which then
        // serves as the action bar.
        setSupportActionBar((MaterialToolbar) this.toolbar$delegate.getValue());
        ImageButton imageButton = (ImageButton) this.backButton$delegate.getValue();
        // The back button goes through onBackPressed, so it navigates exactly like the system back
        // key.
        ClickBinder.setOnClick(imageButton, new BackClickListener());
        ImageView clearButton = (ImageView) this.clearButton$delegate.getValue();
        // The clear icon empties the search field, which through the watcher also resets the list
        // filter.
        ClickBinder.setOnClick(clearButton, new ClearClickListener());
        ((UserInfo3ViewModel) this.viewModel$delegate.getValue()).getProjectList();
        ((UserInfo3ViewModel) this.viewModel$delegate.getValue()).results.observe(this, new ResultObserver(this, 19));
        // From here on each change in the search text calls the adapter filter.
        getSearchField().addTextChangedListener(new SearchWatcher());
        getSearchField();
    }

    @Override
    public final void onBackPressed() {
        // super finishes this activity first; the intent below then opens
        // CSSManagePropertyActivity.
        super.onBackPressed();
        // With the flags set next, an existing CSSManagePropertyActivity in the task is brought
        // forward and receives the intent instead of being recreated, and activities above it are
        // removed rather than a new copy being stacked.
        Intent intent = new Intent(this, CSSManagePropertyActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        startActivity(intent);
    }

    /**
     * Lazily found search field; onCreate attaches the watcher to it and ClearClickListener
     * empties it.
     */
    public final EditText getSearchField() {
        return (EditText) this.searchField$delegate.getValue();
    }
}
