/*
 * Holds the paragraph-level formatting of text: alignment, spacing, line-break and direction
 * flags, margins, indent, tab settings, font alignment and depth, plus a bullet format and a
 * default portion format that both point back here. Each scalar uses a marker for "not set": -1
 * for int and byte fields, NaN for float and double fields, and depth -1 kept in the lazily
 * created unsupported-props object. The no-copy constructor puts these markers in place. applyTo,
 * fillFrom and inheritFrom merge two formats by testing the markers, while copyFrom and the copy
 * constructor take values wholesale. Public setters store a value only when it differs, then call
 * notifyChanged, which passes this format to the single changeListener when one is attached.
 */
package com.aspose.slides;

public class ParagraphFormat implements IChartParagraphFormat, IParagraphFormat {
    /**
     * Built-in tab size that inheritFrom assigns when neither this format nor the parent sets one
     * but the default format does.
     */
    static final float DEFAULT_TAB_SIZE = 72F;

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public short getDepth() {
        // Depth -1 marks it as unset, and reading clamps any negative stored value to 0, so
        // callers never see the marker; a fresh format stores -1 and returns 0.
        return getPptxUnsupportedProps().getDepth() < 0 ? 0 : getPptxUnsupportedProps().getDepth();
    }

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public void setDepth(short value) {
        // Clamps to the range 0 to 9: setDepth(12) stores 9 and setDepth(-3) stores 0, so this
        // public setter can never write the -1 unset marker.
        short newVal = value;
        if (newVal < 0)
            newVal = 0;
        else if (newVal > 9)
            newVal = 9;

        // Compares against the raw stored value, so setting 0 on an unset format (stored -1) still
        // counts as a change, stores 0 and fires notifyChanged.
        if (getPptxUnsupportedProps().getDepth() != newVal) {
            getPptxUnsupportedProps().setDepth(newVal);
            notifyChanged();
        }
    }

    /**
     * Bullet settings, created in both constructors with this format as owner and merged alongside
     * the scalar fields in copyFrom, applyTo, fillFrom and inheritFrom.
     */
    BulletFormat bullet;

    /**
     * -1 means unset; the merge methods test for that value before copying.
     */
    int alignment;

    @Override
    public int getAlignment() {
        return alignment;
    }

    @Override
    public void setAlignment(int value) {
        // Only a real change stores the value and notifies, so reassigning the same alignment
        // triggers no listener call; the setters below follow the same pattern.
        if (alignment != value) {
            alignment = value;
            notifyChanged();
        }
    }

    /**
     * NaN means unset; when only the default format sets it, inheritFrom falls back to 100.
     */
    float spaceWithin;

    @Override
    public float getSpaceWithin() {
        return spaceWithin;
    }

    @Override
    public void setSpaceWithin(float value) {
        if (spaceWithin != value) {
            spaceWithin = value;
            notifyChanged();
        }
    }

    float spaceBefore;

    @Override
    public float getSpaceBefore() {
        return spaceBefore;
    }

    @Override
    public void setSpaceBefore(float value) {
        if (spaceBefore != value) {
            spaceBefore = value;
            notifyChanged();
        }
    }

    float spaceAfter;

    @Override
    public float getSpaceAfter() {
        return spaceAfter;
    }

    @Override
    public void setSpaceAfter(float value) {
        if (spaceAfter != value) {
            spaceAfter = value;
            notifyChanged();
        }
    }

    /**
     * -1 means unset for this and the other byte flags below; inheritFrom falls back to 0 for each
     * of them.
     */
    byte eastAsianLineBreak;

    @Override
    public byte getEastAsianLineBreak() {
        return eastAsianLineBreak;
    }

    @Override
    public void setEastAsianLineBreak(byte value) {
        if (eastAsianLineBreak != value) {
            eastAsianLineBreak = value;
            notifyChanged();
        }
    }

    byte rightToLeft;

    @Override
    public byte getRightToLeft() {
        return rightToLeft;
    }

