package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * <p>This element specifies a single line series on a line chart. This property determines what information is to be displayed for the specified line data series.
 * This class is used for both line charts and radar charts.<br>
 * The ser element shall be defined with the following XML mapping:<br>
 * <br>
 * &lt;complexType name="CT_LineSer"&gt;<br>
 *    &lt;sequence&gt;<br>
 *       &lt;element name="idx" type="CT_UnsignedInt" minOccurs="1" maxOccurs="1"/&gt;<br>
 *       &lt;element name="order" type="CT_UnsignedInt" minOccurs="1" maxOccurs="1"/&gt;<br>
 *       &lt;element name="tx" type="CT_SerTx" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="spPr" type="a:CT_ShapeProperties" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="marker" type="CT_Marker" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="dPt" type="CT_DPt" minOccurs="0" maxOccurs="unbounded"/&gt;<br>
 *       &lt;element name="dLbls" type="CT_DLbls" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="cat" type="CT_AxDataSource" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="val" type="CT_NumDataSource" minOccurs="0" maxOccurs="1"/&gt;<br>
 *       &lt;element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"/&gt;<br>
 *    &lt;/sequence&gt;<br>
 * &lt;/complexType&gt;<br>
 * <br>
 * A single line series is comprised of the series identifier element idx, the data series order element order, optional series title element tx, shape properties,
 * markers, data point properties, data label properties, category axis data description, numerical data source, and group specific extension for the ser element.
 * </p>
 */
public class LineSeries extends DrawingObject
{
	public ChartGroup layout;

	/**
	 * <p>This element specifies the identifier for the chart data series.</p>
	 * <p>This element's type must equal to {@link LongValue}.</p>
	 * <p>It's mandatory element.</p>
	 * */
	private LongValue idx;
	
	/**
	 * <p>This element specifies the ordering to apply to this data series within the containing area (chart group, chart, or chart space).</p>
	 * <p>This element's type must equal to {@link LongValue}.</p>
	 * <p>It's mandatory element.</p>
	 * */
	private LongValue order;
	
	/**
	 * <p>This element specifies the data series title.</p>
	 * <p>This element's type must equal to {@link SeriesText}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private SeriesText tx;
	
	/**
	 * <p>This element specifies the shape properties for the Data Series.</p>
	 * <p>This element's type must equal to {@link ShapeProperties}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private ShapeProperties spPr;
	
	/**
	 * <p>This element specifies the marker properties for the given data series.</p>
	 * <p>This element's type must equal to {@link Marker}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private Marker marker;
	
	/**
	 * <p>This element specified the data point associated with the parent data series.</p>
	 * <p>This element's type must equal to {@link DataPoint}.</p>
	 * <p>It's optional element (maxOccurence == unbounded).</p>
	 * */
	private List<DataPoint> dPt;
	
	/**
	 * <p>This element specifies the data labels that are associated with the entire data series.</p>
	 * <p>This element's type must equal to {@link DataLabel2}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private DataLabel2 dLbls;
	
	/**
	 * <p>This element specifies the category axis data description that is to be applied to this data series.</p>
	 * <p>This element's type must equal to {@link CategoryData}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private CategoryData cat;
	
	/**
	 * <p>This element specifies the numerical data vales for a data series that are to be graphically displayed on the chart.</p>
	 * <p>This element's type must equal to {@link NumericDataSource}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private NumericDataSource val;
	
	/**
	 * <p>This element contains any extended chart data series properties for this data series.</p>
	 * <p>This element's type must equal to {@link ExtensionListElement}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private ExtensionListElement extLst;

	/**
	 * A name's position is its case number in readElement, from 0 for idx to 9 for extLst.
	 */
	private static final DrawingElementNames elementNames = new DrawingElementNames("idx", "order", "tx", "spPr", "marker", "dPt", "dLbls", "cat", "val", "extLst");

