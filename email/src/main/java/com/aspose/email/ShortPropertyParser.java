/*
 * A shorter header: it skips 7 bytes and stores no flags, so the first record spans bytes 8 to 23.
 */
package com.aspose.email;

class ShortPropertyParser extends PropertyParser
{
	@Override
	public void parseHeaderProperties(MapiPropertyContainer destination, byte[] data, int[] offset)
	{
		final int offsetLimit = data.length;
		advance(offset, 7, offsetLimit);
	}
	@Override
	public long getTimestamp()
	{
		return 9223372036854774804L;
	}
}
