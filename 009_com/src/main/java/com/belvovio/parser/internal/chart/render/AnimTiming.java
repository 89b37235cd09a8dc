/*
 * Plain mutable holder for an animation's target id, auto-reverse flag, delay and duration. The
 * setters store values without checks, and the constructor leaves every field at its Java default
 * (null, false, 0.0).
 */
package com.belvovio.parser.internal.chart.render;

class AnimTiming extends FormatBase2
{
    private String targetId;
    private boolean autoReverse;
    private double delay;
    private double duration;

    public final String getTargetId()
    {
        return this.targetId;
    }

    public final void setTargetId(String value)
    {
        this.targetId = value;
    }

    public final void setAutoReverse(boolean value)
    {
        this.autoReverse = value;
    }

    public final double getDelay()
    {
        return this.delay;
    }

    public final void setDelay(double value)
    {
        this.delay = value;
    }

    public final double getDuration()
    {
        return this.duration;
    }

    public final void setDuration(double value)
    {
        this.duration = value;
    }

    public AnimTiming()
    {
    }
}
