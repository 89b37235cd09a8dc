/*
 * Holds at most one fill and at most one effect container for a DrawingML property element, each
 * kept as a NamedChoice of element name and parsed object. One name table covers both groups:
 * indexes 0 to 5 are fill kinds and 6 to 7 are effect kinds. The constructor, writeElement,
 * createFill and createEffect all switch on this table. Parsing sorts each known child into the
 * fill slot or the effect slot, and writing puts the fill first and then the effect, whatever
 * order they were read in.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class FillAndEffects extends XmlParserBase
{
	/**
	 * Set from noFill, solidFill, gradFill, blipFill, pattFill or grpFill; null means none was
	 * read or created.
	 */
	private NamedChoice fill;
	/**
	 * Set only from effectLst or effectDag.
	 */
	private NamedChoice effect;

	public final NamedChoice getFill()
	{
		return this.fill;
	}


	public final NamedChoice getEffect()
	{
		return this.effect;
	}
	/**
	 * This order sets the case labels below. Fill kinds must stay below index 6, because
	 * writeElement and createEffect split the two groups by index.
	 */
	private final static AttributeNames tagNames = new AttributeNames(new String[] { "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag" });

	public FillAndEffects()
	{

	}

	public FillAndEffects(XmlReader reader)
	{
		final XmlReader reader2 = reader;

		skipElements(reader, new ChildHandler()
		{
			@Override
			public boolean accept(XmlReader owner)
			{
				{
					// A later child of the same group replaces an earlier one; for example, two
					// solidFill children leave the second. A fill never replaces an effect.
					int switchTmp = tagNames.getIndex(reader2.getLocalName());
					switch (switchTmp)
					{
						case 0:
							fill = new NamedChoice("noFill", new NoFillElement(reader2));
							break;

						case 1:
							// A solidFill keeps its color through ColorChoice, which reads the
							// single color child.
							fill = new NamedChoice("solidFill", new ColorChoice(reader2));
							break;

						case 2:
							fill = new NamedChoice("gradFill", new GradientFill(reader2));
							break;

						case 3:
							fill = new NamedChoice("blipFill", new BlipFill3(reader2));
							break;

						case 4:
							fill = new NamedChoice("pattFill", new PatternFillElement(reader2));
							break;

						case 5:
							fill = new NamedChoice("grpFill", new GroupFill(reader2));
							break;

						case 6:
							effect = new NamedChoice("effectLst", new EffectList(reader2));
							break;

						case 7:
							effect = new NamedChoice("effectDag", new EffectDag(reader2));
							break;

						default:
							return false;
					}
				}	
				return true;
			}
		});
	}

	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);

		if (this.fill != null)
		{
			String choiceName = this.fill.getName();
			{
				// Only the fill indexes 0 to 5 are handled here. A stored fill name is always one
				// of them, because fill is set only by the constructor or createFill.
				int switchTmp = tagNames.getIndex(choiceName);
				switch (switchTmp)
				{
				case 0:
					((NoFillElement)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 1:
					((ColorChoice)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 2:
					((GradientFill)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 3:
					((BlipFill3)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 4:
					((PatternFillElement)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 5:
					((GroupFill)fill.getValue()).writeElement("a", writer,choiceName);
					break;
				}
			}
		}

		if (this.effect != null)
		{
			String choiceName = this.effect.getName();
			{
				// Only the effect indexes 6 and 7 are handled.
				int switchTmp = tagNames.getIndex(choiceName);
				switch (switchTmp)
				{
				case 6:
					((EffectList)effect.getValue()).writeElement("a", writer,choiceName);
					break;
				
				case 7:
					((EffectDag)effect.getValue()).writeElement("a", writer,choiceName);
					break;
				}
			}
		}

		writer.writeEndElement();
		
	}

	/**
	 * Throws InvalidOperationException when an effect is already set, or when the name is not
	 * effectLst or effectDag; a fill name such as solidFill is rejected here too.
	 */
	public final NamedChoice createEffect(String elementName)
	{
		if (effect != null)
		throw new InvalidOperationException("EffectProperties already is initialized.");

		{
			int switchTmp = tagNames.getIndex(elementName);
			switch (switchTmp)
			{
				case 6:
					effect = new NamedChoice("effectLst",new EffectList());
					break;

				case 7:
					effect = new NamedChoice("effectDag",new EffectDag());
					break;

				default:
					throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", elementName));
			}
		}
		return effect;
	}
	/**
	 * Throws InvalidOperationException when a fill already exists or the name is not a fill kind.
	 * An effect name such as effectLst falls to the default and is rejected.
	 */
	public final NamedChoice createFill(String elementName)
	{
		if (fill != null)
		throw new InvalidOperationException("FillProperties already is initialized.");

        switch (tagNames.getIndex(elementName))
		{
			case 0://noFill
				fill=new NamedChoice("noFill",new NoFillElement());
				break;
			case 1://solidFill
				fill=new NamedChoice("solidFill",new ColorChoice());
				break;
			case 2://gradFill
				fill=new NamedChoice("gradFill",new GradientFill());
				break;
			case 3://blipFill
				fill=new NamedChoice("blipFill",new BlipFill3());
				break;
			case 4://pattFill
				fill=new NamedChoice("pattFill",new PatternFillElement());
				break;
			case 5://grpFill
				fill=new NamedChoice("grpFill",new GroupFill());
				break;
			default:
				throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", elementName));
		}
		return fill;
	}
}
