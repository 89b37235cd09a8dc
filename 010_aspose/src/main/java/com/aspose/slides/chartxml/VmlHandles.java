package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class VmlHandles extends XmlElementBase {
	public HandlesReader reader;
	public HandlesWriter writer;

	private List<VmlHandle> handles;
	private static final DrawingElementNames tagLookup = new DrawingElementNames("h");

	@Override
	protected void readElement(XmlReader input) {
		if (handles == null)
			handles = new List<VmlHandle>();

		// Remember the name of the current tag for when we hit the end tag
		String tagName = input.getName();

		// Read the attributes
		readAttributes(input);

		// If tag is empty, there is nothing to do
		if (input.isEmptyElement())
			return;

		// Loop over the XML tags within the main tag
		boolean unmached = false;
		// Each "h" child is parsed by VmlHandle(input) and kept in document order; any other child
		// is skipped whole, and unmached makes the next test look at the event after it without
		// moveNext.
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
			switch (VmlHandles.tagLookup.indexOf(input.getName())) {
			case 0: /* "h" */
				VmlHandle h = new VmlHandle(input);
				handles.addItem(h);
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

	public VmlHandles(XmlReader input) {
		super(input);
		initHelpers();
	}

	public VmlHandles() {
		initHelpers();
	}

	private void initHelpers() {
		this.reader = new HandlesReaderImpl(this);
		this.writer = new HandlesWriterImpl(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String elementNs) {
		if (handles == null)
			handles = new List<VmlHandle>();

		// Write start tag for this element
		writer.writeStartElement(prefix, elementNs, null);

		// Handles are written in list order with prefix "v" and "h", the tag readElement collects
		// them from.
		for (VmlHandle item : handles)
			item.writeElement("v", writer, "h");

		writer.writeEndElement();
	}

	final VmlHandle newHandle() {
		if (handles == null)
			handles = new List<VmlHandle>();

		VmlHandle item = new VmlHandle();
		handles.addItem(item);
		return item;
	}

	/**
	 * Like newHandle, this creates the list on first use. getHandles still needs handles to exist
	 * from readElement, writeElement, newHandle or addHandle.
	 */
	final void addHandle(VmlHandle item) {
		if (handles == null)
			handles = new List<VmlHandle>();
		handles.addItem(item);
	}

	public VmlHandle[] getHandles() {
		return handles.toArray(new VmlHandle[0]);
	}
}
