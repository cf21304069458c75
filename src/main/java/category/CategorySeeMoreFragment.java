package category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetCategoryResponse;

import java.util.Arrays;
import java.util.List;

import adapters.CategoryMenuAdapter;
import adapters.CategoryTitlesAdapter;
import app.home.HomeFragment;
import app.home.NavigationTypeHandler;
import kotlin.Unit;

/**
 * The "View all" sheet of the home's category grid: category tabs on top (CategoryTitlesAdapter),
 * every category with its merchants below (CategoryMenuAdapter). A tab scrolls the list to its
 * category; a merchant closes the sheet and opens its screen as a tap on the home grid does.
 */
public final class CategorySeeMoreFragment extends BottomSheetDialogFragment {
    public List<GetCategoryResponse.Category> categories;

    public CategorySeeMoreFragment(List<GetCategoryResponse.Category> categories) {
        this.categories = categories;
        Bundle arguments = new Bundle();
        arguments.putString("categories", new Gson().toJson(categories));
        setArguments(arguments);
    }

    /** The sheet as the system re-creates it (after a rotation): onCreate takes the list back from its arguments. */
    public CategorySeeMoreFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (categories == null) {
            categories = Arrays.asList(new Gson().fromJson(requireArguments().getString("categories"), GetCategoryResponse.Category[].class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_see_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView titles = view.findViewById(R.id.rvCategoryTitles);
        RecyclerView menu = view.findViewById(R.id.rvCategoryMenu);
        menu.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        menu.setAdapter(new CategoryMenuAdapter(requireContext(), categories, (type, url) -> {
            HomeFragment home = findHome();
            dismiss();
            if (home != null) {
                new NavigationTypeHandler(home).invoke(type, url, categories);
            }
            return Unit.INSTANCE;
        }));
        titles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        titles.setAdapter(new CategoryTitlesAdapter(requireContext(), categories, position -> {
            menu.scrollToPosition(position);
            return Unit.INSTANCE;
        }));
    }

    private HomeFragment findHome() {
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            return (HomeFragment) parent;
        }
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }
}
