/*
 * Implements conversation lookup and bulk creation and update of items for an Exchange Web
 * Services client. Each public operation checks its arguments, builds a request from the generated
 * EWS message types, sends it through getServiceBinding(), and converts the response into the
 * library's own result types. findConversations passes each returned ConversationType through
 * toConversation, which uses toFlagValue and importanceToValue for enum fields. createItems runs
 * through uploadItems, and updateItems runs through updateItemsCore; both turn per-item response
 * messages into ExchangeUploadItemResult values. Conversation lookup and uploads are refused when
 * the reported server version has a major number of 14 or less and a minor number of 0.
 */
package com.aspose.email;
import com.aspose.email.internal.interop.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Holds only part of the client: connection state, the server version, folder resolution and the
 * service binding come from ServiceBase and are read here through their getters.
 */
class EwsClient extends ServiceBase implements IEWSClient
{
	/**
	 * Returns every conversation found in one folder, in the order the server lists them; an empty
	 * array means the server returned no conversation list at all.
	 */
	@Override
	public ExchangeConversation[] findConversations(String parentFolder)
	{
		// A null or empty folder name is rejected before any version check or network call.
		if (StringUtils.isNullOrEmpty(parentFolder))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The check applies only when the major and minor numbers are both known. For example,
		// version 14.0 passes both tests and is rejected, while 14.1 fails the minor test and is
		// allowed. If any part is null, the request is sent unchecked.
		if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() <= 0)
		{
			throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		// The view starts at offset 0 from the beginning and sets no maximum entry count, so
		// paging is left to the server's defaults.
		IndexedPageViewType pageFind;
		(pageFind = new IndexedPageViewType()).setBasePoint(IndexBasePointType.BEGINNING);
		pageFind.setOffset(0);
		FindConversationType findConversation;
		(findConversation = new FindConversationType()).setIndexedPageItemView(pageFind);
		// The target folder wrapper must exist before either id kind can be set on it below.
		findConversation.setParentFolderId(new TargetFolderIdType());
		{
			BaseFolderIdType baseFolderIdType;
			// resolveFolderId yields either a concrete folder id or a distinguished (well-known)
			// folder id, and each goes into its own slot. Any other BaseFolderIdType subtype
			// leaves both slots empty.
			if ((baseFolderIdType = this.resolveFolderId(parentFolder)) instanceof FolderIdType)
				findConversation.getParentFolderId().setFolderId(((baseFolderIdType instanceof FolderIdType) ? (FolderIdType) baseFolderIdType : null));
			if (baseFolderIdType instanceof DistinguishedFolderIdType)
				findConversation.getParentFolderId().setDistinguishedFolderId(((baseFolderIdType instanceof DistinguishedFolderIdType) ? (DistinguishedFolderIdType) baseFolderIdType : null));
		}
		FindConversationResponseMessageType findConversationResponseMessageType;
		// A response class other than SUCCESS, which includes warnings, becomes an
		// ExchangeException carrying the response code and the server's message text.
		if ((findConversationResponseMessageType = this.getServiceBinding().findConversation(findConversation)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(findConversationResponseMessageType.getResponseCode()), findConversationResponseMessageType.getMessageText()}));
		}

		if (findConversationResponseMessageType.getConversations() == null)
		{
			return new ExchangeConversation[0];
		}
		// The array is sized from the response list and filled by index, so the result keeps the
		// server's ordering one to one.
		ExchangeConversation[] exchangeConversationArray = new ExchangeConversation[findConversationResponseMessageType.getConversations().getConversation().size()];
		for (int i = 0; i < exchangeConversationArray.length; i++)
		{
			exchangeConversationArray[i] = this.toConversation((ConversationType) findConversationResponseMessageType.getConversations().getConversation().get(i));
		}

		return exchangeConversationArray;
	}

	/**
	 * Copies one EWS conversation into an ExchangeConversation field by field. Absent list fields
	 * leave the destination collections untouched rather than clearing them, and absent enum
	 * fields become -1.
	 */
	ExchangeConversation toConversation(ConversationType source)
	{
		if (source == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		ExchangeConversation destination = new ExchangeConversation();

		// Each string list is appended with addRange, so a conversation object reused across calls
		// would accumulate values.
		if (source.getCategories() != null)
		{
			destination.getCategories().addRange((String[]) source.getCategories().getString().toArray(new String[0]));
		}

		if (source.getGlobalCategories() != null)
		{
			destination.getGlobalCategories().addRange((String[]) source.getGlobalCategories().getString().toArray(new String[0]));
		}

		if (source.getGlobalItemClasses() != null)
		{
			destination.getGlobalItemClasses().addRange((String[]) source.getGlobalItemClasses().getItemClass().toArray(new String[0]));
		}

		if (source.getGlobalUniqueRecipients() != null)
		{
			destination.getGlobalUniqueRecipients().addRange((String[]) source.getGlobalUniqueRecipients().getString().toArray(new String[0]));
		}

		if (source.getGlobalUniqueSenders() != null)
		{
			destination.getGlobalUniqueSenders().addRange((String[]) source.getGlobalUniqueSenders().getString().toArray(new String[0]));
		}

		if (source.getGlobalUniqueUnreadSenders() != null)
		{
			destination.getGlobalUniqueUnreadSenders().addRange((String[]) source.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
		}

		if (source.getItemClasses() != null)
		{
			destination.getItemClasses().addRange((String[]) source.getItemClasses().getItemClass().toArray(new String[0]));
		}

		if (source.getUniqueRecipients() != null)
		{
			destination.getUniqueRecipients().addRange((String[]) source.getUniqueRecipients().getString().toArray(new String[0]));
		}

		if (source.getUniqueSenders() != null)
		{
			destination.getUniqueSenders().addRange((String[]) source.getUniqueSenders().getString().toArray(new String[0]));
		}

		if (source.getUniqueUnreadSenders() != null)
		{
			destination.getUniqueUnreadSenders().addRange((String[]) source.getUniqueUnreadSenders().getString().toArray(new String[0]));
		}

		// The id list mixes three id kinds under one element. Plain item ids contribute their Id.
		// An occurrence id contributes its recurring-master id string, and a recurring-master id
		// contributes its occurrence id string. Null entries and other types are skipped.
		if (source.getGlobalItemIds() != null)
		{
			for (Object itemId : source.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (itemId != null)
				{
					ItemIdType itemIdType;
					if ((itemIdType = ((itemId instanceof ItemIdType) ? (ItemIdType) itemId : null)) != null)
					{
						destination.getGlobalItemIds().addItem(itemIdType.getId());
					}
					else if (itemId instanceof OccurrenceItemIdType)
					{
						destination.getGlobalItemIds().addItem(((itemId instanceof OccurrenceItemIdType) ? (OccurrenceItemIdType) itemId : null).getRecurringMasterId());
					}
					else if (itemId instanceof RecurringMasterItemIdType)
					{
						destination.getGlobalItemIds().addItem(((itemId instanceof RecurringMasterItemIdType) ? (RecurringMasterItemIdType) itemId : null).getOccurrenceId());
					}
				}
			}
		}

		if (source.getItemIds() != null)
		{
			for (Object itemId : source.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (itemId != null)
				{
					ItemIdType itemIdType;
					if ((itemIdType = ((itemId instanceof ItemIdType) ? (ItemIdType) itemId : null)) != null)
					{
						destination.getItemIds().addItem(itemIdType.getId());
					}
					else if (itemId instanceof OccurrenceItemIdType)
					{
						destination.getItemIds().addItem(((itemId instanceof OccurrenceItemIdType) ? (OccurrenceItemIdType) itemId : null).getRecurringMasterId());
					}
					else if (itemId instanceof RecurringMasterItemIdType)
					{
						destination.getItemIds().addItem(((itemId instanceof RecurringMasterItemIdType) ? (RecurringMasterItemIdType) itemId : null).getOccurrenceId());
					}
				}
			}
		}

		// When the server omits the conversation id, the destination keeps whatever default
		// ExchangeConversation assigns.
		if (source.getConversationId() != null)
		{
			destination.setConversationId(source.getConversationId().getId());
		}

		destination.setConversationTopic(source.getConversationTopic());

		// -1 marks a flag status the server did not send, distinct from the 0, 1 and 2 codes that
		// toFlagValue produces.
		destination.setFlagStatus(source.getFlagStatus() != null ? this.toFlagValue(source.getFlagStatus()) : -1);

		destination.setGlobalFlagStatus(source.getGlobalFlagStatus() != null ? this.toFlagValue(source.getGlobalFlagStatus()) : -1);

		// A missing Boolean is treated as false, so "unknown" and "no attachments" cannot be told
		// apart afterwards.
		destination.setHasAttachments(source.isHasAttachments() != null && source.isHasAttachments());

		destination.setGlobalHasAttachments(source.isGlobalHasAttachments() != null && source.isGlobalHasAttachments());

		destination.setGlobalImportance(source.getGlobalImportance() != null ? this.importanceToValue(source.getGlobalImportance()) : -1);


		// Delivery times are converted only when present, so an absent value leaves the
		// destination's default date in place.
		if (source.getLastDeliveryTime() != null)
		{
			destination.setLastDeliveryTime(DateConverter.toDate(source.getLastDeliveryTime()));
		}

		if (source.getGlobalLastDeliveryTime() != null)
		{
			destination.setGlobalLastDeliveryTime(DateConverter.toDate(source.getGlobalLastDeliveryTime()));
		}

		// Counts and sizes are boxed in the EWS type; the null checks avoid unboxing a missing
		// value.
		if (source.getGlobalMessageCount() != null)
		{
			destination.setGlobalMessageCount(source.getGlobalMessageCount());
		}

		if (source.getGlobalSize() != null)
		{
			destination.setGlobalSize(source.getGlobalSize());
		}

		if (source.getGlobalUnreadCount() != null)
		{
			destination.setGlobalUnreadCount(source.getGlobalUnreadCount());
		}

		if (source.getMessageCount() != null)
		{
			destination.setMessageCount(source.getMessageCount());
		}

		if (source.getSize() != null)
		{
			destination.setSize(source.getSize());
		}

		if (source.getUnreadCount() != null)
		{
			destination.setUnreadCount(source.getUnreadCount());
		}

		destination.setImportance(source.getImportance() != null ? this.importanceToValue(source.getImportance()) : -1);

		return destination;
	}


	/**
	 * Maps EWS flag states to integer codes: COMPLETE gives 2, FLAGGED gives 1, NOT_FLAGGED gives
	 * 0. The -1 "absent" value is assigned by callers, not here.
	 */
	int toFlagValue(FlagStatusType e)
	{
		switch (e)
		{
			case COMPLETE:
				return 2;
			case FLAGGED:
				return 1;
			case NOT_FLAGGED:
				return 0;
			// Reached only if the enum gains a constant that this switch does not list. A null
			// argument fails earlier, when the switch reads it.
			default:
				throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
		}
	}

	// / <summary>
	// / Uploads the specified items into the given folder as new items.
	// / </summary>
	// / <param name="items">items to be created</param>
	// / <param name="folderId"></param>
	// / <returns>Returns the upload result of each item.</returns>
	@Override
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String folderId)
	{
		// Each item must have an empty item id, since CREATE_NEW rejects items that already carry
		// one.
		return this.uploadItems(items, folderId, CreateActionType.CREATE_NEW);
	}


	/**
	 * Delegates to updateItemsCore, which identifies each target by the item id it carries.
	 */
	@Override
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String folderId)
	{
		return this.updateItemsCore(items);
	}

	/**
	 * Builds one UpdateItem request holding a change per item, in input order, and returns one
	 * result per update response message.
	 */
	private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items)
	{
		if (items == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// An empty array is refused because the request's change list must contain at least one
		// entry.
		if (items.length <= 0)
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Each change targets the item's own id, and its updates come from
		// ContactPropertyMapper.toUpdates, so the update fields are the ones that mapper derives
		// from the streamed item.
		List changes = new List();

		for (ExchangeStreamedItem t : items)
		{
			ItemChangeType act;
			(act = new ItemChangeType()).setItem(this.toItemId(t.getItemId()));
			act.setUpdates(ContactPropertyMapper.toUpdates(t));
			changes.addItem(act);
		}

		UpdateItemType update;
		(update = new UpdateItemType()).setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		update.setItemChanges(new NonEmptyArrayOfItemChangesType());
		for (ItemChangeType itemChangeType : (Iterable<ItemChangeType>) changes)
		{
			update.getItemChanges().add(itemChangeType);
		}
		update.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType response = this.getServiceBinding().updateItem(update);

		ArrayList updates = new ArrayList();

		// Only UpdateItemResponseMessageType entries produce results, so the returned array can be
		// shorter than the input if the server returns other message kinds. Results follow the
		// response order.
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
		{
			for (ResponseMessageType responseMessageTypeJAXBElement : (java.util.List<ResponseMessageType>) response.getResponseMessages().getItems())
			{
				ResponseMessageType rmt;
				UpdateItemResponseMessageType responseMessage;
				if ((responseMessage = ((rmt = responseMessageTypeJAXBElement) instanceof UpdateItemResponseMessageType ? (UpdateItemResponseMessageType) rmt : null)) != null)
				{
					ExchangeUploadItemResult upload;
					(upload = new ExchangeUploadItemResult()).setSuccessful(rmt.getResponseClass() == ResponseClassType.SUCCESS);
					if (!upload.isSuccessful())
					{
						upload.setMessage(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{rmt.getResponseCode(), rmt.getMessageText()}));
					}
					updates.addItem(upload);
				}
			}
		}

		return (ExchangeUploadItemResult[]) TypeCast.cast(updates.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	/**
	 * Shared upload path. The action decides which items are valid: CREATE_NEW requires items
	 * without ids, and every other action requires each item to carry one. All items are validated
	 * and packed into one UploadItems request before anything is sent.
	 */
	ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String folderId, CreateActionType action)
	{
		if (items == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (items.length <= 0)
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The folder id is required for every action because each upload item is built against it.
		if (StringUtils.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() <= 0)
		{
			throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		UploadItemsType upload;
		(upload = new UploadItemsType()).setItems(new NonEmptyArrayOfUploadItemsType());
		// Validation fails on the first bad item and reports its index. For example, with
		// CREATE_NEW, if items[0] has no id and items[1] has one, the exception names index 1 and
		// no request is sent.
		for (int i = 0; i < items.length; i++)
		{
			if ((StringUtils.isNullOrEmpty(items[i].getItemId())))
			{
				if (action != CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
				}
			}
			else
			{
				if (action == CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
				}
			}


			// createUploadItem builds the request entry from the item, the target folder and the
			// action, in the same order as the input.
			upload.getItems().getItem().add(this.createUploadItem(items[i], folderId, action));
		}

		UploadItemsResponseType response = this.getServiceBinding().uploadItems(upload);

		ArrayList updates = new ArrayList();

		// The response list holds JAXBElement wrappers of mixed message types, so each value is
		// unwrapped and only UploadItemsResponseMessageType entries are kept.
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
		{
			for (JAXBElement responseMessageTypeJAXBElement : (java.util.List<JAXBElement>) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				ResponseMessageType rmt;
				UploadItemsResponseMessageType responseMessage;
				// The cast to ResponseMessageType assumes every wrapped value is a response
				// message; any other value would raise ClassCastException here.
				if ((responseMessage = ((rmt = (ResponseMessageType) responseMessageTypeJAXBElement.getValue()) instanceof UploadItemsResponseMessageType ? (UploadItemsResponseMessageType) rmt : null)) != null)
				{
					updates.addItem(this.toUploadResult(responseMessage));
				}
			}
		}
		return (ExchangeUploadItemResult[]) TypeCast.cast(updates.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	/**
	 * Converts one upload response message into a result: success is true only for SUCCESS,
	 * failures get a formatted code and text, and the new item id is copied whenever the server
	 * returned one.
	 */
	ExchangeUploadItemResult toUploadResult(UploadItemsResponseMessageType source)
	{
		if (source == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		ExchangeUploadItemResult destination;
		(destination = new ExchangeUploadItemResult()).setSuccessful(source.getResponseClass() == ResponseClassType.SUCCESS);
		if (!destination.isSuccessful())
		{
			destination.setMessage(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(source.getResponseCode()), source.getMessageText()}));
		}
		// The item id is copied even for failed entries if the server supplies it, so callers
		// should check isSuccessful before using the id.
		if (source.getItemId() != null)
		{
			destination.setItemId(source.getItemId().getId());
		}

		return destination;
	}
}