    @Override
    public void setRightToLeft(byte value) {
        if (rightToLeft != value) {
            rightToLeft = value;
            notifyChanged();
        }
    }

    byte latinLineBreak;

    @Override
    public byte getLatinLineBreak() {
        return latinLineBreak;
    }

    @Override
    public void setLatinLineBreak(byte value) {
        if (latinLineBreak != value) {
            latinLineBreak = value;
            notifyChanged();
        }
    }

    byte hangingPunctuation;

    @Override
    public byte getHangingPunctuation() {
        return hangingPunctuation;
    }

    @Override
    public void setHangingPunctuation(byte value) {
        if (hangingPunctuation != value) {
            hangingPunctuation = value;
            notifyChanged();
        }
    }

    /**
     * Kept as double though the public API takes and returns float; NaN means unset. The setter
     * widens the float, so the getter's narrowing cast returns exactly the value that was set.
     */
    double marginLeft;

    @Override
    public float getMarginLeft() {
        return (float) marginLeft;
    }

    @Override
    public void setMarginLeft(float value) {
        // The float argument is widened to double for the comparison, so repeating a value
        // previously set through this setter compares equal and causes no notification.
        if (marginLeft != value) {
            marginLeft = value;
            notifyChanged();
        }
    }

    double marginRight;

    @Override
    public float getMarginRight() {
        return (float) marginRight;
    }

    @Override
    public void setMarginRight(float value) {
        if (marginRight != value) {
            marginRight = value;
            notifyChanged();
        }
    }

    double indent;

    @Override
    public float getIndent() {
        return (float) indent;
    }

    @Override
    public void setIndent(float value) {
        if (indent != value) {
            indent = value;
            notifyChanged();
        }
    }

    /**
     * NaN means unset; inheritFrom falls back to DEFAULT_TAB_SIZE.
     */
    double defaultTabSize;

    @Override
    public float getDefaultTabSize() {
        return (float) defaultTabSize;
    }

    @Override
    public void setDefaultTabSize(float value) {
        if (defaultTabSize != value) {
            defaultTabSize = value;
            notifyChanged();
        }
    }

    /**
     * Explicit tab stops; inheritFrom treats an empty collection as unset and copies the parent's
     * stops only into an empty list.
     */
    TabCollection tabs = new TabCollection();

    @Override
    public ITabCollection getTabs() {
        // Returns the field itself, so callers change this format's tab list directly rather than
        // a copy.
        return tabs;
    }

    /**
     * -1 means unset; inheritFrom falls back to 0.
     */
    int fontAlignment;

    @Override
    public int getFontAlignment() {
        return fontAlignment;
    }

    @Override
    public void setFontAlignment(int value) {
        if (fontAlignment != value) {
            fontAlignment = value;
            notifyChanged();
        }
    }

    /**
     * Source of getSlide and getPresentation; applyTo and fillFrom both overwrite it without
     * testing for null.
     */
    ISlideComponent slideComponent;
    /**
     * Default character formatting for the paragraph, owned by this format and created in both
     * constructors.
     */
    PortionFormat defaultPortionFormat;

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public IPortionFormat getDefaultPortionFormat() {
        return defaultPortionFormat;
    }

    boolean changed;
    /**
     * The only listener that fireChanged calls; while it is null, change events go nowhere.
     */
    FormatChangeListener changeListener;
    com.aspose.slides.runtime.core.ListenerCollection<FormatChangeListener> listeners = new FormatListenerList(this);

    /**
     * Builds the owned bullet and default portion format before copyFrom, because copyFrom copies
     * into those existing objects. aFormat must be a ParagraphFormat or the cast throws
     * ClassCastException, and depth comes from it through copyFrom.
     */
    ParagraphFormat(IParagraphFormat aFormat, ISlideComponent presComponent) {
        slideComponent = presComponent;
        defaultPortionFormat = new PortionFormat(this);
        bullet = new BulletFormat(this);
        copyFrom((ParagraphFormat) aFormat);
    }

