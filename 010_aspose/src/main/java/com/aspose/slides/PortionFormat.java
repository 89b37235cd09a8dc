/*
 * Holds the character-level formatting of a text portion and merges it with formatting from other
 * levels. Most values can be undefined. The packed flags use two-bit tri-states and wider
 * enumerations stored as value plus one, so zero bits read as -1. The floats use NaN, and fonts,
 * strings and hyperlinks use null; the owned line, fill and colour formats report their own
 * undefined state. Most setters store one value and call notifyChanged, which tells a paragraph
 * format and invalidates the owner of a containing Portion. copyFrom and applyEffectiveData
 * overwrite everything, applyTo overlays defined values on another format, inheritFrom fills gaps
 * from a parent, and resolveFrom fills gaps from a parent or with fixed defaults.
 */
package com.aspose.slides;

/**
 * <p>Provides methods for formatting portions
 */
public class PortionFormat implements IChartPortionFormat, IPortionFormat {
    int flags = 524288;

    /**
     * Null means the Latin font is not defined at this level; copyFrom, applyTo and the merge
     * methods share font objects by reference rather than copying them.
     */
    FontData latinFont;

    FontData eastAsianFont;

    FontData complexScriptFont;

    FontData symbolFont;

    /**
     * The owned sub-formats are built in the private constructor, bound to the same component; the
     * copy and merge methods here copy state into them instead of replacing the objects.
     */
    LineFormat lineFormat;

    LineFormat underlineLineFormat;

    FillFormat fillFormat;

    FillFormat underlineFillFormat;

    EffectFormat effectFormat;

    ColorFormat highlightColor;

    /**
     * Hyperlinks are shared by reference; null means none is set at this level, which applyTo,
     * inheritFrom and resolveFrom treat as undefined.
     */
    Hyperlink hyperlinkClick;

    Hyperlink hyperlinkMouseOver;

    /**
     * Built by the private constructor with this format as its argument and returned by
     * getHyperlinkManager.
     */
    private HyperlinkManager hyperlinkManager;

    /**
     * NaN marks each of the four float values as undefined; the merge methods test it with isNaN,
     * since NaN never compares equal to itself.
     */
    float fontHeight = Float.NaN;

    float kerningMinimalSize = Float.NaN;

    float escapement = Float.NaN;

    float spacing = Float.NaN;

    /**
     * Null means undefined; both language setters store an empty string as null, so "" and null
     * read the same.
     */
    String languageId;

    String alternativeLanguageId;

    /**
     * Null when not set; unlike the language ids, an empty string is kept as given.
     */
    String bookmarkId;

    /**
     * Extra state whose value takes part in isEqual, copyFrom and applyEffectiveData. The
     * initializer reads the static defaultFormat, but while defaultFormat itself is being built
     * during class initialization that field is still null, so the default instance's extras
     * receive null.
     */
    private PortionFormatExtras state = new PortionFormatExtras(this, PortionFormat.defaultFormat);

    /**
     * The portion or paragraph format this format belongs to. It is passed to every owned
     * sub-format and checked by notifyChanged for a Portion owner. It is null for defaultFormat.
     */
    ISlideComponent component;

    /**
     * Set only by the ParagraphFormat and copy constructors; when non-null, notifyChanged reports
     * each change to it through onPortionChanged.
     */
    private ParagraphFormat paragraphFormat;

    /**
     * Shared instance with no component, handed to the PortionFormatExtras of each instance
     * created after it.
     */
    private static final PortionFormat defaultFormat = new PortionFormat((ISlideComponent) null);

    /**
     * <p>Initializes a new instance of the {@link PortionFormat} class for the given portion.</p>
     * 
     * @param portion the containing portion.
     */
    public PortionFormat(Portion portion) {
        // Delegates to the private constructor and leaves paragraphFormat null, so changes only
        // invalidate the portion's owner.
        this((ISlideComponent) portion);
    }

    /**
     * <p>Initializes a new instance of the {@link PortionFormat} class by copying the values
     * from the provided {@link PortionFormat} object.</p>
     * 
     * @param format A {@link PortionFormat} object to copy portion format settings from.
     */
    public PortionFormat(PortionFormat format) {
        // Binds the copy to the source's component, so its sub-formats and notifications target
        // the same owner. copyFrom runs last because the owned sub-formats must already exist to
        // receive the copied state.
        this(format.component);
        // The cast is applied to the source's component, not to the source's paragraphFormat
        // field, and the result becomes the paragraph format this copy notifies.
        this.paragraphFormat = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(format.component, ParagraphFormat.class);
        copyFrom(format);
    }

    public PortionFormat(ParagraphFormat paragraphFormat) {
        // The paragraph format serves both as the component for the sub-formats and as the target
        // of onPortionChanged calls from notifyChanged.
        this((ISlideComponent) paragraphFormat);
        this.paragraphFormat = paragraphFormat;
    }

    /**
     * <p>Returns the formatting of portion borders. Read-only {@link ILineFormat}.</p>
     */
    @Override
    public ILineFormat getLineFormat() {
        return lineFormat;
    }

