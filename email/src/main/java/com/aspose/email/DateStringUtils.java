/*
 * Holds static string helpers for header text and for parsing a compact date-time string.
 * parseDate normalizes the text, slices it at fixed offsets into a formatted date-time string, and
 * parses that under the configured culture.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class DateStringUtils {
	/**
	 * Null returns null. Two decoded sequences and spaces are removed, and a third decoded
	 * sequence becomes "\n".
	 */
	static String stripWhitespace(String text) {
		if (text == null) {
			return null;
		}
		String temp;
		temp = StringHelper.replace(text, ResourceStringDecoder.decode(new byte[] {}), "");
		temp = StringHelper.replace(temp, ResourceStringDecoder.decode(new byte[] {}), "");
		temp = StringHelper.replace(temp, " ", "");
		return StringHelper.replace(temp, ResourceStringDecoder.decode(new byte[] {}), "\n");
	}

	static String replaceNewlines(String text) {
		if (text == null) {
			return null;
		}
		return StringHelper.replace(text, "\n", ResourceStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Each item is split on every '='. For example, "A=b=c" searched with name "a" returns "b",
	 * because the name part is compared case-insensitively and only the second part is returned.
	 * Any item whose name matches must contain '='.
	 */
	static String findValueByName(String[] items, String name) {
		for (int i = 0; i < items.length; i++) {
			String[] parts = StringHelper.split(items[i], '=');
			if (StringHelper.compare(parts[0], name, true) == 0) {
				return parts[1];
			}
		}
		return null;
	}

	static DateTime parseDate(String text) {
		Preconditions.requireNonNull(text, ResourceStringDecoder.decode(new byte[] {}));
		// The kind is 1 when the text ends with the checked suffix and 0 otherwise, and it is
		// applied to the parsed result through specifyKind.
		long kind = StringHelper.endsWith(text, "") ? 1L : 0L;
		String trimmed = StringHelper.replace(text, "", "");
		int offset = StringHelper.indexOf(trimmed, "");
		// When the marker is missing, the text is replaced by a formatted resource string.
		if (offset == -1) {
			trimmed = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {});
		}
		String t2 = StringHelper.replace(trimmed, "", "");
		try {
			// This step assumes t2 has at least 14 characters. For t2 "abcdefghijklmn", the format
			// arguments are "ef-gh", "-", "abcd", " " and "ij:kl:mn".
			final DateTime parse = DateTime.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
					new Object[] {StringHelper.insert(StringHelper.substring(t2, 4, 4), 2, "-"), "-",
							StringHelper.substring(t2, 0, 4), " ",
							StringHelper.insert(
									StringHelper.insert(StringHelper.substring(t2, 8, 6), 4, ":"), 2, ":")}),
					ConstantsProvider.getCulture());
			return DateTime.specifyKind(parse, kind);
		} catch (FormatException e) {
			throw new AsposeException(
					StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {trimmed}));
		}
	}
}
