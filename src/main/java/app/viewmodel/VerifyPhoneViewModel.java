/*
 * Declares a view model built from a login verification repository and a network helper, with no
 * fields or methods of its own.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.LoginVerificationRepo;
import util.NetworkHelper;

public final class VerifyPhoneViewModel extends ViewModel {

    public VerifyPhoneViewModel(LoginVerificationRepo verifyPhoneRepository, NetworkHelper networkHelper) {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
