/*
 * Stores a single ExtensionBase shape reference on a FormatBase2 base, read and replaced through
 * getShape and setShape.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;

class ChartShapeHolder
    extends FormatBase2
{
    private ExtensionBase shape;

    public ExtensionBase getShape()
    {
        return this.shape;
    }

    public void setShape(ExtensionBase value)
    {
        this.shape = value;
    }
}
