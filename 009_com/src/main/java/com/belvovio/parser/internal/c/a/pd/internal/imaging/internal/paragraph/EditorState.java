package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Editor state class definition
 */
public final class EditorState extends PropertyNode {
    /**
     * Editor text value.
     */
    private TextValue editor;

    /**
     * Paragraph runs value.
     */
    private ParagraphRuns paragraphRun;

    /**
     * Style runs value.
     */
    private StyleRuns styleRun;

    /**
     * Grid information.
     */
    private PropertyNode gridInfo;

    /**
     * Rendered data.
     */
    private PropertyNode rendered;

    /**
     * Converts current instance to the dictionary.
     *
     * @return Dictionary
     */
    @Override
    public com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<String, Object> toDictionary() {
        // The map is rebuilt on every call. All five nested fields are dereferenced here, so each
        // must be non-null before conversion.
        com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap dict = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<>();
        dict.addItem("Editor", editor.toDictionary());
        dict.addItem("ParagraphRun", paragraphRun.toDictionary());
        dict.addItem("StyleRun", styleRun.toDictionary());
        dict.addItem("GridInfo", gridInfo.toDictionary());
        dict.addItem("Rendered", rendered.toDictionary());
        // The two scalars are read through their getters. A missing value therefore fails here
        // rather than being left out of the map.
        dict.addItem("UseFractionalGlyphWidths", Boolean.valueOf(isUseFractionalGlyphWidths()));
        dict.addItem("AntiAlias", Integer.valueOf(getAntiAlias()));
        return dict;
    }

    /**
     * Returns editor text
     *
     * @return Editor text value.
     */
    public final TextValue getEditor() {
        return editor;
    }

    /**
     * Returns the paragraph run element.
     *
     * @return The paragraph run.
     */
    public final ParagraphRuns getParagraphRun() {
        return paragraphRun;
    }

    /**
     * Returns the style run element.
     *
     * @return The style run.
     */
    public final StyleRuns getStyleRun() {
        return styleRun;
    }

    /**
     * Gets a value indicating whether use fractional glyph widths.
     *
     * @return A value indicating whether use fractional glyph widths.
     */
    public final boolean isUseFractionalGlyphWidths() {
        // The value is unboxed directly, so a null from getItem throws NullPointerException
        // instead of yielding false.
        return getItem(Boolean.class, "UseFractionalGlyphWidths").booleanValue();
    }

    /**
     * Gets anti alias.
     *
     * @return Anti alias value.
     */
    public final int getAntiAlias() {
        // The value is unboxed directly, so a null from getItem throws NullPointerException
        // instead of yielding 0.
        return getItem(Integer.class, "AntiAlias").intValue();
    }
}
