/*
 * Base type for MAPI message items. It keeps the item's property collection, inherited from
 * MapiPropertyContainer, together with recipient and attachment collections and a named-property
 * mapping storage that gives tag ids to properties known by a long id or a string name. Typed
 * getters and setters convert between Java values and raw property bytes. The named-property
 * setters first look for an existing tag among the item's named properties, then among each
 * attachment's, and take a new id from the mapping storage only when none is found. The body
 * accessors choose between plain text, HTML-tag and compressed RTF properties, picking encodings
 * from code-page properties or byte patterns. Many accessors call checkIsDisposed, so they throw
 * after dispose or close.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Iterator;

/**
 * This is the base class for MAPI Message Items
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable,
        Closeable {
    /**
     * String name used by getCategories to find the categories named property by name rather than
     * by numeric id.
     */
    private static final String categoryPropertyName = StringDecoder.decode(new byte[]{});
    /**
     * Attachment collection.
     */
    protected MapiAttachmentCollection attachments;
    /**
     * Recipient collection.
     */
    protected MapiRecipientCollection recipients;
    // Mapping between named id and its equivalent tag id.
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    /**
     * Flag indicating if the object is disposed.
     */
    private boolean disposed;
    // Holder object.
    private Object holder = new BlobEntry();
    // Objects disposed together with this item
    protected List<IDisposable> objectsToDispose = new List<IDisposable>();

    /**
     * Create a default message item.
     */
    protected MapiMessageItemBase() {
        // Builds the recipient and attachment collections owned by this item, then a default
        // mapping storage. findNamedPropertyTag iterates getAttachments() without a null check, so
        // the collections must exist before any named-property lookup.
        initCollections();
        initNamedPropertyMappingStorage();
    }

    /**
     * Create a default message item with the given properties.
     */
    protected MapiMessageItemBase(com.aspose.email.MapiPropertyCollection properties) {
        // The supplied properties go to the container, but the collections and the named-property
        // mapping still start as fresh defaults, so an existing mapping has to be installed
        // afterwards through setNamedPropertyMapping.
        super(properties);
        initCollections();
        initNamedPropertyMappingStorage();
    }

    /**
     * ItemId property value.
     * Returns the item id, or null if it is not set.
     */
    public String getItemId() {
        // getProperty checks the regular properties first and then the named ones, so an id stored
        // either way is found.
        MapiProperty itemIdProperty = getProperty(KnownPropertyList.OBJECT_URI);
        return ((itemIdProperty != null) ? itemIdProperty.getString() : null);
    }

    /**
     * A null id removes the OBJECT_URI entry instead of storing a null value, so getItemId then
     * returns null again.
     */
    void setItemId(String value) {
        if (value == null) {
            getProperties().remove(KnownPropertyList.OBJECT_URI.getTag());
        } else {
            setProperty(KnownPropertyList.OBJECT_URI, value);
        }
    }

    /**
     * Writes two raw tags from a MailPriority. Any value other than High or Low keeps the
     * defaults: priority 0 and importance 1. High gives 1 and 2, and Low gives 0xFFFFFFFF and 0,
     * both stored under the tags 2490371 and 1507331.
     */
    static void setPriority2(MapiMessageItemBase item, MailPriority value) {
        long priority = 0;
        long importance = 1;

        switch (value) {
            case High:
                priority = 0x00000001;
                importance = 0x00000002;
                break;

            case Low:
                // The L suffix keeps this at 4294967295 as a long, whose low 32 bits are the same
                // bit pattern as the int -1.
                priority = 0xFFFFFFFFL;
                importance = 0x00000000;
                break;
        }
        item.setPropertyValue(2490371, priority);
        item.setPropertyValue(1507331, importance);
    }

    // / <summary>
    // / Returns property value by PropertyDescriptor associated with this property.
    // / </summary>
    // / <param name="propertyDescriptor">PropertyDescriptor that is to be searched in the collection.</param>
    // / <returns>value of the property.</returns>
    @Override
    public MapiProperty getProperty(PropertyDescriptor propertyDescriptor) {
        // Regular properties win. The named collection is consulted only when the regular lookup
        // returns null.
        MapiProperty asnValue = getProperties().getProperty(propertyDescriptor);
        // Also look in named property values
        if (asnValue == null) {
            asnValue = getNamedProperties().getProperty(propertyDescriptor);
        }

        return asnValue;
    }

    @Override
    boolean mapNamedProperty(MapiProperty value, MapiNamedProperty[] namedValue) {
        // namedValue is an out array. The storage fills its first slot when it returns true.
        return namedPropertyMappingStorage.tryGetNamedProperty(value, namedValue);
    }

    // / <summary>
    // / Sets the value of the property that it is unique for this message item.
    // / </summary>
    // / <param name="propertyDescriptor">PropertyDescriptor that represents the property which value should be set.</param>
    // / <param name="value">the value to set.</param>
    @Override
    public void setProperty(PropertyDescriptor propertyDescriptor, Object value) {
        // Converts the value to bytes once, then dispatches on the descriptor's concrete type: a
        // tag descriptor replaces a regular property, a long-id descriptor goes through the by-id
        // named path, and a name descriptor goes through the by-name path. A descriptor of any
        // other type leaves the item unchanged.
        Guard.requireNonNull(propertyDescriptor, "");
        byte[] bytes = PropertyDescriptor.toBytes(propertyDescriptor, value);

        PidTagPropertyDescriptor tagPd = TypeCaster.castOrNull(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (tagPd != null) {
            // The old entry is removed first, so the property is rebuilt purely from the new bytes
            // rather than merged with the previous one.
            if (getProperties().containsKey(tagPd.getTag())) {
                getProperties().remove(tagPd.getTag());
            }
            MapiProperty property = MapiProperty.createMapiPropertyFromBytes(tagPd.getTag(), bytes);
            setProperty(property);
            return;
        }

        PidLidPropertyDescriptor lidPd = TypeCaster.castOrNull(propertyDescriptor, PidLidPropertyDescriptor.class);
        if (lidPd != null) {
            // The multi-value path is taken only when the descriptor is flagged as multi-valued
            // and the runtime value's type is an array. Otherwise the single serialized byte array
            // is stored.
            if ((lidPd.getMultipleValuesDataType()) && (ObjectUtils.getType(value).isArray())) {
                setMultiValuePropertyByTag(lidPd.getDataType(), bytes, lidPd.getLongId(), lidPd.getPropertySetHandle().copy(), toList(value));
            } else {
                setPropertyByTag(lidPd.getDataType(), bytes, lidPd.getLongId(), lidPd.getPropertySetHandle().copy());
            }
            return;
        }

        PidNamePropertyDescriptor namePd = TypeCaster.castOrNull(propertyDescriptor, PidNamePropertyDescriptor.class);
        if (namePd != null) {
            if ((namePd.getMultipleValuesDataType()) && (ObjectUtils.getType(value).isArray())) {
                setMultiValuePropertyByName(namePd.getDataType(), bytes, namePd.getName(), namePd.getPropertySetHandle().copy(), toList(value));
            } else {
                setPropertyByName(namePd.getDataType(), bytes, namePd.getName(), namePd.getPropertySetHandle().copy());
            }
        }
    }

    /**
     * Copies elements only when the value implements the library's IEnumerable. Any other value
     * yields an empty list.
     */
    private IGenericList<Object> toList(Object value) {
        IEnumerator enumerator;
        IGenericList<Object> multiValues = (IGenericList<Object>) new List<Object>();

        if (TypeCaster.isInstance(value, IEnumerable.class)) {
            IEnumerable enumerable = (IEnumerable) value;
            enumerator = enumerable.iterator();
            while (enumerator.hasNext()) {
                multiValues.addItem(enumerator.next());
            }
        }

        return multiValues;
    }

    public final com.aspose.email.MapiAttachmentCollection getAttachments() {
        // Throws once the item is disposed. Otherwise it returns the live collection, not a copy.
        checkIsDisposed();

        return this.attachments;
    }

    final void setAttachments(com.aspose.email.MapiAttachmentCollection value) {
        checkIsDisposed();

        this.attachments = value;
    }

    // / <summary>
    // / Returns MapiPropertyStream with the information about the message's properties. It's a copy of the data, so changing its values won't influence the properties of the message item.
    // / </summary>
    public final com.aspose.email.MapiPropertyStream getPropertyStream() {
        // A new MapiMessagePropertyStream is built from this item on every call.
        checkIsDisposed();
        return new MapiMessagePropertyStream(this);
    }

    // / <summary>
    // / Returns a MapiPropertyCollection collection with the named properties.
    // / </summary>
    public final com.aspose.email.MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();

        // The named view is produced from namedPropertyCache and the current mapping storage.
        // dispose nulls both, which is why the disposal check must come first.
        return namedPropertyCache.getNamedProperties(this.namedPropertyMappingStorage);
    }

    // / <summary>
    // / Returns an enumerator which iterates through the collection of recipients.
    // / </summary>
    public final com.aspose.email.MapiRecipientCollection getRecipients() {
        checkIsDisposed();

        return this.recipients;
    }

    public final void setRecipients(com.aspose.email.MapiRecipientCollection value) {
        // The existing recipient collection is not replaced. Each given recipient is appended
        // through addRecipientInternal, passing false as its last argument, while the distinct
        // recipient types are recorded in order of first appearance.
        Guard.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        List<Integer> recipientsTypes = new List<Integer>();
        for (com.aspose.email.MapiRecipient recipient : value) {
            if (!recipientsTypes.containsItem(recipient.getRecipientType())) {
                recipientsTypes.addItem(recipient.getRecipientType());
            }

            this.recipients.addRecipientInternal(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipient.getRecipientType(), false);
        }

        // Update the recipient name property on the message
        for (int recType : recipientsTypes) {
            // Runs after every recipient is added, so each joined-name property covers all
            // recipients of its type. For two recipients of type 1 and one of type 2,
            // setRecipientNames is called twice: once for 1, then once for 2.
            setRecipientNames(recType);
        }
    }

    // / <summary>
    // / Returns an enumerator which iterates through the collection of sub properties.
    // / </summary>
    public final com.aspose.email.MapiPropertyCollection getSubStorages() {
        checkIsDisposed();

        return getSubStorageProperties();
    }

    // / <summary>
    // / Returns named property to tag mapping storage
    // / </summary>
    public final com.aspose.email.MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();

        return namedPropertyMappingStorage;
    }

    // / <summary>
    // / Returns the subject prefix
    // / </summary>
    public final String getSubjectPrefix() {
        checkIsDisposed();

        // setSubject writes the prefix it splits off to this same tag, 0x3D001E.
        return tryGetPropertyString(0x3D001E);
    }

    /**
     * Returns 0, 1 or 2. With more than 16 bytes under 0x10090102, the tag setBodyRtf stores its
     * RtfBodyProperty under, the data is decompressed (passing 100) and classified by
     * detectBodyType. Otherwise, the presence of 0x10130102 or 0x1013001E, the tags getBodyHtml
     * reads, gives 1, and anything else gives 0.
     */
    public final int getBodyType() {
        checkIsDisposed();

        if (getProperties().containsKey(0x10090102) &&
                getProperties().get_Item(0x10090102).getData() != null && getProperties().get_Item(0x10090102).getData().length > 0x10) {
            byte[] decompressed = new RtfDecompressor().decompress(getProperties().get_Item(0x10090102).getData(), 100);
            // codePage is the container's field. Its encoding is used unless the byte test below
            // selects UTF-16.
            TextEncoding enc = CodePages.encodingByCodePage(codePage);

            // Zero bytes at odd positions indicate a UTF-16 body.
            if ((decompressed != null) && (decompressed.length > 4) && ((decompressed[1] & 0xff) == 0) && ((decompressed[3] & 0xff) == 0)) {
                // For example, decompressed bytes 7B 00 5C 00 72 … have zeros at indexes 1 and 3,
                // so they decode as Unicode. The length test requires at least 5 bytes.
                enc = TextEncoding.getUnicode();
            }
            return detectBodyType(enc.getString(decompressed));
        } else if (getProperties().containsKey(0x10130102) || getProperties().containsKey(0x1013001E)) {
            return 1;
        } else {
            return 0;
        }
    }

    // / <summary>
    // / Gets or sets the body of the message as an RTF formatted string.
    // / </summary>
    public final String getBodyRtf() {
        checkIsDisposed();

        // readBodyRtf may return plain text taken from the HTML tags. When detectBodyType
        // classifies it as 2, only the sections extracted from the decompressed RTF are returned,
        // decoded with the default encoding.
        String rtfData = readBodyRtf();

        if (detectBodyType(rtfData) == 2) {
            return TextEncoding.getDefault().getString(StringCodec.extractSections(getProperties().getDecompressedRtf()));
        }

        return rtfData;
    }

    public final void setBodyRtf(String value) {
        // Stores uncompressed RTF, then resynchronises the headers. The two-argument public
        // overload skips that resynchronisation step.
        setBodyRtf(value, false);
        MessageHeaderSync.applyToMapiItem(this);
    }

    /**
     * Needs only a non-empty array, unlike getBodyType, which needs more than 16 bytes before
     * decompressing.
     */
    private boolean hasCompressedBody() {
        return getProperties().containsKey(0x10090102) &&
                getProperties().get_Item(0x10090102).getData() != null &&
                getProperties().get_Item(0x10090102).getData().length > 0;
    }

    // / <summary>
    // / Returns the body in HTML format.
    // / </summary>
    public final String getBodyHtml() {
        checkIsDisposed();

        // By Java precedence this reads as (flag 0x8 set and compressed body present) or
        // 0x10130102 absent. For example, with flags 0 and 0x10130102 present, control goes to the
        // else branch and decodes that tag directly.
        if ((getMessageFlags() & 0x00000008) == 0x00000008 && hasCompressedBody() || !getProperties().containsKey(0x10130102)) {
            if (getProperties().containsKey(0x1013001E)) {
                // Get the html body code page.
                int[] HtmlBodyCodepage = new int[] {
                        0
                };
                // tryGetPropertyInt32 writes through the one-element array. When the property is
                // missing, the slot keeps the preset 0 and the method returns false.
                boolean gotHtmlBodyCodepage = tryGetPropertyInt32(0x3FDE0003, HtmlBodyCodepage);
                int bodyCodepage = HtmlBodyCodepage[0];

                if (gotHtmlBodyCodepage) {
                    TextEncoding encoding;

                    // Also handle the situation when the code page number in this
                    // property is invalid.
                    try {
                        // A code page the CodePages lookup rejects with a RuntimeException falls
                        // back to the item's own code page.
                        encoding = CodePages.encodingByCodePage(bodyCodepage);
                    } catch (RuntimeException ex) {
                        encoding = CodePages.encodingByCodePage(getCodePage());
                    }

                    return encoding.getString(getProperties().get_Item(0x1013001E).getData());
                }

                // Without a code-page property, the bytes under 0x1013001E are decoded with the
                // default encoding.
                return TextEncoding.getDefault().getString(getProperties().get_Item(0x1013001E).getData());
            }

            // Neither HTML tag is usable here. An empty RTF text yields an empty string, body type
            // 0 converts the plain body through decodeText, and any other type decodes the
            // decompressed RTF stream.
            if (StringUtil.isNullOrEmpty(getBodyRtf())) {
                return StringUtil.EMPTY;
            } else if (getBodyType() == 0) {
                return (!StringUtil.isNullOrEmpty(getBody())) ? StringCodec.decodeText(getBody()) : StringUtil.EMPTY;
            } else {
                byte[] streamData = getProperties().getDecompressedRtf();
                MemoryStream stream = streamData != null ? new MemoryStream(streamData) : null;

                try {
                    // UTF-8 is forced only when the store is not Unicode and the code page is
                    // 65001. In every other case null is passed and StringCodec picks the
                    // encoding.
                    return (stream != null) ? (!isStoreUnicodeOk() && (getCodePage() == 65001) ? StringCodec.decodeStream(stream, TextEncoding.getUtf8()) : StringCodec.decodeStream(stream, null)) : StringUtil.EMPTY;
                } finally {
                    if (stream != null) {
                        // The stream is disposed in finally, so it is released even when decoding
                        // throws.
                        stream.dispose();
                    }
                }
            }
        } else {
            // getCodePage is copied into an array only to be range-checked. A value from 1 to
            // 65535 counts as valid, so 0 or 70000 fall to the default-encoding branch at the end.
            int[] olkCPTmp = new int[] {
                    getCodePage()
            };
            boolean haveOlkCP = (olkCPTmp[0] > 0) && (olkCPTmp[0] <= 65535);
            int olkCP = olkCPTmp[0];
            // If no valid code page exists, simply get the data from the property.
            if (haveOlkCP) {
                TextEncoding encoding;
                // Get the html body code page.
                int[] HtmlBodyCodepage = new int[] {
                        olkCP
                };
                // The slot is preset to olkCP, so when the property is absent htmlBodyCodepage
                // still equals olkCP. The final fallback below then decodes 0x10130102 with the
                // item's code page.
                boolean gotHtmlBodyCodepage = tryGetPropertyInt32(0x3FDE0003, HtmlBodyCodepage);
                int htmlBodyCodepage = HtmlBodyCodepage[0];

                if (gotHtmlBodyCodepage) {
                    // Also handle the situation when the code page number in this
                    // property is invalid.
                    try {
                        encoding = CodePages.encodingByCodePage(htmlBodyCodepage);
                    } catch (RuntimeException ex) {
                        encoding = CodePages.encodingByCodePage(getCodePage());
                    }
                    return encoding.getString(getProperties().get_Item(0x10130102).getData());
                } else {
                    byte[] streamData = getProperties().getDecompressedRtf();
                    // When decompressed RTF exists, it takes precedence over 0x10130102 whenever
                    // the code-page property is missing.
                    if (streamData != null) {
                        MemoryStream stream = new MemoryStream(streamData);

                        try {
                            return !isStoreUnicodeOk() && (getCodePage() == 65001) ? StringCodec.decodeStream(stream, TextEncoding.getUtf8()) : StringCodec.decodeStream(stream, null);
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                    }
                    return CodePages.encodingByCodePage(htmlBodyCodepage).getString(getProperties().get_Item(0x10130102).getData());
                }
            } else {
                return TextEncoding.getDefault().getString(getProperties().get_Item(0x10130102).getData());
            }
        }

    }

    // / <summary>
    // / Returns All the Companies associated with this mail.
    // / </summary>
    public final String[] getCompanies() {
        // Looks up the named property with long id 34105, first on the item and then on its
        // attachments. When get_Item yields nothing for the found tag, the result is null, not an
        // empty array.
        long propertyTag = 0;
        String[] companies = null;

        propertyTag = findNamedPropertyTag(34105);
        MapiProperty namedProperty = getProperties().get_Item(propertyTag);
        if (namedProperty != null) {
            // Each multi-value entry is turned into text with toString, keeping the stored order.
            companies = new String[namedProperty.getMVEntries().size()];
            for (int i = 0; i < namedProperty.getMVEntries().size(); i++) {
                companies[i] = namedProperty.getMVEntries().get_Item(i).toString();
            }
        }

        return companies;
    }

    /**
     * A null array throws. An existing property is emptied and refilled in place, so its tag stays
     * the same. Otherwise a new multi-value property is created under a freshly allocated id.
     */
    public final void setCompanies(String[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        long nextPropertyId;
        long propertyTag = findNamedPropertyTag(34105);

        // Update an existing property or create a new one with the required info
        MapiProperty namedProperty = getProperties().get_Item(propertyTag);
        if (namedProperty != null) {
            namedProperty.getMVEntries().clear();
            for (String company : value) {
                namedProperty.getMVEntries().addItem(company);
            }
        } else {
            // 4127 and 4126 are 0x101F and 0x101E, the string types 31 and 30 used elsewhere in
            // this class with 0x1000 added. The choice follows isStoreUnicodeOk.
            int type = isStoreUnicodeOk() ? 4127 : 4126;

            List<Object> companies = new List<Object>();
            for (String str : value) {
                companies.addItem((Object) str);
            }

            // Create a new named property
            nextPropertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);
            MapiProperty newProperty = new MapiProperty(nextPropertyId, companies);
            this.setProperty(newProperty);

            // Registering the mapping is what lets getNamedProperties, and so the next
            // findNamedPropertyTag(34105), find this tag. Without it, another call would allocate
            // yet another property.
            getNamedPropertyMapping().addProperty(newProperty, 34105L, KnownOids.Oid01.copy());
        }
    }

    // / <summary>
    // / Returns All the categories associated with this mail.
    // / </summary>
    public final String[] getCategories() {
        long propertyTag = 0;
        String[] categories = null;

        // Unlike companies, categories are found by string name, compared in mode 5.
        propertyTag = findNamedPropertyTagByName(categoryPropertyName);
        MapiProperty namedProperty = getProperties().get_Item(propertyTag);
        if (namedProperty != null) {
            categories = new String[namedProperty.getMVEntries().size()];
            for (int i = 0; i < namedProperty.getMVEntries().size(); i++) {
                categories[i] = namedProperty.getMVEntries().get_Item(i).toString();
            }
        }

        return categories;
    }

    /**
     * Each value is handed to FollowUpManager.addCategoryValue in array order. This method itself
     * removes no existing category.
     */
    public final void setCategories(String[] value) {
        Guard.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        for (String category : value) {
            FollowUpManager.addCategoryValue(this, category);
        }
    }

    // / <summary>
    // / Gets or sets the mileage associated with the message.
    // / </summary>
    // / <remarks>The mileage information will be saved in the message.</remarks>
    public final String getMileage() {
        // Mileage uses long id 34100 and billing uses 34101, both under KnownOids.Oid01. When the
        // id is missing, findNamedPropertyTag returns the sentinel 0x1, which is then passed to
        // tryGetPropertyString.
        long propertyTag = findNamedPropertyTag(34100);
        return tryGetPropertyString(propertyTag);
    }

    public final void setMileage(String value) {
        // A null or empty value is ignored, so an existing mileage cannot be cleared through this
        // setter.
        if (!StringUtil.isNullOrEmpty(value)) {
            setStringProperty(value, 34100, KnownOids.Oid01.copy());
        }
    }

    // / <summary>
    // / Gets or sets the billing information associated with the message.
    // / </summary>
    // / <remarks>The billing information will be saved in the message.</remarks>
    public final String getBilling() {
        long propertyTag = findNamedPropertyTag(34101);
        return tryGetPropertyString(propertyTag);
    }

    public final void setBilling(String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            setStringProperty(value, 34101, KnownOids.Oid01.copy());
        }
    }

    // / <summary>
    // / Gets or sets the sensitivity of the message.
    // / </summary>
    // / <value>The sensitivity of the mail which can be 0, 1, 2 or 3 defined in <see cref="MailSensitivity" />.</value>
    public final int getSensitivity() {
        // Returns 0 when the property is missing, so an unset sensitivity reads the same as an
        // explicit 0.
        if (getProperties().containsKey(0x0360003)) {
            return getProperties().get_Item(0x0360003).getInt32();
        }

        return 0;
    }

    public final void setSensitivity(int value) {
        setPropertyValue(0x0360003L, value);
    }

    /**
     * Empty or null input is ignored. Type 31 is chosen for Unicode stores and 30 otherwise. The
     * bytes always come from getStringEncoding.
     */
    final void setStringProperty(String value, int tagId, GuidGenerator guid) {
        if (StringUtil.isNullOrEmpty(value)) {
            return;
        }

        int type = isStoreUnicodeOk() ? 31 : 30;
        // Now check to see that the named property already exist in NamedPropertyMapping
        // or not if not then add it else just update it.
        long tag = findNamedPropertyTag(tagId);
        // A tag that was found only on an attachment, or the 0x1 sentinel, is not in this item's
        // collection, so a new named property is created on the item.
        if (!getProperties().containsKey(tag)) {
            setPropertyByTag(type, getStringEncoding().getBytes(value), tagId, guid.copy());
        } else {
            MapiProperty namedProperty = getProperties().get_Item(tag);
            // The existing property's bytes are replaced in place and then stored again under the
            // same tag.
            namedProperty.updateData(getStringEncoding().getBytes(value));
            setProperty(namedProperty);
        }
    }

    // / <summary>
    // / Gets or sets the message class of the item.
    // / </summary>
    @Override
    public final String getMessageClass() {
        checkIsDisposed();

        // setMessageClass writes this same tag, 0x1A001E.
        return tryGetPropertyString(0x1A001E);
    }

    public final void setMessageClass(String value) {
        setPropertyValue(0x1A001EL, value);
    }

    // / <summary>
    // / Returns the supported type.
    // / </summary>
    @Override
    public final int getSupportedType() {

        // Compares the message class against a fixed sequence of prefixes and exact values, all in
        // comparison mode 5. The first test that matches decides the result, so the order of these
        // checks matters. When nothing matches, the result is 0.
        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 1;
        }

        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 6;
        }
        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 2;
        }
        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 4;
        }
        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 5;
        }
        if (StringUtil.equalsWithComparison(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                || StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                || StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                || StringUtil.equalsWithComparison(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 3;
        }

        if (StringUtil.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 7;
        } else {
            return 0;
        }

    }

    // / <summary>
    // / Gets or sets the plain text version of the message.
    // / </summary>
    @Override
    public String getBody() {
        return getBodyText();
    }

    // / <summary>
    // / Gets or sets the body of the message as an plain text.
    // / </summary>
    String getBodyText() {
        checkIsDisposed();

        // The plain body tag depends on the store: 0x1000001F for Unicode, 0x1000001E otherwise.
        // setBodyContent type 0 writes the same pair as 0x1000001E plus 1 or 0.
        long bodyTag = (isStoreUnicodeOk()) ? 0x1000001F : 0x1000001E;
        String body = tryGetPropertyString(bodyTag);
        // The stored text is replaced when the validator rejects it, when it is empty while the
        // body type is 0, or when the message class equals a given value, the code page is not
        // UTF-8 and the body is judged unreliable. Otherwise it is returned unchanged, even if
        // null.
        if (BodyTextValidator.isUnusableText(body) || BodyTextValidator.isSuspiciousText(body) || (StringUtil.isNullOrEmpty(body) && (getBodyType() == 0)) || ((StringDecoder.decode(new byte[]{}).equals(getMessageClass()) && getCodePage() != TextEncoding.getUtf8().getCodePage() && !BodyTextValidator.isBodyReliable(this)))) {
            if ((getProperties().getDecompressedRtf() != null) && getProperties().containsKey(0x3FDE0003)) {
                // Get the plain text body code page.
                int[] bodyCodepage = new int[] {
                        0
                };
                boolean hasBodyCodepage = tryGetPropertyInt32(0x3FDE0003, bodyCodepage);
                int plainBodyCodepage = bodyCodepage[0];

                if (hasBodyCodepage) {
                    // In a Unicode store the code-page value is ignored and Unicode is used.
                    TextEncoding encoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : CodePages.encodingByCodePage(plainBodyCodepage);
                    return StringCodec.encodeStream(new MemoryStream(getProperties().getDecompressedRtf()), encoding);
                }
            }
            // When there is no decompressed RTF or no code-page property, the text is recovered
            // from getBodyRtf. That call is made twice, and each call rereads the properties.
            if (getBodyRtf() != null) {
                return StringCodec.encodeTextSimple(getBodyRtf());
            }
        }
        return body;
    }

    @Override
    public void setBody(String value) {
        checkIsDisposed();

        if (value == null) {
            value = StringUtil.EMPTY;
        }
        // The body is rewritten in the format the item currently reports. For example, when
        // getBodyType returns 1, plain text passed here goes through the type-1 branch of
        // setBodyContent.
        setBodyContent(value, getBodyType());
    }

    // / <summary>
    // / Gets or sets the subject of the message.
    // / </summary>
    // / <remarks>Prefix (like RE: or FW:) is displayed in the MAPI message object but it's stored in a separated property in the MSG format.</remarks>
    @Override
    public final String getSubject() {
        checkIsDisposed();

        return tryGetPropertyString(0x0037001E);
    }

    @Override
    public final void setSubject(String value) {
        checkIsDisposed();

        if (value == null) {
            value = StringUtil.EMPTY;
        }

        // Input longer than 255 characters is cut to the first 255 before the prefix is split off.
        // For example, a 300-character subject keeps characters 0 to 254.
        value = (value.length() > 255) ? StringUtil.substring(value, 0, 255) : value;
        String prefixPattern = StringDecoder.decode(new byte[]{});
        String subject;

        if (Pattern2.isMatch(value, prefixPattern)) {
            String prefix = Pattern2.match(value, prefixPattern).getValue();
            // substring takes a start and a length. With a 4-character match on a 20-character
            // value, the subject is the 16 characters starting at index 4.
            subject = StringUtil.substring(value, prefix.length(), value.length() - prefix.length());

            if (!StringUtil.areEqual(prefix, getSubjectPrefix())) {
                // The prefix tag is written only when it differs from the stored prefix.
                setPropertyValue(0x003D001EL, prefix);
            }
        } else {
            subject = value;
            // Without a match, any previously stored prefix is cleared to an empty string.
            setPropertyValue(0x003D001EL, StringUtil.EMPTY);
        }

        // The text without its prefix goes to 0x0E1D001E, while 0x0037001E, which getSubject
        // reads, keeps the full value including the prefix.
        setPropertyValue(0x0E1D001EL, subject);
        setPropertyValue(0x0037001EL, value);
    }

    /**
     * Sets values of IMapiMessageItem properties.
     *
     * @param messageClass The specified value of MessageClass property.
     * @param body         The specified value of Body property.
     * @param subject      The specified value of Subject property.
     */
    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        // Only the message class must be non-empty. A null body or subject is accepted, because
        // both setters turn null into an empty string.
        if (StringUtil.isNullOrEmpty(messageClass)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Written as 0x1A001F here, while getMessageClass and setMessageClass use 0x1A001E.
        setPropertyValue(0x1A001FL, messageClass);
        setBody(body);
        setSubject(subject);
    }

    final Object getHolder() {
        // Starts as a new BlobEntry created with the item.
        return holder;
    }

    @Override
    public void dispose() {
        // Runs only once. It drops the mapping and the named-property cache, empties both
        // collections, then disposes every registered object in list order. If one of those
        // disposals throws, disposed stays false.
        if (!disposed) {
            namedPropertyMappingStorage = null;
            namedPropertyCache = null;
            if (recipients != null) {
                recipients.clear();
            }
            if (attachments != null) {
                attachments.clear();
            }
            for (IDisposable objectToDispose : objectsToDispose) {
                objectToDispose.dispose();
            }
            disposed = true;
        }
    }

    /**
     * Releases resources.
     */
    @Override
    public void close() {
        // Lets the item be used in try-with-resources. Calling close more than once is harmless,
        // because dispose checks the flag.
        dispose();
    }

    protected final void checkIsDisposed() {
        if (disposed) {
            // Every public getter guarded by this call fails once dispose has run.
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
    }

    MapiMessage toMapiMessage() {
        // Load the collection from the current properties

        MapiMessage message = MapiMessage.createFromProperties(getProperties(), false);
        // The message is built from this item's property collection, with false passed, and it
        // receives a clone of the mapping. Subject, mileage, billing and message class are then
        // pushed through the message's own setters, so the values those setters derive, such as
        // the split prefix, are regenerated.
        message.setNamedPropertyMapping(namedPropertyMappingStorage);
        message.setSubject(getSubject());
        // The mileage and billing setters ignore empty values, so the message only gains these
        // when the item has them.
        message.setMileage(getMileage());
        message.setBilling(getBilling());
        message.setPropertyValue(0x1A001EL, getMessageClass());

        return message;
    }

    protected final void initNamedPropertyMappingStorage() {
        // An existing storage is never overwritten here, so a mapping installed earlier survives
        // later calls.
        if (namedPropertyMappingStorage == null) {
            setNamedPropertyMapping(createDefaultNamedPropertyMapping());
        }
    }

    private static MapiNamedPropertyMappingStorage createDefaultNamedPropertyMapping() {
        MapiNamedPropertyMappingStorage namedPropertyMapping = new MapiNamedPropertyMappingStorage();

        // Shifting 0 left by 32 adds nothing, so the three tags are simply 0x00030102, 0x00040102
        // and 0x00020102, each seeded with an empty byte array.
        long hashesTag = ((long) 0x00 << 32) + 0x00030102;
        long numbersTag = ((long) 0x00 << 32) + 0x00040102;
        long stringsTag = ((long) 0x00 << 32) + 0x00020102;

        // Initialize with empty property values
        namedPropertyMapping.getProperties().add(hashesTag, new MapiProperty(hashesTag, new byte[0]));
        namedPropertyMapping.getProperties().add(numbersTag, new MapiProperty(numbersTag, new byte[0]));
        namedPropertyMapping.getProperties().add(stringsTag, new MapiProperty(stringsTag, new byte[0]));

        return namedPropertyMapping;
    }

    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        // The item keeps what cloneStorage returns, not the argument itself. A null value throws a
        // NullPointerException.
        namedPropertyMappingStorage = value.cloneStorage();
    }

    final long findNamedPropertyTag(int guidId) {
        // Returns the first tag whose masked name hash equals guidId, searching the item's named
        // properties and then each attachment's in turn. 0x1 is the "not found" sentinel, and any
        // value above it counts as a hit.
        long propertyTag = findTagById(guidId, getNamedProperties());

        if (propertyTag > 0x1) {
            return propertyTag;
        }

        Iterator iterator = getAttachments().iterator();
        while (iterator.hasNext()) {
            propertyTag = findTagById(guidId, ((MapiAttachment) iterator.next()).getNamedProperties());

            if (propertyTag > 0x1) {
                return propertyTag;
            }
        }

        return 0x1;
    }

    static long findTagById(int guidId, MapiPropertyCollection namedProperties) {
        Iterator iterator = namedProperties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty namedProperty = TypeCaster.castOrNull((MapiProperty) iterator.next(), MapiNamedProperty.class);
            // nameHash is masked to its unsigned 32-bit value before the comparison. For example,
            // a hash of -2 becomes 4294967294.
            if ((namedProperty != null) && ((namedProperty.nameHash & 0xffffffffL) == guidId)) {
                return namedProperty.getTag();
            }
        }

        return 0x1;
    }

    final long findNamedPropertyTagByName(String propertyName) {
        // A null or empty name throws before any search starts.
        if (StringUtil.isNullOrEmpty(propertyName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Follows the same order and the same 0x1 sentinel as the id search, but compares names in
        // mode 5.
        long propertyTag = findTagByName(propertyName, getNamedProperties());

        if (propertyTag > 0x1) {
            return propertyTag;
        }

        Iterator iterator = getAttachments().iterator();
        while (iterator.hasNext()) {
            propertyTag = findTagByName(propertyName, ((MapiAttachment) iterator.next()).getNamedProperties());

            if (propertyTag > 0x1) {
                return propertyTag;
            }
        }

        return 0x1;
    }

    static long findTagByName(String propertyName, MapiPropertyCollection namedProperties) {
        Iterator iterator = namedProperties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty namedProperty = TypeCaster.castOrNull((MapiProperty) iterator.next(), MapiNamedProperty.class);
            // Named properties without a string name are skipped, so a property known only by a
            // long id never matches here.
            if ((namedProperty != null) && (namedProperty.getNameId() != null) && StringUtil.equalsWithComparison(propertyName, namedProperty.getNameId(), (short) 5)) {
                return namedProperty.getTag();
            }
        }

        return 0x1;
    }

    final void setPropertyByTag(int type, byte[] value, long guidId, GuidGenerator guid) {
        // Looks up or allocates the tag on this item, then stores the resulting named property on
        // this item.
        setProperty(createNamedPropertyById(type, value, guidId, guid.copy()));
    }

    final void setAttachmentPropertyByTag(MapiAttachment att, int type, byte[] value, long guidId, GuidGenerator guid) {
        // The tag is still looked up and allocated through this item's mapping, but the property
        // is stored on the given attachment.
        att.setProperty(createNamedPropertyById(type, value, guidId, guid.copy()));
    }

    final void setMultiValuePropertyByTag(int type, byte[] value, long guidId, GuidGenerator guid, IGenericList<Object> multiValues) {
        // Builds the single-value named property first, then attaches the list of values before
        // storing it.
        MapiNamedProperty prop = createNamedPropertyById(type, value, guidId, guid.copy());
        prop.setMultipleValues(multiValues);
        setProperty(prop);
    }

    final void setPropertyByName(int type, byte[] value, String guidName, GuidGenerator guid) {
        setProperty(createNamedProperty(type, value, guidName, guid.copy()));
    }

    final void setAttachmentPropertyByName(MapiAttachment att, int type, byte[] value, String guidName, GuidGenerator guid) {
        att.setProperty(createNamedProperty(type, value, guidName, guid.copy()));
    }

    final void setMultiValuePropertyByName(int type, byte[] value, String guidName, GuidGenerator guid, IGenericList<Object> multiValues) {
        MapiNamedProperty prop = createNamedProperty(type, value, guidName, guid.copy());
        prop.setMultipleValues(multiValues);
        setProperty(prop);
    }

    /**
     * Always allocates a new id, without searching first. A String name is registered by name, a
     * Long is masked to its unsigned 32 bits and registered as a long id, and any other name gets
     * no mapping. The plain property is set on the given message, and the allocated id is
     * returned.
     */
    final long addNamedPropertyToMessage(com.aspose.email.MapiMessage message, int type, byte[] value, Object name, GuidGenerator guid) {
        Guard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        //Generate a new id for a property
        long propertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);

        //Create the property
        MapiProperty property = MapiProperty.createMapiPropertyFromBytes(propertyId, value);

        //Check how to handle it
        String stringNamedPropertyName = TypeCaster.castOrNull(name, String.class);
        if (stringNamedPropertyName != null) {
            //Named property as a string
            getNamedPropertyMapping().addPropertyByName(property, stringNamedPropertyName, guid.copy());
        } else if (TypeCaster.isInstance(name, Long.class)) {
            //It may be a long property
            long lid = ((Long) name).longValue() & 0xffffffffL;
            getNamedPropertyMapping().addProperty(property, lid, guid.copy());
        }

        //Add the property to the message as if it's a regular property
        message.setProperty(property);

        return propertyId;
    }

    /**
     * The id is cast to int for the search, so only its low 32 bits take part. A found tag is
     * reused without touching the mapping. Otherwise a new id is allocated and registered.
     */
    private MapiNamedProperty createNamedPropertyById(int type, byte[] value, long guidId, GuidGenerator guid) {
        //Add the prop
        long propertyId = findNamedPropertyTag((int) guidId);
        if (propertyId != 0x1) {
            return new MapiNamedProperty(Int64Parser.format(guidId, ""), guid.copy(), MapiProperty.createMapiPropertyFromBytes(propertyId, value));
        } else {
            propertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);

            //Create the property
            MapiNamedProperty property = new MapiNamedProperty(Int64Parser.format(guidId, ""), guid.copy(), MapiProperty.createMapiPropertyFromBytes(propertyId, value));

            //Add the mapping
            getNamedPropertyMapping().addProperty(property, guidId, guid.copy());

            return property;
        }
    }

    /**
     * Same reuse-or-allocate logic as the by-id path, keyed by the string name. Only a newly
     * allocated property is added to the mapping.
     */
    protected MapiNamedProperty createNamedProperty(int type, byte[] data, String nameId, GuidGenerator guid) {
        //Add the prop
        long propertyId = findNamedPropertyTagByName(nameId);
        if (propertyId != 0x1) {
            return new MapiNamedProperty(nameId, guid.copy(), MapiProperty.createMapiPropertyFromBytes(propertyId, data));
        } else {
            propertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);

            //Create the property
            MapiNamedProperty property = new MapiNamedProperty(nameId, guid.copy(), MapiProperty.createMapiPropertyFromBytes(propertyId, data));

            //Add the mapping
            getNamedPropertyMapping().addPropertyByName(property, nameId, guid.copy());

            return property;
        }
    }

    /**
     * The encoding comes from RtfCodePage.detect, or the default when nothing is detected, and the
     * RTF is turned into bytes with it. A Unicode store derives the plain text through UTF-8;
     * otherwise the detected encoding is used. The RTF is stored under 0x10090102, and the plain
     * text under 0x1000001E with that encoding.
     */
    public final void setBodyRtf(String value, boolean compression) {
        checkIsDisposed();

        if (value == null) {
            value = StringUtil.EMPTY;
        }
        Integer codepage = RtfCodePage.detect(value);
        TextEncoding encoding = ((codepage != null) ? CodePages.encodingByCodePage(codepage.intValue()) : TextEncoding.getDefault());

        byte[] rtfBody = encoding.getBytes(value);

        String plainBody;
        // An empty RTF yields an empty plain body without running any conversion.
        if (StringUtil.areEqual(value, StringUtil.EMPTY)) {
            plainBody = StringUtil.EMPTY;
        } else {
            plainBody = isStoreUnicodeOk() ? StringCodec.encodeTextWith(StringCodec.decodeBytes(rtfBody, TextEncoding.getUtf8()), TextEncoding.getUtf8()) : StringCodec.encodeTextWith(StringCodec.decodeBytes(rtfBody, encoding), encoding);
        }

        //"Store" the provided RTF body and the corresponding plain body
        getProperties().add(0x10090102, (compression ? new RtfBodyProperty(rtfBody, true) : new RtfBodyProperty(rtfBody)));
        setPropertyValue(0x1000001EL, plainBody, encoding);
    }

    // / <summary>
    // / Sets the body of this item to the specified string and body type.
    // / </summary>
    // / <param name="content">A string that contains the body of this item</param>
    // / <param name="contentType">One of the BodyFormatType enumeration values indicating the format of the body text.</param>
    public void setBodyContent(String content, int contentType) {
        setBodyContent(content, contentType, false);
    }

    /**
     * A null content throws. Any type other than 0, 1 or 2 throws ArgumentOutOfRangeException.
     * After every successful branch the headers are synchronised again.
     */
    public void setBodyContent(String content, int contentType, boolean compression) {
        checkIsDisposed();

        if (content == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        switch (contentType) {
            case 0:
                // Type 0 stores the plain text under 0x1000001F as Unicode, or under 0x1000001E in
                // the item's code page. It also stores RTF built from the text, always
                // uncompressed, so the compression flag has no effect on this branch.
                byte[] plainRawBody = isStoreUnicodeOk() ? TextEncoding.getUnicode().getBytes(content) : CodePages.encodingByCodePage(getCodePage()).getBytes(content);
                // The Unicode body tag is used when the store supports Unicode,
                // otherwise the 8-bit body tag is used.
                int dataType = isStoreUnicodeOk() ? 1 : 0;

                setProperty(new MapiProperty(0x1000001EL + dataType, plainRawBody));

                String htmlString = StringCodec.encodeText(content);
                byte[] htmlRawBodyData = TextEncoding.getDefault().getBytes(htmlString);
                getProperties().add(0x10090102, new RtfBodyProperty(htmlRawBodyData));

                break;
            case 1:
                // The content is normalised and stored as RTF, and 0x10130102 is removed so
                // getBodyHtml and getBodyType stop seeing it.
                setBodyRtf(StringCodec.normalizeText(content), compression);
                removeProperty(0x10130102);
                break;
            case 2:
                // Content that does not start with the expected marker is first wrapped by
                // encodeTextSafe using getStringEncoding. Content that already starts with the
                // marker is stored as given.
                setBodyRtf((!StringUtil.startsWithOrdinal(content, StringDecoder.decode(new byte[]{}))) ? StringCodec.encodeTextSafe(content, getStringEncoding()) : content, compression);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        MessageHeaderSync.applyToMapiItem(this);
    }

    // / <summary>
    // / Set message flags.
    // / </summary>
    // / <param name="flags">Message flags bitmask.</param>
    public final void setMessageFlags(long flags) {
        checkIsDisposed();

        //Set the flag property
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003, flags));
    }

    public final void removeProperty(long tag) {
        // Unlike most members, this does not check for disposal.
        getProperties().remove(tag);
    }

    final void setHolder(Object value) {
        // Assigning a non-null holder triggers a header sync. Null is stored without one.
        holder = value;

        if (holder != null) {
            MessageHeaderSync.applyToMapiItem(this);
        }
    }

    final void updateHasAttachmentFlag() {
        byte[] nullArray = {

        };
        long messageFlags = getMessageFlags();
        // Nothing changes when there are no attachments, so the flag bit is never cleared here.
        if (getAttachments().size() > 0) {
            if (!getProperties().containsKey(0x0E1B000B) || !getProperties().get_Item(0x0E1B000B).getBoolean()) {
                setPropertyValue(0x0E1B000BL, nullArray);
            }

            if ((messageFlags & 0x00000010) != 0x00000010) {
                // Adds bit 0x10 only when it is missing. For example, flags 0x8 with one
                // attachment become 0x18.
                setMessageFlags(messageFlags | 0x00000010);
            }
        }
    }

    long getMessageFlags() {
        if (getProperties().containsKey(0x0E070003)) {
            byte[] rawData = getProperties().get_Item(0x0E070003).getData();
            // Data shorter than four bytes, like a missing property, reads as 0. The mask keeps
            // the value non-negative, so 0xFFFFFFFF reads as 4294967295.
            if ((rawData != null) && (rawData.length >= 4)) {
                return BitConverter.toUInt32(rawData, 0) & 0xffffffffL;
            }
        }

        return 0;
    }

    // Sets recipient names property on the message
    final void setRecipientNames(int recipientType) {
        long propertyTag = 0;

        // Types 1, 2 and 3 map to 0x0E04001E, 0x0E03001E and 0x0E02001E. Any other type keeps the
        // initial 0.
        if (recipientType == 1) {
            propertyTag = 0x0E04001E;
        } else if (recipientType == 2) {
            propertyTag = 0x0E03001E;
        } else if (recipientType == 3) {
            propertyTag = 0x0E02001E;
        }

        // The display names of matching recipients are joined with "; ". For example, "Ann" and
        // "Bob" give "Ann; Bob", and no match gives an empty string.
        TextBuilder builder = new TextBuilder(1024);
        for (com.aspose.email.MapiRecipient recipient : getRecipients()) {
            if (recipient.getRecipientType() == recipientType) {
                if (builder.getLength() > 0) {
                    builder.append("; ");
                }

                builder.append(recipient.getDisplayName());
            }
        }

        setPropertyValue(propertyTag, builder.toString());
    }

    final void setDateTimePropertyByTag(DateTime value, long tag, GuidGenerator guid) {
        // Uses type 0x40 and the data of a date-time property created with 0 and a clone of the
        // value.
        setPropertyByTag(0x40, MapiProperty.createFromDateTime(0, value.Clone()).getData(), tag, guid.copy());
    }

    final void setDateTimePropertyById(DateTime value, int id, GuidGenerator guid) {
        setDateTimePropertyByTag(value.Clone(), (long) id, guid.copy());
    }

    final void setBooleanPropertyById(boolean value, int id, GuidGenerator guid) {
        setBooleanPropertyByTag(value, (long) id, guid.copy());
    }

    final void setBooleanPropertyByTag(boolean value, long tag, GuidGenerator guid) {
        // Stores type 0x0B with the eight bytes of the int64 1 or 0.
        setPropertyByTag(0x0B, BitConverter.getBytesInt64(value ? 0x01 : 0x00), tag, guid.copy());
    }

    final void setLongPropertyById(long value, int id, GuidGenerator guid) {
        setLongPropertyByTag(value, (long) id, guid.copy());
    }

    final void setLongPropertyByTag(long value, long tag, GuidGenerator guid) {
        // Stores type 0x3 with the eight bytes of the long.
        setPropertyByTag(0x3, BitConverter.getBytesInt64(value), tag, guid.copy());
    }

    final void setStringPropertyWithType(String str, int type, int id, GuidGenerator guid) {
        setStringPropertyByTag(str, type, (long) id, guid.copy());
    }

    final void setLocalizedStringProperty(String str, int id, GuidGenerator guid) {
        // The type selector is 1 for Unicode stores and 0 otherwise. setStringPropertyByTag treats
        // only 1 as Unicode.
        setStringPropertyByTag(str, isStoreUnicodeOk() ? 1 : 0, (long) id, guid.copy());
    }

    final void setStringPropertyByTag(String str, int type, long tag, GuidGenerator guid) {
        // Selector 1 stores type 31 with Unicode bytes. Any other selector stores type 30 with
        // getStringEncoding bytes.
        if (type == 1) {
            setPropertyByTag(31, TextEncoding.getUnicode().getBytes(str), tag, guid.copy());
        } else {
            setPropertyByTag(30, getStringEncoding().getBytes(str), tag, guid.copy());
        }
    }

    final void setBinaryPropertyByTag(byte[] bytes, long id, GuidGenerator guid) {
        // Both binary helpers store type 0x0102. The id variant only widens the int before the
        // same call.
        setPropertyByTag(0x0102, bytes, id, guid.copy());
    }

    final void setBinaryPropertyById(byte[] bytes, int id, GuidGenerator guid) {
        setPropertyByTag(0x0102, bytes, id, guid.copy());
    }

    private String readBodyRtf() {
        // Without decompressed RTF, the HTML tag text is returned normalised, checking 0x10130102
        // before 0x1013001E. When neither exists, execution continues and returns null.
        if (getProperties().getDecompressedRtf() == null) {
            if (getProperties().containsKey(0x10130102)) {
                return StringCodec.normalizeText(TextEncoding.getDefault().getString(getProperties().get_Item(0x10130102).getData()));
            }
            if (getProperties().containsKey(0x1013001E)) {
                return StringCodec.normalizeText(TextEncoding.getDefault().getString(getProperties().get_Item(0x1013001E).getData()));
            }
        }

        TextEncoding encoding = CodePages.encodingByCodePage(codePage);
        byte[] decompressed = getProperties().getDecompressedRtf();

        // Zero bytes at odd positions indicate a UTF-16 body.
        if ((decompressed != null) && (decompressed.length > 4) && ((decompressed[1] & 0xff) == 0) && ((decompressed[3] & 0xff) == 0)) {
            encoding = TextEncoding.getUnicode();
        }

        return ((decompressed != null) ? encoding.getString(decompressed) : null);
    }

    private int detectBodyType(String bodyData) {
        // Null counts as 0. Otherwise the first marker is tested before the second, so text that
        // contains both gives 1, and text that contains neither gives 2.
        if (bodyData != null) {
            if (StringUtil.contains(bodyData, StringDecoder.decode(new byte[]{}))) {
                return 1;
            } else if (StringUtil.contains(bodyData, StringDecoder.decode(new byte[]{}))) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    private void initCollections() {
        // CodePages.ignoreText is called before the collections are built. Both collections
        // receive this item as their owner.
        CodePages.ignoreText(StringDecoder.decode(new byte[]{}));
        this.recipients = new MapiRecipientCollection(this);
        this.attachments = new MapiAttachmentCollection(this);
    }
}
