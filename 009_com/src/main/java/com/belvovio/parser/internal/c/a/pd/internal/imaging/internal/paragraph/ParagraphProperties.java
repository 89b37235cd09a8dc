/*
 * Keeps the paragraph settings required by ParagraphSettings as entries of this node's property
 * dictionary, one key per setting, named as in the accessors. Scalar getters fetch their key with
 * getItem under the boxed type it was written with and unbox it, while setters write with setItem
 * and rely on autoboxing to keep that type. The three spacing settings are stored as EntryList
 * values and converted to double arrays on read and back to lists on write. The constructor
 * decides whether initDefaults fills all 21 keys, and copyFrom moves every setting from another
 * ParagraphSettings through the setters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.ArrayConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.settings.ParagraphSettings;

/**
 * Paragraph properties set
 */
public class ParagraphProperties extends PropertyNode implements ParagraphSettings {
    /**
     * @param skipDefaults when false, the default paragraph values are filled in
     */
    public ParagraphProperties(boolean skipDefaults) {
        // With skipDefaults true, this class writes no key until a setter or copyFrom runs.
        // ParagraphAdjustments arrives here with false by way of StyleSheet, so its sheet carries
        // the defaults.
        if (!skipDefaults) {
            initDefaults();
        }
    }

    /**
     * Fills one value for each of the 21 settings that copyFrom transfers, writing straight into
     * the map from getDictionary with set_Item instead of going through setItem as the setters do.
     */
    private void initDefaults() {
        final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap dict = getDictionary();
        // The literal types matter here: integer literals box to Integer and decimal ones to
        // Double, matching the class each getter asks getItem for. Writing 0 instead of 0.0 for
        // FirstLineIndent would store an Integer where getFirstLineIndent requests a Double.
        dict.set_Item("Justification", 0);
        dict.set_Item("FirstLineIndent", 0.0);
        dict.set_Item("StartIndent", 0.0);
        dict.set_Item("EndIndent", 0.0);
        dict.set_Item("SpaceBefore", 0.0);
        dict.set_Item("SpaceAfter", 0.0);
        dict.set_Item("AutoHyphenate", true);
        dict.set_Item("HyphenatedWordSize", 6);
        dict.set_Item("PreHyphen", 2);
        dict.set_Item("PostHyphen", 2);
        dict.set_Item("ConsecutiveHyphens", 8);
        dict.set_Item("Zone", 36.0);
        final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList wordSpacing = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList();
        wordSpacing.addItem(0.8);
        wordSpacing.addItem(1.0);
        wordSpacing.addItem(1.33);
        dict.set_Item("WordSpacing", wordSpacing);

        final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList letterSpacing = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList();
        letterSpacing.addItem(0.0);
        letterSpacing.addItem(0.0);
        letterSpacing.addItem(0.0);
        dict.set_Item("LetterSpacing", letterSpacing);

        final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList glyphSpacing = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList();
        glyphSpacing.addItem(1.0);
        glyphSpacing.addItem(1.0);
        glyphSpacing.addItem(1.0);
        dict.set_Item("GlyphSpacing", glyphSpacing);
        dict.set_Item("AutoLeading", 1.2);
        dict.set_Item("LeadingType", 0);
        dict.set_Item("Hanging", false);
        dict.set_Item("Burasagari", false);
        dict.set_Item("KinsokuOrder", 0);
        // EveryLineComposer is the last of the 21 keys; a new setting keeps this class consistent
        // only with a default here, an accessor pair below and a line in copyFrom.
        dict.set_Item("EveryLineComposer", false);
    }

    @Override
    public final int getJustification() {
        // Unboxing happens here, so the entry must be an Integer, and it is one whether it came
        // from initDefaults or from setJustification, which boxes its int.
        return getItem(Integer.class, "Justification").intValue();
    }

    @Override
    public final void setJustification(int value) {
        setItem("Justification", value);
    }

    @Override
    public final double getFirstLineIndent() {
        return getItem(Double.class, "FirstLineIndent").doubleValue();
    }

    @Override
    public final void setFirstLineIndent(double value) {
        setItem("FirstLineIndent", value);
    }

    @Override
    public final double getStartIndent() {
        return getItem(Double.class, "StartIndent").doubleValue();
    }

    @Override
    public final void setStartIndent(double value) {
        setItem("StartIndent", value);
    }

    @Override
    public final double getEndIndent() {
        return getItem(Double.class, "EndIndent").doubleValue();
    }

    @Override
    public final void setEndIndent(double value) {
        setItem("EndIndent", value);
    }

    @Override
    public final double getSpaceBefore() {
        return getItem(Double.class, "SpaceBefore").doubleValue();
    }

    @Override
    public final void setSpaceBefore(double value) {
        setItem("SpaceBefore", value);
    }

    @Override
    public final double getSpaceAfter() {
        return getItem(Double.class, "SpaceAfter").doubleValue();
    }

    @Override
    public final void setSpaceAfter(double value) {
        setItem("SpaceAfter", value);
    }

    @Override
    public final boolean isAutoHyphenate() {
        return getItem(Boolean.class, "AutoHyphenate").booleanValue();
    }

    @Override
    public final void setAutoHyphenate(boolean value) {
        setItem("AutoHyphenate", value);
    }

    @Override
    public final int getHyphenatedWordSize() {
        return getItem(Integer.class, "HyphenatedWordSize").intValue();
    }

    @Override
    public final void setHyphenatedWordSize(int value) {
        setItem("HyphenatedWordSize", value);
    }

