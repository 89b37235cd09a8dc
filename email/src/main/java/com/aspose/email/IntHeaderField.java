package com.aspose.email;

import com.aspose.email.internal.system.IntConverter;
import com.aspose.email.internal.system.ObjectConverter;

/** 
 Integer type header field implementation.
*/
class IntHeaderField extends HeaderField
{
	private static final String INTEGER_TYPE = StringDecoder.decode(new byte[]{});
	private int value;


	public IntHeaderField()
	{
		super(INTEGER_TYPE);

		this.value = 0;
	}

	public IntHeaderField(int value)
	{
		super(INTEGER_TYPE);

		this.value = value;
	}

	public IntHeaderField(NamedValueList headers, String name)
	{
		super(INTEGER_TYPE, headers);
		setValue(name);
	}

	/** 
	 Gets the value of intheader.
	 
	 @return Int value of header
	*/
	public int getIntValue()
	{
		return value;
	}

	/** 
	 Sets the value of int header.
	 
	 @param value text to parse as an integer
	*/
	@Override
	protected void setValue(String value)
	{
		this.value = IntConverter.parse(value);
	}

	@Override
	protected String getValue()
	{
		return ObjectConverter.format(getIntValue());
	}
}
