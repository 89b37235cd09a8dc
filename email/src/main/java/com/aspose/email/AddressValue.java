package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.ms.System.StringComparison;

/** 
 Represents storage of an address header value e.g. From:, To:, Cc: etc. value.
*/
class AddressValue extends NameValuePair
{
	private final TextBuffer value;

	/** 
	 Constructor for AddressValue class. Extract name & value parts from the string.
	 
	 @param value address header string
	*/
	public AddressValue(String value)
	{
		super(ADDRESS_TYPE);
		String v = value == null ? "" : value;
		// Unquote and remove extra spaces
		v = StringHelper.trim(CsvUtil.unquote(v));

		if (StringHelper.startsWith(v, ByteStrings.decode(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
		{
			// Strip the leading part and remove extra spaces.
			v = StringHelper.trim(StringHelper.remove(v, 0, 7));
		}

		EmailAddress address = new EmailAddress(v);

		String val = StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), address.getAddress()});

		// AddressValue class stores the value without display name
		this.value = new TextBuffer(CsvUtil.unquote((StringHelper.compare(ByteStrings.decode(new byte[]{}), val, StringComparison.OrdinalIgnoreCase) == 0) ? ByteStrings.decode(new byte[]{}) : val));
	}

	@Override
	protected String getValue()
	{
		return value.toString();
	}
}
