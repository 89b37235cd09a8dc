/*
 * Fills an EncodingTable's code-indexed arrays from a font's encoding. glyphIndex maps each code
 * to a glyph number, and glyphNames maps it to a name id. An encodingOffset above 1 is a stream
 * position: readEncoding seeks the shared FontSource there, parses format 0 or 1 plus any
 * supplements, and matches ids against the charset names. Offsets 0 and 1 instead pick a
 * predefined code-to-id table from ParserRegistry. Each id is then searched for among the font's
 * glyphs, and codes whose id no glyph carries are cleared.
 */
package com.aspose.type1font;

class EncodingReader {
    private FontSource reader;
    private CffGlyphSource font;

    public EncodingReader(CffGlyphSource font, FontSource reader) {
        this.reader = reader;
        this.font = font;
    }

    public void readEncoding(EncodingTable encoding) {

        int glyphCount = font.getFontData().getCharStringIndex().getCount();
        int cCode;
        int glyph;
        int format;
        int cCount;
        int r;
        int rangeCount;
        int i;
        int start;
        int count;
        int j;
        int k;
        int sid;
        int found;

        // Values 0 and 1 name predefined encodings rather than positions, so only larger offsets
        // are read from the stream.
        if (this.font.getTopDict().getHeader().encodingOffset > 1l) // Offset to the data
        {
            // Set position to the start of data
            reader.setPosition(this.font.getTopDict().getHeader().encodingOffset);
            format = reader.readByte();
            // Bit 7 only flags supplements, so it is masked off before the format is chosen;
            // format values other than 0 and 1 read nothing more here.
            switch (format & 0xff & 0x7f) // Check the encoding format
            {
                case 0:
                    // Formats 0 - Array of codes
                    cCount = reader.readByte();
                    // Glyph 0 is never encoded, so the nth code read maps to glyph n. Codes for
                    // glyphs at or past glyphCount are still read, which keeps the stream position
                    // right, but they are not stored.
                    for (i = 1; i <= (cCount & 0xff); (i)++) {
                        cCode = reader.readByte();
                        if (i < glyphCount) {
                            encoding.glyphIndex[cCode & 0xff] = i;
                            encoding.glyphNames[cCode & 0xff] = this.font.getFontData().getCharset().getNames()[i];
                        }
                    }
                    break;

                case 1: {
                    // Format 1 – Ranges of codes
                    rangeCount = reader.readByte();
                    // Glyph numbering starts at 1 and continues across all ranges. Example: ranges
                    // (32, count 2) then (65, count 0) give codes 32, 33 and 34 to glyphs 1, 2 and
                    // 3, and code 65 to glyph 4.
                    cCode = 1;
                    for (r = 0; r < (rangeCount & 0xff); (r)++) {
                        start = reader.readByte();
                        count = reader.readByte();
                        for (k = 0; k < ((count & 0xff) + 1); (k)++) {
                            int code = (start & 0xff) + k;
                            // start + k can pass the array ends (start 255 with count 1 reaches
                            // 256), so such codes are skipped while cCode still advances below.
                            if (code < encoding.glyphIndex.length && code < encoding.glyphNames.length
                                    && (cCode & 0xffff) < this.font.getFontData().getCharset().getNames().length) {
                                encoding.glyphIndex[code] = cCode;
                                encoding.glyphNames[code] = this.font.getFontData().getCharset().getNames()[cCode & 0xffff];
                            }
                            cCode++;
                        }
                    }
                }
                break;
            }

            // If bit 7 is set, then supplements are present
            if ((format & 0xff & 0x80) != 0) {
                // Get count of supplements
                count = reader.readByte();
                for (k = 0; k < (count & 0xff); (k)++) {
                    cCode = reader.readByte();
                    sid = reader.readUShort();
                    // The name id is stored even when no glyph carries it; glyphIndex then keeps
                    // its earlier value.
                    encoding.glyphNames[cCode & 0xff] = sid;
                    for (j = 0; (j & 0xffff) < glyphCount; (j)++) {
                        if (this.font.getFontData().getCharset().getNames()[j & 0xffff] == sid) {
                            encoding.glyphIndex[cCode & 0xff] = j;
                            break;
                        }
                    }
                }
            }
        } else {
            // Each predefined table gives every code 0 to 255 a name id from a different registry
            // reader.
            switch ((int) this.font.getTopDict().getHeader().encodingOffset) {
                case 0:
                    // Predefined encoding 0
                    for (cCode = 0; cCode <= 255; (cCode)++) {
                        encoding.glyphNames[cCode] = ParserRegistry.getInstance().getEncodingReader().lookup((byte) (cCode & 0xff));
                    }
                    break;
                case 1:
                    // Predefined encoding 1
                    for (cCode = 0; cCode <= 255; (cCode)++) {
                        encoding.glyphNames[cCode] = ParserRegistry.getInstance().getOperatorReader().lookup((byte) (cCode & 0xff));
                    }
                    break;
            }

            // Remap predefined encoding to font
            for (cCode = 0; cCode <= 255; (cCode)++) {
                // Get glyph
                glyph = encoding.glyphNames[cCode] & 0xffff;
                // Name id 0 is left alone. Any other id is looked up among glyphs 1 onward, and
                // when no glyph has it both entries for the code are reset to 0.
                if (glyph != 0) {
                    found = 0;
                    for (i = 1; (i & 0xffff) < glyphCount; (i)++) {
                        if (this.font.getFontData().getCharset().getNames()[i & 0xffff] == encoding.glyphNames[cCode]) {
                            encoding.glyphIndex[cCode] = i;
                            found = 1;
                            break;
                        }
                    }
                    if (found == 0) {
                        encoding.glyphIndex[cCode] = 0;
                        encoding.glyphNames[cCode] = 0;
                    }
                }
            }
        }
    }
}
