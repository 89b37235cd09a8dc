/*
 * Sorted dictionary with string keys. Key comparison is case-sensitive by default,
 * case-insensitive when constructed with false, or follows a comparer the caller supplies.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.SortedDictionary;

import java.util.Comparator;

public class CaseAwareDictionary<TValue> extends SortedDictionary<String, TValue> {
    public CaseAwareDictionary() {
        this(true);
    }

    public CaseAwareDictionary(boolean caseAware) {
        super(caseAware ? CaseSensitiveComparer.INSTANCE : CaseInsensitiveComparer.INSTANCE);
    }

    public CaseAwareDictionary(Comparator<String> textComparer) {
        super(textComparer);
    }
}
