/*
 * Entry point for per-side and border data of one expression: each side getter returns a new
 * IndexedSideReader bound to the same source and a SideKind value, and the gradient and spacing
 * getters likewise wrap that source in other readers.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.types.values.BorderValue;

public class SideSetReader extends BaseAccessor
{
    public SideSetReader(Expression source) {
        super(source);
    }

    public IndexedSideReader getLeftSide() {
        return new IndexedSideReader(getSource(), SideKind.LEFT);
    }

    public IndexedSideReader getRightSide() {
        return new IndexedSideReader(getSource(), SideKind.RIGHT);
    }

    public IndexedSideReader getTopSide() {
        return new IndexedSideReader(getSource(), SideKind.TOP);
    }

    public IndexedSideReader getBottomSide() {
        return new IndexedSideReader(getSource(), SideKind.BOTTOM);
    }

    public FormatterKind getFormatter() {
        return resolveTyped(JavaToken.FORMATTER, FormatterKind.class);
    }

    public BorderValue getBorder() {
        return new BorderValue(resolveHandle(JavaToken.BORDER));
    }

    public ColorReader getGradient() {
        // Gradient and spacing reuse this reader's source rather than resolving a token.
        return new ColorReader(getSource());
    }

    public BorderReader getSpacing() {
        return new BorderReader(getSource());
    }
}
