/*
 * Supplies fixed message texts and formatted messages. Each one decodes a stored string, and the
 * format methods fill its placeholders with the given numbers through StringHelper.format. Nothing
 * is cached, so every call decodes again.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ResponseMessages {
	public static String getPrimaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}

	public static String getSecondaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}

	public static String getTertiaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}

	public static String getQuaternaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}

	public static String formatValue(long value) {
		// The long is boxed into the argument array and fills placeholder 0.
		return StringHelper.format(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { value });
	}

	public static String formatValueAt(long value, int index) {
		// value fills placeholder 0 and index fills placeholder 1 of the decoded format.
		return StringHelper.format(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { value, index });
	}

	public static String formatIndex(int index) {
		return StringHelper.format(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { index });
	}

	public static String formatCount(int value) {
		return StringHelper.format(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), new Object[] { value });
	}

	public static String getQuinaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}

	public static String getSenaryText() {
		return com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
	}
}
