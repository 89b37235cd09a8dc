/*
 * Gathers the fields of a text output record through setters alone: a bounds rectangle, graphics
 * mode, two scale values, an offset, a two-byte WordBytes value, option bits, a reference
 * coordinate, a Matrix, a count, three rectangle edges and two WmfBitmapInfo objects. The single
 * constructor hands a source record to the superclass, and each setter then overwrites one field
 * with no checks.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class ExtTextOutRecord extends RecordBase {
    private final Rectangle2 bounds = new Rectangle2();
    private int graphicsMode;
    private int exScale;
    private int eyScale;
    private int offsetX;
    private WordBytes stringData;
    private int options;
    private int refX;
    private Matrix font;
    private int dxCount;
    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private WmfBitmapInfo rectBottom;
    private WmfBitmapInfo spacing;

    public ExtTextOutRecord(EmfRecord data) {
        super(data);
    }

    /**
     * A null value throws NullPointerException; otherwise copyTo writes into the held final
     * rectangle, so the caller's object itself is not kept.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public void setGraphicsMode(int graphicsMode) {
        this.graphicsMode = graphicsMode;
    }

    public void setExScale(int exScale) {
        this.exScale = exScale;
    }

    public void setEyScale(int eyScale) {
        this.eyScale = eyScale;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Keeps the WordBytes reference, which holds bits 16 to 31 of the int it was built from.
     */
    public void setStringData(WordBytes stringData) {
        this.stringData = stringData;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setRefX(int refX) {
        this.refX = refX;
    }

    public void setFont(Matrix font) {
        this.font = font;
    }

    public void setDxCount(int dxCount) {
        this.dxCount = dxCount;
    }

    public void setRectLeft(int rectLeft) {
        this.rectLeft = rectLeft;
    }

    public void setRectTop(int rectTop) {
        this.rectTop = rectTop;
    }

    public void setRectRight(int rectRight) {
        this.rectRight = rectRight;
    }

    public void setRectBottom(WmfBitmapInfo rectBottom) {
        this.rectBottom = rectBottom;
    }

    public void setSpacing(WmfBitmapInfo spacing) {
        this.spacing = spacing;
    }
}
