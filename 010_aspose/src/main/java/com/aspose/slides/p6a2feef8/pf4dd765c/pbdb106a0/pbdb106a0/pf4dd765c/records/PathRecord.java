/*
 * Base for records that carry a device-independent bitmap after a fixed 24-byte block of slot
 * index, flags and two offset/size pairs. read() resolves the pairs against the record start,
 * range-checks them and hands both byte spans to a BmpImage. write() lays the bitmap directly
 * after the fixed block and recomputes the pairs to match. visit() wraps the decoded image in a
 * ShapeRef and selects it into the render state under the slot index.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.io.IOException;
import java.util.Arrays;

abstract class PathRecord extends EmfRecord
{
    int id;
    int flags;
    BmpImage child;

    @Override
    public void read(byte[] data, int offset, int recordSize) throws EmfException, IOException
    {
        // stored offsets are relative to the record start, 8 bytes before the payload
        final int recordOffset = offset - 8;

        id = BinaryUtil.readInt(data, offset);
        offset += 4;

        flags = BinaryUtil.readInt(data, offset);
        offset += 4;

        int offDib = BinaryUtil.readInt(data, offset);
        offset += 4;

        int cbDib = BinaryUtil.readInt(data, offset);
        offset += 4;

        int offBits = BinaryUtil.readInt(data, offset);
        offset += 4;

        int cbBits = BinaryUtil.readInt(data, offset);
        offset += 4;

        // Both checks run before loadDib, so a bad offset or size raises IOException instead of
        // reading outside the array; for example, with recordOffset 0, offDib 32 and cbDib 40 in a
        // 60-byte array, 72 > 60 fails.
        checkRange(data, recordOffset + offDib, cbDib);
        checkRange(data, recordOffset + offBits, cbBits);

        child = new BmpImage();
        child.loadDib(data, recordOffset + offDib, cbDib, recordOffset + offBits, cbBits);
    }

    private static void checkRange(byte[] data, int start, int length) throws IOException
    {
        // The sum is widened to long so that a large start plus length cannot wrap to a negative
        // int and slip past the bound.
        if (start < 0 || length < 0 || (long) start + length > data.length)
        {
            throw new IOException("Image data lies outside the record data");
        }
    }

    @Override
    public int getLength()
    {
        // 24 bytes of fixed fields plus whatever size the bitmap reports for itself.
        return 24 + child.getLength();
    }

    @Override
    public void remap(int[] table)
    {
        id = remapId(table, id);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        // stored offsets are relative to the record start, 8 bytes before the payload
        final int recordOffset = offset - 8;

        BinaryUtil.writeInt(data, offset, id);
        offset += 4;

        BinaryUtil.writeInt(data, offset, flags);
        offset += 4;

        // Without a bitmap the four offset/size fields are written as zeros, which keeps the fixed
        // block at 24 bytes.
        if (child == null)
        {
            Arrays.fill(data, offset, offset + 16, (byte)0);
            offset += 16;
        }
        else
        {
            // 32 is the 8-byte record header plus this record's 24 fixed bytes, so the DIB starts
            // right after them; the bits follow at 32 + cbDib.
            int offDib   = 32;
            int cbDib    = child.getPayloadSize();
            int offBits  = offDib + cbDib;
            int cbBits   = child.getExtraSize();

            BinaryUtil.writeInt(data, offset, offDib);
            offset += 4;

            BinaryUtil.writeInt(data, offset, cbDib);
            offset += 4;

            BinaryUtil.writeInt(data, offset, offBits);
            offset += 4;

            BinaryUtil.writeInt(data, offset, cbBits);
            offset += 4;

            offset = child.writeTo(data, offset);
        }

        return offset;
    }

    @Override
    public void visit(EmfRenderState state, EmfMetafile metafile, int tag) throws EmfException
    {
        ShapeRef ref = new ShapeRef(child.image);
        state.selectObject(id, ref);
        super.visit(state, metafile, tag);
    }
}
