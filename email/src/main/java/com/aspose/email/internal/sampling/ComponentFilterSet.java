/*
 * Picks one in-place row filter per listed frame component by comparing its packed high/low values
 * with the frame's height and stride. Filters are stored by position, so getFilter(i) matches
 * componentIndexes[i]. Equal values get no filter, a doubled high value gets Downsample2xRows,
 * both doubled get Downsample2x2Combined, and any other combination throws JpegException.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.FrameHeader2;
import com.aspose.email.system.exceptions.NotSupportedException;

public class ComponentFilterSet {

    private final ShortRowFilter[] filters;

    public ComponentFilterSet(int[] componentIndexes, FrameHeader2 frame) {
        int scanY = frame.getHeight();
        int scanX = frame.getStride();
        this.filters = new ShortRowFilter[componentIndexes.length];
        for (int i = 0; i < componentIndexes.length; i++) {
            // Entries of componentIndexes index the frame's component array directly.
            final FrameHeader component = frame.getComponents()[componentIndexes[i]];
            if ((component.getPackedHigh() & 0xff) == scanY && (component.getPackedLow() & 0xff) == scanX) {
                this.filters[i] = new NullRowFilter();
            } else if ((0xff & component.getPackedHigh()) * 2 == scanY && (component.getPackedLow() & 0xff) == scanX) {
                this.filters[i] = new Downsample2xRows();
            } else if ((0xff & component.getPackedHigh()) * 2 == scanY && (component.getPackedLow() & 0xff) * 2 == scanX) {
                this.filters[i] = new Downsample2x2Combined();
            } else
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
        }
    }

    public final ShortRowFilter getFilter(int index) {
        return filters[index];
    }
}
