/*
 * Builds a binary property stream: a 32-byte header of counts, followed by a fixed 16-byte entry
 * for each property that computeSizeBytes returns data for. _getContent takes its counts from the
 * wrapped item, while buildRecipientStream takes them from its arguments and needs only the
 * property collection. Both may add an empty 0x0E1B000B property to the shared collection when
 * there are attachments, so calling them changes the properties they serialise.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiMessagePropertyStream extends MapiPropertyStream {

    /**
     * Sets only the property collection and leaves item null, so this form suits
     * buildRecipientStream, which never reads item.
     */
    MapiMessagePropertyStream(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    public MapiMessagePropertyStream(MapiMessageItemBase item) {
        this.item = item;
        properties = item.getProperties();
    }

    private MapiMessageItemBase item;

    @Override
    protected MemoryStream _getContent() {
        MemoryStream stream = new MemoryStream();

        // write the 64-bit reserved field
        stream.write(new byte[8], 0, 8);
        stream.write(BinaryConverter.toBytes(item.getRecipients().size()), 0, 4);
        int nextId = item.getAttachments().size();

        // The next id starts at the attachment count and is raised to one past the largest
        // 0x0E210003 value found. Two attachments with ids 0 and 5 give max(2, 1, 6) = 6.
        for (MapiAttachment attachment : item.getAttachments()) {
            if (attachment.getProperties().containsKey(0x0E210003L)) {
                int id = attachment.getProperties().get_Item(0x0E210003L).getInt32() + 1;
                if (nextId < id) {
                    nextId = id;
                }
            }
        }

        stream.write(BinaryConverter.toBytes(nextId), 0, 4);//next Id
        stream.write(BinaryConverter.toBytes(item.getRecipients().size()), 0, 4);
        stream.write(BinaryConverter.toBytes(item.getAttachments().size()), 0, 4);
        stream.write(new byte[8], 0, 8);

        // Added before the loop so the new property is serialised with the others.
        if (item.getAttachments().size() > 0 && properties.get_Item(0x0E1B000BL) == null) {
            byte[] bytes = new byte[0];
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, bytes));
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
            byte[] data = computeSizeBytes(property);
            if (data == null) {
                continue;
            }
            // Each entry holds the tag in little-endian order, a flag byte of 0x6 for signed
            // properties or 0x2 otherwise, and three zero bytes. The data follows, padded with
            // zeros to 8 bytes.
            stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
            stream.writeByte((byte) (property.isSigned() ? 0x6 : 0x2));
            stream.writeByte((byte) 0x0);
            stream.writeByte((byte) 0x0);
            stream.writeByte((byte) 0x0);
            stream.write(data, 0, data.length);
            ByteArrayUtils.writeZeros(stream, 8 - data.length);
        }
        return stream;
    }

    final MemoryStream buildRecipientStream(int recipientCount, int attachCount) {
        MemoryStream stream = new MemoryStream();

        // write the 64-bit reserved field
        stream.write(new byte[8], 0, 8);
        stream.write(BinaryConverter.toBytes(recipientCount), 0, 4);
        stream.write(BinaryConverter.toBytes(attachCount), 0, 4);
        // Here the attachment count fills the next-id slot, and both counts are repeated in the
        // following two slots.
        stream.write(BinaryConverter.toBytes(recipientCount), 0, 4);
        stream.write(BinaryConverter.toBytes(attachCount), 0, 4);
        stream.write(new byte[8], 0, 8);

        if (attachCount > 0 && properties.get_Item(0x0E1B000BL) == null) {
            byte[] bytes = new byte[0];
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, bytes));
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
            byte[] data = computeSizeBytes(property);
            if (data == null) {
                continue;
            }
            stream.write(toLittleEndianBytes(property.getTag()), 0, 4);
            stream.writeByte((byte) (property.isSigned() ? 0x6 : 0x2));
            stream.writeByte((byte) 0x0);
            stream.writeByte((byte) 0x0);
            stream.writeByte((byte) 0x0);
            stream.write(data, 0, data.length);
            ByteArrayUtils.writeZeros(stream, 8 - data.length);
        }
        return stream;
    }
}
