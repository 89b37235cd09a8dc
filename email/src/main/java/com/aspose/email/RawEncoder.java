/*
 * A property stream parser that stores no recipient properties, only moves the shared offset
 * along, and reports a fixed tag.
 */
package com.aspose.email;

final class RawEncoder extends PropertyStreamParser
{
	public final void readRecipientProperties(MapiPropertyHolder namedProperties, byte[] buffer, int[] offset)
	{
		advanceOffset(offset, 7, buffer.length);
	}

	public final PropertyNodeWriter copy()
	{
		return new RawEncoder();
	}

	public final long getTag()
	{
		return 0x7FFFFFFFFFFFFC13L;
	}
}
