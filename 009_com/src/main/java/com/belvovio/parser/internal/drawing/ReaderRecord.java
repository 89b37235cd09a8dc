/*
 * Record with type id 0x17 that parses its payload into a new ColorAdjustment held in the reader
 * field; it overrides no render step of its own.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.structures.ColorAdjustment;
import java.io.IOException;

public final class ReaderRecord extends MetafileRecord {

    ColorAdjustment reader;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // A fresh object is made on each parse, so parsing again replaces the earlier adjustment
        // rather than updating it.
        reader = new ColorAdjustment();
        offset += reader.read(content, offset);
    }

    @Override
    public int getTypeId() {
        return 0x17;
    }
}
