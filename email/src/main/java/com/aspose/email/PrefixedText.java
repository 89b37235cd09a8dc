/*
 * Returns the item's text with every occurrence of a decoded two-byte sequence removed, and empty
 * text when none is set.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class PrefixedText extends FlaggedStringItem
{
	static final String PREFIXED_TEXT_KEY = StringDecoder.decode(new byte[]{});
	public PrefixedText()
	{
		super(PREFIXED_TEXT_KEY);
	}

	public PrefixedText(HeaderCollection2 params, String value)
	{
		super(PREFIXED_TEXT_KEY, params, value);
	}

	@Override
	protected String getValue()
	{
		return text == null ? "" : StringUtil.replace(text, StringDecoder.decode(new byte[]{-110, -78}), StringUtil.EMPTY);
	}
}
