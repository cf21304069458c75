/*
 * Collects a new visitor's name, vehicle number, phone, purpose and start and end date-time, and
 * posts them with the stored CSS key and user id to the invitation-pass endpoint. Views are looked
 * up lazily, so every access must come after setContentView in onCreate. onCreate reads the server
 * URL and credentials from the spUserSettings preferences, requests the purpose list, wires text
 * watchers and click handlers, and starts with save disabled. Both date views open one
 * DatePickerDialog path and differ only by datePickerTitle. onItemSelected swaps the observer that
 * handles the purpose list for the chosen position, while network work runs in the view model's
 * coroutine scope.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionInvitationPassAdd;
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest;
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest;

import base.BaseActivity;

import app.handlers.ResultObserver;

import adapters.PurposeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.ui.callbacks.DatePickerListener;
import app.ui.callbacks.VisitorPurposeObserver;
import app.ui.callbacks.VisitorRegisterTextWatcherA;
import app.ui.callbacks.VisitorRegisterTextWatcherB;
import app.ui.callbacks.VisitorRegisterTextWatcherC;
import app.ui.callbacks.VisitorRegisterTextWatcherD;
import app.ui.callbacks.VisitorRegisterTextWatcherE;
import app.ui.callbacks.VisitorRegisterTextWatcherF;

import app.viewmodel.PostVisitorPurposeDdlJob;
import app.viewmodel.VisitorViewModel;

import extensions.ClickBinder;



import app.io.util.IoUtils;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Form screen for registering a new visitor pass. The save button sends the typed fields, the
 * chosen purpose, the start and end date-time and the stored CSS credentials to the invitation-pass API.
 */
public final class VisitorNewRegisterActivity extends BaseActivity implements PurposeAdapter.PurposeSelectListener {

    /**
     * Both constants are 0, assigned in the static block below.
     */
    public static final int INITIAL_VALUE;

    /** The same initial value under the name the date picker listener reads. */
    public static final int DEFAULT_STATE;

    /**
     * The resolver keeps this activity as the ViewModelStoreOwner; getViewModel casts the value
     * this holder yields to VisitorViewModel.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new ViewModelResolver(this));

    public final Lazy<MaterialToolbar> toolbar;

    public final Lazy<TextView> toolbarTitle;

    public final Lazy<ImageButton> backButton;

    public final Lazy<EditText> nameField;

    public final Lazy<EditText> vehicleField;

    public final Lazy<EditText> phoneField;

    public final Lazy<AutoCompleteTextView> purposeField;

    public final Lazy<TextView> startDateView;

    public final Lazy<TextView> endDateView;

    public final Lazy<Button> saveButton;

    public final Lazy<ConstraintLayout> overlayLayout;

    public final Lazy<ProgressBar> progressBar;

    public String passType;
    /**
     * Created once with the default time zone and the current time; showDatePicker copies its
     * year, month and day to open the picker on.
     */
    public final Calendar calendar;

    /**
     * Month is zero-based as Calendar returns it, so March is 2, which is also what
     * DatePickerDialog expects.
     */
    public int year;
    public int month;
    public int dayOfMonth;

    public String datePickerTitle;

    public int selectedHour;
    public int selectedMinute;

    public Date timeValue;
    public Date displayDate;
    public String displayDateText;
    public Date apiDate;

    public String purposeId;
    public String remarks;

    /** The chosen purpose, and what the date and time pickers hand to each other (DatePickerListener, VisitorTimeSetListener). */
    public String selectedPurpose;
    public int hour;
    public int minute;
    public String selectedDate;
    public String selectedDateTime;
    public String startDate;
    public String endDate;
    public String startDateTime;
    public String endDateTime;
    public Date parsedDateTime;
    public Date parsedStartDateTime;
    public Date parsedEndDateTime;
    public SimpleDateFormat startDateFormat;
    public SimpleDateFormat endDateFormat;

    public SimpleDateFormat timeFormat;
    public SimpleDateFormat displayDateFormat;
    public SimpleDateFormat apiDateFormat;

    public String unitNo;
    public String visitorTag;
    public String extraNote;

    /**
     * Filled from spUserSettings in onCreate, falling back to "" when a key is missing; until then
     * they are null, so fetchVisitPurposes called earlier would throw from Objects.requireNonNull.
     */
    public String cssUniqueKey;
    /**
     * Prefix for both API paths used below; an unset preference leaves it empty.
     */
    public String serverUrl;
    public String cssUserId;

    public PurposeAdapter purposeAdapter;

    /**
     * Holds the observer from the last onItemSelected so it can be removed on the next selection;
     * null until the first one.
     */
    private VisitorPurposeObserver purposeObserver;

    static {
        INITIAL_VALUE = 0;
        DEFAULT_STATE = INITIAL_VALUE;
    }

