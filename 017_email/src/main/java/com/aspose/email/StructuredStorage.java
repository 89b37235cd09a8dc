package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads and writes a compound file made of a header, FAT and mini FAT sector chains, a directory,
 * and streams. These are mapped to nested PropertyStorage objects.
 */
class StructuredStorage {
	/**
	 * Creates an instance of storage with GUID stored
	 * 
	 * @param guid
	 *            Root storage may have a GUID. This allows to save it.
	 */
	public StructuredStorage(Guid guid) {
		this(new PropertyStorage(guid.toByteArray()));
	}

	/**
	 * Creates an instance of storage
	 * 
	 * @param rootStorage
	 *            Existing COMStructured storage object which will become a root
	 *            in the new COMStructured storage file.
	 */
	public StructuredStorage(PropertyStorage rootStorage) {
		this.rootStorage = rootStorage;
	}

	/**
	 * initialize structured storage from stream
	 * 
	 * @param stream
	 *            Stream containing structured storage data.
	 */
	public StructuredStorage(Stream stream) {
		this.load(stream);
	}

	/**
	 * initialize structured storage from a file
	 * 
	 * @param fileName
	 *            Path of the file to read.
	 */
	public StructuredStorage(String fileName) {
		this.loadFile(fileName);
	}

	/**
	 * load structured storage from file
	 * 
	 * @param fileName
	 *            Path of the file to read.
	 */
	public void loadFile(String fileName) {
		FileStream stream = FileUtils.openRead(fileName);
		try {
			// load copies every stream into memory, so the file can be closed as soon as it
			// returns.
			this.load(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public void load(Stream stream) {
		Logger.check(stream != null);

		this.stream = stream;
		// The header always starts at offset 0.
		this.stream.setPosition(0L);

		this.header = new CfbHeader(new BinaryReader(this.stream, CodePage
				.getDefault())); // header

		/* read fat address table */
		this.fat = new FatTable(this.stream, this.header);
		// Order matters here. The FAT is needed to follow any chain, the mini FAT is read through
		// the FAT whatever its size, and the directory must be loaded before its root entry is
		// used.
		this.fat.readFatSectors();

		/* read minifat directory */
		this.miniFat = new SectorChain(this.readStream(this.header.miniFatStart,
				this.header.getMiniFatLength(), true));

		/* read directory */
		this.readDirectory();

		/* read and allocate ministream */
		DirectoryEntryRecord root = (DirectoryEntryRecord) this.directory.get_Item(0);

		// With this start sector value no mini stream is read, and miniStream stays null.
		if (root.startSector != 0xFFFFFFFFL) {
			// The mini stream is always read through the FAT, whatever its size.
			this.miniStream = this.readStream(root.startSector, (int) root.size,
					true);
		}

		/* read begin at the root */
		this.enqueue(root, null);
		// Walks the directory tree breadth first, starting at the root.
		this.loadEntries();
	}

	/**
	 * Saves structured storage to stream
	 * 
	 * @param stream
	 *            Stream to be saved structured storage to. Stream is not closed
	 *            after writing.
	 */
	public void save(Stream stream) {
		/* current sector size */
		SectorAllocator.setSectorSize(0x200);

		/* validate input */
		Logger.check(stream != null);

		/* set instance members */
		this.stream = stream;
		// Data starts one 512-byte sector in. The header is written into that gap last, once all
		// its fields are known.
		this.stream.setPosition(SectorAllocator.getSectorSize());
		this.header = new CfbHeader();
		this.fat = new FatTable(this.stream, this.header);
		this.miniFat = new SectorChain();
		this.miniStream = new MemoryStream();
		this.directory = new DirectoryEntryList();

		/* build directory */
		this.buildDirectory(this.rootStorage, null);

		// Small streams went into miniStream during buildDirectory. The mini stream and its mini
		// FAT are written only if any exist.
		if (this.miniStream.getLength() > 0) {
			/* write mini stream to file */
			((DirectoryEntryRecord) this.directory.get_Item(0)).startSector = this.writeStream(
					this.miniStream, true);
			((DirectoryEntryRecord) this.directory.get_Item(0)).size = this.miniStream
					.getLength();

			/* write mini fat */
			int[] minifatsect = { this.header.miniFatSectorCount };
			this.header.miniFatStart = this.writeStream(this.miniFat.toStream(), true, minifatsect);
			this.header.miniFatSectorCount = minifatsect[0];
		} else {
			// With no mini FAT, its start is marked as end of chain.
			this.header.miniFatStart = 0xFFFFFFFEL;
		}

		/* write directory */
		this.header.directoryStart = this.writeStream(this.directory.toStream(), true);

		/* write fat */
		this.fat.writeFatSectors();

		/* write the header at the beginning of the file */
		this.stream.setPosition(0L);
		this.header.write(new BinaryWriter(this.stream, CodePage.getDefault()));
		// Leaves the position at the end of the written data.
		this.stream.setPosition(this.stream.getLength());
	}

	public PropertyStorage getRootStorage() {
		return this.rootStorage;
	}

	/**
	 * Build directory from flat storage structure
	 * 
	 * @param storage
	 *            Storage whose children are added.
	 * @param parent
	 *            Directory entry of the storage, or null for the root.
	 */
	private void buildDirectory(PropertyStorage storage,
			DirectoryEntryRecord parent) {
		if (parent == null) {
			// The root entry is always index 0, and both load and save rely on that.
			parent = new DirectoryEntryRecord("Root Entry", true, storage
					.getSettings().toByteArray());
			this.directory.addItem(parent);
		}

		/* is storage have any children first add childId of root */
		if (storage.size() > 0) {
			// childId is the index the first child will receive, since that child is added next.
			parent.childId = this.directory.size();
		}

		for (int i = 0; i < storage.size(); i++) {
			DirectoryEntryRecord entry = null;
			String key = TypeUtils.tryCast(storage.getKey(i), String.class);
			Object item = storage.getByIndex(i);

			if (item instanceof PropertyStorage) {
				PropertyStorage childStorage = TypeUtils.tryCast(item,
						PropertyStorage.class);
				entry = new DirectoryEntryRecord(key, false, childStorage
						.getSettings().toByteArray());
				this.directory.addItem(entry);
				this.buildDirectory(childStorage, entry); // recursion
			} else if (item instanceof MemoryStream) {
				MemoryStream stream = TypeUtils.tryCast(item, MemoryStream.class);
				entry = new DirectoryEntryRecord(key, 2, stream.getLength());
				this.directory.addItem(entry);
				/* build and link stream chain */
				entry.startSector = this.writeStream(stream, false);
			} else {
				throw new InvalidOperationException(
						"Unknown object in memory storage.");
			}

			/* write left and right directory ids */
			if (i < storage.size() - 1) {
				// The link points at the index the next child will receive. A storage child's
				// whole subtree is added before this line, so size() already skips past it. The
				// entries thus form a chain through leftSibling, and rightSibling is never set
				// here.
				entry.leftSibling = this.directory.size();
			}
		}
	}

	/**
	 * Write stream to file stream even mini stream and return start sector id
	 * 
	 * @param stream
	 *            Stream to be written to source stream or to ministream
	 * @param isFat
	 *            Set if to store stream in FAT stream or MINIFAT stream
	 * @param fatBlocks
	 *            Out how many blocks the new stream uses
	 * @return Start sector of the stream or ENDOFCHAIN if stream is empty;
	 */
	private long writeStream(MemoryStream stream, boolean isFat,
			int[] fatBlocks) {
		fatBlocks[0] = 0;

		// An empty stream gets no sectors and no chain entries.
		if (stream.getLength() == 0) {
			return 0xFFFFFFFEL;
		}

		/* set short variables */
		boolean isBig = this.header.isLargeStream(stream.getLength()) || isFat;
		// isFat forces the FAT even for small streams; otherwise the stream's size decides between
		// FAT and mini FAT.
		SectorChain chain = (isBig) ? this.fat : this.miniFat;
		Stream destinationStream = (isBig) ? this.stream : this.miniStream;
		// Mini sectors are 64 bytes.
		int sectorSize = (isBig) ? SectorAllocator.getSectorSize() : 64;

		/* first sectorId */
		long firstSID = SectorAllocator.getSectorId(destinationStream
				.getPosition(), isBig);

		/* write stream */
		stream.setPosition(0);
		StreamUtil.copyStream(stream, destinationStream);

		/* padd to sector length */
		StreamUtil.padToBlock(destinationStream, sectorSize);

		/* number of blocks needed for padded stream length */
		fatBlocks[0] = StreamUtil.blockCount(stream.getLength(),
				sectorSize);

		/* store all sector of stream */
		for (long i = 1; (i & 0xFFFFFFFFL) < fatBlocks[0]; i++) {
			// Sectors are taken as consecutive from firstSID, because the data was just written
			// contiguously. For example, 1300 bytes in 512-byte sectors make three blocks, with
			// entries firstSID+1, firstSID+2, then end of chain.
			chain.addItem((firstSID & 0xFFFFFFFFL)
					+ (i & 0xFFFFFFFFL));
		}

		// The last sector ends the chain.
		chain.addItem(0xFFFFFFFEL);

		return firstSID;
	}

	private long writeStream(MemoryStream stream, boolean isFat) {
		return writeStream(stream, isFat, new int[]{0});
	}

	private void readDirectory() {
		Logger.check(this.header != null, "Header must be read before.");
		Logger.check(this.fat != null, "Fat must be read before.");

		this.directory = new DirectoryEntryList();
		BinaryReader reader = new BinaryReader(this.stream, CodePage.getDefault());
		// Directory entries are 128 bytes, giving four per 512-byte sector.
		int dirsPerSector = SectorAllocator.getSectorSize() / 128;
		// A chain longer than the file's sector count can only be looping, so reading stops there.
		long maxSectors = this.stream.getLength() / SectorAllocator.getSectorSize() + 1;
		long sectorsRead = 0;

		for (long sectorId = this.header.directoryStart; sectorId != 0xFFFFFFFEL; sectorId = this.fat
				.getNext(sectorId)) {
			if (++sectorsRead > maxSectors) {
				Logger.warn("The structured storage file seems to be corrupt. The directory chain is longer than the file.");
				break;
			}
			this.stream.setPosition(SectorAllocator.getSectorOffset(sectorId, true));
			for (int i = 0; i < dirsPerSector; i++) {
				this.directory.addItem(new DirectoryEntryRecord(reader));
			}
		}
	}

	/**
	 * read stream by following sectors
	 * 
	 * @param startSectorId
	 *            First sector of the stream.
	 * @param len
	 *            Length of the stream in bytes.
	 * @param isFat
	 *            Set to read from the FAT instead of the MINIFAT.
	 * @return The stream data.
	 */
	private MemoryStream readStream(long startSectorId, int len,
			boolean isFat) {
		// isFat forces the FAT; otherwise large streams use the FAT and small ones the mini FAT.
		boolean isBig = this.header.isLargeStream(len) || isFat;

		SectorChain sectorStream = (isBig) ? this.fat : this.miniFat;
		Stream source = (isBig) ? this.stream : this.miniStream;
		int sectorSize = (isBig) ? SectorAllocator.getSectorSize() : 64;

		// Lengths beyond the source are clamped, so the result is never longer than its source.
		if (len > source.getLength()) {
			Logger
					.warn("The structured file is probably corrupt. The stream is longer than its source, reading what is available.");
			len = (int) source.getLength();
		}

		MemoryStream stream = new MemoryStream(len);
		// Reads go straight into the buffer at streamPosition, so the full length is set up front.
		stream.setLength(len);

		int streamPosition = 0;
		long streamAddress = source.getPosition();

		for (long sectorId = startSectorId; sectorId != 0xFFFFFFFEL; sectorId = sectorStream
				.getNext(sectorId)) {
			long physicalAddress = SectorAllocator.getSectorOffset(sectorId,
					isBig);
			// Seek only when the next sector does not follow the last one read. A sector offset
			// past the end of the source is not sought, and reading continues from the current
			// address.
			if ((streamAddress != physicalAddress)
					&& (physicalAddress < source.getLength())) {
				streamAddress = physicalAddress;
				source.setPosition(streamAddress);
			}

			int remaining = len - streamPosition;
			// Stops once len bytes are filled, even if the chain goes on.
			if (remaining == 0) {
				break;
			}

			int count = MathUtil.min(sectorSize, remaining);
			// A short read is only logged, and the position still advances by the full count.
			if (source.read(stream.getBuffer(), streamPosition,
					count) != count) {
				Logger
						.warn("The structured file is probably corrupt. Cannot read all data that was expected, but continue.");
			}

			streamPosition += count;
			streamAddress += count;
		}
		return stream;
	}

	/**
	 * queue the next directory item
	 * 
	 * @param entry
	 *            Directory entry to load.
	 * @param context
	 *            Storage the entry belongs to.
	 */
	private void enqueue(DirectoryEntryRecord entry, PropertyStorage context) {
		// The two queues stay parallel, pairing each entry with the storage it belongs to.
		this.pendingEntries.enqueue(entry);
		this.pendingStorages.enqueue(context);
	}

	/**
	 * load all entries from file directory
	 */
	private void loadEntries() {
		DirectoryEntryRecord entry;
		PropertyStorage context;

		while (this.pendingEntries.size() != 0) {
			entry = this.pendingEntries.dequeue();
			context = this.pendingStorages.dequeue();

			// A revisited entry means the tree loops. Loading then stops entirely, not just for
			// this entry.
			if (entry.visited) {
				Logger
						.warn("The structured storage file seems to be corrupt. This directory entry was already read, ignoring.");
				return;
			}

			/* mark this entry as read */
			entry.visited = true;

			/* visit left child in binary tree */
			DirectoryEntryRecord sibling = this.directory.getEntry(entry.leftSibling);
			if (sibling != null) {
				// Siblings share their parent's storage as context.
				this.enqueue(sibling, context);
			}

			/* visit right child in binary tree */
			sibling = this.directory.getEntry(entry.rightSibling);
			if (sibling != null) {
				this.enqueue(sibling, context);
			}

			switch (entry.type) {
			case 5: /* object is root storage */
			case 1: {/* object is storage */
				PropertyStorage storage = new PropertyStorage(entry.classId
						.toByteArray());

				if (entry.type == 5) {/* roots are special */
					// Type 5 replaces rootStorage instead of being added to a parent.
					this.rootStorage = storage;
				} else {
					context.addStorage(entry.name, storage);
				}

				/* visit first child and pass current context */
				sibling = this.directory.getEntry(entry.childId);
				if (sibling != null) {
					// Children get the new storage as their context.
					this.enqueue(sibling, storage);
				}
				break;
			}
			case 2: /* object is stream */
				/* store stream to parents storage */
				context.addStream(entry.name, this.readStream(entry.startSector, (int) entry.size, false));
				break;
			default:
				throw new InvalidOperationException(
						"Unknown type of directory entry in the structured storage.");
			}
		}
	}

	private Stream stream;

	private CfbHeader header;

	private SectorChain miniFat;

	private FatTable fat;

	private MemoryStream miniStream;

	private DirectoryEntryList directory;

	private PropertyStorage rootStorage;

	/**
	 * Directory entries waiting to be loaded.
	 */
	private Queue<DirectoryEntryRecord> pendingEntries = new Queue<DirectoryEntryRecord>();

	private Queue<PropertyStorage> pendingStorages = new Queue<PropertyStorage>();
}
