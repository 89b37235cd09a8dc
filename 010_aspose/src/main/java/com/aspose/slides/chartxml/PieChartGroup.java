/*
 * Reads a pie chart group's children (vary-colors flag, pie series, data labels, first-slice angle
 * and extension list) from an XML reader and writes them back out. readElement uses each child's
 * index in ATTR_NAMES to choose a field: series accumulate in a list, while every other child
 * replaces whatever was stored before. writeElement always emits the children in one fixed order,
 * placing firstSliceAng between dLbls and extLst regardless of input order. Package-level create
 * methods build a fresh child and throw ParseException if one is already present, and set methods
 * overwrite without that check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class PieChartGroup extends ElementBase
{
		
	private BoolValue varyColors;
	private List<PieSeries> series;
	
	private DataLabel2 dataLabels;
	private IntZeroDefaultElement firstSliceAng;
	
	private ExtensionListElement extensionList ;
	
	
	public AxisIdsElement axes;
		
	
	
	/**
	 * The positions here are the case labels in readElement (0 varyColors through 4 extLst);
	 * adding or moving a name means renumbering those cases.
	 */
	private final static DrawingElementNames ATTR_NAMES = new DrawingElementNames
	(
	    "varyColors",
	    "ser",
	    "dLbls",
	    "firstSliceAng",
	    "extLst"
	);
	
	@Override
	protected void readElement(com.aspose.slides.runtime.xml.dtd.XmlReader reader)
	{
	    // The series list is created lazily here and in every other member that uses it.
	    if (series == null)
	    	series = new List<>();
	    
	    // The element's own name is captured before any reading, so the loop can recognise its
	    // closing tag.
	    String otterOuter = reader.getLocalName();
	    
	    readIgnored(reader);
	    
	    
	    // A self-closing group has no children to read; the series list stays empty and the other
	    // fields stay null.
	    if (reader.isEmptyElement())
	    	return;

		
		boolean flag = false;
		// Reads child elements until the end tag that closes this element.
		while (((flag && !reader.isEndOfRecord()) || reader.hasNextElement())
				&& (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.sameString(reader.getLocalName(), otterOuter)))
		{
			flag = false;
		
		    if (reader.getEventType() == 1)
		    {
		            switch (ATTR_NAMES.indexOf(reader.getLocalName()))
		            {
					case 0:
		            	{
			            	// A repeated varyColors overwrites the earlier one, since parsing
			            	// performs no duplicate check.
			            	this.varyColors = new BoolValue(reader);
		            	}
		            	break;		            		
		            	
			        case 1:
		            	{
			            	PieSeries ser = new PieSeries(reader);
		                	// Each ser child is appended, so the list keeps document order for
		                	// writing.
		                	series.addItem(ser);
		            	}
		            	break;		            	
		            	
			        case 2:
			        	this.dataLabels = new DataLabel2(reader);
			        	break;		            		
			            
			        case 3:
			            // As with the other single-valued children, a later firstSliceAng in the
			            // input replaces an earlier one.
			            this.firstSliceAng= new IntZeroDefaultElement(reader);
			        	break;
		            	     
			        case 4:
			            this.extensionList = new ExtensionListElement(reader);
			        	break;
		
					default:
						// Unknown children are passed over up to their end tag; the next pass reads
						// on from there.
						String unknownName = reader.getLocalName();
						if (!reader.isEmptyElement())
							while (reader.hasNextElement()
									&& (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.sameString(reader.getLocalName(), unknownName)))
							{
							}
			            break;
			    }
		   }
		}
		
	}
	
	private void readIgnored(com.aspose.slides.runtime.xml.dtd.XmlReader reader)
	{
	}
	
	/**
	 * Both constructors finish with initChildren, so the helper objects bound to this instance are
	 * set up whether the group is parsed or built empty.
	 */
	public PieChartGroup(com.aspose.slides.runtime.xml.dtd.XmlReader reader)
	{
	    super(reader);
	    
	    initChildren();
	    
	}
	
	
	public PieChartGroup()
	{
		initChildren();
	}

	private void initChildren()
	{		
	    varyColorsCreator = new PieChartGroupVaryColorsCreator(this);
	    varyColorsSetter = new PieChartGroupVaryColorsSetter(this);
	    seriesAdder = new PieChartGroupSeriesAdder(this);
	    axes = new PieChartGroupAxes(this);
	    dataLabelsCreator =  new PieChartGroupDataLabelsCreator(this);
	    dataLabelsSetter = new PieChartGroupDataLabelsSetter(this);
	    firstSliceAngCreator = new PieChartGroupFirstSliceAngCreator(this);
	    firstSliceAngSetter = new PieChartGroupFirstSliceAngSetter(this);
	    extensionListCreator = new PieChartGroupExtensionListCreator(this); 
	    extensionListSetter = new PieChartGroupExtensionListSetter(this);
	    
	}
	 
	
	@Override
	public void writeElement(String preffix, com.aspose.slides.runtime.xml.dtd.XmlWriter writer, java.lang.String name)
	{
		if (series == null)
			series = new List<>();
		
	    // Null children are skipped, so an empty group produces just a start and end tag; for
	    // example a group with two series and only firstSliceAng set writes ser, ser,
	    // firstSliceAng.
	    writer.writeStartElement(preffix, name, null);
	                {
	                   if (varyColors!=null)  
	                	varyColors.writeElement("c", writer, "varyColors");
	                    
				      Iterator iterator = series.iterator();
				      while (iterator.hasNext())
				            ((PieSeries) iterator.next()).writeElement("c", writer, "ser");
				    
				      if (dataLabels!=null)
				    	  dataLabels.writeElement("c", writer, "dLbls");
				    	  
				    if (firstSliceAng!=null)
				    	  firstSliceAng.writeElement("c", writer, "firstSliceAng");
				    	  
				    if (this.extensionList!=null)
				    	  this.extensionList.writeElement("c", writer, "extLst");
	                }
	    writer.writeEndElement();
	}
	
	final BoolValue createVaryColors()
	{
		// A second createVaryColors call throws instead of replacing; setVaryColors is the way to
		// swap or clear the value.
		if (varyColors != null)
		    throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <varyColors> element can be added.");
		
	    this.varyColors = new BoolValue();
	    return this.varyColors;	   
	}
	
	final void setVaryColors(BoolValue value)
	{
		this.varyColors = value;
	 
	}
	
	final DrawingObject addSeries()
	{
		if (series == null)
	    	series = new List<>();
	    
	    // The new series is added last and is returned typed as DrawingObject.
	    PieSeries ser = new PieSeries();
	    series.addItem(ser);
	    return ser;
	}

	final void addSeriesItem(PieSeries value)
	{
		if (series == null)
	    	series = new List<>();
		series.addItem(value);
	}
	
	
	final DataLabel2 createDataLabels()
	{
		 if (dataLabels != null)
		     throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dLbls> element can be added.");
		 
		 dataLabels = new DataLabel2();
		 return this.dataLabels;
	}
	 
	final void setDataLabels(DataLabel2 dl)
	{
		this.dataLabels = dl; 
	}

	final IntZeroDefaultElement createFirstSliceAng()
	{
		 // Guarding here keeps at most one angle element created through this path;
		 // setFirstSliceAng may replace it or set it to null.
		 if (firstSliceAng != null)
		     throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <firstSliceAng> element can be added.");
		 
		 firstSliceAng = new IntZeroDefaultElement();
		 return this.firstSliceAng;
	}
	 
	final void setFirstSliceAng(IntZeroDefaultElement ang)
	{
		this.firstSliceAng = ang; 
	}

	final AnimationNode createExtensionList()
	 {
		 if (extensionList != null)
		     throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
		 
		 extensionList = new ExtensionListElement();
		 return  extensionList;
	 }
		
	final void setExtensionList(AnimationNode node)
	{
		// The cast throws ClassCastException for any AnimationNode other than an
		// ExtensionListElement; null is accepted.
		this.extensionList = (ExtensionListElement)node;
	 }
	
@Override
public BoolValue getVaryColors()  
{
	return this.varyColors;
}

@Override
public DrawingObject[] getSeries()
{
	if (series == null)
		series = new List<>();
	// An empty array, not null, is returned when the group holds no series.
	return series.toArray(new PieSeries[0]);
}

@Override
public DataLabel2 getDataLabels()
{
	return this.dataLabels;
}

@Override
public IntZeroDefaultElement getFirstSliceAng()
{
	return this.firstSliceAng;
}

@Override
public AnimationNode getExtensionList()
{
	return this.extensionList;
}

}
