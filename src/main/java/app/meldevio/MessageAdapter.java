/*
 * Swipeable list adapter for messages. Each row shows the heading, content, department text, a
 * post date reformatted to day/month/year, and a read or unread icon loaded with Glide. The card
 * and the arrow image each get a click listener that carries the adapter and the message. The
 * constructor keeps the caller's list without copying it and sets the static preferences; after
 * changing that list, call initialize to redraw. The date fields on the adapter are overwritten on
 * every bind, so they only hold the last bound row's values.
 */
package app.meldevio;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MessageAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public String heading;
   public String dateText;
   public Date date;
   public Context context;
   public ArrayList<MessageItem> items;
   public SimpleDateFormat dateFormat;
   /**
    * This field is static, so all adapter instances share it. Each constructor call replaces it
    * with the "spUserSettings" preferences in private mode (0).
    */
   public static SharedPreferences preferences;

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getSwipeLayoutResourceId(int position) {
      // Every position uses the same id, so each row's swipe layout is found under
      // R.id.swipeNotification.
      return R.id.swipeNotification;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cssaccountmessages_adapter, parent, false);
      return new MessageAdapter.MessageViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MessageAdapter.MessageViewHolder messageHolder = (MessageAdapter.MessageViewHolder)holder;
      MessageItem message = this.items.get(position);
      SharedPreferences settings = preferences;
      String text = settings.getString("Serverurl", "");
      SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
      this.dateFormat = displayFormat;
      text = message.datePost;
      this.heading = text;

      // The post date is parsed with a 12-hour hh field and an a marker in the default locale, so
      // text without a matching AM/PM marker fails to parse.
      try {
         SimpleDateFormat postFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
         Date parsed = postFormat.parse(this.heading);
         this.date = parsed;
      } catch (ParseException e) {
         this.date = null;
         e.printStackTrace();
      }

      SimpleDateFormat format = this.dateFormat;
      text = this.date != null ? format.format(this.date) : this.heading;
      this.dateText = text;
      text = message.heading;
      messageHolder.headingView.setText(text);
      text = message.content;
      messageHolder.contentView.setText(text);
      text = this.dateText;
      messageHolder.datePostView.setText(text);
      text = message.deptDscp;
      messageHolder.deptDscpView.setText(text);
      text = message.userRead;
      // Only the exact text "True" counts as read; "true" or any other value shows the unread
      // icon. userRead must not be null, because equals is called on it.
      boolean read = text.equals("True");
      if(read) {
         RequestManager readManager = Glide.with(this.context);
         Integer readIcon = Integer.valueOf(R.drawable.baseline_drafts_24);
         readManager.load(readIcon).into(messageHolder.markUnreadView);
      } else {
         RequestManager unreadManager = Glide.with(this.context);
         Integer unreadIcon = Integer.valueOf(R.drawable.baseline_markunread_24);
         unreadManager.load(unreadIcon).into(messageHolder.markUnreadView);
      }

      CardView card = messageHolder.cardView;
      // Card taps and arrow taps get separate listener objects built from the same adapter and
      // message.
      NotificationDetailsClickListener cardListener = new NotificationDetailsClickListener(this, message);
      card.setOnClickListener(cardListener);
      ImageView next = messageHolder.nextView;
      MessageDetailsClickListener nextListener = new MessageDetailsClickListener(this, message);
      next.setOnClickListener(nextListener);
      // Lets the inherited swipe item manager track this row's swipe state by position.
      mItemManger.bindView(messageHolder.itemView, position);
   }

   /**
    * Call this after adding to or removing from the shared items list; it redraws every row.
    */
   public final void initialize() {
      notifyDataSetChanged();
   }

   public MessageAdapter(Context context, ArrayList<MessageItem> items) {
      this.context = context;
      this.items = items;
      preferences = context.getSharedPreferences("spUserSettings", 0);
   }

   /**
    * Looks up each row view once by id, so binding needs no more searches.
    */
   public static final class MessageViewHolder extends RecyclerView.ViewHolder {
      public CardView cardView;
      public TextView contentView;
      public TextView datePostView;
      public TextView deptDscpView;
      public TextView headingView;
      public ImageView markUnreadView;
      public ImageView nextView;

      public MessageViewHolder(View view) {
         super(view);
         LinearLayout bottomWrapper = (LinearLayout)view.findViewById(R.id.bottom_wraper);
         SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(R.id.swipeNotification);
         int viewId = R.id.tvHeading;
         TextView headingText = (TextView)view.findViewById(viewId);
         this.headingView = headingText;
         viewId = R.id.tvContent;
         TextView contentText = (TextView)view.findViewById(viewId);
         this.contentView = contentText;
         viewId = R.id.ivMarkUnread;
         ImageView markUnreadImage = (ImageView)view.findViewById(viewId);
         this.markUnreadView = markUnreadImage;
         viewId = R.id.ivNext;
         ImageView nextImage = (ImageView)view.findViewById(viewId);
         this.nextView = nextImage;
         viewId = R.id.tvDeptDscp;
         TextView deptDscpText = (TextView)view.findViewById(viewId);
         this.deptDscpView = deptDscpText;
         viewId = R.id.tvDatepost;
         TextView datePostText = (TextView)view.findViewById(viewId);
         this.datePostView = datePostText;
         viewId = R.id.card_view;
         CardView card = (CardView)view.findViewById(viewId);
         this.cardView = card;
      }
   }
}
