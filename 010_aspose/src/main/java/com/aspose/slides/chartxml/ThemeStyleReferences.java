/*
 * Reads, holds and writes an XML element with two optional slots. The fill slot holds either an
 * inline fill or a fillRef, and the effect slot holds either an inline effect or an effectRef,
 * each stored as a NamedElement whose name records which form it takes. readElement fills the
 * slots from child elements, the create methods fill an empty slot with a new element, and
 * writeElement emits the fill slot before the effect slot. STYLE_NAMES supplies the indices that
 * every switch dispatches on.
 */
package com.aspose.slides.chartxml;

/**
 *  Holds a themeable fill style (fill or fillRef) and a themeable effect style (effect or effectRef).
 */
public class ThemeStyleReferences extends XmlElementBase
{

	/**
	 * Both handlers are built around this instance by initHandlers in each constructor.
	 */
	public ChildHandler fillStyleHandler;
	public ChildHandler effectStyleHandler;

	/**
	 * A later child for a slot that is already filled replaces the earlier one, so with two
	 * fillRef children only the last is kept.
	 */
	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		String rootName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean childSubmitted = false;

		while ((childSubmitted && !reader.isEof()) || reader.read())
		{
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15
				&& com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), rootName))
				break;

			childSubmitted = false;

			if (reader.getNodeType() != 1)
				continue;

			switch (STYLE_NAMES.indexOf(reader.getLocalName()))
			{
				case 0: // fill
					fillStyle = new NamedElement("fill", new FillContainer(reader));
					break;
				case 1: // fillRef
					fillStyle = new NamedElement("fillRef", new IndexedColor(reader));
					break;
				case 2: // effect
					effectStyle = new NamedElement("effect", new EffectProperties(reader));
					break;
				case 3: // effectRef
					effectStyle = new NamedElement("effectRef", new IndexedColor(reader));
					break;

				// Any other child is skipped, and the flag stops the loop from reading past the
				// node that skip left it on.
				default:
					reader.skip();
					childSubmitted = true;
					break;
			}
		}
	}

	/**
	 * Recognises no attributes, so any on the element are ignored and the reader stays on the
	 * element.
	 */
	private void parseAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{}

	public ThemeStyleReferences(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);

		initHandlers();
	}

	public ThemeStyleReferences()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		this.effectStyleHandler = new EffectStyleHandler(this);
		this.fillStyleHandler = new FillStyleHandler(this);
	}

	/**
	 * Fill is written before effect, whatever order the children had when they were read. A slot
	 * holding a name that belongs to the other slot, which the setters allow, matches no case and
	 * is left out.
	 */
	@Override
	public void writeElement(String nodeName, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String rootNamespace)
	{
		writer.writeStartElement(nodeName, rootNamespace, null);
		if (fillStyle != null)
		{
			switch (STYLE_NAMES.indexOf(fillStyle.getName()))
			{
				case 0: // fill
				{
					FillContainer style = fillStyle.getElement();
					style.writeElement("a", writer, fillStyle.getName());
				}
				break;
				case 1: // fillRef
				{
					IndexedColor style = fillStyle.getElement();
					style.writeElement("a", writer, fillStyle.getName());
				}
				break;
			}
		}

		if (effectStyle != null)
		{
			switch (STYLE_NAMES.indexOf(effectStyle.getName()))
			{
				case 2: // effect
				{
					EffectProperties style = effectStyle.getElement();
					style.writeElement("a", writer, effectStyle.getName());
				}
				break;
				case 3: // effectRef
				{
					IndexedColor style = effectStyle.getElement();
					style.writeElement("a", writer, effectStyle.getName());
				}
				break;
			}
		}

		writer.writeEndElement();
	}

	/**
	 * Only one effect style may be created. The already-initialized check runs before the name is
	 * looked at, so a second call throws even with an invalid name; only effect or effectRef is
	 * accepted.
	 */
	final NamedElement createEffectStyle(String childName)
	{
		if (effectStyle != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("ThemeableEffectStyle already is initialized.");

		switch (STYLE_NAMES.indexOf(childName))
		{
			case 2: // effect
			{
				effectStyle = new NamedElement("effect", new EffectProperties());
			}
			break;
			case 3: // effectRef
			{
				effectStyle = new NamedElement("effectRef", new IndexedColor());
			}
			break;

			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", childName));
		}

		return effectStyle;
	}

	/**
	 * Follows the same rules as createEffectStyle for the fill slot, and accepts only fill or
	 * fillRef.
	 */
	final NamedElement createFillStyle(String childName)
	{
		if (fillStyle != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("ThemeableFillStyle already is initialized.");

		switch (STYLE_NAMES.indexOf(childName))
		{
			case 0: // fill
			{
				fillStyle = new NamedElement("fill", new FillContainer());
			}
			break;
			case 1: // fillRef
			{
				fillStyle = new NamedElement("fillRef", new IndexedColor());
			}
			break;

			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", childName));
		}

		return fillStyle;
	}

	private NamedElement fillStyle;
	private NamedElement effectStyle;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames STYLE_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("fill", "fillRef", "effect", "effectRef");

	public NamedElement getFillStyle()
	{
		return fillStyle;
	}

	/**
	 * Unlike createFillStyle, this replaces any existing value and checks neither the name nor the
	 * element.
	 */
	public void setFillStyle(NamedElement fillStyle)
	{
		this.fillStyle = fillStyle;
	}

	public NamedElement getEffectStyle()
	{
		return effectStyle;
	}

	public void setEffectStyle(NamedElement effectStyle)
	{
		this.effectStyle = effectStyle;
	}
}
