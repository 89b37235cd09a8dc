/*
 * Strokes a shape's outline on the render context's graphics, using the paint's color and the
 * graphics' current stroke.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.SolidBrush;

import java.awt.Color;
import java.awt.Shape;

class OutlineDrawer extends ShapeDrawer {
	protected OutlineDrawer(RenderContext context, CustomPaint target) {
		super(context, target);
	}

	/**
	 * Requires the paint to be a SolidBrush; any other paint makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void draw(Shape shape) {
		// draw shape border
		Color color = ((SolidBrush) target).getColor().toAwtColor();
		this.graphics.setPaint(color);
		this.graphics.draw(shape);
	}
}
