/*
 * Checks address strings two ways: against '|'-separated regular expression lists, and by parsing
 * them with TextValue. matchesDefaultPattern passes a decoded list to matchesAnyPattern, which
 * calls matchesPattern for each entry. The two mailbox checks reject blank input before they
 * parse.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.collections.generic.List;

class AddressValidator
{
	public static boolean matchesPattern(String address, String pattern)
	{
		return Pattern2.isMatch(address, StringUtil.concat(new String[]{}), 66);
	}

	public static boolean matchesAnyPattern(String address, String patterns)
	{
		final List<String> validated = new List<String>();
		// Every entry is tested even after one has matched, and the result is true when at least
		// one entry matched.
		for (String entry : StringUtil.split(patterns, (char)'|'))
		{
			if (matchesPattern(address, entry))
				validated.addItem(entry);
		}

		return validated.size() > 0;
	}

	public static boolean matchesDefaultPattern(String address)
	{
		return matchesAnyPattern(address, StringDecoder.decode(new byte[]{}));
	}

	public static boolean isValidMailbox(String address)
	{
		// A null address throws from trim(), and whitespace-only input is rejected.
		if (StringUtil.isNullOrEmpty(address.trim()))
			return false;

		// Allow only pure ASCII (no control chars)
		if (!isPrintableAscii(address))
			return false;

		final TextValue[] result = new TextValue[]{null}; // output for the parsed value
		// Mode 1 is tried first and mode 2 only if it fails; the parsed value left in result is
		// not used.
		return (TextValue.tryParse(address, 1, result)
			|| TextValue.tryParse(address, 2, result));
	}

	public static boolean isPlainMailbox(String address)
	{
		if (StringUtil.isNullOrEmpty(address.trim()))
			return false;

		final TextValue[] result = new TextValue[]{null}; // output for the parsed value
		// Unlike isValidMailbox, there is no ASCII check and only mode 1 is tried, but the parse
		// must also give the primary or secondary category.
		if (TextValue.tryParse(address, 1, result))
		{
			return (result[0].getCategory().equals(TextValue.PRIMARY_CATEGORY)
				|| result[0].getCategory().equals(TextValue.SECONDARY_CATEGORY));
		}
		else
			return false;
	}

	private static boolean isPrintableAscii(String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);
			// Accepts 0x20 (space) through 0x7E (tilde); a tab (0x09) or a non-ASCII letter such
			// as 'é' gives false, and an empty string gives true.
			if (ch < 0x20 || ch > 0x7E)
				return false;
		}
		return true;
	}
}
