/*
 * Memoizes the double-precision transform inherited from ColorPipeline. Each distinct input array
 * is copied into an ArrayKey, and the first result for it is stored. Later calls with equal values
 * copy that stored result into dest instead of running the pipeline again. The float overload
 * passes straight through without caching, and entries are never removed from the map.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachedColorConverter extends ColorPipeline
{
    private Map<ArrayKey, double[]> cache = new HashMap<ArrayKey, double[]>();

    @Override
    public void transform(float[] source, float[] dest)
    {
        super.transform(source, dest);
    }

    @Override
    public void transform(double[] source, double[] dest)
    {
        ArrayKey key = new ArrayKey(source);
        double[] xyz = cache.get(key);

        if (xyz == null)
        {
            super.transform(source, dest);

            // A private copy is stored because dest belongs to the caller and may be overwritten
            // after this call returns.
            double[] newXyz = new double[dest.length];
            System.arraycopy(dest, 0, newXyz, 0, dest.length);
            cache.put(key, newXyz);
        }
        else
        {
            System.arraycopy(xyz, 0, dest, 0, xyz.length);
        }
    }

    private static class ArrayKey
    {
        private ArrayKey(double[] source)
        {
            this.values = new double[source.length];
            System.arraycopy(source, 0, this.values, 0, source.length);
        }

        public double[] values;

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ArrayKey arrayKey = (ArrayKey) o;

            if (!Arrays.equals(values, arrayKey.values)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            return Arrays.hashCode(values);
        }
    }
}
