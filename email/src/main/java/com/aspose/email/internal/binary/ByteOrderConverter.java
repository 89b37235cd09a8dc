/*
 * Converts primitive numbers to and from byte arrays in either byte order, and renders byte arrays
 * as text. Every read goes through readBits and every write through writeBits, which build or
 * spill a value one byte at a time. Floats and doubles pass through their raw IEEE bit patterns.
 * formatBytes is separate from the conversions and is controlled by its CharsetKind, Separator and
 * ByteFormat arguments.
 */
package com.aspose.email.internal.binary;

import com.aspose.email.system.exceptions.NotImplementedException;

// Reads and writes primitive values as bytes; offsets passed to the bit helpers are counted in bits.
@Deprecated
public final class ByteOrderConverter {

    private static final String[] formatStrings = new String[] {
        "",
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get(""),
        StringTable.get("")};

    /**
     * startIndex is passed unchanged to readBits, which treats it as a bit offset, so 16 selects
     * byte 2. The long result is narrowed to its low 16 bits, which carries their sign.
     */
    public static short readInt16(byte[] bytes, int startIndex, boolean littleEndian) {
        return (short)readBits(bytes, startIndex, 2, littleEndian);
    }

    public static int readInt32(byte[] bytes, int startIndex, boolean littleEndian) {
        return (int)readBits(bytes, startIndex, 4, littleEndian);
    }

    /**
     * The four bytes are reinterpreted as an IEEE 754 bit pattern, not converted as a number.
     */
    public static float readFloat(byte[] bytes, int startIndex, boolean littleEndian) {
        int intVal = readInt32(bytes, startIndex, littleEndian);
        return Float.intBitsToFloat(intVal);
    }

    public static long readInt64(byte[] bytes, int startIndex, boolean littleEndian) {
        return readBits(bytes, startIndex, 8, littleEndian);
    }

    public static double readDouble(byte[] bytes, int startIndex, boolean littleEndian) {
        long longVal = readInt64(bytes, startIndex, littleEndian);
        return Double.longBitsToDouble(longVal);
    }

    /**
     * Returns the count of whole bytes written (2), as reported by writeBits; startIndex is again
     * a bit offset.
     */
    public static int writeInt16(short value, byte[] bytes, int startIndex, boolean littleEndian) {
        return writeBits(value, bytes, startIndex, 2, littleEndian);
    }

    public static int writeInt32(int value, byte[] bytes, int startIndex, boolean littleEndian) {
        return writeBits(value, bytes, startIndex, 4, littleEndian);
    }

    /**
     * floatToIntBits maps every NaN to one canonical pattern, so NaN payload bits are not kept.
     */
    public static int writeFloat(float value, byte[] bytes, int startIndex, boolean littleEndian) {
        int intVal = Float.floatToIntBits(value);
        return writeBits(intVal, bytes, startIndex, 4, littleEndian);
    }

    public static int writeInt64(long value, byte[] bytes, int startIndex, boolean littleEndian) {
        return writeBits(value, bytes, startIndex, 8, littleEndian);
    }

    public static int writeDouble(double value, byte[] bytes, int startIndex, boolean littleEndian) {
        long longVal = Double.doubleToLongBits(value);
        return writeBits(longVal, bytes, startIndex, 8, littleEndian);
    }

    /**
     * Offset 0 is byte-aligned, so these helpers never reach the unaligned branches.
     */
    public static byte[] toInt16Bytes(short value, boolean littleEndian) {
        byte[] bytes = new byte[2];
        writeInt16(value, bytes, 0, littleEndian);
        return bytes;
    }

    public static byte[] toInt32Bytes(int value, boolean littleEndian) {
        byte[] bytes = new byte[4];
        writeInt32(value, bytes, 0, littleEndian);
        return bytes;
    }

    public static byte[] toFloatBytes(float value, boolean littleEndian) {
        byte[] bytes = new byte[4];
        writeFloat(value, bytes, 0, littleEndian);
        return bytes;
    }

    public static byte[] toInt64Bytes(long value, boolean littleEndian) {
        byte[] bytes = new byte[8];
        writeInt64(value, bytes, 0, littleEndian);
        return bytes;
    }

    public static byte[] toDoubleBytes(double value, boolean littleEndian) {
        byte[] bytes = new byte[8];
        writeDouble(value, bytes, 0, littleEndian);
        return bytes;
    }

    /**
     * Builds the value most-significant byte first in a long; masking with 0xFF stops negative
     * bytes from sign-extending. The array must hold startIndex plus size bytes, and one more for
     * an unaligned big-endian read, or indexing fails.
     */
    private static long readBits(byte[] bytes, int startIndexInBits, int size, boolean littleEndian) {
        long retVal = 0;
        if (littleEndian) {
            if (startIndexInBits % 8 == 0) {
                int startIndex = startIndexInBits / 8;
                // Little-endian walks from the last byte down, so {0x01, 0x02} with size 2 gives
                // 0x0201.
                for (int i = size - 1; i >= 0; i--) {
                    retVal <<= 8;
                    retVal |= (bytes[startIndex + i] & 0xFF);
                }
                return retVal;
            } else {
                throw new NotImplementedException();
            }
        } else {
            if (startIndexInBits % 8 == 0) {
                int startIndex = startIndexInBits / 8;
                // Big-endian walks forward, so the same bytes give 0x0102.
                for (int i = 0; i < size; i++) {
                    retVal <<= 8;
                    retVal |= (bytes[startIndex + i] & 0xFF);
                }
                return retVal;
            } else {
                // Each result byte joins the low bits of one byte with the high bits of the next.
                // At offset 4, bytes 0xAB and 0xCD give 0xB0 | 0x0C = 0xBC.
                int leftShift = startIndexInBits % 8;
                int rightShift = 8 - leftShift;
                int startIndex = startIndexInBits / 8;
                for (int i = 0; i < size; i++) {
                    retVal <<= 8;
                    retVal |= (byte)(bytes[startIndex + i] << leftShift) & 0xFF;
                    retVal |= (byte)((bytes[startIndex + i + 1] & 0xFF) >> rightShift) & 0xFF;
                }
                return retVal;
            }
        }
    }

