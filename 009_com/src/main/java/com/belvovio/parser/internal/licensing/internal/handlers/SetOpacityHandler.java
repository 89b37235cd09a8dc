/*
 * Sets the opacity of the context graphics from the instruction, masking the value to its low
 * eight bits so setOpacity receives 0..255. For example, 0x1FF arrives as 255, and a value of -128
 * arrives as 128.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetOpacityInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetOpacityHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetOpacityInstruction i = (SetOpacityInstruction)instruction;
		context.getGraphics().setOpacity(i.getOpacity() & 0xFF);
	}
}
