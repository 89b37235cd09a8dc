/*
 * Keeps a fixed table of fifty entries, each an index, a name and an enabled flag, plus a
 * dictionary from name to array position that is built once when the class loads. nameAt reads the
 * table by position, while isEnabled and canonicalName look a name up through the dictionary,
 * using the comparer from HashProvider, and then read the matching entry. The order of static
 * initialization matters: entries is set first, then indexByName, then the static block that fills
 * it.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class NameTable {
    /**
     * Value-style record for one table row. The copy, clone and Clone methods all return a new
     * entry with the same three fields, and CloneTo fills an existing one.
     */
    private static class NameEntry extends Struct {
        public String name;
        public boolean enabled;
        public int index;

        public NameEntry() {
        }

        public NameEntry(int index, String name, boolean enabled) {
            this.index = index;
            this.name = name;
            this.enabled = enabled;
        }

        public void copyTo(NameEntry dest) {
            dest.name = this.name;
            dest.enabled = this.enabled;
            dest.index = this.index;
        }

        public NameEntry copy() {
            NameEntry dest = new NameEntry();
            this.copyTo(dest);
            return dest;
        }

        public Object clone() {
            return this.copy();
        }

        private boolean equalsFields(NameEntry other) {
            return com.aspose.email.internal.helpers.ObjectUtils.stringEquals(other.name, this.name)
                    && other.enabled == this.enabled
                    && other.index == this.index;
        }

        /**
         * Folds the index, the flag and the name with the factor 31, and a null name adds 0. For
         * index 4, enabled true and a null name: 1*31+4 = 35, then 35*31+1231 = 2316 (1231 is the
         * hash of Boolean.TRUE), then 2316*31+0 = 71796.
         */
        public int hashCode() {
            int hash = 1;
            hash = hash * 31 + ((Integer) this.index).hashCode();
            hash = hash * 31 + ((Boolean) this.enabled).hashCode();
            hash = hash * 31 + (this.name == null ? 0 : this.name.hashCode());
            return hash;
        }

        public boolean equals(Object obj) {
            // The assertion fires only when assertions are enabled. Otherwise a null argument
            // reaches the check below and returns false.
            assert obj != null;

            if (com.aspose.email.internal.helpers.ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }

            if (com.aspose.email.internal.helpers.ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }

            // Any object that is not a NameEntry, including other Struct types, is unequal before
            // any fields are compared.
            if (!(obj instanceof NameEntry)) {
                return false;
            }

            NameEntry other = (NameEntry) obj;
            return this.equalsFields(other);
        }

        public Object Clone() {
            return this.copy();
        }

        public void CloneTo(Object dest) {
            this.copyTo((NameEntry) dest);
        }

    }

    /**
     * The dictionary stores each entry's array position, not its index field. For every entry here
     * the two agree, and the lookups read entries[position].
     */
    private static final NameEntry[] entries = new NameEntry[]
    {/* 0*/ new NameEntry(0, StringDecoder.decode(new byte[]{}), false), 
    /* 1*/ new NameEntry(1, "", false), 
    /* 2*/ new NameEntry(2, StringDecoder.decode(new byte[]{}), false), 
    /* 3*/ new NameEntry(3, StringDecoder.decode(new byte[]{}), false), 
    /* 4*/ new NameEntry(4, StringDecoder.decode(new byte[]{}), true), 
    /* 5*/ new NameEntry(5, StringDecoder.decode(new byte[]{}), true), 
    /* 6*/ new NameEntry(6, StringDecoder.decode(new byte[]{}), true), 
    /* 7*/ new NameEntry(7, StringDecoder.decode(new byte[]{}), true), 
    /* 8*/ new NameEntry(8, StringDecoder.decode(new byte[]{}), true), 
    /* 9*/ new NameEntry(9, StringDecoder.decode(new byte[]{}), true), 
    /*10*/ new NameEntry(10, StringDecoder.decode(new byte[]{}), true), 
    /*11*/ new NameEntry(11, StringDecoder.decode(new byte[]{}), true), 
    /*12*/ new NameEntry(12, StringDecoder.decode(new byte[]{}), true), 
    /*13*/ new NameEntry(13, StringDecoder.decode(new byte[]{}), false), 
    /*14*/ new NameEntry(14, StringDecoder.decode(new byte[]{}), false), 
    /*15*/ new NameEntry(15, StringDecoder.decode(new byte[]{}), true), 
    /*16*/ new NameEntry(16, StringDecoder.decode(new byte[]{}), true), 
    /*17*/ new NameEntry(17, StringDecoder.decode(new byte[]{}), true), 
    /*18*/ new NameEntry(18, StringDecoder.decode(new byte[]{}), false), 
    /*19*/ new NameEntry(19, StringDecoder.decode(new byte[]{}), false), 
    /*20*/ new NameEntry(20, StringDecoder.decode(new byte[]{}), false), 
    /*21*/ new NameEntry(21, StringDecoder.decode(new byte[]{}), false), 
    /*22*/ new NameEntry(22, StringDecoder.decode(new byte[]{}), false), 
    /*23*/ new NameEntry(23, StringDecoder.decode(new byte[]{}), false), 
    /*24*/ new NameEntry(24, StringDecoder.decode(new byte[]{}), false), 
    /*25*/ new NameEntry(25, StringDecoder.decode(new byte[]{}), false), 
    /*26*/ new NameEntry(26, StringDecoder.decode(new byte[]{}), false), 
    /*27*/ new NameEntry(27, StringDecoder.decode(new byte[]{}), false), 
    /*28*/ new NameEntry(28, StringDecoder.decode(new byte[]{}), true), 
    /*29*/ new NameEntry(29, StringDecoder.decode(new byte[]{}), true), 
    /*30*/ new NameEntry(30, StringDecoder.decode(new byte[]{}), true), 
    /*31*/ new NameEntry(31, StringDecoder.decode(new byte[]{}), true), 
    /*32*/ new NameEntry(32, "", false), 
    /*33*/ new NameEntry(33, StringDecoder.decode(new byte[]{}), true), 
    /*34*/ new NameEntry(34, StringDecoder.decode(new byte[]{}), true), 
    /*35*/ new NameEntry(35, StringDecoder.decode(new byte[]{}), false), 
    /*36*/ new NameEntry(36, StringDecoder.decode(new byte[]{}), false), 
    /*37*/ new NameEntry(37, StringDecoder.decode(new byte[]{}), false), 
    /*38*/ new NameEntry(38, StringDecoder.decode(new byte[]{}), true), 
    /*39*/ new NameEntry(39, StringDecoder.decode(new byte[]{}), true), 
    /*40*/ new NameEntry(40, StringDecoder.decode(new byte[]{}), false), 
    /*41*/ new NameEntry(41, StringDecoder.decode(new byte[]{}), false), 
    /*42*/ new NameEntry(42, StringDecoder.decode(new byte[]{}), true), 
    /*43*/ new NameEntry(43, StringDecoder.decode(new byte[]{}), true), 
    /*44*/ new NameEntry(44, StringDecoder.decode(new byte[]{}), true), 
    /*45*/ new NameEntry(45, StringDecoder.decode(new byte[]{}), true), 
    /*46*/ new NameEntry(46, StringDecoder.decode(new byte[]{}), true), 
    /*47*/ new NameEntry(47, StringDecoder.decode(new byte[]{}), true), 
    /*48*/ new NameEntry(48, StringDecoder.decode(new byte[]{}), true), 
    /*49*/ new NameEntry(49, StringDecoder.decode(new byte[]{}), true)
    };

    /**
     * Returns null for -1 and for 50, which is one past the last position. Any other value outside
     * 0 to 49 makes the array access throw ArrayIndexOutOfBoundsException.
     */
    static String nameAt(int index) {
        switch (index) {
            case -1:
            case 50:
                return null;
            default:
                return entries[index].name;
        }
    }

    /**
     * Returns the enabled flag of the entry whose name the dictionary matches, and false when no
     * entry matches.
     */
    static boolean isEnabled(String name) {
        boolean retval = false;
        boolean result;
        // One-element array that acts as an out parameter for tryGetValue. It starts at 0 so the
        // unboxing below has a value if a miss leaves it untouched, and the boolean result decides
        // whether that value is used.
        Integer[] indexHolder = new Integer[]{0};
        result = indexByName.tryGetValue(name, indexHolder);
        int index = indexHolder[0];
        if (result == true) {
            retval = entries[index].enabled;
        }
        return retval;
    }

    /**
     * For a matching entry, returns the name as stored in the table, which can differ from the
     * argument when the comparer counts them as equal. On a miss, the argument itself comes back.
     */
    static String canonicalName(String name) {
        String retval = name;
        boolean result;
        Integer[] indexHolder = new Integer[]{0};
        result = indexByName.tryGetValue(name, indexHolder);
        int index = indexHolder[0];
        if (result == true) {
            retval = entries[index].name;
        }
        return retval;
    }

    /**
     * The initial capacity of 50 matches the entry count. The field is declared after entries and
     * before the static block, so both exist when that block runs; moving the block above this
     * line would leave the field null there.
     */
    private static final Dictionary<String, Integer> indexByName = new Dictionary<String, Integer>(50, com.aspose.email.internal.b.HashProvider.getComparer());

    static {
        for (int i = 0; i < entries.length; i++) {
            indexByName.addItem(entries[i].name, Integer.valueOf(i));
        }
    }

}
