/*
 * A header field holding an integer. The value is parsed from text on construction or in setValue,
 * and getValue renders it back as text. Four shared instances supply the values 0, 1, 5 and 9.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Converter;
import com.aspose.email.internal.runtime.IntConverter;

class IntValueOption2 extends HeaderField
{
	private static final String intValueId = StringDecoder.decode(new byte[]{});
	public static final IntValueOption2 VALUE_ZERO = new IntValueOption2(0);
	public static final IntValueOption2 VALUE_ONE = new IntValueOption2(1);
	public static final IntValueOption2 VALUE_FIVE = new IntValueOption2(5);
	public static final IntValueOption2 VALUE_NINE = new IntValueOption2(9);
	private int value;

	public IntValueOption2()
	{
		super(intValueId);
		// A new field starts at 0, read from VALUE_ZERO.
		this.value = VALUE_ZERO.getValue5();
	}

	public IntValueOption2(NamedValueList collection, String text)
	{
		super(intValueId, collection);
		this.value = IntConverter.parse(text);
	}

	public IntValueOption2(int value)
	{
		super(intValueId);
		this.value = value;
	}

	/**
	 * Returns the int itself, while getValue gives its string form.
	 */
	public final int getValue5()
	{
		return this.value;
	}

	@Override
	protected void setValue(String text)
	{
		this.value = IntConverter.parse(text);
	}

	@Override
	protected String getValue()
	{
		return Converter.convertToString(Integer.valueOf(this.getValue5()));
	}
}
