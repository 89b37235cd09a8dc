/*
 * Reads and writes a stream header made of a 32-bit signature, a 16-bit field and two property
 * records. A wrong signature makes read return false, and write always starts again at offset
 * zero.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;

class MsgHeader
{
	private PropertyRecord2 firstRecord;
	private PropertyRecord2 secondRecord;

	PropertyRecord2 getSecondRecord()
	{
		return secondRecord;
	}

	public boolean read(BinaryReader reader, boolean fullread)
	{
		if (fullread)
		{
			reader.getBaseStream().seek(0L, 0);
		}
		int marker;
		// stream signature
		if ((marker = reader.readInt32()) != 574529400)
		{
			return false;
		}
		// The 16-bit field is skipped here, and write puts zero in its place.
		reader.readUInt16();
		firstRecord = new PropertyRecord2(reader);
		secondRecord = new PropertyRecord2(reader);
		return true;
	}

	public void write(BinaryWriter writer)
	{
		writer.seek(0, 0);
		writer.writeInt32(574529400);
		writer.writeUInt16(0);
		// A header that was never read has no records, so only its six fixed bytes are written.
		if (firstRecord != null && secondRecord != null)
		{
			firstRecord.writeTo(writer);
			secondRecord.writeTo(writer);
		}
	}
}
