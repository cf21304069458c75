/*
 * Fills a swipeable RecyclerView with one card per CodeHolder. Each card shows the fixed title and
 * the year label joined to the item's code. Tapping a card hands the adapter and that item to
 * CommitteeYearClickListener, which opens the year screen. Each new adapter sets its title and
 * label text and replaces the static AppSession helper shared by all instances.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class CommitteeBoardAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public static AppSession helper;
    /**
     * Rows are read from this list by position, and getItemCount returns its size.
     */
    public ArrayList<CodeHolder> items;
    public String title;
    public String yearLabel;

    /**
     * Caches the year, board and card views that onBindViewHolder fills for each row.
     */
    public static final class CommitteeBoardViewHolder extends RecyclerView.ViewHolder {
        public TextView boardText;
        public CardView cardView;
        public TextView yearText;

        public CommitteeBoardViewHolder(View view) {
            super(view);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeCommittee);
            this.yearText = (TextView) view.findViewById(R.id.tvYear);
            this.boardText = (TextView) view.findViewById(R.id.tvCommitteeBoard);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    /**
     * Names the SwipeLayout inside the row layout so the swipe library's item manager can track
     * each row's open or closed state.
     */
    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeCommittee;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_committee_adapter, viewGroup, false);
        return new CommitteeBoardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommitteeBoardViewHolder committeeBoardViewHolder = (CommitteeBoardViewHolder) viewHolder;
        CodeHolder codeHolder = this.items.get(position);
        committeeBoardViewHolder.boardText.setText(this.title);
        TextView textView = committeeBoardViewHolder.yearText;
        StringBuilder sb = new StringBuilder();
        // No separator is added, so the label runs straight into codeHolder.code.
        sb.append(this.yearLabel);
        // With yearLabel "Year" and code "2021", the text reads "Year2021".
        textView.setText(sb.append(codeHolder.code).toString());
        // A new listener is attached on every bind, so a recycled card always opens the item now
        // bound at its position.
        committeeBoardViewHolder.cardView.setOnClickListener(new CommitteeYearClickListener(this, codeHolder));
        // Lets the swipe item manager restore this row's open or closed state when the holder is
        // reused.
        mItemManger.bindView(committeeBoardViewHolder.itemView, position);
    }

    public CommitteeBoardAdapter(ArrayList<CodeHolder> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
        helper = new AppSession();
        this.title = "Committee Board";
        this.yearLabel = "Year";
    }
}
