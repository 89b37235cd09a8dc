package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * <p>This element specifies the presence of a radar chart within the chart group.<br>
 * The radarChart element shall be defined with the following XML mapping:<br>
 * <br>
 * &lt;complexType name="CT_RadarChart"&gt;<br>
 * 	 &lt;sequence&gt;<br>
 * 		&lt;element name="radarStyle" type="CT_RadarStyle" minOccurs="1" maxOccurs="1"/&gt;<br>
 * 		&lt;element name="varyColors" type="CT_Boolean" minOccurs="0" maxOccurs="1"/&gt;<br>
 * 		&lt;element name="ser" type="CT_RadarSer" minOccurs="0" maxOccurs="unbounded"/&gt;<br>
 * 		&lt;element name="dLbls" type="CT_DLbls" minOccurs="0" maxOccurs="1"/&gt;<br>
 * 		&lt;element name="axId" type="CT_UnsignedInt" minOccurs="2" maxOccurs="2"/&gt;<br>
 * 		&lt;element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"/&gt;<br>
 * &lt;/sequence&gt;<br>
 * &lt;/complexType&gt;<br>
 * </p>
 */
public class RadarChart extends ElementBase
{
	public ChartExtension extension;

	/**
	 * <p>This element specifies the overall style to be used on a radar chart.</p>
	 * <p>This element's type must equal to {@link RadarStyle}.</p>
	 * <p>It's mandatory element (minOccurence == 1, maxOccurence == 1).</p>
	 */
	private RadarStyle radarStyle;
	
	/**
	 * <p>This element specifies whether the colors of each data point in a radar series are to vary automatically based on the associated data point color scheme,
	 * or if the radar series is to be automatically colored with a single color.</p>
	 * <p>This element's type must equal to {@link BoolValue}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private BoolValue varyColors;
	
	/**
	 * <p>This element specifies a single series on a radar chart.</p>
	 * <p>This element's type must equal to {@link LineSeries}.</p>
	 * <p>It's optional element (maxOccurence == unbounded).</p>
	 * */
	private List<LineSeries> sers;

	/**
	 * <p>This element specifies the data label properties for this radar chart group.</p>
	 * <p>This element's type must equal to {@link DataLabel2}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private DataLabel2 dLbls;
	
	/**
	 * <p>This element specifies references to the axis.</p>
	 * <p>This element's type must equal to {@link IntValue2}.</p>
	 * <p>It's mandatory element (minOccurence == 2, maxOccurence == 2).</p>
	 * */
	private List<IntValue2> axIds;
	
