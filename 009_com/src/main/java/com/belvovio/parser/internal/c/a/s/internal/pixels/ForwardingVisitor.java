/*
 * Forwards each frame visit to every visitor in the owning list, in iteration order.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.io.streams.BaseStream;

import java.util.Iterator;

class ForwardingVisitor extends FrameWriter.FrameVisitor
{
	final VisitorList owner;

	ForwardingVisitor(VisitorList visitorList)
	{
		this.owner = visitorList;
	}

	@Override
	public void visit(long[] input, BaseStream output)
	{
		// Visitors share the same array and stream, so each sees changes made by earlier ones.
		for (Iterator iterator = owner.visitors.iterator(); iterator.hasNext();)
		{
			FrameWriter.FrameVisitor visitor = (FrameWriter.FrameVisitor) iterator.next();
			visitor.visit(input, output);
		}
	}
}
