package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * An ocxPr element with name and value attributes and at most one font or picture child.
 */
public class ControlProperty extends XmlElementBase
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
					// The content of font is held as an OleControl, and writeElement casts it back
					// to that type.
					case 0:
					{
						this.fontOrPicture = new ChildElement("font", new OleControl(source)); //create handler for <font>
						break;
					}
					// font and picture share fontOrPicture. The last one in the document wins.
					case 1:
					{
						this.fontOrPicture = new ChildElement("picture", new Picture(source)); //create handler for <picture>
						break;
					}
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
				// Indexes 2 and 3 are the attributes. 0 and 1 in the same list are the child
				// elements.
				case 2:
				{
					this.name = source.getValue();
					break;
				}
				case 3:
				{
					this.value = source.getValue();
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

	public ControlProperty(XmlReader source)
	{
		super(source);
		initChildren();
	}

	public ControlProperty()
	{
		initChildren();
	}

	//init children
	private void initChildren()
	{
		extension = new ExtensionHandler(this);
	}

	//write element
	@Override
	public void writeElement(String prefix, XmlWriter destination, String nameSpace)
	{

		destination.writeStartElement(prefix, nameSpace, null);
		// name is always written. value is written only when non-null.
		destination.writeAttribute("name", this.name);
		if (this.value != null)
			destination.writeAttribute("value", this.value);
		if (this.fontOrPicture != null)
		{
			// A stored name other than "font" or "picture" writes no child.
			switch (attributeNames.indexOf(this.fontOrPicture.getName()))
			{
				case 0:
				{
					((OleControl)this.fontOrPicture.getContent()).writeElement("ax", destination, this.fontOrPicture.getName());
					break;
				}
				case 1:
				{
					((Picture)this.fontOrPicture.getContent()).writeElement("ax", destination, this.fontOrPicture.getName());
					break;
				}
			}
		}
		destination.writeEndElement();
	}

	//element and attribute names
	private static final DrawingElementNames attributeNames = new DrawingElementNames("font", "picture", "name", "value");

	/// <summary>
	/// OCX Control Property Name
	/// </summary>
	private String name;

	/// <summary>
	/// OCX Control Property Value
	/// </summary>
	private String value;

	/// <summary>
	/// OCX Control Property Font or Picture Description
	/// </summary>
	private ChildElement fontOrPicture;


	public ChildHandler extension;

	/// <summary>
	/// A factory for creating an external font or picture.
	/// </summary>
	final ChildElement createFontOrPicture(String local)
	{
		// The factory refuses a second child of either kind. setFontOrPicture overwrites without
		// this check.
		if (fontOrPicture != null)
			throw new ParseException("FontOrPicture already is initialized.");

		// "name" and "value" are indexes 2 and 3 of this list, so they fall to default and throw,
		// just like unknown names.
		switch (attributeNames.indexOf(local))
		{
			case 0:
			{
				fontOrPicture = new ChildElement("font", new OleControl());
				break;
			}
			case 1:
			{
				fontOrPicture = new ChildElement("picture", new Picture());
				break;
			}
			default:
			{
				throw new ParseException(StringHelper.concat("Wrong element: ", local));
			}
		}
		return fontOrPicture;
	}

	/**
	 OCX Control Property Name
	 */
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}
	/**
	 OCX Control Property Value
	 */
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	/**
	 OCX Control Property Font or Picture Description
	 */
	public ChildElement getFontOrPicture()
	{
		return fontOrPicture;
	}
	public void setFontOrPicture(ChildElement value)
	{
		fontOrPicture = value;
	}
}
