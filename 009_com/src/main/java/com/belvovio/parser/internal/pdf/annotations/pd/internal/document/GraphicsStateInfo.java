/*
 * Declares typed getters for the line, dash, rendering-intent, font, flatness, blend, soft-mask
 * and alpha parameters of a graphics-state dictionary; GraphicsStateReader implements them.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public interface GraphicsStateInfo extends PdfDictionary {
    NumberObject getLineWidth();

    NumberObject getLineCap();

    NumberObject getLineJoin();

    NumberObject getMiterLimit();

    PdfArray getDashPattern();

    FontGlyphInfo getRenderingIntent();

    PdfArray getFont();

    NumberObject getFlatness();

    /**
     * Blend mode and soft mask are typed as plain PdfObject, leaving the caller to check the
     * concrete type.
     */
    PdfObject getBlendMode();

    PdfObject getSoftMask();

    NumberObject getStrokeAlpha();

    NumberObject getFillAlpha();
}
