/*
 * Draws an image with a pen and an image brush. The pen is built either directly from a color
 * packed in the instruction or from a ColorResource stored in the context. The image brush always
 * comes from the context object indexed by the low byte of the flags, and both are then passed to
 * the graphics drawImage call.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.ColorResource;
import com.belvovio.parser.internal.licensing.internal.resources.ImageBrushResource;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawImageInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.ImageBrushFactory;
import com.belvovio.parser.internal.licensing.internal.factories.PenFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.ColorFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.ImageBrush;
import com.belvovio.parser.internal.licensing.internal.drawing.Pen;
import com.belvovio.parser.internal.licensing.internal.drawing.SolidPen;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawImageHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawImageInstruction i = (DrawImageInstruction)instruction;
		Pen pen;
		// The pen value is read in one of two ways. With a direct color it is an ARGB value;
		// otherwise it is the index of a ColorResource held by the context.
		if (i.hasDirectColor())
		{
			pen = new SolidPen(ColorFactory.fromArgb(i.getPenValue()));
		}
		else
		{
			pen = PenFactory.createPen((ColorResource)context.getObject(i.getPenValue()));
		}
		ImageBrush brush = ImageBrushFactory.createImageBrush((ImageBrushResource)context.getObject(i.getFlags() & 0x00FF));
		context.getGraphics().drawImage(pen, brush);
	}
}
