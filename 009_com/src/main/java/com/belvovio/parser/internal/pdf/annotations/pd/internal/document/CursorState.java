/*
 * Declares a drawing state that bundles a transformation matrix, left and right bounds, resources,
 * a color, a fill and a style array, and lets callers replace the style, set a path and move to a
 * point.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public interface CursorState {
    PdfMatrix getMatrix();
    Bounds getLeftBounds();
    Bounds getRightBounds();
    PdfObject getResources();
    NumberObject getColor();
    PdfArray getStyle();
    void setStyle(PdfArray value);
    NumberObject getFill();
    /**
     * Takes a reference rather than an array, and no matching getter is declared, so a path set
     * here cannot be read back through this interface.
     */
    void setPath(PdfReference value);
    void moveTo(double x, double y);
}
