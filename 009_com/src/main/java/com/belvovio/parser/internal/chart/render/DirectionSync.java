/*
 * Copies the direction value between a DirectionalElement and a DirectionHolder in either
 * direction; loading leaves the element unchanged when the holder is null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.DirectionHolder;

class DirectionSync {
    public static void loadDirection(DirectionalElement target, DirectionHolder source) {
        if (source == null) {
            return;
        }
        target.setDirection(source.getDirection());
    }

    public static void storeDirection(DirectionalElement source, DirectionHolder target) {
        target.setDirection(source.getDirection());
    }
}
