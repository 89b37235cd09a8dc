/*
 * Parses a DNS record's data from a shared message buffer. It rewinds offset to the start of the
 * record data, reads one byte masked to 0..255 as the strength code, and then reads ceil((128 -
 * code) / 8) salt bytes, formatted as hex words; for example, code 64 gives 8 salt bytes. A
 * positive code is followed by name labels; otherwise data2 is empty. offset and length are
 * restored at the end, so callers see the positions the base constructor left.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.system.Array;

class KeyedBlock extends DnsRecord {
    private int strengthCode;

    private String salt;

    private String data2;

    public KeyedBlock() {
    }

    public KeyedBlock(byte[] messageData, int[] offset, int[] length) {
        super(messageData, offset, length);
        int oldOffset = offset[0];
        int oldLength = length[0];
        offset[0] -= getDataLength();
        strengthCode = 0xff & messageData[offset[0]++];
        int saltLength = ValueConverter.toInt(Double.valueOf(ArrayOps.ceil((128 - strengthCode) / 8.0)));
        byte[] saltBytes = new byte[saltLength];
        ArrayCopier.copy(Array.boxing(messageData), offset[0], Array.boxing(saltBytes), 0, saltLength);
        offset[0] += saltLength;
        length[0] -= saltLength;
        salt = DnsNameCodec.formatHexWords(saltBytes);
        if (strengthCode > 0) {
            data2 = DnsNameCodec.readNameLabels(messageData, offset, length);
        } else {
            data2 = StringHelper.EMPTY;
        }
        offset[0] = oldOffset;
        length[0] = oldLength;
    }
}
