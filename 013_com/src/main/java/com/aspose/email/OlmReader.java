package com.aspose.email;

import com.aspose.ms.System.StringHelper;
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

/** 
 Streaming {@link OlmEntry} traversal over an .OLM archive.
*/
class OlmReader implements IDisposable
{
	private static final String rootFolderPath = StringDecoder.decode(new byte[]{});
	private static final String accountFolderPath = StringDecoder.decode(new byte[]{});
	private String currentRoot = null;
	private String currentFolder = null;
	private final EntryIndex entryIndex = new EntryIndex();
    private List<OlmItemCategory> categories;
    private com.aspose.email.internal.io.BinaryReader reader;
	private int entryCount;
	private OlmRecord currentRecord;
	private byte[] buffer;
	private int matchCount;
	private ErrorHandler errorHandler;
	private final ScanState scanState = new ScanState();
	private SyncLock stateHandle;
	
	static class EntryIndex 
	{
		private Dictionary<String, OlmEntry> entries = new Dictionary<String, OlmEntry>();
		
		public final OlmEntry get(String path) 
		{
			return this.entries.containsKey(path) ? this.entries.get_Item(path) : null;
		}
		
		public final void put(String path, OlmEntry item) 
		{
			if (!this.entries.containsKey(path)) 
			{
				this.entries.addItem(path, item);
			}
			
			if (item.getOffset() == this.entries.get_Item(path).getOffset()) 
			{
				this.entries.get_Item(path).setCount(this.entries.get_Item(path).getCount() + 1);
			}
			else 
			{
				this.entries.set_Item(path, item);
			}
		}
		
		public final int size() 
		{
			return this.entries.size();
		}
		
		public final void clear() 
		{
			this.entries.clear();
		}
	}
	
	/** 
	 Gets the state handle.
	*/
	final SyncLock getStateHandle() 
	{
		return this.stateHandle;
	}
	
	/** 
	 Gets the currently loaded <see cref="OlmRecord">OlmRecord</see>.
	*/
	final OlmRecord getCurrentRecord() 
	{
		return this.currentRecord;
	}
	
	/** 
	 Gets the <see cref="ErrorHandler">ErrorHandler</see> for this instace.
	*/
	final ErrorHandler getErrorHandler() 
	{
		return this.errorHandler;
	}
	
	/** 
	 Gets the list of categories <see cref="OlmItemCategory">OlmItemCategory</see>.
	*/
	final List<OlmItemCategory> getCategories() 
	{
		if (this.categories == null) 
		{
			this.seekCategories();
		}
		
		return this.categories;
	}
	
	/** 
	 Initializes a new instance of <see cref="OlmReader"/> with the supplied file path.
	 
	 @param path <see cref="String"/> containing the .OLM file path.
	*/
	public OlmReader(String path, TraversalExceptionsCallback callback) 
	{
		this.initialize(new FileStream(path, 3, 1), callback);
	}
	
	/** 
	 Initializes a new instance of <see cref="OlmReader"/> with the supplied stream.
	 
	 @param stream <see cref="Stream"/> containing the .OLM archive.
	*/
	public OlmReader(Stream stream, TraversalExceptionsCallback callback) 
	{
		this.initialize(stream, callback);
	}
	
	/** 
	 Reads one {@link OlmEntry} into a {@link StreamResult}.
	 
	 @param entry {@link OlmEntry} with a valid offset for the .OLM zip entry.
	 @return The {@link StreamResult} read from the entry.
	*/
	final StreamResult readEntry(OlmEntry entry) 
	{
		long nextPos = reader.getBaseStream().getPosition();
		StreamResult result;
		
		try 
		{
			if (entry == null) 
			{
				throw new InvalidOperationException();
			}
			
			reader.getBaseStream().seek(entry.getOffset(), 0);
			buffer = reader.readBytes(30);
			result = this.readLocalEntry(true, 0);
			
			if (result == null) 
			{
				throw new InvalidOperationException();
			}
			
			reader.getBaseStream().seek(nextPos, 0);
			return result;
		}
		catch (RuntimeException ex) 
		{
			if (this.errorHandler == null) 
			{
				throw ex;
			}
			
			reader.getBaseStream().seek(nextPos, 0);
			return new StreamResult(0, this.createError(0, ex));
		}
	}
	
