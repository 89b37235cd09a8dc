/*
 * Holds at most one fill choice and one effect choice for a shape, each wrapped in a ChildElement
 * whose name selects the concrete element class. readElement builds the matching element for each
 * recognised child and overwrites its slot, so a later fill or effect replaces an earlier one, and
 * unknown children are skipped. createFill and createEffect put a new default element into an
 * empty slot and refuse a second one. writeElement writes the fill before the effect, casting each
 * stored element back according to its name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

//A group of elements used to define the different types of fill and effects that can apply to a particular shape.
public class FillEffectGroup extends XmlElementBase
{
	/**
	 * Both handlers are built on this instance by initChildren, which both constructors call.
	 */
	public ChildHandler effectHandler;
	public ChildHandler fillHandler;
	/**
	 * Its name is at index 0 to 5 of FILL_EFFECT_TAGS; null when the group has no fill.
	 */
	private ChildElement fillProperties;
	/**
	 * Its name is at index 6 or 7; null when there is no effect.
	 */
	private ChildElement effectProperties;

	/**
	 * Indexes 0 to 5 are fill kinds and 6 to 7 effect kinds; the read, write and create switches
	 * all depend on this order.
	 */
	private final static DrawingElementNames FILL_EFFECT_TAGS = new DrawingElementNames(
		"noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag");


	@Override
    protected void readElement(XmlReader reader) 
	{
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
				switch (FILL_EFFECT_TAGS.indexOf(reader.getName())) 
				{
					case 0: // <noFill>
					{
						EmptyShapeElement noFill = new EmptyShapeElement(reader);
						this.fillProperties = new ChildElement("noFill", noFill);
						break;
					}
					case 1: // <solidFill>
					{
						ColorChoice4 solidFill = new ColorChoice4(reader);
						this.fillProperties = new ChildElement("solidFill", solidFill);
						break;
					}
					case 2: // <gradFill>
					{
						GradientFill gradFill = new GradientFill(reader);
						this.fillProperties = new ChildElement("gradFill", gradFill);
						break;
					}
					case 3: // <blipFill>
					{
						BlipFill2 blipFill = new BlipFill2(reader);
						this.fillProperties = new ChildElement("blipFill", blipFill);
						break;
					}
					case 4: // <pattFill>
					{
						PatternFill pattFill = new PatternFill(reader);
						this.fillProperties = new ChildElement("pattFill", pattFill);
						break;
					}
					case 5: // <grpFill>
					{
						// grpFill is read as TextBoxLocks, and writeElement and createFill cast to
						// and create the same class for this name.
						TextBoxLocks grpFill = new TextBoxLocks(reader);
						this.fillProperties = new ChildElement("grpFill", grpFill);
						break;
					}
					case 6: // <effectLst>
					{
						EffectList effectLst = new EffectList(reader);
						// An effect goes into its own slot, apart from the fill, so a group can
						// hold one of each.
						this.effectProperties = new ChildElement("effectLst", effectLst);
						break;
					}
					case 7: // <effectDag>
					{
						ContainerElement effectDag = new ContainerElement(reader);
						this.effectProperties = new ChildElement("effectDag", effectDag);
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


	/**
	 * No attributes are read; the method returns at once.
	 */
	private void readAttributes(XmlReader reader)
	{
		return;
	}


	public FillEffectGroup(XmlReader reader) 
	{
		super(reader);
		initChildren();
	}


	public FillEffectGroup() 
	{
		initChildren();
	}


	private void initChildren() 
	{
		this.fillHandler = new FillPropertiesHandler(this);
		this.effectHandler = new EffectPropertiesHandler(this);
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		writer.writeStartElement(writeName, qualifiedName, null);
		if (this.fillProperties != null)
		{
			// A name outside indexes 0 to 5 writes nothing, and an element whose class does not
			// match its name makes the cast throw ClassCastException.
			switch(FILL_EFFECT_TAGS.indexOf(this.fillProperties.getName()))
			{
				case 0: // <noFill>
					((EmptyShapeElement)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				case 1: // <solidFill>
					((ColorChoice4)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				case 2: // <gradFill>
					((GradientFill)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				case 3: // <blipFill>
					((BlipFill2)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				case 4: // <pattFill>
					((PatternFill)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				case 5: // <grpFill>
					((TextBoxLocks)this.fillProperties.getElement()).writeElement("a", writer, this.fillProperties.getName());
					break;
				default:
					break;
			}
		}
		if (this.effectProperties != null)
		{
			// Only effectLst and effectDag are written here; any other name in the effect slot
			// produces no output.
			switch(FILL_EFFECT_TAGS.indexOf(this.effectProperties.getName()))
			{
				case 6: // <effectLst>
					((EffectList)this.effectProperties.getElement()).writeElement("a", writer, this.effectProperties.getName());
					break;
				case 7: // <effectDag>
					((ContainerElement)this.effectProperties.getElement()).writeElement("a", writer, this.effectProperties.getName());
					break;
				default:
					break;
			}
		}
		writer.writeEndElement();
	}


	// Helper methods

	final ChildElement createEffect(String qualifiedName)
	{
		// Creation only fills an empty slot; setEffect(null) clears it so that a new effect can be
		// created.
		if (this.effectProperties != null) throw new ParseException("EffectProperties already is initialized.");

		switch(FILL_EFFECT_TAGS.indexOf(qualifiedName))
		{
			case 6: // <effectLst>
				effectProperties = new ChildElement("effectLst", new EffectList());
				break;
			case 7: // <effectDag>
				effectProperties = new ChildElement("effectDag", new ContainerElement());
				break;
			default:
				// A fill name such as solidFill also ends here, because only indexes 6 and 7 are
				// accepted.
				throw new ParseException(StringHelper.concat("Wrong element: ", qualifiedName));
		}

		return effectProperties;
	}


	final ChildElement createFill(String qualifiedName)
	{
		// As with effects, a second fill is refused until setFill(null) clears the slot.
		if (this.fillProperties != null) throw new ParseException("FillProperties already is initialized.");

		switch(FILL_EFFECT_TAGS.indexOf(qualifiedName))
		{
			case 0: // <noFill>
				fillProperties = new ChildElement("noFill", new EmptyShapeElement());
				break;
			case 1: // <solidFill>
				fillProperties = new ChildElement("solidFill", new ColorChoice4());
				break;
			case 2: // <gradFill>
				fillProperties = new ChildElement("gradFill", new GradientFill());
				break;
			case 3: // <blipFill>
				fillProperties = new ChildElement("blipFill", new BlipFill2());
				break;
			case 4: // <pattFill>
				fillProperties = new ChildElement("pattFill", new PatternFill());
				break;
			case 5: // <grpFill>
				fillProperties = new ChildElement("grpFill", new TextBoxLocks());
				break;
			default:
				// Effect names (indexes 6 and 7) are rejected here as well.
				throw new ParseException(StringHelper.concat("Wrong element: ", qualifiedName));
		}

		return fillProperties;
	}

	public ChildElement getFill() {
		return this.fillProperties;
	}
	
	/**
	 * No check is made that the name matches the element's class; writeElement relies on that
	 * match when casting.
	 */
	public void setFill(ChildElement fillElt) {
		this.fillProperties = fillElt;
	}

	public ChildElement getEffect() {
		return this.effectProperties;
	}

	public void setEffect(ChildElement effectElt) {
		this.effectProperties = effectElt;
	}
}
