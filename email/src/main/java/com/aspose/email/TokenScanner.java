/*
 * Classifies octets through a 256-entry table of flag bits and scans byte ranges with it.
 * countFlagged counts a run of octets that match a mask, and the is* helpers each test one bit.
 * skipComment and skipWord walk a buffer. They track nesting through bytes 40 and 41 and escapes
 * through byte 92, and they stop at or run past sequences that begin with byte 14 or byte 27.
 * skipShiftIn and skipShiftOut match the bytes after a 27 and move a position and a remaining
 * length, passed in one-element arrays, so the caller sees any advance.
 */
package com.aspose.email;

class TokenScanner {
    // Character class bits for every octet value; octets above 127 have none.
    private static final short[] flags;

    static {
        flags = new short[256];
        flags[0] = (short) 1;
        flags[1] = (short) 1;
        flags[2] = (short) 1;
        flags[3] = (short) 1;
        flags[4] = (short) 1;
        flags[5] = (short) 1;
        flags[6] = (short) 1;
        flags[7] = (short) 1;
        flags[8] = (short) 1;
        flags[9] = (short) 2177;
        flags[10] = (short) 129;
        flags[11] = (short) 1;
        flags[12] = (short) 1;
        flags[13] = (short) 129;
        flags[14] = (short) 1;
        flags[15] = (short) 1;
        flags[16] = (short) 1;
        flags[17] = (short) 1;
        flags[18] = (short) 1;
        flags[19] = (short) 1;
        flags[20] = (short) 1;
        flags[21] = (short) 1;
        flags[22] = (short) 1;
        flags[23] = (short) 1;
        flags[24] = (short) 1;
        flags[25] = (short) 1;
        flags[26] = (short) 1;
        flags[27] = (short) 1;
        flags[28] = (short) 1;
        flags[29] = (short) 1;
        flags[30] = (short) 1;
        flags[31] = (short) 1;
        flags[32] = (short) 2432;
        flags[33] = (short) 536;
        flags[34] = (short) 518;
        flags[35] = (short) 536;
        flags[36] = (short) 536;
        flags[37] = (short) 536;
        flags[38] = (short) 536;
        flags[39] = (short) 792;
        flags[40] = (short) 774;
        flags[41] = (short) 774;
        flags[42] = (short) 536;
        flags[43] = (short) 792;
        flags[44] = (short) 774;
        flags[45] = (short) 792;
        flags[46] = (short) 778;
        flags[47] = (short) 788;
        flags[48] = (short) 888;
        flags[49] = (short) 888;
        flags[50] = (short) 888;
        flags[51] = (short) 888;
        flags[52] = (short) 888;
        flags[53] = (short) 888;
        flags[54] = (short) 888;
        flags[55] = (short) 888;
        flags[56] = (short) 888;
        flags[57] = (short) 888;
        flags[58] = (short) 262;
        flags[59] = (short) 518;
        flags[60] = (short) 518;
        flags[61] = (short) 788;
        flags[62] = (short) 518;
        flags[63] = (short) 788;
        flags[64] = (short) 518;
        flags[65] = (short) 1880;
        flags[66] = (short) 1880;
        flags[67] = (short) 1880;
        flags[68] = (short) 1880;
        flags[69] = (short) 1880;
        flags[70] = (short) 1880;
        flags[71] = (short) 1816;
        flags[72] = (short) 1816;
        flags[73] = (short) 1816;
        flags[74] = (short) 1816;
        flags[75] = (short) 1816;
        flags[76] = (short) 1816;
        flags[77] = (short) 1816;
        flags[78] = (short) 1816;
        flags[79] = (short) 1816;
        flags[80] = (short) 1816;
        flags[81] = (short) 1816;
        flags[82] = (short) 1816;
        flags[83] = (short) 1816;
        flags[84] = (short) 1816;
        flags[85] = (short) 1816;
        flags[86] = (short) 1816;
        flags[87] = (short) 1816;
        flags[88] = (short) 1816;
        flags[89] = (short) 1816;
        flags[90] = (short) 1816;
        flags[91] = (short) 518;
        flags[92] = (short) 518;
        flags[93] = (short) 518;
        flags[94] = (short) 536;
        flags[95] = (short) 792;
        flags[96] = (short) 536;
        flags[97] = (short) 1880;
        flags[98] = (short) 1880;
        flags[99] = (short) 1880;
        flags[100] = (short) 1880;
        flags[101] = (short) 1880;
        flags[102] = (short) 1880;
        flags[103] = (short) 1816;
        flags[104] = (short) 1816;
        flags[105] = (short) 1816;
        flags[106] = (short) 1816;
        flags[107] = (short) 1816;
        flags[108] = (short) 1816;
        flags[109] = (short) 1816;
        flags[110] = (short) 1816;
        flags[111] = (short) 1816;
        flags[112] = (short) 1816;
        flags[113] = (short) 1816;
        flags[114] = (short) 1816;
        flags[115] = (short) 1816;
        flags[116] = (short) 1816;
        flags[117] = (short) 1816;
        flags[118] = (short) 1816;
        flags[119] = (short) 1816;
        flags[120] = (short) 1816;
        flags[121] = (short) 1816;
        flags[122] = (short) 1816;
        flags[123] = (short) 536;
        flags[124] = (short) 536;
        flags[125] = (short) 536;
        flags[126] = (short) 536;
        flags[127] = (short) 1;
    }

