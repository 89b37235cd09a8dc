package com.aspose.email;

/**
 * A record that reads one character string from its data.
 */
class UnicodeStringRecord extends DnsRecord
{
    /**
     * The string read from the record data.
     */
    private String text;


    /**
     * Initializes a new instance of the [UnicodeStringRecord] class.
     */
    public UnicodeStringRecord() { }


    /**
     * Initializes a new instance of the [UnicodeStringRecord] class.
     *
     * @param buffer The buffer.
     * @param curIndex Index of the current.
     * @param endIndex Index of the end.
     */
    public UnicodeStringRecord(byte[] buffer, int[] curIndex, int[] endIndex)
    {
        super(buffer, curIndex, endIndex);

        int start = curIndex[0];
        int end = endIndex[0];
        curIndex[0] -= super.getDataLength();
        endIndex[0] += super.getDataLength();
        text = DnsNameCodec.readCharacterString(buffer, curIndex);
        curIndex[0] = start;
        endIndex[0] = end;
    }

}
