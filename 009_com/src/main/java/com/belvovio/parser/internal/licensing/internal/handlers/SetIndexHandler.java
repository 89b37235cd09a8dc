/*
 * Sets the graphics index from the instruction, masked to its low eight bits so the value passed
 * to setIndex is always 0..255. An index of -2 arrives as 254, and 0x105 arrives as 5.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetIndexInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetIndexHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetIndexInstruction i = (SetIndexInstruction)instruction;
		int index = i.getIndex() & 0x00ff;
		context.getGraphics().setIndex(index);
	}
}
