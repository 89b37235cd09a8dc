/*
 * Draws a custom cap by stroking its stroke path with a pen derived from the cap. addCap builds
 * that pen and skips the cap when twice the pen width is below the context offset. Otherwise it
 * maps the stroke path to the segment end, runs a nested PathStroker and writes every part into
 * the caller's sink. Each call reconfigures the StrokeParams field, so calls on one instance must
 * not overlap.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.customcaps;

import com.belvovio.parser.internal.core.rendering.imaging.system.capscaling.CustomCapScale;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.geometry.Matrix;
import com.belvovio.parser.internal.core.rendering.imaging.system.strokeparts.StrokePart;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathEmitter;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathStroker;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.ShapeBuilder;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeParams;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class StrokedCustomCap extends CustomCap {
    private final StrokeParams parameters;
    private final CustomCapScale capScale;

    public StrokedCustomCap(StrokeParams _parameters) {
        super(_parameters.getContext());
        // A separate StrokeParams instance, so the setters in addCap change this object rather
        // than the one the factory received.
        this.parameters = new StrokeParams(_parameters);
        this.capScale = new CustomCapScale(_parameters.getTransform(), _parameters.getContext());
    }

    @Override
    protected void addCap(PathSink _emitter, FillStrokePath _shape, float _centerX, float _centerY, float _autoOffsetX, float _autoOffsetY) {
        Pen _pen = createPen(_shape);
        // A pen width of 1 against an offset of 3 gives 2 < 3, so nothing is emitted; at width 1.5
        // the cap is drawn.
        if (_pen.getWidth() * 2.0f < this.context.getOffset()) {
            return;
        }
        float _scale = this.capScale.getScale(_shape);
        // The stroke path gets the same rotation, scale and move as a filled cap, then becomes a
        // GraphicsPath for the nested stroker.
        GraphicsPath _strokePath = GraphicsPath.fromShape(transformPath(_shape.getStrokePath(), _centerX, _centerY, _scale * _autoOffsetX, _scale * _autoOffsetY));
        this.parameters.setShape(_strokePath);
        // The nested context pairs the cap's pen with the offset already held in parameters; the
        // transform is reset to identity because transformPath has already moved the points.
        this.parameters.setContext(new StrokeContext(_pen, this.parameters.getContext().getOffset()));
        this.parameters.setTransform(Matrix.IDENTITY.toAffineTransform());
        this.parameters.setFlag(false);
        // Each part writes its start, middle and end shapes in that order into the same sink.
        for (StrokePart part : new PathStroker(this.parameters).getResult().getParts()) {
            PathEmitter.emitShape(part.start, _emitter);
            PathEmitter.emitShape(part.middle, _emitter);
            PathEmitter.emitShape(part.end, _emitter);
        }
    }

    private Pen createPen(FillStrokePath _customCap) {
        // Only the brush comes from the context pen; the join, caps, transform and possibly the
        // width come from the custom cap and the scales below.
        Pen _pen = new Pen(this.context.getPen().getBrush());
        AffineTransform _penTransform = this.context.getPen().getTransform().toAffineTransform();
        double xScale = Math.abs(_penTransform.getScaleX());
        double yScale = Math.abs(_penTransform.getScaleY());
        double xShear = Math.abs(_penTransform.getShearX());
        double yShear = Math.abs(_penTransform.getShearY());
        // Absolute scales below 1 are inverted, so -0.5 and 0.5 both become 2 while 3 stays 3.
        double newXScale = xScale < 1.0d ? 1.0d / xScale : xScale;
        double newYScale = yScale < 1.0d ? 1.0d / yScale : yScale;
        _pen.setTransform(Matrix.fromAffineTransform(new AffineTransform(newXScale, 0.0d, 0.0d, newYScale, 0.0d, 0.0d)));
        // Width is set only when neither absolute scale is below 1; for context length 4 and cap
        // line width 0.5 that gives 2. Otherwise the pen keeps its constructed width.
        if (xScale >= 1.0d && yScale >= 1.0d) {
            _pen.setWidth(this.context.getLength() * _customCap.getLineWidth());
        }
        _pen.setLineJoin(_customCap.getLineJoin());
        int[] _startCap = new int[1];
        int[] _endCap = new int[1];
        // getStrokeCaps fills the one-element arrays as out parameters, and their first entries
        // become the pen's start and end cap codes.
        _customCap.getStrokeCaps(_startCap, _endCap);
        _pen.setStartCap(_startCap[0]);
        _pen.setEndCap(_endCap[0]);
        return _pen;
    }

    private Shape transformPath(GraphicsPath out, float centerX, float centerY, float rotateX, float rotateY) {
        final ShapeBuilder _builder = new ShapeBuilder();
        PathEmitter.emitShape(out, new PathSink() {
            @Override
            public void moveTo(float x, float y) {
                _builder.moveTo(StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void lineTo(float x, float y) {
                _builder.lineTo(StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void quadTo(float c1x, float c1y, float x, float y) {
                _builder.quadTo(StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, c1x, c1y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, c1x, c1y), StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void curveTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
                _builder.curveTo(StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, c1x, c1y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, c1x, c1y), StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, c2x, c2y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, c2x, c2y), StrokedCustomCap.this.transformX(centerX, rotateX, rotateY, x, y), StrokedCustomCap.this.transformY(centerY, rotateX, rotateY, x, y));
            }

            @Override
            public void closePath() {
                _builder.closePath();
            }

            @Override
            public void finish() {
            }
        });
        return _builder.getPath();
    }
}
