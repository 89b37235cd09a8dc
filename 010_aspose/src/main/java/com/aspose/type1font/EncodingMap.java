/*
 * Maps between character codes and glyph names for one Type1Font. Code-to-name lookups read the
 * char map, while name-to-code lookups and char-to-glyph searches read an encoding table that
 * falls back to GlyphNames.getDefault() when none was set. getGlyphByChar checks each candidate
 * name against a reverse map, built lazily from codes 0 to 255 of the char map. createGlyph and
 * setGlyph throw UnsupportedOperationException.
 */
package com.aspose.type1font;

public class EncodingMap implements GlyphMapper, ReverseMapSource {
    private NameCodeMap reverseMap;
    private Type1Font font;
    private GroupShapeRecord charMap;
    private CharNameTable encodingTable;
    /**
     * Guards only the lazy default assignment in getEncodingTable.
     */
    private Object lock = new Object();

    EncodingMap(Type1Font font) {
        charMap = new GroupShapeRecord();
        this.font = font;
    }

    GroupShapeRecord getCharMap() {
        return (this.charMap);
    }

    /**
     * Returns the table given to setEncodingTable if one was set first; otherwise assigns the
     * default table once, rechecking under the lock.
     */
    CharNameTable getEncodingTable() {
        if (encodingTable == null) {
            synchronized (lock) {
                if (encodingTable == null) {
                    encodingTable = GlyphNames.getDefault();
                }
            }
        }
        return (this.encodingTable);
    }

    void setEncodingTable(CharNameTable value) {
        this.encodingTable = value;
    }

    @Override
    public GlyphId getGlyphName(char code) {
        String name = this.getCharMap().getName(code);
        return new GlyphNameRef(name);
    }

    @Override
    public GlyphId createGlyph(GlyphRun text, char glyphName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setGlyph(int code, char glyph) {
        throw new UnsupportedOperationException();
    }

    @Override
    public char getCharCode(GlyphId name) {
        // Only GlyphNameRef ids carry a name; any other id type gives '\0'.
        if (name instanceof GlyphNameRef) {
            return this.getEncodingTable().getChar(((GlyphNameRef) name).getName());
        }
        return '\0';
    }

    @Override
    public GlyphId getGlyphByChar(char charCode) {
        // Candidate names are tried in table order, and the first one the reverse map holds at a
        // nonzero code wins. A name stored at code 0 is passed over: if the first candidate sits
        // at 0 and the second at 65, the second is returned. NOTDEF is returned when none
        // qualifies.
        int count = this.getEncodingTable().getNameCount(charCode);
        for (int j = 0; j < count; j++) {
            String glyphName = this.getEncodingTable().getName(charCode, j);
            if (this.getReverseMap().containsKey(glyphName)) {
                if (this.getReverseMap().get(glyphName) != 0) {
                    return new GlyphNameRef(glyphName);
                }
            }
        }

        return GlyphNameRef.NOTDEF;
    }

    @Override
    public NameCodeMap getReverseMap() {
        // The map is built once. When a name appears at several codes the lowest code is kept,
        // because later ones fail the containsKey check: a name at 32 and 160 maps to 32.
        if (reverseMap == null) {
            reverseMap = new NameCodeMap();
            for (int k = 0; k < 256; k++) {
                if (this.getCharMap().getName(k) != null) {
                    if (!reverseMap.containsKey(this.getCharMap().getName(k))) {
                        reverseMap.add(this.getCharMap().getName(k), k);
                    }
                }
            }
        }
        return reverseMap;
    }
}
