/*
 * Converts paint-model brushes into drawing brushes and checks blend data before it is used.
 * createBrush picks a builder from the brush's type code; the two gradient builders share
 * createColorBlendFrom to turn color stops into GradientStops. The gradient builders keep a
 * cleanUp flag that a finally block reads, so a half-built brush is closed if any setup step
 * throws; on success the open brush goes to the caller. The texture builder first fills
 * ImageAttributes with color pairs and an opacity matrix, then decodes the image bytes and sizes
 * the brush.
 */
package com.belvovio.parser.internal.c.a.i.t.brushes;

import com.belvovio.parser.internal.core.media.graphics.Brush;
import com.belvovio.parser.internal.core.media.graphics.Color2;
import com.belvovio.parser.internal.graphics.ColorMatrix;
import com.belvovio.parser.internal.graphics.ColorPair;
import com.belvovio.parser.internal.graphics.GradientStops;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.graphics.PathData;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.media.graphics.brushes.CenteredGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.MultiStopGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.drawing.brushes.PathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PointPathGradientBrush;
import com.belvovio.parser.internal.core.media.graphics.rendering.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.media.graphics.rendering.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.media.graphics.rendering.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.media.graphics.rendering.lists.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.core.media.graphics.rendering.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.core.media.graphics.rendering.paint.SolidBrush;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.c.a.i.t.svgexport.PathRecorder;
import com.belvovio.parser.internal.core.media.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;

public final class BrushFactory {
    /**
     * Builds a one-entry blend with factor 1.0 at position 1.0. It passes validateBlend because
     * the endpoint checks there only run for two or more positions.
     */
    public static PathData createDefaultBlend() {
        PathData ret = new PathData();
        ret.setPoints(new float[]{1.0f});
        ret.setPositions(new float[]{1.0f});
        return ret;
    }

    /**
     * Two named colors at positions 0 and 1 form the smallest blend that validateColorBlend
     * accepts.
     */
    public static GradientStops createDefaultColorBlend() {
        GradientStops ret = new GradientStops();
        ret.setColors(new Color2[]{Color2.getNamedColorB(), Color2.getNamedColorC()});
        ret.setPositions(new float[]{0.0f, 1.0f});
        return ret;
    }

    /**
     * The checks run in a fixed order, so a null parameter name is reported before a null blend,
     * and an empty Factors array before an empty Positions array.
     */
    public static void validateBlend(PathData blend, String blendParameterName) {
        if (blendParameterName == null) {
            throw new ArgumentNullException2("blendParameterName");
        }
        if (blend == null) {
            throw new ArgumentNullException2("blend");
        }

        if (blend.getPoints().length == 0) {
            throw new ArgumentException2("Expected non empty Factors array.");
        }

        float[] positions = blend.getPositions();
        if (positions.length == 0) {
            throw new ArgumentException2("Expected non empty Positions array.");
        }

        if (blend.getPoints().length != positions.length) {
            throw new ArgumentException2("The Factors and Positions array should be equal in size.");
        }

        // A one-entry blend such as positions {0.5} skips this block and is accepted; only blends
        // of two or more entries must span exactly 0 to 1.
        if (positions.length >= 2) {
            if (positions[0] != 0.0f) {
                throw new ArgumentException2("The first Positions array element should be 0.");
            }
            if (positions[positions.length - 1] != 1.0f) {
                throw new ArgumentException2("The last Positions array element should be 1.0.");
            }
        }
    }

    /**
     * Stricter than validateBlend: at least two colors and two positions are required, and the
     * endpoints are always checked. Example: positions {0, 0.5, 1} with three colors passes, but
     * {0, 1} with three colors fails the equal-count check.
     */
    public static void validateColorBlend(GradientStops blend, String blendParameterName) {
        if (blendParameterName == null) {
            throw new ArgumentNullException2("blendParameterName");
        }

        if (blend == null) {
            throw new ArgumentNullException2("blend");
        }

        Color2[] colors = blend.getColors();
        if (colors.length < 2) {
            throw new ArgumentException2("The colors array should contain at least 2 elements.");
        }

        float[] positions = blend.getPositions();
        if (positions.length < 2) {
            throw new ArgumentException2("The positions array should contain at least 2 elements.");
        }

        if (positions.length != colors.length) {
            throw new ArgumentException2("The positions and colors arrays should contain the same number of elments.");
        }

        if (positions[0] != 0.0f) {
            throw new ArgumentException2("The first element in the positions array should be 0.");
        }

        if (positions[positions.length - 1] != 1.0f) {
            throw new ArgumentException2("The last element in the positions array should be 1.0.");
        }
    }

