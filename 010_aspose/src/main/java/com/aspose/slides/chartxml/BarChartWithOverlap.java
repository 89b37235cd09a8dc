/*
 * Reads and writes the XML element of a bar chart that also carries an overlap value and series
 * lines, alongside direction, grouping, vary-colors, series, data labels, gap width, axis ids and
 * extension list. readElement turns each recognised child into a typed object, and writeElement
 * writes them back in the same fixed order with the "c" prefix. Exactly two axis ids are written,
 * taken from the first two positions of axIds, so the default constructor seeds two empty ones.
 * Package-private create, set and add methods build the same state without XML, and adapters
 * created in initChildren wrap this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** 
 Chart with overlap
*/
public class BarChartWithOverlap extends ElementBase
{
	public BarChartExtensionsFactory barChartExtensions;
	public BarChartSpecFactory barChartSpec;
	public BarChartFactoryExt barChartFactory;
	public OverlapDataSourceFactory dataSourceFactory;

	private BarDirection barDirection;

	private BarGrouping grouping;

	private BoolValue varyColors;

	private List<BarSeries> series;

	private DataLabel2 dataLabels;

	private Int150DefaultElement gapWidth;

	private ByteValDefaultZeroElement overlap;

	private List<ShapePropertiesHolder> serLines;

	private List<IntValue2> axIds;

	private ExtensionListElement extensionList;

	/**
	 * Schema-ordered child names; the position indexOf returns is the case label in readElement,
	 * so reordering this list remaps the branches.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("barDir", "grouping", "varyColors", "ser", "dLbls", "gapWidth", "overlap", "serLines", "axId", "extLst");

	private void skipAttributes(XmlReader reader)
	{
	}

	@Override
	protected void readElement(XmlReader reader)
	{
		// Each repeatable list is created only if absent. If axIds was already seeded by the
		// default constructor, ids read here are appended after the two seeded entries, and
		// writeElement keeps writing those first two.
		if (series == null)
		{
			series = new List<BarSeries>();
		}

		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}

		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}

		String dummyName;
		boolean isEmpty = false;
		// Keeps this element's local name so the loop can recognise its closing node.
		dummyName = reader.getLocalName();

		skipAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// isEmpty skips the read() after an unknown child was skipped, because the reader already
		// sits on the next node. The loop stops when read() fails or a type-15 node with this
		// element's name is reached.
		while ((isEmpty && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), dummyName)))
		{
			isEmpty = false;
			// Only nodes of type 1 are dispatched by name; other node types are passed over.
			switch (reader.getNodeType())
			{
				case 1:
				{
					BarSeries ser;
					ShapePropertiesHolder serLine;
					IntValue2 axId;
					switch (childNames.indexOf(reader.getLocalName()))
					{
						case 0:
							barDirection = new BarDirection(reader);
							break;
						case 1:
							grouping = new BarGrouping(reader);
							break;
						case 2:
							varyColors = new BoolValue(reader);
							break;
						case 3:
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
							// Single-valued, so a later overlap child replaces an earlier one.
							overlap = new ByteValDefaultZeroElement(reader);
							break;
						case 7:
							// Series lines are repeatable and appended in document order, like ser
							// and axId.
							serLine = new ShapePropertiesHolder(reader);
							serLines.addItem(serLine);

							break;
						case 8:
							axId = new IntValue2(reader);
							axIds.addItem(axId);

							break;
						case 9:
							extensionList = new ExtensionListElement(reader);
							break;
						// An unrecognised child is skipped whole and flagged so the next loop test
						// keeps the node after it.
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

	public BarChartWithOverlap(XmlReader reader)
	{
		super(reader);
		// Runs after super(reader) returns, so the adapters are not yet assigned while the base
		// constructor executes.
		initChildren();
	}

	public BarChartWithOverlap()
	{
		// The list is created and later given two entries, so getFirstAxId and getSecondAxId
		// (indexes 0 and 1) and writeElement have ids to return on an instance built without XML.
		if (this.axIds == null)
		{
			this.axIds = new List<IntValue2>();
		}

		initChildren();

		this.barDirection = new BarDirection();
		this.axIds.addItem(new IntValue2());
		this.axIds.addItem(new IntValue2());
	}

	private void initChildren()
	{
		this.barChartExtensions = new BarChartWithOverlapExtensionsAdapter(this);
		this.barChartSpec = new BarChartWithOverlapSpecAdapter(this);
		this.typeAdapter = new BarChartWithOverlapTypeAdapter(this);
		this.seriesOwnerAdapter = new BarChartWithOverlapSeriesOwnerAdapter(this);
		this.labelsOwnerAdapter = new BarChartWithOverlapLabelsOwnerAdapter(this);
		this.barChartFactory = new BarChartWithOverlapFactoryAdapter(this);
		this.axesOwnerAdapter = new BarChartWithOverlapAxesOwnerAdapter(this);
		this.colorsOwnerAdapter = new BarChartWithOverlapColorsOwnerAdapter(this);
		this.gapOwnerAdapter = new BarChartWithOverlapGapOwnerAdapter(this);
		this.extensionsOwnerAdapter = new BarChartWithOverlapExtensionsOwnerAdapter(this);
		this.overlapAdapter = new BarChartWithOverlapOverlapAdapter(this);
		this.seriesLinesAdapter = new BarChartWithOverlapSeriesLinesAdapter(this);
		this.bar2DAdapter = new BarChartWithOverlapBar2DAdapter(this);
		this.dataSourceFactory = new BarChartWithOverlapDataSourceAdapter(this);
		this.plotAdapter = new BarChartWithOverlapPlotAdapter(this);
		this.groupAdapter = new BarChartWithOverlapGroupAdapter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		// Repeats the on-demand list creation, so an instance that was never read and never had
		// series added still writes, with zero ser and serLines children.
		if (series == null)
		{
			series = new List<BarSeries>();
		}

		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}

		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}

		writer.writeStartElement(prefix, localName, null);

		// Written without a null check; the value comes from the default constructor or from a
		// barDir child that was read.
		barDirection.writeElement("c", writer, "barDir");
		if (grouping != null)
		{
			grouping.writeElement("c", writer, "grouping");
		}
		if (varyColors != null)
		{
			varyColors.writeElement("c", writer, "varyColors");
		}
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
		if (overlap != null)
		{
			overlap.writeElement("c", writer, "overlap");
		}
		for (ShapePropertiesHolder serLine : serLines)
		{
			serLine.writeElement("c", writer, "serLines");
		}
		// Only the ids at index 0 and 1 are written, so axIds needs at least two entries here.
		// With three axId children read, the third is not written.
		getFirstAxId().writeElement("c", writer, "axId");
		getSecondAxId().writeElement("c", writer, "axId");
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
		// Stops a second grouping through the building API; setGrouping replaces without this
		// check.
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
		// Creates the list on demand, so this overload works even before any reading.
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
	 Creates overlap element.

	 @return The overlap element.
	*/
	final ByteValDefaultZeroElement createOverlap()
	{
		if (this.overlap != null)
		{
			throw new ParseException("Only one <overlap> element can be added.");
		}

		this.overlap = new ByteValDefaultZeroElement();
		return this.overlap;
	}

