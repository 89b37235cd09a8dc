/*
 * Content line holding an integer that is parsed from header text and written back as a string
 * through ByteStringConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.NumberFormatter;

class IntProperty extends ContentLine
	{
	private int value;
	public int getValue2()
	{
		return this.value;
	}
	public IntProperty()
	{
		super(ContentLine.stringConstCapK);
	}
	public IntProperty(HeaderCollection2 header, String str)
	{
		super(ContentLine.stringConstCapK, header);
		this.setValue(str);
	}
	public IntProperty(int value)
	{
		super(ContentLine.stringConstCapK);
		// Stores the number directly, with no parsing.
		this.value = value;
	}
	
	@Override
	protected void setValue(String str)
	{
		// Handling of empty or non-numeric text comes from NumberFormatter.parseInt; nothing here
		// catches its failure.
		this.value = NumberFormatter.parseInt(str);
	}
	
	@Override
	protected String getValue()
	{
		return ByteStringConverter.convertToString(this.getValue2());
	}
	}
