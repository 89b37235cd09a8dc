/*
 * Models a shape element with an optional useBgFill attribute and children nvSpPr, spPr, style,
 * txBody and extLst. Reading defaults useBgFill, reads the attribute, then loops over child
 * elements and builds each recognized one from the reader. Writing emits the attribute only when
 * true, then nvSpPr and spPr without a check and the other three only when set. The loop tests are
 * held in local flags, sampled before the first pass and again at the end of every pass, so each
 * test reflects the reader after the child just consumed. The add methods allow one instance of
 * each optional child, while the set methods replace freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class Shape2 extends ShapeElementBase
{
	private Boolean useBgFill;
	private ShapeNonVisual nvSpPr;
	private ShapeProperties shapeProps; // SpPr
	private ElementPrinter style2; // Style
	private TextBody txBody2; // TxBody
	private ModifiableExtensionList extLst2;
	public static final boolean defaultBgFill = false;
	/**
	 * Positions 0 to 4 are child element names used by readElement; position 5, useBgFill, is
	 * matched only against attribute names in readAttributes.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("nvSpPr", "spPr", "style", "txBody", "extLst", "useBgFill");
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// The default is applied before attributes are read, so a missing useBgFill attribute
		// yields false while one that is present overrides it.
		if (useBgFill == null)
		{
			useBgFill = defaultBgFill;
		}

		String endName = reader.getLocalName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skippedChild = false;
		// These four flags stand in for the loop and break conditions; they are sampled here for
		// the first pass and refreshed at the bottom of each pass.
		boolean flag = !reader.isAtEnd();
		boolean flag2 = reader.hasNextChild();
		// node type 15 marks an end element
		boolean flag3 = reader.getEventType() == 15;
		boolean flag4 = StringHelper.isSameName(reader.getLocalName(), endName);
		
		while ((skippedChild && flag) || flag2)
		{
			// Stops when the reader sits on an end element whose name matches this element's, as
			// sampled at the end of the previous pass or before the first.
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
						nvSpPr = new ShapeNonVisual(reader); 
                        break;
					case 1:
                        shapeProps = new ShapeProperties(reader);
                        break;
					case 2:
                        style2 = new ElementPrinter(reader);
                        break;
					case 3:
                        txBody2 = new TextBody(reader);
                        break;
					case 4:
                        extLst2 = new ModifiableExtensionList(reader);
                        break;
					default:
						skippedChild = true;
						break;
				}
			}
			
			// Refreshed after the switch, so the next test sees wherever the child constructor
			// left the reader.
			flag = !reader.isAtEnd();
            flag2 = reader.hasNextChild();
            flag3 = reader.getEventType() == 15;
            flag4 = StringHelper.isSameName(reader.getLocalName(), endName);
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			// Only position 5 (useBgFill) is acted on; every other name, including a child element
			// name used as an attribute, falls to the empty default.
			switch (childNames.indexOf(qualifyName(reader)))
			{
				case 5:
					useBgFill = ValueFactory.parseBoolean(reader.getAttributeValue()); 
					break;
				default:
					break;
			}
		}
		
		reader.endAttributes();
	}
	
	/**
	 * @param reader XML reader
	 */
	public Shape2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	/**
	 * Creates the two children that writeElement writes without a null check; style2, txBody2 and
	 * extLst2 stay null and are omitted on write.
	 */
	public Shape2()
	{
		super();
		initChildren();
		nvSpPr = new ShapeNonVisual();
		shapeProps = new ShapeProperties();
	}
	
	/**
	 * Binds six parser helpers to this instance. The inherited fields nvPr, spPr, style, txBody
	 * and extLst are separate from this class's nvSpPr, shapeProps, style2, txBody2 and extLst2,
	 * which hold the parsed children.
	 */
	private void initChildren()
	{
		nvPr = new ShapeNvSpPrParser(this);
		spPr = new ShapeSpPrParser(this);
		style = new ShapeStyleParser(this);
		txBody = new ShapeTxBodyParser(this);
		extLst = new ShapeExtLstParser(this);
		bgFillParser = new ShapeBgFillParser(this);
	}
	
	/**
	 * @param prefix prefix
	 * @param writer XML writer
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Covers an instance that was neither read nor given a value through setHidden, since the
		// no-argument constructor leaves useBgFill null.
		if (useBgFill == null)
		{
			useBgFill = defaultBgFill;
		}
		
		writer.writeStartElement(prefix, name, null);
		// Example: when useBgFill is true, this writes useBgFill="1"; when false, the default, it
		// writes nothing.
		if (useBgFill)
		{
			writer.writeAttribute("useBgFill", useBgFill ? "1" : "0");
		}
		nvSpPr.writeElement("p", writer, "nvSpPr");
		shapeProps.writeElement("p", writer, "spPr");
		
		if (style2 != null)
		{
			style2.writeElement("p", writer, "style");
		}
		
		if (txBody2 != null)
		{
			txBody2.writeElement("p", writer, "txBody");
		}
		
		if (extLst2 != null)
		{
			extLst2.writeElement("p", writer, "extLst");
		}
		
		writer.writeEndElement();
	}

    final ElementPrinter addStyle()
    {
        if (style2 != null)
        {
            throw new ParseException("Only one <style> element can be added.");
        }
    
        style2 = new ElementPrinter();
        return style2;
    }
    
    final void setStyle(ElementPrinter value)
    {
        style2 = value;
    }

    /**
     * Only one txBody child is allowed, so a second call throws ParseException, whereas setTxBody
     * replaces the body or clears it with null.
     */
    final TextBody addTxBody()
    {
        if (txBody2 != null)
        {
            throw new ParseException("Only one <txBody> element can be added.");
        }
    
        txBody2 = new TextBody();
        return txBody2;
    }
    
    final void setTxBody(TextBody value)
    {
        txBody2 = value;
    }

    final AnimationNode addExtLst()
    {
        if (extLst2 != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
    
        extLst2 = new ModifiableExtensionList();
        return extLst2;
    }
    
    final void setExtLst(AnimationNode value)
    {
        extLst2 = (ModifiableExtensionList)value;
    }

	/**
	 * @return the useBgFill flag
	 */
	@Override
	public boolean isHidden()
	{
		// Reports useBgFill through the inherited isHidden accessor, giving the default false when
		// the field was never set.
		return useBgFill == null ? defaultBgFill : useBgFill;
	}
	
	/**
	 * @param value the useBgFill flag
	 */
	@Override
	public void setHidden(boolean value)
	{
		useBgFill = value;
	}
	
	@Override
	public ShapeNonVisualBase getNonVisualProps()
	{
		return nvSpPr;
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
		return style2;
	}
	
	/**
	 * @return TxBody
	 */
	@Override
	public TextBody getTextBody()
	{
		return txBody2;
	}
	
	@Override
	public AnimationNode getExtLst()
	{
		return extLst2;
	}
}
