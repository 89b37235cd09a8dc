/*
 * Represents a PDF FitB destination, built either for a page through FitBoundsFactory over its
 * page dictionary or from an already parsed destination array.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitBoundsFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

/**
 * Represents 'FitBounds' destination
*/
public final class FitBoundsDestination extends ExplicitDestination
{
    /**
     * Initializes new instance of the <see cref="FitBoundsDestination"/> class
     */
    public FitBoundsDestination(PdfPage page)
    {
        super(new FitBoundsFactory(page.getPageDict()), page);
    }

    FitBoundsDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // For page 3 this yields "3 FitB".
        return StringUtils.format(factory, "{0} FitB", getPageNumber());
    }
}
