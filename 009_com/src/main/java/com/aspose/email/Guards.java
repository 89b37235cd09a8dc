/*
 * Static argument helpers: requireNonNull throws ArgumentNullException2 naming the parameter or
 * returns the value unchanged, and lengthOf treats a null array as length 0.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

class Guards {
	static <T> T requireNonNull(final T value, final String paramName) {
		if (value == null) {
			throw new ArgumentNullException2(paramName);
		}

		return value;
	}

	public static int lengthOf(final byte[] value) {
		return value == null ? 0 : value.length;
	}
}
