package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.core.RequestContext;

class MailAddressHeader extends ContentLine
{
	public MailAddressHeader()
	{
		super(ContentLine.stringConstQ);
	}

	public MailAddressHeader(HeaderCollection2 headers, String value)
	{
		super(ContentLine.stringConstQ, headers);
		setValue(value);
	}
	
	// Holds the text as it is, without parsing
	class RawAddress extends RequestContext
	{
		private final String text;
		public RawAddress(String text, int options)
		{
			super("", options);
			this.text = text;
		}
		@Override
		public String getText()
		{
			return text;
		}
		@Override
		public String toString()
		{
			return text;
		}
	}

	private RequestContext address;

	@Override
	protected void setValue(String value)
	{
		value = parseAddress(value);
		try
		{
			address = new RequestContext(value, 0);
		}
		catch (Exception e)
		{
			// There was an error parsing the address...just set it without
			// parsing
			address = new RawAddress(value, 0);
		}
	}

	@Override
	protected String getValue()
	{
		return (address == null) ? null : address.toString();
	}

	// Reduces "prefix ... <address>" to the prefix followed by the bare address
	private String parseAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			return value;

		String prefix = ResourceStringDecoder.decode(new byte[] {});
		int startIndex = StringHelper.indexOf(value, prefix, StringComparison.OrdinalIgnoreCase);
		if (startIndex >= 0)
		{
			String address = StringHelper.substringFrom(value, startIndex + (prefix.length()));
			if (StringHelper.isMatch(ResourceStringDecoder.decode(new byte[] {}), address))
			{
				return address;
			}
			else if (StringHelper.containsAny(address, ResourceStringDecoder.decode(new byte[] {})))
			{
				return address;
			}
			else
			{
				// Look for the common address form: name <address>
				int addressStartIndex = StringHelper.indexOf(address, "<", StringComparison.OrdinalIgnoreCase);
				if (addressStartIndex >= 0)
				{
					int addressEndIndex = StringHelper.indexOf(address, ">", StringComparison.OrdinalIgnoreCase);
					if (addressEndIndex >= 0)
					{
						String onlyAddress = StringHelper.substring(address, (addressStartIndex + 1), (addressEndIndex - (addressStartIndex + 1)));

						// We have a parsed out address; return the parsed
						// version
						return StringHelper.concat(new String[] { prefix, onlyAddress });
					}
				}
			}
		}

		return value;
	}
}
