/*
 * Exposes four colour slots, each read by looking up its JavaToken in the source as a StyleValue
 * handle and wrapping that handle in a new ComponentValue.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.ComponentValue;

public class ColorAccessor extends BaseAccessor {
    public ColorAccessor(Expression source) {
        super(source);
    }
    
    public ComponentValue getPrimaryColor() {
        // Each call builds a fresh wrapper, so two calls return distinct ComponentValue objects
        // over whatever the source resolves at that moment.
        return new ComponentValue(resolveHandle(JavaToken.PRIMARY_COLOR));
    }
    
    public ComponentValue getSecondaryColor() {
        return new ComponentValue(resolveHandle(JavaToken.SECONDARY_COLOR));
    }
    
    public ComponentValue getAccentColor() {
        return new ComponentValue(resolveHandle(JavaToken.ACCENT_COLOR));
    }
    
    public ComponentValue getHighlightColor() {
        return new ComponentValue(resolveHandle(JavaToken.HIGHLIGHT_COLOR));
    }
}
