package com.aspose.email;

/// <summary>
/// Record holding a pair of character strings as key and value.
/// </summary>
class KeyValueAttribute extends DnsRecord {
    /// <summary>
    /// Key element of the attribute.
    /// </summary>
    private String key;
    /// <summary>
    /// Value element of the attribute.
    /// </summary>
    private String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="KeyValueAttribute"/> class.
    /// </summary>
    public KeyValueAttribute() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="KeyValueAttribute"/> class.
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
    public KeyValueAttribute(byte[] buffer, int[] index, int[] length) {
        super(buffer, index, length);

        int i = index[0];
        int l = length[0];

        index[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        key = DnsNameCodec.readCharacterString(buffer, index);
        value = DnsNameCodec.readCharacterString(buffer, index);

        index[0] = i;
        length[0] = l;
    }
}
