/*
 * A header field whose address value is normalized when set. It looks for a fixed prefix, ignoring
 * case, and keeps the text after it. If that text has angle brackets, it keeps only the part
 * inside them, rejoined with the prefix. The result is stored in a StringWrapper, or in RawAddress
 * if building the wrapper throws.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringWrapper;
import com.aspose.email.ms.System.StringComparison;

/** 
 Represents a Q header field holding an address.
 
*/
class AddressHeaderField extends HeaderField
{
	private static final String Q_TYPE = StringDecoder.decode(new byte[]{});
	private StringWrapper value;

	public AddressHeaderField ()
    {
       super(Q_TYPE);
	}

	public AddressHeaderField (NamedValueList header, String addressString)
    {
       super(Q_TYPE, header);
       this.setValue(addressString);
	}

	/**
	 * Passes "" to StringWrapper and keeps the address in its own field, which toString and
	 * getValue return.
	 */
	class RawAddress extends StringWrapper
	{
		private final String _value;

		public RawAddress (String address, int flags)
		{
			super("", flags);
			_value = address;
		}

		@Override
		public String toString ()
		{
			return _value;
		}

		public String getValue()
		{
			return _value;
		}
	}

	@Override
	protected void setValue (String value)
	{
		String newValue = extractAddress(value);
		try
		{
			this.value = new StringWrapper(newValue, 0);
		}
		catch (Exception e)
		{
			// the value could not be wrapped,
			// so store the address raw
			this.value =  new RawAddress(newValue, 0);
		}
	}

	@Override
	protected String getValue()
	{
		// Returns null until a value has been set.
		return (value == null) ? null : value.toString();
	}

	/**
	 Returns the text after the prefix, taken out of angle brackets when present.
	*/
	private String extractAddress(String headerValue)
	{
		// Null or empty input is returned unchanged.
		if(StringHelper.isNullOrEmpty(headerValue))
		{
			return headerValue;
		}
		String prefix = zblm.a(new byte[]{});
		int index = StringHelper.indexOf(headerValue,
                                                    prefix, StringComparison.OrdinalIgnoreCase);

		if (index >= 0)
		{
			int idx = index + prefix.length();

			String address = StringHelper.substring(headerValue, idx);

			// Text after the prefix that equals or contains a fixed marker is returned as is,
			// without bracket extraction.
			if (StringHelper.equals(zblm.a(new byte[]{}), address) ||
				StringHelper.contains(address, zblm.a(new byte[]{})))
			{
				return address;
			}
			else
			{
				// possibly address is included in <>
				int lesserThanIndex = StringHelper.indexOf(address, "<", StringComparison.OrdinalIgnoreCase);
				if (lesserThanIndex >= 0)
				{
					// move pointer to the next char
					lesserThanIndex++;

					int greaterThanIndex = StringHelper.indexOf(address, ">", StringComparison.OrdinalIgnoreCase);
					if (greaterThanIndex >= 0)
					{
						// Example: with address " Name <a@b>", '<' is at 6, so the start becomes
						// 7; '>' is at 10, so the length is 3 and the result is "a@b".
						address = StringHelper.substring(address, lesserThanIndex, greaterThanIndex - lesserThanIndex);

						address = StringHelper.concat(new String[]{prefix, address});
						return address;
					}
				}
			}
		}
		// Reached when the prefix is missing or no bracket pair is found, so the original header
		// value is kept.
		return headerValue;
	}
}
