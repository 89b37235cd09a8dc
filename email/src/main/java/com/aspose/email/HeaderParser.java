/*
 * Static helpers for header text: they rewrite whitespace and newlines, find a value among
 * name=value entries, and turn a compact timestamp into a DateTime. The methods keep no state and
 * do not call one another. parseDateTime rejects null, but the string helpers pass null through.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class HeaderParser {

	static String stripWhitespace(String str) {
		if (str == null)
			return null;
		// The replacements run innermost first: two decoded tokens are removed, then every space,
		// and finally a third decoded token becomes "\n".
		return com.aspose.email.internal.util.StringUtils.replace(
				com.aspose.email.internal.util.StringUtils.replace(
						com.aspose.email.internal.util.StringUtils.replace(
								com.aspose.email.internal.util.StringUtils.replace(
										str, XorStringDecoder
												.decode(new byte[] {}), ""),
								XorStringDecoder
										.decode(new byte[] {}), ""), " ", ""),
				XorStringDecoder.decode(new byte[] {}), "\n");
	}

	static String stripNewlines(String s) {
		if (s == null)
			return null;
		// Every "\n" is replaced by a decoded token.
		return com.aspose.email.internal.util.StringUtils.replace(s, "\n",
				XorStringDecoder.decode(new byte[] {}));
	}

	static String findHeaderValue(String[] headers, String name) {
		// The entries are scanned in order, and the first one whose text before '=' equals name,
		// ignoring case, wins.
		for (int i = 0; i < headers.length; i++) {
			String[] parts = com.aspose.email.internal.util.StringUtils.split(headers[i], '=');
			if (com.aspose.email.internal.util.StringUtils.compare(parts[0], name, true) == 0)
				return parts[1];
		}
		return null;
	}

	static DateTime parseDateTime(String sdt) {
		ArgumentChecks.requireNonNull(sdt, XorStringDecoder.decode(new byte[] {}));
		// kc, 1 or 0 by a suffix test, becomes the DateTime kind given to specifyKind.
		long kc = com.aspose.email.internal.util.StringUtils.endsWith(sdt, "") ? 1L : 0L;
		String s = com.aspose.email.internal.util.StringUtils.replace(sdt, "", "");
		// When s lacks the searched text, it is rebuilt from a decoded format pattern.
		if (com.aspose.email.internal.util.StringUtils.indexOf(s, "") == -1)
			s = com.aspose.email.internal.util.StringUtils.format(
					XorStringDecoder.decode(new byte[] {}),
					new Object[] {});

		String normalized = com.aspose.email.internal.util.StringUtils.replace(s, "", "");
		// The pieces are assembled in this order: piece (4,4) with '-' inserted at 2, then '-',
		// piece (0,4), a space, and piece (8,6) with ':' inserted at 4 and then at 2. The result
		// is parsed with invariant date formats.
		try {
			return DateTime.specifyKind(
                    DateTime.parse(
                            com.aspose.email.internal.util.StringUtils.format(
                                   XorStringDecoder.decode(new byte[] {}), new Object[] {
                        		com.aspose.email.internal.util.StringUtils.insertSeparator(com.aspose.email.internal.util.StringUtils.substring(normalized, 4, 4), 
                                    2, "-"),
									"-",
									com.aspose.email.internal.util.StringUtils.substring(normalized, 0, 4), " ",
									com.aspose.email.internal.util.StringUtils.insertSeparator(
											com.aspose.email.internal.util.StringUtils.insertSeparator(
													com.aspose.email.internal.util.StringUtils.substring(normalized, 8, 6), 4,
													":"),
											2, ":") }),
							com.aspose.email.internal.globalization.DateFormats.getInvariant()), kc);
		
		} catch (FormatException ex) {
			// The message is built from s as it was before the final replacement, not from the
			// original sdt.
			throw new AsposeException(
					com.aspose.email.internal.util.StringUtils.format(
							XorStringDecoder
									.decode(new byte[] {}),
							new Object[] { s }));
		}
	}
}
