/*
 * Reads a binary table found at baseOffset plus a stored offset, and fills a map from glyph keys
 * to records that each pair two adjustment records, one read under each flag byte. parse seeks to
 * the table header and reads a format word, a cmap offset and two flag words. It then walks one of
 * two layouts: format 1 lists per-entry record sets reached through offsets, and any other format
 * is a left-by-right matrix of records indexed through two group tables. readTransform and readMap
 * read the optional fields that each flag byte announces, and readMap jumps to sub-tables and
 * back, so each nested read restores the stream position for the enclosing loop to resume.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.common.porting.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.porting.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.porting.runtime.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.common.porting.runtime.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.common.porting.runtime.ms.System.MathUtil;

public class GlyphParser
{
    private BinaryStreamReader stream;
    /**
     * Stream position at construction time; parse returns the stream here when done, so a caller
     * can keep reading where it was.
     */
    private long savedPosition;
    private long baseOffset;
    /**
     * Only the first element is used; each offset in the table is added to baseOffset plus that
     * element.
     */
    private GenericList<Long> offsets;
    
    /**
     * Filled by parse; getTable returns this same instance, so it is empty until parse has run.
     */
    private TiffFrameBase table = new TiffFrameBase();
    
    public final TiffFrameBase getTable()
    {
        return table;
    }
    
    public GlyphParser(BinaryStreamReader stream, long baseOffset, long offset)
    {
        this.stream = stream;
        this.savedPosition = this.stream.getBaseStream().getPosition();
        this.baseOffset = baseOffset;
        GenericList<Long> list = new GenericList<Long>();
        list.addItem(offset);
        this.offsets = list;
    }
    
    public final void parse()
    {
        // Every later seek here, in readMap and in the cmap and offsets tables, is relative to
        // this start.
        stream.getBaseStream().setPosition(baseOffset + offsets.get_Item(0).longValue());
        short format = stream.readInt16();
        long cmapOffset = stream.readUInt16() & 0x0FFFF;
        // Only the low byte of each flags word is kept; readTransform uses it to decide which
        // fields follow.
        byte flags = (byte)stream.readInt16();
        byte yaflags = (byte)stream.readInt16();
        CmapTable cmap = new CmapTable(stream, baseOffset + offsets.get_Item(0).longValue() + cmapOffset);
        cmap.readSubtables();
        // Format 1 takes the per-entry layout; every other value, not just 2, takes the matrix
        // layout.
        if (format == 1)
        {
            short count = stream.readInt16();
            for (long i = 0; (i & 0xffffffffL) < count; i++)
            {
                // The offsets sit inline after count while each entry's records lie elsewhere, so
                // the position after this offset is saved and restored at the end of the iteration
                // to read the next offset.
                long qoffset = stream.readUInt16() & 0x0FFFF;
                GenericList qlist = new GenericList();
                long returnPos = stream.getBaseStream().getPosition();
                stream.getBaseStream().setPosition(baseOffset + offsets.get_Item(0).longValue() + qoffset);
                long n = stream.readUInt16() & 0x0FFFF;
                for (long j = 0; (j & 0xffffffffL) < (n & 0xffffffffL); j++)
                {
                    long gid = stream.readUInt16() & 0x0FFFF;
                    GlyphRecord xform = readTransform(flags);
                    GlyphRecord yform = readTransform(yaflags);
                    GlyphRecord2 glyph = new GlyphRecord2(gid, xform, yform);
                    qlist.addItem(glyph);
                    // The key comes from the cmap's i-th entry, so all n records of one entry
                    // share the same key.
                    table.put(cmap.getCodeToGlyph().get_Item(i), glyph);
                }
                stream.getBaseStream().setPosition(returnPos);
            }
        }
        else
        {
            long qoffset = stream.readUInt16() & 0x0FFFF;
            OffsetsTable lList = new OffsetsTable(stream, baseOffset + offsets.get_Item(0).longValue() + qoffset);
            lList.parse();
            qoffset = stream.readUInt16() & 0x0FFFF;
            OffsetsTable rList = new OffsetsTable(stream, baseOffset + offsets.get_Item(0).longValue() + qoffset);
            rList.parse();
            long lcount = stream.readUInt16() & 0x0FFFF;
            long rcount = stream.readUInt16() & 0x0FFFF;
            // The records form lcount rows of rcount pairs read in row order; every pair is read
            // even when it is skipped, which keeps the stream aligned.
            for (long i = 0; (i & 0xffffffffL) < (lcount & 0xffffffffL); i++)
            {
                GenericList qlist2 = new GenericList();
                for (long j = 0; (j & 0xffffffffL) < (rcount & 0xffffffffL); j++)
                {
                    // Here the stored id is the column index j, not an id read from the stream.
                    long gid = j;
                    GlyphRecord xform = readTransform(flags);
                    GlyphRecord yform = readTransform(yaflags);
                    // A pair with neither record set adds nothing to the table.
                    if (!xform.isEmpty() || !yform.isEmpty())
                    {
                        GlyphRecord2 glyph = new GlyphRecord2(gid, xform, yform);
                        // Every glyph of the left group gets a record for every glyph of the right group.
                        for (int k = 0; k < lList.getGroups().get_Item(i).size(); k++)
                        {
                            for (int l = 0; l < rList.getGroups().get_Item(j).size(); l++)
                            {
                                GlyphRecord2 ownerGlyph = new GlyphRecord2(rList.getGroups().get_Item(j).get_Item(l), xform, yform);
                                table.put(lList.getGroups().get_Item(i).get_Item(k), ownerGlyph);
                            }
                        }
                        qlist2.addItem(glyph);
                    }
                }
            }
        }
        // Restores the position from construction time, not the one parse started at.
        stream.getBaseStream().setPosition(savedPosition);
    }
    
    // Each set bit of the flags means the matching field follows in the stream.
    private GlyphRecord readTransform(byte flags)
    {
        // Fields are read in bit order, so the stream layout follows it: flags 0x05 reads left
        // then right, two 16-bit words, and leaves top and bottom unset.
        GlyphRecord xform = new GlyphRecord();
        if ((flags & 0x1) != 0)
        {
            xform.setLeft(stream.readInt16());
        }
        if ((flags & 0x2) != 0)
        {
            xform.setTop(stream.readInt16());
        }
        if ((flags & 0x4) != 0)
        {
            xform.setRight(stream.readInt16());
        }
        if ((flags & 0x8) != 0)
        {
            xform.setBottom(stream.readInt16());
        }
        if ((flags & 0x10) != 0)
        {
            xform.setGlyphsByCode(readMap());
        }
        if ((flags & 0x20) != 0)
        {
            xform.setGlyphsByOffset(readMap());
        }
        if ((flags & 0x40) != 0)
        {
            xform.setGlyphsByIndex(readMap());
        }
        // flags is a byte, so with bit 0x80 set it widens to a negative int and this test passes;
        // that is the only bit above 0x7F.
        if ((flags & ~0x7F) != 0)
        {
            xform.setGlyphsByName(readMap());
        }
        
        return xform;
    }
    
    // Follows an offset to a table of values packed into 16-bit words and unpacks them,
    // keyed by consecutive codes from first to last; returns null for unknown formats.
    private Dictionary<Long, Integer> readMap()
    {
        Dictionary<Long, Integer> map = null;
        long qoffset = stream.readUInt16() & 0xffff;
        // Saved so the caller resumes right after the 16-bit offset, whatever the format.
        long returnPos = stream.getBaseStream().getPosition();
        stream.getBaseStream().setPosition(baseOffset + offsets.get_Item(0).longValue() + qoffset);
        long first = stream.readUInt16() & 0xffff;
        long last = stream.readUInt16() & 0xffff;
        int format = stream.readUInt16() & 0xffff;
        switch (format)
        {
            case 1:
            case 2:
            case 3:
                {
                    map = new Dictionary<Long, Integer>();
                    // Format 1, 2 or 3 gives 2, 4 or 8 bits per value, so 8, 4 or 2 values per
                    // word, with masks 3, 15 or 255.
                    int bits = TypeHelper.castToInt32(MathUtil.pow(2.0, format), 14);
                    int n = 16 / bits;
                    int mask = TypeHelper.castToInt32(MathUtil.pow(2.0, bits) - 1, 14);
                    long code = first;
                    do
                    {
                        long word = stream.readUInt16() & 0x0FFFF;
                        // Stops once the map holds last minus first plus one entries, so the last
                        // word may be only partly used: with format 2, first 10 and last 14, the
                        // word 0x4321 gives codes 10 to 13 the values 1, 2, 3 and 4, and the next
                        // word gives code 14 its low four bits.
                        for (int i = 0; (i < n) && (map.size() <= ((last & 0xffffffffL) - (first & 0xffffffffL) & 0xffffffffL)); i++)
                        {
                            // Values are taken from the lowest bits upward.
                            int bv = (int)((word & 0xffffffffL) >> (i * bits) & 0xffffffffL & mask & 0xffffffffL);
                            map.addItem(code++, bv);
                        }
                    }
                    while ((code & 0xffffffffL) <= (last & 0xffffffffL));

                    break;
                }
        }
        // Formats outside 1 to 3 read no words and leave map null.
        stream.getBaseStream().setPosition(returnPos);
        return map;
    }
}
