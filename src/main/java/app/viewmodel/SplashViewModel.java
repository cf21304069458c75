/*
 * Starts the splash screen's update check as soon as the view model exists. The constructor
 * assigns its fields and then launches SplashShouldUpdateCoroutine in viewModelScope, handing it
 * this view model.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.io.util.IoUtils;
import app.repo.RepoResult;
import app.repo.SplashRepository;
import util.NetworkHelper;
import app.util.Resource;

public final class SplashViewModel extends ViewModel {

    public final SplashRepository splashRepository;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.SplashResult>> state;

    public SplashViewModel(SplashRepository splashRepository, NetworkHelper networkHelper) {
        this.splashRepository = splashRepository;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

        // Kept last because the job receives this; launching earlier could expose a view model
        // whose state or repository is still unset.
        IoUtils.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> SplashShouldUpdateCoroutineKt.SplashShouldUpdateCoroutine(this, c));
    }

}