    /**
     * Each case casts to the class its type code implies, so an object whose class does not match
     * its code raises ClassCastException rather than the InvalidOperationException2 below.
     */
    public static Brush createBrush(com.belvovio.parser.internal.core.media.graphics.rendering.paint.Brush brush) {
        switch (brush.getType()) {
            case 0:
                return createSolidBrush((SolidBrush) brush);

            case 1:
                return createHatchBrush((HatchBrush) brush);

            case 2:
                return createTextureBrush((ImageBrush) brush);

            case 3:
                return createRadialGradientBrush((LinearGradientBrush) brush);

            case 4:
                return createLinearGradientBrush((ConicGradientBrush) brush);

            default:
                throw new InvalidOperationException2("Unknown brush type.");
        }
    }

    /**
     * Records the brush path, then builds one of two brush kinds. With color stops it makes a
     * PointPathGradientBrush filled from those stops. Without them it makes a
     * MultiStopGradientBrush from the per-stop colors plus a trailing color. Both kinds then get
     * the same transform, interpolation mode and center point.
     */
    private static Brush createLinearGradientBrush(ConicGradientBrush brush) {
        PathRecorder pathPrinter = new PathRecorder();
        // The path has to be visited before getCurrentPath is read below, or the recorder has no
        // path to give.
        brush.getPath().accept(pathPrinter);

        CenteredGradientBrush result = null;
        boolean cleanUp = true;
        try {
            if (brush.getColorStops() != null) {
                PointPathGradientBrush ret = new PointPathGradientBrush(pathPrinter.getCurrentPath());
                // If setFill throws, this inner guard closes the new brush and clears result, so
                // the outer finally does not close it a second time.
                boolean releaseBrush = true;
                try {
                    ret.setFill(createColorBlendFrom(brush, true));
                    result = ret;
                    releaseBrush = false;
                } finally {
                    if (releaseBrush) {
                        ret.close();
                        result = null;
                    }
                }
            } else {
                com.belvovio.parser.internal.core.media.graphics.rendering.paint.Color2[] colors = brush.getStopColors();
                Color2[] brushes = new Color2[colors.length];

                // Colors are converted one to one in order; an empty stop-color array gives an
                // empty brushes array.
                for (int i = 0; i < brushes.length; i++) {
                    brushes[i] = DrawingConverters.toColor(colors[i]);
                }

                MultiStopGradientBrush ret = new MultiStopGradientBrush(pathPrinter.getCurrentPath());
                ret.copyTrailingBrushTo(DrawingConverters.toColor(brush.getTrailingColor()));
                ret.setBrushes(brushes);
                result = ret;
            }
            // These steps run after either branch. If one throws, cleanUp is still true and the
            // finally block closes the brush.
            result.appendTransform(DrawingConverters.toNativeMatrix(brush.getTransform()));
            result.setInterpolationMode(brush.getInterpolationMode());
            result.copyCenterPointTo(new PointF(brush.getCenterPoint().getX(), brush.getCenterPoint().getY()));
            cleanUp = false;
            return result;
        } finally {
            if (cleanUp && result != null) {
                result.close();
            }
        }
    }

