/*
 * Reads a DNS record whose data holds a 16-bit index and two character strings, and leaves the
 * caller's cursor where the base record left it.
 */
package com.aspose.email;

class DnsIndexedNameRecord extends DnsRecord {
    private int index2;
    private String name;
    private String description;

    public DnsIndexedNameRecord() {
    }

    public DnsIndexedNameRecord(byte[] data, int[] pos, int[] length) {
        super(data, pos, length);
        int p = pos[0];
        int l = length[0];
        // Rewinds the cursor by the data length and grows the remaining length to match, so the
        // fields are read from the record's data.
        pos[0] -= super.getDataLength();

        length[0] += super.getDataLength();
        index2 = DnsNameCodec.readUInt16At(data, pos, length) & 0xFFFF;

        description = DnsNameCodec.readCharacterString(data, pos);
        name = DnsNameCodec.readCharacterString(data, pos);
        // Restoring the saved values puts the cursor back where the base constructor left it.
        pos[0] = p;
        length[0] = l;
    }
}
