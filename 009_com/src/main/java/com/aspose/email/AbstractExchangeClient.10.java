/*
 * Creates folders on the server and translates extended properties between the web-service form
 * and the library's property descriptors. Each public createFolder overload rejects a null or
 * empty parent URI or name. The work ends in createFolderPath, which walks a slash-separated path
 * one segment at a time, reusing existing subfolders and sending CreateFolder requests for the
 * rest. The static helpers convert between ExtendedFieldUri and the PidLid, PidName and PidTag
 * descriptor kinds. convertPropertyValue turns a property's text, or array of texts, into a typed
 * value chosen by the descriptor's data type, mapping enum-typed properties through
 * KnownPropertyList.typeMap.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.api.mail.ms.schemas.exchange.services._2006.messages.CreateFolderRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.common.api.mail.ms.schemas.exchange.services._2006.types.DistinguishedPropertySet;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExchangeVersion;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PropertyValues;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.common.api.mail.ms.schemas.exchange.services._2006.types.UnindexedFieldUri;
import com.belvovio.parser.internal.common.api.mail.runtime.globalization.Culture;
import com.belvovio.parser.internal.common.api.mail.runtime.operators.NumericConverter;
import com.belvovio.parser.internal.conversion.BooleanHelper;
import com.belvovio.parser.internal.conversion.Decimal;
import com.belvovio.parser.internal.common.api.mail.runtime.types.ISeriesElement;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.FormatException2;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractExchangeClient extends EWSClient {
    /**
     * Field paths are built once at class load from fixed field URIs and shared by all instances
     * of every subclass.
     */
    private static final PathToUnindexedField lastModifiedTimeProperty = createPropertyPath(
            UnindexedFieldUri.ITEM_LAST_MODIFIED_TIME);

    /**
     * Known property list used to resolve property descriptors.
     */
    static final KnownPropertyList knownPropertyList = KnownPropertyList.getValues();
    private static final PathToUnindexedField subjectProperty = createPropertyPath(UnindexedFieldUri.ITEM_SUBJECT);
    private static final PathToUnindexedField attachmentsProperty = createPropertyPath(UnindexedFieldUri.ITEM_ATTACHMENTS);

    protected boolean connected;

    private final AtomicBoolean disposed = new AtomicBoolean(false);

    /**
     * Creates new folder in specified parent folder by URI.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param name The name of the new folder to create.
     * @return New folder info.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        // A null or empty parent URI or name is rejected before any server work. The call then
        // delegates to the four-argument overload with no permissions and no folder class, which
        // checks both strings again.
        if (InternalStrings.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (InternalStrings.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            return createFolder(parentFolderUri, name, null, null);
        }
    }

    /**
     * Creates new folder in specified parent folder by URI.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param name The name of the new folder to create.
     * @param folderType Type of the folder to create.
     * @return New folder info.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
        // The integer folder type is turned into a folder class string by folderTypeToFolderClass
        // before delegating, so only that class string reaches the request.
        if (InternalStrings.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (InternalStrings.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
        }
    }

    /**
     * Creates new folder in specified parent folder by URI.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param name The name of the new folder to create.
     * @param permissions Collection of folder permissions.
     * @return New folder info.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name,
        ExchangeFolderPermissionCollection permissions) {
        // This overload resolves the parent URI itself with resolveFolder2 and passes no folder
        // class. A name containing '/' may therefore yield several nested folders that carry the
        // same permissions.
        if (InternalStrings.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (InternalStrings.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            return createFolderPath(resolveFolder2(parentFolderUri), name, permissions, null);
        }
    }

    /**
     * Creates new folder in specified parent folder by URI.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param name The name of the new folder to create.<br />
     *            Name can contains path separator ('/'). In this case folder will created for specified path.
     * @param permissions Collection of folder permissions.
     * @param folderClass Class of the folder to create.
     * @return New folder info.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name,
        ExchangeFolderPermissionCollection permissions, String folderClass) {
        // The first two overloads end here. After the string checks, the parent URI is resolved to
        // a folder id and the work passes to createFolderPath.
        if (InternalStrings.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (InternalStrings.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            return createFolderPath(resolveFolder2(parentFolderUri), name, permissions, folderClass);
        }
    }

    ExchangeFolderInfo createFolderPath(BaseFolderId parentFolderId, String s,
        ExchangeFolderPermissionCollection permissions, String folderType) {
        // The checks run again because createFolderPath also recurses on itself. A null parent id
        // raises an argument-null error and an empty path raises an argument error.
        if (parentFolderId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (InternalStrings.isNullOrEmpty(s)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo existFolder = null;
        // With slash separators the name is a path: the first segment is created here, the rest recursively.
        int slashIndex = InternalStrings.indexOfComparison(s, "/", (short) 4);
        String folderName;
        // Worked example with slash separation on: s = "A/B/C" gives slashIndex 1, folderName "A"
        // and nextFolderName "B/C". With separation off, or with no slash, the whole string,
        // slashes included, becomes the display name and nextFolderName stays null.
        if (getUseSlashAsFolderSeparator() && slashIndex > -1) {
            folderName = InternalStrings.substring(s, 0, slashIndex);
        } else {
            folderName = s;
        }

        String nextFolderName;
        if (getUseSlashAsFolderSeparator() && slashIndex > -1) {
            nextFolderName = InternalStrings.substringFromIndex(s, slashIndex + 1);
        } else {
            nextFolderName = null;
        }

        GenericList<ExtendedProperty> extendedProperties = new GenericList<ExtendedProperty>();
        extendedProperties.addRange(SystemArray.asList(new ExtendedProperty[0]));
        // The lookup happens only when more segments follow, so intermediate folders are reused
        // but the last segment is always sent as a new folder. For "A/" the remainder is empty, so
        // "A" is created without a lookup and returned without recursion. Only the first match
        // from listSubFolders is used.
        if (getUseSlashAsFolderSeparator() && !InternalStrings.isNullOrEmpty(nextFolderName)) {
            ExchangeFolderInfoCollection folders = listSubFolders(parentFolderId, folderName);
            if (folders.size() == 0) {
                existFolder = null;
            } else {
                existFolder = folders.get_Item(0);
            }
        }

        // Reached for the last segment and for any intermediate segment that listSubFolders did
        // not return.
        if (existFolder == null) {
            Folder folder = new Folder();
            folder.setFolderEntries(extendedProperties.size() > 0
                ? (ExtendedProperty[]) extendedProperties.toArray(new ExtendedProperty[0])
                : null);
            folder.setDisplayName(folderName);
            // A null or empty class leaves the folder class unset on the request.
            if (!InternalStrings.isNullOrEmpty(folderType)) {
                folder.setFolderClass(folderType);
            }

            // Permissions are attached only when the collection is non-null and non-empty. Each
            // entry is converted with toServiceFolderPermission in collection order.
            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSet());
                folder.getPermissionSet().setPermissions(new Permission[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++) {
                    folder.getPermissionSet().getPermissions()
                        .add(toServiceFolderPermission(permissions.get_Item(i)));
                }
            }

            // The parent id is wrapped as the request's target folder, and the request carries
            // exactly one Folder.
            TargetFolderId parentFolder = new TargetFolderId();
            parentFolder.setFolder(parentFolderId);

            CreateFolderRequest request = new CreateFolderRequest();
            request.setFolders(new Folder[] {folder});
            request.setParentFolderId(parentFolder);

            ExchangeServiceBinding binding = createServiceBinding();
            CreateFolderResponse response = binding.execute(request);
            // Send the request once more when an Exchange 2007 binding failed against a server newer than 8.0.
            if ((binding.getServerInfo() == null
                || binding.getServerInfo().getVersion() == ExchangeVersion.EXCHANGE_2007)
                && (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null
                    || response.getResponseMessages().getItems().size() < 1
                    || ((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)) {
                // The retry also needs supported version info on this client with a major version
                // above 8, or major 8 with a minor above 0. So 8.1 or 14.0 qualify, while 8.0 or
                // 7.x do not. The same binding and request are sent again, and the second response
                // replaces the first.
                if (this.getServerVersionInfo() != null && this.getServerVersionInfo().isSupported()
                    && (this.getServerVersionInfo().getMajorVersion() > 8 || this.getServerVersionInfo().getMajorVersion() == 8
                        && this.getServerVersionInfo().getMinorVersion() > 0)) {
                    response = binding.execute(request);
                }
            }

            // Response messages are checked in order. The first non-success message throws with
            // its response-code name and message text. On success the first returned folder
            // becomes the result, so with several messages the last one holding folders wins.
            for (FolderInfoResponseMessage fir : (List<FolderInfoResponseMessage>) (List) response.getResponseMessages().getItems()) {
                if (fir.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(InternalStrings.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{NumericConverter.getName(fir.getResponseCode()),
                            fir.getMessageText()}));
                } else if (fir.getFolders() != null && fir.getFolders().size() > 0) {
                    existFolder = toFolderInfo(fir.getFolders().get(0));
                }
            }
        }

        // If neither the lookup nor the response produced a folder, an invalid-operation error is
        // raised instead of returning null.
        if (existFolder == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (getUseSlashAsFolderSeparator() && !InternalStrings.isNullOrEmpty(nextFolderName)) {
            // Recursion continues from the folder just found or created. Its URI is resolved to an
            // id and the remaining path is passed on with the same permissions and folder class,
            // so "A/B/C" takes three levels and returns the info of C. A reused intermediate
            // folder is not changed.
            return createFolderPath(resolveFolder2(existFolder.getUri()), nextFolderName, permissions,
                folderType);
        } else {
            return existFolder;
        }
    }

    static PropertyDescriptor toPropertyDescriptor(ExtendedFieldUri value) {
        // The data type is converted once and shared by all three descriptor kinds. The branches
        // are tried in order: a lid id first, then a non-empty property name, and otherwise the
        // property tag text.
        int dataType = fromTypeCode((value.getPropertyType()));
        PropertyDescriptor newValue = null;
        if (value.isLidProperty()) {
            // The property set comes from the distinguished-set enum when one is present,
            // otherwise from the set id text wrapped in an ISeriesElement; the name branch below
            // does the same.
            newValue = new PidLidPropertyDescriptor(value.getLidId(), dataType,
                value.hasPropertySet()
                    ? toKnownPropertySet(value.getPropertySetEnum())
                    : new ISeriesElement(value.getPropertySetId()).getId());
        } else if (!InternalStrings.isNullOrEmpty(value.getPropertyName())) {
            newValue = new PidNamePropertyDescriptor(value.getPropertyName(), dataType,
                value.hasPropertySet()
                    ? toKnownPropertySet(value.getPropertySetEnum())
                    : new ISeriesElement(value.getPropertySetId()).getId());
        } else {
            // Tag descriptors carry no property set; the tag text is lowered and parsed into the
            // integer tag.
            int tag = IntFormatter.parseInt(InternalStrings.replaceText(InternalStrings.toLowerInvariant(value.getPropertyTagText()), "", ""), 515);
            newValue = new PidTagPropertyDescriptor(tag, dataType);
        }

        // The built descriptor is handed to the shared knownPropertyList through findOrGetCurrent,
        // and whatever that returns is the result.
        return knownPropertyList.findOrGetCurrent(newValue);
    }

    static ISeriesElement toKnownPropertySet(DistinguishedPropertySet value) {
        // Ten distinguished sets are mapped one to one. Any other constant throws an out-of-range
        // error naming it, and a null argument fails in the switch with a NullPointerException.
        switch (value) {
            case ADDRESS:
                return KnownPropertySets.ADDRESS;

            case APPOINTMENT:
                return KnownPropertySets.APPOINTMENT;

            case CALENDAR_ASSISTANT:
                return KnownPropertySets.CALENDAR_ASSISTANT;

            case COMMON:
                return KnownPropertySets.COMMON;

            case INTERNET_HEADERS:
                return KnownPropertySets.INTERNET_HEADERS;

            case MEETING:
                return KnownPropertySets.MEETING;

            case PUBLIC_STRINGS:
                return KnownPropertySets.PUBLIC_STRINGS;

            case SHARING:
                return KnownPropertySets.SHARING;

            case TASK:
                return KnownPropertySets.TASK;

            case UNIFIED_MESSAGING:
                return KnownPropertySets.UNIFIED_MESSAGING;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    new Object[] {NumericConverter.getName(value)});
        }
    }

    static ExtendedFieldUri toPropertyDefinition(PropertyDescriptor value) {
        ExtendedFieldUri fieldUri = new ExtendedFieldUri();
        // This is the inverse of toPropertyDescriptor: the data type is written first, then the
        // descriptor kind decides which identifying fields are filled.
        fieldUri.setPropertyType(toTypeCode(value.getDataType()));

        // Each asType result is checked for null before use, and on null the next kind is tried.
        // Lid and name descriptors also write their property set as a string, while tag
        // descriptors write only the formatted tag.
        PidLidPropertyDescriptor lidDescriptor = NumericConverter.asType(value, PidLidPropertyDescriptor.class);
        if (lidDescriptor != null) {
            fieldUri.setLidId(NumericConverter.toInt32(Long.valueOf(lidDescriptor.getLongId()), 11));
            fieldUri.setPropertySetName(lidDescriptor.getPropertySet().getString(""));
            return fieldUri;
        }

        PidNamePropertyDescriptor nameDescriptor = NumericConverter.asType(value, PidNamePropertyDescriptor.class);
        if (nameDescriptor != null) {
            fieldUri.setPropertyName(nameDescriptor.getName());
            fieldUri.setPropertySetName(nameDescriptor.getPropertySet().getString(""));
            return fieldUri;
        }

        PidTagPropertyDescriptor tagDescriptor = NumericConverter.asType(value, PidTagPropertyDescriptor.class);
        if (tagDescriptor != null) {
            fieldUri.setPropertyTag(InternalStrings.concatAll(new String[]{"",
                IntFormatter.format(tagDescriptor.getId(), "")}));
            return fieldUri;
        }

        // A descriptor of none of the three kinds is rejected, with its runtime type in the
        // message.
        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.typeOf(value));
    }

    static PathToUnindexedField createFieldPath(UnindexedFieldUri fieldName) {
        // Returns a new path object on every call.
        PathToUnindexedField path = new PathToUnindexedField();
        path.setFieldUri(fieldName);
        return path;
    }

    /**
     * Example: for the text "CalendarAssistant", the constant CALENDAR_ASSISTANT becomes
     * "CALENDARASSISTANT" and matches. The first matching constant is returned, and no match
     * throws a not-supported error carrying the text.
     */
    static <T extends Enum<?>> T findEnumConstant(Class<T> enumClass, String text) {
        // Constant names are matched ignoring case and underscores.
        for (T t : enumClass.getEnumConstants()) {
            if (t.name().replace("_", "").compareToIgnoreCase(text) == 0) {
                return t;
            }
        }

        throw new AsposeNotSupportedException(InternalStrings.format(
            StringDecoder.decode(new byte[]{}), new Object[]{text}));
    }

    static Object convertPropertyValue(PropertyDescriptor key, Object value, String keyType) {
        // newValue starts as the input and is replaced only by enum ordinals. The culture is read
        // once, so every decimal conversion below uses the same separator.
        Object newValue = value;
        try {
            Culture culture = Culture.current();
            // At most one of valueStr and valueStrs is set: the first for a String input, the
            // second for a PropertyValues input. A PropertyValues with no items gives an empty
            // array, not null.
            String valueStr = NumericConverter.asType(newValue, String.class);
            PropertyValues values = NumericConverter.asType(newValue, PropertyValues.class);
            String[] valueStrs = null;
            if (values != null) {
                if (values.getItems() == null) {
                    valueStrs = new String[0];
                } else {
                    valueStrs = values.getItems().toArray(new String[0]);
                }
            }

            // Enum-typed properties arrive as constant names and are stored as ordinals.
            if (KnownPropertyList.typeMap.containsKey(key)) {
                RuntimeType clrType = KnownPropertyList.typeMap.get_Item(key);
                if (valueStr != null) {
                    Enum e = null;
                    // A name that matches no constant is swallowed, leaving newValue as the
                    // original string. The ordinal reaches callers only through cases that read
                    // newValue, such as 3 and 10, while the string cases return valueStr
                    // unchanged.
                    try {
                        e = findEnumConstant(clrType.getUnderlyingClass(), valueStr);
                        newValue = e.ordinal();
                    } catch (RuntimeException r) {
                    }
                } else if (valueStrs != null) {
                    // Unmatched items are dropped; if none match, newValue stays the original
                    // PropertyValues.
                    GenericList<Integer> values1 = new GenericList<Integer>();
                    for (String item : valueStrs) {
                        try {
                            Enum e = findEnumConstant(clrType.getUnderlyingClass(), item);
                            values1.addItem(e.ordinal());
                        } catch (RuntimeException r) {
                        }
                    }

                    if (values1.size() > 0) {
                        newValue = values1.toArray(new Integer[0]);
                    }
                }
            }

            switch (key.getDataType()) {
                // Each multi-value case below is the matching single-value code plus 4096. For
                // example, 4099 = 3 + 4096 gives a list of Int32 where 3 gives one Int32, and 4354
                // = 258 + 4096 gives a list of decoded byte arrays.
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    // These return the text as it is, and null when the input was not a String.
                    return valueStr;

                case 2:
                    return NumericConverter.boxInt16(ValueConverter.toInt16(newValue));

                case 3:
                case 10:
                    return NumericConverter.boxInt32(ValueConverter.toInt32(newValue));

                case 4:
                    // Both '.' and ',' are rewritten to the current culture's separator before
                    // parsing, so with a ',' separator "1.5" becomes "1,5". The value is cast
                    // directly, so it must be a String.
                    return NumericConverter.boxFloat(ValueConverter.toSingle(InternalStrings.replaceText(InternalStrings.replaceText((String) newValue, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator())));

                case 5:
                    return NumericConverter.boxDouble(ValueConverter.toDouble(InternalStrings.replaceText(InternalStrings.replaceText((String) newValue, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator())));

                case 6:
                    // The raw value is scaled down by 10000, so 123450 becomes 12.345; the 4102
                    // list uses the same divisor.
                    return NumericConverter.box(Decimal.divide(ValueConverter.toDecimal(newValue), NumericConverter.toDecimal(Integer.valueOf(10000), 9)));

                case 7:
                    // The text is parsed as a double with the same separator rewrite and then
                    // converted by OADateConverter.fromOADate.
                    return NumericConverter.box(OADateConverter.fromOADate(ValueConverter.toDouble(InternalStrings.replaceText(InternalStrings.replaceText((String) newValue, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator()))));

                case 11:
                {
                    // Booleans may come as "true"/"false" or as a number.
                    if (NumericConverter.isType(newValue, String.class)) {
                        boolean[] parsed = {false};
                        boolean result = BooleanHelper.tryParseBoolean(valueStr, parsed);
                        if (result) {
                            return NumericConverter.boxBoolean(parsed[0]);
                        } else {
                            // Text that tryParseBoolean rejects is read as an integer and passed
                            // to toBoolean, so numeric text such as "0" or "1" is accepted as
                            // well.
                            int intValue = IntFormatter.parseInt(valueStr);
                            return NumericConverter.boxBoolean(ValueConverter.toBoolean(Integer.valueOf(intValue)));
                        }
                    } else {
                        return NumericConverter.boxBoolean(ValueConverter.toBoolean(newValue));
                    }
                }

                case 20:
                    return NumericConverter.boxInt64(ValueConverter.toInt64(newValue));

                case 30:
                case 31:
                    return valueStr;

                case 64:
                    // Date text is parsed and then adjusted by convertDateTime according to
                    // keyType, the caller's third argument. Case 4160 applies the same step to
                    // each item.
                    return NumericConverter.box(convertDateTime(DateTimeValue.parse(valueStr).copy(), keyType));

                case 72:
                    return NumericConverter.box(new ISeriesElement((String) newValue));

                case 258:
                    // The text is base64-decoded into bytes.
                    return ValueConverter.decodeBase64((String) newValue);

                case 4098:
                {
                    GenericList<Short> list = new GenericList<Short>();
                    // When the input was not a PropertyValues, valueStrs is null and each list
                    // case returns an empty list rather than failing.
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toInt16(item));
                        }
                    }

                    return list;
                }

                case 4099:
                {
                    GenericList<Integer> list = new GenericList<Integer>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toInt32(item));
                        }
                    }

                    return list;
                }

                case 4100:
                {
                    GenericList<Float> list = new GenericList<Float>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toSingle(InternalStrings.replaceText(InternalStrings.replaceText(item, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator())));
                        }
                    }

                    return list;
                }

                case 4101:
                {
                    GenericList<Double> list = new GenericList<Double>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toDouble(InternalStrings.replaceText(InternalStrings.replaceText(item, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator())));
                        }
                    }

                    return list;
                }

                case 4102:
                {
                    GenericList<Decimal> list = new GenericList<Decimal>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(Decimal.divide(ValueConverter.toDecimal(item),
                                NumericConverter.toDecimal(Integer.valueOf(10000), 9)).copy());
                        }
                    }

                    return list;
                }

                case 4103:
                {
                    GenericList<DateTimeValue> list = new GenericList<DateTimeValue>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(OADateConverter.fromOADate(ValueConverter.toDouble(InternalStrings.replaceText(InternalStrings.replaceText(item, ".", culture.getNumberFormat().getSeparator()), ",", culture.getNumberFormat().getSeparator()))).copy());
                        }
                    }

                    return list;
                }

                case 4107:
                {
                    GenericList<Boolean> list = new GenericList<Boolean>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toBoolean(item));
                        }
                    }

                    return list;
                }

                case 4116:
                {
                    GenericList<Long> list = new GenericList<Long>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.toInt64(item));
                        }
                    }

                    return list;
                }

                case 4126:
                case 4127:
                {
                    // Returns the string array itself, which is null when the input was a single
                    // String.
                    return valueStrs;
                }

                case 4160:
                {
                    GenericList<DateTimeValue> list = new GenericList<DateTimeValue>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(convertDateTime(DateTimeValue.parse(item).copy(), keyType).copy());
                        }
                    }

                    return list;
                }

                case 4168:
                {
                    GenericList<ISeriesElement> list = new GenericList<ISeriesElement>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(new ISeriesElement(item));
                        }
                    }

                    return list;
                }

                case 4354:
                {
                    GenericList<byte[]> list = new GenericList<byte[]>();
                    if (valueStrs != null) {
                        for (String item : valueStrs) {
                            list.addItem(ValueConverter.decodeBase64(item));
                        }
                    }

                    return list;
                }

                default:
                    // Data types outside the cases above are rejected, with the numeric type in
                    // the message.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        NumericConverter.boxInt32(key.getDataType()).intValue());
            }
        } catch (FormatException2 ex) {
            // Only FormatException2 from the conversions is rewrapped, naming the descriptor and
            // the value being converted. Other runtime exceptions pass through unchanged.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", key, newValue);
        }
    }

    static ExtendedProperty buildPropertyValue(PropertyDescriptor key, Object value) {
        // Delegates to the three-argument overload with a null third argument.
        return buildPropertyValue(key, value, null);
    }
}
