/*
 * Extends the shape builder so that each newly created native box is styled from a separate
 * StyleSource before it is returned.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.model.source.ShapeSource;
import com.aspose.engine.model.source.StyleSource;

public class TextRunStyler extends ShapeBuilder
{
    private StyleSource fontSource;

    public TextRunStyler(StyleSource layoutSource, ShapeSource sourceTag)
    {
        super(sourceTag);
        fontSource = layoutSource;
    }

	@Override
	protected Bounds createNativeBox()
    {
        Bounds nativeBox = super.createNativeBox();
        // getLayout supplies the LayoutBox whose named styles applyStyle looks up and registers.
        NodeStyleApplier.applyStyle(nativeBox, fontSource, getLayout());
        return nativeBox;
    }
}
