/*
 * Lists projects as swipeable cards showing the project name. A tap hands the row to
 * AddPropertyClickListener, which uses this adapter's context and replaces its extras Bundle
 * before opening AddProperty. Constructing the adapter also replaces the static sharedState
 * AppSession.
 */
package app.meldevio;

import android.view.LayoutInflater;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;


import java.util.ArrayList;

public final class ProjectListAdapter2 extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<ProjectItem> items;
   public Context context;
   /**
    * Static, so each new adapter overwrites the value for all instances.
    */
   public static AppSession sharedState;
   /**
    * Replaced with a new Bundle on each card tap; it holds the extras of the most recent launch.
    */
   public Bundle extras;

   public ProjectListAdapter2(ArrayList<ProjectItem> items, Context context) {
      this.items   = items;
      this.context = context;
      sharedState = new AppSession();
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      return R.id.swipeProjectList;
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_add_property_project_list_adapter, parent, false);
      return new ProjectViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ProjectViewHolder holder = (ProjectViewHolder) viewHolder;
      ProjectItem item = items.get(position);

      holder.nameView.setText(item.projectName);
      // A new listener per bind captures this row's item, so a recycled card launches with the
      // project it now shows.
      holder.cardView.setOnClickListener(new AddPropertyClickListener(this, item));
      // Registers the row with the swipe item manager after its views are bound.
      mItemManger.bindView(holder.itemView, position);
   }

   /**
    * A non-static inner class, so each holder keeps a reference to its adapter, unlike the static
    * holders in the other adapters.
    */
   public final class ProjectViewHolder extends RecyclerView.ViewHolder {
      public TextView nameView;
      public CardView cardView;

      public ProjectViewHolder(View view) {
         super(view);
         SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(com.lordetor.klik.android.R.id.swipeProjectList);
         // findViewById's generic return type lets these assignments compile without casts; the
         // types must still match the layout.
         nameView  = view.findViewById(com.lordetor.klik.android.R.id.tvProjectList);
         cardView  = view.findViewById(com.lordetor.klik.android.R.id.card_view);
      }
   }
}
