package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitBoundsVerticalFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents 'FitBoundsVertical' destination
*/
public final class FitBoundsVerticalDestination extends ExplicitDestination
{

	private static final Logger log = LoggerFactory.getLogger(FitBoundsVerticalDestination.class.getName());
    /**
     * Gets left X coordinate
     */
    public double getLeft() {
        try {
            return getDestinationArray().get(2).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }

	/**
     * Initializes new instance of the <see cref="FitBoundsVerticalDestination"/> class
     * <param name="page">The Page object to fit</param>
     * <param name="left">The left X coordinate where to fit page bounds</param>
    */
    public FitBoundsVerticalDestination(PdfPage page, double left)
    {
        // The left coordinate becomes the single operand after the FitBV name.
        super(new FitBoundsVerticalFactory(page.getPageDict(), new PdfNumber(left)), page);
    }

    FitBoundsVerticalDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // Page 2 with left 50 formats as "2 FitBV" followed by 50.
        return StringUtils.format(factory, "{0} FitBV {1}", getPageNumber(), getLeft());
    }
}
