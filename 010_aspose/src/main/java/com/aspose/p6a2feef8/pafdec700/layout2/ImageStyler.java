/*
 * Wraps a math row layout for an image so that bounds built with no enclosing box are styled from
 * a StyleSource through NodeStyleApplier.applyStyle.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.p6a2feef8.pafdec700.layout.MathRowLayout;
import com.aspose.engine.model.source.StyleSource;
import com.aspose.engine.model.source.media.ImageSource;

public class ImageStyler extends MathRowLayout 
{
    private StyleSource styleSource;

    public ImageStyler(StyleSource styleSource, ImageSource imgSource)
    {
        super(imgSource);
        this.styleSource = styleSource;
    }

    @Override
    public Bounds applyBounds(Bounds reflection)
    {
        Bounds box = super.applyBounds(reflection);
        // Styling happens only when reflection is null; otherwise the superclass box is returned
        // unchanged.
        if (reflection == null) {
            NodeStyleApplier.applyStyle(box, styleSource, getLayout());
        }
        return box;
    }
}
