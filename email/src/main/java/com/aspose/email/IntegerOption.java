/*
 * A content line of INTEGER_TYPE that holds an int. setValue parses text with Int32Parser, and
 * getValue turns the int back into text through Base64.stringOf.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.Int32Parser;

class IntegerOption extends ContentLine
{
	static final String INTEGER_TYPE = StringDecoder.decode(new byte[]{});
	private int value;

	public int getValue2() {
		return value;
	}

	/**
	 * Leaves the value at 0.
	 */
	public IntegerOption()	{
		super(INTEGER_TYPE);
	}

	public IntegerOption(HeaderCollection2 options, String valueString)	{
		super(INTEGER_TYPE, options);
		// The text is parsed while the option is being created.
		setValue(valueString);
	}

	public IntegerOption(int value)	{
		super(INTEGER_TYPE);
		this.value = value;
	}

	@Override
	protected void setValue(String value) {
		this.value = Int32Parser.parse(value);
	}

	@Override
	protected String getValue() {
		return Base64.stringOf(Integer.valueOf(this.getValue2()));
	}
}
