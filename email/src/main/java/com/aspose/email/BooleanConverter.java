/*
 * Converts an object to a boolean by the same rules as BoolConverter, through other helpers. A
 * Boolean unboxes, and a String is true when it matches one of two decoded strings ignoring case
 * under the default culture settings. Every other value gives false.
 */
package com.aspose.email;

/**
 @internal
*/
class BooleanConverter {

	private static final Object lock = new Object();

	public static boolean toBoolean(Object value) {

		if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(value,
				Boolean.class)) {
			return com.aspose.email.internal.hu.ResponseCodeFormatter
					.unbox(value, boolean.class);
		} else if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(value,
				String.class)) {
			String stringValue = (String) value;

			if (com.aspose.ms.System.StringHelper
					.compare(
							stringValue,
							StringDecoder.decode(new byte[] {}),
							true,
							com.aspose.email.internal.globalization.CultureSettings
									.getDefault()) == 0) {
				return true;
			} else if (com.aspose.ms.System.StringHelper
					.compare(
							stringValue,
							StringDecoder.decode(new byte[] {}),
							true,
							com.aspose.email.internal.globalization.CultureSettings
									.getDefault()) == 0) {
				return true;
			} else {
				// A string that matches neither gives false rather than an error.
				return false;
			}

		} else {
			return false;
		}

	}
}
