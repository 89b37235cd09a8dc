/*
 * Handles a restore instruction without reading it. The state object that the context graphics'
 * getState currently returns is passed straight back to restoreState, so what gets restored is
 * whatever getState yields at that moment.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class RestoreStateHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		context.getGraphics().restoreState(context.getGraphics().getState());
	}
}
