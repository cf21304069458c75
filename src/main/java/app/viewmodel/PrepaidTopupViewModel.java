/*
 * Holds a prepaid top-up repository and a network helper. Its state LiveData carries
 * RepoResult.TelcoReloadResult values wrapped in Resource; it is created empty and is never
 * written here.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.PrepaidTopupRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class PrepaidTopupViewModel extends ViewModel {

    public final PrepaidTopupRepo prepaidTopupRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.TelcoReloadResult>> state;

    public PrepaidTopupViewModel(PrepaidTopupRepo prepaidTopupRepo, NetworkHelper networkHelper) {
        this.prepaidTopupRepo = prepaidTopupRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }

}
