/*
 * Reads the 18-byte standard WMF header, keeping only the 16-bit number-of-objects field and
 * skipping the rest so the stream ends just past the header.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.components.vendor.imaging.toolkit.binary.BinaryStreamReader;

class WmfHeader {
    private int objectCount;

    void readHeader(BinaryStreamReader reader) {
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        this.objectCount = reader.readUInt16();
        reader.readUInt32();
        reader.readUInt16();
    }

    int getObjectCount() {
        return this.objectCount & 0xffff;
    }
}
