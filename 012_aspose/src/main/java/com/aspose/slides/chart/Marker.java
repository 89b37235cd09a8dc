/*
 * Maps a marker element with up to four optional children, symbol, size, spPr and extLst, read
 * into Index, MarkerSize, ShapeProperties and ExtensionList fields. readElement fills one field
 * for each recognised child. new* creates a child only in an empty slot, and set* replaces it.
 * writeElement emits the non-null children in that fixed order.
 */
package com.aspose.slides.chart;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.ShapeOwnershipException;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class Marker extends VmlElement {
	/**
	 * Creator and setter pairs, one pair for each child slot, all constructed in initialize around
	 * this Marker.
	 */
	public IndexCreator symbolCreator;

	public IndexSetter symbolReader;

	public MarkerSizeCreator sizeCreator;

	public MarkerSizeSetter sizeReader;

	public ShapePropertiesCreator spPrCreator;

	public ShapePropertiesSetter spPrReader;

	public ScanWriter extLstCreator;

	public ExtensionListSetter extLstReader;

	private Index symbol;
	private MarkerSize size;
	private ShapeProperties spPr;
	private ExtensionList extLst;

	@Override
	protected void readElement(XmlReader xmlReader) {

		// No defaults are applied, so a child missing from the XML leaves its field null, and
		// writeElement skips it.
		String end = xmlReader.getLocalName();

		this.readAttributes(xmlReader);

		if (xmlReader.isEmptyElement()) {
			return;
		}

		// Node type 1 is a child element, 15 an end tag; the loop stops at this element's own end tag.
		boolean processed = false;
		while ((processed && !xmlReader.skip() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), end))) {
			processed = false;
			if (xmlReader.getNodeType() == 1) {
				switch (childNames.indexOf(xmlReader.getLocalName())) {
					case 0:
						// The symbol child is parsed as an Index, so its val text goes through
						// SymbolConverter.parse, and an absent val gives -1.
						this.symbol = new Index(xmlReader);
						break;
					case 1:
						// A second size child replaces the first; the last one read is kept.
						this.size = new MarkerSize(xmlReader);
						break;
					case 2:
						this.spPr = new ShapeProperties(xmlReader);
						break;
					case 3:
						this.extLst = new ExtensionList(xmlReader);
						break;
					default:
						processed = true;
						break;
				}
			}
		}
	}

	/**
	 * Names are listed in case order: "symbol" 0, "size" 1, "spPr" 2, "extLst" 3. Reordering them
	 * reassigns the switch cases in readElement.
	 */
	private static final NameIndex childNames = new NameIndex("symbol", "size", "spPr", "extLst");

	private void readAttributes(XmlReader xmlReader) {
	}

	public Marker(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public Marker() {
		this.initialize();
	}

	private void initialize() {
		this.symbolCreator = new MarkerCreateSymbol(this);
		this.symbolReader = new MarkerSetSymbol(this);
		this.sizeCreator = new MarkerCreateSize(this);
		this.sizeReader = new MarkerSetSize(this);
		this.spPrCreator = new MarkerCreateSpPr(this);
		this.spPrReader = new MarkerSetSpPr(this);
		this.extLstCreator = new MarkerCreateExtLst(this);
		this.extLstReader = new MarkerSetExtLst(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {

		// Output order is symbol, size, spPr, extLst whatever the input order, each under the "c"
		// prefix.
		xmlWriter.writeStartElement(prefix, nsName, null);
		if (this.symbol != null) {
			this.symbol.writeElement("c", xmlWriter, "symbol");
		}
		if (this.size != null) {
			this.size.writeElement("c", xmlWriter, "size");
		}
		if (this.spPr != null) {
			this.spPr.writeElement("c", xmlWriter, "spPr");
		}
		if (this.extLst != null) {
			this.extLst.writeElement("c", xmlWriter, "extLst");
		}
		xmlWriter.writeEndElement();
	}

	/**
	 * Throws ShapeOwnershipException when a symbol already exists, whether read or created.
	 * setSymbol(null) empties the slot so this can be called again. The same holds for newSize,
	 * newSpPr and newExtLst.
	 */
	final Index newSymbol() {
		if (this.symbol != null) {
			throw new ShapeOwnershipException("Only one <symbol> element can be added.");
		}
		this.symbol = new Index();
		return this.symbol;
	}

	final void setSymbol(Index symbol) {
		this.symbol = symbol;
	}

	final MarkerSize newSize() {
		if (this.size != null) {
			throw new ShapeOwnershipException("Only one <size> element can be added.");
		}
		this.size = new MarkerSize();
		return this.size;
	}

	final void setSize(MarkerSize size) {
		this.size = size;
	}

	final ShapeProperties newSpPr() {
		if (this.spPr != null) {
			throw new ShapeOwnershipException("Only one <spPr> element can be added.");
		}
		this.spPr = new ShapeProperties();
		return this.spPr;
	}

	final void setSpPr(ShapeProperties spPr) {
		this.spPr = spPr;
	}

	final IExtensionList newExtLst() {
		if (this.extLst != null) {
			throw new ShapeOwnershipException("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtensionList();
		return this.extLst;
	}

	/**
	 * Only an ExtensionList or null gets through the cast; another IExtensionList implementation
	 * throws ClassCastException.
	 */
	final void setExtLst(IExtensionList extLst) {
		this.extLst = (ExtensionList) extLst;
	}

	public Index getSymbol() {
		return this.symbol;
	}

	public MarkerSize getSize() {
		return this.size;
	}

	public ShapeProperties getSpPr() {
		return this.spPr;
	}

	public IExtensionList getExtLst() {
		return this.extLst;
	}
}
