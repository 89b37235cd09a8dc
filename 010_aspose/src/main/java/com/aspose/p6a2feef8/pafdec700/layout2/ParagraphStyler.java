/*
 * Wraps a styled flow layout so that every box returned by applyBounds is styled from a
 * StyleSource, whatever parent map was passed in.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.flow.StyledLayout;
import com.aspose.engine.model.source.StyleContext;
import com.aspose.engine.model.source.StyleSource;

public class ParagraphStyler extends StyledLayout
{
    private StyleSource styleSource;

    public ParagraphStyler(StyleSource flowSource, StyleContext sourceStyles)
    {
        super(sourceStyles);
        styleSource = flowSource;
    }

    @Override
    public Bounds applyBounds(Bounds parentMap)
    {
        Bounds nativeBox = super.applyBounds(parentMap);
        // Unlike the cell and image stylers, styling here runs on every call.
        NodeStyleApplier.applyStyle(nativeBox, styleSource, getLayout());
        return nativeBox;
    }
}
