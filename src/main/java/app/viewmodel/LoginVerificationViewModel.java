/*
 * Exposes login verification state and starts the request that sends a one-time code to verify a
 * phone number. sendOtpVerifyPhoneNo launches the SendOtpVerifyPhoneNoCoroutine job with a fixed
 * endpoint and the caller's request. The job is handed this view model, so it can reach the
 * repository, the network helper and the state LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest;
import app.io.util.IoUtils;
import app.repo.LoginVerificationRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class LoginVerificationViewModel extends ViewModel {

    public final LoginVerificationRepo loginVerificationRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.LoginVerificationResult>> state;

    public LoginVerificationViewModel(LoginVerificationRepo loginVerificationRepo, NetworkHelper networkHelper) {
        this.loginVerificationRepo = loginVerificationRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }

    public final void sendOtpVerifyPhoneNo(SendOTPVerifyPhoneNoRequest sendOTPVerifyPhoneNoRequest) {
        // Returns at once, and the request runs in viewModelScope, which is cancelled when the
        // view model is cleared, so an unfinished request stops with it.
        IoUtils.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> SendOtpVerifyPhoneNoCoroutineKt.SendOtpVerifyPhoneNoCoroutine(this, "https://api.backend.example/mainapi-core/api/App/SendOTPVerifyPhoneNo", sendOTPVerifyPhoneNoRequest, c));
    }
}
