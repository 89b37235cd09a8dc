/*
 * Stores up to five optional child elements: logBase, orientation, max, min and extLst.
 * readElement walks the children and puts each known one into its field according to its index in
 * ELEMENT_NAMES; it skips unknown children, and a repeated child replaces the earlier one.
 * writeElement emits whichever fields are set, in the fixed order logBase, orientation, max, min,
 * extLst, whatever their order in the input. The create methods add a child only once and throw
 * ParseException on a second call, while the set methods replace the field without any check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Scaling extends XmlElementBase {
	/**
	 * All ten of these public fields are assigned in initChildren, which both constructors call,
	 * and each one is given this element.
	 */
	public ChartLayout2 logBaseBuilder;
	public ChartText orientationBuilder;
	public ShapeProperties3 maxBuilder;
	public TextProperties minBuilder;
	public NumberFormat extLstBuilder;
	public ChartSpacing logBaseFactory;
	public NumberFormat orientationFactory;
	public ChartSpacing maxFactory;
	public ChildHandler2 minFactory;
	public ChildWriter extLstFactory;
	/**
	 * Each child field stays null until it is read or created, and writeElement leaves out any
	 * field that is null.
	 */
	private NumericValue logBase;
	private IntValMinMaxElement orientation;
	private CustomUnit max;
	private CustomUnit min;
	private ExtensionListElement extLst;
	/**
	 * Each name's position in this list is the case label that readElement uses, so reordering the
	 * names changes which field a child is read into.
	 */
	private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("logBase","orientation","max","min","extLst");

	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);

		// A self-closing element has no children and no closing tag to wait for, so returning here
		// keeps the loop from reading past it.
		if (reader.isEmptyElement())
		{
			// An empty element tag.
			return;
		}

		boolean alreadySkippedToNextElement = false;
		while ((alreadySkippedToNextElement && !reader.isEof())
				|| reader.read())
		{
			alreadySkippedToNextElement = false;
			if ((reader.getNodeType() == 15)
					&& (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				// Reached the closing tag.
				break;
			}

			switch (reader.getNodeType())
			{
				case 1: // XmlNodeType.Element
					switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:

							// If logBase appears twice, the second one overwrites the first; the
							// same last-one-wins rule applies to every case below.
							logBase = new NumericValue(reader);
							break;
						case 1:

							orientation = new IntValMinMaxElement(reader);
							break;
						case 2:

							max = new CustomUnit(reader);
							break;
						case 3:

							min = new CustomUnit(reader);
							break;
						case 4:

							extLst = new ExtensionListElement(reader);
							break;
						default:
							// The reader is already past the unknown child after skip(), so the
							// next pass must test the current node rather than read a new one.
							reader.skip();
							alreadySkippedToNextElement = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader) {}

	public Scaling(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public Scaling() {
		initChildren();
	}

	private void initChildren()
	{
		logBaseBuilder = new ScalingLogBaseBuilder(this);
		orientationBuilder = new ScalingOrientationBuilder(this);
		maxBuilder = new ScalingMaxBuilder(this);
		minBuilder = new ScalingMinBuilder(this);
		extLstBuilder = new ScalingExtLstBuilder(this);
		logBaseFactory = new ScalingLogBaseFactory(this);
		orientationFactory = new ScalingOrientationFactory(this);
		maxFactory = new ScalingMaxFactory(this);
		minFactory = new ScalingMinFactory(this);
		extLstFactory = new ScalingExtLstFactory(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		// The element itself uses the given prefix, but its children are always written with the c
		// prefix.
		writer.writeStartElement(prefix, localName, null);

		if (logBase != null)
		{
			logBase.writeElement("c", writer, "logBase");
		}

		if (orientation != null)
		{
			orientation.writeElement("c", writer, "orientation");
		}

		if (max != null)
		{
			max.writeElement("c", writer, "max");
		}

		if (min != null)
		{
			min.writeElement("c", writer, "min");
		}

		if (extLst != null)
		{
			extLst.writeElement("c", writer, "extLst");
		}

		writer.writeEndElement();
	}

	final NumericValue createLogBase()
	{
		// Guards against a second logBase; the other create methods below check their own fields
		// in the same way.
		if (this.logBase != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <logBase> element can be added.");
		}

		this.logBase = new NumericValue();
		return logBase;
	}

	/**
	 * Unlike createLogBase, this replaces any existing value and accepts null, which removes
	 * logBase from the output.
	 */
	final void setLogBase(NumericValue value)
	{
		this.logBase = value;
	}

	final IntValMinMaxElement createOrientation()
	{
		if (this.orientation != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <orientation> element can be added.");
		}

		this.orientation = new IntValMinMaxElement();
		return orientation;
	}

	final void setOrientation(IntValMinMaxElement value)
	{
		this.orientation = value;
	}

	final CustomUnit createMax()
	{
		if (this.max != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <max> element can be added.");
		}

		this.max = new CustomUnit();
		return max;
	}

	final void setMax(CustomUnit value)
	{
		this.max = value;
	}

	final CustomUnit createMin()
	{
		if (this.min != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <min> element can be added.");
		}

		this.min = new CustomUnit();
		return min;
	}

	final void setMin(CustomUnit value)
	{
		this.min = value;
	}

	final AnimationNode createExtLst()
	{
		if (this.extLst != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
		}

		extLst = new ExtensionListElement();
		return extLst;
	}

	final void setExtLst(AnimationNode value)
	{
		// The cast throws ClassCastException for any AnimationNode that is not an
		// ExtensionListElement.
		this.extLst = (ExtensionListElement)value;
	}

	/**
	 * Logarithmic Base
	 */
	public NumericValue getLogBase() { return logBase; }

	/**
	 * Orientation
	 */
	public IntValMinMaxElement getOrientation() { return orientation; }

	/**
	 * Maximum
	 */
	public CustomUnit getMax() { return max; }

	/**
	 * Minimum
	 */
	public CustomUnit getMin() { return min; }

	/**
	 * Extension List
	 */
	public AnimationNode getExtLst() { return extLst; }
}