    /**
     * Spills the low size bytes of value and returns size; an unaligned little-endian offset
     * throws NotImplementedException.
     */
    private static int writeBits(long value, byte[] bytes, int startIndexInBits, int size, boolean littleEndian) {
        int startIndex = startIndexInBits / 8;
        if (littleEndian) {
            if (startIndexInBits % 8 == 0) {
                // Little-endian puts the low byte at startIndex, so 0x0102 written as two bytes
                // becomes {0x02, 0x01}.
                for (int i = 0; i < size; i++) {
                    bytes[startIndex + i] = (byte)(value & 0xFF);
                    value >>>= 8;
                }
            } else {
                throw new NotImplementedException();
            }
        } else {
            if (startIndexInBits % 8 == 0) {
                for (int i = size - 1; i >= 0; i--) {
                    bytes[startIndex + i] = (byte) (value & 0xFF);
                    value >>>= 8;
                }
            } else {
                // Each byte is spread over two cells. rightMask keeps the low (8 - offset) bits of
                // the later cell, and leftMask keeps the high offset bits of the earlier cell. The
                // loop walks backwards because each earlier cell must be read after the previous
                // step has written it. Writing 0xBC at offset 4 into {0x12, 0x34} gives {0x1B,
                // 0xC4}, and readBits reads 0xBC back.
                int leftShift = startIndexInBits % 8;
                int rightShift = 8 - leftShift;
                byte leftMask = (byte)(0xFF << rightShift);
                byte rightMask = (byte)(0xFF >>> leftShift);
                for (int i = size - 1; i >= 0; i--) {
                    byte cell1 = bytes[startIndex + i + 1];
                    byte cell2 = bytes[startIndex + i];
                    byte val = (byte)(value & 0xFF);
                    cell1 = (byte)((cell1 & rightMask) | (val << rightShift));
                    cell2 = (byte)((cell2 & leftMask) | ((val & 0xFF) >> leftShift));
                    bytes[startIndex + i + 1] = cell1;
                    bytes[startIndex + i] = cell2;
                    value >>>= 8;
                }
            }
        }
        return size;
    }

    /**
     * Null input returns a fixed string. Otherwise byteFormat must be non-null, because its
     * template is always read.
     */
    public static String formatBytes(byte[] bytes, CharsetKind mode, Separator format, boolean brackets, ByteFormat byteFormat) {
        if (bytes == null) return StringTable.get("");

        StringBuffer buf = new StringBuffer();

        // The prefixed and suffixed formats force the opening string on just as brackets does; the
        // same flag adds the closing string at the end.
        boolean hasPadding = brackets ||
                             byteFormat == ByteFormat.prefixed ||
                             byteFormat == ByteFormat.suffixed;
        if (hasPadding) buf.append(StringTable.get(""));

        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Separators go only between bytes, never before the first byte or after the last.
            if (i != 0) {
                buf.append(format.getSeparator());
            }

            if (CharsetKind.hexUpper == mode) {
                String s = Integer.toHexString(b & 0xFF);
                // toHexString drops the leading zero, so a pad string is added for values below
                // 0x10, such as 0x0A.
                if (s.length() < 2) {
                    buf.append(StringTable.get(""));
                }

                buf.append(s.toUpperCase());
            } else if (CharsetKind.hexPrefixed == mode) {
                buf.append(StringTable.get(""));

                String s = Integer.toHexString(b & 0xFF);
                if (s.length() < 2) {
                    buf.append(StringTable.get(""));
                }

                buf.append(s.toUpperCase());


            } else if (CharsetKind.hexBraced == mode) {
                buf.append(StringTable.get(""));

                String s = Integer.toHexString(b & 0xFF);
                if (s.length() < 2) {
                    buf.append(StringTable.get(""));
                }

                buf.append(s.toUpperCase());

            } else if (CharsetKind.decimal == mode) {
                // Uses the signed byte value, so 0xFF renders as -1 and 0x7F as 127.
                buf.append(Long.toString(b));
            }
        }

        if (hasPadding) buf.append(StringTable.get(""));

        String formatString = byteFormat.getTemplate();

        // With a template, three bytes put 3 in the count placeholder and 24 in the bit-count
        // placeholder.
        if (formatString == null || "".equals(formatString)) return buf.toString();

        // Fills the template with the byte count, the bit count and the formatted bytes.
        return formatString
            .replace(StringTable.get(""), "" + (bytes.length))
            .replace(StringTable.get(""), "" + (8 * bytes.length))
            .replace(StringTable.get(""), buf.toString());
    }

}
