/*
 * Holds a fixed table of 42 entries, each pairing a name with its position and a boolean flag, and
 * builds a name-to-position dictionary from it once at class load. Lookups by position read the
 * array directly. Lookups by name go through the dictionary and its key comparer: hasFlag reads
 * the matched entry's flag, normalizeName returns the table's own spelling, and matchesIndex
 * checks that a name sits at a given position. The static block appears after the array
 * initializer, so every entry exists before it is indexed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.system.collections.generic.Dictionary;

class NameTable
{
    /**
     * Entry i is built with index i, so the array position, the entry's index field and the
     * dictionary value all agree.
     */
    private  static final NameEntry[] entries = new NameEntry[] { new NameEntry(0, StringDecoder.decode(new byte[]{}), true), new NameEntry(1, "", true), new NameEntry(2, StringDecoder.decode(new byte[]{}), false), new NameEntry(3, StringDecoder.decode(new byte[]{}), true), new NameEntry(4, StringDecoder.decode(new byte[]{}), true), new NameEntry(5, StringDecoder.decode(new byte[]{}), true), new NameEntry(6, StringDecoder.decode(new byte[]{}), true), new NameEntry(7, StringDecoder.decode(new byte[]{}), true), new NameEntry(8, StringDecoder.decode(new byte[]{}), true), new NameEntry(9, StringDecoder.decode(new byte[]{}), true), new NameEntry(10, StringDecoder.decode(new byte[]{}), true), new NameEntry(11, StringDecoder.decode(new byte[]{}), true), new NameEntry(12, StringDecoder.decode(new byte[]{}), true), new NameEntry(13, StringDecoder.decode(new byte[]{}), false), new NameEntry(14, StringDecoder.decode(new byte[]{}), false), new NameEntry(15, StringDecoder.decode(new byte[]{}), true), new NameEntry(16, StringDecoder.decode(new byte[]{}), true), new NameEntry(17, StringDecoder.decode(new byte[]{}), true), new NameEntry(18, StringDecoder.decode(new byte[]{}), true), new NameEntry(19, StringDecoder.decode(new byte[]{}), true), new NameEntry(20, StringDecoder.decode(new byte[]{}), false), new NameEntry(21, StringDecoder.decode(new byte[]{}), false), new NameEntry(22, StringDecoder.decode(new byte[]{}), false), new NameEntry(23, StringDecoder.decode(new byte[]{}), false), new NameEntry(24, StringDecoder.decode(new byte[]{}), false), new NameEntry(25, StringDecoder.decode(new byte[]{}), false), new NameEntry(26, StringDecoder.decode(new byte[]{}), false), new NameEntry(27, StringDecoder.decode(new byte[]{}), false), new NameEntry(28, StringDecoder.decode(new byte[]{}), true), new NameEntry(29, StringDecoder.decode(new byte[]{}), true), new NameEntry(30, StringDecoder.decode(new byte[]{}), true), new NameEntry(31, "", true), new NameEntry(32, StringDecoder.decode(new byte[]{}), true), new NameEntry(33, StringDecoder.decode(new byte[]{}), true), new NameEntry(34, StringDecoder.decode(new byte[]{}), false), new NameEntry(35, StringDecoder.decode(new byte[]{}), false), new NameEntry(36, StringDecoder.decode(new byte[]{}), false), new NameEntry(37, StringDecoder.decode(new byte[]{}), true), new NameEntry(38, StringDecoder.decode(new byte[]{}), true), new NameEntry(39, StringDecoder.decode(new byte[]{}), false), new NameEntry(40, StringDecoder.decode(new byte[]{}), false), new NameEntry(41, StringDecoder.decode(new byte[]{}), true) };

    private static final Dictionary<String, Integer> indexByName;

    static
    {
        // The initial capacity of 42 equals the number of entries.
        indexByName = new Dictionary<String, Integer>(42, StringComparers.getKeyComparer());

        for (int i = 0; i < entries.length; i++)
        {
            indexByName.addItem(entries[i].name, i);
        }
    }

    /**
     * Positions -1 and 42 (one past the last entry, 41) yield null. Any other value outside 0 to
     * 41 reaches the array access and throws ArrayIndexOutOfBoundsException.
     */
    static String getName(int name)
    {
        switch (name)
        {
            case -1:
            case 42:
                return null;
            default:
                return entries[name].name;
        }
    }

    static boolean hasFlag(String name)
    {
        // The one-element array works as an out parameter for tryGetValue. It is preset to 0 so it
        // holds a number even if the lookup leaves it untouched.
        Integer[] indexHolder = new Integer[1];
        indexHolder[0] = 0;
        boolean found = indexByName.tryGetValue(name, indexHolder);
        int index = indexHolder[0];
        if (found)
        {
            return entries[index].flag;
        }
        // A name not in the table reports false, the same as an entry whose flag is false.
        return false;
    }

    static String normalizeName(String name)
    {
        Integer[] indexHolder = new Integer[1];
        indexHolder[0] = 0;
        boolean found = indexByName.tryGetValue(name, indexHolder);
        int index = indexHolder[0];
        if (found)
        {
            return entries[index].name;
        }
        // Unknown names are returned unchanged.
        return name;
    }

    static boolean matchesIndex(String name, int index)
    {
        Integer[] indexHolder = new Integer[1];
        indexHolder[0] = 0;
        // Because of the &&, the position is compared only after a hit. For example, the name of
        // entry 5 with index 5 gives true, with index 6 gives false, and an unknown name gives
        // false for any index.
        boolean matched = indexByName.tryGetValue(name, indexHolder) && indexHolder[0] == index;
        int storedIndex = indexHolder[0];
        if (matched)
        {
            return true;
        }
        return false;
    }
}
