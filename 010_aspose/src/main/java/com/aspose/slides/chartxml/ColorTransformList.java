/*
 * Reads, holds and writes an XML color element: its val and lastClr attributes plus an ordered
 * list of named color transforms such as tint, shade, alpha or lumMod. readElement fills value and
 * lastColor from the attributes, then appends a NamedElement for each recognised child, pairing
 * its name with an element object built from the reader, and skips the rest. createTransform and
 * addTransform grow the same list when the element is built in code, and writeElement emits the
 * attributes and then the list in order. One name table, TRANSFORM_NAMES, drives every dispatch:
 * entries 0 to 27 are transform names, and 28 and 29 are the attribute names.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;

/**
 *  Color transform list.
 */
public class ColorTransformList extends XmlElementBase
{

	/**
	 * Set by initHandler in both constructors, so it is non-null on every instance; it is built
	 * around this object.
	 */
	public ChildHandler childHandler;

	/**
	 * Parses the element the reader is positioned on. Defaults are applied only to fields that are
	 * still null, so value falls back to 0 and lastColor to UNSET_COLOR when the attributes are
	 * absent, while anything set before the call survives. Transforms read here are appended after
	 * any already in the list.
	 */
	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		if (value == null)
			value = 0;

		if (lastColor == null)
			lastColor = UNSET_COLOR;

		if (transforms == null)
			transforms = new List<NamedElement>();

		// The root's local name is captured before the attributes are visited, because the loop
		// below stops on the first end tag that carries this name.
		String rootName = reader.getLocalName();

		// Attributes are parsed before the empty-element check, so a self-closing element still
		// gets val and lastClr.
		parseAttributes(reader);

		// A self-closing element has no children and no end tag to wait for, so the loop must not
		// run.
		if (reader.isEmptyElement())
			return;

		// childSubmitted is true only after reader.skip(), and the loop then treats the reader as
		// already moved onto the next node: it processes that node instead of calling read() and
		// stepping past it. The isEof check ends that shortcut at the end of input.
		boolean childSubmitted = false;

