/*
 * Abstract edge region whose adjustArea shrinks a given rectangle by the extents of the regions at
 * indexes 57 and 56, but only when their leading-space enum is 149. The region at 57 also moves
 * the rectangle's origin forward along y. The rectangle is modified in place.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.layout.WritingMode;
import com.aspose.internal.properties.ConstantPool;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class SpaceAfterBlock extends EdgeRegion
{
    protected SpaceAfterBlock(FoNode parent) {
        super(parent);
    }
    
    @Override
    public void readProperties(PropertyList source) {
        super.readProperties(source);
    }

    // Shrinks the area by the extents of the regions with ids 57 and 56 whose leading space is 149.
    protected void adjustArea(RectangleF area, WritingMode writingMode, ConstantPool env) {
        int amount = 0;

        int condNb = 0;

        // The cast fails if the region at 57 is not a RegionBefore, and an absent region is
        // skipped.
        RegionBefore spaceBefore = (RegionBefore)this.getRegionAt(57);
        if (spaceBefore != null) {
            condNb = spaceBefore.getLeadingSpace();
            if (condNb == 149) {
                amount = spaceBefore.getRegionExtent().evaluate(env);

                float height = area.getHeight();
                // Example: a before extent of 20 and an after extent of 15 give amount 35, so y
                // moves by 20 here and, in LR_TB, the height drops by 35 below.
                area.setY(area.getY() + ValueConverter.toFloat(amount, 9));
                area.setHeight(height);
            }
        }

        RegionAfter spaceAfter = (RegionAfter)this.getRegionAt(56);
        if (spaceAfter != null) {
            condNb = spaceAfter.getLeadingSpace();
            if (condNb == 149) {
                // The after extent is added to the before amount, so both shrink the area in a
                // single step.
                amount += spaceAfter.getRegionExtent().evaluate(env);
            }
        }

        // An amount of zero or less leaves the size unchanged.
        if ( amount > 0 ) {
            WritingMode wm = writingMode;
            if ( (wm == WritingMode.LR_TB) || (wm == WritingMode.RL_TB) ) {
                // These writing modes reduce the height
                area.setHeight(area.getHeight() - ValueConverter.toFloat(amount, 9));
            } else {
                // Any other writing mode reduces the width
                area.setWidth(area.getWidth() - ValueConverter.toFloat(amount, 9));
            }
        }
    }
}