	/** 
	 Returns the indexed entry with the supplied path, or null if there is none.
	 
	 @param entryPath <see cref="String"/> file path of the {@link OlmEntry}.
	 @return The {@link OlmEntry} with the supplied path, or null.
	*/
	final OlmEntry findEntry(String entryPath) 
	{
		return this.entryIndex.get(entryPath);
	}
	
	/** 
	 Reads a {@link OlmEntry} at the specified offset, and converts it into a {@link StreamResult}.
	 
	 @param offset <see cref="Long"/> representing the start of the {@link OlmEntry} to read.
	 @param level Level of the {@link TraversalAsposeException} if an error is thrown.
	 @return {@link StreamResult} read from the source {@link OlmEntry}.
	*/
	final StreamResult readEntryAt(long offset, int level) 
	{
		long nextPosition = reader.getBaseStream().getPosition();
		StreamResult result;
		
		try 
		{
			reader.getBaseStream().seek(offset, 0);
			buffer = reader.readBytes(30);
			result = this.readLocalEntry(false, level);
			
			if (result == null) 
			{
				throw new InvalidOperationException();
			}
			
			reader.getBaseStream().seek(nextPosition, 0);
			return result;
		}
		catch (RuntimeException ex) 
		{
			if (errorHandler == null) 
			{
				throw ex;
			}
			
			reader.getBaseStream().seek(nextPosition, 0);
			return new StreamResult(level, createError(level, ex));
		}
	}
	
	/** 
	 Seeks and populates <see cref="OlmReader.Categories">OlmReader.Categories</see>.
	 
	 @param entry {@link OlmEntry} containing the category list.
	*/
	private void loadCategories(OlmEntry entry) 
	{
		long currentPosition = this.reader.getBaseStream().getPosition();
		
		this.reader.getBaseStream().seek(entry.getOffset() - currentPosition + 26, 1);
		
		short nameLength = this.reader.readInt16();
		
		this.reader.getBaseStream().seek(nameLength + 22, 1);
		
		byte[] data = this.reader.readBytes(this.toEntryLength(entry.getSize()));
		com.aspose.email.internal.xml.MapiItem item = new com.aspose.email.internal.xml.MapiItem();
		item.load(new MemoryStream(data));
		this.categories = new List<OlmItemCategory>();
		com.aspose.email.internal.xml.FilterNode categoryList = item.selectSingleNode(StringDecoder.decode(new byte[]{}));
		
		if (categoryList != null && categoryList.hasChildNodes()) 
		{
			for (com.aspose.email.internal.xml.FilterNode category : (Iterable<com.aspose.email.internal.xml.FilterNode>) categoryList.getChildNodes()) 
			{
				if (category.getAttributes() != null) 
				{
					String categoryName = null;
					String categoryColor = null;
					
					for (com.aspose.email.internal.xml.XmlQueryChild node : (Iterable<com.aspose.email.internal.xml.XmlQueryChild>) category.getAttributes()) 
					{
						if (StringDecoder.decode(new byte[]{}).equals(node.getName())) 
						{
							categoryName = node.getValue();
						}
						
						if (StringDecoder.decode(new byte[]{}).equals(node.getName())) 
						{
							categoryColor = node.getValue();
						}
						
						if (categoryName != null && categoryColor != null) 
						{
							OlmItemCategory olmCategory = new OlmItemCategory();
							olmCategory.setName(categoryName);
							olmCategory.setColor(categoryColor);
							this.categories.addItem(olmCategory);
						}
					}
				}
			}
		}

        this.reader.getBaseStream().seek(currentPosition - this.reader.getBaseStream().getPosition(), 1);
	}
	
