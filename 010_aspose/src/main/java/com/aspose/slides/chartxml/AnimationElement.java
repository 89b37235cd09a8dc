/*
 * Holds one generic animate element. Its by, from and to attributes are kept as raw strings,
 * calcmode and valueType go through converters, and cBhvr and tavLst are child objects.
 * readElement fills these from an XmlReader, and writeElement writes attributes in the order by,
 * from, to, calcmode, valueType, followed by cBhvr and then tavLst when present. calcMode and
 * valueType are nullable Bytes that read and write turn into -1, the absent marker, which is never
 * written.
 */
package com.aspose.slides.chartxml;

public class AnimationElement extends XmlElementBase
{
	public AttributeAccessor accessorBehavior;
	public ValueAccessor valueAccessor;
	private String by;
	private String from;
	private String to;
	/**
	 * Null until read, written or set; -1 means the calcmode attribute is absent. valueType
	 * follows the same rule.
	 */
	private Byte calcMode;
	private Byte valueType;
	private AnimationBehavior commonBehavior;
	private TimeAnimateValueList timeList;
	public static final byte NONE = -1;
	public static final byte NONE_VALUE = -1;

	/**
	 * Positions 0 and 1 are child element names and 2 to 6 attribute names; both switches number
	 * their cases by this order.
	 */
	private final static com.aspose.slides.runtime.collections
			.DrawingElementNames ATTRIBUTE_KEYS = new com.aspose.slides.runtime.collections
					.DrawingElementNames("cBhvr",
							"tavLst",
							"by",
							"from",
							"to",
							"calcmode",
							"valueType");

	@Override
	protected void readElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		if (this.calcMode == null)
		{
			this.calcMode = (byte) - 1;
		}
		if (this.valueType == null)
		{
			this.valueType = (byte) - 1;
		}
		String elementName = rs.getLocalName();
		// Attributes come first so that a self-closing element still keeps them when the method
		// returns below.
		readAttributes(rs);
		if (rs.isEmptyElement())
		{
			return;
		}

		// read child nodes until the end tag of this element
		boolean bKnown = true;
		// Scans children until event type 15 is seen on a node named like this element; unknown
		// children keep the loop going only while the reader has not ended.
		while ((!bKnown && !rs.hasEnded() || rs.hasNextChild())
				&& (rs.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(
						rs.getLocalName(), elementName)))
		{
			bKnown = true;
			if (rs.getEventType() == 1)
			{
				switch (ATTRIBUTE_KEYS.indexOf(rs.getLocalName()))
				{
					case 0:
						this.commonBehavior = new AnimationBehavior(rs);
						break;
					case 1:
						// A repeated tavLst replaces the earlier list rather than merging with it.
						this.timeList = new TimeAnimateValueList(rs);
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
			if ("xmlns".equals(rs.getAttributeName()))
			{
				continue;
			}
			switch (ATTRIBUTE_KEYS.indexOf(qualifyName(rs)))
			{
				case 2:
					// by, from and to are stored verbatim; their format is not checked here.
					this.by = rs.getAttributeValue();
					break;
				case 3:
					this.from = rs.getAttributeValue();
					break;
				case 4:
					this.to = rs.getAttributeValue();
					break;
				case 5:
					// The lookup key is the lowercase calcmode, the same spelling writeElement
					// emits.
					this.calcMode = CalcModeConverter.parse(rs.getAttributeValue());
					break;
				case 6:
					this.valueType = ValueTypeConverter.parse(rs.getAttributeValue());
					break;
				default:
					break;
			}
		}

		rs.finishAttributes();
	}

	public AnimationElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		init();
	}

	public AnimationElement()
	{
		init();
		this.commonBehavior = new AnimationBehavior();
	}

	private void init()
	{
		this.accessorBehavior = new AnimateAccessor(
				this);
		this.valueAccessor = new AnimateValueAccessor(
				this);
	}

	@Override
	public void writeElement(final String ns,
			final com.aspose.slides.runtime.system.dtd.XmlWriter xw, final String name)
	{
		if (this.calcMode == null)
		{
			this.calcMode = (byte) - 1;
		}
		if (this.valueType == null)
		{
			this.valueType = (byte) - 1;
		}
		xw.startElement(ns, name, null);
		if (this.by != null)
		{
			xw.writeAttribute("by", this.by);
		}
		if (this.from != null)
		{
			xw.writeAttribute("from", this.from);
		}
		if (this.to != null)
		{
			xw.writeAttribute("to", this.to);
		}
		if (this.calcMode != (byte) - 1)
		{
			xw.writeAttribute("calcmode", CalcModeConverter.format(this.calcMode));
		}
		if (this.valueType != (byte) - 1)
		{
			xw.writeAttribute("valueType", ValueTypeConverter.format(this.valueType));
		}
		// Written unconditionally, so commonBehavior must be non-null; the no-argument constructor
		// creates it, and the reader path relies on a cBhvr child.
		this.commonBehavior.writeElement("p", xw, "cBhvr");
		if (this.timeList != null)
		{
			this.timeList.writeElement("p", xw, "tavLst");
		}
		xw.endElement();
	}

	/**
	 * Throws ParseException if a tavLst already exists; setTimeList replaces it without checking,
	 * and null removes it from output.
	 */
	final TimeAnimateValueList createTimeList()
	{
		if (this.timeList != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <tavLst> element can be added.");
		}
		this.timeList = new TimeAnimateValueList();
		return this.timeList;
	}

	final void setTimeList(final TimeAnimateValueList value)
	{
		this.timeList = value;
	}

	public String         getBy()
	{
		return this.by;
	}

	public void setBy(final String value)
	{
		this.by = value;
	}

	public String         getFrom()
	{
		return this.from;
	}

	public void setFrom(final String value)
	{
		this.from = value;
	}

	public String         getTo()
	{
		return this.to;
	}

	public void setTo(final String value)
	{
		this.to = value;
	}

	/**
	 * Unboxes calcMode, which is null on a freshly built element until it is read, written or set.
	 */
	public byte      getCalcMode()
	{
		return this.calcMode;
	}

	public void setCalcMode(final byte value)
	{
		this.calcMode = value;
	}

	public byte      getValueType()
	{
		return this.valueType;
	}

	public void setValueType(final byte value)
	{
		this.valueType = value;
	}

	public AnimationBehavior getCommonBehavior()
	{
		return this.commonBehavior;
	}

	public TimeAnimateValueList getTimeList()
	{
		return this.timeList;
	}
}
