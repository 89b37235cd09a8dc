/*
 * Models one attachment of an MSG message as a set of MAPI properties, and turns those properties
 * into the attachment's content. Each constructor fills a fresh property set through one of three
 * init paths: plain binary data, a file with a content id, or a whole MapiMessage stored as an
 * embedded object. The size property is always written last so the stored size covers everything
 * set before it. The getters and writeContent read only those properties. The owning message item,
 * set through setMessageItem, supplies the named-property mapping and the code page used for
 * string reads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.core.DecimalValue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.TypeHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.TypeCasts;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/** 
 Represents an attachment of an Outlook MSG message.
*/
public class MapiAttachment extends MapiPropertyContainer {
    /**
     * Cached long file name. setFileNames and the message constructor set it directly, and
     * setProperty refreshes it whenever either form of the long-file-name property is written;
     * getLongFileName returns it only while getAttachmentIndex yields 0.
     */
    private String longFileName;
    /**
     * Lazily computed name returned by getEffectiveFileName; once non-empty it is never
     * recomputed, even if the properties it came from change later.
     */
    private String cachedFileName;
    /**
     * Identifier passed to the item-id constructor; it is not stored as a property and copy() does
     * not carry it over.
     */
    private String itemId;
    /**
     * Owning message item; null until setMessageItem is called, and the named-property and
     * code-page logic depends on it.
     */
    private MapiMessageItemBase messageItem;

    /**
     * Creates an attachment without properties.
     */
    MapiAttachment() {
    }

    /**
     * Delegates with a null MIME tag, so no MIME property is written; note the pathName argument
     * lands in the itemId parameter of the next constructor.
     */
    MapiAttachment(String fileName, String pathName, byte[] binData, int codePage) {
        this(fileName, pathName, binData, null, codePage);
    }
    
