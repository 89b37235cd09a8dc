/*
 * Maps numeric header codes to header names, and names back to their table entries. A fixed table
 * of 50 HeaderEntry records, where each row's position equals its code, backs nameOf. A dictionary
 * built from the same table in a static block answers name lookups for canonicalName and
 * isFlagged. The other static methods only forward to these three.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class KnownHeaders
{
    /**
     * A value-like record for one table row; clone, equals and hashCode all work on the same three
     * fields.
     */
    private static class HeaderEntry extends Struct
    {
        public String name;
        public boolean flag;
        public int code;

        @Override
        public Object Clone()
        {
            return deepClone();
        }

        @Override
        public void CloneTo(Object target)
        {
            cloneInto((HeaderEntry)target);
        }

        @Override
        public Object clone()
        {
            return deepClone();
        }

        public HeaderEntry()
        {
        }

        public HeaderEntry(int code, String name, boolean flag)
        {
            this.code = code;
            this.name = name;
            this.flag = flag;
        }

        /**
         * Copies all three fields into an existing instance; deepClone and CloneTo both build on
         * it.
         */
        public void cloneInto(HeaderEntry target)
        {
            target.name = name;
            target.flag = flag;
            target.code = code;
        }

        public HeaderEntry deepClone()
        {
            com.aspose.email.KnownHeaders.HeaderEntry copy = new com.aspose.email.KnownHeaders.HeaderEntry();
            this.cloneInto(copy);
            return copy;
        }

        @Override
        public int hashCode()
        {
            // 31 and the 1231/1237 pair follow the usual Java hashCode scheme, matching
            // Boolean.hashCode, so entries that are equal hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            result = prime * result + (flag ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            // Null and same-reference checks come before the type test; the field comparison
            // itself is in sameAs.
            if (ObjectComparer.referenceEquals(null, obj))
                return false;

            if (ObjectComparer.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof HeaderEntry))
                return false;

            return this.sameAs((HeaderEntry)obj);
        }

        private boolean sameAs(HeaderEntry another)
        {
            return ObjectComparer.areEqual(another.name, this.name) &&
                    another.flag == this.flag &&
                    another.code == this.code;
        }
    }

    /**
     * For every row the position equals the code, which nameOf relies on when it indexes by code.
     */
    private static final HeaderEntry[] headerEntries = new HeaderEntry[] {
            new HeaderEntry(0, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(1, "", false),
            new HeaderEntry(2, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(3, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(4, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(5, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(6, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(7, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(8, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(9, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(10, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(11, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(12, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(13, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(14, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(15, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(16, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(17, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(18, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(19, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(20, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(21, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(22, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(23, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(24, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(25, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(26, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(27, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(28, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(29, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(30, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(31, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(32, "", false),
            new HeaderEntry(33, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(34, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(35, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(36, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(37, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(38, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(39, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(40, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(41, StringDecoder.decode(new byte[]{}), false),
            new HeaderEntry(42, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(43, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(44, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(45, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(46, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(47, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(48, StringDecoder.decode(new byte[]{}), true),
            new HeaderEntry(49, StringDecoder.decode(new byte[]{}), true),
    };

    /**
     * Codes -1 and 50 return null. Any other code outside 0–49 makes the array access throw
     * ArrayIndexOutOfBoundsException. For example, nameOf(15) returns headerEntries[15].name, the
     * name that HeaderWriter.writeHeader compares against.
     */
    static String nameOf(int aid)
    {
        switch (aid)
        {
            case -1:
            case 50:
                return null;
            default:
                return headerEntries[aid].name;
        }
    }

    static boolean isFlagged(String name)
    {

        // The one-element array receives the index that tryGetValue outputs; that index is used
        // only when the lookup succeeds.
        Integer[] aid = new Integer[]{0};

        boolean aidPresent = indexByName.tryGetValue(name, aid);
        int index = aid[0];

        // An unknown name reports false instead of throwing.
        if (aidPresent)
        {
            return headerEntries[index].flag;
        }
        else
        {
            return false;
        }
    }

    static String canonicalName(String name)
    {

        Integer[] aid = new Integer[]{0};

        boolean aidPresent = indexByName.tryGetValue(name, aid);
        int index = aid[0];

        // A known name is returned as the table spells it; an unknown name comes back exactly as
        // passed.
        if (aidPresent)
        {
            return headerEntries[index].name;
        }
        else
        {
            return name;
        }
    }

    /**
     * Sized for the 50 entries and compares keys with DictionaryComparers.stringComparer. It is
     * declared before the static block below, so Java's textual initialization order ensures both
     * it and headerEntries exist when the block runs.
     */
    private static final Dictionary<String, Integer> indexByName =
            new Dictionary<String, Integer>(50, DictionaryComparers.stringComparer());

    static
    {
        // Maps each name to its array index, which is also the entry's code.
        for (int i = 0; i < headerEntries.length; i++)
        {
            indexByName.addItem(headerEntries[i].name, i);
        }
    }

    /**
     * getName, get, getNameById and nameAt all return exactly what nameOf returns.
     */
    static String getName(int id)
    {
        return nameOf(id);
    }

    static String get(int id)
    {
        return nameOf(id);
    }

    static String getNameById(int id)
    {
        return nameOf(id);
    }

    static String nameAt(int id)
    {
        return nameOf(id);
    }

    /**
     * canonicalize forwards to canonicalName. requiresEncoding, isMultiValue and isPreferred below
     * all read the same flag, so for a given name they always agree.
     */
    static String canonicalize(String name)
    {
        return canonicalName(name);
    }

    static boolean requiresEncoding(String name)
    {
        return isFlagged(name);
    }

    static boolean isMultiValue(String name)
    {
        return isFlagged(name);
    }

    static boolean isPreferred(String name)
    {
        return isFlagged(name);
    }
}
