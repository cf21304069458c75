/*
 * Holds a bill payment repository and a network helper for the view layer, along with a LiveData
 * of Resource-wrapped bill payment results. The LiveData starts with no value, and no method here
 * posts to it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.BillPaymentRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class BillPaymentViewModel extends ViewModel {

    public final BillPaymentRepo billPaymentRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.BillPaymentResult>> state;

    public BillPaymentViewModel(BillPaymentRepo billPaymentRepo, NetworkHelper networkHelper) {
        this.billPaymentRepo = billPaymentRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
    }

}
