/*
 * Declares a reference type that bundles accessors for content, resources, a name dictionary, a
 * color space, a content stream, a filter and a renderer, plus raw byte writing and name
 * resolution.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.colors.PdfColorSpace;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.PdfFilter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.rendering.PdfRenderer;

public interface StreamObject extends PdfReference {
    FontGlyphInfo getContent();
    PdfDictionary getResource();
    NameDictionary getNameDictionary();
    PdfColorSpace getLinks();
    PdfContentStream getPage();
    /**
     * Of the getters here, only the page has a matching setter.
     */
    void setPage(PdfContentStream value);
    PdfFilter getAnnotations();
    PdfRenderer getRect();
    void writeBytes(byte[] value, boolean decode);
    /**
     * Unlike getNameDictionary, this takes a boolean argument, and its meaning is left to
     * implementations.
     */
    NameDictionary resolveNames(boolean arg);
}
