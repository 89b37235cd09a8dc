/*
 * Keeps an ordered list of fills, each a ChildElement named noFill, solidFill, gradFill, blipFill,
 * pattFill or grpFill, where the name selects the concrete element class. readElement appends one
 * entry per recognised child in document order and skips the others. createFill and addFill also
 * append, so several fills and repeated kinds are allowed. writeElement writes the entries back in
 * list order, dispatching on each name, and the list is created lazily by whichever of
 * readElement, createFill or addFill runs first.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

//A group of elements used to define the different types of fill that can be applied to a particular shape.
public class FillGroup extends XmlElementBase
{
	/**
	 * A FillGroupHandler built on this instance by both constructors.
	 */
	public ChildHandler childHandler;
	/**
	 * Null until first needed; getFills and writeElement treat null as an empty list.
	 */
	private List<ChildElement> fillProperties;

	private final static DrawingElementNames FILL_TAGS = new DrawingElementNames(
		"noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");


	@Override
    protected void readElement(XmlReader reader) 
	{
		// Created before the empty-element check, so reading an empty element still leaves an
		// empty list rather than null.
		if (this.fillProperties == null)
		{
			this.fillProperties = new List<ChildElement>();
		}
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// Set after skip() so the next node is tested instead of being read past.
		boolean doneReading = false;
		// Node type 15 is the end element, 1 is a start element
		while ((doneReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.isSameName(reader.getName(), parentName))) 
		{
			doneReading = false; // Reset by default
			if (reader.getNodeType() == 1) 
			{
				switch (FILL_TAGS.indexOf(reader.getName())) 
				{
					case 0: // <noFill>
					{
						EmptyShapeElement noFill = new EmptyShapeElement(reader);
						fillProperties.addItem(new ChildElement("noFill", noFill));
						break;
					}
					case 1: // <solidFill>
					{
						ColorChoice4 solidFill = new ColorChoice4(reader);
						fillProperties.addItem(new ChildElement("solidFill", solidFill));
						break;
					}
					case 2: // <gradFill>
					{
						GradientFill gradFill = new GradientFill(reader);
						fillProperties.addItem(new ChildElement("gradFill", gradFill));
						break;
					}
					case 3: // <blipFill>
					{
						BlipFill2 blipFill = new BlipFill2(reader);
						fillProperties.addItem(new ChildElement("blipFill", blipFill));
						break;
					}
					case 4: // <pattFill>
					{
						PatternFill pattFill = new PatternFill(reader);
						fillProperties.addItem(new ChildElement("pattFill", pattFill));
						break;
					}
					case 5: // <grpFill>
					{
						// grpFill maps to TextBoxLocks here and in writeElement and createFill.
						TextBoxLocks grpFill = new TextBoxLocks(reader);
						fillProperties.addItem(new ChildElement("grpFill", grpFill));
						break;
					}
					default:
						reader.skip();
						doneReading = true;
						break;
				}
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
		return;
	}


	public FillGroup(XmlReader reader) 
	{
		super(reader);
		initChildren();
	}


	public FillGroup() 
	{
		initChildren();
	}


	private void initChildren() 
	{
		childHandler = new FillGroupHandler(this);
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		writer.writeStartElement(writeName, qualifiedName, null);
		if (this.fillProperties != null)
		{
			for (ChildElement element : fillProperties) 
			{
				// An entry whose name is not one of the six is skipped without output, and an
				// element whose class does not match its name makes the cast throw.
				switch (FILL_TAGS.indexOf(element.getName())) 
				{
					case 0: // <noFill>
						((EmptyShapeElement)element.getElement()).writeElement("a", writer, element.getName());
						break;
					case 1: // <solidFill>
						((ColorChoice4)element.getElement()).writeElement("a", writer, element.getName());
						break;
					case 2: // <gradFill>
						((GradientFill)element.getElement()).writeElement("a", writer, element.getName());
						break;
					case 3: // <blipFill>
						((BlipFill2)element.getElement()).writeElement("a", writer, element.getName());
						break;
					case 4: // <pattFill>
						((PatternFill)element.getElement()).writeElement("a", writer, element.getName());
						break;
					case 5: // <grpFill>
						((TextBoxLocks)element.getElement()).writeElement("a", writer, element.getName());
						break;
					default:
						break;
				}
			}
		}
		writer.writeEndElement();
	}


	// Helper methods

	final ChildElement createFill(String qualifiedName)
	{
		// The list is created before the name is checked, so an unknown name throws ParseException
		// after leaving an empty list, but nothing is added.
		if (this.fillProperties == null)
		{
			this.fillProperties = new List<ChildElement>();
		}

		ChildElement result;
		switch(FILL_TAGS.indexOf(qualifiedName))
		{
			case 0: // <noFill>
				result = new ChildElement("noFill", new EmptyShapeElement());
				break;
			case 1: // <solidFill>
				result = new ChildElement("solidFill", new ColorChoice4());
				break;
			case 2: // <gradFill>
				result = new ChildElement("gradFill", new GradientFill());
				break;
			case 3: // <blipFill>
				result = new ChildElement("blipFill", new BlipFill2());
				break;
			case 4: // <pattFill>
				result = new ChildElement("pattFill", new PatternFill());
				break;
			case 5: // <grpFill>
				result = new ChildElement("grpFill", new TextBoxLocks());
				break;
			default:
				// Unlike FillEffectGroup there is no one-per-kind limit: each successful call
				// appends a new fill.
				throw new ParseException(StringHelper.concat("Wrong element: ", qualifiedName));
		}
		
		this.fillProperties.addItem(result);
		return result;
	}
	
	/**
	 * Appends without checking the name or class; writeElement relies on the name to choose the
	 * cast.
	 */
	public void addFill(ChildElement fillElt)
	{
		if (this.fillProperties == null)
		{
			this.fillProperties = new List<ChildElement>();
		}
		this.fillProperties.addItem(fillElt);
	}
	
	/**
	 * Returns an empty array, never null, when nothing was added; otherwise the entries come in
	 * insertion order.
	 */
	public ChildElement[] getFills()
	{
		if (this.fillProperties == null)
		{
			return new ChildElement[0];
		}
		return this.fillProperties.toArray(new ChildElement[0]);
	}

}
