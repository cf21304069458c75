/*
 * Builds a menu screen of seven tappable views: a back icon and six entries. onCreate reads the
 * stored CssUniquekey from the spUserSettings preferences and then binds a handler to each view;
 * the views and the tracker are lazy and first resolve there, after setContentView. Each entry
 * handler calls trackEvent with the same category, action and last string, changing only the
 * label. Back, from the icon or the system, runs super.onBackPressed and then starts MainActivity
 * with INTENT_CURRENT_FRAGMENT set to 2.
 */
package com.lordetor.klik.ui.view;

import kotlin.Lazy;
import app.plot.AppSession;
import kotlin.LazyKt;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldevio.CompanyPolicy;
import com.lordetor.klik.ui.view.meldevio.Language;


import java.util.LinkedHashMap;

import extensions.ClickBinder;


import app.helper.MarketplaceRepository;




import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * meldeVio menu. Each entry opens its screen and then logs a tap event through the tracker.
 */
public final class MeldevioActivity extends BaseActivity {
    /**
     * Empty when nothing is stored; it is set in onCreate before any handler can run, and
     * LinkPropertyClick reads it.
     */
    public String cssUniqueKey;
    public final Lazy tracker;
    public final Lazy backButton;
    public final Lazy linkPropertyContainer;
    public final Lazy inviteUserContainer;
    public final Lazy messagesContainer;
    public final Lazy faqContainer;
    public final Lazy feedbackContainer;
    public final Lazy languageContainer;

    public MeldevioActivity() {
        super();
        // Resolution of the tracker is deferred through MeldevioTrackerProvider rather than done
        // at construction.
        this.tracker = DependencyLocator.lazy(new MeldevioTrackerProvider(this));
        // Each lookup runs findViewById once on first getValue and caches the result, so none may
        // be read before setContentView.
        this.backButton = LazyKt.lazy(new ViewLookup(this, R.id.icBack));
        this.linkPropertyContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerLinkProp));
        this.inviteUserContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerLinkUser));
        this.messagesContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerMessages));
        this.faqContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerFaq));
        this.feedbackContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerFeedback));
        this.languageContainer = LazyKt.lazy(new ViewLookup(this, R.id.containerLanguage));
        new LinkedHashMap();
    }

    @Override  // base.BaseActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldevio);
        this.getSharedPreferences("spUserSettings", 0);
        // A missing key and a stored null both end up as "", so LinkPropertyClick sees a single
        // empty value.
        String storedKey = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = storedKey == null ? "" : storedKey;
        Object value = this.backButton.getValue();
        ClickBinder.bindClick(((View)value), new BackClick());
        value = this.linkPropertyContainer.getValue();
        ClickBinder.bindClick(((View)value), new LinkPropertyClick());
        value = this.inviteUserContainer.getValue();
        ClickBinder.bindClick(((View)value), new InviteUserClick());
        value = this.messagesContainer.getValue();
        ClickBinder.bindClick(((View)value), new MessagesClick());
        value = this.faqContainer.getValue();
        ClickBinder.bindClick(((View)value), new FaqClick());
        value = this.feedbackContainer.getValue();
        ClickBinder.bindClick(((View)value), new FeedbackClick());
        value = this.languageContainer.getValue();
        ClickBinder.bindClick(((View)value), new LanguageClick());
    }

    /**
     * The tracker is resolved on the first call only; every entry handler reaches it here after
     * starting its screen.
     */
    public static final MarketplaceRepository getTracker(MeldevioActivity activity) {
        return (MarketplaceRepository) activity.tracker.getValue();
    }

    /**
     * Both the system back and the back icon come here, so both lead to MainActivity after
     * super.onBackPressed has finished this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        intent.setFlags(268533760);
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 2);
        this.startActivity(intent);
    }

    /**
     * Unlike the entry handlers, this one logs no event.
     */
    private final class BackClick extends Lambda implements Function1 {
        BackClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    /** Opens the add-property screen when no property is linked yet, the manage screen otherwise. */
    private final class LinkPropertyClick extends Lambda implements Function1 {
        LinkPropertyClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            // The add screen is chosen when the stored key equals "".
            Intent intent = AppSession.areEqual(activity.cssUniqueKey, "")
                    ? new Intent(activity, CSSAddPropertyActivity.class)
                    : new Intent(activity, CSSManagePropertyActivity.class);
            activity.startActivity(intent);
            // The LinkProperty label is logged whichever of the two screens opened.
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "LinkProperty", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }

    /** Shares the app download link. */
    private final class InviteUserClick extends Lambda implements Function1 {
        InviteUserClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            // Sends the link as plain text through a chooser, so the user picks the receiving app
            // each time.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "https://www.shop.example/downloadapp");
            activity.startActivity(Intent.createChooser(intent, "Share Link"));
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "InviteUser", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens MessageActivity and logs the Message label.
     */
    private final class MessagesClick extends Lambda implements Function1 {
        MessagesClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "Message", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens CompanyPolicy but logs the FAQ label, so the logged label differs from the screen
     * name.
     */
    private final class FaqClick extends Lambda implements Function1 {
        FaqClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, CompanyPolicy.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "FAQ", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens FeedbackActivity and logs it as CSSFeedBack.
     */
    private final class FeedbackClick extends Lambda implements Function1 {
        FeedbackClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "CSSFeedBack", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens Language and logs the Language label.
     */
    private final class LanguageClick extends Lambda implements Function1 {
        LanguageClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, Language.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "Language", "meldeVioProfile");
            return Unit.INSTANCE;
        }
    }
}
