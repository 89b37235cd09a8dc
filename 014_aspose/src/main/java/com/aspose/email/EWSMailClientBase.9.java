package com.aspose.email;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import java.util.List;

abstract class EWSMailClientBase extends EWSClient {
	protected String userName;
	protected boolean useImpersonation;
	protected String nTDomain;
    TimeZoneDefinitionType timeZone;
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private static final PathToUnindexedFieldType subjectFieldPath = buildUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    /// <summary>
    /// Creates the folder under Public Folders root folder with given path and given permissions.
    /// </summary>
    /// <param name="path">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates public folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createPublicFolder(String path, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DistinguishedFolderIdType distingushedFolder = new DistinguishedFolderIdType();
        distingushedFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnderParent(distingushedFolder, path, permissions, (String) null);
    }

	public ExchangeFolderInfo createPublicFolder(String path, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DistinguishedFolderIdType distingushedFolder = new DistinguishedFolderIdType();
        distingushedFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnderParent(distingushedFolder, path, permissions, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given name and given permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates public folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, (String) null);
    }

    /// <summary>
    /// Creates the folder under root MailboxInfo.RootUri folder with given path.
    /// </summary>
    /// <param name="path">New folder path</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(getMailboxInfo().getRootUri(), path, (ExchangeFolderPermissionCollection) null);
    }

	public ExchangeFolderInfo createFolder(String path, int folderType) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(getMailboxInfo().getRootUri(), path, (ExchangeFolderPermissionCollection) null, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, (ExchangeFolderPermissionCollection) null, (String) null);
    }

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, (ExchangeFolderPermissionCollection) null, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path and permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, (String) null);
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path and permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <param name="folderClass">New folder class</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, folderClass);
    }

	ExchangeFolderInfo createFolderUnderParent(BaseFolderIdType parentFolderId, String path, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo result = null;
        Object extendedProps = null;

        int keyIndex = StringHelper.indexOf(path, "/", (short) 4);
        String folderName = (getUseSlashAsFolderSeparator() && keyIndex > -1) ? StringHelper.substring(path, 0, keyIndex) : path;
        String childFolderPath = (getUseSlashAsFolderSeparator() && keyIndex > -1) ? StringHelper.substringFrom(path, keyIndex + 1) : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedPropertiesNew = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedPropertiesNew.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // search for folder first
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(childFolderPath)) {
            ExchangeFolderInfoCollection folders = fetchFoldersInFolder(parentFolderId, folderName);
            result = (folders.size() == 0) ? null : folders.get_Item(0);
        }

        // if not found create it
        if (result == null) {
            FolderType f = new FolderType();
            f.setExtendedProperty((extendedPropertiesNew.size() > 0) ? extendedPropertiesNew.toArray(new ExtendedPropertyType[0]) : null);
            f.setDisplayName(folderName);
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                f.setFolderClass(folderClass);
            }
            if (permissions != null && permissions.size() > 0) {
                f.setPermissionSet(new PermissionSetType());
                f.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++) {
                    f.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            TargetFolderIdType parentFolderIdType = new TargetFolderIdType();
            parentFolderIdType.setItem(parentFolderId);

            // build the create folder request
            CreateFolderType getFolderId = new CreateFolderType();
            getFolderId.setFolders(new FolderType[]{f});
            getFolderId.setParentFolderId(parentFolderIdType);

            // send the create folder request
            ExchangeServiceBinding serviceBinding = createServiceBinding();
            CreateFolderResponseType folderIdResults = serviceBinding.createFolder(getFolderId);
            // repeat the request once if it failed under Exchange 2007 schema against a newer server
            if ((serviceBinding.getRequestServerVersion() == null || serviceBinding.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) && (folderIdResults.getResponseMessages() == null || folderIdResults.getResponseMessages().getItems() == null || folderIdResults.getResponseMessages().getItems().size() < 1 || ((ResponseMessageType) folderIdResults.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && (getServerVersionInfo().getMajorVersion().intValue() > 8 || (getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0))) {
                folderIdResults = serviceBinding.createFolder(getFolderId);
            }
            for (FolderInfoResponseMessageType fi : (List<FolderInfoResponseMessageType>) (List)folderIdResults.getResponseMessages().getItems()) {
                if (fi.getResponseClass() == ResponseClassType.SUCCESS) {
                    if (fi.getFolders() != null && fi.getFolders().size() > 0) {
                        // take the created folder
                        result = toFolderInfo(fi.getFolders().get(0));
                    }
                } else {
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxEnum(fi.getResponseCode()), fi.getMessageText()}));
                }
            }
        }
        if (result == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(childFolderPath)) {
            return createFolderUnderParent(toFolderId(result.getUri()), childFolderPath, permissions, folderClass);
        }
        return result;
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        int type = toDataTypeCode(field.getPropertyType());
        Object propertySet = null;
        PropertyDescriptor result;
        if (field.getPropertyIdSpecified()) {
            result = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), type, field.getDistinguishedPropertySetIdSpecified() ?
                toPropertySet(field.getDistinguishedPropertySetId()) : new EnvironmentInfo(field.getPropertySetId()).toUuid());
        } else if (!StringHelper.isNullOrEmpty(field.getPropertyName())) {
            result = new PidNamePropertyDescriptor(field.getPropertyName(), type, field.getDistinguishedPropertySetIdSpecified() ?
                    toPropertySet(field.getDistinguishedPropertySetId()) : new EnvironmentInfo(field.getPropertySetId()).toUuid());
        } else {
            int propertyTag = com.aspose.email.internal.b.Formatter.parse(StringHelper.replace(StringHelper.toLower(field.getPropertyTag()), "", ""), 515);
            result = new PidTagPropertyDescriptor(propertyTag, type);
        }
        return knownProperties.findOrGetCurrent(result);
    }

    static EnvironmentInfo toPropertySet(DistinguishedPropertySetType propertySet) {
        switch (propertySet) {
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
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.ky.TypeHelper.boxEnum(propertySet)});
        }
    }

    static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor descriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();
        result.setPropertyType(toMapiPropertyType(descriptor.getDataType()));
        PidLidPropertyDescriptor pidPropertyDescriptor = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidLidPropertyDescriptor.class);
        if (pidPropertyDescriptor != null) {
            result.setPropertyId(com.aspose.email.internal.ky.TypeHelper.convert(Long.valueOf(pidPropertyDescriptor.getLongId()), 11));
            result.setPropertySetId(pidPropertyDescriptor.getPropertySetId().toString(""));
            return result;
        }
        PidNamePropertyDescriptor pidName = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidNamePropertyDescriptor.class);
        if (pidName != null) {
            result.setPropertyName(pidName.getName());
            result.setPropertySetId(pidName.getPropertySetId().toString(""));
            return result;
        }
        PidTagPropertyDescriptor pidTag = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);
        if (pidTag != null) {
            result.setPropertyTag(StringHelper.concat(new String[]{"", com.aspose.email.internal.b.Formatter.format(pidTag.getId(), "")}));
            return result;
        }
        throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.b.ArrayComparer.toDisplayString(descriptor));
    }

    static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldUri);
        return result;
    }

    // matches the name ignoring case and underscores in the constant names
    static <T extends Enum<?>> T findEnumConstant(Class<T> enumType, String name) {
        for (T constant : enumType.getEnumConstants()) {
            if (constant.name().replace("_", "").compareToIgnoreCase(name) == 0) {
                return constant;
            }
        }
        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
    }
}
