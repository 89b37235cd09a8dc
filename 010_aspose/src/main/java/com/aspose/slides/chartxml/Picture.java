package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * Holds a single r:id attribute and no recognised children.
 */
public class Picture extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader source)
	{
		String name = source.getName();
		readAttributes(source);
		if (source.isEmptyElement()) return;

		//allow skipping reader.next after an unmatched element
		boolean eliminateRead = false;
		while ((eliminateRead && !source.isDone()) || (source.hasNext()))
		{
			//15: end element
			if (source.getEventType() == 15 && StringHelper.isEqual(source.getName(), name))
			{
				break;
			}
			eliminateRead = false;

			//1: start element
			if (source.getEventType() == 1)
			{
				//qname base
				switch (attributeNames.indexOf(source.getName()))
				{
					// No child names are matched, so every start element takes this branch.
					default: //not matched
					{
						source.skip();
						eliminateRead = true; //skip reader.next on the next pass
						break;
					}
				}
			}

		}
	}

	private void readAttributes(XmlReader source)
	{
		while (source.hasNextAttribute())
		{
			if ("xmlns".equals(source.getAttributeName())) //namespace declarations are skipped
			{
				continue;
			}
			switch (attributeNames.indexOf(qualifyName(source))) //qname base
			{
				// Index 0 is "r:id", the only name in the list.
				case 0:
				{
					this.relId = source.getValue();
					break;
				}
				default://not matched
				{
					break;
				}
			}
		}
		source.closeStartTag();
	}
	public Picture(XmlReader source)
	{
		super(source);
		initialize();
	}

	public Picture()
	{
		initialize();
	}

	private void initialize()
	{
		//todo init object properties for this element

	}

	//write element
	@Override
	public void writeElement(String prefix, XmlWriter destination, String nameSpace)
	{

		destination.writeStartElement(prefix, nameSpace, null);
		// When relId is null, r:id is omitted and the element is written empty.
		if (relId != null)
			destination.writeAttribute("r:id", relId);

		destination.writeEndElement();
	}

	//attribute names
	private static final DrawingElementNames attributeNames = new DrawingElementNames("r:id");

	/// <summary>
	/// Relationship identifier pointing to the embedded image part in the package.
	/// </summary>
	private String relId;

	/// <summary>
	/// Relationship identifier pointing to the embedded image part in the package.
	/// </summary>
	public String getRelId()
	{
		return relId;
	}
	public void setRelId(String value)
	{
		relId = value;
	}
}
