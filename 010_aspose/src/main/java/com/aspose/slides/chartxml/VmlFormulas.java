package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class VmlFormulas extends XmlElementBase {
	public FormulasReader reader;
	public FormulasWriter writer;

	private List<Equation> formulas;
	private static final DrawingElementNames tagLookup = new DrawingElementNames(
			"f");

	@Override
	protected void readElement(XmlReader input) {
		if (formulas == null)
			formulas = new List<Equation>();

		// Remember the name of the current tag for when we hit the end tag
		String tagName = input.getName();

		// Read the attributes
		readAttributes(input);

		// If tag is empty, there is nothing to do
		if (input.isEmptyElement())
			return;

		// Loop over the XML tags within the main tag
		boolean unmached = false;
		// While unmached is set and input remains, the condition short-circuits past moveNext, so
		// the event skip() left the reader on is tested next; otherwise each pass advances one event.
		while ((unmached && !input.isEndOfInput()) || input.moveNext()) {
			// if the end tag matches our parent tag then just break
			if (input.getEventType() == 15 /* XmlEventType.EndElement */)
				if (StringHelper.isSameName(input.getName(), tagName))
					break;

			// We only care about start tags, so if this is not a start tag, go
			// back to the while loop
			unmached = false;
			if (input.getEventType() != 1 /* XmlEventType.StartElement */)
				continue;

			// Jump to the appropriate position in the switch statement
			switch (VmlFormulas.tagLookup.indexOf(input.getName())) {
			case 0: /* "f" */
				Equation f = new Equation(input);
				formulas.addItem(f);
				break;
			default:
				input.skip();
				unmached = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader input) {

	}

	public VmlFormulas(XmlReader input) {
		super(input);
		initHelpers();
	}

	public VmlFormulas() {
		initHelpers();
	}

	private void initHelpers() {
		this.reader = new FormulasReaderImpl(this);
		this.writer = new FormulasWriterImpl(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String elementNs) {
		if (formulas == null)
			formulas = new List<Equation>();

		// Write start tag for this element
		writer.writeStartElement(prefix, elementNs, null);

		// Children are written in list order with prefix "v" and "f", the tag readElement collects
		// them from.
		for (Equation item : formulas)
			item.writeElement("v", writer, "f");

		writer.writeEndElement();
	}

	/**
	 * Creates the formulas list on first use, so this and addFormula also work on a fresh
	 * instance.
	 */
	final Equation newFormula() {
		Equation item = new Equation();
		addFormula(item);
		return item;
	}

	final void addFormula(Equation item) {
		if (formulas == null)
			formulas = new List<Equation>();
		formulas.addItem(item);
	}

	public Equation[] getFormulas() {
		return formulas.toArray(new Equation[0]);
	}
}
