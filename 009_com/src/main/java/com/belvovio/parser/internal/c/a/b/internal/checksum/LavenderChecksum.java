package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as KhakiChecksum.
 */
class LavenderChecksum extends KhakiChecksum {

    /**
     * Passes the value on unchanged; KhakiChecksum does all the calculation.
     */
    public LavenderChecksum(String value) {
        super(value);
    }

}
