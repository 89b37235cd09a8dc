/*
 * Enum constant carrying either a min–max range or a byte array; the range constructor leaves
 * getBytes returning null.
 */
package com.aspose.email;

class DateToken extends LongRangeEnum
{
	DateToken(String name, int ord, long min, long max)
	{
		super(name, ord, min, max);
	}

	private byte[] bytes;

	DateToken(String name, byte[] chars, int ord)
	{
			super(name, ord);
			this.bytes = chars;
	}

	final byte[] getBytes()
	{
		return this.bytes;
	}
	
}
