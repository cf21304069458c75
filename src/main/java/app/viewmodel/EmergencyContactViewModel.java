/*
 * Bundles an emergency contact repository and a network helper with a LiveData of Resource-wrapped
 * emergency contact results. The constructor fixes all three. The LiveData is created without a
 * value, and this class never sets it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.EmergencyContactRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class EmergencyContactViewModel extends ViewModel {

    public final EmergencyContactRepo emergencyContactRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.EmergencyContactResult>> state;

    public EmergencyContactViewModel(EmergencyContactRepo emergencyContactRepo, NetworkHelper networkHelper) {
        this.emergencyContactRepo = emergencyContactRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }


}
