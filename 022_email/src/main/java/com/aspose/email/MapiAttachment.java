/*
 * Models one attachment of a message as a bag of tagged properties, built from raw bytes, a
 * stream, an embedded message or a reference, and writes it back out as plain content, a
 * serialized message or a TNEF stream. Constructors delegate to private init helpers that share
 * setDefaultProperties and setNameProperties, then store content under the binary-data or
 * object-data tag and record a computed size. Reads that miss locally fall back to the parent
 * item, which also supplies the named-property mapping and the code page used to decode names.
 * Writers go through writeTo or writeTnef, and public save and load entry points report usage to
 * Metered when MeteredConfig.isLicensed() is true.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** Represents an attachment.*/
public class MapiAttachment extends MapiPropertyContainer {
    /**
     * Cached long file name; setFileNameProperties and the setProperty override keep it equal to
     * the long-file-name property, and getLongFileName returns it when no code page applies.
     */
    private String itemId;

    /**
     * Owning message item: the fallback source for getProperty, the named-property mapping,
     * matchesNamedProperty and the code page, and the target of the PidLid and PidName branches of
     * setProperty(PropertyDescriptor, Object).
     */
    private MapiMessageItemBase parentItem;

    /**
     * When set, this mapping takes precedence over the parent's in getNamedProperties,
     * matchesNamedProperty and writeOutlookMessage.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

    /**
     * Leaves the property bag empty; duplicate fills it by copying, and the other constructors
     * call this first and then populate it.
     */
    MapiAttachment() {}

    /**
     * Same as the five-argument form with no media type, so no mime property is added.
     */
    MapiAttachment(String itemId, String attachName, byte[] attachData, int count) {
        this(itemId, attachName, attachData, null, count);
    }

