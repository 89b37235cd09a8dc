/*
 * Holds one color-animation element. readElement takes the clrSpc and dir attributes and the
 * cBhvr, by, from and to children from an XmlReader. writeElement writes them back as attributes
 * first, then cBhvr, by, from and to. clrSpc and dir are nullable Bytes that both read and write
 * first fill with -1, the marker for an absent attribute, and a -1 value is never written. Child
 * objects stay null unless read, set or created, and null children are left out on write, except
 * cBhvr, which is always written. Both constructors build the accessor fields, each bound to this
 * element.
 */
package com.aspose.slides.chartxml;

public class AnimateColorElement extends XmlElementBase
{
	public AnimationSourceValue colorAccessor;
	public AnimationSetter colorValueAccessor;
	public AnimationValueSet colorSpaceAccessor;
	public AnimationTarget directionAccessor;
	public AnimationValueSet colorByAccessor;
	public AnimationTarget colorToAccessor;
	/**
	 * Null until readElement, writeElement or setClrSpace assigns it; -1 means no clrSpc
	 * attribute.
	 */
	private Byte clrSpace;
	private Byte direction;
	private AnimationBehavior commonBehavior;
	private ColorTransformSelector by;
	private ColorChoice from;
	private ColorChoice to;
	public static final byte NONE = -1;
	public static final byte NONE_VALUE = -1;

	/**
	 * One name table serves both lookups: positions 0 to 3 are child element names matched in
	 * readElement, and 4 and 5 are attribute names matched in readAttributes, so the case numbers
	 * in both switches depend on this order.
	 */
	private final static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ATTRIBUTE_KEYS = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"cBhvr", "by", "from", "to", "clrSpc", "dir");

	@Override
	protected void readElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		if (this.clrSpace == null)
		{
			this.clrSpace = (byte) - 1;
		}
		if (this.direction == null)
		{
			this.direction = (byte) - 1;
		}
		String elementName = rs.getLocalName();
		// Attributes are read before the empty-element check, so a self-closing element still
		// keeps its clrSpc and dir values.
		readAttributes(rs);
		if (rs.isEmptyElement())
		{
			return;
		}

		// read child nodes until the end tag of this element
		boolean bKnown = true;
		// Continues while the reader has another child, or after an unrecognized child while the
		// reader has not ended; it stops once the event type is 15 on a node whose local name
		// equals this element's own name.
		while ((!bKnown && !rs.hasEnded() || rs.hasNextChild())
				&& (rs.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(
						rs.getLocalName(), elementName)))
		{
			bKnown = true;
			if (rs.getEventType() == 1)
			{
				// A repeated child replaces the earlier one, since each case simply reassigns its
				// field.
				switch (ATTRIBUTE_KEYS.indexOf(rs.getLocalName()))
				{
					case 0:
						this.commonBehavior = new AnimationBehavior(rs);
						break;
					case 1:
						this.by = new ColorTransformSelector(rs);
						break;
					case 2:
						this.from = new ColorChoice(rs);
						break;
					case 3:
						this.to = new ColorChoice(rs);
						break;
					default:
						bKnown = false;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		while (rs.hasNextAttribute())
		{
			// Only an attribute named exactly xmlns is skipped here; every other name goes through
			// qualifyName before the table lookup.
			if ("xmlns".equals(rs.getAttributeName()))
			{
				continue;
			}
			switch (ATTRIBUTE_KEYS.indexOf(qualifyName(rs)))
			{
				case 4:
					this.clrSpace =   ColorSpaceConverter.parse(rs.getAttributeValue());
					break;
				case 5:
					this.direction =   DirectionConverter.parse(rs.getAttributeValue());
					break;
				default:
					break;
			}
		}
		rs.finishAttributes();
	}

	public AnimateColorElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		// Unlike the no-argument constructor, this one does not create commonBehavior; it is set
		// only if a cBhvr child is read.
		initChildren();
	}

	public AnimateColorElement()
	{
		initChildren();
		this.commonBehavior = new AnimationBehavior();
	}

	private void initChildren()
	{
		this.colorAccessor = new ColorAccessor(this);
		this.colorValueAccessor = new ColorValueAccessor(this);
		this.colorSpaceAccessor = new ColorSpaceAccessor(
				this);
		this.directionAccessor = new DirectionAccessor(this);
		this.colorByAccessor = new ColorByAccessor(this);
		this.colorToAccessor = new ColorToAccessor(this);
	}

	@Override
	public void writeElement(final String ns,
			final com.aspose.slides.runtime.system.dtd.XmlWriter xw, final String name)
	{
		if (this.clrSpace == null)
		{
			this.clrSpace = (byte) - 1;
		}
		if (this.direction == null)
		{
			this.direction = (byte) - 1;
		}
		xw.startElement(ns, name, null);
		// Worked case: on a freshly built element both fields were just turned from null into -1,
		// so neither clrSpc nor dir is written and only the child elements follow.
		if (this.clrSpace != (byte) - 1)
		{
			xw.writeAttribute("clrSpc", ColorSpaceConverter.format(this.clrSpace));
		}
		if (this.direction != (byte) - 1)
		{
			xw.writeAttribute("dir", DirectionConverter.format(this.direction));
		}
		// Called unconditionally, so commonBehavior must be non-null here; the no-argument
		// constructor guarantees that.
		this.commonBehavior.writeElement("p", xw, "cBhvr");
		if (this.by != null)
		{
			this.by.writeElement("p", xw, "by");
		}
		if (this.from != null)
		{
			this.from.writeElement("p", xw, "from");
		}
		if (this.to != null)
		{
			this.to.writeElement("p", xw, "to");
		}
		xw.endElement();
	}

	/**
	 * Throws ParseException when a by child already exists, so this path creates at most one;
	 * setBy replaces without that check, and passing null drops the child from output.
	 */
	final ColorTransformSelector createBy()
	{
		if (this.by != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <by> element can be added.");
		}
		this.by = new ColorTransformSelector();
		return this.by;
	}

	final void setBy(final ColorTransformSelector value)
	{
		this.by = value;
	}

	final ColorChoice createFrom()
	{
		if (this.from != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <from> element can be added.");
		}
		this.from = new ColorChoice();
		return this.from;
	}

	final void setFrom(final ColorChoice value)
	{
		this.from = value;
	}

	final ColorChoice createTo()
	{
		if (this.to != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <to> element can be added.");
		}
		this.to = new ColorChoice();
		return this.to;
	}

	final void setTo(final ColorChoice value)
	{
		this.to = value;
	}

	/**
	 * Unboxes the field, which on a freshly built element stays null until readElement,
	 * writeElement or setClrSpace assigns it.
	 */
	public byte      getClrSpace()
	{
		return this.clrSpace;
	}

	public void setClrSpace(final byte value)
	{
		this.clrSpace = value;
	}

	public byte      getDirection()
	{
		return this.direction;
	}

	public void setDirection(final byte value)
	{
		this.direction = value;
	}

	public AnimationBehavior getCommonBehavior()
	{
		return this.commonBehavior;
	}

	public ColorTransformSelector getBy()
	{
		return this.by;
	}

	public ColorChoice getFrom()
	{
		return this.from;
	}

	public ColorChoice getTo()
	{
		return this.to;
	}
}
