/*
 * Container that stacks CellGroups vertically, giving each new cell the column value this row was
 * built with.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.layout.flow.Settings;

public class RowGroup extends Container2
{
    protected int columnIndex;

    public RowGroup(float size, Settings style, int colIndex, LayoutContext context)
    {
        super(size, style.getStyle(), context);
        columnIndex = colIndex;
    }

    public CellGroup addCell()
    {
        CellGroup rowGroup = context.getFactory().createCell(columnIndex, this);
        addChild(rowGroup);
        return rowGroup;
    }

    @Override
    public Container2 copy()
    {
        // The copy keeps size, padding style, column value, context and position, but has no
        // children.
        RowGroup copy = new RowGroup(size, getPadding().getStyle(), columnIndex, context);
        copy.setBounds(getPosition().copy());
        return copy;
    }
}
