package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Reads files from ZIP or OLM stream sequentially.
 */
class OlmArchiveReader implements IDisposable {

	private static final String folderTag = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	private static final String fileTag = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	private String folderPath = null;
	private String filePath = null;
	private final Dictionary<String, CentralDirectoryEntry> entriesByName = new Dictionary<String, CentralDirectoryEntry>();
	private int entryCount;
	private long centralDirectoryOffset;
	private long zip64EndOffset;
	private NameCountPair currentEntry;
	private boolean hasCurrentEntry;
	private boolean inCentralDirectory;
	private boolean useLocalScan = false;
	private com.aspose.email.internal.io.BinaryReader binaryReader;
	private byte[] headerBuffer;

	/**
	 * Creates an instance of the OlmArchiveReader for specified file path.
	 * 
	 * @param filePath
	 *            The full path to the file.
	 */
	OlmArchiveReader(String filePath) {
		int mode = 3;
		initialize(new com.aspose.email.system.io.FileStream(filePath, mode));
	}

	/**
	 * Creates an instance of OlmArchiveReader for specified stream.
	 * 
	 * @param stream
	 *            The source stream.
	 */
	OlmArchiveReader(com.aspose.email.system.io.Stream stream) {
		initialize(stream);
	}

	/**
	 * Gets information about the currently readed localheader.
	 * 
	 * @return Information about the currently readed localheader.
	 */
	final NameCountPair getCurrentEntry() {
		return currentEntry;
	}

	/**
	 * Open and read local header entry for given fileEntryPath
	 * 
	 * @param fileEntryPath
	 * @return returns localHeader.
	 */
	final ZipLocalEntry readEntryByName(String fileEntryPath) {
		CentralDirectoryEntry entry = entriesByName.get_Item(fileEntryPath);
		if (null != entry) {
			Object writer = null;
			// current pointer position be saved.
			long currentStreamPostion = binaryReader.getBaseStream().getPosition();
			// Seek For Local Header from Central Directory
			binaryReader.getBaseStream().seek(entry.getStart(), 0);
			// Get Header Buffer
			headerBuffer = binaryReader.readBytes(30);
			// Read Entry From Local Header
			ZipLocalEntry localentry = readLocalEntry(false, true);
			// change pointer location for current position.
			binaryReader.getBaseStream().seek(currentStreamPostion, 0);
			// Delete Entry for Given FileEntryPath from Entries Collection
			entriesByName.removeItemByKey(fileEntryPath);
			return localentry;

		} else {
			throw new InvalidOperationException();
		}
	}

	/**
	 * Open and read local header entry at given offset.
	 * 
	 * @param startOffset
	 *            offset of localheader.
	 * @return returns entry contains at localheader specified.
	 */
	final ZipLocalEntry readEntryAt(long startOffset) {
		Object writer = null;
		long currentStreamPostion = binaryReader.getBaseStream().getPosition();
		// Seek For Local Header from Central Directory
		binaryReader.getBaseStream().seek(startOffset, 0);
		// Get Header Buffer
		headerBuffer = binaryReader.readBytes(30);
		// Read Entry From Local Header
		ZipLocalEntry localentry = readLocalEntry(false, true);
		// change pointer location for current position.
		binaryReader.getBaseStream().seek(currentStreamPostion, 0);
		return localentry;
	}

	private int readModifiedTime(long startOffset) {
		long currentStreamPosition;

		currentStreamPosition = binaryReader.getBaseStream().getPosition();
		try {
			binaryReader.getBaseStream().seek(startOffset - currentStreamPosition + 26, 1);
			short filenamelen = binaryReader.readInt16();
			binaryReader.getBaseStream().seek(filenamelen + 22, 1);
			String extendedmapi = com.aspose.email.internal.text.AsciiEncoder.getInstance()
					.getString(binaryReader.readBytes(100));
			int index = com.aspose.ms.System.StringHelper.indexOf(extendedmapi,
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 4);
			int start;
			boolean filebegins = false;
			String timeString = "";
			if (index != -1) {
				start = index + 13;
				for (int i = start; i < extendedmapi.length(); i++) {

					if (extendedmapi.charAt(i) == '\"') {
						if (false == filebegins) {
							filebegins = true;
							continue;
						} else {
							// Seek reader back to its original position
							binaryReader.getBaseStream().seek(
									currentStreamPosition - binaryReader.getBaseStream().getPosition(), 1);
							return com.aspose.email.internal.b.NumberParser.parse(timeString);
						}
					}
					if (true == filebegins) {
						timeString = com.aspose.ms.System.StringHelper
								.concat(new Object[] { timeString, Character.valueOf(extendedmapi.charAt(i)) });

					}

				}
			}
		} catch (RuntimeException ex) {
		}

		// Seek reader back to its original position
		binaryReader.getBaseStream().seek(currentStreamPosition - binaryReader.getBaseStream().getPosition(), 1);
		return 0;
	}

