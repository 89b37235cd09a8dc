/*
 * Reads and writes a container element with up to four optional children: layout, tx, spPr and
 * txPr. The reading constructor hands each matching child, found by local name, to its own parser
 * type and stores the result. writeXml emits those present in that fixed order under the "c"
 * prefix, whatever prefix the container itself uses. The add methods build an empty child on
 * demand and refuse a second one, while the getters return the current child or null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;

public class ChartElements extends XmlParserBase
{
	private ChartLayout layout;
	private ChartTextElement text;
	private ShapeProperties2 shapeProperties;
	private TextBody textProperties;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("layout", "tx", "spPr", "txPr");

	public ChartElements(XmlReader reader)
	{
		skipElements(reader, new XmlParserBase.ChildHandler() {
			@Override
			public boolean accept(XmlReader element)
			{
				// A repeated child while reading replaces the earlier one, since each case just
				// assigns; unknown names return false to the base class.
				switch (ChartElements.ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
				{
				case 0:
					layout = new ChartLayout(reader);
					break;
				case 1:
					text = new ChartTextElement(reader);
					break;
				case 2:
					shapeProperties = new ShapeProperties2(reader);
					break;
				case 3:
					textProperties = new TextBody(reader);
					break;
				default:
					return false;
				}

				return true;
			}
		});
	}

	public ChartElements()
	{
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		if (layout != null)
		{
			layout.writeXml("c", writer, "layout");
		}

		if (text != null)
		{
			text.writeElement("c", writer, "tx");
		}

		if (shapeProperties != null)
		{
			shapeProperties.writeXml("c", writer, "spPr");
		}

		if (textProperties != null)
		{
			textProperties.write("c", writer, "txPr");
		}

		writer.writeEndElement();
	}

	public final ChartLayout addLayout()
	{
		// Throws InvalidOperationException if a layout already exists, whether it came from
		// reading or from an earlier call; the other three add methods keep the same rule for
		// their own child.
		if (layout != null)
		{
			throw new InvalidOperationException("Only one <layout> element can be added.");
		}

		layout = new ChartLayout();

		return layout;
	}

	public final ChartTextElement addText()
	{
		if (text != null)
		{
			throw new InvalidOperationException("Only one <tx> element can be added.");
		}

		text = new ChartTextElement();

		return text;
	}

	public final ShapeProperties2 addShapeProperties()
	{
		if (shapeProperties != null)
		{
			throw new InvalidOperationException("Only one <spPr> element can be added.");
		}

		shapeProperties = new ShapeProperties2();

		return shapeProperties;
	}

	public final TextBody addTextProperties()
	{
		if (textProperties != null)
		{
			throw new InvalidOperationException("Only one <txPr> element can be added.");
		}

		textProperties = new TextBody();

		return textProperties;
	}

	public final ChartLayout getLayout()
	{
		return layout;
	}

	public final ChartTextElement getText()
	{
		return text;
	}

	public final ShapeProperties2 getShapeProperties()
	{
		return shapeProperties;
	}

	public final TextBody getTextProperties()
	{
		return textProperties;
	}
}
