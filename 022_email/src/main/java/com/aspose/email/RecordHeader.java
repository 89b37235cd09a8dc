package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader extends RecordBase {

    RecordHeader(byte[] headerBuffer) {
        this.size = BitConverter.toUInt32(headerBuffer, 0);
        this.recordType = headerBuffer[4];
        this.recordFlags = headerBuffer[5];
    }

    // Unsigned 32-bit size read from the first four bytes
    long size;
}
