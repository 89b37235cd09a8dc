/*
 * Turns SVG elements into geometry and adds it to a Canvas: rectangles with optional rounded
 * corners, polylines from a points list, images, and the figures from circleToPath and
 * ellipseToPath. Y values are mirrored against the drawing height, through difference(y, height)
 * or a flipping matrix, to turn SVG's downward y axis upward; buildRectangle does this only when
 * asked. Each render method builds a ShapeGroup, then attaches clipping, transforms and styles
 * through buildClipPath, applyTransform and applyStyleAttributes. Each render method drops its
 * element silently when parsing fails. Transform strings go through parseTransform, which yields
 * numbered TransformStep entries, and then buildTransformMatrix, which replays them in order.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.svg.dom.SvgElement;
import com.aspose.svg.graphics.curves.BezierMath;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;

// Builds paths, shapes and transforms for SVG elements and renders them onto a canvas.
public class PathRenderer {
    /**
     * Public, static and mutable, so one change is seen by every instance.
     */
    public static float defaultFontSize = 10.0F;
    /**
     * Comma-delimited list of attribute names; the leading and trailing commas mean every name,
     * the first and last included, sits between two commas.
     */
    private static String attributeNames = ",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";
    /**
     * renderImage reads the bytes behind an image's xlink:href through this loader.
     */
    private ResourceLoader fontLoader = new AttributeKey();

    /**
     * Expects at least eight values, read as x,y pairs for the start, first control, second
     * control and end point of one cubic Bezier; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private BezierCurve createCornerPath(float[] pointsToTransform) {
        BezierCurve bezierCurve = new BezierCurve();
        bezierCurve.copyStartTo(new PointF(pointsToTransform[0], pointsToTransform[1]));
        bezierCurve.copyControl1To(new PointF(pointsToTransform[2], pointsToTransform[3]));
        bezierCurve.copyControl2To(new PointF(pointsToTransform[4], pointsToTransform[5]));
        bezierCurve.copyEndTo(new PointF(pointsToTransform[6], pointsToTransform[7]));
        return bezierCurve;
    }

    /**
     * Returns an empty PathFigure unless x, y, width and height are all present. Styles are
     * applied to the element before any length is parsed, and when z is true every y value is
     * mirrored against bm1's height.
     */
    private PathFigure buildRectangle(SvgElement a1, SizeF bm1, boolean z) {
        PathFigure path = new PathFigure();
        a1.applyStyles();
        if (a1.attributes.containsKey("x") && a1.attributes.containsKey("y") && a1.attributes.containsKey("width") && a1.attributes.containsKey("height")) {
            float parseLength = parseLength(a1.attributes.get_Item("x").toString(), "x", a1);
            float parseLength2 = parseLength(a1.attributes.get_Item("y").toString(), "y", a1);
            float f = 0.0F;
            float f2 = 0.0F;
            bm1.getWidth();
            bm1.getHeight();
            if (a1.attributes.containsKey("bounding-box-width")) {
                parseLength(a1.attributes.get_Item("bounding-box-width").toString(), "", a1);
            }
            if (a1.attributes.containsKey("bounding-box-height")) {
                parseLength(a1.attributes.get_Item("bounding-box-height").toString(), "", a1);
            }
            float parseLength3 = parseLength(a1.attributes.get_Item("width").toString(), "width", a1);
            float parseLength4 = parseLength(a1.attributes.get_Item("height").toString(), "height", a1);
            // Right and bottom edges: x=10 with width=30 gives 40, and y=10 with height=20 gives
            // 30.
            float parseLength5 = parseLength(a1.attributes.get_Item("x").toString(), "x", a1) +
                    parseLength3;
            float parseLength6 = parseLength(a1.attributes.get_Item("y").toString(), "y", a1) +
                    parseLength4;
            // Mirror against the viewport height: with height 100, top 10 becomes 90 and bottom 30
            // becomes 70, so the top value ends up numerically larger than the bottom.
            if (z) {
                parseLength2 = difference(parseLength2, bm1.getHeight());
                parseLength6 = difference(parseLength6, bm1.getHeight());
            }
            if (a1.attributes.containsKey("rx") || a1.attributes.containsKey("ry")) {
                float f3 = 0.0F;
                float f4 = 0.0F;
                if (a1.attributes.containsKey("rx")) {
                    f3 = parseLength(a1.attributes.get_Item("rx").toString(), "rx", a1);
                }
                if (a1.attributes.containsKey("ry")) {
                    f4 = parseLength(a1.attributes.get_Item("ry").toString(), "ry", a1);
                }
                // A single radius serves both axes, so rx=5 alone also gives ry=5, and ry alone
                // likewise sets rx.
                if (!a1.attributes.containsKey("rx")) {
                    f3 = f4;
                }
                if (!a1.attributes.containsKey("ry")) {
                    f4 = f3;
                }
                // The outline alternates four straight edges, each shortened by the radius, with
                // four curves. Each corner takes a different item (0 to 3) from
                // BezierMath.ellipseSegments for an ellipse of size 2rx by 2ry placed against that
                // corner.
                path.addSegment(new PointSequence(new float[]{parseLength, parseLength2 - f4,
                        parseLength, parseLength6 + f4}));
                ArrayList ellipseSegments = BezierMath.ellipseSegments(parseLength, parseLength6, f3 * 2.0F, f4 * 2.0F);
                path.addSegment(new CurveShape(createCornerPath((float[]) ((float[])ellipseSegments.get_Item(0))).duplicate()));
                path.addSegment(new PointSequence(new float[]{parseLength + f3,
                        parseLength6, parseLength5 - f3, parseLength6}));
                ArrayList ellipseSegments2 = BezierMath.ellipseSegments(parseLength5 - (f3 * 2.0F), parseLength6, f3 * 2.0F, f4 * 2.0F);
                path.addSegment(new CurveShape(createCornerPath((float[]) ((float[])ellipseSegments2.get_Item(1))).duplicate()));
                path.addSegment(new PointSequence(new float[]{parseLength5,
                        parseLength6 + f4, parseLength5, parseLength2 - f4}));
                ArrayList ellipseSegments3 = BezierMath.ellipseSegments(parseLength5 - (f3 * 2.0F), parseLength2 - (f4 * 2.0F), f3 * 2.0F, f4 * 2.0F);
                path.addSegment(new CurveShape(createCornerPath((float[]) ((float[])ellipseSegments3.get_Item(2))).duplicate()));
                path.addSegment(new PointSequence(new float[]{parseLength5 - f3,
                        parseLength2, parseLength + f3, parseLength2}));
                ArrayList ellipseSegments4 = BezierMath.ellipseSegments(parseLength, parseLength2 - (f4 * 2.0F), f3 * 2.0F, f4 * 2.0F);
                path.addSegment(new CurveShape(createCornerPath((float[]) ((float[])ellipseSegments4.get_Item(3))).duplicate()));
            } else {
                // Without radii the outline is four separate edges; with x=10, y=10, width=30,
                // height=20 they run (10,10)-(10,30), (10,30)-(40,30), (40,30)-(40,10),
                // (40,10)-(10,10).
                path.addSegment(new PointSequence(new float[]{parseLength, parseLength2,
                        parseLength, parseLength6}));
                path.addSegment(new PointSequence(new float[]{parseLength, parseLength6,
                        parseLength5, parseLength6}));
                path.addSegment(new PointSequence(new float[]{parseLength5, parseLength6,
                        parseLength5, parseLength2}));
                path.addSegment(new PointSequence(new float[]{parseLength5, parseLength2,
                        parseLength, parseLength2}));
            }
            // The transform is applied after closing, to the finished outline, with its own copy
            // of the size.
            path.setClosed(true);
            if (a1.attributes.containsKey("transform")) {
                applyTransform(a1, path, bm1.copy());
            }
            return path;
        }
        return path;
    }

    /**
     * Any ParseException from building, styling or clipping is swallowed, so a bad attribute
     * leaves the rectangle out, or on the canvas without its clip if thrown after addShape. Unlike
     * the other shapes, the rectangle's transform goes on the figure inside buildRectangle rather
     * than on the group.
     */
    public void renderRectangle(SvgElement a1, Canvas k1, SizeF bm1, boolean z) {
        try {
            float f = 1.0F;
            PathFigure buildRectangle = buildRectangle(a1, bm1.copy(), z);
            ShapeGroup shapeGroup = new ShapeGroup();
            shapeGroup.addFigure(buildRectangle);
            applyStyleAttributes(shapeGroup, a1, bm1.copy(), k1);
            k1.addShape(shapeGroup);
            // Clipping is attached by making the buildClipPath result the group's parent, after
            // the group is already on the canvas.
            if (a1.attributes.containsKey("clip-path") || a1.attributes.containsKey("view-clip-id")) {
                shapeGroup.setParent(buildClipPath(bm1.copy(), a1));
            }
        } catch (ParseException unused) {
        }
    }

    public void skipElement(SvgElement a1) {
    }

    /**
     * Returns f2 minus f; called with a y value and the drawing height it mirrors y, so
     * difference(10, 100) is 90.
     */
    public float difference(float f, float f2) {
        return f2 - f;
    }

    /**
     * The group is added to the canvas before its figure, clip, transform and style are set, so a
     * ParseException partway leaves a partly set up group in place.
     */
    public void renderPath(SvgElement a1, Canvas k1, SizeF bm1, boolean z) {
        try {
            ShapeGroup shapeGroup = new ShapeGroup();
            k1.addShape(shapeGroup);
            shapeGroup.addFigure(circleToPath(a1, z, bm1.copy()));
            if (a1.attributes.containsKey("clip-path") || a1.attributes.containsKey("view-clip-id")) {
                shapeGroup.setParent(buildClipPath(bm1.copy(), a1));
            }
            if (a1.attributes.containsKey("transform")) {
                applyTransform(a1, shapeGroup, bm1.copy());
            }
            applyStyleAttributes(shapeGroup, a1, bm1.copy(), k1);
        } catch (ParseException unused) {
        }
    }

    /**
     * Maps a viewBox fArr of {minX, minY, width, height} onto a target of width f and height f2 by
     * the preserveAspectRatio keyword str. With none, each axis scales separately; otherwise one
     * uniform scale fits the whole viewBox and the case groups choose where the slack goes. A zero
     * viewBox or target height yields infinite or NaN ratios, not an exception.
     */
    public static com.aspose.slides.drawing.color.Matrix computeViewBoxTransform(float[] fArr, float f, float f2, String str) {
        com.aspose.slides.drawing.color.Matrix matrix = new com.aspose.slides.drawing.color.Matrix();
        float f3 = fArr[2] / fArr[3];
        float f4 = f / f2;
        if ("none".equals(str)) {
            matrix.setScale(f / fArr[2], f2 / fArr[3]);
            matrix.setTranslation(-fArr[0], -fArr[1]);
        } else if (f3 < f4) {
            float f5 = f2 / fArr[3];
            matrix.setScale(f5, f5);
            switch (keywordIndex.fromName(str)) {
                case 16:
                case 17:
                case 18:
                    matrix.setTranslation(-fArr[0], -fArr[1]);
                    break;
                case 19:
                case 20:
                case 21:
                    matrix.setTranslation(-fArr[0] - ((fArr[2] - ((f * fArr[3]) / f2)) / 2.0F), -fArr[1]);
                    break;
                default:
                    matrix.setTranslation(-fArr[0] - (fArr[2] - ((f * fArr[3]) / f2)), -fArr[1]);
                    break;
            }
        } else {
            float f6 = f / fArr[2];
            matrix.setScale(f6, f6);
            switch (keywordIndex.fromName(str)) {
                case 16:
                case 19:
                case 22:
                    matrix.setTranslation(-fArr[0], -fArr[1]);
                    break;
                case 17:
                case 20:
                case 23:
                    matrix.setTranslation(-fArr[0], -fArr[1] - ((fArr[3] - ((f2 * fArr[2]) / f)) / 2.0F));
                    break;
                default:
                    matrix.setTranslation(-fArr[0], -fArr[1] - (fArr[3] - ((f2 * fArr[2]) / f)));
                    break;
            }
        }
        return matrix;
    }

    /**
     * Reads x, y, width and height as lengths and loads the image bytes from xlink:href; keys
     * matched by no case are ignored, and missing values stay 0. Any exception from loading,
     * decoding or parsing drops the image silently.
     */
    public void renderImage(SvgElement a1, Canvas k1, SizeF bm1) {
        try {
            float f = 0.0F;
            float f2 = 0.0F;
            float f3 = 0.0F;
            float f4 = 0.0F;
            byte[] bArr = new byte[0];
            for (DictionaryEntry dictionaryEntry : (Iterable<DictionaryEntry>) a1.attributes) {
                switch (keywordIndex.fromName(dictionaryEntry.getKey().toString())) {
                    case 24:
                        f = parseLength(a1.attributes.get_Item("x").toString(), "x", a1);
                        break;
                    case 25:
                        f2 = parseLength(a1.attributes.get_Item("y").toString(), "y", a1);
                        break;
                    case 26:
                        f3 = parseLength(a1.attributes.get_Item("width").toString(), "width", a1);
                        break;
                    case 27:
                        f4 = parseLength(a1.attributes.get_Item("height").toString(), "height", a1);
                        break;
                    case 28:
                        bArr = fontLoader.load(this, new DrawingElementNames(a1.attributes.get_Item("xlink:href").toString())).readBytes();
                        break;
                }
            }
            // Nothing is drawn when no bytes were loaded.
            if (ArrayUtil2.wrap(bArr).length() > 0) {
                Canvas canvas = new Canvas();
                // The image goes into its own nested canvas whose matrix (1,0,0,-1,0,height) maps
                // y to height minus y, flipping it like the other shapes.
                canvas.setTransform(new com.aspose.slides.drawing.color.Matrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, bm1.getHeight()));
                float[] fArr = {0.0F};
                float[] fArr2 = {0.0F};
                // The image's own pixel size becomes the viewBox that is fitted into the requested
                // width and height, with preserveAspectRatio defaulting to xMidYMid.
                readImageSize(bArr, fArr, fArr2);
                float f5 = fArr[0];
                float f6 = fArr2[0];
                SizeF sizeF = new SizeF(f5, f6);
                float[] fArr3 = {0.0F, 0.0F, f5, f6};
                float f7 = f3;
                float f8 = f4;
                String str = "xMidYMid";
                if (a1.attributes.contains("preserveAspectRatio")) {
                    str = (String)a1.attributes.get_Item("preserveAspectRatio");
                }
                com.aspose.slides.drawing.color.Matrix computeViewBoxTransform = computeViewBoxTransform(fArr3, f7, f8, str);
                RectangleF rectangleF = new RectangleF(0.0F, 0.0F, sizeF.getWidth(), sizeF.getHeight());
                // Mapping the image rectangle through the fit matrix gives its placed size and
                // offset, which is then shifted by the element's x and y.
                computeViewBoxTransform.transformRectangle(rectangleF.copy()).copyTo(rectangleF);
                canvas.addShape(new ShapeNode(new PointF(f + rectangleF.getX(), f2 + rectangleF.getY()), rectangleF.getSize().copy(), bArr));
                k1.addShape(canvas);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns width and height through the first slot of each array; the bitmap is disposed even
     * when reading its size throws.
     */
    private static void readImageSize(byte[] bArr, float[] fArr, float[] fArr2) {
        Bitmap bitmap = new Bitmap(new MemoryStream(bArr));
        try {
            fArr[0] = bitmap.getWidth2();
            fArr2[0] = bitmap.getHeight2();
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Figure, clip, transform and style are all set before the group is added, so a ParseException
     * leaves nothing on the canvas.
     */
    public void renderEllipse(SvgElement a1, Canvas k1, SizeF bm1) {
        try {
            ShapeGroup shapeGroup = new ShapeGroup();
            shapeGroup.addFigure(ellipseToPath(a1, bm1.copy()));
            if (a1.attributes.containsKey("clip-path") || a1.attributes.containsKey("view-clip-id")) {
                shapeGroup.setParent(buildClipPath(bm1.copy(), a1));
            }
            if (a1.attributes.containsKey("transform")) {
                applyTransform(a1, shapeGroup, bm1.copy());
            }
            applyStyleAttributes(shapeGroup, a1, bm1.copy(), k1);
            k1.addShape(shapeGroup);
        } catch (ParseException unused) {
        }
    }

    /**
     * Values split on commas and spaces alternate x then y; x is parsed as is and y is mirrored
     * against bm1's height when z2 is true. When z is true, two extra slots repeat the first pair
     * to close the shape. With height 100 and both flags set, "0,0 10,20" becomes
     * [0,100,10,80,0,100].
     */
    private float[] parsePoints(SizeF bm1, SvgElement a1, boolean z, boolean z2) {
        float[] fArr = new float[0];
        String[] split = StringHelper.split(CultureUtil.toText(a1.attributes.get_Item("points")), new String[]{",", " "}, 1);
        if (z) {
            fArr = new float[ArrayUtil2.wrap(split).length() + 2];
        } else {
            fArr = new float[ArrayUtil2.wrap(split).length()];
        }
        int i = 0;
        boolean z3 = false;
        for (String str : split) {
            if (!z3) {
                fArr[i] = parseLength(StringHelper.trim(str), "", a1);
                z3 = true;
            } else {
                if (z2) {
                    fArr[i] = difference(parseLength(StringHelper.trim(str), "", a1), bm1.getHeight());
                } else {
                    fArr[i] = parseLength(StringHelper.trim(str), "", a1);
                }
                z3 = false;
            }
            i++;
        }
        if (z) {
            fArr[i] = fArr[0];
            fArr[i + 1] = fArr[1];
        }
        return fArr;
    }

    /**
     * Always mirrors y, since z2 is passed as true; z only decides whether the first point is
     * repeated at the end. All points form one PointSequence, and any transform is applied to the
     * whole group.
     */
    private ShapeGroup buildPolyline(SvgElement a1, SizeF bm1, boolean z) {
        float[] parsePoints = parsePoints(bm1.copy(), a1, z, true);
        ShapeGroup shapeGroup = new ShapeGroup();
        PathFigure pathFigure = new PathFigure();
        pathFigure.addSegment(new PointSequence(parsePoints));
        shapeGroup.addFigure(pathFigure);
        if (a1.attributes.containsKey("transform")) {
            applyTransform(a1, shapeGroup, bm1.copy());
        }
        return shapeGroup;
    }

    /**
     * Clip and style are set before the group is added, so a ParseException leaves nothing on the
     * canvas.
     */
    public void renderPolyline(SvgElement a1, Canvas k1, SizeF bm1, boolean z) {
        try {
            ShapeGroup buildPolyline = buildPolyline(a1, bm1.copy(), z);
            if (a1.attributes.containsKey("clip-path") || a1.attributes.containsKey("view-clip-id")) {
                buildPolyline.setParent(buildClipPath(bm1.copy(), a1));
            }
            applyStyleAttributes(buildPolyline, a1, bm1.copy(), k1);
            k1.addShape(buildPolyline);
        } catch (ParseException unused) {
        }
    }

    /**
     * Splitting on the transform names leaves only argument pieces such as "(10,20) ", and each
     * name is recovered by walking back from its piece. Steps are stored under consecutive integer
     * keys from 0, so buildTransformMatrix can replay them in order.
     */
    public Hashtable parseTransform(String str, SizeF bm1) {
        int i = 0;
        Hashtable hashtable = new Hashtable();
        int length = 0;
        int searchFrom = 0;
        for (String str2 : StringHelper.split(str, new String[]{"rotate", "translate", "scale", "shear", "skewX", "skewY", "skew", "matrix"}, 1)) {
            if (StringHelper.trim(str2).length() != 0) {
                // Searching on from the end of the previous piece keeps identical argument lists,
                // such as two "(2)", matched to their own positions.
                int lastIndexOf = str.indexOf(str2, searchFrom);
                searchFrom = lastIndexOf + str2.length();
                // Walk back to the separator that precedes the transform name.
                for (int i2 = lastIndexOf; i2 >= 0; i2--) {
                    length = i2;
                    if (str.charAt(i2) == ' ' || str.charAt(i2) == ',' || str.charAt(i2) == ')') {
                        break;
                    }
                }
                // The name is the text between that separator and the piece. For "translate(10,20)
                // scale(2)" the piece "(2)" starts at 22, the walk stops at the space at 16, and
                // trimming gives "scale"; the first name runs from index 0.
                String replace = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.trim(StringHelper.substring(str, length, lastIndexOf - length)), "(", ""), ")", ""), ",", "");
                String trim = StringHelper.trim(StringHelper.replace(StringHelper.replace(str2, "(", ""), ")", ""));
                // Arguments of names other than translate and matrix are read as plain
                // invariant-culture decimals; translate and matrix arguments go through
                // parseLength.
                boolean z = !"translate".equals(replace) && !"matrix".equals(replace);
                String[] split = StringHelper.split(trim, new String[]{",", " "}, 1);
                if (ArrayUtil2.wrap(split).length() <= 2) {
                    float decimal = z ? DecimalNumber.toFloat(CultureUtil.parseDecimal(split[0], CultureInfo.invariant())) : parseLength(split[0], "", null);
                    float floatValue = 0.0f;
                    if (ArrayUtil2.wrap(split).length() > 1) {
                        floatValue = z ? DecimalNumber.toFloat(CultureUtil.parseDecimal(split[1], CultureInfo.invariant())) : parseLength(split[1], "", null);
                    } else {
                        // A single argument is used for both values, so scale(2) becomes scale(2,
                        // 2). A single translate argument leaves the y offset at 0.
                        floatValue = "translate".equals(replace) ? 0.0f : decimal;
                    }
                    // skewX(a) and skewY(a) both become one skew step, with the angle in the x or
                    // y slot and 0 in the other.
                    if ("skewX".equals(replace)) {
                        hashtable.addItem(i, new TransformStep("skew", new float[]{decimal, 0.0f}));
                    } else if ("skewY".equals(replace)) {
                        hashtable.addItem(i, new TransformStep("skew", new float[]{0.0f, decimal}));
                    } else {
                        hashtable.addItem(i, new TransformStep(replace, new float[]{decimal, floatValue}));
                    }
                } else if (ArrayUtil2.wrap(split).length() == 3 && "rotate".equals(replace)) {
                    hashtable.addItem(i, new TransformStep("translate", new float[]{parseLength(split[1], "", null), parseLength(split[2], "", null)}));
                    hashtable.addItem(i + 1, new TransformStep("rotate", new float[]{DecimalNumber.toFloat(CultureUtil.parseDecimal(split[0], CultureInfo.invariant()))}));
                    hashtable.addItem(i + 2, new TransformStep("translate", new float[]{parseLength(split[1], "", null) * -1.0f, parseLength(split[2], "", null) * -1.0f}));
                    i += 2;
                } else if ("matrix".equals(replace)) {
                    hashtable.addItem(i, new TransformStep("translate", new float[]{parseLength(split[4], "", null), parseLength(split[5], "", null)}));
                    hashtable.addItem(i + 1, new TransformStep("scale", new float[]{DecimalNumber.toFloat(CultureUtil.parseDecimal(split[0], CultureInfo.invariant())), DecimalNumber.toFloat(CultureUtil.parseDecimal(split[3], CultureInfo.invariant()))}));
                    i++;
                }
                i++;
            }
        }
        return hashtable;
    }

    /**
     * Replays the steps from parseTransform by key 0, 1, 2 and so on into one matrix. Rotate,
     * translate and scale steps sit between y shifts of +height and -height, and rotation angles
     * and translate y offsets are negated, to match the y-flipped coordinates. A ParseException
     * yields a new, default Matrix.
     */
    public com.aspose.slides.platform.lang.graphics.geometry.Matrix buildTransformMatrix(String str, SizeF bm1) {
        try {
            com.aspose.slides.platform.lang.graphics.geometry.Matrix matrix = new com.aspose.slides.platform.lang.graphics.geometry.Matrix();
            Hashtable parseTransform = parseTransform(str, bm1.copy());
            for (int i = 0; i < parseTransform.size(); i++) {
                TransformStep transformStep = (TransformStep) parseTransform.get_Item(i);
                String str2 = transformStep.name;
                float[] fArr = transformStep.values;
                switch (keywordIndex.fromName(str2)) {
                    // Rotation by the negated angle between y shifts of +height and -height; it
                    // runs only when the step holds at most two values.
                    case 29:
                        if (ArrayUtil2.wrap(fArr).length() <= 2) {
                            matrix.translate3(0.0f, bm1.getHeight());
                            matrix.rotate4(fArr[0] * -1.0f);
                            matrix.translate3(0.0f, -bm1.getHeight());
                            break;
                        } else {
                            break;
                        }
                    case 30:
                        // Translation with its y offset negated, so translate(10,20) moves by 10
                        // and -20.
                        matrix.translate3(0.0f, bm1.getHeight());
                        matrix.translate3(fArr[0], fArr[1] * -1.0f);
                        matrix.translate3(0.0f, -bm1.getHeight());
                        break;
                    case 31:
                        // Scaling between the same pair of y shifts.
                        matrix.translate3(0.0f, bm1.getHeight());
                        matrix.scale(fArr[0], fArr[1]);
                        matrix.translate3(0.0f, -bm1.getHeight());
                        break;
                    case 32:
                        // Shear that takes the step's two values directly as factors.
                        matrix.shear2(fArr[0], fArr[1]);
                        break;
                    case 33:
                        // Shear whose two values are angles in degrees, turned into factors by
                        // their tangent, so 45 becomes tan(pi/4) = 1.
                        matrix.shear2((float) MathHelper.tan((fArr[0] / 180.0f) * 3.141592653589793d), (float) MathHelper.tan((fArr[1] / 180.0f) * 3.141592653589793d));
                        break;
                }
            }
            return matrix;
        } catch (ParseException unused) {
            return new com.aspose.slides.platform.lang.graphics.geometry.Matrix();
        }
    }
}
