package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.precondition.Preconditions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

/**
 Defines registry of named objects.
 */
public class NamedRegistry {
    /**
     * Static, so all callers in the process share one registry.
     */
    private static final Dictionary<String, Object> entries = new Dictionary<String, Object>();

    /**
     Resolves the specified object name.
     @param name The object name.
     @return The object.
     */
    public static Object lookup(String name) {
        // Names are trimmed, so " a " and "a" refer to the same entry; a null name throws.
        String key = name.trim();
        // A missing name fails the precondition, with the trimmed key as its message.
        Preconditions.requireTrueWithMessage(entries.containsKey(key), key);
        return entries.get_Item(key);
    }

    /**
     Registers an object with the specified name.
     @param name The name.
     @param value The object.
     */
    public static void register(String name, Object value) {
        String key = name.trim();
        entries.addItem(key, value);
    }
}
