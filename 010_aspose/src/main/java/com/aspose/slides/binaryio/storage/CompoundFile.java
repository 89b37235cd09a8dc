package com.aspose.slides.binaryio.storage;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 Represents a structured storage document that can be read and written as a compound file with directory and stream entries.
 */
public class CompoundFile {
	private SeekableStream stream;

	// Represents the root part of the structured storage document.
	private StructuredHeader header;

	private FatSectorStream fat;
	private SectorChain miniFat;
	private DirectoryTree directory;
	private MemoryStream miniStream;
	private OleStorage rootStorage;

	/**
	 Returns `true` if the first 4 bytes are a structured storage signature. The stream position must already
	 be set to the start where the structured storage header would start, if it is present. This method rewinds
	 after reading the four bytes from the stream.
	 @param seekeableStream A seekable stream.
	 @return `True` if the first four bytes correspond to a \xd0\xcf\x11\xe0 signature.
	 */
	public static boolean isStructuredStorage(SeekableStream seekeableStream) {
		long position = seekeableStream.getPosition();

		byte[] buffer = new byte[4];
		int bytesRead = seekeableStream.read(buffer, 0, 4);
		seekeableStream.setPosition(position);

		return hasSignature(buffer, bytesRead);
	}

	/**
	 Determines whether the specified buffer has the structured storage signature.
	 @param bytes The buffer holding the first four bytes of the start of the file.
	 @param numberOfBytesRead The number of bytes read into buffer.
	 @return `true` if the buffer holds at least four bytes with a structured storage signature; `false` otherwise.
	 */
	public static boolean hasSignature(byte[] bytes, int numberOfBytesRead) {
		if (numberOfBytesRead >= 4) {
			return (bytes[0] & 0xff) == 0xd0 && (bytes[1] & 0xff) == 0xcf && (bytes[2]) == 0x11 && (bytes[3] & 0xff) == 0xe0;
		}

		return false;
	}

	/**
	 Creates a new structured storage document providing access to an existing root storage.
	 @param rootStorage The root OLE storage.
	 */
	public CompoundFile(OleStorage rootStorage) {
		this.rootStorage = rootStorage;
	}

	/**
	 Creates a new structured storage document in memory whose root storage uses the specified CLSID.
	 @param clsid A package CLSID to use for the contained root storage.
	 */
	public CompoundFile(CodecEntry clsid) {
		this(new OleStorage((clsid.copy())));
	}

