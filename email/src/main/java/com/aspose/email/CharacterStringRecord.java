package com.aspose.email;

/// <summary>
/// A record that reads one character string from its data.
/// </summary>
class CharacterStringRecord extends DnsRecord
{
    /// <summary>
    /// The string read from the record data.
    /// </summary>
    private String text;


    /// <summary>
    /// Initializes a new instance of the <see cref="CharacterStringRecord"/> class.
    /// </summary>
    public CharacterStringRecord() { }


    /// <summary>
    /// Initializes a new instance of the <see cref="CharacterStringRecord"/> class.
    /// </summary>
    ///
    /// <param name="buffer">The buffer.</param>
    /// <param name="curIndex">Index of the current.</param>
    /// <param name="endIndex">Index of the end.</param>
    public CharacterStringRecord(byte[] buffer, int[] curIndex, int[] endIndex)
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
