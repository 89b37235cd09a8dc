/*
 * Record type 23 hands its whole payload to a RecordHeader: readFrom creates a fresh one and lets
 * it parse from start, while getSize and writeTo report and encode through that same object.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.io.IOException;

public final class PayloadRecord23 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {

    /**
     * Assigned only in readFrom, so readFrom must run before getSize or writeTo.
     */
    com.belvovio.parser.internal.core.drawing.imaging.metafile.header.RecordHeader payload;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.payload = new com.belvovio.parser.internal.core.drawing.imaging.metafile.header.RecordHeader();
        int endOfPayload = start + this.payload.read(data, start);
    }

    @Override
    public int getType() {
        return 23;
    }

    @Override
    public int getSize() {
        return this.payload.size();
    }

    @Override
    public int writeTo(byte[] data, int start) {
        // The returned offset comes straight from RecordHeader.write.
        return this.payload.write(data, start);
    }
}
