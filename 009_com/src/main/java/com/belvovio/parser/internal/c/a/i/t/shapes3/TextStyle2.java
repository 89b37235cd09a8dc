/*
 * Holds font size, weight, line spacing, a font family array and a text run buffer for a node
 * copied from another Shape2, and exposes flag bits 14, 13 and 11. The text run passes through
 * deepClone both when stored and when returned, so neither the argument nor the field itself is
 * handed around.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class TextStyle2 extends ShapeBase {

    private int fontSize;
    private int fontWeight;
    private DataBuffer textRun = new DataBuffer();
    private int lineSpacing;
    private NetArray fontFamily;

    public TextStyle2(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final boolean isFlag13() {
        return hasFlag(13);
    }

    public final boolean isFlag11() {
        return hasFlag(11);
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final int getFontWeight() {
        return this.fontWeight;
    }

    public final void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }

    /**
     * A null value throws NullPointerException before assignment, so the previous run stays in
     * place.
     */
    public final void setTextRun(DataBuffer value) {
        this.textRun = value.deepClone();
    }

    /**
     * Returns the result of deepClone instead of the field. The field starts as a new DataBuffer,
     * so this works even before setTextRun is called.
     */
    public final DataBuffer getTextRun() {
        return this.textRun.deepClone();
    }

    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    public final void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public final NetArray getFontFamily() {
        return this.fontFamily;
    }

    public final void setFontFamily(NetArray fontFamily) {
        this.fontFamily = fontFamily;
    }
}
