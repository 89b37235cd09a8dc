/*
 * Holds an integer color value plus an ordered list of named color transforms, and reads them from
 * and writes them to XML. readElement sets defaults, readAttributes takes the val attribute, and
 * then each recognised child element becomes a NamedElement added to the end of the shared
 * transforms list. writeElement emits val and replays that list in order. createTransform and
 * addTransform add to the same list. One static name table, transformNames, drives every lookup:
 * its positions 0–27 must match the switch cases in reading, writing and creating, and position 28
 * is the val attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** 
 A color transform.
 
*/
public class ColorTransforms extends XmlElementBase
{
	/**
	 * Created in initChildren by both constructors as a ColorTransformsAttributes wrapping this
	 * instance.
	 */
	public ColorTransformsAccessor attributes;

	/** 
	 Reads the element.
	 
	 @param reader The XML reader.
	*/
	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Defaults are set before attributes are read, so an element without a val attribute ends
		// with value 0 rather than null.
		if (value == null)
		{
			value = 0;
		}
		// An existing list is kept, so children parsed here are appended after any transforms
		// already present, for example ones added through createTransform, rather than replacing
		// them.
		if (transforms == null)
		{
			transforms = new List<NamedElement>();
		}

		// Captured so the loop condition can tell this element's own end tag apart from the end
		// tags of its children.
		String name = reader.getLocalName();

		readAttributes(reader);
		// A self-closing element has no children, so the transform list keeps whatever it held
		// before this call.
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipChildren = false;

