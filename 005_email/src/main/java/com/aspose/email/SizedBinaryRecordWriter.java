/*
 * parseRecords only moves the offset by 7 within source.length; getLength2 returns a constant.
 */
package com.aspose.email;

class SizedBinaryRecordWriter extends MapiPropertyParser
{
	@Override
	public void parseRecords(MapiPropertyContainer container, byte[] source, int[] offset)
	{
		advance(offset, 7, source.length);
	}

	@Override
	public long getLength2()
	{
		return 9223372036854774804L;
	}
}
