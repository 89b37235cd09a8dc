package com.aspose.email.internal.hg;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of names looked up by exact (case-sensitive) text: each lookup gives the name's
 * position in the list given to the constructor, or -1 for a name not in it (or null), so that
 * callers can switch over the position. Where a name stands twice, its first position counts.
 */
public final class ContactSchema {
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public ContactSchema(String... names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && !positions.containsKey(names[i])) {
                positions.put(names[i], Integer.valueOf(i));
            }
        }
    }

    public int indexOf(String name) {
        if (name == null) {
            return -1;
        }
        Integer position = positions.get(name);
        return position == null ? -1 : position.intValue();
    }

    public int getIndex(String name) {
        return indexOf(name);
    }

    public int lookup(String name) {
        return indexOf(name);
    }

    public int getOperatorCode(String name) {
        return indexOf(name);
    }

    public int hashOf(String name) {
        return indexOf(name);
    }

    public int kindOf(String name) {
        return indexOf(name);
    }

    public int find(String name) {
        return indexOf(name);
    }

    public int indexOfName(String name) {
        return indexOf(name);
    }

    public int indexOfKeyword(String name) {
        return indexOf(name);
    }

    public int getFlagType(String name) {
        return indexOf(name);
    }
}
