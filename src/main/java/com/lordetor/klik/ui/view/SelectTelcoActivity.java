/*
 * Lets the user pick a telco product for a payment type. onCreate reads a screen title and a
 * parcelled Payment from the launching intent, starts a job in the view model's scope to load that
 * type's products, and observes the view model's state LiveData with a ViewStateObserver. The
 * search box filters the view model's telcoProducts by name and writes the result into that same
 * state, so loaded and filtered lists reach the screen through one observer. Payment carries the
 * payment type code across the intent as a parcel.
 */
package com.lordetor.klik.ui.view;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TelcoAdapter;

import base.BaseActivity;

import extensions.ClickBinder;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.data.model.GetToopProductsResponse;

import app.util.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.io.util.IoUtils;

import enums.EnumSupport;

import java.util.ArrayList;

import scheduling.jobs.ViewStateObserver;

import app.home.PaymentTypeKt;

import app.repo.RepoResult;

import kotlin.text.StringsKt;

import app.viewmodel.GetTelcoPaymentProductsJob;
import app.viewmodel.SelectTelcoViewModel;
import androidx.lifecycle.ViewModelKt;

public final class SelectTelcoActivity extends BaseActivity {

    public static final int DEFAULT_ID = 0;

    public TelcoAdapter telcoAdapter;
    /**
     * Set from the intent extra in onCreate; it stays null when the caller passed none, and then
     * no product load is started.
     */
    public Payment paymentType;
    /**
     * Built on first access through SelectTelcoViewModelInit, which resolves a
     * SelectTelcoViewModel bound to this activity.
     */
    public final Lazy viewModel =
            DependencyLocator.lazy(new SelectTelcoViewModelInit(this));
    /**
     * Each view lookup runs once and its result is kept, so none of these may be read before
     * setContentView in onCreate.
     */
    public final Lazy titleView = LazyKt.lazy(
            () -> (TextView) findViewById(com.lordetor.klik.android.R.id.tvTitle));
    public final Lazy searchView = LazyKt.lazy(
            () -> (EditText) findViewById(com.lordetor.klik.android.R.id.etSearch));
    public final Lazy backButton = LazyKt.lazy(
            () -> (ImageButton) findViewById(com.lordetor.klik.android.R.id.icBack));
    public final Lazy telcoList = LazyKt.lazy(
            () -> (RecyclerView) findViewById(com.lordetor.klik.android.R.id.rvTelcoList));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any of the lazy view fields is read below.
        setContentView(com.lordetor.klik.android.R.layout.activity_select_telco);

        // A missing title extra leaves the layout's own text in place.
        final String title = getIntent().getStringExtra("INTENT_SCREEN_TITLE");
        if (title != null) {
            ((TextView) titleView.getValue()).setText(title);
        }
        // The listener returns Unit.INSTANCE because ClickBinder takes a Kotlin-style callback
        // that returns Unit.
        ClickBinder
                .bindClick((ImageButton) backButton.getValue(), view -> {
                    onBackPressed();
                    return Unit.INSTANCE;
                });
        // The Payment is rebuilt through Payment.CREATOR; the result is null when the intent
        // carries no such extra.
        paymentType = getIntent().getParcelableExtra("INTENT_PAYMENT_TYPE");
        final SelectTelcoViewModel telcoViewModel = getViewModel();
        final Payment payment = paymentType;
        if (payment != null) {
            // Loads the products of the chosen payment type in the view model's scope
            IoUtils.launch(ViewModelKt.getViewModelScope(telcoViewModel),
                    new GetTelcoPaymentProductsJob(telcoViewModel, payment, null));
        }
        // With this activity as lifecycle owner, LiveData delivers updates only while the activity
        // is started and drops the observer once it is destroyed.
        getViewModel().state.observe(this, new ViewStateObserver(this, 8));
        ((EditText) searchView.getValue())
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence s,
                                                  final int start,
                                                  final int count,
                                                  final int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence s,
                                              final int start,
                                              final int before,
                                              final int count) {
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        final SelectTelcoViewModel model = getViewModel();
                        final String query =
                                ((EditText) searchView.getValue()).getText().toString();
                        // Both branches write with setValue, which LiveData requires on the main
                        // thread; text watcher callbacks run there.
                        final MutableLiveData<Resource<RepoResult.SelectTelcoResult>> state = model.state;
                        // isBlank also treats a whitespace-only query, such as "  ", as empty.
                        if (StringsKt.isBlank(query)) {
                            // An empty query shows every product again
                            state.setValue(new Resource<>(1,
                                    new RepoResult.SelectTelcoResult(model.telcoProducts), null));
                        } else {
                            final Iterable products = model.telcoProducts;
                            final ArrayList list = new ArrayList<>();
                            for (final Object product : products) {
                                // The match is a case-insensitive substring test: the query "cel"
                                // keeps a product named "Cell Plus" and drops one named "Data 5".
                                if (StringsKt.contains(
                                        ((GetToopProductsResponse) product).getName(),
                                        query, true)) {
                                    list.add(product);
                                }
                            }
                            state.setValue(new Resource<>(1, new RepoResult.SelectTelcoResult(list), null));
                        }
                    }
                });
    }

    /**
     * The first call creates the view model through the lazy field; later calls return that same
     * instance.
     */
    public final SelectTelcoViewModel getViewModel() {
        return (SelectTelcoViewModel) viewModel.getValue();
    }

    /**
     * Wraps a payment type code. The code 0 is treated as absent: it hashes to 0 and is parcelled
     * without a name.
     */
    public static final class Payment implements Parcelable {

        public static final Parcelable.Creator<Payment> CREATOR = new PaymentCreator();

        public final int paymentType;

        public Payment(final int paymentType) {
            this.paymentType = paymentType;
        }

        @Override
        public String toString() {
            final StringBuilder builder =
                    new StringBuilder("Payment(paymentType=");
            // nameOrNull is used here, so a type code of 0 still prints.
            builder.append(PaymentTypeKt.nameOrNull(paymentType));
            builder.append(')');
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Consistent with equals, which compares only the code, so equal payments hash alike.
            final int type = paymentType;
            if (type == 0) {
                return 0;
            }

            return EnumSupport.hash(type);
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Payment)) {
                return false;
            } else {
                final Payment otherPayment = (Payment) other;
                if (paymentType != otherPayment.paymentType) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            final int type = paymentType;
            // A leading 0 marks a missing payment type, 1 is followed by its name
            if (type == 0) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                // The name, not the raw code, goes into the parcel; createFromParcel maps it back
                // with codeOf, so both sides must agree on the names.
                out.writeString(PaymentTypeKt.nameOf(type));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final class PaymentCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Reads in the order writeToParcel wrote: the flag int first, then the name only
                // when the flag is nonzero; an unconditional readString would misread the parcel.
                return new Payment(parcel.readInt() == 0
                        ? 0
                        : PaymentTypeKt.codeOf(parcel.readString()));
            }

            @Override
            public final Object[] newArray(int size) {
                // Lets Android build typed Payment arrays when unparcelling lists.
                return new Payment[size];
            }
        }

    }

    public static final class WhenMappings {
        /**
         * Filled once in the static block: indexes 0 and 1 hold 1 and 2, and any other index keeps
         * Java's default 0.
         */
        public static final int[] mapping;

        static {
            final int[] firstMapping = new int[EnumSupport.values(3).length];
            firstMapping[0] = 1;
            firstMapping[2] = 2;
            firstMapping[1] = 3;
            final int[] secondMapping = new int[EnumSupport.values(2).length];
            secondMapping[0] = 1;
            secondMapping[1] = 2;
            mapping = secondMapping;
        }
    }

}
