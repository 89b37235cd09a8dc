/*
 * Decodes 4-bit indexed pixels. unpackPixels first stores one palette index per element, taking
 * the high nibble first and honoring the source stride. copyToRaster then either copies those
 * indices into a one-band destination or looks each one up in a palette loaded from a bundled
 * resource. It splits each palette entry into red, green, blue and, where there is a fourth band,
 * alpha.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;
import com.aspose.slides.internal.imaging.pak.ResourceLoader;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

public class Indexed4Decoder extends RasterDecoder {

	/**
	 * Shared across all instances and filled on the first call to loadPalette.
	 */
	private static int[] palette = null;

	public Indexed4Decoder(Bitmap image, RenderOptions options, RasterImage source) {
		super(image, options, source);
	}

	@Override
	protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
		width = getWidth();
		// Bytes used by one row, rounded up: a width of 5 needs 3 bytes, the last holding only a
		// high nibble.
		int bytesPerWidth = width / 2 + (width % 2 == 0 ? 0 : 1);
		int stride = source.getStride();
		byte[] data = (byte[]) source.getImageData().getData().toBytes();
		int frame = 0;
		// Shift of the nibble being read: 4 selects the high nibble and 0 the low one.
		int nibble = 4;
		for (int i = 0; i < buffer.getSize(); i++) {
			buffer.setElem(i, (data[frame] >> nibble) & 0xF);
			// The end of a row is checked first so that an odd-width row does not read the unused
			// low nibble.
			if ((i + 1) % width == 0) {
				nibble = 4;
				// Jumps from the row's last byte to the next row's start. Example: width 5 and
				// stride 4 end on byte 2, and 2 + 4 - 3 + 1 = 4.
				frame += stride - bytesPerWidth + 1;
			} else if (nibble == 0) {
				nibble = 4;
				frame++;
			} else if (nibble == 4)
				nibble = 0;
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
		int[] bsrc = raster.getSamples(minX, minY, w, h, 0, (int[]) null);
		// A single-band destination receives the raw indices, not colors.
		if (bands == 1) {
			destination.setSamples(0, 0, w, h, 0, bsrc);
		} else {
			int[] r = new int[bsrc.length];
			int[] g = new int[bsrc.length];
			int[] b = new int[bsrc.length];
			// An alpha band is written only when the destination has more than three bands.
			int[] a = bands > 3 ? new int[bsrc.length] : null;
			for (int coord = 0; coord < bsrc.length; coord++) {
				int index = bsrc[coord];
				// Each entry is a packed ARGB int, with alpha in bits 24–31 and blue in bits 0–7.
				int pixel = loadPalette()[index];
				int alpha = ((pixel >>> 24) & 0xFF);
				int red = (pixel >>> 16) & 0xFF;
				int green = (pixel >>> 8) & 0xFF;
				int blue = pixel & 0xFF;
				r[coord] = red;
				g[coord] = green;
				b[coord] = blue;
				if (a != null)
					a[coord] = alpha;
			}
			destination.setSamples(0, 0, w, h, 0, r);
			destination.setSamples(0, 0, w, h, 1, g);
			destination.setSamples(0, 0, w, h, 2, b);
			if (a != null)
				destination.setSamples(0, 0, w, h, 3, a);
		}
	}

	/**
	 * Reads the resource once and caches it in the static field; later calls return the same
	 * array.
	 */
	public static int[] loadPalette() {
		if (palette == null) {
			SeekableStream data = ResourceLoader.openResource("System.Drawing.Imaging", "convert4bppToColor.dat");
			// One palette entry per 4 bytes of the resource; any trailing bytes are ignored.
			palette = new int[(int) (data.getLength() / 4)];
			BinaryReader reader = new BinaryReader(data);
			for (int i = 0; i < palette.length; i++)
				palette[i] = reader.readInt();
			reader.close();
		}
		return palette;
	}

}
