/*
 * Reads and writes a 3D surface chart element: an optional wireframe flag, any number of ser
 * children kept as SurfaceSeries, an optional bandFmts, any number of axId entries and an optional
 * extLst. readElement accepts these in any order, appending series and axis ids in document order
 * and letting a repeated single child replace the earlier one. writeElement emits them in the
 * fixed order wireframe, ser, bandFmts, axId, extLst. The two lists are created on demand by
 * reading, by writing and by addSeries and addAxId. The getters return empty arrays while a list
 * is still null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Surface3DChart  extends ElementBase 
{

	private BoolValue wireframe;
	private List<SurfaceSeries> series;
	private BandFormats bandFormats;
	private List<IntValue2> axIds;
	private ExtensionListElement extList;
	private static final DrawingElementNames elementNames = new DrawingElementNames( "wireframe",  "ser",  "bandFmts",  "axId",  "extLst");
	@Override
	protected void readElement(XmlElementReader xmlr) 
	{
		// Both lists are created before the empty-element check, so even an empty element leaves
		// them non-null and empty.
		if (series == null)
		{
			series = new List<SurfaceSeries>();
		}
		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}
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
						wireframe = new BoolValue(xmlr);
						break;
					case 1:
						SurfaceSeries surfaceSeries = new SurfaceSeries(xmlr);
						series.addItem(surfaceSeries);
						break;
					case 2:
						bandFormats = new BandFormats(xmlr);
						// BandFormats leaves the reader on the node after its end, so the next
						// pass must inspect that node without another read.
						cont = true;
						break;
					case 3:
						IntValue2 iv = new IntValue2(xmlr);
						axIds.addItem(iv);
						break;
					case 4:
						extList = new ExtensionListElement(xmlr);
						break;
					default:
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

	public Surface3DChart(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	public Surface3DChart()
	{
		initChildren();
	}

	private void initChildren()
	{
		wireframeFactory = new Surface3DChartWireframeFactory(this);
		seriesFactory = new Surface3DChartSeriesFactory(this);
		bandFormatsFactory = new Surface3DChartBandFormatsFactory(this);
		elementFactory = new Surface3DChartElementFactory(this);
		axisIdFactory = new Surface3DChartAxisIdFactory(this);
		extensionListFactory = new Surface3DChartExtensionListFactory(this);
		seriesAxisFactory = new Surface3DChartSeriesAxisFactory(this);
		axesFactory = new Surface3DChartAxesFactory(this);
		axisFactory = new Surface3DChartAxisFactory(this);
		surfaceFactory = new Surface3DChartSurfaceFactory(this);
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
		// Creating the lists here lets a chart built with the default constructor be written
		// before anything is added; empty lists simply produce no ser or axId elements.
		if (series == null)
		{
			series = new List<SurfaceSeries>();
		}
		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}
		xmlw.writeStartElement(prefix, localName, null);
		if (wireframe != null)
		{
			wireframe.writeElement("c", xmlw, "wireframe");
		}
		for (SurfaceSeries ser : series)
		{
			ser.writeElement("c", xmlw, "ser");
		}
		if (bandFormats != null)
		{
			bandFormats.writeElement("c", xmlw, "bandFmts");
		}
		// Every collected axId is written in list order, so the count written equals the count
		// read or added.
		for (IntValue2 axid : axIds)
		{
			axid.writeElement("c", xmlw, "axId");
		}
		if (extList != null)
		{
			extList.writeElement("c", xmlw, "extLst");
		}
		xmlw.writeEndElement();
	}
	final BoolValue addWireframe()
	{
		if (wireframe != null)
		{
			// Reading replaces a repeated wireframe, but adding one through this method when one
			// exists throws ParseException.
			throw new ParseException("Only one <wireframe> element can be added.");
		}
		wireframe = new BoolValue();
		return wireframe;
	}
	final void setWireframe(BoolValue value)
	{
		wireframe = value;
	}
	/**
	 * The new series is appended after any existing ones, so it is written last among the ser
	 * elements; it is returned typed as DrawingObject.
	 */
	final DrawingObject addSeries()
	{
		if (series == null)
		{
			series = new List<SurfaceSeries>();
		}
		SurfaceSeries surfaceSeries = new SurfaceSeries();
		series.addItem(surfaceSeries);
		return surfaceSeries;
	}
	final void addSeriesItem(SurfaceSeries item)
	{
		if (series == null)
		{
			series = new List<SurfaceSeries>();
		}
		series.addItem(item);
	}
	final NamespaceDeclarations addBandFormats()
	{
		if (bandFormats != null)
		{
			throw new ParseException("Only one <bandFmts> element can be added.");
		}
		bandFormats = new BandFormats();
		return bandFormats;
	}
	final void setBandFormats(NamespaceDeclarations value)
	{
		// The value is cast to BandFormats, so a different NamespaceDeclarations subtype throws
		// ClassCastException.
		bandFormats = (BandFormats)value;
	}
	final IntValue2 addAxId()
	{
		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}
		IntValue2 iv = new IntValue2();
		axIds.addItem(iv);
		return iv;
	}
	final void addAxIdItem(IntValue2 item)
	{
		axIds.addItem(item);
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
	final void setExtList(AnimationNode value)
	{
		extList = (ExtensionListElement)value;
	}

	@Override
	public BoolValue getWireframe() 
	{
		return wireframe;
	}

	@Override
	public DrawingObject[] getSeries() 
	{
		// A null list means neither reading, writing nor addSeries has run yet, and an empty
		// SurfaceSeries array is returned then.
		if (series == null)
		{
			return new SurfaceSeries[0];
		}
		return series.toArray(new SurfaceSeries[0]);
	}

	@Override
	public BandFormats getBandFormats() 
	{
		return bandFormats;
	}

	@Override
	public IntValue2[] getAxIds() 
	{
		// The same empty-array rule holds for axIds before anything has created the list.
		if (axIds == null)
		{
			return new IntValue2[0];
		}
		return axIds.toArray(new IntValue2[0]);
	}

	@Override
	public AnimationNode getExtList() 
	{
		return extList;
	}


	public ChartElementFactory elementFactory;
	public DataSourceFactory axesFactory;
}
