/*
 * Parses a DNS record whose data is a single character-string, which is stored in value.
 */
package com.aspose.email;

class StringValueRecordLite extends DnsRecord {

    private String value;

    public StringValueRecordLite() {
    }

    public StringValueRecordLite(byte[] rdata, int[] pos, int[] rdlength) {
        super(rdata, pos, rdlength);
        int savePos = pos[0];
        int saveLength = rdlength[0];
        // Reading begins at the start of the record data; pos and rdlength are then restored to
        // the base constructor's positions.
        pos[0] -= super.getDataLength();
        rdlength[0] += super.getDataLength();
        this.value = DnsNameCodec.readCharacterString(rdata, pos);
        pos[0] = savePos;
        rdlength[0] = saveLength;
    }
}
