package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.core.engine.impl.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.core.engine.impl.toolkit.cmap.CmapSubtable;
import com.belvovio.parser.internal.core.engine.impl.toolkit.cmap.Format10Subtable;
import com.belvovio.parser.internal.core.engine.impl.toolkit.cmap.Format2Subtable;
import com.belvovio.parser.internal.core.engine.impl.toolkit.cmap.Format4Subtable;
import com.belvovio.parser.internal.core.engine.impl.toolkit.cmap.Format6Subtable;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.impl.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.util.ByteStreamReader;

import java.util.Iterator;

/**
 * Character to Glyph Index Mapping Table
 */
public class CmapTable extends FontTable {
	private final String keyFormat;
	private final Hashtable2 subtables;

	/**
	 * Initializes a new instance of the CmapTable class.
	 * 
	 * @param reader
	 *            Instance of the ByteStreamReader.
	 */
	public CmapTable(ByteStreamReader reader) {
		super();
		keyFormat = "{0}_{1}";
		subtables = new Hashtable2();

		// Table offset
		int tableStart = (int) reader.getStream().getPosition();

		// cmap version: Table version number (starts at 0)
		if ((0xFFFF & reader.readUShort()) != 0)
		{
			throw new InvalidOperationException2("Unexpected cmap table version.");
		}

		// Number of encoding tables
		int numSubtables = 0xFFFF & reader.readUShort();

		for (int i = 0; i < numSubtables; i++) {
			// Platform identifier
			int platform = reader.readUShort();

			// Platform-specific encoding identifier
			int encoding = reader.readUShort();

			// Offset of the mapping table
			int offset = reader.readInt();
			if (offset < 0 || tableStart + offset < tableStart) {
				throw new InvalidOperationException2("Unexpected cmap subtable offset.");
			}

			// save the position
			int savedPos = (int) reader.getStream().getPosition();

			// jump to the mapping table
			reader.getStream().setPosition(tableStart + offset);

			// Format number
			int format = reader.readUShort();

			if ((0xFFFF & format) > 6) {
				// Format length
				reader.readUShort();
			}

			CmapSubtable subtable = null;
			switch (format) {

			case 4: {
				// Segment mapping to delta values, only for platform 0 or
				// platform 3 with encoding 0 or 1
				if ((0xFFFF & platform) == 0 || ((0xFFFF & platform) == 3 && ((0xFFFF & encoding) == 1 || (0xFFFF & encoding) == 0))) {
					subtable = new Format4Subtable(platform, encoding, this);
				}

				break;
			}
			case 10:
				// group code mapping
				subtable = new Format10Subtable(platform, encoding, this);
				break;
			case 2:
				// High-bytes mapping
				subtable = new Format2Subtable(platform, encoding, this);
				break;
			case 6:
				// Trimmed table mapping
				subtable = new Format6Subtable(platform, encoding, this);
				break;
			default:
				break;
			}

			if (subtable != null) {
				// Read the subtable header (format has already read)
				subtable.readTable(reader);

				// Add new subable to collection
				SubtableRecord record = new SubtableRecord(platform, encoding, 0xFFFF & format, this);
				record.subtable = subtable;

				String key = makeKey(platform, encoding);
				if (!subtables.containsKey(key)) {
					subtables.put2(key, new ItemList<CmapTable.SubtableRecord>());
				}

				((ItemList) subtables.get2(key)).addItem(record);
			}

			// back to the next cmap mapping
			reader.getStream().setPosition(savedPos);
		}

		if (subtables.size() == 0) {
			throw new InvalidOperationException2("Cannot find a required cmap table.");
		}
	}

	/**
	 * Subtables.
	 * 
	 * @param platformId
	 *            Platform identifier
	 * @param encodingId
	 *            Platform-specific encoding identifier
	 * @return Cmap subtable.
	 */
	public final CmapSubtable[] getSubtables(int platformId, int encodingId) {
		String key = makeKey(platformId, encodingId);

		if (!subtables.containsKey(key)) {
			return new CmapSubtable[0];
		}
		SubtableRecord records[] = ((ItemList<SubtableRecord>) subtables.get2(key)).toArray(new SubtableRecord[0]);

		ItemList<CmapSubtable> result = new ItemList<CmapSubtable>();
		for (SubtableRecord record : records) {
			result.addItem(record.subtable);
		}
		return result.toArray(new CmapSubtable[0]);
	}

