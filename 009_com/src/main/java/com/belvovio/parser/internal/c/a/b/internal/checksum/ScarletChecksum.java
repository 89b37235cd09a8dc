package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as EmeraldChecksum.
 */
class ScarletChecksum extends EmeraldChecksum {

    /**
     * Passes the value on unchanged; EmeraldChecksum does all the calculation.
     */
    public ScarletChecksum(String value) {
        super(value);
    }

}
