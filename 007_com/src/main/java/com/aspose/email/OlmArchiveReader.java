/*
 * Reads an OLM archive stream through its directory of entries. open finds the trailer at the end
 * of the stream, checks its signatures and records centralDirectoryOffset, entryCount and
 * directoryStartOffset. advanceEntry walks one directory record per call and classifies each name;
 * category 0 entries are kept in entriesByName for readEntryByName. readEntryByName and
 * readEntryAt jump to an entry's record, read its payload and restore the stream position.
 * parentFolderName and currentFolderName carry state between classification calls and are reset
 * whenever a walk restarts.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class OlmArchiveReader implements IDisposable {
	private static final String parentFolderSuffix;
	private static final String currentFolderSuffix;

	static {
		parentFolderSuffix = ByteStrings.decode(new byte[] {});
		currentFolderSuffix = ByteStrings.decode(new byte[] {});
	}

	private String parentFolderName = null;

	private String currentFolderName = null;
	private final Dictionary entriesByName = new Dictionary();
	private int entryCount;
	private long directoryStartOffset;
	private long centralDirectoryOffset;
	private BinaryReader reader;
	private OlmDirectoryEntry currentEntry;
	private byte[] buffer;
	private boolean headerFlag;
	private boolean entryPending;

	OlmArchiveReader(String filePath) {
		open(new FileStream(filePath, 3));
	}

	OlmArchiveReader(Stream archiveStream) {
		open(archiveStream);
	}

	final OlmDirectoryEntry getCurrentEntry() {
		return currentEntry;
	}

	final TaggedBytes readEntryByName(String name) {
		// The name must have been registered during the current walk, because advanceEntry clears
		// entriesByName when a walk ends. It is removed after reading, so each name can be read
		// this way once.
		LongRangeEnum entry = (LongRangeEnum) entriesByName.get_Item(name);
		long currentOffset = reader.getBaseStream().getPosition();
		reader.getBaseStream().seek(entry.getMinValue(), 0);
		// Loads the fixed 30-byte record header into buffer, which readFileEntry parses next.
		buffer = reader.readBytes(30);
		TaggedBytes result = readFileEntry();
		reader.getBaseStream().seek(currentOffset, 0);
		entriesByName.removeItemByKey(name);
		return result;
	}

	final TaggedBytes readEntryAt(long position) {
		long currentPosition = reader.getBaseStream().getPosition();
		reader.getBaseStream().seek(position, 0);
		buffer = reader.readBytes(30);
		TaggedBytes entry = readFileEntry();
		reader.getBaseStream().seek(currentPosition, 0);
		return entry;
	}

	/**
	 * Category 2 entries start a new folder, and the folder before it is placed with
	 * collectFolders at that point. Category 1 entries whose names start with the current folder's
	 * key are counted in it. The last folder is placed after the loop.
	 */
	final List readFolderTree() {
		List result = new List();
		OlmFolder rootFolder = null;
		while (advanceEntry()) {
			if (currentEntry.getIndex() == 2) {
				if (rootFolder != null) {
					collectFolders(result, rootFolder, 0);
				}

				rootFolder = new OlmFolder(currentEntry.getName());
			}

			if (currentEntry.getIndex() == 1) {
				if (rootFolder != null) {
					if (StringHelper.startsWith(currentEntry.getName(), rootFolder.getFolderKey())) {
						rootFolder.registerItem();
					}
				}
			}
		}

		if (rootFolder != null) {
			collectFolders(result, rootFolder, 0);
		}

		return result;
	}

	/**
	 * Returns on the first category 1 entry whose text after the first '/' equals the folder key;
	 * a name with no '/' is compared whole. An early true leaves entryPending set, so the next
	 * advanceEntry continues from that point instead of restarting.
	 */
	final boolean hasItemsInFolder(OlmFolder targetFolder) {
		while (advanceEntry()) {
			if (currentEntry.getIndex() == 1) {
				int slashPos = StringHelper.indexOf(currentEntry.getName(), "/", (short) 3);
				if (targetFolder != null) {
					if (StringHelper.areEqual(StringHelper.substring(currentEntry.getName(), slashPos + 1), targetFolder.getFolderKey())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private void open(Stream stream) {
		reader = new BinaryReader(stream);
		readEndOfCentralDirectory();
		headerFlag = false;
		entryPending = false;
	}

	/**
	 * Tests run in order and the first match wins. 3 marks folder marker names and updates the
	 * folder state, 0 marks names under parentFolderName, 1 marks item names, 2 marks other names
	 * ending in '/', and 4 marks the rest. For example, a name ending in '/' that starts with
	 * parentFolderName yields 0, not 2.
	 */
	private int classifyEntryName(String entryName) {
		if (ByteStrings.decode(new byte[] {}).equals(entryName)) {
			parentFolderName = entryName;
			return 3;
		}

		if (StringHelper.endsWith(entryName, currentFolderSuffix)) {
			currentFolderName = entryName;
			return 3;
		}

		if (StringHelper.endsWith(entryName, parentFolderSuffix)) {
			parentFolderName = entryName;
			return 3;
		}

		if (parentFolderName != null) {
			if (StringHelper.startsWith(entryName, parentFolderName)) {
				return 0;
			}
		}

		if (currentFolderName != null) {
			if (StringHelper.startsWith(entryName, currentFolderName)) {
				if (StringHelper.endsWith(entryName, ByteStrings.decode(new byte[] {}))) {
					return 1;
				}
			}
		}

		if (StringHelper.endsWith(entryName, ByteStrings.decode(new byte[] {}))
				|| StringHelper.endsWith(entryName, ByteStrings.decode(new byte[] {}))
				|| StringHelper.endsWith(entryName, ByteStrings.decode(new byte[] {}))
				|| StringHelper.endsWith(entryName, ByteStrings.decode(new byte[] {}))) {
			return 1;
		}

		if (StringHelper.endsWith(entryName, "/")) {
			return 2;
		}

		return 4;
	}

	/**
	 * A folder at the target level is added directly. Otherwise it is pushed into the children of
	 * each listed folder whose key prefixes its own, one level deeper. A folder with no matching
	 * parent is not added anywhere.
	 */
	private void collectFolders(List list, OlmFolder folder, int targetLevel) {
		if (folder.getNestingLevel() == targetLevel) {
			list.addItem(folder);
			return;
		}

		java.util.Iterator<OlmFolder> foldersIterator = list.iterator();
		while (foldersIterator.hasNext()) {
			OlmFolder parent = foldersIterator.next();
			if (StringHelper.startsWith(folder.getFolderKey(), parent.getFolderKey())) {
				collectFolders(parent.getChildFolderList(), folder, targetLevel + 1);
			}
		}
	}

	private boolean advanceEntry() {
		// A new walk begins at the directory start with the folder state cleared, so
		// classification never depends on a previous walk.
		if (!entryPending) {
			reader.getBaseStream().seek(directoryStartOffset, 0);
			parentFolderName = null;
			currentFolderName = null;
		}

		// The walk ends at the stream end or at centralDirectoryOffset; the pending flag is reset
		// and the name table is cleared.
		if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength())
				|| (reader.getBaseStream().getPosition() == centralDirectoryOffset)) {
			entryPending = false;
			entriesByName.clear();
			return entryPending;
		}

		// Each record is read as 46 fixed bytes, the name, then 28 more bytes holding the data
		// size at offset 12 and the data offset at 20.
		buffer = reader.readBytes(46);
		if (BitConverter.toInt32(buffer, 0) != 33639248) {
			throw new FormatException();
		}

		int nameLen = BitConverter.toInt16(buffer, 28);
		String entryName = readName(nameLen);
		buffer = reader.readBytes(28);
		long dataSize = BitConverter.toInt64(buffer, 12);
		long dataOffset = BitConverter.toInt64(buffer, 20);
		currentEntry = new LongRangeEnum(entryName, classifyEntryName(entryName), dataOffset, dataSize);
		if (currentEntry.getIndex() == 0) {
			entriesByName.addItem(currentEntry.getName(), currentEntry);
		}

		entryPending = true;
		return entryPending;
	}

	private TaggedBytes readFileEntry() {
		// A payload length that is negative, above Integer.MAX_VALUE or longer than the rest of
		// the stream throws FormatException. A zero length returns null.
		if (BitConverter.toInt32(buffer, 0) != 67324752) {
			throw new FormatException();
		}

		int nameLen = BitConverter.toInt16(buffer, 26);
		String entryName = readName(nameLen);
		buffer = reader.readBytes(20);
		long payloadLen = BitConverter.toInt64(buffer, 4);
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if (payloadLen < 0 || payloadLen > Integer.MAX_VALUE || payloadLen > remaining) {
			throw new FormatException();
		}

		if (payloadLen != 0) {
			byte[] rawData = reader.readBytes((int) payloadLen);
			return new TaggedBytes(entryName, rawData, classifyEntryName(entryName));
		}

		return null;
	}

	private String readName(int byteCount) {
		byte[] nameBytes = reader.readBytes(byteCount);
		return TextEncoding.getDefault().getString(nameBytes);
	}

	private void readEndOfCentralDirectory() {
		skipTrailingNewlines();
		// The scan below leaves the position just after the last byte that is not CR or LF. For
		// example, a 1000-byte stream ending in "\r\n" stops after byte 997 at position 998, so
		// the 42 bytes read span 956 to 997.
		reader.getBaseStream().seek(-42L, 1);
		buffer = reader.readBytes(42);
		if (BitConverter.toInt32(buffer, 0) != 117853008) {
			throw new FormatException();
		}

		if (BitConverter.toInt32(buffer, 20) != 101010256) {
			throw new FormatException();
		}

		// The offset read from the trailer leads to a 56-byte block that supplies entryCount at
		// offset 24 and directoryStartOffset at offset 48.
		centralDirectoryOffset = BitConverter.toInt64(buffer, 8);
		reader.getBaseStream().seek(centralDirectoryOffset, 0);
		buffer = reader.readBytes(56);
		if (BitConverter.toInt32(buffer, 0) != 101075792) {
			throw new FormatException();
		}

		entryCount = BitConverter.toInt32(buffer, 24);
		directoryStartOffset = BitConverter.toInt64(buffer, 48);
	}

	/**
	 * Steps backward from the end one byte at a time while the byte is LF (10) or CR (13).
	 */
	private void skipTrailingNewlines() {
		final int value = 10;
		final int value2 = 13;
		long index = 0;
		int val;
		do {
			index -= 1;
			reader.getBaseStream().seek(index, 2);
			val = reader.readByte() & 0xFF;
		} while (val == value || val == value2);
	}

	@Override
	public final void dispose() {
		release(true);
	}

	/**
	 * The reader is closed only when the flag is true, but the reference is cleared either way.
	 */
	private void release(boolean flag) {
		if (flag) {
			if (reader != null) {
				reader.close();
			}
		}

		reader = null;
	}
}