	/**
	 * Retrieves the glyph index of desired character.
	 * 
	 * @param code
	 *            Character code.
	 * @return Glyph palette.
	 */
	public final PaletteChunk lookup(StringArray code) {
		CmapSubtable subtable;

		subtable = findBestSubtable();
		if (subtable != null) {
			return subtable.getGlyph(code);
		} else {
			subtable = findFirstSubtable();

			if (subtable != null) {
				return subtable.getGlyph(code);
			}

			return new PaletteChunk(hasWindowsCmap());
		}
	}

	/**
	 * Finds the preferred subtable: a platform 3 subtable with encoding 0 or 1
	 * if there is one, otherwise the first candidate of platform 0, platform 2
	 * or platform 3 with encoding 10 or 4.
	 * 
	 * @return The best subtable.
	 */
	public final CmapSubtable findBestSubtable() {
		boolean found = false;
		ItemList<CmapSubtable> candidates = new ItemList<CmapSubtable>();
		Iterator keys = subtables.toContainer().iterator2();

		try {
			while (keys.hasNext()) {
				String key = (String) keys.next();

				Iterator records = ((ItemList<SubtableRecord>) subtables.get2(key)).getEnumerator();

				try {
					while (records.hasNext()) {
						SubtableRecord record = (SubtableRecord) records.next();
						CmapSubtable subtable = record.subtable;

						switch (subtable.getPlatformId()) {
						case 0:
							candidates.addItem(subtable);
							break;
						case 2:
							candidates.addItem(subtable);
							break;
						case 3: {
							if ((0xFFFF & subtable.getEncodingId()) == 0) {
								candidates.insertItem(0, subtable);
								found = true;
								break;
							}

							if ((0xFFFF & subtable.getEncodingId()) == 1) {
								candidates.insertItem(0, subtable);
								found = true;
								break;
							}

							// other values candidates
							if ((0xFFFF & subtable.getEncodingId()) == 10) {
								candidates.addItem(subtable);
								break;
							}

							if ((0xFFFF & subtable.getEncodingId()) == 4) {
								candidates.addItem(subtable);
								break;
							}

						}

						}
						if (found) {
							break;
						}
					}
				} finally {
					if (TypeHelper.IsInstance(records, Disposable.class)) {
						((Disposable) records).dispose();
					}
				}
				if (found) {
					break;
				}
			}
		} finally {
			if (TypeHelper.IsInstance(keys, Disposable.class)) {
				((Disposable) keys).dispose();
			}
		}

		if (candidates.size() > 0) {
			return candidates.get_Item(0);
		} else {
			return null;
		}
	}

	/**
	 * Finds the first subtable.
	 * 
	 * @return The first subtable.
	 */
	public final CmapSubtable findFirstSubtable() {
		Iterator enumerator = subtables.toEntries();

		try {
			while (enumerator.hasNext()) {
				KeyValuePair entry = (KeyValuePair) enumerator.next();

				ItemList records = (ItemList) entry.getValue();

				if (records.size() > 0) {
					return ((SubtableRecord) records.get_Item(0)).subtable;
				}
			}

		} finally {
			if (TypeHelper.IsInstance(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
		}

		return null;
	}

	/**
	 * Determines whether this instance has windows cmap.
	 * 
	 * @return true if this instance has windows cmap; otherwise, false.
	 */
	public final boolean hasWindowsCmap() {
		return getSubtables(3, 0).length > 0;
	}

	/**
	 * Makes the key.
	 * 
	 * @param platformId
	 *            The platform id.
	 * @param encodingId
	 *            The encoding id.
	 * @return The key.
	 */
	private String makeKey(int platformId, int encodingId) {
		return StringHelper.formatWithArgs(keyFormat, new Object[] { platformId, encodingId });
	}

	/**
	 * Represents Subtable record
	 */
	private static class SubtableRecord {
		public int platformId;

		public int encodingId;

		public int format;

		public CmapSubtable subtable;

		public SubtableRecord(int platformId, int encodingId, int format, FontTable table) {
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.format = format;

			this.subtable = new Format4Subtable(platformId, encodingId, table);
		}
	}
}
