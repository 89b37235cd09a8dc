/*
 * Decodes 1-bit pixels. unpackPixels stores each bit, most significant first, as a 0 or 1 element,
 * honoring the source stride. copyToRaster copies that single source band into up to three
 * destination bands, mapping 1 to 255 and 0 to 0.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

public class MonochromeDecoder extends RasterDecoder {

	MonochromeDecoder(Bitmap image, RenderOptions options, RasterImage source) {
		super(image, options, source);
	}

	@Override
	protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
		width = getWidth();
		// Bytes per row, rounded up: a width of 10 needs 2 bytes.
		int bytesPerWidth = width / 8 + (width % 8 == 0 ? 0 : 1);
		int stride = source.getStride();
		byte[] data = (byte[]) source.getImageData().getData().toBytes();
		int frame = 0;
		// Bit 7 is the leftmost pixel of each byte.
		int bit = 7;
		for (int i = 0; i < buffer.getSize(); i++) {
			buffer.setElem(i, (data[frame] >> bit) & 1);
			bit--;
			// The end-of-row test comes before the byte-advance test, so a row that ends exactly
			// on a byte boundary advances only once.
			if ((i + 1) % width == 0) {
				bit = 7;
				// Example: width 10 and stride 4 end on byte 1, and 1 + 4 - 2 + 1 = 4, which is
				// the start of the next row.
				frame += stride - bytesPerWidth + 1;
			} else if (bit == -1) {
				bit = 7;
				frame++;
			}
		}
	}

	@Override
	protected void copyToRaster(WritableRaster raster) {
		WritableRaster destination = getDestinationRaster();
		int minX = raster.getMinX();
		int minY = raster.getMinY();
		int bands = destination.getNumBands();
		int w = getWidth();
		int h = Math.min(destination.getHeight(), raster.getHeight());
		// The last argument is always source band 0, so every written band gets the same values; a
		// fourth band is never written.
		copyBandSamples(destination, raster, minX, minY, w, h, 0, 0);
		if (bands > 1)
			copyBandSamples(destination, raster, minX, minY, w, h, 1, 0);
		if (bands > 2)
			copyBandSamples(destination, raster, minX, minY, w, h, 2, 0);
	}

	@Override
	protected int[] transformSamples(int[] bsrc, int band) {
		for (int i = 0; i < bsrc.length; i++)
			bsrc[i] = bsrc[i] == 1 ? 0xFF : 0x00;
		return bsrc;
	}

}
