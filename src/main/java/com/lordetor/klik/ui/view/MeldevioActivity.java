package com.lordetor.klik.ui.view;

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

import core.LazyValue;

import java.util.LinkedHashMap;

import listener.ClickBinder;

import na.d_2;
import na.k_2;

import repository.MarketplaceRepository;

import startup.AppInitializer;

import app.plot.AppSession;

import wa.l;

import xa.i_2;

/**
 * meldeVio menu. Each entry opens its screen and then logs a tap event through the tracker.
 */
public final class MeldevioActivity extends BaseActivity {
    public String cssUniqueKey;
    public final d_2 tracker;
    public final LazyValue backButton;
    public final LazyValue linkPropertyContainer;
    public final LazyValue inviteUserContainer;
    public final LazyValue messagesContainer;
    public final LazyValue faqContainer;
    public final LazyValue feedbackContainer;
    public final LazyValue languageContainer;

    public MeldevioActivity() {
        super();
        // Resolution of the tracker is deferred through MeldevioTrackerProvider rather than done
        // at construction.
        this.tracker = DependencyLocator.lazy(new MeldevioTrackerProvider(this));
        this.backButton = new LazyValue(new ViewLookup(this, R.id.icBack));
        this.linkPropertyContainer = new LazyValue(new ViewLookup(this, R.id.containerLinkProp));
        this.inviteUserContainer = new LazyValue(new ViewLookup(this, R.id.containerLinkUser));
        this.messagesContainer = new LazyValue(new ViewLookup(this, R.id.containerMessages));
        this.faqContainer = new LazyValue(new ViewLookup(this, R.id.containerFaq));
        this.feedbackContainer = new LazyValue(new ViewLookup(this, R.id.containerFeedback));
        this.languageContainer = new LazyValue(new ViewLookup(this, R.id.containerLanguage));
        new LinkedHashMap();
    }

    @Override  // base.BaseActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldevio);
        AppInitializer.init();
        this.getSharedPreferences("spUserSettings", 0);
        // Read once per onCreate. A missing key is stored as "" so later comparisons never see
        // null.
        String storedKey = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = storedKey == null ? "" : storedKey;
        // Every container is bound after setContentView, since the lookups return null before the
        // layout exists.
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
     * Static accessor so the click classes can reach the lazily resolved tracker.
     */
    public static final MarketplaceRepository getTracker(MeldevioActivity activity) {
        return (MarketplaceRepository) activity.tracker.getValue();
    }

    @Override
    public final void onBackPressed() {
        // super runs first and closes this screen; then MainActivity is started with the fragment
        // extra.
        super.onBackPressed();
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        // setFlags replaces any flags on this new intent with exactly this value.
        intent.setFlags(268533760);
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 2);
        this.startActivity(intent);
    }

    private final class BackClick extends i_2 implements l {
        BackClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            // Routing through onBackPressed makes the on-screen back button behave the same as the
            // system back key.
            MeldevioActivity.this.onBackPressed();
            return k_2.a;
        }
    }

    /** Opens the add-property screen when no property is linked yet, the manage screen otherwise. */
    private final class LinkPropertyClick extends i_2 implements l {
        LinkPropertyClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            // A missing stored key was turned into "" in onCreate, so it takes the add-property
            // path.
            Intent intent = AppSession.areEqual(activity.cssUniqueKey, "")
                    ? new Intent(activity, CSSAddPropertyActivity.class)
                    : new Intent(activity, CSSManagePropertyActivity.class);
            activity.startActivity(intent);
            // Each handler starts its screen before logging the event. The log call does not gate
            // navigation.
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "LinkProperty", "meldeVioProfile");
            return k_2.a;
        }
    }

    /** Shares the app download link. */
    private final class InviteUserClick extends i_2 implements l {
        InviteUserClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "https://www.shop.example/downloadapp");
            // The chooser lets the user pick any app that accepts plain-text sends.
            activity.startActivity(Intent.createChooser(intent, "Share Link"));
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "InviteUser", "meldeVioProfile");
            return k_2.a;
        }
    }

    private final class MessagesClick extends i_2 implements l {
        MessagesClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "Message", "meldeVioProfile");
            return k_2.a;
        }
    }

    private final class FaqClick extends i_2 implements l {
        FaqClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, CompanyPolicy.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "FAQ", "meldeVioProfile");
            return k_2.a;
        }
    }

    private final class FeedbackClick extends i_2 implements l {
        FeedbackClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "CSSFeedBack", "meldeVioProfile");
            return k_2.a;
        }
    }

    private final class LanguageClick extends i_2 implements l {
        LanguageClick() {
            super(1);
        }

        @Override
        public final Object k(Object view) {
            MeldevioActivity activity = MeldevioActivity.this;
            Intent intent = new Intent(activity, Language.class);
            activity.startActivity(intent);
            getTracker(activity).trackEvent("meldeVioOption", "Tap", "Language", "meldeVioProfile");
            return k_2.a;
        }
    }
}
