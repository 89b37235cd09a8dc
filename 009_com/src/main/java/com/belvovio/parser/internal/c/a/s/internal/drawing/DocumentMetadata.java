/*
 * Parses a metadata element into a creator string, a date string and a list of OdfParagraph
 * children, using one name table for all three child names. Paragraphs are appended for each p
 * child, while creator and date keep only the last occurrence. The no-argument constructor creates
 * only the empty paragraph list.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class DocumentMetadata extends XmlParserBase
{
	private String creator;

	private String date;

	private GenericList<OdfParagraph> paragraphs;

	private static final AttributeNames attributeNames = new AttributeNames(
			"creator", "date", "p");

	public DocumentMetadata(XmlReader xmlReader)
	{
		this.initDefaults();
		this.skipElements(xmlReader, new acceptElement()
		{

			@Override
			public boolean accept(XmlReader reader)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
				case 0:
					// readElementString supplies the first text; for a non-empty element the loop
					// advances and appends each further piece until the end element, so text split
					// across nodes ends up as one string.
					creator = xmlReader.readElementString();
					if (xmlReader.isEmptyElement())
					{
						break;
					}
					// Append the text until the end element (node type 15) is reached.
					while (xmlReader.getNodeType() != 15)
					{
						xmlReader.read();
						creator = StringHelper.concat(creator,
								xmlReader.readElementString());
					}
					break;
				case 1:
					date = xmlReader.readElementString();
					if (xmlReader.isEmptyElement())
					{
						break;
					}
					// Same joining loop as for creator, applied to the date text.
					while (xmlReader.getNodeType() != 15)
					{
						xmlReader.read();
						date = StringHelper.concat(date,
								xmlReader.readElementString());
					}
					break;
				case 2:
					OdfParagraph paragraph = new OdfParagraph(
							xmlReader);
					paragraphs.addItem(paragraph);
					break;
				default:
					return false;
				}
				return true;
			}
		});
	}

	public DocumentMetadata()
	{
		this.initDefaults();
	}

	private void initDefaults()
	{
		this.paragraphs = new GenericList<OdfParagraph>();
	}

}
