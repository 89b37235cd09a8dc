/*
 * Classifies bytes through a 256-entry flag table and scans header bytes with it. countUntilMask
 * and countToken measure runs of bytes whose flags match a mask, and the hasFlag methods test
 * single bytes. skipComment walks a parenthesized comment with nesting and backslash escapes, and
 * scanJisSegment walks a span opened by SO or ESC until the shift back. Both scans use
 * matchesJisEscape or isIso2022Start, which take position and remaining as one-element arrays so
 * they can move the caller's cursor.
 */
package com.aspose.email;

import java.util.Arrays;

// Character class flags for header parsing; bytes above 127 have no flags set.
class MimeCharTable 
{
    /**
     * Looked up with value & 255, so negative Java bytes map to 128..255; only 128 entries are
     * listed and copyOf fills the rest with zero.
     */
    private static final short[] CHAR_FLAGS = Arrays.copyOf(new short[] { 
        1, 1, 1, 1, 1, 1, 1, 1, 1, 2177, 129, 1, 1, 129, 1, 1, 
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 
        2432, 536, 518, 536, 536, 536, 536, 792, 774, 774, 536, 792, 774, 792, 778, 788, 
        888, 888, 888, 888, 888, 888, 888, 888, 888, 888, 262, 518, 518, 788, 518, 788, 
        518, 1880, 1880, 1880, 1880, 1880, 1880, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 
        1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 518, 518, 518, 536, 792, 
        536, 1880, 1880, 1880, 1880, 1880, 1880, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 
        1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816, 536, 536, 536, 536, 1
    }, 256);

    // Counts the bytes from offset whose flags share at least one bit with the mask.
    static int countUntilMask(final short mask, final byte[] bytes, final int offset, final int count) {
        // Starts one before offset because the loop pre-increments; it stops at end or at the
        // first byte sharing no bit with mask, so the result is the leading run. Example: if bytes
        // 0 and 1 match and byte 2 does not, it returns 2.
        int index = offset - 1;
        final int end = offset + count;
        while (++index != end && (short)(MimeCharTable.CHAR_FLAGS[bytes[index] & 255] & mask) != 0) {
        }
        return index - offset;
    }

    static boolean hasFlag400(final byte value) {
        // Bytes 128..255 have zero entries, so these tests are false for them.
        return 0 != (short)((MimeCharTable.CHAR_FLAGS)[value & 255] & 0x400);
    }

    static boolean hasFlag20(final byte value) {
        return 0 != (short)((MimeCharTable.CHAR_FLAGS)[value & 255] & 32);
    }

    static boolean hasFlag8(final byte value) {
        return 0 != (short)((MimeCharTable.CHAR_FLAGS)[value & 255] & 8);
    }

    // Matches the escape sequences "(B", "(J" and "(H" and steps over them.
    private static boolean isIso2022Start(final byte[] bytes, final int[] position, final int[] remaining) {
        // Reads two bytes, so callers first check that at least two remain.
        final byte first = bytes[position[0]];
        final byte second = bytes[position[0] + 1];
        if (40 == first && (66 == second || 74 == second || 72 == second)) {
            position[0] += 2;
            remaining[0] -= 2;
            return true;
        }
        return false;
    }

    // Matches the escape sequences that switch away from ASCII; single shifts ("N", "O") are skipped.
    private static boolean matchesJisEscape(final byte[] bytes, final int[] position, final int[] remaining, final boolean advance) {
        final byte first = bytes[position[0]];
        final byte second = bytes[position[0] + 1];
        if ((36 == first && (66 == second || 64 == second || 40 == second)) || (40 == first && 73 == second) || 46 == first) {
            // With advance false a match leaves the cursor where it was, so the caller can stop
            // before the escape.
            if (advance) {
                position[0] += 2;
                remaining[0] -= 2;
            }
            return true;
        }
        // The N and O case moves the cursor three bytes even when advance is false and reports no
        // match, so the caller keeps scanning past it.
        if ((78 == first || 79 == first) && 3 <= remaining[0]) {
            position[0] += 3;
            remaining[0] -= 3;
        }
        return false;
    }

    // Scans a parenthesized comment, tracking nesting in depth[0]; returns the number of bytes consumed.
    static int skipComment(final byte[] bytes, int offset, int count, final boolean checkEscapes, final int[] depth) {
        boolean escaped = false;
        final int start = offset;
        while (count != 0) {
            // Each byte is consumed before it is tested, so a returned count includes the closing
            // parenthesis.
            final byte current = bytes[offset++];
            --count;
            if (escaped) {
                escaped = false;
                continue;
            }
            switch (current) {
                case 40: // '('
                    ++depth[0];
                    continue;
                case 41: // ')'
                    --depth[0];
                    // Only the parenthesis that brings depth back to 0 ends the scan; inner pairs
                    // just move depth up and down.
                    if (depth[0] != 0) {
                        continue;
                    }
                    return offset - start;
                case 92: // '\\'
                    escaped = true;
                    continue;
                default: {
                    final int[] position = { offset };
                    final int[] remaining = { count };
                    // With checkEscapes set, SO (14) or ESC (27) followed by a matching sequence
                    // ends the scan; stepping back leaves that byte unconsumed for the caller.
                    final boolean shifted = checkEscapes && (current == 14 || current == 27 && 2 <= remaining[0] && matchesJisEscape(bytes, position, remaining, false));
                    offset = position[0];
                    count = remaining[0];
                    if (shifted) {
                        --offset;
                        break;
                    }
                    continue;
                }
            }
            break;
        }
        // Reached when input runs out or an escape ends the scan; depth[0] then still holds the
        // open nesting level for a later call.
        return offset - start;
    }

    // Scans a shifted (SO or ESC introduced) segment up to its closing shift; returns the number of bytes consumed.
    static int scanJisSegment(final byte[] bytes, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        final int start = offset;
        // Any lead byte other than SO is handled like ESC, so the scan ends only at ESC followed
        // by (B, (J or (H.
        final boolean shiftOut = bytes[offset] == 14;
        final boolean escape = bytes[offset] == 27;
        ++offset;
        --count;
        // Steps over what follows the ESC: two bytes on a match, three for N and O.
        if (escape && 2 <= count) {
            final int[] position = { offset };
            final int[] remaining = { count };
            matchesJisEscape(bytes, position, remaining, true);
            offset = position[0];
            count = remaining[0];
        }
        while (count != 0) {
            final byte current = bytes[offset++];
            --count;
            // An SO span ends at SI (15), which is consumed with it.
            if (shiftOut) {
                if (current != 15) {
                    continue;
                }
            }
            else {
                final int[] position = { offset };
                final int[] remaining = { count };
                final boolean shiftedBack = current == 27 && 2 <= remaining[0] && isIso2022Start(bytes, position, remaining);
                offset = position[0];
                count = remaining[0];
                if (!shiftedBack) {
                    continue;
                }
            }
            break;
        }
        // When input runs out on a double quote (34), that quote is left out of the count so the
        // caller still sees it.
        if (count == 0 && bytes[offset - 1] == 34) {
            --offset;
        }
        return offset - start;
    }

    static int countToken(final byte[] array, final int offset, final int count) {
        // Bytes above 127 always end the run because their flags are zero.
        return countUntilMask((short)128, array, offset, count);
    }
}
