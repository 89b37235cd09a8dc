/*
 * Outlines a set of rectangles with one pen. As in the line and image handlers, the pen comes
 * either from an ARGB value held directly in the instruction or from a ColorResource stored in the
 * context under that same value. The rectangles are then converted, and the pen and the array go
 * to the graphics drawRectangles call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ColorResource;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawShapeInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.PenFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.ColorFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Pen;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.drawing.SolidPen;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawShapeHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawShapeInstruction i = (DrawShapeInstruction)instruction;
		Pen pen;
		// hasDirectColor decides how getPenValue is read. When it is false the value is a context
		// index, and the object there must be a ColorResource or the cast throws
		// ClassCastException.
		if (i.hasDirectColor())
		{
			pen = new SolidPen(ColorFactory.fromArgb(i.getPenValue()));
		}
		else
		{
			pen = PenFactory.createPen((ColorResource)context.getObject(i.getPenValue()));
		}
		Rectangle2[] rects = RectangleConverter.toRectangles(i.getRectangles());
		context.getGraphics().drawRectangles(pen, rects);
	}
}
