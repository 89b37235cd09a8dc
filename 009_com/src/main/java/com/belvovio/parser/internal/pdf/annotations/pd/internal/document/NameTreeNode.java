/*
 * Declares a reference that exposes a name tree node's child nodes and its leaf entries as object
 * pairs.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public interface NameTreeNode extends PdfReference {
    NameTreeNode[] getChildren();
    ObjectPair[] getLeaves();
}
