package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds the id, name, descr, title and hidden attributes and the optional hlinkClick, hlinkHover
 * and extLst children.
 */
public class NonVisualDrawingProps extends XmlElementBase {
	public HlinkClickHandler hlinkClickRef;
	
	public HlinkHoverHandler hlinkHoverRef;
	public HlinkClickHandler hlinkClickWriter;
	public HlinkHoverHandler hlinkHoverWriter;
	public ChildHandler2 extLstRef;
	public ChildWriter extLstWriter;

	private long id;
	private String name;
	private String description;
	private String title;
	private Boolean hidden;
	private HyperlinkElement hlinkClick;
	private HyperlinkElement hlinkHover;
	private ExtensionList extLst;

	public static final String defaultDescription = "";
	public static final boolean defaultHidden = false;
	/**
	 * One table serves both children (indices 0 to 2) and attributes (indices 3 to 7). Each switch
	 * matches only its own range, so a child named like an attribute, or the reverse, is not
	 * stored.
	 */
	private static final DrawingElementNames childNames = new DrawingElementNames("hlinkClick", "hlinkHover", "extLst", "id", "name", "descr", "title", "hidden");

	@Override
	protected void readElement(XmlReader reader) {
		// Defaults are set before the attributes are read, so an absent descr or hidden ends as ""
		// and false.
		if (description == null) {
			description = defaultDescription;
		}

		if (hidden == null) {
			hidden = defaultHidden;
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
					hlinkClick = new HyperlinkElement(reader);
					continue;

				case 1:
					hlinkHover = new HyperlinkElement(reader);
					continue;

				case 2:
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
			// Namespace declarations map to -2, which matches no case, so xmlns attributes are
			// skipped.
			switch ("xmlns".equals(reader.getPrefix()) ? -2 : childNames
					.indexOf(qualifyName(reader))) {
			case 3:
				id = ValueFactory.toLong(reader.getValue());
				break;

			case 4:
				name = reader.getValue();
				break;

			case 5:
				description = reader.getValue();
				break;

			case 6:
				title = reader.getValue();
				break;

			case 7:
				hidden = ValueFactory.toBoolean(reader.getValue());
				break;
			}
		}

		// Returns the reader to the element node, so the empty-element check and the child loop
		// start from the element rather than its last attribute.
		reader.moveToElement();
	}

	/**
	 * Initializes a new instance of the NonVisualDrawingProps class from
	 * XmlReader.
	 * 
	 * @param reader
	 *            the XML reader to read the element from
	 */
	public NonVisualDrawingProps(XmlReader reader) {
		super(reader);
		initChildren();
	}

	/**
	 * Initializes a new instance of the NonVisualDrawingProps class.
	 */
	public NonVisualDrawingProps() {
		initChildren();
	}

	private void initChildren() {
		hlinkClickRef = new HlinkClickRefParser(this);
		hlinkHoverRef = new HlinkHoverRefParser(this);
		hlinkClickWriter = new HlinkClickWriterParser(this);
		hlinkHoverWriter = new HlinkHoverWriterParser(this);
		extLstRef = new ExtLstRefParser(this);
		extLstWriter = new ExtLstWriterParser(this);
	}

	/**
	 * Writes the contents of this element to the specified XML writer.
	 * 
	 * @param writer
	 *            the XML writer to write the element to
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String name) {
		// Applies the same defaults as reading, so an instance that was never read still writes
		// descr and hidden consistently.
		if (this.description == null) {
			this.description = defaultDescription;
		}

		if (this.hidden == null) {
			this.hidden = defaultHidden;
		}

		writer.writeStartElement(prefix, name, null);
		// id and name are always written. An id that was never set goes out as 0.
		writer.writeAttributeString("id", ValueFactory.toString(this.id));
		writer.writeAttributeString("name", this.name);

		// descr is omitted when it equals the empty default, so an empty description produces no
		// attribute.
		if (!defaultDescription.equals(this.description)) {
			writer.writeAttributeString("descr", this.description);
		}

		if (this.title != null) {
			writer.writeAttributeString("title", this.title);
		}

		// hidden is written only when true, so a written value is always "1". false is left to the
		// default.
		if (this.hidden) {
			writer.writeAttributeString("hidden", this.hidden ? "1":"0");
		}

		// Children are written in the fixed order hlinkClick, hlinkHover, extLst, all with the "a"
		// prefix.
		if (this.hlinkClick != null) {
			this.hlinkClick.writeElement("a", writer, "hlinkClick");
		}

		if (this.hlinkHover != null) {
			this.hlinkHover.writeElement("a", writer, "hlinkHover");
		}

		if (this.extLst != null) {
			this.extLst.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	/**
	 * Gets or sets the required <code>id</code> attribute  .
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * Gets or sets the required <code>id</code> attribute  .
	 */
	public void setId(long value) {
		this.id = value;
	}

	/**
	 * Gets or sets the required <code>name</code> attribute  .
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets or sets the required <code>name</code> attribute  .
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets or sets the optional <code>descr</code> attribute  .
	 */
	public String getDescription() {
		// Null on an instance made with the no-argument constructor until it is set. Reading or
		// writing turns a null into the empty default.
		return this.description;
	}

	/**
	 * Gets or sets the optional <code>descr</code> attribute  .
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets or sets the optional <code>title</code> attribute  .
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Gets or sets the optional <code>title</code> attribute  .
	 */
	public void setTitle(String value) {
		this.title = value;
	}

	/**
	 * Gets or sets the optional <code>hidden</code> attribute  .
	 */
	public boolean isHidden() {
		// hidden is null on a no-argument instance until readElement, writeElement or setHidden
		// assigns it; until then the default is returned.
		return this.hidden == null ? defaultHidden : this.hidden;
	}

	/**
	 * Gets or sets the optional <code>hidden</code> attribute  .
	 */
	public void setHidden(boolean value) {
		this.hidden = value;
	}

	/**
	 * Adds the optional {@code <hlinkClick>} child element; only one may be added.
	 */
	final HyperlinkElement addHlinkClick() {
		if (this.hlinkClick != null) {
			throw new ParseException(
					"Only one <hlinkClick> element can be added.");
		}

		this.hlinkClick = new HyperlinkElement();
		return this.hlinkClick;
	}

	final void setHlinkClick(HyperlinkElement hlinkClick) {
		this.hlinkClick = hlinkClick;
	}

	/**
	 * Adds the optional {@code <hlinkHover>} child element; only one may be added.
	 */
	final HyperlinkElement addHlinkHover() {
		if (this.hlinkHover != null) {
			throw new ParseException(
					"Only one <hlinkHover> element can be added.");
		}

		this.hlinkHover = new HyperlinkElement();
		return this.hlinkHover;
	}

	final void setHlinkHover(HyperlinkElement hlinkHover) {
		this.hlinkHover = hlinkHover;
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

	public HyperlinkElement getHlinkClick() {
		return this.hlinkClick;
	}

	public HyperlinkElement getHlinkHover() {
		return this.hlinkHover;
	}

	public AnimationNode getExtLst() {
		return this.extLst;
	}
}
