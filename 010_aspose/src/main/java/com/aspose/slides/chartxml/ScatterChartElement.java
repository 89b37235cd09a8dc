/*
 * Holds a scatter style, an optional vary-colors flag, a list of series, optional data labels,
 * axis ids and an optional extension list. readElement fills these from child elements matched by
 * their index in ELEMENT_NAMES; it appends every ser and axId child to its list and skips unknown
 * children. writeElement uses a fixed order: scatterStyle, varyColors, each series, dLbls, the
 * first and second axis ids, then extLst. The no-argument constructor prepares a default with an
 * empty style and two blank axis ids, while the reading constructor creates none of these itself.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ScatterChartElement extends ElementBase {
	/**
	 * Public, and set in initChildren to a ScatterChartLayout bound to this element.
	 */
	public PlotAreaLayout layout;
	private ValueElement scatterStyle;
	private BoolValue varyColors;
	private List<ScatterSeries> series;
	private DataLabel2 dataLabels;
	/**
	 * Filled in document order; getFirstAxisId and getSecondAxisId read positions 0 and 1, and
	 * only those two positions are written.
	 */
	private List<IntValue2> axisIds;
	private ExtensionListElement extLst;

	private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("scatterStyle","varyColors","ser","dLbls","axId","extLst");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Neither list is created by the reading constructor, so readElement makes sure both exist
		// before it appends ser and axId children.
		if (series == null)
		{
			series = new List<ScatterSeries>();
		}
		if (axisIds == null)
		{
			axisIds = new List<IntValue2>();
		}
		String elementName = reader.getLocalName();

		parseAttributes(reader);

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
				case 1:

					// XmlNodeType.Element
					switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:
							scatterStyle = new ValueElement(reader);
							break;
						case 1:
							varyColors = new BoolValue(reader);
							break;
						case 2:
							// Every ser child is appended, so the series keep their document
							// order.
							ScatterSeries serie = new ScatterSeries(reader);
							series.addItem(serie);
							break;
						case 3:
							dataLabels = new DataLabel2(reader);
							break;
						case 4:

							// axId children are appended too; for example, two axId children
							// become positions 0 and 1, which the two axis-id getters return.
							IntValue2 axId = new IntValue2(reader);
							axisIds.addItem(axId);
							break;
						case 5:
							extLst = new ExtensionListElement(reader);
							break;
						default:
							// Unknown children are skipped, and the flag makes the loop test the
							// node that skip() stopped on instead of reading past it.
							reader.skip();
							alreadySkippedToNextElement = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader) {}

	public ScatterChartElement(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public ScatterChartElement()
	{
		if (axisIds == null)
		{
			axisIds = new List<IntValue2>();
		}
		if (series == null)
		{
			series = new List<ScatterSeries>();
		}
		initChildren();
		// The style and two axis ids are created here because writeElement writes scatterStyle and
		// both axis ids without null checks.
		scatterStyle = new ValueElement();
		axisIds.addItem(new IntValue2());
		axisIds.addItem(new IntValue2());
	}

	private void initChildren() {
		scatterStyleFactory = new ScatterChartScatterStyleFactory(this);
		varyColorsFactory = new ScatterChartVaryColorsFactory(this);
		seriesFactory = new ScatterChartSeriesFactory(this);
		layout = new ScatterChartLayout(this);
		dataLabelsFactory = new ScatterChartDataLabelsFactory(this);
		firstAxisIdFactory = new ScatterChartFirstAxisIdFactory(this);
		secondAxisIdFactory = new ScatterChartSecondAxisIdFactory(this);
		extLstFactory = new ScatterChartExtLstFactory(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (series == null)
		{
			series = new List<ScatterSeries>();
		}
		if (this.axisIds == null)
		{
			this.axisIds = new List<IntValue2>();
		}

		writer.writeStartElement(prefix, localName, null);

		// Written unconditionally, unlike the optional children that follow.
		scatterStyle.writeElement("c", writer, "scatterStyle");

		if (varyColors != null)
		{
			varyColors.writeElement("c", writer, "varyColors");
		}

		for(ScatterSeries scatterSeries : series)
		{
			scatterSeries.writeElement("c", writer, "ser");
		}

		if (dataLabels != null)
		{
			dataLabels.writeElement("c", writer, "dLbls");
		}

		// Any axId entries after the second are not written.
		getFirstAxisId().writeElement("c", writer, "axId");

		getSecondAxisId().writeElement("c", writer, "axId");

		if (extLst != null)
		{
			extLst.writeElement("c", writer, "extLst");
		}

		writer.writeEndElement();
	}

	final BoolValue createVaryColors()
	{
		if (this.varyColors != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <varyColors> element can be added.");
		}

		this.varyColors = new BoolValue();
		return varyColors;
	}

	final void setVaryColors(BoolValue value)
	{
		this.varyColors = value;
	}

	/**
	 * Unlike the single-child create methods, this may be called again and again; each call
	 * appends a new empty ScatterSeries and returns it.
	 */
	final DrawingObject createSeries()
	{
		if (this.series == null)
		{
			this.series = new List<ScatterSeries>();
		}

		ScatterSeries series = new ScatterSeries();
		this.series.addItem(series);
		return series;
	}

	final void addSeries(ScatterSeries value)
	{
		// Does not create the list. The constructors, reading, writing and createSeries create it
		// beforehand.
		this.series.addItem(value);
	}

	final DataLabel2 createDataLabels()
	{
		if (this.dataLabels != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dLbls> element can be added.");
		}

		this.dataLabels = new DataLabel2();
		return dataLabels;
	}

	final void setDataLabels(DataLabel2 value)
	{
		this.dataLabels = value;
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
		this.extLst = (ExtensionListElement)value;
	}

	/**
	 * Scatter Style
	 */
	@Override
	public ValueElement getScatterStyle() { return scatterStyle; }

	/**
	 * Vary Colors by Point
	 */
	@Override
	public BoolValue getVaryColors() { return varyColors; }

	/**
	 * Series
	 */
	@Override
	public DrawingObject[] getSeries() { return series.toArray(new ScatterSeries[] {}); }

	/**
	 * Data Labels
	 */
	@Override
	public DataLabel2 getDataLabels() { return dataLabels; }

	/**
	 * First Axis Id
	 */
	@Override
	public IntValue2 getFirstAxisId() { return axisIds.get_Item(0); }

	/**
	 * Second Axis Id
	 */
	@Override
	public IntValue2 getSecondAxisId() { return axisIds.get_Item(1); }

	/**
	 * Extension List
	 */
	@Override
	public AnimationNode getExtLst() { return extLst; }
}