	/** 
	 Reads a count value from the start of an {@link OlmEntry}, returns zero (0) if not able to read the {@link OlmEntry}.
	 
	 @param entryOffset <see cref="Long"/> that represents the offset of the {@link OlmEntry}.
	 @return <see cref="int"/> representing the count read from the entry.
	*/
	private int readCountAt(long entryOffset) 
	{
		long nextPosition = this.reader.getBaseStream().getPosition();
		
		try 
		{
			this.reader.getBaseStream().seek(entryOffset - nextPosition + 26, 1);
			short nameLength = this.reader.readInt16();
			this.reader.getBaseStream().seek(nameLength + 22, 1);
			String startOf100Bytes = com.aspose.email.internal.text.EncodingProvider.getUTF8().getString(this.reader.readBytes(100));
			int keyPosition = StringHelper.indexOf(startOf100Bytes, StringDecoder.decode(new byte[]{}), (short)4);
			
			if (keyPosition != -1) 
			{
				boolean capture = false;
				String recipientCountStr = "";
				
				// Collects the characters between the first pair of quotes after the key
				for (int charIndex = keyPosition + 13; charIndex < startOf100Bytes.length(); charIndex++) 
				{
					if (startOf100Bytes.charAt(charIndex) == '"') 
					{
						if (capture) 
						{
							this.reader.getBaseStream().seek(nextPosition - this.reader.getBaseStream().getPosition(), 1);
							return com.aspose.email.internal.core.IntFormatter.parse(recipientCountStr);
						}
						
						capture = true;
					}
					else 
					{
						if (capture) 
						{
							recipientCountStr = StringHelper.concat(new Object[] { recipientCountStr, startOf100Bytes.charAt(charIndex) });
						}
					}
				}
			}
		}
		catch (RuntimeException ex) {}
		
		this.reader.getBaseStream().seek(nextPosition - this.reader.getBaseStream().getPosition(), 1);
		return 0;
	}
	
	/** 
	 Gets a <see cref="List&lt;OlmFolder&gt;">List&lt;OlmFolder&gt;</see> of all folders found in the .OLM archive.
	 
	 @return <see cref="List&lt;OlmFolder&gt;">List&lt;OlmFolder&gt;</see> of all folders in the .OLM archive.
	*/
	final List<OlmFolder> listFolders() 
	{
		List<OlmFolder> folderList = new List<OlmFolder>();
		OlmFolder lastFolder = null;
		
		    while (true) 
		    {
				try 
				{
					if (!this.nextRecord()) {
				        	break;
				    } 
				}
		        catch (RuntimeException ex) 
				{
		            if (errorHandler == null) 
					{
		                throw ex;
		            }
		            
					errorHandler.report(createError(2, ex), null);
		            break;
				}
				
				if (this.currentRecord == null) 
				{
					continue;
				}
				
				if (this.currentRecord.getType() == 2) 
				{
					if (lastFolder != null) 
					{
						this.mergeFolder(folderList, lastFolder, 0);
					}
					
					lastFolder = new OlmFolder(this.currentRecord.getName(), this);
				}
				
				if (this.currentRecord.getType() == 1 && lastFolder != null && StringHelper.startsWith(this.currentRecord.getName(), lastFolder.getFullPath())) 
				{
					lastFolder.addMessages(!StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ? 1 : this.readCountAt(((OlmEntry)this.currentRecord).getOffset()));
				}
				
				if (this.currentRecord.getType() == 4 && this.categories == null) 
				{
					this.loadCategories((OlmEntry)this.currentRecord);
				}
		    }

        if (lastFolder != null) 
		{
			this.mergeFolder(folderList, lastFolder, 0);
		}
		
		return folderList;
	}
	
