/*
 * Handles a pick in the issue category dialog of FeedbackActivity: the chosen category text goes
 * into the issue field and is logged as a FeedbackIssue tap.
 */
package app.home;

import android.content.DialogInterface;

import com.lordetor.klik.ui.view.FeedbackActivity;

import app.helper.MarketplaceRepository;

public final class IssueCategoryClickListener implements DialogInterface.OnClickListener {
	public final FeedbackActivity activity;
	public final String[] issueCategories;

	public IssueCategoryClickListener(FeedbackActivity feedbackActivity, String[] categories) {
		this.activity = feedbackActivity;
		this.issueCategories = categories;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int which) {
		FeedbackActivity feedbackActivity = this.activity;
		String[] categories = this.issueCategories;
		// which indexes issueCategories, so the array must list its entries in the dialog's order;
		// an index past its end throws.
		feedbackActivity.getIssueCategoryView().setText(categories[which]);
		((MarketplaceRepository) feedbackActivity.analytics.getValue()).trackEvent("FeedbackIssue", "Tap", categories[which], "FeedBack");
	}
}
