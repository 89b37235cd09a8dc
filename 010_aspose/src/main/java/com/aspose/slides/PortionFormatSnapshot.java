/*
 * Holds the formatting of one text portion, either filled with fixed defaults from LoadOptions or
 * copied from an IPortionFormat together with its fill, outline and outer shadow. From the stored
 * font height, escapement and bold, italic and small-caps flags it derives pixel sizes, line
 * heights and a style bit mask. createTextPortion feeds these into FontData through the font
 * provider and falls back to Arial when the named font cannot be parsed. A font-availability
 * lookup is cached per font name and reset whenever the name changes.
 */
package com.aspose.slides;

import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontFamily;

/**
 * Mutable snapshot of one text portion's formatting, used to build FontData and to size lines.
 * deepClone copies the fields one by one through Object.clone and gives the copy its own
 * plainBounds and shadowColor objects. A copy still shares the fill and line formats, and rawData
 * with its source. The color setters write into the held color objects.
 */
final class PortionFormatSnapshot implements DeepCloneable, Cloneable {
    private boolean bold;
    private boolean italic;
    private boolean smallCaps;
    private boolean hasShadow;
    /**
     * When set, getEffectiveColor returns plainBounds instead of the fill color.
     */
    private boolean scaled;
    private int capType = 0;
    private float escapement;
    private float fontHeight;
    /**
     * NaN until setBaseLine is called; nothing in this class computes it.
     */
    private float baseLine = Float.NaN;
    private float spacing = 0.0f;
    /**
     * Units per inch used when a size method is called without an argument; the first constructor
     * overwrites it with its parameter and the second with 72.
     */
    private float resolution = 576.0f;
    /**
     * The setters copy into this object instead of replacing it, so a reference taken from
     * getPlainBounds sees later changes.
     */
    private ColorValue plainBounds = new ColorValue();
    private ColorValue shadowColor = ColorValue.empty().copy();
    private double blurRadius;
    private double shadowDistance;
    private float shadowDirection;
    private LineStyle lineFormat;
    private FillConverter fillFormat;
    private int strikeType = 0;
    private String fontName;
    private String fallbackFontName;
    private int colorIndex;
    // -1 = not checked yet, 0 = not available, 1 = available
    private byte fontAvailableCache = (byte) -1;
    private int opacity;
    /**
     * Stored by reference, so later changes to the caller's array show through getRawData.
     */
    private byte[] rawData;
    private FontProvider textContext;

    /**
     * Builds a default snapshot: Arial at height 18, no bold, italic, small caps or shadow, and a
     * fill made from an empty color.
     */
    public PortionFormatSnapshot(LoadOptions option, float resolution) {
        this.textContext = option.getFontProvider();
        this.fontName = "Arial";
        this.fallbackFontName = option.getDefaultRegularFont();
        this.setFontHeight(18.0f);
        this.setBold(false);
        this.setItalic(false);
        this.setSmallCaps(false);
        this.setHasShadow(false);
        this.setScaled(false);
        this.setEscapement((short) 0);
        this.setFillFormat(new FillConverter(ColorValue.empty().copy()));
        ColorValue.defaultInstance().copyTo(this.plainBounds);
        if ("arial black".equals(StringHelper.toLowerInvariant(this.fontName))) {
            this.setBold(false);
        }
        // Set last, replacing the field initializer value.
        this.resolution = resolution;
    }

