/*
 * Holds an object-table entry that pairs a slot index with a LineSettings payload. read() parses
 * the 4-byte index and then lets the payload parse the bytes after it, and write() emits them in
 * the same order. getLength() sums their sizes, and remap() renumbers the index through a table.
 * visit() registers the payload's object under that index in the render state before running the
 * base visit.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.io.IOException;

final class ImageRecord extends EmfRecord
{
    int id;
    LineSettings payload;

    public ImageRecord()
    {
    }

    public ImageRecord(LineSettings payload, int id)
    {
        this.id = id;
        this.payload = payload;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) throws EmfException, IOException
    {
        id = BinaryUtil.readInt(data, offset);
        offset += 4;

        payload = new LineSettings();
        offset += payload.read(data, offset);
    }

    @Override
    public void remap(int[] table)
    {
        id = remapId(table, id);
    }

    @Override
    public int getRecordType()
    {
        return 39;
    }

    @Override
    public int getLength()
    {
        // The 4 counts the slot index that write() places before the payload.
        return 4 + payload.getLength();
    }

    @Override
    public int write(byte[] data, int offset)
    {
        BinaryUtil.writeInt(data, offset, id);
        offset += 4;

        offset = payload.write(data, offset);

        return offset;
    }

    @Override
    public void visit(EmfRenderState state, EmfMetafile metafile, int tag) throws EmfException
    {
        state.selectObject(id, payload.getObject());
        super.visit(state, metafile, tag);
    }
}
