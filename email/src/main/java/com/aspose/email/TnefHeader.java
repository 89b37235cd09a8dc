package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;

class TnefHeader
{
	private BinaryRecord firstBlock;
	private BinaryRecord secondBlock;

	final BinaryRecord getSecondBlock()
	{
		return secondBlock;	
	}

	public final boolean readHeader(BinaryReader reader, boolean shouldRewind)
	{

		if (shouldRewind)
		{
			reader.getBaseStream().seek(0L, 0); // SeekOrigin.Begin
		}

		int stream_sign = reader.readInt32();

		if (stream_sign != 574529400) // TNEF_SIGNATURE
		{
			return false;
		}

		// skip the stream key
		reader.readInt16();

		// read the blocks
		firstBlock = new BinaryRecord(reader);
		secondBlock = new BinaryRecord(reader);
		return true;
	}

	public final void writeHeader(BinaryWriter writer)
	{

		// Rewind to the beginning
		writer.seek(0x00, 0x00);

		// Write the signature
		writer.writeInt32(574529400); // TNEF_SIGNATURE

		// Write the stream key
		writer.writeUInt16(0);

		if (firstBlock != null && secondBlock != null)
		{
			// now write 1st & 2nd blocks
			firstBlock.write(writer);
			secondBlock.write(writer);
		}
	}
}
