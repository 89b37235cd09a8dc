/*
 * A texture brush over a rectangular region of an image. The constructors validate the image,
 * bounds and wrap mode, then keep a cropped Bitmap of that region. createPaint lazily builds a
 * cached TexturePaint: wrapImage expands the region into mirrored tiles for modes 1 to 3, the
 * pixels are deep-copied, and applyEffects recolors the copy. Changing the transform, wrap mode or
 * flip mode drops the cached paint so the next call rebuilds it. createContext either pre-renders
 * the transformed image (mode 4) or re-smooths the image and defers to the superclass. After
 * dispose, the checked members throw.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.shared.lib.system.geometry2.WrapMode;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ColorMatrix;
import com.belvovio.parser.internal.c.a.i.t.geometry3.FrameDimension;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFrame;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.RasterImage;
import com.belvovio.parser.internal.c.a.i.t.geometry3.TransformPair;
import com.belvovio.parser.internal.core.shared.lib.system.resolution.ResolutionDefaults;
import com.belvovio.parser.internal.core.shared.lib.system.imaging.ImageCropper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ComponentModel.InvalidEnumArgumentException;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public final class ChartTransformMatrix extends TransformedPaint {

    private final Rectangle3 bounds = new Rectangle3();
    private TexturePaint texturePaint;
    private ImageBase image;
    private int wrapMode;
    private int flipMode = 0;

    /**
     * Single save slot for five Graphics settings; saveState fills it and restoreState writes it
     * back.
     */
    private int savedCapacity = 3, savedQuality, savedColumns, savedRows, savedLevel;

    private final ImageInfo effects;

    public ChartTransformMatrix(ImageBase image, int wrapMode)
    {
        this(image, wrapMode, imageBounds(image));
    }

    private ChartTransformMatrix(ImageBase image, int wrapMode, boolean createReference)
    {
        this(image, wrapMode, imageBounds(image), createReference);
    }

    public ChartTransformMatrix(ImageBase image, Rectangle3 bounds, ImageInfo effects)
    {
        // Supplying effects selects wrap mode 4, otherwise 0; the bounds are copied so the
        // caller's rectangle is not shared.
        this(image, effects != null ? 4 : 0, bounds.copy(), effects, true);
    }

    public ChartTransformMatrix(ImageBase image, int wrapMode, Rectangle2 r) {
        this(image, wrapMode, new Rectangle3(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
    }

    public ChartTransformMatrix(ImageBase image, int wrapMode, Rectangle3 r)
    {
        this(image, wrapMode, r, null, true);
    }

    private ChartTransformMatrix(ImageBase image, int wrapMode, Rectangle3 bounds, boolean createReference)
    {
        this(image, wrapMode, bounds, null, createReference);
    }

    private ChartTransformMatrix(ImageBase image, int wrapMode, Rectangle3 bounds, ImageInfo effects, boolean createReference)
    {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (bounds == null) {
            throw new ArgumentNullException2("image");
        }
        // The region must be non-empty and lie inside the image's own bounds; for a 100x50 image,
        // (10,10,20,20) passes but (90,0,20,10) fails because it reaches x=110.
        if (bounds.isEmpty() || !imageBounds(image).containsRect(bounds)) {
            throw new OutOfMemoryException2("Out of memory");
        }
        if (!EnumHelper.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        // Stores the values into the final field's own rectangle, so later changes to the argument
        // do not reach the brush.
        bounds.copyTo(this.bounds);

        if (image instanceof Bitmap) {
            // With createReference false the Bitmap is kept uncropped; createTransformedContext
            // relies on this for its temporary bitmap, which already has the needed size.
            this.image = createReference ? ((Bitmap)image).crop(Rectangle2.roundFrom(bounds)) : image;
        } else if (image instanceof RasterImage) {
            // A RasterImage is always cropped into a new Bitmap, whatever createReference says.
            this.image = cropImage((RasterImage) image, Rectangle2.roundFrom(bounds));
        }
        else {
            throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
        }

        this.wrapMode = wrapMode;
        this.effects = effects;
    }

    /**
     * Bounds start at the origin; a RasterImage takes its size from its frame image, any other
     * image from getWidth5 and getHeight5.
     */
    private static Rectangle3 imageBounds(ImageBase image) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (image instanceof RasterImage) {
            Image img = image.getFrame().getImage();
            return new Rectangle3(0.0f, 0.0f, img.getWidth(null), img.getHeight(null));
        }
        return new Rectangle3(0.0f, 0.0f, image.getWidth5(), image.getHeight5());
    }

    @Override
    public Paint createPaint() {
        checkNotDisposed();
        ensurePaint();
        return texturePaint;
    }

    /**
     * Builds the paint only when the cache is empty, so repeated createPaint calls reuse one
     * TexturePaint until a setter or resetImage clears it.
     */
    private void ensurePaint() {
        if (texturePaint == null) {
            final ImageBase texImage;

            if (this.wrapMode != 0) {
                texImage = wrapImage(this.image, this.wrapMode, this.bounds);
            } else {
                texImage = this.image;
            }

            BufferedImage sourceImage = (BufferedImage) texImage.getImageData().getSurface().getImage();
            // Works on a pixel copy so that applyEffects never alters the surface of the brush's
            // image or of the wrapped tile.
            BufferedImage bi = copyImage(sourceImage);

            // The anchor rectangle is one texImage in size, so for the mirrored modes a single
            // tile covers the doubled width or height.
            texturePaint = new TexturePaint(bi, new Rectangle2D.Double(0.0, 0.0, texImage.getWidth5(), texImage.getHeight5()));
            applyEffects();
        }
    }

    /**
     * Create a deep copy of the image
     * @param bi to copy
     * @return cloned image
     */
    static BufferedImage copyImage(BufferedImage bi) {
        ColorModel cm = bi.getColorModel();
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        // copyData(null) allocates a new raster with the same layout; the result shares the color
        // model but not the pixels, and no properties are carried over.
        WritableRaster raster = bi.copyData(null);
        return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
    }

    private void resetImage() {
        // Replaces the stored image with a smoothed Bitmap and rebuilds the cached paint at once.
        this.image = Bitmap.smoothed((Bitmap)this.image);
        texturePaint = null;
        ensurePaint();
    }

    // applies the color matrix and the color remap table of the effects to the texture pixels
    void applyEffects() {
        if (effects == null || texturePaint == null || texturePaint.getImage() == null) {
            return;
        }
        // Only the adjustments at index 1 are read; without them nothing changes.
        ImageInfo.Adjustments frame = effects.getFrame(1);
        if (frame == null) {
            return;
        }

        ColorMatrix stroke = frame.stroke;
        if (stroke != null) {
            BufferedImage img = texturePaint.getImage();

            // The diagonal entries M00 to M33 serve as per-channel scales and M40 to M43 as
            // per-channel offsets.
            float redScale = stroke.getM00();
            float greenScale = stroke.getM11();
            float blueScale = stroke.getM22();
            float alphaScale = stroke.getM33();

            float redOffset = stroke.getM40();
            float greenOffset = stroke.getM41();
            float blueOffset = stroke.getM42();
            float alphaOffset = stroke.getM43();

            int w = img.getWidth();
            int h = img.getHeight();

            int[] pix = new int[w];
            for (int y = 0; y < h; ++y) {
                img.getRGB(0, y, w, 1, pix, 0, w);
                for (int x = 0; x < w; ++x) {
                    int argb = pix[x];
                    int a = argb >> 24 & 0xff;
                    int r = argb >> 16 & 0xff;
                    int g = argb >> 8 & 0xff;
                    int b = argb & 0xff;

                    float redMax = 1.0f;
                    float greenMax = 1.0f;
                    float blueMax = 1.0f;
                    float alphaMax = 1.0f;

                    // Each channel is multiplied by the absolute scale and capped at 255, then the
                    // absolute offset is added and capped again; for r=200 with scale 0.5 and
                    // offset 30, 200 becomes 100 and then 130, while scale 2 gives 400, which is
                    // capped to 255.
                    r = (int) ((Math.abs(redScale * redMax) * r) > 255 ? 255 : r * Math.abs(redScale * redMax));
                    g = (int) ((Math.abs(greenScale * greenMax) * g) > 255 ? 255 : g * Math.abs(greenScale * greenMax));
                    b = (int) ((Math.abs(blueScale * blueMax) * b) > 255 ? 255 : b * Math.abs(blueScale * blueMax));
                    a = (int) ((Math.abs(alphaScale * alphaMax) * a) > 255 ? 255 : a * Math.abs(alphaScale * alphaMax));

                    r = (int) ((Math.abs(redOffset * redMax) + r) > 255 ? 255 : r + Math.abs(redOffset * redMax));
                    g = (int) ((Math.abs(greenOffset * greenMax) + g) > 255 ? 255 : g + Math.abs(greenOffset * greenMax));
                    b = (int) ((Math.abs(blueOffset * blueMax) + b) > 255 ? 255 : b + Math.abs(blueOffset * blueMax));
                    a = (int) ((Math.abs(alphaOffset * alphaMax) + a) > 255 ? 255 : a + Math.abs(alphaOffset * alphaMax));

                    argb = (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
                    pix[x] = argb;

                }
                img.setRGB(0, y, w, 1, pix, 0, w);
            }
        }

        TransformPair[] fillGradientColor = frame.points;

        if (fillGradientColor != null) {
            BufferedImage img = texturePaint.getImage();

            int lookLength = fillGradientColor.length;
            int[] colOrig = new int[lookLength];
            int[] colRep = new int[lookLength];

            // Each pair maps its secondary color (the one searched for) to its primary color (the
            // replacement), both as packed ARGB.
            for (int i = 0; i < lookLength; ++i) {
                colOrig[i] = fillGradientColor[i].getSecondary().toArgb();
                colRep[i] = fillGradientColor[i].getPrimary().toArgb();
            }

            int w = img.getWidth();
            int h = img.getHeight();

            int[] pix = new int[w];
            for (int y = 0; y < h; ++y) {
                img.getRGB(0, y, w, 1, pix, 0, w);
                boolean updated = false;
                for (int x = 0; x < w; ++x) {
                    int col = pix[x];

                    // Needs an exact ARGB match, and the first matching pair wins; the cost is
                    // width times height times the number of pairs.
                    for (int i = 0; i < colOrig.length; ++i) {
                        if (colOrig[i] == col) {
                            pix[x] = colRep[i];
                            updated = true;
                            break;
                        }
                    }

                }
                // A row is written back only if at least one of its pixels was replaced.
                if (updated) {
                    img.setRGB(0, y, w, 1, pix, 0, w);
                }
            }
        }
    }

    /**
     * Create image with applied texture mode
     * @param img        - original
     * @param wrapMode   - mode for wrapping
     * @param dstRect    - size of the source tile
     * @return - image to use as texture
     */
    public static ImageBase wrapImage(final ImageBase img, final int wrapMode, Rectangle3 dstRect) {
        // The tile size is truncated to whole pixels before any doubling.
        int dstWidth = (int)dstRect.getWidth();
        int dstHeight = (int)dstRect.getHeight();

        switch (wrapMode)
        {
            default:
                break;

            case 1: {
                // The width doubles unless it is 1; the original is drawn at the left and a copy
                // flipped horizontally and shifted by w fills the right half, so for a tile 40
                // wide, w=80 and the flip covers x 40 to 80.
                int w = dstWidth != 1 ? dstWidth * 2 : dstWidth;
                Bitmap front = new Bitmap(w, dstHeight, true);

                Graphics g = Graphics.create(front);
                g.drawImage(img, 0, 0);
                if (dstWidth != 1) {
                    g.drawImageTransformed(img, new BlackColor(-1.0f, 0.0f, 0.0f, 1.0f, w, 0.0f));
                }
                return front;
            }

            case 2: {
                // Same as mode 1 but vertical: the height doubles and a vertically flipped copy
                // shifted by h fills the lower half.
                int h = dstHeight != 1 ? dstHeight * 2 :  dstHeight;
                Bitmap front = new Bitmap(dstWidth, h, true);

                Graphics g = Graphics.create(front);
                g.drawImage(img, 0, 0);
                if (dstHeight != 1) {
                    g.drawImageTransformed(img, new BlackColor(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, h));
                }
                return front;
            }
            // Mirrors in both directions; the fourth quadrant gets a copy flipped on both axes,
            // drawn only when neither side is 1.
            case 3: {
                int w = dstWidth != 1 ? dstWidth * 2 :  dstWidth;
                int h = dstHeight != 1 ? dstHeight * 2 :  dstHeight;
                Bitmap front = new Bitmap(w, h, true);

                Graphics g = Graphics.create(front);
                g.drawImage(img, 0, 0);

                if (dstWidth != 1) {
                    g.drawImageTransformed(img, new BlackColor(-1.0f, 0.0f, 0.0f, 1.0f, w, 0.0f));
                }
                if (dstHeight != 1) {
                    g.drawImageTransformed(img, new BlackColor(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, h));
                }
                if (dstWidth != 1 && dstHeight != 1) {
                    g.drawImageTransformed(img, new BlackColor(-1.0f, 0.0f, 0.0f, -1.0f, w, h));
                }
                return front;
            }
            case 4:
                break;
        }
        // Modes 0 and 4, and any other value, use the image unchanged.
        return img;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Wrap mode 4 takes the pre-rendering path; every other mode re-smooths the image and
        // rebuilds the paint on each call before the superclass builds the context.
        if (this.getWrapMode() == 4) {
            return this.createTransformedContext(cm, deviceBounds, userBounds, xform, hints);
        } else  {
            this.resetImage();
        }
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createTransformedContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // When the brush matrix has a transform, xform and the matrix offset are passed to
        // BlackColor.applyTransform before xform is used below.
        if (getMatrix().hasTransform()) {
            BlackColor.applyTransform(xform, getMatrix().getOffset(), 1);
        }

        // The intermediate must reach the far device corner; device bounds at x=10 with width 30.5
        // give maxX 40.5, so the width is 41.
        int width = (int) Math.ceil(deviceBounds.getMaxX());
        int height = (int) Math.ceil(deviceBounds.getMaxY());

        if (width < 1 || height < 1) {
            // They're rendering something entirely out of bounds - let them.
            return new EmptyPaintContext();
        }

        // Multiplying as long avoids int overflow; 50000 by 50000 is 2.5e9, which is not below
        // Integer.MAX_VALUE and so falls through to the mask contexts.
        if (((long) width * (long) height) < Integer.MAX_VALUE) {
            // The area we need to potentially fill is not that big
            // Pre-render into an intermediate and then use the TexturePaint
            // on that.
            Bitmap temp = new Bitmap(width, height, true);
            Graphics tempg = Graphics.create(temp);

            // Only flip mode 4 changes the composite rule of the intermediate.
            if (getFlipMode() == 4) {
                tempg.setCompositeRule(getFlipMode());
            }

            ImageRenderer imageGraphics = new ImageRenderer((GraphicsContext) tempg);
            // The image is drawn with xform already applied, so the paint over the temporary
            // bitmap is later used with an identity transform.
            imageGraphics.render(getImage(), BlackColor.fromAffine(xform), true);

            // createReference false keeps temp uncropped, and the effects are passed on so the new
            // paint applies them to the rendered pixels.
            TransformedPaint tex = new ChartTransformMatrix(temp, getWrapMode(), imageBounds(temp), effects, false);

            return tex.createPaint().createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }

        // Create a transform so that we don't have to mangle the original.
        BlackColor txform = BlackColor.fromAffine(xform);

        // The base context is built without the transform; the wrappers below limit it to where
        // the transformed image lies.
        PaintContext pc = super.createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);

        // If the transform merely translates the original then use an optimized
        // PaintContext more specifically suited for this case.
        if (xform.getShearX() == 0 && xform.getShearY() == 0) {
            // Just translation - find out how much and create a RegionPaintContext to track the
            // translation

            IntPoint ul = new IntPoint(0, 0);
            IntPoint lr = new IntPoint(image.getWidth5(), image.getHeight5());

            // Without shear the transformed image is a rectangle, so mapping just the two corners
            // defines the region the RegionPaintContext restricts to.
            txform.transformPoints(new IntPoint[] {ul, lr});

            Rectangle2 innerRect = Rectangle2.fromLTRB(ul.getX(), ul.getY(), lr.getX(), lr.getY());

            return new RegionPaintContext(innerRect, pc);
        }

        // There was some shear in the transform - make a Mask paint context to always return
        // transparent points when outside the transformed shape defined by the image...
        GraphicsPath shape = new GraphicsPath();
        // With shear the image outline is turned into a path, transformed, and used as a per-pixel
        // mask.
        shape.addRectangle(0.0f, 0.0f, image.getWidth5(), image.getHeight5());
        shape.transform(txform);
        return new ShapeMaskPaintContext(shape, pc);
    }

    public ImageBase getImage() {
        checkNotDisposed();
        // Returns a deep clone, so callers cannot change the brush's image.
        return (ImageBase) this.image.deepClone();
    }

    public BlackColor getTransform() {
        checkNotDisposed();
        return getMatrix();
    }

    public void setTransform(BlackColor value) {

        checkNotDisposed();
        setMatrix(value);
        // must recreate TexturePaint
        this.texturePaint = null;
    }

    public int getWrapMode() {
        checkNotDisposed();
        return this.wrapMode;
    }

    public void setWrapMode(int value) {

        checkNotDisposed();
        // Rejects values not defined in WrapMode before the cached paint is dropped.
        if (!EnumHelper.isDefined(WrapMode.class, value)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        this.wrapMode = value;
        // must recreate TexturePaint
        this.texturePaint = null;
    }

    private void checkNotDisposed() {
        // The opaque flag set by makeOpaque in dispose marks a disposed brush.
        if (isOpaque()) {
            throw new ArgumentException2("TextureBrush object already disposed.");
        }
    }

    @Override
    public Object deepClone() {
        checkNotDisposed();
        // copy() is followed by a deep clone of the image, so the clone and the original do not
        // share it.
        ChartTransformMatrix newBrush = (ChartTransformMatrix) copy();
        if (image != null) {
            newBrush.image = (ImageBase) this.image.deepClone();
        }
        return newBrush;
    }

    public void multiplyTransform(BlackColor matrix) {
        checkNotDisposed();
        super.concatenate2(matrix);
    }

    public void translate4(float offsetX, float offsetY)
    {
        checkNotDisposed();
        super.translate(offsetX, offsetY);
    }

    public void translateWith(float offsetX, float offsetY, int order) {
        checkNotDisposed();
        super.translateWithMode(offsetX, offsetY, order);
    }

    /**
     * Unlike the other setters this does not check for disposal; it still drops the cached paint.
     */
    public void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        this.texturePaint = null;
    }

    private int getFlipMode() {
        return flipMode;
    }

    @Override
    public void dispose() {
        // Clears the image and paint, then marks the brush as disposed so the checked members
        // throw.
        texturePaint = null;
        image = null;
        makeOpaque();
    }

    /**
     * Records five settings of g into the single save slot and then forces fixed values; calling
     * it twice before restoreState loses the first saved values.
     */
    public void saveState(Graphics g) {
        savedCapacity = g.getAntialias();
        savedQuality = g.getInterpolation();
        savedColumns = g.getStrokeFlags();
        savedRows = g.getHints();
        savedLevel = g.getDashPhase();

        g.setAntialias(3);
        g.setInterpolation(0);
        g.setStrokeFlags(0);
        g.setHints(0);
        g.setDashPhase(0);
    }

    /**
     * Writes back the last saved values; without an earlier saveState it sets antialias to 3 and
     * the other four settings to 0.
     */
    public void restoreState(Graphics g) {
        g.setAntialias(savedCapacity);
        g.setInterpolation(savedQuality);

        g.setStrokeFlags(savedColumns);
        g.setHints(savedRows);
        g.setDashPhase(savedLevel);
    }

    private Bitmap cropImage(RasterImage src, Rectangle2 rect)
    {
        // Crops the frame image to the rounded rectangle and wraps it as a single-page memory
        // bitmap at the default resolution.
        BufferedImage imageFrameSurface = ImageCropper.crop((BufferedImage) src.getFrame().getImage(), rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        ImageFrame imageFrame = new ImageFrame(imageFrameSurface, null, ImageFormat.getMemoryBmp(), ResolutionDefaults.getDefaultDpi(), ResolutionDefaults.getDefaultDpi(), FrameDimension.page());
        return new Bitmap(imageFrame);
    }
}
