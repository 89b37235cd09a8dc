package com.belvovio.parser.internal.c.a.pd.text;

/**
 * Character map.
 */
public final class CharacterMap extends TextBase
{
    private String name;
    /** Gets the name of the character map. */
    public String getName() {
        return name;
    }

    private String encoding;
    /** Gets the encoding of the character map. */
    public String getEncoding() {
        return encoding;
    }

    CharPair[] getMappings() {
        return mappings;
    }

    /**
     * Starts empty, so a new map returns every character unchanged.
     */
    private CharPair[] mappings = new CharPair[0];

    boolean isSymbolic() {
        return symbolic;
    }

    private boolean symbolic;

    public CharacterMap(String name, String encoding) {
        this(name, encoding, false);
    }

    public CharacterMap(String name, String encoding, boolean symbolic)
    {
        this.name = name;
        this.encoding = encoding;
        this.symbolic = symbolic;
    }

    /**
     * Maps a character.
     * @param charCode Character to map.
     * @return The mapped character.
     */
    @Override
    public char mapChar(char charCode)
    {
        // Linear scan where the first pair with a matching source wins, so later pairs with the
        // same source are never used.
        for (CharPair pair : getMappings())
        {
            if (pair.getSource() == charCode)
                return pair.getTarget();
        }
        return charCode;
    }

}
