/*
 * Wraps a page-layout-properties element and maps its attributes to typed accessors for strings,
 * booleans, colours, lengths, integers and enumerations. Each accessor forwards to the matching
 * inherited get or set helper, with a default for a missing attribute. Borders, margins, padding,
 * background colour and page size live in the XSL-FO compatible namespace, and the rest use the
 * element's own namespace. Five BorderLineWidth helpers are built over this element in
 * normalizeChildren, so their getters return null until that hook has run, unless a setter has
 * stored one.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class PageLayoutProperties extends StyledXmlElement
{
	@Override
	void normalizeChildren()
	{
		// Calls the base first, then builds a fresh BorderLineWidth for the shared
		// border-line-width attribute and one for each side, each bound to this element. A second
		// call replaces all five helpers, so references taken earlier are no longer the ones the
		// getters return.
		super.normalizeChildren();
		borderLineWidth = new BorderLineWidth(this, "border-line-width");
		borderLineWidthTop = new BorderLineWidth(this, "border-line-width-top");
		borderLineWidthBottom = new BorderLineWidth(this, "border-line-width-bottom");
		borderLineWidthLeft = new BorderLineWidth(this, "border-line-width-left");
		borderLineWidthRight = new BorderLineWidth(this, "border-line-width-right");
	}

	@Override
	void refreshChildren()
	{
		// Only delegates. The border helpers are rebuilt in normalizeChildren, not here.
		super.refreshChildren();
	}

	/**
	 * Each EnumValues table maps the byte used by the enum accessors to an attribute string by its
	 * position. Reordering an array therefore changes how stored bytes are read and written.
	 */
	static final EnumValues writingModeValues = new EnumValues(new String[] { "lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr", "rl", "tb", "page" });
	static final EnumValues tableCenteringValues = new EnumValues(new String[] { "horizontal", "vertical", "both", "none" });
	static final EnumValues pageOrderValues = new EnumValues(new String[] { "ttb", "ltr" });
	static final EnumValues orientationValues = new EnumValues(new String[] { "landscape", "portrait" });
	static final EnumValues displayValues = new EnumValues(new String[] { "headers", "grid", "annotations", "objects", "charts", "drawings", "formulas", "zero-values" });
	static final EnumValues layoutGridModeValues = new EnumValues(new String[] { "none", "line", "both" });
	static final String elementLocalName = "page-layout-properties";

	/**
	 * Shared by the border, margin, padding, background-colour and page-size accessors; the
	 * remaining properties use getNamespaceURI instead.
	 */
	static final String XSL_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	/**
	 * Set only by normalizeChildren or by the matching setter; the setters store the object
	 * without touching any attribute.
	 */
	protected BorderLineWidth borderLineWidth;
	protected BorderLineWidth borderLineWidthTop;
	protected BorderLineWidth borderLineWidthBottom;
	protected BorderLineWidth borderLineWidthLeft;
	protected BorderLineWidth borderLineWidthRight;

	public PageLayoutProperties(String prefix, String name, String namespaceURI, XmlDocument ownerDocument)
	{
		super(prefix, name, namespaceURI, ownerDocument);
	}

	public ColorValue getBackgroundColor() {
		// When the attribute is absent, the fallback comes from NamedColors.fromRgb(0). The setter
		// dereferences its argument, so a null value throws NullPointerException.
		return getColor("background-color", XSL_FO_NAMESPACE, NamedColors.fromRgb(0).bf());
	}

	public void setBackgroundColor(ColorValue value) {
		setColor("background-color", XSL_FO_NAMESPACE, value.bf());
	}

	public String getBorder() {
		// Border strings are stored exactly as given, with no parsing or checking.
		return getString("border", XSL_FO_NAMESPACE);
	}

	public void setBorder(String value) {
		setString("border", XSL_FO_NAMESPACE, value);
	}

	public String getBorderBottom() {
		return getString("border-bottom", XSL_FO_NAMESPACE);
	}

	public void setBorderBottom(String value) {
		setString("border-bottom", XSL_FO_NAMESPACE, value);
	}

	public String getBorderLeft() {
		return getString("border-left", XSL_FO_NAMESPACE);
	}

	public void setBorderLeft(String value) {
		setString("border-left", XSL_FO_NAMESPACE, value);
	}

	public String getBorderRight() {
		return getString("border-right", XSL_FO_NAMESPACE);
	}

	public void setBorderRight(String value) {
		setString("border-right", XSL_FO_NAMESPACE, value);
	}

	public String getBorderTop() {
		return getString("border-top", XSL_FO_NAMESPACE);
	}

	public void setBorderTop(String value) {
		setString("border-top", XSL_FO_NAMESPACE, value);
	}

	public double getMargin() {
		// Each length accessor reads through getPointLength and writes through setCentimeters. The
		// margin and padding lengths fall back to 0.0 when their attribute is missing.
		return getPointLength("margin", XSL_FO_NAMESPACE, 0.0);
	}

	public void setMargin(double value)	{
		setCentimeters("margin", XSL_FO_NAMESPACE, value);
	}

	public double getMarginBottom()
	{
		return getPointLength("margin-bottom", XSL_FO_NAMESPACE, 0.0);
	}

	public void setMarginBottom(double value)
	{
		setCentimeters("margin-bottom", XSL_FO_NAMESPACE, value);
	}

	public double getMarginLeft()
	{
		return getPointLength("margin-left", XSL_FO_NAMESPACE, 0.0);
	}

	public void setMarginLeft(double value)
	{
		setCentimeters("margin-left", XSL_FO_NAMESPACE, value);
	}

	public double getMarginRight()
	{
		return getPointLength("margin-right", XSL_FO_NAMESPACE, 0.0);
	}

	public void setMarginRight(double value)
	{
		setCentimeters("margin-right", XSL_FO_NAMESPACE, value);
	}

	public double getMarginTop()
	{
		return getPointLength("margin-top", XSL_FO_NAMESPACE, 0.0);
	}

	public void setMarginTop(double value)
	{
		setCentimeters("margin-top", XSL_FO_NAMESPACE, value);
	}

	public double getPadding()
	{
		return getPointLength("padding", XSL_FO_NAMESPACE, 0.0);
	}

	public void setPadding(double value)
	{
		setCentimeters("padding", XSL_FO_NAMESPACE, value);
	}

	public double getPaddingBottom()
	{
		return getPointLength("padding-bottom", XSL_FO_NAMESPACE, 0.0);
	}

	public void setPaddingBottom(double value)
	{
		setCentimeters("padding-bottom", XSL_FO_NAMESPACE, value);
	}

	public double getPaddingLeft()
	{
		return getPointLength("padding-left", XSL_FO_NAMESPACE, 0.0);
	}

	public void setPaddingLeft(double value)
	{
		setCentimeters("padding-left", XSL_FO_NAMESPACE, value);
	}

	public double getPaddingRight()
	{
		return getPointLength("padding-right", XSL_FO_NAMESPACE, 0.0);
	}

	public void setPaddingRight(double value)
	{
		setCentimeters("padding-right", XSL_FO_NAMESPACE, value);
	}

	public double getPaddingTop()
	{
		return getPointLength("padding-top", XSL_FO_NAMESPACE, 0.0);
	}

	public void setPaddingTop(double value)
	{
		setCentimeters("padding-top", XSL_FO_NAMESPACE, value);
	}

	public double getPageHeight()
	{
		// An absent page-height gives 540.0 and an absent page-width gives 720.0, so a page with
		// neither attribute reads as 720 wide by 540 high.
		return getPointLength("page-height", XSL_FO_NAMESPACE, 540.0);
	}

	public void setPageHeight(double value)
	{
		setCentimeters("page-height", XSL_FO_NAMESPACE, value);
	}

	public double getPageWidth()
	{
		return getPointLength("page-width", XSL_FO_NAMESPACE, 720.0);
	}

	public void setPageWidth(double value)
	{
		setCentimeters("page-width", XSL_FO_NAMESPACE, value);
	}


	public BorderLineWidth getBorderLineWidth() {
		return borderLineWidth;
	}

	public void setBorderLineWidth(BorderLineWidth borderLineWidth) {
		// Replaces the helper object only. No attribute is written, and the next normalizeChildren
		// call overwrites it.
		this.borderLineWidth = borderLineWidth;
	}

	public BorderLineWidth getBorderLineWidthBottom() {
		return borderLineWidthBottom;
	}

	public void setBorderLineWidthBottom(BorderLineWidth borderLineWidthBottom) {
		this.borderLineWidthBottom = borderLineWidthBottom;
	}

	public BorderLineWidth getBorderLineWidthLeft() {
		return borderLineWidthLeft;
	}

	public void setBorderLineWidthLeft(BorderLineWidth borderLineWidthLeft) {
		this.borderLineWidthLeft = borderLineWidthLeft;
	}

	public BorderLineWidth getBorderLineWidthRight() {
		return borderLineWidthRight;
	}

	public void setBorderLineWidthRight(BorderLineWidth borderLineWidthRight) {
		this.borderLineWidthRight = borderLineWidthRight;
	}

	public BorderLineWidth getBorderLineWidthTop() {
		return borderLineWidthTop;
	}

	public void setBorderLineWidthTop(BorderLineWidth borderLineWidthTop) {
		this.borderLineWidthTop = borderLineWidthTop;
	}

	public int getFirstPageNumber() {
		// The integer properties, counts included, go through getPercent and setPercent; this one
		// returns 1 when first-page-number is missing.
		return getPercent("first-page-number", getNamespaceURI(), 1);
	}

	public void setFirstPageNumber(int value) {
		setPercent("first-page-number", getNamespaceURI(), value);
	}

	public double getFootnoteMaxHeight() {
		return getPointLength("footnote-max-height", getNamespaceURI(), 0.0);
	}

	public void setFootnoteMaxHeight(double value) {
		setCentimeters("footnote-max-height", getNamespaceURI(), value);
	}

	public double getLayoutGridBaseHeight()	{
		return getPointLength("layout-grid-base-height", getNamespaceURI(), 0.0);
	}

	public void setLayoutGridBaseHeight(double value)	{
		setCentimeters("layout-grid-base-height", getNamespaceURI(), value);
	}

	public double getLayoutGridBaseWidth()	{
		return getPointLength("layout-grid-base-width", getNamespaceURI(), 0.0);
	}

	public void setLayoutGridBaseWidth(double value)	{
		setCentimeters("layout-grid-base-width", getNamespaceURI(), value);
	}

	public ColorValue getLayoutGridColor()	{
		// Uses the same NamedColors.fromRgb(0) fallback as the background colour, but in the
		// element's own namespace.
		return getColor("layout-grid-color", getNamespaceURI(), NamedColors.fromRgb(0).bf());
	}

	public void setLayoutGridColor(ColorValue value)	{
		setColor("layout-grid-color", getNamespaceURI(), value.bf());
	}

	public boolean getLayoutGridDisplay()	{
		return getBoolean("layout-grid-display", getNamespaceURI(), false);
	}

	public void setLayoutGridDisplay(boolean value)	{
		setBoolean("layout-grid-display", getNamespaceURI(), value);
	}

	public int getLayoutGridLines()	{
		return getPercent("layout-grid-lines", getNamespaceURI(), 0);
	}

	public void setLayoutGridLines(int value)	{
		setPercent("layout-grid-lines", getNamespaceURI(), value);
	}

	public byte getLayoutGridMode()	{
		// Default index 0 selects "none", the first layoutGridModeValues entry.
		return (byte)getEnum(layoutGridModeValues, "layout-grid-mode", getNamespaceURI(), 0);
	}

	public void setLayoutGridMode(byte value)	{
		setEnum(layoutGridModeValues, "layout-grid-mode", getNamespaceURI(), value);
	}

	public boolean getLayoutGridPrint()	{
		return getBoolean("layout-grid-print", getNamespaceURI(), false);
	}

	public void setLayoutGridPrint(boolean value)	{
		setBoolean("layout-grid-print", getNamespaceURI(), value);
	}

	public boolean getLayoutGridRubyBelow()	{
		return getBoolean("layout-grid-ruby-below", getNamespaceURI(), false);
	}

	public void setLayoutGridRubyBelow(boolean value)	{
		setBoolean("layout-grid-ruby-below", getNamespaceURI(), value);
	}

	public double getLayoutGridRubyHeight()	{
		return getPointLength("layout-grid-ruby-height", getNamespaceURI(), 0.0);
	}

	public void setLayoutGridRubyHeight(double value)	{
		setCentimeters("layout-grid-ruby-height", getNamespaceURI(), value);
	}

	public boolean getLayoutGridSnapTo()	{
		return getBoolean("layout-grid-snap-to", getNamespaceURI(), false);
	}

	public void setLayoutGridSnapTo(boolean value)	{
		setBoolean("layout-grid-snap-to", getNamespaceURI(), value);
	}

	public boolean getLayoutGridStandardMode()	{
		return getBoolean("layout-grid-standard-mode", getNamespaceURI(), false);
	}

	public void setLayoutGridStandardMode(boolean value)	{
		setBoolean("layout-grid-standard-mode", getNamespaceURI(), value);
	}

	public String getNumFormat()	{
		return getString("num-format", getNamespaceURI());
	}

	public void setNumFormat(String value)	{
		setString("num-format", getNamespaceURI(), value);
	}

	public boolean getNumLetterSync()	{
		return getBoolean("num-letter-sync", getNamespaceURI(), false);
	}

	public void setNumLetterSync(boolean value)	{
		setBoolean("num-letter-sync", getNamespaceURI(), value);
	}

	public String getNumPrefix()	{
		return getString("num-prefix", getNamespaceURI());
	}

	public void setNumPrefix(String value)	{
		setString("num-prefix", getNamespaceURI(), value);
	}

	public String getNumSuffix()	{
		return getString("num-suffix", getNamespaceURI());
	}

	public void setNumSuffix(String value)	{
		setString("num-suffix", getNamespaceURI(), value);
	}

	public String getPaperTrayName()	{
		return getString("paper-tray-name", getNamespaceURI());
	}

	public void setPaperTrayName(String value)	{
		setString("paper-tray-name", getNamespaceURI(), value);
	}

	public String getPrint()	{
		return getString("print", getNamespaceURI());
	}

	public void setPrint(String value)	{
		setString("print", getNamespaceURI(), value);
	}

	public byte getPrintOrientation()	{
		// Default index 0 selects "landscape", the first orientationValues entry.
		return (byte)getEnum(orientationValues, "print-orientation", getNamespaceURI(), 0);
	}

	public void setPrintOrientation(byte value)	{
		setEnum(orientationValues, "print-orientation", getNamespaceURI(), value);
	}

	public byte getPrintPageOrder()	{
		// Defaults to index 1, "ltr", rather than the first entry "ttb".
		return (byte)getEnum(pageOrderValues, "print-page-order", getNamespaceURI(), 1);
	}

	public void setPrintPageOrder(byte value)	{
		setEnum(pageOrderValues, "print-page-order", getNamespaceURI(), value);
	}

	public String getRegisterTruthRefStyleName()	{
		return getString("register-truth-ref-style-name", getNamespaceURI());
	}

	public void setRegisterTruthRefStyleName(String value)	{
		setString("register-truth-ref-style-name", getNamespaceURI(), value);
	}

	public int getScaleTo()	{
		// An absent scale-to reads as 100, while an absent scale-to-pages reads as 0.
		return getPercent("scale-to", getNamespaceURI(), 100);
	}

	public void setScaleTo(int value)	{
		setPercent("scale-to", getNamespaceURI(), value);
	}

	public int getScaleToPages()	{
		return getPercent("scale-to-pages", getNamespaceURI(), 0);
	}

	public void setScaleToPages(int value)	{
		setPercent("scale-to-pages", getNamespaceURI(), value);
	}

	public String getShadow()	{
		return getString("shadow", getNamespaceURI());
	}

	public void setShadow(String value)	{
		setString("shadow", getNamespaceURI(), value);
	}

	public byte getTableCentering()	{
		// Default index 3 selects "none", the last of the four tableCenteringValues entries.
		return (byte)getEnum(tableCenteringValues, "table-centering", getNamespaceURI(), 3);
	}

	public void setTableCentering(byte value)	{
		setEnum(tableCenteringValues, "table-centering", getNamespaceURI(), value);
	}

	public byte getWritingMode()	{
		// Default index 0 is "lr-tb". writingModeValues holds eight modes, so only bytes 0 to 7
		// name an entry.
		return (byte)getEnum(writingModeValues, "writing-mode", getNamespaceURI(), 0);
	}

	public void setWritingMode(byte value)	{
		setEnum(writingModeValues, "writing-mode", getNamespaceURI(), value);
	}

}
