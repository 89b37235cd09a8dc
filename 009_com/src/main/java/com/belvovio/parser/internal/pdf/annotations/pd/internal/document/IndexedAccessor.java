/*
 * Declares index-based access to name containers, by name or value position, with a key check by
 * index, a root container and an entries number.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

public interface IndexedAccessor {
    NamesContainer getNameAt(int value);
    NamesContainer getValueAt(int value);
    boolean hasKey(int index);
    NamesContainer getRoot();
    NumberObject getEntries();
}
