/*
 * Wraps the enumerator of a FieldEnumerable and hands out its items cast to String.
 */
package com.belvovio.parser.internal.c.a.pd.internal.enumerators;

import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;

/// Enumerates the items of an enumerable as strings.
public class StringEnumerator implements Enumerator {
    private FieldEnumerator source;

    public StringEnumerator(FieldEnumerable source) {
        this.source = source.getEnumerator();
    }

    public String nextString() {
        // The cast throws ClassCastException for any non-String item; next() routes through here,
        // so the same holds for it.
        return (String) source.next();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public void reset() {
        source.reset();
    }

    @Override
    public void dispose() {
        // Dispose drops the reference to the source; any later hasNext, next or reset then throws
        // NullPointerException.
        source = null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextString();
    }
}
