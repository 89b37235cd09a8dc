package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as UmberBaseChecksum.
 */
class UmberChecksum extends UmberBaseChecksum {

    /**
     * Passes the value on unchanged; UmberBaseChecksum does all the calculation.
     */
    public UmberChecksum(String value) {
        super(value);
    }

}
