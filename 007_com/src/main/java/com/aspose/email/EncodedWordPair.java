package com.aspose.email;

//
//  Record holding two character strings read from the record data.
//
class EncodedWordPair extends TypedRecord {
    private String name4;
    private String value;

    /**
     * Initializes a new instance of the EncodedWordPair class in its default state.
     */
    public EncodedWordPair() {
        super();
    }

    /**
     * Initializes a new instance of the EncodedWordPair class from the specified record data.
     * 
     * @param data The record data.
     * @param offset The current read position.
     * @param length The remaining record length.
     */
    public EncodedWordPair(byte[] data, int[] offset, int[] length) {
        super(data, offset, length);
        int offs = offset[0];
        int len = length[0];
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();
        name4 = DnsNameCodec.readCharacterString(data, offset);
        value = DnsNameCodec.readCharacterString(data, offset);
        offset[0] = offs;
        length[0] = len;
    }


}
