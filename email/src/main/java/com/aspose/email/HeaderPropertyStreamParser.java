/*
 * Skips the block matched by getTag's fixed value without reading any properties; the position
 * lives in an int array, so the advance reaches the caller.
 */
package com.aspose.email;

class HeaderPropertyStreamParser extends PropertyStreamParser
{
	@Override
	public long getTag()
	{
		return 9223372036854774804L;
	}
	
	@Override
	public void readRecipientProperties(MapiPropertyHolder properties, byte[] buffer, int[] position)
	{
		// Header blocks are skipped
		advanceOffset(position, 7, buffer.length);
	}
}
