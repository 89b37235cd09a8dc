/*
 * Holds the static lookup data for a character hash with 299 slots, plus the small functions that
 * compute slot values. Each non-zero value in intTable is the index of the first symbolEntries row
 * whose keyCode equals that slot, and shortTable does the same for formatEntries by code. Both
 * entry arrays are sorted by that slot number and end with a row numbered 299. mixShortChar and
 * mixIntChar fold characters one at a time into a running hash, and wrapIndex reduces an int to
 * the slot range. The four nested entry types are value structs with field-wise equality, hashing
 * and copying. All of the data is built once during class initialization, including every
 * XorStringDecoder.decode call, and nothing in this class writes to it afterward.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * Every member is static, so nothing here needs an instance, and the class is visible only inside
 * its package.
 */
final class CharTables {

    /**
     * Has 299 slots, one for each slot number from 0 to 298. A non-zero value v at slot k means
     * symbolEntries[v] is the first row with keyCode k, and any further rows with that keyCode
     * follow it directly. For example, intTable[12] is 11: symbolEntries[11] and [12] both have
     * keyCode 12, and [13] moves on to 13. Zero marks an empty slot and points at the keyCode-0
     * sentinel with a null label. The non-zero values rise strictly, so adding a symbol row shifts
     * every later non-zero value by one.
     */
    final static int[] intTable = new int[]{
            0, 1, 0, 2, 4, 0, 6, 0, 0, 0, 8, 9, 11, 13, 16, 17,
            0, 18, 19, 21, 24, 25, 0, 26, 29, 30, 32, 33, 34, 0, 35, 37,
            39, 40, 0, 41, 43, 44, 45, 46, 49, 50, 0, 51, 53, 54, 0, 55,
            56, 58, 0, 0, 59, 60, 0, 62, 0, 63, 65, 0, 0, 0, 0, 0,
            66, 0, 0, 0, 0, 67, 68, 69, 0, 0, 0, 0, 71, 0, 73, 0,
            0, 0, 74, 77, 78, 0, 80, 81, 82, 83, 84, 0, 85, 87, 0, 88,
            90, 0, 91, 93, 95, 0, 0, 97, 99, 100, 0, 0, 101, 102, 103, 105,
            0, 0, 0, 0, 107, 0, 0, 109, 0, 110, 111, 112, 0, 113, 114, 0,
            0, 115, 116, 0, 118, 0, 120, 121, 122, 123, 124, 125, 0, 127, 128, 0,
            0, 130, 131, 132, 134, 136, 137, 138, 140, 142, 0, 143, 145, 0, 146, 0,
            0, 0, 147, 0, 149, 0, 150, 152, 0, 0, 153, 155, 0, 0, 157, 159,
            0, 160, 164, 0, 165, 166, 0, 0, 0, 168, 0, 169, 0, 170, 172, 176,
            0, 177, 178, 0, 0, 180, 181, 0, 182, 183, 0, 0, 0, 185, 188, 189,
            0, 190, 192, 194, 0, 196, 0, 197, 0, 198, 0, 202, 204, 0, 206, 208,
            0, 0, 0, 209, 0, 212, 0, 0, 214, 0, 0, 0, 0, 0, 215, 217,
            0, 218, 220, 222, 0, 0, 223, 225, 228, 230, 0, 0, 0, 231, 0, 232,
            234, 235, 238, 240, 242, 243, 245, 0, 0, 0, 246, 249, 251, 0, 253, 254,
            0, 0, 0, 255, 0, 0, 256, 257, 258, 259, 0, 260, 262, 0, 0, 0,
            0, 263, 264, 0, 265, 266, 0, 267, 268, 269, 270};

    /**
     * Uses the same scheme as intTable, but indexes formatEntries by code. For example,
     * shortTable[4] is 9: formatEntries[9] and [10] have code 4, and [11] has code 5. Slot 0 holds
     * 7, which skips the seven leading code-0 rows with null text, so those rows are not reached
     * through this table. Zero in any other slot means the slot is empty. Its largest value is 223
     * and its last slot (298) points at the final pair of code-298 rows, so short is wide enough.
     */
    final static short[] shortTable = new short[]{
            7, 0, 0, 0, 9, 11, 13, 0, 14, 15, 0, 18, 0, 0, 19, 0,
            20, 21, 0, 22, 0, 0, 23, 0, 0, 0, 0, 24, 0, 25, 27, 28,
            30, 31, 0, 32, 33, 34, 35, 37, 0, 38, 0, 39, 40, 41, 0, 42,
            0, 43, 44, 46, 49, 51, 52, 0, 0, 53, 54, 0, 0, 0, 55, 56,
            57, 58, 0, 59, 0, 60, 0, 61, 62, 0, 0, 0, 0, 0, 63, 64,
            0, 0, 0, 0, 66, 67, 68, 0, 0, 69, 71, 72, 73, 0, 74, 75,
            0, 76, 79, 80, 0, 81, 83, 0, 85, 87, 0, 89, 0, 91, 0, 0,
            93, 94, 0, 96, 0, 98, 100, 0, 0, 0, 0, 101, 0, 0, 0, 102,
            104, 0, 0, 105, 0, 0, 106, 0, 107, 109, 0, 110, 0, 111, 112, 114,
            0, 0, 0, 0, 0, 0, 116, 118, 0, 0, 120, 0, 0, 0, 0, 0,
            122, 124, 0, 0, 0, 125, 0, 126, 0, 129, 0, 0, 130, 133, 135, 136,
            137, 0, 138, 0, 139, 0, 141, 142, 0, 0, 0, 143, 144, 0, 0, 145,
            146, 0, 147, 0, 0, 149, 150, 152, 0, 153, 154, 0, 0, 0, 155, 156,
            157, 0, 158, 159, 160, 162, 164, 165, 167, 0, 0, 168, 170, 0, 0, 0,
            0, 0, 171, 0, 0, 0, 172, 173, 0, 0, 174, 0, 175, 0, 176, 0,
            0, 178, 0, 0, 0, 179, 181, 0, 0, 0, 182, 184, 0, 185, 186, 0,
            0, 187, 0, 0, 189, 190, 191, 192, 193, 195, 196, 197, 199, 0, 200, 201,
            203, 205, 206, 207, 0, 0, 209, 210, 0, 211, 0, 0, 213, 214, 0, 215,
            0, 0, 216, 217, 219, 220, 221, 0, 222, 0, 223};

    /**
     * A zero-length array. Any indexed read or write throws ArrayIndexOutOfBoundsException, and
     * its length is 0.
     */
    final static short[] unusedShorts = new short[]{};
    /**
     * Also zero length, and a separate instance from unusedShorts, so the two do not compare as
     * the same reference.
     */
    final static short[] emptyShorts = new short[]{};

