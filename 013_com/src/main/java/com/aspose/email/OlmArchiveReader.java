/*
 * Walks the records of an archive stream, sorting each record into a kind by its path, and uses
 * those kinds to build a folder tree, count messages, load a category list from an XML entry and
 * read single entries' bytes. Construction runs readArchiveHeader once to find the record area.
 * readNextRecord then moves through that area one header at a time. It shares currentRecord, the
 * path prefixes used by classifyPath, matchCount and the active flag across every walk. When a
 * walk reaches the end it is marked inactive, so the next walk restarts from the data start. With
 * a callback, most read errors are reported rather than thrown.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ah.FolderNode;
import com.aspose.email.internal.ah.NodeAttribute;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OlmArchiveReader implements IDisposable
{
	/**
	 * classifyPath remembers a path ending with one of these markers as a prefix for the records
	 * that follow it.
	 */
	private static final String folderPathMarker = ByteStringHelper.decode(new byte[]{});
	private static final String rootMarker = ByteStringHelper.decode(new byte[]{});

	/**
	 * classifyPath sets both prefixes, and readNextRecord clears them whenever it restarts from
	 * the data start.
	 */
	private String currentFolderPath = null;

	private String rootPath = null;

	/**
	 * moveToNextMessage fills this index, and it is emptied when a walk reaches the end of the
	 * record area.
	 */
	private final EntryIndex entryIndex = new EntryIndex();

	private List<OlmItemCategory> categories;

	private BinaryReader binaryReader;

	private int entryCount;

	private ArchiveRecord currentRecord;

	/**
	 * Scratch buffer shared by every read. readEntryPayload expects its caller to have just read
	 * the 30-byte entry header into it.
	 */
	private byte[] buffer;

	/**
	 * Set to -1 at start, on each restart and at each end of walk. With resultCount 2,
	 * moveToNextMessage returns on the third matching record, as the count goes -1, 0, 1, 2.
	 */
	private int matchCount;

	/**
	 * Null when no callback was given; most error paths then rethrow instead of notifying.
	 */
	private NotifyingCallback errorHandler;

	private final ZipTraversalState zipState = new ZipTraversalState();

	private SignedPayload archiveInfo;

	public OlmArchiveReader(String path, TraversalExceptionsCallback callback)
	{
		this.initialize(new FileStream(path, 3, 1), callback);
	}

	public OlmArchiveReader(Stream stream, TraversalExceptionsCallback callback)
	{
		this.initialize(stream, callback);
	}

	final SignedPayload getArchiveInfo()
	{
		return this.archiveInfo;
	}

	final ArchiveRecord getCurrentRecord()
	{
		return this.currentRecord;
	}

	final NotifyingCallback getErrorHandler()
	{
		return this.errorHandler;
	}

	/**
	 * Loaded lazily on the first call, unless listFolders has already filled the list from a
	 * kind-4 record.
	 */
	final List<OlmItemCategory> getCategories()
	{
		if (this.categories == null)
		{
			this.loadCategoryTable();
		}

		return this.categories;
	}

	/**
	 * Reads one entry's name and bytes from its stored start offset, then restores the stream
	 * position so a running walk is not disturbed. Here an entry of length 0 is still returned.
	 */
	final AttachmentData readEntry(ArchiveEntry entry)
	{
		long response = this.binaryReader.getBaseStream().getPosition();
		try
		{
			if (entry == null)
			{
				throw new InvalidOperationException();
			}

			this.binaryReader.getBaseStream().seek(entry.getStartOffset(), 0);
			this.buffer = this.binaryReader.readBytes(30);

			AttachmentData m = this.readEntryPayload(true, 0);
			if (m == null)
			{
				throw new InvalidOperationException();
			}

			this.binaryReader.getBaseStream().seek(response, 0);
			return m;
		}
		catch (RuntimeException ex)
		{
			if (this.errorHandler == null)
			{
				throw ex;
			}

			this.binaryReader.getBaseStream().seek(response, 0);
			// With a handler, the failure becomes an AttachmentData that carries the error, tagged
			// with index 0.
			return new AttachmentData(0, this.createError(0, ex));
		}
	}

	final ArchiveEntry findEntry(String name)
	{
		return this.entryIndex.getEntry(name);
	}

	/**
	 * Like readEntry, but takes a raw offset and passes entryOnly false. An entry of length 0
	 * therefore yields null and is treated as a failure.
	 */
	final AttachmentData readEntryAt(long offset, int index)
	{
		long m = this.binaryReader.getBaseStream().getPosition();
		try
		{
			this.binaryReader.getBaseStream().seek(offset, 0);
			this.buffer = this.binaryReader.readBytes(30);

			AttachmentData response = this.readEntryPayload(false, index);
			if (response == null)
			{
				throw new InvalidOperationException();
			}

			this.binaryReader.getBaseStream().seek(m, 0);
			return response;
		}
		catch (RuntimeException ex)
		{
			if (this.errorHandler == null)
			{
				throw ex;
			}

			this.binaryReader.getBaseStream().seek(m, 0);
			return new AttachmentData(index, this.createError(index, ex));
		}
	}

	/**
	 * Parses the XML content of a kind-4 record into categories, then seeks back to where the walk
	 * stood.
	 */
	private void loadCategories(ArchiveEntry entry)
	{
		long current;
		long seek;
		current = this.binaryReader.getBaseStream().getPosition();
		seek = entry.getStartOffset() - current;
		// The reader sits after the current record's header, so this relative seek lands 26 bytes
		// into the entry header, where the 2-byte name length is read. Skipping the name and 22
		// more bytes then passes the rest of the 30-byte header plus the 20 bytes that
		// readEntryPayload also reads.
		seek += 30 - 4;
		this.binaryReader.getBaseStream().seek(seek, 1);
		short nameLength = this.binaryReader.readInt16();
		this.binaryReader.getBaseStream().seek(nameLength + 22, 1);

		byte[] buff = this.readEntryData(entry.getEndOffset());
		XmlDocument node = new XmlDocument();
		node.load(new MemoryStream(buff));
		this.categories = new List<OlmItemCategory>();

		FolderNode m = node.selectSingleNode(ByteStringHelper.decode(new byte[]{}));
		if (m != null && m.hasChildNodes())
		{
			for (FolderNode f : (Iterable<FolderNode>) m.getChildNodes())
			{
				if (f.getAttributes() != null)
				{
					String nameValue = null;
					String colorValue = null;

					for (NodeAttribute attr : (Iterable<NodeAttribute>) f.getAttributes())
					{
						if (ByteStringHelper.decode(new byte[]{}).equals(attr.getName()))
						{
							nameValue = attr.getValue();
						}

						if (ByteStringHelper.decode(new byte[]{}).equals(attr.getName()))
						{
							colorValue = attr.getValue();
						}

						// A category is added once both attributes have been seen, because this
						// check runs after every attribute.
						if (nameValue != null && colorValue != null)
						{
							OlmItemCategory category = new OlmItemCategory();
							category.setName(nameValue);
							category.setColor(colorValue);

							this.categories.addItem(category);
						}
					}
				}
			}
		}

		this.binaryReader.getBaseStream().seek(current - this.binaryReader.getBaseStream().getPosition(), 1);
	}

	/**
	 * Reads a number from the first 100 bytes of an entry's content. It finds a marker, starts 13
	 * characters past it and parses the characters between the next two double quotes, so text
	 * continuing ="42" gives 42. It returns 0 if the marker or the closing quote is missing or any
	 * read or parse fails, and it restores the stream position in every case.
	 */
	private int readNumericField(long startOffset)
	{
		long savedPosition = this.binaryReader.getBaseStream().getPosition();
		try
		{
			// Relative seek to byte 26 of the entry header, using the same layout as
			// loadCategories.
			this.binaryReader.getBaseStream().seek(startOffset - savedPosition + 26, 1);
			short nameLength = this.binaryReader.readInt16();
			this.binaryReader.getBaseStream().seek(nameLength + 22, 1);

			byte[] headerBuffer = this.binaryReader.readBytes(100);
			String extractedText = Encodings.getEncoding().getString(headerBuffer);
			int markerIndex = StringHelper.indexOf(extractedText, ByteStringHelper.decode(new byte[]{}), (short)4);
			if (markerIndex != -1)
			{
				boolean collecting = false;
				String collectedDigits = "";
				for (int i = markerIndex + 13; i < extractedText.length(); i++)
				{
					if (extractedText.charAt(i) == '\"')
					{
						if (collecting)
						{
							this.binaryReader.getBaseStream().seek(savedPosition - this.binaryReader.getBaseStream().getPosition(), 1);
							return NumberFormatter.parseInt(collectedDigits);
						}
						else
						{
							collecting = true;
						}
					}
					else if (collecting)
					{
						collectedDigits = StringHelper.concat(new Object[]{collectedDigits, Character.valueOf(extractedText.charAt(i))});
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			// ignore read failure
		}

		this.binaryReader.getBaseStream().seek(savedPosition - this.binaryReader.getBaseStream().getPosition(), 1);
		return 0;
	}

	/**
	 * Walks every record once. Each kind-2 record opens a folder, and the folder is credited with
	 * the kind-1 records under its path. When the next folder opens, insertFolder places the
	 * finished one in the tree. If a walk error is reported to a handler, the walk ends with what
	 * was gathered.
	 */
	final List<OlmFolder> listFolders()
	{
		List<OlmFolder> folders = new List<OlmFolder>();
		OlmFolder currentFolder = null;

		while (true)
		{
			boolean moreRecords = true;
			try
			{
				moreRecords = this.readNextRecord();
			}
			catch (RuntimeException ex)
			{
				if (this.errorHandler == null)
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(2, ex), null);
				moreRecords = false;
			}

			if (!moreRecords)
			{
				break;
			}

			if (this.currentRecord == null)
			{
				continue;
			}

			if (this.currentRecord.getIndex() == 2)
			{
				if (currentFolder != null)
				{
					this.insertFolder(folders, currentFolder, 0);
				}

				currentFolder = new OlmFolder(this.currentRecord.getName(), this);
			}

			if (this.currentRecord.getIndex() == 1 && currentFolder != null)
			{
				if (StringHelper.startsWith(this.currentRecord.getName(), currentFolder.getFullPath()))
				{
					// A record counts as one message unless its name starts with one of six
					// prefixes. In that case readNumericField reads the count from the record's
					// content.
					currentFolder.addMessageCount(!StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) ? 1 : this.readNumericField(((ArchiveEntry) this.currentRecord).getStartOffset()));
				}
			}

			// Categories are loaded from the first kind-4 record only if they are not already
			// present.
			if (this.currentRecord.getIndex() == 4)
			{
				if (this.categories == null)
				{
					this.loadCategories((ArchiveEntry) this.currentRecord);
				}
			}
		}

		// The last folder is added here, because no later kind-2 record closes it.
		if (currentFolder != null)
		{
			this.insertFolder(folders, currentFolder, 0);
		}

		return folders;
	}

	/**
	 * Stops right after the first kind-4 record without ending the walk. The active flag stays
	 * set, so the next walk continues from that point instead of restarting.
	 */
	final void loadCategoryTable()
	{
		while (true)
		{
			boolean recordAvailable = true;
			try
			{
				recordAvailable = this.readNextRecord();
			}
			catch (RuntimeException ex)
			{
				if (this.errorHandler == null)
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(2, ex), null);
				return;
			}

			if (!recordAvailable)
			{
				return;
			}

			if (this.currentRecord != null)
			{
				if (this.currentRecord.getIndex() == 4)
				{
					this.loadCategories((ArchiveEntry) this.currentRecord);
					return;
				}
			}
		}
	}

	/**
	 * Uses the same counting rule as listFolders, summed without building a tree. Records seen
	 * before the first kind-2 record are not counted.
	 */
	final int countMessages()
	{
		int messageCount = 0;
		String trackedFolder = null;

		while (true)
		{
			boolean hasNext = true;
			try
			{
				hasNext = this.readNextRecord();
			}
			catch (RuntimeException ex)
			{
				if (this.errorHandler == null)
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(2, ex), null);
				hasNext = false;
			}

			if (!hasNext)
			{
				return messageCount;
			}

			if (this.currentRecord == null)
			{
				continue;
			}

			if (this.currentRecord.getIndex() == 2)
			{
				trackedFolder = this.currentRecord.getName();
			}

			if (this.currentRecord.getIndex() == 1 && trackedFolder != null)
			{
				if (StringHelper.startsWith(this.currentRecord.getName(), trackedFolder))
				{
					messageCount += !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) && !StringHelper.startsWithComparison(this.currentRecord.getName(), ByteStringHelper.decode(new byte[]{}), (short)5) ? 1 : this.readNumericField(((ArchiveEntry) this.currentRecord).getStartOffset());
				}
			}
		}
	}

	/**
	 * Advances the shared walk to the next kind-1 record whose name after its last slash equals
	 * the folder's full path. On the way it indexes kind-0 records whose names contain that path.
	 * Returns false at the end of the records, after a reported error, or whenever folderToSearch
	 * is null.
	 */
	final boolean moveToNextMessage(OlmFolder folderToSearch, int resultCount)
	{
		while (true)
		{
			boolean hasNext = true;
			try
			{
				hasNext = this.readNextRecord();
			}
			catch (RuntimeException ex)
			{
				if (this.errorHandler == null)
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(1, ex), null);
				hasNext = false;
				return hasNext;
			}

			if (!hasNext)
			{
				break;
			}

			if (this.currentRecord.getIndex() == 0 && folderToSearch != null)
			{
				if (StringHelper.contains(this.currentRecord.getName(), folderToSearch.getFullPath()))
				{
					this.entryIndex.addEntry(this.currentRecord.getName(), (ArchiveEntry) this.currentRecord);
				}
			}

			if (this.currentRecord.getIndex() == 1)
			{
				// With no slash, lastIndexOf gives -1, so the offset becomes 0 and the whole name
				// is compared.
				int offset = StringHelper.lastIndexOf(this.currentRecord.getName(), "/", (short)3);
				offset++;

				if (folderToSearch != null && StringHelper.areEqual(StringHelper.substring(this.currentRecord.getName(), offset), folderToSearch.getFullPath()))
				{
					// A resultCount of -1 takes the next match without counting. Otherwise matches
					// are counted in matchCount across calls until the count reaches resultCount.
					if (resultCount == -1)
					{
						return true;
					}

					this.matchCount++;
					if (this.matchCount >= resultCount)
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Clearing the active flag makes the next readNextRecord seek back to the data start and drop
	 * the path prefixes.
	 */
	final void resetTraversal()
	{
		this.zipState.setActive(false);
	}

	/**
	 * With a callback, any failure while reading the trailer is reported as one error. Without
	 * one, a FormatException from the trailer checks switches zipState to its zip64 layout instead
	 * of failing construction.
	 */
	private void initialize(Stream stream, TraversalExceptionsCallback callback)
	{
		this.binaryReader = new BinaryReader(stream);
		if (callback != null)
		{
			this.errorHandler = new NotifyingCallback(callback);
			try
			{
				this.readArchiveHeader();
			}
			catch (RuntimeException ex)
			{
				this.errorHandler.notifyError(new TraversalAsposeException(ByteStringHelper.decode(new byte[]{}), 0, 2, ex));
			}
		}
		else
		{
			try
			{
				this.readArchiveHeader();
			}
			catch (FormatException ex)
			{
				this.zipState.setZip64(true);
			}
		}

		this.resetTraversal();
		this.matchCount = -1;
	}

	/**
	 * Gives a record a kind from its path and from the prefixes seen so far, so the result depends
	 * on record order. 3 marks a root or folder marker path and remembers it, 0 a path under the
	 * current folder path, 1 a path under the root with one suffix or any path with one of four
	 * others, 4 one further suffix, 2 a trailing slash, and 5 anything else.
	 */
	private int classifyPath(String path)
	{
		if (StringHelper.endsWith(path, rootMarker))
		{
			this.rootPath = path;
			return 3;
		}

		if (StringHelper.endsWith(path, folderPathMarker))
		{
			this.currentFolderPath = path;
			return 3;
		}

		// This is checked before the suffix rules, so anything under the current folder path is
		// kind 0 whatever it ends with.
		if (this.currentFolderPath != null && StringHelper.startsWith(path, this.currentFolderPath))
		{
			return 0;
		}

		if (this.rootPath != null && StringHelper.startsWith(path, this.rootPath))
		{
			if (StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})))
			{
				return 1;
			}
		}

		if (StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})) || StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})) || StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})) || StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})))
		{
			return 1;
		}

		if (StringHelper.endsWith(path, ByteStringHelper.decode(new byte[]{})))
		{
			return 4;
		}

		if (StringHelper.endsWith(path, "/"))
		{
			return 2;
		}

		return 5;
	}

	/**
	 * Places a folder at the tree level matching its depth. At that level, a folder with the same
	 * full path absorbs its count; otherwise the new folder is appended. Above that level it
	 * recurses into every folder whose path is a prefix of it, so a depth-1 folder goes into the
	 * subfolder list of each depth-0 folder it starts with.
	 */
	private void insertFolder(List<OlmFolder> folders, OlmFolder newFolder, int fDepth)
	{
		if (newFolder.getDepth() == fDepth)
		{
			boolean found = false;
			for (OlmFolder m : folders)
			{
				if (StringHelper.areEqual(newFolder.getFullPath(), m.getFullPath()))
				{
					found = true;
					// Counts are merged only when they differ; an equal count is not added.
					if (newFolder.getMessageCount() != m.getMessageCount())
					{
						m.addMessageCount(newFolder.getMessageCount());
					}
					break;
				}
			}

			if (found == false)
			{
				folders.addItem(newFolder);
			}
		}
		else
		{
			for (OlmFolder m : folders)
			{
				if (StringHelper.startsWith(newFolder.getFullPath(), m.getFullPath()))
				{
					this.insertFolder(m.getSubFolderList(), newFolder, fDepth + 1);
				}
			}
		}
	}

	/**
	 * Scans records from the data start and keeps only those whose names appear in requiredNames.
	 * It stops when as many entries as names have been found, or when the record area ends. On a
	 * normal finish it restores the stream position.
	 */
	final EntryIndex readEntriesByName(IGenericList<String> requiredNames)
	{
		long response = this.binaryReader.getBaseStream().getPosition();

		EntryIndex tood = new EntryIndex();

		this.binaryReader.getBaseStream().seek(this.zipState.getDataStart(), 0);

		while (tood.getCount() < requiredNames.size() && this.binaryReader.getBaseStream().getPosition() != this.binaryReader.getBaseStream().getLength() && (this.zipState.getDataEnd() == 0 || this.binaryReader.getBaseStream().getPosition() != this.zipState.getDataEnd()))
		{
			try
			{
				this.buffer = this.binaryReader.readBytes(this.zipState.getHeaderLength());

				int sig = BitConverter.toInt32(this.buffer, 0);
				// A wrong signature is reported only when there is no handler. With a handler, the
				// header is parsed anyway, and any exception that follows triggers the signature
				// scan below.
				if (sig != this.zipState.getSignature() && this.errorHandler == null)
				{
					this.reportInvalidData(ByteStringHelper.decode(new byte[]{}), sig, ByteStringHelper.decode(new byte[]{}));
				}

				long startoffset = 0;
				// In zip64 mode the entry starts at the header just read; otherwise its offset
				// comes from the bytes after the name.
				if (this.zipState.isZip64())
				{
					startoffset = this.binaryReader.getBaseStream().getPosition() - this.zipState.getHeaderLength();
				}

				short filePathLength = BitConverter.toInt16(this.buffer, this.zipState.getNameOffset());
				byte[] filenameArray = this.binaryReader.readBytes(filePathLength);
				String filename = Encodings.getEncoding().getString(filenameArray);

				this.buffer = this.binaryReader.readBytes(this.zipState.getSizeOffset());

				long fileLen = 0;
				// Reading past the data leaves the stream on the next header.
				if (this.zipState.isZip64())
				{
					fileLen = BitConverter.toInt64(this.buffer, 4);

					// skip the entry data
					this.readEntryData(fileLen);
				}
				else
				{
					fileLen = BitConverter.toInt64(this.buffer, 12);
					startoffset = BitConverter.toInt64(this.buffer, 20);
				}

				if (requiredNames.containsItem(filename))
				{
					tood.addEntry(filename, new ArchiveEntry(filename, this.classifyPath(filename), startoffset, fileLen));
				}
			}
			catch (RuntimeException ex)
			{
				// Recovery needs both a handler and another signature further on. When
				// scanForSignature finds one, it repositions the stream and the loop tries again.
				if (this.errorHandler == null || !this.scanForSignature(this.binaryReader.getBaseStream().getPosition(), this.zipState.getSignature()))
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(0, ex), null);
			}
		}

		this.binaryReader.getBaseStream().seek(response, 0);
		return tood;
	}

	/**
	 * Reads the next record header into currentRecord, restarting from the data start when no walk
	 * is active. Once the stream end or the data end is reached, it ends the walk, clears
	 * entryIndex and matchCount, and returns false. A failed header is reported and skipped when
	 * there is a handler and a later signature.
	 */
	private boolean readNextRecord()
	{
		while (true)
		{
			if (!this.zipState.isActive())
			{
				this.binaryReader.getBaseStream().seek(this.zipState.getDataStart(), 0);
				this.currentFolderPath = null;
				this.rootPath = null;
				this.matchCount = -1;
			}

			if (this.binaryReader.getBaseStream().getPosition() == this.binaryReader.getBaseStream().getLength() || (this.zipState.getDataEnd() != 0 && this.binaryReader.getBaseStream().getPosition() == this.zipState.getDataEnd()))
			{
				this.zipState.setActive(false);
				this.entryIndex.clear();
				this.matchCount = -1;
				return this.zipState.isActive();
			}

			try
			{
				this.buffer = this.binaryReader.readBytes(this.zipState.getHeaderLength());

				int sig = BitConverter.toInt32(this.buffer, 0);
				if (sig != this.zipState.getSignature() && this.errorHandler == null)
				{
					this.reportInvalidData(ByteStringHelper.decode(new byte[]{}), sig, ByteStringHelper.decode(new byte[]{}));
				}

				long startoffset = 0;
				if (this.zipState.isZip64())
				{
					startoffset = this.binaryReader.getBaseStream().getPosition() - this.zipState.getHeaderLength();
				}

				short filePathLength = BitConverter.toInt16(this.buffer, this.zipState.getNameOffset());
				byte[] filenameArray = this.binaryReader.readBytes(filePathLength);
				String filename = Encodings.getEncoding().getString(filenameArray);

				this.buffer = this.binaryReader.readBytes(this.zipState.getSizeOffset());

				long fileLen = 0;
				if (this.zipState.isZip64())
				{
					fileLen = BitConverter.toInt64(this.buffer, 4);

					// skip the entry data
					this.readEntryData(fileLen);
				}
				else
				{
					fileLen = BitConverter.toInt64(this.buffer, 12);
					startoffset = BitConverter.toInt64(this.buffer, 20);
				}

				this.currentRecord = new ArchiveEntry(filename, this.classifyPath(filename), startoffset, fileLen);
			}
			catch (RuntimeException ex)
			{
				if (this.errorHandler == null || !this.scanForSignature(this.binaryReader.getBaseStream().getPosition(), this.zipState.getSignature()))
				{
					throw ex;
				}

				this.errorHandler.notifyItem(this.createError(1, ex), null);
				continue;
			}

			break;
		}

		this.zipState.setActive(true);
		return this.zipState.isActive();
	}

	/**
	 * Parses the entry header that is already in buffer. It reads the name, then 20 bytes whose
	 * 8-byte value at offset 4 is the data length, then the data itself. With entryOnly false, a
	 * length of 0 returns null.
	 */
	private AttachmentData readEntryPayload(boolean entryOnly, int index)
	{
		int sig = BitConverter.toInt32(this.buffer, 0);
		if (sig != 67324752 && this.errorHandler == null)
		{
			this.reportInvalidData(ByteStringHelper.decode(new byte[]{}), sig, ByteStringHelper.decode(new byte[]{}));
		}

		long startoffset = 0;
		startoffset = this.binaryReader.getBaseStream().getPosition() - 30;

		short filePathLength = BitConverter.toInt16(this.buffer, 26);
		byte[] filenameArray = this.binaryReader.readBytes(filePathLength);
		String filename = Encodings.getEncoding().getString(filenameArray);

		this.buffer = this.binaryReader.readBytes(20);

		long fileLen = 0;
		fileLen = BitConverter.toInt64(this.buffer, 4);
		if (!entryOnly && fileLen == 0)
		{
			return null;
		}

		byte[] bytedata = this.readEntryData(fileLen);

		return new AttachmentData(filename, bytedata, this.classifyPath(filename));
	}

	/**
	 * Throws FormatException for a negative length, a length larger than the bytes left, or one
	 * above Integer.MAX_VALUE. For example, a length of 500 with 200 bytes left fails before any
	 * byte is read.
	 */
	private byte[] readEntryData(long length)
	{
		long remaining = this.binaryReader.getBaseStream().getLength() - this.binaryReader.getBaseStream().getPosition();
		if (length < 0 || length > remaining || length > Integer.MAX_VALUE)
		{
			throw new FormatException();
		}

		return this.binaryReader.readBytes((int)length);
	}

	/**
	 * Throws the exception unless tryHandle accepts it; if accepted, parsing carries on with the
	 * unexpected value.
	 */
	private void reportInvalidData(String errorMessageFormat, int recordType, String errorType)
	{
		AsposeInvalidDataException dataException = new AsposeInvalidDataException(errorMessageFormat);
		dataException.setErrorType(errorType);

		if (!dataException.tryHandle(ByteStringHelper.decode(new byte[]{}), StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Integer.valueOf(recordType)})))
		{
			throw dataException;
		}
	}

	/**
	 * Searches forward in 100000-byte chunks for the 4-byte pattern, in the byte order given by
	 * BitConverter. On a match it seeks to the tracked offset and returns true. Reaching the data
	 * end or the stream end restores savedPosition and returns false.
	 */
	private boolean scanForSignature(long savedPosition, int pattern)
	{
		int index = 0;
		long seek;
		seek = savedPosition;

		int length = 100000;
		byte[] searchBytes = BitConverter.getBytesInt32(pattern);

		while (this.binaryReader.getBaseStream().getPosition() != this.binaryReader.getBaseStream().getLength())
		{
			this.buffer = this.binaryReader.readBytes(length);

			for (byte b : this.buffer)
			{
				// Any byte equal to the pattern's first byte restarts the match.
				if (b == searchBytes[0])
				{
					index = 0;
				}

				if (b == searchBytes[index])
				{
					index++;
					if (index == searchBytes.length)
					{
						this.binaryReader.getBaseStream().seek(seek, 0);
						return true;
					}
				}

				seek++;
				if (seek == this.zipState.getDataEnd())
				{
					this.binaryReader.getBaseStream().seek(savedPosition, 0);
					return false;
				}
			}
		}

		this.binaryReader.getBaseStream().seek(savedPosition, 0);
		return false;
	}

	/**
	 * Reads the trailer at the end of the content. First come 42 bytes, checked for signatures at
	 * offsets 0 and 20 and holding an 8-byte offset at 8. Then come 56 bytes at that offset,
	 * checked for a signature and holding the entry count at 24 and the record area start at 48.
	 * Without a handler each mismatch throws; with one it is reported, switches to the zip64
	 * layout, and reading continues.
	 */
	private void readArchiveHeader()
	{
		this.skipTrailingNewlines();
		// skipTrailingNewlines leaves the position just after the last byte that is not a newline,
		// so this reads the final 42 bytes of content.
		this.binaryReader.getBaseStream().seek(-42, 1);
		this.buffer = this.binaryReader.readBytes(42);
		if (BitConverter.toInt32(this.buffer, 0) != 117853008)
		{
			if (this.errorHandler == null)
			{
				throw new FormatException();
			}

			this.errorHandler.notifyItem(this.createFormatError(), null);
			this.zipState.setZip64(true);
		}

		if (BitConverter.toInt32(this.buffer, 20) != 101010256)
		{
			if (this.errorHandler == null)
			{
				throw new FormatException();
			}

			this.errorHandler.notifyItem(this.createFormatError(), null);
			this.zipState.setZip64(true);
		}

		this.zipState.setEndOffset(BitConverter.toInt64(this.buffer, 8));
		this.binaryReader.getBaseStream().seek(this.zipState.getEndOffset(), 0);
		this.buffer = this.binaryReader.readBytes(56);
		if (BitConverter.toInt32(this.buffer, 0) != 101075792)
		{
			if (this.errorHandler == null)
			{
				throw new FormatException();
			}

			this.errorHandler.notifyItem(this.createFormatError(), null);
			this.zipState.setZip64(true);
		}

		this.entryCount = BitConverter.toInt32(this.buffer, 24);
		this.zipState.setStartOffset(BitConverter.toInt64(this.buffer, 48));
	}

	/**
	 * Record type 0 is used for entry reads, 1 for failed headers and message walks, and 2 for
	 * folder, count and category walks.
	 */
	final TraversalAsposeException createError(int recordType, Exception exception)
	{
		String message = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{this.describeError(recordType)});
		return new TraversalAsposeException(message, this.mapRecordType(recordType), 1, exception);
	}

	private TraversalAsposeException createFormatError()
	{
		String message = ByteStringHelper.decode(new byte[]{});
		return new TraversalAsposeException(message, 0, 3);
	}

	/**
	 * Steps backwards from the end one byte at a time while the byte is a line feed or carriage
	 * return. For content ending in a carriage return and a line feed, it reads offsets -1, -2 and
	 * -3, then stops at length minus 2.
	 */
	private void skipTrailingNewlines()
	{
		long index = 0;
		byte check;
		do
		{
			index--;
			this.binaryReader.getBaseStream().seek(index, 2);
			check = this.binaryReader.readByte();
		} while ((check & 255) == 10 || (check & 255) == 13);
	}

	/**
	 * Types 2 and 3 share a code, and unknown types fall back to 0, the same as type 5.
	 */
	private int mapRecordType(int recordType)
	{
		switch (recordType)
		{
			case 0:
				return 3;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 1;
			case 5:
				return 0;
		}
		return 0;
	}

	private String describeError(int recordType)
	{
		switch (recordType)
		{
			case 0:
				return ByteStringHelper.decode(new byte[]{});
			case 1:
				return ByteStringHelper.decode(new byte[]{});
			case 2:
				return ByteStringHelper.decode(new byte[]{});
			case 3:
				return ByteStringHelper.decode(new byte[]{});
			case 5:
				return ByteStringHelper.decode(new byte[]{});
		}
		return ByteStringHelper.decode(new byte[]{});
	}

	@Override
	public final void dispose()
	{
		this.closeStream(true);
	}

	/**
	 * The reader field is cleared even when disposing is false, without being closed.
	 */
	private void closeStream(boolean disposing)
	{
		if (disposing)
		{
			if (this.binaryReader != null)
			{
				this.binaryReader.close();
			}
		}

		this.binaryReader = null;
	}

	/**
	 * Index of entries keyed by name that counts repeated sightings of the same entry.
	 */
	static class EntryIndex
	{
		private Dictionary<String, ArchiveEntry> entries = new Dictionary<String, ArchiveEntry>();

		public final ArchiveEntry getEntry(String offsetIndex)
		{
			if (this.entries.containsKey(offsetIndex))
			{
				return this.entries.get_Item(offsetIndex);
			}
			else
			{
				return null;
			}
		}

		/**
		 * A first add stores the value and, since the offsets then match, raises its position
		 * once. Adding the same name again with the same start offset raises it again, while a
		 * different offset replaces the stored entry. For example, adding X at 100 twice raises
		 * its position by 2.
		 */
		public final void addEntry(String name, ArchiveEntry value)
		{
			if (!this.entries.containsKey(name))
			{
				this.entries.addItem(name, value);
			}

			if (value.getStartOffset() == this.entries.get_Item(name).getStartOffset())
			{
				this.entries.get_Item(name).setPosition(this.entries.get_Item(name).getPosition() + 1);
			}
			else
			{
				this.entries.set_Item(name, value);
			}
		}

		public final int getCount()
		{
			return this.entries.size();
		}

		public final void clear()
		{
			this.entries.clear();
		}
	}
}
