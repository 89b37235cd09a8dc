/*
 * Record type 32, storing four 32-bit integers via FourIntRecordBase.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class FourIntRecord32 extends FourIntRecordBase {
    @Override
    public int getType() {
        return 32;
    }
}
