/*
 * Serializes a MAPI property collection into an in-memory property stream. The stream is a 32-byte
 * header followed by one 16-byte entry per property. Each entry holds a 4-byte tag, a byte of 0x6
 * or 0x2 chosen by isSigned, three zero bytes and the value padded with zeros to 8 bytes.
 * buildStream writes caller-supplied counts into the header. _getContent derives them from the
 * parent item's recipients and attachments. Both may add a default property to the shared
 * collection when it is absent.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiMessagePropertyStream extends MapiPropertyStream
{
    private MapiMessageItemBase parent;

    public MapiMessagePropertyStream(MapiMessageItemBase parent)
    {
        this.parent = parent;
        // Uses the parent's own collection, so any default property added during serialization
        // lands in the parent item.
        properties = parent.getProperties();
    }

    MapiMessagePropertyStream(MapiPropertyCollection properties)
    {
        // Leaves parent unset; only buildStream works without it, since _getContent reads
        // recipients and attachments from the parent.
        this.properties = properties;
    }

    final MemoryStream buildStream(int n_fixed, int n_var)
    {
        MemoryStream stream = new MemoryStream();

        // Header layout: 8 zero bytes, the two counts, the same two counts again, then 8 zero
        // bytes, for 32 bytes in all.
        stream.write(new byte[8], 0, 8);
        stream.write(MailMessageUtils.longToBytes(n_fixed), 0, 4);
        stream.write(MailMessageUtils.longToBytes(n_var), 0, 4);

        stream.write(MailMessageUtils.longToBytes(n_fixed), 0, 4);
        stream.write(MailMessageUtils.longToBytes(n_var), 0, 4);

        stream.write(new byte[8], 0, 8);

        long g_oid = 236650507L;

        // When there are variable-length properties and the g_oid tag is missing, a fixed default
        // value is added to the collection before entries are written.
        if (n_var > 0 && properties.get_Item(g_oid) == null)
        {
            byte[] bytes =
            {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
            properties.add(g_oid,
                    MapiProperty.createMapiPropertyFromBytes(g_oid, bytes));
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            byte[] val = getSerializedValue(property);

            // Properties with no serialized value produce no entry at all, so the entry count can
            // be lower than the collection size.
            if (val == null)
            {
                continue;
            }

            stream.write(encodeLittleEndian32(property.getTag()), 0, 4);

            stream.writeByte(property.isSigned() ? (byte) 0x6 : (byte) 0x2);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);

            stream.write(val, 0, val.length);
            // Pads each value to 8 bytes; a 4-byte value gets 4 zeros, keeping every entry at 16
            // bytes.
            ByteUtils.writeZeros(stream, 8 - val.length);
        }

        return stream;
    }

    @Override
    protected MemoryStream _getContent()
    {
        MemoryStream stream = new MemoryStream();
        stream.write(new byte[8], 0, 8);
        stream.write(MailMessageUtils.longToBytes(parent.getRecipients().size()), 0,
                4);

        // The second count is the larger of the attachment count and each attachment's stored
        // int32 plus one. With two attachments storing 0 and 4, it is max(2, 1, 5) = 5.
        int nm = parent.getAttachments().size();
        for (MapiAttachment attachment : parent.getAttachments())
        {
            if (attachment.getProperties().containsKey(0xE210003L))
            {
                int n =
                        attachment.getProperties().get_Item(0xE210003L).getInt32() + 1;
                if (nm < n)
                {
                    nm = n;
                }
            }
        }

        stream.write(MailMessageUtils.longToBytes(nm), 0, 4);
        stream.write(MailMessageUtils.longToBytes(parent.getRecipients().size()), 0,
                4);
        stream.write(MailMessageUtils.longToBytes(parent.getAttachments().size()),
                0, 4);
        stream.write(new byte[8], 0, 8);

        long g_oid = 236650507L;
        // Mirrors buildStream but keys the default g_oid property on the attachment count instead
        // of a caller-supplied count.
        if (parent.getAttachments().size() > 0 && properties.get_Item(g_oid) == null)
        {
            byte[] bytes =
            {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
            properties.add(g_oid,
                    MapiProperty.createMapiPropertyFromBytes(g_oid, bytes));
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            byte[] val = getSerializedValue(property);
            if (val == null)
            {
                continue;
            }

            stream.write(encodeLittleEndian32(property.getTag()), 0, 4);
            stream.writeByte(property.isSigned() ? (byte) 0x6 : (byte) 0x2);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.write(val, 0, val.length);
            ByteUtils.writeZeros(stream, 8 - val.length);
        }

        return stream;
    }
}
