/*
 * Represents one record of a compound-file directory: a name of up to 31 UTF-16 units, an entry
 * type, a color, left, right and child links, a class id, two time values, a start sector and two
 * sizes. The reader constructor fills it from a record, and write emits the same fields in the
 * same order, so the two must change together. Links hold indexes into the same list, and
 * 0xFFFFFFFF means no link, which DirectoryEntryList.findEntry turns into null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.ms.System.StringHelper;

class DirectoryEntry
{
    /**
     * Builds an unused entry: type 0, color 1, no left, right or child link and an empty class id;
     * serialize writes it as padding, and the other constructors start from it.
     */
    DirectoryEntry()
    {
        this.type = 0;
        this.color = 1;
        this.leftSibling = 4294967295L;
        this.rightSibling = 4294967295L;
        this.child = 4294967295L;
        GuidGenerator.EMPTY_GUID.copyTo(this.clsid);
    }
    
    /**
     * Storage entry: type 5 when root, else 1, with the given class id copied in; size is
     * 0xFFFFFFFF for the root and 0 otherwise.
     */
    DirectoryEntry(String name, boolean root, GuidGenerator clsid)
    {
        this();
        this.name = name;
        this.type = root ? 5 : 1;
        clsid.copyTo(this.clsid);
        this.size = root ? 4294967295L : 0L;
    }
    
    /**
     * Entry of a caller-chosen type whose byte length goes to streamSize, while size is set to
     * 0xFFFFFFFF.
     */
    DirectoryEntry(String name, int type, long size)
    {
        this();
        this.name = name;
        this.type = type;
        this.streamSize = size;
        this.size = 4294967295L;
    }
    
    DirectoryEntry(BinaryReader reader)
    {
        long startPosition = reader.getStream().getPosition();
        byte[] nameData = reader.readBytes(64);
        // The stored length counts a two-byte terminator, so a length of 10 decodes the first 8
        // bytes, four UTF-16 characters; a length of 0, or one over 64, leaves the name null.
        int nameLength = reader.readUInt16() & 0xFFFF;
        
        if (nameLength > 0)
            this.name = nameLength > nameData.length ? null : TextEncoding.unicode().decode(nameData, 0, nameLength - 2);
        else
            this.name = null;
        
        this.type = reader.readByte() & 0xFF;
        
        // For type 0 only the name, length and type are read; the other fields keep Java defaults
        // (links 0, color 0), not the no-link values the no-argument constructor sets.
        if (this.type == 0)
        {
            // Unused entry: skip the rest of its 128 bytes
            reader.getStream().setPosition(startPosition + 128L);
        }
        else
        {
            this.color = reader.readByte() & 0xFF;
            this.leftSibling = reader.readUInt32();
            this.rightSibling = reader.readUInt32();
            this.child = reader.readUInt32();
            this.clsid = new GuidGenerator(reader.readBytes(16));
            this.creationTime = reader.readUInt32();
            this.modifiedTime = reader.readInt64();
            this.startSector = reader.readInt64();
            this.size = reader.readUInt32();
            this.streamSize = reader.readUInt32() & 0xFFFFFFFFL;
            reader.skipRemaining();
        }
    }
    
    /**
     * The name goes into a zero-filled 64-byte buffer, so every byte after the text, including the
     * terminator, is zero.
     */
    final void write(BinaryWriter writer)
    {
        byte[] nameData = new byte[64];
        int nameLength;
        
        if (StringHelper.isNotEmpty(this.name))
        {
            byte[] info = TextEncoding.unicode().encode(this.name);
            
            // 62 bytes leaves room for the terminator inside the 64-byte field, so a name longer
            // than 31 UTF-16 units fails before anything is written.
            if (info.length > 62)
                throw new InvalidOperationException(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{this.name}));
            
            Array.copy(Array.boxing(info), 0, Array.boxing(nameData), 0, info.length);
            nameLength = info.length + 2;
        }
        else
        {
            nameLength = 0;
        }
        
        writer.write(nameData);
        writer.write(nameLength);
        writer.write((byte)this.type);
        writer.write((byte)this.color);
        // Links are masked to their low 32 bits, so 0xFFFFFFFF stays the no-link value on output.
        writer.write(this.leftSibling & 0xFFFFFFFFL);
        writer.write(this.rightSibling & 0xFFFFFFFFL);
        writer.write(this.child & 0xFFFFFFFFL);
        writer.write(this.clsid.toBytes());
        writer.write(this.creationTime & 0xFFFFFFFFL);
        writer.writeLong(this.modifiedTime);
        writer.writeLong(this.startSector);
        writer.write(this.size & 0xFFFFFFFFL);
        writer.write(this.streamSize);
        writer.writeShort(0);
    }
    
    /**
     * Null when the stored length is 0 or too large; write stores length 0 for a null or empty
     * name.
     */
    String name;
    int type;
    int color;
    long leftSibling;
    long rightSibling;
    long child;
    GuidGenerator clsid = new GuidGenerator();
    long creationTime;
    long modifiedTime;
    long startSector;
    /**
     * The constructors put 0xFFFFFFFF here for the root and for typed entries and keep the byte
     * length in streamSize instead.
     */
    long size;
    long streamSize;
    boolean flag;
}
