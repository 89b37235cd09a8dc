package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Simple 14-byte record
/// </summary>
class WideRecord extends ShortRecord {

    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="rawData">Raw record data.</param>
    WideRecord(byte[] rawData) {
        this.primaryValue = BitConverter.toUInt32(rawData, 0);
        this.longValue = BitConverter.toUInt64(rawData, 4);
        this.first = rawData[12];
        this.second = rawData[13];
    }

    /// <summary>
    /// First value of the record.
    /// </summary>
    long primaryValue;
}
