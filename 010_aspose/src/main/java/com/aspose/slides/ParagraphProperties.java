/*
 * Exposes paragraph formatting as typed getter and setter pairs over attributes of an XML element.
 * Each read and write is handed to an inherited StyledXmlElement helper (getInt, getBoolean,
 * getEnum, getPercent, getPointLength, getColor and their setters), keyed by attribute name and
 * namespace. Each attribute lives in one of three namespaces: the element's own namespace from
 * getNamespaceURI(), the XSL-FO-compatible namespace or the text namespace. Each getter passes its
 * own fallback value. Enumerated attributes are exchanged as byte positions into the static
 * EnumValues tables at the end. Border widths are separate child objects that normalizeChildren
 * rebuilds.
 */
package com.aspose.slides;

/**
 * Apart from the border objects, this class keeps no attribute values in fields of its own; every
 * other property lives in the underlying element's attributes.
 */
class ParagraphProperties extends StyledXmlElement
{
    /**
     * Runs the base normalization first and only then replaces the border objects. So every call
     * drops any BorderLineWidth set earlier through the setters below and binds fresh objects to
     * this element.
     */
    @Override
    void normalizeChildren()
    {
        super.normalizeChildren();
        this.borderWidths = new TextStyleProperties(this);

        // Each border object is built with this element and the attribute name it covers, and the
        // five names differ only by their side suffix. Adding a side needs both a new field and a
        // new line here.
        this.borderWidth = new BorderLineWidth(this, "border-line-width");
        this.borderWidthTop = new BorderLineWidth(this, "border-line-width-top");
        this.borderWidthBottom = new BorderLineWidth(this, "border-line-width-bottom");
        this.borderWidthLeft = new BorderLineWidth(this, "border-line-width-left");
        this.borderWidthRight = new BorderLineWidth(this, "border-line-width-right");
    }

    /**
     * Adds nothing to the base refresh, so the border objects stay as normalizeChildren last built
     * them.
     */
    @Override
    void refreshChildren()
    {
        super.refreshChildren();
    }

    public TextStyleProperties getBorderWidths()
    {
        return this.borderWidths;
    }

    /**
     * Assigned in this class only by normalizeChildren and exposed read-only through
     * getBorderWidths.
     */
    protected TextStyleProperties borderWidths;

    /*
     * Properties
     */
    public int getLineHeightAtLeast()
    {
        // Reads the same attribute, with the same fallback 0, as getLineHeightAtLeastValue below.
        // A write through either setter is seen by both getters.
        return getInt("line-height-at-least", getNamespaceURI(), 0);
    }

    public void setLineHeightAtLeast(int lineHeightAtLeast)
    {
        setInt("line-height-at-least", getNamespaceURI(), lineHeightAtLeast);
    }

    public int getLineHeightAtLeastValue()
    {
        return getInt("line-height-at-least", getNamespaceURI(), 0);
    }

    public void setLineHeightAtLeastValue(int lineHeightAtLeastValue)
    {
        setInt("line-height-at-least", getNamespaceURI(), lineHeightAtLeastValue);
    }

    public byte getFontIndependentLineSpacing()
    {
        // The fallback is -1, so a result of -1 cannot be told apart from an attribute that
        // actually stores -1.
        return getByte("font-independent-line-spacing", getNamespaceURI(), (byte) -1);
    }

    public void setFontIndependentLineSpacing(byte fontIndependentLineSpacing)
    {
        setByte("font-independent-line-spacing", getNamespaceURI(), fontIndependentLineSpacing);
    }

    public byte getTextAlignLast()
    {
        // Returns a position in textAlignLastValues narrowed to byte; the fallback 0 is the
        // position of "start".
        return (byte) getEnum(textAlignLastValues, "text-align-last", XSL_FO_NAMESPACE, 0);
    }

    public void setTextAlignLast(byte textAlignLast)
    {
        setEnum(textAlignLastValues, "text-align-last", XSL_FO_NAMESPACE, textAlignLast);
    }

