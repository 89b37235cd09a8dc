/*
 * Writes a requested rectangle of a RasterImage2 to the stream as packed pixel bytes and fills any
 * part outside the image bounds with padding. writeArea chooses all padding, all pixels, or a mix
 * of the two. Subclasses set the bytes per pixel and how writePixel stores one RGB pixel. Each
 * chunk of pixels or padding is written as its own buffer, rounded up to an even byte count.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.PaddingUtil;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.BaseImageWriter;

public abstract class PixelRowWriter extends BaseImageWriter {
	protected PixelRowWriter(Stream stream, RasterImage2 image, DicomOptions options) {
		super(stream, image, options);
	}
	
	protected abstract int getBytesPerPixel();
	
	@Override
	public void writeArea( Rectangle2 area) {
		// There are three cases. With no overlap it writes width × height padding pixels. A fully
		// contained area goes out in one buffer. A partial overlap reads only the visible part and
		// pads around it.
		Rectangle2 imageBounds = getImage().getBounds();
		if (!area.intersects(imageBounds)) {
			writePadding(area.getWidth() * area.getHeight());
		} else if (imageBounds.containsRectangle(area)) {
			int[] pixels = getPixels(area);
			writePixels(pixels, 0, pixels.length);
		} else {
			Rectangle2 visibleArea = Rectangle2.intersect(imageBounds, area);
			writeRegion(area, visibleArea, getPixels(visibleArea));
		}
	}
	
	protected abstract void writePixel(int index, byte red, byte green, byte blue, byte[] buffer);
	
	private void writeRegion(Rectangle2 area, Rectangle2 validRegion, int[] pixels) {
		int regionHeight = validRegion.getHeight();
		int rowWidth = validRegion.getWidth();
		// Rows above the visible part are whole area rows; area top 0, visible top 2 and width 10
		// give 20 padding pixels.
		int topPaddingSize = area.getWidth() * (validRegion.getTop() - area.getTop());
		
		writePadding(topPaddingSize);
		
		// When the widths match, the visible rows are contiguous and need no side padding, so all
		// of them go in one write.
		if (area.getWidth() == validRegion.getWidth()) {
			writePixels(pixels, 0, pixels.length);
		} else {
			int sourceOffset = 0;
			
			for (int currentRow = 0; currentRow < regionHeight; currentRow++) {
				// Each visible row sits between left and right padding; area left 0 with visible
				// left 3, and area right 10 with visible right 8, give 3 and 2 padding pixels.
				int leftPaddingSize = validRegion.getLeft() - area.getLeft();
				writePadding(leftPaddingSize);
				
				writePixels(pixels, sourceOffset, rowWidth);
				sourceOffset += rowWidth;
				
				int rightPaddingSize = area.getRight() - validRegion.getRight();
				writePadding(rightPaddingSize);
			}
		}
		
		int bottomPaddingSize = area.getWidth() * (area.getBottom() - validRegion.getBottom());
		writePadding(bottomPaddingSize);
	}
	
	private void writePixels(int[] pixels, int index, int count) {
		// writePixel gets a position within this buffer rather than within the image, so each call
		// fills the buffer from offset 0.
		byte[] rowBuffer = newRowBuffer(count);
		
		for (int i = 0; i < count; i++) {
			int pixel = pixels[index + i];
			
			// The top byte is ignored, so only 24 bits of color reach writePixel.
			int red = ((pixel & 0x00FF0000) >> 16) & 0xFF;
			int green = ((pixel & 0x0000FF00) >> 8) & 0xFF;
			int blue = pixel & 0xFF;
			
			writePixel(i, (byte) red, (byte) green, (byte) blue, rowBuffer);
		}
		
		getStream().write(rowBuffer, 0, rowBuffer.length);
	}
	
	private byte[] newRowBuffer(int width) {
		int bytesPerPixel = getBytesPerPixel();
		// The size is rounded up to even, so 3 pixels at 1 byte give a 4-byte buffer and its
		// trailing zero byte is written too.
		return new byte[PaddingUtil.roundUpToEven(width * bytesPerPixel)];
	}
	
	private void writePadding(int size) {
		// A zero size returns before any buffer is built or any stream write happens.
		if (size == 0) {
			return;
		}
		
		byte[] buffer = newRowBuffer(size);
		
		// Padding stays zero unless the image supplies a non-black color
		if (getImage().isMultiFrame()) {
			Color2 color = getImage().getPalette();
			if ((color.getRedByte() & 0xFF) > 0 || (color.getGreenByte() & 0xFF) > 0 || (color.getBlueByte() & 0xFF) > 0) {
				// The fill goes through writePixel, so the padding color is encoded the same way
				// as image pixels, for example reduced to gray by the gray writers.
				for (int i = 0; i < size; i++) {
					writePixel(i, color.getRedByte(), color.getGreenByte(), color.getBlueByte(), buffer);
				}
			}
		}
		
		getStream().write(buffer, 0, buffer.length);
	}
}
