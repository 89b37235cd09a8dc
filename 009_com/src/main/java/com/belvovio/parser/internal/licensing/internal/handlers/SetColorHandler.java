/*
 * Fills one rectangle with a color index. The instruction's rectangle is converted to a
 * Rectangle2, and its color value is cut to the low eight bits before the graphics fillRectangle
 * call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetColorInstruction;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetColorHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetColorInstruction i = (SetColorInstruction)instruction;
		Rectangle2 rect = RectangleConverter.toRectangle(i.getRectangle());
		// The mask keeps the value in 0..255 and turns a negative byte positive: a color of 0x1A4
		// becomes 0xA4 (164), and -1 becomes 255.
		int color = i.getColor() & 0xFF;
		context.getGraphics().fillRectangle(rect, color);
	}
}
