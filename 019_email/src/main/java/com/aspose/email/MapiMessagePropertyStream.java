/*
 * Two builders emit the same layout: a 32-byte header of reserved zeros and four 32-bit
 * little-endian counters, then one entry per property with non-null value bytes. buildStream takes
 * its counters from the caller, while _getContent derives them from the parent item's recipients
 * and attachments. _getContent therefore needs the parent constructor, because the collection-only
 * constructor leaves parent null. Both may add a search-key property to the property collection
 * when attachments exist, so calling either one changes that collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

// 
// 	Writes the property stream of a message: a header with recipient and
// 	attachment counters followed by fixed-size property entries.
// 	
public class MapiMessagePropertyStream extends MapiPropertyStream
{
    
    /**
     * Null when built from a bare property collection; only _getContent reads it.
     */
    private MapiMessageItemBase parent;
    
    public MapiMessagePropertyStream(MapiMessageItemBase parent)
    {
        this.parent = parent;
        super.properties = parent.getProperties();
    }
    
    MapiMessagePropertyStream(MapiPropertyCollection properties)
    {
        super.properties = properties;
    }
    
    /**
     * Each counter is written twice in the order recipient, attachment, recipient, attachment. For
     * example, 3 and 2 give 3, 2, 3, 2 after the first eight zero bytes.
     */
    final MemoryStream buildStream(int maxRecipientId, int maxAttachmentId)
    {
        MemoryStream ms = new MemoryStream();
        byte[] null8bytes = new byte[8];
        ms.write(null8bytes, 0, 8);// 8 bytes reserved
        ms.write(LittleEndianConverter.toLittleEndian32(maxRecipientId), 0, 4);
        ms.write(LittleEndianConverter.toLittleEndian32(maxAttachmentId), 0, 4);
        ms.write(LittleEndianConverter.toLittleEndian32(maxRecipientId), 0, 4);
        ms.write(LittleEndianConverter.toLittleEndian32(maxAttachmentId), 0, 4);
        ms.write(null8bytes, 0, 8);// 8 bytes reserved
        final long searchKeyTag = 236650507L;
        byte[] searchKey = null;
        // A search key is added only when there are attachments and the tag is absent, so an
        // existing value is never replaced.
        if (maxAttachmentId > 0)
        {
            if (properties.get_Item(searchKeyTag) == null)
            {
                searchKey = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
                properties.add(searchKeyTag, MapiProperty.createMapiPropertyFromBytes(searchKeyTag, searchKey));
            }
        }
        
        byte[] bytes;
        for (MapiProperty o : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            bytes = getValueBytes(o);
            if (bytes == null)
                continue;
            
            ms.write(toFourBytes(o.getTag()), 0, 4);
            // The four-byte flags field is 6 for signed properties and 2 otherwise, followed by
            // three zero bytes.
            ms.writeByte((byte)(o.isSigned() ? 6 : 2));
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            
            // Values are zero-padded to 8 bytes, so a 4-byte integer yields 4 tag bytes, 4 flag
            // bytes, 4 value bytes and 4 pad bytes.
            ms.write(bytes, 0, bytes.length);
            
            // padding content
            ByteArrays.writeZeroBytes(ms, 8 - bytes.length);
        }
        
        return ms;
    }
    
    /** 
     Prepares stream
    
    @return A stream containing the generated property stream.
    */
    @Override
    protected MemoryStream _getContent()
    {
        byte[] searchKey = null;
        MemoryStream ms = new MemoryStream();
        byte[] null8bytes = new byte[8];
        ms.write(null8bytes, 0, 8);// 8 bytes reserved
        ms.write(LittleEndianConverter.toLittleEndian32(parent.getRecipients().size()), 0, 4);
        // Starts from the attachment count and is raised to the highest attach number plus one.
        // For example, two attachments numbered 0 and 5 give max(2, 6) = 6.
        int maxAttachId = parent.getAttachments().size();
        for (MapiAttachment attachment : parent.getAttachments())
            if (attachment.getProperties().containsKey(237043715L))
            { // PidTagAttachNumber
                int attachNum = attachment.getProperties().get_Item(237043715L).getInt32() + 1;
                if (maxAttachId < attachNum)
                    maxAttachId = attachNum;
            }
        
        ms.write(LittleEndianConverter.toLittleEndian32(maxAttachId), 0, 4);
        // Unlike buildStream, the second pair holds the plain recipient and attachment counts
        // rather than repeating the first pair.
        ms.write(LittleEndianConverter.toLittleEndian32(parent.getRecipients().size()), 0, 4);
        ms.write(LittleEndianConverter.toLittleEndian32(parent.getAttachments().size()), 0, 4);
        byte[] null8bytes2 = new byte[8];
        ms.write(null8bytes2, 0, 8);// 8 bytes reserved
        
        final long searchKeyTag = 236650507L;
        
        byte[] bytes = null;
        
        // Keyed on the attachment count, not on maxAttachId.
        if (parent.getAttachments().size() > 0)
        {
            if (properties.get_Item(searchKeyTag) == null)
            {
                searchKey = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
                properties.add(searchKeyTag, MapiProperty.createMapiPropertyFromBytes(searchKeyTag, searchKey));
            }
        }
        
        for (MapiProperty o : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            bytes = getValueBytes(o);
            // Properties whose value bytes are null get no entry at all.
            if (bytes == null)
                continue;
            
            ms.write(toFourBytes(o.getTag()), 0, 4);
            ms.writeByte((byte)(o.isSigned() ? 6 : 2));
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            ms.writeByte((byte)0);
            
            ms.write(bytes, 0, bytes.length);
            
            // padding content
            ByteArrays.writeZeroBytes(ms, 8 - bytes.length);
        }
        
        return ms;
    }
}
