/*
 * Holds one paragraph's formatting values behind getters and setters. Tri-state bytes use -1 for
 * unset, and the left margin and line spacing use NaN. copyFrom overwrites this object's values
 * from another instance, and isSameAs compares a subset of them. The tabs live in a
 * PresetTextShape that is created with the object and never reassigned, so every caller of getTabs
 * reaches the same instance.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.Scene3d;

class ParagraphProperties2 extends AnimationBase {
    private byte bulletVisible;
    private PresetTextShape tabs;
    private byte bulletHardFont;
    /**
     * Starts at 1.0. The field is public, so it can be written directly as well as through
     * setSpaceWithin.
     */
    public float spaceWithin;
    /**
     * Has no initializer, so it starts at 0.0 rather than at NaN like marginLeft.
     */
    public float indent;
    private NamedElement bulletPicture;
    private float marginLeft;
    private byte bulletHardColor;
    private byte bulletSizeMode;
    /**
     * Starts at -1 rather than at a valid index.
     */
    private int bulletFontIndex;
    private double lineSpacing;
    private byte alignment;
    private byte rightToLeft;
    /**
     * A plain boolean, so unlike the byte flags it has no unset state and starts false.
     */
    private boolean hangingPunctuation;
    private byte eastAsianLineBreak;
    private AnimationNode bulletFontSet;
    private byte fontAlignment;
    private Scene3d extension;

    /**
     * Each tri-state byte starts at -1, and marginLeft and lineSpacing start at NaN, marking them
     * unset. bulletPicture, bulletFontSet and extension start null.
     */
    public ParagraphProperties2() {
        this.bulletVisible = (byte)-1;
        this.tabs = new PresetTextShape();
        this.bulletHardFont = (byte)-1;
        this.spaceWithin = 1.000000f;
        this.marginLeft = Float.NaN;
        this.bulletHardColor = (byte)-1;
        this.bulletSizeMode = (byte)-1;
        this.bulletFontIndex = -1;
        this.lineSpacing = Double.NaN;
        this.alignment = (byte)-1;
        this.rightToLeft = (byte)-1;
        this.eastAsianLineBreak = (byte)-1;
        this.fontAlignment = (byte)-1;
    }

    public byte getBulletVisible() {
        return this.bulletVisible;
    }

    public void setBulletVisible(byte value) {
        this.bulletVisible = value;
    }

    /**
     * Returns the live instance, so changes made through it alter this object's tabs.
     */
    public PresetTextShape getTabs() {
        return this.tabs;
    }

    public byte getBulletHardFont() {
        return this.bulletHardFont;
    }

    public void setBulletHardFont(byte value) {
        this.bulletHardFont = value;
    }

    public float getSpaceWithin() {
        return this.spaceWithin;
    }

    public void setSpaceWithin(float value) {
        this.spaceWithin = value;
    }

    public float getIndent() {
        return this.indent;
    }

    public void setIndent(float value) {
        this.indent = value;
    }

    public NamedElement getBulletPicture() {
        return this.bulletPicture;
    }

    public void setBulletPicture(NamedElement value) {
        this.bulletPicture = value;
    }

    public float getMarginLeft() {
        return this.marginLeft;
    }

    public void setMarginLeft(float value) {
        this.marginLeft = value;
    }

    public byte getBulletHardColor() {
        return this.bulletHardColor;
    }

    public void setBulletHardColor(byte value) {
        this.bulletHardColor = value;
    }

    public byte getBulletSizeMode() {
        return this.bulletSizeMode;
    }

    public void setBulletSizeMode(byte value) {
        this.bulletSizeMode = value;
    }

    public int getBulletFontIndex() {
        return this.bulletFontIndex;
    }

    public void setBulletFontIndex(int value) {
        this.bulletFontIndex = value;
    }

    public double getLineSpacing() {
        return this.lineSpacing;
    }

    public void setLineSpacing(double value) {
        this.lineSpacing = value;
    }

    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(byte value) {
        this.alignment = value;
    }

    public byte getRightToLeft() {
        return this.rightToLeft;
    }

    public void setRightToLeft(byte value) {
        this.rightToLeft = value;
    }

    public boolean getHangingPunctuation() {
        return this.hangingPunctuation;
    }

    public void setHangingPunctuation(boolean value) {
        this.hangingPunctuation = value;
    }

    public byte getEastAsianLineBreak() {
        return this.eastAsianLineBreak;
    }

    public void setEastAsianLineBreak(byte value) {
        this.eastAsianLineBreak = value;
    }

    public AnimationNode getBulletFontSet() {
        return this.bulletFontSet;
    }

    public void setBulletFontSet(AnimationNode value) {
        this.bulletFontSet = value;
    }

    public byte getFontAlignment() {
        return this.fontAlignment;
    }

    public void setFontAlignment(byte value) {
        this.fontAlignment = value;
    }

    public Scene3d getExtension() {
        return this.extension;
    }

    public void setExtension(Scene3d value) {
        this.extension = value;
    }

    /**
     * Takes every value from source, with two differences: tabs is copied into this object's own
     * PresetTextShape, and bulletFontSet is replaced by source's copy() result only when source
     * has one. Afterwards bulletPicture and extension refer to the same objects as in source.
     */
    public void copyFrom(ParagraphProperties2 source) {
        this.bulletVisible = source.bulletVisible;
        this.tabs.copyFrom(source.tabs);
        this.bulletHardFont = source.bulletHardFont;
        this.spaceWithin = source.spaceWithin;
        this.indent = source.indent;
        this.marginLeft = source.marginLeft;
        this.bulletHardColor = source.bulletHardColor;
        this.bulletSizeMode = source.bulletSizeMode;
        this.bulletFontIndex = source.bulletFontIndex;
        this.lineSpacing = source.lineSpacing;
        this.alignment = source.alignment;
        this.rightToLeft = source.rightToLeft;
        this.hangingPunctuation = source.hangingPunctuation;
        this.eastAsianLineBreak = source.eastAsianLineBreak;
        this.bulletPicture = source.bulletPicture;
        if (source.bulletFontSet != null)
            this.bulletFontSet = source.bulletFontSet.copy();

        this.fontAlignment = source.fontAlignment;
        this.extension = source.extension;
    }

    /**
     * Compares only marginLeft (through FloatUtil.valuesEqual), eastAsianLineBreak, bulletFontSet,
     * bulletHardColor, rightToLeft, bulletVisible and bulletSizeMode. bulletFontSet is compared by
     * reference, so separate copies count as different. Tabs, spacing, indent, alignment and the
     * remaining fields do not affect the result.
     */
    public boolean isSameAs(ParagraphProperties2 other) {
        if (FloatUtil.valuesEqual(this.marginLeft, other.marginLeft) && this.eastAsianLineBreak == other.eastAsianLineBreak && this.bulletFontSet == other.bulletFontSet && this.bulletHardColor == other.bulletHardColor && this.rightToLeft == other.rightToLeft && this.bulletVisible == other.bulletVisible && this.bulletSizeMode == other.bulletSizeMode)
            return true;

        return false;
    }
}
