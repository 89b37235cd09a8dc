/*
 * Stores one indexed object whose body is parsed, sized and written by an ObjectData, with this
 * record adding only the leading 4-byte index. At render time the parsed content builds the
 * drawing object that the writer keeps under that index.
 */
package com.belvovio.parser.internal.drawing.records;

import java.io.IOException;

public final class ObjectRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;

    com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ObjectData content;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.content = new com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ObjectData();
        // read reports the bytes it consumed; offset is advanced for consistency even though
        // nothing is read after it.
        offset += this.content.read(buffer, offset);
    }

    @Override
    public int getType() {
        return 0x0027;
    }

    @Override
    public int getSize() {
        // The 4 bytes account for the index written ahead of the content.
        return 4 + this.content.getSize();
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        // The content's write returns the offset just past its bytes, which becomes this method's
        // result.
        return this.content.write(buffer, offset);
    }

    @Override
    public void render(com.belvovio.parser.internal.core.drawing.imaging.metafile.context.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int depth) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException {
        // createObject is called on each render, so each call stores a newly built object at the
        // index.
        writer.putObject(index, this.content.createObject());
    }
}
