/*
 * Decodes areas of a raw image as they are reported and gathers them into a raster it owns, sized
 * from the rectangle given to the constructor. For each area, onPoint reads the matching bytes
 * from the source's byte buffer and packs them as ARGB ints according to the source's pixel
 * format, then stores them with setPixels. fitsBuffer checks that the area lies inside a row and
 * inside the buffer before any byte is read. When the check fails, or the format is not handled,
 * the area is skipped. dispose releases the raster and clears the reference.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasterfilters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.PointListener;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.mathutil.ImageHelper;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.regions.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.BitmapHeader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ImageObject2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.external.bundled.pd.internal.lifecycle.Disposable;
import com.belvovio.parser.internal.external.bundled.pd.internal.raster.PixelRaster;

public class RawImageDecoder implements PointListener, Disposable {
	private final ImageObject2 dataSource;
	/**
	 * The width of this rectangle sets how many pixels a source row holds, and so the stride used
	 * in onPoint.
	 */
	private final RectangleF header = new RectangleF();
	private TiffMetadata pixelSink;

	public RawImageDecoder(ImageObject2 source, RectangleF imagePoint) {
		float width = imagePoint.getWidth();
		float height = imagePoint.getHeight();
		// The raster's size is the rectangle's width and height, each converted with
		// ImageHelper.toInt.
		pixelSink = new PixelRaster(ImageHelper.toInt(width), ImageHelper.toInt(height), 6);
		imagePoint.copyTo(header);
		dataSource = source;
	}

	public TiffMetadata getPixelSink() {
		return pixelSink;
	}

	@Override
	public void onPoint(RectangleBase areaCovered) {
		int areaWidth = areaCovered.getWidth();
		int areaHeight = areaCovered.getHeight();
		int[] argb = new int[areaWidth * areaHeight];
		int from = 0;
		float sourceWidth = header.getWidth();
		int rowPixels = ImageHelper.toInt(sourceWidth);
		int startFrom;
		int startPaddingX = areaCovered.getX();
		// This is the number of pixels left on each source row after the area. Example: rowPixels
		// 10, area x 2 and width 5 leave 3.
		int endPaddingX = rowPixels - areaWidth - areaCovered.getX();
		int blue, green, red, alpha;
		int pixelsCount = 0;
		byte[] pixels = ((BitmapHeader) dataSource.getData()).getBytes();
		// the outer loop runs over the rows of the covered area, the inner one over its columns
		switch (dataSource.getPixelFormat()) {
		case 137224:
			// 3 bytes per pixel: red, green, blue; fully opaque
			if (!fitsBuffer(pixels, areaCovered, rowPixels, 3)) {
				return;
			}
			// This is the byte offset of the area's first row. Example: y 4 with rowPixels 10
			// gives 120, and adding x 2 times 3 puts the first pixel at byte 126.
			startFrom = areaCovered.getY() * rowPixels * 3;
			for (int h = 0; h < areaHeight; h++) {
				pixelsCount = startFrom + startPaddingX * 3;
				for (int w = 0; w < areaWidth; w++) {
					red = (pixels[pixelsCount++] & 255) << 16;
					green = (pixels[pixelsCount++] & 255) << 8;
					blue = pixels[pixelsCount++] & 255;

					argb[from++] = 0xFF000000 | red | green | blue;
				}

				// After a row, pixelsCount points just past the area, and skipping the trailing
				// pixels lands exactly one full row, rowPixels times 3 bytes, after the previous
				// start.
				startFrom = pixelsCount + endPaddingX * 3;
			}
			break;
		case 139273:
			// 4 bytes per pixel: blue, green, red, unused; fully opaque
			if (!fitsBuffer(pixels, areaCovered, rowPixels, 4)) {
				return;
			}
			startFrom = areaCovered.getY() * rowPixels * 4;
			for (int h = 0; h < areaHeight; h++) {
				pixelsCount = startFrom + startPaddingX * 4;
				for (int w = 0; w < areaWidth; w++) {
					blue = (pixels[pixelsCount++] & 255);
					green = (pixels[pixelsCount++] & 255);
					red = (pixels[pixelsCount++] & 255);
					// The fourth byte of this format is skipped.
					pixelsCount++;

					argb[from++] = 0xFF000000 | red << 16 | green << 8 | blue;
				}

				startFrom = pixelsCount + endPaddingX * 4;
			}
			break;
		case 2498570:
			// 4 bytes per pixel: blue, green, red, alpha
			if (!fitsBuffer(pixels, areaCovered, rowPixels, 4)) {
				return;
			}
			startFrom = areaCovered.getY() * rowPixels * 4;
			for (int h = 0; h < areaHeight; h++) {
				pixelsCount = startFrom + startPaddingX * 4;
				for (int w = 0; w < areaWidth; w++) {
					blue = (pixels[pixelsCount++] & 255);
					green = (pixels[pixelsCount++] & 255);
					red = (pixels[pixelsCount++] & 255);
					alpha = pixels[pixelsCount++] & 255;

					argb[from++] = alpha << 24 | red << 16 | (green & 255) << 8 | blue & 255;
				}

				startFrom = pixelsCount + endPaddingX * 4;
			}
			break;
		default:
			// For an unhandled pixel format the area is dropped and the raster is left as it was.
			return;
		}

		pixelSink.setPixels(areaCovered, argb);
	}

	/**
	 * Long arithmetic keeps the end offset from overflowing int. Example: y 2, height 3, rowPixels
	 * 10, x 1, width 4 and 4 bytes per pixel give lastRow 4 and end (40 + 1 + 4) * 4 = 180, so the
	 * buffer needs at least 180 bytes.
	 */
	private static boolean fitsBuffer(byte[] pixels, RectangleBase area, int rowPixels, int bytesPerPixel) {
		if (pixels == null || area.getX() < 0 || area.getY() < 0 || area.getWidth() < 0 || area.getHeight() < 0
				|| (long) area.getX() + area.getWidth() > rowPixels) {
			return false;
		}
		// An empty area passes the check. The loops then read nothing, and an empty array goes to
		// setPixels.
		if (area.getWidth() == 0 || area.getHeight() == 0) {
			return true;
		}
		long lastRow = (long) area.getY() + area.getHeight() - 1;
		long end = (lastRow * rowPixels + area.getX() + area.getWidth()) * bytesPerPixel;
		return end <= pixels.length;
	}

	/**
	 * Clearing the reference makes a second dispose call a no-op.
	 */
	@Override
	public void dispose() {
		if (pixelSink != null) {
			pixelSink.dispose();
			pixelSink = null;
		}
	}
}
