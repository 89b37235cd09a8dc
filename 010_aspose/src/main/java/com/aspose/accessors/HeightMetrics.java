/*
 * Reads three height entries from its source: a converted int, a typed CodecEntry and a Length.
 * LayoutAccessor.getGridLayout builds one over its own source.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Length;

public class HeightMetrics extends BaseAccessor {
    public HeightMetrics(Expression source) {
        super(source);
    }
    
    public int getHeightValue() {
        // Same conversion as WidthMetrics.getWidthValue: the Length's float goes to
        // ValueConverter.toInt with 13 as second argument.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(resolveItem(JavaToken.HEIGHT_VALUE).getValue(), 13);
    }
    
    public CodecEntry getHeightSource() {
        return resolveTyped(JavaToken.HEIGHT_SOURCE, CodecEntry.class);
    }
    
    public Length getHeightTarget() {
        return resolveItem(JavaToken.HEIGHT_TARGET);
    }
}
