package com.aspose.email;

/// <summary>
/// DNS resource record that reads a 16-bit code and a character string from its data.
/// </summary>
class ParsedRecord extends RecordBase
{
    private String label2;
    private int code;

    /// <summary>
    /// Creates an empty parsed record.
    /// </summary>
    public ParsedRecord()
    {
    }

    /// <summary>Initializes a new instance of the <see cref="ParsedRecord"/> class.</summary>
    /// <param name="data">The packet buffer.</param>
    /// <param name="pos">Array with single element that holds the current position within <paramref name="data"/>. Restored after parsing.</param>
    /// <param name="available">Array with single element that holds the number of available bytes in <paramref name="data"/>. Restored after parsing.</param>
    public ParsedRecord(byte[] data, int[] pos, int[] available)
    {
        super(data, pos, available);

        int oldPosition = pos[0];
        int oldAvailable = available[0];
        pos[0] -= getDataLength();
        available[0] += getDataLength();

        code = DnsNameCodec.readShort(data, pos, available) & 0xFFFF;
        label2 = DnsNameCodec.readCharString(data, pos);

        pos[0] = oldPosition;
        available[0] = oldAvailable;
    }
}
