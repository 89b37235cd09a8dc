/*
 * Contract for a document's overall structure: read access to its catalog, trailer, encryption
 * dictionary, outlines, metadata, scale and state flags, plus a settable version. DocumentSession
 * obtains it by casting its source, and StructureWriter writes it out.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.HasLimits;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.StreamObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfVersion;

public interface Structure extends PdfCatalog {
    StreamObject getCatalog();

    PdfReference getVersion();

    void setVersion(PdfReference value);

    PdfArray getTrailer();

    PdfDictionary getEncryption();

    double getScale();

    HasLimits getOutlines();

    PdfVersion getMetadata();

    boolean isEncrypted();

    boolean isLinearized();

    boolean isOptimized();
}
