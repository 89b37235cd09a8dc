/*
 * Turns a byte block of recipient records into a MapiRecipientCollection. A leading count is read
 * first, then records are read until the stream ends, each made of a property count and that many
 * TnefProperty entries. Every record becomes one MapiRecipient added in order. A RuntimeException
 * ends parsing, is logged, and the recipients parsed so far are returned.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientParser {

    static MapiRecipientCollection parseRecipients(byte[] data) {
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        long recipCount;
        MapiRecipientCollection recipCol = new MapiRecipientCollection(null);

        int count = 0;
        try {
            // The leading count does not bound the loop, which runs on stream length; it only
            // feeds the value computed for the substorage entry below.
            recipCount = reader.readLong();
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                long propCount = reader.readLong();

                MapiRecipient recip = new MapiRecipient();

                // Only the low 32 bits count: a read count of 3 adds three properties, and a
                // record whose low bits are zero still yields an empty recipient.
                while ((propCount & 0xFFFFFFFFL) > 0) {
                    TnefProperty tp = new TnefProperty(reader);
                    MapiProperty prop = tp.toMapiProperty();

                    switch (tp.getPropertyType()) {
                        // String and binary properties are set on the recipient and also get a
                        // length entry: the data length plus one for 8-bit strings, plus two for
                        // Unicode, and the bare length with an extra argument for binary.
                        case MapiPropertyType.PT_STRING8:
                            recip.setProperty(prop);
                            recip.getPropertyStream().getProperties().add((tp.getTag() & 0xFFFFFFFFL), MapiProperty.createMapiPropertyFromLong((tp.getTag() & 0xFFFFFFFFL), Array.boxing(prop.getData()).getLength() + 1));
                            break;
                        case MapiPropertyType.PT_UNICODE:
                            recip.setProperty(prop);
                            recip.getPropertyStream().getProperties().add((tp.getTag() & 0xFFFFFFFFL), MapiProperty.createMapiPropertyFromLong((tp.getTag() & 0xFFFFFFFFL), Array.boxing(prop.getData()).getLength() + 2));
                            break;
                        case MapiPropertyType.PT_BINARY:
                            recip.setProperty(prop);
                            recip.getPropertyStream().getProperties().add((tp.getTag() & 0xFFFFFFFFL), MapiProperty.createMapiPropertyFromLong((tp.getTag() & 0xFFFFFFFFL), Array.boxing(prop.getData()).getLength(), 50391043L));
                            break;
                        default:
                            recip.getPropertyStream().getProperties().add((tp.getTag() & 0xFFFFFFFFL), prop);
                            break;
                    }

                    // These three entries are written for every property of the record; the first
                    // value is recipCount times 3 plus 2399141888, e.g. 2399141894 for a count of
                    // 2, and the last holds the recipient's zero-based position.
                    recip.getSubStorages().add(267780354L, MapiProperty.createMapiPropertyFromBytes(267780354L, MailRtfConverter.longToBytes((((recipCount & 0xFFFFFFFFL) * 3L) + 2399141888L))));
                    recip.getPropertyStream().getProperties().add(267780354L, MapiProperty.createMapiPropertyFromLong(267780354L, 4L, 50391043L));
                    recip.getPropertyStream().getProperties().add(805306371L, MapiProperty.createMapiPropertyFromLong(805306371L, (count & 0xFFFFFFFFL), 0L));

                    --propCount;
                }

                recipCol.addMapiRecipient(recip);
                count++;
            }
        } catch (RuntimeException e) {
            Logger.logError(e.getMessage());
            return recipCol;
        } finally {
            reader.close();
        }

        return recipCol;
    }
}
