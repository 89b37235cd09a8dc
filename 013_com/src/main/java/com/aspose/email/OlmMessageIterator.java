/*
 * Walks the items of one OLM folder as MapiMessage objects. It loads one archive record at a time
 * and turns each child node of that record into a message, choosing a converter by the node's
 * name. The same object serves as both the enumerable and the enumerator. hasNext does all the
 * work and next only returns current, so callers must call hasNext before each next. The state
 * shared between calls is node and data (the current parsed block and its bytes), index into that
 * block's children, and count of items processed. Failures go to the archive's error handler when
 * one is set; otherwise they are rethrown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class OlmMessageIterator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{
	public OlmMessageIterator(OlmArchive archive, OlmFolder currentFolder)
	{
		this.source = archive;
		byte[][] tempRef_param = {null};
		// The one-element array acts as an out parameter for the unwrapped bytes.
		int license = ConversionSettings.unwrapValue(this.source.getArchiveInfo(), tempRef_param);
		byte[] param = tempRef_param[0];
		
		// A status of 1, or a status of 0 together with a checkLicenseStatus result of 0, caps
		// iteration at 50 items. Otherwise limit stays -1, which means no cap.
		if (license == 1 || (license == 0 && (LicenseVerifier.checkLicenseStatus() == 0)))
		{
			limit = 50;
		}
		
		this.source.resetTraversal();
		this.folder = currentFolder;
	}
	
	private final OlmFolder folder;
	private final OlmArchive source;
	private MapiMessage current;
	private int index = 0;
	private int limit = -1;
	
	private byte[] data;
	private MapiProperties node;
	
	/**
	 * count includes items that failed to convert, and it is the value compared against limit.
	 */
	private int count = 0;
	
	/**
	 * Maps child node names to indexes 0 to 4, which select the converter. Any other lookup result
	 * throws NotImplementedException.
	 */
	private final static FieldMap typeTable = new FieldMap(ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}));
	
	@Override
	public final void dispose()
	{
	}
	
	@Override
	public final boolean hasNext()
	{
		// The loop runs while the current block still has unread children, or while loadNextBlock
		// finds another block with children; loading a block resets index to 0.
		while ((node != null && node.getChildren().size() > index) || loadNextBlock())
		{
			// current is cleared first, so a failed conversion cannot expose the previous message.
			current = null;
			
			try
			{
				switch (typeTable.lookup(((MapiProperties)node.getChildren().get_Item(index)).getName()))
				{
					case 0:
						current = new MailItemConverter((MapiProperties)node.getChildren().get_Item(index), data, source.getArchiveInfo()).getMessage();
						break;
					case 1:
						current = new ContactConverter((MapiProperties)node.getChildren().get_Item(index), data, source.getArchiveInfo()).getMapiMessage();
						break;
					case 2:
						current = new CalendarConverter((MapiProperties)node.getChildren().get_Item(index), data, source.getArchiveInfo()).convert();
						break;
					case 3:
						current = new TaskConverter((MapiProperties)node.getChildren().get_Item(index), data, source.getArchiveInfo()).toMapiMessage();
						break;
					case 4:
						current = new NoteConverter((MapiProperties)node.getChildren().get_Item(index), data, source.getArchiveInfo()).convert();
						break;
					default:
						throw new NotImplementedException();
				}
			}
			catch (RuntimeException e)
			{
				// With a handler set, the failed item is reported under the block node's name and
				// skipped by advancing index and count.
				if (source.getErrorHandler() == null)
				{
					throw e;
				}
				else
				{
					source.getErrorHandler().report(source.createError(1, e), this.node.getName());
					index++;
					count++;
					continue;
				}
			}
			if (current.getAttachments().size() > 0)
			{
				IGenericList<String> nodeNameList = new List<String>();
				Iterator iterator = current.getAttachments().iterator();
				while (iterator.hasNext())
				{
					String attLocation = ((MapiAttachment)iterator.next()).getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					
					// Only attachments with a flat URL name that does not match the fixed pattern
					// are fetched from the archive.
					if ((attLocation != null) && !StringHelper.matches(attLocation, ByteStringHelper.decode(new byte[] {}), //$NON-NLS-1$
								(short)5))
					{
						nodeNameList.addItem(attLocation);
					}
				}
				// All the named entries are looked up in one call, and each one is then read in
				// turn.
				OlmArchive.AttachmentMap nodeCollection = source.readEntriesByName(nodeNameList);
				
				for (int m = 0; m < nodeNameList.size(); m++)
				{
					boolean isEmbeddedMsg = false;
					
					MapiAttachment attachment = current.getAttachments().get_Item(m);
					AttachmentData aData = source.readEntry(nodeCollection.getEntry(nodeNameList.get_Item(m)));
					
					// A non-null payload signals a read error. It is reported, and the attachment
					// gets no data.
					if (aData.payload != null)
					{
						source.getErrorHandler().report(aData.payload, nodeNameList.get_Item(m));
					}
					else
					{
						// Attachments with this MIME tag are parsed as messages, as MSG when the
						// strict OLE check passes and otherwise as EML. Each is converted to a
						// Unicode MapiMessage and replaces attachment m under the enclosed
						// subject. Any failure is swallowed, and the raw bytes are stored instead.
						if (ByteStringHelper.decode(new byte[] {}).equals(attachment.getMimeTag())) //$NON-NLS-1$
						{
							try
							{
								MemoryStream ms = new MemoryStream(aData.getBytes());
								LoadOptions options;
								if (FileFormatUtil.isOleMsgFormatStrict(ms))
								{
									options = new MsgLoadOptions();
								}
								else
								{
									options = new EmlLoadOptions();
								}
								
								options.setOptions(source.getArchiveInfo());
								MailMessage enclosedMsg = MailMessage.loadWithOptionsQuiet(ms, options);
								
								MapiMessage enclosedMessage = MapiMessage.fromMailMessage(enclosedMsg, MapiConversionOptions.getUnicodeFormat());
								current.getAttachments().removeAt(m);
								current.getAttachments().add(enclosedMsg.getSubject(), enclosedMessage);
								isEmbeddedMsg = true;
							}
							catch (RuntimeException e)
							{
							}
						}
						
						if (isEmbeddedMsg == false)
						{
							current.getAttachments().get_Item(m).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, aData.getBytes());
						}
					}
				}
			}
			
			index++;
			count++;
			
			// With a cap of 50, the 50th item returns true, but the 51st makes count 51 and
			// returns false, even though that item was already converted.
			if (limit == -1)
			{
				return true;
			}
			
			return count <= limit;
		}
		
		return false;
	}
	
	/**
	 * Advances the archive to its next record. Only OlmRecord records are read, at their start
	 * offset. Entries with read errors are reported and skipped, and blocks with no children are
	 * skipped without a report. A null entry throws, so it passes through the same error handling.
	 * The method returns true for the first root that has children, and false once the archive is
	 * exhausted.
	 */
	private boolean loadNextBlock()
	{
		index = 0;
		while (source.moveToNextMessage(folder, -1))
		{
			AttachmentData entry = null;
			if (TypeConverter.isInstance(source.getCurrentRecord(), OlmRecord.class))
			{
				OlmRecord record = (OlmRecord)source.getCurrentRecord();
				entry = source.readEntryAt(record.getStartOffset(), 1);
			}
			
			if (entry != null && entry.payload != null)
			{
				source.getErrorHandler().report(entry.payload, entry.getName());
				continue;
			}
			else
			{
				try
				{
					if (entry == null)
					{
						throw new InvalidOperationException();
					}
					
					data = entry.getBytes();
					
					MapiParser parser = new MapiParser(data);
					node = parser.readRootElement();
					
					if (node != null && node.getChildren().size() > 0)
					{
						return true;
					}
				}
				catch (RuntimeException e)
				{
					if (source.getErrorHandler() == null)
					{
						throw e;
					}
					else
					{
						source.getErrorHandler().report(source.createError(1, e), (entry == null) ? null : entry.getName());
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public final void reset()
	{
		throw new NotImplementedException();
	}
	
	public final MapiMessage getCurrent()
	{
		return current;
	}
	
	@Override
	public final IGenericEnumerator<MapiMessage> iterator()
	{
		// Returns itself, so the folder can be traversed only once per instance.
		return this;
	}
	
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public Object next() {
		return getCurrent();
	}
}
