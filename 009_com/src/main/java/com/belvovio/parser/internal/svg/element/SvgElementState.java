/*
 * Bundles an SvgElement with a name, a level and a Matrix kept as font, all set through plain
 * accessors. copy builds an independent snapshot: it copies the Matrix when one is present and
 * deep-copies the element, so the element must be set before copy is called.
 */
package com.belvovio.parser.internal.svg.element;

import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class SvgElementState {
    private String name = StringHelper.empty;

    /**
     * Package-private, so classes in this package can set it directly as well as through
     * setElement.
     */
    SvgElement element;
    private int level = 0;
    private Matrix font;


    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public SvgElement getElement() {
        return element;
    }

    public void setElement(SvgElement value) {
        this.element = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public final Matrix getFont() {
        return this.font;
    }

    public final void setFont(Matrix value) {
        this.font = value;
    }

    public final SvgElementState copy() {
        SvgElementState cElement = new SvgElementState();
        cElement.name = this.name;
        cElement.level = this.level;
        // A null font stays null instead of being copied.
        cElement.font = (this.font != null) ? font.copy() : null;
        cElement.element = (SvgElement) this.element.deepCopy();
        return cElement;
    }
}
