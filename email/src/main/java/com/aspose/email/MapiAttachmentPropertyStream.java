package com.aspose.email;

import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a stream that contains attachment property information.
 *
 */
public class MapiAttachmentPropertyStream extends MapiPropertyStream {
    /**
     * Creates a new instance of this class.
     */
    public MapiAttachmentPropertyStream() {
        // Call the base constructor
        super();
    }

    MapiAttachmentPropertyStream(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Gets the content of the property stream.
     * 
     * @return the content of the property stream
     */
    @Override
    protected MemoryStream _getContent() {
        MemoryStream content = new MemoryStream();

        // Write the default header
        content.write(new byte[8], 0, 8);

        // Iterate through each property and write the stream value
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
            byte[] streamValue = getPropertySize(property);

            if (streamValue == null) {
                continue;
            }

            // Outlook writes different values for the size field, depending on the type of object that is embeded
            // into the attachment
            MapiObjectProperty objectProperty = TypeCaster.as(property, MapiObjectProperty.class);
            if (objectProperty != null) {
                if (objectProperty.isOutlookMessage()) {
                    streamValue[4] = 0x01;
                } else {
                    streamValue[4] = 0x04;
                }
            }

            // Write the property tag into the stream
            content.write(toBytes32(property.getTag()), 0, 4);

            // The flags describe the type of property in the stream (unknown or signed)
            if (property.isSigned()) {
                content.writeByte((byte) 0x06);
            } else {
                content.writeByte((byte) 0x02);
            }
            content.writeByte((byte) 0x00);
            content.writeByte((byte) 0x00);
            content.writeByte((byte) 0x00);

            // Now write the value of the stream
            content.write(streamValue, 0, streamValue.length);

            // Write the 0's to bring the stream to an 8 byte alignment
            ByteArrayUtils.writeZeros(content, 8 - streamValue.length);
        }

        return content;
    }
}
