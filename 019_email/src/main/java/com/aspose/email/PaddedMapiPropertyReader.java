package com.aspose.email;

/**
 * A MapiPropertyReader that skips a short stream header without reading any value from it.
 *
 */
class PaddedMapiPropertyReader extends AsciiPropertyAccessor
{

	/**
	 * Skips the 7-byte header.
	 */
	@Override
	public void parseStructure(MapiPropertyContainer properties, byte[] buffer, int[] start)
	{

		advanceOrFail(start, 7, buffer.length);
	}

	@Override
	public long getTimestamp()
	{
		return 9223372036854774804L;
	}

}
