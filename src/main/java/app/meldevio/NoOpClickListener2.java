package app.meldevio;

import android.view.View;

// Swallows clicks on a bill payment row.
public final class NoOpClickListener2 implements View.OnClickListener {
   /**
    * Does nothing; attaching it still makes the surface view clickable.
    */
   @Override
   public void onClick(View it) {
   }
}
