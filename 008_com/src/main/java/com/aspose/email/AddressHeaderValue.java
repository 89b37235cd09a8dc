package com.aspose.email;

import com.aspose.email.internal.text.ContentReference;
import com.aspose.ms.System.StringHelper;

class AddressHeaderValue extends HeaderField2
{
	/** 
	 The value of the Header field.
	 
	*/
	private ContentReference address;
	/** 
	 Default constructor.
	 
	*/
	public AddressHeaderValue()
	{
		super(defaultKind);
	}


	/** 
	 Constructor.
	 
	 @param parameters Parameters to be added to the header.
	 @param address Email address.
	*/
	public AddressHeaderValue(ParameterList parameters, String address)
	{
		super(defaultKind, parameters);
		setValue(address);
	}

	/** 
	 Parses the email's address from the String provided to a header field.
	 
	 @param value &quot;Mailbox&quot; format email address.
	*/
	@Override
	protected void setValue(String value)
	{
		this.address = new ContentReference(extractAddress(value), 0);
	}

	/** 
	 Returns the value of this header.
	 
	 @return Header's value.
	*/
	@Override
	protected String getValue()
	{
		return address == null ? null : address.toString();
	}

	private String extractAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return value;
		}

		String prefix = StringDecoder.decode(new byte[]{});
		int index = StringHelper.indexOf(value, prefix, (short) 5);
		if (index < 0)
		{
			return value;
		}

		String substring = StringHelper.substring(value, index + prefix.length());
		if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), substring))
		{
			return substring;
		}


		int openIndex = StringHelper.indexOf(substring, "<", (short) 5);

		if (openIndex < 0)
		{
			return value;
		}

		int closeIndex = StringHelper.indexOf(substring, ">", (short) 5);

		if (closeIndex < 0)
		{
			return value;
		}
		else
		{
			String result = StringHelper.substringRange(substring, openIndex + 1, closeIndex - (openIndex + 1));

			return StringHelper.concat(new String[]{prefix, result});
		}

	}
}
