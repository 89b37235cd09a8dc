/*
 * Strokes a path with a brush. The brush comes from the ResourceKey at the context index in the
 * low byte of the flags, and the points are decoded using the instruction's compressed flag. The
 * brush, points and fill mode then go to the graphics strokePath call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ResourceKey;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.StrokePathInstruction;
import com.belvovio.parser.internal.licensing.internal.factories.BrushFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Brush;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.converters.PointConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class StrokePathHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		StrokePathInstruction i = (StrokePathInstruction)instruction;
		Brush brush = BrushFactory.createBrush((ResourceKey)context.getObject(i.getFlags() & 0x00FF));
		// Unlike in FillPathHandler, the third converter argument is true here, and strokePath
		// receives a fixed 0 where fillPath gets tension and count.
		PointF[] points = PointConverter.toPoints(i.getPoints(), i.isCompressed(), true);
		context.getGraphics().strokePath(brush, points, i.getFillMode(), 0);
	}
}
