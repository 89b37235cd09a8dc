/*
 * Holds a pair of integer coordinates that can be written out as a two-number PDF array. The class
 * has no setters, so a point keeps the values given at construction.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/// Represents a point.
public final class IntPoint {
    private int x;

    public int getX() {
        return x;
    }
    private int y;

    public int getY() {
        return y;
    }

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Builds a new array for the catalog on each call, x first and then y; for example, point (3,
     * 7) gives [3 7].
     */
    PdfArray toPdfArray(PdfCatalog catalog) {
        PdfArray array = new PdfNewArray(catalog);
        array.addItems(new PdfObject[] { new PdfNumber(this.x), new PdfNumber(this.y) });
        return array;
    }
}
