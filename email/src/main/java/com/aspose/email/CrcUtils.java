/*
 * Computes a 16-bit CRC bit by bit with the polynomial 0x1021, shifting message bits in at the low
 * end. It also reads and writes big-endian 16- and 32-bit integers in byte arrays. crcUpdate,
 * crcRepeat and crcOfZeros each advance a running CRC, so the result of one can be fed to the
 * next, while crcWithTrailer computes a complete CRC from zero over a buffer prefix. The write
 * methods return the number of bytes written so callers can advance an offset.
 */
package com.aspose.email;

/**
 * CRC-CCITT (polynomial 0x1021) helpers and big-endian integer access.
 */
class CrcUtils {
    static int crcOfZeros(int crc) {
        // Feeds two zero bytes, the 16 bits needed to push the last message bits out of the
        // register.
        return crcUpdate(new byte[2], 0, 2, crc);
    }

    static int crcRepeat(byte value, int count, int crc) {
        int result = crc;
        // Feeds the same byte count times; with a count of zero or less, crc comes back unchanged.
        while (0 < count--) {
            byte current = value;
            for (int i = 0; i < 8; ++i) {
                final int high = result & 65535;
                final int shifted = (result & 65535) << 1 | (current & 0xFF) >> 7;
                if (((high & 32768) & 0xFFFF) != 0x0) {
                    result = ((shifted & 0xFFFF) ^ 0x1021);
                }
                else {
                    result = (shifted & 0xFFFF);
                }
                current = (byte)((current & 0xFF) << 1);
            }
        }
        return result;
    }

    static int crcUpdate(final byte[] data, final int offset, final int count, int crc) {
        ArgumentGuard.requireNonNull(data, ResourceStringDecoder.decode(new byte[]{}));
        for (int i = offset; i < offset + count; ++i) {
            byte current = data[i];
            for (int j = 0; j < 8; ++j) {
                final int high = crc & 65535;
                // Each step shifts the next message bit in at bit 0 and applies 0x1021 only when
                // the old bit 15 was set. For example, from 0 the byte 0x80 leaves 0x0080, because
                // no bit has reached bit 15 yet.
                final int shifted = (crc & 65535) << 1 | (current & 0xFF) >> 7;
                if (((high & 32768) & 0xFFFF) != 0x0) {
                    crc = ((shifted & 0xFFFF) ^ 0x1021);
                }
                else {
                    crc = (shifted & 0xFFFF);
                }
                current = (byte)((current & 0xFF) << 1);
            }
        }
        return crc;
    }

    // CRC of the first count bytes followed by two zero bytes
    static int crcWithTrailer(final byte[] data, final int count) {
        int i = 0;
        int crc = 0;
        for (i = 0; i < count; ++i) {
            byte current = data[i];
            for (int j = 0; j < 8; ++j) {
                final int high = crc & 65535;
                final int shifted = (crc & 65535) << 1 | (current & 0xFF) >> 7;
                if (((high & 32768) & 0xFFFF) != 0x0) {
                    crc = ((shifted & 0xFFFF) ^ 0x1021);
                }
                else {
                    crc = (shifted & 0xFFFF);
                }
                current = (byte)((current & 0xFF) << 1);
            }
        }
        // Sixteen zero bits flush the register, so the result equals crcUpdate from 0 over the
        // same bytes followed by crcOfZeros.
        for (i = 0; i < 2; ++i) {
            for (int k = 0; k < 8; ++k) {
                final int high = crc & 65535;
                final int shifted = (crc & 65535) << 1;
                if (((high & 32768) & 0xFFFF) != 0x0) {
                    crc = ((shifted & 0xFFFF) ^ 0x1021);
                }
                else {
                    crc = (shifted & 0xFFFF);
                }
            }
        }
        return crc;
    }

    static int writeInt32(final byte[] buffer, final int offset, final long value) {
        // Writes the low 32 bits of value, most significant byte first; for example, 0x01020304
        // gives the bytes 01 02 03 04.
        buffer[offset] = (byte)((value & 0xFF000000L) >> 24);
        buffer[offset + 1] = (byte)((value & 0xFF0000L) >> 16);
        buffer[offset + 2] = (byte)((value & 0xFF00L) >> 8);
        buffer[offset + 3] = (byte)(value & 0xFFL);
        return 4;
    }

    static int writeInt16(final byte[] buffer, final int offset, final int value) {
        buffer[offset] = (byte)(((value & 65535) & 0xFF00) >> 8);
        buffer[offset + 1] = (byte)((value & 65535) & 0xFF);
        return 2;
    }

    static int readInt32(final byte[] buffer, final int offset) {
        // Joins four bytes, most significant first; because of the cast to int, the bytes FF FF FF
        // FF read as -1.
        return (int)(((((long)(buffer[offset] & 0xFF) << 8 & 0xFFFFFFFFL | buffer[offset + 1] & 0xFF) << 8 & 0xFFFFFFFFL
                | buffer[offset + 2] & 0xFF) << 8 & 0xFFFFFFFFL | buffer[offset + 3] & 0xFF) & 0xFFFFFFFFL);
    }

    static int readInt16(final byte[] buffer, final int offset) {
        // The result is unsigned, 0 to 65535; for example, the bytes FF FE read as 65534.
        return (((buffer[offset] & 0xFF) << 8 & 0xFFFFFFFF) | (buffer[offset + 1] & 0xFF)) & 0xFFFFFFFF;
    }
}
