/*
 * Fills a set of rectangles with one brush. The brush is built from the ResourceKey found at the
 * context index given by the low byte of the flags. The instruction's rectangles are converted to
 * Rectangle2 values, and both go to the graphics fillRectangles call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ResourceKey;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawPolygonInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.BrushFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Brush;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawPolygonHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawPolygonInstruction i = (DrawPolygonInstruction)instruction;
		Brush brush = BrushFactory.createBrush((ResourceKey)context.getObject(i.getFlags() & 0x00FF));
		// Every rectangle shares the single brush; whatever the converter returns is passed on as
		// one array.
		Rectangle2[] rects = RectangleConverter.toRectangles(i.getRectangles());
		context.getGraphics().fillRectangles(brush, rects);
	}
}
