/*
 * Declares a dictionary that reports whether it is empty or a leaf and returns its names, typed as
 * PdfRect.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

public interface NameLookup extends PdfDictionary {
    boolean isEmpty();
    boolean isLeaf();
    PdfRect getNames();
}
