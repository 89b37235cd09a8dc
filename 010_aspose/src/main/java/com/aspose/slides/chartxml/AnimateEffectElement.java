/*
 * Holds one effect-animation element. readElement reads the transition, filter and prLst
 * attributes and the cBhvr and progress children from an XmlReader. writeElement writes them back:
 * attributes first, then cBhvr, then progress. transition is a nullable Byte that read and write
 * turn into -1, meaning absent, and -1 is never written. filter and prLst are raw strings written
 * only when non-null.
 */
package com.aspose.slides.chartxml;

public class AnimateEffectElement extends XmlElementBase
{
	public TargetStartpoint effectAccessor;
	public TargetEndpoint effectValueAccessor;
	private Byte transition;
	private String filter;
	private String progressList;
	private AnimationBehavior commonBehavior;
	private TransitionValue progress;
	public static final byte NONE = -1;

	/**
	 * Positions 0 and 1 name child elements and 2 to 4 name attributes; the case numbers in both
	 * switches rely on this order.
	 */
	private final static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ATTRIBUTE_KEYS = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"cBhvr", "progress", "transition", "filter", "prLst");

	@Override
	protected void readElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		if (this.transition == null)
		{
			this.transition = (byte) - 1;
		}
		String elementName = rs.getLocalName();
		// Reading attributes before the empty-element check means a self-closing element still has
		// its attributes captured.
		readAttributes(rs);
		if (rs.isEmptyElement())
		{
			return;
		}

		// read child nodes until the end tag of this element
		boolean bKnown = true;
		// Loops over children while more exist, or past an unrecognized child until the reader
		// ends, stopping at event type 15 on a node named like this element.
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
						// A second progress child overwrites the first.
						this.progress = new TransitionValue(rs);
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
					this.transition =   TransitionConverter.parse(rs.getAttributeValue());
					break;
				case 3:
					// Kept verbatim, without parsing or validation, and written back unchanged.
					this.filter = rs.getAttributeValue();
					break;
				case 4:
					this.progressList = rs.getAttributeValue();
					break;
				default:
					break;
			}
		}
		rs.finishAttributes();
	}

	public AnimateEffectElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		init();
	}

	public AnimateEffectElement()
	{
		init();
		// Only this constructor creates commonBehavior; writeElement dereferences it without a
		// null check.
		this.commonBehavior = new AnimationBehavior();
	}

	private void init()
	{
		this.effectAccessor = new EffectAccessor(this);
		this.effectValueAccessor = new EffectValueAccessor(
				this);
	}

	@Override
	public void writeElement(final String ns,
			final com.aspose.slides.runtime.system.dtd.XmlWriter xw, final String name)
	{
		if (this.transition == null)
		{
			this.transition = (byte) - 1;
		}
		xw.startElement(ns, name, null);
		// Example: after setTransition(NONE) the field is -1, so no transition attribute is
		// written.
		if (this.transition != (byte) - 1)
		{
			xw.writeAttribute("transition", TransitionConverter.format(this.transition));
		}
		if (this.filter != null)
		{
			xw.writeAttribute("filter", this.filter);
		}
		if (this.progressList != null)
		{
			xw.writeAttribute("prLst", this.progressList);
		}
		this.commonBehavior.writeElement("p", xw, "cBhvr");
		if (this.progress != null)
		{
			this.progress.writeElement("p", xw, "progress");
		}
		xw.endElement();
	}

	/**
	 * Throws ParseException if progress already exists; setProgress below overwrites freely.
	 */
	final TransitionValue createProgress()
	{
		if (this.progress != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <progress> element can be added.");
		}
		this.progress = new TransitionValue();
		return this.progress;
	}

	final void setProgress(final TransitionValue value)
	{
		this.progress = value;
	}

	/**
	 * Unboxes the field, which is null on a freshly built element until it is read, written or
	 * set.
	 */
	public byte      getTransition()
	{
		return this.transition;
	}

	public void setTransition(final byte value)
	{
		this.transition = value;
	}

	public String         getFilter()
	{
		return this.filter;
	}

	public void setFilter(final String value)
	{
		this.filter = value;
	}

	public String         getProgressList()
	{
		return this.progressList;
	}

	public void setProgressList(final String value)
	{
		this.progressList = value;
	}

	public AnimationBehavior getCommonBehavior()
	{
		return this.commonBehavior;
	}

	public TransitionValue getProgress()
	{
		return this.progress;
	}
}
