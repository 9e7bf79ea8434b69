/*
 * Chained comparison. NEUTRAL performs each compare call, and at the first non-zero result it
 * switches to the LESS or GREATER constant, which ignores every later call and so fixes the
 * outcome. Callers start from neutral(), chain compareX calls in priority order, and read
 * getResult(), which gives 0, -1 or 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class Comparison {
    public static Comparison less() {
        return LESS;
    }

    public static Comparison greater() {
        return GREATER;
    }

    public static Comparison equal() {
        return NEUTRAL;
    }

    public static Comparison neutral() {
        return NEUTRAL;
    }

    public abstract Comparison compareInts(int left, int right);

    public abstract Comparison compareLongs(long left, long right);

    /**
     * Only NEUTRAL calls the comparator. Once a result is decided, the constants skip it, so the
     * comparator is not invoked for lower-priority fields.
     */
    public abstract Comparison compareObjects(Object left, Object right, Comparator comparator);

    public abstract Comparison compareBooleans(boolean left, boolean right);

    /**
     * Reversed order, so true sorts before false: (true, false) yields LESS from NEUTRAL.
     */
    public abstract Comparison compareBooleansReversed(boolean left, boolean right);

    public abstract int getResult();

    public Comparison() {
    }

    /**
     * Decided state: every compare method returns this unchanged, and getResult returns the value
     * fixed at construction.
     */
    public static final class ConstantResult extends Comparison {
        public final int value;

        public ConstantResult(int value) {
            this.value = value;
        }

        @Override
        public Comparison compareInts(int left, int right) {
            return this;
        }

        @Override
        public Comparison compareLongs(long left, long right) {
            return this;
        }

        @Override
        public Comparison compareObjects(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public Comparison compareBooleans(boolean left, boolean right) {
            return this;
        }

        @Override
        public Comparison compareBooleansReversed(boolean left, boolean right) {
            return this;
        }

        @Override
        public int getResult() {
            return this.value;
        }
    }

    public static final Comparison NEUTRAL;

    public static final Comparison LESS;

    public static final Comparison GREATER;

    static {
        NEUTRAL = new Comparison() {

            @Override
            public Comparison compareInts(int left, int right) {
                return classify(Integer.compare(left, right));
            }

            @Override
            public Comparison compareLongs(long left, long right) {
                return classify(Long.compare(left, right));
            }

            @Override
            public Comparison compareObjects(Object left, Object right, Comparator comparator) {
                return classify(comparator.compare(left, right));
            }

            @Override
            public Comparison compareBooleans(boolean left, boolean right) {
                return classify(Boolean.compare(left, right));
            }

            @Override
            public Comparison compareBooleansReversed(boolean left, boolean right) {
                return classify(Boolean.compare(right, left));
            }

            @Override
            public int getResult() {
                return 0;
            }

            // Maps a compare result to a state by its sign only, so 7 becomes GREATER and
            // getResult later reports 1, not 7. Example: compareInts(3,3) stays NEUTRAL, then
            // compareInts(2,9) gives LESS, and getResult is -1.
            public Comparison classify(int result) {
                if (result < 0) {
                    return Comparison.less();
                }
                if (result > 0) {
                    return Comparison.greater();
                }
                return Comparison.equal();
            }
        };
        LESS = new ConstantResult(-1);
        GREATER = new ConstantResult(1);
    }
}
