/*
 * Maps images onto a three-point triangle or into rectangles, scaling them for units and
 * resolution as it goes. The public draw methods check their arguments and then either build a
 * matrix and hand it to drawImage through drawImageWithMatrix, or hand the work to
 * drawTriangleImage. drawTriangleImage builds an affine matrix from the three points and copies
 * the image through intermediate bitmaps. It then draws under a temporarily replaced clip region,
 * which it restores afterwards. The effect overloads only throw UnsupportedOperation.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.util.Ref;
import com.aspose.slides.internal.drawing.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.drawing.ColorValue;
import com.aspose.slides.internal.drawing.Renderer;
import com.aspose.slides.internal.drawing.UnsupportedOperation;
import com.aspose.slides.internal.drawing.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.drawing.geometry.drawing.RenderNode;
import com.aspose.slides.internal.drawing.geometry.imaging.ImageFilter;
import com.aspose.slides.internal.drawing.geometry.imaging.ImageObserver;
import com.aspose.slides.internal.drawing.geometry.imaging.SourceImage;
import com.aspose.slides.internal.render.shapes.geom.util.GeometryUtils;
import com.aspose.slides.internal.render.shapes.geom.util.MatrixChecks;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public final class ShapeRenderer implements Renderer {
    private static float dpiScaleX = 0.0F;
    private static float dpiScaleY = 0.0F;
    Graphics2D graphics;
    private int fillMode = 0;
    private Integer interpolationMode = 3;
    AffineMatrix matrix;
    private int destWidth = 1;
    private float scale = 1.0F;
    Clip clipRegion;
    Rectangle bounds;
    private Point origin = new Point(0, 0);
    private RenderNode clipSource = null;

    /**
     * Factors indexed by a unit code (used as unitScales[getUnit()] in drawImageInRectF), so
     * getUnit() must stay in 0..6; index 3, for example, gives getScreenResolution() / 72.0, about
     * 1.333 at a resolution of 96.
     */
    static double[] unitScales = {
            1.0, 1.0, 1.0,
            getScreenResolution() / 72.0,
            getScreenResolution(),
            getScreenResolution() / 300.0,
            getScreenResolution() / 25.399999618530273
    };

    /**
     * Returns false for fewer than three points or a non-positive destination size, and throws for
     * more than three points. Otherwise it takes the edges from point 0 to points 1 and 2 as a
     * parallelogram and fits a scale/translate/rotate matrix to it. It copies the image into
     * destination-sized bitmaps, adjusts the matrix for resolution, and draws under a rescaled
     * clip that is always put back.
     */
    private boolean drawTriangleImage(Image2 image, PointF2[] destPoints, Bounds destBounds,
                                      int srcUnit, ImageObserver observer) {
        AffineTransform tx1 = null;
        int pointCount = destPoints.length;
        Bounds parallelogramBounds = new Bounds();

        if (pointCount < 3)
            return false;

        if (pointCount > 3)
            throw new UnsupportedOperation();

        parallelogramBounds.setX(destPoints[0].getX());
        parallelogramBounds.setY(destPoints[0].getY());
        parallelogramBounds.setWidth(GeometryUtils.distance(destPoints[1], destPoints[0]));
        parallelogramBounds.setHeight(GeometryUtils.distance(destPoints[2], destPoints[0]));

        float scaleX = 1.0F;
        float scaleY = 1.0F;
        float width = parallelogramBounds.getWidth();
        parallelogramBounds.getHeight();
        AffineMatrix excelMatrix = new AffineMatrix();
        // A zero or negative destination size gets a zero scale matrix, but the check below then
        // returns false, so nothing is drawn in that case.
        if (destBounds.getWidth() <= 0.0F || destBounds.getHeight() <= 0.0F) {
            excelMatrix = AffineMatrix.fromTransform(
                    AffineTransform.getScaleInstance(0.0, 0.0));
        } else {
            float halfper = GeometryUtils.distance(destPoints[1], destPoints[2]);
            float shearX = parallelogramBounds.getWidth();
            float shearY = parallelogramBounds.getHeight();
            // Heron's formula: triangle height over the first edge
            float per = (shearX + shearY + halfper) / 2.0F;
            // Heron's area doubled and divided by the first edge is the triangle's height over
            // that edge; for points (0,0), (4,0), (0,3): sides 4, 3, 5, per 6, area
            // sqrt(6*2*3*1)=6, height 12/4=3.
            float widthTriangle = (float) Math.pow(per * (per - shearX) * (per - shearY) * (per - halfper), 0.5) * 2.0F / shearX;
            // Edge length over destination size gives the scale, e.g. an edge of 4 over a
            // destination width of 8 gives 0.5 and a height of 3 over 6 gives 0.5.
            scaleX = width / destBounds.getWidth();
            scaleY = widthTriangle / destBounds.getHeight();
            // Smooth pre-scaling applies only to Bitmap images shrunk on both axes while
            // interpolation mode is 2, 7 or 6.
            boolean useSmooth = scaleX < 1.0F && scaleY < 1.0F &&
                    image instanceof Bitmap &&
                    (getInterpolation() == 2 ||
                            getInterpolation() == 7 ||
                            getInterpolation() == 6);
            if (useSmooth) {
                image = scaleSmooth((Bitmap) image, scaleX, scaleY);
            }
            double phi = GeometryUtils.angleBetween(destPoints[0], destPoints[1]);
            double beta = GeometryUtils.angleBetween(destPoints[0], destPoints[2]) - phi;
            // The absolute angle difference is folded so that anything above π becomes 2π minus
            // it, giving the angle between the two edges from point 0.
            if (beta < 0.0) {
                beta *= -1.0;
            }
            if (beta > Math.PI) {
                beta = 2.0 * Math.PI - beta;
            }
            double hlf = 0.5;
            float smallshearX = 0.0F;
            float smallshearY = 0.0F;

            float edgeWidth = parallelogramBounds.getWidth();
            float ww = GeometryUtils.distance(destPoints[0], destPoints[2]);
            // shift is the projection of edge 0→2 onto edge 0→1; for beta = π/3 and ww = 2 it is
            // 1. It is forced to 0 once beta comes within 1e-6 of a right angle or goes past it.
            float shift = Math.PI / 2 - beta > 1e-06 ? (float) Math.cos(beta) * ww : 0.0F;
            excelMatrix.scale(scaleX, scaleY, 1);
            // The order matters: scale to the destination, shear-like offset scaled by the
            // destination aspect ratio, rotate to the direction of edge 0→1, then place at point
            // 0's coordinates.
            excelMatrix.translate(shift / edgeWidth * (destBounds.getWidth() / destBounds.getHeight()), 0.0F);
            excelMatrix.rotate((float) Math.toDegrees(GeometryUtils.angleBetween(destPoints[0], destPoints[1])), 1);
            excelMatrix.transformAt(destPoints[0].getX(), destPoints[0].getY(), 1);

        }

        if (excelMatrix == null || !(destBounds.getWidth() > 0.0F) || !(destBounds.getHeight() > 0.0F))
            return false;

        // A degenerate fitted matrix is replaced by one built straight from the parallelogram
        // bounds and the three points.
        if (MatrixChecks.isDegenerate(excelMatrix)) {
            excelMatrix = new AffineMatrix(parallelogramBounds, destPoints);
        }

        // Starts as a zero colour value and is filled through processPixels; whether it ends up
        // non-null and non-transparent picks one of the two branches below.
        Ref<ColorValue> pointObserver = new Ref<ColorValue>(new ColorValue(0L));
        processPixels(new Bitmap(image), pointObserver, observer);
        IntRect rect = IntRect.fromBounds(destBounds);
        // Big enough for both the image and the destination rectangle; a negative origin shrinks
        // the destination part, e.g. x = -10 with width 100 gives 90.
        Bitmap imageWithFillColor = new Bitmap(
                Math.max(image.getWidth(), rect.getWidth() + (rect.getX() < 0 ? rect.getX() : 0)),
                Math.max(image.getHeight(), rect.getHeight() + (rect.getY() < 0 ? rect.getY() : 0)));
        Bitmap pattern = image instanceof Bitmap ? (Bitmap) image : new Bitmap(image);
        imageWithFillColor.setSize(pattern.getNativeWidth(), pattern.getNativeHeight());
        // With an observer and a visible colour, that colour is applied as a filter over the area
        // shared by the image and the bitmap. Otherwise the image is drawn into the bitmap by a
        // fresh renderer scaled by convertUnits(1, srcUnit, 1.0F).
        if (observer != null && pointObserver.value != null && !pointObserver.value.isTransparent()) {
            IntRect imageRect = new IntRect(0, 0,
                    Math.min(image.getWidth(), imageWithFillColor.getWidth()),
                    Math.min(image.getHeight(), imageWithFillColor.getHeight()));
            ImageFilter filterImage = imageWithFillColor.drawRegion(imageRect, 3, 2498570, true);
            filterImage.setColor(pointObserver.value);
            imageWithFillColor.addFilter(filterImage);
        } else {

            ShapeRenderer rendererWithFillColor = ShapeRenderer.create(imageWithFillColor);
            float koef = convertUnits(1, srcUnit, 1.0F);
            rendererWithFillColor.setMatrix(new AffineMatrix(koef, 0.0F, 0.0F, koef, 0.0F, 0.0F));
            rendererWithFillColor.drawImageAtSize(image, 0, 0);
        }


        // Drawing at (-x, -y) moves the destination rectangle's origin to the new bitmap's origin,
        // e.g. rect x = 20 puts the image at -20.
        Bitmap imageWithFillColorDest = new Bitmap(rect.getWidth() + (rect.getX() < 0 ? rect.getX() : 0),
                rect.getHeight() + (rect.getY() < 0 ? rect.getY() : 0));
        imageWithFillColorDest.setSize(imageWithFillColor.getNativeWidth(), imageWithFillColor.getNativeHeight());
        ShapeRenderer shapeWithFillColorDest = ShapeRenderer.create(imageWithFillColorDest);

        shapeWithFillColorDest.drawImageAtSize(imageWithFillColor, -rect.getX(), -rect.getY());
        imageWithFillColor = imageWithFillColorDest;
        // By Java precedence the getUnit() != 2 test binds only to the Y comparison. When the
        // branch runs, tx1 rescales for resolution and is applied after the fitted matrix through
        // preConcatenate.
        if (getDpiX() > image.getNativeWidth() || getDpiY() > image.getNativeHeight() && getUnit() != 2) {
            double sourceUnitScale = ShapeRenderer.convertUnits(getUnit(), srcUnit, 1.0F);
            tx1 = AffineTransform.getScaleInstance(
                    ShapeRenderer.convertUnitsSimple(getUnit(), srcUnit, getDpiX(), 1.0F) / sourceUnitScale,
                    ShapeRenderer.convertUnitsSimple(getUnit(), srcUnit, getDpiY(), 1.0F) / sourceUnitScale);
            AffineTransform excelTransform = excelMatrix.toAffineTransform();
            excelTransform.preConcatenate(tx1);
            excelMatrix = AffineMatrix.fromTransform(excelTransform);
        }
        // Ratios of the default to the current resolution; the clip is scaled by their inverse.
        // The matrix is scaled down only when both are at least 1, e.g. default 96 over current 48
        // gives 2, so the matrix scales by 0.5.
        float indentShearX = ShapeRenderer.getDefaultDpiX() / getDpiX();
        float indentShearY = ShapeRenderer.getDefaultDpiY() / getDpiY();
        {
            // The clip is copied before it is changed, and the finally block restores the caller's
            // clip even if drawing throws.
            Clip oldClipRegion = getClipRegion();
            try {
                Clip clipRegion = (oldClipRegion).copy();
                clipRegion.applyMatrix(new AffineMatrix(1.0f / indentShearX, 0.0f, 0.0f, 1.0f / indentShearY, 0.0f, 0.0f));
                setClipRegion2(clipRegion);

                if (indentShearX >= 1 && indentShearY >= 1) {
                    excelMatrix.scale(1 / indentShearX, 1 / indentShearY);
                }
                // An axis-aligned matrix with an observer and a destination whose size differs
                // from the image goes to drawImageAdjusted, which is told which dimensions match
                // and whether tx1 was left unset.
                if (excelMatrix.getShearX() == 0.0F && excelMatrix.getShearY() == 0.0F && observer != null && (destBounds.getWidth() != image.getWidth()
                        || destBounds.getHeight() != image.getHeight())) {
                    boolean smooth = destBounds.getWidth() == image.getWidth();
                    drawImageAdjusted(imageWithFillColor, excelMatrix, null, smooth, destBounds.getHeight() == image.getHeight(), tx1 == null);
                } else {
                    boolean smooth;
                    // Smoothing is requested for unsheared matrices, for non-zero matrix entries 1
                    // or 2, or when the image was shrunk on both axes.
                    smooth = (excelMatrix.getShearX() == 0.0F && excelMatrix.getShearY() == 0.0F)
                            || excelMatrix.getMatrixValues()[1] != 0.0f
                            || excelMatrix.getMatrixValues()[2] != 0.0f
                            || (scaleX < 1.0F && scaleY < 1.0F);
                    drawImageFull(imageWithFillColor, excelMatrix, null, true, true, tx1 == null, smooth);
                }
            } finally {
                setClipRegion2(oldClipRegion);
            }
        }
        return true;
    }

    /**
     * Converts integer points and rectangle to their float forms and delegates to drawImageMapped.
     */
    public void drawMappedImage(Image2 image, Point[] destPoints, IntRect bounds, int unit, ImageObserver observer) {
        drawImageMapped(image, PointF2.fromPoints(destPoints), Bounds.fromIntRect(bounds), unit, observer);
    }

    /**
     * Checks destPoints, then image, for null. A SourceImage is drawn as a path through a
     * RenderAdapter wrapping this renderer. Otherwise three points go to drawTriangleImage, four
     * throw UnsupportedOperation, and any other count throws ArgumentException2. The boolean from
     * drawTriangleImage is ignored, so a degenerate triangle draws nothing without an error.
     */
    public void drawImageMapped(Image2 image, PointF2[] destPoints, Bounds bounds, int sourceUnit, ImageObserver observer) {
        int pointCount;

        if (destPoints == null) {
            throw new ArgumentNullException2("Value of 'destPoints' cannot be null");
        } else if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else if (image instanceof SourceImage) {
            renderPathInRect((SourceImage) image, destPoints, bounds, sourceUnit, new RenderAdapter(this));
        } else {
            pointCount = destPoints.length;
            if (pointCount == 3 || pointCount == 4) {
                if (destPoints != null && destPoints.length == 4) {
                    throw new UnsupportedOperation();
                } else {
                    drawTriangleImage(image, destPoints, bounds, sourceUnit, observer);
                }
            } else {
                throw new ArgumentException2("Value of 'destPoints' is invalid");
            }
        }
    }

    public void drawImageAt(Image2 image, int x, int y, int width, int height) {
        drawImageScaled(image, (float) x, (float) y, (float) width, (float) height);
    }

    /**
     * Translates to (x, y), then scales by requested size over the AWT image size, e.g. 200 wide
     * over a 100-pixel image gives 2.
     */
    public void drawImageScaled(Image2 image, float x, float y, float width, float height) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            AffineMatrix transform = new AffineMatrix();
            transform.setTranslate(x, y);
            transform.scale(width / image.getAwtSource().getAwtImage().getWidth(null), height / image.getAwtSource().getAwtImage().getHeight(null));
            drawImageWithMatrix(image, transform);
        }
    }

    public void drawImageInRect(Image2 image, int x, int y, IntRect bounds, int unit) {
        drawImageInRectF(image, (float) x, (float) y, Bounds.fromIntRect(bounds), unit);
    }

    /**
     * Converts the bounds from the given unit to unit 2. It builds a resolution scale for the
     * image and a transform mapping those bounds onto a rectangle at (x, y). The resolution scale
     * is applied first, then the rectangle mapping, by preConcatenate. The clip is narrowed to the
     * target rectangle while drawing and reset to the previous clip afterwards.
     */
    public void drawImageInRectF(Image2 image, float x, float y, Bounds bounds, int unit) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            Bounds bounds2 = new Bounds(
                    convertUnits(unit, 2, bounds.getX()),
                    convertUnits(unit, 2, bounds.getY()),
                    convertUnits(unit, 2, bounds.getWidth()),
                    convertUnits(unit, 2, bounds.getHeight()));
            // Divides the resolution-to-native-size ratio by the current unit's factor, so an
            // image whose native size equals the resolution in unit 0 scales by 1.
            AffineTransform imageTransf = AffineTransform.getScaleInstance(getDpiX() / image.getNativeWidth() / unitScales[getUnit()], getDpiY() / image.getNativeHeight() / unitScales[getUnit()]);
            PointF2[] rectTarget = new PointF2[]{new PointF2(x, y),
                    new PointF2(x + bounds2.getWidth(), y),
                    new PointF2(x, y + bounds2.getHeight())};
            AffineTransform rectTransf = (new AffineMatrix(bounds2, rectTarget)).toAffineTransform();
            Clip oldClipRegion = getClipRegion();

            Clip newClipRegion = new Clip(new Bounds(x, y, bounds2.getWidth(), bounds2.getHeight()));

            newClipRegion.applyMatrix(AffineMatrix.fromTransform(imageTransf));
            this.setClipRegion2(newClipRegion);
            imageTransf.preConcatenate(rectTransf);
            this.drawImageWithMatrix(image, AffineMatrix.fromTransform(imageTransf));
            this.setClipRegion2(oldClipRegion);
        }
    }

    /**
     * Integer and float region overloads pass a copy of srcRect plus a destination rectangle built
     * from the coordinates to drawImageBetween or drawImageBetweenF.
     */
    public void drawImageRegion(Image2 image, IntRect srcRect, int dx, int dy, int dwidth, int dheight, int unit) {
        drawImageBetween(image, srcRect.copy(), new IntRect(dx, dy, dwidth, dheight), unit);
    }

    public void drawImageRegionF(Image2 image, IntRect srcRect, float dx, float dy, float dwidth, float dheight, int unit) {
        drawImageBetweenF(image, Bounds.fromIntRect(srcRect), new Bounds(dx, dy, dwidth, dheight), unit);
    }

    /**
     * The observer overloads send the region to drawImageTriangle or drawImageTriangleF instead.
     */
    public void drawImageRegionWithObserver(Image2 image, IntRect srcRect, int dx, int dy, int dwidth, int dheight, int unit, ImageObserver observer) {
        drawImageTriangle(image, srcRect.copy(), new IntRect(dx, dy, dwidth, dheight), unit, observer);
    }

    public void drawImageRegionFWithObserver(Image2 image, IntRect srcRect, float dx, float dy, float dwidth, float dheight, int unit, ImageObserver observer) {
        drawImageTriangleF(image, Bounds.fromIntRect(srcRect.copy()), new Bounds(dx, dy, dwidth, dheight), unit, observer);
    }

    /**
     * This overload and every effect or mask overload after it throw UnsupportedOperation whatever
     * their arguments.
     */
    public void drawMappedImageEffect(Image2 image, Point[] destPoints, IntRect bounds, int sourceUnit, ImageObserver observer, ScanComponents scanComponent) {
        throw new UnsupportedOperation();
    }

    public void drawPointsImageEffect(Image2 image, PointF2[] destPoints, Bounds bounds, int sourceUnit, ImageObserver observer, ScanComponents scanComponent) {
        throw new UnsupportedOperation();
    }

    public void drawMappedImageEffectAlt(Image2 image, Point[] destPoints, IntRect bounds, int sourceUnit, ImageObserver observer, ScanComponents scanComponent, int imageEffect) {
        throw new UnsupportedOperation();
    }

    public void drawPointsImageEffectAlt(Image2 image, PointF2[] destPoints, Bounds bounds, int sourceUnit, ImageObserver observer, ScanComponents scanComponent, int effect) {
        throw new UnsupportedOperation();
    }

    public void drawRegionEffect(Image2 image, IntRect srcRect, int x, int y, int width, int height, int unit, ImageObserver observer, ScanComponents scanComponent) {
        throw new UnsupportedOperation();
    }

    public void drawRegionEffectF(Image2 image, IntRect srcRect, float x, float y, float width, float height, int unit, ImageObserver observer, ScanComponents scanComponent) {
        throw new UnsupportedOperation();
    }

    public void drawRegionEffectWithMask(Image2 image, IntRect srcRect, int x, int y, int width, int height, int unit, ImageObserver observer, ScanComponents scanComponent, ColorValue colorValue) {
        throw new UnsupportedOperation();
    }

    public void drawRegionEffectFWithMask(Image2 image, IntRect srcRect, float x, float y, float width, float height, int unit, ImageObserver observer, ScanComponents scanComponent, ColorValue colorValue) {
        throw new UnsupportedOperation();
    }

    /**
     * Draws with no extra argument and both flags true; drawImageWithMatrixFlags below lets the
     * caller choose the two flags.
     */
    public void drawImageWithMatrix(Image2 rgbImageControl, AffineMatrix transform) {
        drawImage(rgbImageControl, transform, null, true, true);
    }

    private void drawImageWithMatrixFlags(Image2 image, AffineMatrix matrix, boolean stretch, boolean fitToFrame) {
        drawImage(image, matrix, null, stretch, fitToFrame);
    }

}
