/*
 * Cuts the painted area down to where the texture's own rectangle lands inside the shape;
 * PainterFactory uses it for clamped textures. createMaskLayer takes ShapePainter's shape coverage
 * and renders the texture rectangle in opaque black. It then keeps that rectangle only where the
 * shape coverage is opaque. The result becomes the mask that compositeLayer applies to the paint
 * layer.
 */
package com.aspose.email.internal.paint;

import com.aspose.email.internal.transform.ShapeTransformer;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.SizeI;
import com.aspose.email.internal.drawing.TexturePaint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class AlphaMaskPainter extends ShapePainter {
	@Override
	protected Bitmap createMaskLayer(PaintContext2 ctx, Rectangle2 clip) {
		Bitmap maskLayer = super.createMaskLayer(ctx, clip);
		Bitmap paintLayer = createTextureLayer(ctx, clip);

		Canvas toolkit = Canvas.fromBitmap(paintLayer.getBufferedImage());
		try {
			toolkit.getGraphics().setComposite(AlphaComposite.DstIn);
			toolkit.getGraphics().drawImage(maskLayer.getBufferedImage(), 0, 0, null);
		} finally {
			toolkit.dispose();
		}

		return paintLayer;
	}

	private Bitmap createTextureLayer(PaintContext2 ctx, Rectangle2 clip) {
		Bitmap bitmap = createCanvas(clip);
		Canvas toolkit = Canvas.fromBitmap(bitmap.getBufferedImage());

		try {
			// Cloning keeps the antialiasing override below off the hints object read from the
			// target graphics.
			RenderingHints renderingHints = (RenderingHints) ctx.graphics.getRenderingHints().clone();
			toolkit.getGraphics().setRenderingHints(renderingHints);
			toolkit.getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			toolkit.getGraphics().setPaint(new Color(0xff000000));
			// The cast requires a TexturePaint. The rectangle spans the texture size and is mapped
			// by the paint's state, which paintWithClip has already shifted into layer
			// coordinates.
			SizeI resolution = ((TexturePaint) ctx.paint).getSize();
			Rectangle2D texture = new Rectangle2D.Double(0, 0, resolution.getWidth(), resolution.getHeight());
			Shape local = ShapeTransformer.transform(ctx.paint.getState(), texture);
			toolkit.getGraphics().fill(local);
			return bitmap;
		} finally {
			toolkit.dispose();
		}
	}
}
