/*
 * Turns fill settings into something a renderer can paint with. The constructors and applyFill
 * read fill sources in order (fill formats, line fills, colors, gradients, pictures and overrides)
 * into mode, color, stop, angle, tile and rotation fields, threading a base color through a
 * one-element array so an override can change it for later sources. renderAt and toShape then
 * build render-side paints (SolidPaint, Connector, RadialPaint, TexturePaint), while renderWithDpi
 * and renderDefault build drawing brushes (SolidBrush, LinearGradientBrush, PathGradientBrush,
 * TextureBrush); both switch on fillKind(), where 1 is solid, 2 gradient, 3 pattern and 4 picture.
 * Gradient stops flow through getStopsWithAlpha, expandStops and buildStops before they reach a
 * paint. renderAt, renderWithDpi and getGradientRender overwrite a zero bounds width or height
 * with 1, and withFill, withFills and withFrame all start from a shallow clone.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.binary.ErrorHandler;
import com.aspose.slides.binary.FlipMatrix;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.FloatRect;
import com.aspose.slides.binary.MetafileRasterizer;
import com.aspose.slides.binary.PlaceholderTypeMap;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.convert.EnumUtil;
import com.aspose.slides.internal.convert.ExceptionBase;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.internal.convert.InvalidOperationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.convert.StringUtil;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.convert.internal.Brushes;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.convert.internal.Image;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.convert.internal.Rectangle;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.TextureBrush;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.LinearGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeBuffer;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.internal.convert.internal.render.Metafile;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.render.render.AffineMatrix;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.render.render.ColorStop;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.render.render.RadialPaint;
import com.aspose.slides.render.render.SolidPaint;
import com.aspose.slides.render.render.TexturePaint;
import com.aspose.slides.render.shapes.PathShape;

import java.util.Iterator;

/**
 * Converts fill formats into brush and paint objects.
 */
final class FillConverter implements Cloneable {

    /**
     * Resolution that renderDefault passes to renderWithDpi; pattern textures are scaled by dpi /
     * 72, so at this value they keep their size.
     */
    static final float DefaultDpi = 72f;
    /**
     * Interpolation fractions used by expandStops: the stop placed at SpreadWeights[index] gets
     * the color this fraction of the way from the start color to the end color in linear space,
     * and the mirrored stop at 1 minus the weight gets 1 minus the fraction.
     */
    private static final float[] SpreadOffsets = new float[] {
        0.0140f, 0.0330f, 0.0960f, 0.2000f, 0.3330f
    };
    /**
     * Positions between 0.05 and 0.4 at which expandStops inserts extra stops; each is mirrored to
     * 1 minus itself, so the five entries give ten stops, for instance at 0.05 and 0.95.
     */
    private static final float[] SpreadWeights = new float[] {
        0.0500f, 0.1000f, 0.2000f, 0.3000f, 0.4000f
    };
    /**
     * 2.2 and its reciprocal, the same float values that toLinear and toGamma pass to
     * MathHelper.pow as double literals.
     */
    private static final float GammaEncodeExponent = 2.2f;
    private static final float GammaDecodeExponent = 0.45454544f;

    /**
     * Primary (solid or foreground) color; setSolidColor copies into this object in place and sets
     * getGradientShape, and getSolidColor hands out this object itself while that flag is true.
     */
    private ColorValue getGradientOffset = new ColorValue();
    /**
     * Secondary (background or gradient end) color, written in place by setSecondaryColor together
     * with the getGradientPath flag.
     */
    private ColorValue getGradientTypeCode = new ColorValue();
    /**
     * Pivot for every rotation and mirror applied to paints and brushes and the point
     * transformedBounds rotates about; it comes from the frame center or the middle of the bounds.
     */
    private PointF center = new PointF();
    /**
     * True once a primary color has been stored; until then getSolidColor answers
     * ColorValue.empty().
     */
    private boolean getGradientShape;
    /**
     * True once a secondary color has been stored; until then getSecondaryColor answers
     * ColorValue.empty().
     */
    private boolean getGradientPath;
    /**
     * Rotation in degrees applied to the paint about center and exposed as getRotationAngle;
     * applyFill sets it to the negated frame rotation unless the fill rotates with the shape, and
     * the rotate steps in the render methods skip magnitudes of 0.1 or less.
     */
    private float getPatternStyle;
    /**
     * Set from the frame's flips only when the fill does not rotate with the shape; either flag
     * adds a mirror matrix about center to the paint.
     */
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Area the fill covers; gradient extents, picture targets and tile positions are all derived
     * from it. getBounds returns this object, and setBounds copies into it.
     */
    private RectangleF bounds = new RectangleF();
    /**
     * Source rectangle within the picture, exposed by getPictureBounds; stretched rendering maps
     * it onto the target, and renderWithDpi replaces it with the rasterized bitmap size for
     * metafiles.
     */
    private RectangleF getOffsetY = new RectangleF();
    /**
     * Fractional rectangle, exposed by getCropRect, whose transform maps a rectangle to the
     * gradient fill-to area and sizes the picture image in applyFill; gradient formats supply it
     * for shapes 1 to 3.
     */
    private FloatRect getCropAlign = new FloatRect();
    /**
     * Gradient focus rectangle in fractions of the fill area; the default is zero size at (0.5,
     * 0.5), so the focus center is the middle of the rectangle and the focus scales are 0.
     */
    private FloatRect getImageHashCode = new FloatRect(0.5f, 0.5f, 0f, 0f);
    /**
     * Gradient shape code, from shapeValues in applyFill or from setGradientShape; the
     * path-gradient code draws a rectangle for 1, a scaled ellipse for 2 and leaves the paint
     * unrotated for 3.
     */
    private byte getImageKey = 0;

    /**
     * Gradient kind; -1 means unset and getGradientKind then reports 2. Kind 1 makes the secondary
     * color a shade of the primary, and applyFill stores 3 for every gradient it reads.
     */
    private short fillKind;
    /**
     * Shading level read by getTextureAlpha for kind 1 gradients; -1 means unset and reads as 0.
     */
    private short getTileFlag;
    /**
     * Gradient angle in whole degrees; applyFill stores the format angle plus 90 truncated to a
     * short and adds 360 when it is negative, and -1 means unset.
     */
    private short getBounds;
    /**
     * Gradient offset as a percentage; -101 means unset, because getGradientOffset passes through
     * anything from -100 up and maps lower values to 0.
     */
    private short getPictureBounds;
    /**
     * Whether computeLinearAngle corrects the angle for the bounds' aspect ratio; initFromBounds
     * turns it on, initFromContext leaves it false, and gradient formats set it from their scaled
     * value.
     */
    private boolean getGradientMatrix;
    /**
     * Gradient stops keyed by position; null means none, in which case getStopsWithAlpha(true)
     * builds a two-stop list from the primary and secondary colors.
     */
    private SortedList<Float, ColorValue> getGradientTransform;
    /**
     * Gradient type code: 1 makes the render methods build a linear gradient, 2 to 5 put the path
     * gradient center at a bounds corner, and 6 lets the stored path become the gradient outline;
     * -1 reads as 0.
     */
    private short getTransparencyValue;
    /**
     * Pattern style, passed to PatternFormat.createPatternBitmap when no entry image can be
     * recolored.
     */
    private int getCenter;
    /**
     * Explicit image hash; when 0 or more, getImageHashCode and getImageKey use it instead of
     * getImageFill, and -1 means unset.
     */
    private int getRotationAngle = -1;
    /**
     * Key of the current image entry; with no explicit hash its hashCode, sign bit cleared, is the
     * image hash.
     */
    private String getImageFill;
    /**
     * Mode returned by fillKind(): 1 solid, 2 gradient, 3 pattern, 4 picture, and 0 from fill type
     * 0; -1 reads as 0, and the render methods send anything outside 1 to 4 to their default
     * branch.
     */
    private byte fillMode;
    /**
     * Picture layout: 1 stretches the image over the target, 0 tiles it using the alignment, wrap,
     * offset and scale fields.
     */
    private int getDefaultRender;
    /**
     * Outline path from the line context; it becomes the gradient outline when the type code is 6
     * and supplies the points for rotated bounds in transformedBounds. Null when the converter was
     * built from bounds alone.
     */
    private PathGeometry getSolidRender;
    /**
     * Image entry for picture fills, and the image createPatternImage recolors for patterns;
     * getImage and getImageBytes read through it.
     */
    private EntryValue getGradientRender;

    /**
     * Tile alignment 0 to 8, laid out row by row: 0 to 2 along the top (left, center, right), 3 to
     * 5 across the middle, 6 to 8 along the bottom; 0 and unknown values keep the rectangle's
     * origin.
     */
    private int cropAlign = 0;
    /**
     * Wrap mode for tiled textures, looked up from the tile flip value in alignValues.
     */
    private int getPatternImage = 0;
    /**
     * Horizontal tile scale, default 1, multiplied into the tile width and the texture's x scale.
     */
    private float getPictureSource = 1;
    /**
     * Vertical tile scale, default 1, multiplied into the tile height and the texture's y scale.
     */
    private float getPictureFillImage = 1;
    /**
     * Horizontal tile offset added to the aligned tile x before the texture is scaled.
     */
    private float getPictureBytes;
    /**
     * Vertical tile offset added to the aligned tile y before the texture is scaled.
     */
    private float getLinearAngle;

    /**
     * Sources given to the context constructor, returned as they are by getFillSources and null
     * for the other constructors.
     */
    private IFillParamSource[] getFillSources;

    /**
     * Crop percentages of the picture fill divided by 100, handed to MetafileRasterizer when a
     * metafile picture is stretched.
     */
    private Insets copy;

    /**
     * Lookup that applyFill uses to turn the tile flip value into getPatternImage; its entries are
     * listed in this array.
     */
    private static final PlaceholderTypeMap alignValues = new PlaceholderTypeMap(
        new Object[] {
            0, 0, 1, 1, 2, 2, 3, 3, -1, 0,
        }
    );

    /**
     * Solid-color converter: the bounds are empty, so center is (0, 0), and fillMode is 1 with the
     * given color copied into the primary slot.
     */
    public FillConverter(ColorValue target) {
        initFromBounds(new RectangleF(0, 0, 0, 0));
        getGradientShape = true;
        target.copyTo(getGradientOffset);
        this.fillMode = 1;
    }

    /**
     * Stretched picture fill from a ready image entry; unlike setImageEntry, this does not copy
     * the entry key into getImageFill.
     */
    FillConverter(EntryValue entry, RectangleF bounds) {
        initFromBounds(bounds.copy());
        this.getGradientRender = entry;
        this.fillMode = 4;
        this.getDefaultRender = 1;
    }

    /**
     * Reads the frame, path and each fill source from the context; a later source overwrites
     * fields set by an earlier one.
     */
    public FillConverter(LineContext context, IFillParamSource... sources) {
        initFromContext(context, sources);
    }

