/*
 * A style element that adds an integer direction and a byte kept in the weight field, exposed
 * through getFlags and setFlags. Two instances compare equal under isEqualTo only when type,
 * direction and weight all match.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;

public class DirectedLineStyle extends StyleElement implements DirectionalSettings {

    private int direction;
    private byte weight;

    @Override
    public final int getDirection() {
        return this.direction;
    }

    @Override
    public final void setDirection(int value) {
        this.direction = value;
    }

    @Override
    public final byte getFlags() {
        return this.weight;
    }

    @Override
    public final void setFlags(byte value) {
        this.weight = value;
    }

    DirectedLineStyle(int type) {
        super(type);
    }

    @Override
    boolean isEqualTo(StyleBase g) {
        // Any argument that is not a DirectedLineStyle is unequal, which guards the cast in
        // matchesStyle.
        if (TypeHelper.isInstance(g, DirectedLineStyle.class)) {
            return matchesStyle((DirectionalSettings) g);
        }
        return false;
    }

    final boolean matchesStyle(DirectionalSettings g) {
        if (g == null) {
            return false;
        }
        // A DirectionalSettings implemented by another class, passed here directly, throws
        // ClassCastException.
        DirectedLineStyle context = (DirectedLineStyle) g;
        return this.type == context.type && this.direction == context.direction && this.weight == context.weight;
    }

}
