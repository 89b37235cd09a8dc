/*
 * Decodes operands and operator keys from a segmented byte source at the segmentIndex cursor
 * inherited from StreamReaderBase. A caller points segmentIndex at a lead byte and may call
 * getOperandSize to learn whether it starts an integer (1), a real (2) or neither (0). It then
 * calls readInt, readReal or getKeyName, each of which leaves segmentIndex on the last byte it
 * consumed rather than past it, so the caller must advance to the next item. When the following
 * bytes would cross source.currentLength(), readInt gives 0 and getKeyName gives "N/A" instead of
 * a value.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.common.runtime.ms.System.DoubleHelper;
import com.belvovio.parser.internal.core.common.runtime.internal.globalization.CultureProvider;

class DictReader extends StreamReaderBase {
    public DictReader(SegmentedBytes bytes) {
        super(bytes);
    }

    /**
     * Byte 30 starts a real, and 28, 29 and 32 to 254 start integers; all other bytes (0 to 27, 31
     * and 255) give 0.
     */
    public final int getOperandSize() {
        byte b = source.byteAt(segmentIndex);
        if ((TypeHelper.castToInt32(b, 6) >= 28 && TypeHelper.castToInt32(b, 6) <= 29) || (TypeHelper.castToInt32(b, 6) >= 32 && TypeHelper.castToInt32(b, 6) <= 254)) {
            return 1;
        }
        if (TypeHelper.castToInt32((byte)(b), 6) == 30) {
            return 2;
        }

        return 0;
    }

    public final int readInt() {
        int value = 0;
        byte b = source.byteAt(segmentIndex);
        // Lead byte 28 takes a signed 16-bit value from the next two bytes, high byte first. The
        // short cast sign-extends, so 28 FF FF gives -1 and 28 01 00 gives 256.
        if (TypeHelper.castToInt32((byte)(b), 6) == 28) {
            if (segmentIndex + 2 < source.currentLength()) {
                short h = (short)(TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6) << 8 |
                    TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6));
                return h;
            }

            /* else BOUNDARY CROSSED */
        }

        else if (TypeHelper.castToInt32((byte)(b), 6) == 29) {
            // Lead byte 29 takes a 32-bit value from the next four bytes, high byte first.
            if (segmentIndex + 4 < source.currentLength()) {
                value = TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6) << 24 |
                    TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6) << 16 |
                    TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6) << 8 |
                    TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6);
                return value;
            }

            /* else BOUNDARY CROSSED */
        }

        else {
            //8 bit
            if (TypeHelper.castToInt32(b, 6) <= 246) {
                // Single byte: 32 gives -107, 139 gives 0 and 246 gives 107.
                return TypeHelper.castToInt32(b, 6) - 139;

                //16 bit positive/negative
            } else if (TypeHelper.castToInt32(b, 6) <= 250) {
                if (segmentIndex + 1 < source.currentLength()) {
                    int b0 = TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6);
                    // Two-byte positive range: 247 00 gives 108, and 250 FF gives 3*256+255+108 =
                    // 1131.
                    return (TypeHelper.castToInt32(b, 6) - 247) * 256 + b0 + 108;

                    /* else BOUNDARY CROSSED */
                }
            } else if (TypeHelper.castToInt32(b, 6) <= 254) {
                if (segmentIndex + 1 < source.currentLength()) {
                    int b0 = TypeHelper.castToInt32(source.byteAt(++segmentIndex), 6);
                    // Two-byte negative range, mirroring the positive one: 251 00 gives -108, and
                    // 254 FF gives -1131.
                    return -(TypeHelper.castToInt32(b, 6) - 251) * 256 - b0 - 108;

                    /* else BOUNDARY CROSSED */
                }
            }
        }

        // Reached when the following bytes would cross the segment length, or when the lead byte
        // is 255.
        return 0;
    }

    /**
     * segmentIndex must be on the lead byte, and the pre-increment moves it to the first nibble
     * byte. Nibbles are taken high then low, and the next byte is fetched only after both halves
     * are used, so on return segmentIndex is on the byte holding the terminating nibble 15.
     * Example: lead byte 30 followed by 1A 5F gives "1", the separator, "5" and stop, which parses
     * as 1.5.
     */
    public final double readReal() {
        byte b = source.byteAt(++segmentIndex);
        PathDataBuilder sb = new PathDataBuilder();
        boolean highNibble = true;
        boolean cancel = false;
        for (;; ) {
            byte nibble;
            if (highNibble) {
                nibble = (byte)(TypeHelper.castToInt32(b, 6) >> 4);
            }

            else {
                nibble = (byte)(TypeHelper.castToInt32(b, 6) & 0xF);
            }

            if (TypeHelper.castToInt32((byte)(nibble), 6) >= 0 && TypeHelper.castToInt32((byte)(nibble), 6) <= 9) {
                sb.appendDigit(nibble);
            }

            else {
                switch(nibble) {
                    case (byte)10:
                        // Uses the separator of the same culture that the final parse uses, so the
                        // text parses back under any default culture.
                        sb.append(CultureProvider.getDefault().getNumberFormat().getDecimalSeparator());
                        break;
                    case (byte)11:
                        sb.append("E");
                        break;
                    case (byte)12:
                        sb.append("E-");
                        break;
                    case (byte)14:
                        sb.append("-");
                        break;
                    // Nibble 15 ends the number; nibble 13 matches no case and adds nothing.
                    case (byte)15:
                        cancel = true;
                        break;
                }
            }

            if (cancel) {
                break;
            }

            highNibble = !highNibble;

            if (highNibble) {
                b = source.byteAt(++segmentIndex);
            }
        }

        return DoubleHelper.parseWithProvider(sb.toString(), CultureProvider.getDefault());
    }

    public final String getKeyName() {
        byte b = source.byteAt(segmentIndex);
        // Bytes 32 and above are rejected as keys.
        if (TypeHelper.castToInt32(b, 6) > 31) {
            throw new FormatException3("Unexpected PS object type in PS program.");
        }

        switch (b) {
            case (byte)6:
                return "BlueValues";
            case (byte)7:
                return "OtherBlues";
            case (byte)8:
                return "FamilyBlues";
            case (byte)9:
                return "FamilyOtherBlues";
            case (byte)10:
                return "StdHW";
            case (byte)11:
                return "StdVW";
            case (byte)12:
                // Byte 12 is an escape: the following byte selects the key, and segmentIndex is
                // moved onto it, so a two-byte key ends on its second byte.
                if (segmentIndex + 1 < source.currentLength()) {
                    ++segmentIndex;
                    switch (TypeHelper.castToInt32(source.byteAt(segmentIndex), 6)) {
                        case 9:
                            return "BlueScale";
                        case 10:
                            return "BlueShift";
                        case 11:
                            return "BlueFuzz";
                        case 12:
                            return "StemSnapH";
                        case 13:
                            return "StemSnapV";
                        case 14:
                            return "ForceBold";
                        case 17:
                            return "LanguageGroup";
                        case 18:
                            return "ExpansionFactor";
                        case 19:
                            return "initialRandomSeed";
                    }
                }

                /* else BOUNDARY CROSSED */
                else {
                    return "N/A";
                }

                // An escaped second byte with no name here falls through to "N/A".
                break;
            case (byte)19:
                return "Subrs";
            case (byte)20:
                return "defaultWidthX";
            case (byte)21:
                return "nominalWidthX";
        }
        return "N/A";
    }
}
