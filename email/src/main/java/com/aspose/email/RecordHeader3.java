package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Represents record header
/// </summary>
class RecordHeader3 {
    /// <summary>
    /// Total size of record in pages.
    /// </summary>
    public long size;

    /// <summary>
    /// Count of relations. Used only in Index records.
    /// </summary>
    public int count;

    /// <summary>
    /// Record type.
    /// </summary>
    public int kind;

    /// <summary>
    /// Signature of incomplete record.
    /// </summary>
    public byte marker;

    /// <summary>
    /// Content size of record in bytes.
    /// </summary>
    public int extra;

    /// <summary>
    /// Initializes a new instance of the <see cref="RecordHeader3"/> class.
    /// </summary>
    /// <param name="data">The data.</param>
    public RecordHeader3(byte[] data) {
        size = BitConverter.toUInt32(data, 0);
        count = BitConverter.toUInt16(data, 4);
        marker = data[6];
        kind = data[7] & 0xFF;
        extra = BitConverter.toUInt16(data, 8);
    }
}