    /**
     * Rows are sorted by code in non-decreasing order, from 0 up to a final code-299 row with null
     * text. 299 lies outside the 0–298 slot range, so a walk forward from a shortTable index that
     * compares code against the slot cannot run past that row. Four-argument rows get kindByte 7
     * and both flags false, while seven-argument rows set all of them. Text is either a literal,
     * null, or the result of an XorStringDecoder.decode call made once during static
     * initialization. An exception there makes the class fail to load with
     * ExceptionInInitializerError. Reordering or inserting rows requires rebuilding shortTable to
     * match.
     */
    final static FormatEntry[] formatEntries = new FormatEntry[]{
            new FormatEntry((short) 0, null, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 2, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 3, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 4, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 6, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 5, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, null, (byte) 7, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 0, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 56),
            new FormatEntry((short) 0, XorStringDecoder.decode(new byte[]{

            }), (byte) 104, true, false, (byte) 96, (byte) 0),
            new FormatEntry((short) 4, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 73),
            new FormatEntry((short) 4, XorStringDecoder.decode(new byte[]{

            }), (byte) 114, false, false, (byte) 106, (byte) 0),
            new FormatEntry((short) 5, XorStringDecoder.decode(new byte[]{

            }), (byte) 67, false, false, (byte) 60, (byte) 0),
            new FormatEntry((short) 5, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 6, XorStringDecoder.decode(new byte[]{

            }), (byte) 92, false, false, (byte) 85, (byte) 0),
            new FormatEntry((short) 8, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 49),
            new FormatEntry((short) 9, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 75),
            new FormatEntry((short) 9, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 9),
            new FormatEntry((short) 9, XorStringDecoder.decode(new byte[]{

            }), (byte) 45, false, false, (byte) 38, (byte) 0),
            new FormatEntry((short) 11, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 14, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 55),
            new FormatEntry((short) 16, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 97),
            new FormatEntry((short) 17, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 22),
            new FormatEntry((short) 19, "", (byte) 0, (byte) 51),
            new FormatEntry((short) 22, XorStringDecoder.decode(new byte[]{

            }), (byte) 113, false, false, (byte) 105, (byte) 0),
            new FormatEntry((short) 27, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 21),
            new FormatEntry((short) 29, XorStringDecoder.decode(new byte[]{

            }), (byte) 59, false, false, (byte) 52, (byte) 0),
            new FormatEntry((short) 29, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 89),
            new FormatEntry((short) 30, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 100),
            new FormatEntry((short) 31, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 10),
            new FormatEntry((short) 31, "", (byte) 65, false, false, (byte) 58, (byte) 0),
            new FormatEntry((short) 32, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 33, XorStringDecoder.decode(new byte[]{

            }), (byte) 105, false, false, (byte) 97, (byte) 0),
            new FormatEntry((short) 35, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 72),
            new FormatEntry((short) 36, "", (byte) 53, false, false, (byte) 46, (byte) 0),
            new FormatEntry((short) 37, XorStringDecoder.decode(new byte[]{

            }), (byte) 16, false, false, (byte) 9, (byte) 0),
            new FormatEntry((short) 38, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 38, XorStringDecoder.decode(new byte[]{

            }), (byte) 15, false, false, (byte) 8, (byte) 0),
            new FormatEntry((short) 39, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 99),
            new FormatEntry((short) 41, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 5),
            new FormatEntry((short) 43, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 52),
            new FormatEntry((short) 44, XorStringDecoder.decode(new byte[]{

            }), (byte) 9, false, false, (byte) 2, (byte) 1),
            new FormatEntry((short) 45, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 16),
            new FormatEntry((short) 47, XorStringDecoder.decode(new byte[]{

            }), (byte) 13, false, false, (byte) 6, (byte) 0),
            new FormatEntry((short) 49, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 41),
            new FormatEntry((short) 50, XorStringDecoder.decode(new byte[]{

            }), (byte) 76, false, false, (byte) 69, (byte) 0),
            new FormatEntry((short) 50, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 59),
            new FormatEntry((short) 51, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 40),
            new FormatEntry((short) 51, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 105),
            new FormatEntry((short) 51, XorStringDecoder.decode(new byte[]{

            }), (byte) 83, true, true, (byte) 76, (byte) 0),
            new FormatEntry((short) 52, XorStringDecoder.decode(new byte[]{

            }), (byte) 11, false, false, (byte) 4, (byte) 0),
            new FormatEntry((short) 52, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 87),
            new FormatEntry((short) 53, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 3),
            new FormatEntry((short) 54, XorStringDecoder.decode(new byte[]{

            }), (byte) 35, false, false, (byte) 28, (byte) 37),
            new FormatEntry((short) 57, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 28),
            new FormatEntry((short) 58, XorStringDecoder.decode(new byte[]{

            }), (byte) 36, false, false, (byte) 29, (byte) 0),
            new FormatEntry((short) 62, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 66),
            new FormatEntry((short) 63, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 30),
            new FormatEntry((short) 64, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 54),
            new FormatEntry((short) 65, XorStringDecoder.decode(new byte[]{

            }), (byte) 27, false, false, (byte) 20, (byte) 20),
            new FormatEntry((short) 67, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 70),
            new FormatEntry((short) 69, XorStringDecoder.decode(new byte[]{

            }), (byte) 118, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 71, XorStringDecoder.decode(new byte[]{

            }), (byte) 70, false, false, (byte) 63, (byte) 0),
            new FormatEntry((short) 72, XorStringDecoder.decode(new byte[]{

            }), (byte) 42, false, false, (byte) 35, (byte) 0),
            new FormatEntry((short) 78, XorStringDecoder.decode(new byte[]{

            }), (byte) 21, false, false, (byte) 14, (byte) 0),
            new FormatEntry((short) 79, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 38),
            new FormatEntry((short) 79, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 29),
            new FormatEntry((short) 84, XorStringDecoder.decode(new byte[]{

            }), (byte) 73, false, false, (byte) 66, (byte) 0),
            new FormatEntry((short) 85, "", (byte) 38, false, false, (byte) 31, (byte) 0),
            new FormatEntry((short) 86, XorStringDecoder.decode(new byte[]{

            }), (byte) 25, false, false, (byte) 18, (byte) 0),
            new FormatEntry((short) 89, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 80),
            new FormatEntry((short) 89, XorStringDecoder.decode(new byte[]{

            }), (byte) 95, false, false, (byte) 88, (byte) 0),
            new FormatEntry((short) 90, XorStringDecoder.decode(new byte[]{

            }), (byte) 61, false, false, (byte) 54, (byte) 0),
            new FormatEntry((short) 91, XorStringDecoder.decode(new byte[]{

            }), (byte) 57, false, false, (byte) 50, (byte) 0),
            new FormatEntry((short) 92, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 32),
            new FormatEntry((short) 94, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 26),
            new FormatEntry((short) 95, XorStringDecoder.decode(new byte[]{

            }), (byte) 80, false, false, (byte) 73, (byte) 0),
            new FormatEntry((short) 97, XorStringDecoder.decode(new byte[]{

            }), (byte) 56, false, false, (byte) 49, (byte) 0),
            new FormatEntry((short) 97, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 7),
            new FormatEntry((short) 97, "", (byte) 8, false, false, (byte) 1, (byte) 0),
            new FormatEntry((short) 98, "", (byte) 14, false, false, (byte) 7, (byte) 0),
            new FormatEntry((short) 99, XorStringDecoder.decode(new byte[]{

            }), (byte) 88, false, false, (byte) 81, (byte) 0),
            new FormatEntry((short) 101, XorStringDecoder.decode(new byte[]{

            }), (byte) 79, false, false, (byte) 72, (byte) 0),
            new FormatEntry((short) 101, "dd", (byte) 32, false, false, (byte) 25, (byte) 0),
            new FormatEntry((short) 102, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 98),
            new FormatEntry((short) 102, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 48),
            new FormatEntry((short) 104, XorStringDecoder.decode(new byte[]{

            }), (byte) 52, false, false, (byte) 45, (byte) 0),
            new FormatEntry((short) 104, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 13),
            new FormatEntry((short) 105, "", (byte) 39, false, false, (byte) 32, (byte) 0),
            new FormatEntry((short) 105, "", (byte) 55, false, false, (byte) 48, (byte) 0),
            new FormatEntry((short) 107, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 94),
            new FormatEntry((short) 107, XorStringDecoder.decode(new byte[]{

            }), (byte) 94, false, false, (byte) 87, (byte) 86),
            new FormatEntry((short) 109, "", (byte) 37, false, false, (byte) 30, (byte) 0),
            new FormatEntry((short) 109, "", (byte) 23, false, false, (byte) 16, (byte) 0),
            new FormatEntry((short) 112, "", (byte) 81, false, false, (byte) 74, (byte) 0),
            new FormatEntry((short) 113, "", (byte) 85, false, false, (byte) 78, (byte) 0),
            new FormatEntry((short) 113, XorStringDecoder.decode(new byte[]{

            }), (byte) 90, false, false, (byte) 83, (byte) 0),
            new FormatEntry((short) 115, XorStringDecoder.decode(new byte[]{

            }), (byte) 30, false, false, (byte) 23, (byte) 0),
            new FormatEntry((short) 115, "", (byte) 89, false, false, (byte) 82, (byte) 0),
            new FormatEntry((short) 117, "", (byte) 111, false, false, (byte) 103, (byte) 0),
            new FormatEntry((short) 117, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 118, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 2),
            new FormatEntry((short) 123, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 88),
            new FormatEntry((short) 127, XorStringDecoder.decode(new byte[]{

            }), (byte) 62, false, false, (byte) 55, (byte) 0),
            new FormatEntry((short) 127, XorStringDecoder.decode(new byte[]{

            }), (byte) 99, false, false, (byte) 92, (byte) 0),
            new FormatEntry((short) 128, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 11),
            new FormatEntry((short) 131, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 18),
            new FormatEntry((short) 134, XorStringDecoder.decode(new byte[]{

            }), (byte) 28, false, false, (byte) 21, (byte) 24),
            new FormatEntry((short) 136, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 4),
            new FormatEntry((short) 136, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 104),
            new FormatEntry((short) 137, XorStringDecoder.decode(new byte[]{

            }), (byte) 18, false, false, (byte) 11, (byte) 0),
            new FormatEntry((short) 139, XorStringDecoder.decode(new byte[]{

            }), (byte) 44, false, false, (byte) 37, (byte) 43),
            new FormatEntry((short) 141, XorStringDecoder.decode(new byte[]{

            }), (byte) 98, false, false, (byte) 91, (byte) 0),
            new FormatEntry((short) 142, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 23),
            new FormatEntry((short) 142, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 27),
            new FormatEntry((short) 143, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 82),
            new FormatEntry((short) 143, XorStringDecoder.decode(new byte[]{

            }), (byte) 31, true, true, (byte) 24, (byte) 0),
            new FormatEntry((short) 150, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 63),
            new FormatEntry((short) 150, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 84),
            new FormatEntry((short) 151, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 93),
            new FormatEntry((short) 151, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 39),
            new FormatEntry((short) 154, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 44),
            new FormatEntry((short) 154, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 62),
            new FormatEntry((short) 160, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 103),
            new FormatEntry((short) 160, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 58),
            new FormatEntry((short) 161, XorStringDecoder.decode(new byte[]{

            }), (byte) 117, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 165, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 42),
            new FormatEntry((short) 167, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 64),
            new FormatEntry((short) 167, XorStringDecoder.decode(new byte[]{

            }), (byte) 119, false, false, (byte) 0, (byte) 0),
            new FormatEntry((short) 167, XorStringDecoder.decode(new byte[]{

            }), (byte) 17, false, false, (byte) 10, (byte) 0),
            new FormatEntry((short) 169, XorStringDecoder.decode(new byte[]{

            }), (byte) 96, false, false, (byte) 89, (byte) 0),
            new FormatEntry((short) 172, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 83),
            new FormatEntry((short) 172, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 172, XorStringDecoder.decode(new byte[]{

            }), (byte) 84, false, false, (byte) 77, (byte) 0),
            new FormatEntry((short) 173, XorStringDecoder.decode(new byte[]{

            }), (byte) 68, false, false, (byte) 61, (byte) 0),
            new FormatEntry((short) 173, XorStringDecoder.decode(new byte[]{

            }), (byte) 64, false, false, (byte) 57, (byte) 0),
            new FormatEntry((short) 174, XorStringDecoder.decode(new byte[]{

            }), (byte) 100, false, false, (byte) 93, (byte) 0),
            new FormatEntry((short) 175, XorStringDecoder.decode(new byte[]{

            }), (byte) 107, false, false, (byte) 99, (byte) 0),
            new FormatEntry((short) 176, XorStringDecoder.decode(new byte[]{

            }), (byte) 69, false, false, (byte) 62, (byte) 0),
            new FormatEntry((short) 178, XorStringDecoder.decode(new byte[]{

            }), (byte) 34, false, false, (byte) 27, (byte) 0),
            new FormatEntry((short) 180, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 47),
            new FormatEntry((short) 180, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 81),
            new FormatEntry((short) 182, XorStringDecoder.decode(new byte[]{

            }), (byte) 74, false, false, (byte) 67, (byte) 0),
            new FormatEntry((short) 183, XorStringDecoder.decode(new byte[]{

            }), (byte) 33, false, false, (byte) 26, (byte) 0),
            new FormatEntry((short) 187, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 65),
            new FormatEntry((short) 188, XorStringDecoder.decode(new byte[]{

            }), (byte) 91, true, true, (byte) 84, (byte) 0),
            new FormatEntry((short) 191, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 77),
            new FormatEntry((short) 192, XorStringDecoder.decode(new byte[]{

            }), (byte) 26, false, false, (byte) 19, (byte) 0),
            new FormatEntry((short) 194, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 194, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 102),
            new FormatEntry((short) 197, XorStringDecoder.decode(new byte[]{

            }), (byte) 10, false, false, (byte) 3, (byte) 0),
            new FormatEntry((short) 198, XorStringDecoder.decode(new byte[]{

            }), (byte) 20, false, false, (byte) 13, (byte) 0),
            new FormatEntry((short) 198, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 35),
            new FormatEntry((short) 199, XorStringDecoder.decode(new byte[]{

            }), (byte) 40, false, false, (byte) 33, (byte) 0),
            new FormatEntry((short) 201, XorStringDecoder.decode(new byte[]{

            }), (byte) 41, false, false, (byte) 34, (byte) 0),
            new FormatEntry((short) 202, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 34),
            new FormatEntry((short) 206, XorStringDecoder.decode(new byte[]{

            }), (byte) 43, false, false, (byte) 36, (byte) 0),
            new FormatEntry((short) 207, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 17),
            new FormatEntry((short) 208, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 31),
            new FormatEntry((short) 210, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 211, XorStringDecoder.decode(new byte[]{

            }), (byte) 77, false, false, (byte) 70, (byte) 71),
            new FormatEntry((short) 212, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 6),
            new FormatEntry((short) 212, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 213, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 96),
            new FormatEntry((short) 213, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 45),
            new FormatEntry((short) 214, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 69),
            new FormatEntry((short) 215, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 8),
            new FormatEntry((short) 215, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 60),
            new FormatEntry((short) 216, XorStringDecoder.decode(new byte[]{

            }), (byte) 54, false, false, (byte) 47, (byte) 0),
            new FormatEntry((short) 219, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 50),
            new FormatEntry((short) 219, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 85),
            new FormatEntry((short) 220, XorStringDecoder.decode(new byte[]{

            }), (byte) 71, false, false, (byte) 64, (byte) 0),
            new FormatEntry((short) 226, XorStringDecoder.decode(new byte[]{

            }), (byte) 116, true, true, (byte) 107, (byte) 0),
            new FormatEntry((short) 230, XorStringDecoder.decode(new byte[]{

            }), (byte) 19, false, false, (byte) 12, (byte) 0),
            new FormatEntry((short) 231, XorStringDecoder.decode(new byte[]{

            }), (byte) 75, false, false, (byte) 68, (byte) 0),
            new FormatEntry((short) 234, XorStringDecoder.decode(new byte[]{

            }), (byte) 29, false, false, (byte) 22, (byte) 0),
            new FormatEntry((short) 236, XorStringDecoder.decode(new byte[]{

            }), (byte) 63, false, false, (byte) 56, (byte) 53),
            new FormatEntry((short) 238, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 91),
            new FormatEntry((short) 238, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 15),
            new FormatEntry((short) 241, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 245, XorStringDecoder.decode(new byte[]{

            }), (byte) 72, false, false, (byte) 65, (byte) 0),
            new FormatEntry((short) 245, "", (byte) 103, false, false, (byte) 95, (byte) 0),
            new FormatEntry((short) 246, XorStringDecoder.decode(new byte[]{

            }), (byte) 115, true, true, (byte) 108, (byte) 0),
            new FormatEntry((short) 250, "", (byte) 112, false, false, (byte) 104, (byte) 0),
            new FormatEntry((short) 250, XorStringDecoder.decode(new byte[]{

            }), (byte) 93, false, false, (byte) 86, (byte) 0),
            new FormatEntry((short) 251, XorStringDecoder.decode(new byte[]{

            }), (byte) 82, false, false, (byte) 75, (byte) 0),
            new FormatEntry((short) 253, XorStringDecoder.decode(new byte[]{

            }), (byte) 22, false, false, (byte) 15, (byte) 0),
            new FormatEntry((short) 254, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 92),
            new FormatEntry((short) 257, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 79),
            new FormatEntry((short) 257, "", (byte) 106, false, false, (byte) 98, (byte) 0),
            new FormatEntry((short) 260, XorStringDecoder.decode(new byte[]{

            }), (byte) 58, false, false, (byte) 51, (byte) 0),
            new FormatEntry((short) 261, "tt", (byte) 110, false, false, (byte) 102, (byte) 0),
            new FormatEntry((short) 262, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 263, XorStringDecoder.decode(new byte[]{

            }), (byte) 97, true, true, (byte) 90, (byte) 90),
            new FormatEntry((short) 264, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 14),
            new FormatEntry((short) 264, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 19),
            new FormatEntry((short) 265, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 36),
            new FormatEntry((short) 266, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 267, XorStringDecoder.decode(new byte[]{

            }), (byte) 24, false, false, (byte) 17, (byte) 0),
            new FormatEntry((short) 267, "", (byte) 109, false, false, (byte) 101, (byte) 0),
            new FormatEntry((short) 268, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 78),
            new FormatEntry((short) 270, "", (byte) 46, false, false, (byte) 39, (byte) 0),
            new FormatEntry((short) 271, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 46),
            new FormatEntry((short) 271, "", (byte) 47, false, false, (byte) 40, (byte) 0),
            new FormatEntry((short) 272, "", (byte) 48, false, false, (byte) 41, (byte) 0),
            new FormatEntry((short) 272, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 33),
            new FormatEntry((short) 273, "", (byte) 49, false, false, (byte) 42, (byte) 0),
            new FormatEntry((short) 274, "", (byte) 50, false, false, (byte) 43, (byte) 0),
            new FormatEntry((short) 275, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 67),
            new FormatEntry((short) 275, "", (byte) 51, false, false, (byte) 44, (byte) 0),
            new FormatEntry((short) 278, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 68),
            new FormatEntry((short) 279, XorStringDecoder.decode(new byte[]{

            }), (byte) 66, false, false, (byte) 59, (byte) 57),
            new FormatEntry((short) 281, XorStringDecoder.decode(new byte[]{

            }), (byte) 60, false, false, (byte) 53, (byte) 0),
            new FormatEntry((short) 281, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 25),
            new FormatEntry((short) 284, "", (byte) 78, false, false, (byte) 71, (byte) 0),
            new FormatEntry((short) 285, XorStringDecoder.decode(new byte[]{

            }), (byte) 101, false, false, (byte) 94, (byte) 0),
            new FormatEntry((short) 287, "", (byte) 86, false, false, (byte) 79, (byte) 0),
            new FormatEntry((short) 290, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 0),
            new FormatEntry((short) 291, XorStringDecoder.decode(new byte[]{

            }), (byte) 12, false, false, (byte) 5, (byte) 0),
            new FormatEntry((short) 291, "", (byte) 87, false, false, (byte) 80, (byte) 0),
            new FormatEntry((short) 292, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 101),
            new FormatEntry((short) 293, XorStringDecoder.decode(new byte[]{

            }), (byte) 108, true, false, (byte) 100, (byte) 95),
            new FormatEntry((short) 294, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 61),
            new FormatEntry((short) 296, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 74),
            new FormatEntry((short) 298, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 76),
            new FormatEntry((short) 298, XorStringDecoder.decode(new byte[]{

            }), (byte) 0, (byte) 12),
            new FormatEntry((short) 299, null, (byte) 0, (byte) 0)
    };
    /**
     * Rows are sorted by keyCode in non-decreasing order, with sentinels at both ends: keyCode 0
     * and keyCode 299, each with altCode 0 and a null label. One keyCode can own several rows; for
     * example, 177 has four rows in a row, so a slot resolves to a run, not to a single row.
     * altCode is not unique: 62 appears under keyCodes 23 and 247, and 8482 under 53 and 92. Any
     * reverse map from altCode to row must therefore allow duplicates. Labels come from literals
     * or from XorStringDecoder.decode at class initialization.
     */
    final static SymbolEntry[] symbolEntries = new SymbolEntry[]{
            new SymbolEntry((short) 0, (short) 0, null),
            new SymbolEntry((short) 1, (short) 8594, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 3, (short) 8235, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 3, (short) 8776, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 4, (short) 243, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 4, (short) 198, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 6, (short) 248, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 6, (short) 8250, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 10, (short) 8249, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 11, (short) 165, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 11, (short) 8207, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 12, (short) 8719, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 12, (short) 8745, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 13, (short) 953, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 13, (short) 8238, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 13, (short) 229, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 14, (short) 9830, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 15, (short) 219, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 17, (short) 254, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 18, (short) 176, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 18, (short) 402, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 19, (short) 9829, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 19, (short) 177, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 19, (short) 917, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 20, (short) 213, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 21, (short) 8734, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 23, (short) 8205, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 23, (short) 8709, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 23, (short) 62, ""),
            new SymbolEntry((short) 24, (short) 8733, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 25, (short) 945, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 25, (short) 160, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 26, (short) 170, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 27, (short) 8465, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 28, (short) 8901, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 30, (short) 8593, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 30, (short) 931, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 31, (short) 166, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 31, (short) 168, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 32, (short) 188, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 33, (short) 186, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 35, (short) 237, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 35, (short) 224, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 36, (short) 8225, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 37, (short) 954, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 38, (short) 189, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 39, (short) 240, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 39, (short) 8217, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 39, (short) 958, ""),
            new SymbolEntry((short) 40, (short) 353, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 41, (short) 710, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 43, (short) 192, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 43, (short) 376, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 44, (short) 246, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 45, (short) 961, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 47, (short) 203, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 48, (short) 937, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 48, (short) 951, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 49, (short) 8201, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 52, (short) 190, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 53, (short) 8482, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 53, (short) 174, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 55, (short) 239, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 57, (short) 8730, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 57, (short) 9001, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 58, (short) 245, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 64, (short) 949, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 69, (short) 208, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 70, (short) 164, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 71, (short) 252, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 71, (short) 934, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 76, (short) 732, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 76, (short) 8838, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 78, (short) 8298, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 82, (short) 926, ""),
            new SymbolEntry((short) 82, (short) 8660, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 82, (short) 8592, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 83, (short) 221, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 84, (short) 204, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 84, (short) 8476, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 86, (short) 238, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 87, (short) 922, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 88, (short) 8211, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 89, (short) 919, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 90, (short) 8300, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 92, (short) 8482, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 92, (short) 234, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 93, (short) 211, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 95, (short) 968, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 95, (short) 921, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 96, (short) 172, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 98, (short) 964, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 98, (short) 8221, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 99, (short) 205, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 99, (short) 199, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 100, (short) 162, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 100, (short) 228, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 103, (short) 8968, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 103, (short) 960, ""),
            new SymbolEntry((short) 104, (short) 947, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 105, (short) 226, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 108, (short) 8727, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 109, (short) 222, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 110, (short) 8222, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 110, (short) 233, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 111, (short) 38, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 111, (short) 8658, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 116, (short) 8756, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 116, (short) 225, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 119, (short) 173, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 121, (short) 915, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 122, (short) 8629, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 123, (short) 249, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 125, (short) 174, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 126, (short) 216, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 129, (short) 8301, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 130, (short) 963, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 130, (short) 169, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 132, (short) 8218, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 132, (short) 184, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 134, (short) 969, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 135, (short) 338, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 136, (short) 967, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 137, (short) 339, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 138, (short) 8595, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 139, (short) 180, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 139, (short) 183, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 141, (short) 977, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 142, (short) 215, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 142, (short) 253, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 145, (short) 167, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 146, (short) 928, ""),
            new SymbolEntry((short) 147, (short) 352, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 147, (short) 950, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 148, (short) 201, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 148, (short) 8240, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 149, (short) 9002, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 150, (short) 242, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 151, (short) 195, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 151, (short) 8746, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 152, (short) 8853, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 152, (short) 959, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 153, (short) 169, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 155, (short) 8212, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 155, (short) 8230, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 156, (short) 8303, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 158, (short) 182, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 162, (short) 175, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 162, (short) 946, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 164, (short) 8707, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 166, (short) 8254, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 166, (short) 8242, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 167, (short) 8364, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 170, (short) 916, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 170, (short) 8855, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 171, (short) 8226, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 171, (short) 923, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 174, (short) 957, ""),
            new SymbolEntry((short) 174, (short) 8804, ""),
            new SymbolEntry((short) 175, (short) 8869, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 177, (short) 8706, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 177, (short) 935, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 177, (short) 34, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 177, (short) 202, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 178, (short) 8204, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 180, (short) 8220, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 181, (short) 8744, ""),
            new SymbolEntry((short) 181, (short) 34, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 185, (short) 8711, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 187, (short) 8743, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 189, (short) 255, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 189, (short) 197, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 190, (short) 8800, ""),
            new SymbolEntry((short) 190, (short) 8764, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 190, (short) 217, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 190, (short) 8736, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 191, (short) 60, ""),
            new SymbolEntry((short) 193, (short) 8194, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 194, (short) 914, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 194, (short) 8715, ""),
            new SymbolEntry((short) 197, (short) 8203, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 198, (short) 956, ""),
            new SymbolEntry((short) 200, (short) 220, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 201, (short) 8260, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 201, (short) 929, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 205, (short) 193, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 205, (short) 978, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 205, (short) 8713, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 206, (short) 932, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 207, (short) 8971, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 209, (short) 179, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 209, (short) 196, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 210, (short) 966, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 210, (short) 178, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 211, (short) 8835, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 211, (short) 185, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 213, (short) 163, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 215, (short) 8657, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 217, (short) 8237, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 217, (short) 8243, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 217, (short) 925, ""),
            new SymbolEntry((short) 217, (short) 209, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 219, (short) 955, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 219, (short) 8206, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 220, (short) 230, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 220, (short) 244, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 222, (short) 8721, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 222, (short) 250, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 223, (short) 952, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 227, (short) 8216, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 227, (short) 8234, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 227, (short) 227, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 229, (short) 8834, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 229, (short) 8836, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 232, (short) 8969, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 238, (short) 212, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 238, (short) 247, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 239, (short) 187, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 241, (short) 8236, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 241, (short) 924, ""),
            new SymbolEntry((short) 242, (short) 8970, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 242, (short) 161, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 243, (short) 962, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 246, (short) 223, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 246, (short) 927, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 247, (short) 8773, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 247, (short) 62, ""),
            new SymbolEntry((short) 247, (short) 214, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 248, (short) 8596, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 248, (short) 8656, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 249, (short) 982, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 253, (short) 181, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 255, (short) 236, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 255, (short) 8722, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 256, (short) 965, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 257, (short) 251, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 257, (short) 920, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 257, (short) 933, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 258, (short) 948, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 258, (short) 38, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 259, (short) 8801, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 259, (short) 232, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 260, (short) 8712, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 261, (short) 218, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 261, (short) 9824, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 262, (short) 8805, ""),
            new SymbolEntry((short) 266, (short) 60, ""),
            new SymbolEntry((short) 266, (short) 936, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 266, (short) 8224, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 267, (short) 191, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 267, (short) 171, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 268, (short) 9674, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 268, (short) 235, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 270, (short) 241, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 271, (short) 8195, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 275, (short) 8501, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 278, (short) 210, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 279, (short) 206, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 280, (short) 8472, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 281, (short) 918, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 283, (short) 8704, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 283, (short) 9827, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 284, (short) 194, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 289, (short) 913, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 290, (short) 207, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 292, (short) 200, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 293, (short) 8302, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 295, (short) 8839, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 296, (short) 8747, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 297, (short) 8659, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 298, (short) 8299, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 298, (short) 231, XorStringDecoder.decode(new byte[]{

            })),
            new SymbolEntry((short) 299, (short) 0, null)
    };
    /**
     * Holds 226 rows, the same count as formatEntries. Rows are built through the int constructor,
     * which narrows each value to short. In most rows lowOffset equals highOffset and mask equals
     * shift, but not in all: (4, 2, 1, 1), (196, 193, 1, 1), (68, 2, 1, 1), (34, 34, 4, 7) and
     * (34, 34, 4, 8) all break that pattern, so code must not derive one field from its partner.
     */
    final static RangeEntry[] rangeEntries = new RangeEntry[]{
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 7),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 8),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 2, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(196, 193, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 7),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 2, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 69, 69),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 2, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(132, 132, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(36, 36, 6, 6),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(194, 194, 129, 129),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 132, 132),
            new RangeEntry(34, 34, 1, 1)
    };
    /**
     * Holds 24 rows. Rows sharing a leftKey sit next to each other (78, 42, 36, 185, 155, 189, 72,
     * 25, 210), but those runs are not in ascending order, so a search cannot use binary search on
     * leftKey. rightKey equals rightValue in every row except (185, 224, 4, 9).
     */
    final static PairEntry[] pairEntries = new PairEntry[]{
            new PairEntry((short) 78, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 78, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 42, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 42, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 36, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 185, (short) 210, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 122, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 224, (short) 4, (short) 9),
            new PairEntry((short) 155, (short) 38, (short) 5, (short) 5),
            new PairEntry((short) 155, (short) 126, (short) 4, (short) 4),
            new PairEntry((short) 155, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 189, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 72, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 25, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 25, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 210, (short) 139, (short) 5, (short) 5)
    };

    /**
     * Value type for one symbolEntries row. Copies are made field by field, and two rows are equal
     * when all three fields match.
     */
    static class SymbolEntry extends Struct {
        /**
         * The slot this row belongs to: 0–298 for real rows, and 0 or 299 for the two sentinels.
         * intTable[keyCode] points at the first row of each run.
         */
        short keyCode;
        /**
         * A second number carried with the row. It is not unique across rows, and the sentinels
         * hold 0 here.
         */
        short altCode;
        /**
         * Can be null (in both sentinels), an empty literal, or a decoded string. equals and
         * hashCode both handle the null case.
         */
        String label;

        /**
         * Leaves keyCode and altCode at 0 and label at null, the same values as the leading
         * sentinel. copy() relies on this before it overwrites every field.
         */
        public SymbolEntry() {
        }

        /**
         * Arguments come in the same column order as the table rows (keyCode, altCode, label),
         * even though the assignments below store label before altCode. Order does not matter here
         * because each field is set once.
         */
        SymbolEntry(short keyCode, short altCode, String label) {
            this.keyCode = keyCode;
            this.label = label;
            this.altCode = altCode;
        }

        /**
         * Overwrites all three fields of target in place. The label reference is shared instead of
         * duplicated, which is harmless for an immutable String. A null target throws
         * NullPointerException.
         */
        public void copyTo(SymbolEntry target) {
            target.keyCode = this.keyCode;
            target.altCode = this.altCode;
            target.label = this.label;
        }

        /**
         * Creates a blank instance and then fills it through copyTo, so the result equals this row
         * but is a different object. Changing the copy's numeric fields leaves the table row
         * untouched.
         */
        public SymbolEntry copy() {
            SymbolEntry result = new SymbolEntry();
            this.copyTo(result);
            return result;
        }

        /**
         * Does not call super.clone, so no Cloneable check runs and CloneNotSupportedException
         * cannot arise. The result is the same as copy().
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * The two shorts are compared by value with ==. The label goes through
         * ObjectComparer.areEqual instead of a reference comparison, so two different String
         * objects are judged by that helper.
         */
        private boolean fieldsEqual(final SymbolEntry other) {
            return other.keyCode == this.keyCode && other.altCode == this.altCode && ObjectComparer.areEqual(other.label, this.label);
        }

        /**
         * Mixes the same three fields that fieldsEqual compares, so equal rows always hash alike.
         * The field order here differs from the declaration order, which changes the number but
         * not that rule. Worked case for the sentinel (0, 0, null): 31*1+0 = 31, then 31*31+0 =
         * 961, then 961*31+0 = 29791.
         */
        @Override
        public int hashCode() {
            int i = 31;
            int hashCode = 1;
            hashCode = i * hashCode + this.keyCode;
            hashCode = i * hashCode + (this.label == null ? 0 : this.label.hashCode());
            hashCode = i * hashCode + this.altCode;
            return hashCode;
        }

        @Override
        public boolean equals(final Object obj) {
            // With assertions enabled (-ea), a null argument stops here with AssertionError.
            // Without them, the check on the next line returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            // Returns true at once when both references are the same object, which skips the field
            // comparison.
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            // Any object that is not a SymbolEntry, such as a RangeEntry with similar-looking
            // numbers, is unequal.
            if (!(obj instanceof SymbolEntry)) {
                return false;
            }
            return this.fieldsEqual((SymbolEntry) obj);
        }

        /**
         * The capitalized variant that Struct declares. It returns a fresh copy, exactly like
         * clone().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Fills an existing object instead of allocating one. Passing anything other than a
         * SymbolEntry throws ClassCastException from the cast.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((SymbolEntry) o);
        }
    }

    /**
     * Value type for one rangeEntries row: four shorts, copied and compared field by field.
     */
    static class RangeEntry extends Struct {
        /**
         * Set from the first constructor argument. In most rows it equals highOffset, but not in
         * every row.
         */
        short lowOffset;
        short highOffset;
        short mask;
        /**
         * Set from the fourth constructor argument. In most rows it equals mask; the exceptions
         * include 4 paired with 7 or 8.
         */
        short shift;

        /**
         * Leaves all four fields at 0. copy() depends on this blank state before it overwrites
         * each field.
         */
        public RangeEntry() {
        }

        /**
         * Takes ints so the table can list plain literals, then narrows each value to short.
         * Values outside -32768..32767 would wrap silently. The largest value in rangeEntries is
         * 196.
         */
        RangeEntry(int lowOffset, int highOffset, int mask, int shift) {
            this.lowOffset = (short) lowOffset;
            this.highOffset = (short) highOffset;
            this.mask = (short) mask;
            this.shift = (short) shift;
        }

        /**
         * Writes every field of target, so after the call target equals this row. A null target
         * throws NullPointerException.
         */
        public void copyTo(RangeEntry target) {
            target.lowOffset = this.lowOffset;
            target.highOffset = this.highOffset;
            target.mask = this.mask;
            target.shift = this.shift;
        }

        /**
         * Returns an independent instance, because all fields are primitives and nothing is shared
         * with the table row.
         */
        public RangeEntry copy() {
            RangeEntry result = new RangeEntry();
            this.copyTo(result);
            return result;
        }

        /**
         * Skips Object.clone and the Cloneable contract; the result is whatever copy() builds.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * All four shorts must match by value. There is no reference field, so no helper
         * comparison is needed.
         */
        private boolean fieldsEqual(final RangeEntry other) {
            return other.lowOffset == this.lowOffset && other.highOffset == this.highOffset && other.mask == this.mask && other.shift == this.shift;
        }

        /**
         * Covers every field that fieldsEqual checks, in the order mask, shift, lowOffset,
         * highOffset. Worked case for (34, 34, 1, 1): 31+1 = 32, 32*31+1 = 993, 993*31+34 = 30817,
         * 30817*31+34 = 955361.
         */
        @Override
        public int hashCode() {
            int i = 31;
            int hashCode = 1;
            hashCode = i * hashCode + this.mask;
            hashCode = i * hashCode + this.shift;
            hashCode = i * hashCode + this.lowOffset;
            hashCode = i * hashCode + this.highOffset;
            return hashCode;
        }

        @Override
        public boolean equals(final Object obj) {
            // With assertions enabled, null raises AssertionError here. With assertions off, the
            // following check returns false instead.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            // Only RangeEntry instances can be equal, so a PairEntry holding the same four numbers
            // is not.
            if (!(obj instanceof RangeEntry)) {
                return false;
            }
            return this.fieldsEqual((RangeEntry) obj);
        }

        /**
         * Struct's capitalized clone. It produces the same fresh copy as clone().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Copies into the given object. It must already be a RangeEntry, or the cast throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((RangeEntry) o);
        }
    }

    /**
     * Value type for one pairEntries row: two key/value pairs of shorts with field-wise equality.
     */
    static class PairEntry extends Struct {
        /**
         * Rows with the same leftKey are stored next to each other in pairEntries.
         */
        short leftKey;
        short leftValue;
        short rightKey;
        /**
         * In every table row except one, this matches rightValue: the row (185, 224, 4, 9) pairs 4
         * with 9.
         */
        short rightValue;

        /**
         * Blank instance with all four fields at 0, used as the target of copy().
         */
        public PairEntry() {
        }

        /**
         * Arguments arrive in declaration order (leftKey, leftValue, rightKey, rightValue), and
         * each field is stored once.
         */
        PairEntry(short leftKey, short leftValue, short rightKey, short rightValue) {
            this.leftKey = leftKey;
            this.leftValue = leftValue;
            this.rightKey = rightKey;
            this.rightValue = rightValue;
        }

        /**
         * Overwrites the four shorts of target. A null target throws NullPointerException.
         */
        public void copyTo(PairEntry target) {
            target.leftKey = this.leftKey;
            target.leftValue = this.leftValue;
            target.rightKey = this.rightKey;
            target.rightValue = this.rightValue;
        }

        /**
         * Returns an equal but separate PairEntry. Since every field is primitive, later changes
         * to either object do not affect the other.
         */
        public PairEntry copy() {
            PairEntry result = new PairEntry();
            this.copyTo(result);
            return result;
        }

        /**
         * Java-style clone that returns copy() without going through Object.clone.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Equal only when both keys and both values match by value.
         */
        private boolean fieldsEqual(final PairEntry other) {
            return other.leftKey == this.leftKey && other.leftValue == this.leftValue && other.rightKey == this.rightKey && other.rightValue == this.rightValue;
        }

        /**
         * Mixes all four fields in the order rightKey, leftValue, rightValue, leftKey, so equal
         * rows hash alike. Worked case for the first table row (78, 139, 5, 5): 31+5 = 36,
         * 36*31+139 = 1255, 1255*31+5 = 38910, 38910*31+78 = 1206288.
         */
        @Override
        public int hashCode() {
            int i = 31;
            int hashCode = 1;
            hashCode = i * hashCode + this.rightKey;
            hashCode = i * hashCode + this.leftValue;
            hashCode = i * hashCode + this.rightValue;
            hashCode = i * hashCode + this.leftKey;
            return hashCode;
        }

        @Override
        public boolean equals(final Object obj) {
            // A null argument fails this assert when assertions are on; otherwise the next check
            // returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            // Rejects every type other than PairEntry before the cast below, so the cast cannot
            // fail.
            if (!(obj instanceof PairEntry)) {
                return false;
            }
            return this.fieldsEqual((PairEntry) obj);
        }

        /**
         * Struct's capitalized clone, the same fresh copy as clone().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Fills o in place and throws ClassCastException unless o is a PairEntry.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((PairEntry) o);
        }
    }

    /**
     * Value type for one formatEntries row: a slot code, two flags, an optional text and three
     * byte fields, all compared and copied together.
     */
    static class FormatEntry extends Struct {
        /**
         * The slot the row belongs to, 0–298 for real rows, with 299 for the closing sentinel.
         * shortTable[code] points at the first row with that code.
         */
        short code;
        /**
         * True in only eight table rows, those with codes 0, 51, 143, 188, 226, 246, 263 and 293.
         */
        boolean optionalFlag;
        /**
         * In formatEntries this is true only in rows where optionalFlag is also true: codes 51,
         * 143, 188, 226, 246 and 263.
         */
        boolean strictFlag;
        /**
         * Null in the first seven rows and in the closing sentinel; otherwise a literal or a
         * decoded string.
         */
        String text;
        /**
         * Defaults to 7 through the four-argument constructor. The first seven rows use 7, 2, 3,
         * 4, 6, 5 and 7.
         */
        byte kindByte;
        byte widthByte;
        byte lengthByte;

        /**
         * Blank instance: code and the three byte fields at 0, both flags false, text null. copy()
         * overwrites all of them.
         */
        public FormatEntry() {
        }

        /**
         * Shorthand for rows that need only code, text and the last two bytes. It fills kindByte
         * with 7 and both flags with false. For example, the row (4, text, 0, 73) becomes code 4,
         * kindByte 7, widthByte 0, lengthByte 73.
         */
        FormatEntry(short code, String text, byte widthByte, byte lengthByte) {
            this(code, text, (byte) 7, false, false, widthByte, lengthByte);
        }

        /**
         * The third argument is kindByte and the sixth and seventh are widthByte and lengthByte,
         * so in table rows a single-byte literal right after the text means different fields in
         * the two constructor forms. The (byte) casts in the table keep each literal a signed
         * byte, so a literal above 127 would wrap negative.
         */
        FormatEntry(short code, String text, byte kindByte, boolean optionalFlag, boolean strictFlag, byte widthByte, byte lengthByte) {
            this.code = code;
            this.optionalFlag = optionalFlag;
            this.strictFlag = strictFlag;
            this.text = text;
            this.kindByte = kindByte;
            this.widthByte = widthByte;
            this.lengthByte = lengthByte;
        }

        /**
         * Writes all seven fields of target. The text reference is shared, which leaves the
         * immutable String unaffected. A null target throws NullPointerException.
         */
        public void copyTo(FormatEntry target) {
            target.code = this.code;
            target.optionalFlag = this.optionalFlag;
            target.strictFlag = this.strictFlag;
            target.text = this.text;
            target.kindByte = this.kindByte;
            target.widthByte = this.widthByte;
            target.lengthByte = this.lengthByte;
        }

        /**
         * Builds a blank FormatEntry and fills it through copyTo, giving an equal but separate
         * object.
         */
        public FormatEntry copy() {
            FormatEntry result = new FormatEntry();
            this.copyTo(result);
            return result;
        }

        /**
         * Skips Object.clone, so no Cloneable check applies; returns copy().
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Checks all seven fields. text goes through ObjectComparer.areEqual, while the flags,
         * code and bytes are compared by value.
         */
        private boolean fieldsEqual(final FormatEntry other) {
            return other.code == this.code && other.optionalFlag == this.optionalFlag && other.strictFlag == this.strictFlag && ObjectComparer.areEqual(other.text, this.text) &&
                    other.kindByte == this.kindByte && other.widthByte == this.widthByte && other.lengthByte == this.lengthByte;
        }

        /**
         * Covers the same seven fields as fieldsEqual, using 1231 and 1237 for true and false, the
         * same numbers Boolean.hashCode uses. Worked start for the first table row (code 0, both
         * flags false): 31+0 = 31, 31*31+1237 = 2198, 2198*31+1237 = 69375. Later steps can
         * overflow int and wrap, which still yields a consistent hash.
         */
        @Override
        public int hashCode() {
            int i = 31;
            int hashCode = 1;
            hashCode = i * hashCode + this.code;
            hashCode = i * hashCode + (this.strictFlag ? 1231 : 1237);
            hashCode = i * hashCode + (this.optionalFlag ? 1231 : 1237);
            hashCode = i * hashCode + (this.text == null ? 0 : this.text.hashCode());
            hashCode = i * hashCode + this.lengthByte;
            hashCode = i * hashCode + this.widthByte;
            hashCode = i * hashCode + this.kindByte;
            return hashCode;
        }

        @Override
        public boolean equals(final Object obj) {
            // Under -ea a null argument throws AssertionError here. With assertions off, the next
            // check returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            // Only another FormatEntry can match, so rows of the other entry types never compare
            // equal to it.
            if (!(obj instanceof FormatEntry)) {
                return false;
            }
            return this.fieldsEqual((FormatEntry) obj);
        }

        /**
         * Struct's capitalized clone, producing the same fresh instance as clone().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Copies into an existing object. A non-FormatEntry argument throws ClassCastException at
         * the cast.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyTo((FormatEntry) o);
        }
    }

    // Folds one character into a running table hash, kept within the 299 table slots.
    static short mixShortChar(short hash, char ch) {
        // Shifting left by 3 multiplies by 8. For a hash already in 0–298 this is at most 2384,
        // far from overflow. Example: hash 97 gives 776.
        int moddedValue = hash << 3;
        // Adds the hash shifted right by 6, which is hash divided by 64 rounded down, so the high
        // bits also affect the low ones. For hash 97 this adds 1, giving 777.
        moddedValue += hash >> 6;
        // XORs in the character code. Continuing the example with 'b' (98): 777 ^ 98 = 875.
        // Starting instead from hash 0 with 'a' (97), the value is simply 97.
        int hash2 = moddedValue ^ ch;
        // Reducing by 299 keeps a non-negative value within 0–298, matching the length of intTable
        // and shortTable. 875 % 299 = 277, and 97 stays 97, so "ab" from hash 0 ends at 277.
        return (short) (hash2 % 299);
    }

    // Folds one lower-cased character into a 15-bit running hash.
    static int mixIntChar(int hash, char ch) {
        // Multiplies the running hash by 5. Example: 97 becomes 485.
        int multResult = hash * 5;
        // Keeping only the low 15 bits stops the product from growing without limit across a long
        // string. 485 is unchanged by the mask.
        int maskedValue = multResult & 0x7fff;
        // OR with 32 sets bit 5, which maps 'A' (65) to 97, the same as 'a', so ASCII letters hash
        // the same regardless of case. It also merges other pairs, such as '@' and '`'. Example:
        // from 0, 'A' gives 97, then 'b' gives 485 ^ 98 = 391. The result stays below 32768 only
        // while ch is below 0x8000.
        int hash2 = maskedValue ^ (ch | 32);
        return hash2;
    }

    /**
     * Reduces an int to a slot number. 299 maps to 0 and 600 to 2, and any non-negative input
     * lands in 0–298.
     */
    static short wrapIndex(int index) {
        // The remainder's magnitude is always below 299, so the cast to short cannot lose any
        // bits.
        return (short) (index % 299);
    }
}
