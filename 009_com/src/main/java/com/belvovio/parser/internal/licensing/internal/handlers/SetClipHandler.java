/*
 * Sets the clip on the context graphics from the shape and shape type carried by the instruction.
 * The intersect flag becomes the combine type: 1 when the new shape is to be intersected with the
 * clip, 0 otherwise. setClip interprets both codes.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetClipInstruction;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetClipHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetClipInstruction i = (SetClipInstruction)instruction;
		int type = i.isIntersect() ? 1 : 0;
		context.getGraphics().setClip(i.getShape(), i.getShapeType(), type);
	}	
}
