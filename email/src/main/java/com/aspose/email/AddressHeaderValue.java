/*
 * A header value for an address. The constructor turns null into empty text, removes quotes and a
 * repeated fixed prefix, and parses what remains through EmailAddress. getValue returns the text
 * of the RequestContext built at the end of the constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class AddressHeaderValue extends HeaderValue
{
	private final RequestContext encodedValue;

	public AddressHeaderValue(String value) 
	{
		super(stringConstD);
		if (value == null)
		{
			value = "";
		}
		// Unquoting runs before trimming, so whitespace inside the quotes is trimmed as well.
		value = StringHelper.trim(TextEscaper.unquote(value));
		// The loop handles a prefix that appears more than once. Each pass drops the first seven
		// characters and trims again, with the match ignoring case.
		while (StringHelper.startsWith(value, ByteStringHelper.decode(new byte[] {}), StringComparison.InvariantCultureIgnoreCase))
		{
			value = StringHelper.trim(StringHelper.remove(value, 0, 7));
		}
		if (StringHelper.isNullOrEmpty(value))
		{
			value = StringHelper.EMPTY;
		}
		else
		{
			// Only the bare address part of the parsed EmailAddress is kept. The display name is
			// dropped.
			value = (new EmailAddress(value)).getAddress();
		}
		String fn = StringHelper.concat(new String[] {});
		if (StringHelper.compare(ByteStringHelper.decode(new byte[] {}), fn, StringComparison.OrdinalIgnoreCase) == 0)
		{
			fn = ByteStringHelper.decode(new byte[] {});
		}
		fn = TextEscaper.unquote(fn);
		encodedValue = new RequestContext(fn);
	}

	@Override
	protected String getValue()
	{
		// The header text comes from encodedValue, so it is fixed once construction ends.
		return encodedValue.toString();
	}
}
