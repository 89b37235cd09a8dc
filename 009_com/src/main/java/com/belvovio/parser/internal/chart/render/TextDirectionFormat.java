/*
 * Stores one direction value alongside the style type from StyleElement, and treats two formats as
 * matching when both their type and their direction are equal.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Used to represent text direction formatting properties for paragraphs of
 * text.
 */
public class TextDirectionFormat extends StyleElement implements DirectedElement {
    private int direction;

    @Override
    public final int getDirection() {
        return direction;
    }

    @Override
    public final void setDirection(int value) {
        direction = value;
    }

    TextDirectionFormat(int type) {
        super(type);
    }

    @Override
    boolean matches(StyleBase style) {
        // A style that is not a TextDirectionFormat never matches.
        if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstance(style, TextDirectionFormat.class)) {
            TextDirectionFormat other = (TextDirectionFormat) style;
            return sameAs((DirectedElement) other);
        } else {
            return false;
        }
    }

    final boolean sameAs(DirectedElement element) {
        if (element == null)
            return false;
        // The argument must be a TextDirectionFormat; any other DirectedElement fails this cast.
        TextDirectionFormat other = (TextDirectionFormat) element;
        return type == other.type && direction == other.direction;
    }
}
