/*
 * Classifies bytes through a 256-entry table of bit flags and measures byte runs. skipFlagged and
 * its wrapper countUntilSpecial count leading bytes that carry a flag, and the isLetter,
 * isWhitespace and isDelimiter tests check single bits. countParenthesizedLength and
 * countQuotedStringLength return how many bytes a parenthesized or quoted run takes. They pass
 * position and remaining count through one-element int arrays so the private escape matchers can
 * move them. The parenthesis depth is read and updated in a caller-owned array, so it carries over
 * between calls.
 */
package com.aspose.email;

class CharClassTable {
    // Character class bits for each byte value
    private static final short[] flags;

    // Counts the bytes from the start that carry the given flag
    static int skipFlagged(final short flag, final byte[] array, final int n, final int n2) {
        // i starts one before n so the pre-increment visits n first; the range is n to n + n2 - 1,
        // and n2 = 0 returns 0. A byte counts when its entry shares any bit with flag, so if the
        // first two of five bytes match, the result is 2.
        int i = n - 1;
        int n3 = n + n2;
        while (++i != n3) {
            final int n4 = array[i] & 0xFF;
            // The & 0xFF turns negative Java bytes into indexes 128 to 255.
            if ((short)(CharClassTable.flags[n4] & flag) == 0) {
                return i - n;
            }
        }
        return i - n;
    }

    /**
     * The three single-byte tests each check one bit of the byte's entry (0x400 here, 0x20 and 0x8
     * in the others) and accept any byte value.
     */
    static boolean isLetter(final byte b) {
        return 0 != (short)(CharClassTable.flags[b & 0xFF] & 0x400);
    }

    static boolean isWhitespace(final byte b) {
        return 0 != (short)(CharClassTable.flags[b & 0xFF] & 0x20);
    }

    /**
     * Needs at least two bytes at the position; on a match with byte 40 followed by 66, 74 or 72,
     * it moves the position forward by 2 and lowers the remaining count by 2 through the
     * one-element arrays.
     */
    private static boolean skipEncodingStart(final byte[] array, final int[] array2, final int[] array3) {
        final byte b = array[array2[0]];
        final byte b2 = array[array2[0] + 1];
        if (40 == b && (66 == b2 || 74 == b2 || 72 == b2)) {
            final int[] array4 = array2;
            final int n = 0;
            array4[n] += 2;
            final int[] array5 = array3;
            final int n2 = 0;
            array5[n2] -= 2;
            return true;
        }
        return false;
    }

    private static boolean matchesEscapeSequence(final byte[] array, final int[] array2, final int[] array3, final boolean b) {
        final byte b2 = array[array2[0]];
        final byte b3 = array[array2[0] + 1];
        // Any of these two-byte pairs, or byte 0x2E alone, is a match; the position moves by 2
        // only when b is true, even in the one-byte 0x2E case.
        if ((0x24 == b2 && (0x42 == b3 || 0x40 == b3 || 0x28 == b3)) || (0x28 == b2 && 0x49 == b3) || 0x2E == b2) {
            if (b) {
                final int[] array4 = array2;
                final int n = 0;
                array4[n] += 2;
                final int[] array5 = array3;
                final int n2 = 0;
                array5[n2] -= 2;
            }
            return true;
        }
        // A first byte of 0x4E or 0x4F with at least 3 bytes left consumes 3 bytes whatever b is,
        // yet still reports no match.
        if ((0x4E == b2 || 0x4F == b2) && 3 <= array3[0]) {
            final int[] array6 = array2;
            final int n3 = 0;
            array6[n3] += 3;
            final int[] array7 = array3;
            final int n4 = 0;
            array7[n4] -= 3;
            return false;
        }
        return false;
    }

    static boolean isDelimiter(final byte b) {
        return 0 != (short)(CharClassTable.flags[b & 0xFF] & 0x8);
    }

