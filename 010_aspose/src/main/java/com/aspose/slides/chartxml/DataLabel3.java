/*
 * Holds one chart data-label element as XML. readElement walks the start tag's children and builds
 * one object for each recognised name (layout, tx, numFmt, spPr, txPr, extLst), skipping anything
 * else. writeElement writes the stored children back under the "c" prefix in that fixed order. The
 * create methods build a missing child from scratch but refuse a second one, while the set methods
 * replace a child without any check. Both constructors call initChildren, which wires the public
 * handler fields to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class DataLabel3 extends XmlElementBase
{
	public IdxHandler idx;

	public DeleteHandler delete;

	public DLblPosHandler dLblPos;

	public ShowLegendKeyHandler showLegendKey;

	public ShowValHandler showVal;

	public ShowCatNameHandler showCatName;

	public ShapeHandler showSerName;

	public ShapeListHandler showPercent;

	public ShowBubbleSizeHandler showBubbleSize;

	public SeparatorHandler separator;

	public ChildHandler2 showLeaderLines;

	public ChildWriter leaderLines;

	private ChartLayout layout;
	private SeriesText2 tx;
	private NumberFormat2 numFmt;
	private ShapeProperties spPr;
	private TextBody txPr;
	private ExtensionListElement extLst;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// The element's own local name is captured before anything moves the reader, because the
		// loop stops only at an end node carrying this same name.
		String localName1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		
		// Node type 1 is a start element, 15 an end element.
		boolean finished = false;
		// After a skip the reader already sits on the next node, so a true finished flag replaces
		// the read() call with an end-of-input check. Without it, one node after every skipped
		// child would be lost.
		while ((finished && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), localName1)))
		{
			finished = false;
			if(reader.getNodeType() == 1)
			{
				// Case numbers follow the order of names in childNames, so reordering that list
				// changes which object each child becomes. A repeated child overwrites the one
				// read before it.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0:
						layout = new ChartLayout(reader);
						break;
					case 1:
						tx = new SeriesText2(reader);
						break;
					case 2:
						numFmt = new NumberFormat2(reader);
						break;
					case 3:
						spPr = new ShapeProperties(reader);
						break;
					case 4:
						txPr = new TextBody(reader);
						break;
					case 5:
						extLst = new ExtensionListElement(reader);
						break;
					default:
						// skip consumes the whole unrecognised subtree, which is why finished is
						// set: the next loop test must look at the current node instead of reading
						// past it.
						reader.skip();
						finished = true;
						break;
				}
			}
		}
	}

	/**
	 * This element takes no attributes, so any attributes on its start tag are ignored.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * The index of each name here is the case number used in readElement.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames(
		"layout", "tx", "numFmt", "spPr", "txPr", "extLst");

	public DataLabel3(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public DataLabel3()
	{
		initChildren();
	}

	/**
	 * Each handler is given this instance, and both constructors call this method, so the handler
	 * fields are set whichever constructor is used.
	 */
	private void initChildren()
	{
		idx = new DataLabel3IdxHandler(this);
		delete = new DataLabel3DeleteHandler(this);
		dLblPos = new DataLabel3DLblPosHandler(this);
		showLegendKey = new DataLabel3ShowLegendKeyHandler(this);
		showVal = new DataLabel3ShowValHandler(this);
		showCatName = new DataLabel3ShowCatNameHandler(this);
		showSerName = new DataLabel3ShowSerNameHandler(this);
		showPercent = new DataLabel3ShowPercentHandler(this);
		showBubbleSize = new DataLabel3ShowBubbleSizeHandler(this);
		separator = new DataLabel3SeparatorHandler(this);
		showLeaderLines = new DataLabel3ShowLeaderLinesHandler(this);
		leaderLines = new DataLabel3LeaderLinesHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		// Children come out in the fixed layout, tx, numFmt, spPr, txPr, extLst order, whatever
		// order they were read in. Null children are omitted, so a label with none becomes an
		// empty element.
		writer.writeStartElement(prefix, localName, null);
		if (layout != null)
			layout.writeElement("c", writer, "layout");
		if (tx != null)
			tx.writeElement("c", writer, "tx");
		if (numFmt != null)
			numFmt.writeElement("c", writer, "numFmt");
		if (spPr != null)
			spPr.writeElement("c", writer, "spPr");
		if (txPr != null)
			txPr.writeElement("c", writer, "txPr");
		if (extLst != null)
			extLst.writeElement("c", writer, "extLst");
		writer.writeEndElement();
	}
	
	/**
	 * createLayout throws ParseException when a layout is already present, whereas setLayout below
	 * replaces it or clears it with null without checking.
	 */
	final ChartLayout createLayout()
	{
			if (layout != null)
				throw new ParseException("Only one <layout> element can be added.");
			layout = new ChartLayout();
			return layout; 
	}

	final void setLayout(ChartLayout element)
	{
		layout = element;
	}
	
	final SeriesText2 createTx()
	{
			if (tx != null)
				throw new ParseException("Only one <tx> element can be added.");
			tx = new SeriesText2();
			return tx; 
	}

	final void setTx(SeriesText2 element)
	{
		tx = element;
	}
	
	final NumberFormat2 createNumFmt()
	{
			if (numFmt != null)
				throw new ParseException("Only one <numFmt> element can be added.");
			numFmt = new NumberFormat2();
			return numFmt; 
	}

	final void setNumFmt(NumberFormat2 element)
	{
		numFmt = element;
	}
	
	final ShapeProperties createSpPr()
	{
			if (spPr != null)
				throw new ParseException("Only one <spPr> element can be added.");
			spPr = new ShapeProperties();
			return spPr; 
	}

	final void setSpPr(ShapeProperties element)
	{
		spPr = element;
	}
	
	final TextBody createTxPr()
	{
			if (txPr != null)
				throw new ParseException("Only one <txPr> element can be added.");
			txPr = new TextBody();
			return txPr; 
	}

	final void setTxPr(TextBody element)
	{
		txPr = element;
	}
	
	final AnimationNode createExtLst()
	{
			if (extLst != null)
				throw new ParseException("Only one <extLst> element can be added.");
			extLst = new ExtensionListElement();
			return extLst; 
	}

	/**
	 * The argument is cast to ExtensionListElement, so passing any other AnimationNode throws
	 * ClassCastException.
	 */
	final void setExtLst(AnimationNode element)
	{
		extLst = (ExtensionListElement)element;
	}
	
	
	public ChartLayout getLayout()
	{
		return layout;
	}
	
	public SeriesText2 getTx()
	{
		return tx;
	}
	
	public NumberFormat2 getNumFmt()
	{
		return numFmt;
	}
	
	public ShapeProperties getSpPr()
	{
		return spPr;
	}
	
	public TextBody getTxPr()
	{
		return txPr;
	}
	
	public AnimationNode getExtLst()
	{
		return extLst;
	}
	
}
