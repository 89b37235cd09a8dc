/*
 * Models a slide transition element. It has three attributes (spd, advClick and advTm), at most
 * one effect child chosen from twenty-one names, an optional sndAc child and an optional extLst
 * child. One static table, TRANSITION_NAMES, serves both kinds of lookup: child names sit at
 * indexes 0–22 and attribute names at 23–25, so reading, creating and writing all switch on the
 * same positions. readElement puts in defaults before reading, so absent attributes keep them.
 * writeElement restores defaults for unset values and writes an attribute only when it differs
 * from its default. The create methods build empty children for code that assembles a transition,
 * and refuse a second instance of the same child.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

/// Transition type for a slide.
public class SlideTransition extends XmlElementBase
{
	/**
	 * These public handler objects are built in initChildren with a reference to this instance.
	 * Both constructors call initChildren, so all five are set right after construction.
	 */
	public TransitionParams transitionParams;
	public ChoiceValues choiceValues;
	public ChildHandler2 extraSettings;
	public ChildWriter extensionData;
	public ChildHandler soundHandler;


	/**
	 * Animation speed.    Default speed is "fast".
	*/ 
	private Integer speed;
	/**
	 * The default speed is the code that SpeedCodec gives for "fast"; writeElement omits spd when
	 * speed equals it.
	 */
	public static final int DEFAULT_SPEED = SpeedCodec.parse("fast");

	/**
	 * This unboxes speed, so readElement, writeElement or setSpeed must have given it a value
	 * first. On a fresh instance the field is null and unboxing throws NullPointerException.
	 */
	public int getSpeed() { return speed; }

	public void setSpeed(int value) { speed = value; }

	/**
	 * Click advance.    Default value of this attribute is 1.
	*/ 
	private Boolean advOnClick;
	public static final boolean DEFAULT_ADV_ON_CLICK = true;

	/**
	 * Unboxes advOnClick, so the same precondition as getSpeed applies.
	 */
	public boolean getAdvOnClick() { return advOnClick; }

	public void setAdvOnClick(boolean value) { advOnClick = value; }

	/**
	 * Advance time.    Default value of this attribute is 4294967295.
	*/ 
	private Long advanceAfter;
	/**
	 * 4294967295 is the largest 32-bit unsigned value and serves as advanceAfter's default;
	 * writeElement omits advTm when advanceAfter equals it.
	 */
	public static final long UNSIGNED_INT_MAX = 4294967295L;

	/**
	 * Unboxes advanceAfter, so it needs a value from reading, writing or setAdvanceAfter first.
	 */
	public long getAdvanceAfter() { return advanceAfter; }

	public void setAdvanceAfter(long value) { advanceAfter = value; }

	/**
	 * Holds the effect child as its element name paired with the object that reads and writes it.
	 * writeElement uses the name to choose the cast.
	 */
	private ChildElement choice;

	public ChildElement getChoice() { return choice; }

	public void setChoice(ChildElement value) { choice = value; }

	private SoundActionElement sound;

	public SoundActionElement getSound() { return sound; }

	/// Initializes sound action.
	/// <returns>Instance of sound action.</returns>
	final SoundActionElement createSound()
	{
		// Allows a single sndAc child: a second call throws ParseException rather than replacing
		// the first.
		if (sound != null)
		{
			throw new ParseException("Only one <sndAc> element can be added.");
		}

		sound = new SoundActionElement();
		return sound;
	}

	final void setSound(SoundActionElement value)
	{
		sound = value;
	}

	private ModifiableExtensionList extensionList;

	public AnimationNode getExtensionList() { return extensionList; }

	/// Initializes list of extensions (<extLst>).
	/// <returns>Instance of extensions list.</returns>
	final AnimationNode createExtensionList()
	{
		if (extensionList != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}

		extensionList = new ModifiableExtensionList();
		return extensionList;
	}

	final void setExtensionList(AnimationNode value)
	{
		// The cast throws ClassCastException unless value is a ModifiableExtensionList or null.
		extensionList = (ModifiableExtensionList)value;
	}

	/// Initializes animation type.
	/// <param name="name">Name of the element.</param>
	/// <returns>Instance of the <see cref="ChildElement"/> object.</returns>
	final ChildElement createChoice(String name)
	{
		// Only one effect is allowed per transition, so a second call throws instead of replacing
		// the first.
		if (choice != null)
		{
			throw new ParseException("Transition already is initialized.");
		}

		// The position in TRANSITION_NAMES picks the element type. For example, "wipe" is index 19
		// and gets a TextDirection. Names at index 21 or later, such as "sndAc", fall to default
		// and throw, as do unknown names.
		switch (TRANSITION_NAMES.indexOf(name))
		{
			case 0:
				choice = new ChildElement("blinds", new ViewDirection());
				break;
			case 1:
				choice = new ChildElement("checker", new ViewDirection());
				break;
			case 2:
				choice = new ChildElement("circle", new UnknownElement());
				break;
			case 3:
				choice = new ChildElement("dissolve", new UnknownElement());
				break;
			case 4:
				choice = new ChildElement("comb", new ViewDirection());
				break;
			case 5:
				choice = new ChildElement("cover", new DirectionalElement());
				break;
			case 6:
				choice = new ChildElement("cut", new ThruBlackFlag());
				break;
			case 7:
				choice = new ChildElement("diamond", new UnknownElement());
				break;
			case 8:
				choice = new ChildElement("fade", new ThruBlackFlag());
				break;
			case 9:
				choice = new ChildElement("newsflash", new UnknownElement());
				break;
			case 10:
				choice = new ChildElement("plus", new UnknownElement());
				break;
			case 11:
				choice = new ChildElement("pull", new DirectionalElement());
				break;
			case 12:
				choice = new ChildElement("push", new TextDirection());
				break;
			case 13:
				choice = new ChildElement("random", new UnknownElement());
				break;
			case 14:
				choice = new ChildElement("randomBar", new ViewDirection());
				break;
			case 15:
				choice = new ChildElement("split", new SplitTransition());
				break;
			case 16:
				choice = new ChildElement("strips", new StripsElement());
				break;
			case 17:
				choice = new ChildElement("wedge", new UnknownElement());
				break;
			case 18:
				choice = new ChildElement("wheel", new SpokeCountElement());
				break;
			case 19:
				choice = new ChildElement("wipe", new TextDirection());
				break;
			case 20:
				choice = new ChildElement("zoom", new SlideDirection());
				break;

			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}

		return choice;
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			// Indexes 23 to 25 are spd, advClick and advTm in the shared table. Child names at
			// lower indexes, and attributes not in the table, fall to default and are ignored.
			switch (TRANSITION_NAMES.indexOf(qualifyName(reader)))
			{
				case 23:
				{
					// SpeedCodec turns the text into the same kind of int code that DEFAULT_SPEED
					// holds.
					speed = SpeedCodec.parse(reader.getValue());
					break;
				}
				case 24:
				{
					advOnClick = ValueFactory.parseBoolean(reader.getValue());
					break;
				}
				case 25:
				{
					// The value is stored as a long so that values up to 4294967295 fit.
					advanceAfter = ValueFactory.parseUnsignedInt(reader.getValue());
					break;
				}
				default:
				{
					continue;
				}
			}
		}
		// Moves back from the attributes to the element, so isEmptyElement in readElement tests
		// the element node.
		reader.moveToElement();
	}

	@Override
	protected void readElement(XmlReader reader)
	{
		// Defaults go in before readAttributes, so any attribute missing from the input keeps its
		// default; a value that is already set is left as it is.
		if (speed == null) { speed = DEFAULT_SPEED; }
		if (advOnClick == null) { advOnClick = DEFAULT_ADV_ON_CLICK; }
		if (advanceAfter == null) { advanceAfter = UNSIGNED_INT_MAX; }

		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		// skip() leaves the reader on the next node, so isUnknown stops read() from being called
		// and stepping past that node.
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
					// Each known effect child is read by the constructor of its type that takes
					// the reader. If the input holds several effect children, each one replaces
					// choice and the last is kept, because this path makes no duplicate check like
					// createChoice does.
					switch (TRANSITION_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							choice = new ChildElement("blinds", new ViewDirection(reader));
							break;
						}
						case 1:
						{
							choice = new ChildElement("checker", new ViewDirection(reader));
							break;
						}
						case 2:
						{
							choice = new ChildElement("circle", new UnknownElement(reader));
							break;
						}
						case 3:
						{
							choice = new ChildElement("dissolve", new UnknownElement(reader));
							break;
						}
						case 4:
						{
							choice = new ChildElement("comb", new ViewDirection(reader));
							break;
						}
						case 5:
						{
							choice = new ChildElement("cover", new DirectionalElement(reader));
							break;
						}
						case 6:
						{
							choice = new ChildElement("cut", new ThruBlackFlag(reader));
							break;
						}
						case 7:
						{
							choice = new ChildElement("diamond", new UnknownElement(reader));
							break;
						}
						case 8:
						{
							choice = new ChildElement("fade", new ThruBlackFlag(reader));
							break;
						}
						case 9:
						{
							choice = new ChildElement("newsflash", new UnknownElement(reader));
							break;
						}
						case 10:
						{
							choice = new ChildElement("plus", new UnknownElement(reader));
							break;
						}
						case 11:
						{
							choice = new ChildElement("pull", new DirectionalElement(reader));
							break;
						}
						case 12:
						{
							choice = new ChildElement("push", new TextDirection(reader));
							break;
						}
						case 13:
						{
							choice = new ChildElement("random", new UnknownElement(reader));
							break;
						}
						case 14:
						{
							choice = new ChildElement("randomBar", new ViewDirection(reader));
							break;
						}
						case 15:
						{
							choice = new ChildElement("split", new SplitTransition(reader));
							break;
						}
						case 16:
						{
							choice = new ChildElement("strips", new StripsElement(reader));
							break;
						}
						case 17:
						{
							choice = new ChildElement("wedge", new UnknownElement(reader));
							break;
						}
						case 18:
						{
							choice = new ChildElement("wheel", new SpokeCountElement(reader));
							break;
						}
						case 19:
						{
							choice = new ChildElement("wipe", new TextDirection(reader));
							break;
						}
						case 20:
						{
							choice = new ChildElement("zoom", new SlideDirection(reader));
							break;
						}
						case 21:
						{
							// sndAc (index 21) and extLst (index 22) go to their own fields, not
							// to choice.
							sound = new SoundActionElement(reader);
							break;
						}
						case 22:
						{
							extensionList = new ModifiableExtensionList(reader);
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

	public SlideTransition(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public SlideTransition()
	{
		initChildren();
	}

	private void initChildren()
	{
		// Each handler receives this instance; these are the objects exposed through the public
		// fields.
		soundHandler = new SoundChildHandler(this);
		transitionParams = new TransitionParamsHandler(this);
		choiceValues = new ChoiceValuesHandler(this);
		extraSettings = new ExtraSettingsHandler(this);
		extensionData = new ExtensionDataWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Fills unset values with defaults so the comparisons below can unbox without failing. The
		// defaults stay stored in the fields afterwards.
		if (speed == null) { speed = DEFAULT_SPEED; }
		if (advOnClick == null) { advOnClick = DEFAULT_ADV_ON_CLICK; }
		if (advanceAfter == null) { advanceAfter = UNSIGNED_INT_MAX; }

		writer.writeStartElement(prefix, name, null);

		// Only values that differ from their defaults are written. For example, advOnClick false
		// gives advClick="0", while true writes nothing.
		if (speed != DEFAULT_SPEED)
		{
			writer.writeAttributeString("spd", SpeedCodec.format(speed));
		}

		if (advOnClick != DEFAULT_ADV_ON_CLICK)
		{
			writer.writeAttributeString("advClick", advOnClick ? "1" : "0");
		}

		if (advanceAfter != UNSIGNED_INT_MAX)
		{
			writer.writeAttributeString("advTm", ValueFactory.formatUnsignedInt(advanceAfter));
		}

		// The effect child is always written with prefix "p", whatever prefix this element was
		// given. The name stored in choice becomes the tag and picks the cast; a name outside
		// indexes 0–20 writes no child.
		if (choice != null)
		{
			switch (TRANSITION_NAMES.indexOf(choice.getName()))
			{
				case 0:
				{
					((ViewDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 1:
				{
					((ViewDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 2:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 3:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 4:
				{
					((ViewDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 5:
				{
					((DirectionalElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 6:
				{
					((ThruBlackFlag)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 7:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 8:
				{
					((ThruBlackFlag)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 9:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 10:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 11:
				{
					((DirectionalElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 12:
				{
					((TextDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 13:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 14:
				{
					((ViewDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 15:
				{
					((SplitTransition)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 16:
				{
					((StripsElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 17:
				{
					((UnknownElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 18:
				{
					((SpokeCountElement)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 19:
				{
					((TextDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
				case 20:
				{
					((SlideDirection)choice.getElement()).writeElement("p", writer, choice.getName());
					break;
				}
			}
		}

		// Children are written in a fixed order: effect, then sndAc, then extLst.
		if (sound != null)
		{
			sound.writeElement("p", writer, "sndAc");
		}

		if (extensionList != null)
		{
			extensionList.writeElement("p", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/**
	 * Order matters here. Indexes 0–20 are the effect names used by createChoice, readElement and
	 * writeElement; 21 and 22 are sndAc and extLst; 23–25 are the attributes read in
	 * readAttributes. Inserting a name shifts every later case.
	 */
	private static final DrawingElementNames TRANSITION_NAMES = new DrawingElementNames(
		"blinds",
		"checker",
		"circle",
		"dissolve",
		"comb",
		"cover",
		"cut",
		"diamond",
		"fade",
		"newsflash",
		"plus",
		"pull",
		"push",
		"random",
		"randomBar",
		"split",
		"strips",
		"wedge",
		"wheel",
		"wipe",
		"zoom",
		"sndAc",
		"extLst",
		"spd",
		"advClick",
		"advTm");
}
