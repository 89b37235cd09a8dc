package com.aspose.email.internal.io;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.CustomPaint;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * Keeps the target paint only where the filled shape is opaque, then draws the result onto the
 * surface.
 */
class AlphaBlendDrawer extends MaskedShapeDrawer {
	protected AlphaBlendDrawer(RenderContext context, CustomPaint target) {
		super(context, target);
	}

	@Override
	protected void blend(Bitmap content, Bitmap mask) {
		// setup alpha blending
		Graphics2D canvas = mask.getBufferedImage().createGraphics();
		// DstIn changes the mask bitmap in place: its pixels keep their colour, with alpha
		// multiplied by the content alpha.
		canvas.setComposite(AlphaComposite.DstIn);

		// destination in: keep the mask pixels only where the content is opaque
		canvas.drawImage(content.getBufferedImage(), 0, 0, null);

		// draw the masked content onto the output
		context.getGraphics().drawImage(mask.getBufferedImage(), 0, 0, null);
	}
}
