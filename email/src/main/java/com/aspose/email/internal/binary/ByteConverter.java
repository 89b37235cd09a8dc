/*
 * Converts primitive numbers to and from byte arrays in either byte order, with array positions
 * given as bit offsets, and renders byte arrays as text. Every read method passes through readBits
 * and every write method through writeBits, which build or split the value one byte at a time. The
 * toBytes helpers allocate an array of exactly the right size and write into it at offset zero.
 * Offsets that are not multiples of 8 work only in big-endian order; in little-endian order they
 * throw NotImplementedException. formatBytes turns each byte into text according to a ByteStyle,
 * joins the results with a Separator, and may then fill a FormatTemplate.
 */
package com.aspose.email.internal.binary;

import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Provides some static methods for reading and writing values.
 * 
 */
@Deprecated
public final class ByteConverter {

    private static final String[] stringTable = { "", StringDecoder.decode(""), StringDecoder.decode("")
            , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            , StringDecoder.decode(""), StringDecoder.decode("")
    };

    /**
     * Reads two bytes from the specified byteArray, starting at the specified bit position.
     */
    public static short readShort(byte[] byteArray, int startIndex, boolean littleEndian) {
        // startIndex counts bits, not bytes; readBits returns the two bytes as an unsigned value,
        // and the cast keeps its low 16 bits, so 0xFFFF comes back as -1.
        return (short) readBits(byteArray, startIndex, 2, littleEndian);

    }

    /**
     * Reads an integer from the specified byteArray, starting at the specified bit position.
     */

    public static int readInt(byte[] byteArray, int startIndex, boolean littleEndian) {
        // The cast keeps the low 32 bits of the unsigned result, which restores the sign.
        return (int) readBits(byteArray, startIndex, 4, littleEndian);
    }

    /**
     * Reads a float from the specified byteArray, starting at the specified bit position.
     */

    public static float readFloat(byte[] byteArray, int startIndex, boolean littleEndian) {
        // The 32 bits are reinterpreted as an IEEE 754 float, not converted numerically.
        return Float.intBitsToFloat(readInt(byteArray, startIndex, littleEndian));
    }

    /**
     * Reads a long from the specified byteArray, starting at the specified bit position.
     */

    public static long readLong(byte[] byteArray, int startIndex, boolean littleEndian) {
        return readBits(byteArray, startIndex, 8, littleEndian);
    }

    /**
     * Reads a double from the specified byteArray, starting at the specified bit position.
     */

    public static double readDouble(byte[] byteArray, int startIndex, boolean littleEndian) {
        // The 64 bits are reinterpreted as a double, not converted numerically.
        return Double.longBitsToDouble(readLong(byteArray, startIndex, littleEndian));
    }

    /**
     * The short is sign-extended to long, but only its low two bytes are written; the return value
     * is the byte count 2, not a bit count.
     */
    public static int writeShort(short shortValue, byte[] byteArray, int startIndex, boolean littleEndian) {
        return writeBits(shortValue, byteArray, startIndex, 2, littleEndian);
    }

    public static int writeInt(int intValue, byte[] byteArray, int startIndex, boolean littleEndian) {
        return writeBits(intValue, byteArray, startIndex, 4, littleEndian);
    }

    public static int writeFloat(float floatValue, byte[] byteArray, int startIndex, boolean littleEndian) {
        // Stores the float's raw bit pattern, so readFloat at the same offset and in the same
        // order gives the value back.
        return writeBits(Float.floatToIntBits(floatValue), byteArray, startIndex, 4, littleEndian);
    }

    public static int writeLong(long longValue, byte[] byteArray, int startIndex, boolean littleEndian) {
        return writeBits(longValue, byteArray, startIndex, 8, littleEndian);
    }

    public static int writeDouble(double doubleValue, byte[] byteArray, int startIndex, boolean littleEndian) {
        return writeBits(Double.doubleToLongBits(doubleValue), byteArray, startIndex, 8, littleEndian);
    }

    /**
     * Writes at bit offset 0, so the aligned path is always taken and neither byte order throws.
     */
    public static byte[] shortToBytes(short shortValue, boolean littleEndian) {
        byte[] byteArray = new byte[2];
        writeShort(shortValue, byteArray, 0, littleEndian);

        return byteArray;
    }

