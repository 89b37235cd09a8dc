/*
 * Holds final references to everything one paint operation needs and is passed from PainterFactory
 * to a PaintStrategy. The graphics is taken from the owner in the constructor. ShapePainter builds
 * a second context with a shifted transform and shape, and keeps the owner, clip and effect.
 */
package com.aspose.email.internal.paint;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.effects.Shader;
import com.aspose.email.internal.path.Matrix;

import java.awt.Graphics2D;
import java.awt.Shape;

public class PaintContext2 {
	public final RenderContext owner;
	public final Graphics2D graphics;
	public final Matrix transform;
	public final CustomPaint paint;
	public final Matrix clipTransform;
	public final Shape clipShape;
	public final Shape shape;
	public final Shader effect;

	public PaintContext2(RenderContext owner, Matrix transform, CustomPaint paint, Matrix clipTransform, Shape clipShape,
			Shape shape, Shader effect) {
		this.owner = owner;
		this.graphics = owner.getGraphics();
		this.transform = transform;
		this.paint = paint;
		this.clipTransform = clipTransform;
		this.clipShape = clipShape;
		this.shape = shape;
		this.effect = effect;
	}
}
