/*
 * A header value holding a long integer. The string form is parsed through LongParser on the way
 * in and written back through ByteStringConverter on the way out.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.system.exceptions.FormatException;

class LongHeaderValue extends ContentLine
{
	
		///   Gets the value.
		///   
		///   <value>
		///   The value.
		///   </value>
		public long getLongValue()
	{
		return this.value;
	}
	private long value;


	public LongHeaderValue() 
	{
		super(ContentLine.stringConstU);
		this.value = 0;
	}

	/**
	 * The string is parsed through setValue, so text that is not a number makes this constructor
	 * throw FormatException.
	 */
	public LongHeaderValue(HeaderCollection2 collection, String namedValue) 
	{
		super(ContentLine.stringConstU, collection);
		this.setValue(namedValue);
	}

	/**
	 * The int is widened to long, so any int fits.
	 */
	public LongHeaderValue(int value) 
	{
		super(ContentLine.stringConstU);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		// The slot is seeded with the current value. tryParse writes the parsed number into it and
		// reports success.
		long[] val = new long[] {this.value};
		boolean parsed = LongParser.tryParse(value, val);
		// The field takes whatever is in the slot before the success check, so a failed parse
		// still updates it before FormatException is thrown.
		this.value = val[0];
		if (!parsed)
		{
			throw new FormatException(ByteStringHelper.decode(new byte[] {}));
		}
	}

	@Override
	protected String getValue()
	{
		return ByteStringConverter.convertToString(Long.valueOf(this.getLongValue()));
	}
}
