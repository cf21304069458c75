package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import repo.VerifyPhoneRepository;
import util.NetworkHelper;

/**
 * Phone verification view model. It exposes no fields or state of its own.
 */
public final class VerifyPhoneViewModel extends ViewModel {

    public VerifyPhoneViewModel(VerifyPhoneRepository verifyPhoneRepository, NetworkHelper networkHelper) {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
