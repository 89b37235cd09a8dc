/*
 * Holds the colour element, picture and text of a bullet as plain get/set fields on top of
 * BulletFormatBase. Each setter stores the given reference as it is, and the colour stays null
 * until it is set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;

class BulletFormat extends BulletFormatBase {
    private IElement colour = null;
    private ExtensionBase picture;
    private String text;

    public final IElement getColour() {
        return colour;
    }

    public final void setColour(IElement value) {
        colour = value;
    }

    public final ExtensionBase getPicture() {
        return picture;
    }

    public final void setPicture(ExtensionBase value) {
        picture = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }
}
