/*
 * Creates pagination artifacts of subtype Header aligned to the top; copy returns a fresh default
 * header.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

/**
* Props to configure header in PDF files.
 */
public class HeaderArtifact extends PaginationArtifact
{
    public HeaderArtifact()
    {
        super(PaginationArtifact.ArtifactType.Pagination, PaginationArtifact.ArtifactSubtype.Header);
        // Only the public constructor sets top alignment; the package constructor leaves alignment
        // to the superclass.
        verticalAlignment = VerticalAlignment.Top;
    }

    HeaderArtifact(ArtifactCollection collection, PaginationArtifact.RenderContext renderContext, Future2<ContentOperator> operators, PdfDictionary dict)
    {
        super(collection, renderContext, operators, dict);
    }

    /// <summary>
    /// Creates a new header artifact
    /// </summary>
    @Override
    PaginationArtifact copy()
    {
        // Returns a new default header, carrying over none of this header's state.
        return new HeaderArtifact();
    }
}
