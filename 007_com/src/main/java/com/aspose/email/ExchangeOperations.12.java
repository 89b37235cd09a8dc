package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.lang.LongConverter;
import com.aspose.email.internal.lang.IntExtensions;
import com.aspose.email.internal.conversion.EnumExtensions;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/**
 * Exchange Operations Class
 */
abstract class ExchangeOperations extends EWSClient
{
	static final Dictionary lookupTable = new Dictionary();
	private ExchangeImpersonationType impersonation;
	String mailboxAddress;
	
	/**
	 * Returns a value indicating whether specified folder exists.
	 * @param folderId String. The folder identifier.
	 * @param folderName String. The folder name.
	 * @return boolean
	 */
	public boolean folderExists(String folderId, String folderName)
	{
		return folderExists(folderId, folderName, new ExchangeFolderInfo[]{ null });
	}
	
	/**
	 * Delete item from mailbox.
	 * @param itemId String. The item identifier.
	 * @param options DeletionOptions.
	 */
	public void deleteItem(String itemId, DeletionOptions options)
	{
		if (StringExtensions.isNullOrEmpty(itemId))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
		deleteItems(Array.toGenericList(new String[]{ itemId }), options);
	}
	
	/**
	 * Delete items from mailbox with defined options.
	 * @param itemIds Iterable.
	 * @param deletionOptions DeletionOptions.
	 */
	public void deleteItems(Iterable itemIds, DeletionOptions deletionOptions)
	{
		if (itemIds == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
		}
		
		com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
		for (String itemId : (Iterable<String>) itemIds) {
			ids.addItem(parseItemId(itemId));
		}
		
		if (ids.size() == 0) {
			return;
		}
		if (deletionOptions == null) {
			deletionOptions = DeletionOptions.getDefault();
		}
		
		ExchangeSoapClient soapClient = createRequest();
		DeleteItemType deleteItem = new DeleteItemType();
		switch (deletionOptions.getType()) {
			case 1:
				deleteItem.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			case 2:
			case 0:
				deleteItem.setDeleteType(DisposalType.HARD_DELETE);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.box(deletionOptions.getType()));
		}
		
