package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.system.io.MemoryStream;

/**
 * Extracts recipient data from binary data.
 */
class RecipientListParser
{

	/**
	 * Parses recipient data from binary data, with property flags present.
	 * 
	 * @param bytes
	 * @return MapiRecipientCollection
	 */
	static MapiRecipientCollection parseRecipients(byte[] bytes)
	{
		return parseRecipients(bytes, true);
	}

	/**
	 * Parses recipient data from binary data. When flags are not allowed, every count is
	 * followed by an additional 32-bit value that is skipped.
	 * 
	 * @param bytes
	 * @param allowFlags
	 * @return MapiRecipientCollection
	 */
	static MapiRecipientCollection parseRecipients(byte[] bytes, boolean allowFlags)
	{
		// Get reader
		BinaryReader stream = new BinaryReader(new MemoryStream(bytes));
		// Prepare return collection
		MapiRecipientCollection collection = new MapiRecipientCollection(null);
		int currentIndex = 0;
		try
		{
			long headerValue = stream.readUInt32();
			if (!allowFlags)
				stream.readUInt32();

			// Parse recipients until the end of the data
			while (stream.getBaseStream().getPosition() < stream.getBaseStream().getLength())
			{
				// Number of properties of this recipient
				long propCount = stream.readUInt32();
				if (!allowFlags)
					stream.readUInt32();
				// A new recipient
				MapiRecipient recipient = new MapiRecipient();

				// Process recipient using read properties
				while ((propCount & 0xFFFFFFFFL) > 0)
				{
					// Read property and add to recipient object
					MapiPropertyValue propertyValue = new MapiPropertyValue(stream, null, allowFlags);
					MapiProperty property = propertyValue.toMapiProperty();
					switch (propertyValue.getPropertyType())
					{
					case 3:
					case 30:
					case 258:
						property.setSigned(true);
					}
					recipient.setProperty(property);

					// Add a binary property derived from the leading value
					recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(
							267780354L, 
							MailMessageUtils.longToBytes((headerValue & 0xFFFFFFFFL) * 3L + 2399141888L)));
					// Add the recipient index
					recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, currentIndex & 0xFFFFFFFFL, 0L));

					// Decrement properties-to-be-read counter
					propCount--;
				}
				// Add recipient to collection
				collection.addMapiRecipient(recipient);
				currentIndex++;
			}
		}
		catch (RuntimeException Ex)
		{
			Logger.error(Ex.getMessage());
		}
		finally
		{
			// Close stream
			stream.close();
		}
		return collection;
	}
}
