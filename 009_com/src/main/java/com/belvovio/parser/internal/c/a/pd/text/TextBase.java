package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;

public class TextBase {
    private FontDescriptor font;

    public FontDescriptor getFont() {
        return font;
    }

    public void setFont(FontDescriptor font) {
        this.font = font;
    }

    /**
     * Maps this character to another character.
     *
     * @param charCode Character to map.
     * @return The mapped character.
     */
    public char mapChar(char charCode) {
        // Identity mapping by default. CharacterMap overrides it to translate codes.
        return charCode;
    }
}
