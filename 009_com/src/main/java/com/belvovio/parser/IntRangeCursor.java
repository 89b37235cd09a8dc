/*
 * Steps through the integers from startValue to maxValue inclusive, starting in an empty state
 * before the first value. The first moveNext yields startValue, and each later call adds one until
 * maxValue is passed. reset, and dispose with true, return the cursor to the empty state.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;

class IntRangeCursor {

    private final int startValue;
    private final int maxValue;
    private Nullable<Integer> current = new Nullable<Integer>();

    public IntRangeCursor(int startValue, int maxValue) {
        // Equal bounds are allowed and give exactly one value.
        if (startValue > maxValue) {
            throw new IllegalArgumentException("MaxValue can't be less than StartValue");
        }

        this.startValue = startValue;
        this.maxValue = maxValue;

        reset();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    public final Nullable<Integer> getCurrent() {
        return current;
    }

    public final int getStartValue() {
        return startValue;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final void dispose() {
        GC.suppressFinalize(this);
        dispose(true);
    }

    public final boolean moveNext() {
        if (!current.hasValue()) {
            this.current = new Nullable<Integer>(startValue);
            return true;
        }

        final Nullable<Integer> next = current.hasValue() ? new Nullable<Integer>(current.getDefault(int.class) + 1) : new Nullable<Integer>();
        // For the range 3..4, moveNext gives 3, then 4; the third call computes 5, which exceeds
        // 4, so it returns false and current stays at 4.
        if (next.hasValue() && next.getDefault(int.class) <= maxValue) {
            current = new Nullable<Integer>(current.getValue() + 1);
            return true;
        }

        return false;
    }

    public final void reset() {
        this.current = new Nullable<Integer>();
    }

    protected void dispose(boolean disposing) {
        // The finalizer passes false, so only an explicit dispose clears the current value.
        if (disposing) {
            this.current = new Nullable<Integer>();
        }
    }

}
