/*
 * Collects highlighted-range and operation children, matched by local name, into two separate
 * lists, each in document order. Because the lists are separate, the order between a range and an
 * operation is not kept. Unrecognized children are reported to the base class as unhandled.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class HighlightContainer extends XmlParserBase
{
	private GenericList<HighlightedRange> highlightedRanges;
	private GenericList<HighlightOperation> operations;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("highlighted-range", "operation");

	public HighlightContainer(XmlReader reader)
	{
		initialize();

		skipElements(reader, new XmlParserBase.ChildHandler() {
			@Override
			public boolean accept(XmlReader element)
			{
				switch (HighlightContainer.ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
				case 0:
					HighlightedRange range = new HighlightedRange(reader);
					highlightedRanges.addItem(range);
					break;
				case 1:
					HighlightOperation operation = new HighlightOperation(reader);
					operations.addItem(operation);
					break;
				default:
					return false;
				}

				return true;
			}
		});
	}

	public HighlightContainer()
	{
		initialize();
	}

	/**
	 * Both constructors create the lists first, so adding while reading never meets a null list.
	 */
	private void initialize()
	{
		highlightedRanges = new GenericList<HighlightedRange>();
		operations = new GenericList<HighlightOperation>();
	}
}
