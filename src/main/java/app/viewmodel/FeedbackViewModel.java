/*
 * Gives the view layer a feedback repository, a network helper and a LiveData of Resource-wrapped
 * feedback results. All three are fixed at construction, and nothing in this class writes to the
 * LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.FeedbackRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class FeedbackViewModel extends ViewModel {

    public final FeedbackRepo feedbackRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.FeedbackResult>> state;

    public FeedbackViewModel(FeedbackRepo feedbackRepo, NetworkHelper networkHelper) {
        this.feedbackRepo = feedbackRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }

}
