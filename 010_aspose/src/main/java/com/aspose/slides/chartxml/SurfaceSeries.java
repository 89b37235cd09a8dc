/*
 * Reads and writes one surface chart series made of idx, order, tx, spPr, cat, val and extLst
 * children, each kept in its own field. readElement fills the field for each recognised child
 * name, replacing an earlier one of the same name and skipping unknown children. writeElement
 * emits the children in that fixed order. The overridden create and get methods only return these
 * fields under the names the DrawingObject base declares, and the add methods create a missing
 * child or throw ParseException when one exists.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class SurfaceSeries extends DrawingObject 
{

	/**
	 * Returns the stored idx value rather than building a new object.
	 */
	@Override
	public LongValue createDrawingObject()
	{
		return index;
	}

	/**
	 * Returns the stored order value.
	 */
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

	/**
	 * getEffectExtent returns the cat data and getFillProperties below returns the val data
	 * source.
	 */
	@Override
	public CategoryData getEffectExtent()
	{
		return categories;
	}

	@Override
	public NumericDataSource getFillProperties()
	{
		return values;
	}

	@Override
	public AnimationNode createExtensionElement()
	{
		return extList;
	}

	private LongValue index;
	private LongValue order;
	private SeriesText text;
	private ShapeProperties shapeProperties;
	private CategoryData categories;
	private NumericDataSource values;
	private ExtensionListElement extList;
	private static final DrawingElementNames elementNames = new DrawingElementNames( "idx",  "order",  "tx",  "spPr",  "cat",  "val",  "extLst");
	@Override
	protected void readElement(XmlElementReader xmlr) 
	{
		String sn = xmlr.getLocalName();
		readAttributes(xmlr);
		if (xmlr.isEmptyElement())
		{
			return;
		}
		// when set, the reader already stands on the next node and must not read again
		boolean cont = false;
		while (cont && !xmlr.isEof() || xmlr.read())
		{
			cont = false;
			if (xmlr.getNodeType() == 15 && StringHelper.areEqual(xmlr.getLocalName(), sn))
			{
				break;
			}
			if (xmlr.getNodeType() == 1)
			{
				switch (elementNames.indexOf(xmlr.getLocalName()))
				{
					case 0:
						// A repeated idx replaces the earlier one; reading raises no
						// ParseException for duplicates, unlike addTx and the other add methods.
						index = new LongValue(xmlr);
						break;
					case 1:
						order = new LongValue(xmlr);
						break;
					case 2:
						text = new SeriesText(xmlr);
						break;
					case 3:
						shapeProperties = new ShapeProperties(xmlr);
						break;
					case 4:
						categories = new CategoryData(xmlr);
						break;
					case 5:
						values = new NumericDataSource(xmlr);
						break;
					case 6:
						extList = new ExtensionListElement(xmlr);
						break;
					default:
						// Any child outside the seven names is skipped and cont is set, since skip
						// leaves the reader on the next node.
						xmlr.skip();
						cont = true;
						break;
				}
			}
		}
	}
	private void readAttributes(XmlElementReader xmlr) 
	{
	}

	public SurfaceSeries(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	/**
	 * writeElement writes idx and order without a null check, so a newly built series gets both up
	 * front; the other children stay null and are left out when writing.
	 */
	public SurfaceSeries()
	{
		initChildren();
		index = new LongValue();
		order = new LongValue();
	}

	private void initChildren()
	{
		textElementFactory = new SurfaceSeriesTextElementFactory(this);
		effectExtentFactory = new SurfaceSeriesEffectExtentFactory(this);
		drawingElementFactory = new SurfaceSeriesDrawingElementFactory(this);
		drawingObjectFactory = new SurfaceSeriesDrawingObjectFactory(this);
		fillFactory = new SurfaceSeriesFillFactory(this);
		lineFactory = new SurfaceSeriesLineFactory(this);
		shapePropertiesFactory = new SurfaceSeriesShapePropertiesFactory(this);
		outlineFactory = new SurfaceSeriesOutlineFactory(this);
		shapeElementFactory = new SurfaceSeriesShapeElementFactory(this);
		extensionFactory = new SurfaceSeriesExtensionFactory(this);
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
		// The series element takes the caller's prefix, while every child is written with prefix
		// c.
		xmlw.writeStartElement(prefix, localName, null);
		index.writeElement("c", xmlw, "idx");
		order.writeElement("c", xmlw, "order");
		if (text != null)
		{
			text.writeElement("c", xmlw, "tx");
		}
		if (shapeProperties != null)
		{
			shapeProperties.writeElement("c", xmlw, "spPr");
		}
		if (categories != null)
		{
			categories.writeElement("c", xmlw, "cat");
		}
		if (values != null)
		{
			values.writeElement("c", xmlw, "val");
		}
		if (extList != null)
		{
			extList.writeElement("c", xmlw, "extLst");
		}
		xmlw.writeEndElement();
	}

	
	final SeriesText addTx()
	{
		if (text != null)
		{
			// A second tx through this method throws; setTx replaces the text, and setting null
			// drops tx from the output.
			throw new ParseException("Only one <tx> element can be added.");
		}
		text = new SeriesText();
		return text;
	}
	final void setTx(SeriesText value)
	{
		text = value;
	}
	final ShapeProperties addSpPr()
	{
		if (shapeProperties != null)
		{
			throw new ParseException("Only one <spPr> element can be added.");
		}
		shapeProperties = new ShapeProperties();
		return shapeProperties;
	}
	final void setSpPr(ShapeProperties value)
	{
		shapeProperties = value;
	}
	final CategoryData addCat()
	{
		if (categories != null)
		{
			throw new ParseException("Only one <cat> element can be added.");
		}
		categories = new CategoryData();
		return categories;
	}
	final void setCat(CategoryData value)
	{
		categories = value;
	}
	final NumericDataSource addVal()
	{
		if (values != null)
		{
			throw new ParseException("Only one <val> element can be added.");
		}
		values = new NumericDataSource();
		return values;
	}
	final void setVal(NumericDataSource value)
	{
		values = value;
	}
	final AnimationNode addExtList()
	{
		if (extList != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extList = new ExtensionListElement();
		return extList;
	}
	/**
	 * The value is cast to ExtensionListElement, so another AnimationNode subtype throws
	 * ClassCastException.
	 */
	final void setExtList(AnimationNode value)
	{
		extList = (ExtensionListElement)value;
	}

}