    /**
     * Starts with every value unset, so later merges can tell values set here from values still to
     * be inherited.
     */
    ParagraphFormat(ISlideComponent presComponent) {
        // Depth lives in the lazily created unsupported-props object, so this first call also
        // creates that object.
        getPptxUnsupportedProps().setDepth((short) -1);

        slideComponent = presComponent;
        bullet = new BulletFormat(this);

        alignment = -1;
        spaceWithin = Float.NaN;
        spaceBefore = Float.NaN;
        spaceAfter = Float.NaN;
        eastAsianLineBreak = -1;
        rightToLeft = -1;
        latinLineBreak = -1;
        hangingPunctuation = -1;
        marginLeft = Double.NaN;
        marginRight = Double.NaN;
        indent = Double.NaN;
        defaultTabSize = Double.NaN;
        fontAlignment = -1;

        // Attaches a picture and a listener to the unsupported-props object, both constructed with
        // this format as owner.
        getPptxUnsupportedProps().setPicture(new Picture(this));
        getPptxUnsupportedProps().unsupportedPropsListener = new UnsupportedPropsListener(this);

        defaultPortionFormat = new PortionFormat(this);
    }

    private ParagraphFormatPPTXUnsupportedProps pptxUnsupportedProps;

    /**
     * Created on first use, so every read or write of depth or the dirty flag goes through this
     * getter rather than the field.
     */
    ParagraphFormatPPTXUnsupportedProps getPptxUnsupportedProps() {
        if (pptxUnsupportedProps == null) {
            pptxUnsupportedProps = new ParagraphFormatPPTXUnsupportedProps();
        }
        return pptxUnsupportedProps;
    }
    private ParagraphFormatExtraProps extraProps;

    /**
     * Lazily created the same way as the unsupported props; none of the merge or compare methods
     * here touch it.
     */
    ParagraphFormatExtraProps getExtraProps() {
        if (extraProps == null) {
            extraProps = new ParagraphFormatExtraProps();
        }
        return extraProps;
    }


    /**
     * Overwrites every scalar, unset markers included, with the source's values, and copies
     * bullet, default portion and tabs into the existing owned objects. Unlike applyTo it skips
     * nothing, leaves slideComponent as it is, and calls no listener.
     */
    void copyFrom(ParagraphFormat paragraphFormat) {
        this.alignment = paragraphFormat.alignment;
        this.bullet.copyFrom(paragraphFormat.bullet);
        this.defaultPortionFormat.copyFrom(paragraphFormat.defaultPortionFormat);
        this.defaultTabSize = paragraphFormat.defaultTabSize;
        this.getPptxUnsupportedProps().setDepth(paragraphFormat.getPptxUnsupportedProps().getDepth());
        this.eastAsianLineBreak = paragraphFormat.eastAsianLineBreak;
        this.fontAlignment = paragraphFormat.fontAlignment;
        this.hangingPunctuation = paragraphFormat.hangingPunctuation;
        this.indent = paragraphFormat.indent;
        this.latinLineBreak = paragraphFormat.latinLineBreak;
        this.spaceWithin = paragraphFormat.spaceWithin;
        this.spaceAfter = paragraphFormat.spaceAfter;
        this.marginLeft = paragraphFormat.marginLeft;
        this.marginRight = paragraphFormat.marginRight;
        this.rightToLeft = paragraphFormat.rightToLeft;
        this.tabs.copyFrom(paragraphFormat.tabs);
        this.spaceBefore = paragraphFormat.spaceBefore;
        // The dirty flag is copied as is, so a clean source clears it here.
        this.getPptxUnsupportedProps().setDirty(paragraphFormat.getPptxUnsupportedProps().isDirty());
    }