		// stops at the end tag (node type 15) of this element
		while ((skipChildren && !reader.isEndElement() || reader.hasNextElement())
				&& (reader.getEventType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name)))
		{
			skipChildren = false;

			// Only nodes of event type 1 are dispatched by name; every other node kind just moves
			// the loop on.
			if (reader.getEventType() == 1)
			{
				// Each case builds the child object from the reader and stores it under the fixed
				// name for its index. For example, an alphaMod child gives index 7 and is stored
				// as a PercentValue named alphaMod; the type chosen here must match the cast in
				// writeElement.
				switch (transformNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("tint", value));
					}
						break;
					case 1:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("shade", value));
					}
						break;
					case 2:
					{
							EmptyElement value = new EmptyElement(reader);
							transforms.addItem(new NamedElement("comp", value));
					}
						break;
					case 3:
					{
							EmptyEffectTwo value = new EmptyEffectTwo(reader);
							transforms.addItem(new NamedElement("inv", value));
					}
						break;
					case 4:
					{
							GroupLocks value = new GroupLocks(reader);
							transforms.addItem(new NamedElement("gray", value));
					}
						break;
					case 5:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("alpha", value));
					}
						break;
					case 6:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("alphaOff", value));
					}
						break;
					case 7:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("alphaMod", value));
					}
						break;
					case 8:
					{
							AngleElement value = new AngleElement(reader);
							transforms.addItem(new NamedElement("hue", value));
					}
						break;
					case 9:
					{
							AngleElement value = new AngleElement(reader);
							transforms.addItem(new NamedElement("hueOff", value));
					}
						break;
					case 10:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("hueMod", value));
					}
						break;
					case 11:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("sat", value));
					}
						break;
					case 12:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("satOff", value));
					}
						break;
					case 13:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("satMod", value));
					}
						break;
					case 14:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("lum", value));
					}
						break;
					case 15:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("lumOff", value));
					}
						break;
					case 16:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("lumMod", value));
					}
						break;
					case 17:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("red", value));
					}
						break;
					case 18:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("redOff", value));
					}
						break;
					case 19:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("redMod", value));
					}
						break;
					case 20:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("green", value));
					}
						break;
					case 21:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("greenOff", value));
					}
						break;
					case 22:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("greenMod", value));
					}
						break;
					case 23:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("blue", value));
					}
						break;
					case 24:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("blueOff", value));
					}
						break;
					case 25:
					{
							PercentValue value = new PercentValue(reader);
							transforms.addItem(new NamedElement("blueMod", value));
					}
						break;
					case 26:
					{
							EmptyElement3 value = new EmptyElement3(reader);
							transforms.addItem(new NamedElement("gamma", value));
					}
						break;
					case 27:
					{
							EmptyEffectOne value = new EmptyEffectOne(reader);
							transforms.addItem(new NamedElement("invGamma", value));
					}
						break;
					// Unrecognised children are not stored, and continue goes straight back to the
					// loop test.
					default:
						skipChildren = false;
						continue;
				}
			}

		}
	}

	/**
	 * Walks every attribute but keeps only val, which is index 28 in transformNames and is parsed
	 * by ColorValueParser into value; any other attribute is passed over and ignored.
	 */
	private void readAttributes(XmlNodeReader reader)
	{
		while (reader.hasNextAttribute())
		{
			// Namespace declarations are skipped before the name lookup.
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}

			switch (transformNames.indexOf(qualifyName(reader)))
			{
				case 28:
					value = ColorValueParser.parseValue(reader.getAttributeValue());
					break;
			}
		}
		reader.endAttributes();
	}

	/** 
	 Initializes a new instance of the <see cref="ColorTransforms"/> class.
	 
	 @param reader The XML reader.
	*/
	public ColorTransforms(XmlNodeReader reader)
	{
		super(reader);
		// Both constructors call this, so attributes is set whichever constructor was used.
		initChildren();
	}

	public ColorTransforms()
	{
		initChildren();
	}

	private void initChildren()
	{
		attributes = new ColorTransformsAttributes(this);
	}

	/** 
	 Writes the element.
	 
	 @param prefix The name prefix.
	 @param w The XML writer.
	 @param alias The namespace alias.
	*/
	@Override
	public void writeElement(String prefix, XmlNodeWriter w, String alias)
	{
		w.writeStartElement(prefix, alias, null);

		// val is written on every call with no check against a default, so an element read without
		// val is written back with the formatted 0 that readElement assigned.
		w.writeAttribute("val", ColorValueParser.formatValue(value));

		// A null list means nothing was read or added, so only the start tag, val and the end tag
		// are written.
		if (transforms != null)
		{
			for (NamedElement item : transforms)
			{
				// The item's name selects both the cast and the child tag name. A NamedElement
				// whose element type does not match its name, such as tint paired with an
				// AngleElement, throws ClassCastException here. Names outside indices 0–27,
				// including val, match no case and write nothing.
				switch (transformNames.indexOf(item.getName()))
				{
					case 0:
						//tint
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 1:
						//shade
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 2:
						//comp
						((EmptyElement)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 3:
						//inv
						((EmptyEffectTwo)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 4:
						//gray
						((GroupLocks)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 5:
						//alpha
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 6:
						//alphaOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 7:
						//alphaMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 8:
						//hue
						((AngleElement)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 9:
						//hueOff
						((AngleElement)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 10:
						//hueMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 11:
						//sat
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 12:
						//satOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 13:
						//satMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 14:
						//lum
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 15:
						//lumOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 16:
						//lumMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 17:
						//red
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 18:
						//redOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 19:
						//redMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 20:
						//green
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 21:
						//greenOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 22:
						//greenMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 23:
						//blue
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 24:
						//blueOff
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 25:
						//blueMod
						((PercentValue)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 26:
						//gamma
						((EmptyElement3)item.getElement()).writeElement("a", w, item.getName());
						break;
					case 27:
						//invGamma
						((EmptyEffectOne)item.getElement()).writeElement("a", w, item.getName());
						break;
				}
			}
		}
		w.writeEndElement();
	}

	/** 
	 Creates the object that represents the transform named.
	 
	 @param name The name.
	 @return The created transform, <see cref="NamedElement"/> with internal value object.
	*/
	final NamedElement createTransform(String name)
	{
		// Starts the list when needed, so this works on an instance that was never read from XML.
		if (transforms == null)
		{
			transforms = new List<NamedElement>();
		}

		NamedElement transform = null;
		// Each valid name gets a fresh, empty value object of the type that writeElement later
		// casts it to.
		switch (transformNames.indexOf(name))
		{
			case 0:
				transform = new NamedElement("tint", new PercentValue());
				break;
			case 1:
				transform = new NamedElement("shade", new PercentValue());
				break;
			case 2:
				transform = new NamedElement("comp", new EmptyElement());
				break;
			case 3:
				transform = new NamedElement("inv", new EmptyEffectTwo());
				break;
			case 4:
				transform = new NamedElement("gray", new GroupLocks());
				break;
			case 5:
				transform = new NamedElement("alpha", new PercentValue());
				break;
			case 6:
				transform = new NamedElement("alphaOff", new PercentValue());
				break;
			case 7:
				transform = new NamedElement("alphaMod", new PercentValue());
				break;
			case 8:
				transform = new NamedElement("hue", new AngleElement());
				break;
			case 9:
				transform = new NamedElement("hueOff", new AngleElement());
				break;
			case 10:
				transform = new NamedElement("hueMod", new PercentValue());
				break;
			case 11:
				transform = new NamedElement("sat", new PercentValue());
				break;
			case 12:
				transform = new NamedElement("satOff", new PercentValue());
				break;
			case 13:
				transform = new NamedElement("satMod", new PercentValue());
				break;
			case 14:
				transform = new NamedElement("lum", new PercentValue());
				break;
			case 15:
				transform = new NamedElement("lumOff", new PercentValue());
				break;
			case 16:
				transform = new NamedElement("lumMod", new PercentValue());
				break;
			case 17:
				transform = new NamedElement("red", new PercentValue());
				break;
			case 18:
				transform = new NamedElement("redOff", new PercentValue());
				break;
			case 19:
				transform = new NamedElement("redMod", new PercentValue());
				break;
			case 20:
				transform = new NamedElement("green", new PercentValue());
				break;
			case 21:
				transform = new NamedElement("greenOff", new PercentValue());
				break;
			case 22:
				transform = new NamedElement("greenMod", new PercentValue());
				break;
			case 23:
				transform = new NamedElement("blue", new PercentValue());
				break;
			case 24:
				transform = new NamedElement("blueOff", new PercentValue());
				break;
			case 25:
				transform = new NamedElement("blueMod", new PercentValue());
				break;
			case 26:
				transform = new NamedElement("gamma", new EmptyElement3());
				break;
			case 27:
				transform = new NamedElement("invGamma", new EmptyEffectOne());
				break;
			// An unknown name throws ParseException before anything is appended. val also lands
			// here because index 28 has no case: createTransform("val") throws "Wrong element:
			// val".
			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}

		// The new transform goes to the end of the list, and that same object is returned, so
		// changes made through it appear when the list is written.
		transforms.addItem(transform);
		return transform;
	}

	/** 
	 Adds the color transform to the end of the list.
	 
	 @param item The color transform, can be <see cref="PercentValue"/>, 
	 <see cref="AngleElement"/>, <see cref="EmptyEffectOne"/>, <see cref="GroupLocks"/>,<see cref="EmptyElement3"/>, <see cref="EmptyEffectTwo"/>, could also be <see cref="EmptyElement"/>.
	*/
	public void addTransform(NamedElement item)
	{
		// Neither the name nor the element type is checked here. A mismatch only shows up in
		// writeElement, as a skipped item or a failed cast.
		if (transforms == null)
		{
			transforms = new List<NamedElement>();
		}
		transforms.addItem(item);
	}

	/** 
	 The integer color value.
	*/
	private Integer value;

	public int getValue()
	{
		// An unset value reads as 0, the same default that readElement assigns.
		return value == null ? 0 : value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	/** 
	 Gets the modification item array with color transforms.
	 
	 @return The modification item array.
	*/
	private List<NamedElement> transforms;

	public NamedElement[] getTransforms()
	{
		// The list is created first, so toArray is never called on null.
		if (transforms == null)
		{
			transforms = new List<NamedElement>();
		}
		return transforms.toArray(new NamedElement[0]);
	}

	/** 
	 The names of elements and attributes
	*/
	private static final DrawingElementNames transformNames = new DrawingElementNames("tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff", "alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod", "red", "redOff", "redMod", "green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", "invGamma", "val");
}
