package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.pixelcache2.CachedIntRaster;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * The whole image is drawn into a CachedIntRaster on first use. Once getSurface returns one, later
 * areas are only read from it.
 */
public abstract class TileRenderer extends ByteSink
{

	/**
	 * Initializes an instance of {@link TileRenderer} class by passing the
	 * specified palette.
	 * 
	 * @param palette
	 *            Palette to use when rendering the image.
	 */
	protected TileRenderer(BitstreamReader palette) {
		super(palette);
	}

	protected TileRenderer() {
		super();
	}

	@Override
	public final boolean isRasterized() {
		return TypeHelper.IsInstance(getSurface(), CachedIntRaster.class);
	}

	/**
	 * Renders all available data for the rendered image in memory.
	 */
	public final void renderAll() {
		// An empty area with null data renders everything without reading pixels back.
		renderArea(Rectangle2.getEmpty().copy(), null);
	}

	/**
	 * Draws a tile after the whole image is rendered.
	 */
	protected abstract void drawTile(int width, int height);

	protected void onFlush() {
	}

	@Override
	protected final void renderArea(Rectangle2 area, int[] data) {
		if (!TypeHelper.IsInstance(getSurface(), CachedIntRaster.class)) {
			CachedIntRaster tiledRaster = null;
			try {
				tiledRaster = new CachedIntRaster(getWidth(), getHeight());
				tiledRaster.setPalette(getPalette());

				// When the area covers the whole region and data is given, the whole region is
				// drawn and then readPixels is called with that data.
				if (Rectangle2.covers(area, createRegion()) && data != null) {
					drawRegion(createRegion().copy(), new PixelWriter(tiledRaster));
					tiledRaster.readPixels(area.copy(), data);
				} else {
					PixelWriter pixelWriter = new PixelWriter(tiledRaster);
					drawRegion(createRegion().copy(), pixelWriter);

					if (data != null) {
						tiledRaster.readPixels(area.copy(), data);
					}
				}
			} catch (RuntimeException rte) {
				// Only a RuntimeException disposes the partly built raster before rethrowing.
				// finishRender runs outside the try.
				if (tiledRaster != null) {
					tiledRaster.dispose();
				}

				throw rte;
			}

			finishRender(tiledRaster);
		} else {
			if (data != null) {
				TypeHelper.as(getSurface(), CachedIntRaster.class).readPixels(area.copy(), data);
			}
		}
	}

	@Override
	protected void replaceSurface(BitstreamReader oldPalette, BitstreamReader newPalette) {
		// The raster takes the new palette before the base class switches over.
		if (TypeHelper.IsInstance(getSurface(), CachedIntRaster.class)) {
			TypeHelper.as(getSurface(), CachedIntRaster.class).setPalette(newPalette);
		}

		super.replaceSurface(oldPalette, newPalette);
	}

	/**
	 * onFlush runs even when finalSurface is null; drawTile runs only for a non-null raster.
	 */
	protected void finishRender(CachedIntRaster finalSurface) {
		this.setConsumer(finalSurface);
		if (finalSurface != null) {
			drawTile(finalSurface.getWidth(), finalSurface.getHeight());
		}

		this.onFlush();
	}
}
