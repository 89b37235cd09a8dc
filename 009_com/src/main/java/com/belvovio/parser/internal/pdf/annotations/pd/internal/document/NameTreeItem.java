/*
 * Declares a tree node that is at once a names container, an indexed accessor and a reference,
 * with parent and child links.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public interface NameTreeItem extends NamesContainer, IndexedAccessor, PdfReference {
    boolean isRoot();
    NameTreeItem getParent();
    GenericList<NameTreeItem> getChildList();
}
