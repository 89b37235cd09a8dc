/*
 * Converts 8-byte pixels with little-endian 16-bit blue, green, red and alpha into packed 32-bit
 * ARGB elements, row by row. Each color channel is first sent through ColorMath.unpremultiply with
 * the alpha bytes. If that throws IllegalStateException, the channel falls back to being scaled to
 * 8 bits and divided by an alpha computed directly from bytes 6–7.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.ColorMath;

import java.awt.image.DataBuffer;

public class Argb64Decoder extends RasterDecoder {

	public Argb64Decoder(Bitmap image, RenderOptions options, RasterImage source) {
		super(image, options, source);
	}

	@Override
	protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
		int sframe = 0;
		int tframe = 0;
		byte[] data = (byte[]) source.getImageData().getData().toBytes();
		for (int r = 0; r < height; r++) {
			for (int c = 0; c < width; c++) {
				// Computed up front so that any channel's fallback can use it.
				int computedAlpha = computeAlpha(data, sframe);
				int alpha;
				int red;
				// when unpremultiplying fails, divide by the computed alpha instead
				try {
					// Packs the alpha high byte and low byte into bits 24–31 and 16–23, and the
					// red high and low bytes into 8–15 and 0–7. The high byte needs no mask
					// because shifting by 24 drops its sign-extension bits.
					int n1 = data[sframe + 7] << 24 | (data[sframe + 6] & 0xFF) << 16 | (data[sframe + 5] & 0xFF) << 8 | (data[sframe + 4] & 0xFF);
					int n2 = ColorMath.unpremultiply(n1);
					// Only the red path takes alpha from the unpremultiply result; green and blue
					// keep just their low byte.
					alpha = (n2 >> 8) & 0xFF;
					red = n2 & 0xFF;
				} catch (IllegalStateException e) {
					// Any channel's fallback overwrites alpha. So if red succeeds but green or
					// blue fails, the pixel ends up with computedAlpha.
					alpha = computedAlpha;
					red = ColorMath.scale16To8((data[sframe + 5] & 0xFF) << 8 | (data[sframe + 4] & 0xFF)) & 0xFF;
					// Example: a scaled channel of 64 with computedAlpha 128 gives 64 * 255 / 128
					// = 127. When alpha is zero, the channel stays as scaled.
					if (computedAlpha != 0)
						red = red * 255 / computedAlpha;
				}
				int green;
				try {
					// Same layout as the red input, but with the green bytes 2–3.
					int n1 = data[sframe + 7] << 24 | (data[sframe + 6] & 0xFF) << 16 | (data[sframe + 3] & 0xFF) << 8 | (data[sframe + 2] & 0xFF);
					green = ColorMath.unpremultiply(n1) & 0xFF;
				} catch (IllegalStateException e) {
					alpha = computedAlpha;
					green = ColorMath.scale16To8((data[sframe + 3] & 0xFF) << 8 | (data[sframe + 2] & 0xFF)) & 0xFF;
					if (computedAlpha != 0)
						green = green * 255 / computedAlpha;
				}
				int blue;
				try {
					int n1 = data[sframe + 7] << 24 | (data[sframe + 6] & 0xFF) << 16 | (data[sframe + 1] & 0xFF) << 8 | (data[sframe + 0] & 0xFF);
					blue = ColorMath.unpremultiply(n1) & 0xFF;
				} catch (IllegalStateException e) {
					alpha = computedAlpha;
					blue = ColorMath.scale16To8((data[sframe + 1] & 0xFF) << 8 | (data[sframe + 0] & 0xFF)) & 0xFF;
					if (computedAlpha != 0)
						blue = blue * 255 / computedAlpha;
				}
				// Unlike the 32-bit decoder, red goes into bits 16–23 and green into 8–15 here.
				int pixel = (alpha << 24) | (red << 16) | (green << 8) | blue;
				sframe += 8;
				buffer.setElem(tframe + c, pixel);
			}
			tframe += width;
			sframe += padding;
		}
	}

	/**
	 * The high byte is weighted by 255 and shifted right by 5. Results up to 255 are used
	 * directly; larger ones are scaled from 16 to 8 bits.
	 */
	private int computeAlpha(byte[] data, int index) {
		int a1 = (data[index + 6] & 0xFF);
		int a2 = (data[index + 7] & 0xFF) * 0xFF + a1;
		int a0 = a2 >> 5;
		int alpha = a0 > 0xFF ? ColorMath.scale16To8(a2) & 0xFF : a0 & 0xFF;
		return alpha;
	}

}
