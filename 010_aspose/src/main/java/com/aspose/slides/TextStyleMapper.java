/*
 * Maps a motion animation element to and from a ShapeElementState. read runs BaseElementMapper on
 * the element's common behavior, copies up to four optional points into the offsets and then
 * copies five scalar fields. write mirrors this, writing only non-empty offsets through the motion
 * accessors. The pairing of element fields to state fields is fixed and must match in both
 * methods, or values would change places on a round trip.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimateMotionElement;
import com.aspose.slides.chartxml.OffsetPosition;
import com.aspose.slides.internal.system.drawing.PointF;

class TextStyleMapper {
    public static void read(ShapeElementState state, AnimateMotionElement element, ParseContext context) {
        if (element == null) {
            return;
        }

        BaseElementMapper.read(state, element.getCommonBehavior(), context);

        // by fills the center offset, from the start, to the end and the rotation center the tail;
        // a missing point leaves its offset unchanged.
        if (element.getBy() != null) {
            state.copyCenterOffsetTo(new PointF(element.getBy().getXOffset(), element.getBy().getYOffset()));
        }

        if (element.getFrom() != null) {
            state.copyStartOffsetTo(new PointF(element.getFrom().getXOffset(), element.getFrom().getYOffset()));
        }

        if (element.getTo() != null) {
            state.copyEndOffsetTo(new PointF(element.getTo().getXOffset(), element.getTo().getYOffset()));
        }

        if (element.getRotationCenter() != null) {
            state.copyTailOffsetTo(new PointF(element.getRotationCenter().getXOffset(), element.getRotationCenter().getYOffset()));
        }

        // Element fields land in differently named state fields: origin in fillMode, path in
        // fontName, pathEditMode in lineMode, rotation in scale and pointTypes in label.
        state.setFillMode(element.getOrigin());
        state.setFontName(element.getPath());
        state.setLineMode(element.getPathEditMode());
        state.setScale(element.getRotation());
        state.setLabel(element.getPointTypes());
    }

    public static void write(ShapeElementState state, AnimateMotionElement element, List<IShape> shapeList, ShapeContext context) {
        BaseElementMapper.write(state, element.getCommonBehavior(), shapeList, context);

        // Each offset is written only when non-empty, through the accessor that matches its source
        // in read.
        if (!state.getCenterOffset().isEmpty()) {
            OffsetPosition position = element.motionByAccessor.getOffset();
            position.setXOffset(state.getCenterOffset().getX());
            position.setYOffset(state.getCenterOffset().getY());
        }

        if (!state.getStartOffset().isEmpty()) {
            OffsetPosition position = element.motionFromAccessor.getOffset();
            position.setXOffset(state.getStartOffset().getX());
            position.setYOffset(state.getStartOffset().getY());
        }

        if (!state.getEndOffset().isEmpty()) {
            OffsetPosition position = element.motionToAccessor.getOffset();
            position.setXOffset(state.getEndOffset().getX());
            position.setYOffset(state.getEndOffset().getY());
        }

        if (!state.getTailOffset().isEmpty()) {
            OffsetPosition position = element.motionCenterAccessor.getOffset();
            position.setXOffset(state.getTailOffset().getX());
            position.setYOffset(state.getTailOffset().getY());
        }

        // Same pairing as read, reversed.
        element.setOrigin(state.getFillMode());
        element.setPath(state.getFontName());
        element.setPathEditMode(state.getLineMode());
        element.setRotation(state.getScale());
        element.setPointTypes(state.getLabel());
    }
}
