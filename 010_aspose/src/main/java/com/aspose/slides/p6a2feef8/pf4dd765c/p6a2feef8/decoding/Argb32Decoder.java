/*
 * Expands each 8-byte source pixel into one packed 32-bit element, row by row, skipping padding
 * after each row. Bytes 0–1, 2–3 and 4–5 are little-endian 16-bit blue, red and green values, each
 * scaled to 8 bits; bytes 6–7 form the alpha value.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.ColorMath;

import java.awt.image.DataBuffer;

public class Argb32Decoder extends RasterDecoder {

	public Argb32Decoder(Bitmap image, RenderOptions options, RasterImage source) {
		super(image, options, source);
	}

	@Override
	protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
		// sframe walks source bytes at a fixed 8 per pixel, whatever bytesPerPixel says; tframe is
		// the start of the current target row.
		int sframe = 0;
		int tframe = 0;
		byte[] data = (byte[]) source.getImageData().getData().toBytes();
		for (int r = 0; r < height; r++) {
			for (int c = 0; c < width; c++) {
				int b1 = (data[sframe + 0] & 0xFF);
				int b2 = (data[sframe + 1] & 0xFF) << 8;
				int r1 = (data[sframe + 2] & 0xFF);
				int r2 = (data[sframe + 3] & 0xFF) << 8;
				int g1 = (data[sframe + 4] & 0xFF);
				int g2 = (data[sframe + 5] & 0xFF) << 8;
				int red = ColorMath.scale16To8(r2 | r1) & 0xFF;
				int green = ColorMath.scale16To8(g2 | g1) & 0xFF;
				int blue = ColorMath.scale16To8(b2 | b1) & 0xFF;
				int a1 = (data[sframe + 6] & 0xFF);
				// The high byte is multiplied by 255, not 256. For example, bytes 0x00 and 0x10
				// give 4080, then 4080 >> 5 = 127, which is used directly as alpha.
				int a2 = (data[sframe + 7] & 0xFF) * 0xFF + a1;
				int a0 = a2 >> 5;
				// Only when the shifted value exceeds 255 (for example a high byte of 0x21, giving
				// 8415 >> 5 = 262) is the full value scaled down instead.
				int alpha = a0 > 0xFF ? ColorMath.scale16To8(a2) & 0xFF : a0 & 0xFF;
				// Green goes into bits 16–23 and red into bits 8–15.
				int pixel = (alpha << 24) | (green << 16) | (red << 8) | blue;
				sframe += 8;
				buffer.setElem(tframe + c, pixel);
			}
			tframe += width;
			// The target has no padding, so only the source skips it between rows.
			sframe += padding;
		}
	}

}
