/*
 * Paints an axial (linear) shading into the shared content group. buildShading first empties the
 * group. It then maps the axis end points from coords into device space through getTransform and
 * samples the shading colour at each end of domain. It hands the two ends to a pair of RawChunk
 * objects, each with its own extend flag. Last, it fills one clip area with a 101-colour gradient
 * brush between the two device points. The brush is built in one of two ways, chosen by
 * renderer.getDeviceType(). The returned group is cleared and rebuilt on every call.
 */
package com.belvovio.parser.internal.pdf.internal.shading;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipPath;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ColorBlend;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.PatternBrush;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.ColorBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.GradientFill;
import com.belvovio.parser.internal.c.a.pd.internal.gradients.GradientStop;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Page2;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Shape;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.render.ImageFactory;
import com.belvovio.parser.internal.c.a.pd.internal.render.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AxialShading extends TiffRgbFrame implements Cloneable {
    private static final Logger log = LoggerFactory.getLogger(AxialShading.class.getName());

    /**
     * Read as coords[0..3]: x0, y0, x1, y1, the two ends of the gradient axis in shading space.
     */
    private double[] coords;
    /**
     * Indexed 0 and 1: extend[0] goes to the chunk at the start point and extend[1] to the chunk
     * at the end point.
     */
    private boolean[] extend;

    public AxialShading(ShadingType shadingType, Object[] functions, Object colorSpace, Shape shape, double[] coords, boolean[] extend, double[] backgroundColor, Page2 pattern, Matrix matrix) {
        super(shadingType, functions, colorSpace, shape, backgroundColor, pattern, matrix);

        // The checks run after the superclass constructor, so a null argument fails only once the
        // base part has been built.
        if (coords == null) {
            throw new InvalidArgumentException("Coords");
        }
        if (extend == null) {
            throw new InvalidArgumentException("Extend");
        }
        // backgroundColor must hold exactly two entries, and functions must be non-empty; a null
        // functions array fails here with a NullPointerException.
        if ((backgroundColor == null) || (backgroundColor.length != 2)) {
            throw new InvalidArgumentException("Domain");
        }
        if (functions.length == 0) {
            throw new InvalidArgumentException("nativeFunctions");
        }
        this.coords = coords;
        this.extend = extend;
    }

    /**
     * Builds the axial shading as a gradient fill.
     *
     * @param renderer - rendering context
     * @param clip     - passed on to the shading transform
     * @return content group
     */
    @Override
    public Group buildShading(RenderContext renderer, boolean clip) {
        // Clearing first keeps earlier output out of the result when buildShading is called more
        // than once.
        getGroup().clear();

        // Convert basic axial parameters
        final float t0 = (float) domain[0];
        final float t1 = (float) domain[1];

        // Rectangle spanning the shading coordinates
        Canvas rectangleMainShape = ImageFactory.createPath(0);
        // Corners are added in the order (x0,y0), (x0,y1), (x1,y1), (x1,y0), so path point 0 is
        // the axis start and path point 2 is the axis end.
        rectangleMainShape.moveTo((float) coords[0], (float) coords[1]);
        rectangleMainShape.lineTo((float) coords[0], (float) coords[3]);
        rectangleMainShape.lineTo((float) coords[2], (float) coords[3]);
        rectangleMainShape.lineTo((float) coords[2], (float) coords[1]);

        // This same matrix is later applied to the bounding-box clip, so the axis and the clip
        // stay in one coordinate space.
        Matrix translateTransform = getTransform(renderer, clip);

        rectangleMainShape.transform(translateTransform);
        // This rectangle should extend from (x0,y0) to (x1,y1)


        Point2[] clipShape = ((ClipPath) rectangleMainShape.getNativePath()).getPathPoints();
        float mainX0 = clipShape[0].getX();
        float mainY0 = clipShape[0].getY();
        float mainX1 = clipShape[2].getX();
        float mainY1 = clipShape[2].getY();

        // Get 2 colors to generate axial shading color
        RgbColor rgbColor0 = ((RgbColor) evaluateColor(t0, 0.0d));
        RgbColor rgbColor1 = ((RgbColor) evaluateColor(t1, 0.0d));
        // Masking with 255 keeps only the low eight bits of each channel before the Color2 is
        // built.
        Color2 clippingAreaColor0 = Color2.fromRgb(rgbColor0.getRed() & 255, rgbColor0.getGreen() & 255, rgbColor0.getBlue() & 255).copy();
        Color2 clippingAreaColor1 = Color2.fromRgb(rgbColor1.getRed() & 255, rgbColor1.getGreen() & 255, rgbColor1.getBlue() & 255).copy();

        float differenceX = mainX1 - mainX0;
        float differenceY = mainY1 - mainY0;
        // If both axis deltas are under 0.01, the axis has no direction, and the cleared, empty
        // group is returned.
        if ((MathUtils.abs(differenceY) < 0.01) && (MathUtils.abs(differenceX) < 0.01)) {
            return getGroup();
        }
        // Deltas under one unit are snapped to zero, so a nearly horizontal axis becomes exactly
        // horizontal; for example, dx=200 and dy=0.4 become dx=200 and dy=0.
        if (MathUtils.abs(differenceX) < 1.0f) {
            differenceX = 0.0f;
        }
        if (MathUtils.abs(differenceY) < 1.0f) {
            differenceY = 0.0f;
        }

        // Draw axial shading - 0 extend
        RawChunk chunk0;
        {
            // The start chunk runs from the page edge behind the axis start: if dx>0 the x corner
            // is 0, otherwise it is the render width, and y is chosen the same way.
            float gradientStartingPointX = (differenceX > 0) ? 0 : renderer.getWidth();
            float gradientStartingPointY = (differenceY > 0) ? 0 : renderer.getHeight();
            chunk0 = new RawChunk(gradientStartingPointX, gradientStartingPointY,
                    mainX0, mainY0, differenceX, differenceY, clippingAreaColor0.copy(), renderer.getDeviceType());
            chunk0.draw(getGroup(), renderer.getWidth(), renderer.getHeight(), extend[0]);
        }

        // Draw axial shading - 1 extend
        RawChunk chunk1;
        {
            // The end chunk takes the opposite corner from the start chunk; for dx=200 and width
            // 800 its x corner is 800.
            float gradientStartingPointX = (differenceX < 0) ? 0 : renderer.getWidth();
            float gradientStartingPointY = (differenceY < 0) ? 0 : renderer.getHeight();

            chunk1 = new RawChunk(gradientStartingPointX, gradientStartingPointY,
                    mainX1, mainY1, differenceX, differenceY, clippingAreaColor1.copy(), renderer.getDeviceType());
            chunk1.draw(getGroup(), renderer.getWidth(), renderer.getHeight(), extend[1]);
        }

        // Blend shading with background
        Canvas rectangleClipShape = ImageFactory.createPath(renderer.getDeviceType());

        // If clip parameter not set
        if ((Float.floatToRawIntBits(this.boundingBox.getWidth()) == 0) || (Float.floatToRawIntBits(this.boundingBox.getHeight()) == 0)) {
            // The points run chunk0[0], chunk0[1], chunk1[1], chunk1[0]. Taking chunk1 in reverse
            // order makes the path go round the quadrilateral instead of crossing itself.
            rectangleClipShape.moveTo(chunk0.points[0].getX(), chunk0.points[0].getY());
            rectangleClipShape.lineTo(chunk0.points[1].getX(), chunk0.points[1].getY());

            rectangleClipShape.lineTo(chunk1.points[1].getX(), chunk1.points[1].getY());
            rectangleClipShape.lineTo(chunk1.points[0].getX(), chunk1.points[0].getY());
        } else {
            rectangleClipShape.moveTo(this.boundingBox.getX(), this.boundingBox.getY());
            rectangleClipShape.lineTo(this.boundingBox.getX() + this.boundingBox.getWidth(), this.boundingBox.getY());
            rectangleClipShape.lineTo(this.boundingBox.getX() + this.boundingBox.getWidth(), this.boundingBox.getY() + this.boundingBox.getHeight());
            rectangleClipShape.lineTo(this.boundingBox.getX(), this.boundingBox.getY() + this.boundingBox.getHeight());
            // The bounding box is in shading space, so it gets the same transform as the axis
            // rectangle.
            rectangleClipShape.transform(translateTransform);
        }


        PatternBrush gradientPatternBrush = null;
        // The PatternBrush is built for every device type, because the other branch copies its
        // transform. An OutOfMemoryError is logged and rethrown as SystemException2.
        try {
            Point2 basePoint1 = new Point2(mainX0, mainY0);
            Point2 basePoint2 = new Point2(mainX1, mainY1);
            gradientPatternBrush = new PatternBrush(basePoint1, basePoint2, clippingAreaColor0.copy(), clippingAreaColor1.copy());
        } catch (OutOfMemoryError e) {
            log.log(Level.INFO, "Exception occur", e);
            throw new SystemException2("LinearGradientBrush");
        }

        // There are colorsCount+1 = 101 samples at positions i/100. For domain [0,2], xInc is
        // 0.02, so the samples fall at t = 0, 0.02, …, 2.
        int colorsCount = 100;
        // Device type 0 fills a ClipPath through the PatternBrush's interpolation colours; every
        // other device type fills a Block through a GradientFill.
        if (renderer.getDeviceType() == 0) {
            ColorBlend gradientColorBlend = new ColorBlend(colorsCount + 1);

            float xInc = (t1 - t0) / colorsCount;
            for (int i = 0; i <= colorsCount; i++) {
                float alpha = t0 + i * xInc;
                RgbColor blendQ = ((RgbColor) evaluateColor(alpha, 0.0d));
                Color2 tmpColor = Color2.fromRgb(blendQ.getRed() & 255, blendQ.getGreen() & 255, blendQ.getBlue() & 255);
                // Each colour is copied into the blend's existing colour slot rather than
                // replacing that slot.
                tmpColor.copyTo(gradientColorBlend.getColors()[i]);
                gradientColorBlend.getPositions()[i] = (float) i / colorsCount;
            }
            gradientPatternBrush.setInterpolationColors(gradientColorBlend);

            group.fill((ClipPath) rectangleClipShape.getNativePath(), gradientPatternBrush, 0);
        } else {
            // Here the brush has the same two end points and end colours as the PatternBrush, and
            // the stops below replace its colour ramp.
            GradientFill gradientBrush = new GradientFill(
                    new Point2(mainX0, mainY0),
                    new Point2(mainX1, mainY1),
                    ColorBuilder.fromColor(clippingAreaColor0.copy()),
                    ColorBuilder.fromColor(clippingAreaColor1.copy()));
            Future2<GradientStop> stops = new Future2<GradientStop>();
            // Copying the PatternBrush transform makes both device paths map the gradient the same
            // way.
            gradientBrush.setTransform(gradientPatternBrush.getTransform().copy());


            float xInc = (t1 - t0) / colorsCount;
            for (int i = 0; i <= colorsCount; i++) {
                float alpha = t0 + i * xInc;
                RgbColor blendQ = ((RgbColor) evaluateColor(alpha, 0.0d));
                stops.addItem(new GradientStop(ColorBuilder.fromRgb(ValueConverter.convert(blendQ.getRed(), 6),
                        ValueConverter.convert(blendQ.getGreen(), 6), ValueConverter.convert(blendQ.getBlue(), 6)), (float) i / colorsCount));
            }
            gradientBrush.setStops((GradientStop[]) stops.toArray(new GradientStop[0]));

            group.fill((Block) rectangleClipShape.getNativePath(), gradientBrush, 0);
        }

        return getGroup();
    }

    @Override
    public Page2 cloneShading() {
        return (Page2) cloneSelf();
    }


    /**
     * A CloneNotSupportedException from clone() is wrapped in an IllegalStateException, so callers
     * do not have to handle a checked exception.
     */
    protected Object cloneSelf() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