    /**
     * Picks one of two constructors. When both start and end points are non-empty, the gradient
     * runs between those points. Otherwise it is built from the bounds rectangle, the angle
     * narrowed to float, and the angle-scalable flag. The fill is set only when color stops exist;
     * the brush is closed if any step throws.
     */
    private static Brush createRadialGradientBrush(LinearGradientBrush brush) {
        PathGradientBrush result = null;
        boolean cleanUp = true;
        try {
            // A single empty point is enough to choose the bounds form. For example, an empty
            // start point with a set end point still uses bounds and angle.
            if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty()) {
                result = new PathGradientBrush(DrawingConverters.toPoint(brush.getStartPoint()), DrawingConverters.toPoint(brush.getEndPoint()));
            } else {
                result = new PathGradientBrush(DrawingConverters.toRectangle(brush.getBounds()), (float) brush.getAngle(), brush.isAngleScalable());
            }

            result.appendTransform(DrawingConverters.toNativeMatrix(brush.getTransform()));
            result.setInterpolationMode(brush.getInterpolationMode());
            if (brush.getColorStops() != null) {
                result.setFill(createColorBlendFrom(brush, false));
            }

            cleanUp = false;
            return result;
        } finally {
            if (cleanUp && result != null) {
                result.close();
            }
        }
    }

    /**
     * Converts each stop's color and position in order into parallel lists, pads the end to 1.0
     * when needed, and copies both lists into arrays. Callers only reach this method after
     * checking that the brush has color stops.
     */
    private static GradientStops createColorBlendFrom(GradientBrush gradient, boolean skipFirstColor) {
        ColorStop[] colorStops = gradient.getColorStops();
        ItemList<Color2> colors = new ItemList<Color2>(colorStops.length);
        PathBuilder positions = new PathBuilder(colorStops.length);
        for (ColorStop entry : colorStops) {
            colors.addItem(DrawingConverters.toColor(entry.getColor()));
            positions.add(entry.getPosition());
        }

        // Extend the last color to the end of the gradient when the stops stop short of 1.0.
        if (positions.getValue(positions.count() - 1) != 1.0f) {
            // Example: stops at 0 and 0.6 become positions {0, 0.6, 1.0}, and the color at 1.0 is
            // a copy of the 0.6 color, not the same instance.
            positions.add(1.0f);
            colors.addItem(colors.get_Item(colors.size() - 1).copy());
        }

        GradientStops result = new GradientStops();
        result.setColors(colors.toArray(new Color2[0]));
        result.setPositions(positions.toArray());
        return result;
    }

    /**
     * Color pairs and the opacity matrix are set on the attributes before the brush is built with
     * them. The image is decoded from the brush's bytes starting at offset 0, and the bounds are
     * resolved against the decoded image, so decoding must happen first.
     */
    private static Brush createTextureBrush(ImageBrush brush) {
        ImageAttributes imageAttributes = new ImageAttributes();
        setPresetColors(brush, imageAttributes);
        applyTransformMatrix(brush, imageAttributes);
        RenderState imageLoadOptions = new RenderState();
        imageLoadOptions.setFlagged(true);
        Image2 image = Image2.openAt(new MemoryStream(brush.getImageBytes()), 0L, imageLoadOptions);
        RectangleF bounds = resolveBounds(brush, image);
        com.belvovio.parser.internal.core.media.graphics.brushes.ImageBrush ret = new com.belvovio.parser.internal.core.media.graphics.brushes.ImageBrush(image, bounds, imageAttributes);
        ret.appendTransform(DrawingConverters.toNativeMatrix(brush.getTransform()));
        ret.setInterpolationMode(brush.getInterpolationMode());
        return ret;
    }

    /**
     * Reads the flat color array as pairs: element 2i goes into the second slot and 2i+1 into the
     * first. Integer division drops an odd last element, so five colors give two pairs. A null
     * array leaves the attributes unchanged.
     */
    private static void setPresetColors(ImageBrush objTextureBrush, ImageAttributes imageAttributes) {
        com.belvovio.parser.internal.core.media.graphics.rendering.paint.Color2[] presetColors = objTextureBrush.getPairedColors();
        if (presetColors == null) {
            return;
        }

        ColorPair[] colorMap = new ColorPair[presetColors.length / 2];
        for (int i = 0; i < colorMap.length; i++) {
            ColorPair colors = new ColorPair();
            colors.copySecondTo(DrawingConverters.toColor(presetColors[i * 2]));
            colors.copyFirstTo(DrawingConverters.toColor(presetColors[i * 2 + 1]));
            colorMap[i] = colors;
        }

        imageAttributes.setColorPairs(colorMap);
    }

    /**
     * Element (3,3) of a color matrix scales alpha, so an opacity of 0.5 halves each pixel's
     * alpha. No matrix is set when the opacity holds the unset marker.
     */
    private static void applyTransformMatrix(ImageBrush objTextureBrush, ImageAttributes imageAttributes) {
        // -Float.MAX_VALUE marks an unset opacity.
        if (objTextureBrush.getOpacity() == -3.4028235E+38f) {
            return;
        }

        ColorMatrix matrix = new ColorMatrix();
        matrix.setElement(3, 3, objTextureBrush.getOpacity());
        imageAttributes.setColorMatrix(matrix, 0, 1);
    }

    /**
     * Empty bounds mean the whole image from the origin; a 64 by 32 image gives the rectangle (0,
     * 0, 64, 32). Any other bounds are converted and used as given.
     */
    private static RectangleF resolveBounds(ImageBrush objTextureBrush, Image2 image) {
        return RectangleF.areEqual(DrawingConverters.toRectangle(objTextureBrush.getBounds()), RectangleF.getEmpty())
                ? new RectangleF(0f, 0f, image.getWidth(), image.getHeight())
                : DrawingConverters.toRectangle(objTextureBrush.getBounds());
    }

    /**
     * The hatch style is stored through setOffset; the foreground color goes to the leading slot
     * and the background color to the trailing slot.
     */
    private static Brush createHatchBrush(HatchBrush brush) {
        PathBrushPair result = new PathBrushPair();

        result.setOffset(brush.getHatchStyle());
        result.copyLeadingBrushesTo(DrawingConverters.toColor(brush.getForegroundColor()));
        result.copyTrailingBrushesTo(DrawingConverters.toColor(brush.getBackgroundColor()));

        return result;
    }

    /**
     * Needs only its color converted; no transform or interpolation mode is applied.
     */
    private static Brush createSolidBrush(SolidBrush brush) {
        return new com.belvovio.parser.internal.core.media.graphics.brushes.SolidBrush(DrawingConverters.toColor(brush.getColor()));
    }
}
