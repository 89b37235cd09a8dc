package com.aspose.email;
import com.aspose.email.internal.runtime.BinaryValue;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.IntHolder;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

// EWS client base: creating folders under a parent path and converting between
// Exchange folder, property and path types.
abstract class EwsFolderClientBase extends EWSClient {
    protected String serverUrl;
    protected boolean enabled;
    protected String userName;
    protected ServerVersionInfo serverVersion;

    protected Dictionary<String, String> namedValues = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private static final PathToUnindexedFieldType internetMessageHeadersPath = buildUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName,
                                                 ExchangeFolderPermissionCollection folderPermissions) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (folderPermissions == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo folderInfo = createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, null);

        return folderInfo;
    }

    public ExchangeFolderInfo createFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // add a subfolder with name
        return createFolder(getMailboxInfo().getRootUri(), folderName, null);
    }

    public ExchangeFolderInfo createFolder(String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        // add a subfolder with name
        return createFolder(getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Add a subfolder to parent folder
        return createFolder(parentFolderUri, folderName, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Add a subfolder to parent folder
        return createFolder(parentFolderUri, folderName, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, folderClass);
    }

    ExchangeFolderInfo createFolderUnder(BaseFolderIdType parentFolderId, String sfolderNameOrPath, ExchangeFolderPermissionCollection folderPermissions, String folderClass) {
        if (parentFolderId == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(sfolderNameOrPath))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo targetFolder = null;

        int i = StringHelper.indexOf(sfolderNameOrPath, "/", (short) 4);
        String relativePath = getUseSlashAsFolderSeparator() && i > -1 ? StringHelper.substring(sfolderNameOrPath, 0, i) : sfolderNameOrPath;
        String newRelativePath = getUseSlashAsFolderSeparator() && i > -1 ? StringHelper.substring(sfolderNameOrPath, i + 1) : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> targetProperties = new com.aspose.email.system.collections.generic.List<>();
        targetProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(newRelativePath)) {
            // check target folder already exists
            ExchangeFolderInfoCollection infoColl = findFolders(parentFolderId, relativePath);
            targetFolder = infoColl.size() == 0 ? null : infoColl.get_Item(0);
        }

        if (targetFolder == null) {
            // create target folder
            FolderType subFolderType = new FolderType();

            subFolderType.setExtendedProperty(targetProperties.size() > 0 ? (ExtendedPropertyType[]) targetProperties.toArray(new ExtendedPropertyType[0]) : null);
            subFolderType.setDisplayName(relativePath);
            if (!StringHelper.isNullOrEmpty(folderClass))
                subFolderType.setFolderClass(folderClass);

            if (folderPermissions != null && folderPermissions.size() > 0) {
                subFolderType.setPermissionSet(new PermissionSetType());
                subFolderType.getPermissionSet().setPermissions(new PermissionType[folderPermissions.size()]);

                for (int j = 0; j < folderPermissions.size(); j++) {
                    subFolderType.getPermissionSet().getPermissions().add(toPermissionType(folderPermissions.get_Item(j)));
                }
            }

            TargetFolderIdType targetFolderType = new TargetFolderIdType();
            targetFolderType.setItem(parentFolderId);

            CreateFolderType folderType = new CreateFolderType();
            folderType.setFolders(new FolderType[]{subFolderType});
            folderType.setParentFolderId(targetFolderType);

            SoapMessageProcessor binding = createServiceBinding();

            // execute request
            CreateFolderResponseType response = binding.createFolder(folderType);

            // retry once when the request targets Exchange 2007, the first attempt did not succeed
            // and the server is newer than Exchange 2007 RTM
            if ((binding.getRequestVersion() == null || binding.getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
                    (response.getResponseMessages() == null ||
                            response.getResponseMessages().getItems() == null ||
                            response.getResponseMessages().getItems().size() < 1 ||
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                    && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() &&
                    (getServerVersionInfo().getMajorVersion().intValue() > 8
                            || getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0)) {
                response = binding.createFolder(folderType);
            }

            // for each response message
            for (FolderInfoResponseMessageType rm : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                if (rm.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.box(rm.getResponseCode()), rm.getMessageText()}));

                if (rm.getFolders() != null && rm.getFolders().size() > 0)
                    targetFolder = toExchangeFolderInfo(rm.getFolders().get(0));
            }
        }

        if (targetFolder == null)
            throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(newRelativePath))
            return createFolderUnder(toFolderId(targetFolder.getUri()), newRelativePath, folderPermissions, folderClass);

        return targetFolder;
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType pathToExtendedFieldType) {
        int pointerType = toMapiTypeCode(pathToExtendedFieldType.getPropertyType());

        PropertyDescriptor pd;

        if (pathToExtendedFieldType.getPropertyIdSpecified()) {
            pd = new PidLidPropertyDescriptor(pathToExtendedFieldType.getPropertyId().intValue(), pointerType,
                    pathToExtendedFieldType.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(pathToExtendedFieldType.getDistinguishedPropertySetId()) :
                            new BinaryValue(pathToExtendedFieldType.getPropertySetId()).copy());
        } else if (!StringHelper.isNullOrEmpty(pathToExtendedFieldType.getPropertyName())) {
            pd = new PidNamePropertyDescriptor(pathToExtendedFieldType.getPropertyName(), pointerType,
                    pathToExtendedFieldType.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(pathToExtendedFieldType.getDistinguishedPropertySetId()) :
                            new BinaryValue(pathToExtendedFieldType.getPropertySetId()).copy());
        } else {
            int tag = IntHolder.parse(StringHelper.replace(StringHelper.trimTag(pathToExtendedFieldType.getPropertyTag()), "", ""), 515);
            pd = new PidTagPropertyDescriptor(tag, pointerType);
        }

        return knownProperties.findOrGetCurrent(pd);
    }

    // Gets property set Guid by distinguished property set enumeration value.
    // return>Property set Guid.

    static BinaryValue toPropertySet(DistinguishedPropertySetType distinguishedPropertySet) {
        switch (distinguishedPropertySet) {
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
                        new Object[]{TypeCaster.box(distinguishedPropertySet)});
        }
    }

    // Converts properties descritor to path to extended field
    // name="name">Property descriptor
    // return>PathToExtendedField

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor propertyDescriptor) {
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));

        // try to get property descriptor by long ID
        PidLidPropertyDescriptor ldesc = TypeCaster.tryCast(propertyDescriptor, PidLidPropertyDescriptor.class);

        if (ldesc != null) {
            path.setPropertyId(TypeCaster.convert(Long.valueOf(ldesc.getLongId()), 11));
            path.setPropertySetId(ldesc.getInternalPropertySet().toString(""));
            return path;
        }

        // try to get property descriptor by string name
        PidNamePropertyDescriptor sdesc = TypeCaster.tryCast(propertyDescriptor, PidNamePropertyDescriptor.class);

        if (sdesc != null) {
            path.setPropertyName(sdesc.getName());
            path.setPropertySetId(sdesc.getInternalPropertySet().toString(""));
            return path;
        }

        // try to get property descriptor by int ID
        PidTagPropertyDescriptor tdesc = TypeCaster.tryCast(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (tdesc != null) {
            path.setPropertyTag(StringHelper.concat(new String[]{"", IntHolder.formatId(tdesc.getId(), "")}));
            return path;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", EncodingComparer.toObjectArray(propertyDescriptor));
    }

    // return>Path to unindexed field
    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType fieldURIType) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldURIType);
        return path;
    }

    /**
     Parses an enumeration constant by name, ignoring case and underscores.
     Throws an exception if the input cannot be parsed.
     */
    static <T extends Enum<?>> T parseEnum(Class<T> type, String value) {
        for (T e : type.getEnumConstants()) {
            if (e.name().replace("_", "").compareToIgnoreCase(value) == 0) {
                return e;
            }
        }

        throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value}));
    }

}
