/*
 * Creates Exchange folders through EWS and converts between EWS extended-field paths and MAPI
 * property descriptors. Each public createFolder and createPublicFolder overload checks its
 * arguments and picks a parent folder id: the mailbox root URI, the public folders root, or a
 * parsed URI. All of them end in createFolderIn, which builds a CreateFolder request, sends it
 * through a new service binding and turns the reply into an ExchangeFolderInfo.
 * propertyDescriptorFromPath and toExtendedFieldPath map the two property forms in opposite
 * directions; the first relies on getPropertySet for distinguished sets and on the static
 * knownProperties list. parseEnum is a separate lookup of enum constants by loosely written names.
 */
package com.aspose.email;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.ObjectComparer;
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

abstract class ExchangeClientBase2 extends EWSClient
{
	protected String textSetting;
	protected boolean flagSetting;
	protected String otherTextSetting;
	TimeZoneDefinitionType timeZoneDefinition;
	/**
	 * Shared by every instance; propertyDescriptorFromPath passes each descriptor it builds
	 * through this list before returning it.
	 */
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	private static final PathToUnindexedFieldType subjectFieldPath = toUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

	/**
	 * Creates the folder directly under the public folders root with no folder class. Unlike
	 * createFolder, a null permission collection is rejected here, although an empty one is
	 * accepted and adds no permission set.
	 */
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection folderSecurity)

	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (folderSecurity == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType root = new DistinguishedFolderIdType();
		root.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderIn(root, name, folderSecurity, null);
	}

	/**
	 * Works like the two-argument form, but also sets the folder class that
	 * folderTypeToFolderClass derives from folderType.
	 */
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection folderSecurity, int folderType)

	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (folderSecurity == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType root = new DistinguishedFolderIdType();
		root.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderIn(root, name, folderSecurity, folderTypeToFolderClass(folderType));
	}

	/**
	 * The name and permissions are checked before the parent URI, so a call in which all three are
	 * invalid reports the name first.
	 */
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection folderSecurity)

	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (folderSecurity == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		BaseFolderIdType parentFolderId = parseFolderId(parentFolderUri);
		return createFolderIn(parentFolderId, name, folderSecurity, null);
	}

	/**
	 * Uses the mailbox root URI as the parent and calls the three-argument createFolder with null
	 * permissions, which checks the name a second time.
	 */
	public ExchangeFolderInfo createFolder(String name)

	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		return createFolder(getMailboxInfo().getRootUri(), name, null);
	}

	public ExchangeFolderInfo createFolder(String name, int folderType)

	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
	}

	/**
	 * Null permissions and a null folder class reach createFolderIn, which then leaves both unset
	 * on the new folder.
	 */
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name)

	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		return createFolder(parentFolderUri, name, null, null);
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)

	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
	}

	/**
	 * Permissions may be null here, unlike in createPublicFolder; createFolderIn then sends no
	 * permission set.
	 */
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection folderSecurity)

	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		BaseFolderIdType parentFolderId = parseFolderId(parentFolderUri);
		return createFolderIn(parentFolderId, name, folderSecurity, null);
	}

	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection folderSecurity, String folderClass)

	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		BaseFolderIdType parentFolderId = parseFolderId(parentFolderUri);
		return createFolderIn(parentFolderId, name, folderSecurity, folderClass);
	}

	/**
	 * Creates one folder level per call and recurses when slash separators are enabled. It reuses
	 * an existing folder for each segment that has more path after it. The last segment is always
	 * sent as a new CreateFolder request, because its remaining path is null and so no lookup
	 * happens.
	 */
	ExchangeFolderInfo createFolderIn(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection folderSecurity, String folderClass)

	{
		if (parentFolderId == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderInfo result = null;
		TargetFolderIdType targetId = null;
		// Example with the slash separator enabled: for "A/B/C", pos is 1, so folderName is "A"
		// and fullPath is "B/C". For "A/", fullPath is empty, so only "A" is created and there is
		// no recursion. With the separator disabled, the whole name, slashes included, becomes the
		// display name.
		int pos = StringHelper.indexOf(name, "/", (short) 4);
		String folderName = getUseSlashAsFolderSeparator() && pos > -1 ? StringHelper.substring(name, 0, pos) : name;
		String fullPath = getUseSlashAsFolderSeparator() && pos > -1 ? StringHelper.substring(name, pos + 1) : null;

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		props.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

		// when the name is a path, look for its first segment under the parent
		if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(fullPath))
		{
			// Only the first match is used; when no subfolder of that name exists, result stays
			// null and the segment is created below.
			ExchangeFolderInfoCollection subFolders = findSubFoldersByParent(parentFolderId, folderName);
			result = subFolders.size() == 0 ? null : subFolders.get_Item(0);
		}


		if (result == null)
		{
			FolderType newFolder = new FolderType();
			// With the list empty as built above, the extended property array is set to null
			// rather than to an empty array.
			newFolder.setExtendedProperty(props.size() > 0 ? (ExtendedPropertyType[])props.toArray(new ExtendedPropertyType[0]) : null);
			newFolder.setDisplayName(folderName);

			if (!StringHelper.isNullOrEmpty(folderClass))
			{
				newFolder.setFolderClass(folderClass);
			}


			// Permissions are added only for a non-null, non-empty collection; each entry is
			// converted by toPermissionType in collection order.
			if (folderSecurity != null && folderSecurity.size() > 0)
			{
				newFolder.setPermissionSet(new PermissionSetType());
				newFolder.getPermissionSet().setPermissions(new PermissionType[folderSecurity.size()]);
				for (int i = 0; i < folderSecurity.size(); i++)
				{
					newFolder.getPermissionSet().getPermissions().add(toPermissionType(folderSecurity.get_Item(i)));
				}
			}

			targetId = new TargetFolderIdType();
			targetId.setItem(parentFolderId);

			CreateFolderType cfRequest = new CreateFolderType();
			cfRequest.setFolders(new FolderType[] {newFolder});
			cfRequest.setParentFolderId(targetId);

			// Each call gets its own binding from createServiceBinding, so no request state is
			// shared between folder creations.
			SoapMessageProcessor soapMessageProcessor = createServiceBinding();
			CreateFolderResponseType cfResponse = soapMessageProcessor.createFolder(cfRequest);
			// The request is resent once only when the binding targets Exchange 2007 or has no
			// version, and the first reply is missing, empty or not SUCCESS.
			if ((soapMessageProcessor.getRequestServerVersion() == null || soapMessageProcessor.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) && (cfResponse.getResponseMessages() == null || cfResponse.getResponseMessages().getItems() == null || cfResponse.getResponseMessages().getItems().size() < 1 || ((ResponseMessageType) cfResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS))
			{
				// The resend also requires the reported server version to be above 8.0. For
				// example, 8.1 or 14.0 triggers it, while 8.0 does not.
				if (getServerVersion2() != null && getServerVersion2().getMajorVersionSpecified() && (getServerVersion2().getMajorVersion().intValue() > 8 || (getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)))
				{
					cfResponse = soapMessageProcessor.createFolder(cfRequest);
				}
			}

			// The first message that is not SUCCESS throws with its response code and text.
			// Otherwise result comes from the last message that carries at least one folder, and
			// only that message's first folder is used.
			for (FolderInfoResponseMessageType irm : (List<FolderInfoResponseMessageType>) (List) cfResponse.getResponseMessages().getItems())
			{
				if (irm.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hg.TypeHelper.toEnumString(irm.getResponseCode()), irm.getMessageText()}));
				}
				if (irm.getFolders() != null && irm.getFolders().size() > 0)
				{
					result = folderTypeToInfo(irm.getFolders().get(0));
				}
			}
		}

		// Reached when the lookup found nothing and no successful message returned a folder.
		if (result == null)
		{
			throw new AsposeInvalidOperationException(XorStringDecoder.decode(new byte[]{}));
		}

		// Continues with the rest of the path under the folder just found or created, addressed by
		// its URI; the same permissions and class apply at every level.
		if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(fullPath))
		{
			return createFolderIn(parseFolderId(result.getUri()), fullPath, folderSecurity, folderClass);
		}

		return result;
	}

	/**
	 * Chooses the descriptor kind in a fixed order: a numeric property id wins, then a non-empty
	 * property name, and otherwise the property tag. For id and name descriptors, the property set
	 * comes from the distinguished set id when one is specified, else from the propertySetId
	 * value.
	 */
	static PropertyDescriptor propertyDescriptorFromPath(PathToExtendedFieldType pathElement)

	{
		int mapiType = toMapiTypeCode(pathElement.getPropertyType());

		PropertyDescriptor descriptor = null;
		if (pathElement.getPropertyIdSpecified())
		{
			descriptor = new PidLidPropertyDescriptor(pathElement.getPropertyId().intValue(), mapiType, pathElement.getDistinguishedPropertySetIdSpecified() ? getPropertySet(pathElement.getDistinguishedPropertySetId()) : new Bytes(pathElement.getPropertySetId()).cloneValue());
		}
		else if (!StringHelper.isNullOrEmpty(pathElement.getPropertyName()))
		{
			descriptor = new PidNamePropertyDescriptor(pathElement.getPropertyName(), mapiType, pathElement.getDistinguishedPropertySetIdSpecified() ? getPropertySet(pathElement.getDistinguishedPropertySetId()) : new Bytes(pathElement.getPropertySetId()).cloneValue());
		}
		else
		{
			// 515 selects hexadecimal parsing of the property tag
			int id = IntHelper.parse(StringHelper.replace(StringHelper.toLowerInvariant(pathElement.getPropertyTag()), "", ""), 515);
			descriptor = new PidTagPropertyDescriptor(id, mapiType);
		}

		// The descriptor is resolved through knownProperties.findOrGetCurrent before it is
		// returned, rather than returned as built.
		return knownProperties.findOrGetCurrent(descriptor);

	}

	/**
	 * Maps ten distinguished property sets to their KnownPropertySets byte values; any other value
	 * throws an out-of-range exception that names the enum value.
	 */
	static Bytes getPropertySet(DistinguishedPropertySetType setId)
	{
		switch (setId)
		{
			case PUBLIC_STRINGS:
				return KnownPropertySets.PUBLIC_STRINGS;
			case INTERNET_HEADERS:
				return KnownPropertySets.INTERNET_HEADERS;
			case COMMON:
				return KnownPropertySets.COMMON;
			case APPOINTMENT:
				return KnownPropertySets.APPOINTMENT;
			case ADDRESS:
				return KnownPropertySets.ADDRESS;
			case SHARING:
				return KnownPropertySets.SHARING;
			case MEETING:
				return KnownPropertySets.MEETING;
			case TASK:
				return KnownPropertySets.TASK;
			case UNIFIED_MESSAGING:
				return KnownPropertySets.UNIFIED_MESSAGING;
			case CALENDAR_ASSISTANT:
				return KnownPropertySets.CALENDAR_ASSISTANT;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.hg.TypeHelper.toEnumString(setId)});

		}
	}

	/**
	 * The inverse of propertyDescriptorFromPath. It tests for an id descriptor, then a name
	 * descriptor, then a tag descriptor. The first match fills the matching path fields and
	 * returns. A distinguished property set id is never written; the set is always stored as the
	 * propertySetId string.
	 */
	static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor propertyDescriptor)

	{
		PathToExtendedFieldType result = new PathToExtendedFieldType();
		// The property type is set for every kind of descriptor, before the descriptor kind is
		// checked.
		result.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));

		PidLidPropertyDescriptor lidDescr = com.aspose.email.internal.hg.TypeHelper.as(propertyDescriptor, PidLidPropertyDescriptor.class);
		if (lidDescr != null)
		{
			result.setPropertyId(com.aspose.email.internal.hg.TypeHelper.convert(Long.valueOf(lidDescr.getLongId()), 11));
			result.setPropertySetId((lidDescr.getPropertySetHandle()).toString(""));
			return result;
		}

		PidNamePropertyDescriptor nameDescr = com.aspose.email.internal.hg.TypeHelper.as(propertyDescriptor, PidNamePropertyDescriptor.class);
		if (nameDescr != null)
		{
			result.setPropertyName(nameDescr.getName());
			result.setPropertySetId((nameDescr.getPropertySetInternal()).toString(""));
			return result;
		}

		PidTagPropertyDescriptor tagDescr = com.aspose.email.internal.hg.TypeHelper.as(propertyDescriptor, PidTagPropertyDescriptor.class);
		if (tagDescr != null)
		{
			result.setPropertyTag(StringHelper.concat(new String[]{"", IntHelper.toString(tagDescr.getId(), "")}));
			return result;
		}

		// Reached for any descriptor that is none of the three supported kinds.
		throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectComparer.describe(propertyDescriptor));

	}

	static PathToUnindexedFieldType unindexedFieldPath(UnindexedFieldURIType field)

	{
		// Builds a path holding only the given field URI, with no other fields set.
		PathToUnindexedFieldType result = new PathToUnindexedFieldType();
		result.setFieldURI(field);
		return result;
	}

	// matches enum constant names case-insensitively, ignoring underscores
	static <T extends Enum<?>> T parseEnum(Class<T> value, String name)
	{
		// Example: for the name "publicstrings", the constant PUBLIC_STRINGS is compared as
		// "PUBLICSTRINGS" and matches regardless of case.
		T[] values = value.getEnumConstants();
		for (T item : values)
		{
			// Underscores are removed only from the constant names, not from the input, so an
			// input such as "PUBLIC_STRINGS" matches no constant. Constants are tested in
			// declaration order, and the first match is returned.
			if (((Enum)item).name().replace("_", "").compareToIgnoreCase(name) == 0)
			{
				return item;
			}
		}

		// When no constant matches, a not-supported exception is thrown with the requested name.
		throw new AsposeNotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{name}));
	}
}
