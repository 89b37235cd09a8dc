/*
 * Replays metafile records and keeps the bytes that ImageCodec.buildBmp produces from one record
 * type, after skipping that record's first 22 bytes. drawShape returns the latest such result, or
 * null if none was seen.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.imaging.codec.ImageCodec;

public class PayloadReader extends MetafileRecordPlayer
{
	private byte[] data;

	@Override
	protected boolean dispatchRecord(int record, int dataSize)
	{
		switch (record)
		{
			case 0x20B:
			case 0x20C:
				return true;
			case 0xF43:
			{
				// skip the leading fixed fields and keep the remaining bytes
				final int placeableHeaderSize = 22;
				// A record too short for the skipped fields leaves data unchanged.
				if (dataSize < placeableHeaderSize)
				{
					return false;
				}
				getRecordStream().getInput().setPosition(getRecordStream().getInput().getPosition() + placeableHeaderSize);
				data = ImageCodec.buildBmp(getRecordStream(), dataSize - placeableHeaderSize);
				return false;
			}
			default:
				return false;
		}
	}

	byte[] drawShape()
	{
		return this.data;
	}
}
