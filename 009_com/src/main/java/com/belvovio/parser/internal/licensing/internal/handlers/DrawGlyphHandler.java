/*
 * Draws a run of glyphs. The brush comes from a context object chosen by the instruction flags,
 * and the layout rectangle is converted from the instruction's own form. Both go, with the glyphs
 * and options, to the graphics drawGlyphs call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ResourceKey;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawGlyphInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.BrushFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Brush;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawGlyphHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawGlyphInstruction i = (DrawGlyphInstruction)instruction;		
		// Only the low eight bits of the flags select the object, so the index is always 0..255;
		// flags of 0x0203 select object 3. The object found there must be a ResourceKey, or the
		// cast throws ClassCastException.
		Brush brush = BrushFactory.createBrush((ResourceKey)context.getObject(i.getFlags() & 0x00FF));
		Rectangle2 layoutRectangle = RectangleConverter.toRectangle(i.getLayoutRectangle());
		context.getGraphics().drawGlyphs(brush, layoutRectangle, i.getGlyphs(), i.getOptions());
	}
}
