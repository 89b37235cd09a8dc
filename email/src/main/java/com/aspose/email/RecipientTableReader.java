/*
 * Parses a recipient table into a MapiRecipientCollection: a leading count, then for each
 * recipient a property count and that many property records, skipping 4 extra bytes after each
 * count unless the data is Unicode. A RuntimeException is logged, and the recipients completed so
 * far are returned.
 */
package com.aspose.email;

import com.aspose.email.internal.g.ErrorLogger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class RecipientTableReader {
	static MapiRecipientCollection readRecipients(byte[] data) {
		// Defaults to the Unicode layout, which skips no extra bytes.
		return readRecipients(data, true);
	}
	static MapiRecipientCollection readRecipients(byte[] property, boolean isUnicode) {
		int recipienIndex;
		BinaryReader binReader;
		binReader = new BinaryReader(new MemoryStream(property));
		MapiRecipientCollection recipColl;
		recipColl = new MapiRecipientCollection(null);
		recipienIndex = 0;
		try  {
			long count;
			count = binReader.readUInt32();
			if (!isUnicode) {
				binReader.readUInt32();
			}
			while (binReader.getBaseStream().getPosition() < binReader.getBaseStream().getLength()) {
				long propCount;
				propCount = binReader.readUInt32();
				if (!isUnicode) {
					binReader.readUInt32();
				}
				MapiRecipient newRecp;
				newRecp = new MapiRecipient();
				for (  ; (propCount & 4294967295L) > 0; propCount--) {
					MapiPropertyRecord propEntry;
					propEntry = new MapiPropertyRecord(binReader, isUnicode);
					MapiProperty curProp;
					curProp = propEntry.toMapiProperty();
					switch(propEntry.getDataType()) {
						case MapiPropertyType.PT_STRING8:
						case MapiPropertyType.PT_LONG:
						case MapiPropertyType.PT_BINARY:
							curProp.setSigned(true);
							break;
					}
					newRecp.setProperty(curProp);
					// Both added values depend only on the leading count and the recipient's
					// position: a count of 2 stores 2399141888 + 6 = 2399141894.
					newRecp.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
							com.aspose.email.system.BitConverter.getBytesUInt32(2399141888L + (count & 4294967295L) * 3L)));
					newRecp.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L,
							recipienIndex & 4294967295L, 0L));
				}
				// A recipient is added only once all its records are read, so one cut short by an
				// exception is dropped.
				recipColl.addMapiRecipient(newRecp);
				recipienIndex = recipienIndex + 1;
			}
		} catch (RuntimeException e ) {
			ErrorLogger.log(e.getMessage());
		} finally {
			binReader.close();
		}
		return recipColl;
	}
}
