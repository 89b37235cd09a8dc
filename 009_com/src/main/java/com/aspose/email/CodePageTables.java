/*
 * Static lookup data read by CodePageDetector: per-class masks, the table of candidate code pages,
 * and two byte tables loaded from embedded resources through EmbeddedResourceLoader on first use.
 * A character's class from charClasses indexes bitMasks and extraMasks, and bit i of those masks
 * stands for codePageTable[i]. codePageIndexes goes the other way, from a code page to its index
 * in codePageTable. Both byte tables are cached in static fields after the first load.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

/**
 * Lookup tables for code page detection.
 */
class CodePageTables {
    /**
     * Indexed by character class; each set bit selects the codePageTable entry at that bit
     * position.
     */
    static final long[] bitMasks = new long[] {

    };
    /**
     * Extra candidates per class, used only when chooseCodePage requests them; bit 0 is the flag
     * that checkC1Bytes tests.
     */
    static final long[] extraMasks = new long[] {

    };
    static final char[] emptyChars = new char[] {

    };
    /**
     * Entry i owns bit i: 20127 owns bit 0, 1252 bit 13 and 52936 bit 31. Mask bits and scratch
     * indexes therefore line up with table order, which is also takeCodePage's fallback order.
     * isMultiByte decides which entries chooseCodePage may pick by count.
     */
    static final CodePageEntry[] codePageTable = new CodePageEntry[] { new CodePageEntry(20127, 1L, false),
        new CodePageEntry(28591, 2L, false), new CodePageEntry(28592, 4L, false),
            new CodePageEntry(20866, 8L, false), new CodePageEntry(21866, 16L, false),
        new CodePageEntry(28595, 32L, false), new CodePageEntry(28597, 64L, false),
            new CodePageEntry(28593, 128L, false), new CodePageEntry(28594, 256L, false),
        new CodePageEntry(28596, 512L, false), new CodePageEntry(38598, 1024L, false),
            new CodePageEntry(28605, 2048L, false), new CodePageEntry(28599, 4096L, false),
        new CodePageEntry(1252, 8192L, true), new CodePageEntry(1250, 16384L, true),
            new CodePageEntry(1251, 32768L, true), new CodePageEntry(1253, 65536L, true),
        new CodePageEntry(1254, 131072L, true), new CodePageEntry(1257, 262144L, true),
            new CodePageEntry(1258, 524288L, true), new CodePageEntry(1256, 1048576L, true),
        new CodePageEntry(1255, 2097152L, true), new CodePageEntry(874, 4194304L, true),
            new CodePageEntry(50220, 8388608L, false), new CodePageEntry(932, 16777216L, true),
        new CodePageEntry(949, 33554432L, true), new CodePageEntry(950, 67108864L, true),
            new CodePageEntry(936, 134217728L, true), new CodePageEntry(51932, 268435456L, false),
        new CodePageEntry(51949, 536870912L, false), new CodePageEntry(50225, 1073741824L, false),
            new CodePageEntry(52936, 2147483648L, false) };
    /**
     * Filled by the first codePageIndexes call and reused after that.
     */
    private static byte[] cachedCodePageIndexes;

    // Maps a code page (modulo the table length) to an index into codePageTable
    static byte[] codePageIndexes() {
        if (cachedCodePageIndexes == null) {
            cachedCodePageIndexes = EmbeddedResourceLoader.readResourceBytes(EmbeddedResourceLoader.primaryResourcePath);
        }
        return ((byte[]) cachedCodePageIndexes);
    }

    /**
     * Filled by the first charClasses call and reused after that.
     */
    private static byte[] cachedCharClasses;

    // Maps a character to its class index into bitMasks
    static byte[] charClasses() {
        if (cachedCharClasses == null) {
            cachedCharClasses = EmbeddedResourceLoader
                    .readResourceBytes(EmbeddedResourceLoader.secondaryResourcePath);
        }
        return ((byte[]) cachedCharClasses);
    }

    /**
     * One candidate code page with its bit and multi-byte flag; copying, equals and hashCode all
     * work on these three fields by value.
     */
    static class CodePageEntry extends w {
        public int codePage;
        public long bitMask;
        public boolean isMultiByte;

        public CodePageEntry() {
        }

        public CodePageEntry(int codePage, long bitMask, boolean isMultiByte) {
            this.codePage = codePage;
            this.bitMask = bitMask;
            this.isMultiByte = isMultiByte;
        }

        /**
         * Overwrites all three fields of the given entry, which must be non-null.
         */
        public void copyTo(CodePageEntry result) {
            result.codePage = codePage;
            result.bitMask = bitMask;
            result.isMultiByte = isMultiByte;
        }

        public CodePageEntry copy() {
            CodePageEntry copy = new CodePageEntry();
            copyTo(copy);
            return ((CodePageEntry) copy);
        }

        @Override
        public java.lang.Object clone() {
            return (java.lang.Object) this.copy();
        }

        private boolean isEqualTo(CodePageEntry other) {
            if (other.codePage != codePage) {
                return false;
            }
            if (other.bitMask != bitMask) {
                return false;
            }
            if (other.isMultiByte != isMultiByte) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + codePage;
            // Folds the 64-bit mask into an int by XORing its high and low halves.
            result = 31 * result + ((int) (bitMask ^ (bitMask >>> 32)));
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = 31 * result + (isMultiByte ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            assert obj != null;

            if (g.b(null, obj)) {
                return false;
            }
            if (g.b(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageEntry)) {
                return false;
            }
            return isEqualTo((CodePageEntry) obj);
        }

        @Override
        public java.lang.Object Clone() {
            return (java.lang.Object) this.copy();
        }

        @Override
        public void CloneTo(java.lang.Object result) {
            copyTo((CodePageEntry) result);
        }
    }
}
