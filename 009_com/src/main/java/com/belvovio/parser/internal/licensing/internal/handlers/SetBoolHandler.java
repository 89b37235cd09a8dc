/*
 * Turns a boolean setting instruction into a numeric option on the context graphics. The setting
 * identifier is passed on as is, and the value is encoded as 1 for true and 0 for false, the int
 * form that setOption takes.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetBoolInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetBoolHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetBoolInstruction i = (SetBoolInstruction)instruction;
		int value = i.getValue() ? 1 : 0;
		context.getGraphics().setOption(i.getSetting(), value);
	}
}
