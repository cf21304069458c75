/*
 * Pairs a payment repository with a network helper and a LiveData of Resource-wrapped payment
 * results. All three are set once in the constructor, and the LiveData starts with no value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.PaymentRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class PaymentViewModel extends ViewModel {

    public final PaymentRepo paymentRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.PaymentResult>> state;

    public PaymentViewModel(PaymentRepo paymentRepo, NetworkHelper networkHelper) {
        this.paymentRepo = paymentRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }
}
