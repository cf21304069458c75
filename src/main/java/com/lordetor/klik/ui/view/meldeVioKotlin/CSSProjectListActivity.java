package com.lordetor.klik.ui.view.meldeVioKotlin;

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
import adapters.PropertyProjectListFilter;

import app.handlers.ResultObserver;
import app.viewmodel.UserInfo3ViewModel;

import base.BaseActivity;

import utils.ClickBinder;

import runtime.Lazy;
import runtime.LazyValue;
import runtime.Unit;

import java.util.Objects;

import functions.Function0;
import functions.Function1;

import internal.Lambda;

import resources.ResourceHelper;

import fonts.FontLoader;

/**
 * Lists property projects and filters them as the user types in the search field. Views are looked
 * up lazily, so no getter may run before setContentView in onCreate.
 */
public final class CSSProjectListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public PropertyProjectListAdapter searchAdapter;

    /**
     * The view model is resolved through ProjectListViewModelProvider on first read, which happens
     * in onCreate.
     */
    public final Lazy viewModel$delegate = DependencyLocator.lazy(new ProjectListViewModelProvider(this));

    public final LazyValue toolbar$delegate;

    public final LazyValue toolbarTitle$delegate;

    public final LazyValue backButton$delegate;

    public final LazyValue propertyList$delegate;

    public final LazyValue searchField$delegate;

    public final LazyValue clearButton$delegate;

    public final LazyValue overlayLayout$delegate;

    public final LazyValue progressBar$delegate;

    /**
     * Each lookup runs findViewById when its LazyValue is first read. That read must come after
     * setContentView, or the id cannot resolve.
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
     * Only onTextChanged acts. Every change re-filters the adapter with the full current text.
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
            // searchAdapter must be assigned before the first text change, otherwise this throws
            // NullPointerException.
            Objects.requireNonNull(propertyProjectListAdapter);
            // A fresh filter is built on every keystroke. An empty string is passed through like
            // any other query.
            new PropertyProjectListFilter(propertyProjectListAdapter).filter(s);
        }
    }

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

    /**
     * Clearing the Editable fires SearchWatcher.onTextChanged, so the list is re-filtered with
     * empty text rather than left on the old query.
     */
    final class ClearClickListener extends Lambda implements Function1 {
        ClearClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            CSSProjectListActivity.this.getSearchField().getText().clear();
            return Unit.INSTANCE;
        }
    }

    /**
     * Only the delegates are built here. No view exists yet, so no lookup may run in the
     * constructor.
     */
    public CSSProjectListActivity() {
        this.toolbar$delegate = new LazyValue<>(new ToolbarLookup());
        this.toolbarTitle$delegate = new LazyValue<>(new TitleLookup());
        this.backButton$delegate = new LazyValue<>(new BackButtonLookup());
        this.propertyList$delegate = new LazyValue<>(new PropertyListLookup());
        this.searchField$delegate = new LazyValue<>(new SearchFieldLookup());
        this.clearButton$delegate = new LazyValue<>(new ClearButtonLookup());
        this.overlayLayout$delegate = new LazyValue<>(new OverlayLookup());
        this.progressBar$delegate = new LazyValue<>(new ProgressBarLookup());
    }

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
        // Must stay first after super.onCreate, since every lazy view getter below depends on this
        // layout.
        setContentView(R.layout.activity_css_project_list);
        Typeface a10 = FontLoader.getFont(this, R.font.poppins);
        getTitleView().setTypeface(a10);
        getTitleView().setText("Add Property");
        TextView titleView = getTitleView();
        titleView.setTextColor(ResourceHelper.ColorCompat.getColor(this, R.color.default_text_color));
        // The toolbar becomes the support action bar only after its title view has been styled.
        setSupportActionBar((MaterialToolbar) this.toolbar$delegate.getValue());
        ImageButton imageButton = (ImageButton) this.backButton$delegate.getValue();
        // The on-screen back button and the system back key share onBackPressed, so both return to
        // CSSManagePropertyActivity.
        ClickBinder.setOnClick(imageButton, new BackClickListener());
        ImageView clearButton = (ImageView) this.clearButton$delegate.getValue();
        ClickBinder.setOnClick(clearButton, new ClearClickListener());
        ((UserInfo3ViewModel) this.viewModel$delegate.getValue()).loadProjects();
        ((UserInfo3ViewModel) this.viewModel$delegate.getValue()).projectListLiveData.d(this, new ResultObserver(this, 19));
        // The watcher is attached last, after loading has been requested and the result observer
        // registered.
        getSearchField().addTextChangedListener(new SearchWatcher());
        getSearchField();
    }

    @Override
    public final void onBackPressed() {
        // super finishes this activity before the manage screen is started.
        super.onBackPressed();
        Intent intent = new Intent(this, CSSManagePropertyActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        // With clear-top and single-top, an existing CSSManagePropertyActivity in the task is
        // brought forward and everything above it is finished, instead of a second copy being
        // stacked.
        startActivity(intent);
    }

    public final EditText getSearchField() {
        return (EditText) this.searchField$delegate.getValue();
    }
}
