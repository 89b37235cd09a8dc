/*
 * Holds a static table of charset entries whose array index equals their code, from 0 to 47, each
 * with a name and a preferred flag. A static initializer builds a name-to-index dictionary from
 * that table. getName looks entries up by code, while isPreferred, getCanonicalName and isCodeOf
 * look them up by name through the dictionary. Java runs static initializers in textual order, so
 * entries must stay declared before the static block that reads it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Internal code page indexing system.
 */
class CharsetTable {
    /**
     * A value-style record; duplicate, clone, Clone and CloneTo all copy its three fields into a
     * fresh or given instance.
     */
    private static class CharsetEntry extends Struct {
        public String name;
        public boolean preferred;
        public int code;

        public CharsetEntry() {
        }

        public CharsetEntry(int code, String name, boolean preferred) {
            this.code = code;
            this.name = name;
            this.preferred = preferred;
        }

        public void copyTo(CharsetEntry target) {
            target.name = name;
            target.preferred = preferred;
            target.code = code;
        }

        public CharsetEntry duplicate() {
            CharsetEntry copy = new CharsetEntry();
            copyTo(copy);
            return copy;
        }

        private boolean matches(CharsetEntry other) {
            if (ObjectComparer.areEqual(other.name, name) && other.preferred == preferred && other.code == code) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            // 1231 and 1237 are the values Boolean.hashCode uses; for example, code 0, preferred
            // true and a null name give 31, then 31*31+1231=2192, then 2192*31+0=67952.
            result = prime * result + (preferred ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With JVM assertions enabled, a null argument fails here; otherwise the next check
            // returns false for it.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CharsetEntry)) {
                return false;
            }
            return matches((CharsetEntry) obj);
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object values) {
            copyTo((CharsetEntry) values);
        }
    }

    /**
     * Entries 1 and 31 share the empty name, so a name lookup can reach at most one of them.
     */
    private static final CharsetEntry[] entries = new CharsetEntry[]{
            new CharsetEntry(0, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(1, "", true),
            new CharsetEntry(2, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(3, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(4, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(5, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(6, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(7, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(8, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(9, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(10, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(11, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(12, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(13, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(14, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(15, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(16, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(17, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(18, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(19, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(20, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(21, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(22, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(23, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(24, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(25, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(26, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(27, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(28, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(29, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(30, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(31, "", true), new CharsetEntry(32, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(33, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(34, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(35, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(36, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(37, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(38, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(39, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(40, StringDecoder.decode(new byte[]{}), false), new CharsetEntry(41, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(42, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(43, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(44, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(45, StringDecoder.decode(new byte[]{}), true), new CharsetEntry(46, StringDecoder.decode(new byte[]{}),
                    true), new CharsetEntry(47, StringDecoder.decode(new byte[]{}),
                    true)};

    /**
     * Maps code to name.
     *
     * @param code Code to lookup.
     * @return Name of encoding, or null for -1 and 48.
     */
    static String getName(int code) {
        // -1 and 48, one past the last entry, return null; any other code outside 0..47 raises
        // ArrayIndexOutOfBoundsException.
        switch (code) {
            case -1:
            case 48:
                return null;

            default:
                return entries[code].name;
        }
    }

    static boolean isPreferred(String charset) {
        // The one-element array acts as an out parameter that tryGetValue fills with the matching
        // index; unknown names return false.
        Integer[] foundIndex = new Integer[]{0};
        boolean found = indexByName.tryGetValue(charset, foundIndex);
        int code = foundIndex[0];
        if (found) {
            return entries[code].preferred;
        } else {
            return false;
        }
    }

    /**
     * Gets canonical name of a code.
     *
     * @param charset Charset string.
     * @return Canonical name.
     */
    static String getCanonicalName(String charset) {
        Integer[] foundIndex = new Integer[]{0};
        boolean found = indexByName.tryGetValue(charset, foundIndex);
        int code = foundIndex[0];
        // Returns the spelling stored in the table for the match; names not in the table come back
        // unchanged.
        if (found) {
            return entries[code].name;
        } else {
            return charset;
        }
    }

    /**
     * The capacity of 48 matches the number of table entries.
     */
    private static final Dictionary<String, Integer> indexByName = new Dictionary<String, Integer>(48, StringComparers.getDefault());

    static {
        for (int i = 0; i < entries.length; i++) {
            indexByName.addItem(entries[i].name, i);
        }
    }

    /**
     * @param code Code of a known encoding.
     * @return True if the charset represents the encoding otherwise false.
     */
    static boolean isCodeOf(String charset, int code) {
        Integer[] foundIndex = new Integer[]{0};
        // True only when the name is in the table and its index, which equals its code, is the
        // given code.
        boolean matched = indexByName.tryGetValue(charset, foundIndex) && foundIndex[0] == code;
        int foundCode = foundIndex[0];
        if (matched) {
            return true;
        } else {
            return false;
        }
    }
}
