/*
 * Reads its base table data, then seeks to the table length and takes the source's glyph table
 * content, setting its offset to that same length.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class SecondaryTable extends FontTable {
	private TableEntry glyphTable;

	public final TableEntry getGlyphTable() {
		// Runs load() first because glyphTable is assigned only in onRead and stays null until
		// that runs.
		load();
		return this.glyphTable;
	}

	public SecondaryTable(Brush source, long id, long offset, long length) {
		super(source, id, offset, length);
	}

	@Override
	public void onWrite(BinaryReader writer) {
		super.onWrite(writer);
	}

	@Override
	public void onRead(BinaryReader reader) {
		super.onRead(reader);

		reader.seek(getLength() & 0xFFFFFFFFL);
		this.glyphTable = (TableEntry) getSource().getGlyphTable().getContent();
		this.glyphTable.setOffset(getLength() & 0xFFFFFFFFL);
	}
}
