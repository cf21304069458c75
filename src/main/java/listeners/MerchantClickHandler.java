package listeners;

import android.view.View;

import adapters.CategoryMenuAdapter;

import com.lordetor.klik.data.model.GetCategoryResponse;

/**
 * A merchant tap in the category sheet: hands the merchant's navigation type and redirect URL to
 * the adapter's onMerchantClick.
 */
public final class MerchantClickHandler implements View.OnClickListener {
    public final GetCategoryResponse.Merchants merchant;
    public final CategoryMenuAdapter adapter;
    public final int kind;

    public MerchantClickHandler(GetCategoryResponse.Merchants merchant, CategoryMenuAdapter adapter, int kind) {
        this.merchant = merchant;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.onMerchantClick.invoke(merchant.getNavigationTypeMerchants(), merchant.getRedirectURL());
    }
}
