/*
 * Holds a primary and a secondary string and converts them to and from one length-prefixed text.
 * The constructor builds the encoded text once and toString returns it. parse reads the part
 * before the first colon as the primary's length and splits the rest back into two parts.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;

class PrefixedPair {
	public final String getPrimary() {
		return primary;
	}

	final void setPrimary(String value) {
		primary = value;
	}

	public String primary;

	public final String getSecondary() {
		return secondary;
	}

	final void setSecondary(String value) {
		secondary = value;
	}

	public String secondary;

	public PrefixedPair(String primary, String secondary) {
		this.setPrimary(primary);
		this.setSecondary(secondary);
		// Computed only here, so later setter calls or direct field writes leave toString
		// unchanged; a null or empty primary makes it null.
		encodedForm = encodeWithLength(this);
	}

	private final String encodedForm;
	@Override
	public String toString() {
		return encodedForm;
	}

	public static PrefixedPair fromString(String input) {
		return parse(input);
	}

	public static String encode(PrefixedPair p) {
		return encodeWithLength(p);
	}

	public static String encodeWithLength(PrefixedPair p) {
		return p == null || StringHelper.isNullOrEmpty(p.getPrimary()) ? null
				: StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{p.getPrimary().length(), p.getPrimary(), p.getSecondary()});
	}

	public static PrefixedPair parse(String input) {
		if (StringHelper.isNullOrEmpty(input) || "".equals(StringHelper.trim(input))) {
			return null;
		}

		int idx = StringHelper.indexOf(input, ':');
		int[] lenRef = {0};
		boolean parsed = IntFormatter.tryParse(StringHelper.substring(input, 0, idx), lenRef);
		int len = lenRef[0];
		// A failed or out-of-range prefix keeps the whole input as primary with no secondary; for
		// "9:ab", 9 is not below length 4, so this branch runs.
		if (!parsed || len < 0 || len >= input.length()) {
			return new PrefixedPair(input, null);
		}

		return new PrefixedPair(StringHelper.substring(input, idx + 1,
				len), StringHelper.substring(input, idx + 1 + len));
	}
}
