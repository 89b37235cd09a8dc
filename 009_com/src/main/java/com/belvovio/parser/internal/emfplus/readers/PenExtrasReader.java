/*
 * Reads the optional extras that follow pen data: bit 1 adds a boundary and bit 2 a text record,
 * in that order. For example, flag 3 reads both, and flag 0 reads nothing and leaves both unset.
 */
package com.belvovio.parser.internal.emfplus.readers;

class PenExtrasReader {
    public PenExtrasReader(int flag) {
        this.flag = flag;
    }

    private final int flag;

    public final com.belvovio.parser.internal.emfplus.records.PenExtras readExtras(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.PenExtras extra = new com.belvovio.parser.internal.emfplus.records.PenExtras();
        if ((flag & 1) > 0)
            extra.setBoundary(BoundaryReader.readBoundary(binaryReader));
        if ((flag & 2) > 0)
            extra.setTextRecord(TextRecordReader.readTextRecord(binaryReader));
        return extra;
    }
}
