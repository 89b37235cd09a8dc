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

abstract class EwsClientBase extends EWSClient
{
    static final Dictionary cache = new Dictionary();
	private ExchangeImpersonationType impersonation;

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
        int nemesisPos = StringHelper.indexOf(path, "/");
        String name = getUseSlashAsFolderSeparator() && nemesisPos >= 0 ? StringHelper.substring(path, 0, nemesisPos) : path;
        String restOfpath = getUseSlashAsFolderSeparator() && nemesisPos >= 0 ? StringHelper.substring(path, nemesisPos + 1) : null;
        com.aspose.email.system.collections.generic.List properties = new com.aspose.email.system.collections.generic.List();
        properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // With a nested path, reuse the first segment's folder if it already exists
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfpath))
        {
            ExchangeFolderInfoCollection folders = findSubFolders(parentFolderId, name);
            existFolder = folders.size() == 0 ? null : (ExchangeFolderInfo)(folders.get_Item(0));
        }

        if (existFolder == null)
        {
            FolderType requestFolder = new FolderType();
            requestFolder.setExtendedProperty(properties.size() > 0 ? (ExtendedPropertyType[])properties.toArray(new ExtendedPropertyType[0]) : null);
            requestFolder.setDisplayName(name);
            if (!StringHelper.isNullOrEmpty(permissionsPath))
            {
                requestFolder.setFolderClass(permissionsPath);
            }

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

            TargetFolderIdType targetForlderIdType = new TargetFolderIdType();
            targetForlderIdType.setItem(parentFolderId);

            CreateFolderType messageRequest = new CreateFolderType();
            messageRequest.setFolders(new FolderType[] { requestFolder });
            messageRequest.setParentFolderId(targetForlderIdType);

            ExchangeSoapClient request = createRequest();
            CreateFolderResponseType response = request.createFolder(messageRequest);

            // A failed Exchange 2007 request is sent once more when the server reports a version above 8.0
            if ((request.getRequestServerVersion() == null || request.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
                (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() <= 0 || ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                && getServerVersion2() != null && getServerVersion2().getMajorVersionSpecified() && (getServerVersion2().getMajorVersion().intValue() > 8 || (getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)))
            {
                response = request.createFolder(messageRequest);
            }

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

        if (existFolder == null)
        {
            throw new AsposeInvalidOperationException(beg.a(new byte[]{}));
        }

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfpath))
        {
            return createFolderUnder(resolveFolderId(existFolder.getUri()), restOfpath, permissions, permissionsPath);
        }

        return existFolder;
    }

    public void deleteMessage(String uniqueId)
    {
        deleteMessage(uniqueId, false);
    }

    public void deleteMessage(String messageId, boolean hardDelete)
    {
        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        ids.addItem(messageId);
        deleteItems(ids, hardDelete ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    public void deleteMessages(ExchangeMessageInfoCollection listToDelete)
    {
        deleteMessages(listToDelete, false);
    }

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

    public void deleteMessages(StringCollection listToDelete, boolean hardDelete)
    {
        String[] clofs = new String[listToDelete.size()];
        listToDelete.copyTo(clofs,0);
        deleteItems(Array.toGenericList(clofs), hardDelete ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    public void deleteMessages(StringCollection listToDelete, boolean hardDelete, int calendarDeletionType)
    {
        CalendarDeletionOptions calendarDeletion = new CalendarDeletionOptions();
        calendarDeletion.setNotyficationType(calendarDeletionType);
        calendarDeletion.setType(hardDelete ? 2 : 1);
        String[] clofs = new String[listToDelete.size()];
        listToDelete.copyTo(clofs,0);
        deleteItems(Array.toGenericList(clofs), calendarDeletion);
    }


    static final KnownPropertyList s_knownProperties = KnownPropertyList.getValues();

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

        parseDescr = s_knownProperties.findOrGetCurrent(parseDescr);

        return parseDescr;
    }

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

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor descriptor)
    {
        PathToExtendedFieldType extendedFieldPath = new PathToExtendedFieldType();
        extendedFieldPath.setPropertyType(toEwsPropertyType(descriptor.getDataType()));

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

        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.describe(descriptor));
    }

    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType uri)
    {
        PathToUnindexedFieldType unindexedFieldPath = new PathToUnindexedFieldType();
        unindexedFieldPath.setFieldURI(uri);
        return unindexedFieldPath;
    }
}
