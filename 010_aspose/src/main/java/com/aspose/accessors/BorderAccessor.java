/*
 * Reads three border settings from one source by typed lookup, each getter passing its own
 * JavaToken key and target class to resolveTyped.
 */
package com.aspose.accessors;

public class BorderAccessor extends BaseAccessor {
    /**
     * The BitmapData argument goes straight to the Expression constructor, so it must be an
     * Expression subtype.
     */
    public BorderAccessor(BitmapData bitmapData) {
        super(bitmapData);
    }
    
    public TopBorderStyle getTopBorder() {
        return resolveTyped(JavaToken.TOP_BORDER, TopBorderStyle.class);
    }
    
    public LeftBorderStyle getLeftBorder() {
        return resolveTyped(JavaToken.LEFT_BORDER, LeftBorderStyle.class);
    }
    
    public BrushStyle getRightBorder() {
        return resolveTyped(JavaToken.RIGHT_BORDER, BrushStyle.class);
    }
}
