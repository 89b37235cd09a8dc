/*
 * Stores a slot index, a Header and a trailing byte array kept as opaque data. read() parses the
 * index and header and then copies the rest of the record as raw bytes, and write() emits all
 * three back in the same order so the trailing bytes round-trip unchanged. visit() wraps the
 * header in a RecordHandle and selects it into the render state under the index.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.io.IOException;

final class TextRecord extends EmfRecord
{
    int id;
    Header header;
    byte[] data;

    public TextRecord()
    {
    }

    /**
     * Built with an empty trailing array, so getLength() comes to the header length plus 4.
     */
    public TextRecord(FontPaint fp, int id)
    {
        this.id = id;
        this.header = new Header(fp);
        this.data = new byte[0];
    }

    @Override
    public void remap(int[] table)
    {
        id = remapId(table, id);
    }

    @Override
    public void read(byte[] input, int offset, int recordSize) throws EmfException, IOException
    {
        id = BinaryUtil.readInt(input, offset);
        offset += 4;

        header = new Header();
        offset += header.read(input, offset);
        int remaining = recordSize - offset;
        // Guards the copy below, so a negative or oversized remaining count raises IOException
        // instead of an index error from arraycopy.
        if (offset < 0 || offset > input.length || remaining < 0 || remaining > input.length - offset)
        {
            throw new IOException("Record data lies outside the input");
        }
        data = new byte[remaining];
        System.arraycopy(input, offset, data, 0, remaining);
    }

    @Override
    public int getRecordType()
    {
        return 82;
    }

    @Override
    public int getLength()
    {
        return header.getLength() + 4 + data.length;
    }

    @Override
    public void visit(EmfRenderState state, EmfMetafile metafile, int tag) throws EmfException
    {
        RecordHandle ref = new RecordHandle(state, header);
        state.selectObject(id, ref);
        super.visit(state, metafile, tag);
    }

    @Override
    public int write(byte[] data, int offset)
    {
        BinaryUtil.writeInt(data, offset, id);
        offset += 4;

        offset = header.write(data, offset);

        System.arraycopy(this.data, 0, data, offset, this.data.length);
        offset += this.data.length;

        return offset;
    }
}