		deleteItem.setItemIds((ItemIdType[]) ids.toArray(new ItemIdType[0]));
		deleteItem.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		
		CalendarDeletionOptions options;
		if ((options = (CalendarDeletionOptions) EnumExtensions.as(deletionOptions, CalendarDeletionOptions.class)) != null)
		{
			switch (options.getNotyficationType())
			{
				case 0:
					break;
				case 1:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;
				case 2:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.box(options.getNotyficationType()));
			}
		}
		
		DeleteItemResponseType response = soapClient.deleteItem(deleteItem);
		for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
			ResponseMessageType resp;
			if ((resp = (ResponseMessageType) response.getResponseMessages().getItems().get(i)).getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringExtensions.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{ EnumExtensions.box(resp.getResponseCode()), resp.getMessageText() }));
			}
		}
	}
	
	/**
	 * Uploads a message to the Inbox folder of Exchange server.
	 * @param message MailMessage.
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message);
	}

	/**
	 * Uploads a message to the specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param message MailMessage.
	 */
	public String appendMessage(String destMailboxObject, MailMessage message)
	{
		return appendMessages(destMailboxObject, message)[0];
	}
	
	/**
	 * Creates a message and uploads it to the specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param message MailMessage.
	 * @param markAsSent boolean. True to upload the message as non-draft.
	 */
	public String appendMessage(String destMailboxObject, MailMessage message, boolean markAsSent)
	{
		message.isDraft(!markAsSent);
		return appendMessages(destMailboxObject, message)[0];
	}

	/**
	 * Uploads messages to the Inbox folder of Exchange server.
	 * @param messages MailMessage.
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/**
	 * Uploads messages to the Inbox folder of Exchange server.
	 * @param messages Iterable.
	 */
	public String[] appendMessages(Iterable messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}
	
	/**
	 * Uploads messages to specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param messages MailMessage.
	 */
	public String[] appendMessages(String destMailboxObject, MailMessage... messages)
	{
		return appendMessages(destMailboxObject, Array.toGenericList(messages));
	}
	
	/**
	 * Creates messages and uploads them to specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param messages Iterable.
	 */
	public String[] appendMessages(String destMailboxObject, Iterable messages)
	{
		// Checking the parameter
		if (StringExtensions.isNullOrEmpty(destMailboxObject))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", beg.a(new byte[]{}));
		if (messages == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		com.aspose.email.system.collections.generic.List itemList = new com.aspose.email.system.collections.generic.List();
		com.aspose.email.system.collections.generic.List localMessages = new com.aspose.email.system.collections.generic.List();
		com.aspose.email.system.collections.generic.List nonProcessedMsgs = new com.aspose.email.system.collections.generic.List();
		
		for (MailMessage message : (Iterable<MailMessage>) messages) {
			nonProcessedMsgs.add(message);
		}
	
		com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();

		// Messages are sent in batches of at most 500
		for (int i = 0; i < nonProcessedMsgs.size(); i++)
		{
			localMessages.addItem((MailMessage) nonProcessedMsgs.get_Item(i));
			if (localMessages.size() >= 500 || i + 1 >= nonProcessedMsgs.size())
			{
				// Create an request
				CreateItemType createItemRequest = buildCreateItemRequest(destMailboxObject);
				for (Object msg : localMessages)
				{
					MailMessage message = (MailMessage) msg;
					ItemType item = createItem(message, false);
	
					List <ExtendedPropertyType> l = item.getExtendedProperty();
	
					if (l == null)
					{
						l = new java.util.ArrayList<ExtendedPropertyType>();
					}
					
					com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
					
					list.addAll(l);

					long fl = message.isDraft() ? 8 : 4;
					ExtendedPropertyType  epl = toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.format(fl));
					list.addItem(epl);
					DateTime time = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();

					list.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(beg.a(new byte[]{}))));
					
					item.setExtendedProperty((ExtendedPropertyType[]) list.toArray(new ExtendedPropertyType[0]));
					itemList.addItem(item);

					createItemRequest.getItems().setItems((ItemType[]) itemList.toArray(new ItemType[0]));
				}
				
				ExchangeSoapClient soapClient = createRequest();
				CreateItemResponseType response = soapClient.createItem(createItemRequest);

				ItemTarget errors = new ItemTarget();

				for (ItemInfoResponseMessageType r : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems()) {	 
					if (r.getResponseClass() != ResponseClassType.SUCCESS) {
						
						errors.appendFormat(StringExtensions.concat(new String[] {"Operation failed. Response code: {0}, Message text: {1}", beg.a(new byte[]{})}), new Object[]{ EnumExtensions.box(r.getResponseCode()), r.getMessageText() });
						continue;
					}
		
					result.addItem(r.getItems().getItems()[0].getItemId().getId());
				}

				if (errors.getLength() > 0) {
					throw new ExchangeException(StringExtensions.trim(errors.toString()));
				}

				localMessages.clear();
				itemList.clear();
			}
		}
		
		return (String[])result.toArray(new String[0]);
		
	}

	/**
	 * Saves message on Exchange server.
	 * @param message MapiMessage.
	 * @return String. Saved message id.
	 */
	public String appendMessage(MapiMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message, false);
	}
	
	/**
	 * Saves message on Exchange server.
	 * @param message MapiMessage
	 * @param markAsSent boolean. True to save this message as non-draft.
	 * @return String. Saved message id.
	 */	
	public String appendMessage(MapiMessage message, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message, markAsSent);
	}
	
	/**
	 * Saves message on Exchange server.
	 * @param destMailboxObject String. Contains the folder ID.
	 * @param message MapiMessage.
	 * @param markAsSent boolean. True to save this message as non-draft.
	 * @return String. Saved message id.
	 */
	public String appendMessage(String destMailboxObject, MapiMessage message, boolean markAsSent)
	{
		if (StringExtensions.isNullOrEmpty(destMailboxObject))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", beg.a(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		MailMessage mm = message.toMailMessage(new MailConversionOptions());
		if (!mm.isDraft() != markAsSent)
		{
			mm = mm.deepClone();
			mm.isDraft(!markAsSent);
		}
		ItemType item = createItem(mm, false);
		OwnerPropertyFilter propertyFilter = new OwnerPropertyFilter(this);
		ExtendedPropsWriter.write(message, null, item, propertyFilter);		
		
		long fl = markAsSent ? 4 : 8;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.format(fl), mailboxAddress);
		DateTime time = DateTime.op_Inequality(mm.getDateTime(), DateTime.MinValue) ? mm.getDateTime() : DateTime.getNow();

		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(beg.a(new byte[]{})));
		
		CreateItemType createItemRequest = buildCreateItemRequest(destMailboxObject);
		createItemRequest.getItems().setItems(new ItemType[] { item });
		
		ExchangeSoapClient soapClient = createRequest();
		CreateItemResponseType response = soapClient.createItem(createItemRequest);
		
		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(beg.a(new byte[]{}), new Object[]{ EnumExtensions.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}
	
	/**
	 * Checks if descriptor is message property
	 *
	 * @param pd PropertyDescriptor.
	 * @return boolean.
	 */
	protected final boolean isMessageProperty(PropertyDescriptor pd)
	{
		return
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.TAG_SUBJECT) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY_HTML);
	}

	/**
	 * Creates CreateItemType.
	 * @param destFolderId String.
	 * @return CreateItemType.
	 */
	private CreateItemType buildCreateItemRequest(String destFolderId)
	{
		CreateItemType cit = new CreateItemType();

		cit.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		cit.setSavedItemFolderId(new TargetFolderIdType());
		cit.getSavedItemFolderId().setItem(resolveFolderId2(destFolderId));
		cit.setItems(new NonEmptyArrayOfAllItemsType());
		return cit;
	}
	
	/**
	 * Used for defining BaseFolderIdType
	 * @param folderId String. BaseFolderIdType to be extracted.
	 * @return BaseFolderIdType.
	 */
	protected BaseFolderIdType resolveFolderId2(String folderId)
	{
		BaseFolderIdType baseFolder = null;
		
		if (StringExtensions.isNullOrEmpty(folderId)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		String fid = StringExtensions.replace(folderId, " ", "");
		if (StringExtensions.areEqual(StringExtensions.toLowerInvariant(fid), beg.a(new byte[]{}))) {
			DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
			rootFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			baseFolder = rootFolder;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringExtensions.toLowerInvariant(fid))) 
		{
			DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
			rootFolder.setId(DistinguishedFolderIdNameType.fromValue(fid.toLowerCase()));
			baseFolder = rootFolder;
		}
		else 
		{
			FolderIdType rootFolder = new FolderIdType();
			int index = StringExtensions.indexOf(fid, ':');
			if (index < 0) {
					throw new AsposeArgumentException(beg.a(new byte[]{}));
			}

			// The number before ':' is the length of the id; the change key follows the id
			int[] idLength = {0};
			boolean parseFailed = !IntExtensions.tryParse(StringExtensions.substring(fid, 0, index), idLength);
			if (parseFailed) {
				throw new AsposeArgumentException(beg.a(new byte[]{}));
			}

			rootFolder.setId(StringExtensions.substring(fid, index + 1, idLength[0]));
			rootFolder.setChangeKey(StringExtensions.substring(fid, index + 1 + idLength[0]));

			baseFolder = rootFolder;
		}

		return baseFolder;
	}
	
	/**
	 * Folder id to string
	 * @param obj FolderIdType.
	 * @return String.
	 */
	protected String folderIdToString(FolderIdType obj)
	{
		if ((obj == null) || StringExtensions.isNullOrEmpty(obj.getId()))
			return null;
		return StringExtensions.format(beg.a(new byte[]{}), new Object[]{ EnumExtensions.box(obj.getId().length()), obj.getId(), obj.getChangeKey() });
	}
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions)
	{
		if (StringExtensions.isNullOrEmpty(name))
			throw new AsposeArgumentException(beg.a(new byte[]{}));

		if (permissions == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		DistinguishedFolderIdType baseFolder = new DistinguishedFolderIdType();
		baseFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderUnder(baseFolder, name, permissions, null);

	}
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int type) {

		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		DistinguishedFolderIdType baseFolder = new DistinguishedFolderIdType();
		baseFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderUnder(baseFolder, name, permissions, folderTypeToFolderClass(type));
	}
	
	public ExchangeFolderInfo createPublicFolder(String folderId, String name, ExchangeFolderPermissionCollection permissions)
	{
		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (StringExtensions.isNullOrEmpty(folderId)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}

		BaseFolderIdType parentFolderId = resolveFolderId2(folderId);

		return createFolderUnder(parentFolderId, name, permissions, null);
	}
	
	public ExchangeFolderInfo createFolder(String name)
	{
		if (StringExtensions.isNullOrEmpty(name))
			throw new AsposeArgumentException(beg.a(new byte[]{}));

		return createFolder(getMailboxInfo().getRootUri(), name, null);
	}
	
	public ExchangeFolderInfo createFolder(String name, int type) {

		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(type));
	}
}
