/*
 * Reads and writes a bar chart's XML element, holding its bar direction, grouping, vary-colors
 * flag, series, data labels, gap width and depth, shape, axis ids and extension list. readElement
 * walks the child elements and builds one typed object for each recognised child. writeElement
 * emits them back in the same fixed order under the "c" prefix. The package-private create, set
 * and add methods build the same state without XML, and the getters expose it. Create methods for
 * single-valued children refuse a second instance, whereas reading simply replaces it;
 * initChildren attaches adapters that each wrap this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** 
 Bar chart data in chart data
*/
public class BarChart extends ElementBase
{
	public BarChartExtensionsFactory barChartExtensions;
	public BarChartSpecFactory barChartSpec;
	public BarChartFactoryExt barChartFactory;
	public DataSourceFactory dataSourceFactory;

	private BarDirection barDirection;

	private BarGrouping grouping;

	private BoolValue varyColors;

	private List<BarSeries> series;

	private DataLabel2 dataLabels;

	private Int150DefaultElement gapWidth;

	private Int150DefaultElement gapDepth;

	private BoxValue shape;

	private List<IntValue2> axIds;

	private ExtensionListElement extensionList;

	/**
	 * Child local names in schema order; the position indexOf returns is the case label used in
	 * readElement, so reordering this list changes which branch each child takes.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("barDir", "grouping", "varyColors", "ser", "dLbls", "gapWidth", "gapDepth", "shape", "axId", "extLst");

	private void skipAttributes(XmlReader reader)
	{
	}

	@Override
	protected void readElement(XmlReader reader)
	{
		// The lists are created here rather than in the constructors, so an instance built with
		// the no-argument constructor has null series and axIds until readElement or the
		// no-argument addSeries or addAxId runs.
		if (series == null)
		{
			series = new List<BarSeries>();
		}

		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}

		String dummyName;
		boolean isEmpty = false;
		// Remembers the element's own local name so the loop below can recognise its closing node.
		dummyName = reader.getLocalName();

		skipAttributes(reader);

		// A self-closing element has no children, so reading returns with both lists empty and
		// every child field untouched.
		if (reader.isEmptyElement())
		{
			return;
		}

		// After an unknown child is skipped, the reader already sits on the node that follows it,
		// so isEmpty suppresses another read(); otherwise read() advances. The loop ends when
		// read() fails or when a node of type 15 with this element's local name appears.
		while ((isEmpty && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), dummyName)))
		{
			isEmpty = false;
			// Only nodes of type 1 are dispatched by name; every other node type is passed over.
			switch (reader.getNodeType())
			{
				case 1:
				{
					BarSeries ser;
					IntValue2 axId;
					switch (childNames.indexOf(reader.getLocalName()))
					{
						case 0:
							// Single-valued children overwrite any earlier one: with two barDir
							// children, the last one read is kept.
							barDirection = new BarDirection(reader);
							break;
						case 1:
							grouping = new BarGrouping(reader);
							break;
						case 2:
							varyColors = new BoolValue(reader);
							break;
						case 3:
							// Series and axis ids accumulate in document order, so three ser
							// children give a series list of size three.
							ser = new BarSeries(reader);
							series.addItem(ser);

							break;
						case 4:
							dataLabels = new DataLabel2(reader);
							break;
						case 5:
							gapWidth = new Int150DefaultElement(reader);
							break;
						case 6:
							gapDepth = new Int150DefaultElement(reader);
							break;
						case 7:
							shape = new BoxValue(reader);
							break;
						case 8:
							axId = new IntValue2(reader);
							axIds.addItem(axId);

							break;
						case 9:
							extensionList = new ExtensionListElement(reader);
							break;
						// An unrecognised child is skipped whole and flagged, so the next loop
						// test does not step past the node that follows it.
						default:
							reader.skip();
							isEmpty = true;
							break;
					}
				}
				break;
			}
		}
	}

	public BarChart(XmlReader reader)
	{
		super(reader);
		// Runs after super(reader) returns, so the adapters do not exist while the base
		// constructor is executing.
		initChildren();
	}

	public BarChart()
	{
		initChildren();

		// Only barDirection gets a default, because writeElement writes it without a null check.
		this.barDirection = new BarDirection();
	}

	private void initChildren()
	{
		// Each adapter wraps this instance; both constructors call this method, so every instance
		// carries the full set whether it was read or built empty.
		this.barChartExtensions = new BarChartExtensionsAdapter(this);
		this.barChartSpec = new BarChartSpecAdapter(this);
		this.typeAdapter = new BarChartTypeAdapter(this);
		this.seriesOwnerAdapter = new BarChartSeriesOwnerAdapter(this);
		this.labelsOwnerAdapter = new BarChartLabelsOwnerAdapter(this);
		this.barChartFactory = new BarChartFactoryAdapter(this);
		this.axesOwnerAdapter = new BarChartAxesOwnerAdapter(this);
		this.colorsOwnerAdapter = new BarChartColorsOwnerAdapter(this);
		this.gapOwnerAdapter = new BarChartGapOwnerAdapter(this);
		this.extensionsOwnerAdapter = new BarChartExtensionsOwnerAdapter(this);
		this.depthAdapter = new BarChartDepthAdapter(this);
		this.shapeAdapter = new BarChartShapeAdapter(this);
		this.view3DAdapter = new BarChartView3DAdapter(this);
		this.bar3DAdapter = new BarChartBar3DAdapter(this);
		this.surfaceAdapter = new BarChartSurfaceAdapter(this);
		this.dataSourceFactory = new BarChartDataSourceAdapter(this);
		this.plotAdapter = new BarChartPlotAdapter(this);
		this.groupAdapter = new BarChartGroupAdapter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		// Children are written in childNames order, so a read followed by a write keeps the same
		// sequence. Optional single elements appear only when set, and every child uses the "c"
		// prefix whatever prefix the outer element gets.
		writer.writeStartElement(prefix, localName, null);

		barDirection.writeElement("c", writer, "barDir");
		if (grouping != null)
		{
			grouping.writeElement("c", writer, "grouping");
		}
		if (varyColors != null)
		{
			varyColors.writeElement("c", writer, "varyColors");
		}
		// The series and axIds lists are iterated directly, so they must already exist, created by
		// readElement or by the no-argument add methods.
		for (BarSeries ser : series)
		{
			ser.writeElement("c", writer, "ser");
		}
		if (dataLabels != null)
		{
			dataLabels.writeElement("c", writer, "dLbls");
		}
		if (gapWidth != null)
		{
			gapWidth.writeElement("c", writer, "gapWidth");
		}
		if (gapDepth != null)
		{
			gapDepth.writeElement("c", writer, "gapDepth");
		}
		if (shape != null)
		{
			shape.writeElement("c", writer, "shape");
		}
		for (IntValue2 axId : axIds)
		{
			axId.writeElement("c", writer, "axId");
		}
		if (extensionList != null)
		{
			extensionList.writeElement("c", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/** 
	 Creates grouping element.

	 @return The grouping element.
	*/
	final BarGrouping createGrouping()
	{
		// Stops a second grouping through the building API; setGrouping has no such check and
		// replaces the current one.
		if (this.grouping != null)
		{
			throw new ParseException("Only one <grouping> element can be added.");
		}

		this.grouping = new BarGrouping();
		return this.grouping;
	}