    public static byte[] intToBytes(int intValue, boolean littleEndian) {
        byte[] byteArray = new byte[4];
        writeInt(intValue, byteArray, 0, littleEndian);

        return byteArray;
    }

    public static byte[] floatToBytes(float floatValue, boolean littleEndian) {
        byte[] byteArray = new byte[4];
        writeFloat(floatValue, byteArray, 0, littleEndian);

        return byteArray;
    }

    public static byte[] longToBytes(long longValue, boolean littleEndian) {
        byte[] byteArray = new byte[8];
        writeLong(longValue, byteArray, 0, littleEndian);

        return byteArray;
    }

    public static byte[] doubleToBytes(double doubleValue, boolean littleEndian) {
        byte[] byteArray = new byte[8];
        writeDouble(doubleValue, byteArray, 0, littleEndian);

        return byteArray;
    }

    /**
     * Builds the value most significant byte first, masking each byte with 0xFF so sign extension
     * cannot fill the higher bits with ones; the array must hold every byte touched, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private static long readBits(byte[] byteArray, int startIndex, int byteCount, boolean littleEndian) {
        long value = 0;

        if (littleEndian) {
            if (startIndex % 8 == 0) {
                // Byte-aligned start: whole bytes can be read directly
                int startByte = startIndex / 8;

                // Little-endian order keeps the most significant byte last, so the loop walks from
                // the highest index down; the bytes 01 02 give 0x0201.
                for (int byteIndex = byteCount - 1; byteIndex >= 0; byteIndex--) {
                    value = value << 8 | byteArray[startByte + byteIndex] & 0xFF;
                }

                return value;
            }

            // Reached only in little-endian order with an unaligned offset.
            throw new com.aspose.email.system.exceptions.NotImplementedException();
        } else {
            if (startIndex % 8 == 0) {
                // Byte-aligned start: whole bytes can be read directly
                int startByte = startIndex / 8;

                for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                    value = value << 8 | byteArray[startByte + byteIndex] & 0xFF;
                }

                return value;
            }

            // startBit is the number of leading bits of the first array byte to skip; endBit is
            // the number of its bits that belong to the value.
            int startBit = startIndex % 8;
            int endBit = 8 - startBit;

            int startByte = startIndex / 8;

            // Each value byte spans two array bytes when the start is not byte-aligned
            for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                // Each result byte takes the low endBit bits of one array byte, moved up, and the
                // high startBit bits of the next; with startIndex 4 and the bytes AB CD this gives
                // BC. The byte cast drops bits shifted past the top, and this path reads byteCount
                // + 1 array bytes.
                value = value << 8 |
                        ((byte) (byteArray[startByte + byteIndex] << startBit) & 0xFF) |
                        ((byte) ((byteArray[startByte + byteIndex + 1] & 0xFF) >> endBit) & 0xFF);

            }
        }

        return value;
    }

    /**
     * Returns byteCount, the number of bytes written, while startIndex is still measured in bits.
     */
    private static int writeBits(long value, byte[] byteArray, int startIndex, int byteCount, boolean littleEndian) {
        int startByte = startIndex / 8;

        if (littleEndian) {
            if (startIndex % 8 != 0) {
                throw new com.aspose.email.system.exceptions.NotImplementedException();
            }

            // The least significant byte goes to the lowest index; the unsigned shift brings the
            // next byte down without sign fill.
            for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                byteArray[startByte + byteIndex] = (byte) (value & 0xFFL);
                value >>>= 8L;
            }
        } else {
            if (startIndex % 8 == 0) {
                // In big-endian order the array is filled from the last index backwards, so the
                // least significant byte ends up last.
                for (int byteIndex = byteCount - 1; byteIndex >= 0; byteIndex--) {
                    byteArray[startByte + byteIndex] = (byte) (value & 0xFFL);
                    value >>>= 8L;
                }
            } else {
                int startBit = startIndex % 8;
                int endBit = 8 - startBit;

                // Masks keep the bits of the surrounding array bytes that lie outside the written value
                byte endBitMask = (byte) (255 << endBit);
                // For startBit 3, endBitMask is 0xE0 and keeps the three high bits of the first
                // byte, and startBitMask is 0x1F and keeps the five low bits of the byte after it.
                byte startBitMask = (byte) (255 >>> startBit);

                // The order from the last byte down matters: each step rewrites array bytes i and
                // i + 1, and byte i + 1 was already half written by the previous step, whose low
                // bits startBitMask now keeps. In total byteCount + 1 array bytes are touched.
                for (int byteIndex = byteCount - 1; byteIndex >= 0; byteIndex--) {
                    byte originalPrecedingByte = byteArray[startByte + byteIndex + 1];
                    byte originalByte = byteArray[startByte + byteIndex];
                    byte newByte = (byte) (value & 0xFFL);
                    byte keptPrecedingBits = (byte) (originalPrecedingByte & startBitMask);
                    byte keptBits = (byte) (originalByte & endBitMask);
                    // The low startBit bits of the value byte fill the top of the following array
                    // byte; the cast to byte drops the bits shifted above it.
                    byteArray[startByte + byteIndex + 1] = (byte) (keptPrecedingBits | newByte << endBit);
                    // Masking with 0xFF before the shift stops a negative byte from shifting ones
                    // into the kept bits.
                    byteArray[startByte + byteIndex] = (byte) (keptBits | (newByte & 0xFF) >> startBit);
                    value = value >>> 8;
                }
            }
        }