    /**
     * Builds the attachment through the binary path with body type 1, no code-page detection and a
     * code-page field of 0, then adds an optional MIME tag. The size is written again after that
     * tag so the stored total includes it; because the binary path already wrote the size
     * property, the containsKey branch applies here and no 4 is added.
     */
    MapiAttachment(String itemId, String fileName, byte[] newData, String mimeTag, int codePage) {
        this(fileName, newData, codePage, 1, false, 0);
        this.itemId = itemId;
        if (!StringUtils.isNullOrEmpty(mimeTag)) {
            // PR_ATTACH_MIME_TAG_W
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664415L, EncodingHelper.getUnicode().getBytes(mimeTag)));
        }
        // PR_ATTACH_SIZE
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getStorageSize() : (this.getStorageSize() + 4));
    }

    /**
     * The code-page field is set from updCodePage before the properties are built, while the
     * separate codePage argument is what goes into the properties themselves.
     */
    MapiAttachment(String fileName, byte[] newData, int codePage, int bodyType, boolean detectCodePage, int updCodePage) {
        this();
        this.codePage = updCodePage;
        this.initBinaryProperties(fileName, newData, codePage, bodyType, detectCodePage);
    }

    /**
     * File-style attachment: besides the binary data it records pathName as the content id (see
     * initFileProperties).
     */
    MapiAttachment(String fileName, String pathName, byte[] newData, int codePage, int bodyType, boolean detectCodePage) {
        this();
        this.initStreamProperties(fileName, pathName, newData, codePage, bodyType, detectCodePage);
    }
    
    /**
     * The null check runs before any property is written. The code-page field is taken from the
     * message, not from the codePage argument, which only feeds the stored properties.
     */
    MapiAttachment(String attachFileName, MapiMessage msg, int codePage, int bodyType, boolean detectCodePage) {
        this();
        ArgumentChecks.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        this.longFileName = attachFileName;
        this.codePage = msg.codePage;
        this.initMessageProperties(attachFileName, msg, codePage, bodyType, detectCodePage);
    }

    /** 
     Gets the target filename extension.
    */
    public final String getExtension() {
        // Returns the extension property that setFileNames writes, with its leading dot; it is
        // null-safe only when the name had more than one split part.
        return this.tryGetPropertyString(922943518L);
    }


    /**
     * Wraps the live property collection in a new stream object on every call, so it reflects
     * properties as they are at the time the stream is used.
     */
    public final MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(this.getProperties());
    }

    public final MapiPropertyCollection getSubStorages() {
        return this.getPersistableProperties();
    }

    /**
     * Gets the short file name of the attached item (PR_ATTACH_FILENAME property).
     * @return    Filename of the attached item, or null if there is no such property.
     */
    public final String getFileName() {
        // The value named currentCodePage is the owning message's code page, or 0; when it is
        // positive the short name is decoded with that code page, otherwise the default decoding
        // applies.
        int currentCodePage = this.getAttachmentIndex();
        if (currentCodePage > 0) {
            return this.tryGetPropertyString(923009054L, currentCodePage);
        }
        return this.tryGetPropertyString(923009054L);
    }

    /** 
     Gets the long file name of the attached item (PR_ATTACH_LONG_FILENAME property).
    */
    public final String getLongFileName() {
        // Unlike the other name getters, the fallback here is the cached longFileName field rather
        // than a property read, so it also returns a value the message constructor stored even if
        // no long-name property exists.
        int currentCodePage = this.getAttachmentIndex();
        if (currentCodePage > 0) {
            return this.tryGetPropertyString(923205662L, currentCodePage);
        }
        return this.longFileName;
    }

    /** 
     Gets the display name of the attached item (PR_DISPLAY_NAME property).
    */
    public final String getDisplayName() {
        int currentCodePage = this.getAttachmentIndex();
        if (currentCodePage > 0) {
            return this.tryGetPropertyString(805371934L, currentCodePage);
        }
        return this.tryGetPropertyString(805371934L);
    }

    /** 
     Gets the MIME content type of the attached item.
    */
    public final String getMimeTag() {
        return this.tryGetPropertyString(923664414L);
    }
    /** 
     Gets the attachment identifier.
    */
    public final String getItemId() {
        return this.itemId;
    }
    /** 
     Gets the binary data.
    */
    public final byte[] getBinaryData() {
        // May return null when no data property is present; writeContent relies on that null to
        // fall through to the embedded-object branch.
        return this.getPropertyBytes(922812674L);
    }

    /** 
     Sets the binary data.
    */
    public final void setBinaryData(byte[] value) {
        // A null argument is rejected, so this cannot clear the data; the size property is left at
        // its earlier value.
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.setPropertyBytes(922812674L, value);
    }

    /** 
     Returns attachment's content as OLE document with its properties.
    */
    public final Object getContent() {
        // Builds an in-memory storage: one stream per property that is stored as a stream, named
        // from a pattern applied to the property tag, plus the property-stream item added at the
        // end.
        StreamDictionary storageProperties = new StreamDictionary();

        Iterator iterator = this.getProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty property = (MapiProperty) iterator.next();
            if (property.isStoredAsStream()) {
                String streamName = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
                // The low 16 bits of the tag carry the property type; for example a tag ending in
                // 0x1102 gives 4354 and takes the multi-valued branch, any other stream-stored
                // type is copied as a single stream.
                switch ((int) (property.getTag() & 0xffffL)) {
                    // multi-valued binary: one stream per entry plus a stream of entry lengths
                    case 4354:
                        MemoryStream innerStream = new MemoryStream();
                        try {
                            // entryNo counts only entries that are really byte arrays, so skipped
                            // entries leave no gap in the per-entry stream numbering.
                            int entryNo = 0;
                            for (Object entry : property.getMVEntries()) {
                                byte[] buffer;
                                if ((buffer = (byte[]) TypeCasts.asType(entry, byte[].class)) != null) {
                                    // Each length record is 8 bytes with the entry length in the
                                    // first 4 and zeros after; for a 300-byte entry the record
                                    // holds the four bytes of 300 followed by four zero bytes.
                                    byte[] length = new byte[8];

                                    ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(buffer.length)), 0, Array.boxing(length), 0, 4);

                                    innerStream.write(length, 0, 8);
                                    storageProperties.addStream(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{streamName, Integer.valueOf(entryNo)}), new MemoryStream(buffer));
                                    entryNo++;
                                }
                            }
                            // The length stream is added only after every entry is processed, so
                            // its records appear in the same order as the numbered entry streams.
                            storageProperties.addStream(streamName, new MemoryStream(innerStream.toArray()));
                        } finally {
                            // The inner buffer is disposed even if writing fails; its contents
                            // were already copied out by toArray.
                            innerStream.dispose();
                        }

                        break;

                    default:
                        storageProperties.addStream(streamName, new MemoryStream(property.getData()));
                        break;
                }
            }
        }
        // The property stream is added after the value streams, under the name the stream object
        // reports.
        MapiPropertyStream propertyStream = new MapiAttachmentPropertyStream(getProperties());

        storageProperties.addItem(propertyStream.getName(), propertyStream.getContent());

        return storageProperties;
    }

    /**
     * Picks a name in three steps and caches the first non-empty one: the content-id property,
     * then the long file name with spaces replaced by underscores, then a fixed prefix followed by
     * a new GUID. For example a long name "my file.txt" with no content id gives "my_file.txt";
     * with neither present every uncached call would produce a different GUID, but the cache makes
     * later calls return the first.
     */
    final String getEffectiveFileName() {
        if (StringUtils.isNullOrEmpty(this.cachedFileName)) {
            // PR_ATTACH_CONTENT_ID
            this.cachedFileName = this.tryGetPropertyString(923926558L);
            if (StringUtils.isNullOrEmpty(cachedFileName) && !StringUtils.isNullOrEmpty(this.getLongFileName())) {
                this.cachedFileName = StringUtils.replace(this.getLongFileName(), " ", "_");
            }
            if (StringUtils.isNullOrEmpty(cachedFileName)) {
                this.cachedFileName = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), Guid.newGuid().toString("")});
            }
        }
        return this.cachedFileName;
    }

    /** 
     Returns nested object.
    */
    public final MapiObjectProperty getObjectData() {
        // Returns null both when the object property is absent and when the stored property under
        // that tag is not a MapiObjectProperty.
        MapiObjectProperty property;
        if ((property = (MapiObjectProperty) TypeCasts.asType(this.properties.get_Item(922812429L), MapiObjectProperty.class)) == null) {
            return null;
        }
        return property;
    }

    /**
     * Named properties can only be resolved through the owner's mapping, so a detached attachment
     * returns a new empty collection rather than null.
     */
    public final MapiPropertyCollection getNamedProperties() {
        if (messageItem != null) {
            return properties.getNamedProperties(messageItem.getNamedPropertyMapping());
        }
        return new MapiPropertyCollection();
    }

    final boolean isHidden() {
        // An absent hidden flag counts as not hidden.
        MapiProperty property;
        // PR_ATTACHMENT_HIDDEN
        if ((property = this.properties.get_Item(2147352587L)) == null) {
            return false;
        }
        return property.getBoolean();
    }

    /**
     * Stores the content of this attachment to the file system.
     * Attention: This method does not write the properties of the attachment,
     * it just writes the content to a file.
     * @param fileName Full name of the file to create and write the attachment to. Must not be null.
     */
    public final void save(String fileName) {
        // The null check runs before FileHelper.create, so no file is created for a null name.
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The file is created (or truncated) before any content is checked, so if writeContent
        // throws, an empty or partial file remains.
        FileStream s = FileHelper.create(fileName);

        try {
            this.writeContent(s);
            // Stream consumption is reported only after a successful write; on an exception the
            // finally block still disposes the stream.
            Metered.reportStreamConsumption(s);
        } finally {
            if (s != null)
                s.dispose();
        }
    }

    /**
     * Writes the content of the attachment to the target output stream.
     * Attention: This method does not write the properties of the attachment,
     * it just writes the content.
     * @param attachmentWriteStream Target stream to write the attachment to. Must not be null.
     */
    public final void save(OutputStream attachmentWriteStream) {
        // Hands this attachment and the stream to an AttachmentSaveTask and runs it through
        // TaskRunner rather than writing here.
        TaskRunner.run(new AttachmentSaveTask(this, attachmentWriteStream));
    }
    
    /**
     * Writes the content of the attachment to the target stream.
     * Attention: This method does not write the properties of the attachment,
     * it just writes the content.
     * @param attachStream Target stream to write the attachment to. Must not be null.
     */
    void writeTo(Stream attachStream) {
        // Reports one transaction before writing; writeContent itself reports nothing, so callers
        // that use it directly are not metered this way.
        Metered.reportTransaction();
        this.writeContent(attachStream);
    }

    /**
     * Chooses what to write in priority order: raw binary data, then one of two specially named
     * entries (keyed 3 and 5) inside the embedded object, then a full MSG rebuild for an Outlook
     * message object, then the object's raw data. With neither binary data nor object data the
     * call fails with InvalidOperationException.
     */
    final void writeContent(Stream attachStream) {
        if (attachStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (this.getBinaryData() != null) {
            // data with a 128-byte header is written without that header
            if (MimeTextCodec.isValidHeader(this.getBinaryData())) {
                // For example 1,128 bytes of data with a valid header write 1,000 bytes starting
                // at offset 128.
                attachStream.write(this.getBinaryData(), 128, this.getBinaryData().length - 128);
            } else {
                attachStream.write(this.getBinaryData(), 0, this.getBinaryData().length);
            }
        } else if (this.getObjectData() != null && this.getObjectData().getData() != null) {
            // An entry keyed 3 is used only when its name equals a fixed decoded string; the check
            // with key 5 follows the same rule, and entry 3 wins when both match.
            if (this.getObjectData().getProperties().containsKey(3L) && StringDecoder.decode(new byte[]{}).equals(this.getObjectData().getProperties().get_Item(3L).getName())) {
                attachStream.write(this.getObjectData().getProperties().get_Item(3L).getData(), 0, this.getObjectData().getProperties().get_Item(3L).getData().length);
            } else if (this.getObjectData().getProperties().containsKey(5L) && StringDecoder.decode(new byte[]{}).equals(this.getObjectData().getProperties().get_Item(5L).getName())) {
                attachStream.write(this.getObjectData().getProperties().get_Item(5L).getData(), 0, this.getObjectData().getProperties().get_Item(5L).getData().length);
            } else if (this.getObjectData().isOutlookMessage()) {
                // The rebuild needs the owning message item's named-property mapping, so this
                // branch requires setMessageItem to have been called.
                this.writeEmbeddedMessage(messageItem, attachStream);
            } else {
                attachStream.write(this.getObjectData().getData(), 0, this.getObjectData().getData().length);
            }
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public void setProperty(MapiProperty mapiProperty) {
        // The base class stores the property first, so the tryGetPropertyString call below sees
        // the new value.
        super.setProperty(mapiProperty);
        // PR_ATTACH_LONG_FILENAME in its 8-bit and Unicode forms
        if (mapiProperty.getTag() == 923205662L ||
            mapiProperty.getTag() == 923205663L) {
            // Both long-name tags refresh the field through the same tag read, keeping
            // getLongFileName consistent with whichever form was last set.
            this.longFileName = this.tryGetPropertyString(923205662L);
        }
    }

    public final void removeProperty(long tag) {
        // Removes straight from the collection, bypassing setProperty, so the cached longFileName
        // and the size property are not updated.
        getProperties().remove(tag);
    }

    @Override
    public MapiPropertyWriter2 createMapiNode(String fileName) {
        // Nodes come from a shared factory instance, keyed by the file name.
        return NodeFactory.getInstance3().createNode(fileName);
    }

    final void setMessageItem(MapiMessageItemBase value) {
        // Must be set before the descriptor-based setProperty handles named descriptors, before
        // writeContent rebuilds an embedded message, and before getNamedProperties or the
        // code-page lookup can use the owner.
        this.messageItem = value;
    }

    private void writeEmbeddedMessage(MapiMessageItemBase parentMessageItem, Stream attachStream) {
        // Reparses the embedded object as a message and gives it the parent's named-property
        // mapping before saving, so its named properties serialize under the parent's ids;
        // parentMessageItem must be non-null.
        MapiMessage embeddedMessage = MapiMessage.readEmbeddedMessage(this.getObjectData());

        embeddedMessage.setNamedPropertyMapping(parentMessageItem.getNamedPropertyMapping());
        embeddedMessage.saveAsMsgStream(attachStream);
    }

    private void initBinaryProperties(String fileName, byte[] newData, int codePage, int bodyType, boolean detectCodePage) {
        // Order matters: base properties, then file names and extension, then object type and
        // method, then the data, and the size last so getStorageSize counts everything already
        // set.
        this.initBaseProperties(fileName, codePage, bodyType, detectCodePage);
        this.setFileNames(fileName, codePage, bodyType);
        this.setPropertyLong(268304387L, 7L); // PR_OBJECT_TYPE
        this.setPropertyLong(923074563L, 1L); // PR_ATTACH_METHOD
        this.setPropertyBytes(922812674L, newData); // PR_ATTACH_DATA_BIN
        // When the size property is not yet present, 4 is added to the current total; when it is
        // present, the total is used as is.
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getStorageSize() : (this.getStorageSize() + 4));
    }

    private void initStreamProperties(String fileName, String pathName, byte[] newData, int codePage, int bodyType, boolean detectCodePage) {
        // Uses the file-style base (which also records the content id and display name) instead of
        // initBaseProperties, and does not call setFileNames, so no short name or extension
        // property is written here.
        this.initFileProperties(fileName, pathName, codePage, bodyType, detectCodePage);
        
        this.setPropertyLong(268304387L, 7L);
        this.setPropertyLong(923074563L, 1L);
        this.setPropertyBytes(922812674L, newData);
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getStorageSize() : (this.getStorageSize() + 4));
    }

    /**
     * Sums the sizes of all current properties; the result depends on what has been set so far,
     * hence the late size writes in the init methods.
     */
    final int getStorageSize() {
        return this.getProperties().getTotalSize();
    }

    /**
     * Stores a whole MapiMessage as an embedded object with attach method 5: the message is
     * serialized to MSG bytes, which become the object's raw data and define the size property.
     */
    private void initMessageProperties(String attachFileName, MapiMessage msg, int codePage, int bodyType, boolean detectCodePage) {
        this.initBaseProperties(attachFileName, codePage, bodyType, detectCodePage);
        this.setPropertyLong(268304387L, 7L);
        this.setPropertyLong(923074563L, 5L);
        if (attachFileName != null) {
            // When the name ends with a fixed decoded suffix, its last four characters are dropped
            // before the name is used as display name and short file name.
            String fileName = StringUtils.endsWith(attachFileName, StringDecoder.decode(new byte[]{})) ? StringUtils.substring(attachFileName, 0, attachFileName.length() - 4) : attachFileName;
            this.setPropertyString(805371934L, fileName, bodyType);
            this.setPropertyString(923009054L, fileName, bodyType);
        }
        MemoryStream msgStream = new MemoryStream();

        msg.saveAsMsgStream(msgStream);
        // Here the size is the serialized message length, not getStorageSize, unlike the binary
        // and file paths.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, msgStream.getLength()));
        MapiObjectProperty objProperty = new MapiObjectProperty(922812429L);

        objProperty.setRawData(msgStream.toArray());

        // named properties are copied only when the message knows them
        Iterator iterator = msg.getProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty property = (MapiProperty) iterator.next();
            // Unnamed properties are always copied; a named property is copied only when the
            // message's named-property table contains its tag, so orphaned named entries are
            // dropped.
            if ((!property.isNamed()) || (msg.getNamedProperties().containsKey(property.getTag()))) {
                objProperty.getProperties().add(property.getTag(), property);
            }
        }
        // The format is set after the properties are copied, and isOutlookMessage later uses it to
        // decide whether writeContent rebuilds an MSG.
        objProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        this.setProperty(objProperty);
    }

    /**
     * Mirrors initBaseProperties, with three differences: the display name is always written even
     * when null, streamName becomes the content-id property that getEffectiveFileName prefers, and
     * an empty byte array is stored under 922878210L. The long-name property is written only for a
     * non-empty name.
     */
    private void initFileProperties(String fileName, String streamName, int codePage, int bodyType, boolean detectCodePage) {
        this.setPropertyLong(237043715L, codePage); // PR_ATTACH_NUM
        this.setPropertyLong(267649027L, 2L);
        this.setPropertyLong(267845635L, 0L);
        this.setPropertyLong(923467779L, 4294967295L); // PR_RENDERING_POSITION
        this.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        this.setPropertyBytes(267976962L, CodePageHelper.toBytes32(codePage)); // PR_RECORD_KEY
        this.setPropertyString(805371934L, fileName, bodyType);
        this.setPropertyBytes(922878210L, new byte[0]);
        // Timestamps are stamped with the current time only when code-page detection is off; with
        // detection on these four date properties are left absent.
        if (!detectCodePage) {
            this.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            this.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            this.setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            this.setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }
        // The stored flags depend only on whether bodyType is 1; any other body type gets the
        // second value.
        this.setPropertyLong(873267203L, bodyType == 1 ? 265849 : 134777);
        this.setPropertyString(923926558L, streamName, bodyType);
        this.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));
        if (!StringUtils.isNullOrEmpty(fileName)) {
            this.setPropertyString(923205662L, fileName, bodyType);
        }
    }

    private void initBaseProperties(String attachFileName, int codePage, int bodyType, boolean detectCodePage) {
        // Shared setup for the binary and message paths: the codePage argument is written both as
        // a number and, via CodePageHelper.toBytes32, as the record key bytes.
        this.setPropertyLong(237043715L, codePage);
        this.setPropertyLong(267649027L, 2L);
        this.setPropertyLong(267845635L, 0L);
        this.setPropertyLong(923467779L, 4294967295L);
        this.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        this.setPropertyBytes(267976962L, CodePageHelper.toBytes32(codePage));
        // A null name leaves the display name unset; setFileNames or initMessageProperties may
        // still write the file names afterwards.
        if (attachFileName != null) {
            this.setPropertyString(805371934L, attachFileName, bodyType);
        }
        if (!detectCodePage) {
            this.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            this.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            this.setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            this.setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }
        this.setPropertyLong(873267203L, bodyType == 1 ? 265849 : 134777);
    }

    private void setFileNames(String fileName, int codePage, int bodyType) {
        // A missing name is replaced by one built from a fixed pattern and codePage + 1, so each
        // attachment gets a generated name.
        if (fileName == null) {
            fileName = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(codePage + 1)});
        }
        String[] fileNameParts;
        // The extension is the last piece split produces; when split yields a single piece, that
        // piece is the whole name.
        String extension = (fileNameParts = StringUtils.split(fileName, new char[]{}))[fileNameParts.length - 1];
        // short name is limited to 12 characters, keeping the extension where possible
        String shortFileName = fileName.length() > 12 ?
                (extension.length() > 0 && extension.length() < 12 ?
                        StringUtils.concat(new String[]{StringUtils.substring(fileName, 0, 12 - extension.length() - 1), ".", extension}) :
                        StringUtils.substring(fileName, 0, 12)) :
                fileName;
        // The field is set before the long-name property is written; the overridden setProperty
        // then rereads the same value from that property.
        this.longFileName = fileName;
        this.setPropertyString(923009054L, shortFileName, bodyType);
        this.setPropertyString(923205662L, this.longFileName, bodyType);
        // The extension property is written only when the name actually split into several parts
        // and the last part is non-empty, so "README" gets no extension.
        if (fileNameParts.length > 1 && extension.length() > 0) {
            this.setPropertyString(922943518L, StringUtils.concat(new String[]{".", extension}), bodyType);
        }
    }

    final MapiAttachment copy() {
        // The copy shares the owning message item and copies properties and the long name; the
        // cached effective name and item id start empty, so the copy recomputes its effective
        // name.
        MapiAttachment clonedAttachment = new MapiAttachment();

        clonedAttachment.messageItem = this.messageItem;
        clonedAttachment.longFileName = this.longFileName;
        this.getProperties().copyPropertiesTo(clonedAttachment.getProperties());
        
        return clonedAttachment;
    }

    final MemoryStream toMemoryStream() {
        // Returns the stream as left by writeContent; the caller owns and disposes it.
        MemoryStream ms = new MemoryStream();

        this.writeContent(ms);
        return ms;
    }

    final MapiMessage toMessage() {
        // The content must be an MSG for loadFromStream to succeed; the buffer is disposed whether
        // loading succeeds or throws.
        MemoryStream content = new MemoryStream();

        try {
            this.writeContent(content);
            return MapiMessage.loadFromStream(content);
        } finally {
            content.dispose();
        }
    }

    /**
     * Encodes value as bytes according to the descriptor's data type, or collects it into an
     * iterable for the multi-valued types, then stores it by descriptor kind. Lid and name
     * descriptors go through the owning message item's named-property mapping, so messageItem must
     * be set; tag descriptors replace any existing property with that tag. A byte array is always
     * stored as is, whatever the data type.
     */
    public final void setProperty(PropertyDescriptor descriptor, Object value) {
        Iterable multiValue = null;
        byte[] propValue = null;
        byte[] binData;
        if ((binData = (byte[]) TypeCasts.asType(value, byte[].class)) != null) {
            propValue = binData;
        } else {
            switch (descriptor.getDataType()) {
                // Type 1 carries no payload and is stored as an empty byte array, regardless of
                // value.
                case 1:
                    propValue = new byte[0];
                    break;

                case 2:
                case 3:
                case 10:
                case 11:
                case 20:
                    // Types 2, 3, 10, 11 and 20 are all written as 8 bytes via getBytesInt64; for
                    // example Integer 7 gives the eight-byte form of 7 even for the narrower
                    // types.
                    if (!TypeCasts.isType(value, Byte.class)
                            && !TypeCasts.isType(value, Short.class)
                            && !TypeCasts.isType(value, Integer.class)
                            && !TypeCasts.isType(value, Long.class)
                            && !TypeCasts.isType(value, Float.class)
                            && !TypeCasts.isType(value, Double.class)
                            && !TypeCasts.isType(value, DecimalValue.class)
                            && !TypeCasts.isType(value, Boolean.class)) {
                        if (TypeCasts.isType(value, String.class)) {
                            String text;
                            // Strings equal to "True" or "False" under comparison mode 5 are
                            // parsed as booleans and stored as their Int64 form; any other string
                            // goes through the generic Int64 conversion, which may throw for
                            // non-numeric text.
                            propValue = !StringUtils.equals(text = (String) TypeCasts.asType(value, String.class), "True", (short) 5)
                                    && !StringUtils.equals(text, "False", (short) 5)
                                    ? BitConverter.getBytesInt64(BooleanConverter.toInt64(value))
                                    : BitConverter.getBytesInt64(BooleanConverter.booleanToInt64(Boolean.valueOf(BooleanHelper.parse(text))));
                            break;
                        }
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    propValue = BitConverter.getBytesInt64(BooleanConverter.toInt64(value));
                    break;

                case 4:
                    if (!TypeCasts.isType(value, String.class)
                            && !TypeCasts.isType(value, Byte.class)
                            && !TypeCasts.isType(value, Short.class)
                            && !TypeCasts.isType(value, Integer.class)
                            && !TypeCasts.isType(value, Long.class)
                            && !TypeCasts.isType(value, Float.class)
                            && !TypeCasts.isType(value, Double.class)
                            && !TypeCasts.isType(value, DecimalValue.class)) {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    // Stored as 4 bytes; strings must be convertible by toSingle or the conversion
                    // throws.
                    propValue = BitConverter.getBytesSingle(BooleanConverter.toSingle(value));
                    break;

                case 5:
                    if (!TypeCasts.isType(value, String.class)
                            && !TypeCasts.isType(value, Byte.class)
                            && !TypeCasts.isType(value, Short.class)
                            && !TypeCasts.isType(value, Integer.class)
                            && !TypeCasts.isType(value, Long.class)
                            && !TypeCasts.isType(value, Float.class)
                            && !TypeCasts.isType(value, Double.class)
                            && !TypeCasts.isType(value, DecimalValue.class)) {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    // Parsed with the culture format provider from CultureHelper, so string input
                    // follows that culture's number format.
                    propValue = BitConverter.getBytesDouble(BooleanConverter.toDoubleWithFormat(value, CultureHelper.getFormatProvider()));
                    break;

                // currency: stored as the value scaled by 10000
                case 6:
                {
                    if (!TypeCasts.isType(value, String.class)
                            && !TypeCasts.isType(value, Byte.class)
                            && !TypeCasts.isType(value, Short.class)
                            && !TypeCasts.isType(value, Integer.class)
                            && !TypeCasts.isType(value, Long.class)
                            && !TypeCasts.isType(value, Float.class)
                            && !TypeCasts.isType(value, Double.class)
                            && !TypeCasts.isType(value, DecimalValue.class)) {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    // For example 1.5 becomes 15000, stored as 8 bytes; the scaled value is cast
                    // to long, so digits beyond four decimal places do not survive.
                    propValue = BitConverter.getBytesInt64(TypeCasts.castToLong(DecimalValue.multiply(BooleanConverter.toDecimal(value).copy(), TypeCasts.castToDecimal(Integer.valueOf(10000), 9)), 15));
                    break;
                }

                case 7:
                    if (!TypeCasts.isType(value, String.class)
                            && !TypeCasts.isType(value, Float.class)
                            && !TypeCasts.isType(value, Double.class)
                            && !TypeCasts.isType(value, DecimalValue.class)) {
                        // Numbers and strings are converted directly to a double, while a DateTime
                        // is converted to its OLE automation date first; any other type is
                        // rejected.
                        if (TypeCasts.isType(value, DateTime.class)) {
                            propValue = BitConverter.getBytesDouble(OleDateHelper.toOaDate(((DateTime) TypeCasts.unboxAs(value, DateTime.class)).Clone()));
                            break;
                        }
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    propValue = BitConverter.getBytesDouble(BooleanConverter.toDouble(value));
                    break;

                case 30:
                case 31:
                {
                    // Type 31 is encoded as Unicode and type 30 with the platform default
                    // encoding; only String values are accepted.
                    EncodingHelper encoding = descriptor.getDataType() == 31
                            ? EncodingHelper.getUnicode() : EncodingHelper.getDefault();
                    String text;
                    if ((text = (String) TypeCasts.asType(value, String.class)) != null) {
                        propValue = encoding.getBytes(text);
                        break;
                    }
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                }

                // system time: 1601-01-01 with unspecified kind is stored as zero
                case 64:
                    // A Long is taken as an already-encoded file time and stored unchanged.
                    if (TypeCasts.isType(value, Long.class)) {
                        propValue = BitConverter.getBytesInt64((Long) TypeCasts.unboxAs(value, long.class));
                        break;
                    }
                    if (TypeCasts.isType(value, DateTime.class)) {
                        DateTime time;
                        // DateTime values become file times, except that the zero date described
                        // above with kind 0 is stored as 0 rather than converted.
                        propValue = BitConverter.getBytesInt64((time = ((DateTime) TypeCasts.unboxAs(value, DateTime.class)).Clone()).getTicks() == 504911232000000000L
                                && time.getKind() == 0L ? 0L : time.toFileTime());
                        break;
                    }
                    if (TypeCasts.isType(value, String.class)) {
                        DateTime time;
                        // Strings are parsed with DateTime.parse and then follow the same
                        // zero-date rule; unparseable text throws from the parser.
                        propValue = BitConverter.getBytesInt64((time = DateTime.parse((String) value).Clone()).getTicks() == 504911232000000000L
                                && time.getKind() == 0L ? 0L : time.toFileTime());
                        break;
                    }
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());

                case 72:
                {
                    String clsidString;
                    // Accepts a GUID either as text, parsed by the Guid constructor, or as a Guid
                    // object; both end as the GUID's byte array.
                    if ((clsidString = (String) TypeCasts.asType(value, String.class)) != null) {
                        propValue = new Guid(clsidString).toByteArray();
                        break;
                    }
                    if (TypeCasts.isType(value, Guid.class)) {
                        propValue = ((Guid) TypeCasts.unboxAs(value, Guid.class)).toByteArray();
                        break;
                    }
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                }

                case 258:
                {
                    String binaryString;
                    if ((binaryString = (String) TypeCasts.asType(value, String.class)) != null) {
                        // Binary data given as text is converted with stringToBytes.
                        propValue = BooleanConverter.stringToBytes(binaryString);
                        break;
                    }
                    throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR");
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
                    // For the plain multi-valued types the items are stored unconverted; arrays
                    // are wrapped as iterables, and anything else is cast to Iterable, so a
                    // non-iterable value fails with a ClassCastException.
                    if (value.getClass().isArray()) {
                        multiValue = ArrayIterables.asIterable(value);
                        break;
                    }
                    multiValue = (Iterable) value;
                    break;

                case 4103:
                {
                    List dateItems = new List();
                    Iterable items;
                    if (value.getClass().isArray()) {
                        items = ArrayIterables.asIterable(value);
                    } else {
                        items = (Iterable) value;
                    }
                    // Every item must be a Double or a DateTime, with DateTime turned into an OLE
                    // automation date; one bad item aborts the whole call and nothing is stored.
                    for (Object val : items) {
                        if (TypeCasts.isType(val, Double.class)) {
                            dateItems.addItem(TypeCasts.unboxAs(val, double.class));
                            continue;
                        }
                        if (TypeCasts.isType(val, DateTime.class)) {
                            dateItems.addItem(OleDateHelper.toOaDate(((DateTime) TypeCasts.unboxAs(val, DateTime.class)).Clone()));
                            continue;
                        }
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
                    }
                    multiValue = dateItems;
                    break;
                }

                case 4354:
                {
                    List binaryItems = new List();
                    Iterable items;
                    if (value.getClass().isArray()) {
                        items = ArrayIterables.asIterable(value);
                    } else {
                        items = (Iterable) value;
                    }
                    // String items are converted with stringToBytes; all other items are kept as
                    // given without a type check.
                    for (Object item : items) {
                        if (TypeCasts.isType(item, String.class)) {
                            binaryItems.addItem(BooleanConverter.stringToBytes((String) TypeCasts.asType(item, String.class)));
                            continue;
                        }
                        binaryItems.addItem(item);
                    }
                    multiValue = binaryItems;
                    break;
                }

                default:
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.getType(value).toString());
            }
        }
        if (multiValue != null) {
            MapiProperty mapiProperty = null;
            PidLidPropertyDescriptor pidLidDescriptor;
            // Named multi-valued properties take the next free property id for their data type
            // from the owner's mapping and are then registered under the long id (or name) and the
            // property-set GUID.
            if ((pidLidDescriptor = (PidLidPropertyDescriptor) TypeCasts.asType(descriptor, PidLidPropertyDescriptor.class)) != null) {
                long propId = messageItem.getNamedPropertyMapping().getNextAvailablePropertyId(pidLidDescriptor.getDataType());

                mapiProperty = new MapiProperty(propId, multiValue);
                messageItem.getNamedPropertyMapping().mapLidProperty(mapiProperty, pidLidDescriptor.getLongId(), pidLidDescriptor.getPropertySetGuid().getValue());
            } else if (TypeCasts.isType(descriptor, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor descriptorByName = (PidNamePropertyDescriptor) descriptor;
                long propId = messageItem.getNamedPropertyMapping().getNextAvailablePropertyId(descriptor.getDataType());

                mapiProperty = new MapiProperty(propId, multiValue);
                messageItem.getNamedPropertyMapping().mapNameProperty(mapiProperty, descriptorByName.getName(), descriptorByName.getPropertySetGuid().getValue());
            } else if (TypeCasts.isType(descriptor, PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor descriptorByTag = (PidTagPropertyDescriptor) descriptor;
                // Removing first makes the new property replace rather than merge with an existing
                // one of the same tag.
                if (this.getProperties().containsKey(descriptorByTag.getTag())) {
                    this.getProperties().remove(descriptorByTag.getTag());
                }
                mapiProperty = new MapiProperty(descriptorByTag.getTag(), multiValue);
            }
            // Goes through the overridden setProperty, so a long-file-name tag here also refreshes
            // the cached field.
            setProperty(mapiProperty);
        } else {
            PidLidPropertyDescriptor pidLidDescriptor;
            if ((pidLidDescriptor = (PidLidPropertyDescriptor) TypeCasts.asType(descriptor, PidLidPropertyDescriptor.class)) != null) {
                // Single-valued named properties are handed to the owning message item, which owns
                // the id allocation; nothing is written to this attachment's own collection on
                // this path.
                this.messageItem.setNamedPropertyByLid(pidLidDescriptor.getDataType(), propValue, pidLidDescriptor.getLongId(), pidLidDescriptor.getPropertySetGuid().getValue());
            } else if (TypeCasts.isType(descriptor, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor descriptorByName = (PidNamePropertyDescriptor) descriptor;

                this.messageItem.setNamedPropertyByName(descriptorByName.getDataType(), propValue, descriptorByName.getName(), descriptorByName.getPropertySetGuid().getValue());
            }
            else if (TypeCasts.isType(descriptor, PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor descriptorByTag = (PidTagPropertyDescriptor) descriptor;

                if (this.getProperties().containsKey(descriptorByTag.getTag())) {
                    this.getProperties().remove(descriptorByTag.getTag());
                }
                // The raw encoded bytes become the property value under the descriptor's tag,
                // after any old value was removed above.
                setProperty(MapiProperty.createMapiPropertyFromBytes(descriptorByTag.getTag(), propValue));
            }
        }
    }

    /**
     * Returns the code page of the owning message to read string properties with,
     * or 0 when the default one applies.
     * @return Returns codepage
     */
    private int getAttachmentIndex() {
        // With no owner the default decoding is used; otherwise the owner's code page property is
        // returned only when the owner's code page is not compatible and its body type is 0, and
        // in every other case the result is 0.
        if (messageItem == null) {
            return 0;
        } else if (!CodePageHelper.hasCompatibleCodePage(messageItem) && messageItem.getBodyType() == 0) {
            return CodePageHelper.getCodePageProperty(messageItem);
        }
        
        return 0;
    }

}
