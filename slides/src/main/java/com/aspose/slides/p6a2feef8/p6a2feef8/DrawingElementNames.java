package com.aspose.slides.p6a2feef8.p6a2feef8;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of names that maps each name to its position in the list, so that callers can
 * switch on the position of a tag, attribute or member name.
 */
public class DrawingElementNames {
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public DrawingElementNames(String... names) {
        for (int i = 0; i < names.length; i++) {
            if (!positions.containsKey(names[i])) {
                positions.put(names[i], i);
            }
        }
    }

    /** The position of name in the list (its first one), or -1 when it is not in the list. */
    public int indexOf(String name) {
        Integer position = name == null ? null : positions.get(name);
        return position == null ? -1 : position;
    }

    public int getIndex(String name) {
        return indexOf(name);
    }
}
