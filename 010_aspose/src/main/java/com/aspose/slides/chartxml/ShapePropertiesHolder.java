/*
 * Wraps at most one spPr child as a ShapeProperties object, reading it from XML and writing it
 * back under the c prefix. readElement assigns each spPr start tag to the field, so a later one
 * replaces an earlier one. Any other child is skipped with its nested content through skipElement.
 * addSpPr creates the child for code that builds the element and refuses a second, while setSpPr
 * replaces it freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ShapePropertiesHolder extends XmlElementBase {
    public ShapeHandler shapeHandler;

    public ShapeListHandler shapeListHandler;
	private ShapeProperties spPr;

    private static final DrawingElementNames names =
			new DrawingElementNames("spPr");

	@Override
	protected void readElement(XmlInputReader reader) {
		// Saved so the loop can stop on this element's own end tag.
		String startName = reader.getName();

		readAttributes(reader);

		// A self-closing element has no children, so spPr stays null and writeElement then emits
		// only the bare element.
		if (reader.isEmpty())
			return;

		boolean unknown = false;
		while ((unknown && !reader.isEndElement()) || reader.hasNext()) {
			// event 15 closes this element, event 1 opens a child
			if (reader.getEventType() == 15
					&& StringHelper.isSameName(reader.getName(), startName))
				break;

			unknown = false;
			if (reader.getEventType() == 1) {
				switch (names.indexOf(reader.getName())) {
					case 0:
						spPr = new ShapeProperties(reader);
						break;
					default:
						skipElement(reader);
						break;
				}
			}
		}
	}

	private void readAttributes(XmlInputReader reader) {
	}

	// Leaves the reader on the end of the current element, or on it if it is empty.
	private static void skipElement(XmlInputReader reader) {
		if (reader.isEmpty())
			return;
		// Only events carrying this name affect depth; nested non-empty starts raise it, so the
		// outer end tag, not an inner one, ends the skip.
		String name = reader.getName();
		int depth = 0;
		while (reader.hasNext()) {
			if (!StringHelper.isSameName(reader.getName(), name))
				continue;
			if (reader.getEventType() == 1 && !reader.isEmpty())
				depth++;
			else if (reader.getEventType() == 15 && depth-- == 0)
				return;
		}
	}

    public ShapePropertiesHolder(XmlInputReader reader) {
        super(reader);
        initChildren();
    }

	public ShapePropertiesHolder() {
        initChildren();
	}

    private void initChildren() {
        // Both handlers are given this holder and are built by either constructor.
        shapeHandler = new ShapeHandlerImpl(this);
        shapeListHandler = new ShapeListHandlerImpl(this);    
    }

	@Override
	public void writeElement(String prefix, XmlOutputWriter writer, String elementName) {
		writer.writeStartElement(prefix, elementName, null);
		// A missing spPr gives an element with no children rather than an error.
		if (spPr != null)
			spPr.writeElement("c", writer, "spPr");

		writer.writeEndElement();
	}

	  /**
	   * Throws ParseException instead of discarding an existing spPr.
	   */
	  final ShapeProperties addSpPr() {
            if (spPr != null)
                throw new ParseException("Only one <spPr> element can be added.");

            spPr = new ShapeProperties();
            return spPr;
        }

        /**
         * Null is accepted and removes spPr from the output.
         */
        final void setSpPr(ShapeProperties spPr) {
            this.spPr = spPr;
        }

        public ShapeProperties getSpPr() {
            return spPr;
        }

}
