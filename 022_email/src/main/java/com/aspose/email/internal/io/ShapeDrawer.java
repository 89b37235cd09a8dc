/*
 * Base for drawers that render a shape onto a render context with one fixed paint. The two factory
 * methods choose between outline stroking and masked alpha-blended filling. The graphics is read
 * from the context once, in the constructor, so the drawer keeps drawing to that object.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.CustomPaint;

import java.awt.Graphics2D;
import java.awt.Shape;

public abstract class ShapeDrawer {
	public static ShapeDrawer createOutliner(RenderContext context, CustomPaint target) {
		return new OutlineDrawer(context, target);
	}

	public static ShapeDrawer createMasker(RenderContext context, CustomPaint target) {
		return new AlphaBlendDrawer(context, target);
	}

	protected final RenderContext context;
	protected final Graphics2D graphics;
	protected final CustomPaint target;

	protected ShapeDrawer(RenderContext context, CustomPaint target) {
		this.context = context;
		this.graphics = context.getGraphics();
		this.target = target;
	}

	public abstract void draw(Shape shape);
}
