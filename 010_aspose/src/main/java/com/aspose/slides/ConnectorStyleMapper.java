/*
 * Maps a scale animation element to and from a ConnectorState. read first passes the shared
 * behavior to BaseElementMapper. It then copies the optional by, from and to points into the
 * center, start and end offsets, followed by the zoom-contents flag. write runs the base mapping
 * and then writes each non-empty offset back through zoomAxisX, zoomAxisY and zoomAxisZ, so by
 * pairs with X, from with Y and to with Z.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimateScaleElement;
import com.aspose.slides.chartxml.OffsetPosition;
import com.aspose.slides.internal.system.drawing.PointF;

class ConnectorStyleMapper {
    public static void read(ConnectorState state, AnimateScaleElement element, ParseContext context) {
        if (element == null) {
            return;
        }

        BaseElementMapper.read(state, element.getBehavior(), context);

        // Each point is optional; a missing one leaves the matching offset as it was.
        if (element.getByPoint() != null) {
            state.copyCenterOffsetTo(new PointF(element.getByPoint().getXOffset(), element.getByPoint().getYOffset()));
        }

        if (element.getFromPoint() != null) {
            state.copyStartOffsetTo(new PointF(element.getFromPoint().getXOffset(), element.getFromPoint().getYOffset()));
        }

        if (element.getToPoint() != null) {
            state.copyEndOffsetTo(new PointF(element.getToPoint().getXOffset(), element.getToPoint().getYOffset()));
        }

        state.setZoomContents(element.getZoomContents());
    }

    public static void write(ConnectorState state, AnimateScaleElement element, List<IShape> shapeList, ShapeContext context) {
        BaseElementMapper.write(state, element.getBehavior(), shapeList, context);

        // Empty offsets are skipped, so no point is written on the element for them.
        if (!state.getCenterOffset().isEmpty()) {
            OffsetPosition position = element.zoomAxisX.getOffset();
            position.setXOffset(state.getCenterOffset().getX());
            position.setYOffset(state.getCenterOffset().getY());
        }

        if (!state.getStartOffset().isEmpty()) {
            OffsetPosition position = element.zoomAxisY.getOffset();
            position.setXOffset(state.getStartOffset().getX());
            position.setYOffset(state.getStartOffset().getY());
        }

        if (!state.getEndOffset().isEmpty()) {
            OffsetPosition position = element.zoomAxisZ.getOffset();
            position.setXOffset(state.getEndOffset().getX());
            position.setYOffset(state.getEndOffset().getY());
        }

        element.setZoomContents(state.getZoomContents());
    }
}
