/*
 * Copies a direction value and a reversed flag between a DirectionalTarget and a
 * DirectionTransition, in either direction.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.DirectionTransition;

class DirectionCopier {
    public static void copyDirectionFrom(DirectionalTarget dest, DirectionTransition source) {
        // A null source leaves dest untouched.
        if (source == null) {
            return;
        }

        dest.setDirection(source.getDirection());
        dest.setReversed(source.isReversed());
    }

    public static void copyDirectionTo(DirectionalTarget source, DirectionTransition dest) {
        dest.setDirection(source.getDirection());
        dest.setReversed(source.isReversed());
    }
}
