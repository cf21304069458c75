package app.meldevio;

import android.view.View;

// Clicks on a booking history row do nothing.
public final class EmptyClickListener2 implements View.OnClickListener {
   /**
    * Does nothing; attaching it still makes the booking card clickable.
    */
   @Override
   public void onClick(View it) {
   }
}
