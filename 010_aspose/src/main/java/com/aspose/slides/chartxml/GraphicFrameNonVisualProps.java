package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds the optional graphicFrameLocks and extLst children. This element reads no attributes.
 */
public class GraphicFrameNonVisualProps extends XmlElementBase {
	public GraphicFrameLocksParser graphicFrameLocksParser;
	public GraphicFrameExtParser graphicFrameExtParser;
	public ChildHandler2 graphicFrameNvParser;
	public ChildWriter graphicFrameXfrmParser;
	private ShapeLocks graphicFrameLocks;
	private ExtensionList extLst;
	private static final DrawingElementNames childNames = new DrawingElementNames("graphicFrameLocks", "extLst");

	@Override
	protected void readElement(XmlReader reader) {
		String elmName = reader.getLocalName();
		// readAttributes does nothing, so the reader is still on the element for the empty-element
		// check.
		readAttributes(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// after an unknown child the reader is not advanced again unless at EOF
		boolean end = false;
		do {
			if (!end || reader.isEof()) {
				if (!reader.read()) {
					return;
				}
			}

			// An end node (type 15) with this element's own name closes the read.
			if (reader.getNodeType() == 15
					&& StringHelper.areEqual(reader.getLocalName(), elmName)) {
				return;
			}

			end = false;
			if (reader.getNodeType() == 1) {
				switch (childNames.indexOf(reader.getLocalName())) {
				// A known child is built from the reader, and the next pass reads the node after
				// it.
				case 0:
					graphicFrameLocks = new ShapeLocks(reader);
					continue;

				case 1:
					extLst = new ExtensionList(reader);
					continue;

				default:
					reader.skip();
					end = true;
					break;
				}

			}

		} while (true);
	}

	private void readAttributes(XmlReader reader) {
	}

	/**
	 * Initializes a new instance of the GraphicFrameNonVisualProps class from
	 * the given reader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public GraphicFrameNonVisualProps(XmlReader reader) {
		super(reader);
		initChildren();
	}

	/**
	 * Initializes a new instance of the GraphicFrameNonVisualProps class.
	 */
	public GraphicFrameNonVisualProps() {
		initChildren();
	}

	private void initChildren() {
		this.graphicFrameLocksParser = new GraphicFrameLocksParserImpl(this);
		this.graphicFrameExtParser = new GraphicFrameExtParserImpl(this);
		this.graphicFrameNvParser = new GraphicFrameNvParserImpl(this);
		this.graphicFrameXfrmParser = new GraphicFrameXfrmParserImpl(this);
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		// No attributes are written. Children follow in the fixed order graphicFrameLocks then
		// extLst, with the "a" prefix.
		writer.writeStartElement(prefix, name, null);

		if (this.graphicFrameLocks != null) {
			this.graphicFrameLocks.writeElement("a", writer,
					"graphicFrameLocks");
		}

		if (this.extLst != null) {
			this.extLst.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/** Adds the graphic frame locks element; only one may be added.
	 */
	final ShapeLocks addGraphicFrameLocks() {
		// Throws if a child is already present. setGraphicFrameLocks replaces it without this
		// check.
		if (this.graphicFrameLocks != null) {
			throw new ParseException("Only one <graphicFrameLocks> element can be added.");
		}

		this.graphicFrameLocks = new ShapeLocks();
		return this.graphicFrameLocks;
	}

	final void setGraphicFrameLocks(ShapeLocks graphicFrameLocks) {
		this.graphicFrameLocks = graphicFrameLocks;
	}

	/** Adds the extension list element; only one may be added.
	 */
	final AnimationNode addExtLst() {
		if (this.extLst != null) {
			throw new ParseException("Only one <extLst> element can be added.");
		}

		this.extLst = new ExtensionList();
		return this.extLst;
	}

	/**
	 * Any non-null value that is not an ExtensionList fails this cast with ClassCastException.
	 */
	final void setExtLst(AnimationNode extLst) {
		this.extLst = (ExtensionList) extLst;
	}

	/** Gets reference to the graphic frame locks element.
	 */
	public ShapeLocks getGraphicFrameLocks() {
		return this.graphicFrameLocks;
	}

	/** Gets reference to the extension list element.
	 */
	public AnimationNode getExtLst() {
		return this.extLst;
	}
}
