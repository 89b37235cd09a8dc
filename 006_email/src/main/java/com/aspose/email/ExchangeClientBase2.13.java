package com.aspose.email;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary cache = new Dictionary();
	protected String mailboxAddress;
	protected boolean enabled;
	private ExchangeImpersonationType impersonation;
	TimeZoneDefinitionType timeZone;
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    
	public ExchangeFolderInfo createFolder(String parentPath, String folderName)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolder(parentPath, folderName, null, null);
	}
    
	public ExchangeFolderInfo createFolder(String parentPath, String folderName, int folderType)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolder(parentPath, folderName, null, folderTypeToFolderClass(folderType));
	}
    
	public ExchangeFolderInfo createFolder(String parentPath, String folderName, ExchangeFolderPermissionCollection permissions)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolderUnder(parseFolderId(parentPath), folderName, permissions, (String)null);
	}
    
	public ExchangeFolderInfo createFolder(String parentPath, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolderUnder(parseFolderId(parentPath), folderName, permissions, folderClass);
	}

	ExchangeFolderInfo createFolderUnder(BaseFolderIdType parentFolderId, String folderPath, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		if (parentFolderId == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		ExchangeFolderInfo resultFolder = null;
		int index = StringUtils.indexOf(folderPath, "/");
		String currentFolderPath = (this.getUseSlashAsFolderSeparator() && index >= 0) ? StringUtils.substring(folderPath, 0, index) : folderPath;
		String subFolderPath = (this.getUseSlashAsFolderSeparator() && index >= 0) ? StringUtils.substring(folderPath, index + 1) : null;


		com.aspose.email.system.collections.generic.List extProperties = new com.aspose.email.system.collections.generic.List();
		extProperties.addRange(Array.toGenericList(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]));

		// idempotence for structured path: reuse an existing folder at this level
		if (this.getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolderPath))
		{
			ExchangeFolderInfoCollection oCol = this.findSubFolders(parentFolderId, currentFolderPath);
			resultFolder = oCol.size() == 0 ? null : (ExchangeFolderInfo)oCol.get_Item(0);
		}

		if (resultFolder == null)
		{
			FolderType folderType = new FolderType();
			folderType.setExtendedProperty((extProperties.size() > 0) ? (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[])extProperties.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]) : null);
			folderType.setDisplayName(currentFolderPath);
			if (!StringUtils.isNullOrEmpty(folderClass))
				folderType.setFolderClass(folderClass);

			if (permissions != null && permissions.size() > 0)
			{
				folderType.setPermissionSet(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType());
				folderType.getPermissionSet().setPermissions(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType[permissions.size()]);
				for (int i = 0; i < permissions.size(); i++)
				{
					folderType.getPermissionSet().getPermissions().add(toPermissionType((ExchangeFolderPermission)permissions.get_Item(i)));
				}
			}

			TargetFolderIdType parentId = new TargetFolderIdType();
			parentId.setItem(parentFolderId);

			CreateFolderType createTask = new CreateFolderType();
			createTask.setFolders(new FolderType[]{folderType});
			createTask.setParentFolderId(parentId);

			ExchangeServiceCaller requestContext = this.buildRequestContext();

			CreateFolderResponseType createFolderResult = requestContext.createFolder(createTask);
			if ((null == requestContext.getServerVersion() || requestContext.getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
				(null == createFolderResult.getResponseMessages() || null == createFolderResult.getResponseMessages().getItems() || createFolderResult.getResponseMessages().getItems().size() <= 0
				|| ((ResponseMessageType)createFolderResult.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) &&
				(null != this.getServerVersion2() && this.getServerVersion2().getMajorVersionSpecified() && (this.getServerVersion2().getMajorVersion().intValue() > 8 ||
				this.getServerVersion2().getMajorVersion().intValue() == 8 && this.getServerVersion2().getMinorVersion().intValue() > 0)))
			{
				createFolderResult = requestContext.createFolder(createTask);
			}

			for (FolderInfoResponseMessageType folderResponseItem : (List<FolderInfoResponseMessageType>)createFolderResult.getResponseMessages().getItems())
			{
				FolderInfoResponseMessageType responseMessageItemType = (FolderInfoResponseMessageType)folderResponseItem;

				if (responseMessageItemType.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.toText(responseMessageItemType.getResponseCode()), responseMessageItemType.getMessageText() }));
				}
				else if (responseMessageItemType.getFolders() != null && responseMessageItemType.getFolders().size() > 0)
				{
					resultFolder = toFolderInfo(responseMessageItemType.getFolders().get(0));
				}
			}
		}
		if (resultFolder == null)
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));

		if (this.getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolderPath))
			return createFolderUnder(parseFolderId(resultFolder.getUri()), subFolderPath, permissions, folderClass);

		return resultFolder;
	}

	public void deleteMessage(String messageUniqueUri){
		deleteMessage(messageUniqueUri, false);
	}

	public void deleteMessage(String messageUniqueUri, boolean permanently){
		if (StringUtils.isNullOrEmpty(messageUniqueUri))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List messageUniqueUris = null;
		messageUniqueUris = new com.aspose.email.system.collections.generic.List();
		messageUniqueUris.addItem(messageUniqueUri);

		DeletionOptions deletionOptions;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(messageUniqueUris, deletionOptions);
	}

	public void deleteMessages(ExchangeMessageInfoCollection messages) {
		deleteMessages(messages, false);
	}

	public void deleteMessages(ExchangeMessageInfoCollection messages, boolean permanently) {
		if (messages == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List messageUniqueUris = new com.aspose.email.system.collections.generic.List();
		Iterator iterator = messages.iterator();
		while (iterator.hasNext()) {
			messageUniqueUris.addItem(((ExchangeMessageInfo) iterator.next()).getUniqueUri());
		}

		DeletionOptions deletionOptions;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(messageUniqueUris, deletionOptions);
	}

	///
	/// Deletes the messages with the given unique URIs
	///
	public void deleteMessages(StringCollection messageUniqueUris){
		deleteMessages(messageUniqueUris, false);
	}

	///
	/// Deletes the messages with the given unique URIs
	///
	public void deleteMessages(StringCollection messageUniqueUris, boolean permanently)
	{
		String[] uris = new String[messageUniqueUris.size()];
		messageUniqueUris.copyTo(uris, 0);
	
		DeletionOptions deletionOptions=null;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(Array.toGenericList(uris), deletionOptions);
	}

	///
	/// Deletes the messages with the given unique URIs using calendar deletion options
	///
	public void deleteMessages(StringCollection messageUniqueUris, boolean permanently, int notificationType)
	{
		CalendarDeletionOptions op=new CalendarDeletionOptions();
		op.setNotyficationType(notificationType);
		op.setType(permanently?2:1);
		String[] uris = new String[messageUniqueUris.size()];
		messageUniqueUris.copyTo(uris, 0);
		DeletionOptions deletionOptions=op;
	
		deleteItems(Array.toGenericList(uris), deletionOptions);
	}

	static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field)
	{
		int type = fromMapiTypeCode(field.getPropertyType());
		PropertyDescriptor descriptor;
		if (field.getPropertyIdSpecified())
			descriptor = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), type, field.getDistinguishedPropertySetIdSpecified()
				? toPropertySet(field.getDistinguishedPropertySetId())
				: new com.aspose.email.internal.core.Guid(field.getPropertySetId()).normalized());
		else if (!StringUtils.isNullOrEmpty(field.getPropertyName()))
			descriptor = new PidNamePropertyDescriptor(field.getPropertyName(), type, field.getDistinguishedPropertySetIdSpecified()
				? toPropertySet(field.getDistinguishedPropertySetId())
				: new com.aspose.email.internal.core.Guid(field.getPropertySetId()).normalized());
		else  // hex conversion
		{
			int id = IntFormatter.parseInt(StringUtils.replace(StringUtils.trim(field.getPropertyTag()), "", ""), 515);
			descriptor = new PidTagPropertyDescriptor(id, type);
		}
		return knownProperties.findOrGetCurrent(descriptor);
	}
	
	static com.aspose.email.internal.core.Guid toPropertySet(DistinguishedPropertySetType propertySet)
	{
		switch (propertySet)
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
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.toText(propertySet));
		}
	}

	static PathToExtendedFieldType toExtendedFieldType(PropertyDescriptor descriptor)
	{
		PathToExtendedFieldType field = new PathToExtendedFieldType();
		field.setPropertyType(toMapiPropertyType(descriptor.getDataType()));
		PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) TypeCast.cast(descriptor, PidLidPropertyDescriptor.class);
		if (lidDescriptor != null)
		{
			field.setPropertyId(TypeCast.formatLong(Long.valueOf(lidDescriptor.getLongId()), 11));
			field.setPropertySetId(lidDescriptor.getPropertySetGuid().toStringWith(""));
			return field;
		}
		PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) TypeCast.cast(descriptor, PidNamePropertyDescriptor.class);
		if (nameDescriptor != null)
		{
			field.setPropertyName(nameDescriptor.getName());
			field.setPropertySetId(nameDescriptor.getPropertySetGuid().toStringWith(""));
			return field;
		}
		PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) TypeCast.cast(descriptor, PidTagPropertyDescriptor.class);
		if (tagDescriptor != null)
		{
			field.setPropertyTag(StringUtils.concat(new String[] { "", (IntFormatter.formatInt(tagDescriptor.getId(), "")) }));
			return field;
		}
		throw new AsposeArgumentException("Value '{0}' do not supported.", ReferenceComparer.describe(descriptor));
	}
	
	static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		field.setFieldURI(fieldUri);
		return field;
	}
}
