/*
 * Converts 6-byte pixels into packed 24-bit elements, row by row, skipping padding after each row.
 * Bytes 0–1, 2–3 and 4–5 are little-endian 16-bit blue, red and green values; each is scaled to 8
 * bits.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.ColorMath;

import java.awt.image.DataBuffer;

public class Rgb48Decoder extends RasterDecoder {

	public Rgb48Decoder(Bitmap image, RenderOptions options, RasterImage source) {
		super(image, options, source);
	}

	@Override
	protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
		// The source advances a fixed 6 bytes per pixel and ignores bytesPerPixel.
		int sframe = 0;
		int tframe = 0;
		byte[] data = (byte[]) source.getImageData().getData().toBytes();
		for (int r = 0; r < height; r++) {
			for (int c = 0; c < width; c++) {
				int b1 = (data[sframe + 0] & 0xFF);
				int b2 = (data[sframe + 1] & 0xFF) << 8;
				// Example: bytes 0x34 then 0x12 form the 16-bit red value 0x1234.
				int r1 = (data[sframe + 2] & 0xFF);
				int r2 = (data[sframe + 3] & 0xFF) << 8;
				int g1 = (data[sframe + 4] & 0xFF);
				int g2 = (data[sframe + 5] & 0xFF) << 8;
				int red = ColorMath.scale16To8(r2 | r1) & 0xFF;
				int green = ColorMath.scale16To8(g2 | g1) & 0xFF;
				int blue = ColorMath.scale16To8(b2 | b1) & 0xFF;
				// Green goes into bits 16–23, red into 8–15 and blue into 0–7; the top byte stays
				// zero.
				int pixel = (green << 16) | (red << 8) | blue;
				sframe += 6;
				buffer.setElem(tframe + c, pixel);
			}
			tframe += width;
			sframe += padding;
		}
	}

}
