/*
 * Wraps short arrays in keys that compare and hash by element content, so arrays can serve as map
 * or set keys.
 */
package com.aspose.email.internal.imaging3;

import java.util.Arrays;

public class ShortArrays
{
    public static ShortArrayKey wrap(short[] key)
    {
        return new ShortArrayKey(key);
    }

    public static class ShortArrayKey
    {
        private short[] values;
        /**
         * Computed once from an array held by reference, so the array must not change after
         * wrapping, or hashCode and equals disagree.
         */
        private final int hash;

        public ShortArrayKey(short[] key)
        {
            values = key;
            hash = Arrays.hashCode(key);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            ShortArrayKey that = (ShortArrayKey) obj;
            return Arrays.equals(values, that.values);
        }

        @Override
        public int hashCode()
        {
            return hash;
        }
    }
}
