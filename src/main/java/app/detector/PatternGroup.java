/*
 * Holds a decoded value, its range array and two points that mark the start and end x positions on
 * one scan row; identity rests on the value alone.
 */
package app.detector;

import com.google.zxing.ResultPoint;

public final class PatternGroup {
   public final int value;
   public final int[] ranges;
   public final ResultPoint[] estimates;

   public PatternGroup(int value, int[] ranges, int start, int end, int row) {
      this.value = value;
      this.ranges = ranges;
      float y = (float)row;
      ResultPoint startEstimate = new ResultPoint((float)start, y);
      ResultPoint endEstimate = new ResultPoint((float)end, y);
      this.estimates = new ResultPoint[]{startEstimate, endEstimate};
   }

   @Override
   public final boolean equals(Object other) {
      // Two groups with the same value but different ranges or positions compare equal, which
      // agrees with hashCode returning the value.
      if(!(other instanceof PatternGroup)) {
         return false;
      } else {
         PatternGroup that = (PatternGroup)other;
         return this.value == that.value;
      }
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
