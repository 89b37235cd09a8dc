/*
 * Keeps a width and height as plain doubles beside the extent that the base layout tracks. Its
 * constructor clears the redraw flag, and applyLayout does nothing.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Holds a width and height for chart layout.
 */
class ChartSizeBase extends DistributorBase
{
    private double height = 0.0f;
    private double width = 0.0f;

    ChartSizeBase()
    {
        setNeedsRedraw(false);
    }

    @Override
    protected void resetLayout(LayoutPass pass)
    {
        // Only the extent is zeroed; height and width keep their values across passes.
        setExtentWidth(0.0f);
        setExtentHeight(0.0f);
    }

    final double getHeight()
    {
        return height;
    }

    final void setHeight(double value)
    {
        height = value;
    }

    final double getWidth()
    {
        return width;
    }

    final void setWidth(double value)
    {
        width = value;
    }

    @Override
    protected void applyLayout(LayoutPass pass)
    {
    }
}
