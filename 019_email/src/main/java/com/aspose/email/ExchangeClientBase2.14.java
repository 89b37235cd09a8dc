/*
 * Lists messages and folders from an Exchange Web Services server: it pages through a folder's
 * messages, lists public folders, and finds subfolders, including nested lookups by
 * slash-separated name. Message listing first gets bare items. loadMessageInfos then groups them
 * into batches of one item type, sends one GetItem request per batch with a property set for that
 * type, and converts the returned items to ExchangeMessageInfo entries. Folder listing sends
 * FindFolder requests, plus one GetFolder per public folder, that ask for all properties plus the
 * hidden flag and message size. The static field paths are built once and shared by every instance
 * when property sets are assembled.
 */
package com.aspose.email;
import com.aspose.email.internal.system.EnumType;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

/**
 * Abstract base that holds the connection state for concrete clients (mailbox, secure flag, folder
 * uri, server version, charset and time zone); every server request in this class goes through
 * createServiceBinding.
 */
abstract class ExchangeClientBase2 extends EWSClient
{
    protected String mailbox;
    protected boolean isSecure;
	protected String folderUri;
	protected ServerVersionInfo serverVersion;
    String charsetName;
	TimeZoneDefinitionType timeZone;
    protected Dictionary<String, Integer> folderIdMap;

