/*
 * After the base constructor reads the record, steps the cursor back by the data length and reads
 * a 16-bit code page followed by a character string. It then restores the cursor to where the base
 * left it.
 */
package com.aspose.email;

class TnefIntString extends DnsRecord {
    public TnefIntString()
    {
        ;
    }
    public TnefIntString(byte[] data, int[] iOffset, int[] l)
    {
        super(data, iOffset, l);
        int lin = iOffset[0];
        int lLin = l[0];
        // Both cursors move back together by getDataLength, so the offset and the remaining length
        // stay consistent.
        iOffset[0] = iOffset[0] - super.getDataLength();
        l[0] = l[0] + super.getDataLength();
        codePage = ((DnsNameCodec.readUInt16At(data, iOffset, l)) & 0xFFFF);
        text = DnsNameCodec.readCharacterString(data, iOffset);
        iOffset[0] = lin;
        l[0] = lLin;
    }

    private String text;
    private int codePage;
}
