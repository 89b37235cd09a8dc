/*
 * Reads per-side values for one fixed side: the SideKind index given at construction picks which
 * of four tokens each getter resolves, so one class serves left, right, top and bottom.
 * SideSetReader builds one reader per side over a shared source.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.ConditionalNode;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class IndexedSideReader extends BaseAccessor
{
    // One of the SideKind values.
    private int index;

    public IndexedSideReader(Expression source, int index) {
        super(source);
        this.index = index;
    }

    public ColorValue getAlignment() {
        switch (index) {
        // Each case reads the alignment token that belongs to the chosen side.
        case SideKind.LEFT: return resolveRecord(JavaToken.LEFT_ALIGNMENT);
        case SideKind.RIGHT: return resolveRecord(JavaToken.RIGHT_ALIGNMENT);
        case SideKind.TOP: return resolveRecord(JavaToken.TOP_ALIGNMENT);
        case SideKind.BOTTOM: return resolveRecord(JavaToken.BOTTOM_ALIGNMENT);
        }
        // Reached only when the index is none of the four SideKind values; an empty colour value
        // is returned rather than an exception.
        return ColorValue.empty();
    }

    public ConditionalNode getDimension() {
        switch (index) {
        case SideKind.LEFT: return new ConditionalNode(resolveHandle(JavaToken.LEFT_DIMENSION));
        case SideKind.RIGHT: return new ConditionalNode(resolveHandle(JavaToken.RIGHT_DIMENSION));
        case SideKind.TOP: return new ConditionalNode(resolveHandle(JavaToken.TOP_DIMENSION));
        case SideKind.BOTTOM: return new ConditionalNode(resolveHandle(JavaToken.BOTTOM_DIMENSION));
        }
        // For an unknown side this getter returns null, unlike the other two, so a caller gets no
        // wrapper at all.
        return null;
    }

    public TypeB getStyle() {
        switch (index) {
        case SideKind.LEFT: return resolveTyped(JavaToken.LEFT_STYLE, TypeB.class);
        case SideKind.RIGHT: return resolveTyped(JavaToken.RIGHT_STYLE, TypeB.class);
        case SideKind.TOP: return resolveTyped(JavaToken.TOP_STYLE, TypeB.class);
        case SideKind.BOTTOM: return resolveTyped(JavaToken.BOTTOM_STYLE, TypeB.class);
        }
        // An unknown side yields TypeB.IF as the default style.
        return TypeB.IF;
    }
}
