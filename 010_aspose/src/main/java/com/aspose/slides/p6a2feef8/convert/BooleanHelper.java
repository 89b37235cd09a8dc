/*
 * Compares, tests equality of, parses and formats booleans using the fixed strings True and False.
 * Comparisons put false before true, and the Object overloads accept only an exact Boolean.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;

/**
 * Helper class for Boolean class.
 */
@ConstantsMarker
public final class BooleanHelper {

	public static final String TrueString = "True";
	public static final String FalseString = "False";

	public static int compare(boolean a, boolean b) {
		return (a == b) ? 0 : (!a) ? -1 : 1;
	}

	public static int compareTo(boolean a, Object value) {
		// A null argument sorts before any boolean, so the result is 1. A non-Boolean throws
		// instead of returning an ordering.
		if (value == null)
			return 1;
		if (value.getClass() != Boolean.class)
			throw new ArgumentException("Object is not a Boolean.");
		boolean b = CultureUtil.unboxBoolean(value);
		if (a && !b)
			return 1;
		return (a == b) ? 0 : -1;
	}

	public static boolean equals(boolean a, boolean b) {
		return a == b;
	}

	public static boolean equals(boolean a, Object obj) {
		if ((obj == null) || (obj.getClass() != Boolean.class))
			return false;
		return CultureUtil.unboxBoolean(obj) == a;
	}

	public static int toInt32(boolean val) {
		return val ? 1 : 0;
	}

	public static int getTypeCode() {
		return 3; // type code of Boolean
	}

	public static boolean parse(String value) {
		if (value == null)
			throw new ArgumentNullException3("value");
		// The text is normalized first and then matched against each fixed string under the
		// current culture. Anything else, including an empty string, throws FormatException.
		value = StringUtils.normalize(value);
		if (StringUtils.compareWithCulture(value, TrueString, true, CultureInfo.getCurrentCulture()) == 0)
			return true;
		else if (StringUtils.compareWithCulture(value, FalseString, true, CultureInfo.getCurrentCulture()) == 0)
			return false;
		else
			throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
	}

	public static boolean tryParse(String value, boolean[] result) {
		// result[0] is set to false at the start, so every failing path leaves it false. Null is
		// handled here because parse would throw ArgumentNullException3, which the catch does not
		// cover.
		result[0] = false;
		if (value == null)
			return false;
		String trimmed = StringUtils.normalize(value);
		try {
			result[0] = parse(trimmed);
			return true;
		} catch (FormatException e) {
			return false;
		}
	}

	public static String toString(boolean value) {
		return value ? TrueString : FalseString;
	}

	public static String toStringWithProvider(boolean value, FormatProvider provider) {
		// The provider is ignored, so the output is always True or False.
		return toString(value);
	}
}
