/*
 * Models a 3D shape element made of three lengths, a material index and up to five optional child
 * objects: two bevels, two colors and an extension list. These are read from and written to XML.
 * readElement fills unset fields with the class defaults, readAttributes scales the z, extrusionH
 * and contourW lengths and maps prstMaterial to an index, and recognised children are built
 * directly from the reader. writeElement writes only the attributes that differ from their
 * defaults, then writes the children in a fixed order. The create methods refuse to replace an
 * existing child, while the set methods replace it without any check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Shape3D extends XmlElementBase
{
	/**
	 * Each of the ten public helper objects below wraps this instance, and all of them are
	 * assigned in initChildren.
	 */
	public PresetGeometry3Accessor attributes;
	public PresetGeometry3Mutator bevelTopAccessor;
	public PresetGeometry3Accessor bevelBottomAccessor;
	public PresetGeometry3Mutator extrusionColorAccessor;
	public ColorChoiceAccessor bevelTopChild;
	public ColorChoiceMutator bevelBottomChild;
	public ColorChoiceAccessor extrusionColorChild;
	public ColorChoiceMutator contourColorChild;
	public AnimationNodeAccessor extensionListChild;
	public AnimationNodeMutator contourColorAccessor;

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Defaults are applied before attributes are read, so any absent attribute keeps its
		// default. The getters unbox these fields and would throw NullPointerException if the
		// fields stayed null.
		if (depth == null)
		{
			depth = defaultDepth;
		}
		if (extrusionHeight == null)
		{
			extrusionHeight = defaultExtrusionHeight;
		}
		if (contourWidth == null)
		{
			contourWidth = defaultContourWidth;
		}
		if (material == null)
		{
			material = defaultMaterial;
		}

		String name = reader.getLocalName();
		readAttributes(reader);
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

			if (reader.getEventType() == 1)
			{
				// A child element that appears twice replaces the earlier object, so only the last
				// bevelT, bevelB, extrusionClr, contourClr or extLst is kept.
				switch (shape3DNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
							bevelTop = new PresetGeometry3(reader);

					}
						break;

					case 1:
					{
							bevelBottom = new PresetGeometry3(reader);

					}
						break;

					case 2:
					{
							extrusionColor = new ColorChoice(reader);

					}
						break;

					case 3:
					{
							contourColor = new ColorChoice(reader);

					}
						break;

					case 4:
					{
							extensions = new ExtensionList(reader);

					}
						break;

					default:
						// An unknown child sets skipChildren, which makes the next loop test check
						// isEndElement instead of hasNextElement.
						skipChildren = true;
						break;
				}
			}

		}
	}

	private void readAttributes(XmlNodeReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}

			switch (shape3DNames.indexOf(qualifyName(reader)))
			{
				case 5:
					// Lengths are divided by 12700.0 here, and writeElement multiplies by the same
					// factor and rounds. For example, if parseLength gives 25400, depth becomes
					// 2.0 and is written back as z=25400.
					this.depth = ValueFactory.parseLength(reader.getAttributeValue()) / 12700.0;
					break;

				case 6:
					this.extrusionHeight = ValueFactory.parseLength(reader.getAttributeValue()) / 12700.0;
					break;

				case 7:
					this.contourWidth = ValueFactory.parseLength(reader.getAttributeValue()) / 12700.0;
					break;

				case 8:
					// The material name is turned into an integer index through ColorValues, and
					// writeElement maps it back with getName.
					this.material = ColorValues.getIndex(reader.getAttributeValue());
					break;
			}
		}
		reader.endAttributes();
	}

	public Shape3D(XmlNodeReader reader)
	{
		super(reader);
		initChildren();
	}

	/**
	 * The defaults are needed here because the getters unbox the Double and Integer fields.
	 */
	public Shape3D()
	{
		depth = defaultDepth;
		extrusionHeight = defaultExtrusionHeight;
		contourWidth = defaultContourWidth;
		material = defaultMaterial;
		initChildren();
	}

	private void initChildren()
	{
		attributes = new Shape3DAttributesReader(this);
		bevelTopAccessor = new BevelTopReader(this);
		bevelBottomAccessor = new BevelBottomReader(this);
		extrusionColorAccessor = new ExtrusionColorReader(this);
		bevelTopChild = new BevelTopChild(this);
		bevelBottomChild = new BevelBottomChild(this);
		extrusionColorChild = new ExtrusionColorChild(this);
		contourColorChild = new ContourColorChild(this);
		extensionListChild = new ExtensionListChild(this);
		contourColorAccessor = new ContourColorReader(this);
	}

	@Override
	public void writeElement(String prefix, XmlNodeWriter w, String alias)
	{
		w.writeStartElement(prefix, alias, null);

		// Zero values are omitted, which round-trips because an absent attribute reads back as the
		// 0.0 default. A depth of 1.5 is written as z=19050, since 1.5 × 12700.0 rounds to 19050.
		if (depth != 0)
		{
			w.writeAttribute("z", ValueFactory.formatLong((long)MathHelper.round(depth * 12700.0)));
		}
		if (extrusionHeight != 0)
		{
			w.writeAttribute("extrusionH", ValueFactory.formatLong((long)MathHelper.round(extrusionHeight * 12700.0)));
		}
		if (contourWidth != 0)
		{
			w.writeAttribute("contourW", ValueFactory.formatLong((long)MathHelper.round(contourWidth * 12700.0)));
		}

		// The material is written only when it differs from the warmMatte default, so reading an
		// element without prstMaterial and writing it back adds no prstMaterial attribute.
		if (material != defaultMaterial)
		{
			w.writeAttribute("prstMaterial", ColorValues.getName(material));
		}

		// Children are written in this fixed order regardless of the order in which they were read
		// or created.
		if (bevelTop != null)
		{
			bevelTop.writeElement("a", w, "bevelT");
		}
		if (bevelBottom != null)
		{
			bevelBottom.writeElement("a", w, "bevelB");
		}
		if (extrusionColor != null)
		{
			extrusionColor.writeElement("a", w, "extrusionClr");
		}
		if (contourColor != null)
		{
			contourColor.writeElement("a", w, "contourClr");
		}
		if (extensions != null)
		{
			extensions.writeElement("a", w, "extLst");
		}

		w.writeEndElement();
	}

	final PresetGeometry3 createBevelTop()
	{
		// Each create method throws ParseException if its child already exists. The matching set
		// method overwrites the child with no check and also accepts null.
		if (bevelTop != null)
		{
			throw new ParseException("Only one <bevelT> element can be added.");
		}
		bevelTop = new PresetGeometry3();

		return bevelTop;
	}

	final void setBevelTop(PresetGeometry3 item)
	{
		this.bevelTop = item;
	}

	final PresetGeometry3 createBevelBottom()
	{
		if (bevelBottom != null)
		{
			throw new ParseException("Only one <bevelB> element can be added.");
		}
		bevelBottom = new PresetGeometry3();

		return bevelBottom;
	}

	final void setBevelBottom(PresetGeometry3 item)
	{
		this.bevelBottom = item;
	}

	final ColorChoice createExtrusionColor()
	{
		if (extrusionColor != null)
		{
			throw new ParseException("Only one <extrusionClr> element can be added.");
		}
		extrusionColor = new ColorChoice();

		return extrusionColor;
	}

	final void setExtrusionColor(ColorChoice item)
	{
		this.extrusionColor = item;
	}

	final ColorChoice createContourColor()
	{
		if (contourColor != null)
		{
			throw new ParseException("Only one <contourClr> element can be added.");
		}
		contourColor = new ColorChoice();

		return contourColor;
	}

	final void setContourColor(ColorChoice item)
	{
		this.contourColor = item;
	}

	final AnimationNode createExtensionList()
	{
		if (extensions != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extensions = new ExtensionList();

		return extensions;
	}

	final void setExtensionList(AnimationNode item)
	{
		// The cast means any AnimationNode that is not an ExtensionList throws ClassCastException
		// here; null passes the cast and clears the child.
		this.extensions =(ExtensionList)item;
	}

	private Double depth;

	public double getDepth()
	{
		return depth;
	}

	public void setDepth(double depth)
	{
		this.depth = depth;
	}

	private Double extrusionHeight;

	public double getExtrusionHeight()
	{
		return extrusionHeight;
	}

	public void setExtrusionHeight(double extrusionHeight)
	{
		this.extrusionHeight = extrusionHeight;
	}

	private Double contourWidth;

	public double getContourWidth()
	{
		return contourWidth;
	}

	public void setContourWidth(double contourWidth)
	{
		this.contourWidth = contourWidth;
	}

	private Integer material;

	public int getMaterial()
	{
		return material;
	}

	public void setMaterial(int material)
	{
		this.material = material;
	}

	private PresetGeometry3 bevelTop;

	public PresetGeometry3 getBevelTop()
	{
		return bevelTop;
	}

	private PresetGeometry3 bevelBottom;

	public PresetGeometry3 getBevelBottom()
	{
		return bevelBottom;
	}

	private ColorChoice extrusionColor;

	public ColorChoice getExtrusionColor()
	{
		return extrusionColor;
	}

	private ColorChoice contourColor;

	public ColorChoice getContourColor()
	{
		return contourColor;
	}

	private ExtensionList extensions;

	public AnimationNode getExtensionList()
	{
		return extensions;
	}

	public static final double defaultDepth = 0.0;
	public static final double defaultExtrusionHeight = 0.0;
	public static final double defaultContourWidth = 0.0;
	/**
	 * Computed once, when the class loads, from the ColorValues table, so it equals whatever index
	 * that table gives warmMatte.
	 */
	public static final int defaultMaterial = ColorValues.getIndex("warmMatte");

	/**
	 * Indices 0–4 are child element names and 5–8 are attribute names; the switch cases in
	 * readElement and readAttributes depend on these positions.
	 */
	private static final DrawingElementNames shape3DNames = new DrawingElementNames("bevelT", "bevelB", "extrusionClr",
			"contourClr", "extLst", "z", "extrusionH", "contourW", "prstMaterial");
}