    /**
     * Marks every optional field unset with its sentinel, takes the bounds and center from the
     * frame rather than computing a midpoint, then applies the sources in order. The base color
     * starts as null and each source sees the color left by the previous one, so a
     * FillSourceOverride changes the base color for all later sources.
     */
    private void initFromContext(LineContext context, IFillParamSource... fillSources) {
        getSolidRender = context.getPath();
        getGradientShape = false;
        getGradientPath = false;
        fillKind = -1;
        getTileFlag = -1;
        getBounds = -1;
        getPictureBounds = -101;
        getTransparencyValue = -1;
        getCenter = -1;
        getRotationAngle = -1;
        fillMode = -1;
        RectangleF.fromRectangle2D(context.getFrame().getRectangle()).copyTo(bounds);
        center = new PointF(context.getFrame().getCenterX(), context.getFrame().getCenterY());
        getFillSources = fillSources;
        FloatColor previous = null;
        for (IFillParamSource source : fillSources) {
            // One-element array acting as an out parameter: applyFill may replace colors[0], and
            // the new value is read back for the next source.
            final FloatColor[] colors = {previous};
            applyFill(context, colors, source);
            previous = colors[0];
        }
    }

    /**
     * Resets all optional fields to their unset values and puts center at the middle of the
     * bounds, so bounds (10, 20, 100, 50) give center (60, 45); getGradientMatrix starts true
     * here.
     */
    private void initFromBounds(RectangleF bounds1) {
        bounds1.copyTo(this.bounds);
        float centerX = bounds1.getX() + bounds1.getWidth() / 2f;
        float centerY = bounds1.getY() + bounds1.getHeight() / 2f;
        center = new PointF(centerX, centerY);
        getSolidRender = null;
        getGradientShape = false;
        getGradientPath = false;
        fillKind = -1;
        getTileFlag = -1;
        getBounds = -1;
        getPictureBounds = -101;
        getGradientMatrix = true;
        getTransparencyValue = -1;
        getCenter = -1;
        getRotationAngle = -1;
        fillMode = -1;
        getGradientTransform = null;
    }

    /**
     * Widens to whole units by flooring the left and top edges and ceiling the right and bottom
     * ones, so the result contains the input; (1.2, 3.7, width 4.5, height 2) becomes (1, 3, width
     * 5, height 3).
     */
    private static RectangleF truncateBounds(RectangleF bounds1) {
        int left = (int) MathHelper.floor(bounds1.getLeft()), top = (int) MathHelper.floor(bounds1.getTop()),
            right = (int) MathHelper.ceiling(bounds1.getRight()), bottom = (int) MathHelper.ceiling(bounds1.getBottom());
        return new RectangleF((float) left, (float) top, (float) (right - left), (float) (bottom - top));
    }

    /**
     * Rounds each edge to the nearest whole unit, so the result can be smaller than the input;
     * (1.2, 3.7, width 4.5, height 2) becomes (1, 4, width 5, height 2).
     */
    private static RectangleF roundBounds(RectangleF bounds1) {
        int left = (int) MathHelper.round(bounds1.getLeft()), top = (int) MathHelper.round(bounds1.getTop()),
            right = (int) MathHelper.round(bounds1.getRight()), bottom = (int) MathHelper.round(bounds1.getBottom());
        return new RectangleF((float) left, (float) top, (float) (right - left), (float) (bottom - top));
    }

