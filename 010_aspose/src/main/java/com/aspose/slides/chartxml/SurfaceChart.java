package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Keeps the surface chart children. Reading accepts them in any order, but writeElement emits a
 * fixed sequence with two or three axId entries.
 */
public class SurfaceChart  extends ElementBase 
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
		// A self-closing element has no end node, so entering the loop would consume the parent's
		// following nodes.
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
						// A repeated child replaces the earlier one here, whereas addWireframe
						// throws on a second call.
						wireframe = new BoolValue(xmlr);
						break;
					case 1:
						SurfaceSeries surfaceSeries = new SurfaceSeries(xmlr);
						series.addItem(surfaceSeries);
						break;
					case 2:
						bandFormats = new BandFormats(xmlr);
						// Set after BandFormats is built, so the loop handles the current node
						// without calling read again.
						cont = true;
						break;
					case 3:
						IntValue2 iv = new IntValue2(xmlr);
						// Every axId read is kept, but only the first three are ever written back.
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

	public SurfaceChart(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	public SurfaceChart()
	{
		if (axIds == null)
		{
			axIds = new List<IntValue2>();
		}
		initChildren();
		// writeElement writes the axIds through getAxId0 to getAxId2, so a newly built
		// chart gets three entries up front.
		axIds.addItem(new IntValue2());
		axIds.addItem(new IntValue2());
		axIds.addItem(new IntValue2());
	}

	private void initChildren()
	{
		wireframeFactory = new SurfaceChartWireframeFactory(this);
		seriesFactory = new SurfaceChartSeriesFactory(this);
		bandFormatsFactory = new SurfaceChartBandFormatsFactory(this);
		elementFactory = new SurfaceChartElementFactory(this);
		axisIdFactory = new SurfaceChartAxisIdFactory(this);
		extensionListFactory = new SurfaceChartExtensionListFactory(this);
		axisFactory = new SurfaceChartAxisFactory(this);
		surfaceFactory = new SurfaceChartSurfaceFactory(this);
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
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
		// Requires at least two entries in axIds, either seeded by the default constructor or
		// read from XML; the third is written when present.
		getAxId0().writeElement("c", xmlw, "axId");
		getAxId1().writeElement("c", xmlw, "axId");
		if (axIds.size() > 2)
		{
			getAxId2().writeElement("c", xmlw, "axId");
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
			throw new ParseException("Only one <wireframe> element can be added.");
		}
		wireframe = new BoolValue();
		return wireframe;
	}
	final void setWireframe(BoolValue value)
	{
		wireframe = value;
	}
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
		// Creates series when it does not exist yet, since the constructors do not.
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
		// Any value other than a BandFormats fails the cast with ClassCastException.
		bandFormats = (BandFormats)value;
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
		// series is null on a newly built chart until readElement, writeElement or addSeries
		// creates it; an empty array is returned then.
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
	public IntValue2 getAxId0() 
	{
		return axIds.get_Item(0);
	}

	@Override
	public IntValue2 getAxId1() 
	{
		return axIds.get_Item(1);
	}

	@Override
	public IntValue2 getAxId2() 
	{
		return axIds.get_Item(2);
	}

	@Override
	public AnimationNode getExtList() 
	{
		return extList;
	}
	public ChartElementFactory elementFactory;
}
