/*
 * Holds one chart axis element and moves it between XML and an object model. The reader
 * constructor walks the child elements, matches each local name against elementNames and builds
 * the matching typed part. writeTo emits the parts back in the same fixed sequence as that list.
 * The no-argument constructor creates only the four parts that writeTo writes unconditionally.
 * Each create method adds its optional part at most once and throws InvalidStateException on a
 * second call. The crossing field holds either a crosses or a crossesAt child, tagged by its
 * element name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidStateException;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

public class ChartAxis extends ChartElement implements IChartAxisHost, IAxisWriter
{
	private AxisIdElement axisId;
	private Scaling scaling;
	private BoolValue delete;
	private AxisPosElement axisPosition;
	private ContentSlide majorGridlines;
	private ContentSlide minorGridlines;
	private ChartTitle title;
	private NumFmtElement numFormat;
	private TickMarkElement majorTickMark;
	private TickMarkElement minorTickMark;
	private TickLblPosElement tickLblPos;
	private ShapeProperties2 shapeProps;
	private TextBody textProps;
	private AxisIdElement crossAxis;
	private NamedChoice crossing;
	private BoolValue auto;
	private LabelAlignElement labelAlign;
	private PercentageValue labelOffset;
	private TickSkipElement tickLblSkip;
	private TickSkipElement tickMarkSkip;
	private BoolValue noMultiLevelLabel;
	
	private ExtensionList2 extensions;
	
	/**
	 * Positions in this list are the case numbers used by the constructor, writeTo and
	 * createCrossing, so inserting or reordering a name shifts every case after it. Entries 14 and
	 * 15 both feed the single crossing field.
	 */
	private static final AttributeNames elementNames =
		new AttributeNames(
			"axId", "scaling", "delete", "axPos", "majorGridlines", "minorGridlines",
			"title", "numFmt", "majorTickMark", "minorTickMark", "tickLblPos", "spPr",
			"txPr", "crossAx", "crosses", "crossesAt", "auto", "lblAlgn", "lblOffset",
			"tickLblSkip", "tickMarkSkip", "noMultiLvlLbl", "extLst");
	
	/**
	 * Each recognised child is consumed by the constructor of its part type, and the handler
	 * returns false for a name outside elementNames. A repeated child replaces the earlier one,
	 * because each case just assigns its field. A missing child leaves its field null, including
	 * the four parts that the other constructor creates.
	 */
	public ChartAxis(XmlReader reader)
	{
		skipElements(
			reader,
			new XmlParserBase.ChildHandler()
			{
				@Override
				public boolean accept(XmlReader element)
				{
					switch (elementNames.indexOf(reader.getLocalName()))
					{
						case 0:
							axisId = new AxisIdElement(reader);
							break;
						case 1:
							scaling = new Scaling(reader);
							break;
						case 2:
							delete = new BoolValue(reader);
							break;
						case 3:
							axisPosition = new AxisPosElement(reader);
							break;
						case 4:
							majorGridlines = new ContentSlide(reader);
							break;
						case 5:
							minorGridlines = new ContentSlide(reader);
							break;
						case 6:
							title = new ChartTitle(reader);
							break;
						case 7:
							numFormat = new NumFmtElement(reader);
							break;
						case 8:
							majorTickMark = new TickMarkElement(reader);
							break;
						case 9:
							minorTickMark = new TickMarkElement(reader);
							break;
						case 10:
							tickLblPos = new TickLblPosElement(reader);
							break;
						case 11:
							shapeProps = new ShapeProperties2(reader);
							break;
						case 12:
							textProps = new TextBody(reader);
							break;
						case 13:
							crossAxis = new AxisIdElement(reader);
							break;
						case 14:
							// Both crosses and crossesAt land in crossing, wrapped with their
							// element name so writeTo can tell which type the choice holds. If a
							// document has both, the one read last wins.
							crossing = new NamedChoice("crosses", new CrossesElement(reader));
							break;
						case 15:
							crossing = new NamedChoice("crossesAt", new Bound(reader));
							break;
						case 16:
							auto = new BoolValue(reader);
							break;
						case 17:
							labelAlign = new LabelAlignElement(reader);
							break;
						case 18:
							labelOffset = new PercentageValue(reader);
							break;
						case 19:
							tickLblSkip = new TickSkipElement(reader);
							break;
						case 20:
							tickMarkSkip = new TickSkipElement(reader);
							break;
						case 21:
							noMultiLevelLabel = new BoolValue(reader);
							break;
						case 22:
							extensions = new ExtensionList2(reader);
							break;
						default:
							return false;
					}
					
					return true;
				}
			});
	}
	
	/**
	 * Creates exactly the four parts that writeTo writes without a null check; every optional part
	 * stays null until its create method is called.
	 */
	public ChartAxis()
	{
		axisId = new AxisIdElement();
		scaling = new Scaling();
		axisPosition = new AxisPosElement();
		crossAxis = new AxisIdElement();
	}
	
	/**
	 * Writes children in the order of elementNames and skips each optional part that is null.
	 * axisId, scaling, axisPosition and crossAxis are written without a check, so an axis read
	 * from XML must have had those children. The prefix argument applies only to the outer
	 * element; every child is written under the fixed prefix c.
	 */
	public void writeTo(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
		
		axisId.writeTo("c", writer, "axId");
		scaling.writeTo("c", writer, "scaling");
		if (delete != null)
			delete.writeTo("c", writer, "delete");
		axisPosition.writeTo("c", writer, "axPos");
		if (majorGridlines != null)
			majorGridlines.writeTo("c", writer, "majorGridlines");
		if (minorGridlines != null)
			minorGridlines.writeTo("c", writer, "minorGridlines");
		if (title != null)
			title.writeTo("c", writer, "title");
		if (numFormat != null)
			numFormat.writeTo("c", writer, "numFmt");
		if (majorTickMark != null)
			majorTickMark.writeTo("c", writer, "majorTickMark");
		if (minorTickMark != null)
			minorTickMark.writeTo("c", writer, "minorTickMark");
		if (tickLblPos != null)
			tickLblPos.writeTo("c", writer, "tickLblPos");
		if (shapeProps != null)
			shapeProps.writeTo("c", writer, "spPr");
		if (textProps != null)
			textProps.write("c", writer, "txPr");
		crossAxis.writeTo("c", writer, "crossAx");
		// The stored name picks the cast. "crosses" maps to index 14 and a CrossesElement,
		// "crossesAt" maps to 15 and a Bound, and any other name writes nothing.
		if (crossing != null)
		{
			// the crossing is either <crosses> or <crossesAt>
			switch (elementNames.indexOf(crossing.getName()))
			{
				case 14:
					((CrossesElement)crossing.getChoice()).writeTo("c", writer, crossing.getName());
					break;
				case 15:
					((Bound)crossing.getChoice()).writeTo("c", writer, crossing.getName());
					break;
			}
		}
		if (auto != null)
			auto.writeTo("c", writer, "auto");
		if (labelAlign != null)
			labelAlign.writeTo("c", writer, "lblAlgn");
		if (labelOffset != null)
			labelOffset.writeElement("c", writer, "lblOffset");
		if (tickLblSkip != null)
			tickLblSkip.writeTo("c", writer, "tickLblSkip");
		if (tickMarkSkip != null)
			tickMarkSkip.writeTo("c", writer, "tickMarkSkip");
		if (noMultiLevelLabel != null)
			noMultiLevelLabel.writeTo("c", writer, "noMultiLvlLbl");
		if (extensions != null)
			extensions.writeTo("c", writer, "extLst");
		
		writer.writeEndElement();
	}
	
	/**
	 * Like every create method below, a second call throws InvalidStateException instead of
	 * replacing the existing part; the new empty part is returned for the caller to fill in.
	 */
	@Override
	public BoolValue createDelete()
	{
		if (delete != null)
			throw new InvalidStateException("Only one <delete> element can be added.");
		
		delete = new BoolValue();
		return delete;
	}
	
	@Override
	public ContentSlide createMajorGridlines()
	{
		if (majorGridlines != null)
			throw new InvalidStateException("Only one <majorGridlines> element can be added.");
		
		majorGridlines = new ContentSlide();
		return majorGridlines;
	}
	
	@Override
	public ContentSlide createMinorGridlines()
	{
		if (minorGridlines != null)
			throw new InvalidStateException("Only one <minorGridlines> element can be added.");
		
		minorGridlines = new ContentSlide();
		return minorGridlines;
	}
	
	@Override
	public ChartTitle createTitle()
	{
		if (title != null)
			throw new InvalidStateException("Only one <title> element can be added.");
		
		title = new ChartTitle();
		return title;
	}
	
	@Override
	public NumFmtElement createNumFormat()
	{
		if (numFormat != null)
			throw new InvalidStateException("Only one <numFmt> element can be added.");
		
		numFormat = new NumFmtElement();
		return numFormat;
	}
	
	@Override
	public TickMarkElement createMajorTickMark()
	{
		if (majorTickMark != null)
			throw new InvalidStateException("Only one <majorTickMark> element can be added.");
		
		majorTickMark = new TickMarkElement();
		return majorTickMark;
	}
	
	@Override
	public TickMarkElement createMinorTickMark()
	{
		if (minorTickMark != null)
			throw new InvalidStateException("Only one <minorTickMark> element can be added.");
		
		minorTickMark = new TickMarkElement();
		return minorTickMark;
	}
	
	@Override
	public TickLblPosElement createTickLblPos()
	{
		if (tickLblPos != null)
			throw new InvalidStateException("Only one <tickLblPos> element can be added.");
		
		tickLblPos = new TickLblPosElement();
		return tickLblPos;
	}
	
	@Override
	public ShapeProperties2 createShapeProps()
	{
		if (shapeProps != null)
			throw new InvalidStateException("Only one <spPr> element can be added.");
		
		shapeProps = new ShapeProperties2();
		return shapeProps;
	}
	
	@Override
	public TextBody createTextProps()
	{
		if (textProps != null)
			throw new InvalidStateException("Only one <txPr> element can be added.");
		
		textProps = new TextBody();
		return textProps;
	}
	
	@Override
	public final BoolValue createAuto()
	{
		if (auto != null)
			throw new InvalidStateException("Only one <auto> element can be added.");
		
		auto = new BoolValue();
		return auto;
	}
	
	@Override
	public LabelAlignElement createLabelAlign()
	{
		if (labelAlign != null)
			throw new InvalidStateException("Only one <lblAlgn> element can be added.");
		
		labelAlign = new LabelAlignElement();
		return labelAlign;
	}
	
	@Override
	public PercentageValue createLabelOffset()
	{
		if (labelOffset != null)
			throw new InvalidStateException("Only one <lblOffset> element can be added.");
		
		labelOffset = new PercentageValue();
		return labelOffset;
	}
	
	@Override
	public final TickSkipElement createTickLblSkip()
	{
		if (tickLblSkip != null)
			throw new InvalidStateException("Only one <tickLblSkip> element can be added.");
		
		tickLblSkip = new TickSkipElement();
		return tickLblSkip;
	}
	
	@Override
	public final TickSkipElement createTickMarkSkip()
	{
		if (tickMarkSkip != null)
			throw new InvalidStateException("Only one <tickMarkSkip> element can be added.");
		
		tickMarkSkip = new TickSkipElement();
		return tickMarkSkip;
	}
	
	@Override
	public BoolValue createNoMultiLevelLabel()
	{
		if (noMultiLevelLabel != null)
			throw new InvalidStateException("Only one <noMultiLvlLbl> element can be added.");
		
		noMultiLevelLabel = new BoolValue();
		return noMultiLevelLabel;
	}
	
	/**
	 * Unlike the create methods, this replaces any existing list without a check. A value that is
	 * not an ExtensionList2 fails the cast with ClassCastException.
	 */
	@Override
	public void setExtensions(ExtensionBase value)
	{
		extensions = (ExtensionList2)value;
	}
	
	/**
	 * The name is looked up in elementNames, so only "crosses" (index 14, giving a CrossesElement)
	 * and "crossesAt" (index 15, giving a Bound) are accepted. For example, "axId" maps to 0 and
	 * throws. A second call throws even with the other name, since crossing holds a single choice.
	 */
	@Override
	public NamedChoice createCrossing(String name)
	{
		if (crossing != null)
			throw new InvalidStateException("Crossing already is initialized.");
		
		switch (elementNames.indexOf(name))
		{
			case 14:
				crossing = new NamedChoice("crosses", new CrossesElement());
				break;
			case 15:
				crossing = new NamedChoice("crossesAt", new Bound());
				break;
			default:
				throw new InvalidStateException(StringHelper.concatAll("Wrong element: ", name));
		}
		
		return crossing;
	}
	
	/**
	 * Returns null for an axis read from XML that had no axId child.
	 */
	@Override
	public AxisIdElement getAxisId()
	{
		return axisId;
	}
	
	@Override
	public Scaling getScaling()
	{
		return scaling;
	}
	
	@Override
	public BoolValue getDelete()
	{
		return delete;
	}
	
	@Override
	public AxisPosElement getAxisPosition()
	{
		return axisPosition;
	}
	
	@Override
	public ContentSlide getMajorGridlines()
	{
		return majorGridlines;
	}
	
	@Override
	public ContentSlide getMinorGridlines()
	{
		return minorGridlines;
	}
	
	@Override
	public ChartTitle getTitle()
	{
		return title;
	}
	
	@Override
	public NumFmtElement getNumFormat()
	{
		return numFormat;
	}
	
	@Override
	public TickMarkElement getMajorTickMark()
	{
		return majorTickMark;
	}
	
	@Override
	public TickMarkElement getMinorTickMark()
	{
		return minorTickMark;
	}
	
	@Override
	public TickLblPosElement getTickLblPos()
	{
		return tickLblPos;
	}
	
	@Override
	public ShapeProperties2 getShapeProps()
	{
		return shapeProps;
	}
	
	@Override
	public TextBody getTextProps()
	{
		return textProps;
	}
	
	@Override
	public AxisIdElement getCrossAxis()
	{
		return crossAxis;
	}
	
	/**
	 * Returns null until a crosses or crossesAt part exists; the choice's name tells which type
	 * getChoice holds.
	 */
	@Override
	public NamedChoice getCrossing()
	{
		return crossing;
	}
	
	@Override
	public BoolValue getAuto()
	{
		return auto;
	}
	
	@Override
	public LabelAlignElement getLabelAlign()
	{
		return labelAlign;
	}
	
	@Override
	public PercentageValue getLabelOffset()
	{
		return labelOffset;
	}
	
	@Override
	public TickSkipElement getTickLblSkip()
	{
		return tickLblSkip;
	}
	
	@Override
	public TickSkipElement getTickMarkSkip()
	{
		return tickMarkSkip;
	}
	
	@Override
	public BoolValue getNoMultiLevelLabel()
	{
		return noMultiLevelLabel;
	}
	
	/**
	 * The field is only ever an ExtensionList2 or null, though it is returned as ExtensionBase.
	 */
	@Override
	public ExtensionBase getExtensions()
	{
		return extensions;
	}
}
