/*
 * Parses a DNS record whose data holds two character-strings, read in order into first and second.
 */
package com.aspose.email;

class StringPairRecord extends DnsRecord {

    private String first;
    private String second;

    public StringPairRecord() {
    }

    public StringPairRecord(byte[] rdata, int[] pos, int[] rdlength) {
        super(rdata, pos, rdlength);
        int savePos = pos[0];
        int saveLength = rdlength[0];
        // pos is moved back by the data length the base constructor reports, so the strings are
        // read from the start of the record data.
        pos[0] -= super.getDataLength();
        rdlength[0] += super.getDataLength();
        this.first = DnsNameCodec.readCharacterString(rdata, pos);
        this.second = DnsNameCodec.readCharacterString(rdata, pos);
        // pos and rdlength are restored afterwards, so the caller sees the positions the base
        // constructor left.
        pos[0] = savePos;
        rdlength[0] = saveLength;
    }
}
