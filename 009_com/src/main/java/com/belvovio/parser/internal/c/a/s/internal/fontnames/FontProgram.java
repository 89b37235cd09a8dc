/*
 * Reads a table from the reader's current position: a short header, then two offset-indexed data
 * blocks, each starting where the previous one ended. Only the second block is kept; its bytes are
 * parsed by DictParser and turned into a CidDictionary. hasCharMap reports whether that
 * dictionary's getRosOperands result is not null.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.internal.io.BinaryReader;

public class FontProgram extends FontTable {
    private TableReader reader;
    private final GlyphData glyphData;
private final CidDictionary charMap;

    public FontProgram(BinaryReader reader) {
        this.reader = new TableReader(reader);

        this.readTableHeader();

        // the first block is read and discarded
        this.reader.createGlyphData();
        this.glyphData = this.reader.createGlyphData();

        DictParser parser = new DictParser(this.glyphData.getData());
        this.charMap = new CidDictionary(parser.parse());
    }

    public final boolean hasCharMap() {
        return this.charMap.getRosOperands() != null;
    }

    private void readTableHeader() {
        // three single bytes followed by the offset size
        this.reader.readUInt8();
        this.reader.readUInt8();
        this.reader.readUInt8();
        this.reader.readOffsetSize();
    }
}
