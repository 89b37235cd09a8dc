package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Simple 10-byte record
/// </summary>
class ShortRecord extends BytePairRecord {

    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="data">Raw record data.</param>
    ShortRecord(byte[] data) {
        this.longValue = BitConverter.toUInt64(data, 0);
        this.first = data[8];
        this.second = data[9];
    }

    /// <summary>
    /// Long value.
    /// </summary>
    long longValue;

    protected ShortRecord() {
    }
}
