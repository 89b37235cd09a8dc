/*
 * Serializes the property collection of a MAPI message into a binary property stream: a 32-byte
 * header of counts followed by one 16-byte record per property. buildPropertyStream and
 * _getContent write the same layout. The first takes recipient and attachment counts from the
 * caller; the second derives them from the message given to the public constructor. Each can add
 * property 236650507 to the collection before writing, so writing changes the collection as a side
 * effect.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Represents message property stream
 */
public class MapiMessagePropertyStream extends MapiPropertyStream {
    /**
     * Set only by the public constructor. _getContent reads recipients and attachments from it, so
     * an instance built from a bare collection must not call _getContent.
     */
    private MapiMessageItemBase message;

    /**
     * Initializes new instance for given message
     * 
     * @param basemessage Base MAPI message
     */
    public MapiMessagePropertyStream(MapiMessageItemBase basemessage) {
        this.message = basemessage;
        properties = basemessage.getProperties();
    }

    MapiMessagePropertyStream(MapiPropertyCollection props) {
        this.properties = props;
    }

    /**
     * Build property stream from specified properties, recipient & attachment count
     * 
     * @param recipientCount Number of recipients
     * @param attachmentCount Number of attachments
     * @return Message property stream
     */
    final MemoryStream buildPropertyStream(int recipientCount, int attachmentCount) {
        MemoryStream result = new MemoryStream();
        // Header layout is 8 reserved zero bytes, four 32-bit counts, then 8 more zero bytes, 32
        // bytes in all.
        result.write(new byte[8], 0, 8);

        result.write(MapiHelper.toBytes32(recipientCount), 0, 4);
        result.write(MapiHelper.toBytes32(attachmentCount), 0, 4);
        result.write(MapiHelper.toBytes32(recipientCount), 0, 4);
        result.write(MapiHelper.toBytes32(attachmentCount), 0, 4);

        byte[] nextRecipientId = new byte[8];
        result.write(nextRecipientId, 0, 8);
        // When there are attachments and the collection lacks property 236650507, an eight-byte
        // value is added under that tag, so the loop below writes it too.
        if (attachmentCount > 0 && properties.get_Item(236650507l) == null) {
            byte[] rtfCompressed = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
            properties.add(236650507l, MapiProperty.createMapiPropertyFromBytes(236650507l, rtfCompressed));
        }

        Iterator iterator = properties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty prop = (MapiProperty) iterator.next();
            byte[] propertyData = getPropertyStreamBytes(prop);
            // Properties for which getPropertyStreamBytes yields null are left out of the stream.
            if (propertyData != null) {
                // Each record is a 4-byte tag, a flag byte (6 when isSigned, else 2), three zero
                // bytes, then the data padded with zeros to 8 bytes; a 4-byte value gets 4 zero
                // bytes.
                result.write(longToBytes(prop.getTag()), 0, 4);
                result.writeByte((byte) (prop.isSigned() ? 6 : 2));
                result.writeByte(((byte) (0)));
                result.writeByte(((byte) (0)));
                result.writeByte(((byte) (0)));
                result.write(propertyData, 0, propertyData.length);
                StreamPadding.writeZeros(result, 8 - (int) propertyData.length);
            }
        }

        return result;
    }

    @Override
    protected MemoryStream _getContent() {
        MemoryStream result = new MemoryStream();
        result.write(new byte[8], 0, 8);

        result.write(MapiHelper.toBytes32(message.getRecipients().size()), 0, 4);
        // This value starts at the attachment count and is raised to one past the largest property
        // 237043715 found on any attachment. With 2 attachments, one holding 5, it becomes 6.
        int attachID = message.getAttachments().size();
        Iterator attachmentIterator = message.getAttachments().iterator();
        while (attachmentIterator.hasNext()) {
            MapiAttachment attach = (MapiAttachment) attachmentIterator.next();
            if (attach.getProperties().containsKey(237043715l)) {
                int id = attach.getProperties().get_Item(237043715l).getInt32() + 1;

                if (attachID < id) {
                    attachID = id;
                }
            }

        }

        result.write(MapiHelper.toBytes32(attachID), 0, 4);

        result.write(MapiHelper.toBytes32(message.getRecipients().size()), 0, 4);
        result.write(MapiHelper.toBytes32(message.getAttachments().size()), 0, 4);

        byte[] nextRecipientId = new byte[8];
        result.write(nextRecipientId, 0, 8);
        if (message.getAttachments().size() > 0 && properties.get_Item(236650507l) == null) {
            byte[] rtfCompressed = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
            properties.add(236650507l, MapiProperty.createMapiPropertyFromBytes(236650507l, rtfCompressed));
        }

        Iterator iterator = properties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty prop = (MapiProperty) iterator.next();
            byte[] propertyData = getPropertyStreamBytes(prop);
            if (propertyData != null) {
                result.write(longToBytes(prop.getTag()), 0, 4);
                result.writeByte((byte) (prop.isSigned() ? 6 : 2));
                result.writeByte(((byte) (0)));
                result.writeByte(((byte) (0)));
                result.writeByte(((byte) (0)));
                result.write(propertyData, 0, propertyData.length);
                StreamPadding.writeZeros(result, 8 - (int) propertyData.length);
            }
        }

        return result;
    }
}
