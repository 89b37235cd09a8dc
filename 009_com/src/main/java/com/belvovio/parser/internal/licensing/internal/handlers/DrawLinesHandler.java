/*
 * Draws connected lines from the instruction's point list. The pen is chosen the same way as in
 * DrawImageHandler and DrawShapeHandler, from a direct ARGB value or from a context ColorResource.
 * PointConverter then decodes the points before the graphics drawLines call receives the pen and
 * the points.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ColorResource;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawLinesInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.PenFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.ColorFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Pen;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.drawing.SolidPen;
import com.belvovio.parser.internal.licensing.internal.converters.PointConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawLinesHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawLinesInstruction i = (DrawLinesInstruction)instruction;
		Pen pen;
		if (i.hasDirectColor())
		{
			pen = new SolidPen(ColorFactory.fromArgb(i.getPenValue()));
		}
		else
		{
			pen = PenFactory.createPen((ColorResource)context.getObject(i.getPenValue()));
		}		
		// The instruction's compressed flag tells the converter how the point data is encoded. The
		// third argument is false here, as in FillPathHandler, while StrokePathHandler passes
		// true.
		PointF[] points = PointConverter.toPoints(i.getPoints(), i.isCompressed(), false);
		context.getGraphics().drawLines(pen, points);		
	}
}
