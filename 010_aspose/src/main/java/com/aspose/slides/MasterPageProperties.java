/*
 * Keeps the binary atoms read from a master slide record so they stay reachable after loading.
 * MasterSlideLoader.populateProperties fills every field in one pass straight from the
 * SlideRecord, and the getters return the same objects with no copying or checks. Any field that
 * has not been set yet stays null.
 */
package com.aspose.slides;

import com.aspose.slides.escher.ColorSchemeAtom;
import com.aspose.slides.escher.ExtensionsAtom;
import com.aspose.slides.escher.HeaderFooterAtom;
import com.aspose.slides.escher.LongValueAtom;
import com.aspose.slides.escher.PlaceholderAtom;
import com.aspose.slides.escher.ShapeAtom;
import com.aspose.slides.escher.TextStylesAtom;
import com.aspose.slides.escher.TimingAtom;
import com.aspose.slides.escher.TitleStyleAtom;
import com.aspose.slides.escher.TransitionAtom;

/**
 * Extends SlideRecords, so these master-only atoms sit beside whatever that base class keeps.
 */
class MasterPageProperties extends SlideRecords {
    private TitleStyleAtom titleStyle;

    /**
     * Every getter here may return null before its setter runs, or when the record supplied null.
     */
    public TitleStyleAtom getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(TitleStyleAtom titleStyle) {
        this.titleStyle = titleStyle;
    }

    private HeaderFooterAtom headerFooter;

    public HeaderFooterAtom getHeaderFooter() {
        return headerFooter;
    }

    public void setHeaderFooter(HeaderFooterAtom headerFooter) {
        this.headerFooter = headerFooter;
    }

    private ColorSchemeAtom colorScheme;

    public ColorSchemeAtom getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(ColorSchemeAtom colorScheme) {
        this.colorScheme = colorScheme;
    }

    private TimingAtom timing2;

    /**
     * The getter is getTiming2 while the setter is setTiming; both use the timing2 field.
     */
    public TimingAtom getTiming2() {
        return timing2;
    }

    public void setTiming(TimingAtom timing) {
        timing2 = timing;
    }

    private TransitionAtom transition;

    public TransitionAtom getTransition() {
        return transition;
    }

    public void setTransition(TransitionAtom transition) {
        this.transition = transition;
    }

    private ExtensionsAtom extensions;

    public ExtensionsAtom getExtensions() {
        return extensions;
    }

    public void setExtensions(ExtensionsAtom extensions) {
        this.extensions = extensions;
    }

    private ShapeAtom[] shapes;

    public ShapeAtom[] getShapes() {
        return shapes;
    }

    /**
     * The array itself is stored, so later changes to the caller's array show through here.
     */
    public void setShapes(ShapeAtom[] shapes) {
        this.shapes = shapes;
    }

    private PlaceholderAtom placeholders;

    public PlaceholderAtom getPlaceholders() {
        return placeholders;
    }

    public void setPlaceholders(PlaceholderAtom placeholders) {
        this.placeholders = placeholders;
    }

    private TextStylesAtom textStyles;

    public TextStylesAtom getTextStyles() {
        return textStyles;
    }

    public void setTextStyles(TextStylesAtom textStyles) {
        this.textStyles = textStyles;
    }

    private LongValueAtom bodyStyles;

    public LongValueAtom getBodyStyles() {
        return bodyStyles;
    }

    public void setBodyStyles(LongValueAtom value) {
        bodyStyles = value;
    }
}
