/*
 * Computes a bitwise 16-bit CRC with polynomial 0x1021, shifting message bits in most significant
 * first, and finishes it by feeding two zero bytes. It also reads and writes big-endian 16- and
 * 32-bit integers. updateCrc and updateCrcRun advance a running value without finishing it,
 * extendCrcZeros finishes it, and computeCrc does both over a buffer prefix starting from zero.
 */
package com.aspose.email;

class Crc16Util {
    static int extendCrcZeros(int crc) {
        // Feeding two zero bytes pushes the last 16 message bits through the register, giving the
        // final CRC that is compared with the stored bytes.
        return updateCrc(new byte[2], 0, 2, crc);
    }

    /**
     * Same as updateCrc over count copies of one byte, so a repeat run needs no buffer; a count of
     * zero or less leaves crc unchanged.
     */
    static int updateCrcRun(byte data, int count, int crc) {
        int state = crc;

        while (0 < count--) {
            byte byteVal = data;

            // Processes each bit of the byte
            for (int i = 0; i < 8; i++) {
                boolean highBit = (0 != (state & (int)((long)0xFFFF) & 0x8000));

                // The shift can set bit 16 only when the high bit was set, and that case is masked
                // before the XOR, so the state stays within 16 bits.
                state = ((state & (int)((long)0xFFFF)) << 1) | ((byteVal & 0xFF) >> 7);

                if (highBit) {
                    state = ((state & (int)((long)0xFFFF)) ^ 0x1021);
                }

                byteVal = (byte)((byteVal & 0xFF) << 1);
            }
        }

        return state;
    }

    static int updateCrc(byte[] buffer, int start, int length, int crc) {
        Guard.notNull(buffer, StringDecoder.decodeString(new byte[]{}));

        int state = crc;

        // Processes each byte in the buffer
        for (int pos = start; pos < start + length; pos++) {
            byte byteVal = buffer[pos];

            // Processes each bit of the byte, starting from position 7, 6, 5, 4, 3, 2, 1, 0
            for (int i = 0; i < 8; i++) {
                boolean highBit = (0 != (state & (int)((long)0xFFFF) & 0x8000));

                state = ((state & (int)((long)0xFFFF)) << 1) | ((byteVal & 0xFF) >> 7);

                if (highBit) {
                    state = ((state & (int)((long)0xFFFF)) ^ 0x1021);
                }

                byteVal = (byte)((byteVal & 0xFF) << 1);
            }
        }

        return state;
    }

    /**
     * Gives the same result as updateCrc over buffer[0..maxCount) from zero followed by
     * extendCrcZeros.
     */
    static int computeCrc(byte[] buffer, int maxCount) {
        int crc = 0;

        // Computes the crc based on the bytes in the buffer
        for (int pos = 0; pos < maxCount; pos++) {
            byte byteVal = buffer[pos];

            // Processes each bit of the byte, starting from position 7, 6, 5, 4, 3, 2, 1, 0
            for (int i = 0; i < 8; i++) {
                boolean highBit = (0 != (crc & (int)((long)0xFFFF) & 0x8000));

                crc = ((crc & (int)((long)0xFFFF)) << 1) | ((byteVal & 0xFF) >> 7);

                if (highBit) {
                    crc = ((crc & (int)((long)0xFFFF)) ^ 0x1021);
                }

                byteVal = (byte)((byteVal & 0xFF) << 1);
            }
        }

        // Extends the crc with two zero bytes.
        for (int shifts = 0; shifts < 2; shifts++) {
            for (int i = 0; i < 8; i++) {
                boolean highBit = (0 != (crc & (int)((long)0xFFFF) & 0x8000));

                crc = ((crc & (int)((long)0xFFFF)) << 1);

                if (highBit) {
                    crc = ((crc & (int)((long)0xFFFF)) ^ 0x1021);
                }
            }
        }

        return (int)((long)crc);
    }

    static int writeUInt32(byte[] data, int start, long value) {
        // Big-endian: the most significant byte goes first, and only the low 32 bits of value are
        // written; returns 4, the bytes written.
        data[start] = (byte)((value & (long)((long)0xFF000000)) >> 24);
        data[start + 1] = (byte)((value & (int)((long)0xFF0000)) >> 16);
        data[start + 2] = (byte)((value & (int)((long)0xFF00)) >> 8);
        data[start + 3] = (byte)((value & (int)((long)0xFF)));

        return 4;
    }

    /**
     * Writes the low 16 bits big-endian and returns 2, the bytes written.
     */
    static int writeUInt16(byte[] data, int start, int value) {
        data[start] = (byte)(((value & (int)((long)0xFFFF)) & (int)((long)0xFF00)) >> 8);
        data[start + 1] = (byte)(((value & (int)((long)0xFFFF)) & (int)((long)0xFF)));

        return 2;
    }

    /**
     * Big-endian; the result is the 32 bits as a Java int, so a value with the top bit set comes
     * back negative.
     */
    static int readUInt32(byte[] data, int start) {
        long value = (((long)(data[start] & 0xFF) << 8) & (long)0xFFFFFFFFL);
        value = (((value | (data[start + 1] & 0xFF)) << 8) & (long)0xFFFFFFFFL);
        value = (((value | (data[start + 2] & 0xFF)) << 8) & (long)0xFFFFFFFFL);
        value = (value | (data[start + 3] & 0xFF));

        return (int)(value & (long)0xFFFFFFFFL);
    }

    /**
     * Big-endian, giving 0 to 65535.
     */
    static int readUInt16(byte[] data, int start) {
        long value = (((long)(data[start] & 0xFF) << 8) & (long)0xFFFFFFFFL);
        value = (value | (data[start + 1] & 0xFF));

        return (int)(value & (long)0xFFFFFFFFL);
    }
}
