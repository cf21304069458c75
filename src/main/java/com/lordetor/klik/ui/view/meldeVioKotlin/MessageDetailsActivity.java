package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.LazyHelper;
import com.lordetor.klik.android.R;

import e.e_2;

import java.util.Locale;

import na.h_2;

import p1.m_2;

import app.ui.callbacks.ActionDialogClickListener;
import app.ui.callbacks.MessageDetailsPdfClickListener;
import app.ui.callbacks.MessageDetailsProgressCallback;

import app.viewmodel.MessageViewModel;

import account.ActivityClickListener;
import account.ViewClickListener;

import xa.i_2;

import z.f_2;

import app.plot.AppSession;

import app.klik.callbacks.DispatchCallback;

import settings.AppSettingsClickListener;

public final class MessageDetailsActivity extends e_2 {
    public static final int zeroValue = 0;
    public final na.d_2 viewModel$delegate;

    public String server_Url;

    public MessageDetailsActivity() {
        // The loader holds this activity as the owner of its MessageViewModel.
        this.viewModel$delegate = LazyHelper.lazyOf(new MessageDetailsActivity$ViewModelLoader(this));

        // Each finder calls findViewById on this activity and casts to the expected widget type; a
        // wrong type in the layout fails with ClassCastException.
        final class ToolbarFinder extends i_2 implements wa.a_2 {
            ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (MaterialToolbar) MessageDetailsActivity.this.findViewById(R.id.toolbar);
            }
        }
        this.toolbar$delegate = new h_2<>(new ToolbarFinder());