    /**
     * Gets one page of messages from a folder.
     *
     * @param folder The uri of the folder to list.
     * @param itemsPerPage The number of items per page.
     * @param pageOffset The page index to get.
     * @param options Not used.
     * @return The page with its messages.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options)
    {
        // The page object carries the requested size and offset, and its own item collection is
        // the target that gets filled, so the same object serves as both input and result.
        ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        addMessagesByPage(info.getItems(), info, folder);
        return info;
    }

	 /**
     * Gets the messages of the page described by pageInfo from a folder.
     * 
     * @param folder The uri of the folder to list. See ExchangeFolderInfo.Uri.
     * @param pageInfo The page to fill; it must be an ExchangeMessagePageInfo.
     * @return The given page as ExchangeMessagePageInfo, filled with the messages.
     */
	 public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo)
     {
         return listMessagesByPage(folder, pageInfo, 0);
     }
     
    /**
    * Gets the messages of the page described by pageInfo from a folder.
    * 
    * @param folder The uri of the folder to list. See ExchangeFolderInfo.Uri.
    * @param pageInfo The page to fill; it must be an ExchangeMessagePageInfo.
    * @param options Not used.
    * @return The given page as ExchangeMessagePageInfo, filled with the messages.
    */
	 public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options)
     {        
		// The page must already be an ExchangeMessagePageInfo, because its item collection is what
		// addMessagesByPage fills in place.
		ExchangeMessagePageInfo messagePageInfo = TypeHelper.castAs(pageInfo, ExchangeMessagePageInfo.class);
			 
		addMessagesByPage(messagePageInfo.getItems(), messagePageInfo, folder);
		 return messagePageInfo;
     }
     
    /**
     * Lists from the default mailbox by passing a null mailbox to fetchMessageInfosFromMailbox.
     */
    private ExchangeMessageInfoCollection fetchMessageInfos(String folderUri, int offset, MailQuery mailQuery, boolean loadAllProperties, Iterable<PropertyDescriptor> additionalProperties)
     {
         return fetchMessageInfosFromMailbox(null, folderUri, offset, mailQuery, loadAllProperties, additionalProperties);
     }
     
    private ExchangeMessageInfoCollection fetchMessageInfosFromMailbox(String mailbox, String folderUri, int offset, MailQuery mailQuery, boolean loadAllProperties, Iterable<PropertyDescriptor> additionalProperties)
     {
         // A null or empty folder uri is rejected with AsposeArgumentException before any request
         // reaches the server.
         if (StringHelper.isNullOrEmpty(folderUri))
         {
             throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
         }
        
        // Works in two phases: listItemsFromMailbox returns the matching items, then
        // loadMessageInfos fetches them again in batches with the per-type and additional
        // properties.
        Iterable<ItemType> items = listItemsFromMailbox(mailbox, folderUri, offset, mailQuery, loadAllProperties);
		return loadMessageInfos(items, additionalProperties); 
     }

	 private ExchangeMessageInfoCollection fetchMessageInfosByOptions(String folderUri, int offset, MailQuery mailQuery, int options, Iterable<PropertyDescriptor> additionalProperties)
    {
         if (StringHelper.isNullOrEmpty(folderUri))
         {
             throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
         } 
		 
       // Only bit 0 of options matters: options 3 gives 3 & 1 = 1 and asks for ids only, while
       // options 2 gives 0 and does not.
       boolean queryOnlyIds = (options & 1) == 1;
	   Iterable<ItemType> items = listItemsInFolder(folderUri, offset, mailQuery, queryOnlyIds);
		                                                            
	   return loadMessageInfos(items, additionalProperties);
    }

     private void addMessagesByPage(ExchangeMessageInfoCollection list, PageInfo pageInfo, String folderId)
     {
         // With no query, the page is filled with every item that listItemsPage returns for that
         // page of the folder.
         addMessagesByPageQuery(list, null, pageInfo, folderId);
     }
    
    private void addMessagesByPageQuery(ExchangeMessageInfoCollection list, MailQuery mailQuery, PageInfo pageInfo, String folderUri)
     {
		 // Passing an empty descriptor list means only the per-type property set from
		 // getPropertiesForItemType is requested for each item.
		 ExchangeMessageInfoCollection infoCollection = loadMessageInfos(listItemsPage(pageInfo, mailQuery, folderUri), Array.toGenericList(new PropertyDescriptor[0]));
		 Iterator iterator = infoCollection.iterator();
		 // Results are appended, so any entries already in the target list are kept in front of
		 // the new ones.
		 while (iterator.hasNext())
			 list.addItem((ExchangeMessageInfo) iterator.next());
     }
 
    private ExchangeMessageInfoCollection loadMessageInfos(
			Iterable<ItemType> items,
			Iterable<PropertyDescriptor> additionalProperties) {
		// A null item source yields an empty collection instead of an error.
		if (items == null)
			return new ExchangeMessageInfoCollection();

		// batchItemsByFolder always returns at least one list; an empty input gives a single empty
		// batch, which the next check turns into an empty result.
		List<List<ItemType>> batchedItems = batchItemsByFolder(items);

		if (batchedItems.size() == 0 || batchedItems.get_Item(0).size() == 0) {
			return new ExchangeMessageInfoCollection();
		}

		// The caller's descriptors are copied once into a list so that every batch request can
		// reuse them.
		List<PropertyDescriptor> additionalPropertiesList = new List<PropertyDescriptor>();
		if (additionalProperties != null) {
			for (PropertyDescriptor additionalProperty : additionalProperties) {
				additionalPropertiesList.add(additionalProperty);
			}
		}

		List<ItemType> returnedItems = new List<ItemType>();
		for (List<ItemType> itemList : batchedItems) {
			// Items whose request failed with a transient error stay in the list and are requested again
			while (itemList.size() > 0) {
				// A fresh GetItem request is built on each pass of the loop, so a retry carries
				// only the ids still left in itemList.
				GetItemType getItem = new GetItemType();
				getItem.setItemIds(new BaseItemIdType[itemList.size()]);
				for (ItemType item : itemList) {
					ItemIdType itemId = new ItemIdType();
					itemId.setId(item.getItemId().getId());
					getItem.getItemIds().add(itemId);
				}

				// The ID_ONLY base shape keeps responses small; the property paths added next
				// choose which extra fields come back.
				getItem.setItemShape(new ItemResponseShapeType());
				getItem.getItemShape()
						.setBaseShape(DefaultShapeNamesType.ID_ONLY);

				// The property set is chosen from the first item's type; batching guarantees that
				// every item in the batch has that same type.
				getItem.getItemShape()
						.setAdditionalProperties(
								buildPathElementsWith(
										additionalPropertiesList,
										getPropertiesForItemType(ObjectComparer
												.getType(itemList.get_Item(0)))));
				for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createServiceBinding()
						.getItem(getItem).getResponseMessages().getItems()) {
					// A success response holds one item. It is kept, and its id is removed from
					// itemList, so the while loop ends once every id has come back.
					if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
						ItemType itemInfo = (ItemType) responseMessage.getItems()
								.getItemOrMessageOrCalendarItem().get(0);
						returnedItems.addItem(itemInfo);

						removeItemById(itemList, itemInfo.getItemId()
								.getId());
					} else if (responseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
						// Any failure other than the transient internal server error aborts the
						// whole load with the response code and message text. A transient failure
						// leaves the id in itemList for the next pass.
						throw new ExchangeException(StringHelper
								.format(EncodedStrings.decode(new byte[]{}), new Object[] {
										responseMessage.getResponseCode(),
										responseMessage.getMessageText() }));
					}
				}
			}
		}

		// Conversion happens only after every batch has finished, and follows the order in which
		// the server returned the items.
		ExchangeMessageInfoCollection messages = new ExchangeMessageInfoCollection();
		for (ItemType returnedItem : returnedItems) {
			messages.addItem(toItemInfo(returnedItem));
		}

		return messages;
	}
    
    /**
     * Splits the items into consecutive runs of the same type and starts a new run after 1000
     * items. Order is kept, and two runs of one type separated by another type stay separate
     * batches.
     */
    private List<List<ItemType>> batchItemsByFolder(Iterable<ItemType> items) {
        List<List<ItemType>> batchedItems = new List<List<ItemType>>(); 

        /* Batch by item type, at most 1000 items per batch. */
        short maxItemsPerRequest = 1000;
        List<ItemType> currentList = new List<ItemType>();
        
		// The first item's type seeds previousType, so the first item does not open an empty
		// leading batch; the source is iterated twice and must allow that.
		Iterator<ItemType> iterator = items.iterator();
		EnumType previousType = iterator.hasNext() ? ObjectComparer.getType(iterator.next()) : null;

        int i = 0;
        for (ItemType item : items)
        {
			EnumType currentType = ObjectComparer.getType(item);

            // Example: 2500 messages give batches of 1000, 1000 and 500, because the list is
            // flushed and i reset when the 1001st item arrives. Types Message, Message, Post give
            // [Message, Message] and [Post].
            if (i >= maxItemsPerRequest || currentType != previousType)
            {
            	i = 0;
                batchedItems.addItem(currentList);
                currentList = new List<ItemType>();			 
            }
            
            i++;
            currentList.addItem(item);
            previousType = ObjectComparer.getType(item);
        }

       //Add last list to main list
	   batchedItems.addItem(currentList);
		 return batchedItems;
      }

	/**
	 * Builds the extra property paths for one item type. Attachments are always included, plus a
	 * common list of item fields. Message types add read state, message id, sender, recipients and
	 * from; post items add read state, message id and from.
	 */
	private List<BasePathToElementType> getPropertiesForItemType(EnumType itemType) {
		List<BasePathToElementType> propertyPaths = new List<BasePathToElementType>();

		propertyPaths.addItem(attachmentsPath);

		if (TypeHelper.typeOf(MessageType.class).isAssignableFrom(itemType)) {
			propertyPaths
					.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath,
							dateTimeReceivedPath, dateTimeSentPath,
							isDraftPath, isFromMePath, hasAttachmentsPath,
							isUnmodifiedPath, itemClassPath, isSubmittedPath,
							isResendPath, displayCcPath, displayToPath,
							attachmentsPath, lastModifiedPath, sizePath,
							subjectFieldPath, internetMessageHeadersPath,
							isReadPath, internetMessageIdPath, senderPath,
							ccRecipientsPath, toRecipientsPath,
							bccRecipientsPath, fromPath }));
		} else if (TypeHelper.typeOf(PostItemType.class).isAssignableFrom(itemType)) {
			propertyPaths
					.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath,
							dateTimeReceivedPath, dateTimeSentPath,
							isDraftPath, isFromMePath, hasAttachmentsPath,
							isUnmodifiedPath, itemClassPath, isSubmittedPath,
							isResendPath, displayCcPath, displayToPath,
							attachmentsPath, lastModifiedPath, sizePath,
							subjectFieldPath, internetMessageHeadersPath,
							isReadPath, internetMessageIdPath, fromPath }));
		} else {
			propertyPaths
					.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath,
							dateTimeReceivedPath, dateTimeSentPath,
							isDraftPath, isFromMePath, hasAttachmentsPath,
							isUnmodifiedPath, itemClassPath, isSubmittedPath,
							isResendPath, displayCcPath, displayToPath,
							attachmentsPath, lastModifiedPath, sizePath,
							subjectFieldPath, internetMessageHeadersPath }));
		}

		return propertyPaths;
	}
     
    /**
     * Removes only the first item whose id matches, then stops; an id that is not present leaves
     * the list unchanged.
     */
    private void removeItemById(List<ItemType> items, String itemId) {

        for (int i = 0; i < items.size(); i++) {
            if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), itemId)) {
                items.removeAt(i);
                return;
            }
        }
	}

	/**
	 * Each path names one unindexed EWS field and is shared by all requests; these static fields
	 * can call createFieldPath during class initialisation because it is a static method.
	 */
	private static final PathToUnindexedFieldType isReadPath = 
		createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	private static final PathToUnindexedFieldType isDraftPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

	private static final PathToUnindexedFieldType isFromMePath = 
		createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

	private static final PathToUnindexedFieldType dateTimeCreatedPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

	private static final PathToUnindexedFieldType dateTimeReceivedPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

	private static final PathToUnindexedFieldType dateTimeSentPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

	private static final PathToUnindexedFieldType hasAttachmentsPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

	private static final PathToUnindexedFieldType isUnmodifiedPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

	private static final PathToUnindexedFieldType itemClassPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

	private static final PathToUnindexedFieldType isSubmittedPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

	private static final PathToUnindexedFieldType isResendPath = 
		createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

	private static final PathToUnindexedFieldType internetMessageIdPath = 
		createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

	private static final PathToUnindexedFieldType ccRecipientsPath = 
	    createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

	private static final PathToUnindexedFieldType displayCcPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

	private static final PathToUnindexedFieldType toRecipientsPath = 
	    createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

	private static final PathToUnindexedFieldType displayToPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

	private static final PathToUnindexedFieldType bccRecipientsPath = 
	    createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

	private static final PathToUnindexedFieldType fromPath = 
	    createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

	private static final PathToUnindexedFieldType lastModifiedPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

	private static final PathToUnindexedFieldType sizePath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

	private static final PathToUnindexedFieldType subjectFieldPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

	private static final PathToUnindexedFieldType internetMessageHeadersPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

	private static final PathToUnindexedFieldType senderPath = 
	    createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

	private static final PathToUnindexedFieldType attachmentsPath = 
	    createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private EwsServiceBinding serviceBinding;
	protected RequestContext requestContext;
	protected ClientSettings clientSettings;

	private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri) {
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(fieldUri);
		return fieldPath;
	}

	/**
	 * Query for the direct children of the public folders root that returns ids only;
	 * listPublicFolders then fetches full details for each folder separately.
	 */
	private static FindFolderType createPublicFolderQuery() {
		FindFolderType findFolder = new FindFolderType();

        // Specify the shape and properties to return in results
		findFolder.setFolderShape(new FolderResponseShapeType());
		findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		// Find the public folders by searching from the root going 1 level deep.
		DistinguishedFolderIdType pfdId = new DistinguishedFolderIdType();
		pfdId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		findFolder.setParentFolderIds(new BaseFolderIdType[] { pfdId });
		findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);

		return findFolder;
	}

	/**
	 * Asks for all properties of one folder, plus the hidden attribute and message size. These are
	 * passed to buildPathElementsWith together with the shape's current additional properties.
	 */
	private GetFolderType createGetFolderRequest(FolderIdType publicFolderId) {
		GetFolderType getFolder = new GetFolderType();

        // Identify the public folders
		getFolder.setFolderIds(new BaseFolderIdType[] { publicFolderId });

        // Identify which properties to return from the folders
		getFolder.setFolderShape(new FolderResponseShapeType());
		getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		List<PropertyDescriptor> additionalPropertyList = new List<PropertyDescriptor>();
		additionalPropertyList.addRange(Array.toGenericList(new PropertyDescriptor[] {
				KnownPropertyList.ATTRIBUTE_HIDDEN,
				KnownPropertyList.MESSAGE_SIZE }));
		getFolder.getFolderShape().setAdditionalProperties(
				buildPathElementsWith(
						additionalPropertyList,
						buildPathElements(getFolder.getFolderShape()
								.getAdditionalProperties())));

		return getFolder;
	}

	/**
	 * All-or-nothing: the first response that is not a successful folder info message discards
	 * what was gathered and returns an empty collection. Only the first message and the first
	 * folder of each response are read.
	 */
	private ExchangeFolderInfoCollection parseFolderResponses(
			List<GetFolderResponseType> responses, String timeZoneId) {
		ExchangeFolderInfoCollection collection = new ExchangeFolderInfoCollection();

		FolderInfoResponseMessageType item;
		for (GetFolderResponseType response : responses) {
			item = TypeHelper.castAs(response.getResponseMessages().getItems().get(0),
					FolderInfoResponseMessageType.class);
			if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
				collection.addItem(folderTypeToInfo(item.getFolders().get(0)));
			} else
				return new ExchangeFolderInfoCollection();
		}
		return collection;
	}

	/**
	 * Makes two kinds of round trip: one FindFolder for the root's children, then one GetFolder
	 * per child, so the cost grows with the number of public folders. A failed or non-folder
	 * FindFolder response gives an empty collection.
	 */
	public ExchangeFolderInfoCollection listPublicFolders() {
		FindFolderType findFolder = createPublicFolderQuery();
		FindFolderResponseMessageType response = TypeHelper.castAs(createServiceBinding()
				.findFolder(findFolder).getResponseMessages().getItems().get(0),
				FindFolderResponseMessageType.class);
		if (response != null &&
				response.getResponseClass() == ResponseClassType.SUCCESS) {
			List<GetFolderResponseType> folderResponses = new List<GetFolderResponseType>();
			for (BaseFolderType folder : response.getRootFolder().getFolders()
					.getFolderOrCalendarFolderOrContactsFolder()) {
				GetFolderType getFolder = createGetFolderRequest(folder
						.getFolderId());
				folderResponses.add(createServiceBinding().getFolder(getFolder));
			}
			return parseFolderResponses(folderResponses, getTimezoneId());
		}

		return new ExchangeFolderInfoCollection();
	}

	/**
	 * A null mailbox selects the default mailbox.
	 */
	public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
		return listSubFolders((String) null, parentFolderUri);
	}

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
		return findSubFolders(mailbox, parentFolderUri, null);
    }
    
	/**
	 * Used for the recursive step of a slash-separated path, always in the default mailbox.
	 */
	private ExchangeFolderInfoCollection listSubFoldersInMailbox(String parentFolderUri,
			String folderName) {
		return findSubFolders((String) null, parentFolderUri, folderName);
	}

	private ExchangeFolderInfoCollection findSubFolders(String mailbox,
			String parentFolderId, String folderNameToFind) {
		// Rejects a null or empty parent before it is turned into a folder id for the given
		// mailbox.
		if (StringHelper.isNullOrEmpty(parentFolderId)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		BaseFolderIdType baseFolderId = parseFolderIdWithMailbox(mailbox,
				parentFolderId);
		return findSubFoldersByParent(baseFolderId, (String)folderNameToFind);
	}

	private ExchangeFolderInfoCollection findSubFoldersByParent(
			BaseFolderIdType parentFolderId, String folderNameToFind) {
		
		// A null parent id is rejected with AsposeArgumentException before a request is built.
		if (parentFolderId == null) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		FindFolderType findFolder = new FindFolderType();

		// set the folder traversal and base folders
		findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
		findFolder.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });

		// set the shape of folder resource responses
		findFolder.setFolderShape(new FolderResponseShapeType());
		// All properties plus the hidden flag and message size, the same folder shape that
		// createGetFolderRequest uses.
		findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		List<PropertyDescriptor> additionalPropertyList = new List<PropertyDescriptor>();
		additionalPropertyList.addRange(Array.toGenericList(new PropertyDescriptor[] {
				KnownPropertyList.ATTRIBUTE_HIDDEN,
				KnownPropertyList.MESSAGE_SIZE }));
		findFolder.getFolderShape().setAdditionalProperties(
				buildPathElementsWith(
						additionalPropertyList,
						buildPathElements(findFolder.getFolderShape()
								.getAdditionalProperties())));

		// If a name has been specified then restrict what to return
		String name = null;
		String remainingPath = null;
		// Example with slash separation on: "Inbox/Projects/Alpha" gives name "Inbox" and
		// remainingPath "Projects/Alpha". With it off, or with no slash found, the whole string is
		// the name and remainingPath is null.
		if (folderNameToFind != null) {
			// Check for / to indicate nested folders.
			int slashPosition = StringHelper.indexOf(folderNameToFind, "/", (short)4);

			name = (getUseSlashAsFolderSeparator() && slashPosition > -1) ? StringHelper.substring(folderNameToFind, 0, slashPosition)
					: folderNameToFind;
			remainingPath = (getUseSlashAsFolderSeparator() && slashPosition > -1) ? StringHelper.substring(
					folderNameToFind, slashPosition + 1) : null;
		}

		// The restriction asks the server only for child folders whose display name equals name;
		// with no name, every direct child is returned.
		if (!StringHelper.isNullOrEmpty(name)) {
			IsEqualToType restrictionItem = new IsEqualToType();

			PathToUnindexedFieldType path = new PathToUnindexedFieldType();
			path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
			restrictionItem.setItem(path);

			restrictionItem.setFieldURIOrConstant(new FieldURIOrConstantType());
			ConstantValueType constantValue = new ConstantValueType();
			constantValue.setValue(name);
			restrictionItem.getFieldURIOrConstant().setItem(constantValue);

			findFolder.setRestriction(new RestrictionType());
			findFolder.getRestriction().setItem(restrictionItem);
		}

		FindFolderResponseMessageType response = (FindFolderResponseMessageType) createServiceBinding()
				.findFolder(findFolder).getResponseMessages().getItems().get(0);

		ExchangeFolderInfoCollection collection = new ExchangeFolderInfoCollection();
		// A response that is not a success leaves the collection empty instead of throwing.
		if (response.getResponseClass() == ResponseClassType.SUCCESS) {
			for (BaseFolderType folder : response.getRootFolder().getFolders()
					.getFolderOrCalendarFolderOrContactsFolder()) {

				ExchangeFolderInfo info = folderTypeToInfo(folder);
				collection.addItem(info);

				// When a path segment remains, the first child whose display name matches name,
				// ignoring case, becomes the new parent, and the remaining path is resolved
				// beneath it. That recursive result replaces everything collected so far.
				if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingPath)
						&& !StringHelper.isNullOrEmpty(name)) {
					if (StringHelper.areEqual(StringHelper.toLower(info.getDisplayName()), StringHelper.toLower(name))) {
						
						ExchangeFolderInfoCollection subFolders = listSubFoldersInMailbox(
								info.getUri(), remainingPath);
						return subFolders;
					}
				} // end if slash
			} // end foreach folder
		} // end if success
		// Without a remaining path, or if no child matched, the children found at this level are
		// returned.
		return collection;
	}
}
