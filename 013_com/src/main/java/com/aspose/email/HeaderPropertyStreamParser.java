package com.aspose.email;

class HeaderPropertyStreamParser extends PropertyStreamParser
{
	@Override
	public long getSize()
	{
		return 9223372036854774804L;
	}
	
	@Override
	public void parseHeaderBlock(MapiPropertyContainer properties, byte[] buffer, int[] position)
	{
		// Header blocks are skipped
		advance(position, 7, buffer.length);
	}
}
