/*
 * Reads style entries from its source: five getters return typed values through resolveTyped and
 * the text style wraps a raw handle in FontFamilyValue. ListAccessor.getCursor hands out instances
 * over its own source.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.FontFamilyValue;

public class StyleAccessor extends BaseAccessor {
    public StyleAccessor(Expression source) {
        super(source);
    }
    
    public ReservedWordSet7 getBorderStyle() {
        return resolveTyped(JavaToken.BORDER_STYLE, ReservedWordSet7.class);
    }
    
    public FillStyleKind getFillStyle() {
        return resolveTyped(JavaToken.FILL_STYLE, FillStyleKind.class);
    }
    
    public LineStyleKind getLineStyle() {
        return resolveTyped(JavaToken.LINE_STYLE, LineStyleKind.class);
    }
    
    public ShadowStyleKind getShadowStyle() {
        return resolveTyped(JavaToken.SHADOW_STYLE, ShadowStyleKind.class);
    }
    
    public GlowStyleKind getGlowStyle() {
        return resolveTyped(JavaToken.GLOW_STYLE, GlowStyleKind.class);
    }
    
    public FontFamilyValue getTextStyle() {
        // The only getter here that wraps a handle, so a new FontFamilyValue is made on each call.
        return new FontFamilyValue(resolveHandle(JavaToken.TEXT_STYLE));
    }
}
