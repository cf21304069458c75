/*
 * Screen that re-invites a visitor on an existing invitation pass and lets the user submit a new
 * pass with fresh start and end dates. onCreate reads the server URL and credentials from the
 * "spUserSettings" preferences and the item id and pass type from the intent, then posts a
 * ReInviteVisitor request straight away. Tapping either date field sets pickerTitle and opens a
 * DatePickerDialog, and text watchers are attached to both fields. updateSaveButton enables Save
 * only when both date fields hold text. Save posts an InvitationPassAddV2 request built from the
 * activity's fields, and results come back through the view model's visitorResult, which a
 * ResultObserver handles.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionInvitationPassAdd;
import com.lordetor.klik.data.model.ConnectionReInviteVisitor;
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest;
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest;

import app.ui.callbacks.CssUserIdTextWatcher;
import app.ui.callbacks.DatePickerListener;
import app.ui.callbacks.InviteSearchWatcher;

import extensions.ClickBinder;

import app.handlers.ResultObserver;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.viewmodel.VisitorViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public final class VisitorReinviteActivity extends BaseActivity {
   public static final int DEFAULT_STATE = 0;
   /**
    * Base for both endpoint URLs; onCreate sets it from preferences or to "" if missing, in which
    * case the URLs are just the API paths.
    */
   public String serverUrl;
   /**
    * Filled by showDatePicker from calendar; selectedMonth is zero-based, as Calendar.MONTH is.
    */
   public int selectedYear;
   public int selectedMonth;
   public int selectedDay;
   public int selectedHour;
   public int selectedMinute;
   public String dateText;
   public SimpleDateFormat dateFormat;
   public Date date;
   public String startDateText;
   public SimpleDateFormat startDateFormat;
   public String startDate;
   public String endDateText;
   public SimpleDateFormat endDateFormat;
   public String endDate;
   /** What the date and time pickers hand to each other (DatePickerListener, VisitorTimeSetListener). */
   public int hour;
   public int minute;
   public String selectedDate;
   public String selectedDateTime;
   public SimpleDateFormat displayDateFormat;
   public Date parsedDateTime;
   /**
    * Read by the save handler as the request's start value after trimming; endDateTime is used the
    * same way for the end value.
    */
   public String startDateTime;
   public Date parsedStartDateTime;
   public String endDateTime;
   public Date parsedEndDateTime;
   /**
    * Created through DependencyLocator.createLazy, so the Koin lookup runs on the first
    * getViewModel call, not at construction.
    */
   public final kotlin.Lazy viewModel;
   /**
    * Each view Lazy runs findViewById on first access and keeps that result, so none may be read
    * before setContentView in onCreate.
    */
   public final kotlin.Lazy toolbar;
   public final kotlin.Lazy toolbarTitle;
   public final kotlin.Lazy backButton;
   public final kotlin.Lazy visitorNameView;
   public final kotlin.Lazy vehicleNoView;
   public final kotlin.Lazy phoneNumberView;
   public final kotlin.Lazy purposeView;
   public final kotlin.Lazy startDateView;
   public final kotlin.Lazy endDateView;
   public final kotlin.Lazy saveButton;
   public final kotlin.Lazy loadingOverlay;
   public final kotlin.Lazy loadingProgressBar;
   /**
    * Null until onCreate loads them from preferences with a "" fallback; both the re-invite and
    * the add requests require them to be non-null.
    */
   public String cssUniqueKey;
   public String cssUserId;
   public String visitorName;
   public String vehicleNo;
   public String phoneNumber;
   public String accessPassType;
   /**
    * Captured at construction, so every picker opens preset to the date on which the activity was
    * created.
    */
   public final Calendar calendar;
   /**
    * Records which date the next picker is for: the start field's handler sets "Select Start Date"
    * and the end field's sets "Select End Date", each before showDatePicker.
    */
   public String pickerTitle;
   /**
    * Sent as the first argument of the add request, which the save handler names accessPassType;
    * the accessPassType field itself is not used there.
    */
   public String purpose;
   public String itemId;
   public String accessPassTypeText;

   public VisitorReinviteActivity() {
      super();
      new LinkedHashMap();
      this.viewModel = DependencyLocator.createLazy(new VisitorReinviteActivity$ViewModelInitializer(this));
      this.toolbar = LazyKt.lazy(new Function0<MaterialToolbar>() {
         public final MaterialToolbar invoke() {
            return (MaterialToolbar) VisitorReinviteActivity.this.findViewById(R.id.toolbar);
         }
      });
      this.toolbarTitle = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.toolbarTitle);
         }
      });
      this.backButton = LazyKt.lazy(new Function0<ImageButton>() {
         public final ImageButton invoke() {
            return (ImageButton) VisitorReinviteActivity.this.findViewById(R.id.icBack);
         }
      });
      this.visitorNameView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvVisitorName);
         }
      });
      this.vehicleNoView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvVehicleNo);
         }
      });
      this.phoneNumberView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvPhoneNumber);
         }
      });
      this.purposeView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvPurpose);
         }
      });
      this.startDateView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvStartDate);
         }
      });
      this.endDateView = LazyKt.lazy(new Function0<TextView>() {
         public final TextView invoke() {
            return (TextView) VisitorReinviteActivity.this.findViewById(R.id.tvEndDate);
         }
      });
      this.saveButton = LazyKt.lazy(new Function0<Button>() {
         public final Button invoke() {
            return (Button) VisitorReinviteActivity.this.findViewById(R.id.btnSave);
         }
      });
      this.loadingOverlay = LazyKt.lazy(new Function0<ConstraintLayout>() {
         public final ConstraintLayout invoke() {
            return (ConstraintLayout) VisitorReinviteActivity.this.findViewById(R.id.overlayLoading);
         }
      });
      this.loadingProgressBar = LazyKt.lazy(new Function0<ProgressBar>() {
         public final ProgressBar invoke() {
            return (ProgressBar) VisitorReinviteActivity.this.findViewById(R.id.pbLoading);
         }
      });
      this.visitorName = "";
      this.vehicleNo = "";
      this.phoneNumber = "";
      this.accessPassType = "";
      this.calendar = Calendar.getInstance();
      this.pickerTitle = "";
      this.purpose = "";
      this.itemId = "";
      this.accessPassTypeText = "";
   }

   /**
    * The first call triggers the view model lookup; later calls return the same instance.
    */
   public final VisitorViewModel getViewModel() {
      return (VisitorViewModel) this.viewModel.getValue();
   }

   public final TextView getToolbarTitle() {
      return (TextView) this.toolbarTitle.getValue();
   }

   public final TextView getTvStartDate() {
      return (TextView) this.startDateView.getValue();
   }

   public final TextView getTvEndDate() {
      return (TextView) this.endDateView.getValue();
   }

   /**
    * Alias of getTvStartDate; both read the same Lazy, so they return the same view.
    */
   public final TextView getStartDateView() {
      return getTvStartDate();
   }

   public final TextView getEndDateView() {
      return getTvEndDate();
   }

   public final Button getBtnSave() {
      return (Button) this.saveButton.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before any lazy view getter below, or the lookups would find no views and keep
      // that result.
      this.setContentView(R.layout.activity_visitor_reinvite);
      Typeface poppins = ResourcesCompat.getFont(this, R.font.poppins);
      this.getToolbarTitle().setTypeface(poppins);
      this.getToolbarTitle().setText("Re-invite");
      TextView titleView = this.getToolbarTitle();
      titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
      this.setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
      // Mode 0 is MODE_PRIVATE; getString may still return null, so each value is mapped to ""
      // when null.
      String storedServerUrl = this.getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
      this.serverUrl = storedServerUrl == null ? "" : storedServerUrl;
      String storedUniqueKey = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
      this.cssUniqueKey = storedUniqueKey == null ? "" : storedUniqueKey;
      String storedUserId = this.getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
      this.cssUserId = storedUserId != null ? storedUserId : "";
      // Either extra is null when the launching intent did not supply it.
      String itemId = this.getIntent().getStringExtra("itemid");
      String accessPassType = this.getIntent().getStringExtra("accesspasstype");
      ImageButton icBack = (ImageButton) this.backButton.getValue();
      Function1<View, Unit> onBackClick = new Function1<View, Unit>() {
         public final Unit invoke(View it) {
            VisitorReinviteActivity.this.onBackPressed();
            return Unit.INSTANCE;
         }
      };
      ClickBinder.attach(icBack, onBackClick);
      // Both extras are required: a missing one makes checkNotNull throw a NullPointerException
      // and onCreate fails here.
      Intrinsics.checkNotNull(accessPassType);
      Intrinsics.checkNotNull(itemId);
      String uniqueKey = this.cssUniqueKey;
      // These checks cannot fail here because the preference values were mapped to "" when null.
      Intrinsics.checkNotNull(uniqueKey);
      String userId = this.cssUserId;
      Intrinsics.checkNotNull(userId);
      ConnectionReInviteVisitor connection = new ConnectionReInviteVisitor(uniqueKey, userId);
      VisitorReInviteVisitorRequest reInviteRequest = new VisitorReInviteVisitorRequest(accessPassType, itemId, connection);
      // Runs on every onCreate, so recreating the activity (for example on rotation) posts the
      // re-invite request again.
      this.getViewModel().postVisitorReInviteVisitor(this.serverUrl + "/cssmainapi-core/api/InvitationPass/ReInviteVisitor", reInviteRequest);
      this.getTvStartDate().addTextChangedListener(new InviteSearchWatcher(this));
      this.getTvEndDate().addTextChangedListener(new CssUserIdTextWatcher(this));
      Button btnSave = this.getBtnSave();
      // Save starts disabled with the disabled background; updateSaveButton later switches both
      // the enabled state and the drawable together.
      btnSave.setEnabled(false);
      btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_disable_curve_full_15dp));
      TextView tvStartDate = this.getTvStartDate();
      Function1<View, Unit> onStartDateClick = new Function1<View, Unit>() {
         public final Unit invoke(View it) {
            VisitorReinviteActivity activity = VisitorReinviteActivity.this;
            activity.pickerTitle = "Select Start Date";
            VisitorReinviteActivity.showDatePicker(activity);
            return Unit.INSTANCE;
         }
      };
      ClickBinder.attach(tvStartDate, onStartDateClick);
      TextView tvEndDate = this.getTvEndDate();
      Function1<View, Unit> onEndDateClick = new Function1<View, Unit>() {
         public final Unit invoke(View it) {
            VisitorReinviteActivity activity = VisitorReinviteActivity.this;
            activity.pickerTitle = "Select End Date";
            VisitorReinviteActivity.showDatePicker(activity);
            return Unit.INSTANCE;
         }
      };
      ClickBinder.attach(tvEndDate, onEndDateClick);
      Button saveButtonView = this.getBtnSave();
      // Reads the activity fields at click time, so it sends whatever values they hold when Save
      // is tapped, including "" defaults for fields never set.
      Function1<View, Unit> onSaveClick = new Function1<View, Unit>() {
         public final Unit invoke(View it) {
            VisitorReinviteActivity activity = VisitorReinviteActivity.this;
            // The purpose field fills the request's access pass type slot; accessPassTypeText is
            // not sent.
            String accessPassType = activity.purpose;
            String visitorName = activity.visitorName;
            String vehicleNo = activity.vehicleNo;
            String phoneNumber = activity.phoneNumber;
            // String.valueOf turns an unset (null) startDateTime into the text "null", which is
            // then trimmed and sent as is.
            String startDate = StringsKt.trim((CharSequence) String.valueOf(activity.startDateTime)).toString();
            // Same as the start value: an unset endDateTime is sent as the text "null".
            String endDate = StringsKt.trim((CharSequence) String.valueOf(activity.endDateTime)).toString();
            String uniqueKey = activity.cssUniqueKey;
            // Always non-null by now, since onCreate replaced null preference values with "".
            Intrinsics.checkNotNull(uniqueKey);
            String userId = activity.cssUserId;
            Intrinsics.checkNotNull(userId);
            ConnectionInvitationPassAdd connection = new ConnectionInvitationPassAdd(uniqueKey, userId);
            VisitorInvitationPassAddRequest addRequest = new VisitorInvitationPassAddRequest(accessPassType, visitorName, vehicleNo, phoneNumber, startDate, endDate, connection);
            // The add request goes to a different endpoint from the re-invite call and uses a
            // ConnectionInvitationPassAdd built from the same key and user id.
            activity.getViewModel().postVisitorInvitationPassAdd(activity.serverUrl + "/cssmainapi-core/api/InvitationPass/InvitationPassAddV2", addRequest);
            return Unit.INSTANCE;
         }
      };
      ClickBinder.attach(saveButtonView, onSaveClick);
      // Observation is tied to this activity's lifecycle, so results from both posts reach the
      // ResultObserver only while the activity is active.
      this.getViewModel().visitorResult.observe(this, new ResultObserver(this, 28));
   }

   // Opens a date picker preset to the calendar's current date.
   public static final void showDatePicker(VisitorReinviteActivity activity) {
      // Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; for a March date
      // MONTH gives 2, the zero-based month DatePickerDialog expects.
      activity.selectedYear = activity.calendar.get(1);
      activity.selectedMonth = activity.calendar.get(2);
      activity.selectedDay = activity.calendar.get(5);
      // One DatePickerListener type serves both the start and end pickers; pickerTitle, set just
      // before this call, is the only per-field state the activity changes.
      new DatePickerDialog(activity, new DatePickerListener(activity, 1), activity.selectedYear, activity.selectedMonth, activity.selectedDay).show();
   }

   // Enables the save button only when both the start and the end date are filled in.
   public static final void updateSaveButton(VisitorReinviteActivity activity) {
      CharSequence startText = activity.getTvStartDate().getText();
      // Null or empty start text skips to the disabling branch; for example a start of "12/05"
      // with an empty end still disables Save.
      if (startText != null && startText.length() != 0) {
         CharSequence endText = activity.getTvEndDate().getText();
         if (endText != null && endText.length() != 0) {
            Button btnSave = activity.getBtnSave();
            btnSave.setEnabled(true);
            btnSave.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_blue_curve_full_15dp));
            return;
         }
      }

      Button btnSave = activity.getBtnSave();
      btnSave.setEnabled(false);
      btnSave.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_blue_disable_curve_full_15dp));
   }

   /**
    * Visibility 8 is View.GONE, so both the overlay and the progress bar are hidden and take no
    * layout space.
    */
   public final void hideLoading() {
      ((ConstraintLayout) this.loadingOverlay.getValue()).setVisibility(8);
      ((ProgressBar) this.loadingProgressBar.getValue()).setVisibility(8);
   }
}
