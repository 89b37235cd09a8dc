package com.aspose.email;

class RawBuffer extends CodePointUtil
{
	/**
	 * Gets the size of buffer.
	 * 
	 * @return The size of buffer.
	 */

	public final int getSize()
	{
		return this.size;
	}

	/**
	 * The code page that an encoding-change token carries as its argument.
	 */
	final int getCodePage()
	{
		return this.modeValue;
	}

	/**
	 * The runs of this token.
	 */
	final FormatToken getToken()
	{
		return new FormatToken(this);
	}
}