    public PortionFormatSnapshot(IPortionFormat fmt, String fontName, int colorIndex, byte opacity, byte[] bytes, String name, FloatColor defaultColor, float height, ShapeFrame frame, BaseSlide slide, RenderState state) {
        // Casts the slide's parent presentation to Presentation, so any other implementation
        // throws ClassCastException.
        this.textContext = ((Presentation) slide.getParentPresentation()).getLoadOptions().getFontProvider();
        this.resolution = 72.0f;
        this.fontName = fontName;
        this.fallbackFontName = name;
        this.setColorIndex(colorIndex);
        // Masking turns the signed byte into 0 to 255, for example (byte) -1 becomes 255.
        this.setOpacity(opacity & 255);
        if (fmt != null) {
            // A NaN height means use the format's own font height; any other value overrides it.
            this.setFontHeight(FloatUtil.isNaN(height) ? fmt.getFontHeight() : height);
            this.setSpacing(fmt.getSpacing());
            // Only an exact 1 sets bold or italic; any other value leaves the flag false.
            this.setBold(fmt.getFontBold() == 1);
            this.setItalic(fmt.getFontItalic() == 1);
            this.setCapType(fmt.getTextCapType());
            this.escapement = fmt.getEscapement();
            // Fill and outline each get their own LineContext, with defaultColor passed in as the
            // fallback color.
            this.fillFormat = new FillConverter(new LineContext(frame, null, null, slide, state), new FillSource(fmt.getFillFormat(), defaultColor));
            this.lineFormat = new LineStyle(new LineContext(frame, null, null, slide, state), new StyleLink(fmt.getLineFormat(), defaultColor));
            // Zero and negative types leave strikeType at its initial 0.
            if (fmt.getStrikethroughType() > 0) {
                this.strikeType = fmt.getStrikethroughType();
            }

            // Only the outer shadow effect is read; without one, hasShadow stays false and the
            // shadow numbers stay 0.
            IOuterShadow shadow = fmt.getEffectFormat().getOuterShadowEffect();
            if (shadow != null) {
                this.setHasShadow(true);
                ColorValue color = ColorValue.fromColor(shadow.getShadowColor().getColor());
                // Copied into the held shadowColor object rather than replacing it.
                color.copyTo(this.shadowColor);
                this.blurRadius = shadow.getBlurRadius();
                this.shadowDistance = shadow.getDistance();
                this.shadowDirection = shadow.getDirection();
            }
        } else {
            // With no format the height argument is used as given, even when it is NaN.
            this.setFontHeight(height);
            this.setBold(false);
            this.setItalic(false);
            this.setSmallCaps(false);
            this.setHasShadow(false);
            this.setScaled(false);
            this.setEscapement((short) 0);
            this.setFillFormat(new FillConverter(ColorValue.empty().copy()));
        }
    }

    public short getEscapement() {
        // The float is truncated toward zero, so 33.7 becomes 33.
        return (short) ((int) this.escapement);
    }

    public void setEscapement(short escape) {
        this.escapement = escape;
    }

    public FillConverter getFillFormat() {
        return this.fillFormat;
    }

    public void setFillFormat(FillConverter value) {
        this.fillFormat = value;
    }

    public LineStyle getLineFormat() {
        return this.lineFormat;
    }

    public void setLineFormat(LineStyle value) {
        this.lineFormat = value;
    }

    public ColorValue getFillColor() {
        // Throws NullPointerException if fillFormat is null, which both constructors avoid.
        return this.fillFormat.getSolidColor();
    }

    public void setFillColor(ColorValue value) {
        // Replaces the converter instead of editing it, so a deepClone copy that shares the old
        // converter keeps the old color.
        this.fillFormat = new FillConverter(value.copy());
    }

    public ColorValue getShadowColor() {
        return this.shadowColor;
    }

    public void setShadowColor(ColorValue color) {
        // Copies into the existing object, so a clone made by deepClone, which has its own
        // shadowColor, is unaffected.
        color.copyTo(this.shadowColor);
    }

    public ColorValue getPlainBounds() {
        return this.plainBounds;
    }

    public void setPlainBounds(ColorValue color) {
        color.copyTo(this.plainBounds);
    }

