/*
 * Base for records whose payload is a single Dimension: parse reads it at offset through
 * BinaryReader into the protected size field, which SizeRecord and ExtentRecord pass on as the
 * window or viewport extent.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import java.awt.Dimension;
import java.io.IOException;

public abstract class SizedRecord extends MetafileRecord {

    protected Dimension size;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // dataSize is ignored.
        size = BinaryReader.readDimension(content, offset);
    }

}
