/*
 * Draws a custom cap by replaying its fill path, with no stroking. addCap asks CustomCapScale for
 * a scale and multiplies it into the direction vector. emitTransformed then replays the fill path
 * into the caller's sink, with each point rotated, scaled and moved to the segment end.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.customcaps;

import com.belvovio.parser.internal.core.rendering.imaging.system.capscaling.CustomCapScale;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathEmitter;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;

import java.awt.geom.AffineTransform;

public class FilledCustomCap extends CustomCap {
    /**
     * Built from the constructor's transform and stroke context; asked once per cap for the scale
     * that fits the given custom cap.
     */
    private final CustomCapScale capScale;

    public FilledCustomCap(AffineTransform matrix, StrokeContext pathStroker) {
        super(pathStroker);
        this.capScale = new CustomCapScale(matrix, pathStroker);
    }

    @Override
    protected void addCap(PathSink _emitter, FillStrokePath _shape, float _centerX, float _centerY, float _autoOffsetX, float _autoOffsetY) {
        // The scale is folded into the direction vector; with scale 2 and direction (1, 0) the
        // vector becomes (2, 0), and cap point (0, -1) maps to center + (0, -2).
        float _scale = this.capScale.getScale(_shape);
        emitTransformed(_shape.getFillPath(), _emitter, _centerX, _centerY, _scale * _autoOffsetX, _scale * _autoOffsetY);
    }

    private void emitTransformed(GraphicsPath out, PathSink pathWriter, float centerX, float centerY, float rotateX, float rotateY) {
        // The anonymous sink keeps each segment type and sends every coordinate, including both
        // curve control points, through the same mapping.
        PathEmitter.emitShape(out, new PathSink() {
            @Override
            public void moveTo(float x, float y) {
                pathWriter.moveTo(FilledCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void lineTo(float x, float y) {
                pathWriter.lineTo(FilledCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void quadTo(float c1x, float c1y, float x, float y) {
                pathWriter.quadTo(FilledCustomCap.this.transformX(centerX, rotateX, rotateY, c1x, c1y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, c1x, c1y), FilledCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void curveTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
                pathWriter.curveTo(FilledCustomCap.this.transformX(centerX, rotateX, rotateY, c1x, c1y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, c1x, c1y), FilledCustomCap.this.transformX(centerX, rotateX, rotateY, c2x, c2y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, c2x, c2y), FilledCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), FilledCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void closePath() {
                pathWriter.closePath();
            }

            // finish does nothing here, so this cap never finishes the caller's sink, which can go
            // on receiving geometry.
            @Override
            public void finish() {
            }
        });
    }
}
