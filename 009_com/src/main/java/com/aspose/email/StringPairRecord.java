/*
 * Reads a name string and a value string from a binary record, then hands back start and length
 * exactly as the base constructor left them.
 */
package com.aspose.email;

class StringPairRecord extends AutodiscoverItem {
    public StringPairRecord() {
    }

    public StringPairRecord(byte[] data, int[] start, int[] length) {
        super(data, start, length);
        int savedStart = start[0], savedLength = length[0];
        // Start point to the length field
        start[0] -= super.getLengthFieldSize();
        length[0] += super.getLengthFieldSize();
        name = BinaryReader.readString(data, start);
        value = BinaryReader.readString(data, start);
        // Restoring the saved cursor hides the two extra string reads from the caller.
        start[0] = savedStart;
        length[0] = savedLength;
    }

    private String name;
    private String value;
}
