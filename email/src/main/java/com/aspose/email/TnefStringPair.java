/*
 * After the base constructor reads the record, steps the cursor back by the data length and reads
 * two names, title first and then secondName. It then restores the cursor to where the base left
 * it.
 */
package com.aspose.email;

class TnefStringPair extends DnsRecord {
    public TnefStringPair()
    {
        ;
    }
    public TnefStringPair(byte[] data, int[] iOffset, int[] l)
    {
        super(data, iOffset, l);
        int lin = iOffset[0];
        int lLin = l[0];
        // Both cursors move back together by getDataLength, so the offset and the remaining length
        // stay consistent.
        iOffset[0] = iOffset[0] - super.getDataLength();
        l[0] = l[0] + super.getDataLength();
        title = DnsNameReaderHelper.readName(data, iOffset, l);
        secondName = DnsNameReaderHelper.readName(data, iOffset, l);
        iOffset[0] = lin;
        l[0] = lLin;
    }

    private String secondName;
    private String title;
}
