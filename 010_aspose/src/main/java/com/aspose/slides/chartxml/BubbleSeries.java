/*
 * Models one bubble-chart series element in chart XML. readElement walks the element's children
 * and stores each recognized one in a field. writeElement emits those fields back as children in a
 * fixed order. Single children live in nullable fields, and repeatable ones (data points,
 * trendlines, error bars) live in lazily created lists. The create methods throw ParseException
 * rather than add a second single child, while the set methods replace it. The overridden
 * accessors at the end return the stored children unchanged.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.core.xml.XmlElementReader;
import com.aspose.slides.runtime.core.xml.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BubbleSeries
	extends DrawingObject
{
	public ChartGroup groupRef;
	public DataSource dataSourceRef;
	public DataReference dataReference;
	private LongValue index;
	private LongValue order;
	private SeriesText text;
	private ShapeProperties shapeProperties;
	private BoolValue invertIfNegative;
	private List<DataPoint> dataPoints;
	private DataLabel2 dataLabels;
	private List<Trendline> trendlines;
	private List<ErrorBars> errorBars;
	private CategoryData xValues;
	private NumericDataSource yValues;
	private NumericDataSource bubbleSizes;
	private BoolValue bubble3D;
	private ExtensionListElement extensionList;
	
	/**
	 * Positions here are the case labels in readElement: 0 is idx and 13 is extLst. A name without
	 * a matching case falls to the default branch and is skipped.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("idx", "order", "tx", "spPr", "invertIfNegative", "dPt", "dLbls", "trendline", "errBars", "xVal", "yVal", "bubbleSize", "bubble3D", "extLst");
	
	@Override
	protected void readElement(XmlElementReader reader)
	{
		// The lists are made here so that repeated children below can be appended without null
		// checks.
		if (dataPoints == null)
		{
			dataPoints = new List<DataPoint>();
		}
		
		if (trendlines == null)
		{
			trendlines = new List<Trendline>();
		}
		
		if (errorBars == null)
		{
			errorBars = new List<ErrorBars>();
		}
		
		String elementName = reader.getName();
		
		// readAttributes has an empty body, so the series element's own attributes are ignored.
		readAttributes(reader);
		
		// A self-closing element has no children, so reading stops before the loop and the lists
		// stay empty.
		if (reader.isEmptyElement())
		{
			return;
		}
		
		// Set for an unknown child so the next loop test calls skipElement on its subtree instead
		// of reading into it.
		boolean skip = false;
		
		// node type 15 is an end element, node type 1 a start element
		while ((skip && !reader.skipElement() || reader.read()) && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
		{
			// The loop ends when read reports no more input, or at an end tag whose name matches
			// this series element. End tags of children with other names do not stop it.
			skip = false;
			
			// Only start elements are dispatched; text, whitespace and child end tags are passed
			// over.
			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getName()))
				{
					case 0:
						// Each known child is parsed by its own reader constructor. A second
						// occurrence of a single child overwrites the first.
						index = new LongValue(reader);
						break;
						
					case 1:
						order = new LongValue(reader);
						break;
						
					case 2:
						text = new SeriesText(reader);
						break;
						
					case 3:
						shapeProperties = new ShapeProperties(reader);
						break;
						
					case 4:
						invertIfNegative = new BoolValue(reader);
						break;
						
					case 5:
						// dPt, trendline and errBars may repeat, so each occurrence is appended in
						// document order.
						DataPoint dptVal = new DataPoint(reader);
						dataPoints.addItem(dptVal);
						break;
						
					case 6:
						dataLabels = new DataLabel2(reader);
						break;
						
					case 7:
						Trendline trendline = new Trendline(reader);
						trendlines.addItem(trendline);
						break;
						
					case 8:
						ErrorBars errorbar = new ErrorBars(reader);
						errorBars.addItem(errorbar);
						break;
						
					case 9:
						xValues = new CategoryData(reader);
						break;
						
					case 10:
						yValues = new NumericDataSource(reader);
						break;
						
					case 11:
						// yVal and bubbleSize share the NumericDataSource type; only the tag name
						// decides which field receives it.
						bubbleSizes = new NumericDataSource(reader);
						break;
						
					case 12:
						bubble3D = new BoolValue(reader);
						break;
						
					case 13:
						extensionList = new ExtensionListElement(reader);
						break;
						
					default:
						skip = true;
						break;
				}
				
			}
		}
		
	}
	
	private void readAttributes(XmlElementReader reader)
	{
	}
	
	/**
	 * Unlike the no-argument constructor, this one does not create index and order, so they hold
	 * only what was read from idx and order.
	 */
	public BubbleSeries(XmlElementReader reader)
	{
		super(reader);
		
		initChildren();
	}
	
	/**
	 * index and order are created up front because writeElement writes them without a null check.
	 */
	public BubbleSeries()
	{
		initChildren();
		index = new LongValue();
		order = new LongValue();
	}
	
	/**
	 * Attaches a handler object, built with this series, to each inherited slot and to the three
	 * public fields. Both constructors call it.
	 */
	private void initChildren()
	{
		this.childNew = new BubbleSeriesChildNewHandler(this);
		this.childTry = new BubbleSeriesChildTryHandler(this);
		this.childDo = new BubbleSeriesChildDoHandler(this);
		this.childIf = new BubbleSeriesChildIfHandler(this);
		this.childReturn = new BubbleSeriesChildReturnHandler(this);
		this.childStatic = new BubbleSeriesChildStaticHandler(this);
		this.childThrow = new BubbleSeriesChildThrowHandler(this);
		this.groupRef = new BubbleSeriesGroupRefHandler(this);
		this.childShort = new BubbleSeriesChildShortHandler(this);
		this.childSuper = new BubbleSeriesChildSuperHandler(this);
		this.childWhile = new BubbleSeriesChildWhileHandler(this);
		this.dataSourceRef = new BubbleSeriesDataSourceRefHandler(this);
		this.childNative = new BubbleSeriesChildNativeHandler(this);
		this.dataReference = new BubbleSeriesDataReferenceHandler(this);
		this.childGoto = new BubbleSeriesChildGotoHandler(this);
		this.childLong = new BubbleSeriesChildLongHandler(this);
		this.childThis = new BubbleSeriesChildThisHandler(this);
		this.childVoid = new BubbleSeriesChildVoidHandler(this);
		this.childBreak = new BubbleSeriesChildBreakHandler(this);
		this.childCatch = new BubbleSeriesChildCatchHandler(this);
		this.childExtends = new BubbleSeriesChildExtendsHandler(this);
		this.childFinally = new BubbleSeriesChildFinallyHandler(this);
		this.childFor = new BubbleSeriesChildForHandler(this);
		this.childInt = new BubbleSeriesChildIntHandler(this);
	}
	
	@Override
	public void writeElement(String name, XmlElementWriter writer, String srcName)
	{
		// A series built without parsing has null lists, so they are created here and empty lists
		// write nothing.
		if (dataPoints == null)
		{
			dataPoints = new List<DataPoint>();
		}
		
		if (trendlines == null)
		{
			trendlines = new List<Trendline>();
		}
		
		if (errorBars == null)
		{
			errorBars = new List<ErrorBars>();
		}
		
		// As in the child calls below, name carries the prefix ("c") and srcName the local tag.
		// Children follow childNames order, from idx through extLst.
		writer.writeStartElement(name, srcName, null);
		// Precondition: index and order must be non-null here.
		index.writeElement("c", writer, "idx");
		order.writeElement("c", writer, "order");
		// Optional single children are written only when present, so an absent one produces no
		// empty tag.
		if (text != null)
		{
			text.writeElement("c", writer, "tx");
		}
		if (shapeProperties != null)
		{
			shapeProperties.writeElement("c", writer, "spPr");
		}
		if (invertIfNegative != null)
		{
			invertIfNegative.writeElement("c", writer, "invertIfNegative");
		}
		// Each list entry becomes its own element, in list order.
		for (DataPoint dataPoint : dataPoints)
		{
			dataPoint.writeElement("c", writer, "dPt");
		}
		
		if (dataLabels != null)
		{
			dataLabels.writeElement("c", writer, "dLbls");
		}
		for (Trendline trendline : trendlines)
		{
			trendline.writeElement("c", writer, "trendline");
		}
		
		for (ErrorBars errorbar : errorBars)
		{
			errorbar.writeElement("c", writer, "errBars");
		}
		
		if (xValues != null)
		{
			xValues.writeElement("c", writer, "xVal");
		}
		if (yValues != null)
		{
			yValues.writeElement("c", writer, "yVal");
		}
		if (bubbleSizes != null)
		{
			bubbleSizes.writeElement("c", writer, "bubbleSize");
		}
		if (bubble3D != null)
		{
			bubble3D.writeElement("c", writer, "bubble3D");
		}
		if (extensionList != null)
		{
			extensionList.writeElement("c", writer, "extLst");
		}
		
		writer.writeEndElement();
	}
	
	/**
	 * Throws if tx already exists; setText replaces it instead.
	 */
	final SeriesText addText()
	{
		if (text != null)
		{
			throw new ParseException("Only one <tx> element can be added.");
		}
		text = new SeriesText();
		return text;
	}
	
	final void setText(SeriesText text)
	{
		this.text = text;
	}
	
	final ShapeProperties addShapeProperties()
	{
		if (shapeProperties != null)
		{
			throw new ParseException("Only one <spPr> element can be added.");
		}
		shapeProperties = new ShapeProperties();
		return shapeProperties;
	}
	
	final void setShapeProperties(ShapeProperties shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}
	
	final BoolValue addInvertIfNegative()
	{
		if (invertIfNegative != null)
		{
			throw new ParseException("Only one <invertIfNegative> element can be added.");
		}
		invertIfNegative = new BoolValue();
		return invertIfNegative;
	}
	
	final void setInvertIfNegative(BoolValue invertIfNegative)
	{
		this.invertIfNegative = invertIfNegative;
	}
	
	/**
	 * Creates the list if needed, then appends and returns a fresh point for the caller to fill
	 * in.
	 */
	final DataPoint createDataPoint()
	{
		if (dataPoints == null)
		{
			dataPoints = new List<DataPoint>();
		}
		DataPoint dataPoint = new DataPoint();
		dataPoints.addItem(dataPoint);
		return dataPoint;
	}
	
	/**
	 * Expects dataPoints to exist, as it does after readElement, writeElement or createDataPoint.
	 * On a fresh no-argument instance it is still null.
	 */
	final void addDataPoint(DataPoint dataPoint)
	{
		dataPoints.addItem(dataPoint);
	}
	
	final DataLabel2 createDataLabels()
	{
		if (dataLabels != null)
		{
			throw new ParseException("Only one <dLbls> element can be added.");
		}
		dataLabels = new DataLabel2();
		return dataLabels;
	}
	
	final void setDataLabels(DataLabel2 dataLabels)
	{
		this.dataLabels = dataLabels;
	}
	
	final Trendline createTrendline()
	{
		if (trendlines == null)
		{
			trendlines = new List<Trendline>();
		}
		Trendline trendline = new Trendline();
		trendlines.addItem(trendline);
		return trendline;
	}
	
	final void addTrendline(Trendline trendline)
	{
		trendlines.addItem(trendline);
	}
	
	final ErrorBars createErrorBars()
	{
		if (errorBars == null)
		{
			errorBars = new List<ErrorBars>();
		}
		// This local shadows the field, so the next line needs this.errorBars to reach the list.
		ErrorBars errorBars = new ErrorBars();
		this.errorBars.addItem(errorBars);
		return errorBars;
	}
	
	/**
	 * Like addDataPoint, this needs the list to have been created already.
	 */
	final void addErrorBars(ErrorBars errorBars)
	{
		this.errorBars.addItem(errorBars);
	}
	
	final CategoryData createXValues()
	{
		if (xValues != null)
		{
			throw new ParseException("Only one <xVal> element can be added.");
		}
		xValues = new CategoryData();
		return xValues;
	}
	
	final void setXValues(CategoryData xValues)
	{
		this.xValues = xValues;
	}
	
	final NumericDataSource createYValues()
	{
		if (yValues != null)
		{
			throw new ParseException("Only one <yVal> element can be added.");
		}
		yValues = new NumericDataSource();
		return yValues;
	}
	
	final void setYValues(NumericDataSource yValues)
	{
		this.yValues = yValues;
	}
	
	final NumericDataSource createBubbleSizes()
	{
		if (bubbleSizes != null)
		{
			throw new ParseException("Only one <bubbleSize> element can be added.");
		}
		bubbleSizes = new NumericDataSource();
		return bubbleSizes;
	}
	
	final void setBubbleSizes(NumericDataSource bubbleSizes)
	{
		this.bubbleSizes = bubbleSizes;
	}
	
	final BoolValue createBubble3D()
	{
		if (bubble3D != null)
		{
			throw new ParseException("Only one <bubble3D> element can be added.");
		}
		bubble3D = new BoolValue();
		return bubble3D;
	}
	
	final void setBubble3D(BoolValue bubble3D)
	{
		this.bubble3D = bubble3D;
	}
	
	/**
	 * The new element is returned typed as AnimationNode, matching setExtensionList and
	 * createExtensionElement.
	 */
	final AnimationNode createExtensionList()
	{
		if (extensionList != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extensionList = new ExtensionListElement();
		return extensionList;
	}
	
	final void setExtensionList(AnimationNode extension)
	{
		// The cast throws ClassCastException for any other AnimationNode type; null passes and
		// clears the child.
		extensionList = (ExtensionListElement) extension;
	}
	
	/**
	 * Returns index without building anything. The overrides below likewise return order, tx,
	 * spPr, invertIfNegative and so on, in childNames order.
	 */
	@Override
	public LongValue createDrawingObject()
	{
		return index;
	}
	
	@Override
	public LongValue createDrawingElement()
	{
		return order;
	}
	
	@Override
	public SeriesText createTextElement()
	{
		return text;
	}
	
	@Override
	public ShapeProperties createShapeElement()
	{
		return shapeProperties;
	}
	
	@Override
	public BoolValue getEffectList()
	{
		return invertIfNegative;
	}
	
	@Override
	public DataPoint[] getGuides()
	{
		// dataPoints is null until readElement, writeElement or createDataPoint runs; calling this
		// earlier throws NullPointerException.
		return dataPoints.toArray(new DataPoint[0]);
	}
	
	@Override
	public DataLabel2 getGeometry()
	{
		return dataLabels;
	}
	
	@Override
	public Trendline[] getPaths()
	{
		return trendlines.toArray(new Trendline[0]);
	}
	
	@Override
	public ErrorBars[] getRuns()
	{
		return errorBars.toArray(new ErrorBars[0]);
	}
	
	@Override
	public CategoryData getLineProperties()
	{
		return xValues;
	}
	
	@Override
	public NumericDataSource getShapeProperties()
	{
		return yValues;
	}
	
	@Override
	public NumericDataSource getOutline()
	{
		return bubbleSizes;
	}
	
	@Override
	public BoolValue getBlip()
	{
		return bubble3D;
	}
	
	@Override
	public AnimationNode createExtensionElement()
	{
		return extensionList;
	}
}
