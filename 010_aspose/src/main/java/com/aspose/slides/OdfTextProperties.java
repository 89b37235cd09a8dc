/*
 * Gives typed access to the attributes of an OpenDocument text-properties style element. Each
 * getter and setter pair hands an attribute name, a namespace and, for choice-valued attributes, a
 * ValueList to helpers inherited from StyledXmlElement. Some attributes live in the
 * XSL-FO-compatible namespace and the rest in the element's own namespace. The three font-size
 * attributes are also parsed into numbers during normalizeChildren and cached in fields that the
 * numeric getters return.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

/**
 * All attribute storage and parsing happens in the StyledXmlElement helpers; this class only
 * chooses names, namespaces, value lists and fallbacks.
 */
class OdfTextProperties extends StyledXmlElement {
    /**
     * The byte codes used by the enum getters and setters line up with positions in these lists,
     * as the fallbacks show (0 is none for text-shadow, 0 normal for font-style), so inserting or
     * reordering an entry changes what every stored code means.
     */
    static final ValueList TEXT_SHADOW_VALUES = new ValueList(new String[]{"none"});
    static final ValueList FONT_RELIEF_VALUES = new ValueList(new String[]{"none", "embossed", "engraved"});
    static final ValueList FONT_STYLE_VALUES = new ValueList(new String[]{"normal", "italic", "oblique"});
    static final ValueList SCRIPT_TYPE_VALUES = new ValueList(new String[]{"latin", "asian", "complex", "ignore"});
    static final ValueList FONT_PITCH_VALUES = new ValueList(new String[]{"fixed", "variable"});
    static final ValueList FONT_FAMILY_GENERIC_VALUES = new ValueList(new String[]{"roman", "swiss", "modern", "decorative", "script", "system"});
    /**
     * This list also serves the line-through type attribute, so a change here affects both
     * underline and line-through.
     */
    static final ValueList UNDERLINE_TYPE_VALUES = new ValueList(new String[]{"none", "single", "double"});
    /**
     * Shared by underline style and line-through style; code 0 is none for both.
     */
    static final ValueList LINE_STYLE_VALUES = new ValueList(new String[]{"none", "solid", "dotted", "dash", "long-dash", "dot-dash", "dot-dot-dash", "wave"});
    static final ValueList TEXT_TRANSFORM_VALUES = new ValueList(new String[]{"none", "lowercase", "uppercase", "capitalize"});
    static final ValueList FONT_VARIANT_VALUES = new ValueList(new String[]{"normal", "small-caps"});
    /**
     * The accessors below repeat this URI as a literal instead of using the constant, so changing
     * only this line moves none of them.
     */
    static final String XSL_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String TEXT_PROPERTIES_ELEMENT = "text-properties";
    /**
     * Cached numbers parsed from the three font-size attributes; they are refreshed only inside
     * normalizeChildren, and until it first runs they hold the Java default 0.0, not NaN.
     */
    protected double fontSize;
    protected double fontSizeAsian;
    protected double fontSizeComplex;

    @Override
    void normalizeChildren() {
        super.normalizeChildren();
        // An empty attribute string is treated as "no size" and stored as NaN, so callers must
        // test with Double.isNaN rather than compare against zero.
        if (!"".equals(this.getFontSize())) {
            // parseLength turns the attribute text into a number; the same pattern repeats for the
            // Asian and complex sizes.
            this.fontSize = this.parseLength(this.getFontSize());
        } else {
            this.fontSize = Double.NaN;
        }

        if (!"".equals(this.getFontSizeAsian())) {
            this.fontSizeAsian = this.parseLength(this.getFontSizeAsian());
        } else {
            this.fontSizeAsian = Double.NaN;
        }

        if (!"".equals(this.getFontSizeComplex())) {
            this.fontSizeComplex = this.parseLength(this.getFontSizeComplex());
        } else {
            this.fontSizeComplex = Double.NaN;
        }

    }

    /**
     * Only forwards to the base constructor; the cached font sizes stay 0.0 until
     * normalizeChildren runs.
     */
    public OdfTextProperties(String prefix, String namespaceUri, String lName, XmlDocument doc) {
        super(prefix, namespaceUri, lName, doc);
    }