        final class ToolbarTitleFinder extends i_2 implements wa.a_2 {
            ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.toolbarTitle);
            }
        }
        this.toolbarTitle$delegate = new h_2<>(new ToolbarTitleFinder());

        final class BackButtonFinder extends i_2 implements wa.a_2 {
            BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ImageButton) MessageDetailsActivity.this.findViewById(R.id.icBack);
            }
        }
        this.backButton$delegate = new h_2<>(new BackButtonFinder());

        final class LoadingImageFinder extends i_2 implements wa.a_2 {
            LoadingImageFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ProgressBar) MessageDetailsActivity.this.findViewById(R.id.pbLoadingImage);
            }
        }
        this.loadingImage$delegate = new h_2<>(new LoadingImageFinder());

        final class ImageViewFinder extends i_2 implements wa.a_2 {
            ImageViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ImageView) MessageDetailsActivity.this.findViewById(R.id.imgImage);
            }
        }
        this.imageView$delegate = new h_2<>(new ImageViewFinder());

        final class HeadingViewFinder extends i_2 implements wa.a_2 {
            HeadingViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvHeading);
            }
        }
        this.headingView$delegate = new h_2<>(new HeadingViewFinder());

        final class DatePostViewFinder extends i_2 implements wa.a_2 {
            DatePostViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvDatepost);
            }
        }
        this.datePostView$delegate = new h_2<>(new DatePostViewFinder());

        final class ContentViewFinder extends i_2 implements wa.a_2 {
            ContentViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvContent);
            }
        }
        this.contentView$delegate = new h_2<>(new ContentViewFinder());

        final class ShowMoreLessLayoutFinder extends i_2 implements wa.a_2 {
            ShowMoreLessLayoutFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ConstraintLayout) MessageDetailsActivity.this.findViewById(R.id.clShowMoreLess);
            }
        }
        this.showMoreLessLayout$delegate = new h_2<>(new ShowMoreLessLayoutFinder());

        final class ShowMoreViewFinder extends i_2 implements wa.a_2 {
            ShowMoreViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvShowMore);
            }
        }
        this.showMoreView$delegate = new h_2<>(new ShowMoreViewFinder());

        final class ShowLessViewFinder extends i_2 implements wa.a_2 {
            ShowLessViewFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvShowLess);
            }
        }
        this.showLessView$delegate = new h_2<>(new ShowLessViewFinder());

        final class PdfButtonFinder extends i_2 implements wa.a_2 {
            PdfButtonFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (Button) MessageDetailsActivity.this.findViewById(R.id.btnPdf);
            }
        }
        this.pdfButton$delegate = new h_2<>(new PdfButtonFinder());
    }

    public final h_2 toolbar$delegate;
    public final h_2 toolbarTitle$delegate;
    public final h_2 backButton$delegate;
    public final h_2 loadingImage$delegate;
    public final h_2 imageView$delegate;
    public final h_2 headingView$delegate;
    public final h_2 datePostView$delegate;
    public final h_2 contentView$delegate;
    public final h_2 showMoreLessLayout$delegate;
    public final h_2 showMoreView$delegate;
    public final h_2 showLessView$delegate;
    public final h_2 pdfButton$delegate;

    public final android.widget.Button getPdfButton() {
        return (android.widget.Button) this.pdfButton$delegate.getValue();
    }

    public final android.widget.ImageView getImageView() {
        return (android.widget.ImageView) this.imageView$delegate.getValue();
    }

    public final android.widget.TextView getToolbarTitle() {
        return (android.widget.TextView) this.toolbarTitle$delegate.getValue();
    }

    public final android.widget.TextView getContentView() {
        return (android.widget.TextView) this.contentView$delegate.getValue();
    }

    public final android.widget.TextView getShowLessView() {
        return (android.widget.TextView) this.showLessView$delegate.getValue();
    }

    public final android.widget.TextView getShowMoreView() {
        return (android.widget.TextView) this.showMoreView$delegate.getValue();
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views resolved through the finder delegates can only be found after this layout is set,
        // so nothing may read them before this line.
        this.setContentView(R.layout.activity_message_details_kotlin);
        android.graphics.Typeface poppinsFont = f_2.a(this, R.font.poppins);
        this.getToolbarTitle().setTypeface(poppinsFont);
        this.getToolbarTitle().setText((java.lang.CharSequence) "Message");
        android.widget.TextView titleView = this.getToolbarTitle();
        Object colorHelper = y.a_2.a;
        titleView.setTextColor(y.a_2.d_2.a(this, R.color.default_text_color));
        this.P((MaterialToolbar) this.toolbar$delegate.getValue());
        // With no stored server URL the request in onResume goes to the bare path with no host.
        String serverUrl = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        // Stored as "" rather than null so the URL built in onResume never starts with the text
        // "null".
        this.server_Url = serverUrl == null ? "" : serverUrl;
        getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        ((android.widget.ImageButton) this.backButton$delegate.getValue()).setOnClickListener(new AppSettingsClickListener(this, 3));
        this.getShowMoreView().setOnClickListener(new ViewClickListener(this, 6));
        this.getShowLessView().setOnClickListener(new ActivityClickListener(this, 4));
        String imageFile = getIntent().getStringExtra("imagefile");
        String headingMessage = getIntent().getStringExtra("heading");
        String datePost = getIntent().getStringExtra("datepost");
        String content = getIntent().getStringExtra("content");
        String pdfUrl = getIntent().getStringExtra("pdfurl");
        // The image view and its progress bar are both set to GONE (8), so no spinner is left
        // showing for an image that is never requested.
        if (db.h_2.M(imageFile, "", false)) {
            this.getImageView().setVisibility(8);
            ((ProgressBar) this.loadingImage$delegate.getValue()).setVisibility(8);
        } else {
            // 0 is View.VISIBLE; the progress callback below receives the load result for this
            // request.
            this.getImageView().setVisibility(0);
            k_2 requestManager = b_2.f(this);
            // Locale.ROOT keeps the lowercase result the same on every device language.
            String lowerCaseImageFile = imageFile.toLowerCase(Locale.ROOT);
            ((com.bumptech.glide.j_2) requestManager.p(lowerCaseImageFile).e(m_2.c)).B(new MessageDetailsProgressCallback(this)).A(this.getImageView());
            // The click handler receives the stored value as given, not the lowercased string used
            // for loading.
            this.getImageView().setOnClickListener(new ActionDialogClickListener(this, imageFile, 2));
        }

        ((TextView) this.headingView$delegate.getValue()).setText((java.lang.CharSequence) headingMessage);
        ((TextView) this.datePostView$delegate.getValue()).setText((java.lang.CharSequence) datePost);
        // A null extra is shown as empty text, so its length is 0 and the toggle below stays
        // hidden.
        this.getContentView().setText((java.lang.CharSequence) content);
        // Content shorter than 410 characters hides the show more/less row; 410 or more shows it.
        if (this.getContentView().length() < 410 )
            ((ConstraintLayout) this.showMoreLessLayout$delegate.getValue()).setVisibility(8);
        else
            ((ConstraintLayout) this.showMoreLessLayout$delegate.getValue()).setVisibility(0);
        // Without a PDF value the button is GONE and gets no click listener.
        if (db.h_2.M(pdfUrl, "", false)) {
            this.getPdfButton().setVisibility(8);
        } else {
            this.getPdfButton().setVisibility(0);
            // The heading is passed along with the PDF value to the click handler.
            this.getPdfButton().setOnClickListener(new MessageDetailsPdfClickListener(this, pdfUrl, headingMessage));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the flag follows this message's "userread" extra each time the
        // screen returns. The flag is TRUE only when the extra equals "False".
        AppSession.userRead = AppSession.isEqual(getIntent().getStringExtra("userread"), "False") ? Boolean.TRUE : Boolean.FALSE;
        // A missing extra is passed on as null.
        String notificationId = getIntent().getStringExtra("notificationid");
        ((MessageViewModel) this.viewModel$delegate.getValue()).getMessageReadByIdList(this.server_Url + "/cssmainapi-core/api/eComNotification/UpdateNotificationByID", notificationId);
        ((MessageViewModel) this.viewModel$delegate.getValue()).messageLiveData.d(this, new DispatchCallback(this, 19));
    }
}
