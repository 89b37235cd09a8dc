/*
 * Exposes shape-related values of a BitmapData source, each keyed by a JavaToken constant and
 * looked up through BaseAccessor helpers.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.system.css.TextBox;

public class ShapeTypes extends BaseAccessor {
    public ShapeTypes(BitmapData source) {
        super(source);
    }

    public TextBox createTextBox() {
        // Builds a new TextBox around the resolved handle on every call instead of returning a
        // resolved typed value.
        return new TextBox(resolveHandle(JavaToken.TOKEN_296));
    }

    public DashStyle getPictureShape() {
        return resolveTyped(JavaToken.TOKEN_295, DashStyle.class);
    }

    public LineCapStyle getGroupShape() {
        return resolveTyped(JavaToken.TOKEN_294, LineCapStyle.class);
    }
}