    public boolean isJustifySingleWord()
    {
        // One of three boolean attributes here whose fallback is true; the others are
        // writing-mode-automatic and snap-to-layout-grid.
        return getBoolean("justify-single-word", getNamespaceURI(), true);
    }

    public void setJustifySingleWord(boolean justifySingleWord)
    {
        setBoolean("justify-single-word", getNamespaceURI(), justifySingleWord);
    }

    public byte getKeepTogether()
    {
        return (byte) getEnum(keepTogetherValues, "keep-together", XSL_FO_NAMESPACE, 0);
    }

    public void setKeepTogether(byte keepTogether)
    {
        setEnum(keepTogetherValues, "keep-together", XSL_FO_NAMESPACE, keepTogether);
    }

    public int getWidows()
    {
        // Widows and orphans both fall back to 2. Like every integer in this class, they go to
        // setInt with no range check here.
        return getInt("widows", XSL_FO_NAMESPACE, 2);
    }

    public void setWidows(int widows)
    {
        setInt("widows", XSL_FO_NAMESPACE, widows);
    }

    public int getOrphans()
    {
        return getInt("orphans", XSL_FO_NAMESPACE, 2);
    }

    public void setOrphans(int orphans)
    {
        setInt("orphans", XSL_FO_NAMESPACE, orphans);
    }

    public boolean isRegisterTrue()
    {
        return getBoolean("register-true", getNamespaceURI(), false);
    }

    public void setRegisterTrue(boolean value)
    {
        setBoolean("register-true", getNamespaceURI(), value);
    }