    @Override
    public final int getPreHyphen() {
        return getItem(Integer.class, "PreHyphen").intValue();
    }

    @Override
    public final void setPreHyphen(int value) {
        setItem("PreHyphen", value);
    }

    @Override
    public final int getPostHyphen() {
        return getItem(Integer.class, "PostHyphen").intValue();
    }

    @Override
    public final void setPostHyphen(int value) {
        setItem("PostHyphen", value);
    }

    @Override
    public final int getConsecutiveHyphens() {
        return getItem(Integer.class, "ConsecutiveHyphens").intValue();
    }

    @Override
    public final void setConsecutiveHyphens(int value) {
        setItem("ConsecutiveHyphens", value);
    }

    @Override
    public final double getZone() {
        return getItem(Double.class, "Zone").doubleValue();
    }

    @Override
    public final void setZone(double value) {
        setItem("Zone", value);
    }

    @Override
    public final double[] getWordSpacing() {
        return PropertyUtils.toDoubleArray(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "WordSpacing"));
    }

    @Override
    public final void setWordSpacing(double[] values) {
        // The array is converted in three steps: ArrayConverter.toObjects boxes the doubles,
        // toList puts them in a list, and the EntryList constructor wraps that list, so {0.8, 1.0,
        // 1.33} becomes an EntryList of three Double values. That list and the stored WordSpacing
        // list both go to PropertyUtils.append, and the key receives whatever append builds from
        // them.
        setItem("WordSpacing", PropertyUtils.append(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "WordSpacing"),
                new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList(ArrayConverter.toList(ArrayConverter.toObjects(values)))));
    }

    @Override
    public final double[] getLetterSpacing() {
        return PropertyUtils.toDoubleArray(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "LetterSpacing"));
    }

    @Override
    public final void setLetterSpacing(double[] values) {
        // LetterSpacing uses the same conversion and append path as setWordSpacing.
        setItem("LetterSpacing", PropertyUtils.append(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "LetterSpacing"),
                new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList(ArrayConverter.toList(ArrayConverter.toObjects(values)))));
    }

    @Override
    public final double[] getGlyphSpacing() {
        return PropertyUtils.toDoubleArray(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "GlyphSpacing"));
    }

    @Override
    public final void setGlyphSpacing(double[] values) {
        // GlyphSpacing uses the same conversion and append path as setWordSpacing.
        setItem("GlyphSpacing", PropertyUtils.append(getItem(com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList.class, "GlyphSpacing"),
                new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList(ArrayConverter.toList(ArrayConverter.toObjects(values)))));
    }

    @Override
    public final double getAutoLeading() {
        return getItem(Double.class, "AutoLeading").doubleValue();
    }

    @Override
    public final void setAutoLeading(double value) {
        setItem("AutoLeading", value);
    }

    @Override
    public final int getLeadingType() {
        return getItem(Integer.class, "LeadingType").intValue();
    }

    @Override
    public final void setLeadingType(int value) {
        setItem("LeadingType", value);
    }

    @Override
    public final boolean isHanging() {
        return getItem(Boolean.class, "Hanging").booleanValue();
    }

    @Override
    public final void setHanging(boolean value) {
        setItem("Hanging", value);
    }

    @Override
    public final boolean isBurasagari() {
        return getItem(Boolean.class, "Burasagari").booleanValue();
    }

    @Override
    public final void setBurasagari(boolean value) {
        setItem("Burasagari", value);
    }

    @Override
    public final int getKinsokuOrder() {
        return getItem(Integer.class, "KinsokuOrder").intValue();
    }

    @Override
    public final void setKinsokuOrder(int value) {
        setItem("KinsokuOrder", value);
    }

    @Override
    public final boolean isEveryLineComposer() {
        return getItem(Boolean.class, "EveryLineComposer").booleanValue();
    }

    @Override
    public final void setEveryLineComposer(boolean value) {
        setItem("EveryLineComposer", value);
    }

    /**
     * Copies all 21 settings through this class's own setters, so every write goes through
     * setItem, unlike initDefaults. A null source throws a NullPointerException at
     * source.getLeadingType(), before anything is written.
     */
    @Override
    public final void copyFrom(ParagraphSettings source) {
        // Each setter shown writes only its own key, so the order of these calls, which differs
        // from initDefaults, does not change the stored values.
        setLeadingType(source.getLeadingType());
        setAutoHyphenate(source.isAutoHyphenate());
        setAutoLeading(source.getAutoLeading());
        setBurasagari(source.isBurasagari());
        setConsecutiveHyphens(source.getConsecutiveHyphens());
        setEveryLineComposer(source.isEveryLineComposer());
        setFirstLineIndent(source.getFirstLineIndent());
        setGlyphSpacing(source.getGlyphSpacing());
        setHanging(source.isHanging());
        setHyphenatedWordSize(source.getHyphenatedWordSize());
        setSpaceBefore(source.getSpaceBefore());
        setSpaceAfter(source.getSpaceAfter());
        setStartIndent(source.getStartIndent());
        setEndIndent(source.getEndIndent());
        setKinsokuOrder(source.getKinsokuOrder());
        setJustification(source.getJustification());
        setPreHyphen(source.getPreHyphen());
        setPostHyphen(source.getPostHyphen());
        // The spacing arrays pass through the source's getter and then through the toObjects,
        // toList and append path of this class's setter.
        setWordSpacing(source.getWordSpacing());
        setZone(source.getZone());
        // If a getter or setter throws partway through, the settings copied before it stay
        // written.
        setLetterSpacing(source.getLetterSpacing());
    }
}
