package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents font properties.
 */
public class FontStyle extends CdrIdentifiedObject {

    /**
     * Both values are stored as given; a null or empty font name is not rejected.
     */
    private String fontName;
    private short fontWeight;

    /**
     * Gets the name of the font family.
     * @return The name of the font family.
     */
    public final String getFontName() {
        return this.fontName;
    }

    public final void setFontName(String value) {
        this.fontName = value;
    }

    /**
     * Gets the font weight.
     * @return The font weight.
     */
    public final short getFontWeight() {
        return this.fontWeight;
    }

    public final void setFontWeight(short value) {
        this.fontWeight = value;
    }

}