        return byteCount;
    }

    public static String formatBytes(byte[] data, ByteStyle byteFormatStyle, Separator separator, boolean useBracketsIfSingleValue, FormatTemplate template) {
        // A null array gives a fixed string from StringDecoder instead of an exception.
        if (data == null) {
            return StringDecoder.decode("");
        }

        StringBuffer formatedString = new StringBuffer();
        // Brackets wrap the output whenever the flag is set, whatever the length of data, or when
        // the template is BRACED or BRACKETED.
        boolean useBrackets = useBracketsIfSingleValue || template == FormatTemplate.BRACED || template == FormatTemplate.BRACKETED;
        if (useBrackets) {
            formatedString.append(StringDecoder.decode(""));
        }

        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            // The separator goes before every byte except the first, so a single byte produces no
            // separator.
            if (i != 0) {
                formatedString.append(separator.getSeparator());
            }

            if (ByteStyle.HEX == byteFormatStyle) {
                String hex = Integer.toHexString(b & 0xFF);
                // toHexString drops leading zeros, so values below 0x10 come back as one digit and
                // get a padding string first to keep every byte two characters wide.
                if (hex.length() < 2) {
                    formatedString.append(StringDecoder.decode(""));
                }

                formatedString.append(hex.toUpperCase());
            } else if (ByteStyle.PREFIXED_HEX == byteFormatStyle) {
                formatedString.append(StringDecoder.decode(""));
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    formatedString.append(StringDecoder.decode(""));
                }

                formatedString.append(hex.toUpperCase());
            } else if (ByteStyle.ALTERNATE_HEX == byteFormatStyle) {
                formatedString.append(StringDecoder.decode(""));
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    formatedString.append(StringDecoder.decode(""));
                }

                formatedString.append(hex.toUpperCase());
            } else if (ByteStyle.DECIMAL == byteFormatStyle) {
                // The byte is signed here, so 0xFF is written as -1; a style that matches no
                // branch writes nothing for the byte, but the separators are still added.
                formatedString.append(Long.toString(b));
            }
        }

        if (useBrackets) {
            formatedString.append(StringDecoder.decode(""));
        }

        String templateString = template.getTemplate();
        // NONE holds a null template, so the joined bytes are returned as they are.
        if (templateString == null || "".equals(templateString)) {
            return formatedString.toString();
        }

        // Fill the template's placeholders with the byte count, the bit count and the formatted bytes
        String returnString = templateString;
        // The placeholders receive the byte count and the bit count; for three bytes these become
        // 3 and 24, and then the formatted bytes are inserted.
        returnString = returnString.replace(StringDecoder.decode(""), "" + data.length);
        returnString = returnString.replace(StringDecoder.decode(""), "" + 8 * data.length);
        returnString = returnString.replace(StringDecoder.decode(""), formatedString.toString());


        return returnString;

    }
}
