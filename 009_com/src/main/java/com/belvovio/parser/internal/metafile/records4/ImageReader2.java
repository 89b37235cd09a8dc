/*
 * Reads an image brush: an unsigned 32-bit offset, a 16-bit length, then a fill path. The fill
 * path takes its flags from the record's getSize() and its byte bound from the given size minus
 * eight.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillPath;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ImageBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class ImageReader2 extends RecordReader {
    
    private final int size;

    public ImageReader2(int size) {
        this.size = size;
    }    
    @Override
    public Record read(BinaryRecordReader reader) {
        ImageBrush record = new ImageBrush();
        record.setOffset(reader.readInt32() & 0xffffffffL);
        // Only two bytes are read here, unlike the four-byte offset before it.
        record.setLength(reader.readUInt16() & 0xffffffffL);
        // A size of 56 passed in gives FillPathReader a bound of 48.
        int finalSize = this.size - 8;
        record.setFillPath((FillPath)new FillPathReader(record.getSize(), finalSize).read(reader));
        return record;
    }
}
