package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Task operations of the Exchange client.
 */
abstract class ExchangeTaskOperations extends NoteServiceBase {
	/**
	 * Initializes a new instance of the ExchangeTaskOperations class.
	 * 
	 * @param mailboxUri Mailbox address
	 * @param credentials Credentials
	 * @param proxy Web proxy
	 */
	ExchangeTaskOperations(String mailboxUri, ICredentials credentials, WebProxy proxy) {
		super(mailboxUri, credentials, proxy);
	}

	// Tasks

	/**
	 * Creates new task in the tasks folder of the mailbox.
	 * 
	 * @param task
	 *            a MapiTask object representing a new task.
	 * @return the identifier of the created task.
	 * 
	 */
	public String createTask(MapiTask task) {
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/**
	 * Creates new task in the specified folder.
	 * 
	 * @param folderUri
	 *            the unique identifier of the folder where a task should be
	 *            created.
	 * @param task
	 *            a MapiTask object representing a new task.
	 * @return the identifier of the created task.
	 * 
	 */
	public String createTask(java.lang.String folderUri, MapiTask task) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));
		}

		if (task == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		CreateItemType createRequest = new CreateItemType();
		createRequest.setItems(new NonEmptyArrayOfAllItemsType());
		createRequest.getItems().setItems(new ItemType[1]);
		createRequest.getItems().getItems().add(new TaskItemMapper(task).toTaskType());
		createRequest.setSavedItemFolderId(new TargetFolderIdType());
		createRequest.getSavedItemFolderId().setItem(toFolderId(folderUri));

		ExchangeServiceBinding binding = getBinding();
		CreateItemResponseType createResponse = binding.createItem(createRequest);

		// Checking response code
		if (((ResponseMessageType) createResponse.getResponseMessages()
				.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(
					"Creation failed. Response code: {0}, Message text: {1}",
					new Object[] {
							com.aspose.email.internal.hu.ResponseCodeFormatter
									.formatResponseCode(((ResponseMessageType) createResponse
											.getResponseMessages().getItems()
											.get(0)).getResponseCode()),
							((ResponseMessageType) createResponse
									.getResponseMessages().getItems().get(0))
									.getMessageText() }));
		}

		// Getting created item id
		ItemType item = ((ItemInfoResponseMessageType) createResponse
				.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		String urlString = toUri(item.getItemId());
		// Updating task object by tag identifier
		task.setProperty(KnownPropertyList.OBJECT_URI, urlString);

		if (task.getAttachments().size() > 0) {
			CreateAttachmentType createRequest1 = new CreateAttachmentType();
			createRequest1.setParentItemId(item.getItemId());
			createRequest1
					.setAttachments(new AttachmentType[task.getAttachments()
							.size()]);
			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType fileAt = new FileAttachmentType();
				MemoryStream stream = new MemoryStream();
				try {
					((MapiAttachment) task.getAttachments().get_Item(i)).writeTo(stream);
					stream.seek(0L, 0);
					fileAt.setContent(stream.toArray());
				} finally {
					stream.dispose();
				}
				fileAt.setName(((MapiAttachment) task.getAttachments().get_Item(i))
						.getDisplayName());
				createRequest1.getAttachments().add(fileAt);
			}
			CreateAttachmentResponseType createResponse1 = binding
					.createAttachment(createRequest1);
			for (ResponseMessageType msg : (List<ResponseMessageType>) createResponse1.getResponseMessages().getItems()) {
				if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(
							StringHelper.format(
									"Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
							new Object[] {
									com.aspose.email.internal.hu.ResponseCodeFormatter
											.formatResponseCode(msg.getResponseCode()),
									msg.getMessageText() }));
				}
			}
			AttachmentInfoResponseMessageType res = (AttachmentInfoResponseMessageType) createResponse1
					.getResponseMessages().getItems().get(0);
			ItemIdType idt = new ItemIdType();
			idt.setId(res.getAttachments().get(0).getAttachmentId()
					.getRootItemId());
			idt.setChangeKey(res.getAttachments().get(0).getAttachmentId()
					.getRootItemChangeKey());
			urlString = toUri(idt);
			task.setProperty(KnownPropertyList.OBJECT_URI, urlString);
		}

		// Returning identifier of the created task
		return urlString;
	}
	
	
	/**
	 * Creates new task in the tasks folder of the mailbox.
	 * 
	 * @param task
	 *            a ExchangeTask object representing a new task.
	 * 
	 */
	public String createTask(ExchangeTask task) {
		
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/**
	 * Creates new task in the specified folder.
	 * 
	 * @param folderUri
	 *            the unique identifier of the folder where a task should be
	 *            created.
	 * @param task
	 *            a ExchangeTask object representing a new task.
	 * 
	 */
	public String createTask(java.lang.String folderUri, ExchangeTask task) {

		// Checking passed arguments
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (task == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Creating client request object
		CreateItemType createRequest = new CreateItemType();
		createRequest.setItems(new NonEmptyArrayOfAllItemsType());
		createRequest.getItems().setItems(new ItemType[1]);
		createRequest.getItems().getItems().add(new TaskItemMapper(task
				, getTimezoneId()).toTaskType());
		createRequest.setSavedItemFolderId(new TargetFolderIdType());
		createRequest.getSavedItemFolderId().setItem(toFolderId(folderUri));

		// Making call
		ExchangeServiceBinding binding = getBinding();
		CreateItemResponseType createResponse = binding
				.createItem(createRequest);

		// Checking response code
		if (((ResponseMessageType) createResponse.getResponseMessages()
				.getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
					com.aspose.email.internal.hu.ResponseCodeFormatter
							.formatResponseCode(((ResponseMessageType) createResponse
									.getResponseMessages().getItems().get(0))
									.getResponseCode()),
					((ResponseMessageType) createResponse.getResponseMessages()
							.getItems().get(0)).getMessageText() }));
		}

		// Getting created item id
		ItemType item = ((ItemInfoResponseMessageType) createResponse
				.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

		// Updating task object by tag identifier
		task.setUniqueUri(toUri(item.getItemId()));

		if (task.getAttachments().size() > 0) {
			CreateAttachmentType createRequest1 = new CreateAttachmentType();
			createRequest1.setParentItemId(item.getItemId());
			createRequest1
					.setAttachments(new AttachmentType[task.getAttachments()
							.size()]);
			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType fileAt = new FileAttachmentType();
				MemoryStream stream = new MemoryStream();
				try {
					((Attachment) task.getAttachments().get_Item(i)).writeContentTo(stream);
					stream.seek(0L, 0);
					fileAt.setContent(stream.toArray());
				} finally {
					stream.dispose();
				}
				fileAt.setName(((Attachment) task.getAttachments().get_Item(i))
						.getName());
				createRequest1.getAttachments().add(fileAt);
			}
			CreateAttachmentResponseType createResponse1 = binding
					.createAttachment(createRequest1);
			for (ResponseMessageType msg : (List<ResponseMessageType>) createResponse1.getResponseMessages().getItems()) {
				if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(
							StringHelper.format(
									"Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
							new Object[] {
									com.aspose.email.internal.hu.ResponseCodeFormatter
											.formatResponseCode(msg.getResponseCode()),
									msg.getMessageText() }));
				}
			}
			AttachmentInfoResponseMessageType res = (AttachmentInfoResponseMessageType) createResponse1
					.getResponseMessages().getItems().get(0);
			ItemIdType idt = new ItemIdType();
			idt.setId(res.getAttachments().get(0).getAttachmentId()
					.getRootItemId());
			idt.setChangeKey(res.getAttachments().get(0).getAttachmentId()
					.getRootItemChangeKey());
			task.setUniqueUri(toUri(idt));
		}

		// Returning identifier of the created task
		return task.getUniqueUri();
	}

	/**
	 * Deletes task with the specified identifier.
	 * 
	 * @param taskId
	 *            identifier of task to be deleted.
	 */
	public void deleteTask(java.lang.String taskId) {
		deleteItem(taskId, DeletionOptions.getMoveToDeletedItems());
	}

	/**
	 * Deletes task with the specified identifier.
	 * 
	 * @param taskId
	 *            identifier of task to be deleted.
	 * @param deletionFlags
	 * DeletionFlags
	 */
	public void deleteTask(java.lang.String taskId, int deletionFlags) {
		deleteItem(
				taskId,
				deletionFlags == 1 ? DeletionOptions
						.getDeletePermanently() : DeletionOptions
						.getMoveToDeletedItems());
	}

	/**
	 * Fetches task with the specified identifier.
	 * 
	 * @param taskId
	 *            identifier of the task to fetch.
	 * @return a MapiTask object representing the task being fetched.
	 * 
	 */
	public MapiTask fetchMapiTask(java.lang.String taskId) {
		return fetchMapiTask(taskId, (Iterable) null);
	}

	/**
	 * Fetches task with the specified identifier.
	 * 
	 * @param taskId
	 *            identifier of the task to fetch.
	 * @param additionalPropertyDescriptors
	 *            descriptors of additional fields to fetch.
	 * @return a MapiTask object representing the task being fetched.
	 * 
	 */
	public MapiTask fetchMapiTask(java.lang.String taskId,
			Iterable additionalPropertyDescriptors) {
		IGenericList collection = fetchMapiTasks(
				Array.toGenericList(new String[] { taskId }), additionalPropertyDescriptors);
		if (collection.size() > 0) {
			return (MapiTask) (collection.get_Item(0));
		} else {
			return null;
		}
	}

	/**
	 * Fetches tasks by their identifiers.
	 * 
	 * @param taskIds
	 *            identifiers of the tasks to fetch.
	 * @return the list of MapiTask objects representing tasks being fetched.
	 * 
	 */
	public IGenericList fetchMapiTasks(java.lang.Iterable taskIds) {
		return fetchMapiTasks(taskIds, (Iterable) null);
	}

	/**
	 * Fetches tasks by their identifiers.
	 * 
	 * @param taskIds
	 *            identifiers of the tasks to fetch.
	 * @param additionalPropertyDescriptors
	 *            descriptors of additional fields to fetch.
	 * @return the list of MapiTask objects representing tasks being fetched.
	 * 
	 */
	public IGenericList fetchMapiTasks(java.lang.Iterable taskIds,
			java.lang.Iterable additionalPropertyDescriptors) {
		// Checking passed arguments
		if (taskIds == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Preparing list of items to fetch
		com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();
		// Preparing list of tasks fetched
		com.aspose.email.system.collections.generic.List tasksList = new com.aspose.email.system.collections.generic.List();
		// Creating client item identifier object
		for (String idObj : (Iterable<String>)taskIds) {
			// Adding to list of requested
			itemIds.addItem(toItemId(idObj));
		}

		// Preparing the list of additional attributes to fetch
		BasePathToElementType[] additionalProperties = new BasePathToElementType[] {
				toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
				toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

		// Preparing the list of additional properties to fetch
		PropertyDescriptor[] propertiesToFetch = KnownPropertyList.getValues()
				.find(new PropertyGroup[] { KnownPropertySets.COMMON.getGroup(),
						KnownPropertySets.TASK.getGroup() });

		if (additionalPropertyDescriptors == null) {
			additionalPropertyDescriptors = Array
					.toGenericList(new PropertyDescriptor[0]);
		}
		com.aspose.email.system.collections.generic.List additionalPropertyDescriptorStore = new com.aspose.email.system.collections.generic.List();
		for (PropertyDescriptor pd : (Iterable<PropertyDescriptor>)additionalPropertyDescriptors) {
			additionalPropertyDescriptorStore.add(pd);
		}
		additionalPropertyDescriptorStore.addRange(Array
				.toGenericList(propertiesToFetch));

		// Creating client request object
		GetItemType getRequest = new GetItemType();
		getRequest.setItemIds((BaseItemIdType[]) itemIds
				.toArray(new BaseItemIdType[0]));
		getRequest.setItemShape(new ItemResponseShapeType());
		getRequest.getItemShape().setBaseShape(
				DefaultShapeNamesType.ALL_PROPERTIES);
		getRequest.getItemShape().setAdditionalProperties(
				buildAdditionalProperties(additionalPropertyDescriptorStore,
						Array.toGenericList(additionalProperties)));

		// Making call
		GetItemResponseType getResponse = getBinding().getItem(
				getRequest);
		// Processing results
		for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>)getResponse
				.getResponseMessages().getItems()) {
			// Checking result
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				// Casting the returned item to a task
				TaskType item = (TaskType) com.aspose.email.internal.hu.ResponseCodeFormatter.asType(
						(responseMessage.getItems()).getItems()[0], TaskType.class);
				if (item == null) {
					throw new ExchangeException("Object(s) retrieving failed.");
				}

				// Making property mapper
				TaskItemMapper taskMapper = new TaskItemMapper(item, getTimezoneId());
				// Creating list of tasks
				MapiTask task = taskMapper.toMapiTask();

				task.setProperty(KnownPropertyList.OBJECT_URI,
						toUri(item.getItemId()));
				tasksList.addItem(task);
			} else if (responseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
				throw new ExchangeException(StringHelper.format(
						"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[] {
								com.aspose.email.internal.hu.ResponseCodeFormatter
										.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}
		}

		// Returning list of tasks
		return tasksList;
	}

	/**
	 * Fetches the task with specified identifier.
	 * 
	 * @param taskId
	 *            The identifier of the task.
	 * @return The object representing the task fetched.
	 * 
	 */
	public ExchangeTask fetchTask(java.lang.String taskId) {
		if (StringHelper.isNullOrEmpty(taskId)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// Preparing the list of additional properties to fetch
		PropertyDescriptor[] properties = KnownPropertyList.getValues().find(
				new PropertyGroup[] { KnownPropertySets.COMMON,
						KnownPropertySets.TASK });
		BasePathToElementType[] path = buildAdditionalProperties(
				Array.toGenericList(properties),
				Array.toGenericList(new BasePathToElementType[] {
						toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
						toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
						toFieldPath(UnindexedFieldURIType.ITEM_BODY) }));

		// Creating client request object
		GetItemType getRequest = new GetItemType();
		ItemIdType itm = new ItemIdType();
		itm.setId(toItemId(taskId).getId());
		getRequest.setItemIds(new BaseItemIdType[1]);
		getRequest.getItemIds().add(itm);
		getRequest.setItemShape(new ItemResponseShapeType());
		getRequest.getItemShape().setBaseShape(
				DefaultShapeNamesType.ALL_PROPERTIES);
		getRequest.getItemShape().setAdditionalProperties(path);

		// Making call
		GetItemResponseType getResponse = getBinding().getItem(
				getRequest);

		// Checking response code
		if (((ResponseMessageType) getResponse.getResponseMessages().getItems()
				.get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
					com.aspose.email.internal.hu.ResponseCodeFormatter
							.formatResponseCode(((ResponseMessageType) getResponse
									.getResponseMessages().getItems().get(0))
									.getResponseCode()),
					((ResponseMessageType) getResponse.getResponseMessages()
							.getItems().get(0)).getMessageText() }));
		}

		// Getting returned item
		ItemType retrievedItem = ((ItemInfoResponseMessageType) getResponse
				.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		if (retrievedItem == null) {
			throw new ExchangeException(StringDecoder.decode(new byte[] {}));
		}

		// Getting object
		TaskType task = (TaskType) com.aspose.email.internal.hu.ResponseCodeFormatter.asType(
				retrievedItem, TaskType.class);
		if (task == null) {
			throw new ExchangeException(StringHelper.concat(new String[] {}));
		}

		TaskItemMapper mapper = new TaskItemMapper(task, getTimezoneId());
		ExchangeTask obj = mapper.toExchangeTask();

		// Getting attachments
		if (retrievedItem.hasAttachments()
				&& retrievedItem.hasAttachmentsSpecified()
				&& retrievedItem.getAttachments() != null
				&& retrievedItem.getAttachments().size() > 0) {
			com.aspose.email.system.collections.generic.List attachmentIds = new com.aspose.email.system.collections.generic.List();
			for (AttachmentType fAttachment : (List<AttachmentType>)retrievedItem.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				if (fAttachment != null) {
					RequestAttachmentIdType aid = new RequestAttachmentIdType();
					aid.setId(fAttachment.getAttachmentId().getId());
					attachmentIds.addItem(aid);
				}
			}

			obj.setAttachments(fetchAttachments((RequestAttachmentIdType[]) attachmentIds
					.toArray(new RequestAttachmentIdType[0]), true));
		}

		// Returning object
		return obj;
	}

	/**
	 * Gets the list of tasks in the tasks folder of the mailbox.
	 * 
	 * @return the list of tasks in the tasks folder.
	 */
	public TaskCollection listTasks() {
		return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
	}

	/**
	 * Gets the list of tasks in the specified folder.
	 * 
	 * @param folderUri
	 *            The folder URI.
	 * @return the list of tasks in the specified folder.
	 */
	public TaskCollection listTasks(java.lang.String folderUri) {
		return listTasks(folderUri, 0, null, false);
	}

	/**
	 * Gets the list of tasks in the specified folder.
	 * 
	 * @param folderUri
	 *            The folder URI.
	 * @param query
	 *            Mail query.
	 * @return the list of tasks in the specified folder.
	 */
	public TaskCollection listTasks(java.lang.String folderUri,
			MailQuery query) {
		return listTasks(folderUri, 0, query, false);
	}

	/**
	 * Gets the list of tasks in the specified folder.
	 * 
	 * @param folderUri
	 *            The folder URI.
	 * @param offset
	 *            The page offset.
	 * @return the list of tasks in the specified folder.
	 */
	public TaskCollection listTasks(java.lang.String folderUri, int offset) {
		return listTasks(folderUri, offset, null, false);
	}

	/**
	 * Gets the list of tasks in the specified folder.
	 * 
	 * @param folderUri
	 *            The folder URI.
	 * @param offset
	 *            The page offset.
	 * @param query
	 *            Mail query.
	 * @return the list of tasks in the specified folder.
	 */
	public TaskCollection listTasks(java.lang.String folderUri,
			int offset, MailQuery query) {
		return listTasks(folderUri, offset, query, false);
	}

	/**
	 * Gets the list of tasks in the specified folder.
	 * 
	 * @param folderUri
	 *            The folder URI.
	 * @param offset
	 *            The page offset.
	 * @param query
	 *            Mail query.
	 * @param fast
	 *            if set to <c>true</c> performs fast fetch.
	 * @return the list of tasks in the specified folder.
	 */
	public TaskCollection listTasks(java.lang.String folderUri,
			int offset, MailQuery query, boolean fast) {
		return toTaskCollection(findItems(folderUri, offset,
				query, fast));
	}

	// Fetches the full tasks for the listed items
	private TaskCollection toTaskCollection(java.lang.Iterable items) {
		TaskCollection taskCollection = new TaskCollection();

		if (items == null) {
			return taskCollection;
		}

		com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
		for (ItemType item : (Iterable<ItemType>) items) {
			ItemIdType idItem = new ItemIdType();
			idItem.setId(item.getItemId().getId());
			ids.addItem(idItem);
		}
		if (ids.size() == 0) {
			return taskCollection;
		}

		BasePathToElementType[] additionalProperties = new BasePathToElementType[] {
				toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
				toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				toFieldPath(UnindexedFieldURIType.ITEM_BODY), };

		// Creating client request object
		GetItemType getRequest = new GetItemType();
		getRequest.setItemIds((BaseItemIdType[]) ids
				.toArray(new BaseItemIdType[0]));
		getRequest.setItemShape(new ItemResponseShapeType());
		getRequest.getItemShape().setBaseShape(
				DefaultShapeNamesType.ALL_PROPERTIES);
		getRequest.getItemShape().setAdditionalProperties(
				mergePaths(toPathList(getRequest.getItemShape()
						.getAdditionalProperties()), Array
						.toGenericList(additionalProperties), 1));

		// Fetching items
		GetItemResponseType getResponse = getBinding().getItem(
				getRequest);

		// Checking result
		for (ResponseMessageType resp : (List<ResponseMessageType>) getResponse.getResponseMessages().getItems()) {
			if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
						com.aspose.email.internal.hu.ResponseCodeFormatter
								.formatResponseCode(resp.getResponseCode()),
						resp.getMessageText() }));
			}
			ItemType retrievedItem = ((ItemInfoResponseMessageType) resp)
					.getItems().getItems()[0];
			if (retrievedItem == null) {
				throw new ExchangeException(StringDecoder.decode(new byte[] {}));
			}

			// Getting object
			TaskType task = (TaskType) com.aspose.email.internal.hu.ResponseCodeFormatter.asType(
					retrievedItem, TaskType.class);
			if (task == null) {
				throw new ExchangeException(StringHelper.concat(new String[] {}));
			}

			TaskItemMapper mapper = new TaskItemMapper(task, getTimezoneId());
			ExchangeTask obj = mapper.toExchangeTask();

			taskCollection.addItem(obj);
		}

		return taskCollection;
	}

	/**
	 * Updates the task.
	 * 
	 * @param task
	 *            The task with the new values.
	 * @return identifier of the updated task.
	 */
	public String updateTask(MapiTask task) {
		java.lang.String taskId = null;

		MapiProperty prop = task.getProperties()
				.get_Item(KnownPropertyList.OBJECT_URI.getTag());
		taskId = (prop != null) ? prop.getString() : null;
		if (taskId == null) {
			throw new AsposeArgumentException("Identifier is not defined");
		}
		return updateTask(taskId, task, null);
	}

	/**
	 * Updates the task.
	 * 
	 * @param taskId
	 *            The identifier of the task.
	 * @param task
	 *            The task with the new values.
	 * @return identifier of the updated task.
	 */
	public String updateTask(java.lang.String taskId, MapiTask task) {
		return updateTask(taskId, task, null);
	}

	/**
	 * Updates the task.
	 * 
	 * @param taskId
	 *            The identifier of the task to be updated.
	 * @param task
	 *            The task with the new values.
	 * @param additionalPropertyDescriptors
	 *            A list of properties to be used in update.
	 * @return identifier of updated task.
	 */
	public String updateTask(java.lang.String taskId,
			MapiTask task, java.lang.Iterable additionalPropertyDescriptors) {
		// Checking passed arguments
		if (task == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(taskId)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decode(new byte[] {}));
		}

		MapiTask existedTask = fetchMapiTask(taskId,
				additionalPropertyDescriptors);

		TaskItemMapper taskMapper = new TaskItemMapper(task);
		TaskType updated = taskMapper.toTaskType();
		taskMapper = new TaskItemMapper(existedTask);
		TaskType old = taskMapper.toTaskType();

		ItemChangeType itemChange = new ItemChangeType();
		itemChange.setItem(toItemId(taskId));
		itemChange.setUpdates(buildUpdates(updated, old));

		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[] { itemChange });

		// Making call
		UpdateItemResponseType updateResponse = getBinding()
				.updateItem(updateItem);

		UpdateItemResponseMessageType respMessage = (UpdateItemResponseMessageType) ((updateResponse
				.getResponseMessages().getItems() != null && updateResponse
				.getResponseMessages().getItems().size() > 0) ? updateResponse
				.getResponseMessages().getItems().get(0) : null);
		if (respMessage == null) {
			throw new ExchangeException("Updating failed.");
		}

		if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
					com.aspose.email.internal.hu.ResponseCodeFormatter
							.formatResponseCode(respMessage.getResponseCode()),
					respMessage.getMessageText());
		}

		String urlString = toUri(respMessage.getItems()
				.getItems()[0].getItemId());
		task.setProperty(KnownPropertyList.OBJECT_URI, urlString);

		return urlString;
	}

	/**
	 * Builds the list of changes between the updated and the old task.
	 * 
	 * @param updated
	 *            The updated task type.
	 * @param old
	 *            The old task type.
	 * @return The difference between updated and old.
	 */
	protected ItemChangeDescriptionType[] buildUpdates(TaskType updated, TaskType old) {
		com.aspose.email.system.collections.generic.List update = new com.aspose.email.system.collections.generic.List();
		addFieldChange2(update, UnindexedFieldURIType.ITEM_SUBJECT,
				updated.getSubject(), updated.getSubject() != null,
				old.getSubject() != null);
		addFieldChange2(update, UnindexedFieldURIType.TASK_BILLING_INFORMATION,
				updated.getBillingInformation(),
				updated.getBillingInformation() != null,
				old.getBillingInformation() != null);
		addFieldChange2(update, UnindexedFieldURIType.ITEM_BODY,
				updated.getBody(), updated.getBody() != null,
				old.getBody() != null);
		addFieldChange2(update, UnindexedFieldURIType.TASK_RECURRENCE,
				updated.getRecurrence(), updated.getRecurrence() != null,
				old.getRecurrence() != null);
		addFieldChange2(update, UnindexedFieldURIType.TASK_MILEAGE,
				updated.getMileage(), updated.getMileage() != null,
				old.getMileage() != null);
		addFieldChange2(update, UnindexedFieldURIType.TASK_COMPANIES,
				updated.getCompaniesArray(), updated.getCompaniesSpecified(),
				old.getCompaniesSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_DUE_DATE,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxCalendar(updated
						.getDueDate()), updated.getDueDateSpecified(), old
						.getDueDateSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_START_DATE,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxCalendar(updated
						.getStartDate()), updated.getStartDateSpecified(), old
						.getStartDateSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxDouble(updated
						.getPercentComplete()),
				updated.getPercentCompleteSpecified(),
				old.getPercentCompleteSpecified());
		addFieldChange2(update, UnindexedFieldURIType.ITEM_IMPORTANCE,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxImportance(updated
						.getImportance()), updated.getImportanceSpecified(),
				old.getImportanceSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_ACTUAL_WORK,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxInteger(updated
						.getActualWork()), updated.getActualWorkSpecified(),
				old.getActualWorkSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_TOTAL_WORK,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxInteger(updated
						.getTotalWork()), updated.getTotalWorkSpecified(),
				old.getTotalWorkSpecified());
		addFieldChange2(update, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxCalendar(updated
						.getReminderDueBy()), updated
						.getReminderDueBySpecified(), old
						.getReminderDueBySpecified());
		addFieldChange2(update, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxBoolean(updated
						.isReminderIsSet()), updated.getReminderIsSetSpecified(),
				old.getReminderIsSetSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_STATUS,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxStatus(updated
						.getStatus()), updated.getStatusSpecified(), old
						.getStatusSpecified());
		addFieldChange2(update, UnindexedFieldURIType.TASK_COMPLETE_DATE,
				com.aspose.email.internal.hu.ResponseCodeFormatter.boxCalendar(updated
						.getCompleteDate()), updated.getCompleteDateSpecified(),
				old.getCompleteDateSpecified());
		addExtendedPropertyChanges(update, updated, old);

		return (ItemChangeDescriptionType[]) update
				.toArray(new ItemChangeDescriptionType[0]);
	}

	void addFieldChange2(com.aspose.email.system.collections.generic.List updates,
			UnindexedFieldURIType fieldUri, java.lang.Object value, boolean updatedHas,
			boolean oldHas) {
		PathToUnindexedFieldType pathToField = new PathToUnindexedFieldType();
		pathToField.setFieldURI(fieldUri);

		TaskType obj = buildTaskField(fieldUri, value);

		if (!updatedHas && oldHas) {
			DeleteItemFieldType updateField = new DeleteItemFieldType();
			updateField.setItem(pathToField);
			updates.addItem(updateField);
		} else if (updatedHas) {
			SetItemFieldType updateField = new SetItemFieldType();
			updateField.setItem(pathToField);
			updateField.setItem1(obj);
			updates.addItem(updateField);
		}
	}

	/**
	 * Gets a TaskType holding only the specified field with the given value.
	 * 
	 * @param fieldUri
	 *            The Field URI.
	 * @param value
	 *            The value.
	 * @return TaskType holding the field value.
	 * @throws AsposeArgumentOutOfRangeException
	 */
	protected TaskType buildTaskField(UnindexedFieldURIType fieldUri,
			java.lang.Object value) {
		TaskType obj = new TaskType();
		switch (fieldUri) {
		case TASK_BILLING_INFORMATION:
			obj.setBillingInformation((String) ((value == null) ? "" : value));
			break;
		case TASK_COMPANIES: {
			String[] companies = (String[]) com.aspose.email.internal.hu.ResponseCodeFormatter
					.castTo(value, String[].class);
			obj.setCompanies(companies == null ? new String[0] : companies);
			break;
		}
		case TASK_ACTUAL_WORK:
			obj.setActualWork((Integer) com.aspose.email.internal.hu.ResponseCodeFormatter
					.unboxTo(value, int.class));
			break;
		case TASK_COMPLETE_DATE:
			if (value != null) {
				obj.setCompleteDate(DateConverter.toXmlCalendar(EwsClient
						.convertToTimeZone(DateConverter
								.fromXmlCalendar((XMLGregorianCalendar) value), signed)));
			}
			break;
		case TASK_DUE_DATE:
			if (value != null) {
				obj.setDueDate(DateConverter.toXmlCalendar(EwsClient.convertToTimeZone(
						DateConverter.fromXmlCalendar((XMLGregorianCalendar) value),
						signed)));
			}
			break;
		case TASK_MILEAGE:
			obj.setMileage((String) ((value == null) ? "" : value));
			break;
		case TASK_PERCENT_COMPLETE:
			obj.setPercentComplete((Double) com.aspose.email.internal.hu.ResponseCodeFormatter
					.unboxTo(value, double.class));
			break;
		case ITEM_REMINDER_DUE_BY:
			if (value != null) {
				obj.setReminderDueBy(DateConverter.toXmlCalendar(EwsClient
						.convertToTimeZone(DateConverter
								.fromXmlCalendar((XMLGregorianCalendar) value), signed)));

			}
			break;
		case ITEM_REMINDER_IS_SET:
			obj.setReminderIsSet((Boolean) value);
			break;
		case TASK_STATUS:
			obj.setStatus((TaskStatusType) value);
			break;
		case TASK_TOTAL_WORK:
			obj.setTotalWork((Integer) com.aspose.email.internal.hu.ResponseCodeFormatter
					.unboxTo(value, int.class));
			break;

		case ITEM_BODY:
			obj.setBody((BodyType) value);
			break;
		case ITEM_SUBJECT:
			obj.setSubject((String) ((value == null) ? "" : value));
			break;
		case TASK_RECURRENCE:
			obj.setRecurrence((TaskRecurrenceType) value);
			break;
		case TASK_START_DATE:
			if (value != null) {
				obj.setStartDate(DateConverter.toXmlCalendar(EwsClient
						.convertToTimeZone(DateConverter
								.fromXmlCalendar((XMLGregorianCalendar) value), signed)));
			}
			break;
		case ITEM_IMPORTANCE:
			obj.setImportance((ImportanceChoicesType) value);
			break;
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					com.aspose.email.internal.hu.ResponseCodeFormatter.formatFieldUri(fieldUri));
		}
		return obj;
	}

	/**
	 * Adds ExtendedProperty (PropertyDescriptor) changes to the updates.
	 * 
	 * @param updates
	 *            The update list.
	 * @param newTask
	 *            The updated task.
	 * @param oldTask
	 *            The old task.
	 */
	protected void addExtendedPropertyChanges(com.aspose.email.system.collections.generic.List updates,
			TaskType newTask, TaskType oldTask) {
		Dictionary fNewProps = new Dictionary();
		Dictionary fOldProps = new Dictionary();
		if (oldTask.getExtendedProperty() != null) {
			for (ExtendedPropertyType ext : (List<ExtendedPropertyType>)oldTask
					.getExtendedProperty()) {
				PropertyDescriptor prop = toPropertyDescriptor(ext.getExtendedFieldURI());
				PidTagPropertyDescriptor agProp = (PidTagPropertyDescriptor) com.aspose.email.internal.hu.ResponseCodeFormatter
						.asType(prop, PidTagPropertyDescriptor.class);
				if (((agProp == null) || !isExcludedTag(agProp))
						&& !fNewProps.containsKey(prop)) {
					fNewProps.addItem(prop, ext);
				}
			}
		}
		if (newTask.getExtendedProperty() != null) {
			for (ExtendedPropertyType ext : (List<ExtendedPropertyType>)newTask
					.getExtendedProperty()) {
				PropertyDescriptor prop = toPropertyDescriptor(ext.getExtendedFieldURI());
				PidTagPropertyDescriptor agProp = (PidTagPropertyDescriptor) com.aspose.email.internal.hu.ResponseCodeFormatter
						.asType(prop, PidTagPropertyDescriptor.class);
				if (((agProp == null) || !isExcludedTag(agProp))
						&& !fOldProps.containsKey(prop)) {
					fOldProps.addItem(prop, ext);
				}
			}
		}

		// Adding update fields
		Iterator count = fOldProps.iterator();
		while (count.hasNext()) {
			KeyValuePair pair = (KeyValuePair) count.next();

			PropertyDescriptor propertyDescriptor = (PropertyDescriptor) pair
					.getKey();
			ExtendedPropertyType property = (ExtendedPropertyType) pair
					.getValue();

			// Checking if specified property belongs to core set
			if (!isCoreProperty(propertyDescriptor)) {
				TaskType field = new TaskType();
				field.setExtendedProperty(new ExtendedPropertyType[] { property });
				SetItemFieldType updateField = new SetItemFieldType();
				updateField.setItem(property.getExtendedFieldURI());
				updateField.setItem1(field);
				updates.addItem(updateField);
			}
		}

		// Adding delete fields
		count = fNewProps.iterator();
		while (count.hasNext()) {
			KeyValuePair val = (KeyValuePair) count.next();

			PropertyDescriptor propertyDescriptor = (PropertyDescriptor) val
					.getKey();
			if (!isCoreProperty(propertyDescriptor)) {
				ExtendedPropertyType property = (ExtendedPropertyType) val
						.getValue();
				if (!fOldProps.containsKey(propertyDescriptor)) {
					DeleteItemFieldType updateField = new DeleteItemFieldType();
					updateField.setItem(property.getExtendedFieldURI());
					updates.addItem(updateField);
				}
			}
		}
	}

	/**
	 * Determines whether the specified PropertyDescriptor is core property.
	 * 
	 * @param propertyDescriptor
	 *            The property descriptor.
	 * @return <c>true</c> if specified property descriptor is core property;
	 *         otherwise, <c>false</c>.
	 */
	protected boolean isCoreProperty(PropertyDescriptor propertyDescriptor) {
		if ((PropertyDescriptor.op_Equality(propertyDescriptor,
				KnownPropertyList.MESSAGE_CLASS))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TAG_SUBJECT))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.RECURRENCE_PATTERN))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.BODY))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.BILLING))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.COMPANIES))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.MILEAGE))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_DUE_DATE))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_START_DATE))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.PERCENT_COMPLETE))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.IMPORTANCE))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_ACTUAL_EFFORT))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_ESTIMATED_EFFORT))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.REMINDER_SET))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_STATUS))
				|| (PropertyDescriptor.op_Equality(propertyDescriptor,
						KnownPropertyList.TASK_DATE_COMPLETED))) {
			return true;
		}
		return false;
	}

	
	
	
	/**
	 * Updates the task.
	 * 
	 * @param task
	 *            The task with the new values.
	 */
	public void updateTask(ExchangeTask task) {
		updateTask(task, 0);
	}

	/**
	 * Updates the task.
	 * 
	 * @param task
	 *            The ExchangeTask object represents the task.
	 * @param updateOptions
	 *            Options for updating task.
	 */
	public void updateTask(ExchangeTask task, int updateOptions) {
		if (task == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		MapiTask oldTask = fetchMapiTask(task.getUniqueUri());

		TaskItemMapper taskMapper = new TaskItemMapper(task);
		TaskType updated = taskMapper.toTaskType();
		taskMapper = new TaskItemMapper(oldTask);
		TaskType old = taskMapper.toTaskType();

		ItemChangeType itemChange = new ItemChangeType();
		itemChange.setItem(toItemId(task.getUniqueUri()));
		itemChange.setUpdates(buildUpdates(updated, old));

		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[] { itemChange });

		// Making call
		UpdateItemResponseType updateResponse = getBinding().updateItem(updateItem);
		UpdateItemResponseMessageType respMessage = (UpdateItemResponseMessageType) ((updateResponse
				.getResponseMessages().getItems() != null && updateResponse
				.getResponseMessages().getItems().size() > 0) ? updateResponse
				.getResponseMessages().getItems().get(0) : null);
		if (respMessage == null) {
			throw new ExchangeException("Updating failed.");
		}

		if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
					com.aspose.email.internal.hu.ResponseCodeFormatter
							.formatResponseCode(respMessage.getResponseCode()),
					respMessage.getMessageText());
		}

		task.setUniqueUri(toUri(respMessage.getItems()
				.getItems()[0].getItemId()));
	}
}