		while ((childSubmitted && !reader.isEof()) || reader.read())
		{
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15
				&& com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), rootName))
				break;

			// Reset so that the next pass advances with read() unless this node is skipped again.
			childSubmitted = false;

			// Every node that is not a start element, such as text or whitespace, is passed over.
			if (reader.getNodeType() != 1)
				continue;

			// The index in TRANSFORM_NAMES picks the element class, and each case hands the reader
			// to that class's constructor and stores the result under its name. Duplicates such as
			// two alphaMod children therefore become two list entries in document order. A child
			// named val or lastClr lands at index 28 or 29, matches no case and falls to default.
			switch (TRANSFORM_NAMES.indexOf(reader.getLocalName()))
			{
				case 0: // tint
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("tint", item));
				}
				break;
				case 1: // shade
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("shade", item));
				}
				break;
				case 2: // comp
				{
					EmptyElement item = new EmptyElement(reader);
					transforms.addItem(new NamedElement("comp", item));
				}
				break;
				case 3: // inv
				{
					EmptyEffectTwo item = new EmptyEffectTwo(reader);
					transforms.addItem(new NamedElement("inv", item));
				}
				break;
				case 4: // gray
				{
					GroupLocks item = new GroupLocks(reader);
					transforms.addItem(new NamedElement("gray", item));
				}
				break;
				case 5: // alpha
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("alpha", item));
				}
				break;
				case 6: // alphaOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("alphaOff", item));
				}
				break;
				case 7: // alphaMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("alphaMod", item));
				}
				break;
				case 8: // hue
				{
					AngleElement item = new AngleElement(reader);
					transforms.addItem(new NamedElement("hue", item));
				}
				break;
				case 9: // hueOff
				{
					AngleElement item = new AngleElement(reader);
					transforms.addItem(new NamedElement("hueOff", item));
				}
				break;
				case 10: // hueMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("hueMod", item));
				}
				break;
				case 11: // sat
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("sat", item));
				}
				break;
				case 12: // satOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("satOff", item));
				}
				break;
				case 13: // satMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("satMod", item));
				}
				break;
				case 14: // lum
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("lum", item));
				}
				break;
				case 15: // lumOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("lumOff", item));
				}
				break;
				case 16: // lumMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("lumMod", item));
				}
				break;
				case 17: // red
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("red", item));
				}
				break;
				case 18: // redOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("redOff", item));
				}
				break;
				case 19: // redMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("redMod", item));
				}
				break;
				case 20: // green
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("green", item));
				}
				break;
				case 21: // greenOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("greenOff", item));
				}
				break;
				case 22: // greenMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("greenMod", item));
				}
				break;
				case 23: // blue
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("blue", item));
				}
				break;
				case 24: // blueOff
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("blueOff", item));
				}
				break;
				case 25: // blueMod
				{
					PercentValue item = new PercentValue(reader);
					transforms.addItem(new NamedElement("blueMod", item));
				}
				break;
				case 26: // gamma
				{
					EmptyElement3 item = new EmptyElement3(reader);
					transforms.addItem(new NamedElement("gamma", item));
				}
				break;
				case 27: // invGamma
				{
					EmptyEffectOne item = new EmptyEffectOne(reader);
					transforms.addItem(new NamedElement("invGamma", item));
				}
				break;

				// Any name outside 0 to 27 ends here, so unsupported transforms are dropped and
				// are not written back.
				default:
					reader.skip();
					childSubmitted = true;
					break;
			}
		}
	}

	/**
	 * Walks each attribute once and ignores namespace declarations with the xmlns prefix. Other
	 * names go through qualifyName before the lookup, so only names that come out as val or
	 * lastClr have an effect; any other index matches no case.
	 */
	private void parseAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			switch (TRANSFORM_NAMES.indexOf(qualifyName(reader)))
			{
				case 28: // val
				{
					// Parsed through ColorValues2, the same helper whose format method writes the
					// value back in writeElement.
					value = ColorValues2.parse(reader.getValue());
				}
				break;
				// With the hex style, lastClr="1F497D" becomes 0x1F497D (2050429). Only text that
				// parses to 0xFFFFFFFF coincides with UNSET_COLOR and is then treated as unset on
				// write.
				case 29: // lastClr
				{
					// 515 is the hexadecimal number style
					lastColor = com.aspose.slides.runtime.convert.LongConverter.parse(reader.getValue(), 515);
				}
				break;
			}
		}

		// Returns the reader from the last attribute to the element node, so the isEmptyElement
		// and read calls in readElement start from the element itself.
		reader.moveToElement();
	}

	/**
	 * The base constructor runs first with the reader, and the handler is created afterwards.
	 */
	public ColorTransformList(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);

		initHandler();
	}

	/**
	 * Builds an empty instance; value, lastColor and transforms stay null until they are set, read
	 * or created through createTransform.
	 */
	public ColorTransformList()
	{
		initHandler();
	}

	/**
	 * Shared by both constructors so the handler exists whichever path built the object.
	 */
	private void initHandler()
	{
		this.childHandler = new ColorTransformsHandler(this);
	}

	/**
	 * Writes the start tag, then the val attribute, then lastClr when it is present, then every
	 * stored transform in list order, then the end tag. val is written on every call.
	 */
	@Override
	public void writeElement(String nodeName, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String rootNamespace)
	{
		writer.writeStartElement(nodeName, rootNamespace, null);
		writer.writeAttributeString("val", ColorValues2.format(value));
		// lastClr is omitted when it is null or still UNSET_COLOR. The masks keep only the low 24
		// bits before formatting with "X6", so 0x12ABCDEF is passed on as 0xABCDEF, and 0xFFFFFF,
		// unlike UNSET_COLOR, is still written.
		if (lastColor != null && lastColor != UNSET_COLOR)
			writer.writeAttributeString("lastClr", com.aspose.slides.runtime.convert.LongConverter.format((((lastColor & 0xFFFFFFFFL) & 0x00FFFFFFL)), "X6"));

		// The list is still null on instances that were never read and never given a transform
		// through createTransform.
		if (transforms != null)
		{
			for (NamedElement namedTransform : transforms)
			{
				// Dispatching on the stored name picks the class that getElement is read as, so
				// the name and the element class must agree as readElement and createTransform
				// pair them. An entry whose name is not one of the 28 transform names matches no
				// case and writes nothing.
				switch (TRANSFORM_NAMES.indexOf(namedTransform.getName()))
				{
					case 0: // tint
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 1: // shade
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 2: // comp
					{
						EmptyElement transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 3: // inv
					{
						EmptyEffectTwo transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 4: // gray
					{
						GroupLocks transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 5: // alpha
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 6: // alphaOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 7: // alphaMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 8: // hue
					{
						AngleElement transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 9: // hueOff
					{
						AngleElement transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 10: // hueMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 11: // sat
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 12: // satOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 13: // satMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 14: // lum
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 15: // lumOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 16: // lumMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 17: // red
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 18: // redOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 19: // redMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 20: // green
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 21: // greenOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 22: // greenMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 23: // blue
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 24: // blueOff
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 25: // blueMod
					{
						PercentValue transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 26: // gamma
					{
						EmptyElement3 transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
					case 27: // invGamma
					{
						EmptyEffectOne transform = namedTransform.getElement();
						transform.writeElement("a", writer, namedTransform.getName());
					}
					break;
				}
			}
		}

		writer.writeEndElement();
	}

	/**
	 * Builds an empty element of the class that matches childName, appends it to transforms and
	 * returns that same entry so the caller can fill it. Each call adds a new entry, even for a
	 * name already in the list. The list is created first, so it exists even when the name is then
	 * rejected.
	 */
	final NamedElement createTransform(String childName)
	{
		final NamedElement result;

		if (transforms == null)
			transforms = new List<NamedElement>();

		switch (TRANSFORM_NAMES.indexOf(childName))
		{
			case 0: // tint
			{
				result = new NamedElement("tint", new PercentValue());
			}
			break;
			case 1: // shade
			{
				result = new NamedElement("shade", new PercentValue());
			}
			break;
			case 2: // comp
			{
				result = new NamedElement("comp", new EmptyElement());
			}
			break;
			case 3: // inv
			{
				result = new NamedElement("inv", new EmptyEffectTwo());
			}
			break;
			case 4: // gray
			{
				result = new NamedElement("gray", new GroupLocks());
			}
			break;
			case 5: // alpha
			{
				result = new NamedElement("alpha", new PercentValue());
			}
			break;
			case 6: // alphaOff
			{
				result = new NamedElement("alphaOff", new PercentValue());
			}
			break;
			case 7: // alphaMod
			{
				result = new NamedElement("alphaMod", new PercentValue());
			}
			break;
			case 8: // hue
			{
				result = new NamedElement("hue", new AngleElement());
			}
			break;
			case 9: // hueOff
			{
				result = new NamedElement("hueOff", new AngleElement());
			}
			break;
			case 10: // hueMod
			{
				result = new NamedElement("hueMod", new PercentValue());
			}
			break;
			case 11: // sat
			{
				result = new NamedElement("sat", new PercentValue());
			}
			break;
			case 12: // satOff
			{
				result = new NamedElement("satOff", new PercentValue());
			}
			break;
			case 13: // satMod
			{
				result = new NamedElement("satMod", new PercentValue());
			}
			break;
			case 14: // lum
			{
				result = new NamedElement("lum", new PercentValue());
			}
			break;
			case 15: // lumOff
			{
				result = new NamedElement("lumOff", new PercentValue());
			}
			break;
			case 16: // lumMod
			{
				result = new NamedElement("lumMod", new PercentValue());
			}
			break;
			case 17: // red
			{
				result = new NamedElement("red", new PercentValue());
			}
			break;
			case 18: // redOff
			{
				result = new NamedElement("redOff", new PercentValue());
			}
			break;
			case 19: // redMod
			{
				result = new NamedElement("redMod", new PercentValue());
			}
			break;
			case 20: // green
			{
				result = new NamedElement("green", new PercentValue());
			}
			break;
			case 21: // greenOff
			{
				result = new NamedElement("greenOff", new PercentValue());
			}
			break;
			case 22: // greenMod
			{
				result = new NamedElement("greenMod", new PercentValue());
			}
			break;
			case 23: // blue
			{
				result = new NamedElement("blue", new PercentValue());
			}
			break;
			case 24: // blueOff
			{
				result = new NamedElement("blueOff", new PercentValue());
			}
			break;
			case 25: // blueMod
			{
				result = new NamedElement("blueMod", new PercentValue());
			}
			break;
			case 26: // gamma
			{
				result = new NamedElement("gamma", new EmptyElement3());
			}
			break;
			case 27: // invGamma
			{
				result = new NamedElement("invGamma", new EmptyEffectOne());
			}
			break;

			default:
				// Names outside 0 to 27, including val and lastClr, throw ParseException with the
				// name, e.g. "Wrong element: foo", and nothing is appended.
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", childName));
		}

		transforms.addItem(result);
		return result;
	}

	/**
	 * Appends the item as it is, checking neither its name nor its element class; writeElement
	 * later writes only entries whose name is a transform name. The list must already exist, from
	 * a read or an earlier createTransform.
	 */
	public void addTransform(NamedElement item)
	{
		transforms.addItem(item);
	}

	/**
	 * Null until it is read or set; readElement defaults it to 0.
	 */
	private Integer value;
	/**
	 * Boxed so that both null and UNSET_COLOR can mean that no lastClr is present.
	 */
	private Long lastColor;
	private List<NamedElement> transforms;
	/**
	 * Sentinel for a missing lastClr. It sets bits above the 24 that are written, so it differs
	 * from every value that writeElement can emit.
	 */
	public static final long UNSET_COLOR = 0xFFFFFFFFL;
	/**
	 * Positions matter: the case numbers in every switch of this class are indices into this
	 * table, so inserting or reordering names shifts all of them.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames TRANSFORM_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
                                                      "tint", "shade", "comp", "inv",
                                                      "gray",
                                                      "alpha", "alphaOff", "alphaMod",
                                                      "hue", "hueOff", "hueMod",
                                                      "sat", "satOff", "satMod",
                                                      "lum", "lumOff", "lumMod",
                                                      "red", "redOff", "redMod",
                                                      "green", "greenOff", "greenMod",
                                                      "blue", "blueOff", "blueMod",
                                                      "gamma", "invGamma",
                                                      "val", "lastClr");

	/**
	 * Unboxes value, so value must have been read or set first.
	 */
	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * Unboxes lastColor, so it must have been read or set first; it returns UNSET_COLOR when
	 * lastClr was absent on read.
	 */
	public long getLastColor()
	{
		return lastColor;
	}

	public void setLastColor(long lastColor)
	{
		this.lastColor = lastColor;
	}

	/**
	 * Returns the transforms as an array in list order; the list must already exist.
	 */
	public NamedElement[] getTransforms()
	{
		return transforms.toArray(new NamedElement[0]);
	}
}
