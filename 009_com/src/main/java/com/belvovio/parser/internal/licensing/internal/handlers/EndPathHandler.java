/*
 * Handles the end-of-path instruction by calling endPath on the context's graphics. No field of
 * the instruction is read, so the call depends only on the path state the graphics already hold
 * from earlier instructions.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.EndPathInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class EndPathHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		EndPathInstruction i = (EndPathInstruction)instruction;
		context.getGraphics().endPath();
	}	
}