	/**
	 * Reads the children of one ser element until its own end tag. A repeated single-valued child
	 * replaces the earlier one, and each dPt is appended.
	 */
	@Override
	protected void readElement(XmlReader reader)
	{
		// Created before the empty-element check, so getGuides finds a list even for a
		// self-closing ser.
		if (dPt == null)
			dPt = new List<DataPoint>();

		// Captured before the reader moves, so the loop recognises this element's own end tag.
		String localName = reader.getName();

		parseEmpty(reader);

		// A self-closing element has no children, so the loop must not run.
		if (reader.isEmptyElement())
			return;

		// Set after an unrecognised start tag. While it is set, the loop continues as long as the
		// reader is not at the end of the element, even when hasNext is false.
		boolean readed = false;

		// all four reader checks run before the first pass and again after every pass;
		// event type 15 is an end tag, 1 a start tag
		boolean notAtEnd = !reader.isAtEndOfElement();
		boolean hasNext = reader.hasNext();
		boolean isEndTag = reader.getEventType() == 15;
		boolean sameName = StringHelper.sameName(reader.getName(), localName);

		while (((readed && notAtEnd) || hasNext) && (!isEndTag || !sameName))
		{
			readed = false;

			// Only start tags are dispatched. Text and end tags pass through.
			if (reader.getEventType() == 1)
			{
				int index = elementNames.indexOf(reader.getName());

				switch (index)
				{
					case 0:
					{
						idx = new LongValue(reader);
						break;
					}
					case 1:
					{
						order = new LongValue(reader);
						break;
					}
					case 2:
					{
						tx = new SeriesText(reader);
						break;
					}
					case 3:
					{
						spPr = new ShapeProperties(reader);
						break;
					}
					case 4:
					{
						marker = new Marker(reader);
						break;
					}
					case 5:
					{
						// Points keep document order, and writeElement emits them in that order.
						DataPoint temp = new DataPoint(reader);
						dPt.addItem(temp);
						break;
					}
					case 6:
					{
						dLbls = new DataLabel2(reader);
						break;
					}
					case 7:
					{
						cat = new CategoryData(reader);
						break;
					}
					case 8:
					{
						val = new NumericDataSource(reader);
						break;
					}
					case 9:
					{
						extLst = new ExtensionListElement(reader);
						break;
					}
					default:
						// Unrecognised children are not stored and are absent on write.
						readed = true;
						break;
				}
			}

			// The snapshot must be refreshed after every pass. Without this, the loop condition
			// would never change and the loop would not stop.
			notAtEnd = !reader.isAtEndOfElement();
			hasNext = reader.hasNext();
			isEndTag = reader.getEventType() == 15;
			sameName = StringHelper.sameName(reader.getName(), localName);
		}
	}

	private void parseEmpty(XmlReader reader)
	{
	}

