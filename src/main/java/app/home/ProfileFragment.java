/*
 * The profile screen fragment. It inflates the profile layout, binds its views and requests the
 * user's profile each time it resumes. onViewCreated reads a unique key from the "spUserSettings"
 * preferences into cssUniqueKey, styles the toolbar, observes the view model's state through a
 * ResultObserver and binds a click listener to each settings row. The fragment lifecycle then runs
 * onResume, which builds a UserProfileRequest from that key and launches a GetUserProfileJob in
 * the view model's scope. The view model and the repository are resolved lazily, on first access.
 */
package app.home;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.content.ComponentCallbacks;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.UserProfileRequest;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.helper.MarketplaceRepository;
import androidx.appcompat.app.AppCompatActivity;
import injection.KoinResolver;
import app.handlers.ResultObserver;
import extensions.ClickBinder;
import app.viewmodel.GetUserProfileJob;
import app.viewmodel.ProfileViewModel;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelKt;
import app.io.util.IoUtils;

@SuppressWarnings({"SpellCheckingInspection"})
public final class ProfileFragment extends Fragment {
    // Resolved on the first getUserViewModel call through ProfileUserProvider, which passes this
    // fragment as the ViewModelStoreOwner.
    public final Lazy<ProfileViewModel> userViewModelLazy = DependencyLocator.lazy(new ProfileUserProvider(this));
    // Resolved on the first getRepository call through ProfileRepoProvider, which reaches the Koin
    // container through this fragment.
    public final Lazy<MarketplaceRepository> repositoryLazy = DependencyLocator.lazy(new ProfileRepoProvider(this));
    // Emptied in onDestroyView; nothing in this class adds to it.
    public LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public ConstraintLayout profileSettingsContainer;
    public ConstraintLayout ecommContainer;
    public ConstraintLayout tncContainer;
    public ConstraintLayout privacyPolicyContainer;
    public ConstraintLayout faqContainer;
    public ConstraintLayout languageContainer;
    public ConstraintLayout appHelpdeskContainer;
    public MaterialToolbar toolbar;
    public TextView toolbarTitle;
    public ImageView backIcon;
    public ImageView profilePic;
    public TextView usernameText;
    public Button loginLogoutButton;
    public TextView appVersionText;
    public ImageButton whatsappButton;
    // Set from preferences in onViewCreated and empty when no key is stored; onResume requires it
    // to be non-null.
    public String cssUniqueKey;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }


    /**
     * Requests the user profile for the unique key read from the user settings.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String uniqueKey = cssUniqueKey;
        // The fragment lifecycle runs onViewCreated before onResume, so the field is set by now.
        // An empty stored key passes this check and is sent as it is.
        Objects.requireNonNull(uniqueKey);
        UserProfileRequest request = new UserProfileRequest(uniqueKey);
        ProfileViewModel viewModel = getUserViewModel();
        // The job runs in the view model's coroutine scope, not the view's. Its result is
        // delivered through the state observed in onViewCreated.
        IoUtils.launch(ViewModelKt.getViewModelScope(viewModel),
                new GetUserProfileJob(viewModel, "https://api.example/mainapi-core/api/MainApp/UserProfile", request, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Mode 0 is Context.MODE_PRIVATE. A missing entry yields the empty default.
        String cssUniqueKeyIdValue = requireContext()
                .getSharedPreferences("spUserSettings", 0)
                .getString("CssUniquekey", "");
        // Guards against a null from getString so that the field stays non-null for onResume.
        cssUniqueKey = cssUniqueKeyIdValue != null ? cssUniqueKeyIdValue : "";

        // Each cast assumes fragment_profile declares the id with this view type. A missing id
        // leaves the field null and fails on first use, while a different type throws
        // ClassCastException.
        View findViewById = view.findViewById(R.id.containerProfileSettings);
        profileSettingsContainer = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.containerEcomm);
        ecommContainer = (ConstraintLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.containerTnc);
        tncContainer = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.containerPrivacyPolicy);
        privacyPolicyContainer = (ConstraintLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.containerFAQ);
        faqContainer = (ConstraintLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.containerLanguage);
        languageContainer = (ConstraintLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.containerAppHelpdesk);
        appHelpdeskContainer = (ConstraintLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.toolbar);
        toolbar = (MaterialToolbar) findViewById8;
        View findViewById9 = view.findViewById(R.id.toolbarTitle);
        toolbarTitle = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.icBack);
        backIcon = (ImageView) findViewById10;
        View findViewById11 = view.findViewById(R.id.ivProfilePic);
        profilePic = (ImageView) findViewById11;
        View findViewById12 = view.findViewById(R.id.tvUsername);
        usernameText = (TextView) findViewById12;
        View findViewById13 = view.findViewById(R.id.btnLoginLogout);
        loginLogoutButton = (Button) findViewById13;
        View findViewById14 = view.findViewById(R.id.tvAppVersion);
        appVersionText = (TextView) findViewById14;
        View findViewById15 = view.findViewById(R.id.ibWhatsapp);
        whatsappButton = (ImageButton) findViewById15;

        Typeface font = ResourcesCompat.getFont(requireContext(), R.font.poppins);
        toolbarTitle.setTypeface(font);
        toolbarTitle.setText("Profile");
        toolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_color));

        // The host must be an AppCompatActivity or this cast fails. A fragment with no activity fails
        // the null check.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The cast needs an AppCompatActivity host, and the null check fails for a fragment with
        // no activity.
        Objects.requireNonNull(activity);
        activity.setSupportActionBar(toolbar);
        // INVISIBLE rather than GONE, so the back icon still takes up its space in the toolbar
        // layout.
        backIcon.setVisibility(View.INVISIBLE);

        appVersionText.setText("Version 1.4.2");

        // Observing with the view lifecycle owner stops delivery once the view is destroyed. A
        // recreated view then registers one fresh observer instead of stacking them.
        getUserViewModel().state
                .observe(getViewLifecycleOwner(), new ResultObserver(this, 12));

        // Each row listener keeps this fragment, while the WhatsApp button shares the stateless
        // NoOpClickListener.
        ClickBinder.setOnClick(profileSettingsContainer, new ProfileSettingsClickListener(this));
        ClickBinder.setOnClick(ecommContainer, new MeldevioClickListener(this));
        ClickBinder.setOnClick(tncContainer, new TermsClickListener(this));
        ClickBinder.setOnClick(privacyPolicyContainer, new PrivacyPolicyClickListener(this));
        ClickBinder.setOnClick(faqContainer, new FaqClickListener(this));
        ClickBinder.setOnClick(languageContainer, new LanguageClickListener(this));
        ClickBinder.setOnClick(appHelpdeskContainer, new FeedbackClickListener(this));
        ClickBinder.setOnClick(whatsappButton, NoOpClickListener.INSTANCE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs as the view goes away; the fragment itself can outlive its view and build a new
        // one.
        this._$_findViewCache.clear();
    }

    // Static so that holders of a fragment reference can reach the repository. The first call
    // triggers resolution through ProfileRepoProvider.
    public static final MarketplaceRepository getRepository(ProfileFragment fragment) {
        return (MarketplaceRepository) fragment.repositoryLazy.getValue();
    }

    // The same repository under the name the profile's click listeners call it by.
    public static final MarketplaceRepository getProfileViewModel(ProfileFragment fragment) {
        return getRepository(fragment);
    }

    // The first call resolves the view model through the lazy; later calls read the value the lazy
    // holds.
    public ProfileViewModel getUserViewModel() {
        return (ProfileViewModel) this.userViewModelLazy.getValue();
    }

    // The Function0 given to DependencyLocator.lazy. invoke runs when the lazy is first read and
    // asks KoinResolver for a ProfileViewModel tied to the owner.
    public static final class ProfileUserProvider extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;

        public ProfileUserProvider(ViewModelStoreOwner owner) {
            super(0);
            this.owner = owner;
        }

        public final Object invoke() {
            return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, null);
        }
    }

    // The Function0 for the repository lazy. invoke takes the Koin container reached through the
    // fragment, seen as ComponentCallbacks, and gets the MarketplaceRepository from it.
    public static final class ProfileRepoProvider extends Lambda implements Function0 {
        public final ComponentCallbacks callbacks;

        public final Object invoke() {
            return DependencyLocator.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
        }

        public ProfileRepoProvider(ComponentCallbacks callbacks) {
            super(0);
            this.callbacks = callbacks;
        }
    }

}
