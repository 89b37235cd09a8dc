/*
 * Reads and writes a fixed-layout block: a 32-bit tag, a 16-bit field, then the standard and
 * daylight AttributeRecords, always starting from offset 0.
 */
package com.aspose.email;

final class TimeZoneBlock
{
	private AttributeRecord standard;
	private AttributeRecord daylight;
	
	final AttributeRecord getDaylight()
	{
		return daylight;
	}
	
	public final boolean read(com.aspose.email.internal.io.BinaryReader reader)
	{
		reader.getBaseStream().seek(0L, 0);
		long tag;
		// A mismatched tag returns false before either record is read, leaving both as they were.
		if ((tag = reader.readUInt32()) != 574529400)
		{
			return false;
		}

		reader.readUInt16();
		standard = new AttributeRecord(reader);
		daylight = new AttributeRecord(reader);
		return true;
	}
	
	public final void write(com.aspose.email.internal.io.BinaryWriter writer)
	{
		writer.seek(0, 0);

		writer.writeUInt32(574529400);
		writer.writeUInt16(0);
		standard.write(writer);
		daylight.write(writer);
	}
}
