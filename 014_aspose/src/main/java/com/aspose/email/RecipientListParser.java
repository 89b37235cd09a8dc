/*
 * Parses a serialized recipient table from a byte array into a MapiRecipientCollection. The data
 * starts with a header value and then, until the stream ends, repeats a property count followed by
 * that many property values for one recipient. When longValues is false, an extra value after the
 * header and after each count is read and discarded. A runtime error is logged and ends parsing,
 * and the recipients finished so far are returned.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.io.MemoryStream;

class RecipientListParser {
    static MapiRecipientCollection readRecipients(byte[] data) {
        return readRecipients(data, true);
    }

    static MapiRecipientCollection readRecipients(byte[] data, boolean longValues) {
        StreamReader2 reader = new StreamReader2(new MemoryStream(data));
        MapiRecipientCollection col = new MapiRecipientCollection(null);
        int i = 0;
        try {
            // The header value is kept because it feeds a property that is added to every
            // recipient.
            long tmp = reader.readLong();

            if (!longValues) {
                reader.readLong();
            }

            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                long propsCount = reader.readLong();

                if (!longValues) {
                    reader.readLong();
                }

                MapiRecipient rcp = new MapiRecipient();
                // The count is an unsigned 32-bit value
                while ((propsCount & 0xFFFFFFFFL) > 0L) {
                    MapiPropertyValue prop = new MapiPropertyValue(reader, null, longValues);
                    MapiProperty msgProp = prop.toMapiProperty();
                    // Only types 0x0003, 0x001E and 0x0102 are marked signed.
                    switch (prop.getDataType()) {
                        case 0x0003:
                        case 0x001E:
                        case 0x0102:
                            msgProp.setSigned(true);
                            break;
                        default:
                            break;
                    }
                    rcp.setProperty(msgProp);

                    // The value is derived from the header; for example, tmp = 1 gives 1 * 3 +
                    // 2399141888 = 2399141891, which is written as four little-endian bytes.
                    rcp.setProperty(MapiProperty.createMapiPropertyFromBytes(
                            267780354L,
                            MapiPropertyWriter.toLittleEndian4((tmp & 0xFFFFFFFFL) * 3L + 2399141888L)));
                    // Holds the recipient's zero-based position in the collection.
                    rcp.setProperty(MapiProperty.createMapiPropertyFromLong(
                            805306371L,
                            i & 0xFFFFFFFFL, 0L));

                    propsCount -= 1L;
                }

                col.addMapiRecipient(rcp);
                i++;
            }
        } catch (RuntimeException e) {
            Logger.debug(e.getMessage());
        } finally {
            reader.close();
        }

        return col;
    }
}
