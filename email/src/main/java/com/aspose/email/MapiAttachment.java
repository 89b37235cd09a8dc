/*
 * Holds one attachment of a MAPI message as a property collection inherited from
 * MapiPropertyContainer, and turns it back into raw bytes, a storage tree or a loaded message. The
 * package-private constructors fill the collection through initBaseProperties or
 * initAttachmentProperties. They then store the content as raw bytes under the tag read by
 * getBinaryData, as a serialized embedded message wrapped in a MapiObjectProperty, or, for a
 * reference, not at all. writeData takes the first content source it finds in that order, and
 * save, writeTo, toMemoryStream and toMapiMessage all route through it. The parent item set by
 * setParentItem supplies the named-property mapping and the code-page test used by the name
 * getters, writeOutlookMessage and setProperty with named descriptors, so those paths need it set
 * first.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* <p>Represents the attachment of a MSG message. It extends the MapiPropertyContainer class.</p>
*/
public class MapiAttachment extends MapiPropertyContainer {

    /**
    * <p>Attachment long file name.</p>
    */
    private String longFileName;
    /**
    * <p>Attachment short file name.</p>
    */
    private String shortFileName;
    /**
    * <p>Item Id</p>
    */
    private String itemId;
    /**
    * <p>A reference to the parent message item.</p>
    */
    private MapiMessageItemBase parentItem;

    /**
    * <p>Creates a new MapiAttachment object.</p>
    */
    MapiAttachment() {
    }

    /**
    * <p>Creates a new file attachment.</p>
    *
    * @param attachName <p>Name of the file.</p>
    * @param attachData <p>Raw bytes of the file.</p>
    * @param count <p>The additional parameter, used to avoid the constructor ambiguity.</p>
    */
    MapiAttachment(String itemId, String attachName, byte[] attachData,  int count) {
        // Delegates with a null media type, so the mime branch in the next constructor is skipped
        // and only the size property is recomputed there.
        this(itemId, attachName, attachData, null, count);
    }

