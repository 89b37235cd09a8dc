/*
 * Models a non-visual picture properties element with three children: cNvPr drawing properties,
 * cNvPicPr picture properties and nvPr application properties. readElement scans child elements up
 * to this element's own end tag and builds each recognized child from the reader. writeElement
 * writes all three in that fixed order without null checks, so only a no-argument-built or fully
 * read instance is ready to write.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class PictureNonVisual extends FontDescriptor 
{
	private NonVisualDrawingProps drawingProps;
	private PictureProperties pictureLocks;
	private ApplicationNonVisualProps appProps;
	/**
	 * Positions 0, 1 and 2 select drawingProps, pictureLocks and appProps respectively in
	 * readElement.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("cNvPr", "cNvPicPr", "nvPr");
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// Saved so the loop stops at this element's matching end tag, not at the end tag of a
		// nested child.
		String endName = reader.getLocalName();
		readAttributes(reader);
		
		// A self-closing element has nothing to read, and the three fields stay as they were.
		if (reader.isEmptyElement())
		{
			return;
		}
		
		// Set when the current start element is none of the three names, which makes the next loop
		// test use isAtEnd rather than hasNextChild alone.
		boolean skippedChild = false;
		
		while ((skippedChild && !reader.isAtEnd()) || reader.hasNextChild())
		{
			// node type 15 marks an end element
			if ((reader.getEventType() == 15) && StringHelper.isSameName(reader.getLocalName(), endName))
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
						{
                            // If cNvPr appears more than once, the later occurrence replaces the
                            // earlier one; the same holds for the other two cases.
                            drawingProps = new NonVisualDrawingProps(reader);
                        }
                        break;
					case 1:
						{
                            pictureLocks = new PictureProperties(reader);
                        }
                        break;
					case 2:
						{
                            appProps = new ApplicationNonVisualProps(reader);
                        }
                        break;
					default:
						skippedChild = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		
	}
	
	/**
	 * @param reader XML reader
	 */
	public PictureNonVisual(XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	public PictureNonVisual()
	{
		super();
		initChildren();
		drawingProps = new NonVisualDrawingProps();
		pictureLocks = new PictureProperties();
		appProps = new ApplicationNonVisualProps();
	}
	
	private void initChildren()
	{
		
	}
	
	/**
	 * @param prefix prefix
	 * @param writer XML writer
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Always writes all three children with the "p" prefix, whatever prefix the element itself
		// is given.
		writer.writeStartElement(prefix, name, null);
		drawingProps.writeElement("p", writer, "cNvPr");
		pictureLocks.writeElement("p", writer, "cNvPicPr");
		appProps.writeElement("p", writer, "nvPr");
		writer.writeEndElement();
	}

	@Override
	public NonVisualDrawingProps getDrawingProps() 
	{
		return drawingProps;
	}
	
	@Override
	public PictureProperties getPictureLocks() 
	{
		return pictureLocks;
	}

	@Override
	public ApplicationNonVisualProps getAppProps() 
	{
		return appProps;
	}
}
