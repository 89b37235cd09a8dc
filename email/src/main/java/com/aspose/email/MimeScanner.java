/*
 * Byte scanners for MIME parsing built on a 256-entry flag table, looked up by unsigned byte value
 * and tested with bit masks. scanRun and scanToken count a leading run of flagged bytes, scanGroup
 * walks a nested group whose depth the caller holds across calls, and scanTextRun measures a run
 * bounded by shift or escape sequences. The escape-sequence helpers move a shared index and
 * remaining count held in one-element arrays, which callers copy back into locals after each call.
 */
package com.aspose.email;

import java.util.Arrays;

/**
 * Character class lookup and scanning helpers used when parsing MIME data.
 *
 */
class MimeScanner {
    /** Character class flags for each byte value; bytes above 0x7F have no flags. */
    private static final short[] flagTable = Arrays.copyOf(new short[] {
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            2177,
            129,
            1,
            1,
            129,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            2432,
            536,
            518,
            536,
            536,
            536,
            536,
            792,
            774,
            774,
            536,
            792,
            774,
            792,
            778,
            788,
            888,
            888,
            888,
            888,
            888,
            888,
            888,
            888,
            888,
            888,
            262,
            518,
            518,
            788,
            518,
            788,
            518,
            1880,
            1880,
            1880,
            1880,
            1880,
            1880,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            518,
            518,
            518,
            536,
            792,
            536,
            1880,
            1880,
            1880,
            1880,
            1880,
            1880,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            1816,
            536,
            536,
            536,
            536,
            1
    }, 256);

    /**
	  Counts the bytes from the start offset on which have
	  any of the given flags
	  @param flags flags to match
	 * @param dataOut data to scan
	 * @param index	start offset
	 * @param count	items to scan
	  @return the number of matching bytes
	 */
    static int scanRun(short flags, byte[] dataOut, int index, int count) {
        // value starts one before index because the loop pre-increments it, stopping at toIndex or
        // at the first byte whose entry shares no bit with flags. Example: index 4, count 3, bytes
        // 4 and 5 match and byte 6 does not, so value ends at 6 and 2 is returned.
        int value = index - 1;
        final int toIndex = index + count;
        while (++value != toIndex && (0 != ((flagTable[dataOut[value] & 0xFF] & flags)))) {
        }
        return value - index;
    }

    static boolean isLetter(byte value) {
        // Masking with 0xFF maps negative bytes to entries 128 to 255, so the index is never
        // negative.
        return 0 != (flagTable[value & 0xFF] & 0x400);
    }

    static boolean isSpecial(byte value) {
        return 0 != (flagTable[value & 0xFF] & 0x20);
    }

    /**
     * Reads two bytes at idx, so at least two must remain; only on a match are idx and length
     * moved by two.
     */
    private static boolean skipG0Designation(byte[] buf, final int[] idx, final int[] length) {
        byte chr1 = buf[idx[0]];
        byte chr2 = buf[idx[0] + 1];
        if (('(' != chr1) || ('B' != chr2 && 'J' != chr2 && 'H' != chr2)) {
            return false;
        }
        idx[0] += 2;
        length[0] -= 2;
        return true;
    }

    private static boolean skipSingleShift(byte[] buf, final int[] idx, final int[] length, boolean safeMode) {
        byte chr1 = buf[idx[0]];
        byte chr2 = buf[idx[0] + 1];
        // Matching sequences return true but are skipped only in safe mode, which lets scanGroup
        // stop in front of them; a first byte of 78 or 79 with three bytes left is skipped whole
        // yet returns false.
        if (('$' == chr1 && ('@' == chr2 || 'B' == chr2 || '(' == chr2) || ('(' == chr1 && 73 == chr2) || 46 == chr1)) {
            if (safeMode) {
                idx[0] += 2;
                length[0] -= 2;
            }
            return true;
        } else if ((78 == chr1 || 79 == chr1) && 3 <= length[0])
        {
            idx[0] += 3;
            length[0] -= 3;
        }
        return false;
    }

    static boolean isDelimiter(byte value) {
        return 0 != (flagTable[value & 0xFF] & 0x08);
    }

    /**
	  Get next group
	  @param data data to parse 
	  @param index start offset
	 * @param count items count
	 * @param useNonCombinedMode
	  @param depth	(inout) nested depth
	  @return the number of bytes consumed
	 */
    static int scanGroup(byte[] data, int index, int count, boolean useNonCombinedMode, final int[] depth) {
        // A byte after 92 is passed over, 40 raises depth and 41 lowers it; reaching zero returns
        // the length including that closing byte, and if the data ends first every scanned byte is
        // counted.
        int start = index;
        boolean slash = false;
        while (0 != count) {
            byte value = data[index++];
            --count;
            if (slash) {
                slash = false;
                continue;
            }
            switch (value) {
                case 92:
                    slash = true;
                    break;
                case 40:
                    depth[0]++;
                    break;
                case 41:
                    depth[0]--;
                    if (0 == depth[0]) {
                        return index - start;
                    }
                    break;
                default:
            {
                boolean test = false;
            final int arrCount[] = new int[]{count};
            final int arrIndex[] = new int[]{index};

                if (useNonCombinedMode)
                    if ((value == 14) || (27 == value && 2 <= count && skipSingleShift(data,arrIndex, arrCount, false))) {
                        test = true;
                    }

                    count = arrCount[0];
                    index = arrIndex[0];
                // In non-combined mode a byte of 14, or 27 before a recognised sequence, ends the
                // group; index steps back so that byte starts the next scan.
                if (test) {
                    // a shift sequence ends the group
                    --index;
                    return index - start;
                }
            break;
                }
            }
        }
        return index - start;
    }

    static int scanTextRun(byte[] data, int index, int count) {
        if (0 == count) {
            return 0;
        }
        int idx = index;
        // The first byte is always consumed. A leading 14 runs up to and including the next 15;
        // otherwise the run ends after 27 plus a sequence skipG0Designation accepts. Example:
        // bytes 14, 65, 66, 15, 67 with count 5 return 4.
        final boolean shiftIn = (data[index] == 14);
        final boolean escape = (data[index] == 27);
        ++index;
        --count;
        // A leading 27 with two more bytes has the following sequence skipped in safe mode.
        if (escape && 2 <= count) {
            final int arrCount2[] = new int[]{count};
            final int arrIndex2[] = new int[]{index};
            skipSingleShift(data,arrIndex2, arrCount2, true);

            count = arrCount2[0];
            index = arrIndex2[0];
        }
        while (0 != count) {
            byte word = data[index++];
            --count;
            if (shiftIn) {
                if (word != 15) {
                    continue;
                }
            } else {
            final int arrCount3[] = new int[]{count};
            final int arrIndex3[] = new int[]{index};

                boolean designated = word == 27 && 2 <= arrCount3[0]
                        && skipG0Designation(data, arrIndex3, arrCount3);

                count = arrCount3[0];
                index = arrIndex3[0];
                if (!designated) {
                    continue;
                }
            }
            break;
        }
        // When every byte was used and the last is a double quote, it is left out of the run.
        if (0 == count && '\"' == data[index - 1]) {
            --index;
        }
        return index - idx;
    }

    /**
	  Counts the leading bytes flagged as 0x80 upto 
	  the end of the data
	  @param dataOut data to scan
	 * @param index	start offset
	 * @param length	items to scan
	  @return the number of matching bytes
	 */
    static int scanToken(byte[] dataOut, int index, int length) {
        // Only bit 0x80 is tested, so the count stops at the first byte whose entry lacks it.
        return scanRun((short) 0x80, dataOut, index, length);
    }
}
