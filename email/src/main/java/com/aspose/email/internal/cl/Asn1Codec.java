/*
 * Converts between Java values and ASN.1 nodes for integers under tag 2, object identifiers and
 * time strings. Encoders build an Asn1Node from a value. Decoders reject a null node and then read
 * its value bytes, and decodeInt also checks the tag. The methods are independent static helpers
 * that share no state.
 */
package com.aspose.email.internal.cl;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.lang.ShortConverter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.crypto4.NumberUtil;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

public class Asn1Codec {
    public static Asn1Node encodeInt(int value) {
        byte[] bytes = BitConverter.getBytesInt32(value);
        // BitConverter yields the low byte first, so reversing puts the most significant byte at
        // index 0. The loop that follows then counts leading zero bytes.
        ArrayUtils.reverse(bytes);

        int leadingZeros;
        for (leadingZeros = 0; leadingZeros < bytes.length && bytes[leadingZeros] == 0; ++leadingZeros) {
            ;
        }

        Asn1Node node = new Asn1Node((byte) 2);
        // Negative values keep all four bytes, and so does any value with a non-zero top byte.
        // Zero becomes a single zero byte, and any other value loses its leading zeros. Example:
        // 300 gives 00 00 01 2C, which has two leading zeros, so the value stored is 01 2C.
        switch (leadingZeros) {
            case 0:
                node.setValue(bytes);
                break;
            case 4:
                node.setValue(new byte[1]);
                break;
            default:
                byte[] trimmed = new byte[4 - leadingZeros];
                ArrayCopier.copy(Array.boxing(bytes), leadingZeros, Array.boxing(trimmed), 0, trimmed.length);
                node.setValue(trimmed);
        }

        return node;
    }

    public static Asn1Node encodeOid(String oid) {
        if (oid == null) {
            throw new ArgumentNullException(LiteralDecoder.decode(""));
        } else {
            return new Asn1Node(NumberUtil.encodeOid(oid));
        }
    }

    public static int decodeInt(Asn1Node node) {
        if (node == null) {
            throw new ArgumentNullException(ResourceDecoder.decode(""));
        } else {
            if (node.getTag() != 2) {
                throw new FormatException(ResourceDecoder.decode(""));
            } else {
                // Bytes are accumulated big-endian without sign extension. So 01 2C yields 300, a
                // single FF yields 255, and an empty value yields 0. Bytes beyond four shift the
                // earliest ones out of the int.
                int result = 0;

                for (int index = 0; index < node.getValue().length; ++index) {
                    result = (result << 8) + (node.getValue()[index] & 255);
                }

                return result;
            }
        }
    }

    public static String decodeOid(Asn1Node node) {
        if (node == null) {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        } else {
            byte[] bytes = node.getValue();
            StringBuilder builder = new StringBuilder();
            // The first byte packs the first two arcs as first * 40 + second, so 42 gives arcs 1
            // and 2. A quotient above 2 is folded into the second arc and the first arc is fixed
            // at 2, so 120 gives 2 and 40. An empty value has no first byte and fails with an
            // index exception.
            byte first = (byte) ((bytes[0] & 255) / 40);
            byte second = (byte) ((bytes[0] & 255) % 40);
            if ((first & 255) > 2) {
                second = (byte) ((second & 255) + ((byte) (((first & 255) - 2) * 40) & 255));
                first = 2;
            }

            builder.append(ByteFormatter.format(first, CultureInfo.getInvariant()));
            builder.append(StringDecoder.decrypt(""));
            builder.append(ByteFormatter.format(second, CultureInfo.getInvariant()));

            // Remaining arcs are base-128 numbers; a clear high bit ends each arc.
            long component = 0L;
            for (byte index = 1; (index & 255) < bytes.length; ++index) {
                component = component << 7 | (long) (byte) (bytes[index & 255] & 255 & 127);
                // Example: bytes 86 48 give (6 << 7) | 72 = 840, so 2A 86 48 decodes to arcs 1, 2
                // and 840, with separators between them. If the last byte still has its high bit
                // set, its partial arc is not appended.
                if ((bytes[index & 255] & 255 & 128) != 128) {
                    builder.append(StringDecoder.decrypt(""));
                    builder.append(UInt32Parser.format(component, CultureInfo.getInvariant()));
                    component = 0L;
                }
            }

            return builder.toString();
        }
    }

    public static DateTime decodeTime(Asn1Node node) {
        if (node == null) {
            throw new ArgumentNullException(LiteralDecoder.decode(""));
        } else {
            String format = null;
            // The value is read as ASCII, and its length alone picks the parse format: 11, 13, 15
            // or 17 characters.
            String text = Encoding.getASCII().getString(node.getValue());

            switch (text.length()) {
                case 11:
                    format = LiteralDecoder.decode("");
                    break;
                case 13:
                    // Thirteen characters start with a two-digit year. One of two prefixes is
                    // prepended, depending on whether that year is at least 50.
                    if (ShortConverter.parseShort(text.substring(0, 2)) >= 50) {
                        text = LiteralDecoder.decode("") + text;
                    } else {
                        text = LiteralDecoder.decode("") + text;
                    }

                    format = LiteralDecoder.decode("");
                    break;
                case 15:
                    format = LiteralDecoder.decode("");
                    break;
                case 17:
                    String century;
                    if (ShortConverter.parseShort(text.substring(0, 2)) >= 50) {
                        century = LiteralDecoder.decode("");
                    } else {
                        century = LiteralDecoder.decode("");
                    }

                    // The sign at position 12 is flipped: '+' becomes '-' and any other character
                    // becomes '+'. The text is then rebuilt from the century prefix, the first 12
                    // characters, the flipped sign and the four characters at positions 13 to 16.
                    int sign = text.charAt(12) == 43 ? 45 : 43;
                    text =
                      StringUtil.format(LiteralDecoder.decode(""), new Object[]{century, text.substring(0, 12), (char) sign, text.charAt(13), text.charAt(14),
                        text.charAt(15), text.charAt(16)});
                    format = LiteralDecoder.decode("");
            }

            // For any length other than the four handled above, format is still null when it
            // reaches parseExact.
            return DateTime.parseExact(text, format, CultureInfo.getInvariant(), 16);
        }
    }
}
