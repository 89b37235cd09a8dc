/*
 * Declares an abstract, iterable, indexed collection of content operators. Subclasses supply
 * positional access, insertion, removal, reordering and bulk edits, a list copy, a modified flag
 * and a catalog-typed bounding box.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

public abstract class ContentCollection implements Iterable<ContentOperator> {
    public abstract ContentOperator itemAt(int index);

    public abstract Future2<ContentOperator> toList();

    public abstract int size();

    /**
     * Package-private, so only code in this package can set the modified flag.
     */
    abstract void setModified(boolean value);

    public abstract void clear2();

    public abstract void reverse();

    public abstract void insertAt(int index, ContentOperator contentOperator);

    public abstract void add(ContentOperator contentOperator);

    public abstract ContentOperator removeAt3(int index);

    public abstract void trim();

    public abstract void truncate(int index);

    public abstract void normalize();

    abstract PdfCatalog getBoundingBox();
}
