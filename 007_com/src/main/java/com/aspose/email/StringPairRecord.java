/*
 * Parses a record whose data holds two names read one after the other, the first into label and
 * the second into value, sharing the caller's cursors.
 */
package com.aspose.email;

class StringPairRecord extends TypedRecord
{
    private String value;
    private String label;

    public StringPairRecord()
    {
    }

    public StringPairRecord(byte[] data, int[] pos, int[] limit)
    {
        super(data, pos, limit);
        // Rewind over the record data, read it, then restore the caller's cursor.
        int originalPos = pos[0];
        int originalLimit = limit[0];
        pos[0] -= super.getDataLength();
        limit[0] += super.getDataLength();
        label = DnsNameReaderHelper.readName(data, pos, limit);
        // Each readName call moves pos forward, so the value name starts where the label ended.
        value = DnsNameReaderHelper.readName(data, pos, limit);
        pos[0] = originalPos;
        limit[0] = originalLimit;
    }
}
