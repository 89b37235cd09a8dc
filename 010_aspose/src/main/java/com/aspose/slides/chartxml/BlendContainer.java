/*
 * Holds a blend mode and one container element for a blend shape container effect. readElement
 * takes the mode from the blend attribute through BlendModeConverter, builds a ContainerElement
 * from a cont child and skips other children. writeElement writes the blend attribute and then the
 * container under the name cont.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

//Blend Shape Container Effect Element
public class BlendContainer extends XmlElementBase
{
	private int blendMode;
	private ContainerElement container;

	/**
	 * One table serves both lookups: index 0 matches the cont child element and index 1 the blend
	 * attribute.
	 */
	private final static DrawingElementNames CHILD_TAGS = new DrawingElementNames(
		"cont", "blend" );


	@Override
    protected void readElement(XmlReader reader) 
	{
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// Set after skip() so the loop does not read past the node that skip() left the reader on.
		boolean doneReading = false;
		// Node type 15 is the end element, 1 is a start element
		while ((doneReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.isSameName(reader.getName(), parentName))) 
		{
			doneReading = false; // Reset by default
			if (reader.getNodeType() == 1) 
			{
				switch (CHILD_TAGS.indexOf(reader.getName())) 
				{
					case 0:
						container = new ContainerElement(reader);
						break;
					default:
						reader.skip();
						doneReading = true;
						break;
				}
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute()) 
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			switch (CHILD_TAGS.indexOf(super.qualifyName(reader))) 
			{
				case 1:
					// Stored as the int code from BlendModeConverter; with no blend attribute the
					// field stays 0.
					this.blendMode = BlendModeConverter.fromName(reader.getValue());
					break;
				default:
					break;
			}
		}
		reader.moveToContent();
	}


	public BlendContainer(XmlReader reader) 
	{
		super(reader);
		initDefaults();
	}


	/**
	 * writeElement needs a non-null container, so an instance built from scratch starts with an
	 * empty one, while a read instance gets one only from a cont child.
	 */
	public BlendContainer() 
	{
		initDefaults();
		container = new ContainerElement();
	}


	private void initDefaults() 
	{
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		writer.writeStartElement(writeName, qualifiedName, null);
		// The attribute is written even when blendMode was never set.
		writer.writeAttribute("blend", BlendModeConverter.toName(this.blendMode));
		container.writeElement("a", writer, "cont");
		writer.writeEndElement();
	}


	// Helper methods

	public int getBlendMode() {
		return this.blendMode;
	}
	
	public void setBlendMode(int blendMode) {
		this.blendMode = blendMode;
	}
	
	public ContainerElement getContainer() {
		return this.container;
	}
}
