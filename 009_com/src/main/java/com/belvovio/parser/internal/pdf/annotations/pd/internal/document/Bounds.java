/*
 * Exposes a PDF array as a rectangle whose left, top, right and bottom edges can each be read and
 * set as doubles.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

public interface Bounds extends PdfArray {
    double getLeft();
    void setLeft(double value);
    double getTop();
    void setTop(double value);
    double getRight();
    void setRight(double value);
    double getBottom();
    void setBottom(double value);
}
