/*
 * Swipeable list adapter that shows one title per project. On a card tap it hands the project and
 * the adapter to LaunchMainClickListener. The constructor keeps the caller's list by reference.
 */
package app.meldevio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import app.plot.AppSession;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class ProjectListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public Context context;
   public ArrayList<ProjectItem> projects;
   public Bundle savedState;
   /**
    * This field is static and is replaced with a new AppSession by each constructor call. Building
    * another ProjectListAdapter therefore swaps the session that every instance sees.
    */
   public static AppSession projectStore;

   @Override
   public final int getItemCount() {
      return this.projects.size();
   }

   @Override
   public final int getSwipeLayoutResourceId(int position) {
      // Every position uses the same swipe layout id, R.id.swipeProjectList.
      return R.id.swipeProjectList;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_e_community_project_list_adapter, parent, false);
      return new ProjectListAdapter.ProjectViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ProjectListAdapter.ProjectViewHolder projectHolder = (ProjectListAdapter.ProjectViewHolder)holder;
      ProjectItem project = this.projects.get(position);
      TextView titleView = projectHolder.titleView;
      String title = project.title;
      titleView.setText(title);
      // A new listener is made on each bind, so it always carries the project now at this
      // position, even though holders are recycled.
      projectHolder.cardView.setOnClickListener(new LaunchMainClickListener(this, project));
      // Lets the inherited swipe item manager track this row's swipe state by position.
      mItemManger.bindView(projectHolder.itemView, position);
   }

   public ProjectListAdapter(ArrayList<ProjectItem> projects, Context context) {
      this.projects = projects;
      this.context = context;
      projectStore = new AppSession();
   }

   public static final class ProjectViewHolder extends RecyclerView.ViewHolder {
      public CardView cardView;
      public TextView titleView;

      /**
       * Finds the title text and the card once per holder, so binding needs no lookups.
       */
      public ProjectViewHolder(View view) {
         super(view);
         SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(R.id.swipeProjectList);
         int viewId = R.id.tvProjectList;
         TextView title = (TextView)view.findViewById(viewId);
         this.titleView = title;
         int cardId = R.id.card_view;
         CardView card = (CardView)view.findViewById(cardId);
         this.cardView = card;
      }
   }
}