    /**
     * <p>Returns the formatting of portion fill style.<p>
     */
    @Override
    public IFillFormat getFillFormat() {
        return fillFormat;
    }

    /**
     * <p>Returns the formatting of portion effects.</p>
     */
    @Override
    public IEffectFormat getEffectFormat() {
        return effectFormat;
    }

    /**
     * <p>Gets color of portion's highlight area.</p>
     */
    @Override
    public IColorFormat getHighlightColor() {
        return highlightColor;
    }

    /**
     * <p>Gets portion's underline line format</p>
     */
    @Override
    public ILineFormat getUnderlineLineFormat() {
        return underlineLineFormat;
    }

    /**
     * <p>Gets portion's underline fill format</p>
     */
    @Override
    public IFillFormat getUnderlineFillFormat() {
        return underlineFillFormat;
    }

    /**
     * <p>Gets portion bookmark id  </p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public String getBookmarkId(){
        return bookmarkId;
    }

    /**
     * <p>Sets portion bookmark id</p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public void setBookmarkId(String value){
        // No change notification is raised, and no empty-string conversion is done here.
        this.bookmarkId = value;
    }

    /**
     * <p>Gets portion click hyperlink format</p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public IHyperlink getHyperlinkClick() {
        return hyperlinkClick;
    }

    /**
     * <p>Sets portion click hyperlink format</p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public void setHyperlinkClick(IHyperlink hyperlink) {
        // Any IHyperlink that is not a Hyperlink fails this cast with ClassCastException; neither
        // hyperlink setter raises a change notification.
        this.hyperlinkClick = (Hyperlink)hyperlink;
    }

    /**
     * Deprecated alias that reads and writes the same field as the click hyperlink accessors,
     * typed as the concrete Hyperlink.
     */
    @Deprecated
    public Hyperlink getHLinkClick() {
        return this.hyperlinkClick;
    }

    @Deprecated
    public void setHLinkClick(Hyperlink value) {
        this.hyperlinkClick = value;
    }

    /**
     * <p>Gets portion mouse over hyperlink format</p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public IHyperlink getHyperlinkMouseOver() {
        return hyperlinkMouseOver;
    }

    /**
     * <p>Sets portion mouse over hyperlink format</p>
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public void setHyperlinkMouseOver(IHyperlink hyperlink) {
        this.hyperlinkMouseOver = (Hyperlink)hyperlink;
    }

    /**
     * <p>Gets the hyperlink associated with the portion on mouse over.
     * Also see {@link #getHyperlinkMouseOver()}.</p>
     */
    @Deprecated
    public Hyperlink getHLinkMouseOver() {
        return this.hyperlinkMouseOver;
    }

    /**
     * <p>Sets the hyperlink associated with the portion on mouse over.
     * Also see {@link #setHyperlinkMouseOver(IHyperlink)}.</p>
     */
    @Deprecated
    public void setHLinkMouseOver(Hyperlink value) {
        this.hyperlinkMouseOver = value;
    }

    /**
     * Returns the manager built in the constructor for this format.
     */
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public IHyperlinkManager getHyperlinkManager(){
        return hyperlinkManager;
    }

    /**
     * <p>Gets/sets bold mode.</p>
     */
    @Override
    public byte getFontBold() {
        // Bits 0-1 hold bold plus one. Setting 1 stores binary 10, and reading gives 2 - 1 = 1;
        // zero bits read as -1, meaning undefined.
        return readFlag(0);
    }

