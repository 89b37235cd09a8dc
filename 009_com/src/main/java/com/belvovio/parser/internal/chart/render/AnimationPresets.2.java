/*
 * Builds six static lookup tables that map small integer keys to EffectEntry records, each holding
 * an integer code plus either a list of integers, a path string, or neither. initTables fills
 * every table in one pass from constants, and a size check on primaryTable makes later calls
 * return without adding anything; until the first run completes, all six tables are empty. The
 * keys of the first five tables together cover every number from 0x00 to 0x9a, overlapping only at
 * 0x1f (primary and secondary) and 0x7f (primary and pathEffects). indexTable uses its own key
 * range, and every number listed inside a primaryTable or secondaryTable entry is also an
 * indexTable key. EffectEntry exposes its fields through getters and offers containsValue for
 * membership tests on its list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.common.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.common.ms.System.StringHelper;

/**
 * All data lives in static fields, so every user of the class shares one set of six dictionaries
 * and the single initialisation done by initTables.
 */
class AnimationPresets extends FormatBase2 {
    /**
     * Value record for one table slot. code is always set, while each constructor sets at least
     * one of values and name to null, so at most one of the two is ever non-null.
     */
    static class EffectEntry {
        /**
         * Always assigned. It is not a small non-negative index: pathEffects holds -1 under key
         * 0x7f, and indexTable holds values up to 0x220.
         */
        private final int code;
        /**
         * Stays null unless the varargs constructor ran with a non-null array. The array is stored
         * as given, not copied, so an array passed in by a caller stays shared with this entry.
         */
        private final int[] values;
        /**
         * Non-null only for entries made with the String constructor. In these tables that means
         * pathEffects only, where the entries for codes 0 and -1 hold an empty string rather than
         * null.
         */
        private final String name;

        /**
         * Used for entries that carry only a code. Both optional fields stay null, so getValues
         * and getName return null and containsValue returns false for any argument.
         */
        public EffectEntry(int
                                   code
        ) {
            this.code = code;
            this.values = null;
            this.name = null;
        }


        /**
         * A call with a single int, such as new EffectEntry(9), never reaches this constructor.
         * Java tries non-varargs overloads first and picks the int-only one, so values ends up
         * null rather than an empty array. Only calls with at least one extra int, or an explicit
         * array, store a list here.
         */
        public EffectEntry(int
                                   code,


                           int... values
        ) {
            this.code = code;
            this.values = values;
            this.name = null;
        }

        /**
         * Used by every pathEffects entry. The name is stored without checks, so an empty string
         * stays empty and a null would be kept as null.
         */
        public EffectEntry(int
                                   code,

                           String name
        ) {
            this.code = code;
            this.values = null;
            this.name = name;
        }

        public final int getCode() {
            return code;
        }

        public final String getName() {
            return name;
        }

        /**
         * Returns the stored array itself, or null for entries built without a list. Writing into
         * the returned array changes the entry held in the static table for every later reader.
         */
        public final int[] getValues() {
            return values;
        }

        /**
         * Answers whether the list holds the given number. Example with key 0x97 (code 23):
         * containsValue(0x17) matches the first element, containsValue(0x21) matches the fifth,
         * and containsValue(0x22) scans all eight elements and returns false.
         */
        public final boolean containsValue(int
                                                   value
        ) {
            // A null list is treated as empty. Code-only entries, such as key 0x24 (code 9) in
            // primaryTable, therefore answer false for every number instead of throwing.
            if (this.values != null) {
                // Linear scan in stored order that returns at the first match. No list in these
                // tables has more than eight numbers, and a number listed twice would not change
                // the result.
                for (int v : this.values) {
                    if (v == value) {

                        return true;

                    }
                }
            }

            // Reached both when the list is null and when no element equals the argument.
            return false;
        }
    }

    /**
     * Keyed by numbers in 0x00–0x36 and 0x7b–0x97. Its codes run from 0 to 58 but skip 32, 33, 36,
     * 44, 46 and 57, so a code is not a dense position in this table.
     */
    private static final Dictionary2<Integer, EffectEntry> primaryTable = new Dictionary2<>();
    /**
     * Fills the keys primaryTable leaves open in the same two ranges, sharing only key 31 (0x1f),
     * which both map to code 0. Codes run from 0 to 36 but skip 11, 12, 13, 17 and 29.
     */
    private static final Dictionary2<Integer, EffectEntry> secondaryTable = new Dictionary2<>();
    /**
     * Keyed by every number from 0x3a to 0x7a plus 0x7f, and every entry carries a name string.
     * Key 0x7f is also in primaryTable, so the table consulted decides whether it gives code 24 or
     * -1. Codes 1 to 64 appear once each, alongside 0 and -1.
     */
    private static final Dictionary2<Integer, EffectEntry> pathEffects = new Dictionary2<>();
    /**
     * Covers keys 0x37–0x39, which lie between the low primary/secondary range ending at 0x36 and
     * the pathEffects range starting at 0x3a.
     */
    private static final Dictionary2<Integer, EffectEntry> mediaCallIds = new Dictionary2<>();
    /**
     * Covers keys 0x98–0x9a, just past the highest primary key 0x97.
     */
    private static final Dictionary2<Integer, EffectEntry> quaternaryTable = new Dictionary2<>();
    /**
     * Uses a key space separate from the other five tables. Its keys are 0x00–0x31 except 0x5,
     * 0x6, 0x7, 0xd, 0x10, 0x11, 0x1d and 0x23. Several keys share a code, so a code does not
     * identify a single key.
     */
    private static final Dictionary2<Integer, EffectEntry> indexTable = new Dictionary2<>();


