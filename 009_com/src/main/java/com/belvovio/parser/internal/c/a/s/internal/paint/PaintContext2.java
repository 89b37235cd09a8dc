/*
 * Groups the inputs a Painter reads (canvas, transforms, paint group, clip, shape and shape
 * converter) in public final fields. The constructor calls canvas.createGraphics, so each context
 * holds its own Graphics2D and painters draw through ctx.graphics rather than the canvas. Building
 * a derived context, as MaskPainter does, therefore opens another graphics object.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

import com.belvovio.parser.internal.ported.common.core.internal.drawing.Group;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.ported.common.core.internal.rendering.RenderSettings;
import com.belvovio.parser.internal.c.a.s.internal.stroke.ShapeRendererBase;

import java.awt.Graphics2D;
import java.awt.Shape;

public class PaintContext2 {
    public final RenderSettings canvas;
    public final Graphics2D graphics;
    public final Matrix transform;
    public final Group paint;
    public final Matrix paintTransform;
    public final Shape clip;
    public final Shape shape;
    public final ShapeRendererBase shapeConverter;

    public PaintContext2(RenderSettings canvas, Matrix transform, Group paint, Matrix paintTransform, Shape clip, Shape shape, ShapeRendererBase shapeConverter) {
        this.canvas = canvas;
        this.graphics = canvas.createGraphics();
        this.transform = transform;
        this.paint = paint;
        this.paintTransform = paintTransform;
        this.clip = clip;
        this.shape = shape;
        this.shapeConverter = shapeConverter;
    }
}
