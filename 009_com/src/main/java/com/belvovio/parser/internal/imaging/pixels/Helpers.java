/*
 * Static helpers: a shared RandomSource, cutting a string at its first NUL, byte-array equality,
 * copy-based resizing of arrays, ceiling division and a bounded random integer read from a secure
 * source. The only state they share is the single RandomSource that getInstance hands out.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.graphics.system.cryptography.SecureRandomSource;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.api.graphics.system.util.RandomSource;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ULong;

public final class Helpers {
    private static RandomSource sharedRandom = new RandomSource();

    public static RandomSource getInstance() {
        return sharedRandom;
    }

    public static String trimNull(String str) {
        int indexOf = StringHelper.indexOfChar(str, (char) 0);
        // The string is cut only when the NUL comes after position 0, so "ab\0c" becomes "ab" but
        // a string that starts with NUL is returned whole.
        return indexOf > 0 ? StringHelper.substringRange(str, 0, indexOf) : str;
    }

    public static boolean equalBytes(byte[] first, byte[] second) {
        // Arrays of different lengths are unequal without a scan, and two empty arrays compare
        // equal.
        if (first.length != second.length) {
            return false;
        }
        int length = first.length;
        for (int i = 0; i < length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    public static <E> E[] resizeArray(E[] source, int newSize) {
        int length = source.length;
        // The new array keeps the source's component type. Extra slots keep their default value
        // and shrinking drops the tail, e.g. length 3 resized to 5 copies 3 elements and resized
        // to 2 copies 2.
        Object[] resized = AllocatorFactory.getAllocator(1).createArray(source.getClass().getComponentType(), newSize);
        int count = MathHelper.min(length, newSize);
        if (count > 0) {
            System.arraycopy(source, 0, resized, 0, count);
        }
        return (E[]) resized;
    }

    public static byte[] resizeBytes(byte[] array, int newSize) {
        int length = array.length;
        byte[] resized = (byte[]) AllocatorFactory.getAllocator(1).createPrimitiveArray(byte.class, newSize);
        int count = MathHelper.min(length, newSize);
        if (count > 0) {
            System.arraycopy(array, 0, resized, 0, count);
        }
        return resized;
    }

    public static int[] resizeInts(int[] array, int newSize) {
        int length = array.length;
        int[] resized = (int[]) AllocatorFactory.getAllocator(1).createPrimitiveArray(int.class, newSize);
        int count = MathHelper.min(length, newSize);
        if (count > 0) {
            System.arraycopy(array, 0, resized, 0, count);
        }
        return resized;
    }

    public static long ceilDiv(long value, int divisor) {
        long result = 1;
        // A non-positive divisor, or any value not above it (zero and negative values included),
        // yields 1. E.g. ceilDiv(10, 4): 10 % 4 = 2, so the result is 1 + 2 = 3, and ceilDiv(8, 4)
        // = 2.
        if (divisor <= 0 || value <= ((long) divisor)) {
            return 1;
        }
        if (value % ((long) divisor) != 0) {
            result = 1 + (value / ((long) divisor));
        } else {
            result = value / ((long) divisor);
        }
        return result;
    }

    public static int randomInt(int min, int max, SecureRandomSource randomSource) {
        // max < min is checked before a negative min, and equal bounds return min without drawing
        // any bytes.
        if (max < min) {
            throw new ArgumentException2("max is less than min");
        } else if (min < 0) {
            throw new ArgumentException2("min and max must be positive integers");
        } else if (min == max) {
            return min;
        } else {
            byte[] bytes = new byte[8];
            randomSource.nextBytes(bytes);
            // The eight random bytes are read as an unsigned 64-bit value, keeping its top 52 bits
            return TypeHelper.toIntValue(new ULong(TypeHelper.unsignedShiftRight(ByteConverter.getInt64(bytes, 0), 12)).doubleValue()
                    / (TypeHelper.unsignedShiftRight(-1L, 12) + 1.0) * (max - min)) + min;
        }
    }
}
