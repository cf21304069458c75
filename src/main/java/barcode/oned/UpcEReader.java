/*
 * Decodes UPC-E symbols on top of UpcEanReader. decodeMiddle reads six digits and records for each
 * one whether the plain or the mirrored pattern matched. It looks the resulting six-bit parity
 * value up in PARITY_PATTERNS to recover the number system and the check digit, which gives an
 * eight-character string. findEndGuard searches for a six-run end guard, and checkChecksum expands
 * the string to UPC-A before the standard check-digit test.
 */
package barcode.oned;

public final class UpcEReader extends UpcEanReader {
    // Parity patterns indexed by number system digit and check digit
    public static final int[][] PARITY_PATTERNS = {{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    public static final int[] END_GUARD_PATTERN = {1, 1, 1, 1, 1, 1};
    /**
     * Shared by all digits of a row and zeroed at the start of each decodeMiddle call.
     */
    public final int[] counters = new int[4];

    /**
     * Needs at least seven characters, or getChars throws. The last middle digit decides where the
     * zeros go: "01234565" has middle "123456" and last digit 6, so it becomes "0" + "12345" +
     * "0000" + "6" plus the trailing "5", giving "012345000065".
     */
    public static String expandToUpcA(String upce) {
        char[] middle = new char[6];
        upce.getChars(1, 7, middle, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(upce.charAt(0));
        char c = middle[5];
        switch (c) {
            case '0':
            case '1':
            case '2':
                sb.append(middle, 0, 2);
                sb.append(c);
                sb.append("0000");
                sb.append(middle, 2, 3);
                break;
            case '3':
                sb.append(middle, 0, 3);
                sb.append("00000");
                sb.append(middle, 3, 2);
                break;
            case '4':
                sb.append(middle, 0, 4);
                sb.append("00000");
                sb.append(middle[4]);
                break;
            default:
                sb.append(middle, 0, 5);
                sb.append("0000");
                sb.append(c);
                break;
        }
        if (upce.length() >= 8) {
            sb.append(upce.charAt(7));
        }
        return sb.toString();
    }

    @Override // barcode.oned.UpcEanReader
    public final int decodeMiddle(j8.a_2 row, int[] startRange, StringBuilder sb) throws c8.h_2 {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.r;
        int rowOffset = startRange[1];
        int parityPattern = 0;
        // Stops early once the offset reaches row.r, which leaves fewer digits and fewer parity
        // bits set.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.DIGIT_AND_MIRRORED_PATTERNS);
            sb.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                rowOffset += counter;
            }
            // An index from 10 to 19 means the mirrored form matched; the first digit sets bit 5
            // (value 32) and the sixth sets bit 0.
            if (bestMatch >= 10) {
                parityPattern |= 1 << (5 - x);
            }
        }
        for (int numberSystem = 0; numberSystem <= 1; numberSystem++) {
            for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
                if (parityPattern == PARITY_PATTERNS[numberSystem][checkDigit]) {
                    // The number system goes in front and the check digit at the end, so a full
                    // read gives 8 characters, enough for the length check in decodeUpcEanRow.
                    sb.insert(0, (char) (numberSystem + 48));
                    sb.append((char) (checkDigit + 48));
                    return rowOffset;
                }
            }
        }
        throw c8.h_2.s;
    }

    @Override // barcode.oned.UpcEanReader
    public final int[] findEndGuard(j8.a_2 row, int endStart) throws c8.h_2 {
        // Starts with isWhite true and looks for six equal runs, unlike the three-run end guard of
        // the base class.
        return UpcEanReader.findGuardPattern(row, endStart, true, END_GUARD_PATTERN, new int[6]);
    }

    @Override // barcode.oned.UpcEanReader
    public final c8.a_2 getBarcodeFormat() {
        return c8.a_2.UPC_E;
    }

    @Override // barcode.oned.UpcEanReader
    public final boolean checkChecksum(String str) throws c8.d_2 {
        return UpcEanReader.checkStandardChecksum(expandToUpcA(str));
    }
}
