package com.aspose.email.internal.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each key to its position in the constructor's list, so that a switch can run on the
 * position; a key that is not in the list (or null) gives -1.
 */
public class StringSwitchMap {
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public StringSwitchMap(String... keys) {
        for (int i = 0; i < keys.length; i++) {
            if (!positions.containsKey(keys[i])) {
                positions.put(keys[i], Integer.valueOf(i));
            }
        }
    }

    public int indexOf(String key) {
        Integer position = key == null ? null : positions.get(key);
        return position == null ? -1 : position.intValue();
    }

    public int getIndex(String key) {
        return indexOf(key);
    }

    public int getId(String key) {
        return indexOf(key);
    }

    public int getCode(String key) {
        return indexOf(key);
    }

    public int lookup(String key) {
        return indexOf(key);
    }

    public int map(String key) {
        return indexOf(key);
    }
}
