/*
 * String-keyed dictionary whose key comparer is fixed once at construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.BaseDictionary;

/**
 Dictionary keyed by strings with the specified string comparer.
 */
public class ComparerDictionary<TValue> extends BaseDictionary<String, TValue> {
    public ComparerDictionary() {
        this(true);
    }

    /**
     * true selects TiffEmptyFrame.instance and false selects CaseInsensitiveComparer.instance; the
     * no-argument constructor passes true.
     */
    public ComparerDictionary(boolean useOrdinalComparison) {
        super(useOrdinalComparison ? TiffEmptyFrame.instance : CaseInsensitiveComparer.instance);
    }
}
