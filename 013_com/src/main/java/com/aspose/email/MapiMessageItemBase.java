/*
 * Models a message-like item whose data lives as tagged properties in the inherited property
 * collection, alongside a recipient collection, an attachment collection and a named-property
 * mapping storage that the constructors create. Accessors read or write fixed tags. Named
 * properties, keyed by numeric id or by name plus a property-set GUID, are looked up first among
 * the item's own named properties and then in each attachment's, and get a fresh tag from the
 * mapping storage when none is found. Body text is spread over plain, HTML and compressed tags;
 * the body setters write through setBodyRtf or setBodyContent and then call BodySyncHelper. Many
 * accessors call checkIsDisposed, and dispose nulls the property collection and the mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.propertyaccess.TypeConverter;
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
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable, Closeable {
    /**
     * Name that getCategories passes to getNamedPropertyTagByName to find the categories property
     * among named properties.
     */
    private static final String categoriesPropertyName = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Created in initCollections with this item as owner; dispose clears it but keeps the
     * reference.
     */
    protected MapiAttachmentCollection attachments;
    protected MapiRecipientCollection recipients;
    /**
     * Set only through setNamedPropertyMapping, which stores the result of copyStorage on its
     * argument; dispose sets it to null.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    /**
     * Set once by dispose; checkIsDisposed throws while it is true.
     */
    private boolean disposed;

    /**
     * Starts as a ChecksummedValue instance and is replaced by setUserData; getSyncRoot returns
     * whatever it currently holds.
     */
    private Object userData = new ChecksummedValue();
    /**
     * Each entry has dispose called on it when this item is disposed.
     */
    protected List<IDisposable> objectsToDispose = new List<IDisposable>();

    protected MapiMessageItemBase() {
        // Collections are created first and the default named-property mapping second; the field
        // is still null here, so the default mapping is always installed.
        initCollections();
        initNamedPropertyMappingStorage();
    }

    protected MapiMessageItemBase(MapiPropertyCollection properties) {
        // Reuses a supplied property collection; collections and mapping are then set up as in the
        // no-argument constructor.
        super(properties);
        initCollections();
        initNamedPropertyMappingStorage();
    }

    public String getItemId() {
        MapiProperty property = getProperty(KnownPropertyList.OBJECT_URI);
        // Returns null rather than an empty string when the property is absent.
        return property != null ? property.getString() : null;
    }

    void setItemId(String value) {
        // A null value removes the property instead of storing an empty string.
        if (value == null) {
            getProperties().remove(KnownPropertyList.OBJECT_URI.getTag());
        } else {
            setProperty(KnownPropertyList.OBJECT_URI, value);
        }
    }

    /**
     * Writes two long values derived from the priority. Low gives 0xFFFFFFFF and 0, High gives 1
     * and 2, and any other value keeps the defaults 0 and 1. A null priority throws
     * NullPointerException at the switch.
     */
    static void setPriority2(MapiMessageItemBase item, MailPriority priority) {
        long priorityValue = 0;
        long importance = 1;
        switch (priority) {
            case Low:
                priorityValue = 0xFFFFFFFFL;
                importance = 0;
                break;
            case High:
                priorityValue = 1;
                importance = 2;
                break;
        }
        item.setLong(2_490_371L, priorityValue);
        item.setLong(1_507_331L, importance);
    }

    @Override
    public MapiProperty getProperty(PropertyDescriptor pd) {
        // Plain properties are searched first; the named-property view built from the mapping
        // storage is searched only on a miss, and null is returned if both miss.
        MapiProperty prop = getProperties().getProperty(pd);
        if (prop == null) {
            prop = getNamedProperties().getProperty(pd);
        }
        return prop;
    }

    @Override
    boolean tryMapNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty) {
        // Result is written to the first element of the one-element array, as an output parameter.
        return namedPropertyMappingStorage.tryMapNamedProperty(property, namedProperty);
    }

    @Override
	public void setProperty(PropertyDescriptor pd, Object value) {
        // The value is serialized once up front; each descriptor branch below reuses these bytes.
        Checks.requireNonNull(pd, "");
        byte[] serializedValue = PropertyDescriptor.serialize(pd, value);
        PidTagPropertyDescriptor mapiPropertyDescriptor = TypeConverter.cast(pd, PidTagPropertyDescriptor.class);
        if (mapiPropertyDescriptor != null) {
            // Any entry already under this tag is removed before a new property built from the
            // serialized bytes is stored under it.
            if (getProperties().containsKey(mapiPropertyDescriptor.getTag())) {
                getProperties().remove(mapiPropertyDescriptor.getTag());
            }

            setProperty(MapiProperty.createMapiPropertyFromBytes(mapiPropertyDescriptor.getTag(), serializedValue));
            return;
        }

        PidLidPropertyDescriptor lidPropertyDescriptor = TypeConverter.cast(pd, PidLidPropertyDescriptor.class);
        if (lidPropertyDescriptor != null) {
            // The multi-value path needs both a descriptor that allows several values and a value
            // that is itself multi-valued; it then passes the serialized bytes together with the
            // list of elements.
            if (lidPropertyDescriptor.getMultipleValuesDataType() && NullSafeEquality.wrap(value).isMultiValue()) {
                setMultiValueProperty(lidPropertyDescriptor.getDataType(), serializedValue, lidPropertyDescriptor.getLongId(), lidPropertyDescriptor.getPropertySetHandle().getGuid(), toGenericList(value));
            } else {
                setBinaryPropertyById(lidPropertyDescriptor.getDataType(), serializedValue, lidPropertyDescriptor.getLongId(), lidPropertyDescriptor.getPropertySetHandle().getGuid());
            }

            return;
        }

        // If the descriptor is none of the three handled kinds, the method returns without storing
        // anything.
        PidNamePropertyDescriptor namePropertyDescriptor = TypeConverter.cast(pd, PidNamePropertyDescriptor.class);
        if (namePropertyDescriptor != null) {
            if (namePropertyDescriptor.getMultipleValuesDataType() && NullSafeEquality.wrap(value).isMultiValue()) {
                setNamedMultiValueProperty(namePropertyDescriptor.getDataType(), serializedValue, namePropertyDescriptor.getName(), namePropertyDescriptor.getPropertySetHolder().getGuid(), toGenericList(value));
            } else {
                setNamedBinaryProperty(namePropertyDescriptor.getDataType(), serializedValue, namePropertyDescriptor.getName(), namePropertyDescriptor.getPropertySetHolder().getGuid());
            }
        }
    }

    private IGenericList<Object> toGenericList(Object value) {
        // Copies the elements of an IEnumerable value in iteration order; any other value yields
        // an empty list.
        IGenericList<Object> res = new List<Object>();
        if (TypeConverter.isInstance(value, IEnumerable.class)) {
            IEnumerator enumerator = ((IEnumerable) value).iterator();
            while (enumerator.hasNext()) {
                res.addItem(enumerator.next());
            }
        }

        return res;
    }

    /**
     * Attachments collection.
     *
     * @return MapiAttachmentCollection
     */
    public final MapiAttachmentCollection getAttachments() {
        checkIsDisposed();
        return attachments;
    }

    /**
     * Replaces the collection reference only; nothing is copied or merged.
     */
    final void setAttachments(MapiAttachmentCollection value) {
        checkIsDisposed();
        attachments = value;
    }

    public final MapiPropertyStream getPropertyStream() {
        checkIsDisposed();
        // A new stream wrapper around this item is built on every call.
        return new MapiMessagePropertyStream(this);
    }

    public final MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();
        // The named view is rebuilt from the current mapping storage on each call, so it reflects
        // later mapping changes.
        return properties.asCollection(namedPropertyMappingStorage);
    }

    /**
     * Recipients collection.
     *
     * @return MapiRecipientCollection
     */
    public final MapiRecipientCollection getRecipients() {
        checkIsDisposed();
        return recipients;
    }

    /**
     * Appends each given recipient to the existing collection and records each distinct recipient
     * type once. Display-name strings are then rebuilt once per type; for recipients of types 1,
     * 1, 2 the list is [1, 2], so setRecipientDisplayNames runs twice. A null argument throws via
     * Checks.
     */
    public final void setRecipients(MapiRecipientCollection value) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
        IGenericList<Integer> recipientTypes = new List<Integer>();
        for (MapiRecipient rec : value) {
            if (!recipientTypes.containsItem(rec.getRecipientType())) {
                recipientTypes.addItem(rec.getRecipientType());
            }
            recipients.addRecipient(rec.getEmailAddress(), rec.getAddressType(), rec.getDisplayName(), rec.getRecipientType(), false);
        }

        for (int recipientType : recipientTypes) {
            setRecipientDisplayNames(recipientType);
        }
    }

    public final MapiPropertyCollection getSubStorages() {
        checkIsDisposed();
        // Returns the exportable properties of the base container.
        return getExportableProperties();
    }

    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();
        return namedPropertyMappingStorage;
    }

    public final String getSubjectPrefix() {
        checkIsDisposed();
        return tryGetPropertyString(3997726L);
    }

    public final int getBodyType() {
        checkIsDisposed();
        // Classifies the body from the compressed-body tag only when its data is longer than 16
        // bytes. The deserialized bytes are decoded with the cached code page, or as UTF-16, and
        // the text is classified by parseBodyType.
        if (getProperties().containsKey(269025538L) && getProperties().get_Item(269025538L).getData() != null &&
                getProperties().get_Item(269025538L).getData().length > 16) {

            byte[] temp = new BytesSerializer().deserialize(getProperties().get_Item(269025538L).getData(), 100);

            Encodings enc = EncodingHelper.getEncodingByCodePage(cachedCodePage);
            // Two ASCII characters stored as 16-bit little-endian units leave zero bytes at
            // positions 1 and 3, so this pattern switches decoding to Unicode; more than 4 bytes
            // are required.
            if (temp != null && temp.length > 4 && ((temp[1] & 0xFF) == 0) && ((temp[3] & 0xFF) == 0)) {
                enc = Encodings.getUnicode();
            }

            return parseBodyType(enc.decode(temp));
        } else if (getProperties().containsKey(269680898L) || getProperties().containsKey(269680670L)) {
            return 1;
        }

        return 0;
    }

    public final String getBodyRtf() {
        checkIsDisposed();
        String rawRtf = getRawRtf();
        // When the raw text classifies as type 2, the cached bytes are split by
        // TextCodec.splitParts and decoded as ANSI; otherwise the raw text, possibly null, is
        // returned unchanged.
        if (parseBodyType(rawRtf) == 2) {
            return Encodings.getAnsi().decode(TextCodec.splitParts(getProperties().getCachedBytes()));
        }

        return rawRtf;
    }

    public final void setBodyRtf(String value) {
        // The two-argument overload does not sync, so the sync is done here after the write.
        setBodyRtf(value, false);
        BodySyncHelper.syncMapiItem(this);
    }

    private boolean hasCompressedBody() {
        // True only for non-null, non-empty data under the compressed-body tag.
        return getProperties().containsKey(269025538L) && getProperties().get_Item(269025538L).getData() != null && (getProperties().get_Item(269025538L).getData().length > 0);
    }

    public final String getBodyHtml() {
        checkIsDisposed();
        // The && binds tighter than ||: this branch runs when flag bit 8 is set and a compressed
        // body exists, or whenever tag 269680898 is absent. For example, flags 0x08 with
        // compressed data take this branch even if that tag is present.
        if ((getMessageFlags() & 8L) == 8L && hasCompressedBody() || !getProperties().containsKey(269680898L)) {
            // The code page is read from property 1071513603. If it cannot be turned into an
            // encoding, getCodePage() is used instead; if the property cannot be read, ANSI is
            // used.
            if (getProperties().containsKey(269680670L)) {
                int[] boxedCodePage = new int[]{0};
                boolean canParse = tryGetPropertyInt32(1071513603L, boxedCodePage);
                int codePage = boxedCodePage[0];
                if (canParse) {
                    Encodings htmlEncoding;
                    try {
                        htmlEncoding = EncodingHelper.getEncodingByCodePage(codePage);
                    } catch (RuntimeException ignored) {
                        htmlEncoding = EncodingHelper.getEncodingByCodePage(getCodePage());
                    }
                    return htmlEncoding.decode(getProperties().get_Item(269680670L).getData());
                } else {
                    return Encodings.getAnsi().decode(getProperties().get_Item(269680670L).getData());
                }
            }

            // Without that tag the result comes from the RTF side: empty RTF gives an empty
            // string, body type 0 decodes the plain body, and any other type decodes the cached
            // bytes.
            if (StringHelper.isNullOrEmpty(getBodyRtf())) {
                return StringHelper.EMPTY;
            } else if (getBodyType() == 0) {
                return !StringHelper.isNullOrEmpty(getBody()) ? TextCodec.decode(getBody()) : StringHelper.EMPTY;
            } else {
                byte[] bdata = getProperties().getCachedBytes();
                if (bdata != null) {
                    MemoryStream ms = new MemoryStream(bdata);
                    try {
                        // UTF-8 (code page 65001) is forced only when the store is not Unicode and
                        // the item's code page is 65001; otherwise TextCodec picks the encoding
                        // itself.
                        return !isStoreUnicodeOk() && getCodePage() == 65001 ? TextCodec.decodeStream(ms, Encodings.getUtf8()) : TextCodec.decodeStream(ms, null);
                    } finally {
                        if (ms != null) {
                            ms.dispose();
                        }
                    }
                }

                return StringHelper.EMPTY;
            }
        } else {
            int properCodePage = getCodePage();
            // Only code pages from 1 to 0xFFFF are tried; 0, negative or larger values fall back
            // to ANSI.
            if (properCodePage > 0 && properCodePage <= 0xFFFF) {
                // Seeded with the item's code page before the lookup of property 1071513603.
                int[] boxedCodePage = new int[]{properCodePage};
                boolean canParse = tryGetPropertyInt32(1071513603L, boxedCodePage);
                int codePage = boxedCodePage[0];
                if (canParse) {
                    Encodings htmlEncoding;
                    try {
                        htmlEncoding = EncodingHelper.getEncodingByCodePage(codePage);
                    } catch (RuntimeException ignored) {
                        htmlEncoding = EncodingHelper.getEncodingByCodePage(getCodePage());
                    }
                    return htmlEncoding.decode(getProperties().get_Item(269680898L).getData());
                }

                // When the lookup fails, cached bytes are preferred; failing those, the tag data
                // is decoded with the code page held in the box.
                byte[] bdata = getProperties().getCachedBytes();
                if (bdata != null) {
                    MemoryStream ms = new MemoryStream(bdata);
                    try {
                        return !isStoreUnicodeOk() && getCodePage() == 65001 ? TextCodec.decodeStream(ms, Encodings.getUtf8()) : TextCodec.decodeStream(ms, null);
                    } finally {
                        if (ms != null) {
                            ms.dispose();
                        }
                    }
                }

                return EncodingHelper.getEncodingByCodePage(codePage).decode(getProperties().get_Item(269680898L).getData());
            } else {
                return Encodings.getAnsi().decode(getProperties().get_Item(269680898L).getData());
            }
        }
    }

    public final String[] getCompanies() {
        // The named tag for id 34105 is resolved across the item and its attachments; if no
        // property is found under it, null is returned rather than an empty array.
        String[] res = null;
        long companyTag = getNamedPropertyTag(34105);
        MapiProperty company = getProperties().get_Item(companyTag);
        if (company != null) {
            res = new String[company.getMVEntries().size()];
            for (int i = 0; i < company.getMVEntries().size(); i++) {
                // Each multi-value entry is converted with toString, keeping its index.
                res[i] = company.getMVEntries().get_Item(i).toString();
            }
        }

        return res;
    }

    public final void setCompanies(String[] value) {
        // A null array is rejected; an empty array clears an existing property's entries.
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        long companyTag = getNamedPropertyTag(34105);
        MapiProperty company = getProperties().get_Item(companyTag);
        if (company != null) {
            // An existing property keeps its tag; only its multi-value entries are replaced, in
            // array order.
            company.getMVEntries().clear();
            for (String s : value) {
                company.getMVEntries().addItem(s);
            }
        } else {
            // The multi-valued string type code depends on isStoreUnicodeOk.
            int propType = isStoreUnicodeOk() ? 0x101F : 0x101E;
            List<Object> propValues = new List<Object>();
            for (String s : value) {
                propValues.addItem(s);
            }
            // A new tag is taken from the mapping storage and then mapped to id 34105 in the
            // common property set, so later lookups by id find it.
            long tag = getNamedPropertyMapping().getNextAvailablePropertyId(propType);
            MapiProperty prop = new MapiProperty(tag, propValues);
            setProperty(prop);
            getNamedPropertyMapping().tryMapNamedProperty(prop, 34105L, PropertySetGuids.COMMON.getGuid());
        }
    }

    public final String[] getCategories() {
        String[] res = null;
        // Found by name rather than numeric id; as with getCompanies, null is returned when no
        // property is found.
        long propertyTag = getNamedPropertyTagByName(categoriesPropertyName);
        MapiProperty property = getProperties().get_Item(propertyTag);
        if (property != null) {
            res = new String[property.getMVEntries().size()];
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                res[i] = property.getMVEntries().get_Item(i).toString();
            }
        }

        return res;
    }

    public final void setCategories(String[] value) {
        // Each name is passed to FollowUpManager.addCategoryName in array order; a null array
        // throws via Checks.
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
        for (String ctg : value) {
            FollowUpManager.addCategoryName(this, ctg);
        }
    }

    public final String getMileage() {
        // The tag resolves to 1 when no named property with id 34100 exists.
        return tryGetPropertyString(getNamedPropertyTag(34100));
    }

    public final void setMileage(String value) {
        // A null or empty value is ignored, so the stored mileage stays unchanged.
        if (!StringHelper.isNullOrEmpty(value)) {
            setNamedString(value, 34100, PropertySetGuids.COMMON.getGuid());
        }
    }

    public final String getBilling() {
        return tryGetPropertyString(getNamedPropertyTag(34101));
    }

    public final void setBilling(String value) {
        // As with mileage, a null or empty value leaves the stored billing value untouched.
        if (!StringHelper.isNullOrEmpty(value)) {
            setNamedString(value, 34101, PropertySetGuids.COMMON.getGuid());
        }
    }

    public final int getSensitivity() {
        // Returns 0 when the property is absent.
        if (getProperties().containsKey(3538947L)) {
            return getProperties().get_Item(3538947L).getInt32();
        }

        return 0;
    }

    public final void setSensitivity(int value) {
        setLong(3538947L, value);
    }

    /**
     * Writes a string named property by numeric id. A null or empty value is ignored. An existing
     * property has its bytes replaced using the item's encoding and is stored again; otherwise a
     * new named property is created with a type chosen by isStoreUnicodeOk.
     */
    final void setNamedString(String value, int id, GuidGenerator guid) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        int propType = isStoreUnicodeOk() ? 0x001F : 0x001E;
        long tag = getNamedPropertyTag(id);
        if (getProperties().containsKey(tag)) {
            MapiProperty prop = getProperties().get_Item(tag);
            prop.setData(this.getEncoding().encode(value));
            setProperty(prop);
        } else {
            setBinaryPropertyById(propType, this.getEncoding().encode(value), id, guid.getGuid());
        }
    }

    @Override
    public final String getMessageClass() {
        checkIsDisposed();
        return tryGetPropertyString(1703966L);
    }

    public final void setMessageClass(String value) {
        setStringDefault(1703966L, value);
    }

    @Override
    public final int getSupportedType() {
        // Compares the message class against a fixed sequence of names, all with comparison mode
        // 5. The first match decides the code: some groups use exact class matching and one group
        // also accepts prefixes. An unmatched class gives 0.
        if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 1;
        } else if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 6;
        } else if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 2;
        } else if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 4;
        } else if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 5;
        } else if (StringHelper.matchesClassPrefix(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) || StringHelper.matchesClassPrefix(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 3;
        } else if (StringHelper.matchesClass(getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5)) {
            return 7;
        }

        return 0;
    }

    @Override
    public String getBody() {
        // Delegates to resolveBody, which holds the fallback logic.
        return resolveBody();
    }

    String resolveBody() {
        checkIsDisposed();

        // The tag read depends on isStoreUnicodeOk: 0x1000001F for Unicode, 0x1000001E otherwise.
        String bdy = tryGetPropertyString(isStoreUnicodeOk() ? 0x1000001FL : 0x1000001EL);
        // The stored text is returned as is when all of the following hold: it is not marked text,
        // it has no control characters, it is non-empty or the body type is nonzero, and the
        // message-class and code-page test passes.
        if (!MailMessageUtils.isMarkedText(bdy) && !MailMessageUtils.hasControlChars(bdy)
                && (!StringHelper.isNullOrEmpty(bdy) || getBodyType() != 0)
                && (!ResourceStringDecoder.decode(new byte[]{}).equals(getMessageClass())
                || getCodePage() == Encodings.getUtf8().getCodePageNumber()
                || MailMessageUtils.hasCompatibleCodePage(this))) {
            return bdy;
        }

        // Next fallback: when cached bytes and property 1071513603 both exist, they are decoded as
        // Unicode or with that code page.
        if (getProperties().getCachedBytes() != null && getProperties().containsKey(1071513603L)) {
            int[] boxedCodePage = new int[]{0};
            boolean canParse = tryGetPropertyInt32(1071513603L, boxedCodePage);
            int codePage = boxedCodePage[0];
            if (canParse) {
                Encodings enc = isStoreUnicodeOk() ? Encodings.getUnicode() : EncodingHelper.getEncodingByCodePage(codePage);
                return TextCodec.encodeStream(new MemoryStream(getProperties().getCachedBytes()), enc);
            }
        }

        // Last fallback converts the RTF body with TextCodec.encodeUtf8; if no RTF exists, the
        // original value is returned, possibly null or empty.
        if (getBodyRtf() != null) {
            return TextCodec.encodeUtf8(getBodyRtf());
        }

        return bdy;
    }

    @Override
    public void setBody(String value) {
        checkIsDisposed();
        String body = value != null ? value : StringHelper.EMPTY;
        // The current body type (0, 1 or 2) selects the matching case in setBodyContent, so the
        // body keeps its existing form; null becomes an empty string.
        setBodyContent(body, getBodyType());
    }

    @Override
    public final String getSubject() {
        checkIsDisposed();
        return this.tryGetPropertyString(3604510L);
    }

    @Override
    public final void setSubject(String value) {
        checkIsDisposed();
        String subject = value != null ? value : StringHelper.EMPTY;
        // Subjects longer than 255 characters are cut to their first 255; the substring takes a
        // start and a length.
        subject = subject.length() > 255 ? StringHelper.substring(subject, 0, 255) : subject;
        String prefixPattern = ResourceStringDecoder.decode(new byte[]{});
        String textPart;
        String prefixPart;
        // When the subject starts with the prefix pattern, the matched prefix is split off. For a
        // 20-character subject with a 4-character prefix, the text part is the remaining 16
        // characters.
        if (PatternMatcher.startsWith(subject, prefixPattern)) {
            prefixPart = PatternMatcher.match(subject, prefixPattern).getGroupValue();
            textPart = StringHelper.substring(subject, prefixPart.length(), subject.length() - prefixPart.length());
            // The prefix property is rewritten only when it differs, ignoring case, from the
            // stored prefix.
            if (!StringHelper.isEqualIgnoreCase(prefixPart, getSubjectPrefix())) {
                setStringDefault(3997726L, prefixPart);
            }
        } else {
            textPart = subject;
            // Without a match, any stored prefix is cleared to an empty string.
            setStringDefault(3997726L, StringHelper.EMPTY);
        }

        // The text part without its prefix is written first, then the full subject.
        setStringDefault(236781598L, textPart);
        setStringDefault(3604510L, subject);
    }

    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        // A null or empty message class is rejected before anything is written.
        if (StringHelper.isNullOrEmpty(messageClass)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The class is written first, then the body and the subject.
        setStringDefault(1703967L, messageClass);
        setBody(body);
        setSubject(subject);
    }

    final Object getSyncRoot() {
        return userData;
    }

    @Override
    public void dispose() {
        // The flag makes repeated calls do nothing. It is set last, so if a registered object's
        // dispose throws, a later call runs these steps again.
        if (!disposed) {
            // With properties set to null, later property access through this item fails.
            namedPropertyMappingStorage = null;
            properties = null;
            if (recipients != null) {
                recipients.clear();
            }

            if (attachments != null) {
                attachments.clear();
            }

            for (IDisposable obj : objectsToDispose) {
                obj.dispose();
            }

            disposed = true;
        }
    }

    @Override
    public void close() {
        // Lets the item be used with try-with-resources through Closeable.
        this.dispose();
    }

    protected final void checkIsDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    MapiMessage toMapiMessage() {
        // Builds a MapiMessage over the same property collection, with false as the second
        // argument, and gives it this item's mapping.
        MapiMessage result = MapiMessage.fromPropertyCollection(getProperties(), false);
        result.setNamedPropertyMapping(namedPropertyMappingStorage);
        // Re-applying these values through the result's setters writes the values those setters
        // derive, such as the subject prefix and text part; empty mileage or billing is skipped by
        // those setters.
        result.setSubject(getSubject());
        result.setMileage(getMileage());
        result.setBilling(getBilling());
        result.setStringDefault(1703966L, getMessageClass());

        return result;
    }

    protected final void initNamedPropertyMappingStorage() {
        // Installs the default mapping only when none is set.
        if (namedPropertyMappingStorage == null) {
            setNamedPropertyMapping(createDefaultNamedPropertyMapping());
        }
    }

    /**
     * Creates a mapping storage holding three empty binary properties under fixed tags. The local
     * variables hold the same tag values but are not used by the add calls.
     */
    private static MapiNamedPropertyMappingStorage createDefaultNamedPropertyMapping() {
        long entryStreamTag = 196866L;
        long stringStreamTag = 262402L;
        long guidStreamTag = 131330L;
        MapiNamedPropertyMappingStorage result = new MapiNamedPropertyMappingStorage();
        result.getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
        result.getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
        result.getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));

        return result;
    }

    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        // A null argument throws NullPointerException when copyStorage is called.
        this.namedPropertyMappingStorage = value.copyStorage();
    }

    // A tag of 1 means that no named property was found.
    final long getNamedPropertyTag(int id) {
        // The item's own named properties are searched first, then each attachment's in collection
        // order; the first tag greater than 1 wins, so a tag of 0 also counts as not found.
        long tag = findTagById(id, getNamedProperties());
        if (tag > 1L) {
            return tag;
        }

        for (MapiAttachment attach : getAttachments()) {
            tag = findTagById(id, attach.getNamedProperties());
            if (tag > 1L) {
                return tag;
            }
        }

        return 1L;
    }

    static long findTagById(int id, MapiPropertyCollection properties) {
        // Only MapiNamedProperty entries are considered, and the first one in the order given by
        // getValues wins.
        for (MapiProperty propertyBase : properties.getValues()) {
            MapiNamedProperty namedProperty = TypeConverter.cast(propertyBase, MapiNamedProperty.class);
            if (namedProperty != null) {
                // Only the low 32 bits of the stored value are compared, so a negative id can
                // never match. For example, a stored value whose low 32 bits are 34105 matches id
                // 34105 whatever its upper bits hold.
                if ((namedProperty.value & 0xFFFFFFFFL) == id) {
                    return namedProperty.getTag();
                }
            }
        }

        return 1L;
    }

    final long getNamedPropertyTagByName(String name) {
        // Null or empty names are rejected before any search.
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Searched in the same order as the numeric-id variant: this item first, then each
        // attachment.
        long tag = findTagByName(name, getNamedProperties());
        if (tag > 1L) {
            return tag;
        }

        for (MapiAttachment attach : getAttachments()) {
            tag = findTagByName(name, attach.getNamedProperties());
            if (tag > 1L) {
                return tag;
            }
        }

        return 1L;
    }

    static long findTagByName(String name, MapiPropertyCollection properties) {
        for (MapiProperty propertyBase : properties.getValues()) {
            MapiNamedProperty namedProperty = TypeConverter.cast(propertyBase, MapiNamedProperty.class);
            if (namedProperty != null) {
                // Entries with a null name id are skipped; the match uses
                // StringHelper.matchesClassPrefix with mode 5.
                if (namedProperty.getNameId() != null && StringHelper.matchesClassPrefix(name, namedProperty.getNameId(), (short) 5)) {
                    return namedProperty.getTag();
                }
            }
        }

        return 1L;
    }

    final void setBinaryPropertyById(int propType, byte[] value, long id, GuidGenerator guid) {
        // Reuses the tag already mapped to this id if one exists, otherwise allocates a new one,
        // and stores the result on this item.
        setProperty(createNamedPropertyById(propType, value, id, guid.getGuid()));
    }

    final void setAttachmentBinaryPropertyById(MapiAttachment attachment, int propType, byte[] value, long id, GuidGenerator guid) {
        // The tag is resolved and allocated through this message's mapping, but the property is
        // stored on the given attachment.
        attachment.setProperty(createNamedPropertyById(propType, value, id, guid.getGuid()));
    }

    final void setMultiValueProperty(int propType, byte[] value, long id, GuidGenerator guid, IGenericList<Object> values) {
        MapiNamedProperty tmp = createNamedPropertyById(propType, value, id, guid.getGuid());
        // The element list is attached in addition to the serialized bytes before storing.
        tmp.setValues(values);
        setProperty(tmp);
    }

    final void setNamedBinaryProperty(int propType, byte[] value, String id, GuidGenerator guid) {
        setProperty(createNamedProperty(propType, value, id, guid.getGuid()));
    }

    final void setAttachmentNamedBinaryProperty(MapiAttachment attachment, int propType, byte[] value, String id, GuidGenerator guid) {
        attachment.setProperty(createNamedProperty(propType, value, id, guid.getGuid()));
    }

    final void setNamedMultiValueProperty(int propType, byte[] value, String id, GuidGenerator guid, IGenericList<Object> values) {
        MapiNamedProperty tmp = createNamedProperty(propType, value, id, guid.getGuid());
        tmp.setValues(values);
        setProperty(tmp);
    }

    /**
     * Allocates a tag from this item's mapping, maps it by name or by numeric id, and stores the
     * property on the target message; it returns the allocated tag. A null target throws via
     * Checks.
     */
    final long addMessageNamedProperty(MapiMessage targetMessage, int propType, byte[] value, Object id, GuidGenerator guid) {
        Checks.requireNonNull(targetMessage, ResourceStringDecoder.decode(new byte[]{}));
        long tag = getNamedPropertyMapping().getNextAvailablePropertyId(propType);
        MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(tag, value);

        String idString;
        if ((idString = TypeConverter.cast(id, String.class)) != null) {
            getNamedPropertyMapping().tryMapNamedProperty(prop, idString, guid.getGuid());
        } else if (TypeConverter.isInstance(id, Long.class)) {
            // A numeric id is masked to an unsigned 32-bit value before mapping; an id that is
            // neither a String nor a Long gets a tag but no mapping.
            getNamedPropertyMapping().tryMapNamedProperty(prop, ((Long) id).longValue() & 0xFFFFFFFFL, guid.getGuid());
        }

        targetMessage.setProperty(prop);
        return tag;
    }

    private MapiNamedProperty createNamedPropertyById(int propType, byte[] value, long id, GuidGenerator guid) {
        // The cast keeps the low 32 bits of the id, so an id of 0x1_00008539 is looked up as
        // 34105.
        long existingTag = getNamedPropertyTag((int) id);
        // An existing tag is reused as is, with no new mapping entry; only a newly allocated tag
        // is registered with the mapping.
        if (existingTag != 1L) {
            return new MapiNamedProperty(LongParser.toNamedTag(id, ""), guid.getGuid(), MapiProperty.createMapiPropertyFromBytes(existingTag, value));
        }

        long tag = getNamedPropertyMapping().getNextAvailablePropertyId(propType);
        MapiNamedProperty namedProp = new MapiNamedProperty(LongParser.toNamedTag(id, ""), guid.getGuid(), MapiProperty.createMapiPropertyFromBytes(tag, value));
        getNamedPropertyMapping().tryMapNamedProperty(namedProp, id, guid.getGuid());
        return namedProp;
    }

    protected MapiNamedProperty createNamedProperty(int type, byte[] data, String nameId, GuidGenerator guid) {
        // Same reuse-or-allocate rule as the numeric-id variant, keyed by name; an empty name
        // throws inside getNamedPropertyTagByName.
        long existingTag = getNamedPropertyTagByName(nameId);
        if (existingTag != 1L) {
            return new MapiNamedProperty(nameId, guid.getGuid(), MapiProperty.createMapiPropertyFromBytes(existingTag, data));
        }

        long tag = getNamedPropertyMapping().getNextAvailablePropertyId(type);
        MapiNamedProperty namedProp = new MapiNamedProperty(nameId, guid.getGuid(), MapiProperty.createMapiPropertyFromBytes(tag, data));
        getNamedPropertyMapping().tryMapNamedProperty(namedProp, nameId, guid.getGuid());
        return namedProp;
    }

    public final void setBodyRtf(String value, boolean compression) {
        checkIsDisposed();
        String body = value != null ? value : StringHelper.EMPTY;
        // The encoding comes from a code page detected in the text, or ANSI when none is found.
        Integer discoveredCodePage = CodePageResolver.findCodePage(body);
        Encodings enc = discoveredCodePage != null ? EncodingHelper.getEncodingByCodePage(discoveredCodePage) : Encodings.getAnsi();
        byte[] buffer = enc.encode(body);
        // An empty body produces empty text. Otherwise the text is processed by
        // TextCodec.compressText with UTF-8 when the store is Unicode, or with the detected
        // encoding.
        String rtf = StringHelper.isEqualIgnoreCase(body, StringHelper.EMPTY) ? StringHelper.EMPTY :
                (isStoreUnicodeOk() ? TextCodec.compressText(TextCodec.decodeBytes(buffer, Encodings.getUtf8()), Encodings.getUtf8()) : TextCodec.compressText(TextCodec.decodeBytes(buffer, enc), enc));
        // The encoded bytes go into a CompressedProperty; the compression flag selects the
        // two-argument constructor.
        getProperties().add(269025538L, compression ? new CompressedProperty(buffer, true) : new CompressedProperty(buffer));
        // The text property is written with the same encoding used for the bytes.
        setStringWithEncoding(268435486L, rtf, enc);
    }

    public void setBodyContent(String content, int contentType) {
        // Delegates with compression set to false.
        setBodyContent(content, contentType, false);
    }

    public void setBodyContent(String content, int contentType, boolean compression) {
        checkIsDisposed();
        if (content == null) {
            // Null content is rejected; an empty string is accepted.
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        switch (contentType) {
            case 0:
                // Case 0 encodes the text as Unicode or with the item's code page, and stores it
                // under 268435486 plus an offset. Unicode stores use offset 1, giving 268435487.
                byte[] buffer = isStoreUnicodeOk() ? Encodings.getUnicode().encode(content) : EncodingHelper.getEncodingByCodePage(getCodePage()).encode(content);
                int offset = isStoreUnicodeOk() ? 1 : 0;
                setProperty(new MapiProperty(268435486L + offset, buffer));
                // The compressed-body tag also receives an ANSI-encoded form of the TextCodec
                // output, so both body tags stay populated.
                String txt = TextCodec.encode(content);
                byte[] compressedBuffer = Encodings.getAnsi().encode(txt);
                getProperties().add(269025538L, new CompressedProperty(compressedBuffer));
                break;
            case 1:
                // Case 1 normalizes the content before storing it as RTF, then removes tag
                // 269680898.
                setBodyRtf(TextCodec.normalizeAddress(content), compression);
                removeProperty(269680898L);
                break;
            case 2:
                // Case 2 converts the content with the item's encoding only when it lacks the
                // marker text; otherwise it is stored unchanged.
                String rtfBody = !StringHelper.containsText(content, ResourceStringDecoder.decode(new byte[]{}))
                        ? TextCodec.encodeText(content, getEncoding())
                        : content;
                setBodyRtf(rtfBody, compression);
                break;
            default:
                // Any type other than 0, 1 or 2 throws before anything is written.
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Runs once after whichever case ran, since the two-argument setBodyRtf does not sync.
        BodySyncHelper.syncMapiItem(this);
    }

    public final void setMessageFlags(long flags) {
        checkIsDisposed();
        // Replaces the whole flags value; callers that need to keep other bits must read them
        // first, as updateAttachmentFlag does.
        setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, flags));
    }

    public final void removeProperty(long tag) {
        getProperties().remove(tag);
    }

    /**
     * Object to store user data associated with the current item.
     */
    final void setUserData(Object value) {
        userData = value;
        // Sync is skipped when the value is null.
        if (userData != null) {
            BodySyncHelper.syncMapiItem(this);
        }
    }

    final void updateAttachmentFlag() {
        // Fixed eight-byte value written to tag 236650507 when attachments exist.
        byte[] ba = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
        long flags = getMessageFlags();
        // Nothing changes when there are no attachments; an existing bit 0x10 is not cleared.
        if (getAttachments().size() > 0) {
            // The bytes are written only if the property is missing or reads as false.
            if (!getProperties().containsKey(236650507L) || !getProperties().get_Item(236650507L).getBoolean()) {
                setBytes(236650507L, ba);
            }
            // Bit 0x10 is added while other bits are kept; flags 0x01 become 0x11.
            if ((flags & 0x10L) != 0x10L) {
                setMessageFlags(flags | 0x10L);
            }
        }
    }

    long getMessageFlags() {
        if (getProperties().containsKey(235339779L)) {
            byte[] data = getProperties().get_Item(235339779L).getData();
            // Absent data or data shorter than 4 bytes gives 0.
            if (data != null && data.length >= 4) {
                // The mask keeps the value non-negative, so all-ones data gives 4294967295 rather
                // than -1.
                return ((long) BitConverter.toUInt32(data, 0)) & 0xFFFFFFFFL;
            }
        }

        return 0;
    }

    final void setRecipientDisplayNames(int recipientType) {
        // Recipient types 1, 2 and 3 each select a tag; any other type leaves the tag at 0.
        long tag = 0;
        if (recipientType == 1) {
            tag = 235143198L;
        } else if (recipientType == 2) {
            tag = 235077662L;
        } else if (recipientType == 3) {
            tag = 235012126L;
        }

        TextBuffer sb = new TextBuffer(1024);
        // Display names of matching recipients are joined with "; " in collection order, for
        // example "A; B"; no matching recipients gives an empty string.
        for (MapiRecipient recipient : getRecipients()) {
            if (recipient.getRecipientType() == recipientType) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }

                sb.append(recipient.getDisplayName());
            }
        }

        setStringDefault(tag, sb.toString());
    }

    final void setDateTimeProperty(DateTime value, long id, GuidGenerator guid) {
        // The date is converted through a temporary property with tag 0, and its bytes are stored
        // as type 64.
        setBinaryPropertyById(64, MapiProperty.fromDateTime(0L, value.Clone()).getData(), id, guid.getGuid());
    }

    final void setDateTimePropertyByInt(DateTime value, int id, GuidGenerator guid) {
        // Widens the int id to long and forwards a clone of the date.
        setDateTimeProperty(value.Clone(), (long) id, guid.getGuid());
    }

    final void setBooleanPropertyByInt(boolean value, int id, GuidGenerator guid) {
        setBooleanProperty(value, (long) id, guid.getGuid());
    }

    final void setBooleanProperty(boolean value, long id, GuidGenerator guid) {
        // Stores true as the 8-byte long 1 and false as 0, with type 11.
        setBinaryPropertyById(11, BitConverter.getBytesInt64(value ? 1 : 0), id, guid.getGuid());
    }

    final void setInt32PropertyById(long value, int id, GuidGenerator guid) {
        // Goes through setInt64Property, so the stored data is the 8-byte form of the value under
        // type 3.
        setInt64Property(value, (long) id, guid.getGuid());
    }

    final void setInt64Property(long value, long id, GuidGenerator guid) {
        setBinaryPropertyById(3, BitConverter.getBytesInt64(value), id, guid.getGuid());
    }

    final void setStringPropertyByCodePage(String value, int propType, int id, GuidGenerator guid) {
        setStringProperty(value, propType, (long) id, guid.getGuid());
    }

    final void setUnicodeStringProperty(String value, int id, GuidGenerator guid) {
        // Maps isStoreUnicodeOk to selector 1 or 0 for setStringProperty.
        setStringProperty(value, isStoreUnicodeOk() ? 1 : 0, (long) id, guid.getGuid());
    }

    final void setStringProperty(String value, int propType, long id, GuidGenerator guid) {
        // Here propType is a selector: 1 writes Unicode bytes with type 31 (0x1F), and any other
        // value writes the item's encoding with type 30 (0x1E).
        if (propType == 1) {
            setBinaryPropertyById(31, Encodings.getUnicode().encode(value), id, guid.getGuid());
        } else {
            setBinaryPropertyById(30, this.getEncoding().encode(value), id, guid.getGuid());
        }
    }

    final void setBinaryProperty(byte[] value, long id, GuidGenerator guid) {
        // Raw bytes are stored with type 258 (0x102); the int variant below does the same.
        setBinaryPropertyById(258, value, id, guid.getGuid());
    }

    final void setBinaryPropertyByInt(byte[] value, int id, GuidGenerator guid) {
        setBinaryPropertyById(258, value, id, guid.getGuid());
    }

    private String getRawRtf() {
        // Without cached bytes, tag 269680898 is preferred over 269680670; either is ANSI-decoded
        // and normalized.
        if (getProperties().getCachedBytes() == null) {
            if (getProperties().containsKey(269680898L)) {
                return TextCodec.normalizeAddress(Encodings.getAnsi().decode(getProperties().get_Item(269680898L).getData()));
            }

            if (getProperties().containsKey(269680670L)) {
                return TextCodec.normalizeAddress(Encodings.getAnsi().decode(getProperties().get_Item(269680670L).getData()));
            }
        }

        Encodings enc = EncodingHelper.getEncodingByCodePage(cachedCodePage);
        byte[] ba = getProperties().getCachedBytes();
        // Same UTF-16 detection as in getBodyType: zero bytes at positions 1 and 3 switch the
        // decoding to Unicode.
        if (ba != null && ba.length > 4 && ((ba[1] & 0xFF) == 0) && ((ba[3] & 0xFF) == 0)) {
            enc = Encodings.getUnicode();
        }

        // Null is returned when there are no cached bytes and neither body tag exists.
        return ba != null ? enc.decode(ba) : null;
    }

    private int parseBodyType(String body) {
        // Null text gives 0. Otherwise the text is compared with two marker strings: the first
        // match gives 1, the second gives 0, and anything else gives 2.
        if (body != null) {
            if (StringHelper.isSameText(body, ResourceStringDecoder.decode(new byte[]{}))) {
                return 1;
            } else {
                return StringHelper.isSameText(body, ResourceStringDecoder.decode(new byte[]{}))
                        ? 0
                        : 2;
            }
        }

        return 0;
    }

    private void initCollections() {
        // Recipients are created before attachments, each with this item as owner.
        EncodingHelper.noOp(ResourceStringDecoder.decode(new byte[]{}));
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
    }
}
