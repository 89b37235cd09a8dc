/*
 * Builds a tiled texture paint from a raster image, or from a metafile's frame, cropped to a
 * destination rectangle inside the image bounds. The constructors check their arguments and store
 * a source image. Each getPaint call rebuilds a java.awt TexturePaint from that image: applyWrap
 * first mirrors it according to the wrap mode, then applyColorAdjust scales and offsets its
 * channels. createContext handles wrap mode 4 by rendering the transformed texture into a
 * device-sized image; every other mode refreshes the source copy and hands off to the base paint.
 * saveState and restoreState share five saved fields, so restoreState writes back whatever the
 * last saveState call on this brush recorded.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.c.a.e.i.drawing.WrapMode;
import com.belvovio.parser.internal.exceptions.ArgumentException;
import com.belvovio.parser.internal.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions.InvalidEnumArgumentException;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException;
import com.belvovio.parser.internal.imaging.defaults.FrameDefaults;
import com.belvovio.parser.internal.imaging.raster.ColorMatrix;
import com.belvovio.parser.internal.imaging.raster.FrameMetadata;
import com.belvovio.parser.internal.imaging.raster.ImageAttributes;
import com.belvovio.parser.internal.imaging.raster.ImageFormat;
import com.belvovio.parser.internal.imaging.raster.ImageFrame;
import com.belvovio.parser.internal.imaging.raster.RasterImageHandler;
import com.belvovio.parser.internal.imaging.util.ByteMath;
import com.belvovio.parser.internal.system.Enums;

import java.awt.Image;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * Texture fill brush
 */
public final class TextureBrush extends PaintBase {

    /**
     * Uses the whole image as the destination rectangle, so the bounds check in the main
     * constructor always passes for this overload.
     */
    public TextureBrush(BaseImage image, int wrapMode) {
        this(image, wrapMode, createBounds(image));
    }

    /**
     * Whole-image variant that lets the caller choose whether a bitmap is copied or used as is.
     */
    private TextureBrush(BaseImage image, int wrapMode, boolean instantiateBitmap) {
        this(image, wrapMode, createBounds(image), instantiateBitmap);
    }

    public TextureBrush(BaseImage image, int wrapMode, LineSegment dstRect) {
        this(image, wrapMode, new RectF(dstRect.getX(), dstRect.getY(), dstRect.getWidth(), dstRect.getHeight()));
    }

    public TextureBrush(BaseImage image, int wrapMode, RectF dstRect) {
        this(image, wrapMode, dstRect, null, true);
    }

    private TextureBrush(BaseImage image, int wrapMode, RectF dstRect, boolean instantiateBitmap) {
        this(image, wrapMode, dstRect, null, instantiateBitmap);
    }

