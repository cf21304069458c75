/*
 * Shows the SOS confirmation dialog. onCreateView inflates the layout and looks up its buttons and
 * cards. It reads the phone id from the KEY_KLIK_SHARED_PREF preferences and the unique key, user
 * id and server URL from spUserSettings. It then wires Yes to SosDialogClickListener code 0 and No
 * to a DismissClickListener. The send-alert view model is created lazily through
 * SosViewModelInitializer, and the click listener reads the loaded fields and updates
 * lastClickTime.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import injection.KoinResolver;
import app.ui.listeners.DismissClickListener;
import app.viewmodel.SendSosAlertViewModel;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

public final class SosDialogFragment extends DialogFragment {
    public LinkedHashMap viewCache;
    public static final int RESERVED_CODE = 0;
    /**
     * Resolved on the first getValue call, which comes from a Yes tap, not while the fragment is
     * built.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new SosViewModelInitializer(this));
    public String cssUniqueKey;
    public String cssUserId;
    public String serverUrl;
    public String phoneId;
    /**
     * Elapsed-realtime milliseconds of the last accepted Yes tap, written by
     * SosDialogClickListener; it is 0 until the first one.
     */
    public long lastClickTime;
    /**
     * The cards and the return button are looked up in onCreateView but get no listener in this
     * class.
     */
    public CardView sendSosCard;
    public Button yesButton;
    public Button noButton;
    public CardView returnHomeCard;
    public Button returnHomeButton;


    public SosDialogFragment() {
        super();
        viewCache = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View inflate = layoutInflater.inflate(R.layout.fragment_sos_dialog, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…dialog, container, false)");
        // Each lookup is checked for null, so a layout lacking any of these ids throws here rather
        // than on a later click.
        View findViewById = inflate.findViewById(R.id.btnYes);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.btnYes)");
        this.yesButton = (Button) findViewById;
        View findViewById2 = inflate.findViewById(R.id.btnNo);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.btnNo)");
        this.noButton = (Button) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.btnReturnHompage);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.btnReturnHompage)");
        this.returnHomeButton = (Button) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.cvSendSOSAlert);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.cvSendSOSAlert)");
        this.sendSosCard = (CardView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.cvReturnHompage);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.cvReturnHompage)");
        this.returnHomeCard = (CardView) findViewById5;
        // Mode 0 is MODE_PRIVATE; a missing key yields the empty default, and the null check keeps
        // each field non-null.
        String string = requireContext().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).getString("PhoneID", "");
        this.phoneId = string == null ? "" : string;
        String string2 = requireContext().getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = string2 == null ? "" : string2;
        String string3 = requireContext().getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.cssUserId = string3 == null ? "" : string3;
        String string4 = requireContext().getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = string4 != null ? string4 : "";
        Button button = this.yesButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnYes");
            throw null;
        }
        // Listeners are attached only after the preference fields are loaded, so a tap always
        // finds them set.
        button.setOnClickListener(new SosDialogClickListener(this, 0));
        Button button2 = this.noButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNo");
            throw null;
        }

        button2.setOnClickListener(new DismissClickListener(this, 7));

        return inflate;
    }

    /**
     * Supplies the view model to DependencyLocator.lazy; invoke asks KoinResolver for a
     * SendSosAlertViewModel bound to the owner, passing null for both remaining arguments.
     */
    public static final class SosViewModelInitializer extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;

        public SosViewModelInitializer(ViewModelStoreOwner owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(SendSosAlertViewModel.class), null, null);
        }
    }
}
