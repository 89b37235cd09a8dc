/*
 * Prepares a slide's element nodes before rendering. processElement runs the base processing and
 * placeholder linking, then resets the data when its format has one of the listed types.
 * processSlide gives every shape the slide's context data and marks each candidate. It collects
 * the type-1 candidates that have an element ref with a target, then links each collected node's
 * source data to that node's links.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.IDisposable;

class ShapeProcessor extends ElementProcessorBase
{
	static void processElement(ElementNode ne)
	{
		ElementData data = ((ElementRef)ne.getRef()).getData();

		processBase(ne);

		PlaceholderResolver.linkPlaceholder(ne);

		// The data is reset for format type 8 with value -1, or for any format of type 4, 5 or 6.
		if (data.getFormat() != null
				&& (data.getFormat().getType() == 8
				&& (int)data.getFormat().getValue() == -1
				|| data.getFormat().getType() == 4
				|| data.getFormat().getType() == 5
				|| data.getFormat().getType() == 6))
		{
			data.reset();
		}
	}
	
	static void processSlide(Slide vs)
	{
		List<ElementNode> linked = new List<ElementNode>();

		Iterator iterator = vs.getShapes().shapeIterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode ne = (ElementNode)iterator.next();
				// The context data is copied before the candidate check, so non-candidates get it
				// too.
				ne.getOwner().getContext().setData(vs.getContext().getData());
				if (!ne.isCandidate())
				{
					continue;
				}

				ElementMarker.mark(ne);
				ElementRef tv = TypeHelper.as(ne.getRef(), ElementRef.class);
				if (tv == null ||
						tv.getTarget() == null ||
						ne.getType() != 1)
				{
					continue;
				}
				// Inserting at index 0 makes the linking pass run in the reverse of iteration
				// order.
				linked.insertItem(0, ne);
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable, even when the loop
			// throws.
			if (TypeHelper.is(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		Iterator linkedIterator = linked.itemIterator();
		try
		{
			while (linkedIterator.hasNext())
			{
				ElementNode ne = (ElementNode)linkedIterator.next();
				// The lock check runs before each link, so a locked settings object stops linking
				// partway through the list.
				vs.getContext().getSettings().throwIfLocked();
				ElementData data = TypeHelper.as(ne.getRef().getSource(), ElementData.class);
				if (data == null)
				{
					continue;
				}

				ElementLinker.link(data, ne.getLinks());
			}
		}
		finally
		{
			if (TypeHelper.is(linkedIterator, IDisposable.class))
			{
				((IDisposable)linkedIterator).dispose();
			}
		}
	}
	
}
