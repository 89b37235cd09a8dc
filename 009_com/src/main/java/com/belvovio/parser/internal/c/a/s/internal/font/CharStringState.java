package com.belvovio.parser.internal.c.a.s.internal.font;

/**
 * The type State for state type char string.
 */
class CharStringState {
    private EntryCollection charStrings;

    /**
     * Instantiates a new Char string state.
     */
    public CharStringState() {
        setCharStrings(new EntryCollection());
    }

    /**
     * Gets char strings.
     *
     * @return the char strings
     */
    public final EntryCollection getCharStrings() {
        return charStrings;
    }

    /**
     * Sets char strings.
     *
     * @param value the value
     */
    public final void setCharStrings(EntryCollection value) {
        charStrings = value;
    }
}
