/*
 * Represents a PDF FitBH destination. The public constructor builds the array through
 * FitBoundsHorizontalFactory with the top as a PdfNumber, and the package constructor wraps a
 * parsed array from which getTop reads the coordinate.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitBoundsHorizontalFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents 'FitBoundsHorizontal' destination
*/
public final class FitBoundsHorizontalDestination extends ExplicitDestination
{
	private static final Logger log = LoggerFactory.getLogger(FitBoundsHorizontalDestination.class.getName());

    /**
     * Gets top Y coordinate
    */
    public double getTop() {
        // The top sits at index 2, after the page and the mode name; a missing or non-numeric
        // entry throws, the exception is logged, and 0 is returned.
        try {
            return getDestinationArray().get(2).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }

	/**
     * Initializes new instance of the <see cref="FitBoundsHorizontalDestination"/> class
     * <param name="page">The Page object to fit</param>
     * <param name="top">The top Y coordinate where to fit page bounds</param>
     */
    public FitBoundsHorizontalDestination(PdfPage page, double top)
    {
        super(new FitBoundsHorizontalFactory(page.getPageDict(), new PdfNumber(top)), page);
    }

    FitBoundsHorizontalDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // For page 2 with top 700, this gives "2 FitBH " followed by the top as StringUtils
        // formats it.
        return StringUtils.format(factory, "{0} FitBH {1}", getPageNumber(), getTop());
    }
}
