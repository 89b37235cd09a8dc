/*
 * Packs and unpacks primitives and BigDecimal values as raw bytes. Each typed reader and writer
 * goes through readBits or writeBits, which build or split a long one byte at a time at an offset
 * given in bits; the boolean named bigEndian picks the byte order, and only its false path handles
 * offsets that are not whole bytes. The other helpers reverse arrays and unbox wrapper arrays or
 * lists.
 */
package com.aspose.ms.java;

import com.aspose.email.system.exceptions.NotImplementedException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public final class BinaryConverter {
    /**
     * Always takes readBits' true path, so the first byte is the low one: {0x34, 0x12} gives
     * 0x1234.
     */
    public static short readShort(byte[] bytes, int offsetBits, boolean bigEndian) {
        return (short) readBits(bytes, offsetBits, 2, true);
    }

    public static int readInt(byte[] bytes, int offsetBits, boolean bigEndian) {
        return (int) readBits(bytes, offsetBits, 4, bigEndian);
    }

    public static float readFloat(byte[] bytes, int offsetBits, boolean bigEndian) {
        bigEndian = true;
        int bits = readInt(bytes, offsetBits, bigEndian);
        return Float.intBitsToFloat(bits);
    }

    public static long readLong(byte[] bytes, int offsetBits, boolean bigEndian) {
        return readBits(bytes, offsetBits, 8, bigEndian);
    }

    public static double readDouble(byte[] bytes, int offsetBits, boolean bigEndian) {
        bigEndian = true;
        long bits = readLong(bytes, offsetBits, bigEndian);
        return Double.longBitsToDouble(bits);
    }

    /**
     * Like the other writers, this takes writeBits' true path, so the low byte is stored first:
     * 0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] shortToBytes(short value, boolean bigEndian) {
        byte[] res = new byte[2];
        bigEndian = true;
        writeBits(value, res, 0, 2, bigEndian);
        return res;
    }

    public static byte[] intToBytes(int value, boolean bigEndian) {
        byte[] res = new byte[4];
        bigEndian = true;
        writeBits(value, res, 0, 4, bigEndian);
        return res;
    }

    public static byte[] floatToBytes(float value, boolean bigEndian) {
        int bits = Float.floatToIntBits(value);
        byte[] res = new byte[4];
        bigEndian = true;
        writeBits(bits, res, 0, 4, bigEndian);
        return res;
    }

    public static byte[] longToBytes(long value, boolean bigEndian) {
        byte[] res = new byte[8];
        bigEndian = true;
        writeBits(value, res, 0, 8, bigEndian);
        return res;
    }

    public static byte[] doubleToBytes(double value, boolean bigEndian) {
        long bits = Double.doubleToLongBits(value);
        byte[] res = new byte[8];
        bigEndian = true;
        writeBits(bits, res, 0, 8, bigEndian);
        return res;
    }

    /**
     * The true path treats source[offsetBits/8] as the least significant byte, looping from the
     * last byte back; the false path takes the first byte as most significant. For bytes {0x01,
     * 0x02}, true gives 0x0201 and false 0x0102.
     */
    private static long readBits(byte[] source, int offsetBits, int countBytes, boolean bigEndian) {
        long res = 0;
        int i;
        int byteOffset;
        if (bigEndian) {
            if (offsetBits % 8 == 0) {
                for (i = countBytes - 1, byteOffset = offsetBits / 8; i >= 0; --i) {
                    res <<= 8;
                    res |= source[byteOffset + i] & 0xFF;
                }
            } else {
                throw new NotImplementedException();
            }
        } else {
            if (offsetBits % 8 == 0) {
                for (i = 0, byteOffset = offsetBits / 8; i < countBytes; ++i) {
                    res <<= 8;
                    res |= source[byteOffset + i] & 0xFF;
                }
            } else {
                // Each result byte joins the low bits of one source byte with the high bits of the
                // next, so the read touches one byte past the span; offset 4 over {0x12, 0x34}
                // gives 0x20 | 0x03 = 0x23.
                int bitOffset = offsetBits % 8;
                int offset2 = 8 - bitOffset;
                byteOffset = offsetBits / 8;
                for (i = 0; i < countBytes; ++i) {
                    res <<= 8;
                    byte high = (byte) (source[byteOffset + i] << bitOffset);
                    byte low = (byte) ((source[byteOffset + i + 1] & 0xFF) >> offset2);
                    res |= high & 0xFF;
                    res |= low & 0xFF;
                }
            }
        }

        return res;
    }

    private static int writeBits(long value, byte[] destination, int offsetBits, int countBytes, boolean bigEndian) {
        int i;
        long lowByte;
        byte next;
        byte current;
        byte shifted;
        byte bitMask;
        byte alteredNext;
        byte alteredCurrent;
        int posA;
        int posB;
        int byteOffset = offsetBits / 8;
        // The true path stores the low byte at destination[offsetBits/8] and moves up; the false
        // path stores it last and moves down, mirroring readBits' two orders.
        if (bigEndian) {
            if (offsetBits % 8 == 0) {
                for (i = 0; i < countBytes; ++i) {
                    lowByte = value & 0xFF;
                    destination[byteOffset + i] = (byte) lowByte;
                    value >>>= 8;
                }
            } else {
                throw new NotImplementedException();
            }
        } else {
            if (offsetBits % 8 == 0) {
                for (i = countBytes - 1; i >= 0; --i) {
                    lowByte = (value & 0xFF);
                    destination[byteOffset + i] = (byte) lowByte;
                    value >>>= 8;
                }
            } else {
                // Each value byte is split across two destination bytes: bitMask keeps the top
                // posA bits of the current byte and bitMask2 the low posB bits of the next, so
                // bits outside the written window survive. Writing 0xAB at offset 4 into {0xFF,
                // 0xFF} gives {0xFA, 0xBF}.
                posA = offsetBits % 8;
                posB = 8 - posA;
                bitMask = (byte) (0xFF << posB);
                byte bitMask2 = (byte) (0xFF >>> posA);
                // Walking from the last byte down matters: step i rereads the byte step i+1 just
                // wrote and keeps its low bits; destination must hold one byte past the span.
                for (i = countBytes - 1; i >= 0; --i) {
                    lowByte = value & 0xFF;
                    next = destination[byteOffset + i + 1];
                    current = destination[byteOffset + i];
                    byte valueByte = (byte) lowByte;
                    next &= bitMask2;
                    current &= bitMask;
                    shifted = (byte) (valueByte << posB);
                    alteredNext = (byte) (next | shifted);
                    valueByte = (byte) ((valueByte & 0xFF) >> posA);
                    alteredCurrent = (byte) (current | valueByte);
                    destination[byteOffset + i + 1] = alteredNext;
                    destination[byteOffset + i] = alteredCurrent;
                    value >>>= 8;
                }
            }
        }

        return countBytes;
    }

    private static void reverse(byte[] array) {
        if (array == null) {
            return;
        }
        int i = 0;
        int j = array.length - 1;
        while (j > i) {
            byte tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }
    }

    /**
     * Reverses the caller's array in place, then takes the first four bytes, most significant
     * first, as the scale and the rest as a two's-complement unscaled value; the array needs at
     * least four bytes. The 16 bytes decimalToBytes makes for 1.5 read back as scale 1, unscaled
     * 15.
     */
    public static BigDecimal readDecimal(byte[] bits, boolean bigEndian) {
        BigDecimal res;
        reverse(bits);
        int exponent = readInt(bits, 0, false);
        byte[] copy = new byte[bits.length - 4];
        System.arraycopy(bits, 4, copy, 0, copy.length);
        BigInteger mantissa = new BigInteger(copy);
        res = new BigDecimal(mantissa, exponent);
        return res;
    }

    /**
     * Puts the scale in bytes 0..3 most significant first and right-aligns the unscaled value in
     * bytes 4..15, then reverses all 16; 1.5 (scale 1, unscaled 15) ends with 0x0F at index 0 and
     * 0x01 at index 12. The unscaled value must fit in 12 bytes to stay clear of the scale.
     */
    public static byte[] decimalToBytes(BigDecimal value, boolean bigEndian) {
        int exponent = value.scale();
        BigInteger mantissa = value.unscaledValue();
        byte[] mant = mantissa.toByteArray();

        byte[] res = new byte[16];
        res[0] = (byte) (exponent >> 24);
        res[1] = (byte) (exponent >>> 16);
        res[2] = (byte) (exponent >>> 8);
        res[3] = (byte) exponent;
        System.arraycopy(mant, 0, res, 16 - mant.length, mant.length);
        reverse(res);
        return res;
    }

    public static byte[] listToBytes(List<Byte> bytes)
    {
        return BinaryConverter.unboxBytes(bytes.toArray(new Byte[bytes.size()]));
    }

    /**
     * Returns null for null and a fresh array otherwise; a null element throws
     * NullPointerException on unboxing, and unboxInts follows the same rules.
     */
    public static byte[] unboxBytes(Byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return new byte[0];
        }

        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            res[i] = bytes[i];
        }
        return res;
    }

    public static int[] unboxInts(Integer[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new int[0];
        }
        int[] res = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }
}
