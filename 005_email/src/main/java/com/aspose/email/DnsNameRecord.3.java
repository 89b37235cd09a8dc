package com.aspose.email;

class DnsNameRecord extends DnsRecord {
    private String value17;

    public DnsNameRecord() {
    }

    public DnsNameRecord(byte[] data, int[] pos, int[] length) {
        super(data, pos, length);
        int p = pos[0];
        int l = length[0];
        pos[0] -= super.getDataLength();

        length[0] += super.getDataLength();
        this.value17 = DnsNameCodec.readLabel(data, pos);

        pos[0] = p;
        length[0] = l;
    }
}
