/*
 * Wraps a table cell layout so that bounds built with no enclosing scope get the style from a
 * StyleSource, applied through NodeStyleApplier.applyStyle.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.layout.table.TableCellLayout;
import com.aspose.engine.model.source.BorderSource;
import com.aspose.engine.model.source.StyleSource;

public class BorderStyler extends TableCellLayout
{
    private StyleSource sourceTag;

    public BorderStyler(StyleSource tag, BorderSource tableStyle)
    {
        super(tableStyle);
        sourceTag = tag;
    }

    @Override
    public Bounds applyBounds(Bounds scope)
    {
        Bounds nativeBox = super.applyBounds(scope);
        // Styling runs only on the null-scope call; a non-null scope returns the superclass box
        // unchanged.
        if (scope == null) {
        	NodeStyleApplier.applyStyle(nativeBox, sourceTag, getLayout());
        }
        return nativeBox;
    }
}
