/*
 * Holds the telco selection repository, a network helper, and a state LiveData of Resource-wrapped
 * telco selection results. It also keeps a replaceable list of product responses. The two int
 * constants name payment kinds by number.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.repo.RepoResult;
import app.repo.SelectTelcoListRepo;
import util.NetworkHelper;
import app.util.Resource;

public final class SelectTelcoViewModel extends ViewModel {
    /** The payment types of SelectTelcoActivity.Payment (app.home.PaymentTypeKt): top-up and bills. */
    public static final int RELOAD_BALANCE = 1;
    public static final int BILL_PAYMENTS = 2;

    public final SelectTelcoListRepo selectTelcoListRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.SelectTelcoResult>> state;

    /**
     * Public and non-final, so other code can replace the whole list. It starts as Kotlin's shared
     * empty list, which is read-only, so assign a new list rather than adding to this one.
     */
    public List<GetToopProductsResponse> telcoProducts;

    public SelectTelcoViewModel(SelectTelcoListRepo selectTelcoListRepo, NetworkHelper networkHelper) {
        this.selectTelcoListRepo = selectTelcoListRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();
        this.telcoProducts = CollectionsKt.emptyList();
    }

}
