/*
 * Holds a fixed table of 30 size specifications, ids 1 to 30. Each has an outer and an inner width
 * and height and a Group of one or two Steps. The constructor derives total from the group when
 * each entry is built, and toString reports only the id. Entries 1 to 24 have equal outer width
 * and height and equal inner width and height; entries 25 to 30 do not.
 */
package sizing;

public final class SizeSpec {
    /**
     * Entries are listed in id order, so id n sits at index n - 1; for example, id 24 is at index
     * 23.
     */
    public static final SizeSpec[] SIZE_SPECS = {
            new SizeSpec(1, 10, 10, 8, 8,
                    new Group(5, new Step(1, 3))),
            new SizeSpec(2, 12, 12, 10, 10,
                    new Group(7, new Step(1, 5))),
            new SizeSpec(3, 14, 14, 12, 12,
                    new Group(10, new Step(1, 8))),
            new SizeSpec(4, 16, 16, 14, 14,
                    new Group(12, new Step(1, 12))),
            new SizeSpec(5, 18, 18, 16, 16,
                    new Group(14, new Step(1, 18))),
            new SizeSpec(6, 20, 20, 18, 18,
                    new Group(18, new Step(1, 22))),
            new SizeSpec(7, 22, 22, 20, 20,
                    new Group(20, new Step(1, 30))),
            new SizeSpec(8, 24, 24, 22, 22,
                    new Group(24, new Step(1, 36))),
            new SizeSpec(9, 26, 26, 24, 24,
                    new Group(28, new Step(1, 44))),
            new SizeSpec(10, 32, 32, 14, 14,
                    new Group(36, new Step(1, 62))),
            new SizeSpec(11, 36, 36, 16, 16,
                    new Group(42, new Step(1, 86))),
            new SizeSpec(12, 40, 40, 18, 18,
                    new Group(48, new Step(1, 114))),
            new SizeSpec(13, 44, 44, 20, 20,
                    new Group(56, new Step(1, 144))),
            new SizeSpec(14, 48, 48, 22, 22,
                    new Group(68, new Step(1, 174))),
            new SizeSpec(15, 52, 52, 24, 24,
                    new Group(42, new Step(2, 102))),
            new SizeSpec(16, 64, 64, 14, 14,
                    new Group(56, new Step(2, 140))),
            new SizeSpec(17, 72, 72, 16, 16,
                    new Group(36, new Step(4, 92))),
            new SizeSpec(18, 80, 80, 18, 18,
                    new Group(48, new Step(4, 114))),
            new SizeSpec(19, 88, 88, 20, 20,
                    new Group(56, new Step(4, 144))),
            new SizeSpec(20, 96, 96, 22, 22,
                    new Group(68, new Step(4, 174))),
            new SizeSpec(21, 104, 104, 24, 24,
                    new Group(56, new Step(6, 136))),
            new SizeSpec(22, 120, 120, 18, 18,
                    new Group(68, new Step(6, 175))),
            new SizeSpec(23, 132, 132, 20, 20,
                    new Group(62, new Step(8, 163))),
            new SizeSpec(24, 144, 144, 22, 22,
                    new Group(new Step(8, 156), new Step(2, 155))),
            // Rectangular sizes
            new SizeSpec(25, 8, 18, 6, 16,
                    new Group(7, new Step(1, 5))),
            new SizeSpec(26, 8, 32, 6, 14,
                    new Group(11, new Step(1, 10))),
            new SizeSpec(27, 12, 26, 10, 24,
                    new Group(14, new Step(1, 16))),
            new SizeSpec(28, 12, 36, 10, 16,
                    new Group(18, new Step(1, 22))),
            new SizeSpec(29, 16, 36, 14, 16,
                    new Group(24, new Step(1, 32))),
            new SizeSpec(30, 16, 48, 14, 22,
                    new Group(28, new Step(1, 49)))
    };

    public final int id;
    public final int outerWidth;
    public final int outerHeight;
    public final int innerWidth;
    public final int innerHeight;
    public final Group group;
    /**
     * Computed once in the constructor from group; later writes into the public steps array do not
     * change it.
     */
    public final int total;

    public SizeSpec(int id, int outerWidth, int outerHeight, int innerWidth, int innerHeight, Group group) {
        this.id = id;
        this.outerWidth = outerWidth;
        this.outerHeight = outerHeight;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.group = group;
        // Each step adds (base + size) for every one of its count entries
        int sum = 0;
        // All steps of the group share this single base.
        final int base = group.base;
        for (Step step : group.steps) {
            // For id 1, base 5 and Step(1, 3) give 1*5 + 1*3 = 8. For id 15, base 42 and Step(2,
            // 102) give 84 + 204 = 288. For id 24, base 62 with Step(8, 156) and Step(2, 155)
            // gives 8*218 + 2*217 = 2178.
            sum += base * step.count + step.size * step.count;
        }
        this.total = sum;
    }

    @Override
    public final String toString() {
        // Returns only the id, so spec 24 appears as "24" when printed or concatenated.
        return String.valueOf(this.id);
    }

    public static final class Group {
        public final int base;
        public final Step[] steps;

        /**
         * The single-step form, used by every entry except id 24; it wraps the step in a
         * one-element array.
         */
        public Group(int base, Step step) {
            this.base = base;
            this.steps = new Step[]{step};
        }

        /**
         * The two-step form, used only by id 24, fixes the base at 62 for both steps instead of
         * taking it as an argument.
         */
        public Group(Step step1, Step step2) {
            this.base = 62;
            this.steps = new Step[]{step1, step2};
        }
    }

    /**
     * A count paired with a size; the SizeSpec constructor multiplies the count by both the group
     * base and this size.
     */
    public static final class Step {
        public final int count;
        public final int size;

        public Step(int count, int size) {
            this.count = count;
            this.size = size;
        }
    }
}
