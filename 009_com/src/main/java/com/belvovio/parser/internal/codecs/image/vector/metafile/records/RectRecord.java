/*
 * Base for records that hold four signed shorts, which subclasses pass to a painter. The shorts
 * come either from read or from the four-argument constructor.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.io.ByteReader;
import java.io.IOException;

abstract class RectRecord extends Record {
    short left;
    short top;
    short right;
    short bottom;

    protected RectRecord() {
    }

    protected RectRecord(short left, short top, short right, short bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void read(byte[] data, int headerSize, int length) throws ImageCodecException, IOException {
        int offset = headerSize;
        // Eight bytes follow the header in reverse field order: with headerSize 6, bottom sits at
        // 6, right at 8, top at 10 and left at 12. The length argument is not consulted.
        this.bottom = ByteReader.readShort(data, offset);
        offset += 2;
        this.right = ByteReader.readShort(data, offset);
        offset += 2;
        this.top = ByteReader.readShort(data, offset);
        offset += 2;
        this.left = ByteReader.readShort(data, offset);
        offset += 2;
    }
}
