/*
 * Produces a recolored copy of a bitmap from a ColorAdjustment in two steps. One step is a color
 * mode: none, grayscale, or grayscale with gamma 0.5. The other is a linear slope-and-offset step
 * driven by tint and level. Each step draws through a GraphicsState color matrix onto a new bitmap
 * of the same size and resolution, or returns its input when it has nothing to do. A step that
 * draws disposes the bitmap it was given, so after apply the caller's bitmap may be disposed or
 * may be the returned object.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.Brush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GraphicsState;

public class ColorFilters {

	public static Bitmap apply(Bitmap bmp, ColorAdjustment adjustment) {
		// Images over the codec's size limit come back unchanged, with no filtering and no
		// disposal.
		if (ImageCodec.isTooLarge(bmp.getWidth2(), bmp.getHeight2()))
			return bmp;

		Bitmap res;
		// mode 2 applies the adjustment before the color mode, others after it
		boolean isModeTwo = adjustment.getMode() == 2;
		if (isModeTwo)
			res = applyColorMode(
					applyAdjustment(bmp, adjustment.getTint(), adjustment.getLevel()), adjustment.getMode());
		else
			res = applyAdjustment(
					applyColorMode(bmp, adjustment.getMode()), adjustment.getTint(), adjustment.getLevel());
		return res;
	}

	private static Bitmap applyColorMode(Bitmap bmp, int mode) {
		switch (mode) {
			case 0: // none
				return bmp;
			case 1:
			{
				GraphicsState imageAttr = new GraphicsState();
				imageAttr.setColorMatrix(grayscaleMatrix());
				return drawWithFilter(bmp, imageAttr);
			}
			case 2:
			{
				GraphicsState imageAttr = new GraphicsState();
				imageAttr.setColorMatrix(grayscaleMatrix());
				// Gamma is set on the same GraphicsState as the grayscale matrix, so both apply in
				// a single draw.
				imageAttr.setGamma(0.5f);
				return drawWithFilter(bmp, imageAttr);
			}

			// An unknown mode throws before anything is drawn, so the input bitmap is not disposed
			// in that case.
			default:
				throw new ApplicationException("Unknown color mode.");
		}
	}

	private static Bitmap applyAdjustment(Bitmap bmp, float tint, float level) {
		// When both values are inside the open range 0.49 to 0.51 they count as neutral, so no
		// pass is drawn and the same bitmap is returned.
		if (!(ColorAdjustment.isHalfwayValue(level) && ColorAdjustment.isHalfway(tint))) {
			GraphicsState imageAttr = new GraphicsState();
			imageAttr.setColorMatrix(buildAdjustMatrix(tint, level));
			return drawWithFilter(bmp, imageAttr);
		}
		return bmp;
	}

	private static Bitmap drawWithFilter(Bitmap bmp, final GraphicsState graphicState) {
		Bitmap res = new Bitmap(bmp.getWidth2(), bmp.getHeight2());
		res.setResolution(bmp.getHorizontalResolution(), bmp.getVerticalResolution());

		Graphics2 g = ImageCodec.createRenderer(res);
		try {
			g.drawImage(bmp, new Rectangle2(0, 0, bmp.getWidth2(), bmp.getHeight2()), 0, 0, bmp.getWidth2(),
					bmp.getHeight2(), 2, graphicState);
		} finally {
			if (g != null)
				g.dispose();		}
		// The source is disposed here, so callers must not use the input bitmap once a filter has
		// drawn.
		bmp.dispose();
		return res;
	}

	private static Brush buildAdjustMatrix(float tint, float level) {
		float scale;
		// Tint sets the slope. Below 0.5 it rises linearly from 0. At exactly 0.5 the sine branch
		// gives 1, and 0.75 gives 1 + 1.1·sin(π/4) ≈ 1.78. Above 0.99 the slope is fixed at 500.
		if (tint < 0.5f)
			scale = 2 * tint;
		else if (tint > 0.99f)
			scale = 500f;
		else
			scale = MathHelper.min(1f + 1.1f * (float) MathHelper.sin(Math.PI * (tint - .5f)), 500f);
		float slope = scale;
		// The last matrix row adds the offset to each scaled channel. Tint 0.5 with level 0.5
		// gives slope 1 and offset 0, which is the identity. Tint 0.25 with level 0.5 gives 0.5·c
		// + 0.25.
		float offset = level + (level - 1f) * scale;
		return new Brush(new float[][]
				{
						{slope, 0, 0, 0, 0},
						{0, slope, 0, 0, 0},
						{0, 0, slope, 0, 0},
						{0, 0, 0, 1, 0},
						{offset, offset, offset, 0, 1}
				});
	}

	private static Brush grayscaleMatrix() {
		return new Brush(new float[][]
				{
						{.3f, .3f, .3f, 0, 0},
						{.59f, .59f, .59f, 0, 0},
						{.11f, .11f, .11f, 0, 0},
						{0, 0, 0, 1, 0},
						{.001f, .001f, .001f, .001f, .001f}
				});
	}
}
