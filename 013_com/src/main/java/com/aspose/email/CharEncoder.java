/*
 * Writes codes as single bytes and values within fixed bounds through the inherited token writer,
 * into a ResultBuffer that the one-argument-less constructor creates itself.
 */
package com.aspose.email;

class CharEncoder extends TokenWriter2
{
	public CharEncoder(char[] chars, int size)
	{
		this(new ResultBuffer(), chars, size);
	}

	public CharEncoder(ResultBuffer buffer, char[] chars, int size)
	{
		super(buffer, chars, size);
	}

	@Override
	public final void writeValue(long value, int start, int count)
	{
		super.writeValueInRange(1073741824L, 0L, value, this.limit, start, count);
	}

	/**
	 * The cast keeps only the low 8 bits, so a code of 300 is written as 44.
	 */
	public final int writeCode(int code)
	{
		return super.writeByte((byte) code);
	}

	public final int writeCodeRun(int code, int count)
	{
		return super.writeByteRun((byte) code, count);
	}

	public final ResultBuffer getResultBuffer()
	{
		return (ResultBuffer) super.getBuffer();
	}
}
