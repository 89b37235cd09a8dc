/*
 * Parses a recipient table from a byte array into a MapiRecipientCollection: a row count, then for
 * each row a property count followed by that many property records. When execMode is false, an
 * extra 32-bit value after each count is read and skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class RecipientTableReader
{
	static MapiRecipientCollection readRecipients(byte[] src)
	{
		return RecipientTableReader.readRecipientsWithMode(src, true);
	}

	static MapiRecipientCollection readRecipientsWithMode(byte[] src, boolean execMode)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(src));
		MapiRecipientCollection result = new MapiRecipientCollection(null);
		int rowIndex = 0;
		try
		{
			// The row count is read, but rows are parsed until the stream ends rather than
			// rowCount times.
			long rowCount = reader.readUInt32();
			if (!execMode)
			{
				reader.readUInt32();
			}

			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				long propCount = reader.readUInt32();
				if (!execMode)
				{
					reader.readUInt32();
				}
				MapiRecipient recipient = new MapiRecipient();
				// the count is an unsigned 32-bit value
				while ((propCount-- & 0xffffffffL) > 0L)
				{
					TnefPropertyRecord record = new TnefPropertyRecord(reader, execMode);
					MapiProperty property = record.toMapiProperty();
					switch (record.getDataType())
					{
						case 3: // PtypInteger32
						case 30: // PtypString8
						case 258: // PtypBinary
							// Integer32, String8 and Binary properties are marked signed.
							property.setSigned(true);
							break;
					}
					recipient.setProperty(property);
					// With each property, two row properties are set again: one derived from
					// rowCount (2 rows give 2 * 3 + 0x8F000000) and the zero-based row index.
					recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FF60102L, ByteConverter.longToBytes((rowCount & 0xffffffffL) * 3L + 0x8F000000L)));
					recipient.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, rowIndex & 0xffffffffL, 0L));
				}
				result.addMapiRecipient(recipient);
				rowIndex++;
			}
		}
		catch (RuntimeException e)
		{
			Logger2.log(e.getMessage());
		}
		finally
		{
			reader.close();
		}
		return result;
	}
}
