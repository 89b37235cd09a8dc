/*
 * Represents a PDF FitH destination. A page and a top coordinate go through FitHorizontalFactory,
 * while a parsed array is wrapped as given and read back lazily by getTop.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitHorizontalFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents 'FitHorizontal' destination
*/
public final class FitHorizontalDestination extends ExplicitDestination
{
    private static final Logger log = LoggerFactory.getLogger(FitHorizontalDestination.class.getName());
    /**
     * Gets top Y coordinate
    */
    public double getTop() {
        // Index 2 holds the top, following the page and the mode name; on any runtime failure,
        // such as a short array or a non-number, the exception is logged and 0 is returned.
        try {
            return getDestinationArray().get(2).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }

	/**
     * Initializes new instance of the <see cref="FitHorizontalDestination"/> class
     * <param name="top">The top Y coordinate where to fit page bounds</param>
    */
    public FitHorizontalDestination(PdfPage page, double top)
    {
        super(new FitHorizontalFactory(page.getPageDict(), new PdfNumber(top)), page);
    }

    FitHorizontalDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }


    @Override
    public String toString()
    {
        // For page 1 with top 500, this gives "1 FitH " followed by the top as StringUtils formats
        // it.
        return StringUtils.format(factory, "{0} FitH {1}", getPageNumber(), getTop());
    }
}