    // Counts the leading octets that carry any of the given flag bits.
    static int countFlagged(short flags, byte[] octets, int index, int length) {
        // Starts one before index because the loop increments first; it returns 0 for length 0 or
        // when the first octet fails the mask.
        int oIndex = index - 1;
        int end = index + length;
        while (true) {
            oIndex++;
            if (oIndex != end) {
                // The & 255 maps negative bytes to 128 through 255, so the table index is never
                // negative.
                if ((TokenScanner.flags[octets[oIndex] & 255] & flags) == 0) {
                    break;
                }
            } else {
                break;
            }
        }
        return oIndex - index;
    }

    /**
     * For example, bytes 32, 9 and 33 give 2, since entries 2432 and 2177 have bit 128 and 536
     * does not.
     */
    static int scanAtom(byte[] octets, int index, int len) {
        return countFlagged((short) 128, octets, index, len);
    }

    /**
     * isDelimiter, isSpace and isCtl read bits 1024, 32 and 8 of the octet's entry.
     */
    static boolean isDelimiter(byte c) {
        return 0 != (flags[c & 255] & 1024);
    }

    static boolean isSpace(byte c) {
        return 0 != (flags[c & 255] & 32);
    }

    static boolean isCtl(byte c) {
        return 0 != (flags[c & 255] & 8);
    }

    /**
     * Reads two bytes at offset[0] with no bounds check, so both callers first make sure at least
     * 2 remain; a match is 40 followed by 66, 74 or 72, and it consumes both bytes.
     */
    private static boolean skipShiftIn(byte[] octets, int[] offset, int[] len) {
        byte a = octets[offset[0]];
        byte b = octets[offset[0] + 1];
        if (40 == a && (66 == b || 74 == b || 72 == b)) {
            offset[0] += 2;
            len[0] -= 2;
            return true;
        }
        return false;
    }

    /**
     * Matches 36 followed by 66, 64 or 40, or 40 followed by 73, or 46 with any second byte; a
     * match consumes two bytes only when advance is true.
     */
    private static boolean skipShiftOut(byte[] octets, int[] offset, int[] len, boolean advance) {
        byte a = octets[offset[0]];
        byte b = octets[offset[0] + 1];
        if (36 == a && (66 == b || 64 == b || 40 == b)) {
            if (advance) {
                offset[0] += 2;
                len[0] -= 2;
            }
            return true;
        } else if (40 == a && 73 == b || 46 == a) {
            if (advance) {
                offset[0] += 2;
                len[0] -= 2;
            }
            return true;
        } else {
            // A first byte of 78 or 79 with at least 3 bytes left moves the position by 3 whatever
            // advance says, and the method still returns false.
            if ((78 == a || 79 == a) && 3 <= len[0]) {
                offset[0] += 3;
                len[0] -= 3;
            }
            return false;
        }
    }

