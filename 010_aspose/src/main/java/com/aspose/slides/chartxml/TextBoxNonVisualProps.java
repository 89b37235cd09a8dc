package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds the optional txBox attribute and the optional spLocks and extLst children.
 */
public class TextBoxNonVisualProps extends XmlElementBase {
	public SpLocksParser spLocksParser;
	public ExtLstParser extLstParser;
	public ChildHandler2 cNvSpPrParser;
	public ChildWriter nvPrParser;
	private Boolean txBox;
	private GraphicFrameBase spLocks;
	private ExtensionList extLst;
	public static final boolean defaultTxBox = false;
	/**
	 * Indices 0 and 1 are children and index 2 is the txBox attribute. Each switch matches only
	 * its own range.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("spLocks", "extLst", "txBox");

	@Override
	protected void readElement(XmlReader reader) {
		// The default is set before attributes are read, so a missing txBox reads as false.
		if (txBox == null) {
			txBox = defaultTxBox;
		}

		String elmName = reader.getLocalName();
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

			if (reader.getNodeType() == 15
					&& StringHelper.areEqual(reader.getLocalName(), elmName)) {
				return;
			}

			end = false;
			if (reader.getNodeType() == 1) {
				switch (childNames.indexOf(reader.getLocalName())) {
				case 0:
					spLocks = new GraphicFrameBase(reader);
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
		while (reader.moveToNextAttribute()) {
			// Namespace declarations map to -2 and match no case, so they are skipped.
			switch ("xmlns".equals(reader.getPrefix()) ? -2 : childNames
					.indexOf(qualifyName(reader))) {
			case 2:
				txBox = ValueFactory.toBoolean(reader.getValue());
				break;
			}
		}

		// Moves back to the element so the empty-element check applies to it, not to the last
		// attribute.
		reader.moveToElement();
	}

	/**
	 * Initializes a new instance of the TextBoxNonVisualProps class from the
	 * given reader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public TextBoxNonVisualProps(XmlReader reader) {
		super(reader);
		initChildren();
	}

	/**
	 * Initializes a new instance of the TextBoxNonVisualProps class.
	 */
	public TextBoxNonVisualProps() {
		initChildren();
	}

	private void initChildren() {
		this.spLocksParser = new SpLocksParserImpl(this);
		this.extLstParser = new ExtLstParserImpl(this);
		this.cNvSpPrParser = new CNvSpPrParser(this);
		this.nvPrParser = new TxBoxNvPrParser(this);
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		if (this.txBox == null) {
			this.txBox = defaultTxBox;
		}

		writer.writeStartElement(prefix, name, null);

		// Only true differs from the default, so when the attribute is present its value is always
		// "1".
		if (this.txBox != defaultTxBox) {
			writer.writeAttributeString("txBox", this.txBox ? "1":"0");
		}

		// Children are written in the fixed order spLocks then extLst, with the "a" prefix.
		if (this.spLocks != null) {
			this.spLocks.writeElement("a", writer, "spLocks");
		}

		if (this.extLst != null) {
			this.extLst.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/**
	 * Gets or sets the optional {@code txBox} attribute  .
	 */
	public boolean isTxBox() {
		// txBox is null on a no-argument instance until it is read, written or set; until then the default is returned.
		return this.txBox == null ? defaultTxBox : this.txBox;
	}

	/**
	 * Gets or sets the optional {@code txBox} attribute  .
	 */
	public void setTxBox(boolean value) {
		this.txBox = value;
	}

	/**
	 * Adds the optional {@code <spLocks>} child element; only one may be added.
	 */
	final GraphicFrameBase addSpLocks() {
		if (this.spLocks != null) {
			throw new ParseException(
					"Only one <spLocks> element can be added.");
		}

		this.spLocks = new GraphicFrameBase();
		return this.spLocks;
	}

	final void setSpLocks(GraphicFrameBase spLocks) {
		this.spLocks = spLocks;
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

	public GraphicFrameBase getSpLocks() {
		return this.spLocks;
	}

	public AnimationNode getExtLst() {
		return this.extLst;
	}
}
