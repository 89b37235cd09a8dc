/*
 * Paints a radial shading between two circles given in coords. On device type 1, buildShading
 * hands off to buildRadialPatches. That method fills the whole render area with a two-stop
 * gradient running from the darkest to the brightest sampled colour, shaped by a 13-point Bezier
 * ellipse that fillCoonsPoints builds. On every other device, it draws a series of interpolated
 * circles straight into the shared group. The series starts from the end circle, and an oversized
 * circle is drawn first when either extend flag is set. drawCircle intersects each circle with the
 * clip path from getClipPath before filling it with a solid colour.
 */
package com.belvovio.parser.internal.pdf.internal.shading;

import com.belvovio.parser.internal.pdf.annotations.ErrorHandling;
import com.belvovio.parser.internal.pdf.render.devices.PageDevice;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Region;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipPath;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipRectangle;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderPath;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.ColorBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.GradientStop;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.Reference;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Page2;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Shape;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BaseIsbnDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ContainmentComparison;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.render.ImageFactory;
import com.belvovio.parser.internal.c.a.pd.internal.render.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RadialShading extends TiffRgbFrame implements Cloneable {
    private static final Logger log = LoggerFactory.getLogger(RadialShading.class.getName());

    // Radial shading variables
    private double[] coords;
    private boolean[] extend;

    public RadialShading(ShadingType shadingType, Object[] functions, Object colorSpace, Shape shape, double[] coords, boolean[] extend, double[] backgroundColor, Page2 pattern, Matrix matrix) {
        super(shadingType, functions, colorSpace, shape, backgroundColor, pattern, matrix);

        if (coords == null) {
            throw new InvalidArgumentException("Coords");
        }
        if (extend == null) {
            throw new InvalidArgumentException("Extend");
        }
        // These are the same rules as for the axial shading: backgroundColor must have length 2
        // and functions must be non-empty, with lengths read through BaseIsbnDecoder.boxArray.
        if ((backgroundColor == null) || (BaseIsbnDecoder.boxArray(backgroundColor).getLength() != 2)) {
            throw new InvalidArgumentException("Domain");
        }
        if (BaseIsbnDecoder.boxArray(functions).getLength() == 0) {
            throw new InvalidArgumentException("nativeFunctions");
        }
        this.coords = coords;
        this.extend = extend;
    }

    /**
     * Builds the radial shading as a series of filled circles.
     *
     * @param renderer - rendering context
     * @param clip - passed on to the shading transform
     * @return content group
     */
    @Override
    public Group buildShading(RenderContext renderer, boolean clip) {
        // Get main parameters
        if (renderer.getDeviceType() == 1) {
            return buildRadialPatches(renderer, clip);
        }
        getGroup().clear();
        final float x0 = (float) coords[0];
        final float y0 = (float) coords[1];
        final float r0 = (float) coords[2];
        final float x1 = (float) coords[3];
        final float y1 = (float) coords[4];
        final float r1 = (float) coords[5];
        final float t0 = (float) domain[0];
        final float t1 = (float) domain[1];

        // Transform applied to each drawn circle
        ClipRectangle constrainingAreaShape = (ClipRectangle) getTransform(renderer, clip).getNativeMatrix();

        // This rectangle should extend from (x0,y0) to (x1,y1)
        Canvas rc = ImageFactory.createPath(renderer.getDeviceType());
        rc.moveTo(x0, y0);
        rc.lineTo(x0, y1);
        rc.lineTo(x1, y1);
        rc.lineTo(x1, y0);

        {
            // Draw shading outside
            // Execute if one of extends == true
            if (extend[0] || extend[1]) {
                // Ties go to the end circle. For r0=5 and r1=20, the end circle is picked, and a
                // circle of radius 180 is drawn at (x1,y1) in the colour at t1.
                boolean isExecuted = r0 > r1;
                // Get last radius
                float lastRadius = (isExecuted) ? r0 : r1;
                // The larger radius is multiplied by nine. The steps below paint over this circle,
                // so only its rim outside them remains visible.
                lastRadius *= 9;
                if (lastRadius != 0.0F) {
                    drawCircle(renderer,
                            (isExecuted) ? x0 : x1, (isExecuted) ? y0 : y1,
                            lastRadius,
                            ((RgbColor) evaluateColor(
                                    (isExecuted) ? t0 : t1,
                                    0.0d)), constrainingAreaShape);
                }
            }
        }

        // Fewer steps draw faster
        int steps = (PageDevice.isEnabled()) ? 20 : 100;

        float tinc = (t1 - t0) / steps;
        float x0inc = (x1 - x0) / steps;
        float y0inc = (y1 - y0) / steps;
        float r0inc = (r1 - r0) / steps;

        // The loop runs from i=steps down to 1, so the end circle is drawn first and i=0, the
        // exact start circle, is never drawn. For r0=0, r1=50 and 100 steps, the radii are 50,
        // 49.5, …, 0.5.
        for (int i = steps; i > 0; i--) {
            float lastRadius = r0 + r0inc * i;
            // Only a radius whose bits are exactly +0.0 is skipped.
            if (Float.floatToRawIntBits(lastRadius) != 0) {
                drawCircle(renderer, x0 + x0inc * i, y0 + y0inc * i,
                        lastRadius,
                        ((RgbColor) evaluateColor(t0 + tinc * i, 0.0d)), constrainingAreaShape);
            }
        }

        return group;
    }


    /**
     * Fills one circle: it builds the circle's ellipse, applies the shading matrix, intersects it
     * with the renderer's clip-path region, and fills the result with a solid brush of the sampled
     * colour.
     */
    private void drawCircle(RenderContext renderer, float x, float y, float radius, RgbColor tempColor, ClipRectangle constrainingAreaShape) {
        Color2 fillCircleColor = Color2.fromRgb(tempColor.getRed() & 255, tempColor.getGreen() & 255, tempColor.getBlue() & 255).copy();

        ClipPath circleClipShape = new ClipPath();
        // The ellipse box is centred on (x,y) with side 2r; for x=10, y=10 and r=4, the box is (6,
        // 6, 8, 8).
        circleClipShape.addEllipse(x - radius, y - radius, radius * 2.0f, radius * 2.0f);

        try {
            SolidBrush solidBrush = new SolidBrush(fillCircleColor.copy());
            circleClipShape.transform(constrainingAreaShape);

            // The circle is drawn only where it overlaps the clip path from getClipPath(renderer).
            Region fillShape = new Region(ValueConverter.asType(getClipPath(renderer).getNativePath(), ClipPath.class));
            fillShape.intersect(circleClipShape);

            group.fill(fillShape, solidBrush);


        } catch (Exception ee) {
            LoggerFactory.report(ee);
            PdfValues.notifyError();
            log.log(Level.INFO, "Exception occur", ee);
            if (!ErrorHandling.isLenient()) {
                throw new RuntimeException("Error in processing graphic objects", ee);
            }
        } catch (ContainmentComparison ee) {
            LoggerFactory.report(ee);
            PdfValues.notifyError();
            log.log(Level.INFO, "Exception occur", ee);
            if (!ErrorHandling.isLenient()) {
                throw ee;
            }
        }
    }

    @Override
    public Page2 cloneShading() {
        return (Page2) cloneSelf();
    }

    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ignores the circle geometry except through colour sampling. It fills the render area with a
     * gradient from the darkest to the brightest colour among ten samples, centred on the middle
     * of the area.
     */
    public Group buildRadialPatches(RenderContext renderer, boolean clip) {
        getGroup().clear();

        // Get main parameters
        final float x0 = (float) coords[0];
        final float y0 = (float) coords[1];
        final float r0 = (float) coords[2];
        final float x1 = (float) coords[3];
        final float y1 = (float) coords[4];
        final float r1 = (float) coords[5];
        final float t0 = (float) domain[0];
        final float t1 = (float) domain[1];

        // This rectangle covers the whole render area
        Canvas mainRectangleShape = ImageFactory.createPath(1);
        mainRectangleShape.moveTo(0, 0);
        mainRectangleShape.lineTo(0, renderer.getHeight());
        mainRectangleShape.lineTo(renderer.getWidth(), renderer.getHeight());
        mainRectangleShape.lineTo(renderer.getWidth(), 0);


        Canvas circleRadiusRectangleShape = ImageFactory.createPath(1);
        circleRadiusRectangleShape.moveTo(x0, y0);
        circleRadiusRectangleShape.lineTo(x0, y1);
        circleRadiusRectangleShape.lineTo(x1, y1);
        circleRadiusRectangleShape.lineTo(x1, y0);

        int steps = 10;

        float tinc = (t1 - t0) / steps;
        float x0inc = (x1 - x0) / steps;
        float y0inc = (y1 - y0) / steps;
        float r0inc = (r1 - r0) / steps;

        // Find max and min colors
        RgbColor maxColor = new RgbColor();
        RgbColor minColor = new RgbColor();
        // Samples are taken at t0+tinc*i for i=10 down to 1. For domain [0,1], that gives t = 1.0,
        // 0.9, …, 0.1, so t0 itself is not sampled. The first sample seeds both minColor and
        // maxColor.
        for (int i = steps; i > 0; i--) {
            RgbColor tempColor = ((RgbColor) evaluateColor(t0 + tinc * i, 0.0d));
            if (i == steps) {
                minColor = maxColor = tempColor;
            } else {
                float curMin = ValueConverter.castTo(minColor.getNativeColor(), Color2.class).getBrightness();
                float curMax = ValueConverter.castTo(maxColor.getNativeColor(), Color2.class).getBrightness();
                float curNew = ValueConverter.castTo(tempColor.getNativeColor(), Color2.class).getBrightness();
                // Colours are ranked by Color2 brightness. Because min never exceeds max, a colour
                // that lowers the minimum cannot also raise the maximum, which allows the else-if.
                if(curMin > curNew) {
                    minColor = tempColor;
                } else if(curMax < curNew) {
                    maxColor = tempColor;
                }
            }
        }

        // The radius is half the render-area diagonal. For an 800×600 area, the diagonal is 1000,
        // fullRadius is 500, minusWidth and minusHeight are 400 and 300, and plusWidth and
        // plusHeight are 100 and 200.
        float fullRadius = (float)MathUtils.sqrt(
                MathUtils.pow(renderer.getWidth(), 2.0) +
                        MathUtils.pow(renderer.getHeight(), 2.0)) / 2.0f;
        float minusWidth = renderer.getWidth() / 2;
        float minusHeight = renderer.getHeight() / 2;
        float plusWidth = fullRadius - minusWidth;
        float plusHeight = fullRadius - minusHeight;

        Block rootContent = new Block();
        // The result is a square with side equal to the diagonal, centred on the area. In the
        // 800×600 case it is (-100, -200, 1000, 1000), so the inscribed circle passes through all
        // four corners.
        Rectangle2 rectangle =
                new Rectangle2(-plusWidth,
                        -plusHeight, renderer.getWidth() + plusWidth * 2, renderer.getHeight() + plusHeight * 2);
        // The array has 13 entries, which fillCoonsPoints needs: four cubic segments closing back
        // on the first point.
        Point2[] coonsPoints = (Point2[]) BaseIsbnDecoder.unboxArray(BaseIsbnDecoder.createInstance(ValueConverter.typeOf(Point2.class), 13));
        fillCoonsPoints(rectangle.copy(), coonsPoints);
        RenderPath path = new RenderPath();
        path.setBezierPoints(coonsPoints);
        rootContent.add((RenderElement) path);

        // Now render gradient fill of the circle
        Reference renderBlock = new Reference(rootContent, new Point2(minusWidth, minusHeight));

        Future2<GradientStop> stops = new Future2<GradientStop>();
        // The darkest sample sits at offset 0 and the brightest at offset 1. Samples in between
        // are not kept as stops.
        stops.addItem(new GradientStop(ColorBuilder.fromRgb(ValueConverter.convert(minColor.getRed(), 6),
                ValueConverter.convert(minColor.getGreen(), 6), ValueConverter.convert(minColor.getBlue(), 6)), 0f));
        stops.addItem(new GradientStop(ColorBuilder.fromRgb(ValueConverter.convert(maxColor.getRed(), 6),
                ValueConverter.convert(maxColor.getGreen(), 6), ValueConverter.convert(maxColor.getBlue(), 6)), 1f));
        renderBlock.setStops((GradientStop[]) stops.toArray(new GradientStop[0]));
        group.fill((Block) mainRectangleShape.getNativePath(), renderBlock);


        return getGroup();
    }

    /**
     * Writes an ellipse inscribed in the rectangle into points[0..12] as four cubic Bezier
     * segments. The segments are 0→3 (controls 1, 2), 3→6 (controls 4, 5), 6→9 (controls 7, 8) and
     * 9→12 (controls 10, 11). Every entry gets both an X and a Y, and all 13 entries must already
     * exist.
     */
    static void fillCoonsPoints(Rectangle2 rectangle, Point2[] points) {
        // kappa times the full width equals about 0.5523 times the half-width, the usual
        // control-point offset for a quarter ellipse. For a 100×100 rectangle at the origin, c is
        // 27.61 each way, so points[2] is (22.39, 0).
        float kappa = 0.2761424f;

        PageSize c = new PageSize(kappa * rectangle.getWidth(),
                kappa * rectangle.getHeight());
        Point2 center = new Point2((rectangle.getLeft() + rectangle.getRight()) / 2,
                (rectangle.getTop() + rectangle.getBottom()) / 2);

        // Left bound
        points[0].setX(rectangle.getLeft());
        points[1].setX(rectangle.getLeft());
        points[11].setX(rectangle.getLeft());
        points[12].setX(rectangle.getLeft());

        // Right bound
        points[5].setX(rectangle.getRight());
        points[6].setX(rectangle.getRight());
        points[7].setX(rectangle.getRight());

        // Horizontal points around the center
        points[2].setX(center.getX() - c.getWidth());
        points[10].setX(center.getX() - c.getWidth());
        points[4].setX(center.getX() + c.getWidth());
        points[8].setX(center.getX() + c.getWidth());
        points[3].setX(center.getX());
        points[9].setX(center.getX());

        // Top bound
        points[2].setY(rectangle.getTop());
        points[3].setY(rectangle.getTop());
        points[4].setY(rectangle.getTop());

        // Bottom bound
        points[8].setY(rectangle.getBottom());
        points[9].setY(rectangle.getBottom());
        points[10].setY(rectangle.getBottom());

        // Vertical points around the center
        points[7].setY(center.getY() + c.getHeight());
        points[11].setY(center.getY() + c.getHeight());
        points[1].setY(center.getY() - c.getHeight());
        points[5].setY(center.getY() - c.getHeight());

        // Center bound
        points[0].setY(center.getY());
        points[6].setY(center.getY());
        points[12].setY(center.getY());
    }
}
