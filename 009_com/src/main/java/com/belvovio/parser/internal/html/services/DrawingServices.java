/*
 * Declares a disposable service that reports surface sizes and canvas lengths, with separate
 * screen and print variants of each.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.pdf.html.drawing.FixedLength;
import com.belvovio.parser.internal.vendor.engine.pd.internal.html.drawing.SurfaceSize;

public interface DrawingServices extends Service {
    SurfaceSize getScreenSurface();

    SurfaceSize getPrintSurface();

    FixedLength getScreenCanvas();

    FixedLength getPrintCanvas();
}
