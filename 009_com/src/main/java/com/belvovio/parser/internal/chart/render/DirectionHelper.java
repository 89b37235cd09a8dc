/*
 * Copies a direction value between a RootFolderId rendering context and a DirectionData object, in
 * either direction.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.DirectionData;

class DirectionHelper {

    public static void applyDirection(RootFolderId renderingContext, DirectionData direction) {

        // A null direction leaves the context unchanged.
        if (direction == null)
            return;

        renderingContext.setDirection(direction.getDirection());
    }

    /**
     * Unlike applyDirection, this needs a non-null direction, whose value it overwrites with the
     * context's.
     */
    public static void saveDirection(RootFolderId renderingContext, DirectionData direction) {

        direction.setDirection(renderingContext.getDirection());
    }
}
