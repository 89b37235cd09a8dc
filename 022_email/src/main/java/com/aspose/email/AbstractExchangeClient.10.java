package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.GuidGenerator;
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

/// <summary>
/// Provides functionality of Exchange Client - base class for specific classes of Exchange Client.
/// </summary>
abstract class AbstractExchangeClient extends EWSClient {

	protected String userName;
	protected boolean useImpersonation;
	protected String domain;
	protected String password;

	TimeZoneDefinitionType timeZone;

	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

	/**
	 * Path to Item.Subject.
	 */
	private static final PathToUnindexedFieldType itemSubjectPath = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

	/// <summary>
	/// Creates a new public folder.
	/// </summary>
	/// <param name="name">Name of the new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="T:System.ArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType targetFolder = new DistinguishedFolderIdType();
		targetFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderAt(targetFolder, name, permissions, null);
	}

	/// <summary>
	/// Creates a new folder in public folders with specified type.
	/// </summary>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions</param>
	/// <param name="folderType">Folder Type of public folder which will be created</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="AsposeArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType targetFolder = new DistinguishedFolderIdType();
		targetFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderAt(targetFolder, name, permissions, folderTypeToFolderClass(folderType));
	}

	/// <summary>
	/// Creates a new folder in Public Folders.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of the new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="T:System.ArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, null);
	}

	///<summary>
	///Creates new folder at the root of current mailbox with class compatible with
	///Microsoft Outlook.
	///</summary>
	///<param name="name">Name of new folder.</param>
	///<returns>Information about the created folder.</returns>
	///<exception cref="T:System.InvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	///<exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	///<seealso cref="P:Aspose.Email.Exchange.AbstractExchangeClient.UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String name) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null);
	}

	/// <summary>
	/// Creates new folder at the root of current mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="name">Name of new folder.</param>
	/// <param name="folderType">Type of mapi folder.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String name, int folderType) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
	}

	///<summary>
	///Creates new folder in current Exchange Client mailbox with class compatible
	///with Microsoft Outlook.
	///</summary>
	///<param name="parentFolderUri">URI of the parent folder entry id.</param>
	///<param name="name">Name of new folder.</param>
	///<returns>Information about the created folder.</returns>
	///<exception cref="T:System.InvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	///<exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	///<seealso cref="P:Aspose.Email.Exchange.AbstractExchangeClient.UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(parentFolderUri, name, null, null);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="folderType">Type of mapi folder.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with class compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeInvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, null);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <param name="folderClass"> type of mapi folder</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, folderClass);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with class compatible
	/// with Microsoft Outlook.
	/// </summary>
	ExchangeFolderInfo createFolderAt(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
		if (parentFolderId == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		/**
		 * The newly created folder.
		 */
		ExchangeFolderInfo folder = null;

		//try to detect subfolder to create it in parent folder
		int separatorLocation = StringUtil.indexOf(folderName, "/", (short) 4);
		String subfoldersList = null;
		if (getUseSlashAsFolderSeparator() && separatorLocation > -1) {
			subfoldersList = StringUtil.substringFrom(folderName, separatorLocation + 1);
			folderName = StringUtil.substring(folderName, 0, separatorLocation);
		}

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> folderExtendedPropertyList = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		folderExtendedPropertyList.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));
		if (getUseSlashAsFolderSeparator() && !StringUtil.isNullOrEmpty(subfoldersList)) {
			ExchangeFolderInfoCollection foldersWithSameDisplayName = findFoldersInParent(parentFolderId, folderName);

			// No folder with the same name exists, create it the usual way.
			if (foldersWithSameDisplayName.size() == 0) {
				folder = null;
			}
			else {
				// A folder with the same display name exists; do not create a
				// new one, but create subfolders in the first folder found.
				folder = foldersWithSameDisplayName.get_Item(0);
			}
		}

		// Create the folder if it was not found in the parent.
		if (folder == null) {
			// Execute a CreateFolder command with the given parameters.
			FolderType fold = new FolderType();

			fold.setExtendedProperty((folderExtendedPropertyList.size() > 0) ? (ExtendedPropertyType[]) folderExtendedPropertyList
					.toArray(new ExtendedPropertyType[]{}) : null);
			fold.setDisplayName(folderName);
			if (!StringUtil.isNullOrEmpty(folderClass)) {
				fold.setFolderClass(folderClass);
			}

			// Generate the permission set for the folder.
			if (permissions != null && permissions.size() > 0) {
				fold.setPermissionSet(new PermissionSetType());
				fold.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
				for (int i = 0; i < permissions.size(); i++) {
					fold.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
				}
			}

			// Define the target folder id element.
			TargetFolderIdType targetFolder = new TargetFolderIdType();
			targetFolder.setItem(parentFolderId);

			// Create and bind the request object.
			CreateFolderType crf = new CreateFolderType();
			crf.setFolders(new FolderType[]{fold});
			crf.setParentFolderId(targetFolder);

			// Invoke the CreateFolder operation, and hold response from the
			// Exchange Server
			SoapRequestHandler SoapHandler = createServiceBinding();
			CreateFolderResponseType crfResponse = SoapHandler.createFolder(crf);
			if (SoapHandler.getRequestServerVersion() == null || SoapHandler.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
				if (crfResponse.getResponseMessages() == null || crfResponse.getResponseMessages().getItems() == null
						|| crfResponse.getResponseMessages().getItems().size() < 1
						|| ((ResponseMessageType) crfResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
					if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified()) {
						// Retry the request once.
						if (getServerVersionInfo().getMajorVersion().intValue() > 8
								|| (getServerVersionInfo().getMajorVersion().intValue() == 8
										&& getServerVersionInfo().getMinorVersion().intValue() > 0)) {
							crfResponse = SoapHandler.createFolder(crf);
						}
					}
				}
			}
			// Extract CreateFolderResponseMessage and parse new folder info
			// from it.
			for (FolderInfoResponseMessageType responseMessageType : (List<FolderInfoResponseMessageType>) (List) crfResponse.getResponseMessages().getItems()) {
				if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new AsposeInvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
				}

				if (responseMessageType.getFolders() != null && responseMessageType.getFolders().size() > 0) {
					folder = toExchangeFolderInfo(responseMessageType.getFolders().get(0));
				}
			}
		}

		// Return New folder to a caller as result of invocation.
		if (folder == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Check that we have to create sub-folders.
		if (getUseSlashAsFolderSeparator() && !StringUtil.isNullOrEmpty(subfoldersList)) {
			return createFolderAt(toFolderId(folder.getUri()), subfoldersList, permissions, folderClass);
		}

		return folder;
	}

	static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType path) {
		// Convert MAPI Property Type to common Type data type code.
		int dataType = toDataTypeCode(path.getPropertyType());
		PropertyDescriptor pdInternal = null;
		if (path.getPropertyIdSpecified()) {
			// Have Id as Property identifier.
			pdInternal = new PidLidPropertyDescriptor((int) ((path.getPropertyId()).intValue()), dataType, path
					.getDistinguishedPropertySetIdSpecified() ? toPropertySet(path.getDistinguishedPropertySetId())
							: new GuidGenerator(path.getPropertySetId()).copy());
		}
		else if (!StringUtil.isNullOrEmpty(path.getPropertyName())) {
			// Have Name as Property identifier.
			pdInternal = new PidNamePropertyDescriptor(path.getPropertyName(), dataType, path
					.getDistinguishedPropertySetIdSpecified() ? toPropertySet(path.getDistinguishedPropertySetId())
							: new GuidGenerator(path.getPropertySetId()).copy());
		}
		else {
			// Have Tag (as HEX) as Property Identifier.
			int tagValue = com.aspose.email.internal.core.Int32Parser.parse(StringUtil.replace(StringUtil.trim(path.getPropertyTag()), "", ""),
					(int) (0x0203));
			pdInternal = new PidTagPropertyDescriptor(tagValue, dataType);
		}

		return knownProperties.findOrGetCurrent(pdInternal);
	}

	/**
	 * Converts Guid of Property Set to instance of <see cref="Aspose.Email.Mime.Guid"/> class.
	 * 
	 * @param propertySet
	 *            Guid of Property Set.
	 * @return Instance of <see cref="Aspose.Email.Mime.Guid"/> class.
	 */
	static GuidGenerator toPropertySet(DistinguishedPropertySetType propertySet) {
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
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(propertySet)});
		}
	}

	static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor property) {
		PathToExtendedFieldType path = new PathToExtendedFieldType();
		path.setPropertyType(toMapiPropertyType(property.getDataType()));

		PidLidPropertyDescriptor pdLid = (PidLidPropertyDescriptor) ((property instanceof PidLidPropertyDescriptor)
				? property : null);
		if (pdLid != null) {
			path.setPropertyId(com.aspose.email.internal.conversion.TypeCaster.convert(Long.valueOf(pdLid.getLongId()), 11));
			path.setPropertySetId(pdLid.getPropertySetHandle().toString(""));
		}
		else {
			PidNamePropertyDescriptor pdName = (PidNamePropertyDescriptor) ((property instanceof PidNamePropertyDescriptor)
					? property : null);
			if (pdName != null) {
				path.setPropertyName(pdName.getName());
				path.setPropertySetId(pdName.getPropertySetHandle().toString(""));
			}
			else {
				PidTagPropertyDescriptor pdTag = (PidTagPropertyDescriptor) ((property instanceof PidTagPropertyDescriptor)
						? property : null);
				if (pdTag != null) {
					path.setPropertyTag(StringUtil.concat(new String[]{"", com.aspose.email.internal.core.Int32Parser.toString(pdTag.getId(), "")}));
				}
				else {
					throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.common.ObjectUtils.toString(property));
				}
			}
		}

		return path;
	}

	static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType uri) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(uri);

		return path;
	}

	/**
	 * Searches the enum by specified name, ignoring the "_" symbol and case.
	 * 
	 * @param classOfIEnum
	 *            The enum type.
	 * @param name
	 *            The name to search.
	 * @return The enum value.
	 */
	static <T extends Enum<?>> T parseEnumByName(Class<T> classOfIEnum, String name) {
		for (T val : classOfIEnum.getEnumConstants()) {
			if (val.name().replace("_", "").compareToIgnoreCase(name) == 0) {
				return val;
			}
		}

		throw new AsposeNotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
	}
}
