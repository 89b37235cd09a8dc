package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds the optional grpSpLocks and extLst children. This element reads no attributes.
 */
public class GroupShapeNonVisualProps extends XmlElementBase {
	public GrpSpLocksParser grpSpLocksParser;
	public GrpSpXfrmParser grpSpXfrmParser;
	public ChildHandler2 grpSpNvParser;
	public ChildWriter grpSpExtParser;
	private GrpSpLocks grpSpLocks;
	private ExtensionList extLst;
	private static final DrawingElementNames childNames = new DrawingElementNames("grpSpLocks", "extLst");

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
					grpSpLocks = new GrpSpLocks(reader);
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
	 * Initializes a new instance of the GroupShapeNonVisualProps class from
	 * the given reader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public GroupShapeNonVisualProps(XmlReader reader) {
		super(reader);
		initChildren();
	}

	/**
	 * Initializes a new instance of the GroupShapeNonVisualProps class.
	 */
	public GroupShapeNonVisualProps() {
		initChildren();
	}

	private void initChildren() {
		this.grpSpLocksParser = new GrpSpLocksParserImpl(this);
		this.grpSpXfrmParser = new GrpSpXfrmParserImpl(this);
		this.grpSpNvParser = new GrpSpNvParserImpl(this);
		this.grpSpExtParser = new GrpSpExtParserImpl(this);
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		// No attributes are written. Children follow in the fixed order grpSpLocks then extLst,
		// with the "a" prefix.
		writer.writeStartElement(prefix, name, null);

		if (this.grpSpLocks != null) {
			this.grpSpLocks.writeElement("a", writer, "grpSpLocks");
		}

		if (this.extLst != null) {
			this.extLst.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/**
	 * Adds the optional {@code <grpSpLocks>} child element; only one may be added.
	 */
	final GrpSpLocks addGrpSpLocks() {
		if (this.grpSpLocks != null) {
			throw new ParseException("Only one <grpSpLocks> element can be added.");
		}

		this.grpSpLocks = new GrpSpLocks();
		return this.grpSpLocks;
	}

	/**
	 * Replaces any existing child without the duplicate check of addGrpSpLocks.
	 */
	final void setGrpSpLocks(GrpSpLocks grpSpLocks) {
		this.grpSpLocks = grpSpLocks;
	}

	/**
	 * Adds the optional {@code <extLst>} child element; only one may be added.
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

	public GrpSpLocks getGrpSpLocks() {
		return this.grpSpLocks;
	}

	public AnimationNode getExtLst() {
		return this.extLst;
	}
}
