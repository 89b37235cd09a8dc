package com.belvovio.parser.internal.c.a.b.internal.checksum;

/**
 * Uses the same calculation as CrimsonChecksum.
 */
class GoldChecksum extends CrimsonChecksum {

    /**
     * Passes the value on unchanged; CrimsonChecksum does all the calculation.
     */
    public GoldChecksum(String value) {
        super(value);
    }

}
