/*
 * Stores one 16-bit value under type 0x107, adding no rendering step.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

public final class StretchModeRecord extends ShortRecord {
    public StretchModeRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x107;
    }
}
