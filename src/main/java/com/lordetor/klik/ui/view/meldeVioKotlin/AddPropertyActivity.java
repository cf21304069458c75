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

import e.e_2;

import extensions.ClickBinder;

import java.util.Objects;

import adapters.PropertyProjectAdapter;

import app.viewmodel.UserInfo3ViewModel;

import na.h_2;
import na.k_2;

import scheduling.jobs.ViewStateObserver;

import wa.l;

import xa.i_2;

import z.f_2;

public final class AddPropertyActivity extends e_2 {


    /**
     * The UserInfo3ViewModel comes through ViewModelInitializer with this activity as owner.
     */
    public final na.d_2 viewModel = DependencyLocator.lazy(new ViewModelInitializer(this));
    public final h_2 toolbar = new h_2<>(new AddPropertyToolbarGetter());
    public final h_2 toolbarTitle = new h_2<>(new AddPropertyToolbarTitleGetter());
    public final h_2 icBack = new h_2<>(new AddPropertyBackButtonGetter());
    public final h_2 rvPropertyList = new h_2<>(new AddPropertyRecyclerViewGetter());

    public final h_2 etFindProperty = new h_2<>(new AddPropertyEditTextGetter());
    public final h_2 imgClear = new h_2<>(new AddPropertyImageClearGetter());
    public final h_2 overlayLoading = new h_2<>(new AddPropertyOverlayGetter());
    public final h_2 pbLoading = new h_2<>(new AddPropertyProgressBarGetter());

    public PropertyProjectAdapter presenter;
    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_add_property_kotlin);
        Typeface typeface = f_2.a(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Add Property");
        TextView titleView = getToolbarTitle();
        Object compat = y.a_2.a;
        titleView.setTextColor(y.a_2.d_2.a(this, R.color.default_text_color));
        this.P((MaterialToolbar)this.toolbar.getValue());

        ImageButton icBack = (ImageButton) this.icBack.getValue();
        q5.f_2.l(icBack, "icBack");
        ClickBinder.setOnClick(icBack, new AddPropertyBackClickListener());

        ImageView imgClear = (ImageView) this.imgClear.getValue();
        q5.f_2.l(imgClear, "imgClear");
        ClickBinder.setOnClick(imgClear, new AddPropertyClearClickListener());

        ((UserInfo3ViewModel)this.viewModel.getValue()).getProjectList();


        ((UserInfo3ViewModel)this.viewModel.getValue()).results.d(this, new ViewStateObserver(this, 10));


        // Every edit reruns the project filter, and clearing the box through imgClear counts as an
        // edit too.
        getEtFindProperty().addTextChangedListener(new AddPropertyActivity.AddPropertyFindPropertyTextListener());

        getEtFindProperty();
    }



    /**
     * All view getters below look up ids in the inflated layout and need setContentView to have
     * run first.
     */
    final class AddPropertyToolbarGetter extends i_2 implements wa.a_2 {

        public AddPropertyToolbarGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (MaterialToolbar)AddPropertyActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class AddPropertyToolbarTitleGetter extends i_2 implements wa.a_2 {

        public AddPropertyToolbarTitleGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)AddPropertyActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class AddPropertyBackButtonGetter extends i_2 implements wa.a_2 {

        public AddPropertyBackButtonGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ImageButton)AddPropertyActivity.this.findViewById(R.id.icBack);
        }
    }

    final class AddPropertyRecyclerViewGetter extends i_2 implements wa.a_2 {

        public AddPropertyRecyclerViewGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (RecyclerView)AddPropertyActivity.this.findViewById(R.id.rvPropertyList);
        }
    }

    final class AddPropertyEditTextGetter extends i_2 implements wa.a_2 {

        public AddPropertyEditTextGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (EditText)AddPropertyActivity.this.findViewById(R.id.etFindProperty);
        }
    }

    final class AddPropertyImageClearGetter extends i_2 implements wa.a_2 {

        public AddPropertyImageClearGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ImageView)AddPropertyActivity.this.findViewById(R.id.imgClear);
        }
    }






    final class AddPropertyOverlayGetter extends i_2 implements wa.a_2 {

        public AddPropertyOverlayGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ConstraintLayout)AddPropertyActivity.this.findViewById(R.id.overlayLoading);
        }
    }

    final class AddPropertyProgressBarGetter extends i_2 implements wa.a_2 {

        public AddPropertyProgressBarGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ProgressBar)AddPropertyActivity.this.findViewById(R.id.pbLoading);
        }
    }




    /**
     * The back button goes through onBackPressed, so it also reopens PropertyActivity.
     */
    final class AddPropertyBackClickListener extends i_2 implements l {

        public AddPropertyBackClickListener() {
            super(1);
        }

        @Override
        public final Object k(Object object) {
            View view = (View)object;
            q5.f_2.m(view, "it");
            AddPropertyActivity.this.onBackPressed();
            return k_2.a;
        }
    }

    /**
     * Clearing the Editable fires onTextChanged with an empty sequence, which resets the filter to
     * the full list.
     */
    final class AddPropertyClearClickListener extends i_2 implements l {

        public AddPropertyClearClickListener() {
            super(1);
        }

        @Override
        public final Object k(Object object) {
            View view = (View)object;
            q5.f_2.m(view, "it");
            AddPropertyActivity.this.getEtFindProperty().getText().clear();
            return k_2.a;
        }
    }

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


    /**
     * super finishes this screen first; the intent then returns to PropertyActivity.
     */
    @Override // androidx.activity.ComponentActivity
    public final void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(this, PropertyActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing PropertyActivity in the task, finishing
        // anything above it and delivering the intent to onNewIntent, rather than stacking a new
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }



    /**
     * Filters the project list as the user types.
     */
    class AddPropertyFindPropertyTextListener implements TextWatcher {



        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            q5.f_2.m(s, "s");
            // presenter is not assigned in this class; it has to be set before the first
            // keystroke, because the filter is built on it.
            PropertyProjectAdapter adapter = AddPropertyActivity.this.presenter;
            q5.f_2.h(adapter);
            // A new filter object is made on each change and fed the whole current text, not just
            // the changed range.
            new PropertyProjectAdapter.PropertyProjectFilter(adapter).filter(s);

            Objects.requireNonNull(AddPropertyActivity.this);


        }

        @Override
        public final void afterTextChanged(Editable s) {
            q5.f_2.m(s, "s");
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            q5.f_2.m(s, "s");
        }
    }


    }
