/*
 * Keeps named values in a chain of scopes. Lookups check this scope's dictionary first and then
 * walk the parent chain, while put and clear change only this scope. A key set here hides the same
 * key in every parent.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.email.system.collections.generic.Dictionary;

class ScopeContext {
    public ScopeContext() {
        this(null);
    }

    public ScopeContext(ScopeContext parent) {
        this.parent = parent;
        this.values = new Dictionary<String, Object>(DictionaryComparers.getDefault());
    }

    private final ScopeContext parent;
    private final Dictionary<String, Object> values;

    public final void clear() {
        this.values.clear();
    }

    public final boolean contains(String key) {
        if (this.values.containsKey(key)) {
            return true;
        }

        return this.parent != null ? this.parent.contains(key) : false;
    }

    public final Object get(String key) {
        // Uses containsKey rather than a null test, so a key stored here with a null value still
        // hides the parent's value.
        if (!this.values.containsKey(key)) {
            return this.parent != null ? this.parent.get(key) : null;
        }
        return this.values.get_Item(key);
    }

    public final void put(String key, Object value) {
        this.values.set_Item(key, value);
    }

}
