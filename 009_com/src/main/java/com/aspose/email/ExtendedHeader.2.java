/*
 * Reads fields at fixed offsets in a header buffer. These are 4-byte values at 2, 6, 40, 44 and 50
 * and an 8-byte value at 10 (widths as TableHeader2 steps past aj and ak). The buffer therefore
 * needs at least 54 bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class ExtendedHeader {
    public OffsetByteBlock header;
    public long sectionCount;
    public long sectionOffset;
    public long totalSize;
    public long symbolOffset;
    public long symbolCount;
    public long stringOffset;

    public ExtendedHeader(byte[] buffer) {
        this.header = new OffsetByteBlock(buffer, 0);
        this.sectionCount = d.aj(buffer, 2);
        this.sectionOffset = d.aj(buffer, 6);
        this.totalSize = d.ak(buffer, 10);
        this.symbolOffset = d.aj(buffer, 40);
        this.symbolCount = d.aj(buffer, 44);
        this.stringOffset = d.aj(buffer, 50);
    }
}
