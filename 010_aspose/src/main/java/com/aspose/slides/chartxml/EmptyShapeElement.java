package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

/**
 * Element kept without content. Reading walks past its subtree and stores nothing, and writing
 * emits only an empty start/end pair.
 */
public class EmptyShapeElement extends XmlElementBase {

	@Override
	protected void readElement(XmlReader reader) {
		String elmName = reader.getLocalName();
		readChildren(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// each child node is passed over by advancing the reader again
		boolean end = false;
		do {
			if (!end || reader.isEof()) {
				if (!reader.read()) {
					return;
				}
			}

			// An end node (type 15) carrying this element's own name ends the read.
			if (reader.getNodeType() == 15
					&& StringHelper.areEqual(reader.getLocalName(), elmName)) {
				return;
			}

			end = false;
			if (reader.getNodeType() == 1) {

				end = false;

			}

		} while (true);
	}

	private void readChildren(XmlReader reader) {

	}

	/**
	 * Initializes a new instance of the EmptyShapeElement class from the
	 * given reader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public EmptyShapeElement(XmlReader reader) {
		super(reader);
		init();
	}

	/**
	 * Initializes a new instance of the EmptyShapeElement class.
	 */
	public EmptyShapeElement() {
		init();
	}

	private void init() {
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		// No attributes or children are written, so anything inside the element when read is
		// dropped on output.
		writer.writeStartElement(prefix, name, null);
		writer.writeEndElement();
	}
}
