/*
 * Parses a recipient table from a byte buffer into a MapiRecipientCollection. The buffer starts
 * with a 32-bit row count; each recipient then has a 32-bit property count followed by that many
 * properties read by PropertyReader. In the non-Unicode layout, an extra 32-bit word follows every
 * count and is skipped. Reading stops at the end of the buffer, and any runtime error is logged
 * while the recipients completed so far are still returned.
 */
package com.aspose.email;

import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientReader
{
    static MapiRecipientCollection readRecipients(byte[] buffer)
    {
        // Defaults to the Unicode layout, which has no extra word after each count.
        return readRecipients(buffer, true);
    }

    static MapiRecipientCollection readRecipients(byte[] buffer, boolean unicode)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
        MapiRecipientCollection collection = new MapiRecipientCollection(null);
        int count = 0;
        try
        {
            long rows = reader.readUInt32();
            if (false == unicode)
            {
                reader.readUInt32();
            }

            MapiRecipient recipient;
            long properties;

            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                properties = reader.readUInt32();
                if (false == unicode)
                {
                    reader.readUInt32();
                }

                recipient = new MapiRecipient();

                // Runs once per declared property; the mask keeps the comparison on the low 32
                // bits.
                while ((properties & 4294967295L) > 0)
                {
                    PropertyReader propertyReader = new PropertyReader(reader, null, unicode);
                    final MapiProperty property = propertyReader.toMapiProperty();
                    switch (propertyReader.getType())
                    {
                        case MapiPropertyType.PT_LONG:
                        case MapiPropertyType.PT_STRING8:
                        case MapiPropertyType.PT_BINARY:
                            // Properties of these three types are flagged as signed before being
                            // stored.
                            property.setSigned(true);
                            break;
                    }
                    recipient.setProperty(property);
                    // Each pass also stores a value derived from the row count, 2399141888 + rows
                    // × 3 as an unsigned 32-bit value (2 rows give 2399141894), and the
                    // recipient's 0-based position.
                    recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, com.aspose.email.system.BitConverter.getBytesUInt32(
                        (2399141888L + (rows & 4294967295L) * 3L))));
                    recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, count & 0xFFFFFFFFL, 0));
                    properties--;
                }
                // A recipient is added only after all its properties are read, so one cut short by
                // an exception is dropped.
                collection.addMapiRecipient(recipient);
                count++;
            }
        }
        catch (RuntimeException e)
        {
            Diagnostics.log(e.getMessage());
        }
        finally
        {
            // The reader is closed in finally, whether parsing ends normally or after a logged
            // error.
            reader.close();
        }

        return collection;
    }
}
