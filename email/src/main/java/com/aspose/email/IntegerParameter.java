/*
 * Content line holding an integer: text passed to setValue is parsed with IntFormatter, and
 * getValue renders the number with BooleanConverter.toText. The default constructor starts at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.core.IntFormatter;

class IntegerParameter extends ContentLine
{
	private static final String INTEGER_VALUE_TYPE = StringDecoder.decode(new byte[]{});
	private int value;
	
	public int getIntValue()
	{
		return value;
	}
	
	public IntegerParameter()
	{
		super(INTEGER_VALUE_TYPE);
		
		value = 0;
	}
	
	public IntegerParameter(HeaderCollection2 owner, String value)
	{
		super(INTEGER_VALUE_TYPE, owner);
		// The text is parsed right away through the overridden setValue.
		this.setValue(value);
	}
	
	public IntegerParameter(int value)
	{
		super(INTEGER_VALUE_TYPE);
		this.value = value;
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = IntFormatter.parse(value);
	}
	
	@Override
	protected String getValue()
	{
		return BooleanConverter.toText(this.getIntValue());
	}
}
