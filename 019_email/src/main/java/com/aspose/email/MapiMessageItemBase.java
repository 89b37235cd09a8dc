/*
 * Provides the shared state and behaviour of a MAPI message item, keeping every value as a tagged
 * property in the inherited property collection. Named properties are resolved through a mapping
 * storage, which turns a numeric long id or a string name into a tag. Setters reuse a tag that the
 * message or one of its attachments already maps, and otherwise allocate a new tag and register
 * the mapping. The body accessors decode plain text, HTML and RTF from several body tags, choosing
 * an encoding from the code page properties, and most body writers finish by calling
 * MessageBodyFixer. Constructors create the recipient and attachment collections and a default
 * mapping; after dispose, every accessor that calls checkIsDisposed throws.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.core.RuntimeCheck;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Iterator;

public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable, Closeable {
    /**
     * Name id that getCategories passes to getNamedTag to find the categories property.
     */
    private static final String categoriesNameKey = StringDecoder.decode(new byte[]{});

    /**
     * Always writes both properties, so a priority other than High or Low resets them to flag 1
     * and value 0. Low stores 4294967295, which has all 32 bits set, and High stores flag 2 and
     * value 1.
     */
    static void applyPriority(MapiMessageItemBase messageItem, MailPriority priority) {
        long flagImportance = 1L;
        long priorityValue = 0;

        switch (priority) {
            case High:
                flagImportance = 2;
                priorityValue = 1L;
                break;
            case Low:
                flagImportance = 0;
                priorityValue = 4294967295L;
                break;
            default:
                break;
        }

        messageItem.setPropertyLong(2490371L, priorityValue);
        messageItem.setPropertyLong((1507331L), flagImportance);
    }

    /**
     * Created by initCollections with this item as owner; dispose clears these collections but
     * does not null them.
     */
    protected MapiAttachmentCollection attachments;
    protected MapiRecipientCollection recipients;
    /**
     * Filled by initNamedPropertyMappingStorage. setNamedPropertyMapping stores a deep copy here,
     * and dispose sets it to null.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

    /**
     * Goes through getProperty, so the OBJECT_URI value may come from the plain properties or from
     * the resolved named properties; returns null when neither holds it.
     */
    public String getItemId() {
        MapiProperty property = getProperty(KnownPropertyList.OBJECT_URI);

        return property != null ? property.getString() : null;
    }

    /**
     * Null removes the tag entirely instead of storing an empty string.
     */
    void setItemId(String value) {
        if (value == null)
            getProperties().remove(KnownPropertyList.OBJECT_URI.getTag());
        else
            setProperty(KnownPropertyList.OBJECT_URI, value);
    }

    /**
     * Collections are created before the default mapping; initNamedPropertyMappingStorage only
     * fills the mapping field while it is still null.
     */
    protected MapiMessageItemBase() {
        initCollections();
        initNamedPropertyMappingStorage();
    }

    /**
     * Hands the given collection to the superclass, then runs the same two initialisation steps as
     * the default constructor.
     */
    protected MapiMessageItemBase(MapiPropertyCollection properties) {
        super(properties);
        initCollections();
        initNamedPropertyMappingStorage();
    }

    /**
     * Plain properties are searched first, and the named properties resolved through the mapping
     * only when that search returns null, so a plain entry wins when both exist.
     */
    @Override
    public MapiProperty getProperty(PropertyDescriptor pd) {
        MapiProperty property = getProperties().getProperty(pd);

        if (property == null) {
            property = getNamedProperties().getProperty(pd);
        }
        return property;
    }

    /**
     * Delegates to the mapping storage; value is an output array that the storage fills when it
     * resolves the property.
     */
    @Override
    boolean tryMapNamedProperty(MapiProperty mapiProperty, MapiNamedProperty[] value) {
        return namedPropertyMappingStorage.tryResolveNamedProperty(mapiProperty, value);
    }

    /**
     * Serialises the value once, then dispatches on the descriptor kind. A tag descriptor replaces
     * the entry under its fixed tag. A long-id or name descriptor goes through the named-property
     * helpers, which reuse or allocate a tag. For any other descriptor kind nothing is stored.
     */
    @Override
    public void setProperty(PropertyDescriptor pd, Object value) {
        ArgumentGuard.requireNonNull(pd, "");

        byte[] data = PropertyDescriptor.getValueBytes(pd, value);
        PidTagPropertyDescriptor tagPropertyDescriptor = com.aspose.email.internal.lang.TypeHelper.as(pd, PidTagPropertyDescriptor.class);
        if (tagPropertyDescriptor != null) {
            // The old entry is removed first so that the property built from the new bytes takes
            // its place under the same tag.
            if (getProperties().containsKey(tagPropertyDescriptor.getTag())) {
                getProperties().remove(tagPropertyDescriptor.getTag());
            }

            setProperty(MapiProperty.createMapiPropertyFromBytes(tagPropertyDescriptor.getTag(), data));

            return;
        } else {
            PidLidPropertyDescriptor lidPropertyDescriptor = com.aspose.email.internal.lang.TypeHelper.as(pd, PidLidPropertyDescriptor.class);

            if (lidPropertyDescriptor != null) {
                // Both conditions must hold. A multi-valued descriptor given a non-array value is
                // stored as a single value from the serialised bytes.
                if (lidPropertyDescriptor.getMultipleValuesDataType() && ObjectComparer.getType(value).isArray()) {
                    setMultiValueProperty(lidPropertyDescriptor.getDataType(), data, lidPropertyDescriptor.getLongId(),
                            lidPropertyDescriptor.getPropertySetHandle().Clone(), toGenericList(value));
                } else {
                    setBinaryProperty(lidPropertyDescriptor.getDataType(), data, lidPropertyDescriptor.getLongId(),
                            lidPropertyDescriptor.getPropertySetHandle().Clone());
                }
                return;
            } else {
                PidNamePropertyDescriptor namePropertyDescriptor = com.aspose.email.internal.lang.TypeHelper.as(pd, PidNamePropertyDescriptor.class);
                if (namePropertyDescriptor != null) {
                    if (namePropertyDescriptor.getMultipleValuesDataType() && ObjectComparer.getType(value).isArray()) {
                        setNamedMultiValueProperty(namePropertyDescriptor.getDataType(), data, namePropertyDescriptor.getName(),
                                namePropertyDescriptor.getPropertySetInternal().Clone(), toGenericList(value));
                    } else {
                        setNamedBinaryProperty(namePropertyDescriptor.getDataType(), data, namePropertyDescriptor.getName(),
                                namePropertyDescriptor.getPropertySetInternal().Clone());
                    }
                    return;
                }
            }
        }
    }

    /**
     * Copies the items of an IEnumerable into a new list in iteration order; a value that is not
     * IEnumerable yields an empty list.
     */
    private IGenericList<Object> toGenericList(Object value) {
        List<Object> list = new List<Object>();
        if (com.aspose.email.internal.lang.TypeHelper.is(value, IEnumerable.class)) {
            for (Object item : (IEnumerable) value) {
                list.addItem(item);
            }
        }
        return list;
    }

    public final MapiAttachmentCollection getAttachments() {
        checkIsDisposed();

        return attachments;
    }

    final void setAttachments(MapiAttachmentCollection value) {
        checkIsDisposed();

        attachments = value;
    }

    /**
     * Builds a new stream wrapper over this item on every call.
     */
    public final MapiPropertyStream getPropertyStream() {
        checkIsDisposed();

        return new MapiMessagePropertyStream(this);
    }

    /**
     * Named properties are resolved from the current properties through the mapping storage on
     * each call; they are not cached in a field.
     */
    public final MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();

        return properties.resolveNamedProperties(namedPropertyMappingStorage);
    }

    public final MapiRecipientCollection getRecipients() {
        checkIsDisposed();

        return recipients;
    }

    /**
     * Adds each given recipient to the existing collection without clearing it first. Each
     * distinct recipient type is recorded once, so the summary string for a type is rebuilt once
     * at the end. For example, input types 1, 1 and 2 leave the list as [1, 2] and cause two
     * rebuilds.
     */
    public final void setRecipients(MapiRecipientCollection value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        List<Integer> list = new List<Integer>();

        for (MapiRecipient recipient : value) {
            if (!list.containsItem(recipient.getRecipientType()))
                list.addItem(recipient.getRecipientType());
            recipients.addInternal(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipient.getRecipientType(), false);
        }

        for (int item : list) {
            setRecipientNamesByType(item);
        }
    }

    public final MapiPropertyCollection getSubStorages() {
        checkIsDisposed();

        return getFilteredProperties();
    }

    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();

        return namedPropertyMappingStorage;
    }

    /**
     * Reads the prefix tag that setSubject writes.
     */
    public final String getSubjectPrefix() {
        checkIsDisposed();

        return tryGetPropertyString(0x003D001EL);
    }

    /**
     * When the tag that setBodyRtf writes holds more than 16 bytes, the data is decompressed and
     * decoded, and detectRtfFormat classifies it as 0, 1 or 2. Otherwise the result is 1 if either
     * of the two 0x1013 tags exists, and 0 if neither does.
     */
    public final int getBodyType() {
        checkIsDisposed();

        if (getProperties().containsKey(0x10090102L) && getProperties().get_Item(0x10090102L).getData() != null &&
            getProperties().get_Item(0x10090102L).getData().length > 16) {
            byte[] rtfBytes = new RtfDecompressor().decompress(getProperties().get_Item(0x10090102L).getData(), 100);
            TextEncoding bodyDecodingEncoding = EncodingHelper.encodingForCodePage(codePageCache);

            // Zero second and fourth bytes mark UTF-16 little-endian ASCII. For example, bytes 7B
            // 00 5C 00 switch decoding from the cached code page to Unicode.
            if ((rtfBytes != null && rtfBytes.length > 4) && ((rtfBytes[1] & 0xFF) == 0 && (rtfBytes[3] & 0xFF) == 0)) {
                bodyDecodingEncoding = TextEncoding.getUnicode();

            }

            return detectRtfFormat(bodyDecodingEncoding.getString(rtfBytes));
        }
        if (!getProperties().containsKey(0x10130102L) && !getProperties().containsKey(0x1013001EL))
            return 0;
        else
            return 1;
    }

    /**
     * Starts from getRawBodyRtf. When detectRtfFormat finds neither of its markers (result 2), the
     * body is instead rebuilt from the name-id bytes and decoded with the default encoding.
     */
    public final String getBodyRtf() {
        checkIsDisposed();
        String bodyRtf = getRawBodyRtf();

        if (detectRtfFormat(bodyRtf) == 2) {
            return TextEncoding.getDefault().getString(TextCodec.rebuildBody(getProperties().getNameIdBytes()));
        }

        return bodyRtf;
    }

    /**
     * Stores the RTF uncompressed, then lets MessageBodyFixer adjust the item; the two-argument
     * overload skips that fix-up.
     */
    public final void setBodyRtf(String value) {
        setBodyRtf(value, false);
        MessageBodyFixer.fixMapiItem(this);
    }

    // check whether there exists body data
    private boolean hasBodyData() {
        return getProperties().containsKey(0x10090102L) && getProperties()
                .get_Item(0x10090102L)
                .getData() != null && getProperties()
                .get_Item(0x10090102L)
                .getData().length > 0;
    }

    /**
     * The first branch is taken when message flag 0x8 is set and RTF body data exists, or when the
     * binary 0x10130102 tag is absent. The second branch decodes that binary tag using the code
     * page property 0x3FDE0003 when it can be read.
     */
    public final String getBodyHtml() {
        checkIsDisposed();

        if (((getMessageFlags() & 0x8) == 0x8 && hasBodyData()) || (!getProperties().containsKey(0x10130102L))) {
            if (getProperties().containsKey(0x1013001EL)) {
                // Single-element array used as an out parameter, which tryGetPropertyInt32 fills
                // and whose success it reports in its return value.
                int[] codePage = {0};
                boolean success = tryGetPropertyInt32(0x3FDE0003L, codePage);
                int localCodePage = codePage[0];
                if (success) {
                    TextEncoding bodyEncoding;
                    try {
                        bodyEncoding = EncodingHelper.encodingForCodePage(localCodePage);
                    } catch (RuntimeException ignored) {
                        bodyEncoding = EncodingHelper.encodingForCodePage(getCodePage());
                    }
                    return bodyEncoding.getString(getProperties().get_Item(0x1013001EL).getData());
                } else {
                    return TextEncoding.getDefault().getString(getProperties().get_Item(0x1013001EL).getData());
                }
            } else if (StringHelper.isNullOrEmpty(getBodyRtf())) {
                return StringHelper.EMPTY;
            } else if (getBodyType() == 0) {
                return !StringHelper.isNullOrEmpty(getBody()) ? TextCodec.decodeText(getBody()) : StringHelper.EMPTY;
            } else {
                byte[] nameIdBytes = getProperties().getNameIdBytes();

                if (nameIdBytes != null) {
                    MemoryStream stream = new MemoryStream(nameIdBytes);
                    try {
                        // UTF-8 is forced only for a non-Unicode store whose code page is 65001;
                        // in every other case decodeStream receives null as the encoding.
                        return (!isStoreUnicodeOk() && getCodePage() == 65001) ? TextCodec.decodeStream(stream, TextEncoding.getUtf8()) : TextCodec.decodeStream(stream, null);
                    } finally {
                        // Disposed in finally so the stream is released even when decoding throws.
                        if (stream != null) ((IDisposable) stream).dispose();
                    }

                } else {
                    return StringHelper.EMPTY;
                }
            }
        } else {
            int codePage = getCodePage();

            // Only code pages from 1 to 65535 are tried; zero, negative or larger values fall back
            // to the default encoding.
            if (codePage > 0 && codePage <= 65535) {
                int myCodePage = codePage;
                // Seeded with the item's code page before the 0x3FDE0003 lookup overwrites it.
                int[] outCodePage = {myCodePage};
                boolean success = tryGetPropertyInt32(0x3FDE0003L, outCodePage);
                codePage = outCodePage[0];
                if (success) {
                    TextEncoding bodyEncoding;
                    try {
                        bodyEncoding = EncodingHelper.encodingForCodePage(codePage);
                    } catch (RuntimeException ignored) {
                        bodyEncoding = EncodingHelper.encodingForCodePage(getCodePage());
                    }
                    return bodyEncoding.getString(getProperties().get_Item(0x10130102L).getData());
                } else {
                    byte[] nameIdBytes = getProperties().getNameIdBytes();

                    if (nameIdBytes != null) {
                        MemoryStream stream = new MemoryStream(nameIdBytes);
                        try {
                            return (!isStoreUnicodeOk() && getCodePage() == 65001) ? TextCodec.decodeStream(stream, TextEncoding.getUtf8()) : TextCodec.decodeStream(stream, null);
                        } finally {
                            if (stream != null) ((IDisposable) stream).dispose();
                        }

                    } else {
                        // Without name-id bytes, the binary HTML bytes are decoded directly with
                        // the encoding for codePage.
                        return EncodingHelper.encodingForCodePage(codePage).getString(getProperties().get_Item(0x10130102L).getData());
                    }
                }
            } else
                return TextEncoding.getDefault().getString(getProperties().get_Item(0x10130102L).getData());
        }
    }

    /**
     * Finds the tag for long id 34105 in the message, then in its attachments. Returns null when
     * the collection holds no property at that tag; otherwise returns the toString of each
     * multi-value entry.
     */
    public final String[] getCompanies() {
        String[] values = null;
        long tag = findTagByLongId(34105);
        MapiProperty property = getProperties().get_Item(tag);

        if (property != null) {
            values = new String[property.getMVEntries().size()];

            for (int i = 0; i < property.getMVEntries().size(); i++) {
                values[i] = property.getMVEntries().get_Item(i).toString();
            }
        }

        return values;
    }

    /**
     * An existing property has its entries replaced in place. Otherwise a new tag is allocated for
     * a multi-valued string (0x101f in a Unicode store, 0x101e otherwise), stored, and mapped to
     * long id 34105 in the Constants.emptyBlob1 property set.
     */
    public final void setCompanies(String[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        long tag = findTagByLongId(34105);
        MapiProperty property = getProperties().get_Item(tag);

        if (property != null) {
            property.getMVEntries().clear();

            for (String item : value) {
                property.getMVEntries().addItem(item);
            }
        } else {
            int pairs = isStoreUnicodeOk() ? 0x101f : 0x101e;
            List<Object> entries = new List<Object>();

            for (String item : value) {
                entries.addItem(item);
            }

            long propertyTag = getNamedPropertyMapping().getNextAvailablePropertyId(pairs);
            property = new MapiProperty(propertyTag, entries);
            setProperty(property);
            getNamedPropertyMapping().addIdMapping(property, 34105L, Constants.emptyBlob1.Clone());
        }
    }

    /**
     * Same read pattern as getCompanies, but the tag is found by name id through getNamedTag.
     */
    public final String[] getCategories() {
        String[] values = null;
        long tag = getNamedTag(categoriesNameKey);
        MapiProperty property = getProperties().get_Item(tag);

        if (property != null) {
            values = new String[property.getMVEntries().size()];

            for (int i = 0; i < property.getMVEntries().size(); i++) {
                values[i] = property.getMVEntries().get_Item(i).toString();
            }
        }

        return values;
    }

    /**
     * Each value is handed to FollowUpManager.addCategoryValue. Existing categories are not
     * cleared here, and an empty array changes nothing.
     */
    public final void setCategories(String[] value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        for (String item : value) {
            FollowUpManager.addCategoryValue(this, item);
        }
    }

    public final String getMileage() {
        return tryGetPropertyString(findTagByLongId(34100));
    }

    /**
     * Null or empty input is ignored, so mileage cannot be cleared through this setter; setBilling
     * follows the same rule.
     */
    public final void setMileage(String value) {
        if (!StringHelper.isNullOrEmpty(value))
            setStringProperty(value, 34100, Constants.emptyBlob1.Clone());
    }

    public final String getBilling() {
        return tryGetPropertyString(findTagByLongId(34101));
    }

    public final void setBilling(String value) {
        if (!StringHelper.isNullOrEmpty(value))
            setStringProperty(value, 34101, Constants.emptyBlob1.Clone());
    }

    /**
     * Returns 0 when the property is absent.
     */
    public final int getSensitivity() {
        if (getProperties().containsKey(0x00360003L)) {
            return getProperties().get_Item(0x00360003L).getInt32();
        } else {
            return 0;
        }
    }

    public final void setSensitivity(int value) {
        setPropertyLong(0x00360003L, value);
    }

    /**
     * Empty input returns early. An existing property keeps its tag and has its data overwritten
     * with bytes in the current encoding. A missing one is created as a named property, with
     * tagType 0x1f in a Unicode store and 0x1e otherwise.
     */
    final void setStringProperty(String value, int propId, Bytes pairs) {
        if (StringHelper.isNullOrEmpty(value))
            return;

        int tagType = isStoreUnicodeOk() ? 0x1f : 0x1e;
        long tag = findTagByLongId(propId);

        if (getProperties().containsKey(tag)) {
            MapiProperty property = getProperties().get_Item(tag);

            property.setDataCopy(getCurrentEncoding().getBytes(value));
            setProperty(property);
        } else {
            setBinaryProperty(tagType, getCurrentEncoding().getBytes(value), propId, pairs.Clone());
        }
    }

    @Override
    public final String getMessageClass() {
        checkIsDisposed();

        return tryGetPropertyString(0x001A001EL);
    }

    public final void setMessageClass(String value) {
        setPropertyString(0x001A001EL, value);
    }

    /**
     * Tests the message class against a fixed sequence of prefixes, and the first match decides
     * the result: 1, 6, 2, 4 or 5. After that, exact and prefix tests give 3 or 7, and 0 means no
     * test matched. Order matters, because a class that starts with an earlier prefix never
     * reaches a later, longer one.
     */
    @Override
    public final int getSupportedType() {
        if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), ((short) 5))) {
            return 1;
        } else if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 1;
        } else {
            if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                return 6;
            } else {
                if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                    return 2;
                } else {
                    if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                        return 4;
                    }
                    if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                        return 5;
                    }
                }
            }
        }

        if (StringHelper.equalsWithComparison(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.equalsWithComparison(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 3;
        } else if (StringHelper.startsWith(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return 7;
        }

        return 0;
    }

    /**
     * Overridable entry point; the shared decoding logic lives in getBodyText.
     */
    @Override
    public String getBody() {
        return getBodyText();
    }

    /**
     * Reads the text tag for the store type (0x1F when Unicode, 0x1E otherwise) and returns it
     * as-is when it passes every check. Otherwise it decodes the name-id bytes with the 0x3FDE0003
     * code page, or converts the RTF body; failing both, it returns the original value, which may
     * be null.
     */
    String getBodyText() {
        checkIsDisposed();
        String body = tryGetPropertyString(isStoreUnicodeOk() ? 0x1000001FL : 0x1000001EL);

        // The text is accepted only if it has no token and no control character, is non-empty or
        // has a nonzero body type, and either has a different message class or a UTF-8 or matching
        // code page.
        if (!BodyTextInspector.containsToken(body) && !BodyTextInspector.hasControlCharacter(body)
                && (!StringHelper.isNullOrEmpty(body) || getBodyType() != 0)
                && (!StringDecoder.decode(new byte[]{}).equals(getMessageClass())
                || getCodePage() == TextEncoding.getUtf8().getCodePage()
                || BodyTextInspector.hasMatchingCodePage(this))) {
            return body;
        }

        if (getProperties().getNameIdBytes() != null && getProperties().containsKey(0x3FDE0003L)) {
            int[] outCodePage = new int[]{0};
            boolean success = tryGetPropertyInt32(0x3FDE0003L, outCodePage);
            int codePage = outCodePage[0];

            if (success) {
                // A Unicode store decodes with Unicode whatever the stored code page says.
                TextEncoding codePageEncoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingHelper.encodingForCodePage(codePage);
                return TextCodec.encodeStreamWith(new MemoryStream(getProperties().getNameIdBytes()), codePageEncoding);
            }
        }

        if (getBodyRtf() != null) {
            return TextCodec.decodeAlternate(getBodyRtf());
        }

        return body;
    }

    /**
     * Null becomes empty. The current body type is kept, so an item whose RTF classifies as type 1
     * is rewritten through the RTF path.
     */
    @Override
    public void setBody(String value) {
        checkIsDisposed();

        if (value == null)
            value = StringHelper.EMPTY;

        setBodyContent(value, getBodyType());
    }

    @Override
    public final String getSubject() {
        checkIsDisposed();

        return tryGetPropertyString(0x0037001EL);
    }

    /**
     * Input is cut to 255 characters, so a 300-character subject keeps its first 255. A prefix
     * matching the pattern is split off and written to the prefix tag only when it differs from
     * the stored one. The remainder goes to 0x0E1D001E, and the full value is written to the
     * subject tag.
     */
    @Override
    public final void setSubject(String value) {

        checkIsDisposed();

        if (value == null)
            value = StringHelper.EMPTY;

        value = value.length() > 255 ? StringHelper.substring(value, 0, 255) : value;
        String prefixPattern = StringDecoder.decode(new byte[]{});
        String newValue = null;

        if (CharsetConverter.isMatch(value, prefixPattern)) {
            String subjectPrefix = CharsetConverter.match(value, prefixPattern).getValue();

            newValue = StringHelper.substring(value, subjectPrefix.length(), value.length() - subjectPrefix.length());
            if (!StringHelper.areEqual(subjectPrefix, getSubjectPrefix())) {
                setPropertyString(0x003D001EL, subjectPrefix);
            }
        } else {
            newValue = value;
            // Without a matching prefix, any earlier prefix is cleared to empty so the stored
            // prefix matches the new subject.
            setPropertyString(0x003D001EL, StringHelper.EMPTY);
        }

        setPropertyString(0x0E1D001EL, newValue);
        setPropertyString(0x0037001EL, value);
    }

    /**
     * A null or empty message class throws before anything is written. The class is set before the
     * body, and setBody chooses its path from getBodyType of the properties already present.
     */
    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        if (StringHelper.isNullOrEmpty(messageClass))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        setPropertyString(0x001A001FL, messageClass);

        setBody(body);

        setSubject(subject);
    }

    /**
     * Starts as a new SignedPayload; setStateObject replaces it and getState2 returns it.
     */
    private Object state = new SignedPayload();

    final Object getState2() {
        return state;
    }

    /**
     * Each entry is disposed by dispose.
     */
    protected List<IDisposable> objectsToDispose = new List<IDisposable>();

    private boolean disposed;

    /**
     * The disposed flag makes repeat calls do nothing. The mapping and properties are set to null,
     * the collections cleared, and each registered object disposed; the flag is set only after all
     * of these steps.
     */
    @Override
    public void dispose() {
        if (!disposed) {
            namedPropertyMappingStorage = null;
            properties = null;

            if (recipients != null) recipients.clear();
            if (attachments != null) attachments.clear();

            for (IDisposable obj : objectsToDispose)
                obj.dispose();

            disposed = true;
        }
    }

    /**
     * Lets the item be used with try-with-resources through Closeable.
     */
    @Override
    public void close() {
        dispose();
    }

    protected final void checkIsDisposed() {
        if (disposed)
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}), StringDecoder.decode
                (new byte[]{}));
    }

    /**
     * Builds the message from this item's property collection, then re-applies subject, mileage,
     * billing and class through the target's setters so their derived properties are written
     * again. Empty mileage or billing values are skipped by those setters.
     */
    MapiMessage toMapiMessage() {
        MapiMessage message = MapiMessage.fromPropertyCollection(getProperties(), false);

        message.setNamedPropertyMapping(namedPropertyMappingStorage);
        message.setSubject(getSubject());
        message.setMileage(getMileage());
        message.setBilling(getBilling());
        message.setPropertyString(0x001A001EL, getMessageClass());

        return message;
    }

    /// <summary>
    /// Inits a default named property mapping storage if the field is null
    /// </summary>
    protected final void initNamedPropertyMappingStorage() {
        if (namedPropertyMappingStorage == null)
            setNamedPropertyMapping(createNamedPropertyMapping());
    }

    /**
     * Creates a mapping storage whose entry, string and GUID stream properties all start with
     * empty data.
     */
    private static MapiNamedPropertyMappingStorage createNamedPropertyMapping() {
        long entryStreamTag = 196866L;
        long stringStreamTag = 262402L;
        long guidStreamTag = 131330L;
        MapiNamedPropertyMappingStorage namedProps = new MapiNamedPropertyMappingStorage();

        namedProps.getProperties().add(entryStreamTag, new MapiProperty(entryStreamTag, new byte[0]));
        namedProps.getProperties().add(stringStreamTag, new MapiProperty(stringStreamTag, new byte[0]));
        namedProps.getProperties().add(guidStreamTag, new MapiProperty(guidStreamTag, new byte[0]));

        return namedProps;
    }

    /**
     * Stores a deep copy, so later changes to the argument do not reach this item; a null argument
     * throws NullPointerException.
     */
    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        namedPropertyMappingStorage = value.deepCopy();
    }

    /**
     * Searches the message's own named properties first, then each attachment's in collection
     * order. 1 is the not-found sentinel, and any tag above 1 counts as found. For example, an id
     * present only on the second attachment returns that attachment's tag.
     */
    final long findTagByLongId(int pidLongId) {
        long tag = findTagById(pidLongId, getNamedProperties());
        if (tag > 1)
            return tag;

        Iterator iterator = getAttachments().iterator();
        while (iterator.hasNext()) {
            MapiAttachment attachment = (MapiAttachment) iterator.next();
            tag = findTagById(pidLongId, attachment.getNamedProperties());
            if (tag > (long) 1)
                return tag;
        }

        return 1;
    }

    /**
     * Compares lid as an unsigned 32-bit value against pid, so a negative pid can never match. The
     * first matching named property in iteration order wins.
     */
    static long findTagById(int pid, MapiPropertyCollection namedProperties) {
        Iterator iterator = namedProperties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty namedProperty = (MapiProperty) iterator.next();
            MapiNamedProperty propInst = com.aspose.email.internal.lang.TypeHelper.as(namedProperty, MapiNamedProperty.class);

            if (propInst != null) {
                if ((propInst.lid & 0xFFFFFFFFL) == pid)
                    return propInst.getTag();
            }
        }

        return 1;
    }

    /**
     * A null or empty name throws. Otherwise the search order and the sentinel 1 are the same as
     * in findTagByLongId.
     */
    final long getNamedTag(String nameId) {
        if (StringHelper.isNullOrEmpty(nameId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        long tag = findNamedTag(nameId, getNamedProperties());

        if (tag > (long) 1)
            return tag;

        Iterator iterator = getAttachments().iterator();
        while (iterator.hasNext()) {
            MapiAttachment attachment = (MapiAttachment) iterator.next();
            tag = findNamedTag(nameId, attachment.getNamedProperties());
            if (tag > (long) 1)
                return tag;
        }

        return 1;
    }

    /**
     * Named properties without a name id are skipped.
     */
    static long findNamedTag(String nameId, MapiPropertyCollection namedProperties) {
        Iterator iterator = namedProperties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty namedProperty = (MapiProperty) iterator.next();
            MapiNamedProperty propInst = com.aspose.email.internal.lang.TypeHelper.as(namedProperty, MapiNamedProperty.class);

            if (propInst != null && propInst.getNameId() != null)
                if (StringHelper.equalsWithComparison(nameId, propInst.getNameId(), (short) 5))
                    return propInst.getTag();
        }

        return 1;
    }

    /**
     * The tag is resolved or allocated through this message's mapping, even when the attachment
     * variant below stores the property on an attachment.
     */
    final void setBinaryProperty(int dataType, byte[] data, long longId, Bytes guid) {
        setProperty(buildNamedPropertyById(dataType, data, longId, guid.Clone()));
    }

    final void setAttachmentBinaryProperty(MapiAttachment attachment, int dataType, byte[] data, long longId, Bytes guid) {
        attachment.setProperty(buildNamedPropertyById(dataType, data, longId, guid.Clone()));
    }

    /**
     * The values are added before the property is stored, so it is stored with its multi-value
     * entries in place.
     */
    final void setMultiValueProperty(int dataType, byte[] data, long longId, Bytes guid, IGenericList<Object> values) {
        MapiNamedProperty prop = buildNamedPropertyById(dataType, data, longId, guid.Clone());
        prop.addMultipleValues(values);
        setProperty(prop);
    }

    final void setNamedBinaryProperty(int dataType, byte[] data, String nameId, Bytes guid) {
        setProperty(createNamedProperty(dataType, data, nameId, guid.Clone()));
    }

    final void setAttachmentNamedProperty(MapiAttachment attachment, int dataType, byte[] data, String nameId, Bytes guid) {
        attachment.setProperty(createNamedProperty(dataType, data, nameId, guid.Clone()));
    }

    final void setNamedMultiValueProperty(int dataType, byte[] data, String nameId, Bytes guid, IGenericList<Object> values) {
        MapiNamedProperty prop = createNamedProperty(dataType, data, nameId, guid.Clone());
        prop.addMultipleValues(values);
        setProperty(prop);
    }

    /**
     * Always allocates a fresh tag without searching for an existing one, and stores the property
     * on the given message rather than on this item. A String name gets a string mapping and a
     * Long gets an id mapping masked to 32 bits. For any other type no mapping is registered, but
     * the property is still stored.
     */
    final long addNamedProperty(MapiMessage message, int dataType, byte[] data, Object nameId, Bytes guid) {
        ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        long tag = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
        MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(tag, data);
        String propName = com.aspose.email.internal.lang.TypeHelper.as(nameId, String.class);

        if (propName != null) {
            getNamedPropertyMapping().addStringMapping(prop, propName, guid.Clone());
        } else if (com.aspose.email.internal.lang.TypeHelper.is(nameId, Long.class)) {
            getNamedPropertyMapping().addIdMapping(prop, ((Long) nameId).longValue() & 0xFFFFFFFFL, guid.Clone());
        }

        message.setProperty(prop);
        return tag;
    }

    /**
     * Reuses a tag that the message or an attachment already maps to this long id, and registers
     * nothing new in that case, so dataType is not used. Otherwise a tag of dataType is allocated
     * and the id mapping is recorded.
     */
    private MapiNamedProperty buildNamedPropertyById(int dataType, byte[] data, long longId, Bytes guid) {
        long tag = findTagByLongId((int) longId);

        if (tag != 1) {
            MapiNamedProperty namedProperty = new MapiNamedProperty(LongParser.format(longId, ""), guid.Clone(), MapiProperty.createMapiPropertyFromBytes(tag, data));
            return namedProperty;
        } else {
            tag = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
            MapiNamedProperty prop = new MapiNamedProperty(LongParser.format(longId, ""), guid.Clone(), MapiProperty.createMapiPropertyFromBytes(tag, data));
            getNamedPropertyMapping().addIdMapping(prop, longId, guid.Clone());
            return prop;
        }
    }

    /**
     * String-name counterpart of buildNamedPropertyById; getNamedTag throws when nameId is null or
     * empty.
     */
    protected MapiNamedProperty createNamedProperty(int type, byte[] data, String nameId, Bytes guid) {
        long tag = getNamedTag(nameId);

        if (tag != 1) {
            MapiNamedProperty namedProperty = new MapiNamedProperty(nameId, guid.Clone(), MapiProperty.createMapiPropertyFromBytes(tag, data));
            return namedProperty;
        } else {
            tag = getNamedPropertyMapping().getNextAvailablePropertyId(type);
            MapiNamedProperty prop = new MapiNamedProperty(nameId, guid.Clone(), MapiProperty.createMapiPropertyFromBytes(tag, data));
            getNamedPropertyMapping().addStringMapping(prop, nameId, guid.Clone());
            return prop;
        }
    }

    /// <summary>
    /// Sets the RTF body of the message with optional compression of data
    /// </summary>
    /// <param name="value">Body in RTF format</param>
    /// <param name="compression">Indicates whether source data has to be compressed</param>
    public final void setBodyRtf(String value, boolean compression) {
        // Detects a code page inside the RTF text and encodes with it, falling back to the default
        // encoding. It writes the raw bytes to the RTF tag, compressed when requested, and a
        // plain-text form to 0x1000001E. MessageBodyFixer is not called here.
        checkIsDisposed();

        value = value != null ? value : StringHelper.EMPTY;
        Integer encodingCodePage = RtfCodePageDetector.detect(value);

        TextEncoding encoding = encodingCodePage != null ? EncodingHelper.encodingForCodePage(encodingCodePage) : TextEncoding.getDefault();
        byte[] rawData = encoding.getBytes(value);
        // Empty input skips conversion. The plain text is produced by a decode-then-encode round
        // trip, in UTF-8 for a Unicode store and in the detected encoding otherwise.
        String encodedValue = StringHelper.areEqual(value, StringHelper.EMPTY) ? StringHelper.EMPTY : isStoreUnicodeOk() ?
                TextCodec.encodeTextWith(TextCodec.decodeBytesWith(rawData, TextEncoding.getUtf8()), TextEncoding.getUtf8()) :
                TextCodec.encodeTextWith(TextCodec.decodeBytesWith(rawData, encoding), encoding);
        getProperties().add(0x10090102L,
                compression ? new MultiValueProperty(rawData, true) : new MultiValueProperty(rawData));
        setPropertyStringCodePage(0x1000001EL, encodedValue, encoding);
    }

    /**
     * Writes the body without compression.
     */
    public void setBodyContent(String content, int contentType) {
        setBodyContent(content, contentType, false);
    }

    /**
     * Type 0 stores plain text and also an RTF rendering. Type 1 normalises the text and stores it
     * as RTF, removing the binary HTML tag. Type 2 wraps content lacking the marker before storing
     * it as RTF. Any other type throws, and the fixer runs after each accepted type.
     */
    public void setBodyContent(String content, int contentType, boolean compression) {
        checkIsDisposed();

        if (content == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        byte[] encoded;
        switch (contentType) {
            case 0: {
                encoded = isStoreUnicodeOk() ? TextEncoding.getUnicode().getBytes(content) :
                        EncodingHelper.encodingForCodePage(getCodePage()).getBytes(content);

                // Adding 1 turns the 0x1E string type into 0x1F, so a Unicode store writes tag
                // 0x1000001F.
                int index = isStoreUnicodeOk() ? 1 : 0;
                setProperty(new MapiProperty(0x1000001EL + index, encoded));

                // also set the rtf property
                String rtfText = TextCodec.encodeText(content);
                byte[] rawData = TextEncoding.getDefault().getBytes(rtfText);
                // This RTF copy is always stored uncompressed, whatever the compression argument
                // says.
                getProperties().add(0x10090102L, new MultiValueProperty(rawData));
                break;
            }
            case 1:
                setBodyRtf(TextCodec.normalizeText(content), compression);
                removeProperty(0x10130102L);
                break;

            case 2:
                boolean hasMarker = StringHelper.contains(content, StringDecoder.decode(new byte[]{}));
                String bodyRtfValue = !hasMarker ? TextCodec.encodeBase(content, getCurrentEncoding()) : content;
                setBodyRtf(bodyRtfValue, compression);
                break;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        MessageBodyFixer.fixMapiItem(this);
    }

    /**
     * Writes the value under the tag that getMessageFlags reads back.
     */
    public final void setMessageFlags(long flags) {
        checkIsDisposed();

        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, flags));
    }

    /**
     * No disposed check here; the tag is removed directly from the collection.
     */
    public final void removeProperty(long tag) {
        getProperties().remove(tag);
    }

    /**
     * A non-null state triggers MessageBodyFixer, while null only clears the field.
     */
    final void setStateObject(Object value) {
        state = value;
        if (state != null)
            MessageBodyFixer.fixMapiItem(this);
    }

    ///<summary>
    /// Sets MAPI attachment flags if the object has at least one attachment
    ///</summary>
    final void updateAttachmentFlags() {
        // Acts only when at least one attachment exists. The byte data is written only when the
        // boolean property is absent or false, and 0x10 is ORed in only when missing, so repeat
        // calls change nothing. For example, flags 0x1 become 0x11.
        byte[] noAtachData = new byte[] {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
        long flags = getMessageFlags();

        if (getAttachments().size() > 0) {
            if (!(getProperties().containsKey(0x0E1B000BL) && getProperties().get_Item(0x0E1B000BL)
                    .getBoolean())) {
                setPropertyBytes(0x0E1B000BL, noAtachData);
            }
            if ((flags & 0x10) != (long) 0x10)
                setMessageFlags(flags | 0x10);
        }
    }

    /**
     * Reads the first four bytes as an unsigned 32-bit value; a missing property or data shorter
     * than four bytes gives 0.
     */
    long getMessageFlags() {
        if (getProperties().containsKey(0x0E070003L)) {
            byte[] data = getProperties().get_Item(0x0E070003L).getData();

            if (data != null && data.length >= 4)
                return ((long) BitConverter.toUInt32(data, 0)) & 0xFFFFFFFFL;
        }

        return 0;
    }

    /**
     * Types 1, 2 and 3 each select a different tag. Display names of matching recipients are
     * joined with "; " in collection order; for example, names A and B of type 2 give "A; B".
     */
    final void setRecipientNamesByType(int recipientType) {
        long tag = 0;

        if (recipientType == 1)
            tag = 0x0E04001EL;
        else if (recipientType == 2)
            tag = 0x0E03001EL;
        else if (recipientType == 3)
            tag = 0x0E02001EL;

        TextBuilder builder = new TextBuilder(1024);

        for (MapiRecipient recipient : getRecipients()) {
            if (recipient.getRecipientType() != recipientType)
                continue;

            if (builder.length() > 0)
                builder.append("; ");

            builder.append(recipient.getDisplayName());
        }

        setPropertyString(tag, builder.toString());
    }

    /**
     * Type 0x40 bytes are taken from a temporary property built with tag 0; only its data is kept.
     */
    final void setDateProperty(DateTime newDate, long pidLongId, Bytes guid) {
        setBinaryProperty(0x40, MapiProperty.createMapiPropertyFromDateTime(0L, newDate.Clone()).getData(), pidLongId, guid.Clone());
    }

    final void setDatePropertyById(DateTime newDate, int propId, Bytes guid) {
        setDateProperty(newDate.Clone(), propId, guid.Clone());
    }

    final void setBooleanPropertyById(boolean value, int propId, Bytes guid) {
        setBooleanProperty(value, propId, guid.Clone());
    }

    /**
     * Stores the eight bytes of the Int64 value 1 or 0 under type 0xB.
     */
    final void setBooleanProperty(boolean value, long pidLongId, Bytes guid) {
        setBinaryProperty(0xB, BitConverter.getBytesInt64(value ? 1 : 0), pidLongId, guid.Clone());
    }

    final void setInt64PropertyById(long value, int propId, Bytes guid) {
        setInt64Property(value, propId, guid.Clone());
    }

    /**
     * Stores all eight bytes of the value under type 0x3.
     */
    final void setInt64Property(long value, long pidLongId, Bytes guid) {
        setBinaryProperty(0x3, BitConverter.getBytesInt64(value), pidLongId, guid.Clone());
    }

    final void setStringPropertyByCodePage(String value, int codePage, int propId, Bytes guid) {
        setStringPropertyByTag(value, codePage, propId, guid.Clone());
    }

    final void setStringPropertyAuto(String value, int propId, Bytes guid) {
        setStringPropertyByTag(value, isStoreUnicodeOk() ? 1 : 0, propId, guid.Clone());
    }

    /**
     * codePage works as a flag: 1 selects Unicode bytes with type 0x1f, and any other value, 1252
     * for example, uses the current encoding with type 0x1e.
     */
    final void setStringPropertyByTag(String value, int codePage, long pidLongId, Bytes guid) {
        if (codePage == 1)
            setBinaryProperty(0x1f, TextEncoding.getUnicode().getBytes(value), pidLongId, guid.Clone());
        else
            setBinaryProperty(0x1e, getCurrentEncoding().getBytes(value), pidLongId, guid.Clone());
    }

    /**
     * Raw bytes are stored under type 0x102; the ById variant below does the same with an int id.
     */
    final void setBytesProperty(byte[] value, long pidLongId, Bytes guid) {
        setBinaryProperty(0x102, value, pidLongId, guid.Clone());
    }

    final void setBytesPropertyById(byte[] value, int propId, Bytes guid) {
        setBinaryProperty(0x102, value, propId, guid.Clone());
    }

    /**
     * Without name-id bytes, the binary 0x10130102 tag is preferred over the string 0x1013001E
     * tag, and either is normalised. Otherwise the name-id bytes are decoded with the cached code
     * page, or with Unicode when bytes 1 and 3 are zero; null is returned when there are none.
     */
    private String getRawBodyRtf() {
        if (getProperties().getNameIdBytes() == null) {
            if (getProperties().containsKey(0x10130102L)) {
                return TextCodec.normalizeText(
                        TextEncoding.getDefault().getString(
                                getProperties().get_Item(0x10130102L).getData()));
            }
            if (getProperties().containsKey(0x1013001EL)) {
                return TextCodec.normalizeText(
                        TextEncoding.getDefault().getString(
                                getProperties().get_Item(0x1013001EL).getData()));
            }
        }

        RuntimeCheck.run();

        TextEncoding bodyDecodingEncoding = EncodingHelper.encodingForCodePage(codePageCache);
        byte[] rtfBytes = getProperties().getNameIdBytes();

        if ((rtfBytes != null && rtfBytes.length > 4) && ((rtfBytes[1] & 0xff) == 0 && (rtfBytes[3] & 0xff) == 0)) {
            bodyDecodingEncoding = TextEncoding.getUnicode();
        }

        String bodyRtf = rtfBytes != null ? bodyDecodingEncoding.getString(rtfBytes) : null;

        return bodyRtf;
    }

    /**
     * Null gives 0. The first marker is checked before the second, so text containing both gives
     * 1, and text containing neither gives 2.
     */
    private int detectRtfFormat(String rtfText) {
        if (rtfText != null) {
            if (StringHelper.includes(rtfText, StringDecoder.decode(new byte[]{})))
                return 1;

            if (StringHelper.includes(rtfText, StringDecoder.decode(new byte[]{})))
                return 0;

            return 2;
        }

        return 0;
    }

    /**
     * Logs a message, then creates both collections with this item as owner.
     */
    private void initCollections() {
        EncodingHelper.logMessage(StringDecoder.decode(new byte[]{}));
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
    }

}
