package com.belvovio.parser.internal.chart.render;

/**
 * Carries a LayoutData alongside the formatting from FormatBase2. The layout data is null until it
 * is set.
 */
class StyleLayoutHolder extends FormatBase2
{
    private com.belvovio.parser.internal.lib.office.render.internal.drawing.LayoutData layoutData;

    /**
     * Gets the layout data.
     * @return the layout data
     */
    public com.belvovio.parser.internal.lib.office.render.internal.drawing.LayoutData getLayoutData()
    {
        return layoutData;
    }

    /**
     * Sets the layout data.
     * @param value The value.
     */
    public void setLayoutData( com.belvovio.parser.internal.lib.office.render.internal.drawing.LayoutData value)
    {
        layoutData = value;
    }
}
