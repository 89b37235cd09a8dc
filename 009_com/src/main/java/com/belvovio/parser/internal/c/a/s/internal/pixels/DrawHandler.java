/*
 * Bridges a draw target to a renderer: each draw call takes the image from the given source and
 * renders it with the context and options supplied at construction.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.internal.rendering.RenderOptions;
import com.belvovio.parser.internal.chart.render.internal.rendering.DrawTarget;
import com.belvovio.parser.internal.chart.render.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.ImageSource;

public class DrawHandler implements DrawTarget
{
	private final Renderer processor;
	private final RenderOptions handler;
	private final DrawContext context;

	public DrawHandler(Renderer processor, RenderOptions handler, DrawContext context)
	{
		this.processor = processor;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final void draw(ImageSource image)
	{
		// The same context and options objects are passed on every call.
		this.processor.render(image.getImage(), this.context, this.handler);
	}
}
