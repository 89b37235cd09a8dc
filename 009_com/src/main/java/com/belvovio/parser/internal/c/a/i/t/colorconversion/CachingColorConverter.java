/*
 * Converts pixels between color spaces with an ICC converter, one pixel at a time. Each channel
 * byte is scaled to 0..1, passed through the current delegate, and the results are scaled back to
 * bytes. configure loads both profiles and must run before any conversion, because both conversion
 * methods throw when no converter is set. setDirect then chooses whether the delegate goes through
 * a per-color result cache or straight to the converter. convertLine handles interleaved rows and
 * copyPlanarRows handles planar sources, and both write interleaved output.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.engine.icc.IccConverter;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.collections.Generic.EqualityComparer;

public class CachingColorConverter extends ColorConverter {
    /**
     * Null until configure runs.
     */
    private IccConverter converter;
    private boolean direct = true;
    private Actions.Action2<double[], double[]> delegate;
    /**
     * Keys are input component arrays compared by value, not by identity. Nothing in this class
     * removes entries, so the cache holds one result per distinct input color seen.
     */
    private final Dictionary<double[], double[]> cache = new Dictionary<double[], double[]>(new DoubleArrayComparer());

    public final void setDirect(boolean value) {
        // true routes conversions through the result cache, false calls the ICC converter directly
        if (value) {
            delegate = new Actions.Action2<double[], double[]>() {
                @Override
                public void invoke(double[] argument1, double[] argument2) {
                    convertCached(argument1, argument2);
                }
            };
        } else {
            // The converter field is read at invoke time, so setDirect may run before configure.
            delegate = new Actions.Action2<double[], double[]>() {
                @Override
                public void invoke(double[] argument1, double[] argument2) {
                    converter.convert(argument1, argument2);
                }
            };
        }

        direct = value;
    }

    protected final Actions.Action2<double[], double[]> getDelegate() {
        return delegate;
    }

    public final void configure(OffsetStream sourceProfile, OffsetStream destinationProfile, boolean originIsCMYK, boolean useRswop) {
        converter = new IccConverter(true, originIsCMYK, useRswop);
        try {
            // A profile that fails with InvalidTagTypeException is replaced by a bundled one:
            // RSWOP for the source and sRGB v4 for the destination. Other exceptions propagate.
            converter.loadProfile(sourceProfile.getBaseStream());
        } catch (InvalidTagTypeException e) {
            converter.loadProfile(IccProfiles.loadRswopProfile().getBytes());
        }

        try {
            converter.loadProfile(destinationProfile.getBaseStream());
        } catch (InvalidTagTypeException e) {
            converter.loadProfile(IccProfiles.loadSrgbV4Profile().getBytes());
        }

        // Resets the delegate to the cached path even if setDirect(false) was called earlier.
        setDirect(true);
    }

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        // The loops below read destPixelFormat's channel count per input pixel and write
        // sourcePixelFormat's count per output pixel.
        int destComponentsCount = destPixelFormat.getChannelCount();
        int sourceComponentsCount = sourcePixelFormat.getChannelCount();

        // Both buffers are reused for every pixel, which is why convertCached stores copies.
        double[] destinationComponents = new double[destComponentsCount];
        double[] sourceComponents = new double[sourceComponentsCount];

        int destinationOffset = procOffset, offsetVar = offset;
        for (int y = 0; y < h; y++) {
            int currentOffset = offsetVar, destinationOffsetCurrent = destinationOffset;
            for (int x = 0; x < w; x++) {
                for (int i = 0; i < destComponentsCount; i++) {
                    // For example, byte 0x80 becomes 128 / 255, about 0.502.
                    destinationComponents[i] = (double) (data[currentOffset++] & 0xff) / 0xff;
                }

                delegate.invoke(destinationComponents, sourceComponents);

                for (int i = 0; i < sourceComponentsCount; i++) {
                    result[destinationOffsetCurrent++] = TypeHelper.toByteClamped(sourceComponents[i] * 0xff);
                }
            }

            // Input rows advance by sourceLineSize and output rows by destStride, so any padding
            // in either buffer is skipped.
            offsetVar += sourceLineSize;
            destinationOffset += destStride;
        }
    }

    @Override
    protected void copyPlanarRows(Rectangle2 region, byte[][] sourcePlanes, int sourceOffset, int planeLineSize, int sourceStride, int height, byte[] dest, int destOffset, int destStride, int srcLineSize) {
        if (converter == null) {
            throw new ArgumentNullException("The converter is null");
        }

        int destComponentsCount = destPixelFormat.getChannelCount();
        int sourceComponentsCount = sourcePixelFormat.getChannelCount();

        double[] destinationComponents = new double[destComponentsCount];
        double[] sourceComponents = new double[sourceComponentsCount];

        // Planes hold one byte per sample. Reading starts at the region's top row, and x runs from
        // left up to, but not including, right.
        int offset = sourceOffset + region.getTop() * srcLineSize;
        int destinationOffset = destOffset;

        for (int y = 0; y < height; y++) {
            int destinationOffsetCurrent = destinationOffset;

            for (int x = region.getLeft(); x < region.getRight(); x++) {
                int currentOffset = offset + x;

                for (int i = 0; i < destComponentsCount; i++) {
                    // Channel i is read from plane i at the same position.
                    destinationComponents[i] = (sourcePlanes[i][currentOffset] & 0xff) / 255.0;
                }

                delegate.invoke(destinationComponents, sourceComponents);

                for (int i = 0; i < sourceComponentsCount; i++) {
                    dest[destinationOffsetCurrent++] = TypeHelper.toByteClamped(sourceComponents[i] * 0xff);
                }
            }

            offset += srcLineSize;
            destinationOffset += destStride;
        }
    }

    private void convertCached(double[] sourceComponents, double[] destinationComponents) {
        double[][] designated = new double[][]{null};
        // tryGetValue fills designated[0] on a hit.
        boolean res = cache.tryGetValue(sourceComponents, designated);
        double[] cached = designated[0];
        if (res) {
            System.arraycopy(cached, 0, destinationComponents, 0, cached.length);
        } else {
            converter.convert(sourceComponents, destinationComponents);
            // Both arrays are cloned because callers reuse them for the next pixel. Storing them
            // directly would later change keys and values already in the cache.
            cache.set_Item(sourceComponents.clone(), destinationComponents.clone());
        }
    }

    /**
     * Gives double arrays value semantics: arrays of the same length with bit-identical elements
     * are equal. So NaN matches NaN, while 0.0 and -0.0 differ.
     */
    private static class DoubleArrayComparer implements EqualityComparer<double[]> {
        @Override
        public boolean equals(Object x, Object y) {
            return arraysEqual((double[]) x, (double[]) y);
        }

        @Override
        public int hashCode(Object obj) {
            return hashArray((double[]) obj);
        }

        public final boolean arraysEqual(double[] arrayA, double[] arrayB) {
            if (arrayA.length != arrayB.length) {
                return false;
            }

            for (int i = 0; i < arrayA.length; i++) {
                if (Double.doubleToLongBits(arrayA[i]) == Double.doubleToLongBits(arrayB[i])) {
                    continue;
                }

                return false;
            }

            return true;
        }

        /**
         * Combines element hashes as result = 31 * result + hashDouble(v), starting from 1, so
         * element order matters.
         */
        public final int hashArray(double[] arr) {
            int result = 1;
            for (double v : arr) {
                result = 31 * result + DoubleChecks.hashDouble(v);
            }

            return result;
        }

        /**
         * Both interface variants delegate to the same pair of methods, so lookups agree.
         */
        @Override
        public int hashCodeT(Object obj) {
            return hashArray((double[]) obj);
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return arraysEqual((double[]) x, (double[]) y);
        }
    }
}
