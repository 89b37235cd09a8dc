/*
 * Record with type id 0x10 that reads one 32-bit integer into the package-visible value field and
 * overrides no render step of its own.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import java.io.IOException;

public final class MapperFlagsRecord extends MetafileRecord {

    int value;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Only the 4 bytes at offset are read; dataSize is ignored.
        value = BinaryReader.readInt32(content, offset);
    }

    @Override
    public int getTypeId() {
        return 0x10;
    }
}
