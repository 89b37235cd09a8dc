package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as LavenderChecksum.
 */
class MagentaChecksum extends LavenderChecksum {

    /**
     * Passes the value on unchanged; LavenderChecksum does all the calculation.
     */
    public MagentaChecksum(String value) {
        super(value);
    }

}
