/*
 * Parses a recipient table from a byte array into a MapiRecipientCollection. After a header, the
 * stream holds rows up to its end. Each row is a column count followed by that many encoded
 * property values, which MapiPropertyValue reads from the shared BinaryReader. Each row becomes a
 * MapiRecipient that also gets properties derived from the header value and from its row index.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientReader
{
    static MapiRecipientCollection readRecipients(byte[] recipientStreamBytes)
    {
    	// Defaults to the Unicode layout, which has no extra 32-bit fields after the header and
    	// the column counts.
    	return readRecipients(recipientStreamBytes, true);
    }

    static MapiRecipientCollection readRecipients(byte[] recipientStreamBytes, boolean unicode)
    {
        MemoryStream s = new MemoryStream(recipientStreamBytes);
        BinaryReader reader = new BinaryReader(s);
        MapiRecipientCollection recipients = new MapiRecipientCollection(null);
        int recipientRow = 0;
        
        try
        {

            long fixedSize = reader.readUInt32() & 0xFFFFFFFFL; // Obtain values always as uint32.

            if (!unicode)
            {
                // The non-Unicode layout carries an extra 32-bit field here and after each column
                // count; it is read only to advance the stream.
                long encodingType = reader.readUInt32() & 0xFFFFFFFFL;
            }

            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                // Read column count.
                long columnCount = reader.readUInt32() & 0xFFFFFFFFL;

                if (!unicode)
                {
                    long columnCountOh = reader.readUInt32();
                }

                // Read all columns in the row.
                MapiRecipient row = new MapiRecipient();

                while (columnCount > 0)
                {
                    MapiPropertyValue colValue = new MapiPropertyValue(reader, null, unicode);

                    MapiProperty column = colValue.toMapiProperty();

                    switch (colValue.getPropertyType())
                    {
                        case 3:
                        case 30:
                        case 258:
                            column.setSigned(true);
                            break;
                        default:
                            break;
                    }

                    row.setProperty(column);

                    row.setProperty(MapiProperty.createMapiPropertyFromBytes(
                    		267780354L, BinaryHelper.toBytes((fixedSize) * 3 + 2399141888L)));

                    // The row index counts rows from 0 in stream order, so the first recipient
                    // gets 0.
                    row.setProperty(MapiProperty.createMapiPropertyFromLong(
                    		805306371L, recipientRow & 0xFFFFFFFFL, 0));

                    columnCount--;
                }

                recipients.addMapiRecipient(row);
                recipientRow++;
            }

        }
        catch(RuntimeException ex)
        {
            // If reading fails, return the recipients read so far.
        	com.aspose.email.internal.diagnostics.Trace.write(ex.getMessage());
        }
        finally
        {
        	// The reader is closed on every path, including after a caught error.
        	reader.close();
        }

        return recipients;
    }
}