	/** 
	 Sets grouping element.

	 @param value The grouping element.
	*/
	final void setGrouping(BarGrouping value)
	{
		this.grouping = value;
	}

	/** 
	 Creates varyColors element.

	 @return The varyColors element.
	*/
	final BoolValue createVaryColors()
	{
		if (this.varyColors != null)
		{
			throw new ParseException("Only one <varyColors> element can be added.");
		}

		this.varyColors = new BoolValue();
		return this.varyColors;
	}

	/** 
	 Sets varyColors element.

	 @param value The varyColors element.
	*/
	final void setVaryColors(BoolValue value)
	{
		this.varyColors = value;
	}

	/** 
	 Creates series element.

	 @return The series element.
	*/
	final DrawingObject addSeries()
	{
		// Creates the list on demand, so this overload also works on an instance made by the
		// no-argument constructor.
		if (this.series == null)
		{
			this.series = new List<BarSeries>();
		}

		BarSeries newElem = new BarSeries();
		this.series.addItem(newElem);
		return newElem;
	}

	/** 
	 Adds series element.

	 @param value The series element.
	*/
	final void addSeries(BarSeries value)
	{
		// Appends directly, so the list must already exist.
		this.series.addItem(value);
	}

	/** 
	 Creates dataLabels element.

	 @return The dataLabels element.
	*/
	final DataLabel2 createDataLabels()
	{
		if (this.dataLabels != null)
		{
			throw new ParseException("Only one <dLbls> element can be added.");
		}

		this.dataLabels = new DataLabel2();
		return this.dataLabels;
	}