	/**
	 * idx and order are set only if the parsed XML contains them. The accessors are assigned after
	 * the base constructor returns.
	 */
	public LineSeries(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	/**
	 * The mandatory idx and order are created because writeElement writes them without a null
	 * check.
	 */
	public LineSeries()
	{
		initChildren();

		idx = new LongValue();
		order = new LongValue();
	}

	/**
	 * Both constructors run this, so every instance gets the same accessors bound to itself.
	 */
	private void initChildren()
	{
		textAccessor = new LineSeriesTextAccessor(this);
		effectExtentAccessor = new LineSeriesEffectExtentAccessor(this);
		bodyAccessor = new LineSeriesBodyAccessor(this);
		paragraphAccessor = new LineSeriesParagraphAccessor(this);
		runsAccessor = new LineSeriesRunsAccessor(this);
		runAccessor = new LineSeriesRunAccessor(this);
		levelAccessor = new LineSeriesLevelAccessor(this);
		layout = new LineSeriesLayoutAccessor(this);
		tabListAccessor = new LineSeriesTabListAccessor(this);
		blipAccessor = new LineSeriesBlipAccessor(this);
		fillPropertiesAccessor = new LineSeriesFillPropertiesAccessor(this);
		lineAccessor = new LineSeriesLineAccessor(this);
		shapePropertiesAccessor = new LineSeriesShapePropertiesAccessor(this);
		outlineAccessor = new LineSeriesOutlineAccessor(this);
		shapeElementAccessor = new LineSeriesShapeElementAccessor(this);
		extensionElementAccessor = new LineSeriesExtensionElementAccessor(this);
	}

	/**
	 * Children are written in the schema's sequence order regardless of read or set order. idx and
	 * order are written unconditionally.
	 */
	@Override
	public void writeElement(String xmlNamespace, XmlWriter writer, String elemName)
	{
		if (dPt == null)
			dPt = new List<DataPoint>();

		writer.startElement(xmlNamespace, elemName, null);

		idx.writeElement("c", writer, "idx");

		order.writeElement("c", writer, "order");

		if (tx != null)
			tx.writeElement("c", writer, "tx");

		if (spPr != null)
			spPr.writeElement("c", writer, "spPr");

		if (marker != null)
			marker.writeElement("c", writer, "marker");

		// An empty list writes no dPt elements.
		for (DataPoint temp : dPt)
			temp.writeElement("c", writer, "dPt");

		if (dLbls != null)
			dLbls.writeElement("c", writer, "dLbls");

		if (cat != null)
			cat.writeElement("c", writer, "cat");

		if (val != null)
			val.writeElement("c", writer, "val");

		if (extLst != null)
			extLst.writeElement("c", writer, "extLst");

		writer.endElement();
	}

	/**
	 * Each add method throws if the child already exists. The matching set method replaces it
	 * freely, and null drops it from the output.
	 */
	final SeriesText addTx()
	{
		if (tx != null)
			throw new ParseException("Only one <tx> element can be added.");

		tx = new SeriesText();
		return tx;
	}

	final void setTx(SeriesText value)
	{
		tx = value;
	}

	final ShapeProperties addSpPr()
	{
		if (spPr != null)
			throw new ParseException("Only one <spPr> element can be added.");

		spPr = new ShapeProperties();
		return spPr;
	}

	final void setSpPr(ShapeProperties value)
	{
		spPr = value;
	}

	final Marker addMarker()
	{
		if (marker != null)
			throw new ParseException("Only one <marker> element can be added.");

		marker = new Marker();
		return marker;
	}

	final void setMarker(Marker value)
	{
		marker = value;
	}

	/**
	 * Appends a fresh point and returns it. Its list position is its output position.
	 */
	final DataPoint newDPt()
	{
		if (dPt == null)
			dPt = new List<DataPoint>();

		DataPoint temp = new DataPoint();
		dPt.addItem(temp);

		return temp;
	}

	final void addDPt(DataPoint item)
	{
		dPt.addItem(item);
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

	final CategoryData addCat()
	{
		if (cat != null)
			throw new ParseException("Only one <cat> element can be added.");

		cat = new CategoryData();
		return cat;
	}

	final void setCat(CategoryData value)
	{
		cat = value;
	}

	final NumericDataSource addVal()
	{
		if (val != null)
			throw new ParseException("Only one <val> element can be added.");

		val = new NumericDataSource();
		return val;
	}

	final void setVal(NumericDataSource value)
	{
		val = value;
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


	/**
	 * The inherited names do not match the returned children: createDrawingObject→idx,
	 * createDrawingElement→order, createTextElement→tx, createShapeElement→spPr,
	 * getScene3D→marker, getGuides→dPt, getGeometry→dLbls, getEffectExtent→cat,
	 * getFillProperties→val, createExtensionElement→extLst. Nothing is created; each returns the
	 * current field.
	 */
	@Override
	public LongValue createDrawingObject()
	{
		return idx;
	}


	@Override
	public LongValue createDrawingElement()
	{
		return order;
	}


	@Override
	public SeriesText createTextElement()
	{
		return tx;
	}

	@Override
	public ShapeProperties createShapeElement()
	{
		return spPr;
	}


	@Override
	public Marker getScene3D()
	{
		return marker;
	}

	@Override
	public DataPoint[] getGuides()
	{
		// dPt is created lazily by readElement, writeElement, newDPt and here.
		if (dPt == null)
			dPt = new List<DataPoint>();

		return dPt.toArray(new DataPoint[0]);
	}


	@Override
	public DataLabel2 getGeometry()
	{
		return dLbls;
	}

	@Override
	public CategoryData getEffectExtent()
	{
		return cat;
	}

	@Override
	public NumericDataSource getFillProperties()
	{
		return val;
	}

	@Override
    public AnimationNode createExtensionElement()
	{
		return extLst;
	}
}
