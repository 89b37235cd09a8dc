package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Converter;

/**
 * A marker to reference the current sheet.
 */
public class StyleSheetRef implements StyleMarker {

    /**
     * StyleContext.getSheetRef casts its marker to this type, so the context must be given one of
     * these.
     */
    private Converter sheet;

    /**
     * Creates a new reference.
     *
     * @param sheet
     * The current style sheet.
     */
    public StyleSheetRef(Converter sheet) {
        this.sheet = sheet;
    }

    /**
     * Gets the current style sheet.
     *
     * @return An instance of the style sheet.
     */
    public Converter getSheet() {
        return this.sheet;
    }
}
