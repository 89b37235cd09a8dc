/*
 * Mutable layer record with a name, a visibility flag, a line width and a height. toRecord turns
 * it into a FontDescriptor built from the name, the line width and packed flags.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.diagnostics.ObjectDumper;

public class Layer {
    private String name;
    private boolean visible;
    private float lineWidth;
    private int height;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final void setLineWidth(float value) {
        lineWidth = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dump(this);
    }

    // Style flags: 2 when visible, 1 when height exceeds 600.
    public final FontDescriptor toRecord() {
        // A visible layer of height 700 gets flags 3, while a hidden one of height 600 gets 0,
        // because the height test is strictly greater than 600. The last constructor argument is
        // fixed at 0.
        int flags = 0;
        if (visible) flags |= 2;
        if (height > 600) flags |= 1;
        return new FontDescriptor(name, lineWidth, flags, 0);
    }
}
