/*
 * Stacks the visible children top to bottom at the left padding, making the block as wide as its
 * widest child and as tall as the children's summed heights.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import java.util.Iterator;

public class StackedLayout extends LayoutBlock {
    protected float offset;

    public StackedLayout(LayoutOptions options) {
        super(options);
    }

    @Override
    public void layout() {
        this.offset = 0;
        Iterator<LayoutElement> iterator = children.iterator();
        while (iterator.hasNext()) {
            LayoutElement child = iterator.next();
            if (child.isHidden()) {
                continue;
            }
            if (ValueConverter.isInstanceOf(child, LayoutBlock.class)) {
                ((LayoutBlock) child).layout();
            }
            this.width = MathHelper.max(child.getSize().getWidth(), this.width);
            // y starts at 0 without top padding. Example: heights 10 and 30 place the children at
            // y 0 and 10 and give a height of 40.
            child.setPosition(new PointF(this.padding.getLeft(), this.offset));
            this.offset += child.getSize().getHeight();
        }
        this.height = this.offset;
    }
}
