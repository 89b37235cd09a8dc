/*
 * Holds a fixed table of 48 header names, each with a numeric code equal to its array position and
 * a boolean flag, and answers lookups by code or by name. A dictionary built once in the static
 * initializer maps each name to its position using the comparer from KeyComparerFactory. Name
 * lookups in isSpecial, normalize and matchesId go through that comparer, while getName indexes
 * the array directly.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.core.KeyComparerFactory;

class HeaderNameTable {
    /**
     * One table row as a value type. clone, Clone and CloneTo all go through copyTo, so every copy
     * path copies the same three fields into a new or given entry.
     */
    private static class HeaderEntry extends Struct {
        public HeaderEntry() {
        }

        public HeaderEntry(int code, String name, boolean flag) {
            this.code = code;
            this.name = name;
            this.flag = flag;
        }

        public void copyTo(HeaderEntry value) {
            value.name = this.name;
            value.flag = this.flag;
            value.code = this.code;
        }

        public HeaderEntry deepCopy() {
            HeaderEntry value = new HeaderEntry();
            copyTo(value);
            return value;
        }

        public String name;
        public boolean flag;
        public int code;

        @Override
        public Object clone() {
            return deepCopy();
        }

        /**
         * Names are compared with EncodingComparer.stringEquals, while flag and code must match
         * exactly.
         */
        private boolean matches(HeaderEntry other) {
            return EncodingComparer.stringEquals(other.name, this.name) && (other.flag == this.flag) && (other.code == this.code);
        }

        /**
         * Combines code, flag and name with the usual multiply-by-31 scheme, and a null name
         * contributes 0.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = prime * result + (flag ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }
        
        /**
         * With assertions enabled a null argument fails the assert; otherwise the null check
         * returns false. Any other HeaderEntry is compared field by field through matches.
         */
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof HeaderEntry)) {
                return false;
            }

            HeaderEntry other = (HeaderEntry)obj;
            return matches(other);
        }

        @Override
        public Object Clone()
        {
            return deepCopy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((HeaderEntry)target);
        }
        
    }

    /**
     * Each entry's code equals its index in the array, 0 through 47 in order, which lets index
     * store the position and callers treat it as the code. The array is declared before the static
     * block, and static initializers run in textual order, so it is filled by the time index is
     * built.
     */
    private static final HeaderEntry[] entries = new HeaderEntry[] {
            new HeaderEntry(0, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(1, "", true), new HeaderEntry(2, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(3, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(4, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(5, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(6, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(7, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(8, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(9, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(10, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(11, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(12, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(13, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(14, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(15, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(16, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(17, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(18, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(19, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(20, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(21, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(22, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(23, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(24, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(25, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(26, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(27, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(28, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(29, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(30, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(31, "", true), new HeaderEntry(32, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(33, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(34, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(35, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(36, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(37, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(38, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(39, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(40, ByteStringDecoder.decode(new byte[] {  }), false), new HeaderEntry(41, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(42, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(43, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(44, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(45, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(46, ByteStringDecoder.decode(new byte[] {  }), true), new HeaderEntry(47, ByteStringDecoder.decode(new byte[] {  }), true)
    };

    /**
     * Codes -1 and 48 return null without touching the array. Any other code must lie in 0–47, or
     * the array access throws.
     */
    static String getName(int code) {
        switch (code) {
        case -1:
        case 48:
            return null;
        default:
            return entries[code].name;
        }
    }

    /**
     * Looks the name up through index and returns that entry's flag, giving false for names not in
     * the table. The one-element Integer array serves as the out parameter that tryGetValue fills.
     */
    static boolean isSpecial(String normalizedName) {
        Integer[] code = { 0 };
        boolean found = index.tryGetValue(normalizedName, code);
        int value = code[0];
        if (found) {
            return entries[value].flag;
        }
        return false;
    }

    /**
     * Returns the table's own spelling for any name the dictionary comparer treats as equal to a
     * table name. When there is no match, the argument comes back unchanged.
     */
    static String normalize(String name) {
        Integer[] code = { 0 };
        boolean found = index.tryGetValue(name, code);
        int value = code[0];
        if (found) {
            return entries[value].name;
        }
        return name;
    }

    /**
     * True only when the name is in the table and its position equals id. Because &&
     * short-circuits, the id test runs only after a successful lookup.
     */
    static boolean matchesId(String name, int id) {
        Integer[] code = { 0 };
        boolean ret = index.tryGetValue(name, code) && code[0].intValue() == id;
        code[0].intValue();
        return ret;
    }
    private static final Dictionary<String, Integer> index;
    static {
        // The capacity of 48 matches the table size, and the comparer decides which spellings
        // count as the same key.
        index = new Dictionary<String, Integer>(48, KeyComparerFactory.getComparer());
        {
            for (int i = 0; i < entries.length; i++) {
                // The key is the entry name and the value is its array position.
                index.addItem(entries[i].name, i);
            }
        }
    }
}