    /**
     * Builds a byte-backed attachment with format 1, current dates and code page 0, then
     * optionally adds a media type and recomputes the size.
     */
    MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count) {
        this(attachName, attachData, count, 1, false, 0);
        setItemId(itemId);
        if (!StringUtil.isNullOrEmpty(mediaType)) {
            // The media type text is stored as raw bytes under the tag one above the tag
            // getMimeTag reads.
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1,
                    com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(mediaType)));
        }
        // The size tag already exists from initFromBytes, so this takes the true branch and
        // refreshes the stored total so that it also counts the media-type property added just
        // above.
        setIntProperty(236978179L,
                getProperties().containsKey(236978179L) ? getPropertyByteSize() : getPropertyByteSize() + 4);
    }

    MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage) {
        this();
        this.codePage = codePage;
        initFromBytes(attachName, attachData, count, format, preserveDates);
    }

    /**
     * Same as the byte constructor, except the content is kept as a stream property rather than a
     * byte array.
     */
    MapiAttachment(String attachName, Stream attachData, int count, int format, boolean preserveDates, int codePage) {
        this();
        this.codePage = codePage;
        initFromStream(attachName, attachData, count, format, preserveDates);
    }

    /**
     * The given message becomes the parent item, and no content property is written, so writeTo
     * has nothing to save until content is added later.
     */
    MapiAttachment(String attachName, MapiMessageItemBase attachMsg, int count, int format, boolean preserveDates,
            int codePage) {
        this();
        this.parentItem = attachMsg;
        this.codePage = codePage;
        initEmpty(attachName, count, format, preserveDates);
    }

    /**
     * Builds the reference-style property set via initReference, storing the content id, then adds
     * the bytes as content; the code-page field is not set here.
     */
    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format,
            boolean preserveDates) {
        this();
        initWithContentId(attachName, attachContentId, attachData, count, format, preserveDates);
    }

    /**
     * Takes the code page from the embedded message and seeds itemId with the attachment name,
     * because initFromMessage never sets the long-file-name property that would otherwise keep it
     * in sync.
     */
    MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates) {
        this();
        ObjectChecks.requireNonNull(attachMsg, StringDecoder.decode(new byte[]{}));
        this.itemId = attachName;
        this.codePage = attachMsg.codePage;
        initFromMessage(attachName, attachMsg, count, format, preserveDates);
    }

    /**
     * Only the name of the reference attachment is used; no content property is stored.
     */
    MapiAttachment(ReferenceAttachment refAttach, int codePage, int count, int format, boolean preserveDates) {
        this();
        ObjectChecks.requireNonNull(refAttach, StringDecoder.decode(new byte[]{}));
        this.codePage = codePage;
        setDefaultProperties(count, format, preserveDates);
        setNameProperties(refAttach.getName(), count, format);
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 7L);
    }

    /** Gets unique attachment identifier.*/
    public String getItemId() {
        // Reads the OBJECT_URI property, not the itemId field, so the two can hold different
        // values.
        MapiProperty prop = getProperty(KnownPropertyList.OBJECT_URI);
        return prop != null ? prop.getString() : null;

    }

    final void setItemId(String value) {
        setProperty(KnownPropertyList.OBJECT_URI, value);

    }

    /** Gets a value indicating whether this attachment is inline in its parent item.*/
    public boolean isInline() {
        // Without a parent item, embedding cannot be checked, so the attachment counts as not
        // inline.
        if (this.parentItem == null) {
            return false;
        }
        return MapiUtils.isAttachmentEmbedded(this, this.parentItem);
    }

    /** Gets a value indicating whether the attachment method of this {@link MapiAttachment} is a reference.*/
    public final boolean isReference() {
        MapiProperty prop = getProperty(KnownPropertyList.ATTACH_METHOD);
        if (prop != null) {
            long attachMethodValue = prop.getLong();
            // Only the three listed method values count as references; a missing property also
            // gives false.
            return ((attachMethodValue == 2L) || (attachMethodValue == 4L) || (attachMethodValue == 7L));
        }
        return false;
    }

    /** Gets attachment file extension.*/
    public final String getExtension() {
        return tryGetPropertyString(922943518L);
    }

    public final MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    public final MapiPropertyCollection getSubStorages() {
        return getRequiredObjectDataCollection();
    }

    /** Gets short file name of attachment, if any.*/
    public final String getFileName() {
        // A positive value from getNameLength is the parent's code page, used to decode the name;
        // otherwise the default decoding applies.
        int cpOfProperty = getNameLength();
        if (cpOfProperty > 0) {
            return tryGetPropertyString(923009054L, cpOfProperty);
        }
        return tryGetPropertyString(923009054L);
    }

    /** Gets full file name of attachment.*/
    public final String getLongFileName() {
        int cpOfProperty = getNameLength();
        if (cpOfProperty > 0) {
            return tryGetPropertyString(923205662L, cpOfProperty);
        }
        // Without a code page, the cached field is returned instead of reading the property; the
        // two agree as long as writes go through setProperty or setFileNameProperties.
        return this.itemId;
    }

    /** Gets attachment display name.*/
    public final String getDisplayName() {
        int cpOfProperty = getNameLength();
        if (cpOfProperty > 0) {
            return tryGetPropertyString(805371934L, cpOfProperty);
        }
        return tryGetPropertyString(805371934L);
    }

    /** Sets attachment display name.*/
    public final void setDisplayName(String value) {
        // Whether the text is stored as Unicode follows isStoreUnicodeOk, so a later read must use
        // the matching decoding.
        setUnicodeAwareStringProperty(805371934L, value, isStoreUnicodeOk());
    }

    /** Gets attachment Mime type, if any.*/
    public final String getMimeTag() {
        return tryGetPropertyString(923664414L);
    }

    /** Gets data of the attachment.*/
    public final byte[] getBinaryData() {
        return getPropertyBytes(922812674L);
    }

    public final void setBinaryData(byte[] value) {
        // Null is rejected, so the binary-data property can be replaced but never cleared through
        // this setter.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        setBinaryProperty(922812674L, value);
    }

    /** Gets the streamed properties of the attachment as an {@link OleStorage} object.*/
    public final Object getContent() {
        // Builds a fresh storage on each call; only stream-backed properties become streams, and
        // the property-stream item is added after them.
        OleStorage destStorage = new OleStorage();

        // Save all properties of attachment (streamed properties) in sub-storages of returned OleStorage
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            // Properties that are not stream-backed are left to the property stream added at the
            // end.
            if (!property.isStreamBacked()) {
                continue;
            }

            // The stream name is built from the full property tag, so each tag gets its own key.
            String key = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Long.valueOf(property.getTag())});

            // Switches on the low 16 bits of the tag; only type code 4354 gets multi-value
            // handling, and every other type takes the default branch.
            switch ((int) (property.getTag() & 0xFFFF)) {
                case 4354:
                    com.aspose.email.system.io.MemoryStream mstr = new com.aspose.email.system.io.MemoryStream();
                    try {
                        int idx = 0;
                        for (Object obj : property.getMVEntries()) {
                            byte[] data = com.aspose.email.internal.types.TypeCaster.cast(obj, byte[].class);
                            // Entries that do not cast to a byte array are skipped without
                            // advancing idx, so sub-stream indexes stay contiguous over the kept
                            // entries only.
                            if (data != null) {
                                // Write an 8-byte header holding the entry length in its first 4 bytes;
                                // the entry itself goes to a stream of its own
                                byte[] streamSize = new byte[8];
                                // For a 300-byte entry, the header holds 300 encoded in its first
                                // four bytes and zeros in the other four; the index stream thus
                                // grows by 8 bytes per kept entry.
                                ArrayCopier
                                        .copy(Array.boxing(BitConverter.getBytesInt32(data.length)), 0,
                                                Array.boxing(streamSize), 0, 4);
                                mstr.write(streamSize, 0, 8);

                                // Each entry is stored under a name formatted from the tag key and
                                // its index, next to the index stream written under the key
                                // itself.
                                destStorage.addStream(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{key, Integer.valueOf(idx)}), new MemoryStream(data));
                                idx++;
                            }
                        }

                        // The index stream is added only after all entries have been written, and
                        // the finally block disposes the scratch stream even if adding fails.
                        destStorage.addStream(key, new MemoryStream(mstr.toArray()));
                    } finally {
                        if (mstr != null) {
                            mstr.dispose();
                        }
                    }
                    break;
                default:
                    // A StreamProperty hands over its own stream; any other property is copied
                    // from its byte data into a new memory stream.
                    if (property instanceof StreamProperty) {
                        destStorage.addStream(key, ((StreamProperty) property).getStream());
                    } else {
                        destStorage.addStream(key, new MemoryStream(property.getData()));
                    }
                    break;
            }
        }

        // Custom property stream with specialized parsing
        MapiPropertyStream prstr = new MapiAttachmentPropertyStream(getProperties());
        // The property stream supplies both its name and its content, and it is built from the
        // same live property collection.
        destStorage.addItem(prstr.getName(), prstr.getContent());

        return destStorage;
    }

    final String getSanitizedFileName() {
        // The stored value wins; with the constructor that takes a content id, initReference
        // stores that id under this tag, so it is returned here.
        String sanitizedAttachmentFileName = tryGetPropertyString(923926558L);
        if (StringUtil.isNullOrEmpty(sanitizedAttachmentFileName) &&
                !StringUtil.isNullOrEmpty(getLongFileName())) {
            // Fallback only: a long name of "my file.txt" gives "my_file.txt", and only spaces are
            // replaced.
            sanitizedAttachmentFileName = StringUtil.replace(getLongFileName(), " ", "_");
        }
        return sanitizedAttachmentFileName;
    }

    /** Gets the object data property of the attachment, if any.*/
    public final MapiObjectProperty getObjectData() {
        // The cast yields null both when the tag is missing and when it holds a different property
        // type.
        MapiObjectProperty objData = com.aspose.email.internal.types.TypeCaster
                .cast(this.properties.get_Item(922812429L), MapiObjectProperty.class);
        if (objData == null) {
            return null;
        }
        return objData;
    }

    final MapiObjectProperty getRequiredObjectData() {
        MapiObjectProperty objData = com.aspose.email.internal.types.TypeCaster
                .cast(this.properties.get_Item(922812429L), MapiObjectProperty.class);
        // Callers in writeTo reach this only after getObjectData returned non-null, so it acts as
        // a guard rather than the usual path.
        ObjectChecks.requireNonNull(objData, StringDecoder.decode(new byte[]{}));
        return objData;
    }

    final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage namedPropertyMappingStorage) {
        this.namedPropertyMappingStorage = namedPropertyMappingStorage;
    }

    /** Returns collection of named properties;*/
    public final MapiPropertyCollection getNamedProperties() {
        // Priority is the explicit mapping storage, then the parent's mapping; with neither, an
        // empty collection is returned rather than null.
        if (this.namedPropertyMappingStorage != null) {
            return this.properties.filterBy(this.namedPropertyMappingStorage);
        } else if (this.parentItem != null) {
            return this.properties.filterBy(this.parentItem.getNamedPropertyMapping());
        }
        return new MapiPropertyCollection();
    }

    /** Gets the boolean flag stored in property 0x7FFE000B.*/
    final boolean isFlagSet() {
        MapiProperty prop = this.properties.get_Item(2147352587L);
        if (prop == null) {
            return false;
        } else {
            return prop.getBoolean();
        }
    }

    /** Creates attachment from TNEF format.
     *
     * @param fileName path of the TNEF file
     * @return MapiAttachment*/
    public static MapiAttachment loadFromTnef(String fileName) {
        // Null and empty paths are both rejected before any file is opened.
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = com.aspose.email.internal.io.FileStreamFactory.openRead(fileName);
        try {
            MapiAttachment attachment = fromStream(stream);
            // Stream consumption is reported after parsing and before the finally block disposes
            // the stream.
            if (MeteredConfig.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
            return attachment;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /** Creates attachment from TNEF format.
     *
     * @param stream the TNEF data
     * @return MapiAttachment*/
    public static MapiAttachment loadFromTnef(InputStream stream) {
        return fromStream(Stream.fromJava(stream));
    }

    static MapiAttachment fromStream(Stream inputStream) {
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }

        // Only the first attachment found in the TNEF data is returned.
        return new TnefConverter(inputStream).getFirstAttachment();
    }

    /** Saves attachment to TNEF format.*/
    public final void saveToTnef(String filename) {
        if (filename == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Opens the file for writing, and the finally block disposes it even when conversion
        // fails; this overload reports stream consumption rather than a request.
        FileStream stream = com.aspose.email.internal.io.FileStreamFactory.openWrite(filename);
        try {
            writeTnef(stream);
            if (MeteredConfig.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves attachment to TNEF format.
     *
     * @param stream
     *            the stream.
     */
    public final void saveToTnef(OutputStream stream) {
        // SaveRunner adapts the Java stream to the internal Stream type and runs the save action
        // on it.
        com.aspose.email.internal.streams.SaveRunner.run(new com.aspose.email.internal.streams.SaveAction(stream) {
            @Override
            public void save(Stream stream) {
                saveTnefMetered(stream);
            }
        });
    }

    void saveTnefMetered(Stream outputStream) {
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }
        writeTnef(outputStream);
    }

    final void writeTnef(Stream outputStream) {
        // A new converter built from this attachment is used for each write, so no converter state
        // carries between saves.
        final TnefConverter converter = new TnefConverter(this);
        converter.write(outputStream);
    }

    /** Saves attachment or embedded message to file or stream.*/
    public final void save(String filename) {
        if (filename == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = com.aspose.email.internal.io.FileStreamFactory.openWrite(filename);
        try {
            writeTo(stream);
            if (MeteredConfig.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves attachment or embedded message to stream.
     *
     * @param stream the output stream.
     */
    public final void save(OutputStream stream) {
        com.aspose.email.internal.streams.SaveRunner.run(new com.aspose.email.internal.streams.SaveAction(stream) {
            @Override
            public void save(Stream stream) {
                saveMetered(stream);
            }
        });
    }

    void saveMetered(Stream outputStream) {
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }

        writeTo(outputStream);
    }

    final void writeTo(Stream outputStream) {
        // Only DEFAULT_PROPERTY_COUNT is used below, as the 128-byte header length that is
        // skipped.
        final int SUPPORTED_ATTACHMENT_PROPERTY_COUNT = 0x3;
        final int UNKNOWN_ATTACHMENT_PROPERTY_COUNT = 0x5;
        final int DEFAULT_PROPERTY_COUNT = 0x80;

        if (outputStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Determine if attachment has sub-storage
        MapiProperty dataProp = this.properties.get_Item(922812674L);
        // The checks run in order: sub-storage, raw binary data, missing object data (which
        // throws), object sub-properties 3 then 5, embedded message, and finally the raw object
        // data.
        if (dataProp instanceof SubStorageProperty) {
            SubStorageProperty subStorageContainer = ((SubStorageProperty) dataProp);
            // Content held as a sub-storage is written by its owner in its own format.
            subStorageContainer.getOwner().saveTo(outputStream);
        } else if (this.getBinaryData() != null) {
            // Skip the 128-byte header when one is detected
            if (HeaderDetector.isValidHeader(this.getBinaryData())) {
                // With a detected header, a 1000-byte payload writes 872 bytes, starting at offset
                // 128.
                outputStream.write(this.getBinaryData(), DEFAULT_PROPERTY_COUNT,
                        this.getBinaryData().length - DEFAULT_PROPERTY_COUNT);
            } else {
                outputStream.write(this.getBinaryData(), 0, this.getBinaryData().length);
            }
        } else if (this.getObjectData() == null || this.getRequiredObjectData().getData() == null) {
            // Attachment does not have any content
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (this.getRequiredObjectData().getProperties().containsKey(0x3L) &&
                StringDecoder.decode(new byte[]{})
                        .equals(this.getRequiredObjectData().getProperties().get_Item(0x3L).getName())) {
            // When object property 3 exists and its name matches, its data alone is written and
            // later branches are skipped.
            outputStream.write(this.getRequiredObjectData().getProperties().get_Item(0x3L).getData(), 0,
                    this.getRequiredObjectData().getProperties().get_Item(0x3L).getData().length);
        } else if (this.getRequiredObjectData().getProperties().containsKey(0x5L) &&
                StringDecoder.decode(new byte[]{})
                        .equals(this.getRequiredObjectData().getProperties().get_Item(0x5L).getName())) {
            // Checked only when property 3 did not match; the same rule applies to property 5.
            outputStream.write(this.getRequiredObjectData().getProperties().get_Item(0x5L).getData(), 0,
                    this.getRequiredObjectData().getProperties().get_Item(0x5L).getData().length);
        } else if (this.getRequiredObjectData().isOutlookMessage()) {
            // Embedded message; save in Outlook Message format
            writeOutlookMessage(this.parentItem, outputStream);
        } else {
            // Attachment stream itself
            outputStream.write(this.getRequiredObjectData().getData(), 0,
                    this.getRequiredObjectData().getData().length);
        }
    }

    @Override
    public void setProperty(MapiProperty value) {
        // The base setter stores the value first, so the re-read below sees the new value.
        super.setProperty(value);

        // Keep the cached long file name in sync with the property bag
        if (value.getTag() == 923205662L ||
                value.getTag() == 923205663L) {
            // Either of the two tags refreshes itemId, and the value is always re-read from the
            // long-file-name tag.
            this.itemId = tryGetPropertyString(923205662L);
        }
    }

    /** Removes MS Outlook property.*/
    public final void removeProperty(long tag) {
        // Removes only from this attachment's own collection; a value the parent supplies through
        // getProperty stays visible.
        getProperties().remove(tag);
    }

    @Override
    public MapiNode createMapiNode(String nodeType) {
        return MapiNodeFactory.getInstance().createNode(nodeType);
    }

    final void setParentItem(MapiMessageItemBase value) {
        // Setting a parent overwrites the code page with the parent's; setting null leaves the
        // previous code page in place.
        this.parentItem = value;

        if (this.parentItem != null) {
            this.codePage = this.parentItem.getCodePage();
        }
    }

    private void writeOutlookMessage(MapiMessageItemBase parent, Stream stream) {
        // Rebuilds a message from the object-data property and saves it in the default format.
        MapiMessage convertedMessage = MapiMessage.fromObjectProperty(getObjectData(), (Object) null);
        boolean skipSaving = false;

        if (convertedMessage != null) {
            // The explicit mapping storage is preferred over the parent's mapping, so named
            // properties resolve the same way as in getNamedProperties.
            if (this.namedPropertyMappingStorage != null) {
                convertedMessage.setNamedPropertyMapping(this.namedPropertyMappingStorage);
            } else if (parent == null) {
                AsposeException exc = new AsposeArgumentNullException("Parameter '{0}' can not be null",
                        StringDecoder.decode(new byte[]{}));
                exc.setIgnoreKey(StringDecoder.decode(new byte[]{}));
                // The exception is thrown unless tryIgnore accepts it; when accepted, skipSaving
                // makes the method return without writing anything.
                if (!exc.tryIgnore(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}))) {
                    throw exc;
                }
                skipSaving = true;
            } else {
                convertedMessage.setNamedPropertyMapping(parent.getNamedPropertyMapping());
            }

            if (!skipSaving) {
                convertedMessage.saveDefaultFormat(stream);
            }
        } else {
            // When the conversion yields no message, the same ignore rule decides between throwing
            // and writing nothing.
            AsposeException exc = new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
            exc.setIgnoreKey(StringDecoder.decode(new byte[]{}));
            if (!exc.tryIgnore(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}))) {
                throw exc;
            }
        }
    }

    private void initFromBytes(String fileName, byte[] data, int codePage, int conversion, boolean preserveName) {
        // Defaults must come first, because setNameProperties and the content setters add to the
        // property set they create.
        setDefaultProperties(codePage, conversion, preserveName);
        setNameProperties(fileName, codePage, conversion);

        // Directly add binary data to attachment properties
        setLongProperty(268304387L, 7L);
        // The only difference from initFromStream is that the content is stored as a byte array
        // rather than a stream.
        setLongProperty(923074563L, 1L);
        setBinaryProperty(922812674L, data);
        // When the size tag is absent, the total is taken before this int exists, so 4 is added to
        // cover it; a total of 1200 stores 1204.
        setIntProperty(236978179L,
                !this.getProperties().containsKey(236978179L) ? this.getPropertyByteSize() + 4 :
                        this.getPropertyByteSize());
    }

    private void initFromStream(String fileName, Stream stream, int codePage, int conversion, boolean preserveName) {
        setDefaultProperties(codePage, conversion, preserveName);
        setNameProperties(fileName, codePage, conversion);

        // Add the stream as binary data
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 1L);
        // The stream is stored as given; nothing in this method reads it.
        setStreamProperty(922812674L, stream);
        setIntProperty(236978179L,
                !this.getProperties().containsKey(236978179L) ? this.getPropertyByteSize() + 4 :
                        this.getPropertyByteSize());
    }

    /**
     * Same steps as initFromBytes but with no content property, so only names, defaults and size
     * exist afterwards.
     */
    private void initEmpty(String fileName, int codePage, int conversion, boolean preserveName) {
        setDefaultProperties(codePage, conversion, preserveName);
        setNameProperties(fileName, codePage, conversion);
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 1L);
        setIntProperty(236978179L,
                !this.getProperties().containsKey(236978179L) ? this.getPropertyByteSize() + 4 :
                        this.getPropertyByteSize());
    }

    private void initWithContentId(String fileName, String content_id, byte[] data, int codePage, int conversion,
            boolean preserveName) {
        // The reference set replaces setDefaultProperties here, so the flags property that
        // setDefaultProperties adds is not written.
        initReference(fileName, content_id, codePage, conversion, preserveName);

        // Directly add binary data to attachment properties
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 1L);
        setBinaryProperty(922812674L, data);
        setIntProperty(236978179L,
                !this.getProperties().containsKey(236978179L) ? this.getPropertyByteSize() + 4 :
                        this.getPropertyByteSize());
    }

    final int getPropertyByteSize() {
        // Sums the whole property collection; the size entries above rely on whether the size tag
        // is already part of that sum.
        return getProperties().getTotalSize();
    }

    private void initFromMessage(String fileName, MapiMessage msg, int codePage, int conversion, boolean preserveName) {
        setDefaultProperties(codePage, conversion, preserveName);
        // The second property gets 5 here instead of the 1 used by the byte, stream and empty
        // initializers.
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 5L);

        // Set name properties
        if (fileName != null) {
            String strippedName = null;

            // Strip the 4-character suffix from the attachment name when present
            if (StringUtil.endsWith(fileName, StringDecoder.decode(new byte[]{}))) {
                // Only when the name ends with the checked suffix are its last four characters
                // dropped and the extension property set.
                strippedName = StringUtil.substring(fileName, 0, fileName.length() - 4);
                setStringProperty(922943518L, StringDecoder.decode(new byte[]{}), conversion);
            } else {
                strippedName = fileName;
            }

            setStringProperty(805371934L, strippedName, conversion);
            setStringProperty(923009054L, strippedName, conversion);
        }

        // The message is serialized once; the same buffer gives both the size value and the object
        // data bytes.
        MemoryStream temp = new MemoryStream();
        msg.saveDefaultFormat(temp);
        // Set attachment size
        this.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, temp.getLength()));
        // Add attachment properties
        MapiObjectProperty objProperty = new MapiObjectProperty(922812429L);
        // The copied bytes are taken before the sub-property loop, so the data and the property
        // list come from the same message state.
        objProperty.setData(temp.toArray());
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) msg.getProperties().getValues()) {
            // Named properties missing from the message's named collection are skipped; all other
            // properties are shared into the object property.
            if (prop.isNamed() && !msg.getNamedProperties().containsKey(prop.getTag())) {
                continue;
            }

            objProperty.getProperties().add(prop.getTag(), prop);
        }

        // Marks the object data with this format, the marking that isOutlookMessage in writeTo
        // checks to pick the embedded-message branch.
        objProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

        // Goes through the overridden setProperty, but this tag does not refresh itemId.
        this.setProperty(objProperty);
    }

    private void initReference(String fileName, String content_id, int codePage, int conversion, boolean preserveName) {
        // Known properties
        long KNOWN_ACCESS = 2147090435L;
        long KNOWN_START_DATE = 2147156032L;
        long KNOWN_END_DATE = 2147221568L;
        long KNOWN_ACCESS_CONTROL = 2147287043L;

        // Mirrors setDefaultProperties except that the flags property is skipped and display name,
        // content id and long file name are added.
        setIntProperty(237043715L, codePage);
        setLongProperty(267649027L, 2L);
        setLongProperty(267845635L, 0L);
        setLongProperty(923467779L, 4294967295L);
        setProperty(MapiProperty.createMapiPropertyFromLong(KNOWN_ACCESS, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(KNOWN_ACCESS_CONTROL, 0L, 0L));
        setBinaryProperty(267976962L, MapiUtils.encodeUInt32(codePage));
        setStringProperty(805371934L, fileName, conversion);
        // Stores an empty byte array under this tag rather than leaving it absent.
        setBinaryProperty(922878210L, new byte[0]);

        // Change current date values
        if (!preserveName) {
            setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            setDateTimeProperty(805830720L, DateTime.getNow().Clone());
            setDateTimeProperty(KNOWN_START_DATE, DateTime.getNow().Clone());
            setDateTimeProperty(KNOWN_END_DATE, DateTime.getNow().Clone());
        }

        // Flags depend on the string format
        setIntProperty(873267203L, conversion == 1 ? 265849 : 134777);

        if (!StringUtil.isNullOrEmpty(content_id)) {
            // This content id becomes the value getSanitizedFileName returns first.
            setStringProperty(923926558L, content_id, conversion);
        }

        if (!StringUtil.isNullOrEmpty(fileName)) {
            // Only the long file name is set; no short name or extension is derived, unlike
            // setFileNameProperties.
            setStringProperty(923205662L, fileName, conversion);
        }
    }

    private void setDefaultProperties(int codePage, int conversion, boolean preserveName) {
        // Known properties
        long KNOWN_FLAGS = 924057603L;
        long KNOWN_ACCESS = 2147090435L;
        long KNOWN_START_DATE = 2147156032L;
        long KNOWN_END_DATE = 2147221568L;
        long KNOWN_ACCESS_CONTROL = 2147287043L;

        // Default attachment properties
        setIntProperty(237043715L, codePage);
        setLongProperty(267649027L, 2L);
        setLongProperty(267845635L, 0L);
        setLongProperty(923467779L, 4294967295L);
        // The flags property is built with the two-value long factory, whose second value here is
        // 6.
        setProperty(MapiProperty.createMapiPropertyFromLong(KNOWN_FLAGS, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(KNOWN_ACCESS, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(KNOWN_ACCESS_CONTROL, 0L, 0L));
        setBinaryProperty(267976962L, MapiUtils.encodeUInt32(codePage));

        // Change current date values
        if (!preserveName) {
            // When the preserve flag is false, all four date properties get the current time; when
            // true, none are written.
            setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            setDateTimeProperty(805830720L, DateTime.getNow().Clone());
            setDateTimeProperty(KNOWN_START_DATE, DateTime.getNow().Clone());
            setDateTimeProperty(KNOWN_END_DATE, DateTime.getNow().Clone());
        }

        // Flags depend on the string format
        setIntProperty(873267203L, conversion == 1 ? 265849 : 134777);
    }

    private void setNameProperties(String fileName, int codePage, int conversion) {
        // The display name is set only when a name is given and it differs from the decoded
        // comparison string.
        if (fileName != null && !StringDecoder.decode(new byte[]{}).equals(fileName)) {
            setStringProperty(805371934L, fileName, conversion);
        }

        if (fileName == null) {
            // Use auto-generated name, considering attachment index
            fileName = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(codePage + 1)});
        }

        // A name equal to that comparison string stores decoded constants as the short and long
        // names, and setFileNameProperties is not called, so itemId is not updated.
        if (StringDecoder.decode(new byte[]{}).equals(fileName)) {
            setStringProperty(923009054L, StringDecoder.decode(new byte[]{}), conversion);
            setStringProperty(923205662L, StringDecoder.decode(new byte[]{}), conversion);
        } else {
            // Set short and long attachment's file name
            setFileNameProperties(fileName, conversion);
        }
    }

    // Sets short and long, named and unnamed names of attachment
    private void setFileNameProperties(String fileName, int conversion) {
        // Builds a short name of at most 12 characters from the full name and records the last
        // split piece as the extension.
        String shortName = null;
        // The last piece of the split name is treated as the extension; when nothing splits, it is
        // the whole name.
        String[] splitName = StringUtil.split(fileName, new char[]{});
        String extensionPart = splitName[splitName.length - 1];

        // Names of 12 characters or fewer are kept unchanged as the short name.
        if (fileName.length() > 12) {
            // With an extension piece of 1 to 11 characters, room for it and a dot is kept: a
            // 3-character piece keeps the first 8 characters, then ".", then the piece, which is
            // 12 in all.
            if (extensionPart.length() > 0 && extensionPart.length() < 12) {
                shortName = StringUtil.concat(new String[]{StringUtil.substring(fileName, 0,
                        12 - extensionPart.length() - 1), ".", extensionPart});
            } else {
                // An empty piece or one of 12 or more characters just cuts the name to its first
                // 12 characters.
                shortName = StringUtil.substring(fileName, 0, 12);
            }
        } else {
            shortName = fileName;
        }

        // Set the long file name and the shortened file name
        this.itemId = fileName;
        setStringProperty(923009054L, shortName, conversion);
        setStringProperty(923205662L, this.itemId, conversion);

        // Setting extension filename property
        if (splitName.length > 1 && extensionPart.length() > 0) {
            // The extension is written only when the name actually split into more than one piece.
            setStringProperty(922943518L,
                    StringUtil.concat(new String[]{".", extensionPart}), conversion);
        }
    }

    final MapiAttachment duplicate() {
        MapiAttachment result = new MapiAttachment();
        // Only parentItem, itemId and a copy of the property collection carry over;
        // namedPropertyMappingStorage is not set on the copy.
        result.parentItem = this.parentItem;
        result.itemId = this.itemId;
        getProperties().copyTo(result.getProperties());
        return result;
    }

    /**
     * Writes the content with the same rules as save, so it throws the same way when there is no
     * content.
     */
    final MemoryStream toMemoryStream() {
        MemoryStream memoryStream = new MemoryStream();
        writeTo(memoryStream);
        return memoryStream;
    }

    final MapiMessage toMapiMessage() {
        MemoryStream stream = new MemoryStream();
        try {
            this.writeTo(stream);
            // The written content is parsed back as a message; the stream is disposed even if
            // parsing fails.
            MapiMessage msg = MapiMessage.loadFromStream(stream);
            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

    }

    @Override
    public MapiProperty getProperty(PropertyDescriptor pd) {
        // Try to fetch property from current container
        MapiProperty result = getProperties().getProperty(pd);
        // Local properties shadow the parent's, so an attachment value wins over an inherited one.
        if (result != null) {
            return result;
        }

        // Attachment does not contain property itself, try to fallback on parent item
        if (this.parentItem == null) {
            return null;
        }

        // Falls back to the parent only when the local lookup found nothing.
        return this.parentItem.getProperty(pd);
    }

    @Override
    boolean matchesNamedProperty(MapiProperty p, MapiNamedProperty[] namedInfo) {
        // Map named properties to the associated mapping storage
        if (this.namedPropertyMappingStorage != null) {
            // Uses the same precedence as getNamedProperties: own mapping storage, then the
            // parent, then the base class.
            return this.namedPropertyMappingStorage.containsNamedProperty(p, namedInfo);
        } else if (this.parentItem != null) {
            return this.parentItem.matchesNamedProperty(p, namedInfo);
        } else {
            return super.matchesNamedProperty(p, namedInfo);
        }
    }

    @Override
    public void setProperty(PropertyDescriptor pd, Object value) {
        // The value is converted to bytes up front; for descriptor types not matched below,
        // nothing is stored.
        byte[] bytes = PropertyDescriptor.toBytes(pd, value);

        PidLidPropertyDescriptor lidDescriptor = com.aspose.email.internal.types.TypeCaster
                .cast(pd, PidLidPropertyDescriptor.class);
        // PidLid and PidName descriptors are passed to the parent, which needs a parent item to be
        // set.
        if (lidDescriptor != null) {
            this.parentItem.setAttachmentPropertyByTag(this, lidDescriptor.getDataType(), bytes,
                    lidDescriptor.getLongId(), lidDescriptor.getPropertySetHandle().getValue());
        } else if (com.aspose.email.internal.types.TypeCaster.isInstance(pd, PidNamePropertyDescriptor.class)) {
            PidNamePropertyDescriptor name = (PidNamePropertyDescriptor) pd;
            this.parentItem.setAttachmentPropertyByName(this, name.getDataType(), bytes, name.getName(),
                    name.getPropertySetHandle().getValue());
        } else if (com.aspose.email.internal.types.TypeCaster.isInstance(pd, PidTagPropertyDescriptor.class)) {
            PidTagPropertyDescriptor tag = (PidTagPropertyDescriptor) pd;

            // The old entry is removed first, so the new property replaces it rather than merging
            // with it.
            if (getProperties().containsKey(tag.getTag())) {
                getProperties().remove(tag.getTag());
            }

            // This goes through the overridden setProperty, so writing the long-file-name tag also
            // refreshes itemId.
            setProperty(MapiProperty.createMapiPropertyFromBytes(tag.getTag(), bytes));
        }
    }

    /**
     * Despite its name, this returns a code page: 0 when there is no parent, when the parent
     * stores Unicode, or when the parent lacks the checked tag, and otherwise the parent's
     * code-page property.
     */
    private int getNameLength() {
        if (this.parentItem == null) {
            return 0;
        } else if (parentItem.isStoreUnicodeOk() ||
                !parentItem.getProperties().containsKey(1072758787L)) {
            return 0;
        } else {
            return MapiUtils.getCodePageProperty(parentItem);
        }
    }
}
