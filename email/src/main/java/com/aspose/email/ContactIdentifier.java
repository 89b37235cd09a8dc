/*
 * Holds a contact id split into a Google id and a suffix, and a canonical string built from the
 * id's length, the id and the suffix. parseContactId reads the digits before the first ':' as a
 * length, takes the id just after the colon, and starts the suffix that many characters later;
 * otherwise the whole value becomes the id.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;

class ContactIdentifier {
	public String googleId;
	public String idSuffix;

	public final String getGoogleId() {
		return googleId;
	}

	final void setGoogleId(String value) {
		googleId = value;
	}

	public final String getIdSuffix() {
		return idSuffix;
	}

	final void setIdSuffix(String value) {
		idSuffix = value;
	}

	public ContactIdentifier(String googleId, String idSuffix) {
		this.setGoogleId(googleId);
		this.setIdSuffix(idSuffix);
		// The canonical form is computed once here, so later calls to the setters do not change
		// what toString returns.
		canonical = buildCanonical(this);
	}

	private final String canonical;

	@Override
	public String toString() {
		return canonical;
	}

	public static ContactIdentifier fromGoogleId(String googleId) {
		return parseContactId(googleId);
	}

	public static String format(ContactIdentifier value) {
		return buildCanonical(value);
	}

	public static String buildCanonical(ContactIdentifier obj) {
		if (obj != null && !StringUtils.isNullOrEmpty(obj.getGoogleId())) {
			return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(obj.getGoogleId().length()), obj.getGoogleId(), obj.getIdSuffix()});
		}
		// Yields null for a null object or an empty Google id, so toString on such an identifier
		// returns null.
		return null;
	}

	public static ContactIdentifier parseContactId(String value) {
		String blBuffer = value;
		if (value == null)
			blBuffer = "";

		// A null, empty or all-whitespace value yields null rather than an identifier.
		if ("".equals(StringUtils.trim(blBuffer)))
			return null;

		int posSplit = StringUtils.indexOf(value, ':');
		int[] intRefCue = new int[] { 0 };
		boolean resultParse = IntFormatter.tryParse(StringUtils.substring(value, 0, posSplit), intRefCue);
		int idLength = intRefCue[0];

		// For a prefix that is not a number, or a length that does not fit, the whole value
		// becomes the Google id with a null suffix; for example, "5:ab" has length 4, so 5 falls
		// back this way.
		if (!resultParse || idLength < 0 || idLength >= value.length()) {
			return new ContactIdentifier(value, null);
		} else {
			return new ContactIdentifier(StringUtils.substring(value, (posSplit + 1), idLength),
					StringUtils.substringFrom(value, ((posSplit + 1) + idLength)));
		}
	}
}
