/*
 * Leaf node for a piece of text placed at a point, with an integer index. The point is copied in
 * and can be replaced through setOwner, while index and text are fixed at construction. When
 * visible, accept hands the node to visitor.visitC.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class TextNode extends BaseNode {
    private FloatPoint owner = FloatPoint.ORIGIN.copy();

    private final int index;

    private final String text;

    public TextNode(FloatPoint owner, int index, String text) {
        owner.copyTo(this.owner);
        this.index = index;
        this.text = text;
    }

    @Override
    public void accept(Visitor visitor) {
        if (isVisible())
            visitor.visitC(this);
    }

    public FloatPoint getOwner() {
        return this.owner;
    }

    public void setOwner(FloatPoint newValue) {
        newValue.copyTo(this.owner);
    }

    public int getIndex() {
        return this.index;
    }

    public String getText() {
        return this.text;
    }
}
