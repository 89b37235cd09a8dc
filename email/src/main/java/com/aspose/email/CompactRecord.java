package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Simple 6-byte record
/// </summary>
class CompactRecord extends BytePairRecord {

    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="data">Raw record data.</param>
    CompactRecord(byte[] data) {
        this.value = BitConverter.toUInt32(data, 0);
        this.first = data[4];
        this.second = data[5];
    }

    /// <summary>
    /// Value of the record.
    /// </summary>
    long value;
}
