/*
 * Static text helpers. compactText applies four fixed replacements in sequence, and stripNewlines
 * replaces each "\n". findValueByKey looks up name=value entries, and parseCompactDate rebuilds a
 * digit string into a date and time for DateTime.parse.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class TextUtils
{
	static String compactText(String body) {
		if (body == null)
			return null;

		// Each replacement works on the previous result, so the "\n" inserted by the last step is
		// never affected by the earlier ones.
		String result = StringUtil.replace(body, ByteStringDecoder.decode(new byte[] {}), "");
		result = StringUtil.replace(result, ByteStringDecoder.decode(new byte[] {}), "");
		result = StringUtil.replace(result, " ", "");
		result = StringUtil.replace(result, ByteStringDecoder.decode(new byte[] {}), "\n");

		return result;
	}

	static String stripNewlines(String text) {
		if (text == null)
			return null;

		return StringUtil.replace(text, "\n", ByteStringDecoder.decode(new byte[] {}));
	}

	static String findValueByKey(String[] keyValuePairs, String key) {
		for (int i = 0; i < keyValuePairs.length; ++i) {
			// Splits each entry on "=", and the first entry whose name matches key, ignoring case,
			// wins. For example, {"a=1", "B=2"} with key "b" returns "2".
			final String[] entry = StringUtil.split(keyValuePairs[i], '=');
			if (StringUtil.compare(entry[0], key, true) == 0)
				return entry[1];
		}

		// Null when no entry matches.
		return null;
	}

	static DateTime parseCompactDate(String compactDate) {
		// Null input is rejected before any parsing.
		ArgumentGuard.requireNonNull(compactDate, ByteStringDecoder.decode(new byte[] {}));

		final long kind = StringUtil.endsWith(compactDate, "") ? 1L : 0L;
		String normalized = StringUtil.replace(compactDate, "", "");

		if (StringUtil.indexOf(normalized, "", (short)4) == -1)
			normalized = StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {});

		final String digits = StringUtil.replace(normalized, "", "");

		try {
			// Digits are taken by position, as d0 to d13. d4d5d6d7 becomes "d4d5-d6d7", d0 to d3
			// is passed as is, and d8 to d13 becomes "d8d9:d10d11:d12d13" through two inserts, the
			// later position first.
			return DateTime.specifyKind(DateTime.parse(
					StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { StringUtil.insert(
					StringUtil.substring(digits, 4, 4), 2, "-"), "-", StringUtil.substring(digits, 0, 4), " ",
					StringUtil.insert(StringUtil.insert(StringUtil.substring(digits, 8, 6), 4, ":"), 2, ":"), }),
					CultureInfo.getInvariantCulture()), kind);
		} catch (FormatException e) {
			// Parse failures are rethrown as AsposeException, with the normalized input in the
			// message.
			throw new AsposeException(StringUtil.format(
								ByteStringDecoder.decode(new byte[] {}),
									new Object[] { normalized }));
		}
	}
}