    /**
    * <p>Creates a new file attachment with predefined mime type.</p>
    *
    * @param attachName <p>Name of the file.</p>
    * @param attachData <p>Raw bytes of the file.</p>
    * @param mediaType <p>Mime type (MIME-TYPE) of the media information contained in a file attachment.</p>
    * @param count <p>The additional parameter, used to avoid the constructor ambiguity.</p>
    */
    MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count)
    
    {
        // Chains to the byte-array constructor with format 1, dates written (the flag is false)
        // and code page 0, so the file names, content and size property already exist before the
        // media type is handled.
        this(attachName, attachData, count, 1, false, 0);
        this.itemId = itemId;
        // A null or empty media type writes nothing, leaving the attachment without this property.
        if (!StringExtensions.isNullOrEmpty(mediaType))
        {
            // The media type is always encoded with the Unicode encoder, whatever format the
            // chained constructor used.
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1,
                     EncodingProvider.getUnicode().encode(mediaType)));
        }
        // initFromBytes always stores this tag, so containsKey is true here and the plain total is
        // used; the +4 branch applies only on first insertion. Example: a total of 100 before and
        // 140 after the media type was added gives a stored value of 140, not 144.
        setLongProperty(236978179L,
                getProperties().containsKey(236978179L) ? getPropertiesSize() : getPropertiesSize() + 4);
    }

    /**
    * <p>Creates a new file attachment.</p>
    *
    * @param attachName <p>Name of the file.</p>
    * @param attachData <p>Raw bytes of the file.</p>
    * @param count <p>The additional parameter, used to avoid the constructor ambiguity.</p>
    * @param format <p>The integer flag, specifying the attachment format.</p>
    * @param preserveDates <p>A boolean flag, specifying whether setting the creation and modification dates is skipped.</p>
    * @param codePage <p>Selects a code page for character conversion.</p>
    */
    MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage) {
        this();
        // The code page is stored before initFromBytes writes any property.
        cachedCodePage = codePage;
        // The constructor's preserveDates argument arrives as omitDates: true skips the four
        // timestamp properties, false stamps them with the current time.
        initFromBytes(attachName, attachData, count, format, preserveDates);
    }

    /**
     * Builds an attachment that only names its content: base properties and file names are set,
     * but nothing is written under the binary-data tag. Tag 923074563 gets 7 here, against 1 for
     * byte content and 5 for an embedded message.
     */
    MapiAttachment(ReferenceAttachment refAttach, int codePage, int count, int format, boolean preserveDates) {
        this();
        // A null reference throws before any property is written.
        ArgumentGuard.checkNotNull(refAttach, zbfb.a(new byte[]{}));
        cachedCodePage = codePage;
        initBaseProperties(refAttach.getName(), count, format, preserveDates);
        // A null reference name makes setFileNames generate a name from count.
        setFileNames(refAttach.getName(), count, format);
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 7L);
    }

    /**
    * <p>Creates a new file attachment using content id.</p>
    *
    * @param attachName <p>Name of the file.</p>
    * @param attachContentId <p>Content id of the file.</p>
    * @param attachData <p>Raw bytes of the file.</p>
    * @param count <p>The additional parameter, used to avoid ambiguity.</p>
    * @param format <p>The integer flag, specifying the attachment format.</p>
    * @param preserveDates <p>A boolean flag, specifying whether setting the creation and modification dates is skipped.</p>
    */
    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean preserveDates) {
        this();
        // This path does not call setFileNames, so no file-name or extension property is written;
        // the content id is stored under the short-name tag instead.
        initWithContentId(attachName, attachContentId, attachData, count, format, preserveDates);
    }

    /**
    * <p>Creates a new MapiAttachment object.</p>
    */
    MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates) {
        this();
        // A null message throws before any field or property is set.
        ArgumentGuard.checkNotNull(attachMsg, zbfb.a(new byte[]{}));
        // The field takes attachName as given, even null, and initFromMessage does not change it.
        longFileName = attachName;
        // The code page comes from the embedded message, not from a parameter.
        cachedCodePage = attachMsg.cachedCodePage;
        
        initFromMessage(attachName, attachMsg, count, format, preserveDates);
    }
    
    /**
    * <p>Gets the file extension of the attachment.</p>
    * 
    * @return The file extension of the attachment.
    */
    public final String getExtension() {
        // setFileNames writes this property only when the name splits into more than one piece
        // with a non-empty last piece, and stores it with a leading dot.
        return tryGetPropertyString(922943518L);
    }
    
    /**
    * <p>Gets the MapiPropertyStream object for this MapiAttachment object.</p>
    *  
    * @return  The MapiPropertyStream object for this MapiAttachment object 
    */
    public final MapiPropertyStream getPropertyStream() {
        // A new stream wrapper over the live property collection is built on every call.
        return new MapiAttachmentPropertyStream(getProperties());
    }
    
    /**
    * <p>Gets the IStorage substorages collection for this MapiAttachment object.</p>
    *  
    * @return  The substorages collection of the attachment.
    */
    public final MapiPropertyCollection getSubStorages() {
        return getSelectedProperties();
    }

    /**
    * <p>Gets the Attachment file name.</p>
    */
    public final String getFileName() {
        // getEmbeddedSize is non-zero only when a parent exists, its code page does not match and
        // its body is plain text; that value is passed to the two-argument lookup, otherwise the
        // one-argument lookup is used.
        int size = getEmbeddedSize();
        if (size > 0)
        {
            return tryGetPropertyString(923009054L, size);
        }

        return tryGetPropertyString(923009054L);
    }

    /**
    * <p>Gets the Attachment long file name.</p>
    */
    public final String getLongFileName() {
        // Uses the same getEmbeddedSize test as getFileName.
        int size = getEmbeddedSize();
        if (size > 0)
        {
            return tryGetPropertyString(923205662L, size);
        }

        // Outside that case the cached field is returned rather than the property, so the value
        // depends on setProperty and setFileNames keeping the field in step with the collection.
        return longFileName;
    }

    /**
    * <p>Gets the Display name of the attachment.
    * This name is either the file name without the path or
    * the name assigned to the subject of this attachment.</p>
    * 
    */
    public final String getDisplayName() {
        // Same getEmbeddedSize rule as getFileName, applied to the display-name tag.
        int size = getEmbeddedSize();
        if (size > 0)
        {
            return tryGetPropertyString(805371934L, size);
        }

        return tryGetPropertyString(805371934L);
    }

    /**
    * <p>Gets the mime tag of the attachment.</p>
    */
    public final String getMimeTag() {
        return tryGetPropertyString(923664414L);
    }

    /**
    * <p>Gets the item id of the attachment.</p>
    */
    public final String getItemId() {
        return itemId;
    }

    final void setItemId(String value) {
        itemId = value;
    }

    /**
    * <p>Gets attachment content as the platform specific class object.</p>
    */
    public final byte[] getBinaryData() {
        // This tag is the first content source writeData checks; toMemoryStream and save write
        // these bytes when present.
        return getPropertyBytes(922812674L);
    }

    /**
    * <p>Sets attachment content as the platform specific class object.</p>
    */
    public final void setBinaryData(byte[] value) {
        // A null array is rejected; an empty array is accepted and stored.
        if (value == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}),
                    zbfb.a(new byte[]{}));
        }

        // Replaces the content in place; the size property set at construction is not recomputed
        // here.
        setPropertyData(922812674L, value);
    }
    
    /**
    * <p>Gets the content of the IStorage object of the MapiAttachment.
    * For property streams, the MemoryStream objects are returned.</p>
    *
    * @return  The IStorage object of the MapiAttachment.
    */
    public final Object getContent() {
        /// Construct ole storage from message container.

        StorageNode oleStorage = new StorageNode();

        /// Store each streamable property in its own stream.
        for (MapiProperty prop : (IGenericCollection<MapiProperty>)getProperties().getValues())
        {
            // Only variable-length properties get streams of their own in the storage tree.
            if (!prop.hasVariableLength())
            {
                continue;
            }

            /// Build name for prop stream.
            String streamName = StringExtensions.format(zbfb.a(new byte[]{}), new Object[]{Long.valueOf(prop.getTag())});

            /// Add the particular property streams according to type.
            switch ((int)(prop.getTag() & 0xFFFF))
            {
                /// Multi-valued binary property
                case MapiPropertyType.PT_MV_BINARY: 
                    // The consolidated index stream gets one 8-byte record for each value that is
                    // written out.
                    MemoryStream propStream = new MemoryStream();
                    try {
                        /// Store each value in separate stream and store index information to consolidated stream.

                        int index = 0;
                        for (Object mvpropval : prop.getMVEntries())
                        {
                            // Entries that do not convert to byte[] are skipped entirely: no
                            // record, no stream and no index step, so value streams stay numbered
                            // without gaps. Example: entries [a, x, b] with x not binary give
                            // streams 0 and 1 and a 16-byte index.
                            byte[] binVal = ResponseCodeFormatter.convert(mvpropval, byte[].class);
                            if (binVal != null)
                            {
                                // Only the first 4 bytes receive the value length from
                                // BitConverter; the remaining 4 stay zero. A 300-byte value yields
                                // the int32 bytes of 300 followed by four zero bytes.
                                byte[] indexInfo = new byte[8];
                                ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(binVal.length)), 0,
                                        Array.boxing(indexInfo), 0, 4); // Entry size

                                /// Store index information to consolidated stream.
                                propStream.write(indexInfo, 0, 8);

                                /// Write value to its stream.
                                oleStorage.addStream(StringExtensions.format(zbfb.a(new byte[]{}),
                                        new Object[]{streamName, Integer.valueOf(index)}), new MemoryStream(binVal));
                                // Advanced only after a value stream was added, so each value
                                // stream's number matches its record's position in the index.
                                index++;
                            }
                        }

                        // The index stream is added after the loop so that it holds every record.
                        oleStorage.addStream(streamName, new MemoryStream(propStream.toArray()));
                    } finally {
                        // The index buffer is disposed whether the loop completes or throws.
                        if (propStream != null)
                        {
                            propStream.dispose();
                        }
                    }
                    break;
                default: 
                    // Any other variable-length type is stored as its raw data bytes under the
                    // built name.
                    oleStorage.addStream(streamName, new MemoryStream(prop.getData()));
                    break;
            }
        }

        MapiPropertyStream propertyStream = new MapiAttachmentPropertyStream(getProperties());
        // The property stream is added last, under the name it reports itself, after all
        // per-property streams.
        oleStorage.addItem(propertyStream.getName(), propertyStream.getContent());

        return (Object)oleStorage;
    }

    /**
    * <p>Gets short attachment file name used by MAPI if the long name is not specified.</p>
    */
    final String getShortFileName() {
        // Computed only while the field is null or empty; once set, later changes to the
        // properties or long name do not update it.
        if (StringExtensions.isNullOrEmpty(shortFileName))
        {
            // The stored short-name property is used first when present.
            shortFileName = tryGetPropertyString(923926558L);

            if (StringExtensions.isNullOrEmpty(shortFileName) && !StringExtensions.isNullOrEmpty(getLongFileName()))
            {
                // Example: a long name "Quarter Report.pdf" becomes "Quarter_Report.pdf"; no
                // truncation happens here.
                shortFileName = StringExtensions.replace(getLongFileName(), " ", "_");
            }

            /// Fall back to a generated name.
            if (StringExtensions.isNullOrEmpty(shortFileName))
            {
                // Last resort: a fixed prefix joined with the text of ByteBlob's default value.
                shortFileName = StringExtensions.concat(new String[]{zbfb.a(new byte[]{}), ByteBlob.getDefault().toText("")});
            }
        }

        return shortFileName;
    }

    /**
    * <p>Gets the data of as a MapiObjectProperty.</p>
    */
    public final MapiObjectProperty getObjectData() {
        // Null when the property is absent or the conversion to MapiObjectProperty yields null.
        MapiObjectProperty prop = ResponseCodeFormatter.convert(properties.get_Item(922812429L),
                MapiObjectProperty.class);
        if (prop != null)
        {
            return prop;
        }

        return null;
    }

    /**
    * <p>Creates and returns a collection of the named properties of the attachment, extracted from the Message's properties.</p>
    *
    * @return  The collection of the named properties.
    */
    public final MapiPropertyCollection getNamedProperties() {
        // Without a parent there is no mapping, so a new empty collection is returned instead of
        // null.
        return (parentItem != null)
                ? properties.mapNamedProperties(parentItem.getNamedPropertyMapping())
                : new MapiPropertyCollection();
    }
    
    /**
    * <p>Is attachment hidden.</p>
    *
    * @return true if attachment is hidden
    */
    final boolean isHidden() {
        MapiProperty prop = properties.get_Item(2147352587L);

        // A missing property counts as not hidden.
        return (prop == null) ? false : prop.getBoolean();
    }

    /**
    * <p>Saves attachment to the specified file name.</p>
    * <p>Please note, the Item name given by the user is your local file name.
    * It may be different from the attachment file name.
    * To retrieve attachment file name please check the FileName property.</p>
    *
    * @param filename <p>The file name to save the attachment to.</p>
    */
    public final void save(String filename) {
        // A null path throws before any file is opened.
        if (filename == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        FileStream stream = FileOpener.create(filename);
        try {
            // The stream is disposed in finally whether writeData succeeds or throws, for example
            // when there is no content.
            writeData(stream);
            // Usage is reported only after writeData returns normally.
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
    * <p>Saves attachment to the specified stream.</p>
    *
    * @param stream <p>The Java stream to save the attachment to.</p>
    */
    public final void save(OutputStream stream) {
        // The callback forwards the Stream passed to write into writeTo, which meters one unit and
        // then calls writeData.
        StreamSaver.save(new StreamCallback(stream) {
                    @Override
                    public void write(Stream st) {
                        MapiAttachment.this.writeTo(st);
                    }
                });
    }

    /**
    * <p>Writes data to stream.</p>
    */
    void writeTo(Stream stream) {
        Metered.reportSingleUnit();
        writeData(stream);
    }

    /**
    * <p>Writes data to stream.</p>
    *
    * @param stream <p>Stream to save data.</p>
    */
    final void writeData(Stream stream) {
        int SKIP = 3;
        int NO_SKIP = 5;

        // A null stream throws before any content is inspected.
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }
        
        // Binary data takes precedence; object data is looked at only when no binary data exists,
        // so at most one source is written.
        if (getBinaryData() != null)
        {
            /// Data with a header is written without its first 128 bytes.
            if (TextCodec.isValidHeaderBlock(getBinaryData()))
            {
                // When TextCodec.isValidHeaderBlock accepts the bytes, the first 128 are dropped:
                // a 1,000-byte array writes 872 bytes starting at offset 128. The check assumes at
                // least 128 bytes whenever it passes.
                stream.write(getBinaryData(), 128, getBinaryData().length - 128);
            }
            else
            {
                /// Write the data to the stream completely.
                stream.write(getBinaryData(), 0, getBinaryData().length);
            }
        }
        else if (getObjectData() != null && getObjectData().getData() != null)
        {
            // For object data the order is: sub-property 3 if present and its name equals the
            // expected string, then sub-property 5 under the same test, then a full embedded
            // message when the object data reports one, else the raw object bytes.
            if (getObjectData().getProperties().containsKey(3L) && zbfb.a(new byte[]{}).equals(getObjectData().getProperties().get_Item(3L).getName()))
            {
                stream.write(getObjectData().getProperties().get_Item(3L).getData(), 0, getObjectData().getProperties().get_Item(3L).getData().length);
            }
            else if (getObjectData().getProperties().containsKey(5L) && zbfb.a(new byte[]{}).equals(getObjectData().getProperties().get_Item(5L).getName()))
            {
                stream.write(getObjectData().getProperties().get_Item(5L).getData(), 0, getObjectData().getProperties().get_Item(5L).getData().length);
            }
            else if (getObjectData().isOutlookMessage())
            {
                // Needs parentItem to be non-null, since writeOutlookMessage reads its
                // named-property mapping.
                writeOutlookMessage(parentItem, stream);
            }
            else
            {
                stream.write(getObjectData().getData(), 0, getObjectData().getData().length);
            }
        }
        else
        {
            /// No data to write.
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }
    }

    /**
    * <p>Sets given property to MAPI container and updates file names if needed.</p>
    *
    * @param value <p>MapiProperty to add</p>
    */
    @Override
    public void setProperty(MapiProperty value) {
        // The base container stores the value first, so the re-read below sees the new value.
        super.setProperty(value);

        if (value.getTag() == 923205662L ||
            value.getTag() == 923205663L)
        {
            // Either long-name tag refreshes the field, but the value is always re-read from tag
            // 923205662L.
            this.longFileName = tryGetPropertyString(923205662L);
        }
    }

    /**
    * <p>Remove property from MAPI container by property tag.</p>
    *
    * @param propertyTag <p>MapiProperty tag.</p>
    */
    public final void removeProperty(long propertyTag) {
        // Removes straight from the collection, bypassing setProperty, so the longFileName field
        // keeps its old value if the long-name tag is removed.
        getProperties().remove(propertyTag);
    }

    @Override
    public PropertyWriter2 createMapiNode(String namePrefix) {
        // Node creation is delegated to the shared factory, keyed by the given prefix.
        return NodeFactory.getInstance3().parseValue(namePrefix);
    }
    
    /**
    * <p>Sets the parent message item.</p>
    * 
    * @param value <p>The parent message item.</p>
    */
    final void setParentItem(MapiMessageItemBase value) {
        // Holds a shared reference; it feeds the name getters, getNamedProperties,
        // writeOutlookMessage and setProperty with named descriptors.
        parentItem = value;
    }

    private void writeOutlookMessage(MapiMessageItemBase parent, Stream stream) {
        // The embedded message is re-read from the object data and given the parent's
        // named-property mapping before it is saved to the stream; parent must be non-null.
        MapiMessage message = MapiMessage.readEmbeddedMessage(getObjectData());
        message.setNamedPropertyMapping(parent.getNamedPropertyMapping());
        message.saveToStream(stream);
    }

    private void initFromBytes(String attachName, byte[] attachData, int count, int format, boolean omitDates)

    {
        // Base properties come first, then file names, the two flag properties, the content and
        // finally the size, so the size is computed over everything else.
        initBaseProperties(attachName, count, format, omitDates);
        setFileNames(attachName, count, format);
        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 1L);

        // The content is stored before the size property so the total includes it.
        setPropertyData(922812674L, attachData);

        // On this first insertion the tag is absent, so 4 is added: a total of 500 stores 504.
        setLongProperty(
                    236978179L,
                    getProperties().containsKey(236978179L) ? getPropertiesSize() : getPropertiesSize() + 4);

    }

    private void initWithContentId(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean omitDates){
        // The content id is passed into the parameter named attachShortName and ends up under the
        // short-name tag.
        initAttachmentProperties(attachName, attachContentId, count, format, omitDates);
        setLongProperty(268304387L, 7L);
        // Tag 923074563 gets 1, the same value as the plain byte-content path.
        setLongProperty(923074563L, 1L);

        setPropertyData(922812674L, attachData);

        // Same size rule as initFromBytes: absent on first insertion, so the current total plus 4
        // is stored.
        setLongProperty(
                            236978179L,
                            getProperties().containsKey(236978179L) ? getPropertiesSize() : getPropertiesSize() + 4);
    }
    
    /**
    * <p>This function returns the total size of the compound MAPI properties which needs to be stored.</p>
    *
    * @return  The size of the compound properties.
    */
    final int getPropertiesSize() {
        // The total is taken from the property collection's getTotalSize; initFromBytes and
        // initWithContentId store it in the size property.
        return getProperties().getTotalSize();
    }

    /** The size of the compound properties, as {@link #getPropertiesSize()}. */
    final int getSize() {
        return getPropertiesSize();
    }
    
    private void initFromMessage(String attachName, MapiMessage attachMsg, int count, int format, boolean omitCompliance)
    {
        String fileName;
        String adjustedDisplayName;

        // The caller's preserveDates flag arrives here as omitCompliance and is used as omitDates.
        initBaseProperties(attachName, count, format, omitCompliance);

        setLongProperty(268304387L, 7L);
        setLongProperty(923074563L, 5L);

        /// Set FileName and DisplayName for embedded messages

        if (attachName != null)
        {
            // A name ending in the suffix tested here loses its last four characters: a
            // 12-character match keeps its first 8. File name and display name get the same value;
            // a null name sets neither here.
            if (StringExtensions.endsWith(attachName, zbfb.a(new byte[]{})))
            {
                adjustedDisplayName = StringExtensions.substring(attachName, 0, attachName.length() - 4);
            }
            else
            {
                adjustedDisplayName = attachName;
            }

            fileName = adjustedDisplayName;
            setStringProperty(805371934L, adjustedDisplayName, format);
            setStringProperty(923009054L, fileName, format);

        }

        // The embedded message is serialized once; its length becomes the size property and its
        // bytes the object data.
        MemoryStream stream = new MemoryStream();
        attachMsg.saveToStream(stream);
        // Unlike the byte paths, the size here is the serialized message length, not the property
        // collection total.
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, stream.getLength()));

        /// Create MapiObjectProperty for data
        MapiObjectProperty objectProp = new MapiObjectProperty(922812429L);
        objectProp.setData(stream.toArray());

        // Properties are copied by tag into the object property's own collection; named properties
        // are kept only when the embedded message's named-property collection contains that tag.
        for (MapiProperty property : (IGenericCollection<MapiProperty>)attachMsg.getProperties().getValues())
        {
            if (property.isNamed() && !attachMsg.getNamedProperties().containsKey(property.getTag()))
            {
                continue;
            }
            objectProp.getProperties().add(property.getTag(), property);
        }

        // The object data is given its document format before it is stored on the attachment.
        objectProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        setProperty(objectProp);
    }

    private void initAttachmentProperties(String attachName, String attachShortName, int count, int format, boolean omitDates)
    {
        long accessFlagsTag = 924057603L;
        long creationVersionTag = 2147090435L;
        long extraCreationTimeTag = 2147156032L;
        long extraModificationTimeTag = 2147221568L;
        long modifyVersionTag = 2147287043L;
        long attachFlagsTag = 924057603L;
        // The count is stored both as a long property and, below, as the 4 bytes returned by
        // uint32ToBytes.
        setLongProperty(237043715L, count);
        setLongProperty(267649027L, 2L);
        setLongProperty(267845635L, 0L);
        // 4294967295 is the largest unsigned 32-bit value, with all 32 bits set.
        setLongProperty(923467779L, 4294967295L);
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        setPropertyData(267976962L, MessageHelper.uint32ToBytes(count));

        /// Set DisplayName
        setStringProperty(805371934L, attachName, format);

        // An empty byte array is stored under tag 922878210L, not left absent.
        setPropertyData(922878210L, new byte[0]);

        // A true omitDates skips all four timestamps; each calls getNow separately, so their
        // values can differ slightly.
        if (!omitDates)
        {
            setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            setDateTimeProperty(805830720L, DateTime.getNow().Clone());
            setDateTimeProperty(2147156032L, DateTime.getNow().Clone());
            setDateTimeProperty(2147221568L, DateTime.getNow().Clone());
        }

        // Format 1 selects 265849; any other format selects 134777.
        setLongProperty(873267203L,
                format == 1 ? 265849 : 134777);
        // The short-name tag receives the content id without a null or empty check.
        setStringProperty(923926558L, attachShortName, format);

        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));

        /// The long file name is only set if a name is given.
        if (!StringExtensions.isNullOrEmpty(attachName))
        {
            // The long file name is written only for a non-empty name; null or empty leaves none.
            setStringProperty(923205662L, attachName, format);
        }
    }

    private void initBaseProperties(String attachName, int count, int format, boolean omitDates)
    {
        long accessFlagsTag = 924057603L;
        long creationVersionTag = 2147090435L;
        long extraCreationTimeTag = 2147156032L;
        long extraModificationTimeTag = 2147221568L;
        long modifyVersionTag = 2147287043L;
        // Same count, flag and version properties as initAttachmentProperties, in the same order.
        setLongProperty(237043715L, count);
        setLongProperty(267649027L, 2L);
        setLongProperty(267845635L, 0L);
        setLongProperty(923467779L, 4294967295L);
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        setPropertyData(267976962L, MessageHelper.uint32ToBytes(count));

        // Only a null name skips the display name; an empty string is still stored.
        if (attachName != null)
        {
            setStringProperty(805371934L, attachName, format);
        }

        if (!omitDates)
        {
            // Four timestamps, each from its own getNow call, unless omitDates is true.
            setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            setDateTimeProperty(805830720L, DateTime.getNow().Clone());
            setDateTimeProperty(2147156032L, DateTime.getNow().Clone());
            setDateTimeProperty(2147221568L, DateTime.getNow().Clone());
        }

        // Format 1 selects 265849; any other format selects 134777.
        setLongProperty(873267203L,
                format == 1 ? 265849 : 134777);
    }

    private void setFileNames(String attachName, int count, int format){
        // 12 is the maximum length of the name written to the file-name tag.
        int defaultLength = 12;

        if (attachName == null)
        {
            // A null name is replaced by a generated one built from count + 1, so count 0 uses 1.
            attachName = StringExtensions.format(zbfb.a(new byte[]{}),
                    new Object[]{Integer.valueOf(count + 1)});
        }

        String[] names = StringExtensions.splitByChars(attachName, new char[]{});
        // The last piece of the split is treated as the extension.
        String extendedExtention = names[names.length - 1];

        // Names of 12 characters or fewer are kept. A longer name whose last piece has 1 to 11
        // characters keeps its first 12 - len - 1 characters, a dot and that piece: a 20-character
        // name with a 3-character piece gives 8 + 1 + 3 = 12. Otherwise the first 12 characters
        // are kept.
        String displayName = (attachName.length() > defaultLength) ? (extendedExtention.length() > 0 && extendedExtention.length() < defaultLength) ?
        StringExtensions.concat(new String[]{StringExtensions.substring(attachName, 0, defaultLength - extendedExtention.length() - 1), ".", extendedExtention}) : StringExtensions.substring(attachName, 0, defaultLength) : attachName;

        // The field and the long-name tag keep the full name; only the file-name tag gets the
        // shortened form.
        this.longFileName = attachName;
        setStringProperty(923009054L, displayName, format);
        setStringProperty(923205662L, longFileName, format);

        // The extension is written only when the name split into more than one piece and the last
        // piece is non-empty.
        if (names.length > 1 && extendedExtention.length() > 0)
        {
            setStringProperty(922943518L,
                StringExtensions.concat(new String[]{".", extendedExtention}), format);
        }
    }

    final MapiAttachment copy(){
        // A bare instance is filled here rather than through a constructor, so no default
        // properties are added before the copy.
        MapiAttachment copy = new MapiAttachment();

        // The parent is shared, not duplicated; itemId and the cached short name are not copied,
        // so the copy's getItemId returns null and getShortFileName is recomputed.
        copy.setParentItem(parentItem);

        copy.longFileName = this.longFileName;

        getProperties().copyPropertiesTo(copy.getProperties());

        return copy;
    }

    /**
    * <p>Gets the attachment as MemoryStream.</p>
    */
    final MemoryStream toMemoryStream() {
        // The caller owns the returned stream; it is not disposed here.
        MemoryStream stream = new MemoryStream();
        writeData(stream);
        return stream;
    }

    /**
    * <p>Gets the attachment as MapiMessage.</p>
    */
    final MapiMessage toMapiMessage() {
        MemoryStream stream = new MemoryStream();
        try {
            // The stream is disposed in finally, only after loadFromStreamDefault has returned or
            // thrown.
            writeData(stream);
            return MapiMessage.loadFromStreamDefault(stream);
        } finally {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
    * <p>Sets the value of the property with the specified descriptor.</p>
    *
    * @param propertyDescriptor <p>A property descriptor for the property.</p>
    * @param value <p>The value to be set for the property.</p>
    */
    public final void setProperty(PropertyDescriptor propertyDescriptor, Object value) {

        // A non-null mvPropVal selects the multi-valued storage path after the switch; otherwise
        // propVal is stored.
        Iterable mvPropVal = null;
        byte[] propVal = null;

        /// Convert if value is byte[] already.
        byte[] valueBytes = ResponseCodeFormatter.convert(value, byte[].class);
        // Any value that converts to byte[] is taken as already encoded for every data type and
        // skips the switch; for a multi-valued type this sends it down the single-value path.
        if (valueBytes != null)
        {
            propVal = valueBytes;
        }
        else
        {
            switch (propertyDescriptor.getDataType())
            {
                case MapiPropertyType.PT_NULL: 
                    // A null-typed property gets an empty byte array.
                    propVal = new byte[0];
                    break;
                /// Integer16, Integer32, ErrorCode, Boolean, Integer64
                case MapiPropertyType.PT_SHORT: 
                case MapiPropertyType.PT_LONG: 
                case MapiPropertyType.PT_ERROR: 
                case MapiPropertyType.PT_BOOLEAN: 
                case MapiPropertyType.PT_LONGLONG: 
                    if (ResponseCodeFormatter.isOfType(value, Byte.class) ||
                        ResponseCodeFormatter.isOfType(value, Short.class) ||
                        ResponseCodeFormatter.isOfType(value, Integer.class) ||
                        ResponseCodeFormatter.isOfType(value, Long.class) ||
                        ResponseCodeFormatter.isOfType(value, Float.class) ||
                        ResponseCodeFormatter.isOfType(value, Double.class) ||
                        ResponseCodeFormatter.isOfType(value, Decimal.class) ||
                        ResponseCodeFormatter.isOfType(value, Boolean.class))
                    {
                        // Every listed numeric type and Boolean is widened to 8 bytes via toLong,
                        // even for PT_SHORT and PT_LONG.
                        propVal = BitConverter.getBytesInt64(ByteArrayHelper.toLong(value));
                    }
                    else
                        if (ResponseCodeFormatter.isOfType(value, String.class))
                        {
                            String propStr = ResponseCodeFormatter.convert(value, String.class);
                            // Strings matching "True" or "False" ignoring case become the
                            // boolean's int64 value; any other string goes through toLong.
                            propVal =
                                        StringExtensions.matchesIgnoreCase(propStr, "True", (short) 5) ||
                                        StringExtensions.matchesIgnoreCase(propStr, "False", (short) 5) ?
                                            BitConverter.getBytesInt64(ByteArrayHelper.booleanToInt64(BooleanParser.parseBoolean(propStr)))
                                            : BitConverter.getBytesInt64(ByteArrayHelper.toLong(value));
                        }
                        else
                        {
                            throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                        }
                    break;
                case MapiPropertyType.PT_FLOAT: 
                    if (ResponseCodeFormatter.isOfType(value, String.class) ||
                        ResponseCodeFormatter.isOfType(value, Byte.class) ||
                        ResponseCodeFormatter.isOfType(value, Short.class) ||
                        ResponseCodeFormatter.isOfType(value, Integer.class) ||
                        ResponseCodeFormatter.isOfType(value, Long.class) ||
                        ResponseCodeFormatter.isOfType(value, Float.class) ||
                        ResponseCodeFormatter.isOfType(value, Double.class) ||
                        ResponseCodeFormatter.isOfType(value, Decimal.class))
                    {
                        // Stored as a 4-byte single-precision value.
                        propVal = BitConverter.getBytesSingle(ByteArrayHelper.toFloat(value));
                    }
                    else
                    {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                    }

                    break;
                case MapiPropertyType.PT_DOUBLE: 
                    if (ResponseCodeFormatter.isOfType(value, String.class) ||
                        ResponseCodeFormatter.isOfType(value, Byte.class) ||
                        ResponseCodeFormatter.isOfType(value, Short.class) ||
                        ResponseCodeFormatter.isOfType(value, Integer.class) ||
                        ResponseCodeFormatter.isOfType(value, Long.class) ||
                        ResponseCodeFormatter.isOfType(value, Float.class) ||
                        ResponseCodeFormatter.isOfType(value, Double.class) ||
                        ResponseCodeFormatter.isOfType(value, Decimal.class))
                    {
                        // Stored as an 8-byte double.
                        propVal = BitConverter.getBytesDouble(ByteArrayHelper.toDouble(value));
                    }
                    else
                    {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                    }

                    break;
                case MapiType.PT_CURRENCY: 
                    if (ResponseCodeFormatter.isOfType(value, String.class) ||
                        ResponseCodeFormatter.isOfType(value, Byte.class) ||
                        ResponseCodeFormatter.isOfType(value, Short.class) ||
                        ResponseCodeFormatter.isOfType(value, Integer.class) ||
                        ResponseCodeFormatter.isOfType(value, Long.class) ||
                        ResponseCodeFormatter.isOfType(value, Float.class) ||
                        ResponseCodeFormatter.isOfType(value, Double.class) ||
                        ResponseCodeFormatter.isOfType(value, Decimal.class))
                    {
                        // The value is scaled by 10,000 and rounded half-even to a whole number:
                        // 12.34567 becomes 123456.7, stored as 123457; 0.00005 gives 0.5, stored
                        // as 0; 0.00015 gives 1.5, stored as 2.
                        propVal = BitConverter.getBytesInt64(Decimal.multiply(
                                        com.aspose.email.internal.runtime.ConvertHelper.toDecimal(value), Decimal.fromInt32(10000)).getValue().setScale(0, java.math.RoundingMode.HALF_EVEN).longValue());
                    }
                    else
                    {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                    }

                    break;
                case MapiType.PT_APPTIME: 
                    if (ResponseCodeFormatter.isOfType(value, String.class) ||
                        ResponseCodeFormatter.isOfType(value, Float.class) ||
                        ResponseCodeFormatter.isOfType(value, Double.class) ||
                        ResponseCodeFormatter.isOfType(value, Decimal.class))
                    {
                        // Integer types are not accepted here; only String, Float, Double and
                        // Decimal convert directly to a double.
                        propVal = BitConverter.getBytesDouble(ByteArrayHelper.toDouble(value));
                    }
                    else
                    {
                        if (ResponseCodeFormatter.isOfType(value, DateTime.class))
                        {
                            // A DateTime is stored as its OLE automation date double.
                            propVal = BitConverter.getBytesDouble(OleDateConverter.toOADate(ResponseCodeFormatter.cast(value, DateTime.class).Clone()));
                        }
                        else
                        {
                            throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                        }
                    }

                    break;
                case MapiPropertyType.PT_SYSTIME: 
                    if (ResponseCodeFormatter.isOfType(value, Long.class))
                    {
                        // A Long is taken as the file-time value and written unchanged.
                        propVal = BitConverter.getBytesInt64(ResponseCodeFormatter.cast(value, long.class));
                    }
                    else
                    {
                        if (ResponseCodeFormatter.isOfType(value, DateTime.class))
                        {
                            DateTime convertedDate = ResponseCodeFormatter.cast(value, DateTime.class).Clone();
                            // That one tick value with Unspecified kind is written as 0; every
                            // other DateTime is converted to a file time.
                            long resultFileTime = ((convertedDate.getTicks() == 504911232000000000L && convertedDate.getKind() == DateTimeKind.Unspecified) ?
                                        0 : convertedDate.toFileTime());
                            propVal = BitConverter.getBytesInt64(resultFileTime);
                        }
                        else
                            if (ResponseCodeFormatter.isOfType(value, String.class))
                            {
                                // Strings are parsed with DateTime.parse and then get the same
                                // zero rule; a parse failure propagates to the caller.
                                DateTime dt = DateTime.parse((String)value).Clone();
                                long ft = ((dt.getTicks() == 504911232000000000L && dt.getKind() == DateTimeKind.Unspecified) ? 0 : dt.toFileTime());
                                propVal = BitConverter.getBytesInt64(ft);
                            }
                            else
                            {
                                throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                            }

                    }
                    break;
                case MapiPropertyType.PT_STRING8: 
                case MapiPropertyType.PT_UNICODE: 
                    // The descriptor's type picks the encoder: Unicode for PT_UNICODE, ANSI for
                    // PT_STRING8.
                    EncodingProvider e = propertyDescriptor.getDataType() == MapiPropertyType.PT_UNICODE ? EncodingProvider.getUnicode() : EncodingProvider.getAnsi();
                    String str = ResponseCodeFormatter.convert(value, String.class);
                    if (str != null)
                    {
                        propVal = e.encode(str);
                    }
                    else
                    {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                    }

                    break;
                case MapiPropertyType.PT_CLSID: 
                    String v = ResponseCodeFormatter.convert(value, String.class);
                    if (v != null)
                    {
                        // A value that converts to a string is turned into bytes through the
                        // ByteBlob constructor; a ByteBlob value is used directly below.
                        propVal = new ByteBlob(v).toBytes();
                    }
                    else
                        if (ResponseCodeFormatter.isOfType(value, ByteBlob.class))
                        {
                            ByteBlob blob = ResponseCodeFormatter.cast(value, ByteBlob.class);
                            propVal = blob.toBytes();
                        }
                        else
                        {
                            throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                        }

                    break;
                case MapiPropertyType.PT_BINARY: 
                    String fileName = ResponseCodeFormatter.convert(value, String.class);
                    if (fileName != null)
                    {
                        // A string value is converted with ByteArrayHelper.toBytes; anything else
                        // throws.
                        propVal = ByteArrayHelper.toBytes(fileName);
                    }
                    else
                    {
                        throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR");
                    }

                    break;
                /// Multi-valued property types
                case MapiPropertyType.PT_MV_SHORT: 
                case MapiPropertyType.PT_MV_LONG: 
                case MapiPropertyType.PT_MV_FLOAT: 
                case MapiPropertyType.PT_MV_DOUBLE: 
                case MapiPropertyType.PT_MV_CURRENCY: 
                case MapiPropertyType.PT_MV_BOOLEAN: 
                case MapiPropertyType.PT_MV_LONGLONG: 
                case MapiPropertyType.PT_MV_STRING8: 
                case MapiPropertyType.PT_MV_UNICODE: 
                case MapiPropertyType.PT_MV_SYSTIME: 
                case MapiPropertyType.PT_MV_CLSID: 
                // Arrays are converted to an Iterable; any other value is cast, which throws
                // ClassCastException when it is not iterable.
                if (value.getClass().isArray())
                {
                    /// if value is an array convert it to appropriate IEnumerable
                    mvPropVal = ArrayToIterable.toIterable(value);
                }
                else
                {
                    mvPropVal = (Iterable)value;
                }

                break;
                case MapiPropertyType.PT_MV_APPTIME: 
                    Iterable t = null;
                    List<Double> tt = new List<Double>();
                    if (value.getClass().isArray())
                    {
                        /// if value is an array convert it to appropriate IEnumerable
                        t = ArrayToIterable.toIterable(value);
                    }
                    else
                    {
                        t = (Iterable)value;
                    }

                    // Each element must be a Double or a DateTime, the latter turned into an OLE
                    // automation date.
                    for (Object obj : t)
                    {
                        if (ResponseCodeFormatter.isOfType(obj, Double.class))
                        {
                            tt.addItem(ResponseCodeFormatter.cast(obj, double.class));
                        }
                        else
                        {
                            if (ResponseCodeFormatter.isOfType(obj, DateTime.class))
                            {
                                tt.addItem(OleDateConverter.toOADate(ResponseCodeFormatter.cast(obj, DateTime.class).Clone()));
                            }
                            else
                            {
                                // The message reports the type of the whole value, not of the
                                // failing element.
                                throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
                            }

                        }
                    }

                    mvPropVal = tt;
                    break;
                case MapiPropertyType.PT_MV_BINARY: 
                    Iterable m = null;
                    List<Object> datas = new List<Object>();
                    if (value.getClass().isArray())
                    {
                        /// if value is an array convert it to appropriate IEnumerable
                        m = ArrayToIterable.toIterable(value);
                    }
                    else
                    {
                        m = (Iterable)value;
                    }

                    for (Object obj : m)
                    {
                        // String entries are converted to bytes; all other entries are added
                        // unchanged.
                        if (ResponseCodeFormatter.isOfType(obj, String.class))
                        {
                            datas.addItem(ByteArrayHelper.toBytes(ResponseCodeFormatter.convert(obj, String.class)));
                        }
                        else
                        {
                            datas.addItem(obj);
                        }
                    }

                    mvPropVal = datas;
                    break;
                default: 
                    // Data types without a case are rejected with the value's type in the message.
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.getTypeOf(value).toString());
            }
        }
        // this is call for multi value properties
        if (mvPropVal != null)
        {
            MapiProperty newProperty = null;
            PidLidPropertyDescriptor pldPropDescriptor = ResponseCodeFormatter.convert(propertyDescriptor, PidLidPropertyDescriptor.class);
            if (pldPropDescriptor != null)
            {
                // A PidLid descriptor gets a fresh id for its data type from the parent's mapping,
                // which is then told about the long id and property-set GUID; parentItem must be
                // non-null.
                long newId = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(pldPropDescriptor.getDataType());
                newProperty = new MapiProperty(newId, mvPropVal);
                parentItem.getNamedPropertyMapping().addMappingWithLongId(newProperty, pldPropDescriptor.getLongId(),
                        pldPropDescriptor.getPropertySetInfo().getGuid());
            }
            else
            {
                if (ResponseCodeFormatter.isOfType(propertyDescriptor, PidNamePropertyDescriptor.class))
                {
                    PidNamePropertyDescriptor pnpPropDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
                    // A PidName descriptor follows the same steps but maps by string name instead
                    // of long id.
                    long newId = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(propertyDescriptor.getDataType());
                    newProperty = new MapiProperty(newId, mvPropVal);
                    parentItem.getNamedPropertyMapping().addMappingWithStringId(newProperty, pnpPropDescriptor.getName(), pnpPropDescriptor.getPropertySetInfo().getGuid());
                }
                else if(ResponseCodeFormatter.isOfType(propertyDescriptor, PidTagPropertyDescriptor.class))
                {
                    PidTagPropertyDescriptor ptPropDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;

                    // An existing property with the same tag is removed first so the new
                    // multi-valued property takes its place.
                    if (getProperties().containsKey(ptPropDescriptor.getTag()))
                    {
                        getProperties().remove(ptPropDescriptor.getTag());
                    }
                    newProperty = new MapiProperty(ptPropDescriptor.getTag(), mvPropVal);
                }
            }

            // Goes through the overridden setProperty, so the long-name field is refreshed when
            // the tag matches.
            setProperty(newProperty);
        }
        else
        {
            PidLidPropertyDescriptor pldPropDescriptor = ResponseCodeFormatter.convert(propertyDescriptor, PidLidPropertyDescriptor.class);
            if (pldPropDescriptor != null)
            {
                // Single-valued named properties are stored on the parent item, not in this
                // attachment's collection; parentItem must be non-null.
                parentItem.setNamedPropertyByLid(pldPropDescriptor.getDataType(), propVal, pldPropDescriptor.getLongId(),
                        pldPropDescriptor.getPropertySetInfo().getGuid());
            }
            else
                if (ResponseCodeFormatter.isOfType(propertyDescriptor, PidNamePropertyDescriptor.class))
                {
                    PidNamePropertyDescriptor pnpPropDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
                    parentItem.setNamedPropertyByName(pnpPropDescriptor.getDataType(), propVal, pnpPropDescriptor.getName(), 
                            pnpPropDescriptor.getPropertySetInfo().getGuid());
                }
                else if(ResponseCodeFormatter.isOfType(propertyDescriptor, PidTagPropertyDescriptor.class))
                {
                    PidTagPropertyDescriptor ptPropDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;
                    // An existing property with the same tag is removed before the new bytes are
                    // stored.
                    if (getProperties().containsKey(ptPropDescriptor.getTag()))
                    {
                        getProperties().remove(ptPropDescriptor.getTag());
                    }
                    setProperty(MapiProperty.createMapiPropertyFromBytes(ptPropDescriptor.getTag(), propVal));
                }
        }
    }
    
    private int getEmbeddedSize() {
        // Without a parent the result is 0, so the name getters use their one-argument lookups.
        if (parentItem == null)
        {
            return 0;
        }

        // A non-zero result needs both a code page that does not match and a plain-text body; then
        // the parent's code page from MessageHelper is returned.
        if (!MessageHelper.hasMatchingCodePage(parentItem) && parentItem.getBodyType() == BodyContentType.PlainText)
        {
            return MessageHelper.getCodePage(parentItem);
        }
        else
        {
            return 0;
        }
    }
}
