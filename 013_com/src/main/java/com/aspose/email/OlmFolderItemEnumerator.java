/*
 * Turns the entries of one OLM folder into MapiMessage objects on demand, acting as both its own
 * iterable and iterator. hasNext does the work. It walks the children of the current parsed batch,
 * and when they run out it calls loadNextBatch, which finds the folder's next entry in the reader,
 * reads it and parses it into a markup tree. Each child's element name picks a converter through
 * typeMap, and the resulting message is kept for getCurrent and next. The reader's position is
 * shared state: the constructor resets it and each batch load advances it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Enumerates the items of an OLM folder
 * as MapiMessage objects.
 */
class OlmFolderItemEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{    
    private final OlmStorageReader reader;    

    private final OlmFolder folder;
    /**
     * Bytes of the current batch entry, passed to every converter along with its element.
     */
    private byte[] folderData;
    /**
     * Root of the parsed batch; its children are the items, and index points at the next one to
     * convert.
     */
    private MarkupElement rootItem;
    private int index = 0;
    private MapiMessage currentMessage;
	/**
	 * Five element names; a name's position in this table selects the converter case in hasNext.
	 */
	private static final MediaTypeTable typeMap;
	static
	{
		typeMap = new MediaTypeTable(zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}));		
	}

    /**
     * Initializes a new instance of the {@link OlmFolderItemEnumerator} class.
     *
     * @param streams the streams.
     * @param folder the olm Folder.
     */
    public OlmFolderItemEnumerator(OlmStorageReader streams, OlmFolder folder)
    {
        reader = streams;
        streams.resetState();
        this.folder = folder;
    }

    @Override
    public final void dispose() 
    {
    }

    /**
     * Moves to the next item. Returns false if the last item has been
     * reached, true otherwise.
     */
    @Override
    public final boolean hasNext() 
    {
        // Loops while the batch has unread children or another batch loads; loadNextBatch resets
        // index to 0. A failed conversion skips the item and loops again instead of returning.
        while (rootItem != null && rootItem.getChildren().size() > index || loadNextBatch())
        {
            currentMessage = null;

            try
            {
                switch (typeMap.indexOf(((MarkupElement) rootItem.getChildren().get_Item(index)).getName()))
                {
                    case 0:
                        currentMessage = new MapiContactConverter((MarkupElement) rootItem.getChildren().get_Item(index), folderData).toMapiMessage();
                        break;

                    case 1:
                        currentMessage = new AppointmentConverter((MarkupElement) rootItem.getChildren().get_Item(index), folderData).getMessage();
                        break;

                    case 2:
                        currentMessage = new TaskConverter((MarkupElement) rootItem.getChildren().get_Item(index), folderData).toMapiMessage();
                        break;

                    case 3:
                        currentMessage = new OlmItemConverter((MarkupElement) rootItem.getChildren().get_Item(index), folderData).toMapiMessage();       
                        break;
                        
                    case 4:
                    	currentMessage = new OlmRecordConverter((MarkupElement) rootItem.getChildren().get_Item(index), folderData).toMapiMessage();
                        break;

                    // An element name that matches no case throws here, and the catch below
                    // handles it like any other conversion failure.
                    default:
                        throw new NotImplementedException();
                }
            }
            catch (RuntimeException ex)
            {
                // Without a callback list, errors propagate. With one, the failure is reported
                // under the batch root's name and the item is skipped.
                if (reader.getCallbackList() == null)
                {
                    throw ex;
                }

                reader.getCallbackList().report(reader.createTraversalException(1, ex), rootItem.getName());
                index++;
                continue;
            }

            // Attachments whose flat URL name refers to another stored entry get their content
            // loaded from the reader.
            if (currentMessage.getAttachments().size() > 0)
            {
                for (int i = 0; i < currentMessage.getAttachments().size(); i++)
                {
                    MapiAttachment attachment = currentMessage.getAttachments().get_Item(i);
                    String filePath = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

                    if (filePath != null)
                    {
                        // Paths that start with this prefix, compared with option 5, are left
                        // without loaded data.
                        if (!StringHelper.startsWith(filePath, zbmn.a(new byte[]{}), (short)5))
                        {
                            OlmEntryData obj = reader.findEntry(filePath);
                            // A failed lookup is reported and the attachment keeps no data.
                            if (obj.error != null)
                            {
                                reader.getCallbackList().report(obj.error, obj.getPath());
                            }
                            else
                            {
                                // Attachments with this MIME tag are parsed as mail and re-added
                                // as embedded messages under the parsed subject. If parsing or
                                // conversion throws, the raw bytes are stored as binary data
                                // instead.
                                if (zbmn.a(new byte[]{}).equals(attachment.getMimeTag()))
                                {
                                    try
                                    {
                                        MailMessage message = MailMessage.parseStream(new MemoryStream(obj.getData()));
                                        MapiMessage converted = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
                                        currentMessage.getAttachments().removeAt(i);
                                        currentMessage.getAttachments().add(message.getSubject(), converted);
                                    }
                                    catch (RuntimeException e1)
                                    {
                                        currentMessage.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, obj.getData());
                                    }
                                }
                                else
                                {
                                    currentMessage.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, obj.getData());
                                }
                            }
                        }
                    }
                }
            }

            // Moves past the converted item before reporting success, so the next call starts at
            // the following child.
            index++;
            return true;
        }

        return false;
    }

    /**
     * Scans the folder's entries until one parses into a root with children, and returns false
     * when the reader finds no more. index is reset first so a new batch is read from its first
     * child.
     */
    private boolean loadNextBatch()
    {
        index = 0;
        while (reader.findFolderEntry(folder, -1))
        {
            OlmEntryData contents = null;

            // Only entry records of this type give a start offset to read from. Other records
            // leave contents null, which throws below and is then reported or rethrown.
            if (TypeCaster.isInstance(reader.getEntryRecord(), ImapPositionedException.class))
            {
                ImapPositionedException record = (ImapPositionedException) reader.getEntryRecord();
                contents = reader.readEntryAtOffset(record.getStartOffset(), 1);
            }

            if (contents != null && contents.error != null)
            {
                reader.getCallbackList().report(contents.error, contents.getPath());
                continue;
            }

            try
            {
                if (contents == null)
                {
                    throw new InvalidOperationException();
                }

                folderData = contents.getData();
                rootItem = (new MarkupParser(folderData)).parse();
                // A batch with no children is skipped and the scan continues.
                if (rootItem != null && rootItem.getChildren().size() > 0)
                {
                    return true;
                }
            }
            catch (RuntimeException ex)
            {
                if (reader.getCallbackList() == null)
                {
                    throw ex;
                }

                reader.getCallbackList().report(reader.createTraversalException(1, ex), contents == null ? null : contents.getPath());
            }
        }

        return false;
    }

    /**
     * This method isn't implemented.
     *
     * @exception NotImplementedException
     */
    @Override
    public final void reset() 
    {
        throw new NotImplementedException();
    }

    /**
     * Gets the message at the current position.
     *
     * @return The MapiMessage.
     */
    public final MapiMessage getCurrent()
    {
        return currentMessage;
    }

    @Override
    public final IGenericEnumerator<MapiMessage> iterator()
    {
        // Returns this instance, so iterating again continues from the current position instead of
        // restarting.
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the message built by the last hasNext call without advancing, so hasNext must
        // come before each next.
        return getCurrent();
    }
}