    /**
     * Returns true if paragraph formats are equal, otherwise returns false.
     *
     * @param pFormat The paragraph format to compare with.
     * @return True if paragraph formats are equal, otherwise returns false.
     */
    boolean isEqualTo(ParagraphFormat pFormat) {
        // Depth is compared by raw stored value, so an unset depth (-1) differs from an explicit 0
        // even though getDepth returns 0 for both. Float and double fields go through the
        // Utilities helpers rather than ==.
        if (this.getPptxUnsupportedProps().getDepth() == pFormat.getPptxUnsupportedProps().getDepth() &&
                this.bullet.isEqual(pFormat.bullet) &&
                this.alignment == pFormat.alignment &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceWithin, pFormat.spaceWithin) &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceBefore, pFormat.spaceBefore) &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceAfter, pFormat.spaceAfter) &&
                this.eastAsianLineBreak == pFormat.eastAsianLineBreak &&
                this.rightToLeft == pFormat.rightToLeft &&
                this.latinLineBreak == pFormat.latinLineBreak &&
                this.hangingPunctuation == pFormat.hangingPunctuation &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.marginLeft, pFormat.marginLeft) &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.marginRight, pFormat.marginRight) &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.indent, pFormat.indent) &&
                this.fontAlignment == pFormat.fontAlignment &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.defaultTabSize, pFormat.defaultTabSize) &&
                this.tabs.equals(pFormat.tabs) &&
                this.defaultPortionFormat.isEqual(pFormat.defaultPortionFormat)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if Chart paragraph formats are equal, otherwise returns false.
     *
     * @param pFormat The chart paragraph format to compare with.
     * @return True if chart paragraph formats are equal, otherwise returns false.
     */
    boolean isChartFormatEqual(IChartParagraphFormat pFormat) {
        // The argument must be a ParagraphFormat or the cast throws. Depth, bullet and default
        // portion format are left out of this comparison, unlike isEqualTo.
        ParagraphFormat tempVar = (ParagraphFormat) pFormat;
        if (this.alignment == tempVar.alignment &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceWithin, tempVar.spaceWithin) &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceBefore, tempVar.spaceBefore) &&
                com.aspose.slides.binary.Utilities.floatEquals(this.spaceAfter, tempVar.spaceAfter) &&
                this.eastAsianLineBreak == tempVar.eastAsianLineBreak &&
                this.rightToLeft == tempVar.rightToLeft &&
                this.latinLineBreak == tempVar.latinLineBreak &&
                this.hangingPunctuation == tempVar.hangingPunctuation &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.marginLeft, tempVar.marginLeft) &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.marginRight, tempVar.marginRight) &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.indent, tempVar.indent) &&
                this.fontAlignment == tempVar.fontAlignment &&
                com.aspose.slides.binary.Utilities.doubleEquals(this.defaultTabSize, tempVar.defaultTabSize) &&
                this.tabs.equals(tempVar.tabs)) {
            return true;
        }
        return false;
    }

    ParagraphFormat clone(IParagraphFormat presComponent) {
        // The copy constructor first takes every value from presComponent, then applyTo overlays
        // the values set here. If presComponent has spaceBefore 6 and this has NaN, the clone
        // keeps 6; if this has 12, the clone gets 12. The clone shares this format's
        // slideComponent.
        ParagraphFormat pFormat = new ParagraphFormat(presComponent, slideComponent);
        applyTo(pFormat);
        return pFormat;
    }

    // Copies every value that is set here onto the given format.
    void applyTo(ParagraphFormat pFormat) {
        // Writes the target's fields directly instead of through setters, so the target's listener
        // is not notified.
        bullet.applyTo(pFormat.bullet);

        if (alignment != -1)
            pFormat.alignment = alignment;
        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceWithin))
            pFormat.spaceWithin = spaceWithin;
        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceBefore))
            pFormat.spaceBefore = spaceBefore;
        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceAfter))
            pFormat.spaceAfter = spaceAfter;
        if (eastAsianLineBreak != -1)
            pFormat.eastAsianLineBreak = eastAsianLineBreak;
        if (rightToLeft != -1)
            pFormat.rightToLeft = rightToLeft;
        if (latinLineBreak != -1)
            pFormat.latinLineBreak = latinLineBreak;
        if (hangingPunctuation != -1)
            pFormat.hangingPunctuation = hangingPunctuation;
        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginLeft))
            pFormat.marginLeft = marginLeft;
        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginRight))
            pFormat.marginRight = marginRight;
        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(indent))
            pFormat.indent = indent;
        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultTabSize))
            pFormat.defaultTabSize = defaultTabSize;
        if (fontAlignment != -1)
            pFormat.fontAlignment = fontAlignment;

        // Always copied, even when null.
        pFormat.slideComponent = slideComponent;

        // Depth is copied by raw stored value, and only when it is not the -1 unset marker.
        if (this.getPptxUnsupportedProps().getDepth() != -1)
            pFormat.getPptxUnsupportedProps().setDepth(this.getPptxUnsupportedProps().getDepth());

        // Appends a new Tab for each stop, so tabs already in the target stay and the two formats
        // never share Tab objects.
        for (int i = 0; i < tabs.size(); i++) {
            pFormat.tabs.add(new Tab(tabs.get_Item(i).getPosition(), tabs.get_Item(i).getAlignment()));
        }

        // Only a true dirty flag is passed on; a clean source never clears the target's flag.
        if (getPptxUnsupportedProps().isDirty())
            pFormat.getPptxUnsupportedProps().setDirty(getPptxUnsupportedProps().isDirty());

        // The default portion format merges through its own applyTo, after all paragraph-level
        // values.
        defaultPortionFormat.applyTo(pFormat.defaultPortionFormat);
    }

    // Fills every value that is unset here from the given format.
    void fillFrom(ParagraphFormat pFormat) {
        // Fields are written directly, so filling raises no change notification.
        bullet.fillFrom(pFormat.bullet);

        if (alignment == -1)
            alignment = pFormat.alignment;
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceWithin))
            spaceWithin = pFormat.spaceWithin;
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceBefore))
            spaceBefore = pFormat.spaceBefore;
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceAfter))
            spaceAfter = pFormat.spaceAfter;
        if (eastAsianLineBreak == -1)
            eastAsianLineBreak = pFormat.eastAsianLineBreak;
        if (rightToLeft == -1)
            rightToLeft = pFormat.rightToLeft;
        if (latinLineBreak == -1)
            latinLineBreak = pFormat.latinLineBreak;
        if (hangingPunctuation == -1)
            hangingPunctuation = pFormat.hangingPunctuation;
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginLeft))
            marginLeft = pFormat.marginLeft;
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginRight))
            marginRight = pFormat.marginRight;
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(indent))
            indent = pFormat.indent;
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultTabSize))
            defaultTabSize = pFormat.defaultTabSize;
        if (fontAlignment == -1)
            fontAlignment = pFormat.fontAlignment;

        // Unlike the values above, the slide component is always replaced by the source's.
        slideComponent = pFormat.slideComponent;

        if (this.getPptxUnsupportedProps().getDepth() == -1)
            this.getPptxUnsupportedProps().setDepth(pFormat.getPptxUnsupportedProps().getDepth());

        // Appends copies of every source tab, whatever this format already holds.
        for (int i = 0; i < pFormat.tabs.size(); i++) {
            tabs.add(new Tab(pFormat.tabs.get_Item(i).getPosition(), pFormat.tabs.get_Item(i).getAlignment()));
        }

        // The dirty flag only moves from false to true: once true here, it stays true.
        if (!getPptxUnsupportedProps().isDirty())
            getPptxUnsupportedProps().setDirty(pFormat.getPptxUnsupportedProps().isDirty());

        defaultPortionFormat.fillFrom(pFormat.defaultPortionFormat);
    }

    // Unset values take the parent's value, or a built-in default when only the default format sets them.
    void inheritFrom(ParagraphFormat parentParaFormat, ParagraphFormat defaultParaFormat) {
        // The parent's value wins. If the parent is unset but the default format sets one, a fixed
        // built-in value is used, not the default format's own value. If both are unset, the field
        // stays unset. For example, alignment -1 with parent -1 and default 2 gives 0, not 2.
        bullet.inheritFrom(parentParaFormat.bullet, defaultParaFormat.bullet);

        if (alignment == -1) {
            if (parentParaFormat.alignment != -1)
                alignment = parentParaFormat.alignment;
            else if (defaultParaFormat.alignment != -1)
                alignment = 0;
        }
        // Line spacing falls back to 100; the spacing and margin fields below fall back to 0.
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceWithin)) {
            if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(parentParaFormat.spaceWithin))
                spaceWithin = parentParaFormat.spaceWithin;
            else if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(defaultParaFormat.spaceWithin))
                spaceWithin = 100F;
        }
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceBefore)) {
            if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(parentParaFormat.spaceBefore))
                spaceBefore = parentParaFormat.spaceBefore;
            else if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(defaultParaFormat.spaceBefore))
                spaceBefore = 0F;
        }
        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(spaceAfter)) {
            if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(parentParaFormat.spaceAfter))
                spaceAfter = parentParaFormat.spaceAfter;
            else if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(defaultParaFormat.spaceAfter))
                spaceAfter = 0F;
        }
        if (eastAsianLineBreak == -1) {
            if (parentParaFormat.eastAsianLineBreak != -1)
                eastAsianLineBreak = parentParaFormat.eastAsianLineBreak;
            else if (defaultParaFormat.eastAsianLineBreak != -1)
                eastAsianLineBreak = 0;
        }
        if (rightToLeft == -1) {
            if (parentParaFormat.rightToLeft != -1)
                rightToLeft = parentParaFormat.rightToLeft;
            else if (defaultParaFormat.rightToLeft != -1)
                rightToLeft = 0;
        }
        if (latinLineBreak == -1) {
            if (parentParaFormat.latinLineBreak != -1)
                latinLineBreak = parentParaFormat.latinLineBreak;
            else if (defaultParaFormat.latinLineBreak != -1)
                latinLineBreak = 0;
        }
        if (hangingPunctuation == -1) {
            if (parentParaFormat.hangingPunctuation != -1)
                hangingPunctuation = parentParaFormat.hangingPunctuation;
            else if (defaultParaFormat.hangingPunctuation != -1)
                hangingPunctuation = 0;
        }
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginLeft)) {
            if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(parentParaFormat.marginLeft))
                marginLeft = parentParaFormat.marginLeft;
            else if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultParaFormat.marginLeft))
                marginLeft = 0D;
        }
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(marginRight)) {
            if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(parentParaFormat.marginRight))
                marginRight = parentParaFormat.marginRight;
            else if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultParaFormat.marginRight))
                marginRight = 0D;
        }
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(indent)) {
            if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(parentParaFormat.indent))
                indent = parentParaFormat.indent;
            else if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultParaFormat.indent))
                indent = 0D;
        }
        // Falls back to DEFAULT_TAB_SIZE, 72.
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultTabSize)) {
            if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(parentParaFormat.defaultTabSize))
                defaultTabSize = parentParaFormat.defaultTabSize;
            else if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(defaultParaFormat.defaultTabSize))
                defaultTabSize = DEFAULT_TAB_SIZE;
        }
        if (fontAlignment == -1) {
            if (parentParaFormat.fontAlignment != -1)
                fontAlignment = parentParaFormat.fontAlignment;
            else if (defaultParaFormat.fontAlignment != -1)
                fontAlignment = 0;
        }

        // Depth takes the parent's stored value whenever the parent sets one.
        if (this.getPptxUnsupportedProps().getDepth() == -1) {
            if (parentParaFormat.getPptxUnsupportedProps().getDepth() != -1)
                this.getPptxUnsupportedProps().setDepth(parentParaFormat.getPptxUnsupportedProps().getDepth());
            else if (defaultParaFormat.getPptxUnsupportedProps().getDepth() != -1)
                this.getPptxUnsupportedProps().setDepth((short) -1);
        }

        // Tabs are inherited only as a whole: a list with any entries keeps them and ignores the
        // parent's stops.
        if (tabs.size() == 0 && parentParaFormat.tabs.size() != 0) {
            for (int i = 0; i < parentParaFormat.tabs.size(); i++) {
                tabs.add(new Tab(parentParaFormat.tabs.get_Item(i).getPosition(), parentParaFormat.tabs.get_Item(i).getAlignment()));
            }
        }

        // The default portion format resolves against the parent's and the default's portion
        // formats in this same call.
        defaultPortionFormat.resolveFrom(parentParaFormat.defaultPortionFormat, defaultParaFormat.defaultPortionFormat);
    }

    /**
     * Called by each public setter after a real change.
     */
    void notifyChanged() {
        fireChanged();
    }

    void fireChanged() {
        // With no listener attached, the change is dropped.
        if (changeListener != null) {
            changeListener.onFormatChanged(this);
        }
    }

    /**
     * Forwards the change to this format's listener; the portion format argument itself is not
     * read.
     */
    void onPortionChanged(PortionFormat portionFormat) {
        fireChanged();
    }

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public IBaseSlide getSlide() {
        // Returns null when no slide component is attached; getPresentation below does the same.
        return (slideComponent != null) ? slideComponent.getSlide() : null;
    }

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public IPresentation getPresentation() {
        return (slideComponent != null) ? slideComponent.getPresentation() : null;
    }

    @Override
    @com.aspose.slides.runtime.core.PublicApi
    public IBulletFormat getBullet() {
        return bullet;
    }

    /**
     * The bullet accessors from here on each delegate straight to the owned bullet format, with no
     * extra logic in this class.
     */
    @Deprecated
    public byte getBulletType() {
        return bullet.getType();
    }

    @Deprecated
    public void setBulletType(byte value) {
        bullet.setType(value);
    }

    @Deprecated
    public char getBulletChar() {
        return bullet.getChar();
    }

    @Deprecated
    public void setBulletChar(char value) {
        bullet.setChar(value);
    }

    @Deprecated
    public IFontData getBulletFont() {
        return bullet.getFont();
    }

    @Deprecated
    public void setBulletFont(IFontData value) {
        bullet.setFont(value);
    }

    @Deprecated
    public float getBulletHeight() {
        return bullet.getHeight();
    }

    @Deprecated
    public void setBulletHeight(float value) {
        bullet.setHeight(value);
    }

    @Deprecated
    public IColorFormat getBulletColor() {
        return bullet.getColor();
    }

    @Deprecated
    public short getNumberedBulletStartWith() {
        return bullet.getNumberedBulletStartWith();
    }

    @Deprecated
    public void setNumberedBulletStartWith(short value) {
        bullet.setNumberedBulletStartWith(value);
    }

    @Deprecated
    public int getNumberedBulletStyle() {
        return bullet.getNumberedBulletStyle();
    }

    @Deprecated
    public void setNumberedBulletStyle(int value) {
        bullet.setNumberedBulletStyle(value);
    }

    @Deprecated
    public byte isBulletHardColor() {
        return bullet.isBulletHardColor();
    }

    @Deprecated
    public void isBulletHardColor(byte value) {
        bullet.isBulletHardColor(value);
    }

    /**
     * Returns the same object as getBulletColor.
     */
    @Deprecated
    public IColorFormat getBulletColorFormat() {
        return bullet.getColor();
    }

    @Deprecated
    public byte isBulletHardFont() {
        return bullet.isBulletHardFont();
    }

    @Deprecated
    public void isBulletHardFont(byte value) {
        bullet.isBulletHardFont(value);
    }
}
