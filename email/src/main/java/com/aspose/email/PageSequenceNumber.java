/*
 * Holds a page reference, first and last keys, and a last-page reference, either read from bytes
 * in a layout chosen by format or built from given values. The page reference acts as the
 * SequenceNumber value: getValue reads it and setValue replaces it, while the keys and last-page
 * reference stay as they are.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 Page reference with the first and last keys and the reference of the last page.
*/
class PageSequenceNumber implements SequenceNumber
{
    /**
     * Format 0 reads a 32-bit page reference at 0, 64-bit keys at 8 and 16, and a 32-bit last
     * reference at 24, so b needs 28 bytes and bytes 4 to 7 are not read. Any other format reads
     * four 32-bit values at 0, 4, 8 and 12, needing 16 bytes.
     */
    public PageSequenceNumber(byte[] b, int format)
    {
    	this.format = format;
        pageRef = new PackedOffset(BitConverter.toUInt32(b, 0));
        if (format == 0)
        {
            firstKey = new TaggedOffset(BitConverter.toUInt64(b, 8));
            lastKey = new TaggedOffset(BitConverter.toUInt64(b, 16));
            lastPageRef = new PackedOffset(BitConverter.toUInt32(b, 24));
        }
        else
        {
            firstKey = new TaggedOffset(BitConverter.toUInt32(b, 4));
            lastKey = new TaggedOffset(BitConverter.toUInt32(b, 8));
            lastPageRef = new PackedOffset(BitConverter.toUInt32(b, 12));
        }
    }

    public PageSequenceNumber(PackedOffset pageRef, TaggedOffset firstKey, long lastKey, PackedOffset lastPageRef, int format)
    {
        this.pageRef = pageRef;
        this.firstKey = firstKey;
        this.lastKey = TaggedOffset.fromValue(lastKey, format);
        this.lastPageRef = lastPageRef;
    }

    public PageSequenceNumber(long tpidref, long wKeyFirst, long wkeyLast, long tpidrefLast, int format)
    {
        pageRef = new PackedOffset(tpidref);
        // A zero key becomes a default TaggedOffset rather than going through fromValue.
        firstKey = (wKeyFirst == 0 ? new TaggedOffset() : TaggedOffset.fromValue(wKeyFirst, format));
        lastKey = (wkeyLast == 0 ? new TaggedOffset() : TaggedOffset.fromValue(wkeyLast, format));
        lastPageRef = new PackedOffset(tpidrefLast);
    }

    /**
     Gets the last page reference.
    */
    public final PackedOffset getLastPageRef()
    {
        return lastPageRef;
    }
    private final PackedOffset lastPageRef;

    /**
     Gets the last node key.
    */
    public final TaggedOffset getLastKey()
    {
        return lastKey;
    }
    public final void setLastKey(TaggedOffset value)
    {
        lastKey = value;
    }
    private TaggedOffset lastKey;

    /**
     Gets the first node key.
    */
    public final TaggedOffset getFirstKey()
    {
        return firstKey;
    }
    public final void setFirstKey(TaggedOffset value)
    {
        firstKey = value;
    }
    private TaggedOffset firstKey;

    /**
     Gets the page reference.
    */
    public final PackedOffset getPageRef()
    {
        return pageRef;
    }
    private PackedOffset pageRef;
	private int format;

    @Override
    public final int getIndex()
    {
        // Always 1 for this kind of sequence number.
        return 1;
    }

    @Override
    public final long getValue()
    {
        return getPageRef().getValue();
    }

    @Override
    public final void setValue(long value)
    {
        pageRef = new PackedOffset(value);
    }

    @Override
    public final SequenceNumber copy()
    {
        // The last key is rebuilt from its raw value; the page references and the first key are
        // shared with the original.
        return new PageSequenceNumber(this.pageRef, this.firstKey, this.lastKey.getRaw(), this.lastPageRef, format);
    }

    /**
     Sets the position.
    */
    public final void setPosition(long value)
    {
        position = value;
    }
    private long position;
}
