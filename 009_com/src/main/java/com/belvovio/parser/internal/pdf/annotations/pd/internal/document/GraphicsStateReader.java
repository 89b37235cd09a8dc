/*
 * Implements GraphicsStateInfo over a wrapped dictionary, mapping each getter to one fixed key.
 * Each getter checks containsKey first and returns null when the key is absent. Otherwise it
 * converts the stored object with asNumber, asArray or asName. Nothing is cached, so every call
 * reads the dictionary again.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * Implements access to ExtGState parameters
 */
public class GraphicsStateReader extends PdfDictionary2 implements GraphicsStateInfo {
    public GraphicsStateReader(PdfDictionary data) {
        super(data);
    }

    /**
     * Gets the line width.
     */
    @Override
    public NumberObject getLineWidth() {
        // A present entry is converted directly; unlike ExtGStateColor.getColorSpaceEntry, no
        // reference is followed before asNumber.
        if (containsKey("LW"))
            return getObjectByKey("LW").asNumber();
        else
            return null;
    }

    @Override
    public NumberObject getLineCap() {
        if (containsKey("LC"))
            return getObjectByKey("LC").asNumber();
        else
            return null;
    }

    @Override
    public NumberObject getLineJoin() {
        if (containsKey("LJ"))
            return getObjectByKey("LJ").asNumber();
        else
            return null;
    }

    @Override
    public NumberObject getMiterLimit() {
        if (containsKey("ML"))
            return getObjectByKey("ML").asNumber();
        else
            return null;
    }

    @Override
    public PdfArray getDashPattern() {
        // D is returned as one whole array; its elements are not split or checked here.
        if (containsKey("D"))
            return getObjectByKey("D").asArray();
        else
            return null;
    }

    @Override
    public FontGlyphInfo getRenderingIntent() {
        // RI is returned as a FontGlyphInfo through asName, matching the return type the interface
        // declares.
        if (containsKey("RI"))
            return getObjectByKey("RI").asName();
        else
            return null;
    }

    @Override
    public PdfArray getFont() {
        if (containsKey("Font"))
            return getObjectByKey("Font").asArray();
        else
            return null;
    }

    @Override
    public NumberObject getFlatness() {
        if (containsKey("FL"))
            return getObjectByKey("FL").asNumber();
        else
            return null;
    }

    @Override
    public PdfObject getBlendMode() {
        // BM is returned unconverted because GraphicsStateInfo declares it as PdfObject, so any
        // stored type passes through.
        if (containsKey("BM"))
            return getObjectByKey("BM");
        else
            return null;
    }

    /**
     * Gets the soft mask entry.
     */
    @Override
    public PdfObject getSoftMask() {
        if (containsKey("SMask"))
            return getObjectByKey("SMask");
        else
            return null;
    }

    @Override
    public NumberObject getStrokeAlpha() {
        // Keys are case-sensitive: upper-case CA feeds getStrokeAlpha and lower-case ca feeds
        // getFillAlpha, so the two must not be swapped.
        if (containsKey("CA"))
            return getObjectByKey("CA").asNumber();
        else
            return null;
    }

    @Override
    public NumberObject getFillAlpha() {
        if (containsKey("ca"))
            return getObjectByKey("ca").asNumber();
        else
            return null;
    }
}
