/*
 * Holds background data that BackgroundSerializer keeps between reading and writing, alongside the
 * fill state. The black-and-white mode goes in pageSize, the effect properties in fill, the
 * extension list in effect, the shade-to-title flag in visible and the style reference index in
 * timestamp.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.NamedElement;

class BackgroundProperties extends FillStateBase
{
    /**
     * Starts at 9 until readBackground copies the source black-and-white mode in.
     */
    private int pageSize = 9;

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int value)
    {
        pageSize = value;
    }

    private NamedElement fill;

    public NamedElement getFill()
    {
        return fill;
    }

    public void setFill(NamedElement value)
    {
        fill = value;
    }

    private AnimationNode effect;

    public AnimationNode getEffect()
    {
        return effect;
    }

    public void setEffect(AnimationNode value)
    {
        effect = value;
    }

    private boolean visible = false;

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }

    private long timestamp;

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long value)
    {
        timestamp = value;
    }
}