	/**
	 Opens a compound file stream for reading from the specified file path.
	 @param fileName The path of the file to read.
	 */
	public CompoundFile(String fileName) {
		FileStream stream = FileStreams.openRead(fileName);
		MemoryStream memoryStream = new MemoryStream();

		try {
			BinaryUtils.copyStream(stream, memoryStream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}

		load(memoryStream);
		readStorageTree();
	}

	/**
	 Loads a compound file from a seekable stream.
	 @param seekableStream A non-null stream; note, the stream must be seekable for this to work.
	 */
	public CompoundFile(SeekableStream seekableStream) {
		load(seekableStream);
	}

	private void load(SeekableStream seekableStream) {
		Trace.check(seekableStream != null);
		this.stream = seekableStream;
		this.stream.setPosition(0);
		this.header = new StructuredHeader(new BinaryReader(stream, CodePageEncoding.getUtf16LittleEndian()));
		this.fat = new FatSectorStream(stream, header);
		this.fat.loadSectors();
		validateFat();
		this.miniFat = new SectorChain(this.readChain(header.firstMiniFatSector, header.getMiniFatByteSize(), header.getMiniFatByteSize(), true));
		readDirectoryEntries();
	}

	private void validateFat() {
		// Try some FAT entries and see if they are sane.
		int maxEntriesToCheck = 10;
		int entriesToCheck = MathHelper.min(maxEntriesToCheck, fat.getSectorCount());

		for (long i = 0; i < entriesToCheck; i++) {
			if ((fat.getSector(i) & 0xFFFFFFFFL) != 0) {
				// An entry other than zero was found.
				return;
			}
		}

		throw new ApplicationException("The FAT in the structured storage document seems to be corrupted.");
	}

	/**
	 Saves the structured storage to the specified <paramref name="fileName" />.
	 @param fileName The file name to save to.
	 */
	public void saveToFile(String fileName) {
		FileStream stream = FileStreams.create(fileName);

		try {
			saveToStream(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 Saves the structured storage to the specified <paramref name="outputStrteam" />.
	 @param outputStrteam A seekable stream.
	 */
	public void saveToStream(SeekableStream outputStrteam) {
		Trace.check(outputStrteam != null);
		getRootStorage();

		this.stream = outputStrteam;
		this.stream.setPosition(512); // skip one sector, because the first contains the
										// header.
		this.header = new StructuredHeader();
		this.fat = new FatSectorStream(this.stream, header);
		this.miniFat = new SectorChain();
		this.miniStream = new MemoryStream();
		this.directory = new DirectoryTree();
		writeEntries(rootStorage, null);

		if (miniStream.getLength() > 0) {
			// Write the mini stream as a normal stream, and use its first
			// sector as the start sector ID.
			directory.getEntry(0L).startSector = writeStream(miniStream, true);
			directory.getEntry(0L).streamSize = miniStream.getLength();
			int[] miniFatBufferNumSectors = {0};
			header.firstMiniFatSector = allocateChain(miniFat.toStream(), true /* forceStandard */, miniFatBufferNumSectors);
			header.numMiniFatSectors = miniFatBufferNumSectors[0];
		} else {
			header.firstMiniFatSector = 0xFFFFFFFEL;
		}

		// Write the directory stream.
		header.firstDirectorySector = writeStream(directory.toStream(), true);

		fat.flush();

		// Write the document header with some updated values.
		stream.setPosition(0);
		header.write(new BinaryWriter(stream, CodePageEncoding.getUtf16LittleEndian()));

		// The rest of the document has been written already.
		// Move to the end of the document.
		stream.setPosition(stream.getLength());
	}

	private void writeEntries(OleStorage di, DirectoryEntry entry) {
		// If this is the first call, i.e. the root storage
		if (entry == null) {
			entry = new DirectoryEntry("Root Entry", true /* isStorageType */, di.getClsid().copy());
			directory.add(entry);
		}

		// The directory is defined as a List of Directory entries. The position within a
		// List identifies the implicit stream ID. This means we first add all entries to
		// the directory, then write all the streams.
		if (di.size() > 0) {
			// Add all entries here first.
			entry.childId = (directory.getCount());
		}

		for (int i = 0; i < di.size(); i++) {
			String name = ValueConverter.cast(di.getKey(i), String.class);
			OleStorage storage_ = ValueConverter.cast(di.getByIndex(i), OleStorage.class);

			DirectoryEntry fileChild;
			if (storage_ != null) {
				// Invokes the recursion.
				fileChild = new DirectoryEntry(name, false /* isStorageType */, storage_.getClsid().copy());
				this.directory.add(fileChild);
				writeEntries(storage_, fileChild);
			} else {
				// This must be a stream.
				SeekableStream stream_ = ValueConverter.cast(di.getByIndex(i), SeekableStream.class);

				if (stream_ == null) {
					throw new ApplicationException("Unknown object in memory storage.");
				}

				fileChild = new DirectoryEntry(name, 2 /* entryType */, stream_.getLength());
				directory.add(fileChild);
				fileChild.startSector = writeStream(stream_, false);
			}

			// If there is another stream left to write there must be a right child.
			if (i < di.size() - 1) {
				fileChild.rightSibling = (directory.getCount());
			}
		}
	}

	/**
	 Writes the specified input stream into the appropriate stream (mini or FAT stream) and adds its sector chain,
	 terminated by an end-of-chain marker, to the respective FAT table.
	 @param input The input stream to write.
	 @param forceStandard If `true`, the standard (FAT) stream is used; otherwise small inputs go to the mini stream.
	 @param miniFatBufferNumSectors Returns the number of sectors required to fill in the stream.
	 @return The sector/entry ID that starts the stream in the respective stream/FAT table.
	 */
	private long allocateChain(SeekableStream input, boolean forceStandard, int[] miniFatBufferNumSectors) {
		long standardSectorCount;
		miniFatBufferNumSectors[0] = 0;

		// Skip any zero-length files from FAT table allocation. By definition,
		// they point to the EndOfChain sentinel value.
		if (input.getLength() == 0) {
			return 0xFFFFFFFEL;
		}

		// Streams are appended at the current position of the target stream;
		// the start sector is returned by this code.
		boolean isStandard = header.isStandardStream(input.getLength()) || forceStandard;
		SectorChain miniFatBuffer = isStandard ? fat : miniFat;
		SeekableStream targetStream = isStandard ? stream : miniStream;
		int sectorSize = isStandard ? 512 : 64;

		standardSectorCount = SectorUtil.positionToSector(targetStream.getPosition(), isStandard);

		// Add the content.
		input.setPosition(0);
		BinaryUtils.copyStream(input, targetStream);
		BinaryUtils.alignStream(targetStream, sectorSize);
		miniFatBufferNumSectors[0] = ((int)BinaryUtils.ceilDiv(input.getLength(), sectorSize));

		// Add a FAT chain for all but the first sector.
		long numSuccessorSectors = (miniFatBufferNumSectors[0]);

		for (long i = 1; i < numSuccessorSectors; i++) {
			miniFatBuffer.addSector(((standardSectorCount) & 0xFFFFFFFFL) + ((i) & 0xFFFFFFFFL));
		}

		miniFatBuffer.addSector(0xFFFFFFFEL);

		return standardSectorCount;
	}

	// Allocates a chain for the input and ignores the number of sectors.
	private long writeStream(SeekableStream input, boolean forceStandard) {
		int[] ignore = { 0 };
		return allocateChain(input, forceStandard, ignore);
	}

	// Reads all directory entries from the stream.
	private void readDirectoryEntries() {
		Trace.checkWithMessage(header != null, "Header must be read before.");
		Trace.checkWithMessage(fat != null, "Fat must be read before.");

		directory = new DirectoryTree();
		final int directoryEntriesPerSector = 512 / DirectoryEntry.ENTRY_SIZE;
		BinaryReader reader = new BinaryReader(stream, CodePageEncoding.getUtf16LittleEndian());

		// Iterate over the sector chain of the directory stream.
		int sectorsRead = 0;
		for (long id = header.firstDirectorySector; id != 0xFFFFFFFEL; id = fat.getSector(id)) {
			// A chain cannot contain more sectors than the FAT describes.
			if (++sectorsRead > fat.getSectorCount()) {
				throw new ApplicationException("The directory chain in the structured storage document seems to be corrupted.");
			}

			stream.setPosition((long)SectorUtil.sectorPosition(id, true));

			// Read the entries in this sector.
			for (int i = 0; i < directoryEntriesPerSector; i++) {
				directory.add(new DirectoryEntry(reader));
			}
		}
	}

	private MemoryStream readChain(long startSector, int size, int capacity, boolean forceStandard) {
		int bytesRead = 0;

		// The buffer is limited by both the stream size and the given capacity.
		int maxSize = size < capacity ? size : capacity;
		// No stream can hold more data than the compound file itself.
		maxSize = (int) Math.max(0L, Math.min((long) maxSize, stream.getLength()));
		MemoryStream buffer = new MemoryStream(maxSize);
		buffer.setLength(maxSize); // pre-allocate memory

		boolean isStandard = forceStandard || header.isStandardStream(size);

		// Small streams are read from the mini stream, which has to be loaded first.
		if (!isStandard) {
			DirectoryEntry root_entry = directory.getEntry(0L);

			// Lazy-load the miniStream if the root entry references it.
			if (root_entry.startSector != DirectoryEntry.NO_STREAM && miniStream == null) {
				miniStream = readChain(root_entry.startSector, (int)root_entry.streamSize, ((int)root_entry.streamSize), true);
			}

			if (header.getMiniFatByteSize() == 0 || miniStream == null) {
				// No mini stream, so return an empty buffer.
				buffer.setLength(0);
				return buffer;
			}
		}

		SectorChain fatBuffer = isStandard ? fat : miniFat;
		SeekableStream sourceStream = isStandard ? stream : miniStream;
		int sectorSize = isStandard ? 512 : 64;
		long currentPosition = sourceStream.getPosition();

		// Read through the chain and save the content in the buffer.
		for (long sectorId = startSector; sectorId != 0xFFFFFFFEL
				&& sectorId != 0xFFFFFFFFL; sectorId = fatBuffer.getSector(sectorId)) {
			long position;
			position = SectorUtil.sectorPosition(sectorId, isStandard);

			if (currentPosition != (long)position) {
				currentPosition = (long)position;
				sourceStream.setPosition(currentPosition);
			}

			int numBytesToRead = maxSize - bytesRead;

			if (numBytesToRead == 0) {
				// The buffer is full.
				break;
			}

			// Read a whole sector, or the remainder of the file.
			numBytesToRead = MathHelper.min(sectorSize, numBytesToRead);

			if (sourceStream.read(buffer.getBuffer(), bytesRead, numBytesToRead) != numBytesToRead) {
				Trace.traceText(
						"The structured file is probably corrupt. Cannot read all data that was expected, but okay to continue.");
			}

			bytesRead += numBytesToRead;
			currentPosition += (long)numBytesToRead;
		}

		return buffer;
	}

	/**
	 Reads the stream data from the specified object path, which is the name of the storage stream.
	 @param objectPath The path of the object to read.
	 @return A memory stream holding the entry data, limited to 512 bytes.
	 */
	public MemoryStream getStream(String objectPath) {
		DirectoryEntry entry = directory.findEntry(objectPath);
		if (entry == null) {
			throw new ApplicationException(StringHelper.format("Cannot find directory entry {0}.", objectPath));
		}

		return readChain(entry.startSector, (int)entry.streamSize, 512, false);
	}

	private void readStorageTree() {
		readEntry(directory.getEntry(0L), null);
	}

	private void readEntry(DirectoryEntry entry, OleStorage parentStorage) {
		// In some malformed files, the storage tree can reference an existing
		// entry twice and then maybe cause an infinite loop.
		if (entry.visited) {
			Trace.traceText(
					"The structured storage file seems to be corrupt. This directory entry was already read, ignoring.");
			return;
		}

		entry.visited = true;
		OleStorage storage;

		switch (entry.type) {
			case 0:
				// The entry does not exist. It is not used.
				return;
			case 5:
				// The root entry is handled like a storage.
			case 1:
				storage = new OleStorage((entry.clsid.copy()));

				// The root entry is the current rootStorage.
				if (entry.type == 5 && rootStorage == null) {
					rootStorage = storage;
				} else {
					parentStorage.addStorage(entry.name, storage);
				}

				DirectoryEntry son = directory.getLinkedEntry(entry, entry.childId);

				if (son != null) {
					readEntry(son, (OleStorage)storage);
				}
				break;

				// Reading streams is just part of the storage parsing.
			case 2:
				parentStorage.addStream(entry.name, readChain(entry.startSector, ((int)entry.streamSize), ((int)entry.streamSize), false));
				break;
			default:
				throw new ApplicationException("Unknown type of directory entry in the structured storage.");
		}

		DirectoryEntry leftSibling = directory.getLinkedEntry(entry, entry.leftSibling);

		if (leftSibling != null) {
			readEntry(leftSibling, parentStorage);
		}

		DirectoryEntry rightSibling = directory.getLinkedEntry(entry, entry.rightSibling);

		if (rightSibling != null) {
			readEntry(rightSibling, parentStorage);
		}
	}

	/**
	 Checks if the specified path exists.
	 @param path The path of the entry.
	 @return `true` if the storage object at the specified <paramref name="path" /> exists.
	 */
	public boolean hasEntry(String path) {
		return directory.findEntry(path) != null;
	}

	public OleStorage getRootStorage() {
		if (rootStorage == null) {
			readStorageTree();
		}

		return rootStorage;
	}

	public FatSectorStream getFatStream() {
		return fat;
	}
}
