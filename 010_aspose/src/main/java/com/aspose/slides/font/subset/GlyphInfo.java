package com.aspose.slides.font.subset;

/**
 * Represents a glyph.
 */
public class GlyphInfo {

    /**
     * The character.
     */
    private final char code;

    /**
     * Gets the index of the glyph.
     */
    private final int glyphIndex;

    /**
     * Gets the advance width.
     */
    private final int advanceWidth;

    /**
     * Gets the left side bearing.
     */
    private final int leftBearing;


    /**
     * Initializes a new instance of the {@link GlyphInfo} class.
     *
     * @param code         The character.
     * @param glyphIndex   The glyph index.
     * @param advanceWidth The advance width.
     * @param leftBearing  The left side bearing.
     */
    public GlyphInfo(char code, int glyphIndex, int advanceWidth,
                     int leftBearing) {
        // Values are stored as given, with no checks. GlyphTable.addGlyph files the glyph under
        // its code, and CharMapper treats a zero advance width outside U+0300..U+036F as having no
        // glyph.
        this.code = code;
        this.glyphIndex = glyphIndex;
        this.advanceWidth = advanceWidth;
        this.leftBearing = leftBearing;
    }


    /**
     * Gets the character.
     *
     * @return The character.
     */
    public char getCode() {
        return code;
    }

    /**
     * Gets the index of the glyph.
     *
     * @return The index of the glyph.
     */
    public int getGlyphIndex() {
        return glyphIndex;
    }

    /**
     * Gets the advance width.
     *
     * @return The advance width.
     */
    public int getAdvanceWidth() {
        return advanceWidth;
    }

    /**
     * Gets the left side bearing.
     *
     * @return The left side bearing.
     */
    public int getLeftBearing() {
        return leftBearing;
    }
}
