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
}