    /**
     * Each Lazy runs findViewById only on its first getValue and caches the result, so reading a
     * view before setContentView would cache null for good.
     */
    public VisitorNewRegisterActivity() {
        super();
        toolbar = LazyKt.lazy(() -> (MaterialToolbar) findViewById(R.id.toolbar));
        toolbarTitle = LazyKt.lazy(() -> (TextView) findViewById(R.id.toolbarTitle));
        backButton = LazyKt.lazy(() -> (ImageButton) findViewById(R.id.icBack));
        nameField = LazyKt.lazy(() -> (EditText) findViewById(R.id.etVisitorName));
        vehicleField = LazyKt.lazy(() -> (EditText) findViewById(R.id.etVehicleNo));
        phoneField = LazyKt.lazy(() -> (EditText) findViewById(R.id.etPhoneNumber));
        purposeField = LazyKt.lazy(() -> (AutoCompleteTextView) findViewById(R.id.tvPurpose));
        startDateView = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvStartDate));
        endDateView = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvEndDate));
        saveButton = LazyKt.lazy(() -> (Button) findViewById(R.id.btnSave));
        overlayLayout = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.overlayLoading));
        progressBar = LazyKt.lazy(() -> (ProgressBar) findViewById(R.id.pbLoading));
        // String state starts as "" rather than null; the date-time strings and dates are left
        // null.
        passType = "";
        selectedPurpose = "";
        calendar = Calendar.getInstance();
        datePickerTitle = "";
        unitNo = "";
        visitorTag = "";
        extraNote = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_new_register);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("New Visitor");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));

        // The toolbar becomes the action bar only after its title view has been styled.
        setSupportActionBar((MaterialToolbar) toolbar.getValue());

        // The extra null checks keep each of the three fields non-null whatever getString hands
        // back.
        String url = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Serverurl", "");
        serverUrl = url == null ? "" : url;
        String uniqueKey = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("CssUniquekey", "");
        cssUniqueKey = uniqueKey == null ? "" : uniqueKey;
        String userId = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Cssuserid", "");
        cssUserId = userId != null ? userId : "";

        // The raw input type adds the caps flag for the keyboard, and the AllCaps filter
        // uppercases typed or pasted text too, so "ab12" becomes "AB12".
        getVehicleField().setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        getVehicleField().setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        ClickBinder.bind((ImageButton) backButton.getValue(), it -> {
            onBackPressed();
            return Unit.INSTANCE;
        });

        // The purpose request needs serverUrl and the credentials, so it runs only after they are
        // read above.
        fetchVisitPurposes();

        // Each of the six inputs that updateSaveButton checks gets its own watcher.
        getNameField().addTextChangedListener(new VisitorRegisterTextWatcherA(this));
        getVehicleField().addTextChangedListener(new VisitorRegisterTextWatcherB(this));
        getPhoneField().addTextChangedListener(new VisitorRegisterTextWatcherC(this));
        getPurposeField().addTextChangedListener(new VisitorRegisterTextWatcherD(this));
        getStartDateView().addTextChangedListener(new VisitorRegisterTextWatcherE(this));
        getEndDateView().addTextChangedListener(new VisitorRegisterTextWatcherF(this));

        // Save starts disabled because every field is empty at this point; the background changes
        // together with the enabled flag.
        Button button = getSaveButton();
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_disable_curve_full_15dp));

        // datePickerTitle is set before the picker opens, so it holds the right value for the
        // whole time the dialog is shown.
        ClickBinder.bind(getStartDateView(), it -> {
            datePickerTitle = "Select Start Date";
            showDatePicker(this);
            return Unit.INSTANCE;
        });

        ClickBinder.bind(getEndDateView(), it -> {
            datePickerTitle = "Select End Date";
            showDatePicker(this);
            return Unit.INSTANCE;
        });

        ClickBinder.bind(getSaveButton(), it -> {
            // String.valueOf turns an unset start or end into the text "null", not an
            // empty string. Locale.ROOT keeps uppercasing the same on every device locale.
            VisitorInvitationPassAddRequest postCreateVisitorInvitationRequest = new VisitorInvitationPassAddRequest(
                    selectedPurpose,
                    StringsKt.trim(getNameField().getText().toString()).toString(),
                    StringsKt.trim(getVehicleField().getText().toString()).toString().toUpperCase(Locale.ROOT),
                    StringsKt.trim(getPhoneField().getText().toString()).toString(),
                    StringsKt.trim(String.valueOf(startDateTime)).toString(),
                    StringsKt.trim(String.valueOf(endDateTime)).toString(),
                    new ConnectionInvitationPassAdd(Objects.requireNonNull(cssUniqueKey), Objects.requireNonNull(cssUserId)));

            // The full URL is serverUrl followed by the fixed InvitationPassAddV2 path; with an
            // empty serverUrl only the path remains.
            getViewModel().postVisitorInvitationPassAdd(
                    serverUrl + "/cssmainapi-core/api/InvitationPass/InvitationPassAddV2",
                    postCreateVisitorInvitationRequest);
            return Unit.INSTANCE;
        });

        // Registered once here; with this activity as the LiveData owner, delivery stops when the
        // activity is destroyed.
        getViewModel().visitorResult.observe(this, new ResultObserver(this, 26));
    }

    /**
     * Each selection requests the purpose list again and replaces the previous purpose observer
     * on visitorResult with one bound to the chosen position.
     */
    @Override
    public final void onItemSelected(int position) {
        fetchVisitPurposes();

        // The first selection has no observer to remove; later ones drop the old one so only the
        // latest position's observer stays registered.
        if (purposeObserver != null) {
            getViewModel().visitorResult.removeObserver(purposeObserver);
        }
        purposeObserver = new VisitorPurposeObserver(this, position);
        getViewModel().visitorResult.observe(this, purposeObserver);
    }

    // Enables the save button only when every input has text.
    public static final void updateSaveButton(VisitorNewRegisterActivity activity) {
        // TextUtils.isEmpty is true only for null or zero-length text, so a lone space counts as
        // filled and enables save, although the save handler then trims it to an empty string.
        boolean hasEmptyField = TextUtils.isEmpty(activity.getNameField().getText())
                || TextUtils.isEmpty(activity.getVehicleField().getText())
                || TextUtils.isEmpty(activity.getPhoneField().getText())
                || TextUtils.isEmpty(activity.getPurposeField().getText())
                || TextUtils.isEmpty(activity.getStartDateView().getText())
                || TextUtils.isEmpty(activity.getEndDateView().getText());

        Button button = activity.getSaveButton();
        // The enabled flag and the background always change together so the button's look matches
        // its state.
        if (!hasEmptyField) {
            button.setEnabled(true);
            button.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.bg_btn_blue_curve_full_15dp));
        } else {
            button.setEnabled(false);
            button.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.bg_btn_blue_disable_curve_full_15dp));
        }
    }

    public static final void showDatePicker(VisitorNewRegisterActivity activity) {
        activity.year = activity.calendar.get(Calendar.YEAR);
        activity.month = activity.calendar.get(Calendar.MONTH);
        activity.dayOfMonth = activity.calendar.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on the day copied above, and DatePickerListener receives the activity
        // and 0 as its second argument.
        new DatePickerDialog(activity, new DatePickerListener(activity, 0), activity.year, activity.month,
                activity.dayOfMonth).show();
    }

    public final Button getSaveButton() {
        return (Button) saveButton.getValue();
    }

    public final EditText getPhoneField() {
        return (EditText) phoneField.getValue();
    }

    public final EditText getVehicleField() {
        return (EditText) vehicleField.getValue();
    }

    public final EditText getNameField() {
        return (EditText) nameField.getValue();
    }

    /**
     * Several getters below are aliases: getLoadingOverlay, getLoadingIndicator and
     * getPurposeDropdown return the same cached views as their counterparts, and hideLoading only
     * calls hideOverlay.
     */
    public final ConstraintLayout getOverlayLayout() {
        return (ConstraintLayout) overlayLayout.getValue();
    }

    public final ConstraintLayout getLoadingOverlay() {
        return getOverlayLayout();
    }

    public final ProgressBar getLoadingIndicator() {
        return getProgressBar();
    }

    public final AutoCompleteTextView getPurposeDropdown() {
        return getPurposeField();
    }

    public final void hideLoading() {
        hideOverlay();
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) progressBar.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle.getValue();
    }

    public final TextView getEndDateView() {
        return (TextView) endDateView.getValue();
    }

    public final AutoCompleteTextView getPurposeField() {
        return (AutoCompleteTextView) purposeField.getValue();
    }

    public final TextView getStartDateView() {
        return (TextView) startDateView.getValue();
    }

    public final void fetchVisitPurposes() {
        // requireNonNull throws if onCreate has not yet read the credentials.
        VisitorPurposeDdlRequest postVisitorPurposeDdlRequest = new VisitorPurposeDdlRequest(
                Objects.requireNonNull(cssUniqueKey),
                Objects.requireNonNull(cssUserId));

        VisitorViewModel visitorViewModel = getViewModel();
        String url = serverUrl + "/cssmainapi-core/api/InvitationPass/GetVisitPurpose";
        // The job runs in the view model's scope, so it survives configuration changes and is
        // cancelled when the view model is cleared rather than when the activity is.
        IoUtils.launch(ViewModelKt.getViewModelScope(visitorViewModel),
                new PostVisitorPurposeDdlJob(visitorViewModel, url, postVisitorPurposeDdlRequest, null));
    }

    public final VisitorViewModel getViewModel() {
        return (VisitorViewModel) viewModel.getValue();
    }

    public final void hideOverlay() {
        // The overlay and the progress bar are both hidden, and GONE also frees the layout space
        // they took.
        getOverlayLayout().setVisibility(View.GONE);
        getProgressBar().setVisibility(View.GONE);
    }
}
