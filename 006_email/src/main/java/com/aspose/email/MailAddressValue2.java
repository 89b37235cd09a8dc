/*
 * Builds an address-type header value from a string: null becomes empty, and the text is unquoted
 * and trimmed. A repeated leading prefix is stripped, and any non-empty remainder is parsed as an
 * EmailAddress. The stored EncodingInfo is what getValue returns as text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.StringUtils;

class MailAddressValue2 extends HeaderField
{
	private final EncodingInfo value;
	
	public MailAddressValue2(String value)
	{
		super(ADDRESS_VALUE_TYPE);
		// Null is turned into an empty string so the trimming and prefix checks below always get a
		// string.
		if (value == null)
		{
			value = "";
		}
		
		value = StringUtils.trim(TextEscaper.unquote(value));
		
		// Strip a leading 7-character prefix, possibly repeated
		while (StringUtils.startsWith(value, EncodedStrings.decode(new byte[]{}), (short)3))
		{
			// Each round removes seven characters and trims again, so spaces between repeated
			// prefixes are dropped too.
			value = StringUtils.trim(StringUtils.remove(value, 0, 7));
		}
		
		String emailAddress = "";
		
		if (!StringUtils.areEqual("", value))
		{
			// Only non-empty text is passed to EmailAddress.
			emailAddress = new EmailAddress(value).getAddress();
		}
		
		String displayName = StringUtils.concat(new String[]{  });
		this.value = new EncodingInfo(TextEscaper.unquote((StringUtils.compare(EncodedStrings.decode(new byte[]{}), displayName, (short)5) == 0)
				? EncodedStrings.decode(new byte[]{}) : displayName));
	}
	
	@Override
	protected String getValue()
	{
		return this.value.toString();
	}
}