    /**
     * Fills the tables in a fixed order (primary, secondary, path, media, quaternary, index) using
     * only constants, with no input and no result. The field initialisers create empty
     * dictionaries, so anything reading the tables sees them empty until this has completed once.
     */
    public static void initTables() {
        // Only primaryTable is checked. It is filled first and the method has no other return, so
        // once a run has finished its size is non-zero and every later call returns here instead
        // of adding every entry a second time.
        if (primaryTable.size() != 0) {
            return;
        }

        // Key 31 is 0x1f written in decimal, unlike its hex neighbours. It gets code 0 and no
        // list, matching the entry secondaryTable receives for the same key, but the two are
        // separate objects.
        primaryTable.addItem(31, new EffectEntry(0));

        // Key 0x0 maps to code 1, not 0, so a code cannot be computed from its key; every mapping
        // exists only as an explicit entry.
        primaryTable.addItem(0x0, new EffectEntry(1));
        // Code 2 carries one of the two longest lists. Its first four numbers match the list of
        // key 0x1d (code 7) and key 0x7b (code 12), so containsValue(0x26) is true here but false
        // for those two entries.
        primaryTable.addItem(0x2f, new EffectEntry(2, 0x22, 0x1c, 0x24, 0x2, 0x25, 0x26, 0x3, 0x4));

        // The pair 0x14, 0x2a recurs for codes 3, 14 and 19, and each call site builds its own
        // array, so the entries share list contents but not list objects.
        primaryTable.addItem(0x4, new EffectEntry(3, 0x14, 0x2a));
        // The pair 0x17, 0x1e appears for codes 4, 6, 8 and 13. Code 23 (key 0x97) starts with the
        // same two numbers, while code 53 (key 0x29) pairs 0x17 with 0x19 instead.
        primaryTable.addItem(0xa, new EffectEntry(4, 0x17, 0x1e));
        primaryTable.addItem(0x14, new EffectEntry(5, 0x2a, 0x1));
        primaryTable.addItem(0x15, new EffectEntry(6, 0x17, 0x1e));
        primaryTable.addItem(0x1d, new EffectEntry(7, 0x22, 0x1c, 0x24, 0x2));
        primaryTable.addItem(0x23, new EffectEntry(8, 0x17, 0x1e));
        // The first list-free entry among the numbered ones. getValues returns null for this and
        // every later code-only entry, so iterating its result without a null check would throw
        // NullPointerException.
        primaryTable.addItem(0x24, new EffectEntry(9));
        primaryTable.addItem(0x27, new EffectEntry(10));
        primaryTable.addItem(0x2b, new EffectEntry(11));
        primaryTable.addItem(0x7b, new EffectEntry(12, 0x22, 0x1c, 0x24, 0x2));
        primaryTable.addItem(0x7d, new EffectEntry(13, 0x17, 0x1e));
        primaryTable.addItem(0x7e, new EffectEntry(14, 0x14, 0x2a));
        primaryTable.addItem(0x85, new EffectEntry(15));
        // Every number in this list is also an indexTable key: 0x15 maps to 0x1a, 0x16 to 0x2a,
        // 0x2b to 0x15 and 0x2c to 0x25.
        primaryTable.addItem(0x86, new EffectEntry(16, 0x15, 0x16, 0x2b, 0x2c));

        // Code 17 repeats code 7's four numbers and adds a trailing 0x1, so containsValue(0x1) is
        // true for key 0x87 but false for keys 0x1d and 0x7b.
        primaryTable.addItem(0x87, new EffectEntry(17, 0x22, 0x1c, 0x24, 0x2, 0x1));

        // Upper-case hex digits such as 0xC and 0xB denote the same values as 0xc and 0xb; letter
        // case does not change a key or a list number.
        primaryTable.addItem(0x88, new EffectEntry(18, 0x28, 0x29, 0xC, 0xB));
        primaryTable.addItem(0x8b, new EffectEntry(19, 0x14, 0x2a));
        primaryTable.addItem(0x92, new EffectEntry(20));
        // Code 21 lists the five consecutive numbers 0x2d–0x31. These are the last five indexTable
        // keys, which map to 0x1, 0x2, 0x3, 0x4 and 0x8.
        primaryTable.addItem(0x93, new EffectEntry(21, 0x2d, 0x2e, 0x2f, 0x30, 0x31));
        primaryTable.addItem(0x95, new EffectEntry(22, 0x24, 0x22, 0x2, 0x1c));
        // The other eight-number list. containsValue(0x18) on this entry compares all eight
        // elements before returning true, because 0x18 comes last.
        primaryTable.addItem(0x97, new EffectEntry(23, 0x17, 0x1e, 0x19, 0x1f, 0x21, 0x1a, 0x20, 0x18));
        // Key 0x7f also appears in pathEffects with code -1. The two entries live in different
        // dictionaries, so neither replaces the other.
        primaryTable.addItem(0x7f, new EffectEntry(24));
        primaryTable.addItem(0x8, new EffectEntry(25));

        primaryTable.addItem(0x9, new EffectEntry(26));

        primaryTable.addItem(0x17, new EffectEntry(27));

        primaryTable.addItem(0x1e, new EffectEntry(28));

        primaryTable.addItem(0x25, new EffectEntry(29));

        primaryTable.addItem(0x2e, new EffectEntry(30));

        primaryTable.addItem(0x32, new EffectEntry(31));

        // Codes jump from 31 to 34 here; no entry in this table uses 32 or 33.
        primaryTable.addItem(0x36, new EffectEntry(34));

        primaryTable.addItem(0x7c, new EffectEntry(35));

        primaryTable.addItem(0x80, new EffectEntry(37));

        primaryTable.addItem(0x8a, new EffectEntry(38));

        primaryTable.addItem(0x8d, new EffectEntry(39));

        primaryTable.addItem(0x8f, new EffectEntry(40));

        primaryTable.addItem(0x94, new EffectEntry(41));

        primaryTable.addItem(0x2, new EffectEntry(42));

        primaryTable.addItem(0xd, new EffectEntry(43));

        primaryTable.addItem(0x28, new EffectEntry(45));

        primaryTable.addItem(0x22, new EffectEntry(47));

        primaryTable.addItem(0x82, new EffectEntry(48));

        primaryTable.addItem(0x84, new EffectEntry(49));

        primaryTable.addItem(0x1b, new EffectEntry(50));

        primaryTable.addItem(0x96, new EffectEntry(51));

        primaryTable.addItem(0x1, new EffectEntry(52));

        // Code 53's list overlaps code 23's list, so containsValue(0x19) is true for both key 0x29
        // and key 0x97.
        primaryTable.addItem(0x29, new EffectEntry(53, 0x17, 0x19));

        primaryTable.addItem(0x31, new EffectEntry(54));

        primaryTable.addItem(0x26, new EffectEntry(55));

        primaryTable.addItem(0x2d, new EffectEntry(56));

        // Last primaryTable entry and the highest primary code, 58; no primary entry uses code 57.
        primaryTable.addItem(0x30, new EffectEntry(58));


        // secondaryTable begins. Its only key shared with primaryTable is this 31, and it again
        // maps to code 0.
        secondaryTable.addItem(31, new EffectEntry(0));

        // Key 0xF gets code 2, the same code as primaryTable key 0x2f. Codes are unique within
        // each of these two tables, but not across them.
        secondaryTable.addItem(0xF, new EffectEntry(2));

        // Codes 7, 3 and 1 share the list 0x1b, 0x13, 0x8, 0x9, while code 4 (key 0x11) keeps only
        // the first two numbers. So containsValue(0x8) is true for keys 0x13, 0x10 and 0xE but
        // false for 0x11.
        secondaryTable.addItem(0x13, new EffectEntry(7, 0x1b, 0x13, 0x8, 0x9));

        secondaryTable.addItem(0x10, new EffectEntry(3, 0x1b, 0x13, 0x8, 0x9));

        secondaryTable.addItem(0xE, new EffectEntry(1, 0x1b, 0x13, 0x8, 0x9));

        secondaryTable.addItem(0x11, new EffectEntry(4, 0x1b, 0x13));

        // The only secondary list with none of the numbers of the shared list. Besides being
        // secondary keys, 0xE, 0xF and 0x12 are indexTable keys, mapping there to 1, 2 and 4.
        secondaryTable.addItem(0x12, new EffectEntry(5, 0xE, 0xF, 0x12));

        // From here to the end of the secondary block, entries carry only a code. Codes follow
        // keys only loosely: 0x33 gives 6, 0x6 gives 10 and 0x3 gives 14.
        secondaryTable.addItem(0x33, new EffectEntry(6));

        secondaryTable.addItem(0x83, new EffectEntry(8));

        secondaryTable.addItem(0x8e, new EffectEntry(9));

        secondaryTable.addItem(0x6, new EffectEntry(10));

        secondaryTable.addItem(0x3, new EffectEntry(14));

        secondaryTable.addItem(0x7, new EffectEntry(15));

        secondaryTable.addItem(0xb, new EffectEntry(16));

        secondaryTable.addItem(0xC, new EffectEntry(18));

        secondaryTable.addItem(0x16, new EffectEntry(19));

        secondaryTable.addItem(0x18, new EffectEntry(20));

        secondaryTable.addItem(0x19, new EffectEntry(21));

        secondaryTable.addItem(0x1a, new EffectEntry(22));

        secondaryTable.addItem(0x1c, new EffectEntry(23));

        secondaryTable.addItem(0x20, new EffectEntry(24));

        secondaryTable.addItem(0x21, new EffectEntry(25));

        secondaryTable.addItem(0x2a, new EffectEntry(26));

        secondaryTable.addItem(0x2c, new EffectEntry(27));

        secondaryTable.addItem(0x34, new EffectEntry(28));

        secondaryTable.addItem(0x35, new EffectEntry(30));

        secondaryTable.addItem(0x89, new EffectEntry(31));

        secondaryTable.addItem(0x8c, new EffectEntry(32));

        secondaryTable.addItem(0x90, new EffectEntry(33));

        secondaryTable.addItem(0x91, new EffectEntry(34));

        secondaryTable.addItem(0x5, new EffectEntry(35));

        // Key 0x81 gets 36, the highest secondary code.
        secondaryTable.addItem(0x81, new EffectEntry(36));


        // Codes 0 and -1 hold empty strings, so getName returns an empty string rather than null
        // for them. A caller testing only for null would treat these entries as having a path.
        pathEffects.addItem(0x77, new EffectEntry(0, ""));

        // Code -1 is the only negative code in any of the six tables, so it cannot serve as an
        // array position.
        pathEffects.addItem(0x7f, new EffectEntry(-1, ""));

        // Codes 1 to 34 all use strings that start with M 0 0 and end with Z. From code 35 on,
        // every string still starts with M 0 0 but ends with E.
        pathEffects.addItem(0x46,
                new EffectEntry(1,
                        "M 0 0 C 0.069 0 0.125 0.0746 0.125 0.16651 C 0.125 0.25843 0.069 0.33302 0 0.33302 C -0.069 0.33302 -0.125 0.25843 -0.125 0.16651 C -0.125 0.0746 -0.069 0 0 0 Z"));

        // Most strings use upper-case L and C commands. Only codes 41, 54 and 62 use lower-case c
        // or l commands, so comparing their numbers with the other entries' numbers needs care.
        pathEffects.addItem(0x66, new EffectEntry(2, "M 0 0 L 0 -0.19582 L 0.25 0 L 0 0 Z"));

        pathEffects.addItem(0x50, new EffectEntry(3, "M 0 0 L 0.125 -0.1119 L 0.25 0 L 0.125 0.1119 L 0 0 Z"));

        pathEffects.addItem(0x58,
                new EffectEntry(4, "M 0 0 L 0.125 0 L 0.188 0.1452 L 0.125 0.28907 L 0 0.28907 L -0.063 0.1452 L 0 0 Z"));

        pathEffects.addItem(0x3b,
                new EffectEntry(5,
                        "M 0 0 L 0.029 0.12122 L 0.125 0.12122 L 0.048 0.19582 L 0.077 0.31704 L 0 0.24244 L -0.077 0.31704 L -0.048 0.19582 L -0.125 0.12122 L -0.029 0.12122 L 0 0 Z"));

        pathEffects.addItem(0x47,
                new EffectEntry(6,
                        "M 0 0 C -0.014 -0.00666 -0.029 -0.01199 -0.044 -0.01199 C -0.114 -0.01199 -0.169 0.06394 -0.169 0.15586 C -0.169 0.24644 -0.114 0.32104 -0.044 0.32104 C -0.029 0.32104 -0.014 0.31704 0 0.31038 C -0.047 0.2864 -0.08 0.22646 -0.08 0.15586 C -0.08 0.08392 -0.047 0.02398 0 0 Z"));

        // Widths of 0.25 and heights of 0.33302 recur across many of these strings, for example as
        // the far corner of this rectangle-like path.
        pathEffects.addItem(0x6d, new EffectEntry(7, "M 0 0 L 0.25 0 L 0.25 0.33302 L 0 0.33302 L 0 0 Z"));

        pathEffects.addItem(0x71, new EffectEntry(8, "M 0 0 L 0.167 0 L 0.21 0.22246 L -0.04 0.22246 L 0 0 Z"));

        pathEffects.addItem(0x56,
                new EffectEntry(9,
                        "M 0 0 C 0.012 -0.02398 0.033 -0.05861 0.058 -0.05861 C 0.095 -0.05861 0.125 -0.02265 0.125 0.02265 C 0.125 0.0373 0.122 0.05062 0.116 0.06261 C 0.117 0.06261 0 0.24244 0 0.24377 C 0 0.24244 -0.117 0.06261 -0.116 0.06261 C -0.122 0.05062 -0.125 0.0373 -0.125 0.02265 C -0.125 -0.02265 -0.095 -0.05861 -0.057 -0.05861 C -0.033 -0.05861 -0.012 -0.02398 0 0 Z"));

        pathEffects.addItem(0x5f,
                new EffectEntry(10,
                        "M 0 0 L 0.073 -0.09724 L 0.177 -0.09724 L 0.25 0 L 0.25 0.13854 L 0.177 0.23578 L 0.073 0.23578 L 0 0.13854 L 0 0 Z"));

        pathEffects.addItem(0x3c,
                new EffectEntry(11,
                        "M 0 0 L 0.036 0.08259 L 0.108 0.08259 L 0.072 0.16651 L 0.108 0.2491 L 0.036 0.2491 L 0 0.33302 L -0.036 0.2491 L -0.108 0.2491 L -0.072 0.16651 L -0.108 0.08259 L -0.036 0.08259 L 0 0 Z"));

        pathEffects.addItem(0x54,
                new EffectEntry(12,
                        "M 0 0 C 0.03 -0.05062 0.075 -0.08259 0.125 -0.08259 C 0.175 -0.08259 0.22 -0.05062 0.25 0 C 0.22 0.05062 0.175 0.08259 0.125 0.08259 C 0.075 0.08259 0.03 0.05062 0 0 Z"));

        pathEffects.addItem(0x52, new EffectEntry(13, "M 0 0 L 0.125 0.28773 L -0.125 0.28773 L 0 0 Z"));

        pathEffects.addItem(0x60, new EffectEntry(14, "M 0 0 L 0.178 0 L 0.25 0.16118 L 0.072 0.16118 L 0 0 Z"));

        pathEffects.addItem(0x62,
                new EffectEntry(15, "M 0 0 L 0.125 0.12122 L 0.077 0.31704 L -0.077 0.31704 L -0.125 0.12122 L 0 0 Z"));

        pathEffects.addItem(0x3a,
                new EffectEntry(16,
                        "M 0 0 L 0.091 -0.04529 L 0.125 -0.16651 L 0.158 -0.04529 L 0.249 0 L 0.158 0.04529 L 0.125 0.16651 L 0.091 0.04529 L 0 0 Z"));

        pathEffects.addItem(0x3d,
                new EffectEntry(17,
                        "M 0 0 L 0.052 0 L 0.089 -0.04929 L 0.125 0 L 0.177 0 L 0.177 0.06927 L 0.213 0.11856 L 0.177 0.16651 L 0.177 0.23578 L 0.125 0.23578 L 0.089 0.28374 L 0.052 0.23578 L 0 0.23578 L 0 0.16651 L -0.037 0.11856 L 0 0.06927 L 0 0 Z"));

        pathEffects.addItem(0x70,
                new EffectEntry(18,
                        "M 0 0 C 0.001 0.04529 0.011 0.08659 0.028 0.11323 C 0.028 0.11456 0.055 0.15053 0.055 0.1492 C 0.07 0.16918 0.079 0.19715 0.079 0.22646 C 0.079 0.28507 0.044 0.33169 0 0.33302 C -0.044 0.33169 -0.079 0.28507 -0.079 0.22646 C -0.079 0.19715 -0.07 0.16918 -0.055 0.1492 C -0.055 0.15053 -0.028 0.11456 -0.028 0.11323 C -0.011 0.08659 -0.001 0.04529 0 0 Z"));

        pathEffects.addItem(0x64,
                new EffectEntry(19,
                        "M 0 0 C 0.069 0 0.124 -0.0746 0.124 -0.16651 C 0.124 -0.0746 0.179 -0.00133 0.248 -0.00133 C 0.179 -0.00133 0.125 0.0746 0.125 0.16651 C 0.125 0.0746 0.069 0 0 0 Z"));

        pathEffects.addItem(0x48,
                new EffectEntry(20,
                        "M 0 0 C 0 -0.04263 0.026 -0.07726 0.058 -0.07726 L 0.192 -0.07726 C 0.224 -0.07726 0.25 -0.04263 0.25 0 L 0.25 0.17584 C 0.25 0.21846 0.224 0.25443 0.192 0.25443 L 0.058 0.25443 C 0.026 0.25443 0 0.21846 0 0.17584 Z"));

        pathEffects.addItem(0x49,
                new EffectEntry(21,
                        "M 0 0 C 0.006 0.00799 0.011 0.01465 0.015 0.02265 C 0.02 0.01465 0.024 0.00799 0.03 0 C 0.065 -0.04662 0.107 -0.0666 0.124 -0.04529 C 0.14 -0.02265 0.125 0.0333 0.09 0.07993 C 0.084 0.08659 0.079 0.09325 0.073 0.09991 C 0.079 0.10524 0.084 0.1119 0.09 0.11989 C 0.125 0.16651 0.14 0.22246 0.124 0.24377 C 0.107 0.26642 0.065 0.24644 0.03 0.19981 C 0.024 0.19182 0.02 0.18516 0.015 0.17717 C 0.011 0.18516 0.006 0.19182 0 0.19981 C -0.035 0.24644 -0.077 0.26642 -0.094 0.24377 C -0.11 0.22246 -0.095 0.16651 -0.06 0.11989 C -0.054 0.1119 -0.049 0.10524 -0.043 0.09991 C -0.049 0.09325 -0.054 0.08659 -0.06 0.07993 C -0.095 0.0333 -0.11 -0.02265 -0.094 -0.04529 C -0.077 -0.0666 -0.035 -0.04662 0 0 Z"));

        pathEffects.addItem(0x78,
                new EffectEntry(22,
                        "M 0 0 C 0.033 0 0.06 0.03597 0.06 0.07993 C 0.06 0.13188 0.03 0.15053 0.012 0.15852 L -0.012 0.16651 C -0.03 0.17451 -0.06 0.19449 -0.06 0.2531 C -0.06 0.2904 -0.033 0.33302 0 0.33302 C 0.033 0.33302 0.06 0.2904 0.06 0.2531 C 0.06 0.19449 0.03 0.17451 0.012 0.16651 L -0.012 0.15852 C -0.03 0.15053 -0.06 0.13188 -0.06 0.07993 C -0.06 0.03597 -0.033 0 0 0 Z"));

        pathEffects.addItem(0x4c,
                new EffectEntry(23,
                        "M 0 0 C 0.072 0.07726 0.1 0.20248 0.077 0.31704 C -0.015 0.31038 -0.093 0.23045 -0.125 0.12122 C -0.047 0.05328 0.051 0.05728 0.125 0.12122 C 0.092 0.23711 0.011 0.31038 -0.077 0.31704 C -0.101 0.19715 -0.068 0.0746 0 0 Z"));

        pathEffects.addItem(0x5d,
                new EffectEntry(24,
                        "M 0 0 C 0.023 0.00133 0.042 0.01199 0.052 0.02797 L 0.075 0.06527 C 0.08 0.07327 0.088 0.07726 0.098 0.07726 C 0.112 0.07726 0.124 0.0666 0.125 0.05062 C 0.124 0.0373 0.112 0.02531 0.098 0.02531 C 0.088 0.02531 0.08 0.03064 0.075 0.0373 L 0.052 0.0746 C 0.042 0.09058 0.023 0.10124 0 0.10257 C -0.023 0.10124 -0.042 0.09058 -0.052 0.0746 L -0.075 0.0373 C -0.08 0.03064 -0.088 0.02531 -0.098 0.02531 C -0.112 0.02531 -0.124 0.0373 -0.125 0.05062 C -0.124 0.0666 -0.112 0.07726 -0.098 0.07726 C -0.088 0.07726 -0.08 0.07327 -0.075 0.06527 L -0.052 0.02797 C -0.042 0.01199 -0.023 0.00133 0 0 Z"));

        pathEffects.addItem(0x45,
                new EffectEntry(25,
                        "M 0 0 C -0.022 -0.02265 -0.033 -0.06128 -0.027 -0.09991 C -0.024 -0.11323 -0.02 -0.12655 -0.014 -0.13721 C -0.01 -0.10657 0.004 -0.07859 0.025 -0.06128 C 0.025 -0.09858 0.041 -0.13454 0.068 -0.15053 C 0.077 -0.15719 0.087 -0.15985 0.097 -0.16118 C 0.082 -0.13854 0.074 -0.10657 0.077 -0.07327 C 0.099 -0.09724 0.13 -0.10257 0.157 -0.08525 C 0.166 -0.07993 0.175 -0.0706 0.181 -0.06128 C 0.158 -0.06394 0.134 -0.05195 0.117 -0.02797 C 0.144 -0.01998 0.167 0.00799 0.174 0.04662 C 0.176 0.05994 0.176 0.07327 0.174 0.08659 C 0.161 0.06128 0.139 0.04396 0.115 0.0413 C 0.127 0.0746 0.124 0.11589 0.106 0.14653 C 0.099 0.15719 0.091 0.16651 0.082 0.17184 C 0.089 0.14253 0.085 0.10923 0.072 0.08259 C 0.06 0.11589 0.034 0.13854 0.004 0.13854 C -0.007 0.13854 -0.017 0.13587 -0.026 0.13055 C -0.004 0.11989 0.013 0.09458 0.021 0.06394 C -0.007 0.07193 -0.036 0.05994 -0.055 0.02931 C -0.062 0.01732 -0.066 0.00533 -0.069 -0.00799 C -0.049 0.00932 -0.023 0.01199 0 0 Z"));

        pathEffects.addItem(0x59,
                new EffectEntry(26,
                        "M 0 0 C 0 0.04396 0.027 0.07993 0.06 0.07993 C 0.099 0.07993 0.113 0.03996 0.119 0.01599 L 0.125 -0.01599 C 0.131 -0.03996 0.146 -0.07993 0.19 -0.07993 C 0.218 -0.07993 0.25 -0.04396 0.25 0 C 0.25 0.04396 0.218 0.07993 0.19 0.07993 C 0.146 0.07993 0.131 0.03996 0.125 0.01599 L 0.119 -0.01599 C 0.113 -0.03996 0.099 -0.07993 0.06 -0.07993 C 0.027 -0.07993 0 -0.04396 0 0 Z"));

        pathEffects.addItem(0x61,
                new EffectEntry(27,
                        "M 0 0 C 0.038 0 0.069 0.0413 0.069 0.09191 C 0.069 0.12522 0.056 0.15452 0.037 0.17184 C 0.037 0.17184 0.036 0.17184 0.036 0.17184 C 0.029 0.1785 0.025 0.18916 0.025 0.20115 C 0.025 0.2118 0.029 0.22113 0.034 0.22779 C 0.042 0.23845 0.047 0.25443 0.047 0.27042 C 0.047 0.30505 0.026 0.33302 0 0.33302 C -0.026 0.33302 -0.047 0.30505 -0.047 0.27042 C -0.047 0.25443 -0.042 0.23845 -0.034 0.22779 C -0.029 0.22113 -0.026 0.2118 -0.026 0.20115 C -0.026 0.18916 -0.03 0.1785 -0.036 0.17184 C -0.036 0.17184 -0.037 0.17184 -0.037 0.17184 C -0.057 0.15452 -0.07 0.12522 -0.07 0.09191 C -0.07 0.0413 -0.039 0 0 0 C 0 0 0 0 0 0 Z"));

        pathEffects.addItem(0x53,
                new EffectEntry(28,
                        "M 0 0 C 0.017 0 0.031 0.01865 0.031 0.0413 C 0.031 0.06527 0.017 0.08392 0 0.08392 C -0.017 0.08392 -0.031 0.10257 -0.031 0.12522 C -0.031 0.14786 -0.017 0.16651 0 0.16651 C 0.017 0.16651 0.031 0.18516 0.031 0.20781 C 0.031 0.23045 0.017 0.2491 0 0.2491 C -0.017 0.2491 -0.031 0.26775 -0.031 0.29173 C -0.031 0.31438 -0.017 0.33302 0 0.33302 C 0.017 0.33302 0.031 0.31438 0.031 0.29173 C 0.031 0.26775 0.017 0.2491 0 0.2491 C -0.017 0.2491 -0.031 0.23045 -0.031 0.20781 C -0.031 0.18516 -0.017 0.16651 0 0.16651 C 0.017 0.16651 0.031 0.14786 0.031 0.12522 C 0.031 0.10257 0.017 0.08392 0 0.08392 C -0.017 0.08392 -0.031 0.06527 -0.031 0.0413 C -0.031 0.01865 -0.017 0 0 0 Z"));

        pathEffects.addItem(0x5e,
                new EffectEntry(29,
                        "M 0 0 C 0.007 -0.01332 0.014 -0.02797 0.021 -0.04662 C 0.04 -0.09991 0.045 -0.15186 0.031 -0.15985 C 0.017 -0.16918 -0.01 -0.13188 -0.029 -0.07859 C -0.039 -0.05062 -0.045 -0.02398 -0.047 -0.004 C -0.05 0.01199 -0.051 0.02797 -0.051 0.04662 C -0.051 0.10657 -0.038 0.15586 -0.023 0.15586 C -0.008 0.15586 0.005 0.10657 0.005 0.04662 C 0.005 0.01865 0.002 -0.00799 -0.003 -0.02664 C -0.005 -0.04263 -0.01 -0.05994 -0.016 -0.07726 C -0.036 -0.13188 -0.063 -0.16918 -0.077 -0.15985 C -0.091 -0.15053 -0.086 -0.09991 -0.066 -0.04529 C -0.058 -0.01998 -0.047 0.00133 -0.036 0.01599 C -0.028 0.02931 -0.019 0.0413 -0.007 0.05328 C 0.029 0.09191 0.065 0.10923 0.075 0.09325 C 0.084 0.07726 0.064 0.0333 0.028 -0.004 C 0.013 -0.01998 -0.003 -0.03197 -0.016 -0.03996 C -0.028 -0.04796 -0.043 -0.05462 -0.059 -0.05861 C -0.103 -0.07193 -0.141 -0.06794 -0.144 -0.04662 C -0.148 -0.02664 -0.115 0 -0.071 0.01332 C -0.051 0.01865 -0.032 0.02131 -0.017 0.01998 C -0.004 0.01998 0.01 0.01732 0.025 0.01332 C 0.069 0 0.102 -0.02797 0.098 -0.04796 C 0.095 -0.06794 0.057 -0.07327 0.013 -0.05994 C -0.008 -0.05328 -0.027 -0.04396 -0.04 -0.0333 C -0.051 -0.02531 -0.062 -0.01599 -0.074 -0.004 C -0.109 0.03463 -0.13 0.07726 -0.12 0.09325 C -0.111 0.10923 -0.074 0.09191 -0.039 0.05462 C -0.022 0.03597 -0.008 0.01732 0 0 Z"));

        pathEffects.addItem(0x6f,
                new EffectEntry(30,
                        "M 0 0 C 0 0 0.017 -0.08659 0.017 -0.08659 C 0.034 -0.15719 0.061 -0.18516 0.1 -0.18516 C 0.12 -0.18516 0.138 -0.17451 0.152 -0.15719 C 0.162 -0.1452 0.174 -0.13854 0.187 -0.13854 C 0.212 -0.13854 0.233 -0.16252 0.241 -0.19715 C 0.241 -0.19715 0.25 -0.23845 0.25 -0.23845 C 0.25 -0.23845 0.232 -0.15053 0.232 -0.15053 C 0.215 -0.08126 0.188 -0.05328 0.15 -0.05328 C 0.13 -0.05328 0.111 -0.06394 0.096 -0.08259 C 0.087 -0.09325 0.075 -0.09991 0.063 -0.09991 C 0.038 -0.09991 0.017 -0.07593 0.009 -0.0413 C 0.009 -0.0413 0 0 0 0 Z"));

        pathEffects.addItem(0x42,
                new EffectEntry(31,
                        "M 0 0 C 0.002 -0.004 0.012 -0.04529 0.037 -0.04263 C 0.075 -0.03863 0.09 -0.00932 0.125 -0.03863 C 0.147 -0.05595 0.173 -0.09991 0.192 -0.09858 C 0.235 -0.09724 0.244 -0.05195 0.244 -0.01066 C 0.245 0.04796 0.189 0.09724 0.121 0.10257 C 0.052 0.10657 -0.005 0.04396 0 0 Z"));

        pathEffects.addItem(0x63,
                new EffectEntry(32,
                        "M 0 0 C -0.118 -0.15719 0.132 -0.15719 0.011 0 C 0.132 -0.15719 0.132 0.17584 0.011 0.01465 C 0.132 0.17584 -0.118 0.17584 0 0.01465 C -0.118 0.17584 -0.118 -0.15719 0 0 Z"));

        pathEffects.addItem(0x5b,
                new EffectEntry(33,
                        "M 0 0 C 0.015 0.03197 0.037 0.06527 0.055 0.07859 C 0.082 0.09991 0.108 0.1079 0.113 0.09724 C 0.117 0.08659 0.099 0.05994 0.072 0.03863 C 0.054 0.02531 0.021 0.01599 -0.008 0.01465 C -0.036 0.01599 -0.07 0.02531 -0.088 0.03863 C -0.115 0.05994 -0.133 0.08659 -0.128 0.09724 C -0.123 0.1079 -0.097 0.09991 -0.071 0.07859 C -0.053 0.06527 -0.03 0.03197 -0.016 0 C -0.001 -0.0333 0.009 -0.07726 0.009 -0.10524 C 0.009 -0.14786 0.002 -0.18117 -0.008 -0.18117 C -0.017 -0.18117 -0.025 -0.14786 -0.025 -0.10524 C -0.025 -0.07726 -0.014 -0.0333 0 0 Z"));

        pathEffects.addItem(0x5a,
                new EffectEntry(34,
                        "M 0 0 C 0.004 -0.00533 0.01 -0.008 0.015 -0.008 C 0.022 -0.008 0.029 -0.004 0.033 0.00267 C 0.05 0.02933 0.063 0.088 0.063 0.15733 C 0.063 0.15733 0.063 0.15867 0.063 0.15867 C 0.063 0.15867 0.063 0.16 0.063 0.16 C 0.063 0.22933 0.05 0.28933 0.033 0.316 C 0.029 0.32133 0.022 0.32533 0.015 0.32533 C 0.01 0.32533 0.004 0.32267 0 0.31733 C -0.004 0.312 -0.006 0.30533 -0.006 0.29733 C -0.006 0.288 -0.003 0.28 0.002 0.27467 C 0.022 0.25067 0.066 0.23333 0.118 0.23333 C 0.118 0.23333 0.119 0.23333 0.119 0.23333 C 0.119 0.23333 0.12 0.23333 0.12 0.23333 C 0.172 0.23333 0.217 0.25067 0.237 0.27467 C 0.241 0.28 0.244 0.288 0.244 0.29733 C 0.244 0.30533 0.242 0.312 0.238 0.31733 C 0.234 0.32267 0.229 0.32533 0.223 0.32533 C 0.216 0.32533 0.21 0.32133 0.206 0.316 C 0.188 0.28933 0.175 0.22933 0.175 0.16 C 0.175 0.16 0.175 0.15867 0.175 0.15867 C 0.175 0.15867 0.175 0.15733 0.175 0.15733 C 0.175 0.088 0.188 0.02933 0.206 0.00133 C 0.21 -0.004 0.216 -0.008 0.223 -0.008 C 0.229 -0.008 0.234 -0.00533 0.238 0 C 0.242 0.00533 0.244 0.01333 0.244 0.02 C 0.244 0.02933 0.241 0.03733 0.237 0.044 C 0.217 0.06667 0.172 0.084 0.12 0.084 C 0.12 0.084 0.12 0.084 0.119 0.084 C 0.119 0.084 0.118 0.084 0.118 0.084 C 0.066 0.084 0.022 0.06667 0.002 0.044 C -0.003 0.03733 -0.006 0.02933 -0.006 0.02 C -0.006 0.01333 -0.004 0.00533 0 0 Z"));

        // Code 35 is the first E-terminated string. Its single segment ends at -0.25 0, the
        // sign-flipped counterpart of code 63 (key 0x65), which ends at 0.25 0.
        pathEffects.addItem(0x5c, new EffectEntry(35, "M 0 0 L -0.25 0 E"));

        // Code 36 and code 57 (key 0x75) differ only in the sign of every y value. Codes 50 and 43
        // form the same kind of pair.
        pathEffects.addItem(0x73,
                new EffectEntry(36, "M 0 0 L 0 0.16651 C 0 0.24111 0.069 0.33302 0.125 0.33302 L 0.25 0.33302 E"));

        // Code 37 and code 44 (key 0x41) are the same string with all y values negated, as are
        // codes 39 and 59.
        pathEffects.addItem(0x3e,
                new EffectEntry(37,
                        "M 0 0 L 0.067 0.05328 C 0.081 0.06527 0.102 0.07193 0.124 0.07193 C 0.149 0.07193 0.169 0.06527 0.183 0.05328 L 0.25 0 E"));

        pathEffects.addItem(0x7a,
                new EffectEntry(38,
                        "M 0 0 L 0.016 0.13188 L 0.031 0 L 0.047 0.13188 L 0.063 0 L 0.078 0.13188 L 0.094 0 L 0.109 0.13188 L 0.125 0 L 0.141 0.13188 L 0.156 0 L 0.172 0.13188 L 0.187 0 L 0.203 0.13188 L 0.219 0 L 0.234 0.13188 L 0.25 0 E"));

        pathEffects.addItem(0x68,
                new EffectEntry(39,
                        "M 0 0 C 0 0.04662 0.028 0.08259 0.062 0.08259 C 0.097 0.08259 0.125 0.04662 0.125 0 C 0.125 -0.04662 0.153 -0.08259 0.188 -0.08259 C 0.222 -0.08259 0.25 -0.04662 0.25 0 E"));

        pathEffects.addItem(0x69,
                new EffectEntry(40,
                        "M 0 0 C 0.003 -0.02531 0.007 -0.04929 0.015 -0.04929 C 0.024 -0.04929 0.027 -0.02531 0.03 0 C 0.034 0.02797 0.037 0.05595 0.047 0.05595 C 0.056 0.05595 0.059 0.02797 0.063 0 C 0.065 -0.02531 0.069 -0.04929 0.078 -0.04929 C 0.086 -0.04929 0.09 -0.02531 0.093 0 C 0.096 0.02797 0.1 0.05595 0.109 0.05595 C 0.118 0.05595 0.125 0 0.125 0 C 0.128 -0.02531 0.131 -0.04929 0.14 -0.04929 C 0.149 -0.04929 0.152 -0.02531 0.155 0 C 0.159 0.02797 0.162 0.05595 0.172 0.05595 C 0.181 0.05595 0.184 0.02797 0.187 0 C 0.191 -0.02531 0.194 -0.04929 0.203 -0.04929 C 0.211 -0.04929 0.215 -0.02531 0.218 0 C 0.221 0.02797 0.225 0.05595 0.234 0.05595 C 0.243 0.05595 0.246 0.02797 0.25 0 E"));

        pathEffects.addItem(0x43,
                new EffectEntry(41,
                        "M 0 0 c -0.004 -0.01066 -0.018 -0.02131 -0.023 -0.02131 c -0.031 0 -0.063 0.16651 -0.063 0.33302 c 0 -0.08392 -0.016 -0.16651 -0.031 -0.16651 c -0.016 0 -0.031 0.08392 -0.031 0.16651 c 0 -0.0413 -0.008 -0.08392 -0.016 -0.08392 c -0.008 0 -0.016 0.0413 -0.016 0.08392 c 0 -0.02131 -0.004 -0.0413 -0.008 -0.0413 c -0.004 0 -0.008 0.02131 -0.008 0.0413 c 0 -0.01066 -0.002 -0.02131 -0.004 -0.02131 c -0.001 0 -0.004 0.01066 -0.004 0.02131 c 0 -0.00533 -0.001 -0.01066 -0.002 -0.01066 c 0 -0.00133 -0.002 0.00533 -0.002 0.01066 c 0 -0.00266 0 -0.00533 -0.001 -0.00533 c 0 0.00133 -0.001 0.00266 -0.001 0.00533 c 0 -0.00133 0 -0.00266 0 -0.004 c -0.001 0 -0.001 0.00133 -0.001 0.00266 c -0.001 0 -0.001 -0.00133 -0.001 -0.00266 c -0.001 0 -0.001 0.00133 -0.001 0.00266 E"));

        // Code 42 runs straight down by 0.33302, and code 64 (key 0x76) runs the same distance
        // with the opposite sign.
        pathEffects.addItem(0x51, new EffectEntry(42, "M 0 0 L 0 0.33302 E"));

        pathEffects.addItem(0x74,
                new EffectEntry(43, "M 0 0 L 0.125 0 C 0.181 0 0.25 -0.09191 0.25 -0.16651 L 0.25 -0.33302 E"));

        pathEffects.addItem(0x41,
                new EffectEntry(44,
                        "M 0 0 L 0.067 -0.05328 C 0.081 -0.06527 0.102 -0.07193 0.124 -0.07193 C 0.149 -0.07193 0.169 -0.06527 0.183 -0.05328 L 0.25 0 E"));

        pathEffects.addItem(0x57,
                new EffectEntry(45,
                        "M 0 0 L 0.017 0 C 0.025 0 0.034 -0.01865 0.042 -0.02131 C 0.048 -0.02131 0.059 -0.004 0.064 -0.004 C 0.071 -0.004 0.078 -0.00932 0.091 -0.00932 L 0.1 -0.2158 L 0.11 0.0333 L 0.122 0 L 0.132 -0.00932 L 0.156 -0.00133 C 0.167 -0.00533 0.176 -0.02265 0.187 -0.02931 C 0.191 -0.03064 0.2 -0.03197 0.206 -0.02931 C 0.212 -0.02664 0.217 -0.00799 0.219 -0.00666 C 0.222 -0.00133 0.229 -0.00666 0.233 -0.004 L 0.239 0 L 0.25 0 E"));

        pathEffects.addItem(0x6b,
                new EffectEntry(46,
                        "M 0 0 C -0.004 -0.08925 0.046 -0.16651 0.113 -0.17184 C 0.177 -0.1785 0.237 -0.11856 0.241 -0.03197 C 0.246 0.04796 0.204 0.12255 0.144 0.12788 C 0.089 0.13188 0.037 0.08259 0.033 0.00799 C 0.029 -0.05994 0.064 -0.12389 0.115 -0.12921 C 0.162 -0.13321 0.206 -0.09191 0.209 -0.02931 C 0.212 0.02664 0.184 0.08126 0.142 0.08392 C 0.104 0.08792 0.068 0.05595 0.065 0.00533 C 0.063 -0.03996 0.084 -0.08392 0.117 -0.08659 C 0.146 -0.08925 0.175 -0.06527 0.177 -0.02664 C 0.179 0.00666 0.164 0.03863 0.14 0.0413 C 0.12 0.04396 0.099 0.02931 0.098 0.00266 C 0.096 -0.01865 0.104 -0.0413 0.119 -0.04396 C 0.131 -0.04396 0.143 -0.03863 0.145 -0.02398 C 0.146 -0.01465 0.144 -0.00533 0.138 -0.00133 C 0.135 0 0.133 0 0.13 -0.00133 E"));

        pathEffects.addItem(0x79,
                new EffectEntry(47,
                        "M 0 0 C 0.002 0.08392 0.009 0.14387 0.016 0.14387 C 0.023 0.14387 0.029 0.08392 0.031 0 C 0.034 0.08392 0.04 0.14387 0.047 0.14387 C 0.054 0.14387 0.06 0.08392 0.062 0 C 0.065 0.08392 0.071 0.14387 0.078 0.14387 C 0.085 0.14387 0.092 0.08392 0.094 0 C 0.096 0.08392 0.102 0.14387 0.11 0.14387 C 0.116 0.14387 0.123 0.08392 0.125 0 C 0.127 0.08392 0.134 0.14387 0.141 0.14387 C 0.148 0.14387 0.154 0.08392 0.156 0 C 0.159 0.08392 0.165 0.14387 0.172 0.14387 C 0.179 0.14387 0.185 0.08392 0.188 0 C 0.19 0.08392 0.196 0.14387 0.203 0.14387 C 0.21 0.14387 0.217 0.08392 0.219 0 C 0.221 0.08392 0.227 0.14387 0.235 0.14387 C 0.242 0.14387 0.248 0.08392 0.25 0 E"));

        pathEffects.addItem(0x4a,
                new EffectEntry(48,
                        "M 0 0 C 0.008 0.01066 0.017 0.02131 0.021 0.03463 C 0.025 0.04929 0.027 0.0666 0.029 0.08392 C 0.031 0.10124 0.029 0.11589 0.027 0.13188 C 0.025 0.14653 0.022 0.16252 0.015 0.17584 C 0.009 0.18916 -0.001 0.19981 -0.012 0.20781 C -0.022 0.2158 -0.034 0.22113 -0.046 0.22379 C -0.058 0.22646 -0.07 0.22646 -0.081 0.22379 C -0.093 0.22113 -0.104 0.21447 -0.113 0.20381 C -0.122 0.19449 -0.13 0.1825 -0.134 0.16784 C -0.139 0.15452 -0.141 0.13587 -0.141 0.12122 C -0.142 0.10657 -0.141 0.08925 -0.136 0.0746 C -0.131 0.06128 -0.122 0.05062 -0.11 0.04529 C -0.098 0.0413 -0.086 0.04662 -0.078 0.05595 C -0.071 0.06527 -0.066 0.07993 -0.065 0.09724 C -0.065 0.11456 -0.066 0.13055 -0.071 0.14387 C -0.076 0.15719 -0.075 0.15985 -0.095 0.17717 C -0.113 0.19582 -0.131 0.19049 -0.142 0.19182 C -0.153 0.19182 -0.162 0.18649 -0.173 0.18117 C -0.185 0.17451 -0.195 0.16252 -0.202 0.15186 C -0.209 0.1412 -0.212 0.12788 -0.216 0.10657 C -0.219 0.08525 -0.219 0.0746 -0.219 0.05861 C -0.219 0.04263 -0.219 0.02664 -0.219 0.01066 E"));

        // Code 49 and code 56 (key 0x4f) are single diagonal segments that differ only in the sign
        // of their end y.
        pathEffects.addItem(0x4e, new EffectEntry(49, "M 0 0 L 0.25 0.33302 E"));

        pathEffects.addItem(0x72,
                new EffectEntry(50, "M 0 0 L 0.125 0 C 0.181 0 0.25 0.09191 0.25 0.16651 L 0.25 0.33302 E"));

        pathEffects.addItem(0x3f,
                new EffectEntry(51,
                        "M 0 0 L -0.04 0.08925 C -0.049 0.1079 -0.054 0.13587 -0.054 0.16518 C -0.054 0.19848 -0.049 0.22512 -0.04 0.24377 L 0 0.33302 E"));

        // The only path split across two literals joined by StringHelper.concat. The first literal
        // ends with a space right after 0.104, and the second begins with 0.094, so editing either
        // side of the split can merge or break numbers.
        pathEffects.addItem(0x55,
                new EffectEntry(52,
                        StringHelper.concat("M 0 0 C -0.001 0.0333 0.06 0.06261 0.137 0.06394 C 0.198 0.0666 0.248 0.05062 0.249 0.03064 C 0.249 0.01066 0.2 -0.00799 0.138 -0.00932 C 0.107 -0.00932 0.079 -0.00666 0.059 0 C 0.03 0.00932 0.013 0.02398 0.013 0.0413 C 0.013 0.05062 0.018 0.05994 0.027 0.06794 C 0.048 0.08525 0.089 0.09724 0.136 0.09858 C 0.191 0.10124 0.236 0.08659 0.236 0.06927 C 0.237 0.05062 0.192 0.03463 0.137 0.03197 C 0.109 0.03197 0.084 0.03463 0.065 0.03996 C 0.04 0.04929 0.024 0.06394 0.024 0.07859 C 0.024 0.08659 0.029 0.09458 0.037 0.10257 C 0.056 0.11722 0.092 0.12921 0.135 0.13055 C 0.185 0.13188 0.225 0.11856 0.225 0.10257 C 0.226 0.08659 0.186 0.07193 0.136 0.0706 C 0.111 0.06927 0.088 0.07193 0.071 0.07726 C 0.048 0.08525 0.035 0.09724 0.035 0.1119 C 0.035 0.11856 0.039 0.12655 0.046 0.13321 C 0.063 0.14653 0.096 0.15719 0.134 0.15852 C 0.179 0.15852 0.215 0.14786 0.215 0.13321 C 0.215 0.11856 0.18 0.10524 0.135 0.1039 C 0.113 0.1039 0.092 0.10657 0.077 0.11056 C 0.056 0.11722 0.044 0.12921 0.043 0.1412 C 0.043 0.14786 0.048 0.15452 0.054 0.15985 C 0.069 0.17317 0.099 0.1825 0.133 0.1825 C 0.173 0.18383 0.206 0.17451 0.206 0.16118 C 0.207 0.14786 0.174 0.13587 0.134 0.13454 C 0.114 0.13454 0.095 0.13587 0.082 0.1412 C 0.063 0.14653 0.052 0.15719 0.052 0.16784 C 0.052 0.17451 0.055 0.17983 0.061 0.18516 C 0.075 0.19715 0.101 0.20514 0.132 0.20648 C 0.169 0.20648 0.198 0.19848 0.198 0.18649 C 0.199 0.17451 0.17 0.16385 0.133 0.16252 C 0.115 0.16252 0.099 0.16385 0.087 0.16784 C 0.07 0.17317 0.06 0.1825 0.06 0.19315 C 0.06 0.19848 0.063 0.20248 0.068 0.20781 C 0.08 0.21846 0.104 0.22512 0.132 0.22646 C 0.165 0.22779 0.191 0.2198 0.191 0.20781 C 0.191 0.19848 0.166 0.18783 0.133 0.18783 C 0.116 0.18649 0.101 0.18916 0.09 0.19182 C 0.075 0.19715 0.066 0.20514 0.066 0.21447 C 0.066 0.2198 0.069 0.22379 0.074 0.22779 C 0.085 0.23711 0.107 0.24377 0.131 0.24511 C 0.161 0.24644 0.185 0.23845 0.185 0.22912 C 0.185 0.21846 0.161 0.21047 0.132 0.20914 C 0.118 0.20914 0.104 0.21047 ",
                        "0.094 0.21447 C 0.08 0.21846 0.072 0.22512 0.072 0.23445 C 0.072 0.23845 0.075 0.24244 0.079 0.24644 C 0.089 0.25443 0.108 0.26109 0.131 0.26109 C 0.157 0.26242 0.179 0.25576 0.179 0.24644 C 0.179 0.23845 0.158 0.23045 0.131 0.23045 C 0.119 0.22912 0.106 0.23045 0.097 0.23312 C 0.085 0.23845 0.078 0.24511 0.078 0.25177 C 0.078 0.25576 0.08 0.25976 0.084 0.26242 C 0.093 0.27042 0.11 0.27574 0.131 0.27708 C 0.155 0.27708 0.174 0.27042 0.174 0.26376 C 0.174 0.25576 0.155 0.24777 0.131 0.24777 C 0.119 0.24777 0.108 0.2491 0.101 0.25177 C 0.089 0.25443 0.083 0.26109 0.083 0.26775 C 0.083 0.27042 0.085 0.27441 0.088 0.27708 C 0.096 0.28507 0.112 0.28907 0.13 0.2904 C 0.152 0.2904 0.169 0.28507 0.169 0.27841 C 0.169 0.27042 0.152 0.26509 0.131 0.26376 C 0.12 0.26376 0.11 0.26509 0.103 0.26775 C 0.093 0.27042 0.087 0.27574 0.087 0.28241 C 0.087 0.28507 0.089 0.28773 0.092 0.2904 E")));

        pathEffects.addItem(0x6c,
                new EffectEntry(53,
                        "M 0 0 C -0.066 0.00799 -0.115 0.02797 -0.115 0.04396 C -0.115 0.05861 -0.067 0.06927 -0.003 0.06927 C 0.061 0.06927 0.115 0.05861 0.115 0.04396 C 0.115 0.02797 0.059 0.02398 -0.005 0.03463 C -0.068 0.04662 -0.115 0.0666 -0.115 0.08126 C -0.115 0.09591 -0.066 0.1079 -0.003 0.1079 C 0.061 0.1079 0.115 0.09591 0.115 0.08126 C 0.115 0.0666 0.059 0.06261 -0.004 0.07327 C -0.068 0.08392 -0.115 0.1039 -0.115 0.11856 C -0.115 0.13454 -0.066 0.14653 -0.002 0.14653 C 0.061 0.14653 0.115 0.13454 0.115 0.11856 C 0.115 0.10524 0.059 0.10124 -0.004 0.11056 C -0.067 0.12122 -0.115 0.14253 -0.115 0.15719 C -0.115 0.17184 -0.065 0.18383 -0.002 0.18383 C 0.063 0.18383 0.115 0.17184 0.115 0.15719 C 0.115 0.14253 0.06 0.13854 -0.003 0.1492 C -0.066 0.15985 -0.115 0.17983 -0.115 0.19449 C -0.115 0.21047 -0.065 0.22113 -0.001 0.22113 C 0.063 0.22113 0.115 0.20914 0.115 0.19449 C 0.115 0.17983 0.06 0.17584 -0.003 0.18649 C -0.066 0.19715 -0.115 0.21846 -0.115 0.23179 C -0.115 0.24644 -0.064 0.25843 -0.001 0.25843 C 0.063 0.25843 0.115 0.24644 0.115 0.23179 C 0.115 0.21846 0.061 0.21447 -0.003 0.22379 C -0.066 0.23445 -0.115 0.25576 -0.115 0.27042 C -0.115 0.28374 -0.064 0.29706 0 0.29706 C 0.064 0.29706 0.115 0.28507 0.115 0.27042 C 0.115 0.25576 0.061 0.25177 -0.002 0.26242 C -0.065 0.27308 -0.116 0.29306 -0.115 0.30772 C -0.114 0.32237 -0.064 0.33302 0 0.33302 C 0.064 0.33302 0.115 0.32104 0.115 0.30638 C 0.115 0.29306 0.063 0.28907 0 0.30105 E"));

        pathEffects.addItem(0x44,
                new EffectEntry(54,
                        "M 0 0 c 0.004 -0.01066 0.018 -0.02131 0.023 -0.02131 c 0.031 0 0.063 0.16651 0.063 0.33302 c 0 -0.08392 0.016 -0.16651 0.031 -0.16651 c 0.016 0 0.031 0.08392 0.031 0.16651 c 0 -0.0413 0.008 -0.08392 0.016 -0.08392 c 0.008 0 0.016 0.0413 0.016 0.08392 c 0 -0.02131 0.004 -0.0413 0.008 -0.0413 c 0.004 0 0.008 0.02131 0.008 0.0413 c 0 -0.01066 0.002 -0.02131 0.004 -0.02131 c 0.001 0 0.004 0.01066 0.004 0.02131 c 0 -0.00533 0.001 -0.01066 0.002 -0.01066 c 0 0.00133 0.002 0.00533 0.002 0.01066 c 0 -0.00266 0 -0.00533 0.001 -0.00533 c 0 0.00133 0.001 0.00266 0.001 0.00533 c 0 -0.00133 0 -0.00266 0 -0.004 c 0.001 0 0.001 0.00133 0.001 0.00266 c 0.001 0 0.001 -0.00133 0.001 -0.00266 c 0.001 0 0.001 0.00133 0.001 0.00266 E"));

        pathEffects.addItem(0x6a,
                new EffectEntry(55,
                        "M 0 0 C 0.004 -0.08925 -0.046 -0.16651 -0.113 -0.17184 C -0.177 -0.1785 -0.237 -0.11856 -0.241 -0.03197 C -0.246 0.04796 -0.204 0.12255 -0.144 0.12788 C -0.089 0.13188 -0.037 0.08259 -0.033 0.00799 C -0.029 -0.05994 -0.064 -0.12389 -0.115 -0.12921 C -0.162 -0.13321 -0.206 -0.09191 -0.209 -0.02931 C -0.212 0.02664 -0.184 0.08126 -0.142 0.08392 C -0.104 0.08792 -0.068 0.05595 -0.065 0.00533 C -0.063 -0.03996 -0.084 -0.08392 -0.117 -0.08659 C -0.146 -0.08925 -0.175 -0.06527 -0.177 -0.02664 C -0.179 0.00666 -0.164 0.03863 -0.14 0.0413 C -0.12 0.04396 -0.099 0.02931 -0.098 0.00266 C -0.096 -0.01865 -0.104 -0.0413 -0.119 -0.04396 C -0.131 -0.04396 -0.143 -0.03863 -0.145 -0.02398 C -0.146 -0.01465 -0.144 -0.00533 -0.138 -0.00133 C -0.135 0 -0.133 0 -0.13 -0.00133 E"));

        pathEffects.addItem(0x4f, new EffectEntry(56, "M 0 0 L 0.25 -0.33302 E"));

        pathEffects.addItem(0x75,
                new EffectEntry(57, "M 0 0 L 0 -0.16651 C 0 -0.24111 0.069 -0.33302 0.125 -0.33302 L 0.25 -0.33302 E"));

        // Code 58 matches code 51 (key 0x3f) with every x value negated.
        pathEffects.addItem(0x40,
                new EffectEntry(58,
                        "M 0 0 L 0.04 0.08925 C 0.049 0.1079 0.054 0.13587 0.054 0.16518 C 0.054 0.19848 0.049 0.22512 0.04 0.24377 L 0 0.33302 E"));

        pathEffects.addItem(0x67,
                new EffectEntry(59,
                        "M 0 0 C 0 -0.04662 0.028 -0.08259 0.062 -0.08259 C 0.097 -0.08259 0.125 -0.04662 0.125 0 C 0.125 0.04662 0.153 0.08259 0.188 0.08259 C 0.222 0.08259 0.25 0.04662 0.25 0 E"));

        pathEffects.addItem(0x4d,
                new EffectEntry(60,
                        "M 0 0 C 0.002 0.0706 0.007 0.16918 0.025 0.16784 C 0.051 0.16784 0.053 -0.16252 0.084 -0.16385 C 0.112 -0.16385 0.097 0.12522 0.124 0.12389 C 0.152 0.12389 0.137 -0.08525 0.167 -0.08525 C 0.194 -0.08525 0.179 0.05595 0.203 0.05595 C 0.226 0.05595 0.214 -0.05195 0.235 -0.05195 C 0.247 -0.05195 0.248 -0.02265 0.249 0 E"));

        pathEffects.addItem(0x4b,
                new EffectEntry(61,
                        "M 0 0 C -0.008 0.01066 -0.017 0.02131 -0.021 0.03463 C -0.025 0.04929 -0.027 0.0666 -0.029 0.08392 C -0.031 0.10124 -0.029 0.11589 -0.027 0.13188 C -0.025 0.14653 -0.022 0.16252 -0.015 0.17584 C -0.009 0.18916 0.001 0.19981 0.012 0.20781 C 0.022 0.2158 0.034 0.22113 0.046 0.22379 C 0.058 0.22646 0.07 0.22646 0.081 0.22379 C 0.093 0.22113 0.104 0.21447 0.113 0.20381 C 0.122 0.19449 0.13 0.1825 0.134 0.16784 C 0.139 0.15452 0.141 0.13587 0.141 0.12122 C 0.142 0.10657 0.141 0.08925 0.136 0.0746 C 0.131 0.06128 0.122 0.05062 0.11 0.04529 C 0.098 0.0413 0.086 0.04662 0.078 0.05595 C 0.071 0.06527 0.066 0.07993 0.065 0.09724 C 0.065 0.11456 0.066 0.13055 0.071 0.14387 C 0.076 0.15719 0.075 0.15985 0.095 0.17717 C 0.113 0.19582 0.131 0.19049 0.142 0.19182 C 0.153 0.19182 0.162 0.18649 0.173 0.18117 C 0.185 0.17451 0.195 0.16252 0.202 0.15186 C 0.209 0.1412 0.212 0.12788 0.216 0.10657 C 0.219 0.08525 0.219 0.0746 0.219 0.05861 C 0.219 0.04263 0.219 0.02664 0.219 0.01066 E"));

        // Built from lower-case l commands that alternate seven steps of 0.036 across and 0.04796
        // down. Summing them gives 7 × 0.036 = 0.252 across and 7 × 0.04796 = 0.33572 down.
        pathEffects.addItem(0x6e,
                new EffectEntry(62,
                        "M 0 0 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 E"));

        pathEffects.addItem(0x65, new EffectEntry(63, "M 0 0 L 0.25 0 E"));

        pathEffects.addItem(0x76, new EffectEntry(64, "M 0 0 L 0 -0.33302 E"));
        // mediaCallIds is filled after pathEffects. Its codes do not follow key order: 0x38 gets 1
        // and 0x37, two lines down, gets 2.
        mediaCallIds.addItem(0x38, new EffectEntry(1));

        mediaCallIds.addItem(0x37, new EffectEntry(2));

        mediaCallIds.addItem(0x39, new EffectEntry(3));

        // The codes equal the key minus 0x98: 0x98 gives 0, 0x99 gives 1 and 0x9a gives 2.
        quaternaryTable.addItem(0x98, new EffectEntry(0));

        quaternaryTable.addItem(0x99, new EffectEntry(1));

        quaternaryTable.addItem(0x9a, new EffectEntry(2));

        // indexTable codes are mostly written in hex. The code is the only data here, so getValues
        // and getName return null for every entry in this table.
        indexTable.addItem(0x0, new EffectEntry(0));

        // Keys 0x1–0x4 map to 0xa, 0x4, 0xc, 0x6, and keys 0x9–0xc repeat that exact sequence, so
        // both 0x2 and 0xa yield 0x4.
        indexTable.addItem(0x1, new EffectEntry(0xa));

        indexTable.addItem(0x2, new EffectEntry(0x4));

        indexTable.addItem(0x3, new EffectEntry(0xc));

        indexTable.addItem(0x4, new EffectEntry(0x6));

        // Key 0x8 also yields 0x6, like keys 0x4 and 0xc, while keys 0x5–0x7 have no entry at all.
        indexTable.addItem(0x8, new EffectEntry(0x6));

        indexTable.addItem(0x9, new EffectEntry(0xa));

        indexTable.addItem(0xa, new EffectEntry(0x4));

        indexTable.addItem(0xb, new EffectEntry(0xc));

        indexTable.addItem(0xc, new EffectEntry(0x6));

        // Keys 0xe, 0xf and 0x12 are exactly the numbers listed by secondaryTable key 0x12 (code
        // 5); keys 0x10 and 0x11 have no entry.
        indexTable.addItem(0xe, new EffectEntry(1));

        indexTable.addItem(0xf, new EffectEntry(2));

        indexTable.addItem(0x12, new EffectEntry(4));

        indexTable.addItem(0x13, new EffectEntry(2));

        indexTable.addItem(0x14, new EffectEntry(0xa));

        indexTable.addItem(0x15, new EffectEntry(0x1a));

        indexTable.addItem(0x16, new EffectEntry(0x2a));

        indexTable.addItem(0x17, new EffectEntry(0x10));

        indexTable.addItem(0x18, new EffectEntry(0x14));

        // Codes 0x210 and 0x110 here, along with 0x220 and 0x120 for keys 0x20 and 0x21, are the
        // largest codes in any of the six tables and do not fit in a byte.
        indexTable.addItem(0x19, new EffectEntry(0x210));

        indexTable.addItem(0x1a, new EffectEntry(0x110));

        // Keys 0x1b, 0x24 and 0x2d all yield 0x1, keys 0x22 and 0x2e yield 0x2, and keys 0x26,
        // 0x27, 0x29 and 0x2f yield 0x3, so a code maps back to several keys.
        indexTable.addItem(0x1b, new EffectEntry(0x1));

        indexTable.addItem(0x1c, new EffectEntry(0x8));

        // Keys 0x1d and 0x23 have no entry, and no list in primaryTable or secondaryTable names
        // either of them.
        indexTable.addItem(0x1e, new EffectEntry(0x20));

        indexTable.addItem(0x1f, new EffectEntry(0x24));

        indexTable.addItem(0x20, new EffectEntry(0x220));

        indexTable.addItem(0x21, new EffectEntry(0x120));

        indexTable.addItem(0x22, new EffectEntry(0x2));

        indexTable.addItem(0x24, new EffectEntry(0x1));

        indexTable.addItem(0x25, new EffectEntry(0x9));

        indexTable.addItem(0x26, new EffectEntry(0x3));

        indexTable.addItem(0x27, new EffectEntry(0x3));

        indexTable.addItem(0x28, new EffectEntry(0x9));

        indexTable.addItem(0x29, new EffectEntry(0x3));

        indexTable.addItem(0x2a, new EffectEntry(0x5));

        indexTable.addItem(0x2b, new EffectEntry(0x15));

        indexTable.addItem(0x2c, new EffectEntry(0x25));

        // Keys 0x2d–0x31 are exactly the five numbers listed by primaryTable key 0x93 (code 21).
        indexTable.addItem(0x2d, new EffectEntry(0x1));

        indexTable.addItem(0x2e, new EffectEntry(0x2));

        indexTable.addItem(0x2f, new EffectEntry(0x3));

        indexTable.addItem(0x30, new EffectEntry(0x4));

        // The final entry of the whole run. Once this line has executed, every later call to
        // initTables returns at the size guard.
        indexTable.addItem(0x31, new EffectEntry(0x8));

    }

}
