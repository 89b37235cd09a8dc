/*
 * Models one attachment of a MAPI message as a property container. Constructors fill tagged
 * properties from raw bytes, from a content id, or from a whole MapiMessage serialized into an
 * object property, and the getters read names, MIME tag and data back out of those properties. The
 * file-name getters ask the owning message item, set through setMessageItem, whether to read
 * strings with that item's code page, which happens when the item is non-Unicode with body type 0.
 * Every save path ends in writeData, which writes the first payload it finds. The descriptor-based
 * setProperty turns a loose value into property bytes or a value list and registers named
 * properties in the message item's mapping, so named descriptors need a message item to be set
 * first.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.BigNumber;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.OutputStreamSaveCallback;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// Represents an attachment in a MapiMessage object
/// </summary>
public class MapiAttachment extends MapiPropertyContainer {
    /**
     * Cached long file name; getLongFileName returns it only when getFileNameLength gives 0, and
     * the setProperty override refreshes it whenever one of the two long-name tags is written.
     */
    private String longFileName;
    /**
     * Lazily filled by resolveShortFileName and never reset afterwards, so later property changes
     * do not alter a value that is already cached.
     */
    private String shortFileName;
    /**
     * Assigned only by the five-argument constructor that takes an item id; every other
     * constructor and copy leave it null.
     */
    private String itemId;
    /**
     * Owning message item. getFileNameLength, getNamedProperties, saveMessageTo and the
     * named-descriptor branches of setProperty all read it, and only the last two dereference it
     * without a null check.
     */
    private MapiMessageItemBase messageItem;

    MapiAttachment() {
    }

    MapiAttachment(String itemId, String attachName, byte[] attachData, int codePage) {
        this(itemId, attachName, attachData, null, codePage);
    }

    /**
     * Delegates to the byte-data constructor with lcid 1 and preserveDate false, and passes
     * codePage through to the parameter that initFromBytes calls index. initFromBytes has already
     * written the size tag, so the size line below always takes its first branch and stores the
     * total length again, now including the media type property.
     */
    MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int codePage) {
        this(attachName, attachData, codePage, 1, false, 0);
        this.itemId = itemId;
        if (StringHelper.isNullOrEmpty(mediaType) == false) {
            // The media type is stored as UTF-16 bytes (Encoding.getUnicode) under the tag one
            // above the one getMimeTag reads, and only when it is non-empty.
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, Encoding.getUnicode().getBytes(mediaType)));
        }

        //set actual size for later use
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertiesSize() : this.getPropertiesSize() + 4);
    }

    /**
     * The inherited codePage field is set from defaultCodePage before any properties are written,
     * while the separate codePage argument travels on as the index used for the first tags and the
     * generated file name.
     */
    MapiAttachment(String attachName, byte[] attachData, int codePage, int lcid, boolean preserveDate, int defaultCodePage) {
        this();
        this.codePage = defaultCodePage;

        initFromBytes(attachName, attachData, codePage, lcid, preserveDate);
    }

    /**
     * Unlike the byte-data constructor, this path does not call initFileNames; file names come
     * only from initAttachmentProperties, which writes the long name only for a non-empty
     * attachName.
     */
    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int codePage, int lcid, boolean preserveDate) {
        this();

        initFromContentId(attachName, attachContentId, attachData, codePage, lcid, preserveDate);
    }

    /**
     * A null message is rejected before anything is written. The code page is inherited from the
     * embedded message, and longFileName is set directly because initFromMessage does not call
     * initFileNames.
     */
    MapiAttachment(String attachName, MapiMessage attachMsg, int codePage, int lcid, boolean preserveDate) {
        this();

        Preconditions.requireNonNull(attachMsg, zbfi.a(new byte[]{}));
        longFileName = attachName;
        this.codePage = attachMsg.codePage;

        initFromMessage(attachName, attachMsg, codePage, lcid, preserveDate);
    }

    /// <summary>
    /// Gets an attachment's extension (ex.: .jpg, .doc,...)
    /// </summary>
    public final String getExtension() {
        return tryGetPropertyString(922943518L);
    }

    /// <summary>
    /// Gets a PropertyStream object that can be used to store properties of an attachment
    /// </summary>
    public final MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    /// <summary>
    /// Gets a sub-storage collection that can be used as a storage for binary data for an attachment
    /// </summary>
    public final MapiPropertyCollection getSubStorages() {
        // Returns the container's changed-property collection itself rather than a separate
        // sub-storage store.
        return getChangedProperties();
    }

    /// <summary>
    /// Gets an attachment file name (ex.: letter.doc)
    /// </summary>
    public final String getFileName() {
        // A positive length, which is the message item's code page, is passed on so the short name
        // is read with that code page; a zero length uses the single-argument read.
        int fileNameLength = getFileNameLength();
        if (fileNameLength > 0) {
            return tryGetPropertyString(923009054L, fileNameLength);
        } else {
            return tryGetPropertyString(923009054L);
        }
    }

    /// <summary>
    /// Gets an long attachment file name (ex.: letter.document)
    /// </summary>
    public final String getLongFileName() {
        // Without a positive code page length the cached field is returned rather than the
        // property, so it can differ from the stored property after removeProperty.
        int fileNameLength = getFileNameLength();
        if (fileNameLength > 0) {
            return tryGetPropertyString(923205662L, fileNameLength);
        } else {
            return longFileName;
        }
    }

    /// <summary>
    /// Gets an attachment long name (ex.: "Monthly report.doc")
    /// </summary>
    public final String getDisplayName() {
        int fileNameLength = getFileNameLength();
        if (fileNameLength > 0) {
            return tryGetPropertyString(805371934L, fileNameLength);
        } else {
            return tryGetPropertyString(805371934L);
        }

    }

    /// <summary>
    /// Gets a file MIME tag
    /// </summary>
    public final String getMimeTag() {
        return tryGetPropertyString(923664414L);
    }

    /// <summary>
    /// Gets the item id of the attachment
    /// </summary>
    public final String getItemId() {
        return this.itemId;
    }

    /// <summary>
    /// Gets or sets an attachment data
    /// </summary>
    public final byte[] getBinaryData() {
        return this.getPropertyBytes(922812674L);
    }

    /**
     * Null is rejected; any other array, including an empty one, replaces the data that
     * getBinaryData and writeData read.
     */
    public final void setBinaryData(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        }

        setPropertyData(922812674L, value);
    }

    /// <summary>
    /// Gets attachment content
    /// </summary>
    public final Object getContent() {
        // Builds a PropertyMap of streams, one for each property stored as a stream, named from a
        // fixed pattern applied to the tag, and then adds the serialized property stream as a
        // final item.
        PropertyMap attachMap = new PropertyMap();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.getProperties().getValues()) {
            if (!prop.isStoredAsStream()) {
                continue;
            }

            String name = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{Long.valueOf(prop.getTag())});
            // Chooses by the type code in the low 16 bits of the tag; for type 4354 each entry is
            // read as a byte array and becomes its own stream.
            switch ((int) prop.getTag() & (int) 0xFFFF) {
                case 4354:
                    MemoryStream mvbStream = new MemoryStream();
                    try {
                        int i = 0;
                        // For each byte-array entry, an 8-byte record is written to the index
                        // stream, with the entry length in its first four bytes and zeros in the
                        // rest, and the entry is added under the name plus a running index. For
                        // example, entries of 10 and 20 bytes give streams 0 and 1 and a 16-byte
                        // index stream.
                        for (Object entry : prop.getMVEntries()) {
                            byte[] data = TypeCast.as(entry, byte[].class);
                            // Entries that are not byte arrays are skipped without consuming an
                            // index, so the indexes stay consecutive.
                            if (data != null) {
                                byte[] dataLength = new byte[8];
                                ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(data.length)), 0, Array.boxing(dataLength), 0, 4);
                                mvbStream.write(dataLength, 0, dataLength.length);

                                attachMap.addStream(StringHelper.format(zbfi.a(new byte[]{}), new Object[]{name, Integer.valueOf(i++)}), new MemoryStream(data));
                            }
                        }
                        // The index stream goes in under the bare property name after all entries.
                        // toArray copies its bytes, so disposing it in finally does not affect the
                        // map.
                        attachMap.addStream(name, new MemoryStream(mvbStream.toArray()));
                    } finally {
                        if (mvbStream != null) {
                            mvbStream.dispose();
                        }
                    }
                    break;
                default:
                    attachMap.addStream(name, new MemoryStream(prop.getData()));
                    break;
            }
        }

        MapiPropertyStream propertyStream = new MapiAttachmentPropertyStream(getProperties());
        attachMap.addItem(propertyStream.getName(), propertyStream.getContent());

        return attachMap;
    }

    /**
     * Works in three steps: the stored tag value, then the long file name with spaces turned into
     * underscores (so "My Report.pdf" becomes "My_Report.pdf"), then a fixed prefix joined to a
     * fresh GUID. The result is cached, so repeated calls return the same GUID-based name.
     */
    final String resolveShortFileName() {
        if (StringHelper.isNullOrEmpty(shortFileName)) {
            // initAttachmentProperties writes the content id to this same tag, so attachments
            // built from a content id resolve to that id first.
            shortFileName = tryGetPropertyString(923926558L);
            if (StringHelper.isNullOrEmpty(shortFileName) && !StringHelper.isNullOrEmpty(getLongFileName())) {
                shortFileName = StringHelper.replace(getLongFileName(), " ", "_");
            }
            if (StringHelper.isNullOrEmpty(shortFileName)) {
                shortFileName = StringHelper.concat(new String[]{zbfi.a(new byte[]{}), Guid.newGuid().toString("")});
            }
        }
        return shortFileName;
    }

    /// <summary>
    /// Gets attachment content in the form of MapiObjectProperty
    /// </summary>
    public final MapiObjectProperty getObjectData() {
        // The as-cast yields null both when the tag is missing and when the stored property is not
        // a MapiObjectProperty, so writeData treats both cases as having no object data.
        MapiObjectProperty objectProp = TypeCast.as(this.properties.get_Item(922812429L), MapiObjectProperty.class);
        if (objectProp == null) {
            return null;
        }
        return objectProp;

    }

    /**
     * Named tags can only be resolved through the message item's mapping, so without an item a new
     * empty collection is returned.
     */
    public final MapiPropertyCollection getNamedProperties() {
        if (messageItem != null) {
            return this.properties.resolveNamedProperties(messageItem.getNamedPropertyMapping());
        } else {
            return new MapiPropertyCollection();
        }
    }

    /**
     * A missing flag property counts as not hidden; otherwise the stored boolean decides.
     */
    final boolean isHidden() {
        MapiProperty isHiddenProp = this.properties.get_Item(2147352587L);
        if (isHiddenProp == null) {
            return false;
        }
        return isHiddenProp.getBoolean();
    }

    /// <summary>
    /// Saves attachment to file
    /// </summary>
    /// <param name="filename">File name to save attachment</param>
    public final void save(String filename) {
        // The name is checked before the file is created, so a null name leaves no empty file
        // behind.
        if (filename == null) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        }

        // The file stream is disposed in finally even when writeData throws, for example on an
        // attachment with no data. This path does not call Metered.increment, unlike writeContent.
        FileStream fileStr = FileHelper.create(filename);
        try {
            writeData(fileStr);
            Metered.trackSavedStream(fileStr);
        } finally {
            if (fileStr != null) {
                fileStr.dispose();
            }
        }
    }

    /// <summary>
    /// Saves attachment to provided stream
    /// </summary>
    /// <param name="stream">Stream to save the attachment</param>
    public final void save(OutputStream stream) {
        // SaveDispatcher adapts the caller's OutputStream to a Stream and calls back into
        // writeContent, which counts the save before writing.
        SaveDispatcher.run(new OutputStreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                MapiAttachment.this.writeContent(stream);
            }
        });
    }

    void writeContent(Stream stream) {
        Metered.increment();
        writeData(stream);
    }

    /**
     * Tries payloads in a fixed order: binary data, then inside the object property the stream
     * under key 3 and then key 5 when its name matches a fixed string, then an embedded message,
     * then the object's raw bytes. With no binary data and no object data it throws
     * InvalidOperationException.
     */
    final void writeData(Stream stream) {
        final long firstStreamId = 3L;
        final long secondStreamId = 5L;

        if (stream == null) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        }

        // getBinaryData is called again for each use, so each call looks the property up once
        // more.
        if (this.getBinaryData() != null) {
            // data carrying a 128-byte header is written without it
            if (StringCodec.isValidHeader(getBinaryData())) {
                stream.write(getBinaryData(), 128, getBinaryData().length - 128);
            } else {
                stream.write(getBinaryData(), 0, getBinaryData().length);
            }
        } else if (this.getObjectData() != null && this.getObjectData().getData() != null) {
            if (getObjectData().getProperties().containsKey(firstStreamId) && zbfi.a(new byte[]{}).equals(getObjectData().getProperties().get_Item(firstStreamId).getName())) {
                stream.write(getObjectData().getProperties().get_Item(firstStreamId).getData(), 0, getObjectData().getProperties().get_Item(firstStreamId).getData().length);
            } else if (getObjectData().getProperties().containsKey(secondStreamId) && zbfi.a(new byte[]{}).equals(getObjectData().getProperties().get_Item(secondStreamId).getName())) {
                stream.write(getObjectData().getProperties().get_Item(secondStreamId).getData(), 0, getObjectData().getProperties().get_Item(secondStreamId).getData().length);
            } else if (this.getObjectData().isOutlookMessage()) {
                saveMessageTo(this.messageItem, stream);
            } else {

                stream.write(getObjectData().getData(), 0, getObjectData().getData().length);
            }
        } else {
            throw new InvalidOperationException(zbfi.a(new byte[]{}));
        }
    }

    @Override
    public void setProperty(MapiProperty value) {
        super.setProperty(value);

        if (value.getTag() == 923205662L || value.getTag() == 923205663L) {
            longFileName = tryGetPropertyString(923205662L);
        }
    }

    /// <summary>
    /// Removes MapiProperty from an attachment. The property is specified by tag
    /// </summary>
    /// <param name="propertyTag">Tag that identifies a property to be removed</param>
    public final void removeProperty(long propertyTag) {
        // Removes the tag directly from the collection and bypasses the setProperty override, so
        // the cached longFileName is not cleared when the long-name tag is removed.
        this.getProperties().remove(propertyTag);
    }

    @Override
    public MapiPropertySerializer createMapiNode(String name) {
        // Serializer nodes come from the shared NodeFactory instance, keyed only by name.
        return NodeFactory.getInstance().createNode(name);
    }

    final void setMessageItem(MapiMessageItemBase value) {
        messageItem = value;
    }

    /**
     * Rebuilds a MapiMessage from the object property and gives it the owner's named-property
     * mapping before writing, so that its named tags are written with the owner's mapping.
     */
    private void saveMessageTo(MapiMessageItemBase messageItem, Stream stream) {
        MapiMessage message = MapiMessage.readEmbeddedMessage(this.getObjectData());
        message.setNamedPropertyMapping(messageItem.getNamedPropertyMapping());
        message.writeMsg(stream);
    }

    /**
     * Writes the base properties, then the file names and extension, then two fixed long values
     * and the data, and last the size tag. The size is written last so that the total length it
     * records includes everything set before it.
     */
    private void initFromBytes(String attachName, byte[] attachData, int index, int lcid, boolean preserveDate) {
        initBaseProperties(attachName, index, lcid, preserveDate);

        initFileNames(attachName, index, lcid);

        setPropertyLong(268304387L, 7);
        setPropertyLong(923074563L, 1);

        setPropertyData(922812674L, attachData);

        //set actual size for later use
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertiesSize() : this.getPropertiesSize() + 4);
    }

    private void initFromContentId(String attachName, String attachContentId, byte[] attachData, int index, int lcid, boolean preserveDate) {
        initAttachmentProperties(attachName, attachContentId, index, lcid, preserveDate);

        setPropertyLong(268304387L, 7);
        setPropertyLong(923074563L, 1);

        setPropertyData(922812674L, attachData);

        //set actual size for later use
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getPropertiesSize() : this.getPropertiesSize() + 4);
    }

    //total length of the properties, used for the attachment size property
    final int getPropertiesSize() {
        return this.getProperties().getTotalLength();
    }

    /**
     * The serialized message length is recorded as the size, unlike the byte-data paths, which
     * record the container's total property length.
     */
    private void initFromMessage(String attachName, MapiMessage attachMsg, int index, int lcid, boolean preserveDate) {
        initBaseProperties(attachName, index, lcid, preserveDate);

        setPropertyLong(268304387L, 7);
        setPropertyLong(923074563L, 5);

        if (attachName != null) {
            String name = attachName;
            // When the name ends with a fixed suffix, its last four characters are dropped before
            // it is used as both the display name and the short file name.
            if (StringHelper.endsWith(name, zbfi.a(new byte[]{}))) {
                name = StringHelper.substring(name, 0, name.length() - 4);
            }
            setPropertyStringCodePage(805371934L, name, lcid);
            setPropertyStringCodePage(923009054L, name, lcid);
        }

        // The message is written into memory once, and those bytes serve both as the size value
        // and as the object property's raw data.
        MemoryStream stream = new MemoryStream();
        attachMsg.writeMsg(stream);

        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, stream.getLength()));

        MapiObjectProperty objectProp = new MapiObjectProperty(922812429L);
        objectProp.setRawData(stream.toArray());

        // Named properties of the embedded message are copied only when its named-property
        // collection has the tag; all unnamed properties are copied as they are.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) attachMsg.getProperties().getValues()) {
            if (property.isNamed() && !attachMsg.getNamedProperties().containsKey(property.getTag())) {
                continue;
            }

            objectProp.getProperties().add(property.getTag(), property);
        }

        // Marking the format as an Outlook message lets writeData re-serialize the attachment
        // through saveMessageTo instead of writing raw bytes.
        objectProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

        setProperty(objectProp);
    }

    /**
     * Matches initBaseProperties apart from these points: the display name is written even when
     * null, an empty byte array goes under one extra tag, the content id is stored, the flags
     * property is written a second time, and the long file name is written only for a non-empty
     * name.
     */
    private void initAttachmentProperties(String attachName, String attachContentId, int index, int lcid, boolean preserveDate) {
        final long PidTagAttachFlags = 0x37140003L;
        final long PidTagAttachmentLinkId = 0x7FFA0003L;
        final long PidTagExceptionStartTime = 0x7FFB0040L;
        final long PidTagExceptionEndTime = 0x7FFC0040L;
        final long PidTagAttachmentFlags = 0x7FFD0003L;

        // The index is stored both as a long here and as its byte form further down.
        setPropertyLong(237043715L, index);

        setPropertyLong(267649027L, 2);
        setPropertyLong(267845635L, 0);
        setPropertyLong(923467779L, 0xFFFFFFFFL);

        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachFlags, 0, 6));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentLinkId, 0, 0));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentFlags, 0, 0));

        setPropertyData(267976962L, MapiHelper.longToBytes(index));
        setPropertyStringCodePage(805371934L, attachName, lcid);
        setPropertyData(922878210L, new byte[0]);
        // When preserveDate is true, none of the four time properties are written here, so they
        // stay absent unless set elsewhere.
        if (!preserveDate) {
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(PidTagExceptionStartTime, DateTime.getNow().Clone());
            setPropertyDateTime(PidTagExceptionEndTime, DateTime.getNow().Clone());
        }

        // Only lcid 1 picks the first value; every other lcid gets the second.
        setPropertyLong(873267203L, lcid == 1 ? 0x40E79 : 0x20E79);
        setPropertyStringCodePage(923926558L, attachContentId, lcid);
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachFlags, 4, 0));

        if (!StringHelper.isNullOrEmpty(attachName)) {
            setPropertyStringCodePage(923205662L, attachName, lcid);
        }
    }

    /**
     * Writes the tags shared by the byte and message paths. The display name is skipped for a null
     * name, and the four time properties are stamped with the current time unless preserveDate is
     * set.
     */
    private void initBaseProperties(String attachName, int index, int lcid, boolean preserveDate) {
        final long PidTagAttachFlags = 0x37140003L;
        final long PidTagAttachmentLinkId = 0x7FFA0003L;
        final long PidTagExceptionStartTime = 0x7FFB0040L;
        final long PidTagExceptionEndTime = 0x7FFC0040L;
        final long PidTagAttachmentFlags = 0x7FFD0003L;

        setPropertyLong(237043715L, index);

        setPropertyLong(267649027L, 2);
        setPropertyLong(267845635L, 0);
        setPropertyLong(923467779L, 0xFFFFFFFFL);
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachFlags, 0, 6));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentLinkId, 0, 0));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentFlags, 0, 0));

        setPropertyData(267976962L, MapiHelper.longToBytes(index));
        if (attachName != null) {
            setPropertyStringCodePage(805371934L, attachName, lcid);
        }
        if (!preserveDate) {
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(PidTagExceptionStartTime, DateTime.getNow().Clone());
            setPropertyDateTime(PidTagExceptionEndTime, DateTime.getNow().Clone());
        }

        setPropertyLong(873267203L, lcid == 1 ? 0x40E79 : 0x20E79);
    }

    /**
     * Derives the short name, long name and extension from attachName and keeps the long name in
     * the cached field.
     */
    private void initFileNames(String attachName, int index, int lcid) {
        // a missing name gets a generated one so that the long file name is never empty
        if (attachName == null) {
            attachName = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{Integer.valueOf(index + 1)});
        }

        // The extension is the last piece of the split; a name that splits into one piece gets no
        // extension property.
        String[] words = StringHelper.split(attachName, new char[]{});
        String extension = words[words.length - 1];
        String shortName;

        // Names longer than 12 characters are cut to 12. For example, a 20-character name whose
        // last piece is four characters long keeps its first 7 characters, then a dot and the
        // piece, 12 characters in all. A last piece that is empty or 12 or more characters long
        // falls back to the first 12 characters.
        if (attachName.length() > 12) {
            if (extension.length() > 0 && extension.length() < 12) {
                // With an 11-character last piece the prefix is empty, so the short name is just
                // the dot and the piece.
                shortName = StringHelper.concat(new String[]{StringHelper.substring(attachName, 0, 12 - extension.length() - 1), ".", extension});
            } else {
                shortName = StringHelper.substring(attachName, 0, 12);
            }
        } else {
            shortName = attachName;
        }

        longFileName = attachName;

        setPropertyStringCodePage(923009054L, shortName, lcid);
        setPropertyStringCodePage(923205662L, longFileName, lcid);
        if (words.length > 1 && extension.length() > 0) {
            setPropertyStringCodePage(922943518L, StringHelper.concat(new String[]{".", extension}), lcid);
        }
    }

    /**
     * Copies the properties into a new instance that shares the same message item reference.
     * itemId and the cached short name are not copied; resolveShortFileName rebuilds the short
     * name on demand.
     */
    final MapiAttachment copy() {
        MapiAttachment retVal = new MapiAttachment();

        retVal.messageItem = this.messageItem;
        retVal.longFileName = this.longFileName;
        this.getProperties().copyPropertiesTo(retVal.getProperties());

        return retVal;
    }

    /**
     * The caller owns and must dispose the returned stream; a missing payload throws from
     * writeData before anything is returned.
     */
    final MemoryStream toMemoryStream() {
        MemoryStream stream = new MemoryStream();

        writeData(stream);

        return stream;
    }

    /**
     * The temporary stream is disposed after the message is read, whether or not reading succeeds.
     */
    final MapiMessage toMessage() {
        MemoryStream stream = new MemoryStream();
        try {
            this.writeData(stream);

            return MapiMessage.readFromStream(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * A byte array is stored as given. Any other value is converted according to the descriptor's
     * data type into either one byte array or, for the list types, an Iterable, and that choice
     * decides which of the two storing branches below runs.
     */
    public final void setProperty(PropertyDescriptor pd, Object value) {
        Iterable newValue = null;
        byte[] newData = null;

        byte[] data = TypeCast.as(value, byte[].class);
        if (data != null) {
            newData = data;

        } else {
            switch (pd.getDataType()) {
                // Type 1 ignores the value and stores empty data.
                case 1:
                    newData = new byte[0];
                    break;
                case 2:
                case 3:
                case 10:
                case 11:
                case 20:
                    // All integer-like types and booleans are widened to an Int64 and stored as 8
                    // bytes, so even a single Byte takes 8 bytes.
                    if (TypeCast.is(value, Byte.class) || TypeCast.is(value, Short.class) || TypeCast.is(value, Integer.class) || TypeCast.is(value, Long.class) || TypeCast.is(value, Float.class) || TypeCast.is(value, Double.class) || TypeCast.is(value, BigNumber.class) || TypeCast.is(value, Boolean.class)) {
                        newData = BitConverter.getBytesInt64(ValueConverter.toInt64(value));
                    } else if (TypeCast.is(value, String.class)) {
                        String str = TypeCast.as(value, String.class);
                        // Strings matching "True" or "False" become the boolean's Int64 form; any
                        // other string is converted as a number, which fails if it is not numeric.
                        if (StringHelper.equals(str, "True", (short) 5) || StringHelper.equals(str, "False", (short) 5)) {
                            newData = BitConverter.getBytesInt64(ValueConverter.booleanToInt64(Boolean.valueOf(BooleanFormatter.parse(str))));
                        } else {
                            newData = BitConverter.getBytesInt64(ValueConverter.toInt64(value));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 4:
                    if (TypeCast.is(value, String.class) || TypeCast.is(value, Byte.class) || TypeCast.is(value, Short.class) || TypeCast.is(value, Integer.class) || TypeCast.is(value, Long.class) || TypeCast.is(value, Float.class) || TypeCast.is(value, Double.class) || TypeCast.is(value, BigNumber.class)) {
                        newData = BitConverter.getBytesSingle(ValueConverter.toSingle(value));
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 5:
                    if (TypeCast.is(value, String.class) || TypeCast.is(value, Byte.class) || TypeCast.is(value, Short.class) || TypeCast.is(value, Integer.class) || TypeCast.is(value, Long.class) || TypeCast.is(value, Float.class) || TypeCast.is(value, Double.class) || TypeCast.is(value, BigNumber.class)) {
                        // Conversion uses the invariant culture, so a string such as "1.5" parses
                        // the same way under every locale.
                        newData = BitConverter.getBytesDouble(ValueConverter.toDoubleWithFormat(value, CultureInfo.getInvariantCulture()));
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 6:
                    if (TypeCast.is(value, String.class) || TypeCast.is(value, Byte.class) || TypeCast.is(value, Short.class) || TypeCast.is(value, Integer.class) || TypeCast.is(value, Long.class) || TypeCast.is(value, Float.class) || TypeCast.is(value, Double.class) || TypeCast.is(value, BigNumber.class)) {
                        // currency values are stored scaled by 10000
                        BigNumber bigNumber = ValueConverter.toDecimal(value).Clone();
                        // Example: 12.34 times 10000 gives 123400, stored as an Int64.
                        BigNumber coeff = TypeCast.castToBigNumber(Integer.valueOf(10000), 9);
                        bigNumber = BigNumber.multiply(bigNumber, coeff);

                        long val = TypeCast.castToLong(bigNumber, 15);
                        newData = BitConverter.getBytesInt64(val);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 7:
                    // Numbers and strings are stored as a double; a DateTime is first turned into
                    // an OLE date. Integer boxes are rejected here.
                    if (TypeCast.is(value, String.class) || TypeCast.is(value, Float.class) || TypeCast.is(value, Double.class) || TypeCast.is(value, BigNumber.class)) {
                        newData = BitConverter.getBytesDouble(ValueConverter.toDouble(value));
                    } else if (TypeCast.is(value, DateTime.class)) {
                        newData = BitConverter.getBytesDouble(OleDateConverter.toOleDate(TypeCast.unbox(value, DateTime.class).Clone()));
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 30:
                case 31:
                    {
                        // Type 31 is encoded as UTF-16 and type 30 with the platform default
                        // encoding; non-string values are rejected.
                        Encoding encoding = pd.getDataType() == 31 ? Encoding.getUnicode() : Encoding.getDefault();
                        String str = TypeCast.as(value, String.class);
                        if (str != null) {
                            newData = encoding.getBytes(str);
                        } else {
                            throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                        }
                        break;
                    }
                case 64:
                    if (TypeCast.is(value, Long.class)) {
                        newData = BitConverter.getBytesInt64(TypeCast.unbox(value, long.class).longValue());
                    } else if (TypeCast.is(value, DateTime.class)) {
                        final long FILETIME_ZERO = 504911232000000000L;

                        DateTime time = TypeCast.unbox(value, DateTime.class).Clone();
                        // A time equal to FILETIME_ZERO with kind 0 is stored as 0 rather than
                        // converted; every other time is stored as its file time.
                        newData = BitConverter.getBytesInt64((time.getTicks() == FILETIME_ZERO && time.getKind() == 0) ? 0 : time.toFileTime());
                    } else if (TypeCast.is(value, String.class)) {
                        final long FILETIME_ZERO = 504911232000000000L;
                        DateTime time = DateTime.parse((String) value).Clone();
                        newData = BitConverter.getBytesInt64((time.getTicks() == FILETIME_ZERO && time.getKind() == 0) ? 0 : time.toFileTime());
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                    }
                    break;
                case 72:
                    {
                        String guidStr = TypeCast.as(value, String.class);
                        if (guidStr != null) {
                            // A string is parsed as a GUID and a Guid is used as is; both yield
                            // its byte form.
                            newData = new Guid(guidStr).toByteArray();
                        } else if (TypeCast.is(value, Guid.class)) {
                            newData = TypeCast.unbox(value, Guid.class).toByteArray();
                        } else {
                            throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                        }
                        break;
                    }
                case 258:
                    {
                        String binaryStr = TypeCast.as(value, String.class);
                        if (binaryStr != null) {
                            newData = ValueConverter.fromBase64(binaryStr);
                        } else {
                            throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR");
                        }
                        break;
                    }
                case 4098:
                case 4099:
                case 4100:
                case 4101:
                case 4102:
                case 4107:
                case 4116:
                case 4126:
                case 4127:
                case 4160:
                case 4168:
                    // Primitive arrays are turned into an Iterable. Any other value is cast
                    // directly, so a value that is not Iterable throws ClassCastException.
                    if (value.getClass().isArray()) {
                        newValue = PrimitiveArrayConverter.toIterable(value);
                    } else {
                        newValue = (Iterable) value;
                    }
                    break;
                case 4103:
                    {
                        List list = new List<>();
                        Iterable values;
                        if (value.getClass().isArray()) {
                            values = PrimitiveArrayConverter.toIterable(value);
                        } else {
                            values = (Iterable) value;
                        }
                        // Each element must be a double, which is kept, or a DateTime, which
                        // becomes an OLE date; any other element stops the conversion with an
                        // exception.
                        for (Object val : values) {
                            if (TypeCast.is(val, Double.class)) {
                                list.addItem(TypeCast.unbox(val, double.class));
                            } else if (TypeCast.is(val, DateTime.class)) {
                                list.addItem(OleDateConverter.toOleDate(TypeCast.unbox(val, DateTime.class).Clone()));
                            } else {
                                throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
                            }
                        }
                        newValue = list;
                        break;
                    }
                case 4354:
                    {
                        List list = new List<>();
                        Iterable values;
                        if (value.getClass().isArray()) {
                            values = PrimitiveArrayConverter.toIterable(value);
                        } else {
                            values = (Iterable) value;
                        }
                        // String elements are decoded from base64, while all other elements, byte
                        // arrays included, are added unchanged.
                        for (Object val : values) {
                            if (TypeCast.is(val, String.class)) {
                                list.addItem(ValueConverter.fromBase64(TypeCast.as(val, String.class)));
                            } else {
                                list.addItem(val);
                            }
                        }

                        newValue = list;
                        break;
                    }
                default:
                    throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", ObjectComparer.getType(value).toString());
            }
        }

        // List values become a MapiProperty on this attachment. For named descriptors a fresh id
        // is taken from the message item's mapping and the name or long id is registered against
        // it, so messageItem must be set.
        if (newValue != null) {
            MapiProperty prop = null;

            PidLidPropertyDescriptor lidProperty = TypeCast.as(pd, PidLidPropertyDescriptor.class);
            if (lidProperty != null) {
                long mappedId = messageItem.getNamedPropertyMapping().getNextAvailablePropertyId(lidProperty.getDataType());
                prop = new MapiProperty(mappedId, newValue);

                //add mapping to message item descriptor
                messageItem.getNamedPropertyMapping().addLidMapping(prop, lidProperty.getLongId(), lidProperty.getInternalPropertySet().getGuid());
            } else if (TypeCast.is(pd, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor nameProperty = (PidNamePropertyDescriptor) pd;
                long mappedId = messageItem.getNamedPropertyMapping().getNextAvailablePropertyId(pd.getDataType());
                prop = new MapiProperty(mappedId, newValue);

                //add mapping to message item descriptor
                messageItem.getNamedPropertyMapping().addNameMapping(prop, nameProperty.getName(), nameProperty.getInternalPropertySet().getGuid());
            } else if (TypeCast.is(pd, PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor tagProperty = (PidTagPropertyDescriptor) pd;
                //replace an existing property with the same tag
                if (getProperties().containsKey(tagProperty.getTag())) {
                    getProperties().remove(tagProperty.getTag());
                }

                prop = new MapiProperty(tagProperty.getTag(), newValue);
            }

            setProperty(prop);

        } else {
            // Scalar named values are handed to the message item, which assigns the id and stores
            // the mapping; only tag descriptors are stored directly on this attachment.
            PidLidPropertyDescriptor lidProperty = TypeCast.as(pd, PidLidPropertyDescriptor.class);
            if (lidProperty != null) {
                //add mapping to message item descriptor
                messageItem.setNamedPropertyByLid(lidProperty.getDataType(), newData, lidProperty.getLongId(), lidProperty.getInternalPropertySet().getGuid());
            } else if (TypeCast.is(pd, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor nameProperty = (PidNamePropertyDescriptor) pd;
                //add mapping to message item descriptor
                messageItem.setNamedPropertyByName(nameProperty.getDataType(), newData, nameProperty.getName(), nameProperty.getInternalPropertySet().getGuid());
            } else if (TypeCast.is(pd, PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor tagProperty = (PidTagPropertyDescriptor) pd;
                //replace an existing property with the same tag
                if (getProperties().containsKey(tagProperty.getTag())) {
                    getProperties().remove(tagProperty.getTag());
                }

                setProperty(MapiProperty.createMapiPropertyFromBytes(tagProperty.getTag(), newData));
            }
        }
    }

    /**
     * Returns the message item's code page only for a non-Unicode item with body type 0; no item
     * or any other case gives 0, which makes the name getters use their plain reads.
     */
    private int getFileNameLength() {
        if (messageItem == null) {
            return 0;
        }
        if (!MapiHelper.isUnicode(messageItem) && messageItem.getBodyType() == 0) {
            return MapiHelper.getCodePage(messageItem);
        }
        return 0;
    }
}