	/** 
	 Iterates file entires to find and parse OLM category data.
	*/
	final void seekCategories() 
	{
		while (true) 
		{
			try 
			{
				if (!this.nextRecord()) {
				    return;
				} 
			}
		    catch (RuntimeException ex) 
			{
		        if (errorHandler == null) 
				{
		            throw ex;
		        }
		        
				errorHandler.report(createError(2, ex), null);
		        return;
			}
			
			if (this.currentRecord == null || this.currentRecord.getType() != 4) 
			{
				continue;
			}
			
			this.loadCategories((OlmEntry)this.currentRecord);
			return;
		}
	}
	
	/** 
	 Iterates entries in the current traversal context and counts all messages.
	 
	 @return Count of all messages for the current traversal context.
	*/
	final int countMessages() 
	{
		int count = 0;
		String lastFolderPath = null;
		
		    while (true) 
		    {
				try 
				{
					if (!this.nextRecord()) {
				        	return count;
				    } 
				}
		        catch (RuntimeException ex) 
				{
		            if (errorHandler == null) 
					{
		                throw ex;
		            }
		            
					errorHandler.report(createError(2, ex), null);
		            return count;
				}
				
				if (this.currentRecord == null) 
				{
					continue;
				}
				
				if (this.currentRecord.getType() == 2) 
				{
					lastFolderPath = this.currentRecord.getName();
				}
				
				if (this.currentRecord.getType() == 1 && lastFolderPath != null && StringHelper.startsWith(this.currentRecord.getName(), lastFolderPath)) 
				{
					count = count + (!StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.startsWith(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ? 1 : this.readCountAt(((OlmEntry)this.currentRecord).getOffset()));
				}
		    }
	}
	
	/** 
	 Iterates entries in the current traversal context and advances to the next message inside a particular <see cref="OlmFolder"/>.
	 
	 @param folder <see cref="OlmFolder"/> that contains the messages to be traversed.
	 @param limit <see cref="int"/> number of matching message entries to reach, or -1 for the next one.
	 @return <code>true</code> if an entry is found, otherwise <code>false</code>.
	*/
	final boolean seekMessagesIn(OlmFolder folder, int limit) 
	{
		    while (true) 
		    {
				try 
				{
					if (!this.nextRecord()) {
				        	return false;
				    } 
				}
		        catch (RuntimeException ex) 
				{
		            if (errorHandler == null) 
					{
		                throw ex;
		            }
		            
					errorHandler.report(createError(1, ex), null);
		            return false;
				}
				
				if (this.currentRecord.getType() == 0 && folder != null && StringHelper.contains(this.currentRecord.getName(), folder.getFullPath())) 
				{
					this.entryIndex.put(this.currentRecord.getName(), (OlmEntry)this.currentRecord);
				}
				
				if (this.currentRecord.getType() == 1) 
				{
					int fileNameStart = StringHelper.lastIndexOf(this.currentRecord.getName(), "/", (short)3);
					
					if (folder != null && StringHelper.equals(StringHelper.substring(this.currentRecord.getName(), fileNameStart + 1), folder.getFullPath())) 
					{
						if (limit != -1) 
						{
							this.matchCount++;
							
							if (this.matchCount < limit) 
							{
								continue;
							}
						}
						
						return true;
					}
				}
		    }
	}
	
	/** 
	 Resets the scan state so that the next read starts from the beginning.
	*/
	final void resetState() 
	{
		this.scanState.setAvailable(false);
	}
	
	/** 
	 Handles all supported configurations for this class.
	 
	 @param stream Supplied stream.
	 @param callback <see cref="TraversalExceptionsCallback"/> implementation to call if an error is thrown.
	*/
	private void initialize(Stream stream, TraversalExceptionsCallback callback) 
	{
		this.reader = new com.aspose.email.internal.io.BinaryReader(stream);
		
		if (callback != null) 
		{
			this.errorHandler = new ErrorHandler(callback);
			
			try 
			{
				this.readEndOfCentralDirectory();
			}
			catch (RuntimeException ex) 
			{
				this.errorHandler.report(new TraversalAsposeException(StringDecoder.decode(new byte[]{}), 0, 2, ex));
			}
		}
		else 
		{
			try 
			{
				this.readEndOfCentralDirectory();
			}
			catch (FormatException ex) 
			{
				this.scanState.setFailed(true);
			}
		}
		
		this.resetState();
		this.matchCount = -1;
	}
	
	/** 
	 Classifies all Outlook items and seeks current folder path.
	 
	 @param entry <see cref="String"/> path the entry currently being read.
	*/
	private int classifyEntry(String entry) 
	{
		if (StringHelper.endsWith(entry, accountFolderPath)) 
		{
			this.currentFolder = entry;
			return 3;
		}
		
		if (StringHelper.endsWith(entry, rootFolderPath)) 
		{
			this.currentRoot = entry;
			return 3;
		}
		
		if (this.currentRoot != null && StringHelper.startsWith(entry, this.currentRoot)) 
		{
			return 0;
		}
		
		if (this.currentFolder != null && StringHelper.startsWith(entry, this.currentFolder) && StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{}))) 
		{
			return 1;
		}
		
