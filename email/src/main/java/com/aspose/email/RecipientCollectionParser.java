/*
 * Builds a recipient collection from a binary block made of a leading 32-bit attribute length,
 * then, for each recipient, a 32-bit property count followed by that many property records.
 * Parsing goes on until the stream ends. A runtime error is logged, and the recipients completed
 * so far are returned; the reader is closed in every case.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

class RecipientCollectionParser {
	static MapiRecipientCollection parseRecipients(byte[] bin) {
		BinaryReader reader = new BinaryReader(new com.aspose.email.system.io.MemoryStream(bin));
		MapiRecipientCollection result = new MapiRecipientCollection(null);
		int recipientNumber = 0;
		try {
			long recipientAttributesLength = reader.readUInt32();
			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
				long propCount = reader.readUInt32();
				MapiRecipient recipient = new MapiRecipient();
				MapiPropertyRecord rec = null;
				// The mask treats the count as unsigned; a count of 0 still adds a recipient with
				// no properties.
				while ((propCount & 0xFFFFFFFFL) > 0) {
					rec = new MapiPropertyRecord(reader);
					MapiProperty mp = rec.toMapiProperty();
					switch (rec.getDataType()) {
					case MapiPropertyType.PT_LONG:
					case MapiPropertyType.PT_STRING8:
					case MapiPropertyType.PT_BINARY:
						// Long, 8-bit string and binary properties are marked signed; other types
						// are left as read.
						mp.setSigned(true);
						break;
					default:
						break;
					}

					recipient.setProperty(mp);
					// Set once per property record; with an attribute length of 1 the stored value
					// is 1 * 3 + 2399141888 = 2399141891.
					recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FF60102L, MessageHelper.uint32ToBytes((recipientAttributesLength & 0xFFFFFFFFL) * 3 + 2399141888L)));
					// The recipient's row index, counted from 0 across the whole block.
					recipient.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, recipientNumber & 0xFFFFFFFFL, 0L));
					propCount--;
				}
				result.addMapiRecipient(recipient);
				recipientNumber++;
			}
		} catch (RuntimeException ex) {
			com.aspose.email.internal.diagnostics.Log.write(ex.getMessage());
		} finally {
			reader.close();
		}
		return result;
	}

}
