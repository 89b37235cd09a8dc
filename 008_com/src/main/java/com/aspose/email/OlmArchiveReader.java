package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class OlmArchiveReader implements IDisposable
{

	private BinaryReader reader;
	/** 
	 Marker for the archive local root directory
	 
	*/
	private static final String rootMarker = StringDecoder.decode(new byte[]{});
	/** 
	 Marker for local folder directories
	 
	*/
	private static final String folderMarker = StringDecoder.decode(new byte[]{});
	/** 
	 Local root directory
	 
	*/
	private String rootPath = null;
	/** 
	 Local folder tree directory
	 
	*/
	private String folderPath = null;

	// byte[] buffer to read file data
	private byte[] buffer;
	private boolean malformed = false;

	/**
	 * Result of the most recent advance call. 
	 */
	private StringIntPair CurrentRecord;

	final StringIntPair getCurrentRecord()
	{
		return CurrentRecord;
	}

	private boolean cdStarted;

	/**
	 * Entries collected while scanning a folder, keyed by entry name. 
	 */
	private final Dictionary<String, ExtendedTimeSpan> EntryDisposableCollection = new Dictionary<String, ExtendedTimeSpan>();

   /**
    * Loads the specified entry record from the archive.
    * 
    * @param name Entry name
    * @return
    */
	final BinaryRecord LoadEntry(String name)
	{		
			ExtendedTimeSpan oe = EntryDisposableCollection.get_Item(name);
			if (oe != null)
			{
				long curPos = reader.getBaseStream().getPosition();
				long pos = oe.getStart();
				reader.getBaseStream().seek(pos, 0);

				// Construct and populate the buffer
                this.buffer = reader.readBytes(30);

				BinaryRecord entry = this.ReadLocalHeader(false, true);

				reader.getBaseStream().seek(curPos, 0);
				EntryDisposableCollection.removeItemByKey(name);

				return entry;
			}
			else {
                throw new InvalidOperationException();
			}
		
	}

	final BinaryRecord ReadEntry(long startPos)
	{		
			long curPos = reader.getBaseStream().getPosition();

			long pos = startPos;
			reader.getBaseStream().seek(pos, 0);

			// read local header at this position
			this.buffer = reader.readBytes(30);

			BinaryRecord entry = this.ReadLocalHeader(false, true);
			reader.getBaseStream().seek(curPos, 0);

			return entry;
		
	}

	/**
	 * Module that loaded archive file data
	 * 
	 * @param fileName Archive file path/name
	 */
	OlmArchiveReader(String fileName)
	{
		this.Open(new FileStream(fileName, 3));
	}

	/**
	 * Module that loads archive data from a stream
	 * 
	 * @param inStream Input stream for archive data
	 */
	OlmArchiveReader(Stream inStream)
	{
		this.Open(inStream);
	}

	/** 
	 Open and initialise the archive for reading entry objects.
	 
	 @param stream Input stream for archive data
	*/
	private void Open(Stream stream)
	{
		this.reader = new BinaryReader(stream);
		try
		{
			this.ReadEndRecords();
		}
		catch (FormatException e)
		{
			malformed = true;
		}
		this.lfhStarted = false;
		this.cdStarted = false;
	}

	private int ClassifyPath(String path)
	{
		int type;
		if (StringHelper.startsWith(path, folderMarker))
		{
			this.folderPath = path;
			type = 3;
		}
		else if (StringHelper.startsWith(path, rootMarker))
		{
			this.rootPath = path;
			type = 3;
		}
		else if ((this.rootPath != null) && StringHelper.startsWithOrdinal(path, this.rootPath))
		{
			type = 0;
		}
		else if ((this.folderPath != null) && StringHelper.startsWithOrdinal(path, this.folderPath) && StringHelper.startsWith(path, StringDecoder.decode(new byte[]{})))
		{
			type = 1;
		}

		else if (StringHelper.startsWith(path, StringDecoder.decode(new byte[]{})) || StringHelper.startsWith(path, StringDecoder.decode(new byte[]{})) || StringHelper.startsWith(path, StringDecoder.decode(new byte[]{})) || StringHelper.startsWith(path, StringDecoder.decode(new byte[]{})))
		{
			type = 1;
		}
		else if (StringHelper.startsWith(path, "/"))
		{
			type = 2;
		}
		else
		{
			type = 4;
		}
		return type;
	}

	private void AddFolderTree(List<OlmFolder> folderList, OlmFolder folder, int folderListIndex)
	{
		if (folder.getDepth() == folderListIndex)
		{
			boolean syncfolder = false;
			for (OlmFolder f : folderList)
			{
				if (StringHelper.areEqual(folder.getFullPath(), f.getFullPath()))
				{
					syncfolder = true;
					break;
				}
			}

			if (syncfolder == false)
			{
				folderList.addItem(folder);
			}
			return;
		}

		for (OlmFolder f : folderList)
		{
			if (StringHelper.startsWithOrdinal(folder.getFullPath(), f.getFullPath()))
			{

				AddFolderTree(f.getSubFolderList(), folder, folderListIndex + 1);
			}
		}
	}

	/** 
	 Get the folders contained within the archive
	 
	 @return 
	*/
	final List<OlmFolder> ReadFolders()
	{

		List<OlmFolder> folderList = new List<OlmFolder>(); // Retrieved folders store in list hierarchically

		OlmFolder of = null;
		while (this.malformed ? this.AdvanceLocal() : this.AdvanceCentral())
		{
			if (this.CurrentRecord.getCount() == 2)
			{
				if (of != null)
				{
					this.AddFolderTree(folderList, of, 0);
				}
				of = new OlmFolder(this.CurrentRecord.getName());
			}

			if (this.CurrentRecord.getCount() == 1 && of != null)
			{
				if (StringHelper.startsWithOrdinal(this.CurrentRecord.getName(), of.getFullPath()))
				{
					of.incrementMessageCount();
				}
			}
		}

		if (of != null)
		{
			this.AddFolderTree(folderList, of, 0);
		}
		return folderList;
	}

	/** 
	 Advance to the next entry in sequence for Local headers
	 
	 @return 
	*/
	final boolean AdvanceLocal()
	{
		if (!this.lfhStarted)
		{
			reader.getBaseStream().seek(0L, 0);
			this.rootPath = null;
			this.folderPath = null;
		}

		if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) || (this.centralDirStart != 0 && reader.getBaseStream().getPosition() == this.centralDirStart))
		{
			this.lfhStarted = false;
			EntryDisposableCollection.clear();
			return this.lfhStarted;
		}

		// Construct and populate the buffer
        this.buffer = reader.readBytes(30);

		this.CurrentRecord = this.ReadLocalHeader(true, false);
		this.lfhStarted = this.CurrentRecord != null ? true : false;
		return this.lfhStarted;
	}

	/** 
	 Advance to the next entry in sequence for Central Directory headers.
	 
	 @return 
	*/
	private boolean AdvanceCentral()
	{
		if (!this.cdStarted)
		{
			reader.getBaseStream().seek(this.centralDirStart, 0);
			this.rootPath = null;
			this.folderPath = null;
		}

		if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength() || reader.getBaseStream().getPosition() == this.centralDirEnd)
        {
		    this.cdStarted = false;
			EntryDisposableCollection.clear();
            return this.cdStarted;
        }

		this.buffer = reader.readBytes(46);

		if (BitConverter.toInt32(this.buffer, 0) == 33639248) // Central directory header signature = 0x02014b50
		{
			int fileNameLength = BitConverter.toInt16(this.buffer, 28);
			String fileName = this.ReadString(fileNameLength);

			this.buffer = reader.readBytes(28);

			long sz = BitConverter.toInt64(this.buffer, 12);
			long pos = BitConverter.toInt64(this.buffer, 20);

			this.CurrentRecord = new ExtendedTimeSpan(fileName, this.ClassifyPath(fileName), pos, sz);
			this.cdStarted = true;
		}
		else {
            throw new FormatException();
		}

		return this.cdStarted;
	}

	/** 
	 Reads a zip file header.
	 
	 @param contents Whether an entry with zero size is still returned
	 @param entryDisposable Whether the entry data is loaded
	 @return 
	*/
	private BinaryRecord ReadLocalHeader(boolean contents, boolean entryDisposable)
	{
		if (BitConverter.toInt32(this.buffer, 0) != 67324752) // Local header signature = 0x04034b50
		{
            throw new FormatException();
		}

		BinaryRecord binaryRecord = null;
		long sz = 0;
		long localHeaderStartPos = reader.getBaseStream().getPosition() - 30L;
		int fileNameLength = BitConverter.toInt16(this.buffer, 26);
		String fileName = this.ReadString(fileNameLength);

		//read Extra Field variable length
		this.buffer = reader.readBytes(20);
		sz = BitConverter.toInt64(this.buffer, 4);

		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if (sz < 0 || sz > remaining || sz > Integer.MAX_VALUE)
		{
            throw new FormatException();
		}

		if (!contents && sz == 0)
		{
			return binaryRecord; // return null
		}

		if (entryDisposable)
		{
			byte[] data = reader.readBytes((int)sz);

			// Construct a file entry object and set contents & length information
			binaryRecord = new BinaryRecord(fileName, data, this.ClassifyPath(fileName));
		}
		else
		{
			// Construct a file entry object and set length information
			reader.readBytes((int)sz);
			binaryRecord = new BinaryRecord(fileName, this.ClassifyPath(fileName), localHeaderStartPos, sz);

		}

		return binaryRecord;
	}

	final boolean containsFolderMessages(OlmFolder folder)
	{
		EntryDisposableCollection.clear();
		while (this.malformed ? this.AdvanceLocal() : this.AdvanceCentral())
		{
			if (this.CurrentRecord.getCount() == 0)
			{
				if (StringHelper.contains(this.CurrentRecord.getName(), folder.getFullPath()))
				{
					EntryDisposableCollection.addItem(this.CurrentRecord.getName(), (ExtendedTimeSpan)this.CurrentRecord);
				}
			}

			if (this.CurrentRecord.getCount() == 1)
			{
				// same folder path
				int lastSlash = StringHelper.lastIndexOf(this.CurrentRecord.getName(), "/", (short) 3);
				String fullpath = StringHelper.substringFrom(this.CurrentRecord.getName(), lastSlash + 1);
				if (folder != null && StringHelper.areEqual(fullpath, folder.getFullPath()))
				{
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * Closes the underlying reader.
	 * 
	 * @param disposing
	 */
	private void release(boolean disposing)
	{
		if (disposing && reader != null)
		{
			reader.close();
		}

		this.reader = null;
	}

	/**
	 * Closes the underlying reader.
	 * 
	 */
	@Override
	public final void dispose()
	{
		release(true);
	}

	// read a string of length sz from the stream
	private String ReadString(int sz)
	{
		byte[] buffer2 = reader.readBytes(sz);

		return EncodingProvider.getEncoding().getString(buffer2);
	}

	/** 
	 Read Zip archive end marker records.
	*/
	private void ReadEndRecords()
	{
		// Skip past any trailing newlines
		this.SkipTrailingNewlines();

		// Locate the end of central directory ECD64 locator record
		reader.getBaseStream().seek(-42L, 1);
		this.buffer = reader.readBytes(42);
		if (BitConverter.toInt32(this.buffer, 0) != 117853008)
		{
            throw new FormatException();
		}
		if (BitConverter.toInt32(this.buffer, 20) != 101010256)
		{
            throw new FormatException();
		}

		// Read the Zip64 end of central directory record
		this.centralDirEnd = BitConverter.toInt64(this.buffer, 8);
		reader.getBaseStream().seek(this.centralDirEnd, 0);
		this.buffer = reader.readBytes(56);
		if (BitConverter.toInt32(this.buffer, 0) != 101075792)
		{
            throw new FormatException();
		}
		this.entryCount = BitConverter.toInt32(this.buffer, 24);
		this.centralDirStart = BitConverter.toInt64(this.buffer, 48);
	}

	/** 
	 Skip trailing newlines at end of stream.
	*/
	private void SkipTrailingNewlines()
	{
		long tailpos = 0L;
		byte b;
		do
		{
			tailpos -= 1L;
			reader.getBaseStream().seek(tailpos, 2);
			b = reader.readByte();
		}
		while ((b & 0xff) == 10 || (b & 0xff) == 13);
	}

	// Total number of entries in the file
	private int entryCount;
	// Start of directory record in the file
	private long centralDirStart;
	// End of directory record in the file
	private long centralDirEnd;
	// State of classic local file header processing
	private boolean lfhStarted;
}
