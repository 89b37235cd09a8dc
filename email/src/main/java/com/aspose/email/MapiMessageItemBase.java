/*
 * Holds the shared logic of MAPI message items: caller values are turned into typed property
 * bytes, stored in the inherited property collection, and named properties are resolved through a
 * mapping storage that ties long ids or names to allocated tags. The body accessors read and write
 * plain text, HTML and compressed RTF tags, picking encodings from the store's Unicode flag and
 * the code page properties, and setBody keeps whatever body type is currently detected. Subject,
 * recipient and attachment setters also refresh derived properties such as the subject prefix,
 * per-type display-name lists and message flags. Both named lookups return 1 as a not-found tag,
 * and the set helpers use that to choose between reusing a tag and allocating a new one. After
 * dispose, accessors that call checkIsDisposed throw ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.PrefixResult;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import java.math.BigDecimal;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import java.util.Locale;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;

/**
 Represents the most basic components of a message.
*/
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable {
    /**
     * Name key that getCategories passes to findTagByName, which matches it against mapped names
     * without regard to case.
     */
    private static final String categoriesName = XorStringDecoder.decode(new byte[]{});
    /**
     * Created in initCollections and bound to this item; getAttachments returns this instance, and
     * setAttachmentCollection can replace it.
     */
    protected MapiAttachmentCollection attachments;
    /**
     * Created in initCollections; setRecipients appends to this collection rather than replacing
     * it.
     */
    protected MapiRecipientCollection recipients;
    /**
     * Maps long ids and names to allocated tags; every named lookup and every new named property
     * goes through it, and dispose sets it to null.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    /**
     * Set once by dispose; checkIsDisposed reads it, and a second dispose call does nothing.
     */
    private boolean disposed;

    /**
     * Collections are created first, then the mapping storage; initNamedPropertyMappingStorage
     * only builds a default storage when none is set yet.
     */
    protected MapiMessageItemBase() {
        this.initCollections();
        this.initNamedPropertyMappingStorage();
    }

    /**
     * Wraps the given property collection, then creates fresh recipient and attachment collections
     * and a default mapping storage.
     */
    protected MapiMessageItemBase(MapiPropertyCollection properties) {
        super(properties);
        this.initCollections();
        this.initNamedPropertyMappingStorage();
    }

    /**
     * Writes two long properties from a MailPriority. High gives 1 and 2, Low gives 4294967295
     * (all 32 bits set) and 0, and any other value keeps the defaults 0 and 1.
     */
    static void SetPriorityProperties(MapiMessageItemBase item, MailPriority priority) {
        long importance = 0;
        long priorityValue = 1;

        switch (priority) {
            case High:
                importance = 1;
                priorityValue = 2;
                break;
            case Low:
                importance = 4294967295l;
                priorityValue = 0;
                break;
            default:
        }

        // Both tags are always written, so a Normal priority overwrites earlier High or Low values
        // with 0 and 1.
        item.setLongProperty(0x00260003L, importance);
        item.setLongProperty(0x00170003L, priorityValue);
    }

    /**
     Sets the property if this property is not exist or  replace this property with a new one   if such property exists.
     @param propertyDescriptor The property descriptor.
     @param value New property value.
    */
    public final void setProperty(PropertyDescriptor propertyDescriptor, Object value) {
        ArgumentChecks.requireNonNull(propertyDescriptor, "");

        // Only the multi-valued cases set multiValue, and every other case sets data; whichever is
        // non-null after the switch decides which storage path below runs.
        Iterable<?> multiValue = null;
        byte[] data = null;

        //Set the value using the byte-array custom property descriptor.
        byte[] bytesValue;
        // A byte array is stored as raw data whatever the descriptor's type, so callers can bypass
        // every conversion below.
        if ((bytesValue = TypeCast.cast(value, byte[].class)) != null) {
            data = bytesValue;
        } else {
            switch (propertyDescriptor.getDataType()) {
                case MapiPropertyType.PT_NULL:
                    data = new byte[0];
                    break;
                case MapiPropertyType.PT_SHORT:
                case MapiPropertyType.PT_LONG:
                case MapiPropertyType.PT_ERROR:
                case MapiPropertyType.PT_BOOLEAN:
                case MapiPropertyType.PT_LONGLONG:

                    // Every numeric type and Boolean becomes an 8-byte value through
                    // BooleanConverter.toLong, for short, long, error, boolean and longlong
                    // descriptors alike.
                    if ((TypeCast.isInstance(value, Byte.class)) || (TypeCast.isInstance(value, Short.class)) || (TypeCast.isInstance(value, Integer.class)) || (TypeCast.isInstance(value, Long.class)) || (TypeCast.isInstance(value, Float.class)) ||
                            (TypeCast.isInstance(value, Double.class)) || (TypeCast.isInstance(value, BigDecimal.class)) || (TypeCast.isInstance(value, Boolean.class))) {
                        data = BitConverter.getBytesInt64(BooleanConverter.toLong(value));
                    } else if (TypeCast.isInstance(value, String.class)) {
                        String sVal = TypeCast.cast(value, String.class);
                        // Strings equal to True or False in any case are parsed as booleans first,
                        // so "TRUE" stores the same bytes as Boolean.TRUE.
                        if (StringUtils.equalsIgnoreCase(sVal, "True", (short) 5) || StringUtils.equalsIgnoreCase(sVal, "False", (short) 5)) {
                            boolean boolVal = BooleanParser.parse(sVal);
                            data = BitConverter.getBytesInt64(BooleanConverter.booleanToLong(Boolean.valueOf(boolVal)));
                        } else {
                            // Any other string is left to BooleanConverter.toLong to turn into a
                            // number.
                            data = BitConverter.getBytesInt64(BooleanConverter.toLong(value));
                        }
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiPropertyType.PT_FLOAT:
                    if ((TypeCast.isInstance(value, String.class)) || (TypeCast.isInstance(value, Byte.class)) || (TypeCast.isInstance(value, Short.class)) || (TypeCast.isInstance(value, Integer.class)) || (TypeCast.isInstance(value, Long.class)) ||
                            (TypeCast.isInstance(value, Float.class)) || (TypeCast.isInstance(value, Double.class)) || (TypeCast.isInstance(value, BigDecimal.class))
                    ) {
                        // Strings and numbers are converted to a single-precision float and stored
                        // as its 4 bytes.
                        data = BitConverter.getBytesSingle(BooleanConverter.toSingle(value));
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiPropertyType.PT_DOUBLE:
                    if ((TypeCast.isInstance(value, String.class)) || (TypeCast.isInstance(value, Byte.class)) || (TypeCast.isInstance(value, Short.class)) || (TypeCast.isInstance(value, Integer.class)) || (TypeCast.isInstance(value, Long.class)) ||
                            (TypeCast.isInstance(value, Float.class)) || (TypeCast.isInstance(value, Double.class)) || (TypeCast.isInstance(value, BigDecimal.class))) {
                        // Locale.ROOT keeps string parsing independent of the default locale, so
                        // "1.5" reads the same everywhere.
                        data = BitConverter.getBytesDouble(BooleanConverter.toDoubleInvariant(value, Locale.ROOT));
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiType.PT_CURRENCY:
                    if ((TypeCast.isInstance(value, String.class)) || (TypeCast.isInstance(value, Byte.class)) || (TypeCast.isInstance(value, Short.class)) || (TypeCast.isInstance(value, Integer.class)) || (TypeCast.isInstance(value, Long.class)) ||
                            (TypeCast.isInstance(value, Float.class)) || (TypeCast.isInstance(value, Double.class)) || (TypeCast.isInstance(value, BigDecimal.class))) {
                        // Currency goes through the value's string form, is scaled by 10^4 and
                        // rounded half-even: "12.34567" becomes 123456.7 and is stored as 123457.
                        BigDecimal dVal = new BigDecimal(String.valueOf(value).trim());
                        BigDecimal dValCy = dVal.scaleByPowerOfTen(4);
                        long longVal = dValCy.setScale(0, java.math.RoundingMode.HALF_EVEN).longValue();

                        data = BitConverter.getBytesInt64(longVal);
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiType.PT_APPTIME:
                    if ((TypeCast.isInstance(value, String.class)) || (TypeCast.isInstance(value, Float.class)) || (TypeCast.isInstance(value, Double.class)) || (TypeCast.isInstance(value, BigDecimal.class))) {
                        data = BitConverter.getBytesDouble(BooleanConverter.toDouble(value));
                    } else if (TypeCast.isInstance(value, DateTime.class)) {
                        DateTime dt = TypeCast.castUnchecked(value, DateTime.class).Clone();
                        double updatedValue = OleDateConverter.toOADate(dt);
                        data = BitConverter.getBytesDouble(updatedValue);
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_UNICODE:
                    // Unicode descriptors encode with the Unicode encoding, and 8-bit string
                    // descriptors with the default encoding.
                    EncodingHelper encoding = propertyDescriptor.getDataType() == MapiPropertyType.PT_UNICODE
                            ? EncodingHelper.unicode()
                            : EncodingHelper.defaultEncoding();

                    // A null string is stored as empty data rather than rejected.
                    if (value == null) {
                        data = new byte[0];
                    } else {
                        String str = TypeCast.cast(value, String.class);
                        if (str != null) {
                            data = encoding.encode(str);
                        } else {
                            throwUnsupportedType(value);
                        }
                    }
                    break;

                case MapiPropertyType.PT_SYSTIME:
                    // A Long is taken as an already computed file time and stored unchanged.
                    if (TypeCast.isInstance(value, Long.class)) {
                        data = BitConverter.getBytesInt64(TypeCast.castUnchecked(value, long.class));
                    } else if (TypeCast.isInstance(value, DateTime.class)) {
                        DateTime dt = TypeCast.castUnchecked(value, DateTime.class).Clone();
                        // 1601-01-01 with an unspecified kind is stored as a zero file time.
                        data = BitConverter.getBytesInt64(dt.getTicks() == 504911232000000000L && dt.getKind() == DateTimeKind.Unspecified
                                ? 0L : dt.toFileTime());
                    } else if (TypeCast.isInstance(value, String.class)) {
                        // Strings are parsed by DateTime.parse and then follow the same zero-date
                        // rule as DateTime values.
                        DateTime dt = DateTime.parse((String) value).Clone();
                        data = BitConverter.getBytesInt64(dt.getTicks() == 504911232000000000L && dt.getKind() == DateTimeKind.Unspecified
                                ? 0L : dt.toFileTime());
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

                case MapiPropertyType.PT_CLSID:
                    // A Guid is stored as its bytes; otherwise the value must be a string that the
                    // Guid constructor can parse.
                    if (TypeCast.isInstance(value, Guid.class)) {
                        data = TypeCast.castUnchecked(value, Guid.class).toBytes();
                    } else {
                        String guidValue = TypeCast.cast(value, String.class);
                        if (guidValue != null) {
                            data = new Guid(guidValue).toBytes();
                        } else {
                            throwUnsupportedType(value);
                        }
                    }
                    break;

                case MapiPropertyType.PT_BINARY:
                    // Only strings are converted here, as ANSI bytes; byte arrays were already
                    // taken by the raw-data branch above.
                    String strVal = TypeCast.cast(value, String.class);
                    if (strVal != null) {
                        data = BooleanConverter.toAnsiBytes(strVal);
                    } else {
                        throwUnsupportedType(value);
                    }
                    break;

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
                    // Arrays are wrapped as iterables; any other value is cast to Iterable, and
                    // its elements are kept unconverted for the property to interpret.
                    if (value.getClass().isArray()) {
                        multiValue = ArrayIterables.asIterable(value);
                    } else {
                        multiValue = (Iterable) value;
                    }
                    break;

                case MapiPropertyType.PT_MV_APPTIME:
                    // Double elements are kept and DateTime elements become OLE automation dates;
                    // any other element throws, and the error describes the whole value, not the
                    // element.
                    List<Double> list = new List<>();
                    for (Object item : value.getClass().isArray() ? ArrayIterables.asIterable(value) : (Iterable) value) {
                        if (TypeCast.isInstance(item, Double.class)) {
                            list.addItem(TypeCast.castUnchecked(item, double.class));
                        } else if (TypeCast.isInstance(item, DateTime.class)) {
                            DateTime dt = TypeCast.castUnchecked(item, DateTime.class).Clone();
                            double updatedValue = OleDateConverter.toOADate(dt);
                            list.addItem(updatedValue);
                        } else {
                            throwUnsupportedType(value);
                        }
                    }
                    multiValue = list;
                    break;

                case MapiPropertyType.PT_MV_BINARY:
                    List<Object> bytesList = new List<>();
                    // String elements become ANSI bytes and every other element is added as it is.
                    for (Object item : value.getClass().isArray() ? ArrayIterables.asIterable(value) : (Iterable) value) {
                        if (TypeCast.isInstance(item, String.class)) {
                            String str = TypeCast.cast(item, String.class);
                            bytesList.addItem(BooleanConverter.toAnsiBytes(str));
                        } else {
                            bytesList.addItem(item);
                        }
                    }
                    multiValue = bytesList;
                    break;

                // Default case - unsupported type
                default:
                    // Any data type not listed above is rejected through throwUnsupportedType.
                    throwUnsupportedType(value);
                    break;
            }
        }
        if (multiValue != null) {
            MapiProperty property = null;
            // For a long-id descriptor a tag is taken from the mapping storage's next free id for
            // the data type, and the mapping is recorded with the descriptor's long id and
            // property set.
            PidLidPropertyDescriptor propertyDescriptor1 = TypeCast.cast(propertyDescriptor, PidLidPropertyDescriptor.class);
            if (propertyDescriptor1 != null) {
                long tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(propertyDescriptor1.getDataType());
                property = new MapiProperty(tag, multiValue);
                this.getNamedPropertyMapping().addMappingWithLongId(property, propertyDescriptor1.getLongId(), propertyDescriptor1.getPropertySetInfo().copy());
            } else if (TypeCast.isInstance(propertyDescriptor, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor pidNameProperty = (PidNamePropertyDescriptor) propertyDescriptor;
                long tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(propertyDescriptor.getDataType());
                property = new MapiProperty(tag, multiValue);
                this.getNamedPropertyMapping().addMappingWithStringId(property, pidNameProperty.getName(), pidNameProperty.getPropertySetInfo().copy());
            } else if (TypeCast.isInstance(propertyDescriptor, PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor pidTagProperty = (PidTagPropertyDescriptor) propertyDescriptor;
                // Tag descriptors keep their own tag, so any existing property under it is removed
                // before the new multi-valued one is built.
                if (this.getProperties().containsKey(pidTagProperty.getTag())) {
                    this.getProperties().remove(pidTagProperty.getTag());
                }
                property = new MapiProperty(pidTagProperty.getTag(), multiValue);
            }

            // The built property goes through the inherited setProperty, which stores it in the
            // collection.
            this.setProperty(property);

        } else {
            PidLidPropertyDescriptor propertyDescriptor1;
            PidTagPropertyDescriptor pidTagProperty1;
            // Scalar named values go through setNamedPropertyByLid or setNamedPropertyByName,
            // which reuse the tag when the id or name is already mapped and allocate one
            // otherwise.
            if ((propertyDescriptor1 = TypeCast.cast(propertyDescriptor, PidLidPropertyDescriptor.class)) != null) {
                this.setNamedPropertyByLid(propertyDescriptor1.getDataType(), data, propertyDescriptor1.getLongId(), propertyDescriptor1.getPropertySetInfo().copy());
            }
            else if (TypeCast.isInstance(propertyDescriptor, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) propertyDescriptor;
                this.setNamedPropertyByName(nameDescriptor.getDataType(), data, nameDescriptor.getName(), nameDescriptor.getPropertySetInfo().copy());
            }
            else if (TypeCast.isInstance(propertyDescriptor, PidTagPropertyDescriptor.class)) {
                // Fixed-tag scalars replace any existing property with one built from the
                // converted bytes.
                pidTagProperty1 = (PidTagPropertyDescriptor) propertyDescriptor;
                /* remove the property by Tag and create the new one. */
                if (this.getProperties().containsKey(pidTagProperty1.getTag())) {
                    this.getProperties().remove(pidTagProperty1.getTag());
                }
                this.setProperty(MapiProperty.createMapiPropertyFromBytes(pidTagProperty1.getTag(), data));
            }
        }
    }

    public String getItemId() {
        // Read through the named-property view, so it returns null until OBJECT_URI has been
        // mapped and set on this item.
        MapiProperty property = getNamedProperties().get_Item(KnownPropertyList.OBJECT_URI);
        return property != null ? property.getString() : null;
    }

    public void setItemId(String value) {
        // Goes through the descriptor-based setProperty, so the value must pass the conversion
        // rules for OBJECT_URI's data type.
        setProperty(KnownPropertyList.OBJECT_URI, value);
    }

    /**
     * Always throws; the break statements after its calls are never reached. A null value gets the
     * message without a type description.
     */
    private static void throwUnsupportedType(Object value) {
        if (value == null) {
            throw new AsposeNotSupportedException("Unsupported value type");
        } else {
            throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ReferenceComparer.describe(value).toString());
        }
    }

    /**
     * 获取消息的附件。
     */
    public final MapiAttachmentCollection getAttachments() {
        // Every accessor that calls checkIsDisposed throws ObjectDisposedException once dispose
        // has run.
        this.checkIsDisposed();
        return this.attachments;
    }

    /**
     * Replaces the collection reference without a disposed check and without copying.
     */
    final void setAttachmentCollection(MapiAttachmentCollection value) {
        this.attachments = value;
    }

    /**
     * 以代表消息属性的流获得消息的属性信息。
     */
    public final MapiPropertyStream getPropertyStream() {
        this.checkIsDisposed();
        // Builds a new stream over this item on each call, reflecting the properties at that
        // moment.
        return new MapiMessagePropertyStream(this);
    }

    /**
     * 获取消息的命名属性。
     */
    public final MapiPropertyCollection getNamedProperties() {
        this.checkIsDisposed();
        // The view is rebuilt from the property collection and the current mapping storage on each
        // call, so it follows later changes to either.
        return this.properties.mapNamedProperties(this.namedPropertyMappingStorage);
    }

    /**
     * 获取消息的收件人。
     */
    public final MapiRecipientCollection getRecipients() {
        this.checkIsDisposed();
        return this.recipients;
    }

    /**
     * 用给定收件人设置邮件收件人，并更改邮件属性以反映新的收件人。
     */
    public final void setRecipients(MapiRecipientCollection value) {
        // Recipients are appended to the existing collection; the distinct recipient types seen
        // are collected so each display-name list is rebuilt once.
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
        List<Integer> recipientTypes = new List<>();

        for (MapiRecipient recipient : (Iterable<MapiRecipient>) value) {
            if (!recipientTypes.containsItem(recipient.getRecipientType())) {
                recipientTypes.addItem(recipient.getRecipientType());
            }
            this.recipients.addRecipient(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipient.getRecipientType(), false);
        }

        // For input types 1, 1, 2 the list holds 1 and 2, so setRecipientDisplayNames runs twice,
        // each time over the whole updated collection.
        for (int recipientType : recipientTypes) {
            this.setRecipientDisplayNames(recipientType);
        }
    }

    /**
     * 获取消息的子存储属性。
     */
    public final MapiPropertyCollection getSubStorages() {
        this.checkIsDisposed();
        // Delegates to the inherited selected-property collection after the disposed check.
        return this.getSelectedProperties();
    }

    /**
     * 获取消息类的命名属性映射。
     */
    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        this.checkIsDisposed();
        return this.namedPropertyMappingStorage;
    }

    /**
     * 获取主题的前缀。
     */
    public final String getSubjectPrefix() {
        this.checkIsDisposed();
        // Returns the prefix that setSubject last stored.
        return this.tryGetPropertyString(0x003D001EL);
    }

    /**
     * 获取邮件正文类型。
     */
    public final int getBodyType() {
        this.checkIsDisposed();
        // Detection runs over getBodyText on every call, so the result follows the body tags
        // currently stored.
        return this.detectBodyType(this.getBodyText());
    }

    /**
     Gets the RTF formatted message body.
    */
    public final String getBodyRtf() {
        this.checkIsDisposed();

        // Non-RTF bodies return the text from getBodyText; RTF bodies are decoded from the
        // compressed data after TextCodec.splitMimeParts.
        final String bodyRtf = getBodyText();
        if (detectBodyType(bodyRtf) == BodyContentType.Rtf) {
            final byte[] bodyRtfData = TextCodec.splitMimeParts(getProperties().getCompressedData());
            return EncodingHelper.defaultEncoding().decode(bodyRtfData);
        } else {
            return bodyRtf;
        }
    }

    /**
     设置压缩的RTF格式消息体。
     @param value RTF格式正文。
    */
    public final void setBodyRtf(String value) {
        this.checkIsDisposed();

        // A null body is stored as an empty string.
        if (value == null) {
            value = StringUtils.EMPTY;
        }

        // Get the codepage
        EncodingHelper encoding;
        // The code page comes from the RTF text itself; when none can be resolved, the default
        // encoding is used.
        final Integer codePage = CodePageLookup.resolve(value);
        if (codePage != null) {
            encoding = EncodingHelper.getEncoding(codePage.intValue());
        } else {
            encoding = EncodingHelper.defaultEncoding();
        }

        final byte[] rawBytes = encoding.encode(value);
        final String bodyText;
        // An empty RTF body leaves the plain-text companion empty instead of running it through
        // TextCodec.
        if (StringUtils.equals(value, StringUtils.EMPTY)) {
            bodyText = StringUtils.EMPTY;
        } else {
            // Unicode stores build the plain text through UTF-8; other stores use the resolved
            // code page for both decoding and compressing.
            if (isStoreUnicodeOk())
                bodyText = TextCodec.compressTextWith(
                        TextCodec.decodeBytes(rawBytes, EncodingProvider.getUtf8()),
                        EncodingProvider.getUtf8());
            else
                bodyText = TextCodec.compressTextWith(TextCodec.decodeBytes(rawBytes, EncodingProvider.getEncoding(encoding.getCodePage())),
                        EncodingProvider.getEncoding(encoding.getCodePage()));
        }

        // The encoded RTF is stored as a compressed RTF property, then the plain-text tag is
        // written with the resolved code page's encoding.
        this.getProperties().add(0x10090102L, new RtfCompressedProperty(rawBytes));
        this.setStringPropertyWithEncoding(0x1000001EL, bodyText, com.aspose.email.internal.text.EncodingProvider.getEncoding(encoding.getCodePage()));
    }

    /**
     获取html格式消息的正文。
    */
    public final String getBodyHtml() {
        this.checkIsDisposed();
        // The binary HTML tag is only read here when the unsent bit is clear; unsent messages or
        // messages without that tag fall to the string HTML tag and then to the RTF-derived body.
        if (((this.getMessageFlags() & MapiMessageFlags.MSGFLAG_UNSENT) != MapiMessageFlags.MSGFLAG_UNSENT) && (this.getProperties().containsKey(0x10130102L))) {
            int codepage = this.getCodePage();
            // Code pages outside 1 to 65535, including 0 and negatives, skip the lookup and decode
            // with the default encoding.
            if (codepage > 0 && codepage <= 65535) {
                boolean found;
                int[] out2 = new int[]{codepage};
                // The array is seeded with the message code page, and whether the code page
                // property exists decides between direct decoding and the compressed stream.
                found = this.tryGetPropertyInt32(0x3FDE0003L, out2);
                codepage = out2[0];
                if (found) {
                    EncodingHelper encoding;
                    try {
                        encoding = EncodingHelper.getEncoding(codepage);

                    } catch (RuntimeException ex) {
                        // When the code page property gives an encoding that cannot be loaded,
                        // 50949 is replaced by 51949 and any other message code page is used as it
                        // is.
                        if (getCodePage() == 50949) {
                            encoding = EncodingHelper.getEncoding(51949);
                        } else {
                            encoding = EncodingHelper.getEncoding(getCodePage());
                        }
                    }
                    return encoding.decode(this.getProperties().get_Item(0x10130102L).getData());
                } else {
                    // Without the code page property, compressed data is decoded as a stream and
                    // the stream is disposed in the finally block; with no compressed data the
                    // binary tag is decoded with the message code page.
                    final byte[] propertyStreamData;
                    if ((propertyStreamData = this.getProperties().getCompressedData()) != null) {
                        final MemoryStream messageStream = new MemoryStream(propertyStreamData);
                        try {
                            // Non-Unicode stores whose code page is 65001 force UTF-8; otherwise
                            // null is passed and TextCodec picks the encoding.
                            if (this.isStoreUnicodeOk() == false && this.getCodePage() == 65001) {
                                return TextCodec.decodeStream(messageStream, EncodingProvider.getUtf8());
                            } else {
                                return TextCodec.decodeStream(messageStream, null);
                            }
                        } finally {
                            if (messageStream != null) {
                                messageStream.dispose();
                            }
                        }
                    } else {
                        return (EncodingHelper.getEncoding(codepage).decode(
                                this.getProperties().get_Item(0x10130102L).getData()));
                    }
                }
            } else {
                return EncodingHelper.defaultEncoding().decode( this.getProperties().get_Item(0x10130102L).getData());
            }
        } else {
            // For the string HTML tag the code page property chooses the encoding, falling back to
            // the message code page when that encoding cannot be loaded and to the default
            // encoding when the property is absent.
            if (this.getProperties().containsKey(0x1013001EL)) {
                int thisMessageCodepage;
                boolean codepageFound;
                int[] out3 = new int[]{0};
                {
                    codepageFound = this.tryGetPropertyInt32(0x3FDE0003L, out3);
                    thisMessageCodepage = out3[0];
                }
                if (codepageFound) {
                    EncodingHelper encoding;
                    {
                        try {
                            encoding = EncodingHelper.getEncoding(thisMessageCodepage);
                        } catch (RuntimeException ex) {
                            encoding = EncodingHelper.getEncoding(getCodePage());
                        }
                    }
                    return encoding.decode(this.getProperties().get_Item(0x1013001EL).getData());
                } else {
                    return EncodingHelper.defaultEncoding().decode( this.getProperties().get_Item(0x1013001EL).getData());
                }
            } else {
                // Without any HTML tag the HTML is derived from the RTF body; an empty RTF body
                // gives an empty string.
                final String bodyRtf = this.getBodyRtf();
                if (StringUtils.isEmpty(bodyRtf)) {
                    return StringUtils.EMPTY;
                } else {
                    // Body type 0 converts the plain body through TextCodec.decodeText; other
                    // types decode the compressed stream, and no compressed data gives an empty
                    // string.
                    if (this.getBodyType() == 0) {
                        if (!StringUtils.isEmpty(this.getBody())) {
                            return TextCodec.decodeText(this.getBody());
                        } else {
                            return StringUtils.EMPTY;
                        }
                    } else {
                        final byte[] propertyStreamData;
                        if ((propertyStreamData = this.getProperties().getCompressedData()) != null) {
                            final MemoryStream messageStream = new MemoryStream(propertyStreamData);
                            try {
                                if (this.isStoreUnicodeOk() == false
                                        && this.getCodePage() == 65001) {
                                    return TextCodec.decodeStream(messageStream, EncodingProvider.getUtf8());
                                } else {
                                    return TextCodec.decodeStream(messageStream, null);
                                }
                            } finally {
                                if (messageStream != null) {
                                    messageStream.dispose();
                                }
                            }
                        } else {
                            return StringUtils.EMPTY;
                        }
                    }
                }
            }
        }
    }

    /**
     获取源消息的公司联系属性。
    */
    public final String[] getCompanies() {
        final MapiProperty property;
        // Companies live under long id 34105; when it is unmapped, findTagByLid returns 1, and a
        // missing property makes the result null rather than an empty array.
        long propertyId = this.findTagByLid(34105);
        String[] companies = null;

        if ((property = this.getProperties().get_Item(propertyId)) != null) {
            // Each multi-value entry is converted with toString in stored order.
            companies = new String[property.getMVEntries().size()];
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                companies[i] = property.getMVEntries().get_Item(i).toString();
            }
        }

        return companies;
    }

    /**
     Sets the companies associated with the item.
     @param value The company names.
    */
    public final void setCompanies(String[] value) {
        // A null array throws, while an empty array clears an existing property's entries or
        // creates an empty one.
        if (value == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        long propertyId = this.findTagByLid(34105);

        final MapiProperty property;
        // An existing property keeps its tag and has its entries replaced in place.
        if ((property = this.getProperties().get_Item(propertyId)) != null) {
            property.getMVEntries().clear();
            for (final String item : value)
                property.getMVEntries().addItem(item);

            return;
        }

        // Not Found, create a new one
        final int dataType = this.isStoreUnicodeOk() ? 0x101F : 0x101E;
        final List<Object> list = new List<>();
        for (final String item : value)
            list.addItem(item);

        propertyId = this.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
        MapiProperty newProperty = new MapiProperty(propertyId, list);
        this.setProperty(newProperty);

        this.getNamedPropertyMapping().addMappingWithLongId(newProperty, 34105L, KnownPropertySets.COMMON.copy());

    }

    /**
     获取焦点关联项。
    */
    public final String[] getCategories() {
        final MapiProperty property;
        // Categories are found by name, not by long id; null comes back when no such named
        // property is present.
        long propertyId = this.findTagByName(categoriesName);
        String[] categories = null;

        if ((property = this.getProperties().get_Item(propertyId)) != null) {
            categories = new String[property.getMVEntries().size()];
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                categories[i] = property.getMVEntries().get_Item(i).toString();
            }
        }

        return categories;
    }

    /**
     设置与项目关联的焦点。
     @param value 源消息的相应“关键字”元数据属性。
    */
    public final void setCategories(String[] value) {
        // Each category is handed to FollowUpManager in array order, which decides how it is
        // stored on this item.
        ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));

        for (final String category : value) {
            FollowUpManager.addCategoryToItem(this, category);
        }
    }

    /**
     获取与项目相关的里程信息。
    */
    public final String getMileage() {
        // Long id 34101 is billing and 34100 is mileage; an unmapped id yields tag 1 for
        // tryGetPropertyString.
        return this.tryGetPropertyString(this.findTagByLid(34100));
    }

    /**
     设置与项目相关的里程信息。
     @param value 里程信息。  如果值为null或empty，则将被忽视。
    */
    public final void setMileage(String value) {
        // Null or empty mileage leaves any stored value unchanged instead of clearing it.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        this.setNamedStringProperty(value, 34100, KnownPropertySets.COMMON.copy());
    }

    /**
     获得与物品相关的计费信息。
    */
    public final String getBilling() {
        return this.tryGetPropertyString(this.findTagByLid(34101));
    }

    /**
     设置与项目关联的计费信息。
     @param value 计费信息  如果值为null或empty，则将被忽视。
    */
    public final void setBilling(String value) {
        // Same rule as mileage: only a non-empty value is written.
        if (!StringUtils.isEmpty(value)) {
            this.setNamedStringProperty(value, 34101, KnownPropertySets.COMMON.copy());
        }
    }

    /**
     获取消息的建议敏感度。
    */
    public final int getSensitivity() {
        // Returns 0 when the sensitivity property is absent.
        if (this.getProperties().containsKey(0x00360003L)) {
            return this.getProperties().get_Item(0x00360003L).getInt32();
        }
        return 0;
    }

    /**
     设置该项目的建议敏感度。
    */
    public final void setSensitivity(int value) {
        // Written as a long property, and read back by getSensitivity as a 32-bit integer.
        this.setLongProperty(0x00360003L, value);
    }

    /**
     * Empty values are ignored. A mapped long id has its existing property's data replaced using
     * getStringEncoding, and otherwise a new named property is created with the Unicode or 8-bit
     * string type depending on the store.
     */
    final void setNamedStringProperty(String propvalue, int lid, Guid guid) {
        if (StringUtils.isEmpty(propvalue)) {
            return;
        }
        int propertyType = this.isStoreUnicodeOk() ? 0x1f : 0x1e;

        long property = this.findTagByLid(lid);

        if (this.getProperties().containsKey(property)) {
            MapiProperty myProperty = this.getProperties().get_Item(property);
            myProperty.setData(this.getStringEncoding().getBytes(propvalue));
            this.setProperty(myProperty);
        } else {
            this.setNamedPropertyByLid(propertyType, this.getStringEncoding().getBytes(propvalue), lid, guid.copy());
        }
    }

    /**
     获取与消息加载器的消息源类别。
    */
    @Override
    public final String getMessageClass() {
        this.checkIsDisposed();

        // Reads the 8-bit message class tag; setsIMapiMessageItemMembers writes the tag one
        // higher.
        return this.tryGetPropertyString(0x001A001EL);
    }

    /**
     设置邮件的消息源类别。
    */
    public final void setMessageClass(String value) {
        // Written through setStringPropertyDefault, which picks the string encoding.
        this.setStringPropertyDefault(0x001A001EL, value);
    }

    /**
     获得邮件的正文。
    */
    @Override
    public String getBody() {
        this.checkIsDisposed();

        String body;
        // Unicode stores read the tag one higher than 8-bit stores, the same offset setBodyContent
        // adds for type 0.
        body = this.tryGetPropertyString(this.isStoreUnicodeOk() == true ? 0x1000001FL : 0x1000001EL);

        // A stored body that MessageHelper does not match is returned unless it is empty on a
        // plain-text message; otherwise the compressed and RTF sources below are tried.
        if (!MessageHelper.isMatchingText(body) && (!StringUtils.isEmpty(body) || this.getBodyType() != 0)) {
            return body;
        }

        // Compressed data is decoded directly only when the code page property exists, using
        // Unicode on Unicode stores and that code page otherwise.
        if (this.getProperties().getCompressedData() != null && this.getProperties().containsKey(0x3FDE0003L)) {
            int codepage = 0;
            boolean codepageFound;
            int[] out3 = new int[]{0};
            {
                codepageFound = this.tryGetPropertyInt32(0x3FDE0003L, out3);
                codepage = out3[0];
            }

            if (codepageFound) {
                EncodingHelper encoding;
                if (this.isStoreUnicodeOk()) {
                    encoding = EncodingHelper.unicode();
                } else {
                    encoding = EncodingHelper.getEncoding(codepage);
                }
                body = TextCodec.decodeStream(new MemoryStream(this.getProperties().getCompressedData()),
                        EncodingProvider.getEncoding(encoding.getCodePage()));
                return body;
            }
        }

        // The last fallback decompresses the RTF body; if getBodyRtf returns null, the value read
        // first is returned.
        if (this.getBodyRtf() != null) {
            body = TextCodec.decompressText(this.getBodyRtf());
        }

        return body;
    }

    /**
     设置邮件的正文。
    */
    @Override
    public void setBody(String body) {
        this.checkIsDisposed();

        // A null body becomes empty, and the detected current body type is kept, so text set on an
        // RTF message is stored as RTF.
        if (body == null) {
            body = StringUtils.EMPTY;
        }

        this.setBodyContent(body, this.getBodyType());
    }

    /**
     获取邮件主题。
    */
    @Override
    public final String getSubject() {
        this.checkIsDisposed();

        int[] storedCodePage = new int[]{0};

        // The stored code page is tried only for non-Unicode stores whose cached code page is
        // 65001 and that hold property 0x3FF10003; storedCodePage itself is not used further.
        boolean mustTryStoredCodepage =
                this.isStoreUnicodeOk() == false
                        && cachedCodePage == 65001
                        && tryGetPropertyInt32(0x3FF10003L, storedCodePage);

        if (mustTryStoredCodepage) {
            return tryGetPropertyString(0x0037001EL, MessageHelper.getCodePage(this));
        } else {
            return tryGetPropertyString(0x0037001EL);
        }
    }

    /**
     设置邮件的主题。
    */
    @Override
    public final void setSubject(String subject) {
        this.checkIsDisposed();

        // A null subject is treated as empty, which clears the prefix as well.
        if (subject == null) {
            subject = StringUtils.EMPTY;
        }

        // Subjects longer than 255 characters are cut to their first 255 before prefix parsing and
        // storage.
        final String normalizedSubject = subject.length() > 255 ? StringUtils.substring(subject, 0, 255) : subject;

        final String normalizer = XorStringDecoder.decode(new byte[]{});

        String prefix;
        String baseSubject;
        // When Formatter finds a prefix, it is separated from the base subject, and the prefix tag
        // is written only if it differs from getSubjectPrefix.
        if (Formatter.hasPrefix(normalizedSubject, normalizer)) {
            final PrefixResult prefixResult = Formatter.parsePrefix(normalizedSubject, normalizer);
            prefix = prefixResult.getPrefix();
            baseSubject = StringUtils.substring(normalizedSubject, prefix.length(),
                    normalizedSubject.length() - prefix.length());

            if (!StringUtils.equals(prefix, this.getSubjectPrefix())) {
                this.setStringPropertyDefault(0x003D001EL, prefix);
            }
        } else {
            // Without a prefix the prefix tag is reset to empty, so a stale prefix from an earlier
            // subject does not remain.
            baseSubject = normalizedSubject;
            this.setStringPropertyDefault(0x003D001EL, StringUtils.EMPTY);
        }

        // The base subject and the full truncated subject are stored under separate tags.
        this.setStringPropertyDefault(0x0E1D001EL, baseSubject);
        this.setStringPropertyDefault(0x0037001EL, normalizedSubject);
    }

    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        // An empty message class throws before anything is written; the body is set before the
        // subject, and setBody picks up the body type from the properties already present.
        if (StringUtils.isEmpty(messageClass)) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        setStringPropertyDefault(0x001A001FL, messageClass);
        setBody(body);
        setSubject(subject);
    }

    @Override
    public void dispose() {
        // Guarded by the flag, so repeated calls do nothing; the mapping storage and properties
        // are dropped, and both collections are cleared rather than set to null.
        if (!disposed) {
            namedPropertyMappingStorage = null;
            properties = null;
            if (recipients != null) {
                recipients.clear();
            }
            if (attachments != null) {
                attachments.clear();
            }
            disposed = true;
        }
    }

    protected final void checkIsDisposed() {
        if (this.disposed) {
            // Both message arguments come from XorStringDecoder.
            throw new ObjectDisposedException(XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}));
        }
    }

    MapiMessage toMapiMessage() {
        MapiMessage message;
        // The new message wraps this item's property collection and is given the same mapping
        // storage reference.
        message = MapiMessage.fromPropertyCollection(this.getProperties(), false);
        message.setNamedPropertyMapping(this.namedPropertyMappingStorage);
        // Subject, mileage, billing and message class are passed back through the message's
        // setters so their derived properties are written for it.
        message.setSubject(this.getSubject());
        message.setMileage(this.getMileage());
        message.setBilling(this.getBilling());
        message.setStringPropertyDefault(0x001A001EL, this.getMessageClass());
        return message;
    }

    protected final void initNamedPropertyMappingStorage() {
        // Only creates a storage when none is set, so a storage set before this call is kept.
        if (this.namedPropertyMappingStorage == null) {
            this.namedPropertyMappingStorage = createDefaultNamedPropertyMappingStorage();
        }
    }

    /**
     * Each new storage holds three empty binary properties under fixed tags.
     */
    private static MapiNamedPropertyMappingStorage createDefaultNamedPropertyMappingStorage() {
        MapiNamedPropertyMappingStorage storage;
        storage = new MapiNamedPropertyMappingStorage();

        storage.getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
        storage.getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
        storage.getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
        return storage;
    }

    /**
     设置邮件的命名属性映射存储。
     @param value 邮件的命名属性映射存储。
    */
    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        // Replaces the storage reference without a disposed check; later lookups and allocations
        // use the new storage.
        this.namedPropertyMappingStorage = value;
    }

    final long findTagByLid(int lid) {
        // Scans the named-property view and returns the first entry whose identifier, taken as an
        // unsigned 32-bit value, equals lid.
        for (Object property : getNamedProperties().getValues()) {
            MapiNamedProperty namedProperty = (MapiNamedProperty) property;
            if ((namedProperty.identifier & 0xFFFFFFFFL) == lid) {
                return namedProperty.getTag();
            }
        }
        // 1 is the not-found value that setNamedPropertyByLid and the other helpers test for.
        return 1;
    }

    /**
     在映射中找到属性Tag。
     @param name 属性名称
     @return 名称相应的Tag。
    */
    final long findTagByName(String name) {
        // Null or empty names throw ArgumentException instead of returning the not-found tag.
        if (StringUtils.isEmpty(name)) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        for (Object property : getNamedProperties().getValues()) {
            MapiNamedProperty namedProperty = (MapiNamedProperty) property;
            // Entries without a name are skipped; names match without regard to case, and the
            // first match wins.
            if (namedProperty.getNameId() != null && StringUtils.equalsIgnoreCase(name, namedProperty.getNameId(), (short) 5)) {
                return namedProperty.getTag();
            }
        }

        return 1;
    }

    final void setNamedPropertyByLid(int dataType, byte[] data, long lid, Guid propertySetGuid) {
        MapiProperty property;
        long propertyTag = findTagByLid((int) lid);
        // A mapped id reuses its tag, so the property keeps that tag's type and the dataType
        // argument is not used.
        if (propertyTag != 1) {
            property = MapiProperty.createMapiPropertyFromBytes(propertyTag, data);
        } else {
            // Otherwise a tag is allocated for dataType and mapped before the property is stored.
            propertyTag = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
            property = MapiProperty.createMapiPropertyFromBytes(propertyTag, data);
            getNamedPropertyMapping().addMappingWithLongId(property, lid, propertySetGuid.copy());
        }

        setProperty(property);
    }

    /**
     * Same tag selection as setNamedPropertyByLid, then newData is appended to the entries of the
     * property built from origData before it is stored.
     */
    final void setNamedPropertyByLidWithList(int dataType, byte[] origData, long lid, Guid propertySetGuid, IGenericList newData) {
        MapiProperty property;
        long tagId = findTagByLid((int) lid);

        // Exist? update
        if (tagId != 1) {
            property = MapiProperty.createMapiPropertyFromBytes(tagId, origData);
        } else {
            tagId = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
            property = MapiProperty.createMapiPropertyFromBytes(tagId, origData);
            // map add

            getNamedPropertyMapping().addMappingWithLongId(property, lid, propertySetGuid.copy());
        }

        property.addEntries(newData);

        setProperty(property);
    }

    /**
     * Name-keyed variant: an existing name reuses its tag, otherwise a tag is allocated and mapped
     * by string name.
     */
    final void setNamedPropertyByName(int dataType, byte[] data, String name, Guid propertySetGuid) {
        MapiProperty property;
        // Find the tag. If not found then add a new one, otherwise update it.
        long tagId = findTagByName(name);
        if (tagId != 1) {
            property = MapiProperty.createMapiPropertyFromBytes(tagId, data);
        } else {
            tagId = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
            property = MapiProperty.createMapiPropertyFromBytes(tagId, data);

            getNamedPropertyMapping().addMappingWithStringId(property, name, propertySetGuid.copy());
        }

        setProperty(property);
    }

    /**
     * Same as setNamedPropertyByName, then newData is added to the entries before storage.
     */
    final void setNamedPropertyByNameWithList(int dataType, byte[] origData, String name, Guid propertySetGuid, IGenericList newData) {
        MapiProperty property;

        // Exist? update
        long tagId = findTagByName(name);

        if (tagId != 1) {
            property = MapiProperty.createMapiPropertyFromBytes(tagId, origData);
        } else {
            tagId = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
            property = MapiProperty.createMapiPropertyFromBytes(tagId, origData);
            getNamedPropertyMapping().addMappingWithStringId(property, name, propertySetGuid.copy());
        }

        property.addEntries(newData);

        setProperty(property);
    }

    final long createNamedProperty(MapiMessage message, int dataType, byte[] data, Object nameOrId, Guid propertySetGuid) {
        ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));

        // A fresh id is always taken from this item's storage, but the property is stored on the
        // given message.
        long id = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);

        final String name;
        final MapiProperty property = MapiProperty.createMapiPropertyFromBytes(id, data);

        // create mapping based on name
        if ((name = TypeCast.cast(nameOrId, String.class)) != null) {
            // String keys map by name, and Long keys map by long id with only the low 32 bits
            // kept; any other key type leaves the property unmapped.
            getNamedPropertyMapping().addMappingWithStringId(property, name, propertySetGuid.copy());
        } else // create mapping based on id
        if (TypeCast.isInstance(nameOrId, Long.class)) {
            getNamedPropertyMapping().addMappingWithLongId(property, ((Long) nameOrId).longValue() & 0xFFFFFFFFL, propertySetGuid.copy());
        }

        message.setProperty(property);

        // Returns the allocated tag so callers can refer to the new property.
        return id;
    }

    /**
     * 在IMapiMessageItem实例中设置MessageBody。
     */
    public void setBodyContent(String value, int bodyType) {
        checkIsDisposed();
        // A null value throws instead of being treated as empty as setBody does.
        if (value == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        byte[] bytes;
        // The bytes are only used by body type 0; Unicode stores encode with the Unicode encoding
        // and others with the message code page.
        if (this.isStoreUnicodeOk()) {
            bytes = EncodingHelper.unicode().encode(value);
        } else {
            bytes = EncodingHelper.getEncoding(this.getCodePage()).encode(value);
        }

        // Adding 1 turns the 8-bit body tag into the one getBody reads on Unicode stores.
        int globalTagOffset = this.isStoreUnicodeOk() ? 1 : 0;

        switch (bodyType) {
            case 0:
                // Type 0 stores plain text and removes the compressed RTF property, so body
                // detection no longer reads a stale RTF body.
                this.setProperty(new MapiProperty(0x1000001EL + globalTagOffset, bytes));
                this.getProperties().remove(0x10090102L);
                break;
            case 1:
                // Type 1 converts the value through RtfCodec.htmlToRtf, stores it as RTF, and
                // removes the binary HTML tag that getBodyHtml would read first.
                this.setBodyRtf(RtfCodec.htmlToRtf(value));
                this.removeProperty(0x10130102L);
                break;
            case 2:
                // Type 2 stores values with the decoded leading marker as RTF unchanged and
                // transcodes all others with the string encoding first.
                if (StringUtils.startsWith(value, XorStringDecoder.decode(new byte[]{}))) {
                    this.setBodyRtf(value);
                } else {
                    this.setBodyRtf(TextCodec.transcodeTextWith(value, this.getStringEncoding()));
                }
                break;
            default:
                // Body types other than 0, 1 and 2 throw ArgumentOutOfRangeException.
                throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}));
        }
    }


    /**
     Updates the 'message flags' on the property container.
     @param flags The new value for the 'flags' property.
    */
    public final void setMessageFlags(long flags) {
        this.checkIsDisposed();

        // The flags value is stored as a long property and read back by getMessageFlags as an
        // unsigned 32-bit value.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, flags));
    }

    public final void removeProperty(long key) {
        // Removes the tag directly, with no disposed check.
        this.getProperties().remove(key);
    }

    /**
     Updates the attachment flag to indicate that this message has attachments.
    */
    final void updateAttachmentFlag() {
        byte[] data = new byte[]{0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
        // Only acts when there are attachments, and never clears the flags when there are none.
        long flags = this.getMessageFlags();
        if(this.getAttachments().size() > 0)
        {
            // The attachment property is written when it is absent or reads false.
            if(!(this.getProperties().containsKey(0x0E1B000BL) && this.getProperties().get_Item(0x0E1B000BL).getBoolean()))
            {
                this.setPropertyData(0x0E1B000BL, data);
            }
            // Bit 16 is set only when missing: flags 0x1 becomes 0x11, and flags already holding
            // it are not rewritten.
            if((flags & 16) != 16)
            {
                this.setMessageFlags(flags | 16);
            }
        }
    }

    private long getMessageFlags() {
        if (this.getProperties().containsKey(0x0E070003L)) {
            byte[] data;
            data = this.getProperties().get_Item(0x0E070003L).getData();
            // Missing properties and data shorter than 4 bytes both read as 0.
            if (data == null || data.length < 4) {
                return 0;
            }
            // The mask keeps the value unsigned, so stored bytes of all ones give 4294967295
            // rather than -1.
            return BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
        } else {
            return 0;
        }
    }

    /**
     Sets the display-name list of the given recipient type from the message recipients.
     */
    final void setRecipientDisplayNames(int recipientType) {
        long propertyId = 0l;
        // Types 1, 2 and 3 each select their own display-name tag; any other type leaves the id at
        // 0.
        if (recipientType == 1) {
            propertyId = 0xE04001E;
        } else if (recipientType == 2) {
            propertyId = 0xE03001E;
        } else if (recipientType == 3) {
            propertyId = 0xE02001E;
        }

        MessageBuilder builder = new MessageBuilder(1024);
        for (MapiRecipient recipient : (Iterable<MapiRecipient>) getRecipients()) {

            // Display names of matching recipients are joined with "; " in collection order, so
            // Ann and Bob give "Ann; Bob", and no match gives an empty string.
            if (recipient.getRecipientType() == recipientType) {
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                builder.append(recipient.getDisplayName());
            }
        }
        this.setStringPropertyDefault(propertyId, builder.toString());
    }


    final void setDatePropertyByLid(DateTime date, long lid, Guid propertySetGuid) {
        // A date property is built only to obtain its bytes, which are stored under the long id
        // with data type 0x40.
        setNamedPropertyByLid(0x40, MapiProperty.createDateTimeProperty(0, date.Clone()).getData(), lid, propertySetGuid.copy());
    }

    final void setDatePropertyById(DateTime date, int id, Guid propertySetGuid) {
        setDatePropertyByLid(date.Clone(), id, propertySetGuid.copy());
    }

    final void setBooleanPropertyById(boolean value, int lid, Guid propertySetGuid) {
        setBooleanPropertyByLid(value, lid, propertySetGuid.copy());
    }

    final void setBooleanPropertyByLid(boolean value, long lid, Guid propertySetGuid) {
        // Booleans are stored as 8 bytes holding 1 or 0 under data type 0xB.
        setNamedPropertyByLid(0xB, BitConverter.getBytesInt64(value ? 1 : 0), lid, propertySetGuid.copy());
    }

    final void setLongPropertyById(long value, int lid, Guid propertySetGuid) {
        setLongPropertyByLid(value, lid, propertySetGuid.copy());
    }

    final void setLongPropertyByLid(long value, long lid, Guid propertySetGuid) {
        // Longs are stored as their 8 bytes under data type 0x3.
        setNamedPropertyByLid(0x3, BitConverter.getBytesInt64(value), lid, propertySetGuid.copy());
    }

    final void setStringPropertyById(String value, int codePage, int lid, Guid propertySetGuid) {
        setStringPropertyByLid(value, codePage, lid, propertySetGuid.copy());
    }

    final void setStringPropertyWithCodePage(String value, int lid, Guid propertySetGuid) {
        // Passes 1 on Unicode stores so setStringPropertyByLid picks the Unicode string type, and
        // 0 otherwise.
        setStringPropertyByLid(value, isStoreUnicodeOk() ? 1 : 0, lid, propertySetGuid.copy());
    }

    final void setStringPropertyByLid(String value, int codePage, long lid, Guid propertySetGuid) {
        // Only the value 1 selects Unicode; every other code page value uses the 8-bit type with
        // getStringEncoding, not the given code page.
        if (codePage == 1) {
            setNamedPropertyByLid(0x1f, EncodingHelper.unicode().encode(value), lid, propertySetGuid.copy());
        } else {
            setNamedPropertyByLid(0x1e, getStringEncoding().getBytes(value), lid, propertySetGuid.copy());
        }
    }

    final void setBinaryPropertyByLid(byte[] value, long lid, Guid propertySetGuid) {
        // Binary values are stored as given under data type 0x102.
        setNamedPropertyByLid(0x102, value, lid, propertySetGuid.copy());
    }

    final void setBinaryPropertyById(byte[] value, int id, Guid propertySetGuid) {
        setNamedPropertyByLid(0x102, value, id, propertySetGuid.copy());
    }

    // The names MapiMessage, MapiTask and TnefMessage use for the setters above.
    final void setNamedPropertyData(int dataType, byte[] data, long lid, Guid propertySetGuid) {
        // Each alias forwards its arguments unchanged; the target helpers copy the Guid
        // themselves.
        setNamedPropertyByLid(dataType, data, lid, propertySetGuid);
    }

    final void setNamedBoolean(boolean value, long lid, Guid propertySetGuid) {
        setBooleanPropertyByLid(value, lid, propertySetGuid);
    }

    final void setNamedLong(long value, long lid, Guid propertySetGuid) {
        setLongPropertyByLid(value, lid, propertySetGuid);
    }

    final void setNamedBinary(byte[] value, long lid, Guid propertySetGuid) {
        setBinaryPropertyByLid(value, lid, propertySetGuid);
    }

    final void setNamedString(String value, int codePage, long lid, Guid propertySetGuid) {
        setStringPropertyByLid(value, codePage, lid, propertySetGuid);
    }

    final void setNamedStringDefault(String value, int lid, Guid propertySetGuid) {
        setStringPropertyWithCodePage(value, lid, propertySetGuid);
    }

    static void applyPriority(MapiMessageItemBase item, MailPriority priority) {
        // Forwards to SetPriorityProperties.
        SetPriorityProperties(item, priority);
    }

    final void updateRecipientDisplay(int recipientType) {
        // Forwards to setRecipientDisplayNames, including its handling of types other than 1, 2
        // and 3.
        setRecipientDisplayNames(recipientType);
    }

    final long resolveNamedPropertyTag(int lid) {
        // Returns 1 when the long id is not mapped, like findTagByLid.
        return findTagByLid(lid);
    }

    final long resolveNamedPropertyTag(String name) {
        // Throws on an empty name and returns 1 when no mapping matches, like findTagByName.
        return findTagByName(name);
    }

    static void copyNamedPropertyById(MapiMessageItemBase target, int dataType, byte[] data, long lid, Guid propertySetGuid) {
        // Writes the named property on target using target's own mapping storage.
        target.setNamedPropertyByLid(dataType, data, lid, propertySetGuid);
    }

    static void copyNamedPropertyByName(MapiMessageItemBase target, int dataType, byte[] data, String name, Guid propertySetGuid) {
        target.setNamedPropertyByName(dataType, data, name, propertySetGuid);
    }

    /**
     获取邮件正文的原始文本。
     @return 邮件正文的原始文本，没有时为null。
    */
    private String getBodyText() {
        String bodyText;
        // Without compressed data, the binary HTML tag and then the string HTML tag are decoded
        // with the default encoding and converted to RTF; if neither exists the method falls
        // through and returns null.
        if (this.getProperties().getCompressedData() == null) {
            if (this.getProperties().containsKey(0x10130102L)) {
                bodyText = EncodingHelper.defaultEncoding().decode(this.getProperties().get_Item(0x10130102L).getData());
                return (RtfCodec.htmlToRtf(bodyText));
            } else {
                if (this.getProperties().containsKey(0x1013001EL)) {
                    bodyText = EncodingHelper.defaultEncoding().decode(this.getProperties().get_Item(0x1013001EL).getData());
                    return (RtfCodec.htmlToRtf(bodyText));
                }
            }
        }

        DisposeHelper.release(this);
        // The cached code page is the default encoding for the compressed data, unless the UTF-16
        // test below replaces it with Unicode.
        EncodingHelper encoding = EncodingHelper.getEncoding(this.cachedCodePage);

        // Zero bytes at positions 1 and 3 indicate UTF-16 data
        byte[] rawData;
        if ((rawData = this.getProperties().getCompressedData()) != null && rawData.length > 4 && ((rawData[1] & 0xFF) == 0) && ((rawData[3] & 0xFF) == 0)) {
            encoding = EncodingHelper.unicode();
        }

        // Compressed data is decoded as a whole; null means no body source was found.
        if (rawData != null) return (encoding.decode(rawData));

        return null;
    }

    /**
     * Null bodies count as type 0; a body equal to the first decoded string is type 1, one equal
     * to the second is type 0, and anything else is type 2.
     */
    private int detectBodyType(String body) {
        if (body != null) {
            if (StringUtils.equalsExact(body, XorStringDecoder.decode(new byte[]{}))) {
                return (1);
            } else if (StringUtils.equalsExact(body, XorStringDecoder.decode(new byte[]{}))) {
                return (0);
            } else {
                return (2);
            }
        } else {
            return (0);
        }
    }

    /**
     初始化属性集合。
    */
    private void initCollections() {
        EncodingUtils.noOp(XorStringDecoder.decode(new byte[]{}));

        // Both collections receive this item as their owner.
        this.recipients = new MapiRecipientCollection(this);
        this.attachments = new MapiAttachmentCollection(this);
    }
}
