/*
 * Decodes a record whose data section holds three 16-bit numbers and a name, with the same rewind,
 * read and restore cursor steps as the other record readers; only count and label have getters.
 */
package com.aspose.email;

class TaggedRecord extends TypedRecord
{
    private int kind;
    private int version;
	private int count;
    private String label;

    public TaggedRecord()
    {
    }

    public TaggedRecord(byte[] data, int[] offset, int[] remaining)
    {
        super(data, offset, remaining);
        int offsetSaved = offset[0];
        int remainingSaved = remaining[0];

        offset[0] -= super.getDataLength();
        remaining[0] += super.getDataLength();

        // Masking with 0xffff keeps each value in the range 0 to 65535 as an int.
        kind = DnsNameCodec.readUInt16At(data, offset, remaining) & 0xffff;
        version = DnsNameCodec.readUInt16At(data, offset, remaining) & 0xffff;
        count = DnsNameCodec.readUInt16At(data, offset, remaining) & 0xffff;

        label = DnsNameReaderHelper.readName(data, offset, remaining);

        offset[0] = offsetSaved;
        remaining[0] = remainingSaved;
    }

    public final int getCount()
    {
        return count;
    }

    public final String getLabel()
    {
        return label;
    }
}
