/*
 * Creates Exchange folders, deletes messages, and converts MAPI extended properties between EWS
 * wire types and typed values. Every createFolder overload checks its two strings and passes them
 * to createFolderUnder. That method builds a CreateFolder request and calls itself again for each
 * later segment of a slash-separated path. The delete overloads gather item ids and pass them to
 * deleteItems with deletion options chosen by the hardDelete flag. The static helpers turn EWS
 * field paths into property descriptors and back, and parseValue turns raw string or string-array
 * values into typed values by data type code, using the shared converter cache.
 */
package com.aspose.email;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;
import java.util.List;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.Integers;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Abstract, so only concrete subclasses are created; all instances share the static cache and
 * known-property list declared here.
 */
abstract class EwsClientBase extends EWSClient
{
    /**
     * Shared by every client instance: keys are property descriptors and values are ValueConverter
     * objects that parseValue applies to a raw value before its type switch.
     */
    static final Dictionary cache = new Dictionary();
	private ExchangeImpersonationType impersonation;

    /**
     * The first argument is resolved as the parent folder and the second is used as the name or
     * slash path of the new folder; no permissions or folder class are set.
     */
    public ExchangeFolderInfo createFolder(String folderName, String folderClass)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderClass))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        return createFolder(folderName, folderClass, null, null);
    }

    /**
     * Same as the two-argument form, but the folder class given to every created folder comes from
     * folderTypeToFolderClass(folderType).
     */
    public ExchangeFolderInfo createFolder(String folderName, String folderClass, int folderType)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderClass))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        return createFolder(folderName, folderClass, null, folderTypeToFolderClass(folderType));
    }

    /**
     * Goes straight to createFolderUnder with the permissions and no folder class.
     */
    public ExchangeFolderInfo createFolder(String folderName, String folderClass,
        ExchangeFolderPermissionCollection permissions)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderClass))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        return createFolderUnder(resolveFolderId(folderName), folderClass, permissions, null);

    }

    /**
     * classPath is passed through as the FolderClass of each folder that gets created, including
     * intermediate folders of a nested path.
     */
    public ExchangeFolderInfo createFolder(String folderName, String folderClass,
                                                  ExchangeFolderPermissionCollection permissions, String classPath)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderClass))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        return createFolderUnder(resolveFolderId(folderName), folderClass, permissions, classPath);
    }

    /**
     * Creates one folder under parentFolderId and returns its info; with slash separation on, only
     * the first path segment is handled here and the rest is created by a recursive call under it.
     * The last argument, when non-empty, is written as the folder class, not as a path.
     */
    ExchangeFolderInfo createFolderUnder(BaseFolderIdType parentFolderId, String path,
        ExchangeFolderPermissionCollection permissions, String permissionsPath)
    {
        if (parentFolderId == null)
        {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        ExchangeFolderInfo existFolder = null;
        // With slash separation on, "A/B/C" gives name "A" and rest "B/C"; with it off, or with no
        // slash, the whole string is the name and the rest is null.
        int nemesisPos = StringHelper.indexOf(path, "/");
        String name = getUseSlashAsFolderSeparator() && nemesisPos >= 0 ? StringHelper.substring(path, 0, nemesisPos) : path;
        // For "A/" the rest is empty, so no lookup and no recursion happen and just "A" is
        // created.
        String restOfpath = getUseSlashAsFolderSeparator() && nemesisPos >= 0 ? StringHelper.substring(path, nemesisPos + 1) : null;
        com.aspose.email.system.collections.generic.List properties = new com.aspose.email.system.collections.generic.List();
        properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // With a nested path, reuse the first segment's folder if it already exists
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfpath))
        {
            // Only the first match is reused; when there is no remaining path (the final segment),
            // this lookup is skipped and a new folder is always requested.
            ExchangeFolderInfoCollection folders = findSubFolders(parentFolderId, name);
            existFolder = folders.size() == 0 ? null : (ExchangeFolderInfo)(folders.get_Item(0));
        }

        if (existFolder == null)
        {
            // The request folder carries only the display name, an optional folder class and
            // optional permissions.
            FolderType requestFolder = new FolderType();
            requestFolder.setExtendedProperty(properties.size() > 0 ? (ExtendedPropertyType[])properties.toArray(new ExtendedPropertyType[0]) : null);
            requestFolder.setDisplayName(name);
            if (!StringHelper.isNullOrEmpty(permissionsPath))
            {
                requestFolder.setFolderClass(permissionsPath);
            }

            // Each ExchangeFolderPermission is converted by toPermissionType in collection order;
            // a null or empty collection leaves the permission set unset.
            if (permissions != null && permissions.size() > 0)
            {
                requestFolder.setPermissionSet(new PermissionSetType());
                requestFolder.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++)
                {
                    requestFolder.getPermissionSet().getPermissions().add(toPermissionType((ExchangeFolderPermission)permissions.get_Item(
                                i)));
                }
            }

            // The parent id is wrapped in a TargetFolderIdType because the request's parent field
            // takes that wrapper, not a bare BaseFolderIdType.
            TargetFolderIdType targetForlderIdType = new TargetFolderIdType();
            targetForlderIdType.setItem(parentFolderId);

            CreateFolderType messageRequest = new CreateFolderType();
            messageRequest.setFolders(new FolderType[] { requestFolder });
            messageRequest.setParentFolderId(targetForlderIdType);

            // A new request object is made per creation, and the same object and message are
            // reused if the retry below fires.
            ExchangeSoapClient request = createRequest();
            CreateFolderResponseType response = request.createFolder(messageRequest);

            // A failed Exchange 2007 request is sent once more when the server reports a version above 8.0
            if ((request.getRequestServerVersion() == null || request.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
                (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() <= 0 || ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                && getServerVersion2() != null && getServerVersion2().getMajorVersionSpecified() && (getServerVersion2().getMajorVersion().intValue() > 8 || (getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)))
            {
                response = request.createFolder(messageRequest);
            }

            // Any non-success message aborts with the response code and message text; otherwise
            // the folder from the last message that returned folders becomes the result.
            for (FolderInfoResponseMessageType message : (List<FolderInfoResponseMessageType>)response.getResponseMessages().getItems())
            {
                FolderInfoResponseMessageType item = message;
                if (item.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new AsposeInvalidOperationException(StringHelper.format(beg.a(new byte[]{}),
                        new Object[]{Operators.enumToString(item.getResponseCode()), item.getMessageText()}));
                }
                if (item.getFolders() != null && item.getFolders().size() > 0)
                {
                    existFolder = toExchangeFolderInfo(item.getFolders().get(0));
                }
            }
        }

        // Reached when neither an existing folder was found nor the server returned a created one.
        if (existFolder == null)
        {
            throw new AsposeInvalidOperationException(beg.a(new byte[]{}));
        }

        // Recursion resolves the new or found folder's URI as the next parent, so "A/B/C" takes
        // three calls and the info for "C" is returned.
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfpath))
        {
            return createFolderUnder(resolveFolderId(existFolder.getUri()), restOfpath, permissions, permissionsPath);
        }

        return existFolder;
    }

    /**
     * Soft delete: the item is moved to Deleted Items, not removed permanently.
     */
    public void deleteMessage(String uniqueId)
    {
        deleteMessage(uniqueId, false);
    }

    /**
     * Deletes one item by id: hardDelete picks permanent deletion, otherwise the item is moved to
     * Deleted Items.
     */
    public void deleteMessage(String messageId, boolean hardDelete)
    {
        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
        }

        // deleteItems takes a list, so the single id is wrapped in a one-element list.
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        ids.addItem(messageId);
        deleteItems(ids, hardDelete ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    public void deleteMessages(ExchangeMessageInfoCollection listToDelete)
    {
        deleteMessages(listToDelete, false);
    }

    /**
     * Each message's unique URI is collected in iteration order and all are deleted in one
     * deleteItems call.
     */
    public void deleteMessages(ExchangeMessageInfoCollection listToDelete, boolean hardDelete)
    {
        if (listToDelete == null)
        {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        Iterator iterator = listToDelete.iterator();
        while (iterator.hasNext())
        {
            ids.addItem(((ExchangeMessageInfo) iterator.next()).getUniqueUri());
        }
        deleteItems(ids, hardDelete ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    public void deleteMessages(StringCollection listToDelete)
    {
        deleteMessages(listToDelete, false);
    }

    /**
     * The collection is copied into an array so it can be handed to deleteItems as a generic list.
     */
    public void deleteMessages(StringCollection listToDelete, boolean hardDelete)
    {
        String[] clofs = new String[listToDelete.size()];
        listToDelete.copyTo(clofs,0);
        deleteItems(Array.toGenericList(clofs), hardDelete ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Calendar variant: calendarDeletionType sets the notification type, and hardDelete picks type
     * 2 instead of 1 in the calendar deletion options.
     */
    public void deleteMessages(StringCollection listToDelete, boolean hardDelete, int calendarDeletionType)
    {
        CalendarDeletionOptions calendarDeletion = new CalendarDeletionOptions();
        calendarDeletion.setNotyficationType(calendarDeletionType);
        calendarDeletion.setType(hardDelete ? 2 : 1);
        String[] clofs = new String[listToDelete.size()];
        listToDelete.copyTo(clofs,0);
        deleteItems(Array.toGenericList(clofs), calendarDeletion);
    }


    /**
     * Loaded once per class and shared; toPropertyDescriptor looks up each parsed descriptor here.
     */
    static final KnownPropertyList s_knownProperties = KnownPropertyList.getValues();

    /**
     * Chooses the descriptor form by what the path specifies: a numeric property id gives a PidLid
     * descriptor, else a property name gives a PidName descriptor, else the property tag gives a
     * PidTag descriptor. For id and name forms, a distinguished set takes priority over the
     * property set GUID string.
     */
    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType extendedFieldPath)
    {
        int propertyType = toMapiPropertyType(extendedFieldPath.getPropertyType());
        PropertyDescriptor parseDescr = null;
        if (extendedFieldPath.getPropertyIdSpecified())
        {
            parseDescr = new PidLidPropertyDescriptor(extendedFieldPath.getPropertyId().intValue(), propertyType,
                extendedFieldPath.getDistinguishedPropertySetIdSpecified() ? toPropertySet(extendedFieldPath.getDistinguishedPropertySetId()) : new PropertyGroup(extendedFieldPath.getPropertySetId()).normalize());
        }
        else if (!StringHelper.isNullOrEmpty(extendedFieldPath.getPropertyName()))
        {
            parseDescr = new PidNamePropertyDescriptor(extendedFieldPath.getPropertyName(), propertyType,
                extendedFieldPath.getDistinguishedPropertySetIdSpecified() ? toPropertySet(extendedFieldPath.getDistinguishedPropertySetId()) : new PropertyGroup(extendedFieldPath.getPropertySetId()).normalize());
        }
        else
        {
            // The property tag is parsed as a hexadecimal number
            int mapiTag = IntConverter.parse(StringHelper.replace(StringHelper.trim(extendedFieldPath.getPropertyTag()), "", ""), 515);
            parseDescr = new PidTagPropertyDescriptor(mapiTag, propertyType);
        }

        // Whatever the known-property list returns for the parsed descriptor is the result, so
        // callers may get a shared known descriptor instead of the one built above.
        parseDescr = s_knownProperties.findOrGetCurrent(parseDescr);

        return parseDescr;
    }

    /**
     * Maps each distinguished set enum constant to its known property set; any other constant
     * throws an out-of-range exception naming the value.
     */
    static PropertyGroup toPropertySet(DistinguishedPropertySetType distinguishedPropertySet)
        {
            switch (distinguishedPropertySet)
            {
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
                        Operators.enumToString(distinguishedPropertySet));
            }

        }

    /**
     * Reverse of toPropertyDescriptor: the EWS property type is always set first, then the
     * descriptor's own form decides which identifying fields are filled.
     */
    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor descriptor)
    {
        PathToExtendedFieldType extendedFieldPath = new PathToExtendedFieldType();
        extendedFieldPath.setPropertyType(toEwsPropertyType(descriptor.getDataType()));

        // The order of the type checks decides the form: PidLid writes id plus set id, PidName
        // writes name plus set id, and PidTag writes only the tag.
        PidLidPropertyDescriptor pidLid = (PidLidPropertyDescriptor) Operators.asType(descriptor, PidLidPropertyDescriptor.class);
        if (pidLid != null)
        {
            extendedFieldPath.setPropertyId(Operators.convert(Long.valueOf(pidLid.getLongId()), 11));
            extendedFieldPath.setPropertySetId(pidLid.getPropertySetData().toString(""));
            return extendedFieldPath;
        }
        PidNamePropertyDescriptor pidName = (PidNamePropertyDescriptor) Operators.asType(descriptor, PidNamePropertyDescriptor.class);
        if (pidName != null)
        {
            extendedFieldPath.setPropertyName(pidName.getName());
            extendedFieldPath.setPropertySetId(pidName.getPropertySetData().toString(""));
            return extendedFieldPath;
        }
        PidTagPropertyDescriptor pidTag = (PidTagPropertyDescriptor) Operators.asType(descriptor, PidTagPropertyDescriptor.class);
        if (pidTag != null)
        {
            extendedFieldPath.setPropertyTag(StringHelper.concat(new String[]{"", IntConverter.toString(pidTag.getId(), "")}));
            return extendedFieldPath;
        }

        // Any other descriptor subtype is rejected, naming the descriptor in the message.
        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.describe(descriptor));
    }

    /**
     * Wraps a field URI in the path object that EWS property requests expect.
     */
    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType uri)
    {
        PathToUnindexedFieldType unindexedFieldPath = new PathToUnindexedFieldType();
        unindexedFieldPath.setFieldURI(uri);
        return unindexedFieldPath;
    }

    String mailboxAddress;

    /**
     * Turns a raw EWS value into a typed object by the descriptor's data type code. The value is
     * either a single String or a NonEmptyArrayOfPropertyValuesType whose items become a String
     * array. timezoneName is used only for date-time types, to move parsed times into that zone. A
     * FormatException is rethrown as ExchangeException naming the property and value; other
     * exceptions pass through.
     */
    static Object parseValue(PropertyDescriptor property, Object value, String timezoneName) {
        String str = null;
        String[] collection = null;
        Object outValue = null;
        try {
            CultureInfo currentCultureInfo = CultureInfo.getCurrentCulture();
            // Exactly one of str and collection is non-null for the two supported input shapes; a
            // single string leaves collection null.
            str = (String) Operators.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType val = (NonEmptyArrayOfPropertyValuesType) Operators.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            if (val != null) {
                // An array holder with no items yields an empty array, not null, so multi-valued
                // cases produce empty lists.
                collection = (val.getItems() == null) ? new String[0] : ((String[]) (val.getItems().toArray(new String[0])));
            }
            // A cached converter only replaces value; str is untouched, so string-typed cases
            // still return the original text.
            if (cache.containsKey(property)) {
                if (str != null) {
                    try {
                        ValueConverter ev = (ValueConverter) cache.get_Item(property);
                        // A failing conversion is swallowed and value keeps its original string.
                        value = Operators.box(ev.convert(str));
                    } catch (RuntimeException ex) {
                        // Ignore exception
                    }
                } else if (collection != null) {
                    ValueConverter ev = (ValueConverter) cache.get_Item(property);
                    com.aspose.email.system.collections.generic.List lst = new com.aspose.email.system.collections.generic.List();
                    for (String valueStr : collection) {
                        try {
                            lst.addItem(ev.convert(valueStr));
                        } catch (RuntimeException ex2) {
                            // Ignore exception
                        }
                    }
                    // Elements that failed to convert are dropped; value is replaced only when at
                    // least one element converted.
                    if (lst.size() > 0) {
                        value = lst.toArray(new Integer[0]);
                    }
                }
            }

            // MAPI property type codes
            switch (property.getDataType()) {
                // Single-valued cases are the base codes and multi-valued cases are the base code
                // plus 4096, for example 4099 = 4096 + 3.
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    // These codes are returned as the raw string, or null when the input was an
                    // array.
                    outValue = (Object) str;
                    break;
                // Integer cases convert value, so a cached converter's result is used here if one
                // ran.
                case 2:
                    outValue = Operators.box(Convert.toInt16(value));
                    break;
                case 3:
                    outValue = Operators.box(Convert.toInt32(value));
                    break;
                case 4:
                    // Both '.' and ',' are replaced with the current culture's decimal separator
                    // before parsing, so "1.5" and "1,5" parse alike; under a ',' culture "1.5"
                    // becomes "1,5".
                    outValue = Operators.box(Convert.toSingle(Strings.replace(Strings.replace((String) value, ".",
                            currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                            ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator())));
                    break;
                case 5:
                    outValue = Operators.box(Convert.toDouble(Strings.replace(Strings.replace((String) value, ".",
                            currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                            ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator())));
                    break;
                case 6:
                    // The wire value is a scaled integer: "123400" divided by 10000 gives 12.34 as
                    // a decimal.
                    outValue = Operators.box(Decimal.divide(Convert.toDecimal(value),
                            Operators.castTo(Integer.valueOf(10000), 9)));
                    break;
                case 7:
                    // The string is a floating day count, normalized for the decimal separator
                    // like the float case, then turned into a date by OleDate.fromOADate.
                    outValue = Operators.box(OleDate.fromOADate(Convert.toDouble(Strings.replace(Strings.replace((String) value, ".",
                            currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                            ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()))));
                    break;
                case 11:
                    // A string is first tried as a boolean literal such as "true"; if that fails
                    // it is parsed as an integer, so "1" becomes 1 and then a boolean.
                    if (Operators.isType(value, String.class)) {
                        boolean[] parsed = {false};
                        boolean isParsed = Booleans.tryParse(str, parsed);
                        boolean result = parsed[0];
                        if (isParsed) {
                            outValue = Operators.box(result);
                        } else {
                            outValue = Operators.box(Convert.toBoolean(Integer.valueOf(Integers.parse(str))));
                        }
                    } else {
                        outValue = Operators.box(Convert.toBoolean(value));
                    }
                    break;
                case 20:
                    outValue = Operators.box(Convert.toInt64(value));
                    break;
                case 30:
                case 31:
                    outValue = (Object) str;
                    break;
                case 64:
                    // The text is parsed as a date-time and then converted to local time for
                    // timezoneName.
                    outValue = Operators.box(convertToLocalTime(DateTime.parse(str).Clone(), timezoneName));
                    break;
                case 72:
                    // The string must be in a format the Guid constructor accepts.
                    outValue = Operators.box(new Guid((String) value));
                    break;
                case 258:
                    // Binary values arrive as base64 text and are decoded to bytes.
                    outValue = Convert.fromBase64((String) value);
                    break;
                // Each multi-valued case below parses every string with the same rule as its
                // single-valued code and returns a list, empty when there was no array.
                case 4098: {
                    com.aspose.email.system.collections.generic.List xshort = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            xshort.addItem(Convert.toInt16(tmp));
                        }
                    }
                    outValue = (Object) xshort;
                    break;
                }
                case 4099: {
                    com.aspose.email.system.collections.generic.List ints = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            ints.addItem(Convert.toInt32(tmp));
                        }
                    }
                    outValue = (Object) ints;
                    break;
                }
                case 4100: {
                    com.aspose.email.system.collections.generic.List r4 = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            r4.addItem(Convert.toSingle(Strings.replace(Strings.replace(tmp, ".",
                                    currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator())));
                        }
                    }
                    outValue = (Object) r4;
                    break;
                }
                case 4101: {
                    com.aspose.email.system.collections.generic.List colDouble = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            colDouble.addItem(Convert.toDouble(Strings.replace(Strings.replace(tmp, ".",
                                    currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator())));
                        }
                    }
                    outValue = (Object) colDouble;
                    break;
                }
                case 4102: {
                    // Currency values are scaled by 10000.
                    com.aspose.email.system.collections.generic.List currency = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            // Each scaled amount is divided by 10000 and kept as a decimal,
                            // as in the single-valued case.
                            currency.addItem(Decimal.divide(Convert.parseDecimal(tmp),
                                    Operators.castTo(Integer.valueOf(10000), 9)));
                        }
                    }
                    outValue = (Object) currency;
                    break;
                }
                case 4103: {
                    com.aspose.email.system.collections.generic.List appTime = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            appTime.addItem(OleDate.fromOADate(Convert.toDouble(Strings.replace(Strings.replace(tmp, ".",
                                    currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", currentCultureInfo.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                        }
                    }
                    outValue = (Object) appTime;
                    break;
                }
                case 4107: {
                    com.aspose.email.system.collections.generic.List boolVals = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            boolVals.addItem(Convert.toBoolean(tmp));
                        }
                    }
                    outValue = (Object) boolVals;
                    break;
                }
                case 4116: {
                    com.aspose.email.system.collections.generic.List longs = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            longs.addItem(Convert.parseInt64(tmp));
                        }
                    }
                    outValue = (Object) longs;
                    break;
                }
                // Multi-valued string cases return the String array itself, or null for a
                // single-string input.
                case 4126:
                case 4127:
                    outValue = (Object) collection;
                    break;
                case 4160: {
                    com.aspose.email.system.collections.generic.List appDateTime = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            // Each element is parsed and shifted to timezoneName like the single
                            // date-time case.
                            appDateTime.addItem(convertToLocalTime(DateTime.parse(tmp).Clone(), timezoneName).Clone());
                        }
                    }
                    outValue = (Object) appDateTime;
                    break;
                }
                case 4168: {
                    com.aspose.email.system.collections.generic.List uuids = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            uuids.addItem(new Guid(tmp));
                        }
                    }
                    outValue = (Object) uuids;
                    break;
                }
                case 4354: {
                    com.aspose.email.system.collections.generic.List binaryArray = new com.aspose.email.system.collections.generic.List();
                    if (collection != null) {
                        for (String tmp : collection) {
                            binaryArray.addItem(Convert.fromBase64(tmp));
                        }
                    }
                    outValue = (Object) binaryArray;
                    break;
                }
                // Any other code, including types not listed, is rejected with the code in the
                // message.
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(property.getDataType()));
            }

        } catch (FormatException ex) {
            // The message carries value as it stands here, which may already be the cached
            // converter's output.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", property, value);
        }

        // Null only for string-typed codes when no string was given.
        return outValue;
    }

    /**
     * Delegates to createExtendedProperty with null as the third argument.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor property, Object value) {
        return createExtendedProperty(property, value, null);
    }

    /// <summary>
    ///     Checks whether the first non-null element of the specified iterable is an instance of the given type.
    /// </summary>
    /// <param name="value">The value to be checked.</param>
    /// <returns><c>true</c> when the first non-null element is of the type or the iterable is empty; otherwise, <c>false</c>.</returns>
    static boolean isCollectionOf(Object value, Class type) {
        // Any non-Iterable, including null, is not a collection.
        if (value instanceof Iterable == false) {
            return false;
        }

        // Counts leading nulls so an all-null iterable can be told apart from an empty one.
        int n = 0;
        for (Object v : (Iterable) value) {
            if (v == null) {
                n++;
                continue;
            }
            // Only the first non-null element is checked; for [null, "x"] and String the result is
            // true.
            return type.isInstance(v);
        }
        // No elements at all gives true, while elements that were all null give false, e.g. [null,
        // null] returns false.
        if (n == 0) {
            return true;
        } else {
            return false;
        }
    }
}
