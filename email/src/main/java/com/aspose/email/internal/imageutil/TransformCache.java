/*
 * Memoizes transformDouble results in a HashMap keyed by a copy of the input values, so repeated
 * inputs skip the base transform. transformFloat is passed straight to the base class and is not
 * cached.
 */
package com.aspose.email.internal.imageutil;

import com.aspose.email.internal.color2.ColorTransform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// Caches the results of double transforms keyed by the input values.
public class TransformCache extends ColorTransform {
    private Map<ArrayKey, double[]> cache;


    /**
     * Copies the input, so later changes to the caller's array cannot alter a stored key. Equality
     * and hash use Arrays, which treat NaN as equal to NaN but 0.0 as distinct from -0.0.
     */
    private static class ArrayKey {
        public double[] values;

        private ArrayKey(double[] sourceValues) {
            values = new double[sourceValues.length];
            System.arraycopy(sourceValues, 0, values, 0, sourceValues.length);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (other == null || this.getClass() != other.getClass())
                return false;
            ArrayKey otherKey = (ArrayKey) other;
            return Arrays.equals(this.values, otherKey.values);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values);
        }
    }

    public TransformCache() {
        cache = new HashMap<>();
    }

    @Override
    public void transformFloat(float[] source, float[] destination) {
        super.transformFloat(source, destination);
    }

    @Override
    public void transformDouble(double[] source, double[] destination) {
        ArrayKey key = new ArrayKey(source);
        double[] cached = cache.get(key);
        if (cached == null) {
            super.transformDouble(source, destination);
            // A copy is cached, so later writes to the caller's destination array leave the entry
            // intact.
            double[] cachedValue = new double[destination.length];
            System.arraycopy(destination, 0, cachedValue, 0, destination.length);
            cache.put(key, cachedValue);
        } else {
            // Copies as many values as the first result had, so the destination must be at least
            // that long.
            System.arraycopy(cached, 0, destination, 0, cached.length);
        }
    }
}
