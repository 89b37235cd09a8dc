/*
 * Decodes a packed recipient table into a MapiRecipientCollection. It reads a leading recipient
 * count, then reads rows until the buffer ends; each row is a value count followed by that many
 * encoded property values. Any runtime failure is traced and the rows finished so far are
 * returned, and the reader is always closed.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class RecipientParser
{
	static MapiRecipientCollection parseRecipients(byte[] recipients)
	{
		return parseRecipients(recipients, true);
	}

	static MapiRecipientCollection parseRecipients(byte[] recipients, boolean isShortValue)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(recipients));
		MapiRecipientCollection result = new MapiRecipientCollection(null);
		int rowIndex = 0;

		try
		{
			long recipientCount = reader.readUInt32();
			// In the long layout (isShortValue false), each count is followed by an extra 4-byte
			// word that is read and ignored.
			if (!isShortValue)
			{
				reader.readUInt32();
			}

			while (reader.getStream().getPosition() < reader.getStream().getLength())
			{
				long valueCount = reader.readUInt32();
				if (!isShortValue)
				{
					reader.readUInt32();
				}

				MapiRecipient recipient = new MapiRecipient();
				while ((valueCount & 0xffffffffL) > 0L)
				{
					MapiPropertyValue propertyValue = new MapiPropertyValue(reader, null, isShortValue);
					MapiProperty property = propertyValue.toMapiProperty();
					switch (propertyValue.getDataType())
					{
						case 3:
						case 30:
						case 258:
							property.setSigned(true);
							break;
						default:
							break;
					}
					recipient.setProperty(property);
					// Each value also sets a value derived from the count (count 2 gives 6 +
					// 2399141888 = 2399141894) and the zero-based row index, so a row with no
					// values gets neither.
					recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, ByteEncoder.encodeUInt32((recipientCount & 0xffffffffL) * 3L + 2399141888L)));
					recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, rowIndex & 0xffffffffL, 0L));
					valueCount--;
				}
				result.addMapiRecipient(recipient);
				rowIndex++;
			}
		}
		catch (RuntimeException ex)
		{
			Debug.trace(ex.getMessage());
		}
		finally
		{
			reader.close();
		}

		return result;
	}
}
