package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitVerticalFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents 'FitVertical' destination
*/
public final class FitVerticalDestination extends ExplicitDestination
{
    private static final Logger log = LoggerFactory.getLogger(FitVerticalDestination.class.getName());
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

	/// <summary>
    /// Initializes new instance of the <see cref="FitVerticalDestination"/> class
    /// </summary>
    /// <param name="page">The Page object to fit</param>
    /// <param name="left">The left X coordinate where to fit page bounds</param>
    public FitVerticalDestination(PdfPage page, double left)
    {
        // The left coordinate becomes the single operand after the FitV name.
        super(new FitVerticalFactory(page.getPageDict(),  new PdfNumber(left)), page);
    }

    FitVerticalDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // Page 3 with left 72 formats as "3 FitV" followed by 72.
        return StringUtils.format(factory, "{0} FitV {1}", getPageNumber(), getLeft());
    }


}
