/*
 * Abstract one-dimensional barcode reader base. It holds per-instance scratch arrays for bar
 * counters and errors, plus static helpers that share no state. The helpers pick the first table
 * pattern that matches measured widths, add or remove one unit at the count with the largest or
 * smallest error, and screen four widths as a finder candidate.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class PatternDetector extends OneDReader {
   public final int[] decodeFinderCounters = new int[4];
   public final int[] dataCharacterCounters = new int[8];
   public final float[] firstErrors = new float[4];
   public final float[] secondErrors = new float[4];
   /**
    * Both count arrays hold half as many entries as dataCharacterCounters, so four each.
    */
   public final int[] firstCounts = new int[dataCharacterCounters.length / 2];
   public final int[] secondCounts = new int[dataCharacterCounters.length / 2];

   /**
    * Returns the first index that passes both variance limits, not the closest one. If patterns[0]
    * scores 0.3 and patterns[1] scores 0.1, the result is 1. An empty table, or a table with no
    * passing pattern, throws NotFoundException.
    */
   public static int findBestMatch(int[] counters, int[][] patterns) throws NotFoundException {
      int index = 0;

      while(true) {
         int count = patterns.length;
         if(index >= count) {
            throw NotFoundException.getNotFoundInstance();
         }

         if(OneDReader.patternMatchVariance(counters, patterns[index], 0.45F) < 0.2F) {
            break;
         }

         index += 1;
      }

      return index;
   }

   public static void decrementMinimum(int[] counts, float[] errors) {
      float minimum = errors[0];
      int minIndex = 0;

      // Ties keep the earliest index, and errors must be at least as long as counts.
      // incrementMaximum works the same way but looks for the largest error.
      for(int i = 1; i < counts.length; ++i) {
         float error = errors[i];
         if(error < minimum) {
            minimum = error;
            minIndex = i;
         }
      }

      --counts[minIndex];
   }

   public static void incrementMaximum(int[] counts, float[] errors) {
      float maximum = errors[0];
      int maxIndex = 0;

      for(int i = 1; i < counts.length; ++i) {
         float error = errors[i];
         if(error > maximum) {
            maximum = error;
            maxIndex = i;
         }
      }

      ++counts[maxIndex];
   }

   public static boolean isFinderRatio(int[] counters) {
      int first = counters[0];
      int second = counters[1];
      int third = counters[2];
      int fourth = counters[3];
      // share of the first two counters in the total width
      float ratio = (float)(first + second) / (float)(first + second + third + fourth);
      // A zero total makes the ratio NaN, which fails both bounds, so the method returns false.
      // Example: {10,8,2,2} gives 18/22 ≈ 0.818, which is in range, and max 10 < min 2 × 10, so
      // the result is true.
      if(ratio >= 0.7916667F && ratio <= 0.89285713F) {
         int max = Integer.MIN_VALUE;
         int min = Integer.MAX_VALUE;
         int length = counters.length;

         // The spread check covers every entry of counters, while the ratio above uses only the
         // first four.
         for(int i = 0; i < length; ++i) {
            int value = counters[i];
            if(value > max) {
               max = value;
            }

            if(value < min) {
               min = value;
            }
         }

         boolean result;
         if(max < min * 10) {
            result = true;
         } else {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }
}
