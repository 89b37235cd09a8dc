/*
 * Represents a square blank leaf whose side is the size value, placed at the inherited position.
 * When isVisible() holds, visiting it raises the visitor's visitSpacer event.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.rendering.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Spacer extends Shape2 {
    /**
     * Read and written only through getVisible2 and setVisible2; accept checks the inherited
     * isVisible() instead.
     */
    private boolean visible;

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.visitSpacer(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Rectangle3 measure() {
        // Both sides of the bounds use size; for example, size 4 at (10, 20) gives a 4 by 4
        // rectangle at (10, 20).
        return new Rectangle3(
                getPosition(),
                new Bounds(size, size));
    }

    public boolean getVisible2() {
        return visible;
    }

    public void setVisible2(boolean value) {
        this.visible = value;
    }

    private float size;

    public float getSize() {
        return this.size;
    }

    public void setSize(float value) {
        this.size = value;
    }
}
