/*
 * Reads width entries the way HeightMetrics reads height ones: an int converted from a Length, a
 * typed CodecEntry and a Length. LayoutAccessor.getRowLayout creates it.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Length;

public class WidthMetrics extends BaseAccessor {
    public WidthMetrics(Expression source) {
        super(source);
    }
    
    public int getWidthValue() {
        // The Length's float goes to ValueConverter.toInt with 13 as second argument.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(resolveItem(JavaToken.WIDTH_VALUE).getValue(), 13);
    }
    
    public CodecEntry getWidthSource() {
        return resolveTyped(JavaToken.WIDTH_SOURCE, CodecEntry.class);
    }
    
    public Length getWidthTarget() {
        return resolveItem(JavaToken.WIDTH_TARGET);
    }
}
