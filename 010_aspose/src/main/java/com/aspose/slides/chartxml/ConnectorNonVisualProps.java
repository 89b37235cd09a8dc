package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds the optional cxnSpLocks, stCxn, endCxn and extLst children. The add methods allow each
 * child only once, but reading the same child twice simply keeps the last one.
 */
public class ConnectorNonVisualProps extends XmlElementBase {
	public CNvPrElement cNvPr;
	
	public SpPrElement spPr; 
	
	public ReferenceElement styleRef;
	
	public CxnPropsElement cNvCxnSpPr;
	
	public ReferenceElement nvPr;
	
	public CxnPropsElement cxnSpLocksDef;
	public ChildHandler2 childHandler;
	public ChildWriter childWriter;
	
	private CxnSpLocksElement cxnSpLocks;
	private ElementRef stCxn;
	private ElementRef endCxn;
	private ExtensionList extLst;
	/**
	 * The switch cases in readElement match these positions: 0 cxnSpLocks, 1 stCxn, 2 endCxn, 3
	 * extLst. Reordering the names changes which field each child lands in.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("cxnSpLocks", "stCxn", "endCxn", "extLst");

	@Override
	protected void readElement(XmlReader reader) {
		String elmName = reader.getLocalName();
		readChildren(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// an unknown child is skipped whole, and the next pass reads the node after it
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
				// A known child is built from the reader. end stays false, so the next pass reads
				// the node after it.
				case 0:
					cxnSpLocks = new CxnSpLocksElement(reader);
					continue;

				case 1:
					stCxn = new ElementRef(reader);
					continue;

				case 2:
					endCxn = new ElementRef(reader);
					continue;

				case 3:
					extLst = new ExtensionList(reader);
					continue;

				default:
					skipElement(reader);
					break;
				}

			}

		} while (true);
	}

	private void readChildren(XmlReader reader) {

	}

	private static void skipElement(XmlReader reader) {
		if (reader.isEmptyElement()) {
			return;
		}
		int depth = 1;
		while (depth > 0 && reader.read()) {
			if (reader.getNodeType() == 1 && !reader.isEmptyElement()) {
				depth++;
			} else if (reader.getNodeType() == 15) {
				depth--;
			}
		}
	}

	/**
	 * Initializes a new instance of the ConnectorNonVisualProps class from
	 * XmlReader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public ConnectorNonVisualProps(XmlReader reader) {
		super(reader);
		initChildren();
	}

	/**
	 * Initializes a new instance of the ConnectorNonVisualProps class.
	 */
	public ConnectorNonVisualProps() {
		initChildren();
	}

	/**
	 * Both constructors run this, so the parser and writer fields are set whether or not a reader
	 * was given.
	 */
	private void initChildren() {
		this.cNvPr = new CNvPrParser(this);
		this.spPr = new SpPrParser(this);
		this.styleRef = new ReferenceParser(this);
		this.cNvCxnSpPr = new CxnPropsParser(this);
		this.nvPr = new NvPrParser(this);
		this.cxnSpLocksDef = new CxnSpLocksDefParser(this);
		childHandler = new ChildHandlerParser(this);
		childWriter = new ChildWriterParser(this);
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		// Children are written in a fixed order (cxnSpLocks, stCxn, endCxn, extLst) whatever order
		// they were read in. Each uses the "a" prefix regardless of the prefix passed for this
		// element.
		writer.writeStartElement(prefix, name, null);

		if (this.cxnSpLocks != null) {
			this.cxnSpLocks.writeElement("a", writer, "cxnSpLocks");
		}

		if (this.stCxn != null) {
			this.stCxn.writeElement("a", writer, "stCxn");
		}

		if (this.endCxn != null) {
			this.endCxn.writeElement("a", writer, "endCxn");
		}

		if (this.extLst != null) {
			this.extLst.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/**
	 * Adds the optional {@code <cxnSpLocks>} child element; only one may be added.
	 */
	final CxnSpLocksElement addCxnSpLocks() {
		if (this.cxnSpLocks != null) {
			throw new ParseException(
					"Only one <cxnSpLocks> element can be added.");
		}

		this.cxnSpLocks = new CxnSpLocksElement();
		return this.cxnSpLocks;
	}

	/**
	 * Replaces any existing child without the duplicate check of the add method. Passing null
	 * leaves the child out of the output.
	 */
	final void setCxnSpLocks(CxnSpLocksElement cxnSpLocks) {
		this.cxnSpLocks = cxnSpLocks;
	}

	/**
	 * Adds the optional {@code <stCxn>} child element; only one may be added.
	 */
	final ElementRef addStCxn() {
		if (this.stCxn != null) {
			throw new ParseException("Only one <stCxn> element can be added.");
		}

		this.stCxn = new ElementRef();
		return this.stCxn;
	}

	final void setStCxn(ElementRef stCxn) {
		this.stCxn = stCxn;
	}

	/**
	 * Adds the optional {@code <endCxn>} child element; only one may be added.
	 */
	final ElementRef addEndCxn() {
		if (this.endCxn != null) {
			throw new ParseException("Only one <endCxn> element can be added.");
		}

		this.endCxn = new ElementRef();
		return this.endCxn;
	}

	final void setEndCxn(ElementRef endCxn) {
		this.endCxn = endCxn;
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

	public CxnSpLocksElement getCxnSpLocks() {
		return this.cxnSpLocks;
	}

	public ElementRef getStCxn() {
		return this.stCxn;
	}

	public ElementRef getEndCxn() {
		return this.endCxn;
	}

	public AnimationNode getExtLst() {
		return this.extLst;
	}
}
