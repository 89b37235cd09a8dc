package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Helper class that specifically writes recipient properties.
 */
public class MapiRecipientPropertyStream extends MapiPropertyStream {
    /**
     * Initializes a new instance of the MapiRecipientPropertyStream class.
     *
     * @param properties is the property collection to write.
     */
    MapiRecipientPropertyStream(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    @Override
    /**
     * Helper function to write out all properties.
     */
    protected MemoryStream _getContent() {
        byte[] rgbZeroDword = new byte[8];

        MemoryStream ms = new MemoryStream();

        // Recipient properties have 8 bytes of padding
        ms.write(rgbZeroDword, 0, 8);

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
            // Properties without mapped content are not written
            byte[] mappedContent = computeSizeBytes(property);
            if (mappedContent == null) {
                continue;
            }

            // Write property tag
            ms.write(toLittleEndianBytes(property.getTag()), 0, 4);

            // Write property flag
            if (property.isSigned()) {
                ms.writeByte((byte) 0x06);
            } else {
                ms.writeByte((byte) 0x02);
            }

            // Write reserved
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);

            // Write content
            ms.write(mappedContent, 0, mappedContent.length);

            // All property data is padded to an 8 byte boundary
            ByteArrayUtils.writeZeros(ms, 8 - mappedContent.length);
        }

        return ms;
    }
}
