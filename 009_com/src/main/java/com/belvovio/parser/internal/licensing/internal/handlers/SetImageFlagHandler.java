/*
 * Sets an image flag on the context graphics. ResourceFactory builds the flag object from the
 * instruction's raw flag data, and the boolean value is encoded as 1 or 0, the same encoding
 * SetBoolHandler uses, before both reach setImageFlag.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetImageFlagInstruction;
import com.belvovio.parser.internal.licensing.internal.factories.ResourceFactory;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetImageFlagHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetImageFlagInstruction i = (SetImageFlagInstruction)instruction;
		int flag = i.getValue() ? 1 : 0;
		context.getGraphics().setImageFlag(ResourceFactory.createImageFlag(i.getFlagData()), flag);
	}
}
