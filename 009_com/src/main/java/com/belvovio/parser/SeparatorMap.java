/*
 * Keeps an optional integer per source row and stores an entry only for rows that have a value.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;

final class SeparatorMap {
    private final Dictionary<Integer, Nullable<Integer>> separatorsByRow = new Dictionary<>();

    /**
     * A row never set and a row set to an empty value both return a new empty Nullable, so callers
     * can't tell the two apart.
     */
    public final Nullable<Integer> getSeparators(int sourceRow) {
        return this.separatorsByRow.containsKey(Integer.valueOf(sourceRow)) ? this.separatorsByRow.get_Item(Integer.valueOf(sourceRow)) : new Nullable<>();
    }

    // An empty value removes the entry for the row.
    public final void setSeparators(int sourceRow, Nullable<Integer> separators) {
        if (!separators.hasValue()) {
            this.separatorsByRow.removeItemByKey(sourceRow);
        } else {
            this.separatorsByRow.set_Item(sourceRow, separators);
        }
    }

    public final void clear() {
        this.separatorsByRow.clear();
    }
}
