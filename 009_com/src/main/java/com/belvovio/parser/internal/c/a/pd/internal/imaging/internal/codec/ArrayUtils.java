/*
 * Offers small static helpers for comparing byte arrays, resizing arrays by copying, cutting
 * strings at the first NUL character, dividing with rounding up, and drawing a bounded random
 * integer from a RandomSource. It also hands out one shared PointF.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.random.RandomSource;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.runtime.ArrayFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.ByteReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.PointF;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.UnsignedLong;

public final class ArrayUtils {
	/**
	 * A single PointF created once and returned to every caller of getSharedInstance, so all
	 * callers hold the same object.
	 */
	private static final PointF sharedInstance = new PointF();

	public static PointF getSharedInstance() {
		return sharedInstance;
	}

	public static String trimNull(String s) {
		int offset = Strings.indexOf(s, '\000');
		// The string is cut only when a NUL is found past index 0. A NUL at index 0, or no NUL at
		// all, returns the string unchanged.
		return offset > 0 ? Strings.substring(s, 0, offset) : s;
	}

	public static boolean bytesEqual(byte[] expected, byte[] actual) {
		if (expected.length != actual.length) {
			return false;
		}

		for (int i = 0; i < expected.length; i++) {
			if (expected[i] != actual[i]) {
				return false;
			}
		}

		return true;
	}

	public static <T> T[] resizeArray(T[] array, int newSize) {
		int oldSize = array.length;
		// The new array is created from the runtime component type, so the result keeps the
		// element type of the source array and not just Object.
		T[] result = (T[])ArrayFactory.getInstance().newObjectArray(array.getClass().getComponentType(), newSize);

		// Copies the shorter of the two lengths. Growing from 3 to 5 leaves two trailing default
		// elements, and shrinking from 5 to 3 drops the last two.
		int length = MathHelper.min(oldSize, newSize);
		if (length > 0) {
			System.arraycopy(array, 0, result, 0, length);
		}

		return result;
	}

	public static byte[] resizeBytes(byte[] array, int newSize) {
		int oldSize = array.length;
		byte[] result = (byte[])ArrayFactory.getInstance().newArray(Byte.TYPE, newSize);

		int length = MathHelper.min(oldSize, newSize);
		if (length > 0) {
			System.arraycopy(array, 0, result, 0, length);
		}

		return result;
	}

	public static int[] resizeInts(int[] array, int newSize) {
		int oldSize = array.length;
		int[] result = (int[])ArrayFactory.getInstance().newArray(Integer.TYPE, newSize);

		int length = MathHelper.min(oldSize, newSize);
		if (length > 0) {
			System.arraycopy(array, 0, result, 0, length);
		}

		return result;
	}

	public static long ceilDiv(long n, int d) {
		// Any n not above d gives 1, including zero or negative n, and a divisor of zero or less
		// also gives 1. For example, n=3 with d=4 gives 1.
		if (d <= 0 || n <= d) {
			return 1L;
		}

		// For example, n=10 and d=3 gives 10/3=3, with a remainder, so the result is 4. With n=9
		// and d=3 the result is exactly 3.
		return (n % d != 0L) ? (n / d + 1L) : (n / d);
	}

	public static int randomInt(int min, int max, RandomSource random) {
		if (max < min) {
			throw new ArgumentException2("max is less than min");
		}

		if (min < 0) {
			throw new ArgumentException2("min and max must be positive integers");
		}

		// Returns early without reading any random bytes when the range is empty.
		if (min == max) {
			return min;
		}

		byte[] buffer = new byte[8];
		random.nextBytes(buffer);
		// The unsigned shift right by 12 clears the top 12 bits, so the value is nonnegative and
		// below 2^52 before it is scaled.
		long longRand = ByteReader.readLong(buffer, 0) >>> 12;
		double ulongRand = new UnsignedLong(longRand).doubleValue();

		double positiveLongRand = ulongRand / (ImageHelper.toDouble(-1L, 12) + 1.0);
		// The scaled fraction is multiplied by the width (max - min) and offset by min.
		return ImageHelper.toInt(positiveLongRand * (max - min)) + min;
	}
}
