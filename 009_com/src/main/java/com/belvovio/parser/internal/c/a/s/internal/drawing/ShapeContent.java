/*
 * Holds up to four parts of a shape's content: text, shape properties, text properties and
 * extensions, read from the tx, spPr, txPr and extLst children. Each part is null until its child
 * is parsed or a create method makes an empty one, and writeElement writes only the parts that are
 * not null. The output order is fixed as tx, spPr, txPr, extLst, whatever order the children were
 * read in.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Shape contents.
 * 
 */
public class ShapeContent extends XmlParserBase
{
	private TextBody2 text;
	
	public final TextBody2 getText()
	{
		return this.text;
	}
	private ShapeProperties2 shapeProperties;
	
	public final ShapeProperties2 getShapeProperties()
	{
		return this.shapeProperties;
	}
	private TextBody textProperties;
	
	public final TextBody getTextProperties()
	{
		return this.textProperties;
	}
	private ExtensionList extensions;
	
	/** Returns the extension list. */
	public final ExtensionList getExtensions()
	{
		return this.extensions;
	}
	/** Sets the extension list. */
	public final void setExtensions(ExtensionList value)
	{
		this.extensions = value;
	}
	
	/**
	 * The index order is the case numbering in the reading constructor; for example, txPr is 2 and
	 * builds a TextBody.
	 */
	private final static AttributeNames tagNames = new AttributeNames("tx", "spPr", "txPr", "extLst");
	
	public ShapeContent()
	{

	}
	
	public ShapeContent(XmlReader reader)
	{
		final XmlReader reader2 = reader;
		
		skipElements(reader, new ChildHandler()
		{
			@Override
			public boolean accept(XmlReader owner)
			{
				{
					// A repeated child replaces the part read earlier; unknown names return false
					// as not handled.
					int switchTmp = tagNames.getIndex(reader2.getLocalName());
					switch (switchTmp)
					{
						case 0:
							text = new TextBody2(reader2);
							break;
						
						case 1:
							shapeProperties = new ShapeProperties2(reader2);
							break;
						
						case 2:
							textProperties = new TextBody(reader2);
							break;
						
						case 3:
							extensions = new ExtensionList(reader2);
							break;
						
						default:
							return false;
					}
				}
				return true;
			}
		});
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
		// Children are always written with the cx prefix and their fixed element names, whatever
		// prefix this element was given.
		if (this.text != null)
			this.text.writeElement("cx", writer, "tx");
		if (this.shapeProperties != null)
			this.shapeProperties.writeElement("cx", writer, "spPr");
		if (this.textProperties != null)
			this.textProperties.writeElement("cx", writer, "txPr");
		if (this.extensions != null)
			this.extensions.writeElement("cx", writer, "extLst");
		writer.writeEndElement();
	}

	/**
	 * Each create method works once per part and throws InvalidOperationException once that part
	 * exists, including when it was set by parsing. setExtensions has no such check and simply
	 * replaces the list.
	 */
	public final TextBody2 createText()
	{
		if (this.text != null)
			throw new InvalidOperationException("Only one <tx> element can be added.");
		this.text = new TextBody2();
		return text;
	}
	
	public final ShapeProperties2 createShapeProperties()
	{
		if (this.shapeProperties != null)
			throw new InvalidOperationException("Only one <spPr> element can be added.");
		this.shapeProperties = new ShapeProperties2();
		return shapeProperties;
	}
	
	public final TextBody createTextProperties()
	{
		if (this.textProperties != null)
			throw new InvalidOperationException("Only one <txPr> element can be added.");
		this.textProperties = new TextBody();
		return textProperties;
	}
}