    public byte getFontVariant() {
        // The trailing 0 is the fallback passed to getEnum, matching normal at position 0 of
        // FONT_VARIANT_VALUES.
        return (byte) this.getEnum(FONT_VARIANT_VALUES, "font-variant", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
    }

    public void setFontVariant(byte value) {
        this.setEnum(FONT_VARIANT_VALUES, "font-variant", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public byte getTextTransform() {
        return (byte) this.getEnum(TEXT_TRANSFORM_VALUES, "text-transform", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
    }

    public void setTextTransform(byte value) {
        this.setEnum(TEXT_TRANSFORM_VALUES, "text-transform", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public ColorValue getColor() {
        // The fallback is ColorValue.DEFAULT.copy() rather than DEFAULT itself, so a caller
        // editing the returned color does not touch the shared constant.
        return this.getColor("color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", ColorValue.DEFAULT.copy());
    }

    public void setColor(ColorValue value) {
        // Hands over value.copy() instead of the caller's object; a null value throws
        // NullPointerException before anything is written.
        this.setColor("color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value.copy());
    }

    public boolean isUseWindowFontColor() {
        // Unlike the other flags this one falls back to true when the attribute gives no value.
        return this.getBoolean("use-window-font-color", this.getNamespaceURI(), true);
    }

    public void setUseWindowFontColor(boolean value) {
        this.setBoolean("use-window-font-color", this.getNamespaceURI(), value);
    }

    public boolean isTextOutline() {
        // Read from the element's own namespace with a false fallback.
        return this.getBoolean("text-outline", this.getNamespaceURI(), false);
    }

    public void setTextOutline(boolean value) {
        this.setBoolean("text-outline", this.getNamespaceURI(), value);
    }

    public byte getLineThroughType() {
        // Reuses UNDERLINE_TYPE_VALUES, so 0 none, 1 single, 2 double apply to line-through as
        // well.
        return (byte) this.getEnum(UNDERLINE_TYPE_VALUES, "text-line-through-type", this.getNamespaceURI(), 0);
    }

    public void setLineThroughType(byte value) {
        this.setEnum(UNDERLINE_TYPE_VALUES, "text-line-through-type", this.getNamespaceURI(), value);
    }

    public byte getLineThroughStyle() {
        return (byte) this.getEnum(LINE_STYLE_VALUES, "text-line-through-style", this.getNamespaceURI(), 0);
    }

    public void setLineThroughStyle(byte value) {
        this.setEnum(LINE_STYLE_VALUES, "text-line-through-style", this.getNamespaceURI(), value);
    }

    public String getTextPosition() {
        // Returned as raw text; no parsing or range check is done here.
        return this.getString("text-position", this.getNamespaceURI());
    }

    public void setTextPosition(String value) {
        this.setString("text-position", this.getNamespaceURI(), value);
    }

    public String getFontName() {
        return this.getString("font-name", this.getNamespaceURI());
    }

    public void setFontName(String value) {
        this.setString("font-name", this.getNamespaceURI(), value);
    }

    public String getFontWeight() {
        // Weight is kept as a free string, not an enum, so numeric and keyword weights pass
        // through unchanged.
        return this.getString("font-weight", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    public void setFontWeight(String value) {
        this.setString("font-weight", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public String getFontNameAsian() {
        return this.getString("font-name-asian", this.getNamespaceURI());
    }

    public void setFontNameAsian(String value) {
        this.setString("font-name-asian", this.getNamespaceURI(), value);
    }

    public String getFontNameComplex() {
        return this.getString("font-name-complex", this.getNamespaceURI());
    }

    public void setFontNameComplex(String value) {
        this.setString("font-name-complex", this.getNamespaceURI(), value);
    }

    public String getFontFamily() {
        return this.getString("font-family", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    public void setFontFamily(String value) {
        this.setString("font-family", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public String getFontFamilyAsian() {
        return this.getString("font-family-asian", this.getNamespaceURI());
    }

    public void setFontFamilyAsian(String value) {
        this.setString("font-family-asian", this.getNamespaceURI(), value);
    }

    public String getFontFamilyComplex() {
        return this.getString("font-family-complex", this.getNamespaceURI());
    }

    public void setFontFamilyComplex(String value) {
        this.setString("font-family-complex", this.getNamespaceURI(), value);
    }

    public byte getFontFamilyGeneric() {
        // Fallback 5 matches the position of system in FONT_FAMILY_GENERIC_VALUES; the Asian and
        // complex variants below use the same fallback.
        return (byte) this.getEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic", this.getNamespaceURI(), 5);
    }

    public void setFontFamilyGeneric(byte value) {
        this.setEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic", this.getNamespaceURI(), value);
    }

    public byte getFontFamilyGenericAsian() {
        return (byte) this.getEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic-asian", this.getNamespaceURI(), 5);
    }

    public void setFontFamilyGenericAsian(byte value) {
        this.setEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic-asian", this.getNamespaceURI(), value);
    }

    public byte getFontFamilyGenericComplex() {
        return (byte) this.getEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic-complex", this.getNamespaceURI(), 5);
    }

    public void setFontFamilyGenericComplex(byte value) {
        this.setEnum(FONT_FAMILY_GENERIC_VALUES, "font-family-generic-complex", this.getNamespaceURI(), value);
    }

    public String getFontStyleName() {
        return this.getString("font-style-name", this.getNamespaceURI());
    }

    public void setFontStyleName(String value) {
        this.setString("font-style-name", this.getNamespaceURI(), value);
    }

    public String getFontStyleNameAsian() {
        return this.getString("font-style-name-asian", this.getNamespaceURI());
    }

    public void setFontStyleNameAsian(String value) {
        this.setString("font-style-name-asian", this.getNamespaceURI(), value);
    }

    public String getFontStyleNameComplex() {
        return this.getString("font-style-name-complex", this.getNamespaceURI());
    }

    public void setFontStyleNameComplex(String value) {
        this.setString("font-style-name-complex", this.getNamespaceURI(), value);
    }

    public byte getFontPitch() {
        // Fallback 1 matches variable in FONT_PITCH_VALUES; the Asian and complex pitches do the
        // same.
        return (byte) this.getEnum(FONT_PITCH_VALUES, "font-pitch", this.getNamespaceURI(), 1);
    }

    public void setFontPitch(byte value) {
        this.setEnum(FONT_PITCH_VALUES, "font-pitch", this.getNamespaceURI(), value);
    }

    public byte getFontPitchAsian() {
        return (byte) this.getEnum(FONT_PITCH_VALUES, "font-pitch-asian", this.getNamespaceURI(), 1);
    }

    public void setFontPitchAsian(byte value) {
        this.setEnum(FONT_PITCH_VALUES, "font-pitch-asian", this.getNamespaceURI(), value);
    }

    public byte getFontPitchComplex() {
        return (byte) this.getEnum(FONT_PITCH_VALUES, "font-pitch-complex", this.getNamespaceURI(), 1);
    }

    public void setFontPitchComplex(byte value) {
        this.setEnum(FONT_PITCH_VALUES, "font-pitch-complex", this.getNamespaceURI(), value);
    }

    /**
     * Package-private raw string form of the size; normalizeChildren parses this value into the
     * fontSize field.
     */
    String getFontSize() {
        return this.getString("font-size", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    void setFontSize(String value) {
        this.setString("font-size", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    String getFontSizeAsian() {
        return this.getString("font-size-asian", this.getNamespaceURI());
    }

    void setFontSizeAsian(String value) {
        this.setString("font-size-asian", this.getNamespaceURI(), value);
    }

    String getFontSizeComplex() {
        return this.getString("font-size-complex", this.getNamespaceURI());
    }

    void setFontSizeComplex(String value) {
        this.setString("font-size-complex", this.getNamespaceURI(), value);
    }

    public double getFontSizeValue() {
        // Returns the cached number, so a value written through setFontSizeValue shows up here
        // only after normalizeChildren runs again.
        return this.fontSize;
    }

    public void setFontSizeValue(double value) {
        // Formats the number as length text and stores it in the XSL-FO font-size attribute; the
        // cached fontSize field is not updated here.
        this.setFontSize(formatLength(value));
    }

    public void setFontSizeValueRelative(double value) {
        // Writes percent text into the same font-size attribute, replacing any absolute length
        // stored there.
        this.setFontSize(formatPercent(value));
    }

    public double getFontSizeAsianValue() {
        return this.fontSizeAsian;
    }

    public void setFontSizeAsianValue(double value) {
        // Like setFontSizeValue, this writes only the attribute string; fontSizeAsian stays stale
        // until normalization.
        this.setFontSizeAsian(formatLength(value));
    }

    public double getFontSizeComplexValue() {
        return this.fontSizeComplex;
    }

    public void setFontSizeComplexValue(double value) {
        this.setFontSizeComplex(formatLength(value));
    }

    public double getFontSizeRelative() {
        // Reads font-size in the element's own namespace through getPointLength, a different
        // attribute from the XSL-FO one behind getFontSize, with NaN when absent.
        return this.getPointLength("font-size", this.getNamespaceURI(), Double.NaN);
    }

    public void setFontSizeRelative(double value) {
        // Stored through setCentimeters, so the number is written as a centimeter length.
        this.setCentimeters("font-size", this.getNamespaceURI(), value);
    }

    public double getFontSizeRelAsian() {
        return this.getPointLength("font-size-rel-asian", this.getNamespaceURI(), Double.NaN);
    }

    public void setFontSizeRelAsian(double value) {
        this.setCentimeters("font-size-rel-asian", this.getNamespaceURI(), value);
    }

    public double getFontSizeRelComplex() {
        return this.getPointLength("font-size-rel-complex", this.getNamespaceURI(), Double.NaN);
    }

    public void setFontSizeRelComplex(double value) {
        this.setCentimeters("font-size-rel-complex", this.getNamespaceURI(), value);
    }

    public byte getScriptType() {
        // Fallback 2 matches complex in SCRIPT_TYPE_VALUES.
        return (byte) this.getEnum(SCRIPT_TYPE_VALUES, "script-type", this.getNamespaceURI(), 2);
    }

    public void setScriptType(byte value) {
        this.setEnum(SCRIPT_TYPE_VALUES, "script-type", this.getNamespaceURI(), value);
    }

    String getLanguage() {
        // Language and country codes are plain strings in the XSL-FO namespace; no validation is
        // applied.
        return this.getString("language", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    void setLanguage(String value) {
        this.setString("language", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    String getLanguageAsian() {
        return this.getString("language-asian", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    void setLanguageAsian(String value) {
        this.setString("language-asian", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    String getLanguageComplex() {
        return this.getString("language-complex", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    void setLanguageComplex(String value) {
        this.setString("language-complex", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    String getCountry() {
        return this.getString("country", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
    }

    void setCountry(String value) {
        this.setString("country", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    String getCountryAsian() {
        // The Asian and complex country attributes use the element's own namespace, while the
        // matching language attributes use the XSL-FO namespace.
        return this.getString("country-asian", this.getNamespaceURI());
    }

    void setCountryAsian(String value) {
        this.setString("country-asian", this.getNamespaceURI(), value);
    }

    String getCountryComplex() {
        return this.getString("country-complex", this.getNamespaceURI());
    }

    void setCountryComplex(String value) {
        this.setString("country-complex", this.getNamespaceURI(), value);
    }

    public byte getFontStyle() {
        // Fallback 0 is normal; the Asian and complex style codes below share FONT_STYLE_VALUES.
        return (byte) this.getEnum(FONT_STYLE_VALUES, "font-style", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
    }

    public void setFontStyle(byte value) {
        this.setEnum(FONT_STYLE_VALUES, "font-style", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public byte getFontStyleAsianCode() {
        return (byte) this.getEnum(FONT_STYLE_VALUES, "font-style-asian", this.getNamespaceURI(), 0);
    }

    public void setFontStyleAsianCode(byte value) {
        this.setEnum(FONT_STYLE_VALUES, "font-style-asian", this.getNamespaceURI(), value);
    }

    public byte getFontStyleComplexCode() {
        return (byte) this.getEnum(FONT_STYLE_VALUES, "font-style-complex", this.getNamespaceURI(), 0);
    }

    public void setFontStyleComplexCode(byte value) {
        this.setEnum(FONT_STYLE_VALUES, "font-style-complex", this.getNamespaceURI(), value);
    }

    public byte getFontRelief() {
        // Fallback 0 is none in FONT_RELIEF_VALUES.
        return (byte) this.getEnum(FONT_RELIEF_VALUES, "font-relief", this.getNamespaceURI(), 0);
    }

    public void setFontRelief(byte value) {
        this.setEnum(FONT_RELIEF_VALUES, "font-relief", this.getNamespaceURI(), value);
    }

    public byte getTextShadow() {
        // TEXT_SHADOW_VALUES holds only none, so 0 is the single code that has a list entry.
        return (byte) this.getEnum(TEXT_SHADOW_VALUES, "text-shadow", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
    }

    public void setTextShadow(byte value) {
        this.setEnum(TEXT_SHADOW_VALUES, "text-shadow", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
    }

    public byte getUnderlineType() {
        // Underline type and style are separate attributes; both fall back to code 0, none.
        return (byte) this.getEnum(UNDERLINE_TYPE_VALUES, "text-underline-type", this.getNamespaceURI(), 0);
    }

    public void setUnderlineType(byte value) {
        this.setEnum(UNDERLINE_TYPE_VALUES, "text-underline-type", this.getNamespaceURI(), value);
    }

    public byte getUnderlineStyle() {
        return (byte) this.getEnum(LINE_STYLE_VALUES, "text-underline-style", this.getNamespaceURI(), 0);
    }

    public void setUnderlineStyle(byte value) {
        this.setEnum(LINE_STYLE_VALUES, "text-underline-style", this.getNamespaceURI(), value);
    }
}
