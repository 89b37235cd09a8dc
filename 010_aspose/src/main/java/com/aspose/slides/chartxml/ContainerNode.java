/*
 * Wraps a single cont child held as a ContainerElement. Reading keeps the last cont child found
 * and skips any others; writing emits the wrapper element and then the container.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element holding a {@code <a:cont>} child.
 */
public class ContainerNode extends XmlElementBase {
	/**
	 * Set by readElement when a cont child appears, or by the no-arg constructor. There is no
	 * setter, so callers change the container through getContainer.
	 */
	private ContainerElement container;

	private static final DrawingElementNames containerKey = new DrawingElementNames("cont");

	@Override
	protected void readElement(XmlNodeReader reader) {
		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				switch (containerKey.indexOf(reader.getName()))
				{

				case 0:
					container = new ContainerElement(reader);
					break;

				default:
					reader.skip();
					skipping = true; break;
				}
				break;
			}
		}
	}

	private void readAttributes(XmlNodeReader reader) {
	}

	public ContainerNode(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public ContainerNode() {
		initChildren();
		// A node built in code starts with an empty container, so writeElement has one to write.
		container = new ContainerElement();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);
		// The child is written as cont under the a prefix, whatever prefix it had when read.
		container.writeElement("a", writer, "cont");
		writer.writeEndElement();
	}

	public ContainerElement getContainer() {
		return container;
	}
}
