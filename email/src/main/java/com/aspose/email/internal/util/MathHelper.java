/*
 * Static numeric helpers, most of which delegate to java.lang.Math while a few are written out by
 * hand. The int and long abs overloads throw OverflowException for the minimum value. The
 * floating-point max and min return NaN when either argument is NaN. The round method breaks ties
 * toward the even neighbour, using floor and ceiling.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.OverflowException;

public final class MathHelper {
	public static double abs(double x) {
		return x < 0.0 ? -x : x;
	}

	public static float abs(float x) {
		return x < 0.0f ? -x : x;
	}

	public static int abs(int i) {
		// Integer.MIN_VALUE has no positive int counterpart, because negating it wraps back to
		// itself.
		if (i == Integer.MIN_VALUE) {
			throw new OverflowException(ExceptionResources.decode(""));
		}

		return i < 0 ? -i : i;
	}

	public static long abs(long i) {
		if (i == Long.MIN_VALUE) {
			throw new OverflowException(ExceptionResources.decode(""));
		}

		return i < 0 ? -i : i;
	}

	public static double ceiling(double x) {
		if (Double.isInfinite(x) || Double.isNaN(x)) {
			return x;
		}

		// For example, 2.3 floors to 2.0 and becomes 3.0, -2.3 floors to -3.0 and becomes -2.0,
		// and 4.0 stays 4.0.
		double y = floor(x);
		if (y != x) {
			y += 1;
		}
		return y;
	}

	public static double floor(double x) {
		return java.lang.Math.floor(x);
	}

	public static int divRem(int a, int b, int[] result) {
		// Java's % takes the sign of the dividend, so divRem(-7, 2, r) returns -3 and sets r[0] to
		// -1; a b of 0 throws ArithmeticException.
		result[0] = a % b;
		return a / b;
	}

	public static byte max(byte val1, byte val2) {
		// Bytes are compared as unsigned values.
		return (val1 & 0xFF) > (val2 & 0xFF) ? val1 : val2;
	}

	public static double max(double val1, double val2) {
		// Without this check, a NaN would lose the comparison and the other argument would be
		// returned.
		if (FloatingPoint.isNaN(val1) || FloatingPoint.isNaN(val2)) {
			return Double.NaN;
		}

		return val1 > val2 ? val1 : val2;
	}

	public static float max(float val1, float val2) {
		if (FloatChecks.isNaN(val1) || FloatChecks.isNaN(val2)) {
			return Float.NaN;
		}

		return val1 > val2 ? val1 : val2;
	}

	public static int max(int val1, int val2) {
		return val1 > val2 ? val1 : val2;
	}

	public static long max(long val1, long val2) {
		return val1 > val2 ? val1 : val2;
	}

	public static short max(short val1, short val2) {
		return val1 > val2 ? val1 : val2;
	}

	public static double min(double val1, double val2) {
		if (FloatingPoint.isNaN(val1) || FloatingPoint.isNaN(val2)) {
			return Double.NaN;
		}

		return val1 < val2 ? val1 : val2;
	}

	public static float min(float val1, float val2) {
		if (FloatChecks.isNaN(val1) || FloatChecks.isNaN(val2)) {
			return Float.NaN;
		}

		return val1 < val2 ? val1 : val2;
	}

	public static int min(int val1, int val2) {
		return val1 < val2 ? val1 : val2;
	}

	public static long min(long val1, long val2) {
		return val1 < val2 ? val1 : val2;
	}

	// Rounds half to even.
	public static double round(double x) {
		if (Double.isInfinite(x) || Double.isNaN(x)) {
			return x;
		}
		if (x == 0.0) {
			return x;
		}
		double y = floor(x);
		double z = ceiling(x);

		if (abs(z - x) == abs(y - x)) {
			// On a tie such as 2.5, y is 2.0 and z is 3.0, and y is even, so the result is 2.0;
			// for 3.5, y is odd, so the result is 4.0.
			return abs(y % 2.0) == 1.0 ? z : y;
		}

		// Otherwise the nearer of the two wins, so 2.3 gives 2.0.
		return abs(z - x) > abs(y - x) ? y : z;
	}

	public static int sign(int i) {
		if (i > 0) {
			return 1;
		}

		return i == 0 ? 0 : -1;
	}

	public static double pow(double x, double y) {
		// Math.pow(NaN, 0) gives 1.0, so a NaN base is caught here to return NaN instead.
		if (FloatingPoint.isNaN(x)) {
			return Double.NaN;
		}

		return java.lang.Math.pow(x, y);
	}

	public static double sqrt(double d) {
		return java.lang.Math.sqrt(d);
	}

	public static int atMost(int value, int max) {
		return value < max ? value : max;
	}

	public static int minInt(int val1, int val2) {
		return val1 < val2 ? val1 : val2;
	}

	public static double atan2(double y, double x) {
		return java.lang.Math.atan2(y, x);
	}

	public static double sin(double a) {
		return java.lang.Math.sin(a);
	}

	public static double cos(double a) {
		return java.lang.Math.cos(a);
	}

	public static double exp(double a) {
		return java.lang.Math.exp(a);
	}

	public static double log(double a) {
		return java.lang.Math.log(a);
	}

	/** x to the power y (the callers count the entries of a grid: points per side to the number of sides). */
	public static double d(int x, int y) {
		return java.lang.Math.pow(x, y);
	}
}
