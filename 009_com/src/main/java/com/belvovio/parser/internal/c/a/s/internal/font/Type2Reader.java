/*
 * Reads numbers and operator names from charstring bytes held in a SegmentedBytes, at the position
 * kept by the base reader. getTokenKind tells the two apart: bytes up to 31 are operators for
 * readOperatorName, and the rest are operands for readNumber. Both methods leave position on the
 * last byte they consumed; neither moves past it to the next token.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;

class Type2Reader extends StreamReaderBase {

    public Type2Reader(SegmentedBytes bytes) {
        super(bytes);
    }

    /**
     * Returns 0 for an operator byte and 1 for an operand.
     */
    public final int getTokenKind() {
        // byteAt throws if position is at or past the end of the top segment.
        byte current = this.bytes.byteAt(this.position);

        if (TypeHelper.toUnsigned(current, 6) <= 31) {
            return 0;
        } else {
            return 1;
        }

    }

    public final int readNumber() {
        // Lead bytes 32 to 246 hold the whole value, 247 to 254 take one more byte, and 255 takes
        // four more.
        byte current = this.bytes.byteAt(this.position);

        if (TypeHelper.toUnsigned(current, 6) <= 31) {
            throw new FormatException3(
                    "Unexpected PS object type in PS program.");
        } else if (TypeHelper.toUnsigned(current, 6) <= 246) {
            // A lead value of 139 gives 0, 32 gives -107, and 246 gives 107.
            return TypeHelper.toUnsigned(current, 6) - 139;
        } else if (TypeHelper.toUnsigned(current, 6) <= 250) {
            if (this.position + 1 < this.bytes.currentLength()) {
                int second = TypeHelper
                        .toUnsigned(this.bytes.byteAt(++this.position), 6);
                // Lead 248 with next byte 10 gives (248 - 247) * 256 + 10 + 108 = 374.
                return (TypeHelper.toUnsigned(current, 6) - 247) * 256 +
                        second + 108;
            }

        } else if (TypeHelper.toUnsigned(current, 6) <= 254) {
            if (this.position + 1 < this.bytes.currentLength()) {
                int second = TypeHelper
                        .toUnsigned(this.bytes.byteAt(++this.position), 6);
                // Lead 252 with next byte 10 gives -(1 * 256) - 10 - 108 = -374.
                return -(TypeHelper.toUnsigned(current, 6) - 251) * 256 -
                        (second) - 108;
            }
        } else {
            if (this.position + 4 < this.bytes.currentLength()) {
                // The four following bytes form a big-endian 32-bit int, returned as is.
                return (TypeHelper.toUnsigned(this.bytes.byteAt(++this.position), 6) <<
                        24) |
                        (TypeHelper.toUnsigned(this.bytes.byteAt(++this.position), 6) <<
                                16) |
                        (TypeHelper.toUnsigned(this.bytes.byteAt(++this.position), 6) <<
                                8) |
                        (TypeHelper.toUnsigned(this.bytes.byteAt(++this.position), 6));
            }
        }

        // Reached when too few bytes remain in the segment for a multi-byte form; 0 is returned
        // and position does not advance.
        return 0;
    }

    public final double readReal() {
        return 0.0;
    }

    public final String readOperatorName() {
        byte current = this.bytes.byteAt(this.position);

        if (TypeHelper.toUnsigned(current, 6) <= 31) {
            // Switches on the signed byte, which equals its unsigned value here because only 0 to
            // 31 reach this point.
            switch (current) {
                case 1:
                    return "hstem";
                case 3:
                    return "vstem";
                case 4:
                    return "vmoveto";
                case 5:
                    return "rlineto";
                case 6:
                    return "hlineto";
                case 7:
                    return "vlineto";
                case 8:
                    return "rrcurveto";
                case 9:
                    return "closepath";
                case 10:
                    return "callsubr";
                case 11:
                    return "return";
                case 12:
                    // escape byte: the operator is given by the next byte
                    if (this.position + 1 < this.bytes.currentLength()) {
                        // Position moves onto the second byte only when one exists.
                        this.position++;
                        switch (TypeHelper.toUnsigned(
                                this.bytes.byteAt(this.position), 6)) {
                            case 0:
                                return "dotsection";
                            case 1:
                                return "vstem3";
                            case 2:
                                return "hstem3";
                            case 6:
                                return "seac";
                            case 7:
                                return "sbw";
                            case 12:
                                return "div";
                            case 16:
                                return "callothersubr";
                            case 17:
                                return "pop";
                            case 33:
                                return "setcurrentpoint";
                            default:
                                return "N/A";
                        }
                    }
                    // With no second byte, the escape falls through to "N/A".
                    break;
                case 13:
                    return "hsbw";
                case 14:
                    return "endchar";
                case 21:
                    return "rmoveto";
                case 22:
                    return "hmoveto";
                case 30:
                    return "vhcurveto";
                case 31:
                    return "hvcurveto";
                default:
                    return "N/A";
            }

            // Unknown operator codes also give "N/A" rather than an error.
            return "N/A";
        } else {
            // Operand bytes are rejected here, just as readNumber rejects operator bytes.
            throw new FormatException3(
                    "Unexpected PS object type in PS program.");
        }
    }
}
