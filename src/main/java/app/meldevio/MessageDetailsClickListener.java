/*
 * Click handler that copies nine fields of one message into a Bundle under lowercase keys. It then
 * starts CSSAccountMessagesDetails with those extras, using the adapter's stored Context.
 */
package app.meldevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.CSSAccountMessagesDetails;

public final class MessageDetailsClickListener implements View.OnClickListener {
   public final MessageAdapter adapter;
   public final MessageItem message;

   public MessageDetailsClickListener(MessageAdapter adapter, MessageItem message) {
      this.adapter = adapter;
      this.message = message;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      String value = this.message.notificationId;
      // Extras are looked up by exact key, so each key string here must match the one used when
      // they are read. A null field is stored as null.
      bundle.putString("notificationid", value);
      value = this.message.deptCode;
      bundle.putString("deptcode", value);
      value = this.message.deptDscp;
      bundle.putString("deptdscp", value);
      value = this.message.heading;
      bundle.putString("heading", value);
      value = this.message.content;
      bundle.putString("content", value);
      value = this.message.imageFile;
      bundle.putString("imagefile", value);
      value = this.message.pdfUrl;
      bundle.putString("pdfurl", value);
      value = this.message.datePost;
      bundle.putString("datepost", value);
      value = this.message.userRead;
      bundle.putString("userread", value);
      Context context = this.adapter.context;
      Class<?> detailsClass = CSSAccountMessagesDetails.class;
      Intent intent = new Intent(context, detailsClass);
      intent.putExtras(bundle);
      // The Context comes from the adapter and is fixed when the adapter is constructed.
      this.adapter.context.startActivity(intent);
   }
}
