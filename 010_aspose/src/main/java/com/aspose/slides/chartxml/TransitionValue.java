/*
 * Holds one typed value as a single child element (boolVal, intVal, fltVal, strVal or clrVal),
 * stored with its name in a ChildElement. readElement builds the matching type from the reader for
 * each known child and skips any others. createValue builds an empty child for code that assembles
 * the element, and writeElement writes the stored child back by name. The element has no
 * attributes of its own. CHOICE_NAMES fixes the index order that all three switches share.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class TransitionValue extends XmlElementBase
{

	/**
	 * Created in initChildren with a reference to this instance.
	 */
	public ChildHandler valueHandler;

	private ChildElement value;

	public ChildElement getValue() { return value; }

	public void setValue(ChildElement value) { this.value = value; }

	/// Initializes child element.
	/// <param name="name">Name of the element.</param>
	/// <returns>Instance of the <see cref="ChildElement"/> object.</returns>
	final ChildElement createValue(String name)
	{
		// Only one value is allowed per element: a second call throws ParseException rather than
		// replacing the first.
		if (value != null)
		{
			throw new ParseException("Value already is initialized.");
		}

		// For example, "fltVal" is index 2 and gets an empty FloatValue, whose value reads as NaN
		// until it is set.
		switch (CHOICE_NAMES.indexOf(name))
		{
			case 0:
				value = new ChildElement("boolVal", new BooleanValue2());
				break;
			case 1:
				value = new ChildElement("intVal", new SetIntegerElement());
				break;
			case 2:
				value = new ChildElement("fltVal", new FloatValue());
				break;
			case 3:
				value = new ChildElement("strVal", new SetStringElement());
				break;
			case 4:
				value = new ChildElement("clrVal", new ColorChoice());
				break;

			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}

		return value;
	}

	/**
	 * No attributes are defined for this element, so nothing is read and the reader stays on the
	 * element node.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		while ((isUnknown && (!reader.isEof())) || reader.read())
		{
			if ((reader.getNodeType() == 15) && (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				break;
			}

			isUnknown = false;
			switch (reader.getNodeType())
			{
				case 1:
				{
					// If the input holds more than one value child, each replaces value and the
					// last is kept; this path does not make createValue's duplicate check.
					switch (CHOICE_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							value = new ChildElement("boolVal", new BooleanValue2(reader));
							break;
						}
						case 1:
						{
							value = new ChildElement("intVal", new SetIntegerElement(reader));
							break;
						}
						case 2:
						{
							value = new ChildElement("fltVal", new FloatValue(reader));
							break;
						}
						case 3:
						{
							value = new ChildElement("strVal", new SetStringElement(reader));
							break;
						}
						case 4:
						{
							value = new ChildElement("clrVal", new ColorChoice(reader));
							break;
						}
						default:
						{
							reader.skip();
							isUnknown = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	public TransitionValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public TransitionValue()
	{
		initChildren();
	}

	private void initChildren()
	{
		valueHandler = new TransitionValueHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);

		// Without a stored value, the element is written with no child.
		if (value != null)
		{
			// The stored name selects the cast and becomes the child's tag, always with prefix
			// "p". A name outside the five choices writes no child.
			switch (CHOICE_NAMES.indexOf(value.getName()))
			{
				case 0:
				{
					((BooleanValue2)value.getElement()).writeElement("p", writer, value.getName());
					break;
				}
				case 1:
				{
					((SetIntegerElement)value.getElement()).writeElement("p", writer, value.getName());
					break;
				}
				case 2:
				{
					((FloatValue)value.getElement()).writeElement("p", writer, value.getName());
					break;
				}
				case 3:
				{
					((SetStringElement)value.getElement()).writeElement("p", writer, value.getName());
					break;
				}
				case 4:
				{
					((ColorChoice)value.getElement()).writeElement("p", writer, value.getName());
					break;
				}
			}
		}

		writer.writeEndElement();
	}

	/**
	 * This order fixes the case numbers in createValue, readElement and writeElement; reordering
	 * the names changes which type each case builds.
	 */
	private static final DrawingElementNames CHOICE_NAMES = new DrawingElementNames(
		"boolVal",
		"intVal",
		"fltVal",
		"strVal",
		"clrVal");

}
