/*
 * Maps header ids 0 to 49 to names and a per-name flag, and maps names back to ids. Each entry's
 * id equals its index in entries, and getNameById relies on that. nameIndex is filled from entries
 * at class load using HashProvider's comparer, and isFlagged and getCanonicalName look names up
 * through it. getName, nameAt and isUniqueHeader are aliases for the lookup methods.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class HeaderNameTable {

    /**
     * Ids -1 and 50 yield null; any other id indexes entries directly, so a value outside 0 to 49
     * throws ArrayIndexOutOfBoundsException. For example, id 15 returns the name of the sixteenth
     * entry.
     */
    static String getNameById(int id) {
        switch (id) {
            case -1:
            case 50:
                return null;
            default:
                return entries[id].name;
        }
    }

    static boolean isFlagged(String name) {
        // One-element array used as the out parameter of tryGetValue; it holds the matching index
        // on success.
        Integer[] index = {0};
        if (nameIndex.tryGetValue(name, index)) {
            return entries[index[0]].flagged;
        } else {
            // Names the comparer does not match count as unflagged.
            return false;
        }
    }

    /**
     * Returns the table's own spelling for a name the comparer matches, and the input unchanged
     * otherwise.
     */
    static String getCanonicalName(String name) {
        Integer[] index = {0};
        if (nameIndex.tryGetValue(name, index)) {
            return entries[index[0]].name;
        } else {
            return name;
        }
    }

    /**
     * Value-style record of id, name and flag; it extends Struct, and copy, clone and CloneTo
     * produce field-by-field copies.
     */
    private static class HeaderEntry extends Struct {
        public String name;
        public boolean flagged;
        public int id;

        public HeaderEntry() {
        }

        public HeaderEntry(int id, String name, boolean flagged) {
            this.id = id;
            this.name = name;
            this.flagged = flagged;
        }

        public void copyTo(HeaderEntry target) {
            target.name = this.name;
            target.flagged = this.flagged;
            target.id = this.id;
        }

        public HeaderEntry copy() {
            HeaderEntry target = new HeaderEntry();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares name through ArrayComparer.areEqual, then flag and id, stopping at the first
         * difference.
         */
        private boolean equalsFields(HeaderEntry obj) {
            if (!ArrayComparer.areEqual(obj.name, this.name)) {
                return false;
            }
            if (obj.flagged != this.flagged) {
                return false;
            }
            if (obj.id != this.id) {
                return false;
            }
            return true;
        }		


	@Override
	public int hashCode() {
		// Standard 31-multiplier combination; 1231 and 1237 are the values Boolean.hashCode uses
		// for true and false, and a null name contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + (flagged ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
            assert obj != null;
        
            // After the reference checks, only another HeaderEntry can compare equal; any other
            // type gives false.
            if (ArrayComparer.referenceEquals(null, obj)) {return false;}
            if (ArrayComparer.referenceEquals(this, obj)) {return true;}
            
            if ((obj instanceof HeaderEntry)) {return equalsFields((HeaderEntry)obj);} 
            else return false;
        }
           
	
	@Override
	public Object Clone() {
		return this.copy();
	}


	@Override
	public void CloneTo(Object arg0) {
		this.copyTo((HeaderEntry)arg0);
	}
    }
    /**
     * Fifty entries whose id equals their array position; isFlagged reads their flag. Entries 1
     * and 32 carry literal names rather than decoded ones.
     */
    private static final HeaderEntry[] entries = new HeaderEntry[]{
        new HeaderEntry(0, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(1, "", false),
        new HeaderEntry(2, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(3, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(4, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(5, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(6, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(7, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(8, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(9, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(10, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(11, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(12, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(13, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(14, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(15, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(16, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(17, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(18, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(19, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(20, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(21, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(22, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(23, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(24, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(25, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(26, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(27, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(28, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(29, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(30, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(31, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(32, "", false),
        new HeaderEntry(33, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(34, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(35, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(36, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(37, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(38, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(39, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(40, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(41, StringDecoder.decodeString(new byte[]{}), false),
        new HeaderEntry(42, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(43, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(44, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(45, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(46, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(47, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(48, StringDecoder.decodeString(new byte[]{}), true),
        new HeaderEntry(49, StringDecoder.decodeString(new byte[]{}), true)
    };
    /**
     * Initial capacity 50 matches the entry count; key matching follows the comparer from
     * HashProvider.
     */
    private static final Dictionary<String, Integer> nameIndex = new Dictionary<String, Integer>(50, HashProvider.getComparer());

    static {
    	// entries is declared above this block, so it is already built when the loop runs; each
    	// name maps to its index, which equals its id.
    	for (int i = 0; i < entries.length; ++i) {
    		nameIndex.addItem(entries[i].name, i);
    	}
    }

    /**
     * Same result as getNameById, including null for -1 and 50.
     */
    static String getName(int id) {
        return getNameById(id);
    }

    static String nameAt(int id) {
        return getNameById(id);
    }

    /**
     * Same result as isFlagged.
     */
    static boolean isUniqueHeader(String name) {
        return isFlagged(name);
    }
}
