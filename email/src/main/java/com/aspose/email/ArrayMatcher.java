/*
 * Static wrappers that forward a string and an array to one of three tryParse helpers and return
 * that helper's success flag unchanged; they differ only in the helper and the array type.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;

class ArrayMatcher {
	public static boolean matchIntArray(String arr1, int[] arr2) {
		return GenderHelper.tryParse(arr1, arr2);
	}

	public static boolean matchLongArray(String arr1, long[] arr2) {
		return NumberParser.tryParse(arr1, arr2);
	}

	public static boolean matchLongArrayStrict(String arr1, long[] arr2) {
		return LongParser.tryParse(arr1, arr2);
	}
}