    /**
     * Scans i bytes from n with depth held in array2[0] and returns the bytes consumed; b turns on
     * stopping in front of byte 14 or an escape sequence.
     */
    static int countParenthesizedLength(final byte[] array, int n, int i, final boolean b, final int[] array2) {
        boolean b2 = false;
        final int n2 = n;
        while (i != 0) {
            final byte b3 = array[n++];
            --i;
            // The byte after a 92 is skipped whatever it is, so an escaped 40 or 41 does not
            // change the depth.
            if (b2) {
                b2 = false;
            }
            else {
                switch (b3) {
                    case 92: {
                        b2 = true;
                        continue;
                    }
                    case 40: {
                        final int[] array3 = array2;
                        final int n3 = 0;
                        ++array3[n3];
                        continue;
                    }
                    case 41: {
                        final int[] array4 = array2;
                        final int n4 = 0;
                        --array4[n4];
                        // Returns as soon as depth reaches 0, counting the closing byte: bytes 40,
                        // 97, 41 from depth 0 raise it to 1 and bring it back to 0 at the third
                        // byte, giving 3.
                        if (array2[0] == 0) {
                            return n - n2;
                        }
                        continue;
                    }
                    default: {
                        boolean b4 = false;
                        if (b) {
                            final int[] array5 = { n };
                            final int[] array6 = { i };
                            // The 2 <= check makes sure two bytes follow the 27 before matching;
                            // since consume is false, the position moves only in the three-byte
                            // case, whose bytes are then skipped and the scan goes on.
                            b4 = (b3 == 14 || (b3 == 27 && 2 <= array6[0] && matchesEscapeSequence(array, array5, array6, false)));
                            n = array5[0];
                            i = array6[0];
                        }
                        if (!b4) {
                            continue;
                        }
                        // Stop in front of the shift-out or escape byte
                        --n;
                    }
                }
                break;
            }
        }
        // Input ran out before depth reached 0: the whole range is counted, and the depth is left
        // for the next call.
        return n - n2;
    }

    static int countQuotedStringLength(final byte[] array, int n, int i) {
        // An empty range gives 0 before any byte is read.
        if (i == 0) {
            return 0;
        }
        boolean b = false;
        final int n2 = n;
        // The mode is chosen by the opening byte itself, which is always consumed.
        final boolean b2 = array[n] == 14;
        final boolean b3 = array[n] == 27;
        --i;
        ++n;
        if (b3 && 2 <= i) {
            final int[] array2 = { n };
            final int[] array3 = { i };
            // With an opening 27 and two bytes after it, a recognised sequence is consumed as part
            // of the run.
            matchesEscapeSequence(array, array2, array3, true);
            n = array2[0];
            i = array3[0];
        }
        while (i != 0) {
            final byte b4 = array[n++];
            --i;
            if (b2) {
                // In the 14 mode the scan stops right after byte 15, which is counted.
                if (b4 == 15) {
                    break;
                }
                continue;
            }
            else {
                final int[] array4 = { n };
                final int[] array5 = { i };
                // Otherwise the scan stops right after a 27 followed by a recognised pair, all
                // three bytes counted.
                b = (b4 == 27 && 2 <= array5[0] && skipEncodingStart(array, array4, array5));
                n = array4[0];
                i = array5[0];
                if (b) {
                    break;
                }
                continue;
            }
        }
        // A final 34 is left out only if the whole range was used: six bytes with no stop and 34
        // last give 5.
        b = (i == 0 && array[n - 1] == 34);
        if (b) {
            --n;
        }
        return n - n2;
    }

    /**
     * Counts leading bytes whose entry has bit 0x80.
     */
    static int countUntilSpecial(final byte[] array, final int n, final int n2) {
        return skipFlagged((short)128, array, n, n2);
    }

