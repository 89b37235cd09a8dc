/*
 * Models a pie-type chart element with single children (ofPieType, varyColors, dLbls, gapWidth,
 * splitType, splitPos, custSplit, secondPieSize, extLst) and two repeated children (ser as
 * PieSeries and serLines as ShapePropertiesHolder). readElement dispatches each child by its
 * position in NAMES. writeElement emits the children in a fixed order that matches NAMES, with the
 * two lists written item by item. Each single child has a create method that throws when it is
 * already set and a set method that replaces it. Each list has a create method that appends a new
 * item and an add method that appends a given one. Both lists are created on demand in
 * readElement, writeElement, the getters and the create methods.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PieChart extends ElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		// Creating the lists before the loop lets the ser and serLines cases append without a null
		// check.
		if (series == null)
		{
			series = new List<PieSeries>();
		}
		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}
		java.lang.String element0Name = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Read child elements up to the matching end element.
		boolean current = false;
		for (;;)
		{
			if (!((current && !reader.hasNext()) || reader.hasText()))
			{
				break;
			}
			if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), element0Name))
			{
				break;
			}
			current = false;
			if (reader.getEventType() == 1)
			{
				// The case numbers follow the NAMES order, from ofPieType at 0 to extLst at 10.
				switch (NAMES.indexOf(reader.getName()))
				{
					case 0:
						ofPieType = new OfPieType(reader);
						continue;
					case 1:
						varyColors = new BoolValue(reader);
						continue;
					case 2:
						{
							PieSeries val = new PieSeries(reader);
							series.addItem(val);
							continue;
						}
					case 3:
						dLbls = new DataLabel2(reader);
						// This break leaves only the switch. Nothing follows the switch in the
						// loop body, so the next pass starts just as it would after continue.
						break;
					case 4:
						gapWidth = new Int150DefaultElement(reader);
						continue;
					case 5:
						splitType = new SplitTypeElement(reader);
						continue;
					case 6:
						splitPos = new CustomUnit(reader);
						continue;
					case 7:
						custSplit = new SecondPiePointList(reader);
						continue;
					case 8:
						secondPieSize = new HoleSizeElement(reader);
						continue;
					case 9:
						{
							ShapePropertiesHolder val = new ShapePropertiesHolder(reader);
							serLines.addItem(val);
							continue;
						}
					case 10:
						extLst = new ExtensionListElement(reader);
						continue;
					default:
						current = true;
						continue;
				}
			}
		}
	}

	private void skipAttributes(XmlReader reader)
	{
	}

	public PieChart(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	/**
	 * writeElement writes ofPieType without a null check. Only this constructor supplies a
	 * default, so an instance built from a reader needs an ofPieType child before it is written.
	 */
	public PieChart()
	{
		initChildren();
		ofPieType = new OfPieType();
	}

	/**
	 * Creates the twenty accessor objects, each given this instance. Two of them are kept in the
	 * public fields axisIds and chartContainer.
	 */
	private void initChildren()
	{
		childAccessor1 = new PieChartChildAccessor1(this);
		childAccessor2 = new PieChartChildAccessor2(this);
		childAccessor3 = new PieChartChildAccessor3(this);
		axisIds = new PieChartChildAccessor4(this);
		childAccessor5 = new PieChartChildAccessor5(this);
		childAccessor6 = new PieChartChildAccessor6(this);
		childAccessor7 = new PieChartChildAccessor7(this);
		childAccessor8 = new PieChartChildAccessor8(this);
		childAccessor9 = new PieChartChildAccessor9(this);
		childAccessor10 = new PieChartChildAccessor10(this);
		childAccessor11 = new PieChartChildAccessor11(this);
		childAccessor12 = new PieChartChildAccessor12(this);
		childAccessor13 = new PieChartChildAccessor13(this);
		childAccessor14 = new PieChartChildAccessor14(this);
		childAccessor15 = new PieChartChildAccessor15(this);
		childAccessor16 = new PieChartChildAccessor16(this);
		childAccessor17 = new PieChartChildAccessor17(this);
		chartContainer = new PieChartChildAccessor18(this);
		childAccessor19 = new PieChartChildAccessor19(this);
		childAccessor20 = new PieChartChildAccessor20(this);
	}

	@Override
	public void writeElement(java.lang.String ns, XmlWriter writer,
			java.lang.String name)
	{
		if (series == null)
		{
			series = new List<PieSeries>();
		}
		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}
		writer.writeStartElement(ns, name, null);
		// ofPieType is always the first child written.
		ofPieType.writeElement("c", writer, "ofPieType");
		if (varyColors != null)
		{
			varyColors.writeElement("c", writer, "varyColors");
		}
		// Series are written as ser elements in list order, which is the order they were read or
		// added.
		for (PieSeries it : series)
		{
			it.writeElement("c", writer, "ser");
		}
		if (dLbls != null)
		{
			dLbls.writeElement("c", writer, "dLbls");
		}
		if (gapWidth != null)
		{
			gapWidth.writeElement("c", writer, "gapWidth");
		}
		if (splitType != null)
		{
			splitType.writeElement("c", writer, "splitType");
		}
		if (splitPos != null)
		{
			splitPos.writeElement("c", writer, "splitPos");
		}
		if (custSplit != null)
		{
			custSplit.writeElement("c", writer, "custSplit");
		}
		if (secondPieSize != null)
		{
			secondPieSize.writeElement("c", writer, "secondPieSize");
		}
		// Each serLines entry is written as its own element, after secondPieSize and before
		// extLst.
		for (ShapePropertiesHolder it : serLines)
		{
			it.writeElement("c", writer, "serLines");
		}
		if (extLst != null)
		{
			extLst.writeElement("c", writer, "extLst");
		}
		writer.writeEndElement();
	}

	private OfPieType ofPieType;
	private BoolValue varyColors;
	private List<PieSeries> series;
	private DataLabel2 dLbls;
	private Int150DefaultElement gapWidth;
	private SplitTypeElement splitType;
	private CustomUnit splitPos;
	private SecondPiePointList custSplit;
	private HoleSizeElement secondPieSize;
	private List<ShapePropertiesHolder> serLines;
	private ExtensionListElement extLst;

	final BoolValue createVaryColors()
	{
		if (varyColors != null)
		{
			throw new ParseException("Only one <varyColors> element can be added.");
		}
		varyColors = new BoolValue();
		return varyColors;
	}

	final void setVaryColors(BoolValue value)
	{
		varyColors = value;
	}

	/**
	 * There is no limit on series: each call appends a new PieSeries and returns it.
	 */
	final DrawingObject createSeries()
	{
		if (series == null)
		{
			series = new List<PieSeries>();
		}
		PieSeries ret = new PieSeries();
		series.addItem(ret);
		return ret;
	}

	/**
	 * Unlike createSeries, this does not create the list. The list must already exist from a read,
	 * a write, getSeries or createSeries.
	 */
	final void addSeries(PieSeries value)
	{
		series.addItem(value);
	}

	final DataLabel2 createDLbls()
	{
		if (dLbls != null)
		{
			throw new ParseException("Only one <dLbls> element can be added.");
		}
		dLbls = new DataLabel2();
		return dLbls;
	}

	final void setDLbls(DataLabel2 value)
	{
		dLbls = value;
	}

	final Int150DefaultElement createGapWidth()
	{
		if (gapWidth != null)
		{
			throw new ParseException("Only one <gapWidth> element can be added.");
		}
		gapWidth = new Int150DefaultElement();
		return gapWidth;
	}

	final void setGapWidth(Int150DefaultElement value)
	{
		gapWidth = value;
	}

	final SplitTypeElement createSplitType()
	{
		if (splitType != null)
		{
			throw new ParseException("Only one <splitType> element can be added.");
		}
		splitType = new SplitTypeElement();
		return splitType;
	}

	final void setSplitType(SplitTypeElement value)
	{
		splitType = value;
	}

	final CustomUnit createSplitPos()
	{
		if (splitPos != null)
		{
			throw new ParseException("Only one <splitPos> element can be added.");
		}
		splitPos = new CustomUnit();
		return splitPos;
	}

	final void setSplitPos(CustomUnit value)
	{
		splitPos = value;
	}

	final SecondPiePointList createCustSplit()
	{
		if (custSplit != null)
		{
			throw new ParseException("Only one <custSplit> element can be added.");
		}
		custSplit = new SecondPiePointList();
		return custSplit;
	}

	final void setCustSplit(SecondPiePointList value)
	{
		custSplit = value;
	}

	final HoleSizeElement createSecondPieSize()
	{
		if (secondPieSize != null)
		{
			throw new ParseException("Only one <secondPieSize> element can be added.");
		}
		secondPieSize = new HoleSizeElement();
		return secondPieSize;
	}

	final void setSecondPieSize(HoleSizeElement value)
	{
		secondPieSize = value;
	}

	final ShapePropertiesHolder createSerLines()
	{
		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}
		ShapePropertiesHolder ret = new ShapePropertiesHolder();
		serLines.addItem(ret);
		return ret;
	}

	final void addSerLines(ShapePropertiesHolder value)
	{
		// Needs serLines to exist already, just as addSeries needs series.
		serLines.addItem(value);
	}

	final AnimationNode createExtLst()
	{
		if (extLst != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extLst = new ExtensionListElement();
		return extLst;
	}

	final void setExtLst(AnimationNode value)
	{
		// The cast means the value must be an ExtensionListElement or null, or a
		// ClassCastException is thrown.
		extLst = (ExtensionListElement)value;
	}

	public AxisIdsElement axisIds;
	public ChartContainer chartContainer;
	private static final DrawingElementNames NAMES;

	@Override
	public OfPieType getOfPieType()
	{
		return ofPieType;
	}

	@Override
	public BoolValue getVaryColors()
	{
		return varyColors;
	}

	@Override
	public DrawingObject[] getSeries()
	{
		if (series == null)
		{
			series = new List<PieSeries>();
		}
		// Creating the list on demand gives an empty array rather than null when there are no
		// series.
		return series.toArray(new PieSeries[0]);
	}

	@Override
	public DataLabel2 getDLbls()
	{
		return dLbls;
	}

	@Override
	public Int150DefaultElement getGapWidth()
	{
		return gapWidth;
	}

	@Override
	public SplitTypeElement getSplitType()
	{
		return splitType;
	}

	@Override
	public CustomUnit getSplitPos()
	{
		return splitPos;
	}

	@Override
	public SecondPiePointList getCustSplit()
	{
		return custSplit;
	}

	@Override
	public HoleSizeElement getSecondPieSize()
	{
		return secondPieSize;
	}

	@Override
	public ShapePropertiesHolder[] getSerLines()
	{
		if (serLines == null)
		{
			serLines = new List<ShapePropertiesHolder>();
		}
		// As with getSeries, an empty array is returned when no serLines exist.
		return serLines.toArray(new ShapePropertiesHolder[0]);
	}

	@Override
	public AnimationNode getExtLst()
	{
		return extLst;
	}

	static
	{
		// The order of these names fixes the case indexes in readElement, from ofPieType at 0 to
		// extLst at 10.
		NAMES = new DrawingElementNames("ofPieType", "varyColors", "ser", "dLbls", "gapWidth", "splitType", "splitPos", "custSplit", "secondPieSize", "serLines", "extLst");
	}
}
