/*
 * Draws text with a font taken from the context, optionally through an image. The font resource
 * sits at the index given by the low byte of the flags, and the image resource at the
 * instruction's image id. Both rectangles are converted first, and whether an image is present is
 * the only thing that decides between drawText and drawTextWithImage.
 */
package com.belvovio.parser.internal.licensing.internal.handlers;

import com.belvovio.parser.internal.licensing.internal.invocation.CallContext;
import com.belvovio.parser.internal.licensing.internal.resources.FontResource;
import com.belvovio.parser.internal.licensing.internal.resources.ImageResource;
import com.belvovio.parser.internal.licensing.internal.imaging.Image2;
import com.belvovio.parser.internal.licensing.internal.errors.ExecutionException2;
import com.belvovio.parser.internal.licensing.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.licensing.internal.instructions.DrawTextInstruction;
import com.belvovio.parser.internal.licensing.internal.instructions.Instruction;
import com.belvovio.parser.internal.licensing.internal.factories.FontFactory;
import com.belvovio.parser.internal.licensing.internal.factories.ResourceFactory;
import com.belvovio.parser.internal.licensing.internal.drawing.Font2;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.licensing.internal.converters.RectangleConverter;
import com.belvovio.parser.internal.licensing.internal.interpreter.InstructionHandler;

public class DrawTextHandler implements InstructionHandler
{
	@Override
	public void execute(Instruction instruction, ExecutionContext context, CallContext callContext) throws ExecutionException2
	{
		DrawTextInstruction i = (DrawTextInstruction)instruction;
		Font2 font = FontFactory.createFont((FontResource)context.getObject(i.getFlags() & 0x00FF));
		ImageResource ir = (ImageResource)context.getObject(i.getImageId());
		// A missing image resource is not an error: a null lookup leaves brushImage null and sends
		// drawing down the plain drawText path.
		Image2 brushImage = ir != null ? ResourceFactory.createImage(ir) : null;
		int options = i.getOptions();
		Rectangle2 layoutRectangle = RectangleConverter.toRectangle(i.getLayoutRectangle());
		Rectangle2 clipRectangle = RectangleConverter.toRectangle(i.getClipRectangle());

		// With a brush image, the text is drawn through three points taken from the clip rectangle.
		if (brushImage == null)
		{
			context.getGraphics().drawText(font, clipRectangle, layoutRectangle, options);
		}
		else
		{
			// The points run top-left, top-right, bottom-right, and the bottom-left corner is not
			// included. A clip rectangle with left 10, top 20, right 110 and bottom 70 gives
			// (10,20), (110,20) and (110,70).
			PointF[] path = new PointF[] {
				new PointF(clipRectangle.getLeft(), clipRectangle.getTop()),
				new PointF(clipRectangle.getRight(), clipRectangle.getTop()),
				new PointF(clipRectangle.getRight(), clipRectangle.getBottom())
			};
			context.getGraphics().drawTextWithImage(font, path, layoutRectangle, options, brushImage);
		}
	}
}
