package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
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

public class OlmStorage implements IDisposable, Closeable {
    private OlmArchiveReader reader;
    private List<OlmFolder> folderCache = null;

    private TraversalExceptionsCallback exceptionsCallback;

    private SignedPayload settings;

    /// <summary>
    /// Creates an OlmStorage object without opening a file. The file is then set using the load method.
    /// Exceptions raised while loading are passed to the callback.
    /// </summary>
    /// <param name="callback">A traversal exception callback from the user. Enables the user to handle exceptions during traversal without the library throwing an exception.</param>
    public OlmStorage(TraversalExceptionsCallback callback) {
        this.exceptionsCallback = callback;
    }

    /// <summary>
    /// Opens an OLM file and loads its folder hierarchy.
    /// In order to close a file, use the dispose() method.
    /// </summary>
    /// <param name="fileName">The path to the OLM file that must be loaded.</param>
    public OlmStorage(String fileName) {
        this(fileName, true);
    }

    /// <summary>
    /// Creates an OlmStorage object from a stream.
    /// </summary>
    /// <param name="stream">Any stream containing a valid olm file.</param>
    public OlmStorage(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    OlmStorage(Stream stream) {
        this(stream, true);
    }

    /// <param name="fileName">The filename of the olm file.</param>
    /// <param name="initFolderHierarchy">
    /// If false, the folder hierarchy is not loaded.
    /// The folder hierarchy can be obtained later by calling <see cref="GetFolders"/>
    /// </param>
    private OlmStorage(String fileName, boolean initFolderHierarchy) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }
        try {
            reader = new OlmArchiveReader(fileName, null);
            if (initFolderHierarchy) folderCache = reader.getFolders();
        } catch (RuntimeException e) {
            if (reader != null) {
                reader.dispose();
            }
            throw e;
        }
    }

    private OlmStorage(Stream stream, boolean initFolderHierarchy) {
        if (stream == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }
        try {
            reader = new OlmArchiveReader(stream, null);
            if (initFolderHierarchy) folderCache = reader.getFolders();
        } catch (RuntimeException e) {
            if (reader != null) {
                reader.dispose();
            }
            throw e;
        }
    }

    /// <summary>
    /// The folder hierarchy of the OLM file.
    /// </summary>
    public final java.util.List<OlmFolder> getFolderHierarchy() {
        return List.toJava(getFolderCache());
    }

    List<OlmFolder> getFolderCache() {
        return folderCache;
    }

    /// <summary>
    /// Load the file in an OlmStorage object.
    /// </summary>
    /// <param name="stream">A stream that references the OLM file to load.</param>
    /// <returns>True if the file has been loaded successfully; otherwise false.</returns>
    public final boolean load(InputStream stream) {
        return loadStream(Stream.fromJava(stream));
    }

    boolean loadStream(Stream sourceFileStream) {
        reader = new OlmArchiveReader(sourceFileStream, exceptionsCallback);
        if (reader.getErrorHandler().hasErrors()) {
            reader.getErrorHandler().setContext((String) null);
            return false;
        }
        return true;
    }

    /// <summary>
    /// Load the file in an OlmStorage object.
    /// Upon exceptions, the exceptions will be handled by the traversal exceptions callback. If an error was reported, the method returns false.
    /// </summary>
    /// <param name="fileName">The path to an OLM file to load.</param>
    /// <returns>True if the file has been loaded successfully; otherwise false.</returns>
    public final boolean load(String fileName) {
        reader = new OlmArchiveReader(fileName, exceptionsCallback);
        if (reader.getErrorHandler().hasErrors()) {
            reader.getErrorHandler().setContext((String) null);
            return false;
        }
        return true;
    }

    /// <summary>
    /// Opens the OLM file without loading the folder hierarchy.
    /// An alternative method of loading the file is calling <see cref="Load"/>.
    /// </summary>
    /// <param name="fileName">The path to the OLM file that must be loaded.</param>
    public static OlmStorage fromFile(String fileName) {
        return new OlmStorage(fileName, false);
    }

    /// <param name="stream">The stream containing a valid olm file.</param>
    public static OlmStorage fromStream(InputStream stream) {
        return openStream(Stream.fromJava(stream));
    }

    static OlmStorage openStream(Stream stream) {
        return new OlmStorage(stream, false);
    }

    /// <summary>
    /// Gets the folders in an Outlook for Mac file.
    /// </summary>
    public final java.util.List<OlmFolder> getFolders() {
        return List.toJava(loadFolders());
    }

    List<OlmFolder> loadFolders() {
        folderCache = reader.getFolders();
        return folderCache;
    }

    /// <summary>
    /// Gets a folder by name.
    /// </summary>
    /// <param name="name">The name of the folder.</param>
    /// <param name="ignoreCase">If true, will ignore capitalization when searching for folder.</param>
    /// <returns>If the folder exists, the OlmFolder object for the folder with that name. If not found, null.</returns>
    public final OlmFolder getFolder(String name, boolean ignoreCase) {
        if (folderCache == null) folderCache = loadFolders();
        for (OlmFolder folder : folderCache) {
            if (StringHelper.equals(folder.getName(), name, ignoreCase ? (short) 5 : (short) 4)) {
                return folder;
            }
        }
        return null;
    }

    /// <summary>
    /// Gets the category list of the OLM file.
    /// </summary>
    public final java.util.List<OlmItemCategory> getCategories() {
        return List.toJava(listCategories());
    }

    List<OlmItemCategory> listCategories() {
        return reader.getCategories();
    }

    /// <summary>
    /// Extracts the highest level MapiMessage from an Outlook Item.
    /// </summary>
    /// <param name="id">A unique identifier for the Outlook item.</param>
    /// <returns>The MapiMessage of the item, or null if it could not be read.</returns>
    public final MapiMessage extractMapiMessage(String id) {
        BinaryRecord entryRecord;
        entryRecord = new BinaryRecord(id);
        int objectNumber = entryRecord.getInt32();
        BinaryException mapiItem = reader.readEntryAtOffset(entryRecord.getLong(), 1);
        if (mapiItem.error != null) {
            reader.getErrorHandler().report(mapiItem.error, id);
            return null;
        }
        MapiMessage message;
        try {
            MarkupNode doc = new MarkupParser(mapiItem.getData()).parse();
            if (doc == null) return null;
            switch (messageTypeMap.indexOf(doc.getChildren().get_Item(objectNumber).getName())) {
                case 0: {
                    message = new MapiContactConverter(doc.getChildren().get_Item(objectNumber), mapiItem.getData(), settings).getMapiMessage();
                }
                break;
                case 1: {
                    message = new AppointmentConverter(doc.getChildren().get_Item(objectNumber), mapiItem.getData(), settings).getMapiMessage();
                }
                break;
                case 2: {
                    message = new TaskConverter(doc.getChildren().get_Item(objectNumber), mapiItem.getData(), settings).toMapiMessage();
                }
                break;
                case 3: {
                    message = new MapiMessageBuilder(doc.getChildren().get_Item(objectNumber), mapiItem.getData(), settings).getMessage();
                }
                break;
                case 4: {
                    message = new OlmMessageConverter(doc.getChildren().get_Item(objectNumber), mapiItem.getData(), settings).getMessage();
                }
                break;
                default:
                    throw new NotImplementedException();

            }
            if (message.getAttachments().size() > 0) {
                IGenericList<String> attachmentNames = new List<String>();
                for (MapiAttachment attachment : message.getAttachments()) {
                    String name = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (name != null && !StringHelper.startsWith(name, XorStringDecoder.decode(new byte[]{}), (short) 5)) {
                        attachmentNames.addItem(name);
                    }
                }
                OlmArchiveReader.EntryIndex result = reader.readEntries(attachmentNames);

                for (int j = 0; j < attachmentNames.size(); j++) {
                    MapiAttachment attach = message.getAttachments().get_Item(j);
                    BinaryException entry = reader.readEntry(result.getEntry(attachmentNames.get_Item(j)));
                    if (entry.error != null) {
                        reader.getErrorHandler().report(entry.error, attachmentNames.get_Item(j));
                    } else {
                        if (XorStringDecoder.decode(new byte[]{}).equals(attach.getMimeTag())) {
                            MemoryStream stream = new MemoryStream(entry.getData());
                            LoadOptions opt;
                            if (FileFormatUtil.isMsg(stream)) opt = new MsgLoadOptions();
                            else opt = new EmlLoadOptions();
                            opt.setSettings(settings);
                            MailMessage mailMessage = MailMessage.loadInternal(stream, opt);
                            MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                            message.getAttachments().removeAt(j);
                            message.getAttachments().add(mailMessage.getSubject(), mapiMessage);
                        } else
                            message.getAttachments().get_Item(j).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, entry.getData());
                    }
                }
            }
        } catch (RuntimeException ex) {
            if (reader.getErrorHandler() == null) throw ex;
            reader.getErrorHandler().report(new TraversalAsposeException(XorStringDecoder.decode(new byte[]{}), 2, 1, ex), mapiItem.getEntryPath());
            return null;
        }
        return message;
    }

    /// <summary>
    /// Extracts a MapiMessage from the OLM file.
    /// </summary>
    /// <param name="messageInfo">Represents the Item Entry to extract. Get this from OlmFolder.</param>
    /// <returns>MapiMessage object</returns>
    public final MapiMessage extractMapiMessage(OlmMessageInfo messageInfo) {
        BinaryException binaryException = reader.readEntryAtOffset(messageInfo.mapiItem.getStartOffset(), 1);
        if (binaryException.error != null) {
            reader.getErrorHandler().report(binaryException.error, messageInfo.mapiItem.getEntryId());
            return null;
        }
        MapiMessage message;
        try {
            MarkupNode doc = new MarkupParser(binaryException.getData()).parse();
            if (doc == null) return null;

            switch (messageTypeMap.indexOf(doc.getChildren().get_Item(messageInfo.index).getName())) {
                case 0: {
                    message = new MapiContactConverter(doc.getChildren().get_Item(messageInfo.index), binaryException.getData(), settings).getMapiMessage();
                }
                break;
                case 1: {
                    message = new AppointmentConverter(doc.getChildren().get_Item(messageInfo.index), binaryException.getData(), settings).getMapiMessage();
                }
                break;
                case 2: {
                    message = new TaskConverter(doc.getChildren().get_Item(messageInfo.index), binaryException.getData(), settings).toMapiMessage();
                }
                break;
                case 3: {
                    message = new MapiMessageBuilder(doc.getChildren().get_Item(messageInfo.index), binaryException.getData(), settings).getMessage();
                }
                break;
                case 4: {
                    message = new OlmMessageConverter(doc.getChildren().get_Item(messageInfo.index), binaryException.getData(), settings).getMessage();
                }
                break;
                default:
                    throw new NotImplementedException();
            }
            if (message.getAttachments().size() > 0) {
                for (int i = 0; i < message.getAttachments().size(); i++) {
                    MapiAttachment attach = message.getAttachments().get_Item(i);
                    String flatUrlName = attach.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (flatUrlName != null && !StringHelper.startsWith(flatUrlName, XorStringDecoder.decode(new byte[]{}), (short) 5)) {
                        BinaryException entry = reader.readEntry((ArchiveEntry) messageInfo.getAttachments().get_Item(flatUrlName));
                        if (entry.error != null) {
                            reader.getErrorHandler().report(entry.error, flatUrlName);
                        } else {
                            if (XorStringDecoder.decode(new byte[]{}).equals(attach.getMimeTag())) {
                                MemoryStream stream = new MemoryStream(entry.getData());
                                LoadOptions opt;
                                if (FileFormatUtil.isMsg(stream)) opt = new MsgLoadOptions();
                                else opt = new EmlLoadOptions();
                                opt.setSettings(settings);
                                MailMessage mailMessage = MailMessage.loadInternal(stream, opt);
                                MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                                message.getAttachments().removeAt(i);
                                message.getAttachments().add(mailMessage.getSubject(), mapiMessage);
                            } else
                                message.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, entry.getData());
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            if (reader.getErrorHandler() == null) throw ex;
            reader.getErrorHandler().report(new TraversalAsposeException(XorStringDecoder.decode(new byte[]{}), 2, 1, ex), binaryException.getEntryPath());
            return null;
        }
        return message;
    }

    /// <summary>
    /// Gets the total count of the items in the OLM file.
    /// </summary>
    public final int getTotalItemsCount() {
        return reader.countMessages();
    }

    /// <summary>
    /// Enumerate the MapiMessage objects within the specified folder of the OLM file. An Aspose.Email.Mapi.MapiMessage object represents an outlook item.
    /// </summary>
    /// <param name="folder">The folder to enumerate. Must not be null.</param>
    /// <returns>An IEnumerable object that allows enumeration of the MapiMessage in a foreach loop.</returns>
    public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder) {
        if (folder == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        return new OlmMessageEnumerable(reader, folder);
    }

    /// <summary>
    /// Closes channel to the OLM file.
    /// It is recommended that this method is called when finished with an OlmStorage object
    /// </summary>
    @Override
    public final void dispose() {
        dispose(true);
    }

    @Override
    public void close() {
        dispose();
    }

    protected void dispose(boolean disposing) {
        if (disposing && reader != null) reader.dispose();
        reader = null;
    }

    private final static ContactSchema messageTypeMap = new ContactSchema(XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