	/**
	 * <p>This element contains any unique extensions for this radar chart group.</p>
	 * <p>This element's type must equal to {@link ExtensionListElement}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private ExtensionListElement extLst;

	/**
	 * A name's position is its case number in readElement, so reordering the names breaks the
	 * dispatch.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("radarStyle", "varyColors", "ser", "dLbls", "axId", "extLst");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Both lists are created before the empty-element check, so a self-closing radarChart
		// still has lists to iterate and index.
		if (sers == null)
			sers = new List<LineSeries>();

		if (axIds == null)
			axIds = new List<IntValue2>();

		// Captured before the reader moves, so the loop stops at this element's own end tag.
		String localName = reader.getName();

		parseEmpty(reader);

		if (reader.isEmptyElement())
			return;

		boolean readed = false;

		// event type 15 is an end tag, 1 a start tag
		while (((readed && !reader.isAtEndOfElement()) || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.sameName(reader.getName(), localName)))
		{
			readed = false;

			// Only start tags are dispatched. Unknown children set readed and are dropped.
			if (reader.getEventType() == 1)
			{
				switch (childNames.indexOf(reader.getName()))
				{
					case 0:
					{
						radarStyle = new RadarStyle(reader);
						break;
					}
					case 1:
					{
						varyColors = new BoolValue(reader);
						break;
					}
					case 2:
					{
						// Radar series use the same ser layout as line series, so LineSeries is
						// reused here.
						LineSeries lineSeries = new LineSeries(reader);
						sers.addItem(lineSeries);
						break;
					}
					case 3:
					{
						dLbls = new DataLabel2(reader);
						break;
					}
					case 4:
					{
						// Axis ids are appended in document order. Index 0 becomes the first axis
						// and index 1 the second. Any further ids are kept but never written.
						axIds.addItem(new IntValue2(reader));
						break;
					}
					case 5:
					{
						extLst = new ExtensionListElement(reader);
						break;
					}
					default:
						reader.skip();
						readed = true;
						break;
				}
			}
		}
	}

	private void parseEmpty(XmlReader reader)
	{

	}

	/**
	 * The accessors are assigned after the base constructor returns.
	 */
	public RadarChart(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	/**
	 * radarStyle and two axIds are supplied because writeElement writes them without null checks
	 * and reads axIds at indices 0 and 1.
	 */
	public RadarChart()
	{
		if (sers == null)
			sers = new List<LineSeries>();

		if (axIds == null)
			axIds = new List<IntValue2>();

		initChildren();

		radarStyle = new RadarStyle();
		axIds.addItem(new IntValue2());
		axIds.addItem(new IntValue2());
	}

	private void initChildren()
	{
		radarStyleAccessor = new RadarStyleAccessor(this);
		varyColorsAccessor = new VaryColorsAccessor(this);
		serAccessor = new SerAccessor(this);
		extension = new ExtensionAccessor(this);
		axIdSecondAccessor = new AxIdSecondAccessor(this);
		dLblsAccessor = new DLblsAccessor(this);
		extLstAccessor = new ExtLstAccessor(this);
		axIdFirstAccessor = new AxIdFirstAccessor(this);
	}

	/**
	 * Writes in schema sequence order. Exactly two axId elements are always emitted, so axIds must
	 * hold at least two entries.
	 */
	@Override
	public void writeElement(String xmlNamespace, XmlWriter writer, String elemName)
	{
		if (sers == null)
			sers = new List<LineSeries>();

		if (axIds == null)
			axIds = new List<IntValue2>();

		writer.startElement(xmlNamespace, elemName, null);

		radarStyle.writeElement("c", writer, "radarStyle");

		if (varyColors != null)
			varyColors.writeElement("c", writer, "varyColors");

		for (LineSeries temp : sers)
			temp.writeElement("c", writer, "ser");

		if (dLbls != null)
			dLbls.writeElement("c", writer, "dLbls");

		getAxIdFirst().writeElement("c", writer, "axId");
		getAxIdSecond().writeElement("c", writer, "axId");

		if (extLst != null)
			extLst.writeElement("c", writer, "extLst");

		writer.endElement();
	}

	final BoolValue addVaryColors()
	{
		if (varyColors != null)
			throw new ParseException("Only one <varyColors> element can be added.");

		varyColors = new BoolValue();
		return varyColors;
	}

	final void setVaryColors(BoolValue value)
	{
		varyColors = value;
	}

	/**
	 * Creates the list if needed, appends a fresh series and returns it for the caller to fill.
	 */
	final DrawingObject addSer()
	{
		if (sers == null)
			sers = new List<LineSeries>();

		LineSeries temp = new LineSeries();
		sers.addItem(temp);
		return temp;
	}

	final void addSerElement(LineSeries value)
	{
		sers.addItem(value);
	}

	final DataLabel2 addDLbls()
	{
		if (dLbls != null)
			throw new ParseException("Only one <dLbls> element can be added.");

		dLbls = new DataLabel2();
		return dLbls;
	}

	final void setDLbls(DataLabel2 value)
	{
		dLbls = value;
	}

    final AnimationNode addExtLst()
	{
		if (extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");

		extLst = new ExtensionListElement();
		return extLst;
	}

	/**
	 * The value is cast, so anything that is not an ExtensionListElement throws
	 * ClassCastException.
	 */
	final void setExtLst(AnimationNode value)
	{
		extLst = (ExtensionListElement)value;
	}


	@Override
	public RadarStyle getRadarStyle()
	{
		return radarStyle;
	}

	@Override
	public BoolValue getVaryColors() 
	{
		return varyColors;
	}

	@Override
	public DrawingObject[] getSers()
	{
		return sers.toArray(new LineSeries[0]);
	}

	@Override
	public DataLabel2 getDLbls() 
	{
		return dLbls;
	}

	@Override
	public IntValue2 getAxIdFirst()
	{
		return axIds.get_Item(0);
	}

	@Override
	public IntValue2 getAxIdSecond()
	{
		return axIds.get_Item(1);
	}

	@Override
	public AnimationNode getExtLst()
	{
		return extLst;
	}
}
