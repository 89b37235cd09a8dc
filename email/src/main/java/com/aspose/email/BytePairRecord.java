package com.aspose.email;

/**
 * A record of an archive section that ends in two single bytes; the plain record is just those two bytes.
 */
class BytePairRecord {
    byte first;
    byte second;

    BytePairRecord(byte[] data) {
        this.first = data[0];
        this.second = data[1];
    }

    protected BytePairRecord() {
    }
}
