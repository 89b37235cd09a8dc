/*
 * Sets the graphics level from the instruction's level, read as an unsigned eight-bit value and
 * then lowered by one, so setLevel receives -1..254. A stored 1 becomes level 0, a stored 0
 * becomes -1, and 0xFF becomes 254.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetLevelInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetLevelHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetLevelInstruction i = (SetLevelInstruction)instruction;
		int level = (i.getLevel() & 0x00ff) - 1;
		context.getGraphics().setLevel(level);
	}
}
