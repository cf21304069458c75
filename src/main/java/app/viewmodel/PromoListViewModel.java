/*
 * Keeps a promo list repository and a network helper alongside a LiveData of Resource-wrapped
 * promo list results. The LiveData is created without a value and is not set anywhere in this
 * class.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.PromoListRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class PromoListViewModel extends ViewModel {

    public final PromoListRepo promoListRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.PromoListResult>> state;

    public PromoListViewModel(PromoListRepo promoListRepo, NetworkHelper networkHelper) {
        this.promoListRepo = promoListRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

    }

}
