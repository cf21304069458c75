package app.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.History;
import com.lordetor.klik.data.model.StatementResponse;

import java.util.List;

import adapters.HistoryAdapter;
import adapters.MonthAdapter;
import app.repo.RepoResult;
import app.ui.callbacks.BankInSlipHistoryFragment;
import app.ui.callbacks.StatementFragment;
import status.ResourceStatus;
import util.Resource;

/**
 * Shared observer of the screens' results; {@code kind} selects the screen. Status codes come from
 * ResourceStatus.code: 0 carries data, 1 an error, 2 loading.
 */
public final class ResultObserver implements Observer {

    public final int kind;

    public final Object target;

    public ResultObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        final Resource resource = (Resource) value;
        final int status = ResourceStatus.code(resource.status);
        switch (kind) {
            case 15: {
                // Bank-in slip history: the history list, or the no-slip text when there is none.
                final BankInSlipHistoryFragment fragment = (BankInSlipHistoryFragment) target;
                if (status == 2) {
                    fragment.pbLoading.setVisibility(View.VISIBLE);
                    fragment.tvNoSlip.setVisibility(View.GONE);
                    fragment.rvHistory.setVisibility(View.GONE);
                    return;
                }
                final RepoResult.BankInSlipResult result = (RepoResult.BankInSlipResult) resource.data;
                final BankInSlipViewResponse view = result == null ? null : result.bankInSlipView;
                final List<History> history = view == null ? null : view.getHistory();
                if (status != 0 || history == null || history.isEmpty()) {
                    fragment.showNoSlipState();
                    return;
                }
                fragment.rvHistory.setVisibility(View.VISIBLE);
                fragment.tvNoSlip.setVisibility(View.GONE);
                fragment.pbLoading.setVisibility(View.GONE);
                fragment.rvHistory.setAdapter(new HistoryAdapter(fragment.requireContext(), history));
                fragment.rvHistory.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));
                fragment.rvHistory.setNestedScrollingEnabled(false);
                return;
            }
            case 23: {
                // Account statement: one row per month with its items.
                final StatementFragment fragment = (StatementFragment) target;
                if (status == 2) {
                    fragment.pbLoading.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.pbLoading.setVisibility(View.GONE);
                if (status == 1) {
                    Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                final RepoResult.StatementResult result = (RepoResult.StatementResult) resource.data;
                final StatementResponse statement = result == null ? null : result.statement;
                if (statement == null) {
                    return;
                }
                fragment.rvStatement.setAdapter(new MonthAdapter(fragment.requireContext(), statement.getMonths()));
                fragment.rvStatement.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));
                fragment.showStatementList();
                return;
            }
            default:
                break;
        }
    }
}
