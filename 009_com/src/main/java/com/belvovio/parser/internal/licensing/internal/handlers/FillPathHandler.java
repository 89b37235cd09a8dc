/*
 * Fills a path with a brush. The brush comes from the ResourceKey at the context index in the low
 * byte of the flags, and the points are decoded without compression. The fill mode, tension and
 * count are passed unchanged to the graphics fillPath call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ResourceKey;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.PathFillInstruction;
import com.belvovio.parser.internal.licensing.internal.factories.BrushFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Brush;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.converters.PointConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class FillPathHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		PathFillInstruction i = (PathFillInstruction)instruction;
		Brush brush = BrushFactory.createBrush((ResourceKey)context.getObject(i.getFlags() & 0x00FF));
		// Both flags are false because this instruction has no compressed form, unlike the line
		// and stroke instructions, which pass their compressed flag through.
		PointF[] points = PointConverter.toPoints(i.getPoints(), false, false);
		context.getGraphics().fillPath(brush, points, i.getFillMode(), i.getTension(), i.getCount());
	}
}