		if (StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{})) || StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{})) || StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{})) || StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{}))) 
		{
			return 1;
		}
		
		if (StringHelper.endsWith(entry, StringDecoder.decode(new byte[]{}))) 
		{
			return 4;
		}
		
		if (StringHelper.endsWith(entry, "/")) 
		{
			return 2;
		}
		
		return 5;
	}
	
	/** 
	 Places an {@link OlmFolder} into the folder hierarchy during enumeration.
	 
	 @param list {@link List} of {@link OlmFolder}s to merge with.
	 @param folderItem {@link OlmFolder} being enumerated.
	 @param currentDepth {@link OlmFolder}s current depth in the enumeration stack.
	*/
	private void mergeFolder(List<OlmFolder> list, OlmFolder folderItem, int currentDepth) 
	{
		if (folderItem.getDepth() == currentDepth) 
		{
			boolean found = false;
			
			for (OlmFolder validatingFolder : list) 
			{
				if (!StringHelper.equals(folderItem.getFullPath(), validatingFolder.getFullPath())) 
				{
					continue;
				}
				
				if (folderItem.getMessageCount() != validatingFolder.getMessageCount()) 
				{
					validatingFolder.addMessages(folderItem.getMessageCount());
				}
				
				found = true;
				break;
			}
			
			if (!found) 
			{
				list.addItem(folderItem);
			}
			
			return;
		}
		
		for (OlmFolder item : list) 
		{
			if (StringHelper.startsWith(folderItem.getFullPath(), item.getFullPath())) 
			{
				mergeFolder(item.getSubFolderList(), folderItem, currentDepth + 1);
			}
		}
	}
	
	/** 
	 Collects the required {@link OlmEntry} entries in a single scan. Uses the supplied file paths to find and parse {@link OlmEntry}s.
	 
	 @param paths {@link List} of file paths for the required {@link OlmEntry}s.
	 @return {@link EntryIndex} containing the found {@link OlmEntry}s.
	*/
	final EntryIndex collectEntries(IGenericList<String> paths) 
	{
		long nextPosition = reader.getBaseStream().getPosition();
		EntryIndex collectedIndex = new EntryIndex();
		reader.getBaseStream().seek(scanState.getStart(), 0);
		
		while (collectedIndex.size() < paths.size() && reader.getBaseStream().getPosition() != reader.getBaseStream().getLength() && (scanState.getEnd() == 0 || reader.getBaseStream().getPosition() != scanState.getEnd())) 
		{
			try 
			{
				buffer = reader.readBytes(scanState.getChunkSize());
				int signature = BitConverter.toInt32(buffer, 0);
				
				if (signature != scanState.getSignature() && errorHandler == null) 
				{
					this.reportInvalidData(StringDecoder.decode(new byte[]{}), signature, StringDecoder.decode(new byte[]{}));
				}
				
				long offset = 0L;
				
				if (scanState.isLocal()) 
				{
					offset = reader.getBaseStream().getPosition() - 30;
				}
				
				int fileNameLength = BitConverter.toInt16(buffer, scanState.getNameLengthOffset());
				byte[] fileNameBytes = reader.readBytes(fileNameLength);
				String fileName = com.aspose.email.internal.text.EncodingProvider.getUTF8().getString(fileNameBytes);
				buffer = reader.readBytes(scanState.getFixedLength());
				long size = 0L;
				
				if (scanState.isLocal()) 
				{
					size = BitConverter.toInt64(buffer, 4);
					reader.readBytes(this.toEntryLength(size));
				}
				else 
				{
					size = BitConverter.toInt64(buffer, 12);
					offset = BitConverter.toInt64(buffer, 20);
				}
				
				if (paths.containsItem(fileName)) 
				{
					collectedIndex.put(fileName, new OlmEntry(fileName, this.classifyEntry(fileName), offset, size));
				}
			}
			catch (RuntimeException ex) 
			{
				if (this.errorHandler != null && this.scanForSignature(reader.getBaseStream().getPosition(), scanState.getSignature())) 
				{
					this.errorHandler.report(this.createError(0, ex), null);
					continue;
				}
				
				throw ex;
			}
		}
		
		reader.getBaseStream().seek(nextPosition, 0);
		return collectedIndex;
	}
	
	/** 
	 Gets the next OLM record from the stream <see cref="com.aspose.email.system.io.Stream.position">com.aspose.email.system.io.Stream.Position</see> if available.
	 
	 @return Value indicating if the next {@link OlmEntry} was read and loaded.
	*/
	private boolean nextRecord() 
	{
		while (true) 
		{
			if (!scanState.isAvailable()) 
			{
				reader.getBaseStream().seek(scanState.getStart(), 0);
				currentRoot = null;
				currentFolder = null;
				matchCount = -1;
			}
			
			if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength() || scanState.getEnd() != 0 && reader.getBaseStream().getPosition() == scanState.getEnd()) 
			{
				scanState.setAvailable(false);
				this.entryIndex.clear();
				matchCount = -1;
				return scanState.isAvailable();
			}
			
			try 
			{
				buffer = reader.readBytes(scanState.getChunkSize());
				int signature = BitConverter.toInt32(buffer, 0);
				
				if (signature != scanState.getSignature() && errorHandler == null) 
				{
					this.reportInvalidData(StringDecoder.decode(new byte[]{}), signature, StringDecoder.decode(new byte[]{}));
				}
				
				long offset = 0L;
				
				if (scanState.isLocal()) 
				{
					offset = reader.getBaseStream().getPosition() - 30;
				}
				
				int fileNameLength = BitConverter.toInt16(buffer, scanState.getNameLengthOffset());
				byte[] fileNameBytes = reader.readBytes(fileNameLength);
				String fileName = com.aspose.email.internal.text.EncodingProvider.getUTF8().getString(fileNameBytes);
				buffer = reader.readBytes(scanState.getFixedLength());
				long size = 0L;
				
				if (scanState.isLocal()) 
				{
					size = BitConverter.toInt64(buffer, 4);
					reader.readBytes(this.toEntryLength(size));
				}
				else 
				{
					size = BitConverter.toInt64(buffer, 12);
					offset = BitConverter.toInt64(buffer, 20);
				}
				
				currentRecord = new OlmEntry(fileName, this.classifyEntry(fileName), offset, size);
			}
			catch (RuntimeException ex) 
			{
				if (this.errorHandler != null && this.scanForSignature(reader.getBaseStream().getPosition(), scanState.getSignature())) 
				{
					this.errorHandler.report(this.createError(1, ex), null);
					continue;
				}
				
				throw ex;
			}
			
			scanState.setAvailable(true);
			return scanState.isAvailable();
		}
	}
	
	/** 
	 Reads a {@link StreamResult} using values from <seealso cref="OlmReader.buffer">OlmReader.buffer</seealso> field.
	 
	 @param inline Whether an entry with zero size is still read instead of returning null.
	 @param entryType Type of the {@link StreamResult} being read.
	 @return {@link StreamResult} containing data from the {@link OlmEntry}.
	*/
	private StreamResult readLocalEntry(boolean inline, int entryType) 
	{
		int signature = BitConverter.toInt32(buffer, 0);
		
		if (signature != 0x4034B50 && errorHandler == null) 
		{
			this.reportInvalidData(StringDecoder.decode(new byte[]{}), signature, StringDecoder.decode(new byte[]{}));
		}
		
		long offset = reader.getBaseStream().getPosition() - 30;
		int fileNameLength = BitConverter.toInt16(buffer, 26);
		byte[] fileNameBytes = reader.readBytes(fileNameLength);
		String fileName = com.aspose.email.internal.text.EncodingProvider.getUTF8().getString(fileNameBytes);
		buffer = reader.readBytes(20);
		long size = BitConverter.toInt64(buffer, 4);
		
		if (!inline && size == 0L) 
		{
			return null;
		}
		
		byte[] data = reader.readBytes(this.toEntryLength(size));
		return new StreamResult(fileName, data, this.classifyEntry(fileName));
	}
	
	/** 
	 Converts an entry size read from the archive into a byte count that fits the remaining stream data.
	 
	 @param size <see cref="Long"/> entry size read from the archive.
	 @return <see cref="int"/> number of bytes to read.
	*/
	private int toEntryLength(long size) 
	{
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		
		if (size < 0L || size > remaining || size > Integer.MAX_VALUE) 
		{
			throw new FormatException();
		}
		
		return (int)size;
	}
	
	/** 
	 Creates an {@link AsposeInvalidDataException} for an unexpected item signature and throws it if its data entry is not added.
	 
	 @param invalidFilePath Message of the {@link AsposeInvalidDataException}.
	 @param itemSignature Item signature found in file.
	 @param partialTrace Partial trace of the {@link AsposeInvalidDataException}.
	 
	 @throws AsposeInvalidDataException
	*/
	private void reportInvalidData(String invalidFilePath, int itemSignature, String partialTrace) 
	{
		AsposeInvalidDataException invalidDataException = new AsposeInvalidDataException(invalidFilePath);
		invalidDataException.setPartialTrace(partialTrace);
		
		if (!invalidDataException.addData(StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { itemSignature }))) 
		{
			throw invalidDataException;
		}
	}
	
	/** 
	 Searches for the header signature starting from the current pointer location 
	 until the end of the scan range and moves to the offset if found.
	 
	 @param position <see cref="Long"/> representing the search start location in the .OLM file (usually <see cref="System.IO.Stream.Position">System.IO.Stream.Position</see>).
	 @param targetSignature <see cref="int"/> Signature to locate in the .OLM file.
	 @return <see cref="Boolean"/> containing if the signature was found or not.
	*/
	private boolean scanForSignature(long position, int targetSignature) 
	{
		int foundPattern = 0;
		long offset = position;
		int bufferSize = 100000;
		byte[] signatureBytes = BitConverter.getBytesInt32(targetSignature);
		
		while (true) 
		{
			if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) 
			{
				reader.getBaseStream().seek(position, 0);
				return false;
			}
			
			buffer = reader.readBytes(bufferSize);
			for (byte current : buffer) 
			{
				if (current == signatureBytes[0]) 
				{
					foundPattern = 0;
				}
				
				if (current == signatureBytes[foundPattern]) 
				{
					foundPattern++;
					if (foundPattern == signatureBytes.length) 
					{
						reader.getBaseStream().seek(offset, 0);
						return true;
					}
				}
				
				offset++;
				if (offset == scanState.getEnd()) 
				{
					reader.getBaseStream().seek(position, 0);
					return false;
				}
			}
		}
	}
	
	/** 
	 Reads the OLM zip end of central directory records and sets up the scan range.
	*/
	private void readEndOfCentralDirectory() 
	{
		skipTrailingNewlines();
		reader.getBaseStream().seek(-42L, 1);
		buffer = reader.readBytes(42);
		
		if (BitConverter.toInt32(buffer, 0) != 0x7064B50) 
		{
			if (errorHandler == null) 
			{
				throw new FormatException();
			}
			
			errorHandler.report(createFormatError(), null);
			scanState.setFailed(true);
		}
		
		if (BitConverter.toInt32(buffer, 20) != 0x006054B50) 
		{
			if (errorHandler == null) 
			{
				throw new FormatException();
			}
			
			errorHandler.report(createFormatError(), null);
			scanState.setFailed(true);
		}
		
		scanState.setEnd(BitConverter.toInt64(buffer, 8));
		reader.getBaseStream().seek(scanState.getCentralDirOffset(), 0);
		buffer = reader.readBytes(56);
		
		if (BitConverter.toInt32(buffer, 0) != 0x6064B50) 
		{
			if (errorHandler == null) 
			{
				throw new FormatException();
			}
			
			errorHandler.report(createFormatError(), null);
			scanState.setFailed(true);
		}
		
		entryCount = BitConverter.toInt32(buffer, 24);
		scanState.setStart(BitConverter.toInt64(buffer, 48));
	}
	
	/** 
	 Constructs the <see cref="TraversalAsposeException">TraversalAsposeException</see> to report.
	 
	 @param funcType <see cref="int"/> used to determine the <see cref="TraversalAsposeException.getLevel">TraversalAsposeException.getLevel</see> of the error being thrown.
	 @param thrownException Original <see cref="Exception"/> thrown inside the caller method.
	 
	 @return Populated <see cref="TraversalAsposeException">TraversalAsposeException</see> for reporting to the implemented error handler.
	*/
	final TraversalAsposeException createError(int funcType, Exception thrownException) 
	{
		String message = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { getTypeName(funcType) });
		return new TraversalAsposeException(message, mapTypeToLevel(funcType), 1, thrownException);
	}
	
	/** 
	 Constructs the {@link TraversalAsposeException} reported when the archive format is invalid.
	 
	 @return Populated {@link TraversalAsposeException}.
	*/
	private TraversalAsposeException createFormatError() 
	{
		String message = StringDecoder.decode(new byte[]{});
		return new TraversalAsposeException(message, 0, 3);
	}
	
	/** 
	 Moves the stream position behind all new line and carriage return characters in the stream.
	*/
	private void skipTrailingNewlines() 
	{
		long offset = 0L;
		byte currentByte;
		
		do 
		{
			offset--;
			reader.getBaseStream().seek(offset, 2);
			currentByte = reader.readByte();
		} while ((currentByte & 0xFF) == 10 || (currentByte & 0xFF) == 13);
	}
	
	/** 
	 Maps a function type to the corresponding traversal level.
	 
	 @param funcType <see cref="int"/> Type of the function being called.
	 @return Additional error information represented by the function type.
	*/
	private int mapTypeToLevel(int funcType) 
	{
		switch (funcType) 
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
			default:
				return 0;
		}
	}
	
	/** 
	 Maps an <see cref="Int32">Int32</see> function type to a logical function name.
	 
	 @param funcType <see cref="int"/> Type of the function being called.
	 @return Function type name.
	*/
	private String getTypeName(int funcType) 
	{
		switch (funcType) 
		{
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			default:
				return StringDecoder.decode(new byte[]{});
		}
	}
	
	/** 
	 Disposes the resources used by the current <see cref="OlmReader">OlmReader</see> instance.
	*/
	@Override
	public final void dispose() 
	{
		this.closeStream(true);
	}
	
	/** 
	 Disposes the managed and unmanaged instance resources used.
	 
	 @param disposing Value indicating whether the <see cref="System.IO.Stream">System.IO.Stream</see> should be disposed.
	*/
	private void closeStream(boolean disposing) 
	{
		if (disposing && this.reader != null) 
		{
			this.reader.close();
		}
		
		this.reader = null;
	}
}