    /**
     * nest is an in-out depth counter, so the depth outlives the call; the returned count ends
     * just after the byte 41 that brings the depth to 0.
     */
    static int skipComment(byte[] octets, int index, int len, boolean useShift, int[] nest) {
        int startIndex = index;
        boolean escaped = false;
        while (len != 0) {
            byte c = octets[index++];
            len -= 1;
            boolean isShiftOut;
            // An escaped byte is skipped whole, so an escaped 40 or 41 does not change the depth.
            if (escaped) {
                escaped = false;
                continue;
            }
            switch (c) {
                case 40:
                    nest[0] += 1;
                    continue;
                case 41:
                    nest[0] -= 1;
                    if (nest[0] != 0) {
                        continue;
                    }
                    return index - startIndex;
                case 92:
                    escaped = true;
                    continue;
                default:
                    int[] offsetRef = new int[1];
                    offsetRef[0] = index;
                    int[] lenRef = new int[1];
                    lenRef[0] = len;
                    // With useShift, byte 14, or byte 27 followed by a shift-out match (tested
                    // without advancing), ends the scan. The refs are copied back either way, so
                    // the 3-byte move for 78 or 79 takes effect.
                    if (!useShift || (c != 14 && (c != 27 || 2 > lenRef[0] || !skipShiftOut(octets, offsetRef, lenRef, false)))) {
                        isShiftOut = false;
                    } else {
                        isShiftOut = true;
                    }
                    index = offsetRef[0];
                    len = lenRef[0];
                    if (!isShiftOut) {
                        continue;
                    }
                    // Steps back over the shift byte so that the count leaves it out and the
                    // caller reads it next.
                    index--;
                    break;
            }
            break;
        }
        // Reached when len runs out or a shift byte stops the scan; nest[0] may still be above 0
        // here.
        return index - startIndex;
    }

    /**
     * A leading 14 makes the word run through the next 15. Otherwise the scan runs until a 27
     * followed by a shift-in match and consumes that sequence; a leading 27 first consumes its own
     * shift-out pair. Empty input returns 0.
     */
    static int skipWord(byte[] octets, int index, int len) {
        boolean isShiftOut = true;
        if (len == 0) {
            return 0;
        }
        int startIndex = index;
        boolean useShift = octets[index] == 14;
        boolean useShiftOut = octets[index] == 27;
        index++;
        len--;
        // A leading 27 with fewer than 2 bytes after it is handled as an ordinary byte.
        if (!useShiftOut || 2 > len) {
            isShiftOut = false;
        }
        if (isShiftOut) {
            int[] offsetRef = new int[1];
            offsetRef[0] = index;
            int[] lenRef = new int[1];
            lenRef[0] = len;
            skipShiftOut(octets, offsetRef, lenRef, true);
            index = offsetRef[0];
            len = lenRef[0];
        }
        while (len != 0) {
            byte c = octets[index++];
            len -= 1;
            if (useShift) {
                if (c == 15) {
                    break;
                }
            } else {
                boolean isShiftIn;
                int[] offsetRef = new int[1];
                offsetRef[0] = index;
                int[] lenRef = new int[1];
                lenRef[0] = len;
                if (c == 27 && 2 <= lenRef[0] && skipShiftIn(octets, offsetRef, lenRef)) {
                    isShiftIn = true;
                } else {
                    isShiftIn = false;
                }
                index = offsetRef[0];
                len = lenRef[0];
                if (isShiftIn) {
                    break;
                }
            }
        }
        // When the input runs out on byte 34, that byte is given back; for example, bytes 65, 66
        // and 34 with nothing after return 2.
        if (len == 0 && octets[index - 1] == 34) {
            index--;
        }
        return index - startIndex;
    }
}
