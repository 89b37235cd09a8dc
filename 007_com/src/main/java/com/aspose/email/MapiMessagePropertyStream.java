/*
 * Serializes a MAPI message item's property collection into a byte stream. The stream opens with a
 * 32-byte header: 8 reserved zero bytes, the next recipient and attachment IDs, the recipient and
 * attachment counts, and 8 more reserved bytes. One record follows for each property that yields
 * inline bytes. buildHeader takes both counts as arguments, while _getContent derives them from
 * the message item. Both methods first write a 0x0E1B000B property into the shared properties
 * field when attachments exist and it is absent. That entry is then serialized in the same pass.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public class MapiMessagePropertyStream extends MapiPropertyStream {

    /**
     * Set only by the item-based constructor and left null by the collection-based one, so only an
     * instance built from an item can run _getContent.
     */
    private MapiMessageItemBase messageItem;

    public MapiMessagePropertyStream(MapiMessageItemBase item) {

        this.messageItem = item;
        // Fills the properties field inherited from the base class, which both serialization
        // methods read and may add to.
        this.properties = item.getProperties();
    }

    MapiMessagePropertyStream(MapiPropertyCollection properties) {

        this.properties = properties;
    }

    /**
     * Both "next ID" fields reuse the given counts; for example, recipientCount 2 and
     * attachmentCount 3 write 2, 3, 2, 3 at bytes 8, 12, 16 and 20.
     */
    MemoryStream buildHeader(int recipientCount, int attachmentCount) {

        MemoryStream memoryStream = new MemoryStream();

        // Reserved
        memoryStream.write(new byte[8], 0, 8);

        // Next recipient and attachment IDs.
        memoryStream.write(MailHelper.encodeUInt32(recipientCount), 0, 4);
        memoryStream.write(MailHelper.encodeUInt32(attachmentCount), 0, 4);

        // Recipient and attachment counts.
        memoryStream.write(MailHelper.encodeUInt32(recipientCount), 0, 4);
        memoryStream.write(MailHelper.encodeUInt32(attachmentCount), 0, 4);

        // reserved
        memoryStream.write(new byte[8], 0, 8);

        // Add an empty 0x0E1B000B property when there are attachments.
        byte[] attachmentCountData = {};
        // The null check keeps an existing entry untouched. Adding it before the loop means it is
        // written in this same call.
        if (attachmentCount > 0 && properties.get_Item(0x0E1B000BL) == null) {
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, attachmentCountData));
        }

        for(MapiProperty property : (Iterable<MapiProperty>) properties.getValues())
        {
            // A null result means the property has no inline value here, so nothing is written for
            // it, not even its tag.
            byte[] data = getPropertyStreamBytes(property);
            if (data != null)
            {
                memoryStream.write(toLittleEndianBytes(property.getTag()), 0, 4);

                // PropertyType
                byte PropertyType  = (byte)(property.isSigned() ? 0x06 : 0x02);
                memoryStream.writeByte(PropertyType);

                // Flags.
                memoryStream.writeByte((byte)0);
                memoryStream.writeByte((byte)0);
                memoryStream.writeByte((byte)0);

                memoryStream.write(data, 0, data.length);

                // Zero pad the data.
                ByteUtils.writeZeros(memoryStream, 8 - data.length);
            }
        }

        return memoryStream;
    }

    @Override
    protected MemoryStream _getContent() {

        MemoryStream memoryStream = new MemoryStream();

        // Reserved
        memoryStream.write(new byte[8], 0, 8);

        // Next recipient ID.
        memoryStream.write(MailHelper.encodeUInt32(messageItem.getRecipients().size()), 0, 4);

        // Next attachment ID: the largest attachment number plus one, at least the attachment count.
        int attachmentCount = messageItem.getAttachments().size();
        // Only attachments carrying 0x0E210003 can raise the ID. For example, two attachments
        // whose values are 0 and 5 give 1 and 6, so the field becomes 6 rather than the count of
        // 2.
        Iterator it = messageItem.getAttachments().iterator();
        while (it.hasNext()) {
            MapiAttachment attachment = (MapiAttachment) it.next();
            if (attachment.getProperties().containsKey(0x0E210003L)) {
                int itemIndex = attachment.getProperties().get_Item(0x0E210003L).getInt32() + 1;
                attachmentCount = itemIndex >attachmentCount ? itemIndex : attachmentCount;

            }
        }
        memoryStream.write(MailHelper.encodeUInt32(attachmentCount), 0, 4);

        // Recipient and attachment counts.
        memoryStream.write(MailHelper.encodeUInt32(messageItem.getRecipients().size()), 0, 4);
        // The count fields use the real list sizes, not the adjusted next attachment ID written
        // above.
        memoryStream.write(MailHelper.encodeUInt32(messageItem.getAttachments().size()), 0, 4);

        // reserved
        memoryStream.write(new byte[8], 0, 8);

        // Add an empty 0x0E1B000B property when there are attachments.
        byte[] attachmentCountData = {};
        // Same rule as in buildHeader, but the count comes from the item's attachment list.
        if (messageItem.getAttachments().size() > 0 && properties.get_Item(0x0E1B000BL) == null) {
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, attachmentCountData));
        }

        for(MapiProperty property : (Iterable<MapiProperty>) properties.getValues())
        {
            byte[] data = getPropertyStreamBytes(property);
            if (data != null)
            {
                memoryStream.write(toLittleEndianBytes(property.getTag()), 0, 4);

                // PropertyType
                byte PropertyType  = (byte)(property.isSigned() ? 0x06 : 0x02);
                memoryStream.writeByte(PropertyType);

                // Flags.
                memoryStream.writeByte((byte)0);
                memoryStream.writeByte((byte)0);
                memoryStream.writeByte((byte)0);

                memoryStream.write(data, 0, data.length);

                // Zero pad the data.
                ByteUtils.writeZeros(memoryStream, 8 - data.length);
            }
        }

        return memoryStream;
    }
}
