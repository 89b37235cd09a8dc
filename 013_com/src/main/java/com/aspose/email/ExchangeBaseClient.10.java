package com.aspose.email;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import java.util.List;

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;

    protected boolean useAutodiscover;

    TimeZoneDefinitionType timeZone;

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected BaseFolderIdType toFolderId(String mailbox, String folderUri) {
        BaseFolderIdType folderId = null;

        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        folderUri = StringHelper.replace(folderUri, " ", "");

        if (StringHelper.equalsIgnoreCase(StringHelper.normalize(folderUri), StringDecoder.decode(new byte[]{}))) {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();

            distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            String s;

            if ((s = mailbox) == null)
                s = "";

            if (StringHelper.trim(s).length() > 0) {
                distinguishedFolderId.setMailbox(new EmailAddressType());
                distinguishedFolderId.getMailbox().setEmailAddress(mailbox);
            }

            folderId = distinguishedFolderId;
        } else if (DistinguishedFolderIdNameType.isDefined(StringHelper.normalize(folderUri))) {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();

            distinguishedFolderId
                    .setId(DistinguishedFolderIdNameType.fromValue(folderUri.toLowerCase()));

            String s;

            if ((s = mailbox) == null)
                s = "";

            if (StringHelper.trim(s).length() > 0) {
                distinguishedFolderId.setMailbox(new EmailAddressType());
                distinguishedFolderId.getMailbox().setEmailAddress(mailbox);
            }

            folderId = distinguishedFolderId;
        } else {
            FolderIdType folderIdentifier = new FolderIdType();

            int colon_pos = StringHelper.indexOf(folderUri, ':');

            if (colon_pos < 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            int[] parsedLength = {0};
            boolean parseFailed = !NumberFormatter.tryParse(StringHelper.substring(folderUri, 0, colon_pos), parsedLength);
            int id_length = parsedLength[0];
            if (parseFailed)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            folderIdentifier.setId(StringHelper.substring(folderUri, colon_pos + 1, id_length));
            folderIdentifier.setChangeKey(StringHelper.substringFrom(folderUri, colon_pos + 1 + id_length));

            folderId = folderIdentifier;
        }

        return folderId;
    }

    protected String formatFolderId(FolderIdType folderId) {
        if (folderId == null || StringHelper.isNullOrEmpty(folderId.getId()))
            return null;

        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.boxInt(folderId.getId().length()), folderId.getId(),
                        folderId.getChangeKey()});
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        return createFolderInParent(parentFolderId, name, permissions, null);
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();

        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderInParent(parentFolderId, name, permissions, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String name) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null);
    }

    public ExchangeFolderInfo createFolder(String name, int folderType) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, folderClass);
    }

    ExchangeFolderInfo createFolderInParent(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo createdFolder = null;
        Object unusedValue = null;

        int slashIdx = StringHelper.indexOf(name, "/", (short) 4);
        String newFolderName = getUseSlashAsFolderSeparator() && slashIdx > -1
                ? StringHelper.substring(name, 0, slashIdx)
                : name;
        String remainingFolderName = getUseSlashAsFolderSeparator() && slashIdx > -1
                ? StringHelper.substringFrom(name, slashIdx + 1)
                : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> propDefinitions =
                new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        propDefinitions.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // With the slash separator, reuse an existing first-level folder and create the rest beneath it
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingFolderName)) {
            ExchangeFolderInfoCollection existingFolders = findSubFoldersByParent(parentFolderId, newFolderName);

            createdFolder = existingFolders.size() == 0 ? null : existingFolders.get_Item(0);
        }

        if (createdFolder == null) {
            FolderType folderBinding = new FolderType();

            folderBinding.setExtendedProperty(
                    propDefinitions.size() > 0 ? propDefinitions.toArray(new ExtendedPropertyType[0]) : null);

            folderBinding.setDisplayName(newFolderName);

            if (!StringHelper.isNullOrEmpty(folderClass))
                folderBinding.setFolderClass(folderClass);

            if (permissions != null && permissions.size() > 0) {
                PermissionType permissionBinding = null;

                folderBinding.setPermissionSet(new PermissionSetType());
                folderBinding.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);

                for (int i = 0; i < permissions.size(); i++) {
                    permissionBinding = toPermissionType(permissions.get_Item(i));
                    folderBinding.getPermissionSet().getPermissions().add(permissionBinding);
                }
            }

            TargetFolderIdType parentFolderIdBinding = new TargetFolderIdType();

            parentFolderIdBinding.setItem(parentFolderId);

            CreateFolderType createPayload = new CreateFolderType();

            createPayload.setFolders(new FolderType[] {folderBinding});
            createPayload.setParentFolderId(parentFolderIdBinding);

            EwsServiceClient proxy = createServiceBinding();
            CreateFolderResponseType response = proxy.createFolderResponse(createPayload);

            // A failed request made with the Exchange 2007 schema is sent once more to newer servers
            if (proxy.getServerVersionInfo() == null
                    || proxy.getServerVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                if ((response.getResponseMessages() == null || response.getResponseMessages().getItems() == null
                        || response.getResponseMessages().getItems().size() < 1
                        || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                        != ResponseClassType.SUCCESS)
                        && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified())
                    if (getServerVersionInfo().getMajorVersion().intValue() > 8
                            || getServerVersionInfo().getMajorVersion().intValue() == 8
                            && getServerVersionInfo().getMinorVersion().intValue() > 0)
                        response = proxy.createFolderResponse(createPayload);

            for (FolderInfoResponseMessageType responseMessage : (List<FolderInfoResponseMessageType>) (List) response
                    .getResponseMessages().getItems()) {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new AsposeInvalidOperationException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()),
                                            responseMessage.getMessageText()}));

                if (responseMessage.getFolders() != null && responseMessage.getFolders().size() > 0)
                    createdFolder = toFolderInfo(responseMessage.getFolders().get(0));
            }
        }

        if (createdFolder != null) {
            if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingFolderName))
                return createFolderInParent(resolveFolderId(createdFolder.getUri()), remainingFolderName, permissions,
                        folderClass);

            return createdFolder;
        }

        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType ext) {
        int type = toMapiTypeCode(ext.getPropertyType());

        Object unusedValue = null;
        PropertyDescriptor descriptor = null;

        if (ext.getPropertyIdSpecified()) {
            descriptor = new PidLidPropertyDescriptor(ext.getPropertyId().intValue(), type,
                    ext.getDistinguishedPropertySetIdSpecified()
                            ? toPropertySet(ext.getDistinguishedPropertySetId())
                            : new GuidGenerator(ext.getPropertySetId()).asPropertySet());
        } else if (!StringHelper.isNullOrEmpty(ext.getPropertyName())) {
            descriptor = new PidNamePropertyDescriptor(ext.getPropertyName(), type,
                    ext.getDistinguishedPropertySetIdSpecified()
                            ? toPropertySet(ext.getDistinguishedPropertySetId())
                            : new GuidGenerator(ext.getPropertySetId()).asPropertySet());
        } else {
            int tagId = NumberFormatter.parseInt(
                    StringHelper.replace(StringHelper.normalize(ext.getPropertyTag()), "", ""), 0x203);
            descriptor = new PidTagPropertyDescriptor(tagId, type);
        }

        return knownProperties.findOrGetCurrent(descriptor);
    }

    static GuidGenerator toPropertySet(DistinguishedPropertySetType setKind) {
        switch (setKind) {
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
                        new Object[]{TypeConverter.boxEnum(setKind)});
        }
    }

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor descriptor) {
        PathToExtendedFieldType ext = new PathToExtendedFieldType();
        ext.setPropertyType(toMapiPropertyType(descriptor.getDataType()));

        PidLidPropertyDescriptor numberedDescriptor = TypeConverter.castTo(descriptor, PidLidPropertyDescriptor.class);

        if (numberedDescriptor != null) {
            ext.setPropertyId(TypeConverter.convert(Long.valueOf(numberedDescriptor.getLongId()), 11));
            ext.setPropertySetId(numberedDescriptor.getPropertySetHandle().format(""));
            return ext;
        }

        PidNamePropertyDescriptor namedDescriptor = TypeConverter.castTo(descriptor, PidNamePropertyDescriptor.class);

        if (namedDescriptor != null) {
            ext.setPropertyName(namedDescriptor.getName());
            ext.setPropertySetId(namedDescriptor.getPropertySetHolder().format(""));
            return ext;
        }

        PidTagPropertyDescriptor tagDescriptor = TypeConverter.castTo(descriptor, PidTagPropertyDescriptor.class);

        if (tagDescriptor != null) {
            ext.setPropertyTag(StringHelper.concat(new String[]{"", NumberFormatter.format(tagDescriptor.getId(), "")}));
            return ext;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", NullSafeEquality.describe(descriptor));
    }

}
