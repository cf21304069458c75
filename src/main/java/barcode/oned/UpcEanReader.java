/*
 * Decodes one row of a UPC or EAN barcode. d() locates a start guard, and decodeUpcEanRow then has
 * the subclass's decodeMiddle read the digits. It finds the end guard, checks the span after it,
 * the length and the checksum, and builds a result with the two guard centres as points. It then
 * tries an extension after the end guard, enforces any allowed extension lengths from the hints,
 * and for EAN-13 and UPC-A adds a country looked up from the first three digits. Subclasses can
 * override findEndGuard and checkChecksum.
 */
package barcode.oned;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class UpcEanReader extends k_2 {

    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] FIVE_ELEMENT_PATTERN = {1, 1, 1, 1, 1};
    public static final int[] SIX_ELEMENT_PATTERN = {1, 1, 1, 1, 1, 1};
    /**
     * Row i is the match for digit i; each row's four widths sum to 7.
     */
    public static final int[][] DIGIT_PATTERNS = {new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};
    // The ten digit patterns followed by their mirrored forms
    public static final int[][] DIGIT_AND_MIRRORED_PATTERNS = new int[20][];

    /**
     * Shared by every decodeUpcEanRow call on this instance and cleared at the start of each one,
     * so concurrent calls on one instance would write into the same builder.
     */
    public final StringBuilder rowBuilder = new StringBuilder(20);

    public final o_2 extensionReader = new o_2();
    public final c3.l countryPrefixSet = new c3.l();

    static {
        // Indices 0 to 9 get the plain patterns and 10 to 19 their reversed forms, e.g. {3, 2, 1,
        // 1} at 0 becomes {1, 1, 2, 3} at 10, so index % 10 is always the digit.
        System.arraycopy(DIGIT_PATTERNS, 0, DIGIT_AND_MIRRORED_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] pattern = DIGIT_PATTERNS[i - 10];
            int[] mirrored = new int[pattern.length];
            for (int j = 0; j < pattern.length; j++) {
                mirrored[j] = pattern[(pattern.length - j) - 1];
            }
            DIGIT_AND_MIRRORED_PATTERNS[i] = mirrored;
        }
    }

    /**
     * Treats the last character as the check digit. Empty input gives false, a non-digit last
     * character gives -1 and so false, and a non-digit elsewhere makes computeCheckDigit throw
     * c8.d_2.
     */
    public static boolean checkStandardChecksum(CharSequence sequence) throws c8.d_2 {
        int length = sequence.length();
        if (length == 0) {
            return false;
        }
        return Character.digit(sequence.charAt(length - 1), 10) == computeCheckDigit(sequence.subSequence(0, length - 1));
    }

    /**
     * Weights the digits 3 and 1 alternately, starting with 3 at the right end. For "12345": 5 + 3
     * + 1 = 9, times 3 is 27, plus 4 + 2 gives 33, and (1000 - 33) % 10 = 7.
     */
    public static int computeCheckDigit(CharSequence sequence) throws c8.d_2 {
        int length = sequence.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = sequence.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw c8.d_2.a();
            }
            sum += digit;
        }
        int total = sum * 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = sequence.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw c8.d_2.a();
            }
            total += digit;
        }
        return (1000 - total) % 10;
    }

    /**
     * Walks runs of alternating value from the start position and keeps the last pattern.length
     * run widths in counters, which the caller supplies with at least that length. When all runs
     * are filled and k_2.f returns less than 0.48, it returns the start of the first run and the
     * position after the last run; otherwise it slides on by two runs.
     */
    public static int[] findGuardPattern(j8.a_2 row, int rowOffset, boolean isWhite, int[] pattern, int[] counters) throws c8.h_2 {
        int patternLength = pattern.length;
        int width = row.r;
        int position = isWhite ? row.h(rowOffset) : row.f(rowOffset);
        int counterPosition = 0;
        int patternStart = position;
        while (position < width) {
            // While row.e(position) differs from isWhite the current run grows; once it equals
            // isWhite, the run ends and isWhite flips for the next one.
            if (row.e(position) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (k_2.f(counters, pattern, 0.7f) < 0.48f) {
                        return new int[]{patternStart, position};
                    }
                    // Drops the first two runs so the window keeps its starting value: for three
                    // runs [a, b, c] the counters become [c, 1, 0] and patternStart moves forward
                    // by a + b.
                    patternStart += counters[0] + counters[1];
                    int shifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[counterPosition] = 0;
                    counters[shifted] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            position++;
        }
        // Reaching row.r without a match throws the shared c8.h_2.s instance.
        throw c8.h_2.s;
    }

    /**
     * Returns the index into patterns whose k_2.f value, on the counters after k_2.g, is lowest
     * and below 0.48. The strict comparison keeps the earlier index on a tie, and when no value is
     * below 0.48 it throws c8.h_2.s.
     */
    public static int decodeDigit(j8.a_2 row, int[] counters, int rowOffset, int[][] patterns) throws c8.h_2 {
        k_2.g(row, rowOffset, counters);
        int length = patterns.length;
        float bestVariance = 0.48f;
        int bestMatch = -1;
        for (int i = 0; i < length; i++) {
            float variance = k_2.f(counters, patterns[i], 0.7f);
            if (variance < bestVariance) {
                bestMatch = i;
                bestVariance = variance;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw c8.h_2.s;
    }

    /**
     * Runs its steps in a fixed order, any of which can throw: middle digits, end guard, the span
     * after it, length of at least 8, checksum, then extension and country. If the hints map holds
     * a callback, it gets three points along the way: the start guard centre, the end of the
     * middle and the end guard centre.
     */
    public c8.l decodeUpcEanRow(int rowNumber, j8.a_2 row, int[] startGuard, Map<c8.c_2, ?> map) throws c8.b_2, c8.d_2, c8.h_2 {
        c8.o_2 callback = map == null ? null : (c8.o_2) map.get(c8.c_2.NEED_RESULT_POINT_CALLBACK);
        if (callback != null) {
            callback.a(new c8.n_2((startGuard[0] + startGuard[1]) / 2.0f, rowNumber));
        }
        StringBuilder sb = this.rowBuilder;
        sb.setLength(0);
        int middleEnd = decodeMiddle(row, startGuard, sb);
        if (callback != null) {
            callback.a(new c8.n_2(middleEnd, rowNumber));
        }
        int[] endGuard = findEndGuard(row, middleEnd);
        if (callback != null) {
            callback.a(new c8.n_2((endGuard[0] + endGuard[1]) / 2.0f, rowNumber));
        }
        // The quiet zone after the end guard must be as wide as the guard itself
        int quietEnd = endGuard[1] + (endGuard[1] - endGuard[0]);
        if (quietEnd < row.r && row.l(endGuard[1], quietEnd)) {
            String string = sb.toString();
            if (string.length() < 8) {
                throw c8.d_2.a();
            }
            if (!checkChecksum(string)) {
                throw c8.b_2.a();
            }
            c8.a_2 barcodeFormat = getBarcodeFormat();
            float y = rowNumber;
            c8.l result = new c8.l(string, null, new c8.n_2[]{new c8.n_2((startGuard[1] + startGuard[0]) / 2.0f, y), new c8.n_2((endGuard[1] + endGuard[0]) / 2.0f, y)}, barcodeFormat);
            // Stays 0 when no extension is read, because the catch below ignores any c8.k_2 from
            // the guard search or from either extension reader.
            int extensionLength = 0;
            try {
                o_2 extension = this.extensionReader;
                int extensionStart = endGuard[1];
                Objects.requireNonNull(extension);
                int[] extensionGuard = findGuardPattern(row, extensionStart, false, o_2.c, new int[3]);
                c8.l extensionResult;
                try {
                    extensionResult = extension.b.a(rowNumber, row, extensionGuard);
                } catch (c8.k_2 ignored) {
                    extensionResult = extension.a.a(rowNumber, row, extensionGuard);
                }
                result.b(c8.m_2.UPC_EAN_EXTENSION, extensionResult.a);
                result.a(extensionResult.e);
                c8.n_2[] extensionPoints = extensionResult.c;
                c8.n_2[] points = result.c;
                if (points == null) {
                    result.c = extensionPoints;
                } else if (extensionPoints != null && extensionPoints.length > 0) {
                    c8.n_2[] merged = new c8.n_2[points.length + extensionPoints.length];
                    System.arraycopy(points, 0, merged, 0, points.length);
                    System.arraycopy(extensionPoints, 0, merged, points.length, extensionPoints.length);
                    result.c = merged;
                }
                extensionLength = extensionResult.a.length();
            } catch (c8.k_2 noExtension) {
            }
            int[] allowedExtensions = map == null ? null : (int[]) map.get(c8.c_2.ALLOWED_EAN_EXTENSIONS);
            // A length of 0 counts too: with allowed lengths {2, 5}, a barcode without an
            // extension is rejected.
            if (allowedExtensions != null) {
                int count = allowedExtensions.length;
                boolean valid = false;
                for (int i = 0; i < count; i++) {
                    if (extensionLength == allowedExtensions[i]) {
                        valid = true;
                    }
                }
                if (!valid) {
                    throw c8.h_2.s;
                }
            }
            if (barcodeFormat == c8.a_2.EAN_13 || barcodeFormat == c8.a_2.UPC_A) {
                c3.l countrySupport = this.countryPrefixSet;
                countrySupport.f();
                int prefix = Integer.parseInt(string.substring(0, 3));
                int size = ((List) countrySupport.r).size();
                int i = 0;
                String country = null;
                while (true) {
                    if (i < size) {
                        int[] range = (int[]) ((List) countrySupport.r).get(i);
                        int rangeStart = range[0];
                        // Stops at the first range that starts above the prefix, so later ranges
                        // are reached correctly only when the ranges are in ascending order.
                        if (prefix < rangeStart) {
                            break;
                        }
                        // A one-element range matches only its own value; a two-element range
                        // matches from start to end inclusive, e.g. {300, 379} matches 345.
                        if (prefix <= (range.length == 1 ? rangeStart : range[1])) {
                            country = (String) ((List) countrySupport.s).get(i);
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (country != null) {
                    result.b(c8.m_2.POSSIBLE_COUNTRY, country);
                }
            }
            return result;
        }
        throw c8.h_2.s;
    }

    public boolean checkChecksum(String str) throws c8.d_2 {
        return checkStandardChecksum(str);
    }

    public int[] findEndGuard(j8.a_2 row, int endStart) throws c8.h_2 {
        return findGuardPattern(row, endStart, false, START_END_PATTERN, new int[3]);
    }

    /**
     * Repeats the guard search from the end of each rejected candidate until row.l accepts the
     * span before it, a span as wide as the guard. findGuardPattern throws once no further guard
     * is found, which ends the loop.
     */
    public static int[] findStartGuard(j8.a_2 row) throws c8.h_2 {
        int[] counters = new int[3];
        int[] startRange = null;
        boolean foundStart = false;
        int nextStart = 0;
        while (!foundStart) {
            int[] pattern = START_END_PATTERN;
            Arrays.fill(counters, 0, pattern.length, 0);
            startRange = findGuardPattern(row, nextStart, false, pattern, counters);
            int start = startRange[0];
            int end = startRange[1];
            // For example, a guard at [10, 13] checks [7, 10], while one at [1, 4] gives -2 and is
            // skipped without a check.
            int quietStart = start - (end - start);
            if (quietStart >= 0) {
                foundStart = row.l(quietStart, start);
            }
            nextStart = end;
        }
        return startRange;
    }

    public abstract int decodeMiddle(j8.a_2 row, int[] startRange, StringBuilder sb) throws c8.h_2;

    public abstract c8.a_2 getBarcodeFormat();

    @Override
    public c8.l d(int rowNumber, j8.a_2 row, Map<c8.c_2, ?> map) throws c8.b_2, c8.d_2, c8.h_2 {
        return decodeUpcEanRow(rowNumber, row, findStartGuard(row), map);
    }
}
