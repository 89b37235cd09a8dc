/*
 * Builds a java.awt.TexturePaint from a region of a raster image. The tile can be enlarged with
 * mirrored copies according to the wrap mode, and it can be recoloured with per-channel scale and
 * offset values read from a GraphicsState. All public constructors lead to the private
 * four-argument one, which validates the input, cuts out the region, builds the tile and applies
 * the effects. At draw time createContext either rebuilds the texture and defers to the inherited
 * transform handling, or, for wrap mode 4, draws the transformed image into a new bitmap and
 * paints that through a fresh brush. After dispose, every member that calls checkNotDisposed
 * throws.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.WrapMode;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.Brush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GraphicsState;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.StateEntry;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * Encapsulates a Brush that uses a fill pattern defined by an Image object.
 */
public final class TextureBrush extends TransformablePaint {
	public TextureBrush(AbstractRasterImage image) {
		// Uses wrap mode 0 and, through createBounds, the whole image as the region.
		this(image, 0);
	}

	public TextureBrush(AbstractRasterImage image, int wrapMode) {
		this(image, wrapMode, TextureBrush.createBounds(image));
	}

	public TextureBrush(AbstractRasterImage image, Rectangle2 rect) {
		this(image, 0, rect.toRectangleF());
	}

	public TextureBrush(AbstractRasterImage image, RectangleF rect) {
		this(image, 0, rect.copy());
	}

	public TextureBrush(AbstractRasterImage image, Rectangle2 rect, GraphicsState effects) {
		// A non-null effects argument forces wrap mode 4, which sends drawing through the
		// baked-transform path in createContext; without effects the mode is 0.
		this(image, (effects == null) ? 0 : 4, rect.toRectangleF(), effects);
	}

	public TextureBrush(AbstractRasterImage image, RectangleF rect, GraphicsState effects) {
		this(image, (effects == null) ? 0 : 4, rect.copy(), effects);
	}

	public TextureBrush(AbstractRasterImage image, int wrapMode, Rectangle2 dstRect) {
		this(image, wrapMode,
				new RectangleF(dstRect.getX(), dstRect.getY(),
						dstRect.getWidth(), dstRect.getHeight()));
	}

	public TextureBrush(AbstractRasterImage image, int wrapMode, RectangleF dstRect) {
		this(image, wrapMode, dstRect, null);
	}

	private TextureBrush(AbstractRasterImage image, int wrapMode, Rectangle2 dstRect, GraphicsState effects) {
		this(image, wrapMode, new RectangleF(dstRect.getX(), dstRect.getY(),
				dstRect.getWidth(), dstRect.getHeight()), effects);
	}

