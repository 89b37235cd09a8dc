package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.destinations.FitRectangleFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents 'FitRectangle' destination
*/
public final class FitRectangleDestination extends ExplicitDestination
{
    private static final Logger log = LoggerFactory.getLogger(FitRectangleDestination.class.getName());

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
     * Gets bottom Y coordinate
    */
    public double getBottom() {
        try {
            return getDestinationArray().get(3).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }

    /**
     * Gets right X coordinate
    */
    public double getRight() {
        try {
            return getDestinationArray().get(4).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }

    /**
     * Gets top Y coordinate
    */
    public double getTop() {
        try {
            return getDestinationArray().get(5).asNumber().doubleValue();
        } catch (RuntimeException ex) {
            log.log(Level.INFO, "Exception occur", ex);
        }
        return 0;
    }


    /// <summary>
    /// Initializes new instance of the <see cref="FitRectangleDestination"/> class
    /// </summary>
    /// <param name="page">The target page</param>
    /// <param name="left">The left X coordinate</param>
    /// <param name="bottom">The bottom Y coordinate</param>
    /// <param name="right">The right X coordinate</param>
    /// <param name="top">The top Y coordinate</param>
    public FitRectangleDestination(PdfPage page, double left, double bottom, double right, double top)
    {
        // The factory receives the coordinates in the same order as the PDF array: left, bottom,
        // right, top.
        super(new FitRectangleFactory(page.getPageDict(), new PdfNumber(left), new PdfNumber(bottom), new PdfNumber(right), new PdfNumber(top)), page);
    }

    FitRectangleDestination(PdfArray destinationArray)
    {
        super(destinationArray);
    }

    @Override
    public String toString()
    {
        // Page 1 with the rectangle 10, 20, 300, 400 formats as "1 FitR" followed by those four
        // values in that order.
        return StringUtils.format(factory, "{0} FitR {1} {2} {3} {4}", getPageNumber(), getLeft(), getBottom(), getRight(), getTop());
    }
}
