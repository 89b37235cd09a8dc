/*
 * Base for records whose payload is four 32-bit integers, read in order into x1, y1, x2 and y2;
 * subclasses supply only a type id and inherit this parsing.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import java.io.IOException;

abstract class BoundsRecord extends MetafileRecord {

    int x1;
    int y1;
    int x2;
    int y2;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Each value takes 4 bytes, so the record spans 16 bytes from offset; with offset 8 the
        // reads come from 8, 12, 16 and 20, and dataSize is not checked.
        x1 = BinaryReader.readInt32(content, offset);
        offset += 4;
        y1 = BinaryReader.readInt32(content, offset);
        offset += 4;
        x2 = BinaryReader.readInt32(content, offset);
        offset += 4;
        y2 = BinaryReader.readInt32(content, offset);
        offset += 4;
    }
}
