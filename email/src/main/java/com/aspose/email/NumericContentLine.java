/*
 * Content line whose value is a 64-bit integer, parsed from text by setValue and written back as
 * invariant text by getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.system.exceptions.FormatException;

class NumericContentLine extends ContentLine
{
	static final String NUMERIC_LINE_KIND = StringDecoder.decode(new byte[]{});
	private long numericValue;
	
	public long getNumericValue()
	{
		return numericValue;
	}
	
	public NumericContentLine()
	{
		super(NUMERIC_LINE_KIND);
		numericValue = 0;
	}
	
	public NumericContentLine(HeaderCollection2 parameters, String value)
	{
		super(NUMERIC_LINE_KIND, parameters);
		setValue(value);
	}
	
	public NumericContentLine(int numericValue)
	{
		super(NUMERIC_LINE_KIND);
		this.numericValue = numericValue;
	}
	
	@Override
	protected void setValue(String value)
	{
		// tmp starts with the current value and receives the parse output; numericValue takes
		// tmp's content before the success check, so a failed parse still assigns it and then
		// throws FormatException.
		long[] tmp=new long[]{numericValue};
		boolean parsed = Int64Parser.tryParse(value, tmp);
		numericValue = tmp[0];
		if (!parsed)
		{
			throw new FormatException(zbny.a(new byte[]{}));
		}
	}
	
	@Override
	protected String getValue()
	{
		return Base64.toInvariantString(Long.valueOf(getNumericValue()));
	}
}