    static {
        (flags = new short[256])[0] = 1;
        CharClassTable.flags[1] = 1;
        CharClassTable.flags[2] = 1;
        CharClassTable.flags[3] = 1;
        CharClassTable.flags[4] = 1;
        CharClassTable.flags[5] = 1;
        CharClassTable.flags[6] = 1;
        CharClassTable.flags[7] = 1;
        CharClassTable.flags[8] = 1;
        CharClassTable.flags[9] = 2177;
        CharClassTable.flags[10] = 129;
        CharClassTable.flags[11] = 1;
        CharClassTable.flags[12] = 1;
        CharClassTable.flags[13] = 129;
        CharClassTable.flags[14] = 1;
        CharClassTable.flags[15] = 1;
        CharClassTable.flags[16] = 1;
        CharClassTable.flags[17] = 1;
        CharClassTable.flags[18] = 1;
        CharClassTable.flags[19] = 1;
        CharClassTable.flags[20] = 1;
        CharClassTable.flags[21] = 1;
        CharClassTable.flags[22] = 1;
        CharClassTable.flags[23] = 1;
        CharClassTable.flags[24] = 1;
        CharClassTable.flags[25] = 1;
        CharClassTable.flags[26] = 1;
        CharClassTable.flags[27] = 1;
        CharClassTable.flags[28] = 1;
        CharClassTable.flags[29] = 1;
        CharClassTable.flags[30] = 1;
        CharClassTable.flags[31] = 1;
        CharClassTable.flags[32] = 2432;
        CharClassTable.flags[33] = 536;
        CharClassTable.flags[34] = 518;
        CharClassTable.flags[35] = 536;
        CharClassTable.flags[36] = 536;
        CharClassTable.flags[37] = 536;
        CharClassTable.flags[38] = 536;
        CharClassTable.flags[39] = 792;
        CharClassTable.flags[40] = 774;
        CharClassTable.flags[41] = 774;
        CharClassTable.flags[42] = 536;
        CharClassTable.flags[43] = 792;
        CharClassTable.flags[44] = 774;
        CharClassTable.flags[45] = 792;
        CharClassTable.flags[46] = 778;
        CharClassTable.flags[47] = 788;
        CharClassTable.flags[48] = 888;
        CharClassTable.flags[49] = 888;
        CharClassTable.flags[50] = 888;
        CharClassTable.flags[51] = 888;
        CharClassTable.flags[52] = 888;
        CharClassTable.flags[53] = 888;
        CharClassTable.flags[54] = 888;
        CharClassTable.flags[55] = 888;
        CharClassTable.flags[56] = 888;
        CharClassTable.flags[57] = 888;
        CharClassTable.flags[58] = 262;
        CharClassTable.flags[59] = 518;
        CharClassTable.flags[60] = 518;
        CharClassTable.flags[61] = 788;
        CharClassTable.flags[62] = 518;
        CharClassTable.flags[63] = 788;
        CharClassTable.flags[64] = 518;
        CharClassTable.flags[65] = 1880;
        CharClassTable.flags[66] = 1880;
        CharClassTable.flags[67] = 1880;
        CharClassTable.flags[68] = 1880;
        CharClassTable.flags[69] = 1880;
        CharClassTable.flags[70] = 1880;
        CharClassTable.flags[71] = 1816;
        CharClassTable.flags[72] = 1816;
        CharClassTable.flags[73] = 1816;
        CharClassTable.flags[74] = 1816;
        CharClassTable.flags[75] = 1816;
        CharClassTable.flags[76] = 1816;
        CharClassTable.flags[77] = 1816;
        CharClassTable.flags[78] = 1816;
        CharClassTable.flags[79] = 1816;
        CharClassTable.flags[80] = 1816;
        CharClassTable.flags[81] = 1816;
        CharClassTable.flags[82] = 1816;
        CharClassTable.flags[83] = 1816;
        CharClassTable.flags[84] = 1816;
        CharClassTable.flags[85] = 1816;
        CharClassTable.flags[86] = 1816;
        CharClassTable.flags[87] = 1816;
        CharClassTable.flags[88] = 1816;
        CharClassTable.flags[89] = 1816;
        CharClassTable.flags[90] = 1816;
        CharClassTable.flags[91] = 518;
        CharClassTable.flags[92] = 518;
        CharClassTable.flags[93] = 518;
        CharClassTable.flags[94] = 536;
        CharClassTable.flags[95] = 792;
        CharClassTable.flags[96] = 536;
        CharClassTable.flags[97] = 1880;
        CharClassTable.flags[98] = 1880;
        CharClassTable.flags[99] = 1880;
        CharClassTable.flags[100] = 1880;
        CharClassTable.flags[101] = 1880;
        CharClassTable.flags[102] = 1880;
        CharClassTable.flags[103] = 1816;
        CharClassTable.flags[104] = 1816;
        CharClassTable.flags[105] = 1816;
        CharClassTable.flags[106] = 1816;
        CharClassTable.flags[107] = 1816;
        CharClassTable.flags[108] = 1816;
        CharClassTable.flags[109] = 1816;
        CharClassTable.flags[110] = 1816;
        CharClassTable.flags[111] = 1816;
        CharClassTable.flags[112] = 1816;
        CharClassTable.flags[113] = 1816;
        CharClassTable.flags[114] = 1816;
        CharClassTable.flags[115] = 1816;
        CharClassTable.flags[116] = 1816;
        CharClassTable.flags[117] = 1816;
        CharClassTable.flags[118] = 1816;
        CharClassTable.flags[119] = 1816;
        CharClassTable.flags[120] = 1816;
        CharClassTable.flags[121] = 1816;
        CharClassTable.flags[122] = 1816;
        CharClassTable.flags[123] = 536;
        CharClassTable.flags[124] = 536;
        CharClassTable.flags[125] = 536;
        CharClassTable.flags[126] = 536;
        // Only entries 0 to 127 are assigned; 128 to 255 stay 0, so every flag test is false for
        // those bytes.
        CharClassTable.flags[127] = 1;
    }
}
