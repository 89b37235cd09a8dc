package com.aspose.email;

/// <summary>
/// Record holding a single character string.
/// </summary>
class NameAttribute extends DnsRecord {
    /// <summary>
    /// String that represents the name.
    /// </summary>
    private String text;

    /// <summary>
    /// Initializes a new instance of the <see cref="NameAttribute"/> class.
    /// </summary>
    public NameAttribute() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="NameAttribute"/> class.
    /// </summary>
    /// <param name="buffer">
    /// <see cref="byte"/> array is used to parse.
    /// </param>
    /// <param name="index">
    /// Offset of the data to be parsed.
    /// </param>
    /// <param name="length">
    /// Stays for allowed length to parse.
    /// </param>
    public NameAttribute(byte[] buffer, int[] index, int[] length) {
        super(buffer, index, length);

        int i = index[0];
        int l = length[0];

        index[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        text = DnsNameCodec.readCharacterString(buffer, index);

        index[0] = i;
        length[0] = l;
    }
}
