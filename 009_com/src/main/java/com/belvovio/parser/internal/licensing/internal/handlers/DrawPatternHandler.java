/*
 * Fills with a pattern. Two context objects are looked up: a brush key by the instruction's brush
 * id, and a pattern resource by the low byte of the flags. Each is turned into a drawing object by
 * its factory, and both go to the graphics fillPattern call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.PatternResource;
import com.belvovio.parser.internal.licensing.internal.resources.ResourceKey;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawPatternInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.patterns.Pattern2;
import com.belvovio.parser.internal.licensing.internal.factories.BrushFactory;
import com.belvovio.parser.internal.licensing.internal.factories.PatternFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Brush;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawPatternHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawPatternInstruction i = (DrawPatternInstruction)instruction;
		// The brush id goes through Long.valueOf(...).intValue(), which keeps only the low 32 bits
		// of a wider id; an id of 0x100000005 would select object 5.
		ResourceKey brushResourceKey = (ResourceKey)context.getObject(Long.valueOf(i.getBrushId()).intValue());
		// Unlike the brush key index, this index is limited to 0..255 by the mask.
		PatternResource patternResource = (PatternResource)context.getObject(i.getFlags() & 0x00FF);
		Brush brush = BrushFactory.createBrush(brushResourceKey);
		Pattern2 pattern = PatternFactory.createPattern(patternResource);
		context.getGraphics().fillPattern(brush, pattern);
	}
}
