/*
 * Reads a FillPath whose parts are both optional: a header when flag bit 2 is set, then a size
 * block only if more than 24 bytes of the given size remain.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillHeader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillPath;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillSize;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class FillPathReader extends RecordReader {
    
    private final long flags;
    private final int size;

    public FillPathReader(long flags, int size) {
        this.flags = flags;
        this.size = size;
    }
    @Override
    public Record read(BinaryRecordReader reader) {
        // Start position, kept so that the bytes the header consumed can be subtracted from size.
        long offset = reader.getStream().getPosition();
        FillPath record = new FillPath();
        if ((this.flags & 2) > 0) {
            record.setHeader((FillHeader)new FillHeaderReader().read(reader));
        }
        // With size 40 and a header that consumed 12 bytes, 28 bytes remain, which exceeds 24, so
        // the size block is read. When exactly 24 remain, it is skipped.
        if (this.size - (int)(reader.getStream().getPosition() - offset) > 24) {
            record.setSize((FillSize)new FillSizeReader().read(reader));
        }
        return record;
    }
}
