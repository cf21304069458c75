/*
 * Lists property projects and filters them as the user types. onCreate styles the toolbar, binds
 * the back and clear buttons, and asks UserInfo3ViewModel for the project list. It then observes
 * the model's results with ViewStateObserver kind 10 and attaches a text watcher to the search
 * box. The watcher filters through presenter and ignores keystrokes while presenter is null. Going
 * back finishes this screen and also brings PropertyActivity to the front, reusing an existing
 * instance.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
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


import extensions.ClickBinder;

import java.util.Objects;

import adapters.PropertyProjectAdapter;

import app.viewmodel.UserInfo3ViewModel;


import scheduling.jobs.ViewStateObserver;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AppCompatActivity;


public final class AddPropertyActivity extends AppCompatActivity {


    /**
     * viewModel resolves UserInfo3ViewModel through ViewModelInitializer, with this activity as
     * owner. Each view lazy below calls findViewById on first read, so none may be read before
     * setContentView.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new ViewModelInitializer(this));
    public final Lazy toolbar = LazyKt.lazy(new AddPropertyToolbarGetter());
    public final Lazy toolbarTitle = LazyKt.lazy(new AddPropertyToolbarTitleGetter());
    public final Lazy icBack = LazyKt.lazy(new AddPropertyBackButtonGetter());
    public final Lazy rvPropertyList = LazyKt.lazy(new AddPropertyRecyclerViewGetter());

    public final Lazy etFindProperty = LazyKt.lazy(new AddPropertyEditTextGetter());
    public final Lazy imgClear = LazyKt.lazy(new AddPropertyImageClearGetter());
    public final Lazy overlayLoading = LazyKt.lazy(new AddPropertyOverlayGetter());
    public final Lazy pbLoading = LazyKt.lazy(new AddPropertyProgressBarGetter());

    public PropertyProjectAdapter presenter;
    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_add_property_kotlin);
        // The title's font, text and colour are all set in code, so whatever the layout declares
        // for toolbarTitle is overridden.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Add Property");
        TextView titleView = getToolbarTitle();
        titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        this.setSupportActionBar((MaterialToolbar)this.toolbar.getValue());

        ImageButton icBack = (ImageButton) this.icBack.getValue();
        Intrinsics.checkNotNullExpressionValue(icBack, "icBack");
        // A back click goes through the overridden onBackPressed, so it also relaunches
        // PropertyActivity.
        ClickBinder.setOnClick(icBack, new AddPropertyBackClickListener());

        ImageView imgClear = (ImageView) this.imgClear.getValue();
        Intrinsics.checkNotNullExpressionValue(imgClear, "imgClear");
        // Clearing the box fires the text watcher with empty text, which filters on an empty
        // string once presenter exists.
        ClickBinder.setOnClick(imgClear, new AddPropertyClearClickListener());

        ((UserInfo3ViewModel)this.viewModel.getValue()).getProjectList();


        ((UserInfo3ViewModel)this.viewModel.getValue()).results.observe(this, new ViewStateObserver(this, 10));


        // The watcher is attached after the fetch and the observer, and until presenter is
        // supplied onTextChanged returns early.
        getEtFindProperty().addTextChangedListener(new AddPropertyActivity.AddPropertyFindPropertyTextListener());

        getEtFindProperty();
    }



    /**
     * Each getter below is a Kotlin Lambda of arity 0 whose invoke looks up one view by id. The
     * cast throws ClassCastException if the layout uses a different view type for that id.
     */
    final class AddPropertyToolbarGetter extends Lambda implements Function0 {

        public AddPropertyToolbarGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (MaterialToolbar)AddPropertyActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class AddPropertyToolbarTitleGetter extends Lambda implements Function0 {

        public AddPropertyToolbarTitleGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)AddPropertyActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class AddPropertyBackButtonGetter extends Lambda implements Function0 {

        public AddPropertyBackButtonGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageButton)AddPropertyActivity.this.findViewById(R.id.icBack);
        }
    }

    final class AddPropertyRecyclerViewGetter extends Lambda implements Function0 {

        public AddPropertyRecyclerViewGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (RecyclerView)AddPropertyActivity.this.findViewById(R.id.rvPropertyList);
        }
    }

    final class AddPropertyEditTextGetter extends Lambda implements Function0 {

        public AddPropertyEditTextGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (EditText)AddPropertyActivity.this.findViewById(R.id.etFindProperty);
        }
    }

    final class AddPropertyImageClearGetter extends Lambda implements Function0 {

        public AddPropertyImageClearGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageView)AddPropertyActivity.this.findViewById(R.id.imgClear);
        }
    }






    final class AddPropertyOverlayGetter extends Lambda implements Function0 {

        public AddPropertyOverlayGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ConstraintLayout)AddPropertyActivity.this.findViewById(R.id.overlayLoading);
        }
    }

    final class AddPropertyProgressBarGetter extends Lambda implements Function0 {

        public AddPropertyProgressBarGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ProgressBar)AddPropertyActivity.this.findViewById(R.id.pbLoading);
        }
    }




    /**
     * A one-argument lambda handed to ClickBinder. It checks that the clicked view is non-null and
     * then calls this activity's onBackPressed.
     */
    final class AddPropertyBackClickListener extends Lambda implements Function1 {

        public AddPropertyBackClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "it");
            AddPropertyActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    final class AddPropertyClearClickListener extends Lambda implements Function1 {

        public AddPropertyClearClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "it");
            // getText returns the EditText's Editable, so clear empties it in place and notifies
            // the attached text watcher.
            AddPropertyActivity.this.getEtFindProperty().getText().clear();
            return Unit.INSTANCE;
        }
    }

    /**
     * These typed accessors read the lazies above, so the first call of each triggers its
     * findViewById lookup.
     */
    public final EditText getEtFindProperty(){
        return (EditText) this.etFindProperty.getValue();
    }

    public final ConstraintLayout getOverlayLoading(){
        return (ConstraintLayout) this.overlayLoading.getValue();
    }

    public final ProgressBar getProgressBar(){
        return (ProgressBar) this.pbLoading.getValue();
    }

    public final RecyclerView getRvPropertyList(){
        return (RecyclerView) this.rvPropertyList.getValue();
    }

    public final TextView getToolbarTitle(){
        return (TextView) this.toolbarTitle.getValue();
    }


    @Override // androidx.activity.ComponentActivity
    public final void onBackPressed() {
        // super runs first, so with the default handling this activity is already finishing when
        // PropertyActivity is started.
        super.onBackPressed();

        Intent intent = new Intent(this, PropertyActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a PropertyActivity that is already in the task: the
        // activities above it are finished and it gets onNewIntent instead of being recreated. If
        // there is none, a new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }



    /**
     * Filters the adapter on each text change. Only onTextChanged does any work.
     */
    class AddPropertyFindPropertyTextListener implements TextWatcher {



        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            // presenter is set by the project list's observer (ViewStateObserver kind 10) once the
            // projects arrive; the filter is built on it.
            PropertyProjectAdapter adapter = AddPropertyActivity.this.presenter;
            // A null presenter means the list has not arrived yet, so the keystroke is dropped
            // without filtering.
            if (adapter == null) {
                return;
            }
            // Filter.filter works off the main thread and publishes its results back on it, so the
            // list updates when the results arrive, not during this call.
            adapter.getFilter().filter(s);

            Objects.requireNonNull(AddPropertyActivity.this);


        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Like beforeTextChanged, this only enforces the non-null contract on its argument.
            Intrinsics.checkNotNullParameter(s, "s");
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
        }
    }


    }
