package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 *     Represents storage of Outlook for Mac archive files (.olm files)
 *     providing methods for obtaining information about items and contents of underlying .olm file.
*/
public  class OlmStorage implements IDisposable, Closeable {

    private OlmArchiveReader reader;
    private List<OlmFolder> folders = null;
    private TraversalExceptionsCallback callback;
    private BlobEntry settings;

    /**
     *     Initializes a new instance with the specified traversal exceptions callback.
     * 
     * @param callback Callback used when loading an OLM file.
    */
    public OlmStorage(TraversalExceptionsCallback callback)
    {
        this.callback = callback;
    }

    /**
     *     Opens OLM file from file location.
     * 
     * @param fileName Location of a OLM file.
    */
    public OlmStorage(String fileName)
    {
        this(fileName, true);
    }
    
    /**
     *     Opens OLM file from stream.
     * 
     * @param stream Olm file as a stream.
    */
    public OlmStorage(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    OlmStorage(Stream olmStream)
    {
        this(olmStream, true);
    }

    private OlmStorage(String olmFile, boolean indexFolders)
    {
        if (StringUtil.isNullOrEmpty(olmFile))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        try
        {
            this.reader = new OlmArchiveReader(olmFile, null);
            if (indexFolders)
            {
                this.folders = reader.readFolders();
            }
        }
        catch (RuntimeException ex)
        {
            if (reader != null)
            {
                reader.dispose();
            }
            throw ex;
        }
    }

    private OlmStorage(Stream olmStream, boolean indexFolders)
    {
        if (olmStream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        try
        {
            this.reader = new OlmArchiveReader(olmStream, null);
            if (indexFolders)
            {
                this.folders = reader.readFolders();
            }
        }
        catch (RuntimeException ex)
        {
            if (reader != null)
            {
                reader.dispose();
            }
            throw ex;
        }
    }

    /**
     *     Gets folder hierarchy.
     * 
     * @return Returns hierarchy of folders.
    */
    public final java.util.List<OlmFolder> getFolderHierarchy()
    {
        return List.toJava(getCachedFolders());
    }

    List<OlmFolder> getCachedFolders()
    {
        return folders;
    }

    /**
     *     Loads the specified OLM file stream for processing.
     * 
     * @param stream Olm file as a stream.
     * @return Returns false in case of unrecoverable errors.
    */
    public final boolean load(InputStream stream)
    {
        return loadStream(Stream.fromJava(stream));
    }

    boolean loadStream(Stream olmStream)
    {
        this.reader = new OlmArchiveReader(olmStream, callback);

        if (this.reader.getErrorHandler().hasErrors())
        {
             this.reader.getErrorHandler().setCurrentItem((String) null);
             return false;
        }

        return true;
    }

    /**
     *     Loads the specified OLM file for processing.
     * 
     * @param fileName Olm file.
     * @return Returns false in case of unrecoverable errors.
    */
    public final boolean load(String fileName)
    {
        this.reader = new OlmArchiveReader(fileName, callback);

        if (this.reader.getErrorHandler().hasErrors())
        {
            this.reader.getErrorHandler().setCurrentItem((String) null);
            return false;
        }

        return true;
    }

    /**
     *     Creates an instance from the OLM file specified by its location
     *     without loading the folder hierarchy.
     * 
     * @param fileName Path to a OLM file.
     * @return The opened storage.
    */
    public static OlmStorage fromFile(String fileName)
    {
        return new OlmStorage(fileName, false);
    }
    
    /**
     *     Creates an instance from a stream without loading the folder hierarchy.
     * 
     * @param stream Olm file as a stream.
     * @return The opened storage.
    */
    public static OlmStorage fromStream(InputStream stream)
    {
        return fromStreamUnindexed(Stream.fromJava(stream));
    }

    static OlmStorage fromStreamUnindexed(Stream olmStream)
    {
        return new OlmStorage(olmStream, false);
    }

    /**
     *     Gets the list of folders in an OLM file.
     * 
     * @return A list of folders.
    */
    public final java.util.List<OlmFolder> getFolders()
    {
        return List.toJava(loadFolders());
    }

    List<OlmFolder> loadFolders()
    {
        folders = reader.readFolders();
        return folders;
    }
    
    /**
     *     Gets OLM folder by name.
     * 
     * @param name OLM folder name.
     * @param ignoreCase A value indicating whether comparison should ignore word case.
     * @return Returns an OLM folder with the specified name found in OLM archive.
    */
    public final OlmFolder getFolder(String name, boolean ignoreCase)
    {
        if (folders == null)
        {
            folders = loadFolders();
        }
        
        for (OlmFolder olmFolder : folders)
        {
            if (StringUtil.compare(olmFolder.getName(), name, ignoreCase ? (short)5 : (short)4))
            {
                return olmFolder;
            }
        }
        
        return null;
    }

    /**
     *     Returns the list of the item categories.
     * 
     * @return List of the item categories.
    */
    public final java.util.List<OlmItemCategory> getCategories()
    {
        return List.toJava(readCategories());
    }

    List<OlmItemCategory> readCategories()
    {
        return reader.getFolders();
    }

    /**
     *     Extracts the item specified by its entry identifier
     *     into an instance of the MapiMessage class.
     * 
     * @param id Entry identifier for item.
     * @return Returns extracted message.
    */
    public final MapiMessage extractMapiMessage(String id)
    {
    	OlmEntryId entryRef = new OlmEntryId(id);
        int itemIndex = entryRef.getKind();

        EntryData entry = reader.readEntryAt(entryRef.getValue(), 1);
        if (entry.error != null)
        {
            reader.getErrorHandler().report(entry.error, id);
            return null;
        }

        try
        {
            HtmlNode document = new HtmlParser(entry.getData()).parseDocument();
            if (document == null)
            {
                return null;
            }

            MapiMessage message = null;
            switch (messageTypes.lookup(document.getChildren().get_Item(itemIndex).getValue()))
            {
                case 0:
                    message = new MapiContactConverter(document.getChildren().get_Item(itemIndex), entry.getData(), settings).getMessage();
                    break;
                case 1:
                    message = new AppointmentCalendarConverter(document.getChildren().get_Item(itemIndex), entry.getData(), settings).getMapiMessage();
                    break;
                case 2:
                    message = new CalendarItemConverter(document.getChildren().get_Item(itemIndex), entry.getData(), settings).getMapiMessage();
                    break;
                case 3:
                    message = new TaskMapiConverter(document.getChildren().get_Item(itemIndex), entry.getData(), settings).toMapiMessage();
                    break;
                case 4:
                    message = new MailMapiConverter(document.getChildren().get_Item(itemIndex), entry.getData(), settings).toMapiMessage();
                    break;
                default:
                    throw new NotImplementedException();
            }

            if (message.getAttachments().size() > 0)
            {
                final List<String> attachmentNames = new List<String>();
                for (MapiAttachment attachment : message.getAttachments())
                {
                    final String entryName = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (entryName != null &&
                        !StringUtil.equalsWith(entryName, StringDecoder.decode(new byte[]{}),(short)5))
                    {
                        attachmentNames.addItem(entryName);
                    }
                }

                OlmArchiveReader.EntryIndex index = reader.readEntries(attachmentNames);
                for (int i = 0; i < attachmentNames.size(); i++)
                {
                    MapiAttachment attachment = message.getAttachments().get_Item(i);
                    final EntryData attachmentData = reader.findEntry(index.find(attachmentNames.get_Item(i)));
                    if (attachmentData.error != null)
                    {
                        reader.getErrorHandler().report(attachmentData.error, attachmentNames.get_Item(i));
                    }
                    else
                    {
                        if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
                        {
                            // Embedded messages are loaded and re-added as MAPI messages.
                            MemoryStream content = new MemoryStream(attachmentData.getData());
                            LoadOptions loadOptions;
                            if (FileFormatUtil.isOst(content))
                            {
                                loadOptions = new MsgLoadOptions();
                            }
                            else
                            {
                                loadOptions = new EmlLoadOptions();
                            }
                            loadOptions.setSettings(settings);
                            MailMessage mail = MailMessage.loadUnmeteredWithOptions(content,loadOptions);
                            MapiMessage embeddedMessage = MapiMessage.fromMailMessage(mail,MapiConversionOptions.getUnicodeFormat());
                            message.getAttachments().removeAt(i);
                            message.getAttachments().add(mail.getSubject(), embeddedMessage);
                        }
                        else
                        {
                            message.getAttachments().get_Item(i)
                                        .setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentData.getData());
                        }
                    }
                }
            }

            return message;
        }
        catch (RuntimeException ex)
        {
            if (reader.getErrorHandler() == null)
            {
                throw ex;
            }
            reader.getErrorHandler().report(new TraversalAsposeException(StringDecoder.decode(new byte[]{}), 2, 1, ex), entry.getName());
            return null;
        }
    }

    /**
     *     Extracts item into an instance of the MapiMessage class.
     * 
     * @param messageInfo Item info from the collection of the message items.
     * @return Returns extracted message.
    */
    public final MapiMessage extractMapiMessage(OlmMessageInfo messageInfo)
    {
        EntryData entry = reader.readEntryAt(messageInfo.item.getStart(), 1);
        if (entry.error != null)
        {
            reader.getErrorHandler().report(entry.error, messageInfo.item.getErrorPosition());
            return null;
        }

        try
        {
            HtmlNode document = new HtmlParser(entry.getData()).parseDocument();
            if (document == null)
            {
                return null;
            }

            MapiMessage message = null;
            switch (messageTypes.lookup(document.getChildren().get_Item(messageInfo.index).getValue()))
            {
                case 0:
                    message = new MapiContactConverter(document.getChildren().get_Item(messageInfo.index), entry.getData(), settings).getMessage();
                    break;
                case 1:
                    message = new AppointmentCalendarConverter(document.getChildren().get_Item(messageInfo.index), entry.getData(), settings).getMapiMessage();
                    break;
                case 2:
                    message = new CalendarItemConverter(document.getChildren().get_Item(messageInfo.index), entry.getData(), settings).getMapiMessage();
                    break;
                case 3:
                    message = new TaskMapiConverter(document.getChildren().get_Item(messageInfo.index), entry.getData(), settings).toMapiMessage();
                    break;
                case 4:
                    message = new MailMapiConverter(document.getChildren().get_Item(messageInfo.index), entry.getData(), settings).toMapiMessage();
                    break;
                default:
                    throw new NotImplementedException();
            }

            if (message.getAttachments().size() > 0)
            {
                for (int index = 0; index < message.getAttachments().size(); index++)
                {
                    final MapiAttachment attachment = message.getAttachments().get_Item(index);
                    final String fileName =attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (fileName != null &&
                             !StringUtil.equalsWith(fileName, StringDecoder.decode(new byte[]{}), (short)5))
                    {

                        TraversalException attachRef = messageInfo.getAttachments().get_Item(fileName);
                        final EntryData attachmentData = reader.findEntry(attachRef);
                        if (attachmentData.error != null)
                        {
                            reader.getErrorHandler().report(attachmentData.error, fileName);
                        }
                        else
                        {
                            if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
                            {
                                MemoryStream content = new MemoryStream(attachmentData.getData());
                                LoadOptions loadOptions;
                                if (FileFormatUtil.isOst(content))
                                {
                                    loadOptions = new MsgLoadOptions();
                                }
                                else
                                {
                                    loadOptions = new EmlLoadOptions();
                                }
                                loadOptions.setSettings(settings);
                                MailMessage embeddedMessage = MailMessage.loadUnmeteredWithOptions(content,loadOptions);
                                MapiMessage mapiMessage = MapiMessage.fromMailMessage(embeddedMessage,MapiConversionOptions.getUnicodeFormat());

                                message.getAttachments().removeAt(index);
                                message.getAttachments().add(embeddedMessage.getSubject(), mapiMessage);
                            }
                            else
                            {
                                message.getAttachments().get_Item(index)
                                            .setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentData.getData());
                            }
                        }
                    }
                }
            }

            return message;
        }
        catch (RuntimeException ex)
        {
            if (reader.getErrorHandler() == null)
            {
                throw ex;
            }
            reader.getErrorHandler().report(new TraversalAsposeException(StringDecoder.decode(new byte[]{}), 2, 1, ex), entry.getName());
            return null;
        }
    }

    /**
     *     Gets the total number of items.
     * 
     * @return Returns the total number of items.
    */
    public final int getTotalItemsCount()
    {
        return reader.countMessages();
    }

    /**
     *     Enumerates messages of the specified folder.
     * 
     * @param folder Folder for enumerating messages.
     * @return Enumerator for folder messages.
    */
    public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
    {
        if (folder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return new FolderMessageEnumerable(this.reader, folder);
    }

    /**
     *     Releases all allocated resources held by the OlmStorage object.
    */
    @Override
    public final void dispose()
    {
        dispose(true);
    }
    
    /**
     *     Releases all allocated resources held by the OlmStorage object.
    */
    @Override
    public void close()
    {
        dispose();
    }

    protected void dispose(boolean disposing)
    {
        if (disposing && reader != null)
        {
            reader.dispose();
        }

        reader = null;
    }

    private static final ColorIndex messageTypes = new ColorIndex(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
