/*
 * Parses a table by reading a four-byte header, then two consecutive index tables from the same
 * stream, keeping only the second. The data of that second table feeds a BaseProduct, whose lookup
 * map backs hasLookupEntry. Each read advances the shared stream, so the steps must run in this
 * order.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.util.ByteStreamReader;

public class TableParser extends FontTable {
	private final TableReader reader;
	private final GlyphOffsetTable indexTable;
	private final LookupTable lookupTable;

	public TableParser(ByteStreamReader source) {
		reader = new TableReader(source);
		readHeader();
		// the first index table is skipped
		reader.createIndexTable();
		indexTable = reader.createIndexTable();
		BaseProduct product = new BaseProduct(this.indexTable.getData());
		lookupTable = new LookupTable(product.getLookupMap());
	}

	public final boolean hasLookupEntry() {
		return lookupTable.getTableEntry() != null;
	}

	private void readHeader() {
		reader.readUint8();
		reader.readUint8();
		reader.readUint8();
		reader.readShortValue();
	}

}
