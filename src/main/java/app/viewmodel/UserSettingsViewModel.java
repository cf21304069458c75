/*
 * Serves the user settings screen with a settings repository, a sign-in repository and a network
 * helper. Construction immediately launches the getUserApi job with this view model.
 * getUserProfile launches a second job with a caller-given URL and request. Both run in
 * viewModelScope and return nothing directly.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.io.util.IoUtils;
import com.lordetor.klik.data.model.UserProfileRequest;
import app.repo.FirebaseRepo;
import app.repo.RepoResult;
import app.repo.UserSettingsRepo;
import util.NetworkHelper;
import app.util.Resource;

public final class UserSettingsViewModel extends ViewModel {

    public final UserSettingsRepo userSettingsRepo;
    public final FirebaseRepo firebaseRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.UserSettingsResult>> state;

    public UserSettingsViewModel(UserSettingsRepo userSettingsRepo, FirebaseRepo firebaseRepo, NetworkHelper networkHelper) {
        this.userSettingsRepo = userSettingsRepo;
        this.firebaseRepo = firebaseRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

        // Placed after every field is assigned, because the job is handed this; moving it up would
        // give the job a partly built view model.
        IoUtils.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> GetUserApiCoroutineKt.getUserApi(this, c));
    }

    /** Starts getUserProfile (GetUserProfileCoroutine.kt) in this view model's scope. */
    public final void getUserProfile(String meldevioUrl, UserProfileRequest request) {
        IoUtils.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> GetUserProfileCoroutineKt.getUserProfile(this, meldevioUrl, request, c));
    }
}