	/**
	 * Reads all folders from the zip stream.
	 * 
	 * @return All folders as list.
	 */
	final List<OlmFolder> readFolders() {
		List<OlmFolder> folders = new List<OlmFolder>();
		OlmFolder parentFolder = null;

		// reads all entries.
		while ((useLocalScan ? moveToNextLocalEntry() : moveToNextCentralEntry())) {
			// if localentry contains folder name.
			if (currentEntry.getCount() == 2) {
				if (null != parentFolder) {
					collectFolders(folders, parentFolder, 0);
				}

				parentFolder = new OlmFolder(currentEntry.getName());
			}

			// if localentry contains file name and current parent folder contain
			// current entry is child file of current folder.
			if (currentEntry.getCount() == 1 && null != parentFolder
					&& com.aspose.ms.System.StringHelper.startsWith(currentEntry.getName(),
							parentFolder.getFullPath())) {

				parentFolder.addMessages(!(com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
						|| com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
								com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
						|| com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
								com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
						|| com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
								com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
						|| com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
								com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
						|| com.aspose.ms.System.StringHelper.endsWith(currentEntry.getName(),
								com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)) ? 1
										: readModifiedTime(
												((com.aspose.email.CentralDirectoryEntry) currentEntry).getStart()));
			}
		}

		if (null != parentFolder) {
			collectFolders(folders, parentFolder, 0);
		}

		return folders;
	}

	/**
	 * Loads a specified folder content into memory
	 * 
	 * @param folder
	 *            The folder to load content into memory.
	 * @return True if the folderfull path is equal with the current entry name,
	 *         otherwise false.
	 */
	final boolean loadFolder(OlmFolder folder) {
		entriesByName.clear();
		boolean isFound = false;

		// Do reading from local header untill finding parentFolder.
		while (useLocalScan ? moveToNextLocalEntry() : moveToNextCentralEntry()) {
			if (currentEntry.getCount() == 0
					&& com.aspose.ms.System.StringHelper.contains(currentEntry.getName(), folder.getFullPath())) {
				entriesByName.addItem(currentEntry.getName(), (com.aspose.email.CentralDirectoryEntry) currentEntry);
			}

			if (currentEntry.getCount() == 1) {
				int folderNameindex = com.aspose.ms.System.StringHelper.lastIndexOf(currentEntry.getName(), "/",
						(short) 3);
				if (null != folder && com.aspose.ms.System.StringHelper.areEqual(
						com.aspose.ms.System.StringHelper.remove(currentEntry.getName(), folderNameindex + 1),
						folder.getFullPath())) {
					isFound = true;
					break;
				}
			}
		}
		return isFound;
	}

	/**
	 * Sequentially reads local header entry from zip stream.
	 * 
	 * @return <code>true</code> if the next entry was successfully moved;
	 *         <code>false</code> if there are no such entries.
	 */
	final boolean moveToNextLocalEntry() {
		if (!hasCurrentEntry) {
			binaryReader.getBaseStream().seek(0, 0);
			folderPath = null;
			filePath = null;
		}

		if ((binaryReader.getBaseStream().getPosition() == binaryReader.getBaseStream().getLength())
				|| (centralDirectoryOffset != 0
						&& binaryReader.getBaseStream().getPosition() == centralDirectoryOffset)) {
			hasCurrentEntry = false;
			entriesByName.clear();
			return hasCurrentEntry;
		}

		headerBuffer = binaryReader.readBytes(30);
		currentEntry = readLocalEntry(true, false);
		hasCurrentEntry = (currentEntry != null);
		return hasCurrentEntry;
	}

	private void initialize(com.aspose.email.system.io.Stream stream) {
		binaryReader = new com.aspose.email.internal.io.BinaryReader(stream);
		try {
			readEndRecords();
		} catch (com.aspose.email.system.exceptions.FormatException e) {
			useLocalScan = true;
		}

		hasCurrentEntry = false;
		inCentralDirectory = false;
	}

