/*
 * Immutable value made of two IntPair parts and a PatternGroup, any of which may be null. equals,
 * hashCode and toString all go through null-tolerant helpers or checks, so no field has to be set.
 */
package app.model;

import app.detector.IntPair;
import app.detector.PatternGroup;

public final class Triplet {
    public final IntPair first;
    public final IntPair second;
    public final PatternGroup third;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        PatternGroup group = this.third;
        // Prints the group's numeric value rather than the group itself, giving output such as "[
        // a , b : 7 ]".
        sb.append(group == null ? "null" : Integer.valueOf(group.value));
        sb.append(" ]");
        return sb.toString();
    }

    public Triplet(IntPair intPair, IntPair intPair2, PatternGroup purchaseDateIndex) {
        this.first = intPair;
        this.second = intPair2;
        this.third = purchaseDateIndex;
    }


    public static boolean objectsEqual(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static int hashOrZero(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final int hashCode() {
        // XOR ignores field order and cancels equal parts: when first and second have the same
        // hash, they drop out and only third's hash remains.
        return hashOrZero(this.first) ^ hashOrZero(this.second) ^ hashOrZero(this.third);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Triplet)) {
            return false;
        }
        Triplet triplet = (Triplet) obj;
        return objectsEqual(this.first, triplet.first) && objectsEqual(this.second, triplet.second) && objectsEqual(this.third, triplet.third);
    }
}
