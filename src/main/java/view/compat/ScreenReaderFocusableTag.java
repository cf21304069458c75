/*
 * Tag property that maps a view's screen-reader-focusable flag to the Android P framework getter
 * and setter, passing its tag id and Boolean type to the base class.
 */
package view.compat;

import android.os.Build.VERSION_CODES;
import android.view.View;

import com.lordetor.klik.android.R;

public final class ScreenReaderFocusableTag extends ViewCompat.TagProperty {

  public ScreenReaderFocusableTag() {
    super(
            R.id.tag_screen_reader_focusable,
            Boolean.class,
            0,
            VERSION_CODES.P);
  }

  @Override
  public final Object frameworkGet(View view) {
    return ViewCompat.Api28Impl.isScreenReaderFocusable(view);
  }

  @Override
  public final void frameworkSet(View view, Object value) {
    ViewCompat.Api28Impl.setScreenReaderFocusable(view, (Boolean) value);
  }

  @Override
  public final boolean shouldUpdate(Object oldValue, Object newValue) {
    // An update is reported only when valuesEqual finds that the old and new flags differ.
    return !valuesEqual((Boolean) oldValue, (Boolean) newValue);
  }
}
