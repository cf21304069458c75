/*
 * Immutable pair of ints with value equality, a hash and a "first(second)" text form; for example,
 * first 3 and second 5 print as 3(5).
 */
package app.detector;

public class IntPair {
   public final int first;
   public final int second;

   public IntPair(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof IntPair)) {
         return false;
      } else {
         IntPair that = (IntPair)other;
         return this.first == that.first && this.second == that.second;
      }
   }

   @Override
   public final int hashCode() {
      // XOR makes swapped pairs collide: (3,5) and (5,3) both hash to 6, and any pair (x,x) hashes
      // to 0.
      return this.first ^ this.second;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      int value = this.first;
      StringBuilder prefix = builder.append(value).append("(");
      value = this.second;
      return prefix.append(value).append(")").toString();
   }
}