	private int classifyEntry(String name) {
		if (com.aspose.ms.System.StringHelper.endsWith(name, fileTag)) {
			filePath = name;
			return 3;
		}

		if (com.aspose.ms.System.StringHelper.endsWith(name, folderTag)) {
			folderPath = name;
			return 3;
		}

		if (folderPath != null && com.aspose.ms.System.StringHelper.startsWith(name, folderPath)) {
			return 0;
		}

		if (filePath != null && com.aspose.ms.System.StringHelper.startsWith(name, filePath)
				&& com.aspose.ms.System.StringHelper.endsWith(name,
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}))) {
			return 1;
		}

		if ((com.aspose.ms.System.StringHelper.endsWith(name,
				com.aspose.email.ResourceStringDecoder.decode(new byte[] {}))
				|| com.aspose.ms.System.StringHelper.endsWith(name,
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}))
				|| com.aspose.ms.System.StringHelper.endsWith(name,
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}))
				|| com.aspose.ms.System.StringHelper.endsWith(name,
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {})))) {
			return 1;
		}

		if (com.aspose.ms.System.StringHelper.endsWith(name, "/")) {
			return 2;
		}

		return 4;
	}

	private void collectFolders(List<OlmFolder> folders, OlmFolder current, int depth) {
		if (current.getDepth() == depth) {
			boolean found = false;
			for (OlmFolder folder : folders) {
				if (com.aspose.ms.System.StringHelper.areEqual(current.getFullPath(), folder.getFullPath())) {
					found = true;
					break;
				}
			}

			if (!found) {
				folders.addItem(current);
			}

			return;
		}

		for (OlmFolder folder : folders) {
			if (com.aspose.ms.System.StringHelper.startsWith(current.getFullPath(), folder.getFullPath())) {
				collectFolders(folder.getSubFolderList(), current, depth + 1);
			}
		}
	}

	/**
	 * Sequentially reads local entry in central directory from zip stream.
	 * 
	 * @return <code>true</code> if the next entry was successfully moved;
	 *         <code>false</code> if there are no such entries.
	 */
	private boolean moveToNextCentralEntry() {
		if (!inCentralDirectory) {
			binaryReader.getBaseStream().seek(centralDirectoryOffset, 0);
			folderPath = null;
			filePath = null;
		}

		if ((binaryReader.getBaseStream().getPosition() == (binaryReader.getBaseStream().getLength())
				|| binaryReader.getBaseStream().getPosition() == zip64EndOffset)) {
			inCentralDirectory = false;
			entriesByName.clear();
			return inCentralDirectory;
		}

		headerBuffer = binaryReader.readBytes(46);
		if (com.aspose.email.system.BitConverter.toInt32(headerBuffer, 0) == 0x2014b50) {
			String entryName = readString((int) com.aspose.email.system.BitConverter.toInt16(headerBuffer, 28));
			headerBuffer = binaryReader.readBytes(28);

			long size = com.aspose.email.system.BitConverter.toInt64(headerBuffer, 12);
			long startOffset = com.aspose.email.system.BitConverter.toInt64(headerBuffer, 20);

			currentEntry = new CentralDirectoryEntry(entryName, classifyEntry(entryName), startOffset, size);
			inCentralDirectory = true;
			return inCentralDirectory;
		}

		throw new com.aspose.email.system.exceptions.FormatException();
	}

	private ZipLocalEntry readLocalEntry(boolean isToVerifyDataExistence, boolean isToReadData) {
		if (com.aspose.email.system.BitConverter.toInt32(headerBuffer, 0) == 0x04034b50) {
			long startOffset = binaryReader.getBaseStream().getPosition() - 30;
			String entryName = readString((int) com.aspose.email.system.BitConverter.toInt16(headerBuffer, 26));
			headerBuffer = binaryReader.readBytes(20);
			long size = com.aspose.email.system.BitConverter.toInt64(headerBuffer, 4);
			long remaining = binaryReader.getBaseStream().getLength() - binaryReader.getBaseStream().getPosition();
			if (size < 0 || size > remaining || size > Integer.MAX_VALUE) {
				throw new com.aspose.email.system.exceptions.FormatException();
			}

			if (!isToVerifyDataExistence && size == 0) {
				return null;
			}

			if (isToReadData) {
				byte[] buffer = binaryReader.readBytes((int) size);
				return new ZipLocalEntry(entryName, buffer, classifyEntry(entryName));
			}
			binaryReader.readBytes((int) size);
			return new ZipLocalEntry(entryName, classifyEntry(entryName), startOffset, size);
		}

		throw new com.aspose.email.system.exceptions.FormatException();
	}

	private String readString(int length) {
		byte[] data = binaryReader.readBytes(length);
		return com.aspose.email.internal.text.AsciiEncoder.getInstance().getString(data);
	}

	private void readEndRecords() {
		skipTrailingNewlines();

		binaryReader.getBaseStream().seek(-42, 1);
		headerBuffer = binaryReader.readBytes(42);
		if (com.aspose.email.system.BitConverter.toInt32(headerBuffer, 0) != 0x07064b50) {
			throw new com.aspose.email.system.exceptions.FormatException();
		}

		if (com.aspose.email.system.BitConverter.toInt32(headerBuffer, 20) != 0x06054b50) {
			throw new com.aspose.email.system.exceptions.FormatException();
		}

		zip64EndOffset = com.aspose.email.system.BitConverter.toInt64(headerBuffer, 8);
		binaryReader.getBaseStream().seek(zip64EndOffset, 0);

		headerBuffer = binaryReader.readBytes(56);
		if (com.aspose.email.system.BitConverter.toInt32(headerBuffer, 0) != 0x06064b50) {
			throw new com.aspose.email.system.exceptions.FormatException();
		}

		// Entries per this File
		entryCount = com.aspose.email.system.BitConverter.toInt32(headerBuffer, 24);
		centralDirectoryOffset = com.aspose.email.system.BitConverter.toInt64(headerBuffer, 48);
	}

	private void skipTrailingNewlines() {
		long offset = 0;
		byte b = 0;

		do {
			offset--;
			binaryReader.getBaseStream().seek(offset, 2);
			b = binaryReader.readByte();
		} while (((int) b & 0xFF) == '\n' || ((int) b & 0xFF) == '\r');
	}

	@Override
	public final void dispose() {
		closeReader(true);
	}

	private void closeReader(boolean disposing) {
		if (disposing) {
			if (binaryReader != null) {
				binaryReader.close();
			}
		}

		binaryReader = null;
	}
}
