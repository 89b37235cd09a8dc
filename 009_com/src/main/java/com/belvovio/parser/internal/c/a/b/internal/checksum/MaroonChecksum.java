package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as KhakiChecksum.
 */
class MaroonChecksum extends KhakiChecksum {

    /**
     * Passes the value on unchanged; KhakiChecksum does all the calculation.
     */
    public MaroonChecksum(String value) {
        super(value);
    }

}
