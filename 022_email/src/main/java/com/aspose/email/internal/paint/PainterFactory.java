/*
 * Chooses the strategy for a paint context by testing, in order: solid brush, gradient,
 * rasterizing mode, clamped texture, then large ShapeType paints. Anything else falls through to
 * the layered ShapePainter. Because of this order, a clamped texture never gets AlphaMaskPainter
 * while rasterizing.
 */
package com.aspose.email.internal.paint;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.TexturePaint;
import com.aspose.email.internal.path.GradientPaint;
import com.aspose.email.internal.path.ShapeType;

import java.awt.Rectangle;

public class PainterFactory {
	public static PaintStrategy create(PaintContext2 ctx) {
		RenderContext owner = ctx.owner;
		CustomPaint paint = ctx.paint;

		if (paint instanceof SolidBrush) {
			return new BrushPainter();
		} else if (paint instanceof GradientPaint) {
			return new PathPainter();
		} else if (owner.isRasterizing()) {
			return new SolidFillPainter();
		} else if (paint instanceof TexturePaint && ((TexturePaint) paint).getWrapMode() == 4) {
			// wrap mode 4 is clamp
			return new AlphaMaskPainter();
		} else if (paint instanceof ShapeType) {
			// large shapes are filled directly
			Rectangle clip = ctx.shape.getBounds();
			// Example: bounds of 1200 by 1000 give 1,200,000 pixels, above 1,048,576, so the shape
			// is filled directly.
			if (clip.getWidth() * clip.getHeight() > 1024 * 1024) {
				return new SolidFillPainter();
			}
		}
		return new ShapePainter();
	}
}
