/*
 * Models the non-visual part of a shape, with three children: cNvPr, cNvSpPr and nvPr. readElement
 * loops over child elements using flags recomputed after each pass and builds each recognized
 * child from the reader, so a repeated name replaces the earlier child. writeElement always writes
 * all three in that order with the "p" prefix and no null checks. The no-argument constructor
 * creates all three for that reason; the reader constructor does not create them.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ShapeNonVisual extends ShapeNonVisualBase
{
	private NonVisualDrawingProps drawingProps;
	private TextBoxNonVisualProps shapeLocks;
	private ApplicationNonVisualProps appProps;
	/**
	 * The order here decides which field each child fills: 0 is drawingProps, 1 is shapeLocks and
	 * 2 is appProps.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("cNvPr", "cNvSpPr", "nvPr");
	
	/**
	 * @param reader XML reader
	 */
	public ShapeNonVisual(XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	public ShapeNonVisual()
	{
		super();
		initChildren();
		drawingProps = new NonVisualDrawingProps();
		shapeLocks = new TextBoxNonVisualProps();
		appProps = new ApplicationNonVisualProps();
	}
	
	private void initChildren()
	{
		
	}
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// Recorded so the loop can stop at this element's own end tag rather than a nested one.
		String endName = reader.getLocalName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skippedChild = false;
		// The loop and break tests are sampled into these flags here and again at the end of every
		// pass, after the child constructors have moved the reader.
		boolean flag = !reader.isAtEnd();
		boolean flag2 = reader.hasNextChild();
		// node type 15 marks an end element
		boolean flag3 = reader.getEventType() == 15;
		boolean flag4 = StringHelper.isSameName(reader.getLocalName(), endName);
		
		while ((skippedChild && flag) || flag2)
		{
			if (flag3 && flag4)
			{
				break;
			}
			
			skippedChild = false;
			
			// node type 1 marks a start element
			if (reader.getEventType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
					case 0:
						drawingProps = new NonVisualDrawingProps(reader); 
                        break;
					case 1:
                        // The cNvSpPr child is parsed as a TextBoxNonVisualProps and kept in
                        // shapeLocks.
                        shapeLocks = new TextBoxNonVisualProps(reader);
                        break;
					case 2:
                        appProps = new ApplicationNonVisualProps(reader);
                        break;
					default:
						skippedChild = true;
						break;
				}
			}
			
			flag = !reader.isAtEnd();
            flag2 = reader.hasNextChild();
            flag3 = reader.getEventType() == 15;
            flag4 = StringHelper.isSameName(reader.getLocalName(), endName);
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		
	}
	
	/**
	 * @param prefix prefix
	 * @param writer XML writer
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Each child is written with the "p" prefix, independent of the prefix passed for this
		// element.
		writer.writeStartElement(prefix, name, null);
		
		drawingProps.writeElement("p", writer, "cNvPr");
		shapeLocks.writeElement("p", writer, "cNvSpPr");
		appProps.writeElement("p", writer, "nvPr");
		
		writer.writeEndElement();
	}

	@Override
	public NonVisualDrawingProps getDrawingProps() 
	{
		return drawingProps;
	}
	
	@Override
	public TextBoxNonVisualProps getShapeLocks() 
	{
		return shapeLocks;
	}

	@Override
	public ApplicationNonVisualProps getAppProps() 
	{
		return appProps;
	}
}
