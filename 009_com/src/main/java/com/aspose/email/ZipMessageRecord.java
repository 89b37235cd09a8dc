/*
 * Zip entry record that can also carry an in-memory byte payload. Only the filename-and-data
 * constructor sets it, so records built from a central header offset return null from getData.
 */
package com.aspose.email;

class ZipMessageRecord extends ZipEntryRecord {
    private byte[] data;

    ZipMessageRecord(int centralHeaderOffset, TraversalAsposeException buffer) {
        super(centralHeaderOffset, buffer);
    }

    ZipMessageRecord(String filename, byte[] data, int type) {
        super(filename, type);
        this.data = data;
    }

    final byte[] getData() {
        return this.data;
    }
}