    public ColorValue getEffectiveColor() {
        return this.isScaled() ? this.getPlainBounds() : this.getFillColor();
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(boolean value) {
        this.italic = value;
    }

    public boolean hasShadowFlag() {
        return this.hasShadow;
    }

    public void setHasShadow(boolean value) {
        this.hasShadow = value;
    }

    public boolean isScaled() {
        return this.scaled;
    }

    public void setScaled(boolean value) {
        this.scaled = value;
    }

    public boolean isSmallCaps() {
        return this.smallCaps;
    }

    public void setSmallCaps(boolean value) {
        this.smallCaps = value;
    }

    public int getCapType() {
        return this.capType;
    }

    public void setCapType(int value) {
        this.capType = value;
    }

    public int getStrikeType() {
        return this.strikeType;
    }

    public void setStrikeType(byte value) {
        this.strikeType = value;
    }

    public short getFontHeightShort() {
        // Truncates the float height, so 10.5 becomes 10; every size calculation below uses this
        // truncated value.
        return (short) ((int) this.fontHeight);
    }

    public void setFontHeightShort(short value) {
        this.fontHeight = value;
    }

    public float getFontHeight() {
        return this.fontHeight;
    }

    public void setFontHeight(float value) {
        this.fontHeight = value;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float value) {
        this.spacing = value;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String value) {
        this.fontName = value;
        // Resets the availability cache so isFontAvailable looks the new name up again.
        this.fontAvailableCache = (byte) -1;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public void setColorIndex(int value) {
        this.colorIndex = value;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public void setOpacity(int value) {
        this.opacity = value;
    }

    public byte[] getRawData() {
        return this.rawData;
    }

    public void setRawData(byte[] data) {
        this.rawData = data;
    }

    /**
     * The discarded getHalfLineHeight(0) call sits inside the try, so a ParseException it throws
     * is logged and answered with an Arial family.
     */
    FontFamily createFontMetrics() {
        try {
            FontFamily ff = new FontFamily(this.getFontName());
            ff.getHalfLineHeight(0);
            return ff;
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return new FontFamily("Arial");
        }
    }

    boolean isFontAvailable() {
        if (this.fontAvailableCache < 0) {
            // A null font entry records 0; later calls reuse the cached result until setFontName
            // resets it.
            this.fontAvailableCache = (byte) (this.textContext.findFontEntry(this.getFontName(), 0) != null ? 1 : 0);
        }

        return this.fontAvailableCache > 0;
    }

    FontData createTextPortion() {
        return this.createTextPortion(this.resolution);
    }

    FontData createTextPortion(float points) {
        try {
            // FontStyleOverride.overrides may change the style bits for the named font; the Arial
            // fallback passes the flags unchanged.
            return new FontData(this.textContext, this.getFontName(), this.colorIndex, this.opacity, this.toPixels(points), FontStyleOverride.overrides(this.getFontName(), this.getStyleFlags()));
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return new FontData(this.textContext, "Arial", this.colorIndex, this.opacity, this.toPixels(points), this.getStyleFlags());
        }
    }

    String getFallbackFontName() {
        return this.fallbackFontName;
    }

    float getBaseLine() {
        return this.baseLine;
    }

    void setBaseLine(float value) {
        this.baseLine = value;
    }

    float getLineHeight() {
        return this.computeLineHeight(this.resolution);
    }

    float computeLineHeight(float points) {
        // Height times 1.2 scaled by points over 72: height 18 at 72 gives 21.6, at 576 gives
        // 172.8.
        return this.getFontHeightShort() * 1.2F * points / 72.0F;
    }

    float getPixelHeight() {
        return this.toPixels(this.resolution);
    }

    // superscript/subscript text is drawn at 66% of the font height
    float toPixels(float points) {
        // The divisor is 96, not 72: height 18 at 576 gives 108, and with nonzero escapement 0.66
        // times that, 71.28.
        return (this.getEscapement() == 0 ? 1.0F : 0.66F) * this.getFontHeightShort() * points / 96.0F;
    }

    double getBlurRadius() {
        return this.blurRadius;
    }

    double getShadowDistance() {
        return this.shadowDistance;
    }

    float getShadowDirection() {
        return this.shadowDirection;
    }

    /**
     * Returns half of the font's descent scaled to the line height, for example line height 21.6,
     * descent 212 and 1000 units per em give 4.5792 / 2 = 2.2896.
     */
    float getTextWidth() {
        FontFamily ff;
        try {
            ff = new FontFamily(this.getFontName());
        } catch (ParseException ex) {
            Utilities.logException(ex);
            ff = new FontFamily("Arial");
        }

        int styleFlags = this.getStyleFlags();
        // Descent and units per em are read for the current style bits, so bold and italic faces
        // can give different results.
        float width = this.getLineHeight() * ff.getDescent(styleFlags) / ff.getUnitsPerEm(styleFlags);
        ff.touch();
        return width / 2.0F;
    }

    FontProvider getFontProvider() {
        return this.textContext;
    }

    // bit 1 = bold, bit 2 = italic, bit 4 = small caps
    int getStyleFlags() {
        // For example bold and italic without small caps give 1 | 2 = 3.
        int styleFlags = 0;
        if (this.isBold()) {
            styleFlags |= 1;
        }

        if (this.isItalic()) {
            styleFlags |= 2;
        }

        if (this.isSmallCaps()) {
            styleFlags |= 4;
        }

        return styleFlags;
    }

    LineStyle cloneLineFormat(LineStyle value) {
        // Builds a separate LineStyle from value instead of returning the same object.
        return new LineStyle(value);
    }

    FillConverter createFillFormat(ColorValue dc) {
        // Hands over dc.copy(), so later edits to dc do not reach the new converter.
        return new FillConverter(dc.copy());
    }

    @Override
    public Object deepClone() {
        // Every field is copied by Object.clone first; only the two color objects are then
        // replaced, so setters on the copy write into its own objects.
        PortionFormatSnapshot copy = (PortionFormatSnapshot) this.cloneObject();
        copy.plainBounds = this.plainBounds.copy();
        copy.shadowColor = this.shadowColor.copy();
        return copy;
    }

    protected Object cloneObject() {
        try {
            // The class implements Cloneable, so the catch wraps the checked exception for the
            // compiler and lets deepClone avoid declaring it.
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
