/*
 * Replaces the transform of the context graphics with a matrix that ResourceFactory builds from
 * the instruction's raw matrix data. The handler reads nothing else and keeps no state, so the
 * transform set depends only on that data.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.instructions.SetMatrixInstruction;
import com.belvovio.parser.internal.licensing.internal.factories.ResourceFactory;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class SetMatrixHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		SetMatrixInstruction i = (SetMatrixInstruction)instruction;
		context.getGraphics().setTransform(ResourceFactory.createMatrix(i.getMatrixData()));
	}
}
