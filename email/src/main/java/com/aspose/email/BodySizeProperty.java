/*
 * Parses no data: parseChunk only advances the data index, and getTimestamp returns a fixed value.
 */
package com.aspose.email;

class BodySizeProperty extends MapiPropertyReader
{
	@Override
	public void parseChunk(MapiPropertyContainer dest, byte[] buf, int[] dataIndex)
	{
		advance(dataIndex, 7, buf.length);
	}

	@Override
	public long getTimestamp()
	{
		return 9223372036854774803L;
	}
}
