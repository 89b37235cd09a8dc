package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as EmeraldChecksum.
 */
class SaffronChecksum extends EmeraldChecksum {

    /**
     * Passes the value on unchanged; EmeraldChecksum does all the calculation.
     */
    public SaffronChecksum(String value) {
        super(value);
    }

}