    private TextureBrush(BaseImage image, int wrapMode, RectF dstRect, ImageAttributes iaAttr, boolean instantiateBitmap) {
        if (image == null) { throw new ArgumentNullException("image"); }
        if (dstRect == null) { throw new ArgumentNullException("image"); }
        // The rectangle must be non-empty and lie inside the image's own bounds (the frame size
        // for metafiles); otherwise an OutOfMemoryException is thrown.
        if (dstRect.isEmpty() || !createBounds(image).contains(dstRect)) { throw new OutOfMemoryException("Out of memory"); }
        if (!Enums.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        // The rectangle is kept because rebuildPaint passes it to applyWrap, where its truncated
        // size fixes the size of the mirrored tile.
        dstRect.copyTo(scratchRect);

        if (image instanceof RasterImage) {
            // Bitmaps are copied to the destination rectangle unless the caller asks to use the image as is
            sourceImage = instantiateBitmap
                    ? ((RasterImage) image).cloneRegion(LineSegment.from(dstRect))
                    : image;
        } else if (image instanceof RasterImageHandler) {
            // Metafiles are rasterized from their frame, cropped to the destination rectangle
            sourceImage = createWrappedImage((RasterImageHandler) image, LineSegment.from(dstRect));
        } else {
            // Any other BaseImage subtype is rejected, so sourceImage is only ever set from one of
            // the two branches above.
            throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
        }

        this.wrapMode = wrapMode;
        this.colorAdjust = iaAttr;
    }

    /**
     * Replaced on every getPaint call; applyColorAdjust then edits the pixels of this paint's
     * image in place.
     */
    TexturePaint texturePaint;
    private final RectF scratchRect = new RectF();

    /**
     * Checked against WrapMode when the brush is built: 0 leaves the image unchanged, 1 to 3
     * mirror it in applyWrap, and 4 selects the device-sized rendering path in createContext.
     */
    private int wrapMode;
    private BaseImage sourceImage = null;

    private ImageAttributes colorAdjust = null;
    /**
     * Only the value 4 is passed on to the device context, in createTiledContext.
     */
    private int drawMode = 0;

    /**
     * These defaults are what restoreState writes if saveState was never called.
     */
    private int savedCompositeRule = 3;
    private int savedAlpha = 0;
    private int savedInterpolation = 0;
    private int savedAntialias = 0;
    private int savedStroke = 0;

    private static RectF createBounds(BaseImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        // For a metafile the size comes from its frame's pixel image rather than from the
        // handler's own width and height.
        if (image instanceof RasterImageHandler) {
            Image frame = ((RasterImageHandler) image).getFrame().getImage();
            return new RectF(0, 0, frame.getWidth(null), frame.getHeight(null));
        } else {
            return new RectF(0, 0, image.getWidth(), image.getHeight());
        }
    }

    @Override
    public java.awt.Paint getPaint() {
        checkNotDisposed();
        rebuildPaint();
        return texturePaint;
    }

    /**
     * The texture rectangle is anchored at the origin with the wrapped image's own size, so one
     * texel maps to one user-space unit. The current frame must be a BufferedImage for the cast to
     * succeed.
     */
    private void rebuildPaint() {
        final BaseImage wrappedImage;

        if (wrapMode != 0) {
            wrappedImage = applyWrap(sourceImage, wrapMode, scratchRect);
        } else {
            wrappedImage = sourceImage;
        }

        texturePaint =
                new TexturePaint(
                        (BufferedImage) wrappedImage.getImageData().getCurrentFrame().getImage(),
                        new java.awt.geom.Rectangle2D.Double(
                                0,
                                0,
                                wrappedImage.getWidth(),
                                wrappedImage.getHeight()));
        applyColorAdjust();
    }

    private void refreshSource() {
        sourceImage = RasterImage.copy((RasterImage) sourceImage);
        rebuildPaint();
    }

    /**
     * Uses only adjustment index 1 and only the diagonal and bottom-row entries of its colour
     * matrix. For each pixel and channel, the channel is multiplied by the absolute diagonal value
     * and capped at 255; then the absolute bottom-row value is added and the result capped again.
     * For example, red 100 with m00 = 0.5 gives 50 (the compound int assignment truncates); adding
     * m40 = 0.2 gives 50.2, which is stored as 50. Red 200 with m00 = 1.5 gives 300, which is
     * clamped to 255.
     */
    void applyColorAdjust() {
        if (colorAdjust == null || this.texturePaint == null || this.texturePaint.getImage() == null) {
            return;
        }

        final ImageAttributes.Adjustment drawImageAttributes = colorAdjust.getAdjustment(1);
        if (drawImageAttributes == null) {
            return;
        }

        final ColorMatrix imageColorMatrix = drawImageAttributes.colorMatrix;
        if (imageColorMatrix == null) {
            return;
        }

        final java.awt.image.BufferedImage renderedImage = this.texturePaint.getImage();

        // w runs over x and z over y; each pixel is read, changed and written back one at a time.
        for (int w = 0; w < renderedImage.getWidth(); w++) {
            for (int z = 0; z < renderedImage.getHeight(); z++) {
                final int rgb = this.texturePaint.getImage().getRGB(w, z);

                // getRGB returns a packed default-ARGB int, unpacked here into four 0 to 255
                // channels.
                final int a = ((rgb >> 24) & 0xFF);
                final int r = ((rgb >> 16) & 0xFF);
                final int g = ((rgb >> 8) & 0xFF);
                final int b = ((rgb >> 0) & 0xFF);

                // r
                int c = r;
                final float mr = Math.abs(imageColorMatrix.getMatrix00() * 1);
                if (mr * c > 255f || mr * c > 255f)
                    c = 255;
                else
                    c *= mr;

                // g
                int m = g;
                final float mg = Math.abs(imageColorMatrix.getMatrix11() * 1);
                if (mg * m > 255f || mg * m > 255f)
                    m = 255;
                else
                    m *= mg;

                // b
                int y = b;
                final float mb = Math.abs(imageColorMatrix.getMatrix22() * 1);
                if (mb * y > 255f || mb * y > 255f)
                    y = 255;
                else
                    y *= mb;

                // a
                int a1 = a;
                final float ma = Math.abs(imageColorMatrix.getMatrix33() * 1);
                if (ma * a1 > 255f || ma * a1 > 255f)
                    a1 = 255;
                else
                    a1 *= ma;

                // r
                float r1 = c;
                // The offsets are added in 0 to 255 units, not as fractions of full intensity, so
                // an offset of 0.2 barely changes a channel.
                float r2 = Math.abs(imageColorMatrix.getMatrix40() * 1);
                if (r1 + r2 > 255f || r1 + r2 > 255f)
                    r1 = 255;
                else
                    r1 += r2;

                // g
                float m1 = m;
                float m2 = Math.abs(imageColorMatrix.getMatrix41() * 1);
                if (m1 + m2 > 255f || m1 + m2 > 255f)
                    m1 = 255;
                else
                    m1 += m2;

                // b
                float y1 = y;
                float y2 = Math.abs(imageColorMatrix.getMatrix42() * 1);
                if (y1 + y2 > 255f || y1 + y2 > 255f)
                    y1 = 255;
                else
                    y1 += y2;

                // a
                float a3 = a1;
                float a2 = Math.abs(imageColorMatrix.getMatrix43() * 1);
                if (a2 + a3 > 255f || a2 + a3 > 255f)
                    a3 = 255;
                else
                    a3 += a2;

                // Each channel is already within 0 to 255, so the mask only discards the
                // fractional part left after the int cast.
                this.texturePaint.getImage().setRGB(
                        w,
                        z,
                        ((int) a3 & 0xFF) << 24 |
                                ((int) r1 & 0xFF) << 16 |
                                ((int) m1 & 0xFF) << 8 |
                                ((int) y1 & 0xFF) << 0);
            }
        }
    }

    /**
     * Builds a tile doubled along each mirrored axis, with the original in the top-left and
     * flipped copies beside it. The size comes from srcRect, truncated to int, not from the
     * bitmap. For example, with a 10x4 rectangle, mode 1 gives a 20x4 image: the second copy uses
     * x' = -x + 20, which maps 0..10 onto 20..10. An axis of length 1 is neither doubled nor
     * mirrored. Mode 4 and unknown modes return the input object itself.
     */
    public static BaseImage applyWrap(BaseImage originalBitmap, int wrapMode, RectF srcRect) {
        BaseImage resultBitmap = null;
        BaseImage qualityBitmap = null;
        int scratchWidth = (int) srcRect.getWidth();
        int scratchHeight = (int) srcRect.getHeight();

        switch (wrapMode) {
            case 1:
                if (scratchWidth != 1) {
                    scratchWidth *= 2;
                }
                resultBitmap = new RasterImage(
                        scratchWidth, scratchHeight,
                        true);

                DeviceContext g = DeviceContext.fromImage(resultBitmap);
                g.drawImage(originalBitmap, 0, 0);

                if (scratchWidth != 1) {
                    // Horizontal flip: the matrix negates x and shifts the copy by the doubled
                    // width, so it fills the right half.
                    g.drawImage(originalBitmap, new Matrix(-1, 0, 0, 1, scratchWidth, 0));
                }
                break;

            case 2:
                if (scratchHeight != 1) {
                    scratchHeight *= 2;
                }

                resultBitmap = new RasterImage(
                        scratchWidth, scratchHeight,
                        true);

                g = DeviceContext.fromImage(resultBitmap);
                g.drawImage(originalBitmap, 0, 0);

				if (scratchHeight != 1) {
					// Vertical flip into the bottom half; the translation is the doubled height.
					g.drawImage(originalBitmap, new Matrix(1, 0, 0, -1, 0, scratchHeight));
				}
                break;

            case 3:
                if (scratchWidth != 1) {
                    scratchWidth *= 2;
                }
                if (scratchHeight != 1) {
                    scratchHeight *= 2;
                }

                resultBitmap = new RasterImage(
                        scratchWidth, scratchHeight,
                        true);
                g = DeviceContext.fromImage(resultBitmap);
                g.drawImage(originalBitmap, 0, 0);

				if (scratchWidth != 1) {
					g.drawImage(originalBitmap, new Matrix(-1, 0, 0, 1, scratchWidth, 0));
				}
				if (scratchHeight != 1) {
					g.drawImage(originalBitmap, new Matrix(1, 0, 0, -1, 0, scratchHeight));
				}
				if (scratchWidth != 1 && scratchHeight != 1) {
					// The fourth quadrant is drawn only when both axes were doubled; otherwise it
					// would land on an existing copy.
					g.drawImage(originalBitmap, new Matrix(-1, 0, 0, -1, scratchWidth, scratchHeight));
				}
                break;

            case 4:
                resultBitmap = originalBitmap;
                break;

            default:
                resultBitmap = originalBitmap;
                break;
        }

        return resultBitmap;
    }

    @Override
    public PaintContext createContext(ColorModel cm, java.awt.Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Wrap mode 4 renders through the transform itself; every other mode replaces the source
        // with a fresh copy before deferring to the base implementation.
        if (getWrapMode() == 4) {
            return createTiledContext(cm, deviceBounds, userBounds, xform, hints);
        }

        refreshSource();
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createTiledContext(ColorModel colorModel, Rectangle deviceBounds,
                                            Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // The brush matrix is given to Matrix.multiply together with xform only when it can be
        // inverted.
        if (getMatrix().isInvertible()) {
            Matrix.multiply(xform, getMatrix().toAffineTransform(), 1);
        }

        // Uses the far edges of the device bounds, so the image spans from the device origin.
        // Bounds at x = 100 with width 50 give a width of 150.
        int width = (int) Math.ceil(deviceBounds.getMaxX());
        int height = (int) Math.ceil(deviceBounds.getMaxY());

        if (width < 1 || height < 1) {
            // Zero or negative extents get an empty context instead of an image allocation.
            return new TiffEmptyFrame();
        }

        // The product is computed in long so large bounds cannot overflow. A 50000 x 50000 area
        // (2.5 billion pixels) fails this test and falls through to the per-pixel path.
        if (((long) width * (long) height) < Integer.MAX_VALUE) {
            // Render the transformed texture once into a device-sized image and paint from it
            final RasterImage image = new RasterImage(width, height, true);
            final DeviceContext deviceGraphics = DeviceContext.fromImage(image);

            if (getDrawMode() == 4) {
                deviceGraphics.setDrawMode(getDrawMode());
            }

            IndexRange g = new IndexRange((Group) deviceGraphics);
            // Renders a deep clone of the source (from getImage) through the full transform into
            // the device-sized image.
            g.render(getImage(), Matrix.fromAffineTransform(xform), true);

            // Passing false wraps the rendered image without cropping or copying it. The identity
            // transform below stops xform from being applied a second time.
            final TextureBrush texture = new TextureBrush(image, getWrapMode(), false);
            return texture.getPaint().createContext(
                    colorModel,
                    deviceBounds,
                    userBounds,
                    new AffineTransform(),
                    hints);
        }

        // Fallback for areas too large to allocate: paint from the base context and limit it to
        // the transformed outline of the source image.
        Matrix combinedTransform = Matrix.fromAffineTransform(xform);
        final PaintContext perPixelContext = super.createContext(colorModel, deviceBounds, userBounds, new AffineTransform(), hints);

        // Without shear the transformed source stays an axis-aligned rectangle, so mapping its two
        // corners is enough to bound it.
        if (xform.getShearX() == 0 && xform.getShearY() == 0) {
            IntPoint topLeft = new IntPoint(0, 0);
            IntPoint bottomRight = new IntPoint(sourceImage.getWidth(), sourceImage.getHeight());
            IntPoint[] rectArray = new IntPoint[]{ topLeft, bottomRight };

            combinedTransform.transformPoints(rectArray);
            final LineSegment segment = LineSegment.fromLTRB(topLeft.getX(), topLeft.getY(), bottomRight.getX(), bottomRight.getY());
            return new CachedPaintContext(segment, perPixelContext);
        }

        // Sheared transforms: mask the painted area with the transformed image outline
        final Polygon path = new Polygon();
        path.addRectangle(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        path.transform(combinedTransform);
        return new ShapeMaskPaintContext(path, perPixelContext);
    }

    /**
     * Crops the metafile frame's bitmap to the destination rectangle and wraps the result as a
     * single-frame raster with default format, frame values and metadata.
     */
    private RasterImage createWrappedImage(RasterImageHandler metafile, LineSegment srcRect) {
        BufferedImage sourceBitmap = (BufferedImage) metafile.getFrame().getImage();

        BufferedImage croppedSourceBitmap = ByteMath.crop(
                sourceBitmap,
                srcRect.getX(),
                srcRect.getY(),
                srcRect.getWidth(),
                srcRect.getHeight());

        ImageFrame frame = new ImageFrame(
                croppedSourceBitmap,
                null,
                ImageFormat.getDefault(),
                FrameDefaults.defaultValue(),
                FrameDefaults.defaultValue(),
                FrameMetadata.getDefault());

        return new RasterImage(frame);
    }

    public BaseImage getImage() {
        checkNotDisposed();
        // A deep clone is returned, so changes made by the caller cannot reach the brush's source
        // image.
        return (BaseImage) sourceImage.deepClone();
    }

    public Matrix getTransform() {
        checkNotDisposed();
        return getMatrix();
    }

    public void setTransform2(Matrix value) {
        checkNotDisposed();
        setMatrix(value);
    }

    public int getWrapMode() {
        checkNotDisposed();
        return wrapMode;
    }

    /**
     * Every public accessor that calls this throws ArgumentException after dispose; setDrawMode
     * and the state methods do not call it.
     */
    private void checkNotDisposed() {
        if (isDisposed()) {
            throw new ArgumentException("TextureBrush object already disposed.");
        }
    }

    @Override
    public Object deepClone() {
        checkNotDisposed();

        // Only sourceImage is given its own deep clone here; every other field keeps whatever
        // memberwiseClone produces.
        final TextureBrush cloned = (TextureBrush) memberwiseClone();
        if (this.sourceImage != null) {
            cloned.sourceImage = (BaseImage) this.sourceImage.deepClone();
        }

        return cloned;
    }

    public void setDrawMode(int value) {
        drawMode = value;
    }

    private int getDrawMode() {
        return drawMode;
    }

    @Override
    public void dispose() {
        // Dropping both images releases them; after markDisposed, a later getPaint fails in
        // checkNotDisposed before it reaches the null source.
        texturePaint = null;
        sourceImage = null;
        markDisposed();
    }

    /**
     * Records five device settings, then resets them to compositing mode 3 and zero for the rest;
     * call restoreState on the same context afterwards to put them back.
     */
    public void saveState(DeviceContext g) {
        savedCompositeRule = g.getCompositingMode();
        savedAlpha = g.getAlpha();
        savedInterpolation = g.getInterpolationMode();
        savedAntialias = g.getSmoothingMode();
        savedStroke = g.getStrokeQuality();
        g.setCompositingMode(3);
        g.setAlpha(0);
        g.setInterpolationMode(0);
        g.setSmoothingMode(0);
        g.setStrokeQuality(0);
    }

    public void restoreState(DeviceContext g) {
        g.setCompositingMode(savedCompositeRule);
        g.setAlpha(savedAlpha);
        g.setInterpolationMode(savedInterpolation);
        g.setSmoothingMode(savedAntialias);
        g.setStrokeQuality(savedStroke);
    }
}
