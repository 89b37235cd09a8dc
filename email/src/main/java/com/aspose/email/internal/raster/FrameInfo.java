package com.aspose.email.internal.raster;

import com.aspose.email.internal.imaging2.Point;
import com.aspose.email.internal.imaging2.Rect;

/** Receives the pixels of an image part by part. */
public interface FrameInfo {
    /**
     * Takes the pixels of rect (packed colors, row by row); origin and stride say where the
     * pixels come from within their source.
     */
    void accept(Rect rect, int[] pixels, Point origin, Point stride);
}
