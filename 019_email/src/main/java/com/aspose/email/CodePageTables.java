package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class CodePageTables {
    private static byte[] cachedCharTable = null;

    static byte[] getCharTable() {
        if (cachedCharTable == null) {
            cachedCharTable = TableResources.readResource(TableResources.primaryResource);
        }

        return cachedCharTable;
    }

    // Flag bits of the matching code pages for each character class.
    static final long[] emptyFlags = {};

    // Code pages considered for detection: code page, flag bit, and whether it is a
    // Windows ANSI code page. The flag bit of each entry is 1 shifted by its index.
    static final CodePageEntry[] codePages = {
            new CodePageEntry(20127, 1L, false),      // Standard ASCII
            new CodePageEntry(28591, 2L,
                    false),    // Standard ISO
            new CodePageEntry(28592, 4L, false),     // Central European
            new CodePageEntry(20866, 8L, false),     // Cyrillic
            new CodePageEntry(21866, 16L, false),     // Ukrainian
            new CodePageEntry(28595, 32L, false),
            new CodePageEntry(28597, 64L, false),
            new CodePageEntry(28593, 128L, false),      // Latin3
            new CodePageEntry(28594, 256L, false),      // Latin 4
            new CodePageEntry(28596, 512L, false),      // Arabic
            new CodePageEntry(38598, 1024L, false),      // Hebrew
            new CodePageEntry(28605, 2048L, false),      // Latin 9
            new CodePageEntry(28599, 4096L, false),     // Turkish
            new CodePageEntry(
                    1252,
                    8192L,
                    true),           // First of the Windows types.
            new CodePageEntry(
                    1250,
                    16384L,
                    true),
            new CodePageEntry(1251, 32768L, true),
            new CodePageEntry(1253, 65536L, true),
            new CodePageEntry(1254, 131072L, true),
            new CodePageEntry(1257, 262144L, true),        // Windows Baltic
            new CodePageEntry(1258, 524288L, true),        // Windows Vietnamese
            new CodePageEntry(1256, 1048576L, true),      // Windows Arabic
            new CodePageEntry(1255, 2097152L, true),      // Windows Hebrew
            new CodePageEntry(874, 4194304L, true),           // Thai
            new CodePageEntry(50220, 8388608L, false),       // Japanese
            new CodePageEntry(932, 16777216L, true),
            new CodePageEntry(949, 33554432L, true),
            new CodePageEntry(950, 67108864L, true),
            new CodePageEntry(936, 134217728L, true),
            new CodePageEntry(51932, 268435456L, false),       // EUC_JP - EUC
            new CodePageEntry(51949, 536870912L, false),       // EUC_KR - EUC
            new CodePageEntry(50225, 1073741824L, false),       // ISO-2022-KR
            new CodePageEntry(
                    52936,
                    2147483648L,
                    false)          // HZ (Simplified Chinese) - Mapped to HZ-GB-2312
    };

    static final char[] emptyChars = {};

    // Extra flag bits for each character class; bit 0 enables them when up-scaling.
    static final long[] emptyLongs = {};

    private static byte[] cachedByteTable = null;

    static byte[] getByteTable() {
        if (cachedByteTable == null) {
            cachedByteTable = TableResources.readResource(TableResources.secondaryResource);
        }

        return cachedByteTable;
    }

    /// <summary>
    /// A code page with its flag bit and whether it is a Windows ANSI code page.
    /// </summary>
    static class CodePageEntry extends Struct {
        public int codePage;

        public long bit;

        public boolean windowsAnsi;

        public CodePageEntry() {
        }

        public CodePageEntry(int codePageIn, long bitIn, boolean winANSIIn) {
            this.codePage = codePageIn;
            this.bit = bitIn;
            this.windowsAnsi = winANSIIn;
        }

        public void copyTo(CodePageEntry target) {
            target.codePage = this.codePage;
            target.bit = this.bit;
            target.windowsAnsi = this.windowsAnsi;
        }

        public CodePageEntry copy() {
            CodePageEntry target = new CodePageEntry();
            copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean contentEquals(CodePageEntry other) {
            return other.codePage == this.codePage
                    && other.bit == this.bit
                    && other.windowsAnsi == this.windowsAnsi;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.codePage);
            result = prime * result
                    + (int) (this.bit ^ (this.bit >>> 32));
            result = prime * result + (this.windowsAnsi ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof CodePageEntry)) {
                return false;
            }

            return contentEquals((CodePageEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((CodePageEntry) target);
        }
    }
}
