/*
 * Style element that adds an integer direction to its kind; equalsStyle checks the other style's
 * type first, then equalsDirection treats two styles as equal only when both kind and direction
 * match.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;

public class DirectionalEffect extends StyleElement implements IDirectional {
    private int direction;

    DirectionalEffect(int kind) {
        super(kind);
    }

    @Override
    public final int getDirection() {
        return direction;
    }

    @Override
    public final void setDirection(int value) {
        direction = value;
    }

    @Override
    boolean equalsStyle(StyleBase other) {
        if (TypeHelper.isOfType(other, DirectionalEffect.class)) return equalsDirection((IDirectional) other);
        return false;
    }

    /**
     * Null gives false; the cast needs a DirectionalEffect, which equalsStyle guarantees through
     * its type check.
     */
    final boolean equalsDirection(IDirectional other) {
        if (other == null) return false;
        DirectionalEffect that = (DirectionalEffect) other;
        return kind == that.kind && direction == that.direction;
    }
}
