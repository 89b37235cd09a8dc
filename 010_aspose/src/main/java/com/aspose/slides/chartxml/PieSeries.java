package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * This element specifies a single data series that is to be displayed on a pie chart.
 * The <b>ser</b> element shall be defined with the following XML mapping:
 * <p>&lt;complexType name="CT_PieSer"&gt;
 *     &lt;sequence&gt;
 *         &lt;element name="idx" type="CT_UnsignedInt" minOccurs="1" maxOccurs="1"/&gt;
 *         &lt;element name="order" type="CT_UnsignedInt" minOccurs="1" maxOccurs="1"/&gt;
 *         &lt;element name="tx" type="CT_SerTx" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="spPr" type="a:CT_ShapeProperties" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="explosion" type="CT_UnsignedInt" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="dPt" type="CT_DPt" minOccurs="0" maxOccurs="unbounded"/&gt;
 *         &lt;element name="dLbls" type="CT_DLbls" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="cat" type="CT_AxDataSource" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="val" type="CT_NumDataSource" minOccurs="0" maxOccurs="1"/&gt;
 *         &lt;element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * <p>
 * A single pie series is comprised of the series identifier element <b>idx</b>, the data series order element <b>order</b>,
 * optional series title element <b>tx</b>, <b>shape</b> properties, data point properties, data label properties,
 * category axis data description, numerical data source, and group specific extension for the <b>ser</b> element.
 */
public class PieSeries extends DrawingObject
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
	 * <p>This element specifies the data series title.<br>
	 * The tx element shall be defined with the following XML mapping:</p>
	 * <p>&lt;complexType name="CT_SerTx"&gt;<br>
	 * 		&lt;choice&gt;<br>
	 * 			&lt;element name="strRef" type="CT_StrRef" minOccurs="0" maxOccurs="1"/&gt;<br>
	 * 			&lt;element name="v" type="ST_Xstring" minOccurs="0" maxOccurs="1"/&gt;<br>
	 * 		&lt;/choice&gt;<br>
	 * 	&lt;/complexType&gt;</p>
	 * <p>The tx element contains either a string reference or an inline string.</p>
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
	 * <p>This element represents how much a pie slice is to be pulled out from the total pie for this data point.</p>
	 * <p>This element's type must equal to {@link LongValue}.</p>
	 * <p>It's optional element (maxOccurence == 1).</p>
	 * */
	private LongValue explosion;
	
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
	 * The position of each name is its case number in readElement: 0 is idx, 1 is order, and so on
	 * up to 9 for extLst. Inserting or reordering a name shifts every case after it.
	 */
	private static final DrawingElementNames elementNames = new DrawingElementNames("idx", "order",  "tx", "spPr",
			"explosion", "dPt", "dLbls", "cat", "val", "extLst");

	/**
	 * Reads the children of one ser element until its own end tag. Children are taken in whatever
	 * order they arrive. A repeated single-valued child replaces the earlier one, and each dPt is
	 * appended.
	 */
	@Override
	protected void readElement(XmlReader reader)
	{
		// The list is created before the empty-element check, so it exists even for a self-closing
		// ser. getGuides reads it without a null check.
		if (dPt == null)
			dPt = new List<DataPoint>();

		// Captured before the reader moves, so the loop can tell this element's own end tag from a
		// child's end tag.
		String localName = reader.getName();

		// No attributes of ser are read.
		parseEmpty(reader);

		// A self-closing element has no children and no separate end tag, so the loop must not
		// run.
		if (reader.isEmptyElement())
			return;

		// Set after a start tag that is not in elementNames. While it is set, the loop continues
		// as long as the reader is not at the end of the element, even when hasNext is false.
		boolean readed = false;

		// event type 15 is an end tag, 1 a start tag
		while (((readed && !reader.isAtEndOfElement()) || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.sameName(reader.getName(), localName)))
		{
			readed = false;

			// Only start tags are dispatched. Text and end tags go round the loop without effect.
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
						explosion = new LongValue(reader);
						break;
					}
					case 5:
					{
						// Points are kept in document order, and writeElement emits them in that
						// same order.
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
					{
						// Unrecognised children are not stored, so they are absent when the series
						// is written back.
						reader.skip();
						readed = true;
					}
				}
			}		
		}
	}

	private void parseEmpty(XmlReader reader)
	{
	}

	/**
	 * idx and order get no defaults here. They are set only if the parsed XML contains them. The
	 * accessors are assigned after the base constructor returns.
	 */
	public PieSeries(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	/**
	 * The two mandatory children are created so that writeElement, which writes them without a
	 * null check, has something to write.
	 */
	public PieSeries()
	{
		initChildren();

		idx = new LongValue();
		order = new LongValue();
	}

	/**
	 * Both constructors run this, so every instance gets the same set of accessors bound to
	 * itself.
	 */
	private void initChildren()
	{
		textAccessor = new PieSeriesTextAccessor(this);
		effectExtentAccessor = new PieSeriesEffectExtentAccessor(this);
		bodyAccessor = new PieSeriesBodyAccessor(this);
		paragraphAccessor = new PieSeriesParagraphAccessor(this);
		paragraphsAccessor = new PieSeriesParagraphsAccessor(this);
		shapeAccessor = new PieSeriesShapeAccessor(this);
		levelAccessor = new PieSeriesLevelAccessor(this);
		layout = new PieSeriesLayoutAccessor(this);
		tabListAccessor = new PieSeriesTabListAccessor(this);
		blipAccessor = new PieSeriesBlipAccessor(this);
		fillPropertiesAccessor = new PieSeriesFillPropertiesAccessor(this);
		lineAccessor = new PieSeriesLineAccessor(this);
		shapePropertiesAccessor = new PieSeriesShapePropertiesAccessor(this);
		outlineAccessor = new PieSeriesOutlineAccessor(this);
		shapeElementAccessor = new PieSeriesShapeElementAccessor(this);
		extensionElementAccessor = new PieSeriesExtensionElementAccessor(this);
	}

	/**
	 * Children are always written in the schema's sequence order, whatever order they were read or
	 * set in. idx and order are written unconditionally.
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

		if (explosion != null)
			explosion.writeElement("c", writer, "explosion");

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
	 * Each add method creates an empty child and throws if one is already present. The matching
	 * set method replaces the child without that check, and null drops it from the output.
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

	final LongValue addExplosion()
	{
		if (explosion != null)
			throw new ParseException("Only one <explosion> element can be added.");

		explosion = new LongValue();
		return explosion;
	}

	final void setExplosion(LongValue value)
	{
		explosion = value;
	}

	/**
	 * Appends a fresh point and returns it, so the caller fills it in place. Its position in the
	 * list is its position in the output.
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
	 * The inherited names do not match what these methods return. They map as follows:
	 * createDrawingObject→idx, createDrawingElement→order, createTextElement→tx,
	 * createShapeElement→spPr, getHyperlink→explosion, getGuides→dPt, getGeometry→dLbls,
	 * getEffectExtent→cat, getFillProperties→val, createExtensionElement→extLst. None of them
	 * creates anything; each returns the current field.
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
	public LongValue getHyperlink()
	{
		return explosion;
	}

	/**
	 * dPt is created lazily by readElement, writeElement, newDPt and here.
	 */
	@Override
	public DataPoint[] getGuides()
	{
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
