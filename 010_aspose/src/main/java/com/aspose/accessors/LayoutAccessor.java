/*
 * Gives layout settings from one source in three ways: two getters return WidthMetrics or
 * HeightMetrics over the same source, one returns a typed SpacingLayoutKind, and the rest wrap a
 * resolved StyleValue handle in a ValueRange, ValueList, Literal or StringList.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Literal;
import com.aspose.css.accessors.internal.css.StringList;
import com.aspose.css.accessors.internal.css.ValueList;
import com.aspose.css.accessors.internal.css.ValueRange;

public class LayoutAccessor extends BaseAccessor {
    public LayoutAccessor(BitmapData bitmapData) {
        super(bitmapData);
    }
    
    /**
     * Resolves no key here; the returned WidthMetrics shares this accessor's source, and each call
     * creates a new instance.
     */
    public WidthMetrics getRowLayout() {
        return new WidthMetrics(getSource());
    }
    
    public ValueRange getColumnLayout() {
        // Column and page layouts both wrap in ValueRange and differ only in the key.
        return new ValueRange(resolveHandle(JavaToken.COLUMN_LAYOUT));
    }
    
    public ValueList getCellLayout() {
        return new ValueList(resolveHandle(JavaToken.CELL_LAYOUT));
    }
    
    /**
     * Like getRowLayout, this only shares the source; the grid entries are resolved later through
     * the HeightMetrics getters.
     */
    public HeightMetrics getGridLayout() {
        return new HeightMetrics(getSource());
    }
    
    public ValueRange getPageLayout() {
        return new ValueRange(resolveHandle(JavaToken.PAGE_LAYOUT));
    }
    
    public ValueList getMarginLayout() {
        return new ValueList(resolveHandle(JavaToken.MARGIN_LAYOUT));
    }
    
    public SpacingLayoutKind getSpacingLayout() {
        return resolveTyped(JavaToken.SPACING_LAYOUT, SpacingLayoutKind.class);
    }
    
    public Literal getAnchorLayout() {
        return new Literal(resolveHandle(JavaToken.ANCHOR_LAYOUT));
    }
    
    public StringList getOffsetLayout() {
        return new StringList(resolveHandle(JavaToken.OFFSET_LAYOUT));
    }
}
