/*
 * Parses a DNS record whose data is a single character-string, read into value.
 */
package com.aspose.email;

class StringValueRecordAlt extends DnsRecord {

    private String value;

    public StringValueRecordAlt() {
    }

    public StringValueRecordAlt(byte[] rdata, int[] pos, int[] rdlength) {
        super(rdata, pos, rdlength);
        int savePos = pos[0];
        int saveLength = rdlength[0];
        // The read starts at the start of the record data, and pos and rdlength are restored
        // afterwards for the caller.
        pos[0] -= super.getDataLength();
        rdlength[0] += super.getDataLength();
        this.value = DnsNameCodec.readCharacterString(rdata, pos);
        pos[0] = savePos;
        rdlength[0] = saveLength;
    }
}
