/*
 * Stores named values in a map built with EncodingUtils.getDefaultOptions. has and get search this
 * scope first and then the parent chain recursively, while put and clear touch only this scope.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;

// Named values whose lookup falls back to a parent scope.
class ScopedVariables {
    private final ScopedVariables parent;
    private final a_2<String, Object> values;

    public ScopedVariables() {
        this(null);
    }

    public ScopedVariables(ScopedVariables parent) {
        this.parent = parent;
        values = new a_2<String, Object>(EncodingUtils.getDefaultOptions());
    }

    public final void clear() {
        values.clear();
    }

    public final boolean has(String name) {
        if (values.containsKey(name))
            return true;

        if (parent != null) {
            return parent.has(name);
        }

        return false;
    }

    public final Object get(String name) {
        // Presence is tested with containsKey, so a name present here, whatever its value, stops
        // the search from reaching the parent.
        if (!values.containsKey(name)) {
            if (parent != null) {
                return parent.get(name);
            }

            return null;
        }

        return values.get_Item(name);
    }

    public final void put(String name, Object value) {
        values.set_Item(name, value);
    }
}
