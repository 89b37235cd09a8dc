/*
 * A DnsRecord whose data holds two names, read in turn into name and value after the base record
 * is read.
 */
package com.aspose.email;

class NameValueRecord extends DnsRecord
{
    private String name;
    private String value;

    public NameValueRecord()
    {
    }

    public NameValueRecord(byte[] buffer, int[] beginPosition, int[] posPtr)
    {
        super(buffer, beginPosition, posPtr);

        // Both cursors are saved here and restored at the end, so reading this record's data
        // leaves the caller's positions unchanged.
        int pos = posPtr[0];
        int beginPos = beginPosition[0];

        // Before the names are read, beginPosition drops and posPtr rises by getDataLength.
        beginPosition[0] -= super.getDataLength();
        posPtr[0] += super.getDataLength();

        this.name = DnsNameReaderHelper.readName(buffer, beginPosition, posPtr);
        this.value = DnsNameReaderHelper.readName(buffer, beginPosition, posPtr);
        posPtr[0] = pos;
        beginPosition[0] = beginPos;
    }
}
