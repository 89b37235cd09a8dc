/*
 * Wraps a binary stream and decodes ICC values from it. Each multi-byte read reverses the byte
 * order of what BinaryReader returns, and the array helpers scale raw values to floats. The
 * constructor rewinds the stream to 0, so positions set later are absolute offsets from the start
 * of the profile.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.common.port.ms.System.BigEndianConverter;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryReader;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Arrays;

public class IccStreamReader {
    private BinaryReader stream;

    public IccStreamReader(BinaryStream stream) {
        stream.setPosition(0);
        this.stream = new BinaryReader(stream);
    }

    public byte readByte() {
        return stream.readByte();
    }

    public int readUInt16() {
        // The two bytes of the 16-bit value are swapped: buf[1] becomes the high byte and buf[0]
        // the low byte.
        return decodeFixed8(stream.readUInt16());
    }

    public long readUInt32() {
        return decodeUInt32(stream.readUInt32());
    }

    public long readUInt64() {
        return decodeUInt64(stream.readInt64());
    }

    public byte[] readBytes(int count) {
        return stream.readBytes(count);
    }

    public float[] readUnitBytes(int count) {
        float[] buf = new float[count];
        for (int i = 0; i < count; i++) {
            // Dividing by 255 maps a byte value of 255 to 1.0.
            buf[i] = TypeCast.toFloat(readByte(), 6) / 0xff;
        }
        return buf;
    }

    public float[] readUnitUInt16s(int count) {
        // grow the buffer as values are read, so the size follows the data actually present
        float[] buf = new float[Math.min(count, 4096)];
        for (int i = 0; i < count; i++) {
            if (i == buf.length) {
                // Doubling is capped at count, so the final array is exactly count long; for
                // example, count 10000 grows 4096, then 8192, then 10000.
                buf = Arrays.copyOf(buf, (int) Math.min((long) count, buf.length * 2L));
            }
            // Dividing by 65535 maps 0 to 0 and 65535 to 1.0.
            buf[i] = TypeCast.toFloat(readUInt16(), 8) / 0xffff;
        }
        return buf;
    }

    public float[] readFixed16s(int count) {
        float[] buf = new float[count];
        for (int i = 0; i < count; i++) {
            // Each value is taken as signed 32-bit and divided by 65536 (s15.16), so 0x00010000
            // gives 1.0.
            buf[i] = TypeCast.toInt32(readUInt32(), 10) / 65536f;
        }
        return buf;
    }

    public long[] readUInt64s(int count) {
        long[] buf = new long[count];
        for (int i = 0; i < count; i++) {
            // Each element comes from a 32-bit read, so the stream advances four bytes per
            // element.
            buf[i] = readUInt32();
        }
        return buf;
    }

    private static int decodeFixed8(int hex) {
        byte[] buf = BigEndianConverter.shortToBytes(hex);
        int value = TypeCast.toInt32(buf[1], 6) << 8 | TypeCast.toInt32(buf[0], 6);
        return TypeCast.toChar(value, 9);
    }

    private static long decodeUInt32(long hex) {
        byte[] buf = BigEndianConverter.uintToBytes(hex);
        SystemArray.reverse(SystemArray.wrap(buf));
        return BigEndianConverter.toUInt32(buf, 0);
    }

    private static long decodeUInt64(long hex) {
        byte[] buf = BigEndianConverter.longToBytes(hex);
        SystemArray.reverse(SystemArray.wrap(buf));
        return BigEndianConverter.toUInt64(buf, 0);
    }

    public long getPosition() {
        return stream.getBaseStream().getPosition();
    }

    public void setPosition(long value) {
        stream.getBaseStream().setPosition(value);
    }
}