	/** 
	 Sets dataLabels element.

	 @param value The dataLabels element.
	*/
	final void setDataLabels(DataLabel2 value)
	{
		this.dataLabels = value;
	}

	/** 
	 Creates gapWidth element.

	 @return The gapWidth element.
	*/
	final Int150DefaultElement createGapWidth()
	{
		if (this.gapWidth != null)
		{
			throw new ParseException("Only one <gapWidth> element can be added.");
		}

		this.gapWidth = new Int150DefaultElement();
		return this.gapWidth;
	}

	/** 
	 Sets gapWidth element.

	 @param value The gapWidth element.
	*/
	final void setGapWidth(Int150DefaultElement value)
	{
		this.gapWidth = value;
	}

	/** 
	 Creates gapDepth element.

	 @return The gapDepth element.
	*/
	final Int150DefaultElement createGapDepth()
	{
		if (this.gapDepth != null)
		{
			throw new ParseException("Only one <gapDepth> element can be added.");
		}

		this.gapDepth = new Int150DefaultElement();
		return this.gapDepth;
	}

	/** 
	 Sets gapDepth element.

	 @param value The gapDepth element.
	*/
	final void setGapDepth(Int150DefaultElement value)
	{
		this.gapDepth = value;
	}

	/** 
	 Creates shape element.

	 @return The shape element.
	*/
	final BoxValue createShape()
	{
		if (this.shape != null)
		{
			throw new ParseException("Only one <shape> element can be added.");
		}

		this.shape = new BoxValue();
		return this.shape;
	}

	/** 
	 Sets shape element.

	 @param value The shape element.
	*/
	final void setShape(BoxValue value)
	{
		this.shape = value;
	}

	/** 
	 Adds axId element.

	 @return The axId element.
	*/
	final IntValue2 addAxId()
	{
		if (this.axIds == null)
		{
			this.axIds = new List<IntValue2>();
		}

		IntValue2 newElem = new IntValue2();
		this.axIds.addItem(newElem);
		return newElem;
	}

	/** 
	 Adds axId element.

	 @param value The axId element.
	*/
	final void addAxId(IntValue2 value)
	{
		this.axIds.addItem(value);
	}

	/** 
	 Creates extLst element.

	 @return The extLst element.
	*/
	final PathRange createExtLst()
	{
		if (this.extensionList != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}

		this.extensionList = new ExtensionListElement();
		return this.extensionList;
	}

	/** 
	 Sets extLst element.

	 @param value The extLst element.
	*/
	final void setExtLst(PathRange value)
	{
		// The cast requires an ExtensionListElement; any other PathRange throws
		// ClassCastException.
		this.extensionList = (ExtensionListElement)value;
	}

	/** 
	 Bar direction.
	*/
	@Override
	public BarDirection getBarDirection()
	{
		return barDirection;
	}

	/** 
	 Bar grouping.
	*/
	public BarGrouping getGrouping()
	{
		return grouping;
	}

	/** 
	 Vary colors.
	*/
	@Override
	public BoolValue getVaryColors()
	{
		return varyColors;
	}

	/** 
	 Series of bar chart.
	*/
	@Override
	public DrawingObject[] getSeries()
	{
		// Needs series to exist; there is no null check here.
		return series.toArray(new BarSeries[0]);
	}

	/** 
	 Data labels.
	*/
	@Override
	public DataLabel2 getDataLabels()
	{
		return dataLabels;
	}

	/** 
	 Gap width.
	*/
	@Override
	public Int150DefaultElement getGapWidth()
	{
		return gapWidth;
	}

	/** 
	 Gap depth.
	*/
	@Override
	public Int150DefaultElement getGapDepth()
	{
		return gapDepth;
	}

	/** 
	 Shape.
	*/
	@Override
	public BoxValue getShape()
	{
		return shape;
	}

	/** 
	 Axis identifiers.
	*/
	@Override
	public IntValue2[] getAxIds()
	{
		return axIds.toArray(new IntValue2[0]);
	}

	/** 
	 Extension list.
	*/
	@Override
	public PathRange getExtLst()
	{
		return extensionList;
	}
}
