/*
 * Abstract edge region that stores a leading-space enum read from property 194 and offers
 * adjustArea. adjustArea shrinks a rectangle in place by the extents of the neighbouring regions
 * at indexes 61 and 59, and moves its x origin past the region at 61.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.layout.WritingMode;
import com.aspose.internal.properties.ConstantPool;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class SpaceBeforeBlock extends EdgeRegion
{
    private int leadingSpace;
    
    protected SpaceBeforeBlock(FoNode parent) {
        super(parent);
    }
    
    @Override
    public void readProperties(PropertyList source) {
        super.readProperties(source);

        leadingSpace = source.getProperty(194).getEnum();
    }

    public int getLeadingSpace() {
        return leadingSpace;
    }

    // Shrinks the area by the extents of the regions with ids 61 and 59.
    protected void adjustArea(RectangleF area, WritingMode writingMode, ConstantPool env) {
        int amount = 0;

        RegionStart spaceBefore = (RegionStart)getRegionAt(61);
        if ( spaceBefore != null ) {
            // No leading-space check is made here, so any start region that is present counts.
            amount = spaceBefore.getRegionExtent().evaluate(env);

            float width = area.getWidth();
            // Example: a start extent of 10 and an end extent of 25 give amount 35, so x moves by
            // 10 and, in LR_TB or RL_TB, the width shrinks by 35.
            area.setX(area.getX() + ValueConverter.toFloat(amount, 9));
            area.setWidth(width);
        }

        RegionEnd spaceAfter = (RegionEnd)this.getRegionAt(59);
        if ( spaceAfter != null ) {
            amount += spaceAfter.getRegionExtent().evaluate(env);
        }

        if ( amount > 0 ) {
            // Horizontal writing modes shrink the width here and all other modes shrink the
            // height, the opposite axes from SpaceAfterBlock.
            if ( (writingMode == WritingMode.LR_TB) || (writingMode == WritingMode.RL_TB) ) {
                area.setWidth(area.getWidth() - ValueConverter.toFloat(amount, 9));
            } else {
                area.setHeight(area.getHeight() - ValueConverter.toFloat(amount, 9));
            }
        }
    }
}
