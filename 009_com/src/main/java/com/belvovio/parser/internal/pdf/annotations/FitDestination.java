package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

/**
 * Represents 'Fit' destination
*/
public final class FitDestination extends ExplicitDestination
{
    /**
     * Initializes new instance of the <see cref="FitDestination"/> class
     */
    public FitDestination(PdfPage page)
    {
        // Fit takes no operands after its type name, so the coordinate array is empty.
        super(page, 1, new double[0]);
    }

    /**
     * Initializes new instance of the <see cref="FitDestination"/> class
     */
    public FitDestination(int pageNumber)
    {
        // Same empty coordinate array as the page overload. The page is given by number instead.
        super(pageNumber, 1, new double[0]);
    }

    FitDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // Page 4 gives "4 Fit".
        return StringUtils.format(factory, "{0} Fit", getPageNumber());
    }


}
