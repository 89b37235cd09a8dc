package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides access to line formatting attributes of any element in a chart.
/// </summary>
public class BorderFormat2 implements ChartDocument, IBorderFormat {
    /**
     * Owner returned by getOwner, taken from the constructor argument.
     */
    private ChartDocument parent;

    private int level;

    /// <summary>
    /// Line transparency.
    /// </summary>
    private byte alpha;

    /// <summary>
    /// Line formatting settings.
    /// </summary>
    private final BorderSettings lineFormat;

    /// <summary>
    /// X-axis scale.
    /// </summary>
    private final Scaling scaleX;

    /// <summary>
    /// Y-axis scale.
    /// </summary>
    private final Scaling scaleY;

    @Override
    public final void setLevel(int value) {
        this.level = value;
    }

    /// <summary>
    /// The transparency of the line.
    /// </summary>
    @Override
    public final void setAlpha(byte value) {
        this.alpha = value;
    }

    /// <summary>
    /// Line formatting settings.
    /// </summary>
    public final BorderSettings getLineFormat() {
        return this.lineFormat;
    }

    /// <summary>
    /// The scale of the X axis.
    /// </summary>
    @Override
    public final IScale getScaleX() {
        return this.scaleX;
    }

    /// <summary>
    /// The scale of the Y axis.
    /// </summary>
    @Override
    public final IScale getScaleY() {
        return this.scaleY;
    }

    /**
     * Defaults are level 0, alpha (byte) 255, X scale 73 and Y scale 1. As a signed Java byte,
     * alpha holds -1, so read it with & 0xFF to get 255.
     */
    BorderFormat2(Presentation presentation) {
        this.parent = presentation;
        this.level = 0;
        this.alpha = (byte) 255;
        this.lineFormat = new SlideSettings();
        this.scaleX = new Scaling();
        this.scaleX.setScale(73);
        this.scaleY = new Scaling();
        this.scaleY.setScale(1);
    }

    @Override
    public final ChartDocument getOwner() {
        return this.parent;
    }
}
