/*
 * Wraps a table cell base so that bounds built with no enclosing scope are styled from a
 * StyleSource through NodeStyleApplier.applyStyle.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.flow.table.TableCellBase;
import com.aspose.engine.model.source.CellSource;
import com.aspose.engine.model.source.StyleSource;

public class CellStyler extends TableCellBase
{
    private StyleSource sourceTag;

    public CellStyler(StyleSource tagSource, CellSource layoutSource)
    {
        super(layoutSource);
        sourceTag = tagSource;
    }

    @Override
    public Bounds applyBounds(Bounds scope)
    {
        Bounds nativeBox = super.applyBounds(scope);
        // Only the null-scope call is styled; any other scope gets the superclass box exactly as
        // built.
        if (scope == null) {
            NodeStyleApplier.applyStyle(nativeBox, sourceTag, getLayout());
        }
        return nativeBox;
    }
}
