/*
 * Tag property that maps a view's accessibility-heading flag to the Android P framework getter and
 * setter, with a tag id and Boolean type passed to the base class.
 */
package view.compat;

import android.os.Build.VERSION_CODES;
import android.view.View;

import com.lordetor.klik.android.R;

public final class HeadingTag extends ViewCompat.TagProperty {
  public HeadingTag() {
    super(
            R.id.tag_accessibility_heading,
            Boolean.class,
            0,
            VERSION_CODES.P);
  }

  @Override
  public final Object frameworkGet(View view) {
    return ViewCompat.Api28Impl.isAccessibilityHeading(view);
  }

  @Override
  public final void frameworkSet(View view, Object value) {
    ViewCompat.Api28Impl.setAccessibilityHeading(view, (Boolean) value);
  }

  @Override
  public final boolean shouldUpdate(Object oldValue, Object newValue) {
    // Returns true only when valuesEqual reports that the two Booleans differ.
    return !valuesEqual((Boolean) oldValue, (Boolean) newValue);
  }
}
