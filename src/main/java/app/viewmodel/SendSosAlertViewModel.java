/*
 * Holds an SOS alert repository and a network helper, plus a LiveData of Resource-wrapped SOS
 * alert results. The LiveData is created empty in the constructor, and this class never posts to
 * it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.RepoResult;
import app.repo.SendSOSAlertRepo;
import util.NetworkHelper;
import app.util.Resource;

public final class SendSosAlertViewModel extends ViewModel {

    public final SendSOSAlertRepo sendSOSAlertRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.SendSOSAlertResult>> state;

    public SendSosAlertViewModel(SendSOSAlertRepo sendSOSAlertRepo, NetworkHelper networkHelper) {
        this.sendSOSAlertRepo = sendSOSAlertRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

    }

}
