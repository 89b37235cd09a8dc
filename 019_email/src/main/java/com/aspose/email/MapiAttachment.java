/*
 * Models one attachment of a message as a property container, building its standard properties in
 * the constructors and writing its payload out on save. Each constructor goes through a matching
 * init method that sets default properties, names, data and, last, a data-offset property derived
 * from the total property size. Reads fall back to the parent message item: property lookup,
 * named-property mapping and the code page for non-Unicode stores all consult parentItem when the
 * attachment cannot answer itself. Saving uses writeContent, which picks the first available
 * payload in a fixed order (stream data, binary data, object data) and throws when none exists.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents attachment of Microsoft Outlook message.
 */
public class MapiAttachment extends MapiPropertyContainer
{
    MapiAttachment()
    {
    }

    MapiAttachment(String itemId, String attachName, byte[] attachData, int count)
    {
        this(itemId, attachName, attachData, null, count);
    }

    /**
     * Delegates with format 1, dates not preserved and code page 0, then sets the item id. A
     * non-empty media type is stored as Unicode bytes. The offset property is set last so the
     * total size it records includes those additions.
     */
    MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count)
    {
        this(attachName, attachData, count, 1, false, 0);
        this.setItemId(itemId);
        if (!StringHelper.isNullOrEmpty(mediaType))
        {
            this.setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, TextEncoding.getUnicode().getBytes(mediaType)));
        }

        // containsKey is evaluated before the set, so on the first call the tag is absent and 4 is
        // added to the total size; when the tag already exists the plain total is stored.
        this.setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getDataOffset() : this.getDataOffset() + 4);
    }

    /**
     * The code page is cached before initFromBytes runs, so it is in place while names and
     * properties are being set.
     */
    MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage)
    {
        this();
        codePageCache = codePage;
        initFromBytes(attachName, attachData, count, format, preserveDates);
    }

    MapiAttachment(String attachName, Stream attachData, int count, int format, boolean preserveDates, int codePage)
    {
        this();
        codePageCache = codePage;
        initFromStream(attachName, attachData, count, format, preserveDates);
    }

    /**
     * No binary data is stored here; the passed item becomes the parent, so lookups,
     * named-property mapping and inline detection resolve against it.
     */
    MapiAttachment(String attachName, MapiMessageItemBase attachMsg, int count, int format, boolean preserveDates, int codePage)
    {
        this();
        parentItem = attachMsg;
        codePageCache = codePage;
        initWithoutData(attachName, count, format, preserveDates);
    }

    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean preserveDates)
    {
        this();
        initWithContentId(attachName, attachContentId, attachData, count, format, preserveDates);
    }

    /**
     * Unlike the other constructors, the code page comes from the attached message, and the long
     * name is assigned before init so it is set even when setNames is never called.
     */
    MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates)
    {
        this();
        ArgumentGuard.requireNonNull(attachMsg, StringExtensions.decode(new byte[]{}));
        longFileName = attachName;
        codePageCache = attachMsg.codePageCache;
        initFromMessage(attachName, attachMsg, count, format, preserveDates);
    }

    /**
     * Reference attachments get defaults and names but no payload; both fixed long properties are
     * set to 7, and 7 is one of the three values isReference accepts.
     */
    MapiAttachment(ReferenceAttachment refAttach, int codePage, int count, int format, boolean preserveDates)
    {
        this();
        ArgumentGuard.requireNonNull(refAttach, StringExtensions.decode(new byte[]{}));
        codePageCache = codePage;
        initDefaults(count, format, preserveDates);
        setNames(refAttach.getName(), count, format);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 7L);
    }

    /** 
     Gets ID of this attachment.
    
     @return id
    */
    public String getItemId()
    {
        MapiProperty prop = this.getProperty(KnownPropertyList.OBJECT_URI);
        return prop != null ? prop.getString() : null;
    }

    final void setItemId(String value)
    {
        this.setProperty(KnownPropertyList.OBJECT_URI, value);
    }

    /**
     * Without a parent there is no body type to test against, so the answer is false; otherwise
     * AttachmentUtils decides from the parent's body type.
     */
    public boolean isInline()
    {
        return parentItem == null ? false : AttachmentUtils.isAttachmentOfKind(this, parentItem.getBodyType());
    }

    /** 
     Whether or not this object is a reference attachment.
    
     @return True/False value
    */
    public final boolean isReference()
    {
        // Only method values 2, 4 and 7 count as references; a missing property means false.
        MapiProperty prop = this.getProperty(KnownPropertyList.ATTACH_METHOD);
        if (prop != null)
        {
            long type = prop.getLong();
            return type == 2L || type == 4L || type == 7L;
        }

        return false;
    }

    /** Gets the file extension for this attachment, will be empty string if no extension available.
     * 
     * @return Extension of the attachment
     */
    public final String getExtension()
    {
        return tryGetPropertyString(922943518L);
    }

    /** Gets property stream as a MapiPropertyStream object.
     * 
     * @return Property stream
     */
    public final MapiPropertyStream getPropertyStream()
    {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    public final MapiPropertyCollection getSubStorages()
    {
        return getFilteredProperties();
    }

    /** Gets the short file name of the attachment.
     * 
     * @return file name
     */
    public final String getFileName()
    {
        // When the parent store is not Unicode, the name is decoded with the parent's code page;
        // otherwise the stored string is read as is.
        int codePage = getNonUnicodeCodePage();
        return codePage > 0 ? tryGetPropertyString(923009054L, codePage) : tryGetPropertyString(923009054L);
    }

    /** Gets the long file name of the attachment.
     * 
     * @return long file name
     */
    public final String getLongFileName()
    {
        int codePage = getNonUnicodeCodePage();
        // In the Unicode case the cached field is returned rather than the property; setProperty
        // and setFileName keep that field current.
        return codePage > 0 ? tryGetPropertyString(923205662L, codePage) : longFileName;
    }

    /** Gets the display name attached with attachment.
     * 
     * @return display name
     */
    public final String getDisplayName()
    {
        int codePage = getNonUnicodeCodePage();
        return codePage > 0 ? tryGetPropertyString(805371934L, codePage) : tryGetPropertyString(805371934L);
    }

    /** Sets the display name attached with attachment.
     * 
     * @param value should not be null
     */
    public final void setDisplayName(String value)
    {
        setPropertyStringUnicode(805371934L, value, isStoreUnicodeOk());
    }

    /** Gets ATTACH_MIME_TAG property if it exists
     * 
     * @return MIME tag
     */
    public final String getMimeTag()
    {
        return tryGetPropertyString(923664414L);
    }

    /** 
     Gets the binary data attached with attachment.
    
     @return array of binary data
    */
    public final byte[] getBinaryData()
    {
        return getPropertyBytes(922812674L);
    }

    /** 
     Sets the binary data attached with attachment.
    
     @param value should not be null
    */
    public final void setBinaryData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
        }

        setPropertyBytes(922812674L, value);
    }

    /** 
     Gets attachment content as a ComplexOleStorage object.
    
     @return The ComplexOleStorage object
    */
    public final Object getContent()
    {
        // Only variable-length properties become streams, each named by formatting its tag;
        // fixed-size values are covered by the property stream added at the end.
        ComplexOleStorage storage = new ComplexOleStorage();
        for (MapiProperty property : getProperties().getValues())
        {
            if (!property.isVariableLength())
            {
                continue;
            }

            String name = StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
            // Tags whose low 16 bits are 4354 hold several binary values; each goes to its own
            // indexed stream, and one index stream lists their lengths.
            switch ((int)(property.getTag() & 0xFFFF))
            {
                case 4354:
                    MemoryStream mems = new MemoryStream();
                    try
                    {
                        int index = 0;
                        for (Object value : property.getMVEntries())
                        {
                            // Entries that are not byte arrays are skipped without advancing the
                            // index, so stream indexes stay contiguous.
                            byte[] bytes = Operators.as(value, byte[].class);
                            if (bytes != null)
                            {
                                // Each length record is 8 bytes: the first four hold the value's
                                // length from BitConverter, the rest stay zero. A 300-byte value
                                // yields a record starting with 300 in four bytes.
                                byte[] lenBts = new byte[8];
                                ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(lenBts), 0, 4);
                                mems.write(lenBts, 0, 8);
                                storage.addStream(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{name, Integer.valueOf(index)}), new MemoryStream(bytes));
                                index++;
                            }
                        }

                        storage.addStream(name, new MemoryStream(mems.toArray()));
                    }
                    finally
                    {
                        if (mems != null)
                        {
                            mems.dispose();
                        }
                    }

                    break;
                default:
                    if (property instanceof MapiStreamProperty)
                    {
                        storage.addStream(name, ((MapiStreamProperty)property).getMultipleValuesAsString());
                    }
                    else
                    {
                        storage.addStream(name, new MemoryStream(property.getData()));
                    }

                    break;
            }
        }

        // The property stream holds the remaining property data and is added last as its own item.
        MapiPropertyStream propStr = new MapiAttachmentPropertyStream(getProperties());
        storage.addItem(propStr.getName(), propStr.getContent());
        return storage;
    }

    final String getSafeName()
    {
        // Preference order is the content-id property (set by initAttachProperties), then the long
        // name with spaces turned into underscores ("my report.pdf" becomes "my_report.pdf"), then
        // a prefix plus a new GUID.
        String name = tryGetPropertyString(923926558L);
        if (StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(getLongFileName()))
        {
            name = StringHelper.replace(getLongFileName(), " ", "_");
        }

        if (StringHelper.isNullOrEmpty(name))
        {
            // A fresh GUID is generated on every call, so an attachment with neither value gets a
            // different name each time.
            name = StringHelper.concat(new String[]{StringExtensions.decode(new byte[]{}), Guid.newGuid().toString("")});
        }

        return name;
    }

    /**
     * Gets the MapiObjectProperty, if available, associated to this attachment
     */
    public final MapiObjectProperty getObjectData()
    {
        MapiObjectProperty op = Operators.as(properties.get_Item(922812429L), MapiObjectProperty.class);
        if (op == null)
        {
            return null;
        }

        return op;
    }

    /**
     * Unlike getObjectData, this throws through ArgumentGuard when the object-data property is
     * absent; writeContent only calls it after getObjectData returned non-null.
     */
    final MapiObjectProperty getObjectDataChecked()
    {
        MapiObjectProperty op = Operators.as(properties.get_Item(922812429L), MapiObjectProperty.class);
        ArgumentGuard.requireNonNull(op, StringExtensions.decode(new byte[]{}));
        return op;
    }

    final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage mapping)
    {
        namedPropertyMappingStorage = mapping;
    }

    /**
     * Mapping used for named properties; when set it takes precedence over the parent's mapping in
     * getNamedProperties, tryMapNamedProperty and writeEmbeddedMessage.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    public final MapiPropertyCollection getNamedProperties()
    {
        // Uses this attachment's own mapping first, then the parent's, and returns an empty
        // collection when neither exists.
        return namedPropertyMappingStorage != null ? properties.mapNamedProperties(namedPropertyMappingStorage) : parentItem != null ? properties.mapNamedProperties(parentItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    // Reads the attachment hidden flag property.
    final boolean isHidden()
    {
        // A missing flag property is read as not hidden.
        MapiProperty val = properties.get_Item(2147352587L);
        if (val == null)
        {
            return false;
        }

        return val.getBoolean();
    }

    /** 
     Saves attachment to a file with the given filename
    
     @param filename The file path
    */
    public final void save(String filename)
    {
        if (filename == null)
        {
            throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
        }

        // The file stream is disposed in the finally block whether writing succeeds or throws.
        FileStream stream = FileHelper.create(filename);
        try
        {
            writeContent(stream);

            // Usage is reported only after the content has been written and only when a license is
            // active.
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /** 
     Save attachment into a stream
    
     @param stream  Output stream
    */
    public final void save(final OutputStream stream)
    {
        // The Java OutputStream is adapted to the internal Stream type by StreamAction, and
        // ActionRunner invokes writeTo with the adapted stream.
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void invoke(Stream stream1)
            {
                MapiAttachment.this.writeTo(stream1);
            }
        });
    }

    /** 
     Save attachment into a stream
    
     @param stream  Output stream
    */
    void writeTo(Stream stream)
    {
    	
    	// Unlike the file overload, a single unit is reported before writing rather than stream
    	// usage after.
    	if(LicenseManager.isLicensed())
    		Metered.reportSingleUnit();
    	
        writeContent(stream);
    }

    final void writeContent(Stream stream)
    {
        int firstStreamKey = 3;
        int secondStreamKey = 5;
        if (stream == null)
        {
            throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
        }

        // A stream-backed data property is copied straight through and nothing else is considered.
        MapiProperty prop = properties.get_Item(922812674L);
        if (prop instanceof MapiStreamDataProperty)
        {
            ((MapiStreamDataProperty)prop).getMultipleValuesAsString().copyTo(stream);
            return;
        }

        if (getBinaryData() != null)
        {

            // When TextCodec recognises a header in the data, the first 128 bytes are skipped and
            // only the remainder is written.
            if (TextCodec.isValidHeader(getBinaryData()))
            {
                stream.write(getBinaryData(), 128, getBinaryData().length - 128);
            }
            else
            {
                stream.write(getBinaryData(), 0, getBinaryData().length);
            }
        }
        else if (getObjectData() != null && getObjectDataChecked().getData() != null)
        {
            if (getObjectDataChecked().getProperties().containsKey(3L) && StringExtensions.decode(new byte[]{}).equals(getObjectDataChecked().getProperties().get_Item(3L).getName()))
            {
                stream.write(getObjectDataChecked().getProperties().get_Item(3L).getData(), 0, getObjectDataChecked().getProperties().get_Item(3L).getData().length);
            }
            else if (getObjectDataChecked().getProperties().containsKey(5L) && StringExtensions.decode(new byte[]{}).equals(getObjectDataChecked().getProperties().get_Item(5L).getName()))
            {
                stream.write(getObjectDataChecked().getProperties().get_Item(5L).getData(), 0, getObjectDataChecked().getProperties().get_Item(5L).getData().length);
            }
            else if (getObjectDataChecked().isOutlookMessage())
            {
                writeEmbeddedMessage(parentItem, stream);
            }
            else
            {
                stream.write(getObjectDataChecked().getData(), 0, getObjectDataChecked().getData().length);
            }
        }
        else
        {
            // Reached when the attachment has neither binary nor object data, so there is nothing
            // to write.
            throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
        }
    }

    @Override
    public void setProperty(MapiProperty prop)
    {
        // The base class stores the property first; the cached long name is then refreshed from
        // the stored value when either long-name tag is set (low 16 bits 0x1E or 0x1F).
        super.setProperty(prop);
        if (prop.getTag() == 923205662L || prop.getTag() == 923205663L)
        {
            longFileName = tryGetPropertyString(923205662L);
        }
    }

    public final void removeProperty(long id)
    {
        getProperties().remove(id);
    }

    @Override
    public MapiPropertyWriter createMapiNode(String name)
    {
        return NodeFactory.getInstance3().createNode(name);
    }

    /**
     * A null item clears the parent but keeps the current code page; a non-null one also replaces
     * the code page with the parent's.
     */
    final void setParentItem(MapiMessageItemBase item)
    {
        parentItem = item;
        if (parentItem != null)
        {
            codePageCache = parentItem.getCodePage();
        }
    }

    private void writeEmbeddedMessage(MapiMessageItemBase parent, Stream stream)
    {
        // The embedded message must have a named-property mapping before it is saved: this
        // attachment's own storage is preferred, then the parent's.
        MapiMessage msg = MapiMessage.loadEmbeddedMessage(this.getObjectData(), (Object) null);
        if (msg != null)
        {
            boolean _isReturn = false;
            if (namedPropertyMappingStorage != null)
            {
                msg.setNamedPropertyMapping(namedPropertyMappingStorage);
            }
            else if (parent == null)
            {
                AsposeException ae = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.decode(new byte[]{}));
                ae.setDetails(StringExtensions.decode(new byte[]{}));
                if (!ae.tryHandle(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{})))
                {
                    throw ae;
                }

                _isReturn = true;
            }
            else
            {
                msg.setNamedPropertyMapping(parent.getNamedPropertyMapping());
            }

            if (!_isReturn)
            {
                msg.saveMsgStream(stream);
            }
        }
        else
        {
            // Failing to load the embedded message goes through the same handle-or-throw path, and
            // nothing is written to the stream.
            AsposeException ae = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.decode(new byte[]{}));
            ae.setDetails(StringExtensions.decode(new byte[]{}));
            if (!ae.tryHandle(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{})))
            {
                throw ae;
            }
        }
    }

    /**
     * Cached long file name, returned by getLongFileName for Unicode stores.
     */
    private String longFileName;
    /**
     * Parent message item used for fallback property lookup, named-property mapping, code page and
     * inline detection; may be null.
     */
    private MapiMessageItemBase parentItem;

    private void initFromBytes(String name, byte[] data, int count, int format, boolean preserveDates)
    {
        // Steps run in order: defaults, names, two fixed longs, the data, and the data offset
        // last, so the recorded total size includes the data just added.
        initDefaults(count, format, preserveDates);
        setNames(name, count, format);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 1L);
        setPropertyBytes(922812674L, data);
        setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getDataOffset() : this.getDataOffset() + 4);
    }

    private void initFromStream(String name, Stream str, int count, int format, boolean preserveDates)
    {
        initDefaults(count, format, preserveDates);
        setNames(name, count, format);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 1L);
        // Same sequence as initFromBytes, but the payload is kept as a stream property, which
        // writeContent copies directly.
        setPropertyStream(922812674L, str);
        setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getDataOffset() : this.getDataOffset() + 4);
    }

    private void initWithoutData(String name, int count, int format, boolean preserveDates)
    {
        initDefaults(count, format, preserveDates);
        setNames(name, count, format);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 1L);
        setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getDataOffset() : this.getDataOffset() + 4);
    }

    private void initWithContentId(String name, String contentId, byte[] data, int count, int format, boolean preserveDates)
    {
        // Unlike initDefaults, this path sets the name, content id and long name itself, never
        // calls setNames, and stores an empty byte array under 922878210L.
        initAttachProperties(name, contentId, count, format, preserveDates);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 1L);
        setPropertyBytes(922812674L, data);
        setPropertyLong(236978179L, this.getProperties().containsKey(236978179L) ? this.getDataOffset() : this.getDataOffset() + 4);
    }

    final int getDataOffset()
    {
        // The offset is the total size of all properties currently held, so it grows with every
        // property added before it is read.
        int toatlSize = getProperties().getTotalSize();
        return toatlSize;
    }

    private void initFromMessage(String name, MapiMessage attachMsg, int count, int format, boolean preserveDates)
    {
        initDefaults(count, format, preserveDates);
        setPropertyLong(268304387L, 7L);
        setPropertyLong(923074563L, 5L);
        // When the name ends with the decoded suffix, its last four characters are dropped for the
        // display and file names and the extension property is set; a null name leaves all three
        // unset.
        if (name != null)
        {
            String newName = null;
            if (StringHelper.endsWith(name, StringExtensions.decode(new byte[]{})))
            {
                newName = StringHelper.substring(name, 0, name.length() - 4);
                setPropertyStringUnicodeFlag(922943518L, StringExtensions.decode(new byte[]{}), format);
            }
            else
            {
                newName = name;
            }

            setPropertyStringUnicodeFlag(805371934L, newName, format);
            setPropertyStringUnicodeFlag(923009054L, newName, format);
        }

        MemoryStream mems = new MemoryStream();
        attachMsg.saveMsgStream(mems);
        // Here the offset property holds the length of the serialized message rather than the
        // total property size used by the other init paths.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, mems.getLength()));
        MapiObjectProperty objProp = new MapiObjectProperty(922812429L);
        objProp.setData(mems.toArray());
        // Unnamed properties are always copied; named ones only when the message's named-property
        // map has their tag.
        for (MapiProperty prop : attachMsg.getProperties().getValues())
        {
            if (!prop.isNamed() || attachMsg.getNamedProperties().containsKey(prop.getTag()))
            {
                objProp.getProperties().add(prop.getTag(), prop);
            }
        }

        objProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        this.setProperty(objProp);
    }

    private void initAttachProperties(String name, String contentId, int count, int format, boolean preserveDates)
    {
        long linkIdTag = 2147090435L;
        long startTimeTag = 2147156032L;
        long endTimeTag = 2147221568L;
        long flagsTag = 2147287043L;
        setPropertyLong(237043715L, count);
        setPropertyLong(267649027L, 2L);
        setPropertyLong(267845635L, 0L);
        // The four date properties are stamped with the current time only when dates are not
        // preserved, so preserved attachments keep whatever dates are set later.
        setPropertyLong(923467779L, 4294967295L);
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));

        setPropertyBytes(267976962L, AttachmentUtils.toLittleEndian32(count));

        setPropertyStringUnicodeFlag(805371934L, name, format);
        setPropertyBytes(922878210L, new byte[0]);
        if (!preserveDates)
        {
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }

        // Format 1 selects 265849; any other format value selects 134777.
        setPropertyLong(873267203L, format == 1 ? 265849 : 134777);
        setPropertyStringUnicodeFlag(923926558L, contentId, format);
        if (!StringHelper.isNullOrEmpty(name))
        {
            // The long name is written only for a non-empty name, and the cached field is not
            // updated here.
            setPropertyStringUnicodeFlag(923205662L, name, format);
        }
    }

    private void initDefaults(int count, int format, boolean preserveDates)
    {
        long attachFlagsTag = 924057603L;
        long linkIdTag = 2147090435L;
        long startTimeTag = 2147156032L;
        long endTimeTag = 2147221568L;
        long flagsTag = 2147287043L;
        setPropertyLong(237043715L, count);
        setPropertyLong(267649027L, 2L);
        setPropertyLong(267845635L, 0L);
        setPropertyLong(923467779L, 4294967295L);
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));

        // The count is stored twice: as a long and as four little-endian bytes from
        // AttachmentUtils.
        setPropertyBytes(267976962L, AttachmentUtils.toLittleEndian32(count));

        if (!preserveDates)
        {
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }

        setPropertyLong(873267203L, format == 1 ? 265849 : 134777);
    }

    private void setNames(String name, int count, int format)
    {
        // A non-null name becomes the display name unless it equals the decoded constant.
        if (name != null)
        {
            if (!StringExtensions.decode(new byte[]{}).equals(name))
            {
                setPropertyStringUnicodeFlag(805371934L, name, format);
            }
        }

        if (name == null)
        {
            // A null name is replaced by a formatted name built from count + 1, so the attachment
            // at count 2 gets the number 3.
            name = StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{Integer.valueOf(count + 1)});
        }

        if (StringExtensions.decode(new byte[]{}).equals(name))
        {
            setPropertyStringUnicodeFlag(923009054L, StringExtensions.decode(new byte[]{}), format);
            setPropertyStringUnicodeFlag(923205662L, StringExtensions.decode(new byte[]{}), format);
        }
        else
        {
            setFileName(name, format);
        }
    }

    private void setFileName(String fname, int format)
    {
        String[] components = StringHelper.split(fname, new char[]{});
        String ext = components[components.length- 1];
        // Names longer than 12 characters are shortened to 12 for the short name. If the last
        // split component is "docx", "quarterlyreport.docx" (20 chars) keeps 12 - 4 - 1 = 7
        // characters and becomes "quarter.docx"; with no usable extension the first 12 characters
        // are kept.
        String longName = fname.length() > 12 ? (ext.length() > 0 && ext.length() < 12 ? StringHelper.concat(new String[]{StringHelper.substring(fname, 0, 12 - ext.length() - 1), ".", ext}) : StringHelper.substring(fname, 0, 12)) : fname;
        this.longFileName = fname;
        setPropertyStringUnicodeFlag(923009054L, longName, format);
        setPropertyStringUnicodeFlag(923205662L, longFileName, format);
        // An extension is recorded only when splitting gave more than one component and the last
        // one is non-empty.
        if (components.length > 1 && ext.length() > 0)
        {
            setPropertyStringUnicodeFlag(922943518L, StringHelper.concat(new String[]{".", ext}), format);
        }
    }

    final MapiAttachment copy()
    {
        // The copy shares the same parent item reference and gets its own property collection
        // filled by copyPropertiesTo; the mapping storage is not carried over, so the copy
        // resolves named properties through the parent.
        MapiAttachment attach = new MapiAttachment();
        attach.parentItem = parentItem;
        attach.longFileName = longFileName;
        getProperties().copyPropertiesTo(attach.getProperties());
        return attach;
    }

    final MemoryStream toMemoryStream()
    {
        // The caller owns the returned stream and must dispose it.
        MemoryStream strm = new MemoryStream();
        this.writeContent(strm);
        return strm;
    }

    final MapiMessage toMessage()
    {
        MemoryStream strm = new MemoryStream();
        try
        {
            // The content is serialized into memory and parsed back as a message; the stream is
            // disposed whether loading succeeds or throws.
            writeContent(strm);
            return MapiMessage.loadStreamSimple(strm);
        }
        finally
        {
            if (strm != null)
            {
                strm.dispose();
            }
        }
    }

    @Override
    public MapiProperty getProperty(PropertyDescriptor pd)
    {
        // The attachment's own properties win; only when none matches does the parent answer, and
        // null is returned without a parent.
        MapiProperty prop = getProperties().getProperty(pd);
        if (prop != null)
        {
            return prop;
        }

        return parentItem == null ? null : parentItem.getProperty(pd);
    }

    @Override
    boolean tryMapNamedProperty(MapiProperty prop, MapiNamedProperty[] np)
    {
        // Same precedence as getNamedProperties: own mapping, then the parent, then the base
        // implementation.
        return namedPropertyMappingStorage != null ? namedPropertyMappingStorage.tryMapNamedProperty(prop, np) : parentItem != null ? parentItem.tryMapNamedProperty(prop, np) : super.tryMapNamedProperty(prop, np);
    }

    /** Sets a property with specified descriptor.
     * 
     * @param pd The PropertyDescriptor instance
     * @param value The property value
     */
    @Override
    public void setProperty(PropertyDescriptor pd, Object value)
    {
        // The value is turned into bytes once, then routed by descriptor kind; descriptors of any
        // other kind are ignored.
        byte[] val = PropertyDescriptor.toBytes(pd, value);
        PidLidPropertyDescriptor pidLid = Operators.as(pd, PidLidPropertyDescriptor.class);
        if (pidLid != null)
        {
            // Both named kinds are handed to the parent item, which needs to be set for these
            // branches.
            parentItem.setAttachmentBinaryProperty(this, pidLid.getDataType(), val, pidLid.getLongId(), pidLid.getPropertySetHandle().toUUID());
        }
        else if (Operators.is(pd, PidNamePropertyDescriptor.class))
        {
            PidNamePropertyDescriptor pidName = (PidNamePropertyDescriptor)pd;
            parentItem.setAttachmentNamedProperty(this, pidName.getDataType(), val, pidName.getName(), pidName.getPropertySetInternal().toUUID());
        }
        else if (Operators.is(pd, PidTagPropertyDescriptor.class))
        {
            PidTagPropertyDescriptor pidTag = (PidTagPropertyDescriptor)pd;
            if (getProperties().containsKey(pidTag.getTag()))
            {
                // An existing tag is removed first so the new bytes replace it; setProperty then
                // also refreshes the cached long name when needed.
                getProperties().remove(pidTag.getTag());
            }

            setProperty(MapiProperty.createMapiPropertyFromBytes(pidTag.getTag(), val));
        }
    }

    // Code page for reading names when the parent message store is not Unicode; 0 otherwise.
    private int getNonUnicodeCodePage()
    {
        if (parentItem == null)
        {
            return 0;
        }

        // A code page is returned only when the parent store is not Unicode and the parent has tag
        // 1072758787.
        if (!parentItem.isStoreUnicodeOk() && parentItem.getProperties().containsKey(1072758787L))
        {
            return AttachmentUtils.getCodePage(parentItem);
        }

        return 0;
    }
}
