package com.aspose.email;

class StringPair3 extends DnsRecord {

    private String key;
    private String value;

    public StringPair3() {
    }


    public StringPair3(byte[] data, int[] i, int[] l) {
        super(data, i, l);

        int i_old = i[0];
        int l_old = l[0];

        i[0] -= super.getDataLength();
        l[0] += super.getDataLength();

        // Read first encoded string.
        key = DnsNameCodec.readCharacterString(data, i);

        // Read second encoded string.
        value = DnsNameCodec.readCharacterString(data, i);

        // Set original offset & length.
        i[0] = i_old;
        l[0] = l_old;
    }

}
