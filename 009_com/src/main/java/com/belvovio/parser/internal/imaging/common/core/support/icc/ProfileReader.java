/*
 * Parses an ICC profile header and tag directory from a stream and builds tags lazily on request.
 * open rewinds the stream through DataReader, reads the 128-byte header, checks its signature and
 * records one TagEntry per directory record. findTag then loads a tag's data at its offset on the
 * first request only and keeps it in the entry. Loading needs the reader set by open, and close
 * drops it.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Reads information from an ICC profile.
 * 
 */
public class ProfileReader
{
    private DataReader reader;
    private IccProfileHeader header = new IccProfileHeader();
    /**
     * TagEntry objects in directory order; an entry's tag stays null until findTag loads it.
     */
    private ArrayList2 tags;

    public ProfileReader()
    {
        this.reader = null;
        this.header = new IccProfileHeader();
        this.tags = new ArrayList2();
    }


    /**
     * Opens a stream.
     *
     * @param source Stream to read
     */
    public void open(ByteStream source)
    {
        this.reader = new DataReader(source);
        this.readHeader();
    }


    /**
     * Closes the reader.
     */
    public void close()
    {
        this.reader = null;
    }


    /**
     * Reads ICC profile header from the stream.
     */
    private void readHeader()
    {
        // Fields are read in a fixed order: six 4-byte values, six 2-byte date parts, then further
        // fields up to 16 ID bytes and 28 reserved bytes. That is 128 bytes in all, so the tag
        // count is read from offset 128.
        this.header.size = this.reader.readUInt32();
        this.header.cmmType = this.reader.readUInt32();
        this.header.version = this.reader.readUInt32();
        this.header.deviceClass = NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10);
        this.header.colorSpace = NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10);
        this.header.pcs = NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10);
        this.header.date.year = this.reader.readUInt16();
        this.header.date.month = this.reader.readUInt16();
        this.header.date.day = this.reader.readUInt16();
        this.header.date.hour = this.reader.readUInt16();
        this.header.date.minute = this.reader.readUInt16();
        this.header.date.second = this.reader.readUInt16();
        this.header.magic = this.reader.readUInt32();
        this.header.platform = NumericConverter.castToLong(this.reader.readUInt32(), 10);
        this.header.flags = NumericConverter.castToLong(this.reader.readUInt32(), 10);
        this.header.manufacturer = this.reader.readUInt32();
        this.header.model = this.reader.readUInt32();
        this.header.attributes = this.reader.readInt32();
        this.header.renderingIntent = NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10);
        // The illuminant is stored as 16.16 fixed point, so a raw 65536 becomes 1.0.
        this.header.illuminant.x = NumericConverter.castToFloat(this.reader.readUInt32(), 10) / 65536.0f;
        this.header.illuminant.y = NumericConverter.castToFloat(this.reader.readUInt32(), 10) / 65536.0f;
        this.header.illuminant.z = NumericConverter.castToFloat(this.reader.readUInt32(), 10) / 65536.0f;
        this.header.creator = this.reader.readUInt32();
        this.header.profileId = this.reader.readBytes(16);
        this.header.reserved = this.reader.readBytes(28);

        // 'acsp'
        if (NumericConverter.castToLong(Long.valueOf(this.header.magic), 10) != NumericConverter.castToLong(Long.valueOf(0x61637370L), 10))
        {
            // Tags from an earlier open stay in place when this throws, because the list is
            // cleared only after the check passes.
            throw new IccDataException();
        }
        
        // clear tags
        this.tags.clear();
        // One header object is refilled for every record, so each entry receives tagHeader.copy()
        // rather than the shared object.
        TagHeader tagHeader = new TagHeader();

        // Each directory record that follows is 12 bytes: signature, offset and size.
        long tagCount = this.reader.readUInt32();
        for (int i = 0; i < NumericConverter.castToLong(tagCount, 10); i++)
        {
            tagHeader.signature = NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10);
            tagHeader.offset = this.reader.readUInt32();
            tagHeader.size = this.reader.readUInt32();
            this.tags.addItem(new TagEntry(tagHeader.copy()));
        }
    }


    /**
     * Returns a tag with a given signature.
     *
     * @param signature Tag signature
     * @return Tag with the given signature, or null if there is none
     */
    public TagBase findTag(int signature)
    {
        TagEntry tagEntry = null;
        
        // The first entry with a matching signature wins; a later duplicate is never returned.
        for (TagEntry t : (Iterable<TagEntry>) this.tags)
        {
            if (t.getHeader().signature == signature)
            {
                tagEntry = t;
                break;
            }
        }

        if (tagEntry == null)
        {
            return null;
        }

        // A loaded tag is cached in its entry, so a second call returns the same object without
        // reading again.
        if (tagEntry.getTag() == null)
        {
            this.loadTag(tagEntry);
        }

        return tagEntry.getTag();
    }


    /**
     * Reads a tag from the stream.
     *
     * @param entry Tag entry
     */
    private void loadTag(TagEntry entry)
    {
        // The type is peeked at the tag's offset and the position restored, so tag.read sees the
        // type field too; an unknown type makes TagFactory throw NotSupportedException2.
        this.reader.setPosition(NumericConverter.castToLongValue(Long.valueOf(entry.getHeader().offset), 10));
        TagBase tag = TagBase.createTag(NumericConverter.castToInt(Long.valueOf(this.reader.readUInt32()), 10));
        this.reader.setPosition(NumericConverter.castToLongValue(Long.valueOf(entry.getHeader().offset), 10));
        tag.read(this.reader);

        // For the first three signatures, the profile's colour space is the source and its
        // connection space the target; the next three reverse this. Tags with any other signature,
        // or that are not an AbstractColorTransform, get no spaces set.
        switch (entry.getHeader().signature)
        {
            case 0x41324230:
            case 0x41324231:
            case 0x41324232:
                if (NumericConverter.isInstance(tag, AbstractColorTransform.class))
                {
                    ((AbstractColorTransform)tag).setSpaces(this.getHeader().colorSpace, this.getHeader().pcs);
                }
                break;
            case 0x42324130:
            case 0x42324131:
            case 0x42324132:
                if (NumericConverter.isInstance(tag, AbstractColorTransform.class))
                {
                    ((AbstractColorTransform)tag).setSpaces(this.getHeader().pcs, this.getHeader().colorSpace);
                }
                break;
        }

        entry.setTag(tag);
    }


    public IccProfileHeader getHeader()
    {
        return this.header;
    }

}
