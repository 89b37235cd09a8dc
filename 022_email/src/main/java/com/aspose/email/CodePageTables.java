/*
 * Holds the static data for charset detection: two byte tables loaded lazily from resources, and a
 * fixed list of code pages, each with a bit flag and a multibyte marker. Table 2 maps each char to
 * a class index, and table 1 maps a code page number to a codePages index. Entry i of codePages
 * carries bit 1 << i, so its 32 entries fill exactly the low 32 bits that callers mask with
 * 0xffffffffL, and any bit position doubles as an array index. Per-class masks and flags are
 * indexed by the same class byte that table 2 yields.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.Struct;

class CodePageTables
{
    /**
     * Loaded on the first getTable1 call and reused after that.
     */
    private static byte[] table1Cache;

    static byte[] getTable1()
    {
        if (table1Cache == null)
        {
            table1Cache = CodePageResources.readResourceBytes(CodePageResources.table1Resource);
        }
        return table1Cache;
    }
    static final long[] emptyMasks = new long[] {};
    /**
     * Order matters: array index, bit position and score slot all line up, and selectCodePage
     * falls back to this order.
     */
    static final CodePageEntry[] codePages = new CodePageEntry[]
            {
                    new CodePageEntry(20127, 1L, false),
                    //0000 0000 0000 0000 0000 0000 0000 0001
                    new CodePageEntry(28591, 2L, false),
                    //0000 0000 0000 0000 0000 0000 0000 0010
                    new CodePageEntry(28592, 4L, false),
                    new CodePageEntry(20866, 8L, false),
                    //0000 0000 0000 0000 0000 0000 0000 1000
                    new CodePageEntry(21866, 16L, false),
                    new CodePageEntry(28595, 32L, false),
                    new CodePageEntry(28597, 64L, false),
                    //0000 0000 0000 0000 0000 0000 0100 0000
                    new CodePageEntry(28593, 128L, false),
                    new CodePageEntry(28594, 256L, false),
                    new CodePageEntry(28596, 512L, false),
                    new CodePageEntry(38598, 1024L, false),
                    //0000 0000 0000 0000 0000 0100 0000 0000
                    new CodePageEntry(28605, 2048L, false),
                    new CodePageEntry(28599, 4096L, false),
                    new CodePageEntry(1252, 8192L, true),
                    //0000 0000 0000 0000 0010 0000 0000 0000
                    new CodePageEntry(1250, 16384L, true),
                    new CodePageEntry(1251, 32768L, true),
                    new CodePageEntry(1253, 65536L, true),
                    new CodePageEntry(1254, 131072L, true),
                    new CodePageEntry(1257, 262144L, true),
                    new CodePageEntry(1258, 524288L, true),
                    new CodePageEntry(1256, 1048576L, true),
                    new CodePageEntry(1255, 2097152L, true),
                    new CodePageEntry(874, 4194304L, true),
                    new CodePageEntry(50220, 8388608L, false),
                    new CodePageEntry(932, 16777216L, true),
                    new CodePageEntry(949, 33554432L, true),
                    new CodePageEntry(950, 67108864L, true),
                    new CodePageEntry(936, 134217728L, true),
                    new CodePageEntry(51932, 268435456L, false),
                    new CodePageEntry(51949, 536870912L, false),
                    new CodePageEntry(50225, 1073741824L, false),
                    new CodePageEntry(52936, 2147483648L, false)
            };
    static final char[] emptyChars = new char[] {};
    static final long[] emptyFlags = new long[] {};
    /**
     * Loaded on the first getTable2 call; each count call in CharsetDetector reads it through the
     * getter.
     */
    private static byte[] table2Cache;

    static byte[] getTable2()
    {
        if (table2Cache == null)
        {
            table2Cache = CodePageResources.readResourceBytes(CodePageResources.table2Resource);
        }
        return table2Cache;
    }

    /**
     * Value-style record of one code page: its number, its single bit, and whether detect may
     * score it. Copies and equality use all three fields.
     */
    static class CodePageEntry extends Struct
    {
        public int codePage;
        public long bitFlag;
        public boolean multiByte;

        public CodePageEntry()
        {
        }

        public CodePageEntry(int codePage, long bitFlag, boolean multiByte)
        {
            this.codePage = codePage;
            this.bitFlag = bitFlag;
            this.multiByte = multiByte;
        }

        public void copyTo(com.aspose.email.CodePageTables.CodePageEntry obj1)
        {
            obj1.codePage = this.codePage;
            obj1.bitFlag = this.bitFlag;
            obj1.multiByte = this.multiByte;
        }

        public com.aspose.email.CodePageTables.CodePageEntry copy()
        {
            com.aspose.email.CodePageTables.CodePageEntry obj2 = new com.aspose.email.CodePageTables.CodePageEntry();
            copyTo(obj2);
            return obj2;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(com.aspose.email.CodePageTables.CodePageEntry obj)
        {
            return obj.codePage == this.codePage && obj.bitFlag == this.bitFlag && obj.multiByte == this.multiByte;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.codePage;
            // Folds the long's upper and lower halves together, as Long.hashCode does; 1231 and
            // 1237 are the values Boolean.hashCode uses.
            result = prime * result + (int)(this.bitFlag ^ (this.bitFlag >>> 32));
            result = prime * result + (this.multiByte ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof com.aspose.email.CodePageTables.CodePageEntry))
            {
                return false;
            }
            return this.contentEquals(((com.aspose.email.CodePageTables.CodePageEntry)obj));
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object maybeTargetobj1)
        {
            copyTo(((com.aspose.email.CodePageTables.CodePageEntry)maybeTargetobj1));
        }
    }
}
