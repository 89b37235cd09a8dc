/*
 * Fills the shape directly with the color of a SolidBrush paint, as selected by PainterFactory.
 */
package com.aspose.email.internal.paint;

import com.aspose.email.internal.drawing.SolidBrush;

class BrushPainter implements PaintStrategy {
	@Override
	public void paint(PaintContext2 ctx) {
		ctx.graphics.setPaint(((SolidBrush) ctx.paint).getColor().toAwtColor());
		ctx.graphics.fill(ctx.shape);
	}
}
