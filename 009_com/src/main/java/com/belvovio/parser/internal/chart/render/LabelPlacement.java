/*
 * Holds placement data for a chart label on a worksheet: an index, an integer offset, a callout
 * extension list, a text box and a position extension. Each value is stored and returned through
 * plain accessors with no checks, and nothing here relates them.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ChartTextElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionList;

class LabelPlacement extends BaseElement {
    private int index;
    private int offset;
    private ExtensionList callout;
    private ChartTextElement textBox;
    private ExtensionBase position;

    public final ExtensionBase getPosition() {
        return this.position;
    }

    public final void setPosition(ExtensionBase value) {
        this.position = value;
    }

    /**
     * The worksheet goes only to the base constructor; every field starts as null or zero until
     * its setter runs.
     */
    public LabelPlacement(Worksheet2 worksheet) {
        super(worksheet);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final ExtensionList getCallout() {
        return callout;
    }

    public final void setCallout(ExtensionList value) {
        callout = value;
    }

    public final ChartTextElement getTextBox() {
        return textBox;
    }

    public final void setTextBox(ChartTextElement value) {
        textBox = value;
    }
}
