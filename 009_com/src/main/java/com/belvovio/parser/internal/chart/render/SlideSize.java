/*
 * Converts a slide size given in points into EMU width and height, with -1 meaning unset.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.ShapeContext;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

public class SlideSize implements MarkerE {
    /**
     * Both stay -1 until setSize stores a value, and both are set back to -1 when either dimension
     * is NaN.
     */
    long widthEmu = -1L;
    long heightEmu = -1L;

    void setSize(ShapeContext size) {
        // Values below 1 point throw. NaN fails every comparison, so it passes this check and
        // reaches the NaN branch below.
        if (size.getWidth() < 1.0F || size.getHeight() < 1.0F) {
            throw new ReaderArgumentException("Slide size dimensions should be positive.");
        }

        if (!SingleParser.isNaN(size.getWidth()) && !SingleParser.isNaN(size.getHeight())) {
            // points to EMU
            this.widthEmu = TypeHelper.castTo(MathUtil.round(size.getWidth() * 12700.0), 14);
            this.heightEmu = TypeHelper.castTo(MathUtil.round(size.getHeight() * 12700.0), 14);
        } else {
            this.heightEmu = -1L;
            this.widthEmu = -1L;
        }

    }
}
