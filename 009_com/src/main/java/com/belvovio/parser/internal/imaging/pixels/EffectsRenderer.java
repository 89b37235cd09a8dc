/*
 * Renders a rectangle of an image with a list of pen-based effects drawn over it. accept picks a
 * painter from the load mode and the license type, then has the shared ImageLockManager render the
 * rectangle into a RenderCallback. The callback writes the decoded pixels into a temporary bitmap,
 * draws each effect in list order with its own pen, clip and transform, and passes the bitmap and
 * the pixels to the chosen painter.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.conversion.PathConverter;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.bitmaps.BitmapHelper;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.drawing.Graphics;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.loading.LoadModeHelper;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.util.TransformHelper;

import java.util.Iterator;

public class EffectsRenderer implements RectangleConsumer {
	private final RasterImage2 image;
	private final GenericList<IPenSettings> effects;
	
	public EffectsRenderer(RasterImage2 image, GenericList<IPenSettings> effects)
	{
		if (image == null)
			throw new ArgumentNullException2("image");
		if (effects == null)
			throw new ArgumentNullException2("effects");

		this.image = image;
		this.effects = effects;
	}
	
	@Override
	public void accept(Rectangle2 rectangle) {
		RegionPainter painter;
		// mode 1 always uses the cached painter, mode 0 only when not licensed
		int mode = LoadModeHelper.getLoadMode(image);
		// Because && binds tighter than ||, this reads as (mode 0 and not licensed) or mode 1;
		// every other mode gets DirectRenderer.
		if (mode == 0 && License2.getLicenseType() != LicenseType.Licensed || mode == 1)
		{
			painter = new CachedPainter(image);
		}
		else
		{
			painter = new DirectRenderer(image);
		}

		RenderCallback callback = new RenderCallback(image, effects, painter);
		ImageLockManager lockManager = ImageLockManager.getInstance();
		// extra reference keyed by the hash codes of the manager and the image
		lockManager.addReference(image, lockManager.hashCode() ^ image.hashCode());
		lockManager.renderGuarded(image, rectangle, callback);
		
	}
	
    private static class RenderCallback implements PixelSink
	{
		private final RasterImage2 image;
		private final GenericList<IPenSettings> effects;
		private final RegionPainter fallback;

		RenderCallback(RasterImage2 image, GenericList<IPenSettings> effects, final RegionPainter fallback)
		{
			this.image = image;
			this.effects = effects;
			this.fallback = fallback;
		}
		
		@Override
		public void decodeInts(Rectangle2 rectangle, int[] pixels, Point2 offset, Point2 size) {
			int resultWidth = rectangle.getWidth();
			int resultHeight = rectangle.getHeight();
			Bitmap result;
			// An ArgumentException2 for a rectangle with positive width and height is reported as
			// OutOfMemoryError; a zero or negative side, such as 0 by 10, rethrows the original
			// exception.
			try {
				result = new Bitmap(resultWidth, resultHeight);
			} catch (ArgumentException2 e) {
				if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0){
					throw new OutOfMemoryError();
				}
				throw e;
			}
			try {
				result.setResolution(96f, 96f);
				// The pixels fill the whole bitmap from its origin, so the array must hold at
				// least resultWidth times resultHeight values.
				BitmapHelper.writePixels(result, pixels, new Rectangle2(0, 0, resultWidth, resultHeight), null);
	
				Graphics g = Graphics.create(result);
				try {
					BlackColor baseTransform = new BlackColor();
					// Offsets drawing by the negated rectangle origin; a rectangle at (100, 50)
					// gives an offset of (-100, -50).
					baseTransform.translate(-rectangle.getLeft(), -rectangle.getTop());
					Iterator iterator = effects.iterator();
					while (iterator.hasNext()) {
						IPenSettings effect = (IPenSettings)iterator.next();
						// Pen state is set again for every effect because g is shared across the
						// whole loop.
						g.setEndCap(effect.getEndCap());
						g.setDashStyle(effect.getDashStyle());
						g.setWidth(effect.getWidth());
						g.setAlignment(effect.getAlignment());
						
						PathData brush = null;
						if (effect.getBrush() != null){
							brush = PathConverter.convertPath(effect.getBrush());
							// A brush, when present, is converted to a path and serves as the clip
							// for this effect only.
							g.setClip(brush);
						}

						BlackColor penTransform = null;
						if (effect.getPen() != null){
							penTransform = TransformHelper.createTransform(effect.getPen());
							penTransform.translateWithOrder(-rectangle.getLeft(), -rectangle.getTop(), 1);
							g.setTransform(penTransform);
						} else {
							g.setTransform(baseTransform);
						}
						
						// An ArithmeticException during rendering surfaces as OutOfMemoryError;
						// the finally block disposes the per-effect transform and path either way.
						try {
							effect.render(image, result, g);
						} catch (ArithmeticException e) {
							throw new OutOfMemoryError();
						} finally {
							if (penTransform != null) {
								penTransform.dispose();
							}
							
							if (brush != null) {
								brush.dispose();
							}
						}

						// Clearing the clip and the transform keeps this effect's settings from
						// carrying into the next one.
						g.resetClip();
						g.resetTransform();
					}
					baseTransform.dispose();
				} finally {
					g.dispose();
				}
				
				fallback.drawPixels(rectangle, result, pixels);
			} finally{
				result.dispose();
			}
		}
	}
}
