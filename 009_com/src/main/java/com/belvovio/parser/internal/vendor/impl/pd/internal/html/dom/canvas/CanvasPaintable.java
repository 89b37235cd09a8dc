/*
 * Declares a drawable that can build a Paint2 brush and expose a ClipRectangle transform, so
 * canvas fills can use either paths or patterns.
 */
package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Paint2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.pdf.html.drawing.Drawable;

public interface CanvasPaintable extends Drawable {

    Paint2 createBrush();

    ClipRectangle getTransform();

    void setTransform(ClipRectangle matrix);
}
