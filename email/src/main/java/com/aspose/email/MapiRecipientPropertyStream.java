/*
 * Serializes a recipient's property collection into a fixed-layout binary stream. The stream
 * starts with an 8-byte zero header and holds one 16-byte record for each property whose size
 * getPropertySize returns. MapiRecipient.getPropertyStream and toStorage build it over the
 * recipient's properties.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a property stream of Recipient
 */
public class MapiRecipientPropertyStream extends MapiPropertyStream {
    /**
     * Initializes a new instance of the MapiRecipientPropertyStream class.
     *
     * @param properties The properties.
     */
    MapiRecipientPropertyStream(MapiPropertyCollection properties) {
        // Keeps the collection it is given; the bytes are produced from it only when _getContent
        // runs.
        this.properties = properties;
    }

    @Override
    protected MemoryStream _getContent() {
        MemoryStream content = new MemoryStream();
        // Eight zero bytes form the header ahead of the records.
        content.write(new byte[8], 0, 8);

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues()) {
            byte[] valueBytes = getPropertySize(prop);
            // A property for which getPropertySize returns null is left out entirely.
            if (valueBytes == null) {
                continue;
            }

            content.write(toBytes32(prop.getTag()), 0, 4);

            // The byte after the 4-byte tag is 6 for signed properties and 2 otherwise, and three
            // zero bytes follow it.
            if (prop.isSigned()) {
                content.writeByte((byte) 6);
            } else {
                content.writeByte((byte) 2);
            }

            content.writeByte((byte) 0);
            content.writeByte((byte) 0);
            content.writeByte((byte) 0);
            content.write(valueBytes, 0, valueBytes.length);

            // Pads the value to 8 bytes, so each record is 4 + 4 + 8 = 16 bytes; a value longer
            // than 8 bytes would make a negative array size and throw NegativeArraySizeException.
            content.write(new byte[8 - valueBytes.length], 0, 8 - valueBytes.length);
        }

        return content;
    }
}
