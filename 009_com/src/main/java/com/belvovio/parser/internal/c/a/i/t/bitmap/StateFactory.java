/*
 * Builds a boolean flag from an image: an image that implements Checkable sets it from
 * isAvailable, and any other image leaves it false. StateFlag compares and hashes on that one
 * boolean alone, so flags with the same value are equal and share a hash (1 for true, 0 for
 * false).
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.runtime.holder.Checkable;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public final class StateFactory {
    public static StateFlag createState(Image2 image) {
        final StateFlag state = new StateFlag();

        if (image instanceof Checkable) {
            final Checkable checkable = (Checkable) image;

            state.setValue(checkable.isAvailable());
        }

        return state;
    }

    public static class StateFlag {
        private boolean value;

        /**
         * Package-private, so code outside this package gets flags only through createState.
         */
        StateFlag() {
        }

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument is never equal, and the same reference always is.
            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof StateFlag))
                return false;

            return ((StateFlag) obj).value == this.value;
        }

        @Override
        public int hashCode() {
            return this.value ? 1 : 0;
        }
    }
}