    @Override
    public void setFontBold(byte value) {
        // The bits are written before notifyChanged so that listeners observe the new value.
        writeFlag(0, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets italic mode.</p>
     */
    @Override
    public byte getFontItalic() {
        return readFlag(2);
    }

    @Override
    public void setFontItalic(byte value) {
        writeFlag(2, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets Kumimoji mode.</p>
     */
    @Override
    public byte getKumimoji() {
        return readFlag(4);
    }

    @Override
    public void setKumimoji(byte value) {
        writeFlag(4, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets the normalise height mode.</p>
     */
    @Override
    public byte getNormaliseHeight() {
        return readFlag(6);
    }

    @Override
    public void setNormaliseHeight(byte value) {
        writeFlag(6, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets whether proofing is disabled.</p>
     */
    @Override
    public byte getProofDisabled() {
        return readFlag(8);
    }

    @Override
    public void setProofDisabled(byte value) {
        writeFlag(8, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets the underline style for font.</p>
     */
    @Override
    public int getFontUnderline() {
        // Five bits at 10-14 hold the value plus one, so -1 to 30 round-trip. For example, 3 is
        // stored as 4 << 10 = 4096 and read back as (4096 & 31744) >> 10 = 4, minus one gives 3.
        return (int) (((this.flags & 31744) >> 10) - 1);
    }

    @Override
    public void setFontUnderline(int value) {
        // Like the tri-state setters, this one raises a change notification.
        flags &= ~31744;
        // The value is shifted without masking, so callers must keep it between -1 and 30 to stay
        // out of the neighbouring fields.
        flags |= (long) (value + 1) << 10;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the capitalization type of the text.</p>
     */
    @Override
    public int getTextCapType() {
        // Two bits at 15-16, so values -1 to 2 round-trip, with zero bits meaning undefined.
        return (int) (((this.flags & 98304) >> 15) - 1);
    }

    @Override
    public void setTextCapType(int value) {
        flags &= ~98304;
        flags |= (long) (value + 1) << 15;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the type of strikethrough applied to the text.</p>
     */
    @Override
    public int getStrikethroughType() {
        // This is a two-bit field at bits 17-18, so only -1 to 2 round-trip. The setter raises a
        // change notification.
        return (int) (((this.flags & 393216) >> 17) - 1);
    }

    @Override
    public void setStrikethroughType(int value) {
        flags &= ~393216;
        flags |= (long) (value + 1) << 17;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the smart tag clean flag.</p>
     **/
    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public boolean getSmartTagClean() {
        // A single bit rather than a tri-state, so it has no undefined state; it starts set
        // because of the initial flags value.
        return (((this.flags & 524288)) != 0);
    }

    @Override
    @com.aspose.slides.runtime.lang.ApiMarker
    public void setSmartTagClean(boolean value) {
        // Unlike the other flag setters, this one raises no change notification.
        if (value) {
            flags |= 524288;
        } else {
            flags &= ~524288;
        }
    }

    @Override
    public byte isHardUnderlineLine() {
        // Tri-state in bits 20-21; -1 means undefined, and the setter notifies.
        return readFlag(20);
    }

    /**
     * <p>Sets the hard underline line flag.</p>
     */
    @Override
    public void setHardUnderlineLine(byte value) {
        writeFlag(20, value);
        notifyChanged();
    }

    /**
     * <p>Gets the hard underline fill flag.</p>
     */
    @Override
    public byte isHardUnderlineFill()
    {
        // Tri-state in bits 22-23, read the same way as the other two-bit fields.
        return readFlag(22);
    }

    /**
     * <p>Sets the hard underline fill flag.</p>
     */
    @Override
    public void setHardUnderlineFill(byte value)
    {
        writeFlag(22, value);
        notifyChanged();
    }

    /**
     * <p>Gets/sets the font height.</p>
     */
    @Override
    public float getFontHeight() {
        return fontHeight;
    }
    @Override
    public void setFontHeight(float value) {
        // The old height is kept so that notifyChanged fires only when the value clamped to
        // 1..4000 differs. For example, setting 5000 stores 4000, and a later 4500 stores 4000
        // again without notifying.
        float fontHeight = this.fontHeight;
        this.fontHeight = com.aspose.slides.binary.Utilities.clampFloat(value, 1.0F, 4000.0F);
        if (this.fontHeight != fontHeight) {
            notifyChanged();
        }
    }

    /**
     * <p>Gets/sets the Latin font properties</p>
     */
    @Override
    public IFontData getLatinFont() {
        return this.latinFont;
    }
    @Override
    public void setLatinFont(IFontData data) {
        // A non-null IFontData that is not a FontData fails the cast; passing null makes the font
        // undefined and still notifies.
        this.latinFont = (FontData)data;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the East Asian font properties</p>
     */
    @Override
    public IFontData getEastAsianFont() {
        return this.eastAsianFont;
    }
    @Override
    public void setEastAsianFont(IFontData data) {
        this.eastAsianFont = (FontData)data;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the Complex Script font properties</p>
     */
    @Override
    public IFontData getComplexScriptFont() {
        return this.complexScriptFont;
    }
    @Override
    public void setComplexScriptFont(IFontData data) {
        this.complexScriptFont = (FontData)data;
        notifyChanged();
    }

    /**
     * <p>Gets/sets the Symbol font properties</p>
     */
    @Override
    public IFontData getSymbolFont() {
        return this.symbolFont;
    }
    @Override
    public void setSymbolFont(IFontData data) {
        this.symbolFont = (FontData)data;
        notifyChanged();
    }

    /**
     * <p>Gets/sets superscipt/subscript font offset.</p>
     */
    @Override
    public float getEscapement() {
        return escapement;
    }
    @Override
    public void setEscapement(float value) {
        // No clamping is applied. Notification is skipped when the value is unchanged, but
        // assigning NaN always counts as a change, because NaN differs from every value.
        if (this.escapement != value) {
            this.escapement = value;
            notifyChanged();
        }
    }

    /**
     * <p>Gets/sets the minimum font size from which kerning is applied.</p>
     */
    @Override
    public float getKerningMinimalSize() {
        return kerningMinimalSize;
    }
    @Override
    public void setKerningMinimalSize(float value) {
        // The raw value is compared before clamping to 0..4000. Repeating 5000 therefore stores
        // 4000 and notifies on each call, because 5000 never equals the stored 4000.
        if (this.kerningMinimalSize != value) {
            this.kerningMinimalSize = com.aspose.slides.binary.Utilities.clampFloat(value, 0.0F, 4000.0F);
            notifyChanged();
        }
    }

    /**
     * <p>Gets/sets language ID.</p>
     */
    @Override
    public String getLanguageId() {
        return this.languageId;
    }
    @Override
    public void setLanguageId(String value) {
        // Setting "" makes the language undefined, the same as null; no change notification is
        // raised.
        this.languageId = (value != null && value.length() == 0) ? null : value;
    }

    /**
     * <p>Gets/sets alternate language ID.</p>
     */
    @Override
    public String getAlternativeLanguageId() {
        return this.alternativeLanguageId;
    }
    @Override
    public void setAlternativeLanguageId(String value) {
        this.alternativeLanguageId = value != null && value.length() == 0 ? null : value;
    }

    /**
     * <p>Gets/sets character spacing.</p>
     */
    @Override
    public float getSpacing() {
        return spacing;
    }
    @Override
    public void setSpacing(float value) {
        if (this.spacing != value) {
            // Uses the same raw-value comparison as the kerning setter, then clamps to
            // -1000..1000, so -1500 is stored as -1000.
            this.spacing = com.aspose.slides.binary.Utilities.clampFloat(value, -1000.0F, 1000.0F);
            notifyChanged();
        }
    }

    /**
     * Compares fonts by reference and the owned line, fill, underline and highlight formats by
     * equals. Floats go through floatEquals, the extras by value, strings through areEqual and
     * both hyperlinks through op_Inequality. The argument is cast to PortionFormat, so another
     * IPortionFormat implementation throws ClassCastException. The effect format is not part of
     * the comparison.
     */
    boolean isEqual(IPortionFormat format) {
        PortionFormat other = ((PortionFormat)format);
        return (flags == other.flags
                && latinFont == other.latinFont
                && eastAsianFont == other.eastAsianFont
                && complexScriptFont == other.complexScriptFont
                && symbolFont == other.symbolFont
                && lineFormat.equals(other.lineFormat)
                && fillFormat.equals(other.fillFormat)
                && underlineLineFormat.equals(other.underlineLineFormat)
                && underlineFillFormat.equals(other.underlineFillFormat)
                && highlightColor.equals(other.highlightColor) && com.aspose.slides.binary.Utilities.floatEquals(fontHeight, other.fontHeight) && com.aspose.slides.binary.Utilities.floatEquals(kerningMinimalSize, other.kerningMinimalSize) && com.aspose.slides.binary.Utilities.floatEquals(escapement, other.escapement) && com.aspose.slides.binary.Utilities.floatEquals(spacing, other.spacing) && getState().getValue() == other.getState().getValue() && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(languageId, other.languageId) && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(alternativeLanguageId, other.alternativeLanguageId) && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(bookmarkId, other.bookmarkId) && !Hyperlink.op_Inequality(hyperlinkClick, other.hyperlinkClick)
                && !Hyperlink.op_Inequality(hyperlinkMouseOver, other.hyperlinkMouseOver));
    }

    /**
     * Chart variant of isEqual that omits the extras state, bookmark id and both hyperlinks, so
     * two formats that differ only in those compare equal.
     */
    boolean isChartEqual(IChartPortionFormat format) {
        PortionFormat other = ((PortionFormat) format);
        return (flags == other.flags
                && latinFont == other.latinFont
                && eastAsianFont == other.eastAsianFont
                && complexScriptFont == other.complexScriptFont
                && symbolFont == other.symbolFont
                && lineFormat.equals(other.lineFormat)
                && fillFormat.equals(other.fillFormat)
                && underlineLineFormat.equals(other.underlineLineFormat)
                && underlineFillFormat.equals(other.underlineFillFormat)
                && highlightColor.equals(other.highlightColor) && com.aspose.slides.binary.Utilities.floatEquals(fontHeight, other.fontHeight) && com.aspose.slides.binary.Utilities.floatEquals(kerningMinimalSize, other.kerningMinimalSize) && com.aspose.slides.binary.Utilities.floatEquals(escapement, other.escapement) && com.aspose.slides.binary.Utilities.floatEquals(spacing, other.spacing) && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(languageId, other.languageId) && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(alternativeLanguageId, other.alternativeLanguageId));
    }

    /**
     * Field initializers have already set flags to 524288, the floats to NaN and the extras state
     * before this body runs. The body then creates each owned sub-format bound to the given
     * component.
     */
    private PortionFormat(ISlideComponent component) {
        this.component = component;
        this.lineFormat = new LineFormat(this.component);
        this.fillFormat = new FillFormat(this.component);
        this.underlineLineFormat = new LineFormat(this.component);
        this.underlineFillFormat = new FillFormat(this.component);
        this.highlightColor = new ColorFormat(this.component);
        this.effectFormat = new EffectFormat(this.component);
        this.hyperlinkManager = new HyperlinkManager(this);
    }

    PortionFormatExtras getState() {
        return state;
    }

    /**
     * Overwrites every value, undefined ones included. Flags and floats are copied by value, fonts
     * and hyperlinks by reference, and the owned sub-formats through their own copy methods, so
     * this instance keeps its objects and component. The component and paragraph format are not
     * copied, and no notification is raised.
     */
    void copyFrom(PortionFormat format) {
        this.flags = format.flags;
        this.latinFont = format.latinFont;
        this.eastAsianFont = format.eastAsianFont;
        this.complexScriptFont = format.complexScriptFont;
        this.symbolFont = format.symbolFont;
        this.lineFormat.copyFrom(format.lineFormat);
        this.underlineLineFormat.copyFrom(format.underlineLineFormat);
        this.fillFormat.copyFrom(format.fillFormat);
        this.effectFormat.copyFrom(format.effectFormat);
        this.underlineFillFormat.copyFrom(format.underlineFillFormat);
        this.highlightColor.copyState(format.highlightColor);
        this.hyperlinkClick = format.hyperlinkClick;
        this.hyperlinkMouseOver = format.hyperlinkMouseOver;
        this.fontHeight = format.fontHeight;
        this.kerningMinimalSize = format.kerningMinimalSize;
        this.escapement = format.escapement;
        this.spacing = format.spacing;
        getState().setValue(format.getState().getValue());
        this.languageId = format.languageId;
        this.alternativeLanguageId = format.alternativeLanguageId;
        this.bookmarkId = format.bookmarkId;
    }

    /**
     * Loads already resolved values in the same order as copyFrom, without notification. The
     * highlight colour arrives as a packed colour value rather than through copyState.
     */
    void applyEffectiveData(PortionFormatEffectiveData data) {
        this.flags = data.flags;
        this.latinFont = data.latinFont;
        this.eastAsianFont = data.eastAsianFont;
        this.complexScriptFont = data.complexScriptFont;
        this.symbolFont = data.symbolFont;
        this.lineFormat.applyEffectiveData(data.lineFormat);
        this.underlineLineFormat.applyEffectiveData(data.underlineLineFormat);
        this.fillFormat.applyEffectiveData(data.fillFormat);
        this.effectFormat.applyEffectiveData(data.effectFormat);
        this.underlineFillFormat.applyEffectiveData(data.underlineFillFormat);
        this.highlightColor.setPackedColor(data.highlightColor.getPackedColor());
        this.hyperlinkClick = data.hyperlinkClick;
        this.hyperlinkMouseOver = data.hyperlinkMouseOver;
        this.fontHeight = data.fontHeight;
        this.kerningMinimalSize = data.kerningMinimalSize;
        this.escapement = data.escapement;
        this.spacing = data.spacing;
        getState().setValue(data.getStateValue());
        this.languageId = data.languageId;
        this.alternativeLanguageId = data.alternativeLanguageId;
        this.bookmarkId = data.bookmarkId;
    }

    /**
     * Overlays onto format each value defined here and keeps the target's value where this one is
     * undefined. For example, a NaN fontHeight here leaves the target's 24, while 12 here replaces
     * it. Fonts, floats, strings and hyperlinks are assigned directly without notification. Packed
     * values go through the target's setters, so each defined one notifies the target.
     */
    void applyTo(PortionFormat format) {
        if (this.latinFont != null) {
            format.latinFont = this.latinFont;
        }
        if (this.eastAsianFont != null) {
            format.eastAsianFont = this.eastAsianFont;
        }
        if (this.complexScriptFont != null) {
            format.complexScriptFont = this.complexScriptFont;
        }
        if (this.symbolFont != null) {
            format.symbolFont = this.symbolFont;
        }
        if (!this.lineFormat.isFormatNotDefined()) {
            format.lineFormat.copyFrom(this.lineFormat);
        }
        if (!this.underlineLineFormat.isFormatNotDefined()) {
            format.underlineLineFormat.copyFrom(this.underlineLineFormat);
        }
        if (this.fillFormat.getFillType() != -1) {
            format.fillFormat.copyFrom(this.fillFormat);
        }
        if (this.underlineFillFormat.getFillType() != -1) {
            format.underlineFillFormat.copyFrom(this.underlineFillFormat);
        }
        // Unlike the other owned formats, no undefined check is made, so the whole effect state is
        // copied whenever the field is non-null.
        if (this.effectFormat != null) {
            format.effectFormat.copyFrom(this.effectFormat);
        }
        if (this.highlightColor.getColorType() != -1) {
            format.highlightColor.copyState(this.highlightColor);
        }
        if (this.hyperlinkClick != null) {
            format.hyperlinkClick = this.hyperlinkClick;
        }
        if (this.hyperlinkMouseOver != null) {
            format.hyperlinkMouseOver = this.hyperlinkMouseOver;
        }
        if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.fontHeight)) {
            format.fontHeight = this.fontHeight;
        }
        if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.kerningMinimalSize)) {
            format.kerningMinimalSize = this.kerningMinimalSize;
        }
        if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.escapement)) {
            format.escapement = this.escapement;
        }
        if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.spacing)) {
            format.spacing = this.spacing;
        }
        if (this.languageId != null) {
            format.languageId = this.languageId;
        }
        if (this.alternativeLanguageId != null) {
            format.alternativeLanguageId = this.alternativeLanguageId;
        }
        if (this.bookmarkId != null) {
            format.bookmarkId = this.bookmarkId;
        }
        if (this.getFontBold() != -1) {
            format.setFontBold(this.getFontBold());
        }
        if (this.getFontItalic() != -1) {
            format.setFontItalic(this.getFontItalic());
        }
        if (this.getKumimoji() != -1) {
            format.setKumimoji(this.getKumimoji());
        }
        if (this.getNormaliseHeight() != -1) {
            format.setNormaliseHeight(this.getNormaliseHeight());
        }
        if (this.getProofDisabled() != -1) {
            format.setProofDisabled(this.getProofDisabled());
        }
        if (this.getFontUnderline() != -1) {
            format.setFontUnderline(this.getFontUnderline());
        }
        if (this.getTextCapType() != -1) {
            format.setTextCapType(this.getTextCapType());
        }
        if (this.getStrikethroughType() != -1) {
            format.setStrikethroughType(this.getStrikethroughType());
        }
        // Smart tag clean has no undefined state, so it always overwrites the target's bit.
        format.setSmartTagClean(this.getSmartTagClean());
        if (this.isHardUnderlineLine() != -1) {
            format.setHardUnderlineLine(this.isHardUnderlineLine());
        }
        if (this.isHardUnderlineFill() != -1) {
            format.setHardUnderlineFill(this.isHardUnderlineFill());
        }
    }

    /**
     * Fills each undefined value here from a parent format and keeps values already defined; the
     * effect format is not inherited.
     */
    void inheritFrom(PortionFormat format) {
        // The four fonts act as a group: all four, nulls included, come from the parent only when
        // none is set here, so one font set locally blocks inheritance of the other three.
        if (this.latinFont == null && this.eastAsianFont == null && this.complexScriptFont == null && this.symbolFont == null) {
            this.latinFont = format.latinFont;
            this.eastAsianFont = format.eastAsianFont;
            this.complexScriptFont = format.complexScriptFont;
            this.symbolFont = format.symbolFont;
        }
        if (this.lineFormat.isFormatNotDefined()) {
            this.lineFormat.copyFrom(format.lineFormat);
        }
        if (this.underlineLineFormat.isFormatNotDefined()) {
            this.underlineLineFormat.copyFrom(format.underlineLineFormat);
        }
        if (this.fillFormat.getFillType() == -1) {
            this.fillFormat.copyFrom(format.fillFormat);
        }
        if (this.underlineFillFormat.getFillType() == -1) {
            this.underlineFillFormat.copyFrom(format.underlineFillFormat);
        }
        if (this.highlightColor.getColorType() == -1) {
            this.highlightColor.copyState(format.highlightColor);
        }
        if (this.hyperlinkClick == null) {
            this.hyperlinkClick = format.hyperlinkClick;
        }
        if (this.hyperlinkMouseOver == null) {
            this.hyperlinkMouseOver = format.hyperlinkMouseOver;
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.fontHeight)) {
            this.fontHeight = format.fontHeight;
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.kerningMinimalSize)) {
            this.kerningMinimalSize = format.kerningMinimalSize;
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.escapement)) {
            this.escapement = format.escapement;
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.spacing)) {
            this.spacing = format.spacing;
        }
        if (this.languageId == null) {
            this.languageId = format.languageId;
        }
        if (this.alternativeLanguageId == null) {
            this.alternativeLanguageId = format.alternativeLanguageId;
        }
        if (this.bookmarkId == null) {
            this.bookmarkId = format.bookmarkId;
        }
        // If the parent is also undefined, the setter writes -1 back, which leaves the bits at
        // zero but still raises a notification.
        if (this.getFontBold() == -1) {
            this.setFontBold(format.getFontBold());
        }
        if (this.getFontItalic() == -1) {
            this.setFontItalic(format.getFontItalic());
        }
        if (this.getKumimoji() == -1) {
            this.setKumimoji(format.getKumimoji());
        }
        if (this.getNormaliseHeight() == -1) {
            this.setNormaliseHeight(format.getNormaliseHeight());
        }
        if (this.getProofDisabled() == -1) {
            this.setProofDisabled(format.getProofDisabled());
        }
        if (this.getFontUnderline() == -1) {
            this.setFontUnderline(format.getFontUnderline());
        }
        if (this.getTextCapType() == -1) {
            this.setTextCapType(format.getTextCapType());
        }
        if (this.getStrikethroughType() == -1) {
            this.setStrikethroughType(format.getStrikethroughType());
        }
        // Always replaced by the parent's bit, whatever this format held.
        this.setSmartTagClean(format.getSmartTagClean());
        if (this.isHardUnderlineLine() == -1) {
            this.setHardUnderlineLine(format.isHardUnderlineLine());
        }
        if (this.isHardUnderlineFill() == -1) {
            this.setHardUnderlineFill(format.isHardUnderlineFill());
        }
    }

    /**
     * Resolves each undefined value in three steps. It keeps this format's value, else takes
     * format's, else writes a fixed default when fallback defines the value; fallback's own value
     * is never used. For example, with fontHeight NaN here and in format but 24 in fallback, the
     * result is 18. If fallback is NaN too, the height stays NaN.
     */
    void resolveFrom(PortionFormat format, PortionFormat fallback) {
        if (this.latinFont == null) {
            if (format.latinFont != null) {
                this.latinFont = format.latinFont;
            } else if (fallback.latinFont != null) {
                // The shared FontData.defaultFont is used, not the fallback's font.
                this.latinFont = FontData.defaultFont;
            }
        }
        if (this.eastAsianFont == null) {
            if (format.eastAsianFont != null) {
                this.eastAsianFont = format.eastAsianFont;
            } else if (fallback.eastAsianFont != null) {
                this.eastAsianFont = FontData.defaultFont;
            }
        }
        if (this.complexScriptFont == null) {
            if (format.complexScriptFont != null) {
                this.complexScriptFont = format.complexScriptFont;
            } else if (fallback.complexScriptFont != null) {
                this.complexScriptFont = FontData.defaultFont;
            }
        }
        if (this.symbolFont == null) {
            if (format.symbolFont != null) {
                this.symbolFont = format.symbolFont;
            } else if (fallback.symbolFont != null) {
                this.symbolFont = FontData.defaultFont;
            }
        }
        if (this.lineFormat.isFormatNotDefined()) {
            if (!format.lineFormat.isFormatNotDefined()) {
                this.lineFormat.copyFrom(format.lineFormat);
            } else if (!fallback.lineFormat.isFormatNotDefined()) {
                // The line default is fill type 0 on the line's fill format.
                this.lineFormat.getFillFormat().setFillType((byte) 0);
            }
        }
        if (this.underlineLineFormat.isFormatNotDefined()) {
            if (!format.underlineLineFormat.isFormatNotDefined()) {
                this.underlineLineFormat.copyFrom(format.underlineLineFormat);
            } else if (!fallback.underlineLineFormat.isFormatNotDefined()) {
                this.underlineLineFormat.getFillFormat().setFillType((byte) 0);
            }
        }
        if (this.fillFormat.getFillType() == -1) {
            if (format.fillFormat.getFillType() != -1) {
                this.fillFormat.copyFrom(format.fillFormat);
            } else if (fallback.fillFormat.getFillType() != -1) {
                // The fill default is type 1 with scheme colour 12 on the solid fill colour; the
                // underline fill below uses the same pair.
                this.fillFormat.setFillType((byte) 1);
                this.fillFormat.getSolidFillColor().setSchemeColor(12);
            }
        }
        if (this.underlineFillFormat.getFillType() == -1) {
            if (format.underlineFillFormat.getFillType() != -1) {
                this.underlineFillFormat.copyFrom(format.underlineFillFormat);
            } else if (fallback.underlineFillFormat.getFillType() != -1) {
                this.underlineFillFormat.setFillType((byte) 1);
                this.underlineFillFormat.getSolidFillColor().setSchemeColor(12);
            }
        }
        if (this.highlightColor.getColorType() == -1) {
            if (format.highlightColor.getColorType() != -1) {
                this.highlightColor.copyState(format.highlightColor);
            } else if (fallback.highlightColor.getColorType() != -1) {
                this.highlightColor.setPresetColor(136);
            }
        }
        // Takes the parent's click hyperlink when this one is null and op_Inequality reports the
        // parent's differs from it; the mouse-over hyperlink uses a plain null check. Neither
        // hyperlink has a fallback default.
        if (this.hyperlinkClick == null && Hyperlink.op_Inequality(format.hyperlinkClick, this.hyperlinkClick)) {
            this.hyperlinkClick = format.hyperlinkClick;
        }
        if (this.hyperlinkMouseOver == null && format.hyperlinkMouseOver != null) {
            this.hyperlinkMouseOver = format.hyperlinkMouseOver;
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.fontHeight)) {
            if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(format.fontHeight)) {
                this.fontHeight = format.fontHeight;
            } else if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(fallback.fontHeight)) {
                this.fontHeight = 18.0f;
            }
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.kerningMinimalSize)) {
            if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(format.kerningMinimalSize)) {
                this.kerningMinimalSize = format.kerningMinimalSize;
            } else if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(fallback.kerningMinimalSize)) {
                this.kerningMinimalSize = 12.0f;
            }
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.escapement)) {
            if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(format.escapement)) {
                this.escapement = format.escapement;
            } else if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(fallback.escapement)) {
                this.escapement = 0;
            }
        }
        if (com.aspose.slides.runtime.convert.FloatHelper.isNaN(this.spacing)) {
            if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(format.spacing)) {
                this.spacing = format.spacing;
            } else if (!com.aspose.slides.runtime.convert.FloatHelper.isNaN(fallback.spacing)) {
                this.spacing = 0;
            }
        }
        // Language, alternative language and bookmark ids have no fallback default and stay null
        // when the parent has none.
        if (this.languageId == null && format.languageId != null) {
            this.languageId = format.languageId;
        }
        if (this.alternativeLanguageId == null && format.alternativeLanguageId != null) {
            this.alternativeLanguageId = format.alternativeLanguageId;
        }
        if (this.bookmarkId == null && format.bookmarkId != null) {
            this.bookmarkId = format.bookmarkId;
        }
        // Each packed value that fallback defines defaults to 0 here, so bold becomes 0 even if
        // fallback holds 1.
        if (this.getFontBold() == -1) {
            if (format.getFontBold() != -1) {
                this.setFontBold(format.getFontBold());
            } else if (fallback.getFontBold() != -1) {
                this.setFontBold((byte) 0);
            }
        }
        if (this.getFontItalic() == -1) {
            if (format.getFontItalic() != -1) {
                this.setFontItalic(format.getFontItalic());
            } else if (fallback.getFontItalic() != -1) {
                this.setFontItalic((byte) 0);
            }
        }
        if (this.getKumimoji() == -1) {
            if (format.getKumimoji() != -1) {
                this.setKumimoji(format.getKumimoji());
            } else if (fallback.getKumimoji() != -1) {
                this.setKumimoji((byte) 0);
            }
        }
        if (this.getNormaliseHeight() == -1) {
            if (format.getNormaliseHeight() != -1) {
                this.setNormaliseHeight(format.getNormaliseHeight());
            } else if (fallback.getNormaliseHeight() != -1) {
                this.setNormaliseHeight((byte) 0);
            }
        }
        if (this.getProofDisabled() == -1) {
            if (format.getProofDisabled() != -1) {
                this.setProofDisabled(format.getProofDisabled());
            } else if (fallback.getProofDisabled() != -1) {
                this.setProofDisabled((byte) 0);
            }
        }
        if (this.getFontUnderline() == -1) {
            if (format.getFontUnderline() != -1) {
                this.setFontUnderline(format.getFontUnderline());
            } else if (fallback.getFontUnderline() != -1) {
                this.setFontUnderline(0);
            }
        }
        if (this.getTextCapType() == -1) {
            if (format.getTextCapType() != -1) {
                this.setTextCapType(format.getTextCapType());
            } else if (fallback.getTextCapType() != -1) {
                this.setTextCapType(0);
            }
        }
        if (this.getStrikethroughType() == -1) {
            if (format.getStrikethroughType() != -1) {
                this.setStrikethroughType(format.getStrikethroughType());
            } else if (fallback.getStrikethroughType() != -1) {
                this.setStrikethroughType(0);
            }
        }
        // The result is the OR of this format's bit and the parent's; fallback plays no part.
        this.setSmartTagClean(this.getSmartTagClean() | format.getSmartTagClean());
        if (this.isHardUnderlineLine() == -1) {
            if (format.isHardUnderlineLine() != -1) {
                this.setHardUnderlineLine(format.isHardUnderlineLine());
            } else if (fallback.isHardUnderlineLine() != -1) {
                this.setHardUnderlineLine((byte) 0);
            }
        }
        if (this.isHardUnderlineFill() == -1) {
            if (format.isHardUnderlineFill() != -1) {
                this.setHardUnderlineFill(format.isHardUnderlineFill());
            } else if (fallback.isHardUnderlineFill() != -1) {
                this.setHardUnderlineFill((byte) 0);
            }
        }
    }

    /**
     * Reports to the paragraph format when a constructor supplied one, and invalidates the owner
     * when the component is a Portion with a non-null owner; with neither, the call has no effect.
     */
    void notifyChanged() {
        if (paragraphFormat != null) {
            paragraphFormat.onPortionChanged(this);
        }
        if (this.component != null && this.component instanceof Portion) {
            Portion portion = ((Portion) this.component);
            if (portion.owner != null) {
                portion.owner.invalidate();
            }
        }
    }

    /**
     * Creates an empty FontData through the setter only when none is defined, so a notification
     * fires on creation but not when a font already exists; the other three font slots follow the
     * same pattern.
     */
    IFontData getOrCreateLatinFont() {
        if (this.getLatinFont() == null) {
            this.setLatinFont(new FontData());
        }
        return this.getLatinFont();
    }

    IFontData getOrCreateEastAsianFont() {
        if (this.getEastAsianFont() == null) {
            this.setEastAsianFont(new FontData());
        }
        return this.getEastAsianFont();
    }

    IFontData getOrCreateComplexScriptFont() {
        if (this.getComplexScriptFont() == null) {
            this.setComplexScriptFont(new FontData());
        }
        return this.getComplexScriptFont();
    }

    IFontData getOrCreateSymbolFont() {
        if (this.getSymbolFont() == null) {
            this.setSymbolFont(new FontData());
        }
        return this.getSymbolFont();
    }

    void touch() {
        // Nothing to do.
    }

    // Reads a two-bit tri-state value stored at the given bit offset (-1 when not defined).
    private byte readFlag(int shift) {
        // Masks the two bits, shifts them down and subtracts one. For example, binary 10 at shift
        // 2 (flags value 8) gives (8 >> 2) - 1 = 1, and zero bits give -1.
        return (byte) (((this.flags & (3L << shift)) >> shift) - 1);
    }

    // Stores a tri-state value as two bits at the given bit offset.
    private void writeFlag(int shift, byte value) {
        // Clears the two bits, then ORs in value plus one without masking, so only -1 to 2 fit.
        // The compound assignments narrow the long result back to int.
        flags &= ~(3L << shift);
        flags |= (long) (value + 1) << shift;
    }
}
