/*
 * Holds the static code-page tables used by the encoding detection code: a list of candidate code
 * pages, each tagged with its own flag bit, and two byte tables loaded lazily from resources.
 * CodePageDetector reads the entries by index and tests their bits against flag masks, so an
 * entry's position and its bit must stay in step. The byte tables are read through
 * EncodingResourceLoader on first request and then kept for the life of the class.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class CodePageTables {
    private static byte[] mainTableCache;

    /**
     * Returns the cached table, reading the whole resource only while the cache is still null.
     * Every caller gets the same array.
     */
    static byte[] getMainTable() {
        if (mainTableCache == null) {
            mainTableCache = EncodingResourceLoader.readResource(EncodingResourceLoader.mainResourcePath);
        }
        return mainTableCache;
    }

    static final long[] baseBits = new long[]{
    };
    /**
     * Entry i carries bit 1 << i (index 0 has 0x1, index 31 has 0x80000000), so a bit position
     * doubles as an index into this array and into CodePageDetector's scores. The last bit is
     * written as a long literal because as an int it would be negative and would sign-extend when
     * widened. Entries marked true occupy indexes 13 to 22 and 24 to 27.
     */
    static final CodePageEntry[] codePages = new CodePageEntry[]{new CodePageEntry(20127, 0x1, false), new CodePageEntry(28591, 0x2, false),
            new CodePageEntry(28592, 0x4, false), new CodePageEntry(20866, 0x8, false), new CodePageEntry(21866, 0x10, false),
            new CodePageEntry(28595, 0x20, false), new CodePageEntry(28597, 0x40, false), new CodePageEntry(28593, 0x80, false),
            new CodePageEntry(28594, 0x100, false), new CodePageEntry(28596, 0x200, false), new CodePageEntry(38598, 0x400, false),
            new CodePageEntry(28605, 0x800, false), new CodePageEntry(28599, 0x1000, false), new CodePageEntry(1252, 0x2000, true),
            new CodePageEntry(1250, 0x4000, true), new CodePageEntry(1251, 0x8000, true), new CodePageEntry(1253, 0x10000, true),
            new CodePageEntry(1254, 0x20000, true), new CodePageEntry(1257, 0x40000, true), new CodePageEntry(1258, 0x80000, true),
            new CodePageEntry(1256, 0x100000, true), new CodePageEntry(1255, 0x200000, true), new CodePageEntry(874, 0x400000, true),
            new CodePageEntry(50220, 0x800000, false), new CodePageEntry(932, 0x1000000, true), new CodePageEntry(949, 0x2000000, true),
            new CodePageEntry(950, 0x4000000, true), new CodePageEntry(936, 0x8000000, true), new CodePageEntry(51932, 0x10000000, false),
            new CodePageEntry(51949, 0x20000000, false), new CodePageEntry(50225, 0x40000000, false), new CodePageEntry(52936, 0x80000000L, false)};
    static final char[] emptyChars = new char[]{
    };
    static final long[] extraBits = new long[]{
    };
    private static byte[] altTableCache;

    /**
     * Uses the same lazy caching as getMainTable, but reads the alternate resource path.
     */
    static byte[] getAltTable() {
        if (altTableCache == null) {
            altTableCache = EncodingResourceLoader.readResource(EncodingResourceLoader.altResourcePath);
        }
        return altTableCache;
    }

    /**
     * Value type for one table entry: a code page number, its flag bit and a boolean flag.
     * Equality and hashing use all three fields.
     */
    static class CodePageEntry extends Struct {
        public CodePageEntry() {
        }

        public CodePageEntry(int codePage, long bit, boolean isAnsi) {
            this.codePage = codePage;
            this.bit = bit;
            this.isAnsi = isAnsi;
        }

        public int codePage;
        public long bit;
        public boolean isAnsi;

        public void copyTo(CodePageEntry dest) {
            dest.codePage = this.codePage;
            dest.bit = this.bit;
            dest.isAnsi = this.isAnsi;
        }

        /**
         * Creates a duplicate.
         */
        public CodePageEntry duplicate() {
            CodePageEntry result = new CodePageEntry();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameValues(CodePageEntry other) {
            return other.codePage == this.codePage && other.bit == this.bit && other.isAnsi == this.isAnsi;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.codePage);
            // Folds the 64-bit flag into an int by xoring its high and low halves, as
            // Long.hashCode does.
            result = prime * result + ((int) (this.bit ^ (this.bit >>> 32)));
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
            result = prime * result + (this.isAnsi ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageEntry)) {
                return false;
            }
            return this.sameValues((CodePageEntry) obj);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object dest) {
            this.copyTo((CodePageEntry) dest);
        }
    }
}