    public double getMargin()
    {
        // The five margin getters read through getPointLength with NaN as the fallback, while the
        // setters write through setCentimeters. Test a NaN result with Double.isNaN, because NaN
        // == NaN is false in Java.
        return getPointLength("margin", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setMargin(double margin)
    {
        setCentimeters("margin", XSL_FO_NAMESPACE, margin);
    }

    public double getMarginLeft()
    {
        return getPointLength("margin-left", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setMarginLeft(double marginLeft)
    {
        setCentimeters("margin-left", XSL_FO_NAMESPACE, marginLeft);
    }

    public double getMarginRight()
    {
        return getPointLength("margin-right", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setMarginRight(double marginRight)
    {
        setCentimeters("margin-right", XSL_FO_NAMESPACE, marginRight);
    }

    public double getMarginTop()
    {
        return getPointLength("margin-top", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setMarginTop(double marginTop)
    {
        setCentimeters("margin-top", XSL_FO_NAMESPACE, marginTop);
    }

    public double getMarginBottom()
    {
        return getPointLength("margin-bottom", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setMarginBottom(double marginBottom)
    {
        setCentimeters("margin-bottom", XSL_FO_NAMESPACE, marginBottom);
    }

    public double getTextIndent()
    {
        // Follows the margin pattern: it is written with setCentimeters and read with
        // getPointLength, with a NaN fallback.
        return getPointLength("text-indent", XSL_FO_NAMESPACE, Double.NaN);
    }

    public void setTextIndent(double textIndent)
    {
        setCentimeters("text-indent", XSL_FO_NAMESPACE, textIndent);
    }

    public boolean isAutoTextIndent()
    {
        return getBoolean("auto-text-indent", getNamespaceURI(), false);
    }

    public void setAutoTextIndent(boolean autoTextIndent)
    {
        setBoolean("auto-text-indent", getNamespaceURI(), autoTextIndent);
    }

    public byte getBreakBefore()
    {
        // breakBefore and breakAfter share breakValues, so both bytes index the same three-entry
        // table: 0 "auto", 1 "column", 2 "page".
        return (byte) getEnum(breakValues, "break-before", XSL_FO_NAMESPACE, 0);
    }

    public void setBreakBefore(byte breakBefore)
    {
        setEnum(breakValues, "break-before", XSL_FO_NAMESPACE, breakBefore);
    }

    public byte getBreakAfter()
    {
        return (byte) getEnum(breakValues, "break-after", XSL_FO_NAMESPACE, 0);
    }

    public void setBreakAfter(byte breakAfter)
    {
        setEnum(breakValues, "break-after", XSL_FO_NAMESPACE, breakAfter);
    }

    public com.aspose.slides.internal.system.drawing.ColorValue getBackgroundColor()
    {
        return getColor("background-color", XSL_FO_NAMESPACE, com.aspose.slides.internal.system.drawing.NamedColors.fromRgb(0x0).toArgb());
    }

    public void setBackgroundColor(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        // toArgb is called on value before anything is written, so a null value throws
        // NullPointerException and leaves the attribute unchanged.
        setColor("background-color", XSL_FO_NAMESPACE, value.toArgb());
    }

    public double getTabStopDistance()
    {
        // Unlike the margins, tab-stop-distance is in the element's own namespace and falls back
        // to 0 rather than NaN.
        return getPointLength("tab-stop-distance", getNamespaceURI(), 0);
    }

    public void setTabStopDistance(double tabStopDistance)
    {
        setCentimeters("tab-stop-distance", getNamespaceURI(), tabStopDistance);
    }

    public byte getHyphenationKeep()
    {
        return (byte) getEnum(hyphenationKeepValues, "hyphenation-keep", XSL_FO_NAMESPACE, 0);
    }

    public void setHyphenationKeep(byte hyphenationKeep)
    {
        setEnum(hyphenationKeepValues, "hyphenation-keep", XSL_FO_NAMESPACE, hyphenationKeep);
    }

    /**
     * The border getters and setters only swap the Java objects held in the fields and write no
     * attribute. The next normalizeChildren call replaces whatever was set here.
     */
    public BorderLineWidth getBorderWidthObject() {
        return borderWidth;
    }

    public void setBorderWidthObject(BorderLineWidth borderWidth) {
        this.borderWidth = borderWidth;
    }

    public BorderLineWidth getBorderWidthTop() {
        return borderWidthTop;
    }

    public void setBorderWidthTop(BorderLineWidth borderWidthTop) {
        this.borderWidthTop = borderWidthTop;
    }

    public BorderLineWidth getBorderWidthBottom() {
        return borderWidthBottom;
    }

    public void setBorderWidthBottom(BorderLineWidth borderWidthBottom) {
        this.borderWidthBottom = borderWidthBottom;
    }

    public BorderLineWidth getBorderWidthLeft() {
        return borderWidthLeft;
    }

    public void setBorderWidthLeft(BorderLineWidth borderWidthLeft) {
        this.borderWidthLeft = borderWidthLeft;
    }

    public BorderLineWidth getBorderWidthRight() {
        return borderWidthRight;
    }

    public void setBorderWidthRight(BorderLineWidth borderWidthRight) {
        this.borderWidthRight = borderWidthRight;
    }

    protected BorderLineWidth borderWidth;
    protected BorderLineWidth borderWidthTop;
    protected BorderLineWidth borderWidthBottom;
    protected BorderLineWidth borderWidthLeft;
    protected BorderLineWidth borderWidthRight;

    /**
     * Padding values are whole numbers handled by getInt and setInt, all falling back to 0. The
     * margins, by contrast, go through the point and centimeter helpers.
     */
    public int getPadding()
    {
        return getInt("padding", XSL_FO_NAMESPACE, 0);
    }

    public void setPadding(int padding)
    {
        setInt("padding", XSL_FO_NAMESPACE, padding);
    }

    public int getPaddingTop()
    {
        return getInt("padding-top", XSL_FO_NAMESPACE, 0);
    }

    public void setPaddingTop(int paddingTop)
    {
        setInt("padding-top", XSL_FO_NAMESPACE, paddingTop);
    }

    public int getPaddingBottom()
    {
        return getInt("padding-bottom", XSL_FO_NAMESPACE, 0);
    }

    public void setPaddingBottom(int paddingBottom)
    {
        setInt("padding-bottom", XSL_FO_NAMESPACE, paddingBottom);
    }

    public int getPaddingLeft()
    {
        return getInt("padding-left", XSL_FO_NAMESPACE, 0);
    }

    public void setPaddingLeft(int paddingLeft)
    {
        setInt("padding-left", XSL_FO_NAMESPACE, paddingLeft);
    }

    public int getPaddingRight()
    {
        return getInt("padding-right", XSL_FO_NAMESPACE, 0);
    }

    public void setPaddingRight(int paddingRight)
    {
        setInt("padding-right", XSL_FO_NAMESPACE, paddingRight);
    }

    public byte getTextShadow()
    {
        return (byte) getEnum(textShadowValues, "text-shadow", XSL_FO_NAMESPACE, 0);
    }

    public void setTextShadow(byte textShadow)
    {
        setEnum(textShadowValues, "text-shadow", XSL_FO_NAMESPACE, textShadow);
    }

    public byte getKeepWithNext()
    {
        return (byte) getEnum(keepWithNextValues, "keep-with-next", XSL_FO_NAMESPACE, 0);
    }

    public void setKeepWithNext(byte keepWithNext)
    {
        setEnum(keepWithNextValues, "keep-with-next", XSL_FO_NAMESPACE, keepWithNext);
    }

    public boolean isNumberLines()
    {
        // The two line-numbering attributes are the only ones in this class read and written under
        // TEXT_NAMESPACE.
        return getBoolean("number-lines", TEXT_NAMESPACE, false);
    }

    public void setNumberLines(boolean numberLines)
    {
        setBoolean("number-lines", TEXT_NAMESPACE, numberLines);
    }

    public int getLineNumber()
    {
        return getInt("line-number", TEXT_NAMESPACE, 0);
    }

    public void setLineNumber(int lineNumber)
    {
        setInt("line-number", TEXT_NAMESPACE, lineNumber);
    }

    public byte getTextAutospace()
    {
        return (byte) getEnum(textAutospaceValues, "text-autospace", getNamespaceURI(), 0);
    }

    public void setTextAutospace(byte textAutospace)
    {
        setEnum(textAutospaceValues, "text-autospace", getNamespaceURI(), textAutospace);
    }

    public byte getPunctuationWrap()
    {
        return (byte) getEnum(punctuationWrapValues, "punctuation-wrap", getNamespaceURI(), 0);
    }

    public void setPunctuationWrap(byte punctuationWrap)
    {
        setEnum(punctuationWrapValues, "punctuation-wrap", getNamespaceURI(), punctuationWrap);
    }

    public byte getLineBreak()
    {
        return (byte) getEnum(lineBreakValues, "line-break", getNamespaceURI(), 0);
    }

    public void setLineBreak(byte lineBreak)
    {
        setEnum(lineBreakValues, "line-break", getNamespaceURI(), lineBreak);
    }

    public byte getVerticalAlign()
    {
        // The fallback 3 is the position of "auto" in verticalAlignValues, counting top, middle,
        // bottom, auto from 0.
        return (byte) getEnum(verticalAlignValues, "vertical-align", getNamespaceURI(), 3);
    }

    public void setVerticalAlign(byte verticalAlign)
    {
        setEnum(verticalAlignValues, "vertical-align", getNamespaceURI(), verticalAlign);
    }

    public byte getWritingMode()
    {
        // The fallback 7 is the position of "page", the last of the eight writingModeValues
        // entries.
        return (byte) getEnum(writingModeValues, "writing-mode", getNamespaceURI(), 7);
    }

    public void setWritingMode(byte writingMode)
    {
        setEnum(writingModeValues, "writing-mode", getNamespaceURI(), writingMode);
    }

    public boolean isWritingModeAutomatic()
    {
        return getBoolean("writing-mode-automatic", getNamespaceURI(), true);
    }

    public void setWritingModeAutomatic(boolean writingModeAutomatic)
    {
        setBoolean("writing-mode-automatic", getNamespaceURI(), writingModeAutomatic);
    }

    public boolean isSnapToLayoutGrid()
    {
        return getBoolean("snap-to-layout-grid", getNamespaceURI(), true);
    }

    public void setSnapToLayoutGrid(boolean snapToLayoutGrid)
    {
        setBoolean("snap-to-layout-grid", getNamespaceURI(), snapToLayoutGrid);
    }

    public int getBackgroundTransparency()
    {
        return getPercent("background-transparency", getNamespaceURI(), 0);
    }

    public void setBackgroundTransparency(int backgroundTransparency)
    {
        setPercent("background-transparency", getNamespaceURI(), backgroundTransparency);
    }

    public int getPageNumber()
    {
        return getInt("page-number", getNamespaceURI(), 0);
    }

    public void setPageNumber(int pageNumber)
    {
        setInt("page-number", getNamespaceURI(), pageNumber);
    }

    public byte getTextAlign()
    {
        return (byte) getEnum(textAlignValues, "text-align", XSL_FO_NAMESPACE, 6);
    }

    public void setTextAlign(byte textAlign)
    {
        setEnum(textAlignValues, "text-align", XSL_FO_NAMESPACE, textAlign);
    }

    public double getLineHeight()
    {
        // getPercent yields an int that widens to double here, with 100 as the fallback.
        return getPercent("line-height", XSL_FO_NAMESPACE, 100);
    }

    public void setLineHeight(double lineHeight)
    {
        // The cast drops the fraction, so 150.7 is stored as 150. A value beyond the int range
        // becomes Integer.MAX_VALUE or Integer.MIN_VALUE under Java narrowing rules.
        setPercent("line-height", XSL_FO_NAMESPACE, (int) lineHeight);
    }

    /*
     * Constants
     */
    static final EnumValues writingModeValues = new EnumValues(new String[] { "lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr", "rl", "tb", "page" });
    /**
     * Each table's order fixes what the byte values passed to and returned from the enum accessors
     * mean, including the fallbacks such as 3 and 7 above. Entries can only be appended safely;
     * inserting or reordering would shift every later position.
     */
    static final EnumValues verticalAlignValues = new EnumValues(new String[] { "top", "middle", "bottom", "auto", "baseline" });
    static final EnumValues lineBreakValues = new EnumValues(new String[] { "normal", "strict" });
    static final EnumValues punctuationWrapValues = new EnumValues(new String[] { "simple", "hanging" });
    static final EnumValues textAutospaceValues = new EnumValues(new String[] { "auto", "ideograph-alpha" });
    static final EnumValues keepWithNextValues = new EnumValues(new String[] { "auto", "always" });
    /**
     * This table has a single entry, so 0 is its only position.
     */
    static final EnumValues textShadowValues = new EnumValues(new String[] { "none" });
    static final EnumValues hyphenationKeepValues = new EnumValues(new String[] { "auto", "page" });
    static final EnumValues breakValues = new EnumValues(new String[] { "auto", "column", "page" });
    static final EnumValues textAlignValues = new EnumValues(new String[] { "start", "end", "left", "right", "center", "justify" });
    static final EnumValues textAlignLastValues = new EnumValues(new String[] { "start", "center", "justify" });
    static final EnumValues keepTogetherValues = new EnumValues(new String[] { "auto", "always" });

    static final String LOCAL_NAME = "paragraph-properties";
    /**
     * Fixed namespace URIs for the XSL-FO-compatible and text attributes; every other attribute
     * goes through getNamespaceURI().
     */
    static final String XSL_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String TEXT_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    

    /**
     * Constructor
     */
    public ParagraphProperties(String localName, String namespace, String qname, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document)
    {
        // Passes the names and owning document straight to the base element; the border objects
        // are created in normalizeChildren, not here.
        super(localName, namespace, qname, document);
    }
}
