/*
 * Holds a chart element's paragraph format and a style record; copyStyleFrom copies another style
 * into the style object created along with this instance, the same object getStyle returns.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.StyleData;

class ChartElementFormat extends FormatBase2
{
    private StyleData style = new StyleData();
    private ParagraphFormat format;

    public final ParagraphFormat getFormat()
    {
        return this.format;
    }

    public final void setFormat(ParagraphFormat value)
    {
        this.format = value;
    }

    public final StyleData getStyle()
    {
        return this.style;
    }

    public final void copyStyleFrom(StyleData shapeStyle)
    {
        shapeStyle.copyTo(this.style);
    }
}
