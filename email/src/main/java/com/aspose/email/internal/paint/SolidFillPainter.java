/*
 * Fills the shape with the paint directly on the target graphics, with no intermediate layers.
 */
package com.aspose.email.internal.paint;

class SolidFillPainter implements PaintStrategy {
	@Override
	public void paint(PaintContext2 ctx) {
		ctx.graphics.setPaint(ctx.paint);
		ctx.graphics.fill(ctx.shape);
	}
}
