/*
 * Keeps a 16-bit CRC register that each message bit, most significant first, is shifted into at
 * bit 0, and packs or unpacks big-endian integers. Since data enter the register directly, the
 * finished CRC needs two more zero bytes to flush it. crc16 adds them itself. Callers of
 * crcUpdateRange or crcRepeatByte pass the returned state back in for each later chunk and apply
 * crcOfZeroPadding once at the end.
 */
package com.aspose.email;

// CRC-16 helpers (polynomial 0x1021) and big-endian integer packing
class Crc16Util {

    /**
     * Flushes the register with two zero bytes; applied to the state after the last data byte it
     * gives the finished CRC, and a state of 0 stays 0.
     */
    static int crcOfZeroPadding(int crcState) {
        byte[] padding = new byte[2];
        return crcUpdateRange(padding, 0, padding.length, crcState);
    }


    /**
     * Same bit loop as crcUpdateRange for count copies of b, so a repeated run needs no buffer; a
     * count of zero or less returns crc unchanged.
     */
    static int crcRepeatByte(byte b, int count, int crc) {

        int crcState = crc;

        while (0 < count--) {
            byte b0 = b;
            for (int i = 0; i < 8; ++i) {
                int carry = crcState & 0xffff & 0x8000;
                crcState = (crcState & 0xffff) << 1 | (b0 & 0xff) >> 7;

                if ((carry & 0xffff) != 0) {
                    crcState ^= 4129;
                    crcState &= 0xffff;
                }
                b0 <<= 1;
                b0 &= 0xff;
            }
        }
        return crcState;
    }

    /**
     * Chains: the state returned after one range can be passed in for the next, because no zero
     * bytes are appended here.
     */
    static int crcUpdateRange(byte[] buffer, int offset, int count, int crc) {
        MessageValidator.requireNonNull(buffer, EncodedStrings.decode(new byte[]{}));
        int crcState = crc;
        for (int i = offset; i < offset + count; ++i) {
            byte b = buffer[i];
            for (int j = 0; j < 8; ++j) {
                int carry = crcState & 0xffff & 0x8000;
                // The next message bit, bit 7 of b, enters at bit 0; when the bit leaving position
                // 15 was set, it is masked off and 0x1021 is folded in.
                crcState = (crcState & 0xffff) << 1 | (b & 0xff) >> 7;
                if ((carry & 0xffff) != 0) {
                    crcState &= 0xffff;
                    crcState ^= 4129;
                }
                b <<= 1;
                b &= 0xff;
            }
        }
        return crcState;
    }

    // CRC of the first count bytes followed by two zero bytes
    static int crc16(byte[] buffer, int count) {
        // Example: buffer {0x01} leaves state 0x0001 after the data loop; the 16 zero-bit shifts
        // move that bit to position 15 and out, giving 0x1021.
        int crcState = 0;
        for (int i = 0; i < count; ++i) {
            byte b = buffer[i];
            for (int j = 0; j < 8; ++j) {
                int carry = crcState & 0xffff & 0x8000;
                crcState = (crcState & 0xffff) << 1 | (b & 0xff) >> 7;


                if ((carry & 0xffff) != 0) {
                    crcState &= 0xffff;
                    crcState ^= 4129;
                }
                b <<= 1;
                b &= 0xff;
            }
        }
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 8; ++j) {
                int carry = crcState & 0xffff & 0x8000;
                crcState = (crcState & 0xffff) << 1;

                if ((carry & 0xffff) != 0) {
                    crcState &= 0xffff;
                    crcState ^= 4129;
                }
            }
        }
        return crcState;
    }

    /**
     * Writes the low 32 bits most significant byte first and returns 4 so the caller can advance;
     * 0x12345678 becomes 12 34 56 78.
     */
    static int writeInt32(byte[] buffer, int offset, long value) {
        buffer[offset] = (byte) ((value & 0xff000000L) >> 24);
        buffer[offset + 1] = (byte) ((value & 0xff0000L) >> 16);
        buffer[offset + 2] = (byte) ((value & 0xff00L) >> 8);
        buffer[offset + 3] = (byte) (value & 0xffL);
        return 4;
    }

    static int writeInt16(byte[] buffer, int offset, int value) {

        buffer[offset] = (byte) (((value & 0xffff) & 0xff00) >> 8);
        buffer[offset + 1] = (byte) ((value & 0xffff) & 0xff);

        return 2;
    }

    /**
     * The final cast to int makes bytes FF FF FF FE read back as -2.
     */
    static int readInt32(byte[] buffer, int offset) {

        long result = (buffer[offset] & 0xff);
        result <<= 8;
        result &= 0xffff_ffffL;
        result |= (buffer[offset + 1] & 0xff);
        result <<= 8;
        result &= 0xffff_ffffL;
        result |= (buffer[offset + 2] & 0xff);
        result <<= 8;
        result &= 0xffff_ffffL;
        result |= (buffer[offset + 3] & 0xff);

        return (int) (result & 0xffff_ffffL);
    }

    /**
     * Only two bytes are combined, so the result is 0 to 65535; bytes 80 00 give 32768.
     */
    static int readInt16(byte[] buffer, int offset) {
        long result = (buffer[offset] & 0xff);
        result <<= 8;
        result &= 0xffff_ffffL;
        result |= (buffer[offset + 1] & 0xff);

        return (int) (result & 0xffff_ffffL);
    }
}
