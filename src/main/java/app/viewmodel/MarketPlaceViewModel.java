/*
 * Holds a marketplace repository and a network helper for the view layer, plus a LiveData of
 * Resource-wrapped marketplace results. The LiveData is created empty in the constructor, and no
 * method here posts to it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.repo.MarketPlaceRepository;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class MarketPlaceViewModel extends ViewModel {

    public final MarketPlaceRepository marketPlaceRepository;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.MarketplaceResult>> state;

    public MarketPlaceViewModel(MarketPlaceRepository marketPlaceRepository, NetworkHelper networkHelper) {
        this.marketPlaceRepository = marketPlaceRepository;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

    }

}
