package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import collections.EmptyList;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import java.util.List;
import app.repo.RepoResult;
import app.repo.SelectTelcoListRepo;
import util.NetworkHelper;
import util.Resource;

/**
 * Telco selection screen state, plus the product list loaded for it.
 */
public final class SelectTelcoViewModel extends ViewModel {
    public final SelectTelcoListRepo selectTelcoListRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.SelectTelcoResult>> state;

    public List<GetToopProductsResponse> telcoProducts;

    public SelectTelcoViewModel(SelectTelcoListRepo selectTelcoListRepo, NetworkHelper networkHelper) {
        this.selectTelcoListRepo = selectTelcoListRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
        // Starts as an empty list, so readers never see null before any products arrive.
        this.telcoProducts = EmptyList.INSTANCE;
    }

}
