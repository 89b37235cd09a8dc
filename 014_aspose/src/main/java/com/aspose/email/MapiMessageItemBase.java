/*
 * Provides the shared base for MAPI message items, layering typed getters and setters over the
 * tagged properties kept by the parent container, plus a recipient collection, an attachment
 * collection and a named-property mapping storage. Regular properties are read and written by tag.
 * Named properties are found by numeric id or by name through resolveTagById and resolveTagByName,
 * which search this item's named view and then each attachment's; when nothing matches, a fresh
 * tag comes from the mapping storage and a mapping is added. Body accessors decode the stored body
 * properties, taking the encoding from a code-page property, the item's code page or a check on
 * byte pattern. Many accessors call checkIsDisposed first, so they throw once dispose has cleared
 * the collections and released the streams.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;

/**
 Represents a message stored in MSG file.
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable, Closeable {
    /**
     * Name that getCategories passes to resolveTagByName to find the categories named property.
     */
    private final static String categoryPropertyName = ResourceStringReader.decodeString(new byte[] {});

    /**
     * Created by initCollections with this item as owner. resolveTagById and resolveTagByName also
     * search it, and dispose closes the data streams of its entries before clearing it.
     */
    protected MapiAttachmentCollection attachments;
    /**
     * setRecipients adds copies to this collection rather than replacing it, and
     * setRecipientDisplayNames reads it to build the joined display-name strings.
     */
    protected MapiRecipientCollection recipients;
    /**
     * Supplies new tags through getNextAvailablePropertyId and records the tag-to-id and
     * tag-to-name mappings. setNamedPropertyMapping replaces it with a copy, and dispose sets it
     * to null.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    /**
     Indicates whether object is disposed.
     */
    private boolean disposed;
    /**
     Synchronization token of the item.
     */
    private Object syncToken = new ChecksumBlock();

    /**
     Initializes a new instance of the message item.
     */
    protected MapiMessageItemBase() {
        // initCollections registers encodings and creates the two collections with this item as
        // owner. The mapping storage is then created only if none exists yet.
        this.initCollections();

        // create and initialize the base named property mapping storage
        this.initNamedPropertyMappingStorage();
    }

    /**
     Initializes a new instance of the message item.
     
     @param mapiProperties Properties.
     */
    protected MapiMessageItemBase(MapiPropertyCollection mapiProperties) {
        // The supplied properties go to the parent container. The collections and the default
        // mapping storage are then built fresh, so a mapping that matches these properties has to
        // be applied afterwards with setNamedPropertyMapping.
        super(mapiProperties);
        this.initCollections();

        // create and initialize the base named property mapping storage
        this.initNamedPropertyMappingStorage();
    }

    /**
     List of objects that must be disposed.
     */
    protected List<IDisposable> objectsToDispose = new List<IDisposable>();

    /**
     Returns the id of the item.
     
     @return Item id.
     */
    public String getItemId() {
        // Goes through the overridden getProperty, so a named property matching the descriptor is
        // also found. Returns null when nothing is stored.
        MapiProperty item = this.getProperty(KnownPropertyList.OBJECT_URI);
        return (item != null) ? item.getString() : null;
    }

    /**
     * A null value removes the property instead of storing an empty one, so getItemId returns null
     * again afterwards.
     */
    void setItemId(String value) {
        if (value == null) {
            this.getProperties().remove(KnownPropertyList.OBJECT_URI.getTag());
        } else {
            this.setProperty(KnownPropertyList.OBJECT_URI, value);
        }
    }

    /**
     * Writes two long properties, tags 2490371 and 1507331. Low gives 4294967295 (all 32 bits set)
     * and 0, High gives 1 and 2, and any other priority keeps the starting values 0 and 1.
     */
    static void applyPriority(MapiMessageItemBase msgItem, MailPriority priority) {
        long mapiPriority = 0;
        long importance = 1;
        switch (priority) {
            case Low:
                mapiPriority = 4294967295L;
                importance = 0;
                break;
            case High:
                mapiPriority = 1;
                importance = 2;
                break;
            default:
                break;
        }

        msgItem.setLongProperty(2490371L, mapiPriority);
        msgItem.setLongProperty(1507331L, importance);
    }

    @Override
    public MapiProperty getProperty(PropertyDescriptor propertyDescriptor) {
        // Looks in the regular properties first and only then in the named view, so a regular
        // entry hides a named one that matches the same descriptor.
        MapiProperty mapiProperty = this.getProperties().getProperty(propertyDescriptor);
        if (mapiProperty == null) {
            mapiProperty = this.getNamedProperties().getProperty(propertyDescriptor);
        }

        return mapiProperty;
    }

    @Override
    boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperties) {
        // Resolution is handed entirely to the mapping storage held by this item.
        return this.namedPropertyMappingStorage.resolveNamedProperty(property, namedProperties);
    }

    @Override
    public void setProperty(PropertyDescriptor propertyDescriptor, Object value) {
        // A null descriptor is rejected before anything is serialized or stored.
        ArgumentGuard.requireNonNull(propertyDescriptor, "");
        // The value is serialized before the descriptor kind is chosen, so the single-value path
        // and the named builders all receive the same bytes.
        byte[] data = PropertyDescriptor.serializeValue(propertyDescriptor, value);

        PidTagPropertyDescriptor pidTagPropertyDesciptor = TypeHelper.asType(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (pidTagPropertyDesciptor != null) {
            // If the property descriptor is multivalue and the value is an array,
            // set the property as a multivalue list, otherwise set the property as single value
            if (pidTagPropertyDesciptor.getMultipleValuesDataType() && ArrayComparer.typeOf(value).isArray()) {
                // Any entry already stored under the tag is removed before the list-valued
                // property is stored, so the new list is not combined with the old data.
                if (this.getProperties().containsKey(pidTagPropertyDesciptor.getTag())) {
                    this.getProperties().remove(pidTagPropertyDesciptor.getTag());
                }

                // For example, a String array {"a","b"} becomes a two-item list through
                // toMvPropertyList and is stored as the property's list of values.
                IGenericList list = toMvPropertyList(value);
                this.setProperty(new MapiProperty(pidTagPropertyDesciptor.getTag(), list));
                return;
            }

            // Single-value path: the old entry is removed, and the property is rebuilt from the
            // tag and the serialized bytes.
            if (this.getProperties().containsKey(pidTagPropertyDesciptor.getTag())) {
                this.getProperties().remove(pidTagPropertyDesciptor.getTag());
            }

            MapiProperty mapiProperty = MapiProperty.createMapiPropertyFromBytes(pidTagPropertyDesciptor.getTag(), data);
            this.setProperty(mapiProperty);
            return;
        } else {
            // Numeric named id: the long id and a cloned property-set key go to the by-tag
            // setters. These reuse a tag already mapped to that id, or allocate and map a new one.
            PidLidPropertyDescriptor pidLid = TypeHelper.asType(propertyDescriptor, PidLidPropertyDescriptor.class);
            if (pidLid != null) {
                if (pidLid.getMultipleValuesDataType() && ArrayComparer.typeOf(value).isArray()) {
                    this.setMultiValueNamedPropertyByTag(pidLid.getDataType(), data, pidLid.getLongId(), pidLid.getPropertySetKey().deepClone(), toMvPropertyList(value));
                } else {
                    this.setNamedPropertyByTag(pidLid.getDataType(), data, pidLid.getLongId(), pidLid.getPropertySetKey().deepClone());
                }
            } else {
                // String named id follows the same flow keyed by name. A descriptor of any other
                // kind matches none of the three casts, and nothing is stored.
                PidNamePropertyDescriptor pidName = TypeHelper.asType(propertyDescriptor, PidNamePropertyDescriptor.class);
                if (pidName != null) {
                    if (pidName.getMultipleValuesDataType() && ArrayComparer.typeOf(value).isArray()) {
                        this.setMultiValueNamedPropertyByName(pidName.getDataType(), data, pidName.getName(), pidName.getPropertySetKey().deepClone(), toMvPropertyList(value));
                    } else {
                        this.setNamedPropertyByName(pidName.getDataType(), data, pidName.getName(), pidName.getPropertySetKey().deepClone());
                    }
                }
            }
        }
    }

    /**
     * 
     * Converts input value to a list of multivalue properties.
     *
     * @param multiValue The value.
     * 
     * @return List of values.
     */
    public static IGenericList<Object> toMvPropertyList(Object multiValue) {
        // Copies whatever asIterable yields into a new list. A null value gives an empty list, and
        // a single non-array value gives a one-item list.
        List<Object> list = new List<Object>();
        for (Object item : asIterable(multiValue)) {
            list.addItem(item);
        }

        return list;
    }

    /**
     * Normalizes a value to an Iterable. Null becomes an empty list, an Iterable is returned as it
     * is, and any other object becomes a singleton list. Arrays, including primitive ones, are
     * read element by element through reflection: an int array {1,2} yields the boxed Integers 1
     * and 2.
     */
    private static Iterable<?> asIterable(Object value) {
        if (value == null) {
            return Collections.emptyList();
        }

        if (value instanceof Iterable<?>) {
            return (Iterable<?>) value;
        }

        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            java.util.List<Object> list = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(value, i));
            }

            return list;
        }

        return Collections.singletonList(value);
    }

    public final MapiAttachmentCollection getAttachments() {
        checkIsDisposed();
        return this.attachments;
    }

    /**
     * Replaces the collection reference. The new collection is the one that resolveTagById
     * searches and dispose cleans up.
     */
    final void setAttachments(MapiAttachmentCollection value) {
        checkIsDisposed();
        this.attachments = value;
    }

    public final MapiPropertyStream getPropertyStream() {
        checkIsDisposed();
        // Builds a new stream view over this item on each call.
        return new MapiMessagePropertyStream(this);
    }

    public final MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();

        // The named view is derived on each call from the current properties through the mapping
        // storage. It therefore reflects mappings added since the last call.
        return this.properties.getNamedPropertyCollection(this.namedPropertyMappingStorage);
    }

    public final MapiRecipientCollection getRecipients() {
        checkIsDisposed();
        return this.recipients;
    }

    public final void setRecipients(MapiRecipientCollection value) {
        // Rejects a null collection. Recipients are added to the existing ones, not swapped in.
        ArgumentGuard.requireNonNull(value, ResourceStringReader.decodeString(new byte[] {}));

        // Collects each distinct recipient type so the display names are rebuilt once per type
        // once all copies have been added.
        List<Integer> recipientTypeList = new List<Integer>();
        for (MapiRecipient recipient : value) {
            if (!recipientTypeList.containsItem(recipient.getRecipientType())) {
                recipientTypeList.addItem(recipient.getRecipientType());
            }

            // Add copy of the recipient
            this.recipients.addRecipient(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipient.getRecipientType(), false);
        }

        // For example, recipients of types 1, 1 and 2 give the list [1, 2], so two display-name
        // strings are rebuilt, each joining all recipients of that type.
        for (int recipientType : recipientTypeList) {
            this.setRecipientDisplayNames(recipientType);
        }
    }

    public final MapiPropertyCollection getSubStorages() {
        checkIsDisposed();
        // Returns the collection that the parent container marks as serializable.
        return this.getSerializableProperties();
    }

    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();
        return this.namedPropertyMappingStorage;
    }

    public final String getSubjectPrefix() {
        checkIsDisposed();
        // subject prefix
        return tryGetPropertyString(3997726L);
    }

    public final int getBodyType() {
        checkIsDisposed();
        // Starts at 0. When the compressed body holds more than 16 bytes, it is decompressed and
        // its text classified. Otherwise the result is 1 if either of the two other body
        // properties exists.
        int bodyType = 0;
        // Body text
        if (getProperties().containsKey(269025538L) && getProperties().get_Item(269025538L).getData() != null && (getProperties().get_Item(269025538L)).getData().length > 16) {
            RtfCompressor rtfCompressor = new RtfCompressor();
            byte[] temp = rtfCompressor.decompress(getProperties().get_Item(269025538L).getData(), 100);
            Encoding encoding = TextEncodingUtils.fromCodePage(this.codePage);
            if (temp != null && temp.length > 4) {
                // Zero bytes at offsets 1 and 3 mean two-byte little-endian text, e.g. "ab" stored
                // as 61 00 62 00, so UTF-16 is used instead of the item's code page.
                if ((temp[1] & 0xff) == 0 && (temp[3] & 0xff) == 0) {
                    encoding = Encoding.getUnicode();
                }
            }

            // classifyBodyType returns 0, 1 or 2 from markers in the decoded text. A null
            // decompression result also counts as 0.
            bodyType = classifyBodyType(encoding.decode(temp));
        } else if (getProperties().containsKey(269680898L) || getProperties().containsKey(269680670L)) {
            bodyType = 1;
        }

        return bodyType;
    }

    public final String getBodyRtf() {
        this.checkIsDisposed();
        // When the text classifies as 2, the cached bytes are split by MimeTextUtils and decoded
        // as ASCII. Text that classifies as 0 or 1 is returned unchanged.
        String rtf = getRtfBodyText();

        return classifyBodyType(rtf) == 2 ? Encoding.getASCII().decode(MimeTextUtils.splitMessageParts(getProperties().getCachedBytes())) : rtf;
    }

    public final void setBodyRtf(String value) {
        // Stores the text uncompressed and then notifies listeners of the change.
        this.setBodyRtf(value, false);
        MessageListener.notifyModified(this);
    }

    /**
     * Accepts any non-empty data array. getBodyType applies the stricter threshold of more than 16
     * bytes to the same property.
     */
    private boolean hasCompressedBody() {
        return getProperties().containsKey(269025538L) && getProperties().get_Item(269025538L).getData() != null && (getProperties().get_Item(269025538L)).getData().length > 0;
    }

    public final String getBodyHtml() {
        checkIsDisposed();
        String body = StringHelper.EMPTY;

        Encoding mimeEncoding;

        // && binds tighter than ||, so this branch runs when flag bit 8 is set and a compressed
        // body exists, or whenever property 269680898 is absent.
        if ((this.getMessageFlags() & 8) == 8 && hasCompressedBody() || !getProperties().containsKey(269680898L)) {
            if (getProperties().containsKey(269680670L)) {
                // A single-element array acts as the out parameter that tryGetPropertyInt32 fills.
                int[] codePage = { 0 };

                boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePage);
                int codePageValue = codePage[0];

                if (hasCodePage) {
                    // A code page that cannot be turned into an encoding throws RuntimeException.
                    // The item's own code page is then used instead.
                    try {
                        mimeEncoding = TextEncodingUtils.fromCodePage(codePageValue);
                    } catch (RuntimeException exception) {
                        mimeEncoding = TextEncodingUtils.fromCodePage(getCodePage());
                    }

                    body = mimeEncoding.decode((getProperties().get_Item(269680670L)).getData());
                } else {
                    // Without a code-page property, the bytes of 269680670 are decoded as ASCII.
                    body = Encoding.getASCII()
                            .decode((getProperties().get_Item(269680670L)).getData());
                }
            } else if (!StringHelper.isNullOrEmpty(getBodyRtf())) {
                // Body type 0 decodes the plain body through MimeTextUtils. Other types decode the
                // cached bytes as a stream, and if no cached bytes exist the body stays empty.
                if (getBodyType() == 0) {
                    body = !StringHelper.isNullOrEmpty(getBody()) ? MimeTextUtils.decodeText(getBody()) : StringHelper.EMPTY;
                } else {
                    byte[] decompressedBytes = getProperties().getCachedBytes();
                    if (decompressedBytes != null) {
                        MemoryStream contentStream = new MemoryStream(decompressedBytes);
                        try {
                            // UTF-8 is passed explicitly only for a non-Unicode store whose code
                            // page is 65001. In every other case null is passed as the encoding.
                            if (isStoreUnicodeOk() || getCodePage() != 65001) {
                                body = MimeTextUtils.decodeStream(contentStream, null);
                            } else {
                                body = MimeTextUtils.decodeStream(contentStream, Encoding.getUTF8());
                            }
                        } finally {
                            // Disposed in finally, so the stream is released even when decoding
                            // throws.
                            contentStream.dispose();
                        }
                    }

                }
            } else {
                body = StringHelper.EMPTY;
            }
        } else {
            // Reached when property 269680898 exists and neither the flag-and-compressed-body test
            // nor the missing-property test applies.
            int mimeCodePage = getCodePage();

            // Code pages outside 1 to 65535 skip the conversion, and the bytes are decoded as
            // ASCII.
            if ((mimeCodePage > 0) && (mimeCodePage <= 65535)) {

                // Seeded with the item's code page. This seed is the value the last fallback
                // decodes with, unless the try call overwrote it.
                int[] propertyCodePage = { mimeCodePage };

                boolean hasPropertyCharset = tryGetPropertyInt32(1071513603L, propertyCodePage);
                int codePageValue = propertyCodePage[0];

                if (hasPropertyCharset) {
                    try {
                        mimeEncoding = TextEncodingUtils.fromCodePage(codePageValue);
                    } catch (RuntimeException exception) {
                        mimeEncoding = TextEncodingUtils.fromCodePage(getCodePage());
                    }

                    body = mimeEncoding.decode((getProperties().get_Item(269680898L)).getData());
                } else {
                    // Without a charset property, the cached bytes are preferred, and the same
                    // stream-decoding rule as the first branch applies.
                    byte[] decompressedBytes = getProperties().getCachedBytes();
                    if (decompressedBytes != null) {
                        MemoryStream contentStream = new MemoryStream(decompressedBytes);
                        try {
                            if (isStoreUnicodeOk() || getCodePage() != 65001) {
                                body = MimeTextUtils.decodeStream(contentStream, null);
                            } else {
                                body = MimeTextUtils.decodeStream(contentStream, Encoding.getUTF8());
                            }
                        } finally {
                            contentStream.dispose();
                        }
                    } else {
                        // Reached only when there is neither a charset property nor cached bytes.
                        mimeEncoding = TextEncodingUtils.fromCodePage(codePageValue);
                        body = mimeEncoding.decode((getProperties().get_Item(269680898L)).getData());
                    }
                }
            } else {
                body = Encoding.getASCII().decode((getProperties().get_Item(269680898L)).getData());
            }

        }

        return body;
    }

    /**
     * Returns null, not an empty array, when nothing is stored under the resolved tag.
     * resolveTagById yields 1 when no named property has id 34105.
     */
    public final String[] getCompanies() {
        String[] names = null;
        long tag = this.resolveTagById(34105);
        MapiProperty mp = this.getProperties().get_Item(tag);

        if (mp != null) {
            names = new String[mp.getMVEntries().size()];

            // Each stored value is converted with toString, in stored order.
            for (int i = 0; i < mp.getMVEntries().size(); i++) {
                names[i] = (mp.getMVEntries().get_Item(i).toString());
            }
        }

        return names;
    }

    public final void setCompanies(String[] value) {
        if (value == null) {
            // A null array is rejected. An empty array empties an existing property.
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }

        long tag = this.resolveTagById(34105);
        MapiProperty mp = this.getProperties().get_Item(tag);

        // An existing property keeps its tag, and its list of values is cleared and refilled.
        if (mp != null) {
            mp.getMVEntries().clear();
            for (String category : value) {
                mp.getMVEntries().addItem(category);
            }
        } else {
            // A new property gets type 4127 in a Unicode store and 4126 otherwise. A fresh tag of
            // that type is allocated from the mapping storage.
            int type = this.isStoreUnicodeOk() ? 4127 : 4126;
            List<Object> categories = new List<Object>();

            for (String category : value) {
                categories.addItem(category);
            }

            long propTag = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);
            MapiProperty property = new MapiProperty(propTag, categories);
            this.setProperty(property);

            // The mapping ties the new tag to id 34105 in the storage. getNamedProperties builds
            // the named view from that storage, and resolveTagById searches that view on later
            // calls.
            this.getNamedPropertyMapping().addMappingById(property, 34105L, ConstantTable.constantOne.deepClone());
        }
    }

    public final String[] getCategories() {
        String[] names = null;
        // Unlike getCompanies, this looks the property up by name, using the fixed categories
        // name.
        long tag = this.resolveTagByName(categoryPropertyName);

        MapiProperty mp = this.getProperties().get_Item(tag);

        if (mp != null) {
            names = new String[mp.getMVEntries().size()];

            for (int i = 0; i < mp.getMVEntries().size(); i++) {
                names[i] = (mp.getMVEntries().get_Item(i).toString());
            }
        }

        return names;
    }

    public final void setCategories(String[] value) {
        ArgumentGuard.requireNonNull(value, ResourceStringReader.decodeString(new byte[] {}));

        // Each category is handed to FollowUpManager one at a time; this method stores nothing
        // itself.
        for (String category : value) {
            FollowUpManager.addCategoryToMessage(this, category);
        }
    }

    public final String getMileage() {
        // Reads the string under whatever tag named id 34100 resolves to, including the value 1
        // when unmapped.
        return tryGetPropertyString(this.resolveTagById(34100));
    }

    public final void setMileage(String value) {
        // Null or empty values are ignored, so this setter cannot clear mileage.
        if (!StringHelper.isNullOrEmpty(value)) {
            this.setNamedStringProperty(value, 34100, ConstantTable.constantOne.deepClone());
        }
    }

    public final String getBilling() {
        // Same lookup as getMileage, using named id 34101.
        return tryGetPropertyString(this.resolveTagById(34101));
    }

    public final void setBilling(String value) {
        // Null or empty values are ignored, so billing cannot be cleared through this setter.
        if (!StringHelper.isNullOrEmpty(value)) {
            this.setNamedStringProperty(value, 34101, ConstantTable.constantOne.deepClone());
        }
    }

    /**
     Returns property containing the sensitivity level assigned to a message, item, note, calendar, task, or contact item.
     
     @return Sensitivity.
     */
    public final int getSensitivity() {
        // Returns 0 when the property is absent. Otherwise the stored value is read as a 32-bit
        // int.
        if (getProperties().containsKey(3538947L)) {
            MapiProperty mp = getProperties().get_Item(3538947L);
            return mp.getInt32();
        } else {
            return 0;
        }
    }

    public final void setSensitivity(int value) {
        // Stored as a long property, which getSensitivity reads back through getInt32.
        setLongProperty(3538947L, value);
    }

    /**
     * Does nothing for null or empty input. When the id resolves to a tag present in the main
     * properties, the bytes are updated in place and stored again. Otherwise a new named property
     * is created with type 31 in a Unicode store or 30 otherwise. Both branches encode with
     * getEncoding.
     */
    final void setNamedStringProperty(String value, int propertyId, EnvironmentInfo propertySet) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        int type = this.isStoreUnicodeOk() ? 31 : 30;
        long tag = this.resolveTagById(propertyId);
        if (this.getProperties().containsKey(tag)) {
            MapiProperty mp = this.getProperties().get_Item(tag);
            mp.updateData(getEncoding().encode(value));
            this.setProperty(mp);
        } else {
            byte[] titleData = getEncoding().encode(value);
            this.setNamedPropertyByTag(type, titleData, propertyId, propertySet.deepClone());
        }
    }

    /**
     Gets the message class of the object.
     */
    @Override
    public final String getMessageClass() {
        checkIsDisposed();
        // Throws after dispose. Returns whatever tryGetPropertyString yields for tag 1703966.
        return tryGetPropertyString(1703966L);
    }

    public final void setMessageClass(String value) {
        // Writes the same tag that getMessageClass reads.
        setString(1703966L, value);
    }

    /**
     Gets object's supported type.
     
     @return Supported type.
     */
    @Override
    public final int getSupportedType() {
        // Maps the message class to a type code through ordered prefix and equality tests using
        // comparison mode 5. The first two prefixes give 1; later tests give 6, 2, 4, 5, 3 and 7
        // in that order, and 0 when none match. The first test that matches wins, so order matters
        // when one tested string starts with another.
        int msgType = 0;

        if (!StringHelper.startsWith(getMessageClass(),
                                     ResourceStringReader.decodeString(new byte[] {}),
                                     (short) 5)
            && !StringHelper.startsWith(getMessageClass(),
                                        ResourceStringReader.decodeString(new byte[] {}),
                                        (short) 5)) {
            if (StringHelper.startsWith(getMessageClass(),
                                        ResourceStringReader.decodeString(new byte[] {}),
                                        (short) 5)) {
                msgType = 6;
            } else if (StringHelper.startsWith(getMessageClass(),
                                               ResourceStringReader.decodeString(new byte[] {}),
                                               (short) 5)) {
                msgType = 2;
            } else if (StringHelper.startsWith(getMessageClass(),
                                               ResourceStringReader.decodeString(new byte[] {}),
                                               (short) 5)) {
                msgType = 4;
            } else if (StringHelper.startsWith(getMessageClass(),
                                               ResourceStringReader.decodeString(new byte[] {}),
                                               (short) 5)) {
                msgType = 5;
            } else if (StringHelper.equalsWithComparison(getMessageClass(),
                                                         ResourceStringReader.decodeString(new byte[] {}),
                                                         (short) 5)
                       || StringHelper.startsWith(getMessageClass(),
                                                  ResourceStringReader.decodeString(new byte[] {}),
                                                  (short) 5)
                       || StringHelper.startsWith(getMessageClass(),
                                                  ResourceStringReader.decodeString(new byte[] {}),
                                                  (short) 5)
                       || StringHelper.equalsWithComparison(getMessageClass(),
                                                            ResourceStringReader.decodeString(new byte[] {}),
                                                            (short) 5)) {
                // Four tests, two exact and two by prefix, all lead to code 3.
                msgType = 3;
            } else if (StringHelper.startsWith(getMessageClass(),
                                               ResourceStringReader.decodeString(new byte[] {}),
                                               (short) 5)) {
                msgType = 7;
            } else {
                msgType = 0;
            }
        } else {
            msgType = 1;
        }

        return msgType;
    }

    /**
     Gets body of the object in plain text format.
     */
    @Override
    public String getBody() {
        // Subclasses may override this, but by default it returns getBodyText.
        return this.getBodyText();
    }

    String getBodyText() {
        checkIsDisposed();

        // Reads tag 268435487 in a Unicode store and 268435486 otherwise. setBodyContent writes to
        // the same choice of tags.
        String content = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
        String messageClass = getMessageClass();

        boolean containsText = MapiPropertyWriter.containsText(content);
        boolean hasControlCharacters = MapiPropertyWriter.hasControlCharacters(content);

        // The stored string is returned as it is only when all of these hold:
        // MapiPropertyWriter.containsText and hasControlCharacters are both false; the string is
        // not both empty and paired with body type 0; and the class differs from one specific
        // value, or the code page is UTF-8, or isBodyReliable accepts the item.
        if (!containsText
            && !hasControlCharacters
            && !(StringHelper.isNullOrEmpty(content) && this.getBodyType() == 0)
            && (!ResourceStringReader.decodeString(new byte[] {}).equals(messageClass)
                || getCodePage() == Encoding.getUTF8().getCodePage()
                || MapiPropertyWriter.isBodyReliable(this))) {
            return content;
        }

        // Second choice: when cached bytes and a code-page property both exist, the cached bytes
        // are re-encoded as a stream. UTF-16 is used in a Unicode store and the stored code page
        // otherwise.
        if (getProperties().getCachedBytes() != null
            && getProperties().containsKey(1071513603L)) {
            int[] codePage = { 0 };

            boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePage);
            int codePageValue = codePage[0];

            if (hasCodePage) {
                Encoding mimeEncoding = isStoreUnicodeOk() ? Encoding.getUnicode() : TextEncodingUtils.fromCodePage(codePageValue);

                return MimeTextUtils.encodeStream(new MemoryStream(getProperties().getCachedBytes()), mimeEncoding);
            }
        }

        // Last resort: text converted from getBodyRtf. If that is null, the string read in the
        // first step is returned.
        if (getBodyRtf() != null) {
            content = MimeTextUtils.decodeUtf8Text(getBodyRtf());
        }

        return content;
    }

    @Override
    public void setBody(String value) {
        checkIsDisposed();
        // Null is treated as empty text rather than rejected.
        if (value == null) {
            value = StringHelper.EMPTY;
        }

        // Passes the current getBodyType as the content type, so the new text is written in the
        // format already stored.
        setBodyContent(value, getBodyType());
    }

    @Override
    public final String getSubject() {
        checkIsDisposed();
        return tryGetPropertyString(3604510L);
    }

    @Override
    public final void setSubject(String value) {
        checkIsDisposed();

        if (value == null) {
            value = StringHelper.EMPTY;
        }

        // Text longer than 255 characters keeps only its first 255; for example, a 300-character
        // subject loses its last 45.
        if (value.length() > 255) {
            value = StringHelper.substring(value, 0, 255);
        }

        String subjectPrefixPattern = ResourceStringReader.decodeString(new byte[] {});

        String subjectPrefix = StringHelper.EMPTY;
        String subject = value;

        // When the prefix pattern matches, the matched text goes to the prefix property and the
        // rest to tag 236781598. The prefix is rewritten only when it differs from the stored one.
        if (PatternMatcher.isMatch(value, subjectPrefixPattern)) {
            String subjectMatch = PatternMatcher.match(value,
                                                       subjectPrefixPattern).getValue();
            subjectPrefix = subjectMatch;
            // The third argument is a length: a 10-character value with a 4-character match takes
            // 6 characters starting at index 4.
            subject = StringHelper.substring(value,
                                             subjectMatch.length(),
                                             value.length() - subjectMatch.length());

            if (!(StringHelper.areEqual(subjectPrefix, getSubjectPrefix()))) {
                this.setString(3997726L, subjectPrefix);
            }
        } else {
            // With no match, the prefix is set to an empty string so a stale prefix is not kept.
            this.setString(3997726L, subjectPrefix);
        }

        // The full text, prefix included, is written last under the tag that getSubject reads.
        this.setString(236781598L, subject);
        this.setString(3604510L, value);
    }

    /**
     * Rejects a null or empty class, then writes the class, the body and the subject in that
     * order. setBody runs before setSubject, and both check for disposal.
     */
    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        if (StringHelper.isNullOrEmpty(messageClass)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
        }

        this.setString(1703967L, messageClass);

        // body
        this.setBody(body);

        // subject
        this.setSubject(subject);
    }

    /**
     * The token starts as a new ChecksumBlock and is replaced only through setSyncToken.
     */
    final Object getSyncToken() {
        return syncToken;
    }

    /**
     * Stream attached by setContent. releaseContent disposes it and clears it together with
     * contentKey.
     */
    private Stream contentStream;
    private String contentKey;

    /**
     * Overwrites both fields without disposing the stream set earlier, so releaseContent has to be
     * called first to release that stream.
     */
    final void setContent(Stream stream, String key) {
        contentStream = stream;
        contentKey = key;
    }

    /**
     * Compares both keys after path normalization, using comparison mode 5. A null stored key, an
     * empty argument, or an exception during normalization gives false instead of throwing.
     */
    final boolean matchesContentKey(String key) {
        if (contentKey == null || StringHelper.isNullOrEmpty(key)) {
            return false;
        }

        try {
            return StringHelper.equalsWithComparison(PathUtils.normalizePath(contentKey),
                                                     PathUtils.normalizePath(key),
                                                     (short) 5);
        } catch (RuntimeException exception) {
            return false;
        }
    }

    final void releaseContent() {
        // Nothing is attached, so there is nothing to release.
        if (contentStream == null) {
            return;
        }

        // An error from disposing the stream is swallowed, so both fields are still cleared
        // afterwards.
        try {
            contentStream.dispose();
        } catch (RuntimeException exception) {
        } // ignored

        contentStream = null;
        contentKey = null;
    }

    /**
     Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    public void dispose() {
        // A repeated call returns at once after the first one has finished.
        if (disposed) {
            return;
        }

        // The mapping storage and properties are nulled first. Methods that touch them fail from
        // here on, even before the disposed flag is set.
        this.namedPropertyMappingStorage = null;
        this.properties = null;
        if (this.recipients != null) {
            this.recipients.clear();
        }
        if (this.attachments != null) {
            for (MapiAttachment attachment : this.attachments) {
                if (attachment == null || attachment.getProperties() == null) {
                    continue;
                }

                // Checks each attachment's entry under tag 922812674. Only stream-backed entries
                // not marked keep-open, and whose stream is set, have that stream disposed, with
                // errors ignored.
                MapiProperty entry = attachment.getProperties().get_Item(922812674L);
                StreamDataProperty streamEntry = TypeHelper.asType(entry, StreamDataProperty.class);

                if (streamEntry != null
                    && !streamEntry.isKeepOpen()
                    && streamEntry.getStream() != null) {
                    try {
                        streamEntry.getStream().dispose();
                    } catch (RuntimeException exception) {
                    } // ignored
                }
            }
            this.attachments.clear();
        }

        // Releases any stream attached through setContent.
        releaseContent();

        // Unlike the attachment streams, exceptions from these disposals are not caught, and
        // disposed is set only after this loop finishes.
        for (IDisposable disposable : objectsToDispose) {
            disposable.dispose();
        }

        this.disposed = true;
    }

    @Override
    public void close() {
        // Lets the item be used in try-with-resources; close and dispose do the same work.
        dispose();
    }

    /**
     Checks whether object is disposed.
     */
    protected final void checkIsDisposed() {
        // Called at the start of many accessors, so any use after dispose throws
        // ObjectDisposedException.
        if (this.disposed) {
            throw new ObjectDisposedException(ResourceStringReader.decodeString(new byte[] {}),
                                              ResourceStringReader.decodeString(new byte[] {}));
        }
    }

    /**
     Internal helper method to convert this object to the MapiMessage object.
     
     @return The MapiMessage object.
     */
    MapiMessage toMapiMessage() {
        // Builds a message from these properties. Subject, mileage, billing and class are then
        // reapplied through the message's own setters, so the values derived from them are written
        // again on the new message.
        MapiMessage msg = MapiMessage.createFromProperties(this.getProperties(), false);
        // The mapping is copied before the named setters run, so setMileage and setBilling on the
        // message resolve ids against the same mappings.
        msg.setNamedPropertyMapping(this.namedPropertyMappingStorage);

        // apply subject
        msg.setSubject(this.getSubject());

        // apply mileage
        msg.setMileage(this.getMileage());

        // apply billing
        msg.setBilling(this.getBilling());

        msg.setString(1703966L, this.getMessageClass());

        return msg;
    }

    /**
     Helper method to create and initialize the base named property mapping storage
     */
    protected final void initNamedPropertyMappingStorage() {
        // Creates the default storage only when none exists, so a mapping set earlier is kept.
        if (this.namedPropertyMappingStorage == null) {
            // create the mapping storage
            MapiNamedPropertyMappingStorage mappingStorage = createDefaultNamedPropertyStorage();

            // set the mapping storage
            this.setNamedPropertyMapping(mappingStorage);
        }
    }

    /**
     * Seeds a new storage with three entries, each with empty data, under tags 0x00030102,
     * 0x00040102 and 0x00020102.
     */
    private static MapiNamedPropertyMappingStorage createDefaultNamedPropertyStorage() {
        long fileNameTagId = 0x00030102L;
        long attachDataBinTagId = 0x00040102L;
        long attachMethodTagId = 0x00020102L;

        MapiNamedPropertyMappingStorage mappingStorage = new MapiNamedPropertyMappingStorage();
        mappingStorage.getProperties().add(fileNameTagId, new MapiProperty(fileNameTagId, new byte[0]));
        mappingStorage.getProperties().add(attachDataBinTagId, new MapiProperty(attachDataBinTagId, new byte[0]));
        mappingStorage.getProperties().add(attachMethodTagId, new MapiProperty(attachMethodTagId, new byte[0]));
        return mappingStorage;
    }

    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        // Stores a copy, so later changes to the caller's storage do not reach this item. A null
        // value throws when copy is called.
        this.namedPropertyMappingStorage = value.copy();
    }

    /**
     * Returns the first tag found for named id pidLid, searching this item's named view and then
     * each attachment's in order. 1 means not found.
     */
    final long resolveTagById(int pidLid) {
        //Search in the main properties collection
        long tag = findTagById(pidLid, this.getNamedProperties());

        // Only values above 1 count as a match; 0 or 1 send the search on to the attachments.
        if (tag > 1) {
            return tag;
        }

        //Search in the attachments
        for (MapiAttachment attachment : this.getAttachments()) {
            tag = findTagById(pidLid, attachment.getNamedProperties());

            if (tag > 1) {
                return tag;
            }

        }

        return 1L;
    }

    /**
     * Kind 0 marks numeric ids. The id is masked to its low 32 bits and compared with pidLid
     * widened to long, so stored id 34105 matches pidLid 34105. The first match in iteration order
     * wins.
     */
    static long findTagById(int pidLid, MapiPropertyCollection mapiCollection) {
        for (MapiProperty mapiProperty : mapiCollection.getValues()) {
            MapiNamedProperty np = TypeHelper.asType(mapiProperty, MapiNamedProperty.class);

            if (np != null
                && np.getKind() == 0 //long id
                && (np.getLongId() & 0xFFFFFFFFl) == pidLid) {
                return np.getTag();
            }
        }

        return 1L;
    }

    /**
     * Rejects a null or empty name, then searches the same order as resolveTagById, returning 1
     * when nothing matches.
     */
    final long resolveTagByName(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
        }

        //Search in the main properties collection
        long tag = findTagByName(name, this.getNamedProperties());

        if (tag > 1) {
            return tag;
        }

        //Search in the attachments
        for (MapiAttachment attachment : this.getAttachments()) {
            tag = findTagByName(name, attachment.getNamedProperties());

            if (tag > 1) {
                return tag;
            }

        }

        return 1L;
    }

    /**
     * Kind 1 marks string ids. Entries whose name is null are skipped, and names are compared
     * using comparison mode 5.
     */
    static long findTagByName(String name, MapiPropertyCollection mapiCollection) {
        for (MapiProperty mapiProperty : mapiCollection.getValues()) {
            MapiNamedProperty np = TypeHelper.asType(mapiProperty, MapiNamedProperty.class);

            if (np != null
                && np.getKind() == 1 //string id
                && np.getNameId() != null && StringHelper.equalsWithComparison(name, np.getNameId(), (short) 5)) {
                return np.getTag();
            }
        }

        return 1L;
    }

    /**
     * The property set is cloned before the build, so the caller's instance is never stored.
     */
    final void setNamedPropertyByTag(int type, byte[] data, long tag, EnvironmentInfo propertySet) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByTag(type, data, tag, propertySet.deepClone());
        this.setProperty(namedProperty);
    }

    /**
     * Builds the property with this message's resolution and mapping storage, then stores it on
     * the given attachment instead of the message.
     */
    final void setAttachmentNamedPropertyByTag(MapiAttachment mapiAttachment, int type, byte[] data, long tag, EnvironmentInfo propertySet) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByTag(type, data, tag, propertySet.deepClone());
        mapiAttachment.setProperty(namedProperty);
    }

    /**
     * The list entries are assigned after building, replacing any values derived from the
     * serialized bytes.
     */
    final void setMultiValueNamedPropertyByTag(int type, byte[] data, long tag, EnvironmentInfo propertySet, IGenericList<Object> mvEntries) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByTag(type, data, tag, propertySet.deepClone());
        namedProperty.assignMVEntries(mvEntries);
        this.setProperty(namedProperty);
    }

    /**
     * Same as setNamedPropertyByTag, but resolved and mapped by string name.
     */
    final void setNamedPropertyByName(int type, byte[] data, String name, EnvironmentInfo propertySet) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByName(type, data, name, propertySet.deepClone());
        this.setProperty(namedProperty);
    }

    final void setAttachmentNamedPropertyByName(MapiAttachment mapiAttachment, int type, byte[] data, String name, EnvironmentInfo propertySet) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByName(type, data, name, propertySet.deepClone());
        mapiAttachment.setProperty(namedProperty);
    }

    final void setMultiValueNamedPropertyByName(int type, byte[] data, String name, EnvironmentInfo propertySet, IGenericList<Object> mvEntries) {
        MapiNamedProperty namedProperty = this.buildNamedPropertyByName(type, data, name, propertySet.deepClone());
        namedProperty.assignMVEntries(mvEntries);
        this.setProperty(namedProperty);
    }

    /**
     * Always allocates a new tag from this item's storage and stores the property on msg. The
     * property is mapped by name when id is a String, or by numeric id masked to 32 bits when id
     * is a Long; other id types get no mapping. Returns the allocated tag.
     */
    final long createNamedPropertyForMessage(MapiMessage msg, int type, byte[] data, Object id, EnvironmentInfo propertySet) {
        // Fast fail.
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[] {}));

        MapiNamedPropertyMappingStorage mappingStorage = this.getNamedPropertyMapping();
        long tag = mappingStorage.getNextAvailablePropertyId(type);

        MapiProperty mp = MapiProperty.createMapiPropertyFromBytes(tag, data);

        // associate the new property
        String stringId = TypeHelper.asType(id, String.class);

        if (stringId != null) {
            mappingStorage.addMappingByName(mp, stringId, propertySet.deepClone());
        } else {
            if (TypeHelper.isInstanceOf(id, Long.class)) {
                mappingStorage.addMappingById(
                                              mp,
                                              (Long) id & 0xFFFFFFFFl,
                                              propertySet.deepClone());
            }
        }

        // set property to the message
        msg.setProperty(mp);

        return tag;
    }

    final MapiNamedProperty buildNamedPropertyByTag(int type, byte[] data, long tag, EnvironmentInfo propertySet) {
        // The tag is narrowed to int for the id lookup. A found tag is reused with the new data
        // and no new mapping. Otherwise a tag of the given type is allocated and mapped to the id.
        long foundTag = this.resolveTagById((int) tag);

        if (foundTag != 1L) {
            // The named property's name is the tag formatted by NumberFormatter, while its stored
            // tag is the resolved one.
            return new MapiNamedProperty(NumberFormatter.format(tag, ""), propertySet.deepClone(), MapiProperty.createMapiPropertyFromBytes(foundTag, data));
        } else {
            // allocate new tag
            MapiNamedPropertyMappingStorage mappingStorage = this.getNamedPropertyMapping();
            long newTag = mappingStorage.getNextAvailablePropertyId(type);

            MapiNamedProperty namedProperty = new MapiNamedProperty(NumberFormatter.format(tag, ""), propertySet.deepClone(), MapiProperty.createMapiPropertyFromBytes(newTag, data));

            // associate it with the given ID and namespace
            mappingStorage.addMappingById(namedProperty, tag, propertySet.deepClone());

            return namedProperty;
        }
    }

    final MapiNamedProperty buildNamedPropertyByName(int type, byte[] data, String name, EnvironmentInfo propertySet) {
        // Same reuse-or-allocate rule as buildNamedPropertyByTag, keyed by string name through
        // resolveTagByName, which throws on an empty name.
        long foundTag = resolveTagByName(name);

        if (foundTag != 1L) {
            return new MapiNamedProperty(name, propertySet.deepClone(), MapiProperty.createMapiPropertyFromBytes(foundTag, data));
        } else {
            // allocate new tag
            MapiNamedPropertyMappingStorage mappingStorage = this.getNamedPropertyMapping();
            long newTag = mappingStorage.getNextAvailablePropertyId(type);

            MapiNamedProperty namedProperty = new MapiNamedProperty(name, propertySet.deepClone(), MapiProperty.createMapiPropertyFromBytes(newTag, data));

            // associate it with the given ID and namespace
            mappingStorage.addMappingByName(namedProperty, name, propertySet.deepClone());

            return namedProperty;
        }
    }

    /**
     Sets RTF text to an object's body.
     
     @param value String containing the RTF text to set.
     @param compression Indicates whether the RTF content is stored compressed.
     */
    public final void setBodyRtf(String value, boolean compression) {
        // Detects a code page from the text and falls back to ASCII. The encoded bytes go under
        // tag 269025538 as lazy data, flagged when compression is asked for. A converted text is
        // stored under tag 268435486 with the same encoding.
        checkIsDisposed();

        if (value == null) {
            value = StringHelper.EMPTY;
        }

        Integer codePage = RtfCodePageDetector.detectCodePage(value);
        Encoding encoding = codePage != null ? TextEncodingUtils.fromCodePage(codePage.intValue()) : Encoding.getASCII();

        byte[] uncompressed = encoding.encode(value);
        // Empty input stores an empty string. Otherwise the bytes are decoded and re-encoded
        // through MimeTextUtils, using UTF-8 in a Unicode store and the detected encoding
        // otherwise.
        String bodyText = StringHelper.areEqual(value, StringHelper.EMPTY) ? StringHelper.EMPTY
                : (isStoreUnicodeOk() ? MimeTextUtils.encodeTextWith(MimeTextUtils.decodeBytes(uncompressed, Encoding.getUTF8()),
                                                                     Encoding.getUTF8()) :
                   MimeTextUtils.encodeTextWith(MimeTextUtils.decodeBytes(uncompressed, encoding), encoding));

        this.getProperties().add(269025538L, compression ? new LazyDataProperty(uncompressed, true) : new LazyDataProperty(uncompressed));
        this.setStringWithEncoding(268435486L, bodyText, encoding);
    }

    public void setBodyContent(String content, int contentType) {
        setBodyContent(content, contentType, false);
    }

    /**
     * Rejects null content and dispatches on contentType 2, 0 or 1. Any other value throws before
     * listeners are notified.
     */
    public void setBodyContent(String content, int contentType, boolean compression) {
        checkIsDisposed();
        if (content == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}),
                                            ResourceStringReader.decodeString(new byte[] {}));
        }

        switch (contentType) {
            case 2: // RTF
                // Content without the expected prefix is first decoded with the item's encoding.
                // Content that starts with it is passed on unchanged.
                this.setBodyRtf(!StringHelper.hasPrefix(content, ResourceStringReader.decodeString(new byte[] {}))
                                                    ? MimeTextUtils.decodeTextWithCharset(content, this.getEncoding()) : content, compression);
                break;
            case 0: { // plain text
                byte[] data = this.isStoreUnicodeOk() ? Encoding.getUnicode().encode(content) : TextEncodingUtils.fromCodePage(getCodePage()).encode(content);
                // The offset selects tag 268435487 in a Unicode store and 268435486 otherwise, the
                // same tags that getBodyText reads.
                int propertyOffset = this.isStoreUnicodeOk() ? 1 : 0;
                this.setProperty(new MapiProperty(268435486L + propertyOffset, data));
                // A converted form of the plain text is also stored under 269025538 as ASCII
                // bytes, so that property exists after a plain-text write too.
                String htmlContent = MimeTextUtils.encodeText(content);
                byte[] htmlData = Encoding.getASCII().encode(htmlContent);

                this.getProperties().add(269025538L, new LazyDataProperty(htmlData));
                break;
            }
            case 1: // HTML
                // The normalized text goes through setBodyRtf, then 269680898 is removed, which
                // sends getBodyHtml down its first branch.
                this.setBodyRtf(MimeTextUtils.normalizeText(content), compression);
                this.removeProperty(269680898L);
                break;
            default:
                throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[] {}));
        }

        // Reached only after one of the three cases has succeeded.
        MessageListener.notifyModified(this);
    }

    public final void setMessageFlags(long flags) {
        checkIsDisposed();
        // The flags are stored as a long property under the tag that getMessageFlags reads.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, flags));
    }

    /**
     * Removes by tag directly, without the disposal check.
     */
    public final void removeProperty(long tag) {
        this.getProperties().remove(tag);
    }

    /**
     * Listeners are notified only when a non-null token is set; clearing the token is silent.
     */
    final void setSyncToken(Object value) {
        syncToken = value;
        if (syncToken != null) {
            MessageListener.notifyModified(this);
        }
    }

    /**
     * Acts only when attachments exist and never clears anything. The fixed byte array is written
     * under 236650507 when that property is missing or reads false. Bit 0x10 is ORed into the
     * flags when it is not set, e.g. flags 0x01 become 0x11.
     */
    final void updateHasAttachmentsFlag() {
        byte[] attachmentFlagValue = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};

        long messageFlags = getMessageFlags();
        if (this.getAttachments().size() > 0) {
            if (!(this.getProperties().containsKey(236650507L))
                || !((this.getProperties().get_Item(236650507L).getBoolean()))) {
                this.setBytes(236650507L, attachmentFlagValue);
            }

            if ((messageFlags & 0x10) != 0x10) {
                //Set the attachment message flag
                messageFlags = messageFlags | 0x10;
                setMessageFlags(messageFlags);
            }
        }

    }

    /**
     * Reads the first four bytes as an unsigned 32-bit value. A missing property, null data or
     * fewer than four bytes give 0.
     */
    long getMessageFlags() {
        if (getProperties().containsKey(235339779L)) {
            byte[] buffer = this.getProperties().get_Item(235339779L).getData();
            if (buffer != null
                && buffer.length >= 4) {
                return (BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL);
            }
        }

        return 0;
    }

    /**
     * Recipient types 1, 2 and 3 select three different tags. For any other type the tag stays 0,
     * and the joined string is passed to setString with that value.
     */
    final void setRecipientDisplayNames(int recipientType) {
        long tag = 0;

        if (recipientType == 1) {
            tag = 235143198L;
        } else if (recipientType == 2) {
            tag = 235077662L;
        } else if (recipientType == 3) {
            tag = 235012126L;
        }

        TextBuilder displayNames = new TextBuilder(1024);

        for (MapiRecipient recipient : this.getRecipients()) {
            if (recipient.getRecipientType() == recipientType) {
                if (displayNames.getLength() > 0) {
                    // For example, display names A and B of the chosen type become "A; B"; with no
                    // such recipients an empty string is written.
                    displayNames.append("; ");
                }

                displayNames.append(recipient.getDisplayName());
            }
        }

        setString(tag, displayNames.toString());
    }

    //region Helper Methods
    final void setDateTimePropertyByTag(DateTime value, long id, EnvironmentInfo environment) {
        // Serializes through a temporary property with tag 0 and keeps only its data, which is
        // then stored as type 64 under the named id.
        this.setNamedPropertyByTag(64, MapiProperty.createFromDateTime(0L, value.Clone()).getData(), id, environment.deepClone());
    }

    final void setDateTimePropertyById(DateTime value, int id, EnvironmentInfo environment) {
        // The int id is widened to long and handed to the by-tag setter.
        this.setDateTimePropertyByTag(value.Clone(), id, environment.deepClone());
    }

    final void setBooleanPropertyById(boolean value, int id, EnvironmentInfo environment) {
        this.setBooleanPropertyByTag(value, id, environment.deepClone());
    }

    final void setBooleanPropertyByTag(boolean value, long id, EnvironmentInfo environment) {
        // Stored with type 11 as eight bytes holding 1 or 0.
        this.setNamedPropertyByTag(11, BitConverter.getBytesInt64(value ? 1 : 0), id, environment.deepClone());
    }

    final void setInt64PropertyById(long value, int id, EnvironmentInfo environment) {
        this.setInt64PropertyByTag(value, id, environment.deepClone());
    }

    final void setInt64PropertyByTag(long value, long id, EnvironmentInfo environment) {
        // Stored with type 3 as the eight-byte form of the value.
        this.setNamedPropertyByTag(3, BitConverter.getBytesInt64(value), id, environment.deepClone());
    }

    final void setStringPropertyWithType(String value, int type, int id, EnvironmentInfo environment) {
        // Passes the type flag through unchanged: 1 selects Unicode, and any other value selects
        // getEncoding.
        this.setStringPropertyByTag(value, type, id, environment.deepClone());
    }

    final void setStringPropertyByName(String propertyName, int id, EnvironmentInfo environment) {
        // The first argument is stored as the value under the numeric id. The type flag is 1 in a
        // Unicode store and 0 otherwise.
        this.setStringPropertyByTag(propertyName, this.isStoreUnicodeOk() ? 1 : 0, id, environment.deepClone());
    }

    final void setStringPropertyByTag(String value, int type, long id, EnvironmentInfo environment) {
        // type 1 stores the value as Unicode text
        if (type == 1) {
            this.setNamedPropertyByTag(31,
                                       Encoding.getUnicode().encode(value),
                                       id,
                                       environment.deepClone());
        } else {
            // Any type other than 1 is stored as type 30, encoded with getEncoding.
            this.setNamedPropertyByTag(30,
                                       this.getEncoding().encode(value),
                                       id,
                                       environment.deepClone());
        }
    }

    final void setBinaryPropertyByTag(byte[] data, long id, EnvironmentInfo environment) {
        // Binary data is stored as type 258 without copying or re-encoding.
        this.setNamedPropertyByTag(258, data, id, environment.deepClone());
    }

    final void setBinaryPropertyById(byte[] data, int id, EnvironmentInfo environment) {
        // Same as setBinaryPropertyByTag, with the int id widened to long.
        this.setNamedPropertyByTag(258, data, id, environment.deepClone());
    }

    private String getRtfBodyText() {
        // Without cached bytes, the first present of 269680898 and 269680670 is decoded as ASCII
        // and normalized.
        if (getProperties().getCachedBytes() == null) {
            if (getProperties().containsKey(269680898L)) {
                return MimeTextUtils.normalizeText(Encoding.getASCII().decode(getProperties().get_Item(269680898L).getData()));
            }

            if (getProperties().containsKey(269680670L)) {
                return MimeTextUtils.normalizeText(Encoding.getASCII().decode(getProperties().get_Item(269680670L).getData()));
            }
        }

        Encoding mimeEncoding = TextEncodingUtils.fromCodePage(this.codePage);
        byte[] decompressedBytes = getProperties().getCachedBytes();
        // Needs more than four bytes before testing offsets 1 and 3 for the UTF-16 pattern;
        // shorter data keeps the code-page encoding.
        if (decompressedBytes != null && decompressedBytes.length > 4) {
            if ((decompressedBytes[1] & 0xff) == 0 && (decompressedBytes[3] & 0xff) == 0) {
                mimeEncoding = Encoding.getUnicode();
            }
        }

        // Returns null when no cached bytes exist and neither fallback property was present.
        return decompressedBytes != null ? mimeEncoding.decode(decompressedBytes) : null;
    }

    private int classifyBodyType(String bodyRtfText) {
        // Null gives 0. Text containing the first marker gives 1, text containing only the second
        // gives 0, and text with neither gives 2. The first marker wins when both appear.
        return bodyRtfText == null ? 0 : StringHelper.contains(bodyRtfText, ResourceStringReader.decodeString(new byte[] {}))
                                                                         ? 1 :
               StringHelper.contains(bodyRtfText, ResourceStringReader.decodeString(new byte[] {})) ? 0 : 2;
    }

    private void initCollections() {
        // Encodings are registered before the collections are created, once per constructor call.
        TextEncodingUtils.registerEncodings(ResourceStringReader.decodeString(new byte[] {}));

        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
    }
}
