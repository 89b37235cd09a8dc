package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as Code128Checksum.
 */
class CrimsonChecksum extends Code128Checksum {

    /**
     * Passes the value on unchanged; Code128Checksum does all the calculation.
     */
    public CrimsonChecksum(String value) {
        super(value);
    }

}
