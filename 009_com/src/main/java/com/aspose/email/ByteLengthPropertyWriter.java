/*
 * Header parsing only calls advance with a step of seven and the buffer length, leaving the
 * properties untouched.
 */
package com.aspose.email;

class ByteLengthPropertyWriter extends PropertyParser
{
	@Override
	public void parseHeader(MapiPropertyContainer properties, byte[] buffer, int[] index)
	{
		int totalLength = buffer.length;
		advance(index, 7, totalLength);
	}

	@Override
	public long getSortKey()
	{
		return 9223372036854774803L;
	}
}
