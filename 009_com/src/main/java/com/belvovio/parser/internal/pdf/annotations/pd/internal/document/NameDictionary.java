/*
 * Declares a PDF dictionary that hands out two name trees, one for destinations and one for
 * embedded files.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

// Represents collection of names
public interface NameDictionary extends PdfDictionary {
    NameTreeNode getDests();
    NameTreeNode getEmbeddedFiles();
}
