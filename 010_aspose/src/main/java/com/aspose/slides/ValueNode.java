/*
 * Exposes the variables of an OrgChart element as text, selected by a kind number from 1 to 9.
 * getValueAt passes the held element to the static formatValue, which can also be called directly
 * for any element.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationCodec;
import com.aspose.slides.chartxml.BranchCodec;
import com.aspose.slides.chartxml.DirectionCodec;
import com.aspose.slides.chartxml.IntValueCodec;
import com.aspose.slides.chartxml.LevelCodec;
import com.aspose.slides.chartxml.OrgChart;
import com.aspose.slides.internal.system.StringExtensions;

/// <summary>
/// Mapping for the layout variables.
/// </summary>
class ValueNode extends TreeNode {

    @Override
    public String getName() {
        return StringExtensions.EMPTY;
    }

    public ValueNode(OrgChart source) {
        this.source = source;
    }

    /// <summary>
    /// Returns the value of the given variable of this instance as text.
    /// </summary>
    /// <param name="index">The variable kind.</param>
    public String getValueAt(int index) {
        return formatValue(source, index);
    }

    public static String formatValue(OrgChart block, int type) {
        // A null block, a kind outside 1 to 9, or an unset variable for the requested kind all
        // yield null.
        if (block != null) {
            // Each kind is checked only against its own variable. For example, kind 2 with no
            // branch style returns null even when other variables are set.
            if (block.getDirection() != null && type == 1)
                return DirectionCodec.toText(block.getDirection().getValue());
            if (block.getBranchStyle() != null && type == 2)
                return BranchCodec.toText(block.getBranchStyle().getValue());
            if (block.getOrgChartFlag() != null && type == 3) {
                // Boolean variables become "1" for true and "0" for false.
                return block.getOrgChartFlag().getValue() ? "1" : "0";
            }
            // Child counts are rendered with toString.
            if (block.getMaxChildren() != null && type == 4)
                return block.getMaxChildren().toString();
            if (block.getPreferredChildren() != null && type == 5)
                return block.getPreferredChildren().toString();
            if (block.getAnimationOne() != null && type == 6)
                return AnimationCodec.toText(block.getAnimationOne().getValue());
            if (block.getAnimationLevel() != null && type == 7)
                return LevelCodec.toText(block.getAnimationLevel().getValue());
            if (block.getBulletEnabled() != null && type == 8)
                return block.getBulletEnabled().getValue() ? "1" : "0";
            if (block.getResizeHandles() != null && type == 9)
                return IntValueCodec.toText(block.getResizeHandles().getValue());
        }
        return null;
    }

    private OrgChart source;
}
