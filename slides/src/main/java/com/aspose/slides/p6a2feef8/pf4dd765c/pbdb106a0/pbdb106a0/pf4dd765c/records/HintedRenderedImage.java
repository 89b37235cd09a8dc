/*
 * RenderedImage view of a BufferedImage placed at (minX,minY), with optional rendering hints
 * exposed as the HINTS_OBSERVED property. Size, models and tiles come straight from the wrapped
 * image, while every Raster handed out is translated by the offset. Requests in world coordinates
 * are shifted back by the offset before they reach the image, so pixel (minX,minY) is the image's
 * (0,0).
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/*
 * Rendered image placed at an offset, optionally carrying
 * the rendering hints it was drawn with.
 */
class HintedRenderedImage implements RenderedImage {

	// Image being framed
	BufferedImage image;

	// Top left corner of image on world coordinates
	private int minX;
	private int minY;

	// Rendering hints, may be null
	RenderingHints hints;

	// Supported properties
	private String[] propertyNames;

	private HintedRenderedImage() {}

	public HintedRenderedImage(BufferedImage image, int minX, int minY, RenderingHints hints) {
		this.minX = minX;
		this.minY = minY;
		this.image = image;
		this.hints = hints;

		// The property list is built once here; getPropertyNames returns this array itself.
		String[] sourceProperties = image.getPropertyNames();
		// If there are rendering hints, then there may be
		// rendering hints property in custom properties
		if (this.hints != null) {
			boolean alreadyThere = false;
			if (sourceProperties != null) for (int i = 0; i < sourceProperties.length; i++)
				if ("HINTS_OBSERVED".equals(sourceProperties[i])) {
					alreadyThere = true;
					break;
				}
			if (!alreadyThere) {
				// The HINTS_OBSERVED name is appended only when hints exist and the image does not
				// already list it; three source names become four.
				this.propertyNames = new String[(sourceProperties != null) ? sourceProperties.length + 1 : 1];
				if (sourceProperties != null) for (int i = 0; i < sourceProperties.length; i++)
					propertyNames[i] = sourceProperties[i];
				propertyNames[propertyNames.length - 1] = "HINTS_OBSERVED";
			} else
				this.propertyNames = sourceProperties;
		} else
			this.propertyNames = sourceProperties;
	}

	public HintedRenderedImage(BufferedImage image, int minX, int minY) {
		this(image, minX, minY, null);
	}


	public Vector getSources() {
		Vector v = new Vector(1);
		v.add(this.image);
		return v;
	}

	public Object getProperty(String name) {
		// The hints property is answered here and never passed to the image; a missing value
		// reports Image.UndefinedProperty.
		if ("HINTS_OBSERVED".equals(name)) {
			if (this.hints != null)
				return this.hints;
			else
				return Image.UndefinedProperty;
		}
		return this.image.getProperty(name);
	}

	public String[] getPropertyNames() {
		return this.propertyNames;
	}

	public ColorModel getColorModel() {
		return this.image.getColorModel();
	}

	public SampleModel getSampleModel() {
		return this.image.getSampleModel();
	}

	public int getWidth() {
		return this.image.getWidth();
	}

	public int getHeight() {
		return this.image.getHeight();
	}

	public int getMinX() {
		return this.minX;
	}

	public int getMinY() {
		return this.minY;
	}

	public int getNumXTiles() {
		return this.image.getNumXTiles();
	}

	public int getNumYTiles() {
		return this.image.getNumYTiles();
	}

	public int getMinTileX() {
		return 0;
	}

	public int getMinTileY() {
		return 0;
	}

	public int getTileWidth() {
		return this.image.getTileWidth();
	}

	public int getTileHeight() {
		return this.image.getTileHeight();
	}

	/**
	 * Tiles keep the image's own numbering from 0 while the tile grid moves with the offset, so
	 * tile (0,0) starts at (minX,minY).
	 */
	public int getTileGridXOffset() {
		return this.minX;
	}

	public int getTileGridYOffset() {
		return this.minY;
	}

	public Raster getTile(int tileX, int tileY) {
		// The image's tile is relabelled to start at (minX,minY).
		return this.image.getTile(tileX, tileY).createTranslatedChild(this.minX, this.minY);
	}

	public Raster getData() {
		return this.image.getData().createTranslatedChild(this.minX, this.minY);
	}

	public Raster getData(Rectangle rect) {
		// With minX 100 and rect.x 110, image column 10 is read, then relabelled as 110 so callers
		// see world coordinates.
		Rectangle adjusted = new Rectangle(rect.x - minX, rect.y - minY, rect.width, rect.height);
		return this.image.getData(adjusted).createTranslatedChild(rect.x, rect.y);
	}

	public WritableRaster copyData(WritableRaster raster) {
		// With no target raster, a fresh copy is made and relabelled to the offset. Otherwise the
		// image writes into a translated view of the caller's raster, which shares its data, so
		// the pixels land at their world positions.
		if (raster == null)
			return this.image.copyData(null).createWritableTranslatedChild(this.minX, this.minY);
		this.image.copyData(raster.createWritableTranslatedChild(raster.getMinX() - this.minX, raster.getMinY() - this.minY));
		return raster;
	}
}
