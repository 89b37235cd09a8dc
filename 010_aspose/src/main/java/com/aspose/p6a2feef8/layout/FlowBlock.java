/*
 * Arranges child elements left to right in rows and starts a new row when the next child would go
 * past availableWidth. The block's width ends as its widest row and its height as the sum of its
 * row heights. Nested blocks are laid out before their size is read, and xOffset, yOffset and
 * rowHeight carry the current row's state across the single pass.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;

public class FlowBlock extends LayoutBlock
{
	public FlowBlock(LayoutOptions item)
	{
		super(item);
	}

	protected float yOffset;
	protected float rowHeight;
	protected float xOffset;

    @Override
    public void layout()
    {
        xOffset = 0;
        yOffset = 0;
        rowHeight = 0;
        for (LayoutElement child : (Iterable<LayoutElement>) children)
        {
            LayoutElement flowChild = child;

            if (ValueConverter.isInstanceOf(flowChild, LayoutBlock.class))
            {
                LayoutBlock block = (LayoutBlock)flowChild;

                // A child block must be sized first, because the fit test below reads its size.
                block.layout();
            }

            // place in the current row if it fits or the row is still empty
            if (xOffset + flowChild.getSize().getWidth() <= availableWidth() || FloatUtil.valuesEqual(xOffset, ValueConverter.toFloat(0, 9)))
            {
                flowChild.setLocation(new PointF(xOffset, yOffset));
                xOffset += flowChild.getSize().getWidth();

                width = MathHelper.max(xOffset, width);
                rowHeight = MathHelper.max(rowHeight, flowChild.getSize().getHeight());
            }
            else
            {
                // The new row starts below the tallest child of the previous row; e.g. with width
                // 100 and children 60 and 50 wide, 60+50=110 > 100, so the second child moves to x
                // 0 of the next row.
                yOffset += rowHeight;
                flowChild.setLocation(new PointF(ValueConverter.toFloat(Integer.valueOf(0), 9), yOffset));
                xOffset = flowChild.getSize().getWidth();

                width = MathHelper.max(xOffset, width);
                rowHeight = flowChild.getSize().getHeight();
            }
        }

        height = yOffset + rowHeight;
    }
}
