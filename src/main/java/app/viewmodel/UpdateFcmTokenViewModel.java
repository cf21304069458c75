/*
 * Sends the device's Firebase Cloud Messaging token to the backend. updateFcmToken builds an
 * UpdateFcmTokenCoroutine from this view model, a fixed endpoint and the caller's request, then
 * runs it in viewModelScope. The state LiveData starts empty.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;
import app.io.util.IoUtils;
import app.repo.RepoResult;
import app.repo.UpdateFCMTokenRepo;
import util.NetworkHelper;
import app.util.Resource;

public final class UpdateFcmTokenViewModel extends ViewModel {

    public final UpdateFCMTokenRepo updateFcmTokenRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.UpdateFCMTokenResult>> state;

    public UpdateFcmTokenViewModel(UpdateFCMTokenRepo updateFCMTokenRepo, NetworkHelper networkHelper) {
        this.updateFcmTokenRepo = updateFCMTokenRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }

    public final void updateFcmToken(UpdateFCMTokenRequest updateFCMTokenRequest) {
        // A new coroutine object is built on every call and invoked with the continuation the
        // launcher supplies. Two calls therefore start two separate requests.
        IoUtils.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new UpdateFcmTokenCoroutine(this, "https://api.backend.example/mainapi-core/api/EcomUser/UpdateFCMToken2", updateFCMTokenRequest).invoke(c));
    }
}
