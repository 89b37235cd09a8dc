/*
 * Builds the in-memory property stream of a message: a 32-byte header of counts, then one
 * fixed-layout entry for each property in the collection c. The first constructor ties the stream
 * to an owning item and its properties; _getContent reads its counts from that owner. The second
 * constructor takes only a collection and serves createHeaderStream, whose counts come from the
 * caller. Both methods may add one property to c, so the collection passed in is changed.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiMessagePropertyStream extends MapiPropertyStream
{
    /**
     * Null when the stream is built from a bare property collection.
     */
    private MapiMessageItemBase owner;

    public MapiMessagePropertyStream(MapiMessageItemBase parent)
    {
        this.owner = parent;
        this.c = parent.getProperties();
    }

    MapiMessagePropertyStream(MapiPropertyCollection properties)
    {
        this.c = properties;
    }

    final MemoryStream createHeaderStream(int recipientCount, int attachmentCount)
    {
        MemoryStream ms = new MemoryStream();
        // Header layout: eight zero bytes, four 4-byte counts, then eight more zero bytes, 32
        // bytes in all.
        ms.write(new byte[8], 0, 8);
        ms.write(zang.b(recipientCount), 0, 4);
        ms.write(zang.b(attachmentCount), 0, 4);
        ms.write(zang.b(recipientCount), 0, 4);
        ms.write(zang.b(attachmentCount), 0, 4);
        ms.write(new byte[8], 0, 8);
        final long key = (long)236650507L;
        if (attachmentCount > 0)
        {
            // When there are attachments and no property exists under this key, a fixed 8-byte
            // value is added to c, so a second call finds it and adds nothing.
            if (this.c.get_Item(236650507L) == null)
            {
                byte[] data = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
                this.c.add(key, MapiProperty.createMapiPropertyFromBytes(key, data));
            }
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.c.getValues())
        {
            byte[] value = this.a(property);
            // A null result from a means the property is skipped and nothing is written for it.
            if (value == null)
            {
                continue;
            }
            ms.write(b(property.getTag()), 0, 4);
            // Each entry is the 4-byte tag, a flag byte of 6 for signed properties or 2 otherwise,
            // three zero bytes and the value, after which zbp.a gets the shortfall from eight
            // bytes.
            ms.writeByte((byte)((property.isSigned()) ? 6 : 2));
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.write(value, 0, value.length);
            zbp.a(ms, 8 - (value.length));
        }

        return ms;
    }

    @Override
    protected MemoryStream _getContent()
    {
        MemoryStream ms = new MemoryStream();
        ms.write(new byte[8], 0, 8);
        ms.write(zang.b(this.owner.getRecipients().size()), 0, 4);
        int attachmentLength = this.owner.getAttachments().size();
        for (MapiAttachment attachment : this.owner.getAttachments())
        {
            // The third count is the larger of the attachment count and one past the highest value
            // of this property. For example, two attachments where one holds 4 give 5.
            if (attachment.getProperties().containsKey((long)237043715L))

            {
                int nextId = attachment.getProperties().get_Item(237043715L).getInt32() + 1;
                if (attachmentLength < nextId) attachmentLength = nextId;
            }

        }
        ms.write(zang.b(attachmentLength), 0, 4);
        ms.write(zang.b(this.owner.getRecipients().size()), 0, 4);
        ms.write(zang.b(this.owner.getAttachments().size()), 0, 4);
        ms.write(new byte[8], 0, 8);
        final long key = (long)236650507L;
        if (this.owner.getAttachments().size() > 0)
        {
            if (this.c.get_Item(236650507L) == null)
            {
                byte[] data = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
                this.c.add(key, MapiProperty.createMapiPropertyFromBytes(key, data));
            }
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.c.getValues())
        {
            byte[] value = this.a(property);
            if (value == null)
            {
                continue;
            }
            ms.write(b(property.getTag()), 0, 4);
            ms.writeByte((byte)((property.isSigned()) ? 6 : 2));
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.write(value, 0, value.length);
            zbp.a(ms, 8 - (value.length));
        }

        return ms;
    }
}
