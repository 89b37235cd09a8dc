/*
 * Models a picture element with up to five children: non-visual properties, blip fill, shape
 * properties, style and an extension list. readElement scans the child elements at the reader's
 * position and gives each recognized child to its own type's reader constructor, which builds that
 * child from the reader. writeElement emits the children in a fixed order: always the first three,
 * and the last two only when set. The no-argument constructor creates the three always-written
 * children so a new instance can be written without reading; the reader constructor does not
 * create them.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class Picture2 extends FillProperties2 
{
	private PictureNonVisual nonVisualProps;
	private BlipFill2 blipFill;
	private ShapeProperties shapeProps; // SpPr
	private ElementPrinter style; // Style
	private ModifiableExtensionList extLst;
	/**
	 * Fixed-order child names: the switch in readElement maps each position from 0 to 4 to the
	 * field it fills, so reordering this list changes which field a child lands in.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("nvPicPr", "blipFill", "spPr", "style", "extLst");
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// Captured before moving on, so the loop can recognize this element's own closing tag and
		// stop there rather than at a nested end tag.
		String endName = reader.getLocalName();
		readAttributes(reader);
		
		// A self-closing element has no children to read, and the fields keep whatever values they
		// had.
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skippedChild = false;
		
		// After an unrecognized child the loop continues while the reader is not at its end;
		// otherwise it continues only while hasNextChild reports another child.
		while ((skippedChild && !reader.isAtEnd()) || reader.hasNextChild())
		{
			// node type 15 marks an end element
			if ((reader.getEventType() == 15) && StringHelper.isSameName(reader.getLocalName(), endName))
			{
				break;
			}
			
			// Reset on each pass so that only an unrecognized child in this pass turns on the
			// isAtEnd branch of the loop condition.
			skippedChild = false;
			
			// node type 1 marks a start element
			if (reader.getEventType() == 1)
			{
				// Example: a child named "spPr" sits at position 2 in childNames, so it becomes
				// shapeProps; a name matching none of the five positions falls to default.
				switch (childNames.indexOf(reader.getLocalName()))
				{
					case 0:
                        nonVisualProps = new PictureNonVisual(reader);
                        break;
					case 1:
                        blipFill = new BlipFill2(reader); 
                        break;
					case 2:
                        shapeProps = new ShapeProperties(reader);
                        break;
					case 3:
                        style = new ElementPrinter(reader);
                        break;
					case 4:
						{
                            extLst = new ModifiableExtensionList(reader);
                        }
                        break;
					default:
						// The unrecognized child is not stored in any field; the flag only changes
						// how the loop condition is tested on the next pass.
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
	public Picture2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	public Picture2()
	{
		super();
		initChildren();
		nonVisualProps = new PictureNonVisual();
		blipFill = new BlipFill2();
		shapeProps = new ShapeProperties();
	}
	
	/**
	 * Creates the parser helpers, each bound to this instance. Both constructors call it, so the
	 * helpers exist however the object is built; the fields are not declared here, so they are
	 * inherited.
	 */
	private void initChildren()
	{
		nonVisualPropsParser = new NonVisualPropsParser(this);
		blipFillParser = new BlipFillParser(this);
		shapePropsParser = new ShapePropsParser(this);
		styleParser = new StyleParser(this);
	}
	
	/**
	 * @param prefix prefix
	 * @param writer XML writer
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Children are written as nvPicPr, blipFill, spPr, style, extLst with the "p" prefix,
		// whatever prefix this element uses. The first three are called without a null check, so
		// they must be set, as the no-argument constructor does.
		writer.writeStartElement(prefix, name, null);
		nonVisualProps.writeElement("p", writer, "nvPicPr");
		blipFill.writeElement("p", writer, "blipFill");
		shapeProps.writeElement("p", writer, "spPr");
		
		if (style != null)
		{
			style.writeElement("p", writer, "style");
		}
		
		if (extLst != null)
		{
			extLst.writeElement("p", writer, "extLst");
		}
		
		writer.writeEndElement();
	}

    /**
     * Creates the single allowed style child; a second call throws ParseException instead of
     * replacing it, whereas setStyle replaces freely, including with null.
     */
    final ElementPrinter addStyle()
    {
        if (style != null)
        {
            throw new ParseException("Only one <style> element can be added.");
        }
    
        style = new ElementPrinter();
        return style;
    }
    
    final void setStyle(ElementPrinter value)
    {
        style = value;
    }

    final AnimationNode addExtLst()
    {
        if (extLst != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
    
        extLst = new ModifiableExtensionList();
        return extLst;
    }
    
    /**
     * The cast requires the value to be a ModifiableExtensionList or null; any other AnimationNode
     * throws ClassCastException.
     */
    final void setExtLst(AnimationNode value)
    {
        extLst = (ModifiableExtensionList)value;
    }

	@Override
	public FontDescriptor getFillType()
	{
		// Exposes the non-visual properties child through the inherited getFillType accessor; null
		// if it was never read or set.
		return nonVisualProps;
	}
	
	/**
	 * @return BlipFill
	 */
	@Override
	public BlipFill2 getFillValue()
	{
		return blipFill;
	}
	
	/**
	 * @return ShapeProperties
	 */
	@Override
	public ShapeProperties getShapeProps()
	{
		return shapeProps;
	}
	
	/**
	 * @return Style
	 */
	@Override
	public ElementPrinter getStyle()
	{
		return style;
	}
	
	@Override
	public AnimationNode getExtLst()
	{
		return extLst;
	}
}
