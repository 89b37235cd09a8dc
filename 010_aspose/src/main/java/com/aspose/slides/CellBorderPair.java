/*
 * Holds an optional AnimationNode and an optional Cell3DProperties for a table cell, set and read
 * through plain accessors, and reports through hasBorders whether either one is present.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.Cell3DProperties;

class CellBorderPair extends FillStateBase
{
    private Cell3DProperties secondary;
    private AnimationNode primary;

    public AnimationNode getPrimary()
    {
        return primary;
    }
    public void setPrimary(AnimationNode value)
    {
        primary = value;
    }

    public Cell3DProperties getSecondary()
    {
        return secondary;
    }
    public void setSecondary(Cell3DProperties value)
    {
        secondary = value;
    }

    /**
     * Returns false only when both values are null, so a pair with just one value set still counts
     * as having borders.
     */
    public boolean hasBorders()
    {
        return this.getPrimary() != null || this.getSecondary() != null;
    }
}
