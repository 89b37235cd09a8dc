/*
 * Holds one node with a kind, an index, an optional parent, a child list and two scale factors,
 * and computes a capped value from them. computeLimitedValue starts from either baseValue or the
 * parent's value for this kind, multiplies it by scaleX times scaleY, then caps it; setLimit sets
 * that cap.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class ShapeNodeItem
{
    private int kind;
    public int getKind()
    {
        return kind;
    }

    private double scaleX;
    private double scaleY;

    public double getScale()
    {
        return scaleX * scaleY;
    }

    public double getScaleY()
    {
        return scaleY;
    }

    public void setScaleY(double value)
    {
        scaleY = value;
    }

    private int index;
    private LayoutNode parent;
    public LayoutNode getParent()
    {
        return parent;
    }

    public int getIndex()
    {
        return index;
    }

    private List<LayoutNode> children;
    public List<LayoutNode> getChildren()
    {
        return children;
    }

    private double baseValue;

    public ShapeNodeItem(double baseValue, int kind, int index)
    {
        this.kind = kind;
        this.scaleX = 1;
        this.scaleY = 1;
        this.index = index;
        this.children = new List<LayoutNode>();
        this.baseValue = baseValue;
    }

    /**
     * Child form: baseValue stays 0, so with kind 21 computeLimitedValue returns 0 until setLimit
     * writes it.
     */
    public ShapeNodeItem(final LayoutNode parent, int kind, double scaleX, int index)
    {
        this.kind = kind;
        this.parent = parent;
        this.scaleX = scaleX;
        this.scaleY = 1;
        this.index = index;
        this.children = new List<LayoutNode>();
    }

    public double computeLimitedValue()
    {
        // Without a parent, or for kind 21, the value comes from baseValue instead of the parent.
        double val = (parent == null || (parent != null && kind == 21)) ? baseValue * getScale() : parent.computeValue(getKind()) * getScale();
        // A zero limit means no cap. A larger magnitude is replaced by limit itself, sign
        // included: a value of -80 with limit 50 returns 50.
        if (limit != 0 && MathHelper.abs(limit) < MathHelper.abs(val))
        {
            val = limit;
        }

        return val;
    }

    private double limit;
    public void setLimit(double value)
    {
        limit = value;
        if (parent == null || (parent != null && kind == 21))
        {
            // Makes baseValue times the scale equal the limit; for example, limit 30 at scale 2
            // stores 15.
            baseValue = limit / getScale();
        }
    }
}
