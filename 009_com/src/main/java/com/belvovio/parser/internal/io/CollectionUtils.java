package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;

/**
 * Provides utility methods to operate with collections of objects.
 */
public final class CollectionUtils
{
    /**
     * Fills the dictionary with the objects.
     *
     * @param tuples  Key-Value pair of objects.
     * @param forward The forward dictionary that maps tuples first element to the second.
     * @param reverse The reverse dictionary that maps tuples second element to the first.
     */
    public static void fillDictionary(Object[] tuples, Dictionary forward, Dictionary reverse) {
        // tuples alternate key, value, key, value. An odd trailing element is ignored.
        int tupleCount = tuples.length / 2;
        for (int i = 0; i < tupleCount; i++) {
            forward.replace(tuples[(i * 2)], tuples[(i * 2 + 1)]);

            // The reverse mapping is optional; pass null to fill only forward.
            if (reverse != null) {
                reverse.replace(tuples[(i * 2 + 1)], tuples[(i * 2)]);
            }
        }
    }

    /**
     * Gets the object of the pair in the dictionary.
     *
     * @param dictionary The dictionary to search.
     * @param lookup The first object of the pair.
     *
     * @return The found value or null.
     */
    public static Object getOrNull(Dictionary dictionary, Object lookup)
    {
        // A null lookup returns null without consulting the dictionary.
        if (lookup == null)
        {
            return null;
        }

        return dictionary.get2(lookup);
    }

    /**
     * Checks whether a flag is set.
     *
     * @param value 32-bit mask to check.
     *
     * @param flag The flag mask to check.
     *
     * @return {@code true} if the flag is set, {@code false} otherwise.
     */
    public static boolean hasFlag(int value, int flag)
    {
        // Every bit of flag must be set. For example, value 6 with flag 2 is true and with flag 3
        // is false, and flag 0 is always true.
        return (value & flag) == flag;
    }
}
