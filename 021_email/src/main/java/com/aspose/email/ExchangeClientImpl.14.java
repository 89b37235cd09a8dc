package com.aspose.email;
import com.aspose.email.internal.common.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange Web Services client for appointments and tasks. Each public call builds its own SOAP
 * request and creates a fresh request context, so time zone settings never carry over from one
 * call to the next.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {

	protected String serviceUrl;
	protected Object lock = new Object();
	protected String subscriptionId;
	protected String domain;

	@Override
	public Appointment fetchAppointment(String appointmentUri) {
		if (StringHelper.isNullOrEmpty(appointmentUri)) {
			throw new ArgumentException("Appointment uri is not specified");
		}

		// Prepare request
		GetItemType request = new GetItemType();

		ItemIdType itemId = new ItemIdType();
		itemId.setId(appointmentUri);

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType response = context.getItem(request);
		ResponseMessageType responseMessage = response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			// If the first lookup fails, the item is searched for as a calendar item and fetched
			// again by its real item id. An error is thrown only when that search finds nothing or
			// the second fetch also fails.
			CalendarItemType calendarItem = findCalendarItem(appointmentUri);

			if (calendarItem == null) {
				throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			} else {
				itemId.setId(calendarItem.getItemId().getId());

				// The same request object is sent again. The retry works only because itemId is
				// the same instance already held in the request's id list, so do not replace it
				// with a new ItemIdType.
				response = context.getItem(request);
				responseMessage = response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
						.getValue();
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
							new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}
		}

		// Process response
		CalendarItemType calendarItem = ObjectConverter
				.cast(((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
						.get(0), CalendarItemType.class);

		if (calendarItem == null) {
			throw new ExchangeException("The specified item is not a calendar item.");
		}

		if (calendarItem.getMimeContent() == null || StringHelper.isNullOrEmpty(calendarItem.getMimeContent().getValue())) {
			throw new ExchangeException("Cannot fetch an appointment content.");
		}

		byte[] mimeContent = ConvertHelper.decodeBase64(calendarItem.getMimeContent().getValue());
		MemoryStream mimeContentStream = new MemoryStream(mimeContent);
		try {
			Appointment appointment = null;

			// Exchange types 0 and 1 use the two-argument load with true. Every other value uses
			// the default overload.
			switch (this.getExchangeType()) {
			case 0:
			case 1:
				appointment = Appointment.load(mimeContentStream, true);
				break;

			default:
				appointment = Appointment.load(mimeContentStream);
				break;
			}

			appointment.setUniqueId(calendarItem.getUID());

			// A null all-day value leaves the flags exactly as they came from the MIME content.
			// Otherwise flags become 1 for true and 0 for false.
			if (calendarItem.isIsAllDayEvent() != null) {
				appointment.setFlags((calendarItem.isIsAllDayEvent()) ? 1 : 0);
			}

			return appointment;
		} finally {
			// The stream is disposed even when loading the appointment throws.
			if (mimeContentStream != null)
				mimeContentStream.dispose();
		}
	}

	/**
	 * Fetches all given appointments in one GetItem call. The first failed response message
	 * throws, and every appointment parsed before it is discarded. Only the first item of each
	 * response message is used. Results follow the order of the server's response messages.
	 */
	Appointment[] fetchAppointments(IGenericEnumerable<String> appointmentUri) {
		if (appointmentUri == null) {
			throw new ArgumentException("Appointments are not specified");
		}

		ArrayList ids = new ArrayList();

		// Uris are not checked here, so null or empty entries reach the server as they are.
		for (String uri : appointmentUri) {
			ItemIdType itemId = new ItemIdType();
			itemId.setId(uri);
			ids.addItem(itemId);
		}

		// Prepare request
		GetItemType request = new GetItemType();

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		for (Object itemId : ids) {
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add((BaseItemIdType) itemId);
		}

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType response = context.getItem(request);

		ArrayList appointments = new ArrayList();

		for (JAXBElement<? extends ResponseMessageType> element : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = element.getValue();

			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}

			// Process response
			CalendarItemType calendarItem = ObjectConverter
					.cast(((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
							.get(0), CalendarItemType.class);

			if (calendarItem == null) {
				throw new ExchangeException("The specified item is not a calendar item.");
			}

			if (calendarItem.getMimeContent() == null || StringHelper.isNullOrEmpty(calendarItem.getMimeContent().getValue())) {
				throw new ExchangeException("Cannot fetch an appointment content.");
			}

			byte[] mimeContent = ConvertHelper.decodeBase64(calendarItem.getMimeContent().getValue());
			MemoryStream mimeContentStream = new MemoryStream(mimeContent);
			try {
				Appointment appointment = null;

				switch (this.getExchangeType()) {
				case 0:
				case 1:
					appointment = Appointment.load(mimeContentStream, true);
					break;

				default:
					appointment = Appointment.load(mimeContentStream);

					break;
				}

				appointment.setUniqueId(calendarItem.getUID());

				if (calendarItem.isIsAllDayEvent() != null) {
					appointment.setFlags((calendarItem.isIsAllDayEvent()) ? 1 : 0);
				}

				appointments.addItem(appointment);
			} finally {
				if (mimeContentStream != null)
					mimeContentStream.dispose();
			}
		}

		// The array length equals the number of response messages, because any failure throws
		// before the return.
		return ObjectConverter.convertArray(appointments.toArray(ObjectConverter.arrayClassOf(Appointment.class)), Appointment[].class);
	}

	@Override
	public void createTask(String folder, ExchangeTask task) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("Fodler is not specified.");
		}

		if (task == null) {
			throw new ArgumentNullException("task");
		}

		CreateItemType request = new CreateItemType();

		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().getItemOrMessageOrCalendarItem().add(toTaskType(task));

		request.setSavedItemFolderId(new TargetFolderIdType());
		// If the folder resolves to neither a folder id nor a distinguished folder id, the target
		// folder is left empty.
		BaseFolderIdType baseFolderId = toBaseFolderId(folder);
		if (baseFolderId instanceof FolderIdType) {
			request.getSavedItemFolderId().setFolderId((FolderIdType) baseFolderId);
		}

		if (baseFolderId instanceof DistinguishedFolderIdType) {
			request.getSavedItemFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
		}

		// The context is created before the time zone is set, so the time zone applies to both
		// createItem and createAttachment on this context.
		ExchangeSoapClient context = this.createRequestContext();

		if (!StringHelper.isNullOrEmpty(task.getTimezoneId())) {
			TimeZoneDefinitionType timezoneDefinition = new TimeZoneDefinitionType();
			timezoneDefinition.setId(task.getTimezoneId());

			TimeZoneContextType timezoneContext = new TimeZoneContextType();
			timezoneContext.setTimeZoneDefinition(timezoneDefinition);

			context.setTimeZoneContext(timezoneContext);
		}

		CreateItemResponseType createItemResponse = context.createItem(request);

		if (createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
				.getValue().getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Creating task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(createItemResponse.getResponseMessages()
							.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
							.getValue().getResponseCode()),
					createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
							.get(0).getValue().getMessageText() }));
		}

		ItemType responseItem = ((ItemInfoResponseMessageType) createItemResponse.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue())
				.getItems().getItemOrMessageOrCalendarItem().get(0);
		// The uri is set before attachments are sent. If the attachment request fails, the task
		// keeps the uri of the item that was already created on the server.
		task.setUniqueUri(toItemUri(responseItem.getItemId()));

		// Save attachments
		if (task.getAttachments().size() > 0) {
			CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
			createAttachmentRequest.setParentItemId(responseItem.getItemId());

			createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType attachment = new FileAttachmentType();

				MemoryStream attachmentStream = new MemoryStream();
				try {
					task.getAttachments().get_Item(i).save(attachmentStream);

					// Rewinds to the start after save has left the position at the end.
					attachmentStream.seek(0L, 0);

					attachment.setContent(attachmentStream.toArray());
				} finally {
					if (attachmentStream != null)
						attachmentStream.dispose();
				}
				attachment.setName(task.getAttachments().get_Item(i).getName());

				createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().add(attachment);
			}

			CreateAttachmentResponseType createAttachmentResponse = context.createAttachment(createAttachmentRequest);

			for (JAXBElement<? extends ResponseMessageType> element : createAttachmentResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
				ResponseMessageType responseMessage = element.getValue();

				// Any failing attachment message throws. The task itself stays on the server.
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format(
							"Task was created but creating task's attachments failed. Response Code: {0}, MessageText: {1}",
							new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}

			// Adding attachments gives the parent item a new change key. The uri is therefore
			// rebuilt from the root item id and change key of the first returned attachment.
			AttachmentInfoResponseMessageType createAttachmentResponseMessage = ((AttachmentInfoResponseMessageType) createAttachmentResponse
					.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
					.get(0).getValue());
			ItemIdType newBaseItemId = new ItemIdType();
			newBaseItemId
					.setId(((AttachmentType) createAttachmentResponseMessage.getAttachments()
							.getItemAttachmentOrFileAttachment().get(0)).getAttachmentId().getRootItemId());
			newBaseItemId.setChangeKey(((AttachmentType) createAttachmentResponseMessage.getAttachments()
					.getItemAttachmentOrFileAttachment().get(0)).getAttachmentId().getRootItemChangeKey());
			task.setUniqueUri(toItemUri(newBaseItemId));
		}
	}

	@Override
	public ExchangeTask fetchTask(String taskUri) {
		// Attachments are always included when fetching through the public method.
		return fetchTaskWithAttachments(taskUri, true);
	}

	/**
	 * Passing false skips the extra attachment requests. updateTask relies on this, because it
	 * needs the stored task only for comparison.
	 */
	ExchangeTask fetchTaskWithAttachments(String taskUri, boolean includeAttachments) {
		if (StringHelper.isNullOrEmpty(taskUri)) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// Prepare request
		PathToUnindexedFieldType bodyPath = new PathToUnindexedFieldType();
		bodyPath.setFieldURI(UnindexedFieldURIType.ITEM_BODY);

		PathToUnindexedFieldType recurrencePath = new PathToUnindexedFieldType();
		recurrencePath.setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);

		GetItemType request = new GetItemType();

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		ItemIdType itemId = new ItemIdType();
		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		// Only the id part of the parsed uri is sent, and any change key is dropped. Adding itemId
		// to the list before setting its id is fine because the list holds the same instance.
		itemId.setId(parseItemUri(taskUri).getId());

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(new NonEmptyArrayOfPathsToElementType());

		// Body and recurrence are requested in addition to the base shape so that toExchangeTask
		// gets them.
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(bodyPath));
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(recurrencePath));

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType getItemResponse = context.getItem(request);

		if (ExchangeUtils.getResponseMessage(getItemResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Fetching task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(ExchangeUtils.getResponseMessage(getItemResponse, 0).getResponseCode()),
							ExchangeUtils.getResponseMessage(getItemResponse, 0).getMessageText() }));
		}

		ItemType responseItem = ((ItemInfoResponseMessageType) ExchangeUtils.getResponseMessage(getItemResponse, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// Process response
		if (responseItem == null) {
			throw new ExchangeException("Cannot fetch a task content.");
		}

		if (!ObjectConverter.isInstance(responseItem, TaskType.class)) {
			throw new ExchangeException(StringHelper.format(new String[] { "The specified item is not a task. ItemClass:", responseItem.getItemClass() }));
		}

		ExchangeTask task = toExchangeTask((TaskType) responseItem);

		// Process attachments
		if (includeAttachments && responseItem.isHasAttachments() != null && responseItem.isHasAttachments()) {
			List requestItems = new java.util.ArrayList();
			requestItems.add(responseItem);

			loadItemAttachments(requestItems);

			// The attachment list is read from responseItem after loadItemAttachments has run.
			if (responseItem.getAttachments() != null && responseItem.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
				com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List<>();

				for (AttachmentType attachment : responseItem.getAttachments().getItemAttachmentOrFileAttachment()) {
					// Null entries in the list are skipped, so ids may hold fewer entries than the
					// list.
					if (attachment != null) {
						RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
						attachmentId.setId(attachment.getAttachmentId().getId());
						ids.addItem(attachmentId);
					}
				}

				task.setAttachments(getAttachmentsByRequestIds((RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[] {}), true));
			}
		}

		return task;
	}

	@Override
	public void updateTask(ExchangeTask task) {
		// Options 0 means the caller's uri is used as the item id.
		updateTask(task, 0);
	}

	@Override
	public void updateTask(ExchangeTask task, int updateOptions) {
		if (task == null) {
			throw new ArgumentNullException("task");
		}

		if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// The stored version is fetched first. getTaskUpdates compares against it so that only
		// changed fields are sent.
		ExchangeTask oldTask = fetchTaskWithAttachments(task.getUniqueUri(), false);

		// Prepare request
		UpdateItemType request = new UpdateItemType();

		// Conflicts are auto-resolved, so the request is not rejected when its change key is out
		// of date.
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);

		request.setItemChanges(new NonEmptyArrayOfItemChangesType());

		ItemChangeType change = new ItemChangeType();
		request.getItemChanges().getItemChange().add(change);

		// Bit 1 of updateOptions selects the uri of the fetched stored task. Without it, the
		// caller's uri is used. Other bits are ignored here.
		change.setItemId((((updateOptions & 1) == 1) ? parseItemUri(oldTask.getUniqueUri())
				: parseItemUri(task.getUniqueUri())));

		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		for (ItemChangeDescriptionType update : getTaskUpdates(task, oldTask)) {
			change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(update);
		}

		ExchangeSoapClient context = this.createRequestContext();

		if (!StringHelper.isNullOrEmpty(task.getTimezoneId())) {
			TimeZoneDefinitionType timezoneDefinition = new TimeZoneDefinitionType();
			timezoneDefinition.setId(task.getTimezoneId());

			TimeZoneContextType timezoneContext = new TimeZoneContextType();
			timezoneContext.setTimeZoneDefinition(timezoneDefinition);

			context.setTimeZoneContext(timezoneContext);
		}

		UpdateItemResponseType updateItemResponse = context.updateItem(request);

		if (ExchangeUtils.getResponseMessage(updateItemResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Updating task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(ExchangeUtils.getResponseMessage(updateItemResponse, 0).getResponseCode()),
							ExchangeUtils.getResponseMessage(updateItemResponse, 0).getMessageText() }));
		}

		// The update gives the item a new change key, so the task's uri is refreshed from the
		// response.
		ItemType responseItem = ((ItemInfoResponseMessageType) ExchangeUtils.getResponseMessage(updateItemResponse, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);
		task.setUniqueUri(toItemUri(responseItem.getItemId()));
	}

	@Override
	public void deleteTask(String taskUri) {
		// Options 0 moves the task to Deleted Items.
		deleteTask(taskUri, 0);
	}

	@Override
	public void deleteTasks(StringCollection taskUris, int deleteOptions) {
		if (taskUris == null) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// An empty collection returns without contacting the server.
		if (taskUris.size() < 1) {
			return;
		}

		// Prepare request
		DeleteItemType request = new DeleteItemType();
		// Bit 1 of deleteOptions selects a hard delete. Otherwise the tasks are moved to Deleted
		// Items. Other bits are ignored.
		request.setDeleteType(((deleteOptions & 1) == 1) ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);
		// For recurring tasks, every occurrence is deleted.
		request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		for (String taskUri : taskUris) {
			ItemIdType itemId = new ItemIdType();
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

			itemId.setId(parseItemUri(taskUri).getId());
		}

		// Process request
		ExchangeSoapClient context = this.createRequestContext();

		// All uris go in one request. The first failing message throws, and deletions the server
		// already made for other uris are not undone.
		for (JAXBElement<? extends ResponseMessageType> element : context.deleteItem(request).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = element.getValue();

			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Deletion task failed. Response Code: {0}, MessageText: {1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}
		}
	}

	/**
	 * Wraps one uri in a collection. A null or empty uri is not rejected here and goes on to
	 * parseItemUri.
	 */
	@Override
	public void deleteTask(String taskUri, int deleteOptions) {
		StringCollection stringCollection = new StringCollection();
		stringCollection.addItem(taskUri);

		deleteTasks(stringCollection, deleteOptions);
	}

}
