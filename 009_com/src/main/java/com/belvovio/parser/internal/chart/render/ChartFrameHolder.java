package com.belvovio.parser.internal.chart.render;

/**
 * Holds the frame of a chart element.
 */
class ChartFrameHolder extends FormatBase2
{
    /**
     * Gets or sets chart element frame.
     */
    private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase privateFrame;
    /**
     * The holder only stores the reference; it is null until set.
     */
    public com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getFrame()
    {
        return privateFrame;
    }
    public void setFrame(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value)
    {
        privateFrame = value;
    }
}