	private TextureBrush(AbstractRasterImage image, int wrapMode, RectangleF dstRect, GraphicsState effects) {
		if (image == null) {
			throw new ArgumentNullException3("image");
		}
		if (dstRect == null) {
			throw new ArgumentNullException3("image");
		}
		// the rectangle must be non-empty and lie within the image
		if (dstRect.isEmpty() || !TextureBrush.createBounds(image).containsRect(dstRect)) {
			// An empty region, or one reaching outside the image, surfaces to callers as an
			// OutOfMemoryException rather than an argument error.
			throw new OutOfMemoryException("Out of memory");
		}
		if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
			throw new ArgumentOutOfRangeException("wrapMode");
		}
		// bounds keeps the requested region, and createWrapImage sizes the tile from its width and
		// height; for example, a 10x6 region in mode 1 gives a 20x6 tile.
		dstRect.copyTo(bounds);
		this.image = ((Bitmap) image).cloneRegion(Rectangle2.fromRectangleF(dstRect));
		this.wrapMode = wrapMode;
		AbstractRasterImage tmpImage;
		if (wrapMode != 0) {
			tmpImage = TextureBrush.createWrapImage(this.image, wrapMode, this.bounds);
		} else {
			tmpImage = this.image;
		}
		// effects must be assigned before applyEffects runs below, because applyEffects returns
		// early when effects is null.
		this.effects = effects;
		// The anchor rectangle starts at the origin and has the tile's size, so one tile covers
		// width by height user units from (0,0) before any transform.
		texture = new TexturePaint((BufferedImage) tmpImage.getFrames().getFormatCode().getBufferedImage(),
				new Rectangle2D.Double(0.0, 0.0, tmpImage.getWidth2(), tmpImage.getHeight2()));
		applyEffects();
	}

	/**
	 * Gives the full image as a rectangle at the origin; it serves both as the default region and
	 * as the containment test for a requested region.
	 */
	private static RectangleF createBounds(AbstractRasterImage image) {
		if (image == null) {
			throw new ArgumentNullException3("image");
		}
		return new RectangleF(0.0f, 0.0f, image.getWidth2(), image.getHeight2());
	}

	/**
	 * Runs on every createContext call outside mode 4. It replaces image with its bilinear
	 * identity-transform copy, rebuilds the tile for the current wrap mode and bounds, and
	 * reapplies the effects to the new texture.
	 */
	private void rebuildTexture() {
		Bitmap tmp = (Bitmap) ((Bitmap) image).deepClone();
		image = TextureBrush.transformImage((Bitmap) image);
		AbstractRasterImage tmpImage;
		if (wrapMode != 0) {
			tmpImage = TextureBrush.createWrapImage(image, wrapMode, bounds);
		} else {
			tmpImage = image;
		}
		texture = new TexturePaint((BufferedImage) tmpImage.getFrames().getFormatCode().getBufferedImage(),
				new Rectangle2D.Double(0.0, 0.0, tmpImage.getWidth2(), tmpImage.getHeight2()));
		applyEffects();
	}

	/**
	 * AffineTransformOp.filter with a null destination creates a new BufferedImage; the identity
	 * transform keeps its size, and the result is wrapped with the source's image kind.
	 */
	private static Bitmap transformImage(Bitmap image) {
		BufferedImage img = new AffineTransformOp(new AffineTransform(),
				AffineTransformOp.TYPE_BILINEAR).filter(Bitmap.toBufferedImage(image), null);
		return new Bitmap(img, image.getImageKind());
	}

	/**
	 * Recolours the texture image in place with the brush from state entry 1. Each channel is
	 * multiplied by the absolute value of its scale and clamped to 255, then the absolute value of
	 * its offset is added and clamped again. For example, red 100 with scale 1.5 and offset 20
	 * gives 150 and then 170, while red 200 with the same scale clamps to 255.
	 */
	void applyEffects() {
		if (null == effects || null == texture || null == texture.getImage()) {
			return;
		}
		StateEntry se = effects.getEntry(1);
		if (null == se) {
			return;
		}
		Brush brush = se.brush;
		if (null == brush) {
			return;
		}
		BufferedImage img = texture.getImage();
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				int brushColor = texture.getImage().getRGB(x, y);
				int a = (brushColor >> 24) & 0xff;
				int r = (brushColor >> 16) & 0xff;
				int g = (brushColor >>  8) & 0xff;
				int b = (brushColor >>  0) & 0xff;
				float max = 1;
				int newR = (int) ((Math.abs(brush.getRedScale() * max) * r > 255) ? 255 : (r * Math.abs(brush.getRedScale() * max)));
				int newG = (int) ((Math.abs(brush.getGreenScale() * max) * g > 255) ? 255 : (g * Math.abs(brush.getGreenScale() * max)));
				int newB = (int) ((Math.abs(brush.getBlueScale() * max) * b > 255) ? 255 : (b * Math.abs(brush.getBlueScale() * max)));
				int newA = (int) ((Math.abs(brush.getAlphaScale() * max) * a > 255) ? 255 : (a * Math.abs(brush.getAlphaScale() * max)));
				newR = (int) (Math.abs(brush.getRedOffset() * max) + newR > 255 ? 255 : newR + Math.abs(brush.getRedOffset() * max));
				newG = (int) (Math.abs(brush.getGreenOffset() * max) + newG > 255 ? 255 : newG + Math.abs(brush.getGreenOffset() * max));
				newB = (int) (Math.abs(brush.getBlueOffset() * max) + newB > 255 ? 255 : newB + Math.abs(brush.getBlueOffset() * max));
				newA = (int) (Math.abs(brush.getAlphaOffset() * max) + newA > 255 ? 255 : newA + Math.abs(brush.getAlphaOffset() * max));
				// Each value is non-negative and at most 255 here, so the masks only place the
				// channels in ARGB order.
				texture.getImage().setRGB(x, y, ((newA & 0xff) << 24) | ((newR & 0xff) << 16) | ((newG & 0xff) << 8) | ((newB & 0xff) << 0));
			}
		}
	}

	/**
	 * Modes 1, 2 and 3 draw the image into a new bitmap doubled in width, height or both, filling
	 * the added areas with mirrored copies; modes 0, 4 and any other value return the input
	 * unchanged. The sizes come from dstRect truncated to int.
	 */
	public static AbstractRasterImage createWrapImage(AbstractRasterImage image, int wrapMode, RectangleF dstRect) {
		AbstractRasterImage wrapImage = null;
		Graphics2 dc = null;
		int dstWidth = (int) dstRect.getWidth();
		int dstHeight = (int) dstRect.getHeight();
		switch (wrapMode) {
		case 0:
			wrapImage = image;
			break;
		case 1:
			// A width of 1 is neither doubled nor mirrored. Otherwise a width of 10 becomes 20,
			// and the matrix (-1,0,0,1,20,0) maps source x in [0,10] onto [10,20], flipped.
			if (dstWidth != 1) {
				dstWidth *= 2;
			}
			wrapImage = new Bitmap(dstWidth, dstHeight);
			dc = Graphics2.fromImage(wrapImage);
			dc.drawImage(image, new Matrix());
			if (dstWidth != 1) {
				dc.drawImage(image, new Matrix(-1, 0, 0, 1, dstWidth, 0));
				// Draws the same horizontal flip again one pixel to the left, so source x=0 lands
				// at 19 instead of 20.
				dc.drawImage(image, new Matrix(-1, 0, 0, 1, dstWidth - 1, 0));
			}
			break;
		case 2:
			if (dstHeight != 1) {
				dstHeight *= 2;
			}
			wrapImage = new Bitmap(dstWidth, dstHeight);
			dc = Graphics2.fromImage(wrapImage);
			dc.drawImage(image, new Matrix());
			if (dstHeight != 1) {
				dc.drawImage(image, new Matrix(1, 0, 0, -1, 0, dstHeight));
				// The vertical counterpart of the mode 1 flips: the first maps source y=0 to
				// dstHeight, and this one maps it to dstHeight-1.
				dc.drawImage(image, new Matrix(1, 0, 0, -1, 0, dstHeight - 1));
			}
			break;
		case 3:
			if (dstWidth != 1) {
				dstWidth *= 2;
			}
			if (dstHeight != 1) {
				dstHeight *= 2;
			}
			wrapImage = new Bitmap(dstWidth, dstHeight);
			dc = Graphics2.fromImage(wrapImage);
			dc.drawImage(image, new Matrix());
			if (dstWidth != 1) {
				dc.drawImage(image, new Matrix(-1, 0, 0, 1, dstWidth, 0));
				dc.drawImage(image, new Matrix(-1, 0, 0, 1, dstWidth - 1, 0));
			}
			if (dstHeight != 1) {
				dc.drawImage(image, new Matrix(1, 0, 0, -1, 0, dstHeight));
				dc.drawImage(image, new Matrix(1, 0, 0, -1, 0, dstHeight - 1));
			}
			// The bottom-right quadrant gets a copy flipped on both axes, but only when both
			// dimensions were doubled.
			if (dstWidth != 1 && dstHeight != 1) {
				dc.drawImage(image, new Matrix(-1, 0, 0, -1, dstWidth, dstHeight));
				dc.drawImage(image, new Matrix(-1, 0, 0, -1, dstWidth - 1, dstHeight - 1));
			}
			break;
		case 4:
			// Mode 4 is not tiled here; createContext handles that mode on its own path.
			wrapImage = image;
			break;
		default:
			wrapImage = image;
			break;
		}
		return wrapImage;
	}

	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform,
			RenderingHints hints) {
		// Mode 4 bakes the brush transform into a bitmap that reaches the far corner of
		// userBounds. It then paints that bitmap with a new brush carrying the same effects and an
		// identity transform, so the transform is not applied twice.
		if (getWrapMode() == 4) {
			// Only an invertible brush transform is combined into xform; a singular one is
			// ignored.
			if (getTransform().isInvertible()) {
				Matrix.concatenate(xform, getTransform().getAffineTransform(), 1);
			}
			// The bitmap reaches from the origin to the far corner of userBounds, truncated to
			// int; for example, bounds at (10,10) sized 50x30 give a 60x40 bitmap.
			Bitmap img = new Bitmap((int) userBounds.getMaxX(), (int) userBounds.getMaxY());
			Graphics2.fromImage(img).drawImage(getImage(), Matrix.wrap(xform));
			// Calling createPaint on the new brush returns its TexturePaint directly, so this
			// method is not entered again for the temporary brush.
			return new TextureBrush(img, getWrapMode(), createBounds(img), effects).createPaint().createContext(cm, deviceBounds, userBounds,
					new AffineTransform(), hints);
		}
		// Rebuilding on every call applies the current wrap mode, which setWrapMode only stores.
		rebuildTexture();
		return super.createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	public AbstractRasterImage getImage() {
		checkNotDisposed();
		return (AbstractRasterImage) image.deepClone();
	}

	public Matrix getTransformChecked() {
		checkNotDisposed();
		return getTransform();
	}

	public void setTransformChecked(Matrix value) {
		checkNotDisposed();
		setTransform2(value);
	}

	public int getWrapMode() {
		checkNotDisposed();
		return wrapMode;
	}

	/**
	 * Only records the mode; the texture is rebuilt for it on the next createContext call.
	 */
	public void setWrapMode(int wrapMode) {
		checkNotDisposed();
		if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
			throw new ArgumentOutOfRangeException("wrapMode");
		}
		this.wrapMode = wrapMode;
	}

	private void checkNotDisposed() {
		if (isDisposed()) {
			throw new ArgumentException("TextureBrush object already disposed.");
		}
	}

	/**
	 * clonePaint gives the copy its own transform, and the image is deep-cloned here. texture,
	 * bounds and effects remain shared with the original, because Object.clone copies field
	 * references.
	 */
	@Override
	public Object deepClone() {
		checkNotDisposed();
		TextureBrush tb = (TextureBrush) clonePaint();
		if (image != null) {
			tb.image = (AbstractRasterImage) image.deepClone();
		}
		return tb;
	}

	public void multiplyTransform(Matrix matrix) {
		checkNotDisposed();
		super.multiply(matrix);
	}

	public void concatenateTransform(Matrix matrix, int order) {
	    checkNotDisposed();
	    super.concatenate2(matrix, order);
	}

	public void resetTransform() {
		checkNotDisposed();
		super.resetMatrix();
	}

	public void rotate(float angle) {
		checkNotDisposed();
		super.rotateBy(angle);
	}

	public void rotateOrdered(float angle, int order) {
		checkNotDisposed();
		super.rotateByOrdered(angle, order);
	}

	public void translate(float dx, float dy) {
		checkNotDisposed();
		super.translateBy(dx, dy);
	}

	public void translateOrdered(float dx, float dy, int order) {
		checkNotDisposed();
		super.translateByOrdered(dx, dy, order);
	}

	public void scale(float sx, float sy) {
		checkNotDisposed();
		super.scaleBy(sx, sy);
	}

	public void scaleOrdered(float sx, float sy, int order) {
		checkNotDisposed();
		super.scaleByOrdered(sx, sy, order);
	}

	/**
	 * Clears the image and texture and sets the disposed flag; the base class's disposeResources
	 * is not called.
	 */
	@Override
	public void dispose() {
		texture = null;
		image = null;
		markDisposed();
	}

	/**
	 * Records five settings of g and then sets them to mode 3 and zeros; saveState writes the
	 * recorded values back. If saveState runs without a prior loadState, it writes the field
	 * defaults 3 and 0.
	 */
	public void loadState(Graphics2 g) {
		savedMode = g.getMode();
		savedFlags = g.getFlags();
		savedLevel = g.getLevel();
		savedOffset = g.getOffset();
		savedOrder = g.getOrder();
		g.setMode(3);
		g.setFlags(0);
		g.setLevel(0);
		g.setOffset(0);
		g.setOrder(0);
	}

	public void saveState(Graphics2 g) {
		g.setMode(savedMode);
		g.setFlags(savedFlags);
		g.setLevel(savedLevel);
		g.setOffset(savedOffset);
		g.setOrder(savedOrder);
	}

	@Override
	public Paint createPaint() {
		checkNotDisposed();
		return texture;
	}

	/**
	 * Package-private; read by applyEffects and createPaint, replaced by rebuildTexture, and null
	 * after dispose.
	 */
	TexturePaint texture;
	/**
	 * This one instance is reused; the constructor fills it with copyTo instead of replacing it.
	 */
	private final RectangleF bounds = new RectangleF();
	private AbstractRasterImage image = null;
	private int wrapMode;
	private GraphicsState effects = null;
	/**
	 * The defaults equal the values loadState writes into the graphics object.
	 */
	private int savedMode = 3;
	private int savedFlags = 0;
	private int savedLevel = 0;
	private int savedOffset = 0;
	private int savedOrder = 0;
}
