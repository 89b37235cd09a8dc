/*
 * Carries out a region-copy instruction. It converts the instruction's source and target
 * rectangles to Rectangle2 values and hands them, with the image data and an operation code, to
 * the execution context's copyRegion. The instruction is cast to CopyRegionInstruction, so if an
 * instruction of another type reaches this handler, the cast throws ClassCastException before
 * anything is copied.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.CopyRegionInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class CopyRegionHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		CopyRegionInstruction i = (CopyRegionInstruction)instruction;
		Rectangle2 source = RectangleConverter.toRectangle(i.getSourceRectangle());
		Rectangle2 target = RectangleConverter.toRectangle(i.getTargetRectangle());
		// The operation code is passed on unchanged; copyRegion decides what it means.
		int opcode = i.getOperation();
		context.copyRegion(i.getImageData(), source, target, opcode);
	}
}
