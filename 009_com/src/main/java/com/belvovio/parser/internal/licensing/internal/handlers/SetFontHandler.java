/*
 * Changes the current font by handing the instruction's font name and size to the font settings
 * held by the context graphics. Nothing is looked up in the context's object table, so the font is
 * named directly rather than referenced by index as in DrawTextHandler.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetFontInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetFontHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetFontInstruction i = (SetFontInstruction)instruction;
		context.getGraphics().getFontSettings().setFont(i.getFontName(), i.getFontSize());
	}
}
