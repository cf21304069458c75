package app.detector;

import barcode.Estimate;

public final class PatternGroup {
   public final int value;
   public final int[] ranges;
   public final Estimate[] estimates;

   /**
    * Both estimates share y = row and mark the start and end x positions.
    */
   public PatternGroup(int value, int[] ranges, int start, int end, int row) {
      this.value = value;
      this.ranges = ranges;
      float y = (float)row;
      Estimate startEstimate = new Estimate((float)start, y);
      Estimate endEstimate = new Estimate((float)end, y);
      this.estimates = new Estimate[]{startEstimate, endEstimate};
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof PatternGroup)) {
         return false;
      } else {
         PatternGroup that = (PatternGroup)other;
         // Only value takes part in equality and hashing. Groups with different ranges or
         // positions but the same value are equal.
         return this.value == that.value;
      }
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
