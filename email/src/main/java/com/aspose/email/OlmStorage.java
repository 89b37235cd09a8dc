package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/** 
 Provides methods to work with *.olm files.
*/
public class OlmStorage implements IDisposable, Closeable
{
    private OlmReader archive;
    private List<OlmFolder> folders = null;
    private TraversalExceptionsCallback exceptionsCallback;
    private SignedPayload settings;

    public OlmStorage(TraversalExceptionsCallback callback)
    {
        exceptionsCallback = callback;
    }

    /** 
    Create a new instance of {@link OlmStorage} using the absolute or relative file name path to load the *.olm file.

    @param filename Is the absolute or relative file name.
    */
    public OlmStorage(String filename)
    {
        this(filename, true);
    }

    /**
     * Instantiate {@link OlmStorage} based on the stream that contains the *.olm data
     * @param stream The stream that contains the *.olm data.
     */
    public OlmStorage(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    OlmStorage(Stream stream)
    {
        this(stream, true);
    }

    private OlmStorage(String filename, boolean autoLoad)
    {
        if (StringHelper.isNullOrEmpty(filename)) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        try
        {
            archive = new OlmReader(filename, null);
            if (autoLoad)
            {
                folders = archive.listFolders();
            }
        }
        catch (RuntimeException e)
        {
            if (archive != null)
            {
                archive.dispose();
            }

            throw e;
        }
    }

    private OlmStorage(Stream oss, boolean extraArg)
    {
        if (oss == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        try
        {
            archive = new OlmReader(oss, null);
            if (extraArg)
            {
                folders = archive.listFolders();
            }
        }
        catch (RuntimeException e)
        {
            if (archive != null)
            {
                archive.dispose();
            }

            throw e;
        }
    }

    /** 
     * Gets the folder hierarchy loaded by the {@link OlmStorage} class.
     * @return The folder hierarchy loaded by the {@link OlmStorage} class
    */
    public final java.util.List<OlmFolder> getFolderHierarchy()
    {
        return List.toJava(getFolderCache());
    }

    List<OlmFolder> getFolderCache()
    {
        return folders;
    }

    /**
     * Loads the *.olm data from the specified stream into the current {@link com.aspose.email.OlmStorage}.
     * @param stream The stream that contains the *.olm data.
     * @return returns <b>true</b> if the data was loaded successfully, else returns <b>false</b>
     */
    public final boolean load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    boolean loadFromStream(Stream stream)
    {
        this.archive = new OlmReader(stream, exceptionsCallback);
        if (this.archive.getErrorHandler().hasExceptions()) {
            archive.getErrorHandler().notifyAndRemoveFirst((String) null);
            return false;
        }
        return true;
    }

    /**
     * Loads the *.olm file at the specified file path into the current {@link com.aspose.email.OlmStorage}.
     * @param filePath The file path to an Outlook file with a *.olm* extension.
     * @return returns <b>true</b> if file was loaded successfully, else returns <b>false</b>
     */
    public final boolean load(String filePath)
    {
        this.archive = new OlmReader(filePath, exceptionsCallback);
        if (this.archive.getErrorHandler().hasExceptions()) {
            archive.getErrorHandler().notifyAndRemoveFirst((String) null);
            return false;
            }
        return true;
    }

    /**
     * Creates and loads a new instance of {@link com.aspose.email.OlmStorage} using the
     * specified file path, without loading the folder hierarchy.
     * @param filePath The file path to an Outlook file with a *.olm* extension.
     * @return A new instance of {@link com.aspose.email.OlmStorage} that contains an
     * opened *.olm* file.
     */
    public static OlmStorage fromFile(String filePath)
    {
        return new OlmStorage(filePath, false);
    }

    /**
     * Creates and loads a new instance of the {@link com.aspose.email.OlmStorage}
     * class from the specified stream, without loading the folder hierarchy.
     * @param stream Contains an Outlook file with a *.olm* extension.
     * @return A new instance of {@link com.aspose.email.OlmStorage} that is a wrapper
     * for the stream which contains *.olm* file.
     */
    public static OlmStorage fromStream(InputStream stream)
    {
        return openFromStream(Stream.fromJava(stream));
    }

    static OlmStorage openFromStream(Stream oss)
    {
        return new OlmStorage(oss, false);
    }

    /**
     * Loads the entire folder hierarchy of the current {@link com.aspose.email.OlmStorage} and caches it in memory.
     * @return The entire folder hierarchy of the current {@link com.aspose.email.OlmStorage}
     */
    public final java.util.List<OlmFolder> getFolders()
    {
        return List.toJava(loadFolders());
    }


    List<OlmFolder> loadFolders()
    {
        folders = archive.listFolders();
        return folders;
    }

    /**
     * Locates a specific folder inside the contained folder hierarchy. In addition, filtering can be
     * performed by setting a value for the ignoreCase parameter.
     *
     * @param folderName The name of the folder to locate in the hierarchy
     * @param ignoreCase Specifies whether the name comparison ignores case
     * @return A folder object when a folder is located. Otherwise a null value.
     */
    public final OlmFolder getFolder(String folderName, boolean ignoreCase)
    {

        // If the folder list is not initialized, load the folders from the archive.
        if (folders == null) {
            this.folders = loadFolders();
        }

        for (OlmFolder f : folders) {
            if (StringHelper.matchesWithMode(f.getName(), folderName, ignoreCase ? StringComparison.OrdinalIgnoreCase : StringComparison.Ordinal)) {
                return f;
            }
        }
        return null;
    }


    /**
     * Returns categories loaded by {@link OlmStorage}.
     * @return Provides a list of {@link com.aspose.email.OlmItemCategory} objects
     */
    public final java.util.List<OlmItemCategory> getCategories()
    {
        return List.toJava(loadCategories());
    }

    List<OlmItemCategory> loadCategories()
    {
        return archive.getCategories();
    }

    /**
     * Reads an email message by its identifier without parsing the complete folder hierarchy.
     * @param identifier Message full identifier (internal olm message path).
     * @return A {@link com.aspose.email.MapiMessage} object or a value of *null*
     *         if the message could not be read.
     */
    public final MapiMessage extractMapiMessage(String identifier)
    {
        ByteRecord path = new ByteRecord(identifier);
        int index = path.getType();
        PayloadException _itemContentWrapper = archive.readEntryAt(path.getCount(), 1);
        if (_itemContentWrapper.error != null)
        {
            this.archive.getErrorHandler().notifyAndRemove(_itemContentWrapper.error, identifier);
            return null;
        }
        MapiMessage msg;
        try
        {
            HtmlParser parser = new HtmlParser(_itemContentWrapper.getPayload());

            // Obtain the root node of the item.
            HtmlNode messageNode = parser.parseNext();
            if (messageNode == null)
                return null;
            else
                msg = null;

            switch (classMap.indexOfKey(messageNode.getChildren().get_Item(index).getName()))
            {
                case 0:
                {
                    MapiContactConverter contactMapper = new MapiContactConverter(messageNode.getChildren().get_Item(index), _itemContentWrapper.getPayload(), settings);
                    msg = contactMapper.getMessage();
                }
                break;
                case 1:
                {
                    AppointmentCalendarConverter appointmentConverter = new AppointmentCalendarConverter(messageNode.getChildren().get_Item(index), _itemContentWrapper.getPayload(), settings);
                    msg = appointmentConverter.getMapiMessage();
                }
                break;
                case 2:
                {
                    TaskConverter taskConverter = new TaskConverter(messageNode.getChildren().get_Item(index), _itemContentWrapper.getPayload(), settings);
                    msg = taskConverter.getMapiMessage();
                }
                break;
                case 3:
                {
                    MapiConverter converter = new MapiConverter(messageNode.getChildren().get_Item(index), _itemContentWrapper.getPayload(), settings);
                    msg = converter.convert();
                }
                break;
                case 4:
                {
                    TnefToMapiConverter converter = new TnefToMapiConverter(messageNode.getChildren().get_Item(index), _itemContentWrapper.getPayload(), settings);
                    msg = converter.toMapiMessage();
                }
                break;
                default:
                    throw new NotImplementedException();
            }
            if (msg.getAttachments().size() > 0) {
                IGenericList<String> zipEntries = new List<String>();
                for (MapiAttachment it : msg.getAttachments())
                {
                    String tmp = it.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (tmp != null && !StringHelper.equalsWithMode(tmp, ResourceStringReader.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                    {
                        zipEntries.addItem(tmp);
                    }
                }

                // Retrieve the attachment contents from the archive.
                OlmReader.PathIndex attachmentsBinary = archive.readEntries(zipEntries);
                PayloadException attachmentWrapper;
                for (int i=0; i < zipEntries.size(); ++i)
                {
                    MapiAttachment it = msg.getAttachments().get_Item(i);
                    attachmentWrapper = archive.readEntryContent(attachmentsBinary.getEntry(zipEntries.get_Item(i)));
                    if (attachmentWrapper.error != null)
                    {
                        archive.getErrorHandler().notifyAndRemove(attachmentWrapper.error, zipEntries.get_Item(i));
                    }
                    else if (ResourceStringReader.decodeString(new byte[]{}).equals(it.getMimeTag()))
                    {
                        // Wrap the attachment content in a stream.
                        MemoryStream attachment = new MemoryStream(attachmentWrapper.getPayload());
                        LoadOptions loadOptions;
                        if (FileFormatUtil.isOleMsgFormatStrict(attachment))
                        {
                            loadOptions = new MsgLoadOptions();
                        }
                        else
                        {
                            loadOptions = new EmlLoadOptions();
                        }
                        loadOptions.setSettings(null); // settings is never set here

                        // Load an Attachment into a MailMessage container and convert it back to MapiMessage.
                        MailMessage eml = MailMessage.loadWithOptions(attachment, loadOptions);
                        MapiMessage subMsg = MapiMessage.fromMailMessage(eml, MapiConversionOptions.getUnicodeFormat());
                        msg.getAttachments().removeAt(i);

                        // Append the converted message as an attachment to the MapiMessage.
                        msg.getAttachments().add(eml.getSubject(), subMsg);
                    }
                    else // Store the binary content as the attachment data.
                    {
                        msg.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentWrapper.getPayload());
                    }
                }
            }

            return msg;
        }
        catch (RuntimeException ex)
        {
            // Report the failure to the error handler.
            if (this.archive.getErrorHandler() == null)
            {
                throw ex;
            }
            else
            {
                TraversalAsposeException exception = new TraversalAsposeException(ResourceStringReader.decodeString(new byte[]{}), 2, 1, ex);
                archive.getErrorHandler().notifyAndRemove(exception, _itemContentWrapper.getLabel());
                return null;
            }
        }

    }

    /**
     * Extracts content information from the data stream of the provided email information and
     * transforms it to an object of type {@link com.aspose.email.MapiMessage}.
     * @param itemInfo Provides meta information related to the contents of the
     *                 object.
     * @return A {@link com.aspose.email.MapiMessage} object or a value of *null*
     *         if the message could not be read.
     */
    public final MapiMessage extractMapiMessage(OlmMessageInfo itemInfo)
    {
        PayloadException _itemContentWrapper = archive.readEntryAt(itemInfo.item.getIndex(), 1);
        if (_itemContentWrapper.error != null)
        {
            this.archive.getErrorHandler().notifyAndRemove(_itemContentWrapper.error, itemInfo.item.getLabel());
            return null;
        }
        MapiMessage msg;
        try
        {
            // Parse the item content.
            HtmlParser parser = new HtmlParser(_itemContentWrapper.getPayload());

            // Obtain the root node of the item.
            HtmlNode messageNode = parser.parseNext();

            if (messageNode == null)
                return null;
            else
                msg = null;

            switch (classMap.indexOfKey(messageNode.getChildren().get_Item(itemInfo.index).getName()))
            {
                case 0:
                {
                    MapiContactConverter contactMapper = new MapiContactConverter(messageNode.getChildren().get_Item(itemInfo.index), _itemContentWrapper.getPayload(), settings);
                    msg = contactMapper.getMessage();
                }
                break;
                case 1:
                {
                    AppointmentCalendarConverter appointmentConverter = new AppointmentCalendarConverter(messageNode.getChildren().get_Item(itemInfo.index), _itemContentWrapper.getPayload(), settings);
                    msg = appointmentConverter.getMapiMessage();
                }
                break;
                case 2:
                {
                    TaskConverter taskConverter = new TaskConverter(messageNode.getChildren().get_Item(itemInfo.index), _itemContentWrapper.getPayload(), settings);
                    msg = taskConverter.getMapiMessage();
                }
                break;
                case 3:
                {
                    MapiConverter converter = new MapiConverter(messageNode.getChildren().get_Item(itemInfo.index), _itemContentWrapper.getPayload(), settings);
                    msg = converter.convert();
                }
                break;
                case 4:
                {
                    TnefToMapiConverter converter = new TnefToMapiConverter(messageNode.getChildren().get_Item(itemInfo.index), _itemContentWrapper.getPayload(), settings);
                    msg = converter.toMapiMessage();
                }
                break;
                default:
                    throw new NotImplementedException();
            }

            // Extract the attachments of the message.
            if (msg.getAttachments().size() > 0)
            {
                for (int i = 0; i < msg.getAttachments().size(); i++)
                {
                    MapiAttachment attachmentsProperties = msg.getAttachments().get_Item(i);
                    String tmp = attachmentsProperties.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (tmp != null && !StringHelper.equalsWithMode(tmp, ResourceStringReader.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                    {
                        // Retrieve the attachment contents from the archive.
                        PayloadException attachmentWrapper = archive.readEntryContent(itemInfo.getAttachmentMap().get_Item(tmp));
                        if (attachmentWrapper.error != null)
                        {
                            archive.getErrorHandler().notifyAndRemove(attachmentWrapper.error, tmp);
                        }
                        else if (ResourceStringReader.decodeString(new byte[]{}).equals(attachmentsProperties.getMimeTag()))
                        {
                            // Wrap the attachment content in a stream.
                            MemoryStream attachment = new MemoryStream(attachmentWrapper.getPayload());
                            LoadOptions loadOptions;
                            if (FileFormatUtil.isOleMsgFormatStrict(attachment))
                            {
                                loadOptions = new MsgLoadOptions();
                            }
                            else
                            {
                                loadOptions = new EmlLoadOptions();
                            }
                            loadOptions.setSettings(null); // settings is never set here

                            // Load an Attachment into a MailMessage container and convert it back to MapiMessage.
                            MailMessage eml = MailMessage.loadWithOptions(attachment, loadOptions);
                            MapiMessage subMsg = MapiMessage.fromMailMessage(eml, MapiConversionOptions.getUnicodeFormat());
                            msg.getAttachments().removeAt(i);
                            msg.getAttachments().add(eml.getSubject(), subMsg);
                        }
                        else // Store the binary content as the attachment data.
                        {
                            msg.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachmentWrapper.getPayload());
                        }
                    }
                }
            }

            return msg;
        }
        catch (RuntimeException ex)
        {
            // Report the failure to the error handler.
            if (this.archive.getErrorHandler() == null)
            {
                throw ex;
            }
            else
            {
                TraversalAsposeException exception = new TraversalAsposeException(ResourceStringReader.decodeString(new byte[]{}), 2, 1, ex);
                archive.getErrorHandler().notifyAndRemove(exception, _itemContentWrapper.getLabel());
                return null;
            }
        }
    }

    /**
     * Gets the number of email messages contained inside the current {@link OlmStorage} object.
     */
    public final int getTotalItemsCount()
    {
        return archive.countMessages();
    }

    /**
     * Returns an object of type
     * {@link com.aspose.email.system.collections.generic.IGenericEnumerable} to enumerate
     * all email messages stored in the folder and sub-folders specified by the folder parameter.
     * @param folder The folder object whose hierarchy is iterated to enumerate the
     *               email messages.
     * @return An object of type
     * {@link com.aspose.email.system.collections.generic.IGenericEnumerable} to
     * enumerate the email messages stored in the olm archive.
     */
    public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
    {
        if (folder == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        return new MessageEnumerator(archive, folder);
    }

    /**
     * Closes underlying olm archive and releases all assets held by this storage instance.
     */
    @Override
    public final void dispose()
    {
        dispose(true);
    }

    @Override
    public void close()
    {
        dispose();
    }

    protected void dispose(boolean disposing)
    {
        if (disposing && (this.archive != null))
        {
            this.archive.dispose();
        }

        this.archive = null;
    }

    private static final DayNameTable classMap = new DayNameTable(
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{})
    );
}
