package enums;

/**
 * The helper that stands in for an enum whose constants are kept as ints 1..n (0 meaning none).
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    /** The constants of an enum with size constants: 1 to size. */
    public static int[] values(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The hash of a constant: its own int. */
    public static int hash(int value) {
        return value;
    }
}
