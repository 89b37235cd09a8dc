/*
 * Scans text for shape blocks and builds one Listener per qualifying block, with its position,
 * size, references and text ranges. parse starts the walk with factors 1 and 1. collectListeners
 * steps through the block matches: a group block recurses into its inner text with scale factors
 * taken from the group's offsets, and the other two block forms go to readListener. readListener
 * fills one listener from the placeholder matches and keeps it only if it collected a usable name.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.s.internal.regex.ParseItem;
import com.belvovio.parser.internal.c.a.s.internal.regex.ParseNode;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;

/**
 * Collects listeners from the shape blocks found in the text.
 */
class ListenerParser
{
	public static List<Listener> parse(String text)
	{
		List<Listener> listeners = new List<Listener>();
		collectListeners(text, listeners, 1, 1);
		return listeners;
	}

	private static void collectListeners(String text, List<Listener> listeners, long horizontalFactor, long verticalFactor)
	{
		ParseNode block = PresentationPatterns.shapeBlockPattern.match(text);

		while (block.isMatched())
		{
			// Groups 2 and 3 mark a group block; its inner text in group 3 is matched for the
			// group offset and then scanned again.
			if (block.getGroups().get(2).isMatched()
				&& block.getGroups().get(3).isMatched())
			{
				ParseNode offset
						= PresentationPatterns.groupOffsetPattern.match(block.getGroups().get(3).getValue());

				if (offset.isMatched()
						&& offset.getGroups().get(0).isMatched())
				{
					long chOffX = XmlConvert.parseLong(offset.getGroups().get(2).getValue());
					long chOffY = XmlConvert.parseLong(offset.getGroups().get(3).getValue());
					long chExtX = XmlConvert.parseLong(offset.getGroups().get(4).getValue());
					long chExtY = XmlConvert.parseLong(offset.getGroups().get(5).getValue());

					// the extents are turned into the scale factors of the nested group
					if (chExtX != 0)
					{
						// Integer division, so offset 2000 over extent 1000 gives factor 2, while
						// offset 500 over extent 1000 gives 0.
						chExtX = chOffX / chExtX;
					}
					// This covers both a zero extent and a quotient truncated to zero, so the
					// factor is never below 1 for non-negative values.
					if (chExtX == 0)
					{
						chExtX = 1;
					}

					if (chExtY != 0)
					{
						chExtY = chOffY / chExtY;
					}
					if (chExtY == 0)
					{
						chExtY = 1;
					}

					// The nested call gets the new factors in place of the outer ones; it does not
					// multiply them.
					collectListeners(block.getGroups().get(3).getValue(), listeners,
						chExtX, chExtY);
				}
			}
			else if (block.getGroups().get(4).isMatched()
				&& block.getGroups().get(5).isMatched())
			{
				// Non-group blocks come in two forms, with their body in group 5 or group 7; both
				// use the current factors.
				readListener(
					block.getGroups().get(5).getValue(), listeners, horizontalFactor, verticalFactor);
			}
			else if (block.getGroups().get(6).isMatched()
				&& block.getGroups().get(7).isMatched())
			{
				readListener(
					block.getGroups().get(7).getValue(), listeners, horizontalFactor, verticalFactor);
			}

			block = block.next();
		}
	}

	private static void readListener(String text, List<Listener> listeners,
		long horizontalFactor, long verticalFactor)
	{
		ParseNode item = PresentationPatterns.placeholderPattern.match(text);
		// The listener takes the position of the first match even before it is known whether
		// anything matched.
		Listener listener = new Listener(item.getPosition());

		while (item.isMatched())
		{
			if (item.getGroups().get(2).isMatched())
			{
				// Only X and Y are scaled by the group factors; width and height are kept as
				// parsed.
				listener.setX(XmlConvert.parseLong(item.getGroups().get(3).getValue()) * horizontalFactor);
				listener.setY(XmlConvert.parseLong(item.getGroups().get(4).getValue()) * verticalFactor);
				listener.setWidth(XmlConvert.parseLong(item.getGroups().get(5).getValue()));
				listener.setHeight(XmlConvert.parseLong(item.getGroups().get(6).getValue()));
			}
			else if (item.getGroups().get(7).isMatched())
			{
				// Each reference form that matches sets both references again, so a later match in
				// the block replaces the references set by an earlier one.
				if (item.getGroups().get(8).isMatched())
				{
					ParseItem ref1 = item.getGroups().get(9);
					ParseItem ref2 = item.getGroups().get(10);
					listener.setFirstRef(ref1.isMatched() ? ref1.getValue() : null);
					listener.setSecondRef(ref2.isMatched() ? ref2.getValue() : null);
				}
				if (item.getGroups().get(11).isMatched())
				{
					ParseItem ref1 = item.getGroups().get(12);
					ParseItem ref2 = item.getGroups().get(14);
					listener.setFirstRef(ref1.isMatched() ? ref1.getValue() : null);
					listener.setSecondRef(ref2.isMatched() ? ref2.getValue() : null);
				}
				if (item.getGroups().get(13).isMatched())
				{
					ParseItem ref1 = item.getGroups().get(12);
					ParseItem ref2 = item.getGroups().get(14);
					listener.setFirstRef(ref1.isMatched() ? ref1.getValue() : null);
					listener.setSecondRef(ref2.isMatched() ? ref2.getValue() : null);
				}
			}
			else if (item.getGroups().get(1).isMatched())
			{
				// Every group-1 match adds its span as a text range before the listener reads from
				// the match.
				listener.getRanges().addItem(new TextRange(item.getPosition(), item.getLength()));
				listener.readFrom(item);
			}

			item = item.next();
		}

		if (listener.getNames().size() > 0)
		{
			// A listener whose only name is null or empty is dropped.
			if (listener.getNames().size() == 1
				&& StringHelper.isNullOrEmpty(listener.getNames().get_Item(0)))
			{
				return;
			}

			try
			{
				// The length runs from the listener's count to the position of the final,
				// unmatched node. If reading that position throws IllegalStateException, the
				// length falls back to the negated count.
				listener.setLength(item.getPosition() - listener.getCount());
			}
			catch (IllegalStateException ex)
			{
				listener.setLength(-listener.getCount());
			}

			listeners.addItem(listener);
		}
	}
}