	/** 
	 Sets overlap element.

	 @param value The overlap element.
	*/
	final void setOverlap(ByteValDefaultZeroElement value)
	{
		this.overlap = value;
	}

	/** 
	 Creates serLines element.

	 @return The serLines element.
	*/
	final ShapePropertiesHolder createSerLines()
	{
		// Unlike the create methods for single-valued children, this one never throws; each call
		// appends another serLines entry, creating the list first if needed.
		if (this.serLines == null)
		{
			this.serLines = new List<ShapePropertiesHolder>();
		}

		ShapePropertiesHolder newElem = new ShapePropertiesHolder();
		this.serLines.addItem(newElem);
		return newElem;
	}

	/** 
	 Adds serLines element.

	 @param value The serLines element.
	*/
	final void addSerLines(ShapePropertiesHolder value)
	{
		// Appends directly, so the list must already exist.
		this.serLines.addItem(value);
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
		// Returns an empty array when the list was never created; getSerLines has no such check
		// and needs serLines to exist.
		if (series == null)
		{
			return new BarSeries[0];
		}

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
	 Overlap.
	*/
	@Override
	public ByteValDefaultZeroElement getOverlap()
	{
		return overlap;
	}

	/** 
	 Series lines.
	*/
	@Override
	public ShapePropertiesHolder[] getSerLines()
	{
		return serLines.toArray(new ShapePropertiesHolder[0]);
	}

	/** 
	 First axis identifier.
	*/
	@Override
	public IntValue2 getFirstAxId()
	{
		// With the default constructor this is the first seeded id; after reading, it is the first
		// axId child in document order.
		return axIds.get_Item(0);
	}

	/** 
	 Second axis identifier.
	*/
	@Override
	public IntValue2 getSecondAxId()
	{
		return axIds.get_Item(1);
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