    /**
     * Rotates the shape by angle degrees about the given point and returns the axis-aligned box of
     * the result. The path's points are used when it has more than two, otherwise the four corners
     * of bounds1; a 100 by 50 rectangle turned 90 degrees about its center gives a 50 by 100 box
     * with the same center.
     */
    private static RectangleF transformedBounds(PathGeometry path, RectangleF bounds1, float angle, float centerX, float centerY) {
        Matrix matrix = new Matrix();
        matrix.rotateAbout(angle, new PointF(centerX, centerY));
        PointF[] points;
        if (path != null && path.getPointCount() > 2) {
            int count = path.getPointCount();
            // Each path point is copied into a new array, because transformPointsF rotates the
            // array it is given in place.
            points = (PointF[]) (PointF[]) ArrayUtil2.toJavaArray(ArrayUtil2.createInstance(ValueConverter.typeOf(PointF.class), count));
            PointF[] pathPoints = path.getPoints();
            for (int index = 0; index < count; index++) {
                pathPoints[index].copyTo(points[index]);
            }
        } else {
            points = new PointF[] {
                new PointF(bounds1.getLeft(), bounds1.getTop()),
                new PointF(bounds1.getRight(), bounds1.getTop()),
                new PointF(bounds1.getRight(), bounds1.getBottom()),
                new PointF(bounds1.getLeft(), bounds1.getBottom())
            };
        }
        // Rotation happens on the copies only, so neither the path nor bounds1 changes.
        matrix.transformPointsF(points);
        // Min and max start at the first point and widen over the rest; there are at least three
        // points here, since the path branch needs more than two and the corner branch has four.
        float maxX, minX = maxX = points[0].getX(), maxY, minY = maxY = points[0].getY();
        for (int index = 1; index < points.length; index++) {
            if (minX > points[index].getX())
                minX = points[index].getX();
            if (maxX < points[index].getX())
                maxX = points[index].getX();
            if (minY > points[index].getY())
                minY = points[index].getY();
            if (maxY < points[index].getY())
                maxY = points[index].getY();
        }
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Returns a clone with the given sources applied on top of this converter's state. Both color
     * fields are replaced by copies first, because setSolidColor and setSecondaryColor write into
     * those objects in place; the other reference fields stay shared with this converter. The base
     * color starts as black (0, 0, 0), not null as in the constructor.
     */
    public FillConverter withFills(LineContext context, IFillParamSource... sources) {
        FillConverter fill = (FillConverter) copy();
        fill.getGradientOffset = getGradientOffset.copy();
        fill.getGradientTypeCode = getGradientTypeCode.copy();
        // With no sources the result is the clone with its own color objects and nothing else
        // changed.
        if (sources == null || sources.length == 0) {
            return fill;
        }
        FloatColor color = new FloatColor(0.0f, 0.0f, 0.0f);
        for (int index = 0; index < sources.length; index++) {
            final FloatColor[] colors = {color};
            fill.applyFill(context, colors, sources[index]);
            color = colors[0];
        }
        return fill;
    }

    /**
     * Single-source form of withFills with the same black base color; a null source returns the
     * clone unchanged.
     */
    public FillConverter withFill(LineContext context, IFillParamSource source) {
        FillConverter fill = (FillConverter) copy();
        fill.getGradientOffset = getGradientOffset.copy();
        fill.getGradientTypeCode = getGradientTypeCode.copy();
        if (source == null) {
            return fill;
        }
        FloatColor color = new FloatColor(0.0f, 0.0f, 0.0f);
        final FloatColor[] colors = {color};
        fill.applyFill(context, colors, source);
        color = colors[0];
        return fill;
    }

    /**
     * Clone with a new bounds object taken from the frame; center and all other state still come
     * from this converter, so the rotation pivot does not follow the new frame.
     */
    public FillConverter withFrame(IShapeFrame frame) {
        FillConverter sd = (FillConverter) copy();
        sd.bounds = RectangleF.fromRectangle2D(frame.getRectangle()).copy();
        return sd;
    }

    /**
     * Folds one fill source into this converter, chosen by its runtime type. Each interface check
     * is followed by a cast to a concrete class, so a source must be one of those classes. Fields
     * a source does not touch keep earlier values, and colors[0] is the base color passed to every
     * color transform.
     */
    public void applyFill(LineContext context, final FloatColor[] colors, IFillParamSource source) {
        if (source == null) {
            return;
        }
        if (source instanceof IFillFormat) {
            FillFormat format = (FillFormat) source;
            switch (format.fillType) {
                // Fill type -1 returns before the rotate-with-shape handling, so an unset fill
                // type leaves rotation and flips alone.
                case -1:
                    return;
                case 0:
                    fillMode = 0;
                    break;
                case 1:
                    fillMode = 1;
                    setSolidColor(format.solidFillColor.applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    break;
                case 2:
                    // Gradient and picture fill types recurse with the nested format, which sets
                    // the mode and fields itself.
                    applyFill(context, colors, format.getGradientFormat());
                    break;
                case 3:
                    // Pattern: the foreground becomes the primary color and the background the
                    // secondary, both resolved against the color scheme, and the style is stored
                    // for createPatternImage.
                    fillMode = 3;
                    setSolidColor(((ColorFormat) format.patternFormat.getForeColor()).applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    setSecondaryColor(((ColorFormat) format.patternFormat.getBackColor()).applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    getCenter = format.patternFormat.getPatternStyle();
                    break;
                case 4:
                    applyFill(context, colors, format.getPictureFillFormat());
                    break;
                default:
                    break;
            }
            // A value of 1 zeroes the rotation and leaves the flips as they were; otherwise the
            // paint counter-rotates by the frame rotation (0 when NaN) and records the frame
            // flips. A single flip reverses the turn, so a frame rotated 30 degrees with only
            // flipH gives 30, while both flips keep -30.
            if (format.rotateWithShape != -1) {
                if (format.rotateWithShape == 1)
                    getPatternStyle = 0;
                else {
                    if (FloatUtil.isNaN(context.getFrame().getRotation()))
                        getPatternStyle = 0;
                    else
                        getPatternStyle = -context.getFrame().getRotation();
                    flipHorizontal = context.getFrame().getFlipH() == 1;
                    flipVertical = context.getFrame().getFlipV() == 1;
                    if (flipHorizontal ^ flipVertical)
                        getPatternStyle = -getPatternStyle;
                }
            }
        } else if (source instanceof ILineFillFormat) {
            // Line fills follow the same cast rule but have no picture case and no
            // rotate-with-shape handling.
            LineFillFormat format = (LineFillFormat) source;
            switch (format.fillType) {
                case -1:
                    return;
                case 0:
                    fillMode = 0;
                    break;
                case 1:
                    fillMode = 1;
                    setSolidColor(format.solidFillColor.applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    break;
                case 2:
                    // With fewer than two stops the line is painted solid in the current base
                    // color instead of as a gradient.
                    if (format.getGradientFormat().getGradientStops().size() < 2) {
                        fillMode = 1;
                        setSolidColor(colors[0].toColor().copy());
                        break;
                    }
                    fillMode = 2;
                    // Shapes -1 and 0 give a linear gradient (type 1); shapes 1 and 2 pick the
                    // type by direction, 0 to 3 giving corner types 2 to 5 and 4 giving type 6;
                    // shape 3 only records the context path.
                    switch (format.getGradientFormat().getGradientShape()) {
                        case -1:
                        case 0:
                            getTransparencyValue = 1;
                            break;
                        case 1:
                        case 2:
                            switch (format.getGradientFormat().getGradientDirection()) {
                                case 0:
                                    getTransparencyValue = 2;
                                    break;
                                case 1:
                                    getTransparencyValue = 3;
                                    break;
                                case 2:
                                    getTransparencyValue = 4;
                                    break;
                                case 3:
                                    getTransparencyValue = 5;
                                    break;
                                case 4:
                                    getTransparencyValue = 6;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            getSolidRender = context.getPath();
                            break;
                        default:
                            break;
                    }
                    // The offset is set to 0; the angle is the format angle plus 90, truncated to
                    // whole degrees and moved into range by adding 360 when negative, so -135
                    // becomes -45 and then 315.
                    getPictureBounds = 0;
                    getBounds = (short) (int) (format.getGradientFormat().getLinearGradientAngle() + 90.0f);
                    if (FloatUtil.isNaN(getBounds))
                        getBounds = 0;
                    if (getBounds < 0)
                        getBounds += 360;
                    // Any positive scaled value turns on the aspect-ratio correction in
                    // computeLinearAngle.
                    getGradientMatrix = format.getGradientFormat().getLinearGradientScaled() > 0;
                    getGradientTransform = new SortedList<>();
                    // Each stop color is resolved against the color scheme and base color and
                    // keyed by its position.
                    for (IGradientStop stop : format.getGradientFormat().getGradientStops())
                        getGradientTransform.addItem(Float.valueOf(stop.getPosition()), ((ColorFormat) stop.getColor()).applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    fillKind = 3;
                    break;
                case 3:
                    fillMode = 3;
                    setSolidColor(((ColorFormat) format.patternFormat.getForeColor()).applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    setSecondaryColor(((ColorFormat) format.patternFormat.getBackColor()).applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
                    getCenter = format.patternFormat.getPatternStyle();
                    break;
                default:
                    break;
            }
        } else if (source instanceof IColorFormat) {
            // A bare color source only changes the primary color; fillMode stays as it was, and
            // color type -1 is ignored.
            ColorFormat format = (ColorFormat) source;
            if (format.getColorType() == -1)
                return;
            setSolidColor(format.applyTransform(context.getColorScheme(), colors[0]).toColor().copy());
        } else if (source instanceof IGradientFormat) {
            // Gradient format: getImageKey comes from shapeValues; shapes 1 to 3 set type 6 and
            // take the fill-to and focus rectangles from the format, and shape 3 also keeps the
            // context path as the outline.
            GradientFormat format = (GradientFormat) source;
            fillMode = 2;
            this.getImageKey = (Byte) shapeValues.get(format.getGradientShape());
            switch (format.getGradientShape()) {
                case -1:
                case 0:
                    getTransparencyValue = 1;
                    break;
                case 1:
                case 2:
                    getTransparencyValue = 6;
                    getCropAlign = format.getColorFormat();
                    getImageHashCode = new FloatRect(format.getFirstComponent(), format.getSecondComponent(), format.getThirdComponent(), format.getFourthComponent());
                    break;
                case 3:
                    getSolidRender = context.getPath();
                    getTransparencyValue = 6;
                    getCropAlign = format.getColorFormat();
                    getImageHashCode = new FloatRect(format.getFirstComponent(), format.getSecondComponent(), format.getThirdComponent(), format.getFourthComponent());
                    break;
                default:
                    break;
            }
            // A negative focus width or height is clamped to 0 while x and y are kept, so (0.3,
            // 0.3, -0.2, 0.4) becomes (0.3, 0.3, 0, 0.4).
            if (getImageHashCode != null) {
                if (getImageHashCode.getWidth() < 0 || getImageHashCode.getHeight() < 0)
                    getImageHashCode = new FloatRect(getImageHashCode.getX(), getImageHashCode.getY(), MathHelper.max(getImageHashCode.getWidth(), 0.0f), MathHelper.max(getImageHashCode.getHeight(), 0.0f));
            }
            getPictureBounds = 0;
            // Same angle rule as for line gradients: format angle plus 90, truncated, with 360
            // added when negative.
            getBounds = (short) (int) (format.getLinearGradientAngle() + 90.0f);
            if (FloatUtil.isNaN(getBounds))
                getBounds = 0;
            if (getBounds < 0)
                getBounds += 360;
            getGradientMatrix = format.getLinearGradientScaled() > 0;
            // An empty stop list keeps whatever stops were stored before; otherwise the format
            // resolves its own stops against the scheme and base color.
            if (format.getGradientStops().size() != 0)
            {
                getGradientTransform = format.buildStopColors(context.getColorScheme(), colors[0]);
            }
            fillKind = 3;
        } else if (source instanceof IPictureFillFormat) {
            PictureFillFormat format = (PictureFillFormat) source;
            if (format.getPicture().getImage() != null) {
                // Crop percentages on opposite sides are summed; a total of exactly 100 would give
                // a zero factor and divide by zero, so 0.99 is used. With left 10 and right 15 the
                // factor is 0.75, so bounds 300 wide give a 400-wide uncropped size that
                // getCropAlign then transforms before the image is rendered.
                float horizontalCrop = format.getCropRight() + format.getCropLeft(), verticalCrop = format.getCropBottom() + format.getCropTop();
                float widthFactor = horizontalCrop == 100f ? 0.99f : 1f - horizontalCrop / 100f,
                    heightFactor = verticalCrop == 100f ? 0.99f : 1f - verticalCrop / 100f;
                RectangleF scaledBounds = new RectangleF(0, 0, bounds.getWidth() / widthFactor, bounds.getHeight() / heightFactor);
                this.getGradientRender = ((Picture) format.getPicture()).renderImage
                    (
                        context.getDocument(),
                        this.getCropAlign.transform(scaledBounds.copy()).getSize().copy(),
                        context.getRenderOptions(),
                        context.getColorScheme(),
                        colors[0]
                    );
                // The source rectangle is computed for the rendered image's size, the entry key
                // becomes getImageFill, and the crop percentages are kept as fractions for
                // metafile rasterizing.
                format.getSourceRectangle(this.getGradientRender.getWidth(), this.getGradientRender.getHeight())
                    .copyTo(getOffsetY);
                this.getImageFill = this.getGradientRender.getKey();
                this.copy = new Insets(
                    format.getCropLeft() / 100.0,
                    format.getCropRight() / 100.0,
                    format.getCropTop() / 100.0,
                    format.getCropBottom() / 100.0
                );
            } else {
                // Without an image, a new 16 by 16 bitmap and a matching source rectangle let the
                // render paths run; getImageFill keeps its earlier value.
                this.getGradientRender = new EntryValue(new Bitmap(16, 16), "dummy");
                this.getOffsetY = new RectangleF(0, 0, 16, 16);
            }
            // The explicit hash is cleared so getImageHashCode and getImageKey fall back to the
            // entry key.
            this.getRotationAngle = -1;
            // Picture fill mode 1 stretches; any other mode tiles, taking the alignment (only when
            // it is not -1), the flip-based wrap mode, the offsets and the scales from the format.
            if (format.getPictureFillMode() == 1)
            {
                this.fillMode = 4;
                this.getDefaultRender = 1;
            } else {
                this.fillMode = 4;
                this.getDefaultRender = 0;
                if (format.getTileAlignmentInternal() != -1)
                    this.cropAlign = format.getTileAlignmentInternal();
                this.getPatternImage = (Integer) alignValues.get(format.getTileFlipInternal());
                this.getPictureBytes = (float) format.getTileOffsetXInternal();
                this.getLinearAngle = (float) format.getTileOffsetYInternal();
                this.getPictureSource = format.getTileScaleXInternal();
                this.getPictureFillImage = format.getTileScaleYInternal();
            }
        } else if (source instanceof FloatColor) {
            // A FloatColor source sets only the primary color; fillMode is unchanged.
            setSolidColor(((FloatColor) source).toColor().copy());
        } else if (source instanceof FillSourceOverride) {
            // An override with a non-null color replaces the base color in colors[0], which the
            // caller reads back, before the wrapped source is applied.
            FillSourceOverride override = (FillSourceOverride) source;
            if (override.color != null)
                colors[0] = override.color;
            applyFill(context, colors, override.source);
        }
    }

    /**
     * Returns the stored object itself, not a copy, so callers that change it must copy first, as
     * the code here does; with no primary color set it returns ColorValue.empty().
     */
    public ColorValue getSolidColor() {
        if (this.getGradientShape) {
            return getGradientOffset;
        } else {
            return ColorValue.empty();
        }
    }

    /**
     * Copies into the existing color object rather than replacing the reference, which is why
     * withFill gives a clone its own color objects first.
     */
    public void setSolidColor(ColorValue color) {
        this.getGradientShape = true;
        color.copyTo(this.getGradientOffset);
    }

    /**
     * Same rule as getSolidColor, for the secondary color and its flag.
     */
    public ColorValue getSecondaryColor() {
        if (this.getGradientPath) {
            return getGradientTypeCode;
        } else {
            return ColorValue.empty();
        }
    }

    public void setSecondaryColor(ColorValue color) {
        this.getGradientPath = true;
        color.copyTo(this.getGradientTypeCode);
    }

    /**
     * An unset kind (-1) reads as 2.
     */
    public int getGradientKind() {
        if (this.fillKind >= 0) {
            return fillKind;
        }
        return 2;
    }

    public void setGradientKind(int kind) {
        this.fillKind = (short) kind;
    }

    /**
     * An unset level (-1) reads as 0, which darkens kind 1 gradients fully to black in
     * getGradientRender.
     */
    public int getTextureAlpha() {
        if (this.getTileFlag >= 0) {
            return this.getTileFlag;
        } else {
            return 0;
        }
    }

    public void setTextureAlpha(int alpha) {
        this.getTileFlag = (short) alpha;
    }

    /**
     * An unset angle (-1) reads as 0.
     */
    public int getGradientAngle() {
        if (this.getBounds >= 0) {
            return getBounds;
        } else {
            return 0;
        }
    }

    public void setGradientAngle(int angle) {
        this.getBounds = (short) angle;
    }

    /**
     * Anything from -100 up is returned as is, so the -101 sentinel reads as 0; callers divide the
     * result by 100.
     */
    public int getGradientOffset() {
        if (this.getPictureBounds >= -100) {
            return getPictureBounds;
        } else {
            return 0;
        }
    }

    public void setGradientOffset(int offset) {
        this.getPictureBounds = (short) offset;
    }

    /**
     * An unset code reads as 0, which the render methods treat as a path gradient centered on the
     * focus.
     */
    public int getGradientTypeCode() {
        if (this.getTransparencyValue >= 0) {
            return getTransparencyValue;
        } else {
            return 0;
        }
    }

    public void setGradientTypeCode(int code) {
        this.getTransparencyValue = (short) code;
    }

    /**
     * Hands out a new SortedList built from the stored stops, or null when none are set.
     */
    public SortedList<Float, ColorValue> getGradientStops() {
        if (this.getGradientTransform != null) {
            return new SortedList<>(this.getGradientTransform);
        } else {
            return null;
        }
    }

    /**
     * Copies each entry's color into a new list, skipping any entry whose key is not a Float or
     * whose value is not a ColorValue; null clears the stops.
     */
    public void setGradientStops(SortedList<Float, ColorValue> list) {
        if (list == null) {
            this.getGradientTransform = null;
        } else {
            int count = list.size();
            SortedList list1 = new SortedList<>(count);
            for (int index = 0; index < count; index++) {
                Object key = list.getKeys().get_Item(index);
                Object value = list.getValues().get_Item(index);
                if (key instanceof Float && value instanceof ColorValue)
                    list1.addItem((Float) key, ((ColorValue) value).copy());
            }
            this.getGradientTransform = list1;
        }
    }

    public byte getGradientShape() {
        return this.getImageKey;
    }

    public void setGradientShape(byte shape) {
        this.getImageKey = shape;
    }

    /**
     * Outline path used for type 6 gradients, or null.
     */
    public PathGeometry getGradientPath() {
        return this.getSolidRender;
    }

    /**
     * The pattern style is held as an int but can be set only from a byte.
     */
    public int getPatternStyle() {
        return this.getCenter;
    }

    public void setPatternStyle(byte style) {
        this.getCenter = style;
    }

    public float getScaleX() {
        return this.getPictureSource;
    }

    public void setScaleX(float scaleX) {
        this.getPictureSource = scaleX;
    }

    public float getScaleY() {
        return this.getPictureFillImage;
    }

    public void setScaleY(float scaleY) {
        this.getPictureFillImage = scaleY;
    }

    public float getOffsetX() {
        return this.getPictureBytes;
    }

    public void setOffsetX(float offsetX) {
        this.getPictureBytes = offsetX;
    }

    public float getOffsetY() {
        return this.getLinearAngle;
    }

    public void setOffsetY(float offsetY) {
        this.getLinearAngle = offsetY;
    }

    /**
     * Tile alignment code 0 to 8 used to place tiles in getImageBounds and the tile render paths.
     */
    public int getCropAlign() {
        return this.cropAlign;
    }

    public void setCropAlign(int alignment) {
        this.cropAlign = alignment;
    }

    /**
     * Computes where the tiled image lands inside the bounds for the given resolution and alignment.
     */
    public RectangleF getImageBounds(float dpi) {
        // The returned image is not used here. Each side is the image's pixel size converted from
        // the entry's resolution to dpi and multiplied by the tile scale, then placed by
        // cropAlign; an image 100 pixels wide at entry dpi 72, asked for at dpi 72 with scale 1,
        // is 100 wide, and alignment 4 in bounds at x 0 and 200 wide puts it at x 50. An image
        // entry must be set.
        getImage();
        float x = bounds.getX();
        float y = bounds.getY();
        float height = getGradientRender.getImage().getHeight() * dpi / getGradientRender.getHorizontalDpi() * getPictureFillImage;
        float width = getGradientRender.getImage().getWidth() * dpi / getGradientRender.getVerticalDpi() * getPictureSource;
        switch (cropAlign) {
            case 1:
                x = bounds.getLeft() + (bounds.getWidth() - width) / 2.0f;
                break;
            case 2:
                x = bounds.getRight() - width;
                break;
            case 3:
                y = bounds.getTop() + (bounds.getHeight() - height) / 2.0f;
                break;
            case 4:
                x = bounds.getLeft() + (bounds.getWidth() - width) / 2.0f;
                y = bounds.getTop() + (bounds.getHeight() - height) / 2.0f;
                break;
            case 5:
                x = bounds.getRight() - width;
                y = bounds.getTop() + (bounds.getHeight() - height) / 2.0f;
                break;
            case 6:
                y = bounds.getBottom() - height;
                break;
            case 7:
                x = bounds.getLeft() + (bounds.getWidth() - width) / 2.0f;
                y = bounds.getBottom() - height;
                break;
            case 8:
                x = bounds.getRight() - width;
                y = bounds.getBottom() - height;
                break;
            default:
                break;
        }
        return new RectangleF(x, y, width, height);
    }

    /**
     * Returns the live bounds object, so changing it changes what every render method uses.
     */
    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF rect) {
        rect.copyTo(this.bounds);
    }

    /**
     * Source rectangle in the picture, which renderWithDpi may replace for metafiles.
     */
    public RectangleF getPictureBounds() {
        return this.getOffsetY;
    }

    public FloatRect getCropRect() {
        return this.getCropAlign;
    }

    public FloatRect getGradientBounds() {
        return getImageHashCode;
    }

    /**
     * Wrap mode that the tile render paths set on their textures.
     */
    public int getPatternImageType() {
        return this.getPatternImage;
    }

    /**
     * Returns the live pivot; setCenter copies into it, so a clone made by withFill, which shares
     * this object, sees the change too.
     */
    public PointF getCenter() {
        return center;
    }

    public void setCenter(PointF point) {
        point.copyTo(center);
    }

    /**
     * Rotation in degrees, the same field the render methods turn paints by.
     */
    public float getRotationAngle() {
        return this.getPatternStyle;
    }

    public void setRotationAngle(float rotation) {
        this.getPatternStyle = rotation;
    }

    /**
     * The explicit hash when set; otherwise the key's hashCode with the sign bit cleared, so -5
     * becomes 2147483643; -1 when there is neither.
     */
    public int getImageHashCode() {
        if (this.getRotationAngle >= 0) {
            return this.getRotationAngle;
        } else if (this.getImageFill != null) {
            return this.getImageFill.hashCode() & 0x7FFFFFFF;
        } else {
            return -1;
        }
    }

    /**
     * Stored as a short: values above 32767 wrap, so 40000 becomes -25536 and then reads as unset.
     */
    public void setImageHashCode(int hash) {
        this.getRotationAngle = (short) hash;
    }

    /**
     * The explicit hash formatted with the "x" pattern when set, else the entry key, which may be
     * null.
     */
    public String getImageKey() {
        if (this.getRotationAngle >= 0) {
            return IntConverter.format(getRotationAngle, "x");
        } else {
            return this.getImageFill;
        }
    }

    /**
     * The value the render methods switch on; the unset -1 reads as 0, which they send to their
     * default branch.
     */
    public byte fillKind() {
        if (this.fillMode != -1) {
            return this.fillMode;
        } else {
            return 0;
        }
    }

    public void setFillMode(byte fillMode) {
        this.fillMode = fillMode;
    }

    /**
     * 1 for stretched pictures, 0 for tiled ones.
     */
    public int getDefaultRender() {
        return this.getDefaultRender;
    }

    /**
     * Pads a stop list so it spans 0 to 1, repeating the first color at 0 and the last at 1 when
     * needed; stops at 0.2 and 0.7 become 0, 0.2, 0.7, 1 with colors c0, c0, c1, c1. A null list
     * gives null, and a non-null list must hold at least one entry.
     */
    static ShapeBuffer buildStops(SortedList<Float, ColorValue> list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        int count = size;
        int offset = 0;
        if ((Float) list.getKeys().get_Item(0) > 0.0f) {
            offset = 1;
            count++;
        }
        if ((Float) list.getKeys().get_Item(size - 1) < 1.0f) {
            count++;
        }
        // The buffer holds matching position and color arrays, both of length count.
        ShapeBuffer blend = new ShapeBuffer(count);
        if (offset > 0) {
            blend.getValues()[0] = 0.0f;
            ((ColorValue) list.getValues().get_Item(0)).copyTo(blend.getItems()[0]);
        }
        for (int index = 0; index < size; index++) {
            blend.getValues()[offset + index] = (Float) list.getKeys().get_Item(index);
            ((ColorValue) list.getValues().get_Item(index)).copyTo(blend.getItems()[offset + index]);
        }
        // Only true when a closing stop at 1 was counted above, so the last slot is filled exactly
        // once.
        if (offset + size < count) {
            blend.getValues()[offset + size] = 1.0f;
            ((ColorValue) list.getValues().get_Item(size - 1)).copyTo(blend.getItems()[offset + size]);
        }
        return blend;
    }

    /**
     * Render-side paint at 96 dpi.
     */
    public AnchorShape toShape() {
        return renderAt(96f);
    }

    /**
     * Builds a render-side paint for the current fill mode at the given dpi. A zero bounds width
     * or height is replaced by 1 in the stored bounds, not only locally. Pattern and picture
     * failures raised as ExceptionBase are reported and fall back to a solid paint in the primary
     * color.
     */
    public AnchorShape renderAt(float dpi) {
        float width = getBounds().getWidth();
        float height = getBounds().getHeight();
        if (getBounds().getWidth() == 0.0f) {
            width = 1.0f;
        }
        if (getBounds().getHeight() == 0.0f) {
            height = 1.0f;
        }
        setBounds(new RectangleF(getBounds().getLocation().copy(), new SizeF(width, height)));
        switch (fillKind()) {
            case 1:
                return getFallbackShape();
            case 2:
                return renderGradient(dpi);
            case 3:
                try {
                    // The recolored pattern bitmap is encoded in the default image format and its
                    // bytes become the texture; the stream and the bitmap are disposed in finally
                    // blocks even when encoding fails.
                    Bitmap bitmap = (Bitmap) createPatternImage();
                    TexturePaint paint;
                    try {
                        MemoryStream stream = new MemoryStream();
                        try {
                            bitmap.save(stream, ImageFormat.getDefaultFormat());
                            paint = new TexturePaint(stream.toArray());
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                    } finally {
                        if (bitmap != null) {
                            bitmap.dispose();
                        }
                    }
                    // The transform rotates about center (skipped at 0.1 degree or less), mirrors
                    // about center, then scales by dpi / 72, so at 144 dpi the pattern is drawn
                    // twice as large.
                    paint.setTransform(new AffineMatrix());
                    if (MathHelper.abs(getRotationAngle()) > 0.1) {
                        paint.getTransform().translate(getCenter().getX(), getCenter().getY(), 0);
                        paint.getTransform().rotate(getRotationAngle(), 0);
                        paint.getTransform().translate(-getCenter().getX(), -getCenter().getY(), 0);
                    }
                    if (this.flipHorizontal || flipVertical) {
                        paint.getTransform().multiply(FlipMatrix.createPaintTransform(this.flipHorizontal ? -1.0f : 1.0f,
                            flipVertical ? -1.0f : 1.0f, center.getX(), getCenter().getY()), 0);
                    }
                    paint.getTransform().scale(dpi / 72.0f, dpi / 72.0f);
                    return paint;
                } catch (ExceptionBase ex) {
                    ErrorHandler.report(ex);
                    return getFallbackShape();
                }
            case 4:
                // Stretch: the target is the bounds, or under rotation the box of the shape turned
                // back by the rotation; the paint's own rotation then turns the image with the
                // shape.
                if (getDefaultRender == 1) {
                    try {
                        RectangleF target = this.getPatternStyle == 0.0f ? bounds
                            : transformedBounds(getSolidRender, bounds.copy(), -this.getPatternStyle, center.getX(), center.getY()).copy();
                        Image image = getImage();
                        Metafile metafile = image instanceof Metafile ? (Metafile) image : null;
                        byte[] bytes;
                        RectangleF source = getPictureBounds().copy();
                        // Metafiles are rasterized at the picture bounds size with the crop
                        // insets, and the source rectangle is then scaled by 4 and moved to the
                        // origin; other images use the entry's bytes with getPictureBounds as the
                        // source.
                        if (metafile != null) {
                            bytes = MetafileRasterizer.rasterizeToBytes(metafile,
                                new SizeF(getPictureBounds().getWidth(), getPictureBounds().getHeight()), copy, true);
                            source.setWidth(source.getWidth() * 4.0f);
                            source.setHeight(source.getHeight() * 4.0f);
                            source.setX(0.0f);
                            source.setY(0.0f);
                        } else {
                            bytes = getImageBytes();
                        }
                        TexturePaint paint = new TexturePaint(bytes, 4);
                        if (MathHelper.abs(getRotationAngle()) > 0.1) {
                            float centerX = getCenter().getX();
                            float centerY = getCenter().getY();
                            paint.getTransform().translate(centerX, centerY, 0);
                            paint.getTransform().rotate(getRotationAngle(), 0);
                            paint.getTransform().translate(-centerX, -centerY, 0);
                        }
                        if (paint.getTransform() == null) {
                            paint.setTransform(new AffineMatrix());
                        }
                        if (this.flipHorizontal || flipVertical) {
                            paint.getTransform().multiply(FlipMatrix.createPaintTransform(this.flipHorizontal ? -1.0f : 1.0f,
                                flipVertical ? -1.0f : 1.0f, center.getX(), getCenter().getY()), 0);
                        }
                        // The three steps map the source onto the target: source (0, 0, 200, 100)
                        // onto target (10, 20, 400, 100) scales by (2, 1), so source point (200,
                        // 100) ends at (410, 120).
                        paint.getTransform().translate(target.getX(), target.getY(), 0);
                        paint.getTransform().scaleTransform(target.getWidth() / source.getWidth(), target.getHeight() / source.getHeight(), 0);
                        paint.getTransform().translate(-source.getX(), -source.getY(), 0);
                        return paint;
                    } catch (ExceptionBase ex) {
                        ErrorHandler.report(ex);
                        return getFallbackShape();
                    }
                }
                // Tile: the target is rotated as in the stretch branch, and the resolutions come
                // from the image, forced to 96 for metafiles; a 300-pixel-wide image at 150 dpi
                // drawn at 72 dpi with scale 1 is 144 units wide.
                try {
                    RectangleF target = this.getPatternStyle == 0.0f ? bounds
                        : transformedBounds(getSolidRender, bounds.copy(), -this.getPatternStyle, center.getX(), center.getY()).copy();
                    Image image = getImage();
                    TexturePaint paint = new TexturePaint(getImageBytes());
                    float x = target.getX();
                    float y = target.getY();
                    float dpiX = image.getHorizontalResolution();
                    float dpiY = image.getVerticalResolution();
                    if (image instanceof Metafile) {
                        dpiY = 96.0f;
                        dpiX = 96.0f;
                    }
                    float width1 = image.getWidth() * dpi / dpiX * getPictureSource;
                    float height1 = image.getHeight() * dpi / dpiY * getPictureFillImage;
                    // Same alignment layout as getImageBounds, measured against the target.
                    switch (getCropAlign()) {
                        case 1:
                            x = target.getLeft() + (target.getWidth() - width1) / 2.0f;
                            break;
                        case 2:
                            x = target.getRight() - width1;
                            break;
                        case 3:
                            y = target.getTop() + (target.getHeight() - height1) / 2.0f;
                            break;
                        case 4:
                            x = target.getLeft() + (target.getWidth() - width1) / 2.0f;
                            y = target.getTop() + (target.getHeight() - height1) / 2.0f;
                            break;
                        case 5:
                            x = target.getRight() - width1;
                            y = target.getTop() + (target.getHeight() - height1) / 2.0f;
                            break;
                        case 6:
                            y = target.getBottom() - height1;
                            break;
                        case 7:
                            x = target.getLeft() + (target.getWidth() - width1) / 2.0f;
                            y = target.getBottom() - height1;
                            break;
                        case 8:
                            x = target.getRight() - width1;
                            y = target.getBottom() - height1;
                            break;
                        default:
                            break;
                    }
                    // Rotation and mirroring come before the placement; the tile origin is the
                    // aligned position plus the tile offsets, and the texture is then scaled from
                    // image pixels to drawing units.
                    paint.setWrapMode(getPatternImageType());
                    if (MathHelper.abs(getRotationAngle()) > 0.1) {
                        paint.getTransform().translate(getCenter().getX(), getCenter().getY(), 0);
                        paint.getTransform().rotate(getRotationAngle(), 0);
                        paint.getTransform().translate(-getCenter().getX(), -getCenter().getY(), 0);
                    }
                    if (this.flipHorizontal || flipVertical) {
                        paint.getTransform().multiply(FlipMatrix.createPaintTransform(this.flipHorizontal ? -1.0f : 1.0f,
                            flipVertical ? -1.0f : 1.0f, center.getX(), getCenter().getY()), 0);
                    }
                    paint.getTransform().translate(x + getOffsetX(), y + getOffsetY(), 0);
                    paint.getTransform().scale(dpi / dpiX * getPictureSource, dpi / dpiY * getPictureFillImage);
                    return paint;
                } catch (ExceptionBase ex) {
                    ErrorHandler.report(ex);
                    return getFallbackShape();
                }
            default:
                // Any other mode paints the default color.
                return new SolidPaint(Color2.fromDevice(ColorValue.defaultColor().copy()));
        }
    }

    /**
     * Solid paint in the primary color, or ColorValue.empty() when none is set; the render-side
     * error fallback.
     */
    public AnchorShape getFallbackShape() {
        return new SolidPaint(Color2.fromDevice(this.getSolidColor().copy()));
    }

    /**
     * Builds the render-side gradient paint. It works on a local rectangle with zero sizes
     * replaced by 1 and leaves the stored bounds alone, unlike renderAt. Type code 1 gives a
     * linear Connector paint; other codes give a RadialPaint shaped by the gradient shape and type
     * code.
     */
    public AnchorShape renderGradient(float dpi) {
        float width = getBounds().getWidth();
        float height = getBounds().getHeight();
        if (getBounds().getWidth() == 0.0f) {
            width = 1.0f;
        }
        if (getBounds().getHeight() == 0.0f) {
            height = 1.0f;
        }
        RectangleF rect = new RectangleF(getBounds().getLocation().copy(), new SizeF(width, height));
        float linearAngle = computeLinearAngle();
        // Stops with the primary and secondary pair supplied when none are stored, moved by the
        // gradient offset and padded to span 0 to 1.
        ShapeBuffer blend = buildStops(getStopsWithAlpha(true));
        if (getGradientTypeCode() == 1) {
            RectangleF linearBounds = bounds.copy();
            // Under rotation or flips the direction is mirrored per flip, flipH negating the
            // cosine and flipV the sine, so 30 degrees with flipH becomes 150. The extent is the
            // width of the shape turned back by the rotation and then by that direction, laid as a
            // line through the center and turned forward again; each side is kept at least 1, and
            // the final angle adds the rotation back.
            if (MathHelper.abs(getPatternStyle) > 0.1 || flipHorizontal || flipVertical) {
                double d = linearAngle / 180.0 * 3.141592653589793;
                double cos = MathHelper.cos(d);
                double sin = MathHelper.sin(d);
                if (flipHorizontal)
                    cos = -cos;
                if (flipVertical)
                    sin = -sin;
                float rotation = (float) (MathHelper.atan2(sin, cos) * 180.0 / 3.141592653589793);
                if (getSolidRender != null) {
                    // The path is deep-cloned and flattened so transformedBounds sees the curve's
                    // points without changing the stored path; the clone is disposed afterwards.
                    PathGeometry path = (PathGeometry) getSolidRender.deepClone();
                    path.flatten();
                    transformedBounds(path, bounds.copy(), -getPatternStyle, getCenter().getX(), getCenter().getY()).copyTo(linearBounds);
                    transformedBounds(null, linearBounds.copy(), -rotation, getCenter().getX(), getCenter().getY()).copyTo(linearBounds);
                    path.dispose();
                } else {
                    transformedBounds(null, bounds.copy(), -getPatternStyle, getCenter().getX(), getCenter().getY()).copyTo(linearBounds);
                    transformedBounds(null, linearBounds.copy(), -rotation, getCenter().getX(), getCenter().getY()).copyTo(linearBounds);
                }
                transformedBounds(null, new RectangleF(linearBounds.getX(), getCenter().getY(), linearBounds.getWidth(), 0.0f),
                    rotation + getPatternStyle, getCenter().getX(), getCenter().getY()).copyTo(linearBounds);
                if (linearBounds.getWidth() < 1.0f) {
                    linearBounds.setWidth(1.0f);
                }
                if (linearBounds.getHeight() < 1.0f) {
                    linearBounds.setHeight(1.0f);
                }
                linearAngle = rotation + getPatternStyle;
            }
            // Above 72 dpi each side of the box grows by dpi / 72, 2 units at 144 dpi, before
            // truncateBounds widens it to whole units.
            float scale = dpi / 72.0f;
            if (scale > 1.0f) {
                linearBounds.inflate(scale, scale);
            }
            // Endpoint colors come from the first and last blend entries, or from the primary and
            // secondary colors when there is no blend.
            Connector paint = new Connector(truncateBounds(linearBounds.copy()).copy(),
                Color2.fromDevice(blend != null ? blend.getItems()[0].copy() : getSolidColor().copy()),
                Color2.fromDevice(blend != null ? blend.getItems()[blend.getItems().length - 1].copy() : getSecondaryColor().copy()));
            paint.setAngle(linearAngle);
            if (blend != null) {
                ColorStop[] stops = new ColorStop[blend.getItems().length];
                for (int index = 0; index < blend.getItems().length; index++) {
                    stops[index] = new ColorStop(Color2.fromDevice(blend.getItems()[index].copy()), blend.getValues()[index]);
                }
                paint.setStops(stops);
            }
            return paint;
        }
        // Non-linear gradients: under rotation the rectangle becomes the whole-unit box of the
        // shape turned back, and the paint is turned forward about center near the end.
        if (MathHelper.abs(getRotationAngle()) > 0.1) {
            truncateBounds(transformedBounds(getSolidRender, rect.copy(), -getRotationAngle(), getCenter().getX(), getCenter().getY()).copy())
                .copyTo(rect);
        }
        PointF[] corners = {
            new PointF(rect.getLeft(), rect.getTop()),
            new PointF(rect.getRight(), rect.getTop()),
            new PointF(rect.getRight(), rect.getBottom()),
            new PointF(rect.getLeft(), rect.getBottom())
        };
        float rotation = getRotationAngle();
        PathGeometry path = getGradientPath();
        // The fill-to rectangle maps rect to focusBounds, the focus center is the middle of the
        // focus rectangle in fractions, and spread is twice the largest distance from that center
        // to a fill-to edge. With fill-to (0, 0, 1, 1) and the default focus center 0.5, spread is
        // 1; a focus at 0 gives 2.
        RectangleF focusBounds = getCropRect().transform(rect.copy()).copy();
        float focusX = getGradientBounds().getX() + getGradientBounds().getWidth() / 2.0f;
        float focusY = getGradientBounds().getY() + getGradientBounds().getHeight() / 2.0f;
        float spread = MathHelper.max(MathHelper.max(focusX - getCropRect().getLeft(), getCropRect().getRight() - focusX) * 2.0f,
            MathHelper.max(focusY - getCropRect().getTop(), getCropRect().getBottom() - focusY) * 2.0f);
        // The focus center in drawing units; with rect at x 10 and 200 wide and focusX 0.5 the
        // center x is 110.
        float centerX = rect.getX() + focusX * rect.getWidth();
        float centerY = rect.getY() + focusY * rect.getHeight();
        switch (getGradientShape()) {
            case 1:
                path = new PathGeometry();
                path.addRectangle(focusBounds.copy());
                break;
            // The ellipse is √2 times spread times the focus bounds, and the √2 makes it pass
            // through the corners of focusBounds when spread is 1. Stop positions after the first
            // become 1 - (1 - p) / spread, so with spread 2 a stop at 0.5 moves to 0.75 while 1
            // stays 1.
            case 2: {
                path = new PathGeometry();
                float factor = (float) MathHelper.sqrt(2.0) * spread;
                path.addEllipse(centerX - focusBounds.getWidth() * factor / 2.0f, centerY - focusBounds.getHeight() * factor / 2.0f,
                    focusBounds.getWidth() * factor, focusBounds.getHeight() * factor);
                if (blend != null) {
                    float inverse = 1.0f / spread;
                    float[] positions = blend.getValues();
                    for (int index = 1; index < positions.length; index++) {
                        positions[index] = 1.0f - (1.0f - positions[index]) * inverse;
                    }
                    blend.setValues(positions);
                }
                break;
            }
            // Shape 3 uses the path as it is, so the rotation step below is skipped.
            case 3:
                rotation = 0.0f;
                break;
            default:
                break;
        }
        // The focus rectangle's width and height become the focus scales, which only the
        // focus-centered type codes use.
        PointF focusScales = new PointF(getGradientBounds().getWidth(), getGradientBounds().getHeight());
        RadialPaint paint;
        // Only type code 6 with a non-empty path uses that path as the outline; all other cases
        // use the corners of rect.
        if (path != null && path.getPointCount() > 0 && getGradientTypeCode() == 6) {
            PathShape shape = PathShape.fromPoints(path.getPoints(), true);
            paint = new RadialPaint(shape, new PointF());
        } else {
            PathShape shape = PathShape.fromPoints(corners, true);
            paint = new RadialPaint(shape, new PointF());
        }
        // Types 2 to 5 put the center at a corner of rect (top-left, top-right, bottom-left,
        // bottom-right) and set no focus scales; other codes use the focus center and scales.
        switch (getGradientTypeCode()) {
            case 2:
                paint.setCenterPoint(new PointF(rect.getLeft(), rect.getTop()));
                break;
            case 3:
                paint.setCenterPoint(new PointF(rect.getRight(), rect.getTop()));
                break;
            case 4:
                paint.setCenterPoint(new PointF(rect.getLeft(), rect.getBottom()));
                break;
            case 5:
                paint.setCenterPoint(new PointF(rect.getRight(), rect.getBottom()));
                break;
            default:
                paint.setCenterPoint(new PointF(centerX, centerY));
                focusScales.copyTo(paint.getFocusScales());
                break;
        }
        if (blend != null) {
            ColorStop[] stops = new ColorStop[blend.getItems().length];
            for (int index = 0; index < blend.getItems().length; index++) {
                stops[index] = new ColorStop(Color2.fromDevice(blend.getItems()[index].copy()), blend.getValues()[index]);
            }
            paint.setStops(stops);
        }
        // Rotation is the stored angle, or 0 for shape 3, applied about center before mirroring.
        if (MathHelper.abs(rotation) > 0.1) {
            float pivotX = getCenter().getX();
            float pivotY = getCenter().getY();
            paint.getTransform().translate(pivotX, pivotY, 0);
            paint.getTransform().rotate(rotation, 0);
            paint.getTransform().translate(-pivotX, -pivotY, 0);
        }
        if (flipHorizontal || flipVertical) {
            paint.getTransform().multiply(FlipMatrix.createPaintTransform(flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f,
                this.center.getX(), getCenter().getY()), 0);
        }
        return paint;
    }

    /**
     * Drawing brush at the 72 dpi default.
     */
    public TransformablePaint renderDefault() {
        return renderWithDpi(DefaultDpi);
    }

    /**
     * Solid brush in the primary color; the error fallback for renderWithDpi.
     */
    public TransformablePaint getSolidRenderPaint() {
        return new SolidBrush(this.getSolidColor().copy());
    }

    /**
     * Drawing-brush version of renderGradient that widens a zero width or height to 1 in the
     * stored bounds. Kind 1 derives the secondary color from the primary: levels below 10 darken
     * toward black by level / 9, higher ones lighten toward white by (level - 9) / 10, keeping the
     * secondary's alpha. A red channel of 200 gives 66 at level 3 and 227 at level 14.
     */
    public TransformablePaint getGradientRender() {
        if (this.bounds.getWidth() == 0) {
            this.bounds.setWidth(1f);
        }
        if (this.bounds.getHeight() == 0) {
            this.bounds.setHeight(1f);
        }

        ColorValue primary = this.getSolidColor().copy();
        ColorValue secondary = this.getSecondaryColor().copy();

        float linearAngle = computeLinearAngle();
        // Offset percent as a fraction; its sign decides a color swap below and its magnitude is
        // the triangular blend focus.
        float ratio = this.getGradientOffset() / 100.0f;
        switch (this.getGradientKind()) {
            case 1: {
                this.getSolidColor().copyTo(primary);
                int alpha = this.getTextureAlpha();
                int mixR, mixG, mixB;
                if (alpha < 10) {
                    mixR = (primary.getR() & 0xFF) * alpha / 9;
                    mixG = (primary.getG() & 0xFF) * alpha / 9;
                    mixB = (primary.getB() & 0xFF) * alpha / 9;
                } else {
                    mixR = (0xFF - (primary.getR() & 0xFF)) * (alpha - 9) / 10 + (primary.getR() & 0xFF);
                    mixG = (0xFF - (primary.getG() & 0xFF)) * (alpha - 9) / 10 + (primary.getG() & 0xFF);
                    mixB = (0xFF - (primary.getB() & 0xFF)) * (alpha - 9) / 10 + (primary.getB() & 0xFF);
                }
                ColorValue.fromArgb(this.getSecondaryColor().getA() & 0xFF, mixR, mixG, mixB).copyTo(secondary);
                break;
            }
            default:
                break;
        }

        // A negative offset swaps primary and secondary before either brush is built.
        if (ratio < 0) {
            ColorValue swap = primary.copy();
            secondary.copyTo(primary);
            swap.copyTo(secondary);
        }
        ShapeBuffer blend = buildStops(this.getStopsWithAlpha(true));

        // Linear case works as in renderGradient but without the dpi inflation; the brush gets
        // wrap mode 3 and either the padded stop list or a triangular blend at the offset.
        if (this.getGradientTypeCode() == 1) {
            RectangleF linearBounds = this.bounds.copy();
            if (MathHelper.abs(this.getPatternStyle) > 0.1 || this.flipHorizontal || this.flipVertical) {
                double d = linearAngle / 180.0 * 3.141592653589793;
                double cos = MathHelper.cos(d);
                double sin = MathHelper.sin(d);
                if (this.flipHorizontal)
                    cos = -cos;
                if (this.flipVertical)
                    sin = -sin;
                float rotation = (float) (MathHelper.atan2(sin, cos) * 180.0 / 3.141592653589793);

                if (this.getSolidRender != null) {
                    PathGeometry path = (PathGeometry) this.getSolidRender.deepClone();
                    path.flatten();
                    transformedBounds(path, this.bounds.copy(), -this.getPatternStyle, this.getCenter().getX(), this.getCenter().getY()).copyTo(linearBounds);
                    transformedBounds(null, linearBounds.copy(), -rotation, this.getCenter().getX(), this.getCenter().getY()).copyTo(linearBounds);
                    path.dispose();
                } else {
                    transformedBounds(null, this.bounds.copy(), -this.getPatternStyle, this.getCenter().getX(), this.getCenter().getY()).copyTo(linearBounds);
                    transformedBounds(null, linearBounds.copy(), -rotation, this.getCenter().getX(), this.getCenter().getY()).copyTo(linearBounds);
                }

                transformedBounds(null, new RectangleF(linearBounds.getX(), this.getCenter().getY(), linearBounds.getWidth(), 0), rotation + this.getPatternStyle, this.getCenter().getX(), this.getCenter().getY()).copyTo(linearBounds);

                if (linearBounds.getWidth() < 1.0f) {
                    linearBounds.setWidth(1.0f);
                }
                if (linearBounds.getHeight() < 1.0f) {
                    linearBounds.setHeight(1.0f);
                }
                linearAngle = rotation + this.getPatternStyle;
            }
            LinearGradientBrush brush = new LinearGradientBrush(truncateBounds(linearBounds.copy()).copy(), primary.copy(), secondary.copy(), linearAngle);
            brush.setWrapMode(3);
            if (blend != null) {
                brush.setInterpolationColors(blend);
            } else {
                brush.setBlendTriangularShape(MathHelper.abs(ratio), 1.0f);
            }
            return brush;
        }

        // Unlike renderGradient, the rotated rectangle is not widened to whole units here.
        RectangleF rect = this.getPatternStyle == 0.0f ? bounds
            : transformedBounds(this.getSolidRender, bounds.copy(), -this.getPatternStyle, this.center.getX(), this.center.getY()).copy();
        PointF[] corners = {
            new PointF(rect.getLeft(), rect.getTop()),
            new PointF(rect.getRight(), rect.getTop()),
            new PointF(rect.getRight(), rect.getBottom()),
            new PointF(rect.getLeft(), rect.getBottom())
        };
        float rotation = this.getPatternStyle;
        PathGeometry path = this.getSolidRender;
        // Same focus, spread and center arithmetic as renderGradient, read directly from the
        // fields.
        RectangleF focusBounds = getCropAlign.transform(rect.copy()).copy();
        float focusX = getImageHashCode.getX() + getImageHashCode.getWidth() / 2.0f;
        float focusY = getImageHashCode.getY() + getImageHashCode.getHeight() / 2.0f;
        float spread = MathHelper.max(MathHelper.max(focusX - getCropAlign.getLeft(), getCropAlign.getRight() - focusX) * 2.0f,
            MathHelper.max(focusY - getCropAlign.getTop(), getCropAlign.getBottom() - focusY) * 2.0f);
        float centerX = rect.getX() + focusX * rect.getWidth();
        float centerY = rect.getY() + focusY * rect.getHeight();
        switch (getImageKey) {
            case 1:
                path = new PathGeometry();
                path.addRectangle(focusBounds.copy());
                break;
            case 2: {
                path = new PathGeometry();
                float factor = (float) MathHelper.sqrt(2.0) * spread;
                path.addEllipse(centerX - focusBounds.getWidth() * factor / 2.0f, centerY - focusBounds.getHeight() * factor / 2.0f,
                    focusBounds.getWidth() * factor, focusBounds.getHeight() * factor);
                // Same stop remapping as renderGradient: with spread 2 a stop at 0.5 moves to
                // 0.75.
                if (blend != null) {
                    float inverse = 1.0f / spread;
                    float[] positions = blend.getValues();
                    for (int index = 1; index < positions.length; index++) {
                        positions[index] = 1.0f - (1.0f - positions[index]) * inverse;
                    }
                    blend.setValues(positions);
                }
                break;
            }
            case 3:
                rotation = 0.0f;
                break;
            default:
                break;
        }
        PointF focusScales = new PointF(getImageHashCode.getWidth(), getImageHashCode.getHeight());
        PathGradientBrush brush;
        if (path != null && path.getPointCount() > 0 && getGradientTypeCode() == 6) {
            brush = new PathGradientBrush(path);
        } else {
            brush = new PathGradientBrush(corners);
        }
        // The secondary color surrounds the outline and the primary sits at the center; the blend
        // or triangular shape is set after the center point.
        brush.setSurroundColors(new ColorValue[] {secondary});
        brush.setCenterColor(primary.copy());
        switch (getGradientTypeCode()) {
            case 2:
                brush.setCenterPoint(new PointF(rect.getLeft(), rect.getTop()));
                break;
            case 3:
                brush.setCenterPoint(new PointF(rect.getRight(), rect.getTop()));
                break;
            case 4:
                brush.setCenterPoint(new PointF(rect.getLeft(), rect.getBottom()));
                break;
            case 5:
                brush.setCenterPoint(new PointF(rect.getRight(), rect.getBottom()));
                break;
            default:
                brush.setCenterPoint(new PointF(centerX, centerY));
                brush.setFocusScales(focusScales.copy());
                break;
        }
        if (blend != null) {
            brush.setInterpolationColors(blend);
        } else {
            brush.setBlendTriangularShape(MathHelper.abs(ratio), 1.0f);
        }
        // Rotation about center comes before the mirror, matching the other render paths.
        if (MathHelper.abs(rotation) > 0.1) {
            float pivotX = this.center.getX();
            float pivotY = this.center.getY();
            brush.translateTransform(pivotX, pivotY, 0);
            brush.rotateTransform(rotation, 0);
            brush.translateTransform(-pivotX, -pivotY, 0);
        }
        if (flipHorizontal || flipVertical) {
            brush.multiplyTransform(FlipMatrix.createMatrix(flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f,
                this.center.getX(), getCenter().getY()), 0);
        }
        return brush;
    }

    /**
     * Drawing-brush counterpart of renderAt; it widens zero bounds sizes to 1 in place and falls
     * back to getSolidRenderPaint when an ExceptionBase is raised.
     */
    public TransformablePaint renderWithDpi(float dpi) {
        if (bounds.getWidth() == 0.0f) {
            bounds.setWidth(1.0f);
        }
        if (bounds.getHeight() == 0.0f) {
            bounds.setHeight(1.0f);
        }
        switch (fillKind()) {
            case 1:
                return getSolidRenderPaint();
            case 2:
                return getGradientRender();
            case 3:
                try {
                    // Pattern texture: rotate about center, mirror, then scale by dpi / 72; the
                    // bitmap is disposed after the brush is transformed.
                    Bitmap bitmap = (Bitmap) createPatternImage();
                    TextureBrush brush = new TextureBrush(bitmap);
                    if (MathHelper.abs(this.getPatternStyle) > 0.1) {
                        brush.translateTransform(center.getX(), center.getY(), 0);
                        brush.rotateTransform(this.getPatternStyle, 0);
                        brush.translateTransform(-center.getX(), -center.getY(), 0);
                    }
                    if (this.flipHorizontal || flipVertical) {
                        brush.multiplyTransform(FlipMatrix.createMatrix(this.flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f,
                            center.getX(), getCenter().getY()), 0);
                    }
                    brush.scale(dpi / 72.0f, dpi / 72.0f);
                    bitmap.dispose();
                    return brush;
                } catch (ExceptionBase ex) {
                    ErrorHandler.report(ex);
                    return getSolidRenderPaint();
                }
            case 4:
                if (getDefaultRender == 1) {
                    try {
                        RectangleF target = this.getPatternStyle == 0.0f ? bounds
                            : transformedBounds(getSolidRender, bounds.copy(), -this.getPatternStyle, center.getX(), center.getY()).copy();
                        Image image = getImage();
                        TextureBrush brush;
                        // Metafiles are rasterized at the target size with the crop insets, and
                        // getOffsetY becomes that bitmap's size, which changes what
                        // getPictureBounds returns afterwards; other images use the entry size as
                        // the texture area while getOffsetY stays the source mapped onto the
                        // target.
                        if (image instanceof Metafile) {
                            Bitmap bitmap = MetafileRasterizer.rasterize(image,
                                new SizeF(target.getWidth(), target.getHeight()), copy, null, true);
                            getOffsetY = new RectangleF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                            brush = new TextureBrush(bitmap, 4,
                                new Rectangle(0, 0, (int) getOffsetY.getWidth(), (int) getOffsetY.getHeight()));
                        } else {
                            brush = new TextureBrush(image, 4,
                                new Rectangle(0, 0, getGradientRender.getWidth(), getGradientRender.getHeight()));
                        }
                        if (MathHelper.abs(this.getPatternStyle) > 0.1) {
                            float pivotX = center.getX();
                            float pivotY = center.getY();
                            brush.translateTransform(pivotX, pivotY, 0);
                            brush.rotateTransform(this.getPatternStyle, 0);
                            brush.translateTransform(-pivotX, -pivotY, 0);
                        }
                        if (this.flipHorizontal || flipVertical) {
                            brush.multiplyTransform(FlipMatrix.createMatrix(ValueConverter.toFloat(this.flipHorizontal ? -1 : 1, 9),
                                ValueConverter.toFloat(flipVertical ? -1 : 1, 9), center.getX(), getCenter().getY()), 0);
                        }
                        // Maps getOffsetY onto the target as in renderAt: source (0, 0, 200, 100)
                        // onto target (10, 20, 400, 100) scales by (2, 1).
                        brush.translateTransform(target.getX(), target.getY(), 0);
                        brush.scaleTransform(target.getWidth() / getOffsetY.getWidth(), target.getHeight() / getOffsetY.getHeight(), 0);
                        brush.translateTransform(-getOffsetY.getX(), -getOffsetY.getY(), 0);
                        return brush;
                    } catch (ExceptionBase ex) {
                        ErrorHandler.report(ex);
                        return getSolidRenderPaint();
                    }
                }
                // Tile: like the renderAt tile branch, but the size comes from the brush's image
                // and x and y start from bounds, so alignment 0 keeps the unrotated bounds origin
                // even when target is rotated.
                try {
                    Image image = getImage();
                    TextureBrush brush = new TextureBrush(image);
                    float x = bounds.getX();
                    float y = bounds.getY();
                    float dpiX = image.getHorizontalResolution();
                    float dpiY = image.getVerticalResolution();
                    if (image instanceof Metafile) {
                        dpiY = 96.0f;
                        dpiX = 96.0f;
                    }
                    float width = brush.getImage().getWidth() * dpi / dpiX * getPictureSource;
                    float height = brush.getImage().getHeight() * dpi / dpiY * getPictureFillImage;
                    RectangleF target = this.getPatternStyle == 0.0f ? bounds
                        : transformedBounds(getSolidRender, bounds.copy(), -this.getPatternStyle, center.getX(), center.getY()).copy();
                    switch (cropAlign) {
                        case 1:
                            x = target.getLeft() + (target.getWidth() - width) / 2.0f;
                            break;
                        case 2:
                            x = target.getRight() - width;
                            break;
                        case 3:
                            y = target.getTop() + (target.getHeight() - height) / 2.0f;
                            break;
                        case 4:
                            x = target.getLeft() + (target.getWidth() - width) / 2.0f;
                            y = target.getTop() + (target.getHeight() - height) / 2.0f;
                            break;
                        case 5:
                            x = target.getRight() - width;
                            y = target.getTop() + (target.getHeight() - height) / 2.0f;
                            break;
                        case 6:
                            y = target.getBottom() - height;
                            break;
                        case 7:
                            x = target.getLeft() + (target.getWidth() - width) / 2.0f;
                            y = target.getBottom() - height;
                            break;
                        case 8:
                            x = target.getRight() - width;
                            y = target.getBottom() - height;
                            break;
                        default:
                            break;
                    }
                    brush.setWrapMode(getPatternImage);
                    if (MathHelper.abs(this.getPatternStyle) > 0.1) {
                        brush.translateTransform(center.getX(), center.getY(), 0);
                        brush.rotateTransform(this.getPatternStyle, 0);
                        brush.translateTransform(-center.getX(), -center.getY(), 0);
                    }
                    if (this.flipHorizontal || flipVertical) {
                        brush.multiplyTransform(FlipMatrix.createMatrix(this.flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f,
                            center.getX(), getCenter().getY()), 0);
                    }
                    brush.translateTransform(x + getPictureBytes, y + getLinearAngle, 0);
                    brush.scale(dpi / dpiX * getPictureSource, dpi / dpiY * getPictureFillImage);
                    return brush;
                } catch (ExceptionBase ex) {
                    ErrorHandler.report(ex);
                    return getSolidRenderPaint();
                }
            default:
                // Default: a deep clone of the library's default brush.
                return (TransformablePaint) Brushes.getDefaultBrush().deepClone();
        }
    }

    /**
     * Fills the stop list up to position 1 and, for a plain two-color gradient,
     * adds intermediate stops interpolated in linear color space.
     */
    static SortedList<Float, ColorValue> expandStops(SortedList<Float, ColorValue> list) {
        // Fewer than two stops give null, which buildStops passes on as null. Distinct positions
        // are copied in key order, the color at the highest position is remembered, and a stop at
        // 1 with that color is added when the list ends earlier.
        if (list.size() < 2) {
            return null;
        }
        SortedList result = new SortedList<>();
        float lastPosition = -1.0f;
        ColorValue lastColor = ColorValue.NONE.copy();
        Iterator iterator = list.getKeys().iterator();
        while (iterator.hasNext()) {
            float position = (Float) iterator.next();
            if (!result.containsKey(position)) {
                result.addItem(Float.valueOf(position), list.get_Item(Float.valueOf(position)).copy());
            }
            if (position >= lastPosition) {
                lastPosition = position;
                list.get_Item(position).copyTo(lastColor);
            }
        }
        if ((Float) result.getKeys().get_Item(result.size() - 1) < 1.0f) {
            result.addItem(Float.valueOf(1.0f), lastColor.copy());
        }
        // Only a list of exactly two stops at 0 and 1 with different colors gets the ten extra
        // stops. Each channel is interpolated in linear space and converted back, so for a channel
        // running from 0 to 1 the stop at 0.05 gets 0.014 raised to 1/2.2, about 0.144, and the
        // stop at 0.95 gets 0.986 raised to 1/2.2.
        if (list.size() == 2 && result.size() == 2 && ((Float) result.getKeys().get_Item(0)).floatValue() == 0.0f
                && ((Float) result.getKeys().get_Item(1)).floatValue() == 1.0f) {
            FloatColor start = new FloatColor(((ColorValue) result.getValues().get_Item(0)).copy());
            FloatColor end = new FloatColor(((ColorValue) result.getValues().get_Item(1)).copy());
            if (!end.isSame(start)) {
                float start1 = toLinear(start.first);
                float start2 = toLinear(start.second);
                float start3 = toLinear(start.third);
                float start4 = toLinear(start.fourth);
                float end1 = toLinear(end.first);
                float end2 = toLinear(end.second);
                float end3 = toLinear(end.third);
                float end4 = toLinear(end.fourth);
                // Room for the two end stops plus two per spread entry, 12 in all.
                result.setCapacity(2 + SpreadOffsets.length * 2);
                for (int index = 0; index < SpreadOffsets.length; index++) {
                    result.addItem(Float.valueOf(SpreadWeights[index]),
                        new FloatColor(toGamma(start1 + (end1 - start1) * SpreadOffsets[index]),
                            toGamma(start2 + (end2 - start2) * SpreadOffsets[index]),
                            toGamma(start3 + (end3 - start3) * SpreadOffsets[index]),
                            toGamma(start4 + (end4 - start4) * SpreadOffsets[index])).toColor().copy());
                    result.addItem(Float.valueOf(1.0f - SpreadWeights[index]),
                        new FloatColor(toGamma(start1 + (end1 - start1) * (1.0f - SpreadOffsets[index])),
                            toGamma(start2 + (end2 - start2) * (1.0f - SpreadOffsets[index])),
                            toGamma(start3 + (end3 - start3) * (1.0f - SpreadOffsets[index])),
                            toGamma(start4 + (end4 - start4) * (1.0f - SpreadOffsets[index]))).toColor().copy());
                }
            }
        }
        return result;
    }

    /**
     * Raises a channel to the power 2.2; 0.5 becomes about 0.218.
     */
    private static float toLinear(float value) {
        return (float) MathHelper.pow(value, 2.200000047683716);
    }

    /**
     * Inverse of toLinear; 0.218 becomes about 0.5.
     */
    private static float toGamma(float value) {
        return (float) MathHelper.pow(value, 0.45454543828964233);
    }

    /**
     * Stops without the synthesized two-color fallback, so null when none are stored.
     */
    public SortedList<Float, ColorValue> getStops() {
        return getStopsWithAlpha(false);
    }

    /**
     * Returns stops laid out for rendering. With no stored stops and z true it builds a 0 and 1
     * pair from the primary and secondary colors, deriving the secondary for kind 1 as
     * getGradientRender does. The gradient offset then moves the stops, and expandStops pads and
     * expands the result.
     */
    public SortedList<Float, ColorValue> getStopsWithAlpha(boolean z) {
        SortedList list = getGradientStops();
        if (list == null) {
            if (!z) {
                return null;
            }
            ColorValue primary = getSolidColor().copy();
            ColorValue secondary = getSecondaryColor().copy();
            if (getGradientKind() == 1) {
                int alpha = getTextureAlpha();
                int mixR, mixG, mixB;
                if (alpha < 10) {
                    mixR = (primary.getR() & 0xFF) * alpha / 9;
                    mixG = (primary.getG() & 0xFF) * alpha / 9;
                    mixB = (primary.getB() & 0xFF) * alpha / 9;
                } else {
                    mixR = (0xFF - (primary.getR() & 0xFF)) * (alpha - 9) / 10 + (primary.getR() & 0xFF);
                    mixG = (0xFF - (primary.getG() & 0xFF)) * (alpha - 9) / 10 + (primary.getG() & 0xFF);
                    mixB = (0xFF - (primary.getB() & 0xFF)) * (alpha - 9) / 10 + (primary.getB() & 0xFF);
                }
                ColorValue.fromArgb(getSecondaryColor().getA() & 0xFF, mixR, mixG, mixB).copyTo(secondary);
            }
            list = new SortedList<>(2);
            list.set_Item(0.0f, primary.copy());
            list.set_Item(1.0f, secondary.copy());
        }
        SortedList stops = list;
        // Types 1 and 6 use the offset fraction directly and all others 1 minus it, so with offset
        // 0 a linear gradient gets focus 0 and a corner gradient focus 1.
        float ratio = getGradientOffset() / 100.0f;
        float focus = ratio;
        if (getGradientTypeCode() != 1 && getGradientTypeCode() != 6) {
            focus = 1.0f - ratio;
        }
        // Focus 1 leaves the stops as they are; a whole-number focus such as 0 reverses them,
        // moving each position p to 1 - p.
        if (focus != 1.0f) {
            int size = list.size();
            if (focus % 1.0f == 0.0f) {
                stops = new SortedList<>(size);
                for (int index = 0; index < size; index++) {
                    stops.set_Item(1.0f - (Float) list.getKeys().get_Item(index),
                        ((ColorValue) list.getValues().get_Item(index)).copy());
                }
            } else {
                // A fractional focus f mirrors the list: for f above 0 each stop appears at p·f
                // and at f + (1 - p)(1 - f), so with f 0.5, red at 0 and blue at 1, red lands at 0
                // and 1 and blue at 0.5. A negative f, which Java's % keeps negative, uses split 1
                // + f; f -0.25 places red at 0.75 and blue at 0 and 1.
                stops = new SortedList<>(size * 2);
                float fraction = focus % 1.0f;
                if (fraction > 0.0f) {
                    for (int index = 0; index < size; index++) {
                        stops.set_Item((Float) list.getKeys().get_Item(index) * fraction,
                            ((ColorValue) list.getValues().get_Item(index)).copy());
                        stops.set_Item(fraction + (1.0f - (Float) list.getKeys().get_Item(index)) * (1.0f - fraction),
                            ((ColorValue) list.getValues().get_Item(index)).copy());
                    }
                } else {
                    float split = 1.0f + fraction;
                    for (int index = 0; index < size; index++) {
                        stops.set_Item((1.0f - (Float) list.getKeys().get_Item(index)) * split,
                            ((ColorValue) list.getValues().get_Item(index)).copy());
                        stops.set_Item(split + (Float) list.getKeys().get_Item(index) * (1.0f - split),
                            ((ColorValue) list.getValues().get_Item(index)).copy());
                    }
                }
            }
        }
        return expandStops(stops);
    }

    /**
     * Throws unless the fill mode is 3. Clones the entry's image, if any, and recolors its
     * top-left 8 by 8 pixels: pixels equal to ColorValue.backgroundMarker() take the secondary
     * color and all others the primary. With no image or after an ExceptionBase,
     * PatternFormat.createPatternBitmap builds the bitmap from the pattern style and both colors.
     */
    public Image createPatternImage() {
        if (fillKind() != 3) {
            throw new InvalidOperationException(StringUtil.concat("GetPatternImage for ",
                EnumUtil.getName(FillType.class, fillKind()), " filling called"));
        }
        Bitmap bitmap;
        try {
            bitmap = (Bitmap) getImage();
            if (bitmap != null) {
                // Working on a clone keeps setPixel from changing the entry's own image.
                bitmap = (Bitmap) bitmap.deepClone();
                ColorValue back = getSecondaryColor().copy();
                ColorValue fore = getSolidColor().copy();
                for (int x = 0; x < 8; x++) {
                    for (int y = 0; y < 8; y++) {
                        if (bitmap.getPixel(x, y).toArgb() == ColorValue.backgroundMarker().toArgb()) {
                            bitmap.setPixel(x, y, back.copy());
                        } else {
                            bitmap.setPixel(x, y, fore.copy());
                        }
                    }
                }
            }
        } catch (ExceptionBase ex) {
            ErrorHandler.report(ex);
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = PatternFormat.createPatternBitmap(false, getCenter, getSecondaryColor().copy(), getSolidColor().copy());
        }
        return bitmap;
    }

    public EntryValue getImageEntry() {
        return getGradientRender;
    }

    /**
     * Null when no image entry is set.
     */
    public Image getImage() {
        EntryValue entry = getImageEntry();
        return entry != null ? entry.getImage() : null;
    }

    /**
     * The entry must not be null; its key also becomes getImageFill, which getImageHashCode and
     * getImageKey use while no explicit hash is set.
     */
    public void setImageEntry(EntryValue entry) {
        this.getGradientRender = entry;
        getImageFill = entry.getKey();
    }

    /**
     * The entry's encoded bytes that the render-side texture paints are built from, or null with
     * no entry.
     */
    public byte[] getImageBytes() {
        EntryValue entry = getImageEntry();
        return entry != null ? entry.getBytes() : null;
    }

    /**
     * Returns the linear gradient angle, adjusted to the bounds' aspect ratio when the gradient is scaled.
     */
    public float computeLinearAngle() {
        // Another 90 degrees is added to the stored angle, which is returned as is when unscaled.
        // When scaled, the sine is stretched by the width and the cosine by the height, and atan2
        // gives an angle moved into 0 to 360; 45 degrees on bounds 200 wide and 100 high gives
        // atan2(141.4, 70.7), about 63.4 degrees.
        float angle = getGradientAngle() + 90.0f;
        if (!getGradientMatrix) {
            return angle;
        }
        double cos = MathHelper.cos(angle / 180.0f * 3.141592653589793);
        double sin = MathHelper.sin(angle / 180.0f * 3.141592653589793);
        double scaledCos = cos * bounds.getHeight();
        float result = (float) (MathHelper.atan2(sin * bounds.getWidth(), scaledCos) * 180.0 / 3.141592653589793);
        if (result < 0.0f) {
            result += 360.0f;
        }
        return result;
    }

    /**
     * The array given to the context constructor, not copied; null for the other constructors.
     */
    public IFillParamSource[] getFillSources() {
        return getFillSources;
    }

    /**
     * Clone through Object.clone, so fields are copied shallowly and reference fields are shared
     * with this converter.
     */
    public Object copy() {
        return cloneFill();
    }

    /**
     * The class implements Cloneable, so clone succeeds; the checked exception is rewrapped to
     * satisfy the compiler's signature rules.
     */
    protected Object cloneFill() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lookup from the gradient format's shape value to the byte stored in getImageKey by
     * applyFill; its entries are listed in this array.
     */
    private static final PlaceholderTypeMap shapeValues = new PlaceholderTypeMap(new Object[] {
        Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 1), Byte.valueOf((byte) 1),
        Byte.valueOf((byte) 2), Byte.valueOf((byte) 2), Byte.valueOf((byte) 3), Byte.valueOf((byte) 3),
        Byte.valueOf((byte) -1), Byte.valueOf((byte) 0),
    });

}
