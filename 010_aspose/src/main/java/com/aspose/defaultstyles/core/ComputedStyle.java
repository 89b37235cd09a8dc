/*
 * A concrete style whose constructor seeds four effect formats with a 5-pixel border, and whose
 * bullet font falls back to a fresh default while underline is 0. It has two copy paths:
 * findStyleByName copies a fixed list of properties into a new instance, while deepClone hands the
 * copying to copyPropertiesTo.
 */
package com.aspose.defaultstyles.core;

import com.aspose.defaultstyles.units.UnitConverter;

public class ComputedStyle extends TextStyleBase {
    public ComputedStyle() {
        // One BorderFormat instance, built from 5.0 passed through UnitConverter.toPixels, goes to
        // all four setters below.
        BorderFormat defaultBorder = new BorderFormat(UnitConverter.toPixels(5.0f));
        setGlowFormatValue(defaultBorder);
        setReflectionFormat(defaultBorder);
        setShadowFormatValue(defaultBorder);
        setSoftEdgeFormat(defaultBorder);
    }

    @Override
    public BorderFormat getBulletFont() {
        // While underline is 0 the stored field is ignored and each call builds a new
        // BorderFormat(true), so a value given to setBulletFont only shows once underline is
        // nonzero.
        if (getUnderline() == 0) {
            return new BorderFormat(true);
        }
        return this.bulletFont;
    }

    @Override
    public void setBulletFont(BorderFormat value) {
        this.bulletFont = value;
    }

    @Override
    public BoxStyle findStyleByName(String name) {
        BoxStyle copy = new ComputedStyle();
        copy.setLetterSpacing(getLetterSpacing());
        copy.copyFillColorTo(getFillColor().getValue());
        copy.setFontName(getFontName());
        copy.setFontSize(getFontSize());
        copy.setColorIndex(getColorIndex());
        copy.setIndent(getIndent());
        copy.setSpacingBefore(getSpacingBefore());
        // This goes through getBulletFont, so a source with underline 0 hands the copy a fresh
        // BorderFormat(true) instead of its stored field.
        copy.setBulletFont(getBulletFont());
        copy.setBold(isBold());
        copy.setLineSpacingRule(getLineSpacingRule());
        copy.setGlowFormat(getGlowFormat());
        copy.setShadowFormat(getShadowFormat());
        copy.setGradientAngle(getGradientAngle());
        copy.setSoftEdgeAlpha(getSoftEdgeAlpha());
        copy.setVisible(isVisible());
        copy.setRotation(getRotation());
        copy.setOutlineFill(getOutlineFill());
        copy.setInnerFill(getInnerFill());
        copy.setSkew(getSkew());
        copy.setDepthValue(getDepthValue());
        copy.setLevelIndex(getLevelIndex());
        copy.setTabCount(getTabCount());
        return copy;
    }

    @Override
    public Object deepClone() {
        ComputedStyle clone = new ComputedStyle();
        // The clone starts with the constructor's defaults, which copyPropertiesTo then overwrites
        // from this instance.
        copyPropertiesTo(clone);
        return clone;
    }
}
