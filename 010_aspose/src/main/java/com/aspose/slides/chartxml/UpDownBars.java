/*
 * Reads and writes a chart group element with optional gapWidth, upBars, downBars and extLst
 * children. Each child is kept in its own field and written back in that order under the "c"
 * prefix, and unknown children are skipped. The up and down bars share the UpDownBar class and
 * differ only in the field that holds them and the element name passed when writing. The create
 * methods refuse duplicates, the set methods replace without checks, and initChildren wires the
 * public handler fields to this instance in both constructors.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class UpDownBars extends XmlElementBase
{

	public ChartSeries ser;

	public ChartDataLabels dLbls;

	public DropLines lineFormat;

	public Marker marker;

	public DropLines dropLines;

	public Marker hiLowLines;

	public ChildHandler2 axId;

	public ChildWriter dropLinesAxis;

	private Int150DefaultElement gapWidth;

	private UpDownBar upBars;
	private UpDownBar downBars;
	private ExtensionListElement extLst;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		String localName1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		
		// Node type 1 is a start element, 15 an end element.
		boolean finished = false;
		while ((finished && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), localName1)))
		{
			finished = false;
			if(reader.getNodeType() == 1)
			{
				// Case numbers follow the childNames order: gapWidth 0, upBars 1, downBars 2,
				// extLst 3. A repeated child replaces the earlier one.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0:
						gapWidth = new Int150DefaultElement(reader);
						break;
					case 1:
						// The same class parses both bar kinds, so it is the tag name that decides
						// whether the result lands in upBars or downBars.
						upBars = new UpDownBar(reader);
						break;
					case 2:
						downBars = new UpDownBar(reader);
						break;
					case 3:
						extLst = new ExtensionListElement(reader);
						break;
					default:
						// Skipping consumes the unknown subtree, and the flag keeps the next loop
						// test on the node that follows it.
						reader.skip();
						finished = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	private static final DrawingElementNames childNames = new DrawingElementNames(
		"gapWidth", "upBars", "downBars", "extLst");

	public UpDownBars(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public UpDownBars()
	{
		initChildren();
	}

	/**
	 * Each handler is constructed with this instance, so handlers created here belong to this
	 * element.
	 */
	private void initChildren()
	{
		ser = new UpDownBarsSerHandler(this);
		dLbls = new UpDownBarsDLblsHandler(this);
		lineFormat = new UpDownBarsLineFormatHandler(this);
		marker = new UpDownBarsMarkerHandler(this);
		dropLines = new UpDownBarsDropLinesHandler(this);
		hiLowLines = new UpDownBarsHiLowLinesHandler(this);
		axId = new UpDownBarsAxIdHandler(this);
		dropLinesAxis = new UpDownBarsDropLinesAxisHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		// The output order is fixed whatever the input order was, and absent children produce no
		// tags.
		writer.writeStartElement(prefix, localName, null);
		if (gapWidth != null)
			gapWidth.writeElement("c", writer, "gapWidth");
		// The name passed here, not the object, is what makes a stored UpDownBar appear as upBars
		// or downBars in the output.
		if (upBars != null)
			upBars.writeElement("c", writer, "upBars");
		if (downBars != null)
			downBars.writeElement("c", writer, "downBars");
		if (extLst != null)
			extLst.writeElement("c", writer, "extLst");
		writer.writeEndElement();
	}
	
	final Int150DefaultElement createGapWidth()
	{
			// A second gapWidth is refused with ParseException, while setGapWidth overwrites it
			// without a check.
			if (gapWidth != null)
				throw new ParseException("Only one <gapWidth> element can be added.");
			gapWidth = new Int150DefaultElement();
			return gapWidth; 
	}

	final void setGapWidth(Int150DefaultElement element)
	{
		gapWidth = element;
	}
	
	final UpDownBar createUpBars()
	{
			if (upBars != null)
				throw new ParseException("Only one <upBars> element can be added.");
			upBars = new UpDownBar();
			return upBars; 
	}

	final void setUpBars(UpDownBar element)
	{
		upBars = element;
	}
	
	final UpDownBar createDownBars()
	{
			if (downBars != null)
				throw new ParseException("Only one <downBars> element can be added.");
			downBars = new UpDownBar();
			return downBars; 
	}

	final void setDownBars(UpDownBar element)
	{
		downBars = element;
	}
	
	final AnimationNode createExtLst()
	{
			// A second extension list is refused, as with the other create methods.
			if (extLst != null)
				throw new ParseException("Only one <extLst> element can be added.");
			extLst = new ExtensionListElement();
			return extLst; 
	}

	final void setExtLst(AnimationNode element)
	{
		// Casts to ExtensionListElement, so any other AnimationNode throws ClassCastException.
		extLst = (ExtensionListElement)element;
	}
	
	
	public Int150DefaultElement getGapWidth()
	{
		return gapWidth;
	}
	
	public UpDownBar getUpBars()
	{
		return upBars;
	}
	
	public UpDownBar getDownBars()
	{
		return downBars;
	}
	
	public AnimationNode getExtLst()
	{
		return extLst;
	}
	
}
