/*
 * Creates Exchange folders over EWS, keeps older message-deletion entry points, and converts
 * between MAPI property descriptors or values and EWS extended-field types. createFolder2 splits a
 * slash-separated path and works one segment per recursive call: it reuses an existing folder
 * found through findSubFolders or sends a CreateFolder request through a fresh service context.
 * The deletion overloads all gather item ids and hand them to deleteItems with the chosen deletion
 * options. The static converters work in pairs: toPropertyDescriptor and toPathToExtendedField
 * translate descriptors both ways, and convertValue parses string values sent back by the server
 * using the descriptor's data type, with help from the shared propertyHandlers table.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.system.Converter;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.system.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.FormatException;

abstract class ExchangeClientBase2 extends EWSClient {

    /**
     * Shared by every instance and every thread. convertValue consults it before type conversion,
     * so a descriptor registered here has its string values turned into integers by the registered
     * handler.
     */
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    protected String mailboxUri;
    protected boolean authenticated;
    protected String userName;
    protected String domain;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersionInfo;
    String serviceUrl;
    String timeZoneId;
    TimeZoneDefinitionType timeZoneDefinition;

    /**
     * Maps a text value to an integer code. convertValue catches any RuntimeException thrown by
     * lookup and keeps the value it had before, so a handler may throw on text it does not
     * recognise.
     */
    abstract static class PropertyHandler {

        abstract int lookup(String value);
    }

    protected Dictionary<String, String> requestHeaders = new Dictionary<String, String>();
    /**
     * Loaded once at class initialisation. toPropertyDescriptor passes every descriptor it builds
     * through this list before returning.
     */
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected Dictionary<String, Integer> folderIdMap;
    /**
     * Built once when the class loads and shared by all instances, so it holds a single field path
     * for the item creation time.
     */
    private static final PathToUnindexedFieldType createdDateTimeField = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
    protected ClientState clientState;

    /**
     * Creates the folder for the first path segment, or reuses it, then recurses on the rest.
     * Example with slash separators enabled and "A/B/C": this call handles "A" with remaining
     * "B/C", the next handles "B" with remaining "C", and the last sends "C" to CreateFolder
     * without a lookup, because only calls that still have a remaining path search for an existing
     * folder. Each call passes on the same permissions and folder class, so every folder it
     * creates gets them.
     */
    ExchangeFolderInfo createFolder2(BaseFolderIdType parentFolderId, String folderPath, ExchangeFolderPermissionCollection permissions, String folderType) {
        if (parentFolderId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderPath)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfo result = null;
        Object body = null;
        // The index is computed even when slash separators are off, but it is used only when
        // getUseSlashAsFolderSeparator() is true. In that case the whole path is a single display
        // name and remainingPath stays null.
        int firstIndexOfSeparator = StringHelper.indexOf(folderPath, "/");
        String topAncestoryFolderName = getUseSlashAsFolderSeparator() && firstIndexOfSeparator > -1 ? StringHelper.substring(folderPath, 0, firstIndexOfSeparator) : folderPath;
        // Skips past the separator itself, so "A/B" leaves "B". A trailing slash, as in "A/",
        // leaves an empty remainder, which later counts as no remainder.
        String remainingPath = getUseSlashAsFolderSeparator() && firstIndexOfSeparator > -1 ? StringHelper.substring(folderPath, firstIndexOfSeparator + "/".length()) : null;
        List<ExtendedPropertyType> folderProperties = new List<ExtendedPropertyType>();
        folderProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));
        // Looks for a folder with this name under the parent only for intermediate segments. When
        // several match, the first returned is reused.
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingPath)) {
            ExchangeFolderInfoCollection folders = this.findSubFolders(parentFolderId, topAncestoryFolderName);
            result = (folders.size() == 0) ? null : folders.get_Item(0);
        }
        if (result == null) {
            FolderType folder = new FolderType();
            // An empty list leaves the extended properties null rather than sending an empty
            // array.
            folder.setExtendedProperty((folderProperties.size() > 0) ? folderProperties.toArray(new ExtendedPropertyType[0]) : null);
            folder.setDisplayName(topAncestoryFolderName);
            if (!StringHelper.isNullOrEmpty(folderType)) {
                folder.setFolderClass(folderType);
            }
            // A null or empty permission collection leaves the permission set unset. Otherwise
            // each entry is converted with toPermissionType in collection order.
            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++) {
                    folder.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            TargetFolderIdType parentId = new TargetFolderIdType();
            parentId.setItem(parentFolderId);
            CreateFolderType createFolder = new CreateFolderType();
            createFolder.setFolders(new FolderType[] {folder});
            createFolder.setParentFolderId(parentId);
            // Each call gets its own service context. The retry below reads that context's server
            // version.
            ExchangeSoapClient client = this.createServiceContext();
            CreateFolderResponseType response = client.invokeCreateFolder(createFolder);
            // Sends the same request a second time when all of these hold: the context reports no
            // server version or Exchange 2007; the first reply has no messages or its first
            // message is not a success; and getServerVersion2 reports a major version above 8, or
            // 8 with a minor version above 0. The second reply then replaces the first.
            if ((client.getServerVersion() == null || client.getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                    && (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1
                            || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                    && getServerVersion2() != null && getServerVersion2().getMajorVersionSpecified()
                    && (getServerVersion2().getMajorVersion().intValue() > 8
                            || getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)) {
                response = client.invokeCreateFolder(createFolder);
            }
            // Every message in the reply is checked. The first non-success throws with its
            // response code and text. When several successful messages carry folders, the last one
            // decides the result.
            for (FolderInfoResponseMessageType responseMessage : (java.util.List<FolderInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[] {Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }
                if (responseMessage.getFolders() != null && responseMessage.getFolders().size() > 0) {
                    result = toExchangeFolderInfo(responseMessage.getFolders().get(0));
                }
            }
        }
        // Reached with null when the reply held no folder, so the caller never gets a null folder.
        if (result == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingPath)) {
            // The created or found folder's URI is parsed back into a folder id so that it becomes
            // the parent for the next segment.
            return this.createFolder2(parseFolderId(result.getUri()), remainingPath, permissions, folderType);
        } else {
            return result;
        }
    }
    @Deprecated
    public void deleteMessage(String messageUri) {
        this.deleteMessage(messageUri, false);
    }
    @Deprecated
    public void deleteMessage(String messageUri, boolean permanently) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            // An empty URI is rejected the same way as a null one.
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        List<String> idList = new List<String>();
        idList.addItem(messageUri);
        // Even one id goes through the list-based deleteItems, so single and batch deletes share
        // one path.
        this.deleteItems(idList, permanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages) {
        this.deleteMessages(messages, false);
    }
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages, boolean permanently) {
        // The collection itself must be non-null. Each message contributes its unique URI, in
        // iteration order.
        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        List<String> uris = new List<String>();
        for (ExchangeMessageInfo message : messages) {
            uris.addItem(message.getUniqueUri());
        }
        this.deleteItems(uris, permanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }
    @Deprecated
    public void deleteMessages(StringCollection messageUris) {
        this.deleteMessages(messageUris, false);
    }
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean permanently) {
        // The string collection is copied into an array and then into a generic list, because
        // deleteItems takes a list.
        String[] uris = new String[messageUris.size()];
        messageUris.copyTo(uris, 0);
        DeletionOptions options = permanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems();
        this.deleteItems(Array.toGenericList(uris), options);
    }
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean permanently, int calendarMode) {
        // Uses calendar-specific options: calendarMode is stored as the notification type, and the
        // type is set to 2 when permanently is true and to 1 otherwise.
        CalendarDeletionOptions options = new CalendarDeletionOptions();
        options.setNotyficationType(calendarMode);
        options.setType(permanently ? 2 : 1);
        String[] uris = new String[messageUris.size()];
        messageUris.copyTo(uris, 0);
        this.deleteItems(Array.toGenericList(uris), options);
    }
    /**
     * Picks the descriptor kind in a fixed order: a numeric property id first, then a property
     * name, then the property tag. For id and name forms, a distinguished set id wins over the raw
     * property set id, which is copied into a fresh ByteBlob.
     */
    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        int mapiType = toTypeCode(field.getPropertyType());
        PropertyDescriptor result = null;
        if (field.getPropertyIdSpecified()) {
            result = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), mapiType,
                    field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : new ByteBlob(field.getPropertySetId()).copy());
        } else if (!StringHelper.isNullOrEmpty(field.getPropertyName())) {
            result = new PidNamePropertyDescriptor(field.getPropertyName(), mapiType,
                    field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : new ByteBlob(field.getPropertySetId()).copy());
        } else {
            // Only reached when the field has neither an id nor a non-empty name. The trimmed tag
            // text is parsed into the integer tag, and the descriptor takes the converted type
            // code.
            int tag = GenderHelper.parse(StringHelper.replace(StringHelper.trim(field.getPropertyTag()), "", ""), 515);
            result = new PidTagPropertyDescriptor(tag, mapiType);
        }
        // The freshly built descriptor is not returned directly: findOrGetCurrent receives it, and
        // whatever that returns becomes the result.
        return knownProperties.findOrGetCurrent(result);
    }
    /**
     * Each of the ten distinguished set values maps to a KnownPropertySets constant. Any other
     * value throws an out-of-range exception that carries the value.
     */
    static ByteBlob toPropertySet(DistinguishedPropertySetType type) {
        switch (type) {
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
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(type));
        }
    }
    /**
     * Reverses toPropertyDescriptor. The data type is always set, then the subtype is tested in
     * order: id-based, name-based, then tag-based. Any other descriptor type throws an argument
     * exception that describes it.
     */
    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor descriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();
        result.setPropertyType(toMapiType(descriptor.getDataType()));
        PidLidPropertyDescriptor pidLid = Operators.castAs(descriptor, PidLidPropertyDescriptor.class);
        if (pidLid != null) {
            // The descriptor's long id is narrowed to the int the EWS field takes.
            result.setPropertyId(Operators.convertToInt(Long.valueOf(pidLid.getLongId()), 11));
            // The id-based and name-based forms always send the property set as a string id, never
            // as a distinguished set, even when the set started as one.
            result.setPropertySetId(pidLid.getPropertySetInfo().toString(""));
            return result;
        }
        PidNamePropertyDescriptor pidName = Operators.castAs(descriptor, PidNamePropertyDescriptor.class);
        if (pidName != null) {
            result.setPropertyName(pidName.getName());
            result.setPropertySetId(pidName.getPropertySetInfo().toString(""));
            return result;
        }
        PidTagPropertyDescriptor pidTag = Operators.castAs(descriptor, PidTagPropertyDescriptor.class);
        if (pidTag != null) {
            // A tag-based descriptor carries only the formatted tag string, with no set, id or
            // name.
            result.setPropertyTag(StringHelper.concat(new String[] {"", GenderHelper.format(pidTag.getId(), "")}));
            return result;
        }
        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.describe(descriptor));
    }
    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType fieldType) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldType);
        return result;
    }
    /**
     * Turns a server value, either a single string or an array of strings, into the Java value for
     * the descriptor's data type. Any FormatException from parsing becomes an ExchangeException
     * that names the descriptor and the value. Other failures, such as a failed String cast, are
     * not caught.
     */
    static Object convertValue(PropertyDescriptor descriptor, Object value, String dataFormat) {
        try {
            CultureInfo numberFormatProvider = CultureInfo.getCurrentCulture();
            // These two casts decide which branches apply: valueString serves single-valued types
            // and stringValues serves multi-valued ones. Either stays null when the value has the
            // other shape.
            String valueString = Operators.castAs(value, String.class);
            NonEmptyArrayOfPropertyValuesType valuesType = Operators.castAs(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] stringValues = null;
            if (valuesType != null) {
                // A values wrapper with no items counts as an empty array, so multi-valued cases
                // return an empty list rather than null.
                stringValues = valuesType.getItems() == null ? new String[0] : valuesType.getItems().toArray(new String[0]);
            }
            // Handler results replace value but not valueString. A string-typed property still
            // returns the original text, while numeric cases convert the integer code.
            if (propertyHandlers.containsKey(descriptor)) {
                if (valueString != null) {
                    try {
                        // If the handler rejects the text, value stays the original string and is
                        // converted by type below.
                        value = Operators.box(propertyHandlers.get_Item(descriptor).lookup(valueString));
                    } catch (RuntimeException ex) {
                        // No actions here.
                    }
                } else if (stringValues != null) {
                    // Only codes that map successfully are kept. If none do, value remains the
                    // original array wrapper.
                    PropertyHandler handler = propertyHandlers.get_Item(descriptor);
                    List<Integer> values = new List<Integer>();
                    for (String sv : stringValues) {
                        try {
                            values.addItem(handler.lookup(sv));
                        } catch (RuntimeException ex) {
                            // No actions here.
                        }
                    }
                    if (values.size() > 0) {
                        value = values.toArray(new Integer[0]);
                    }
                }
            }
            // Decimal and list separators are normalized to the current culture before parsing numbers.
            switch (descriptor.getDataType()) {
            // These types return the text unchanged. When value was not a String this is null, not
            // an error.
            case 0:
            case 1:
            case 10:
            case 13:
            case 251:
            case 253:
            case 254:
                return valueString;
            // Types 2, 3 and 20 convert value directly, so they also accept an integer produced by
            // a handler.
            case 2:
                return Operators.box(Converter.toInt16(value));
            case 3:
                return Operators.box(Converter.toInt32(value));
            case 4:
                // Single and double both parse through the current culture's decimal separator.
                // For example, "2.5" and "2,5" both become 2.5.
                return Operators.box(Converter.toSingle(StringHelper.replace(StringHelper.replace((String) value, ".", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",",
                        numberFormatProvider.getNumberFormat().getNumberDecimalSeparator())));
            case 5:
                return Operators.box(Converter.toDouble(StringHelper.replace(StringHelper.replace((String) value, ".", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",",
                        numberFormatProvider.getNumberFormat().getNumberDecimalSeparator())));
            case 6:
                // Currency arrives scaled by 10000. For example, 123450000 becomes 12345 and 15000
                // becomes 1.5. This path converts value directly, without replacing separators.
                return Operators.box(Decimal.divide(Converter.toDecimal(value), Operators.convertToDecimal(Integer.valueOf(10000), 9)));
            case 7:
                // The text is read as a double OLE date after the separators are replaced, then
                // converted to a DateTime by OleDateConverter.
                return Operators.box(OleDateConverter.fromOleDate(Converter.toDouble(StringHelper.replace(StringHelper.replace((String) value, ".",
                        numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()))));
            case 11:
                // Text is first tried as a boolean word. If that fails, it is parsed as an integer
                // and the number is converted to a boolean. A non-string value is converted
                // directly.
                if (Operators.isType(value, String.class)) {
                    boolean[] result = new boolean[] {false};
                    boolean parsed = BooleanParser.tryParse(valueString, result);
                    boolean parsedValue = result[0];
                    if (parsed) {
                        return Operators.box(parsedValue);
                    }
                    return Operators.box(Converter.toBoolean(Integer.valueOf(GenderHelper.parse(valueString))));
                }
                return Operators.box(Converter.toBoolean(value));
            case 20:
                return Operators.box(Converter.toInt64(value));
            case 30:
            case 31:
                return valueString;
            case 64:
                // The parsed DateTime is passed through adjustDateTime together with dataFormat.
                // Both the single and the multi-valued date cases do this.
                return Operators.box(adjustDateTime(DateTime.parse(valueString).Clone(), dataFormat));
            case 72:
                // Type 72 builds a ByteBlob from the text, while type 258 decodes Base64 into a
                // byte array.
                return Operators.box(new ByteBlob((String) value));
            case 258:
                return Converter.fromBase64String((String) value);
            // Each code from here to 4354 except 4126 and 4127 is the matching single-valued code
            // plus 4096 (for example 4098 = 4096 + 2) and returns a List with one converted
            // element per string. A missing array gives an empty list.
            case 4098: {
                List<Object> sValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        sValues.addItem(Converter.toInt16(sv));
                    }
                }
                return sValues;
            }
            case 4099: {
                List<Object> iValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        iValues.addItem(Converter.toInt32(sv));
                    }
                }
                return iValues;
            }
            case 4100: {
                List<Object> fValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        fValues.addItem(Converter.toSingle(StringHelper.replace(StringHelper.replace(sv, ".", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",",
                                numberFormatProvider.getNumberFormat().getNumberDecimalSeparator())));
                    }
                }
                return fValues;
            }
            case 4101: {
                List<Object> dValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        dValues.addItem(Converter.toDouble(StringHelper.replace(StringHelper.replace(sv, ".", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",",
                                numberFormatProvider.getNumberFormat().getNumberDecimalSeparator())));
                    }
                }
                return dValues;
            }
            case 4102: {
                List<Object> cValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        cValues.addItem(Decimal.divide(Converter.parseDecimal(sv), Operators.convertToDecimal(Integer.valueOf(10000), 9)).copy());
                    }
                }
                return cValues;
            }
            case 4103: {
                List<Object> atValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        atValues.addItem(OleDateConverter.fromOleDate(Converter.toDouble(StringHelper.replace(StringHelper.replace(sv, ".",
                                numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()), ",", numberFormatProvider.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                    }
                }
                return atValues;
            }
            case 4107: {
                List<Object> boolValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        // Unlike the single-valued case 11, each element goes straight to
                        // Converter.toBoolean without the integer fallback.
                        boolValues.addItem(Converter.toBoolean(sv));
                    }
                }
                return boolValues;
            }
            case 4116: {
                List<Object> longs = new List<Object>();
                if (stringValues != null) {
                    for (String longValue : stringValues) {
                        longs.addItem(Converter.parseInt64(longValue));
                    }
                }
                return longs;
            }
            // Multi-valued string types return the raw array, which is null when value was not an
            // array wrapper.
            case 4126:
            case 4127:
                return stringValues;
            case 4160: {
                List<Object> dtValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        dtValues.addItem(adjustDateTime(DateTime.parse(sv).Clone(), dataFormat).Clone());
                    }
                }
                return dtValues;
            }
            case 4168: {
                List<Object> clsids = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        clsids.addItem(new ByteBlob(sv));
                    }
                }
                return clsids;
            }
            case 4354: {
                List<Object> bValues = new List<Object>();
                if (stringValues != null) {
                    for (String sv : stringValues) {
                        bValues.addItem(Converter.fromBase64String(sv));
                    }
                }
                return bValues;
            }
            // Any data type without a case throws, carrying the type code.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(descriptor.getDataType()));
            }
        } catch (FormatException fe) {
            // The message uses value as it stands at the failure, which may already be a handler
            // result.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        // Delegates with a null third argument.
        return toExtendedProperty(descriptor, value, null);
    }
    /**
     * Skips leading null elements and tests only the first non-null one. Examples: [null, "x"]
     * tested for String gives true, [null, null] gives false, and an empty iterable gives true
     * because count stays 0. Anything that is not Iterable gives false.
     */
    static boolean firstElementIsInstance(Object values, Class<?> type) {
        if (values instanceof Iterable<?>) {
            int count = 0;
            for (Object value : (Iterable<?>) values) {
                if (value != null) {
                    return type.isInstance(value);
                }
                count++;
            }
            return count == 0;
        }
        return false;
    }
}
