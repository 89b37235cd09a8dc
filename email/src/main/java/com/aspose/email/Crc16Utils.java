/*
 * Bit-serial CRC-16 helpers that shift data bits into the low end of the register and XOR with
 * 4129, plus big-endian 16- and 32-bit field readers and writers. A CRC is finished by feeding two
 * zero bytes, as crc16 and crc16WithPadding do.
 */
package com.aspose.email;

class Crc16Utils {
    static int crc16(int crc) {
        // TransformDecoder uses this to finish a running CRC before comparing it with the stored
        // bytes.
        return crc16Range(new byte[2], 0, 2, crc);
    }

    /**
     * Same update as crc16Range for count copies of one byte, so runs need no buffer; a count of
     * zero or less returns crc unchanged.
     */
    static int crc16Repeat(byte value, int count, int crc) {
        int result = crc;

        while (0 < count--) {
            byte b = value;

            for (int i = 0; i < 8; ++i) {
                // Each step moves one data bit, high bit first, into bit 0 and XORs 4129 when bit
                // 15 was set; result stays within 16 bits.
                int highBit = result & '\uffff' & 0x8000;
                result = (result & '\uffff') << 1 | (b & 255) >> 7;
                if ((highBit & '\uffff') != 0) {
                    result = result & '\uffff' ^ 4129;
                }

                b = (byte) ((b & 255) << 1);
            }
        }

        return result;
    }

    static int crc16Range(byte[] buffer, int offset, int count, int crc) {
        Checks.checkNotNull(buffer, StringDecoder.decode(new byte[]{}));
        int result = crc;

        for (int i = offset; i < offset + count; ++i) {
            byte b = buffer[i];

            for (int bit = 0; bit < 8; ++bit) {
                int highBit = result & '\uffff' & 0x8000;
                result = (result & '\uffff') << 1 | (b & 255) >> 7;
                if ((highBit & '\uffff') != 0) {
                    result = result & '\uffff' ^ 4129;
                }

                b = (byte) ((b & 255) << 1);
            }
        }

        return result;
    }

    /**
     * Starts from 0; HeaderRecord uses it over every header byte before the stored checksum.
     */
    static int crc16WithPadding(byte[] data, int length) {
        int result = 0;

        for (int i = 0; i < length; ++i) {
            byte b = data[i];

            for (int bit = 0; bit < 8; ++bit) {
                int highBit = result & '\uffff' & 0x8000;
                result = (result & '\uffff') << 1 | (b & 255) >> 7;
                if ((highBit & '\uffff') != 0) {
                    result = result & '\uffff' ^ 4129;
                }

                b = (byte) ((b & 255) << 1);
            }
        }

        // Two zero bytes are fed in to flush the register
        for (int i = 0; i < 2; ++i) {
            for (int bit = 0; bit < 8; ++bit) {
                int highBit = result & '\uffff' & 0x8000;
                result = (result & '\uffff') << 1;
                if ((highBit & '\uffff') != 0) {
                    result = result & '\uffff' ^ 4129;
                }
            }
        }

        return result;
    }

    static int writeInt32(byte[] data, int offset, long value) {
        // Big-endian: 0x01020304 becomes 01 02 03 04. Only the low 32 bits are used, and the
        // returned 4 lets callers advance an offset.
        data[offset] = (byte) ((value & 4278190080L) >> 24);
        data[offset + 1] = (byte) ((value & 16711680L) >> 16);
        data[offset + 2] = (byte) ((value & 65280L) >> 8);
        data[offset + 3] = (byte) (value & 255L);
        return 4;
    }

    static int writeInt16(byte[] data, int offset, int value) {
        // High byte first: 0x1234 becomes 12 34.
        data[offset] = (byte) ((value & '\uffff') >> 8 & 255);
        data[offset + 1] = (byte) (value & '\uffff');
        return 2;
    }

    static int readInt32(byte[] data, int offset) {
        // Inverse of writeInt32; a first byte of 0x80 or more gives a negative int.
        return (int) ((long) (data[offset] & 255) << 24 & 4294967295L
                | (long) (data[offset + 1] & 255) << 16 & 4294967295L
                | (long) (data[offset + 2] & 255) << 8 & 4294967295L
                | (long) (data[offset + 3] & 255) & 4294967295L);
    }

    static int readInt16(byte[] data, int offset) {
        return (int) ((long) (data[offset] & 255) << 8 & 4294967295L
                | (long) (data[offset + 1] & 255) & 4294967295L);
    }
}
