/*
 * Creates, reads, lists and updates tasks on an Exchange Web Services server by building SOAP
 * request objects and sending them through getProcessor(). TaskItemWrapper converts between the
 * library's task models (MapiTask, ExchangeTask) and the schema TaskType in both directions.
 * Creation sends a CreateItem request, then an optional CreateAttachment request whose response
 * supplies the item URI that is reported. Fetching and listing send GetItem with the full base
 * shape plus recurrence, attachments and body. An update fetches the stored copy, diffs it against
 * the caller's copy in buildChanges and sends one UpdateItem.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * Provides a base class for service-like objects to work with tasks
 * 
 **/

/// <summary>
/// Provides a base class for service-like objects to work with tasks 
/// </summary>
abstract class ExchangeTaskServiceBase extends ExchangeItemServiceBase {
	/**
	 * Initializes the <see cref="ExchangeTaskServiceBase"/> class.
	 * 
	 * @param mailbox
	 *            The mailbox.
	 * @param credentials
	 *            The credentials.
	 * @param proxyinfo
	 *            The proxyinfo.
	 **/
	ExchangeTaskServiceBase(String mailbox, ICredentials credentials, WebProxy proxyinfo) {
		// All connection settings are handed to the superclass; this class declares no fields of
		// its own and reads the inherited timeZone, processor and mailbox info.
		super(mailbox, credentials, proxyinfo);
	}

	/**
	 * Creates the task.
	 * 
	 * @param folder
	 *            The folder.
	 * @param task
	 *            The task.
	 * @return The task's URI.
	 **/

	/// <summary>
	/// Creates the MAPI task.
	/// </summary>
	/// <param name="folder">The folder.</param>
	/// <param name="task">Task Item.</param>
	/// <returns>The task's URI.</returns>
	String createMapiTask(String folder, MapiTask task) {
		// Saves the MapiTask in the given folder and writes the new item's URI into the task's
		// OBJECT_URI property. When the task has attachments, they are uploaded afterwards in a
		// second request, and the URI built from that response replaces the first one in both the
		// task and the return value.
		String itemUri;
		// Both arguments are validated before any request object is built, so no server call is
		// made on bad input.
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

		if (task == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

		CreateItemType taskRequest = new CreateItemType();
		taskRequest.setItems(new NonEmptyArrayOfAllItemsType());
		// The items container must exist before getItems() is used on the next line; the single
		// wrapped task is the only item added.
		taskRequest.getItems().setItems(new ItemType[1]);

		// Unlike createTask, no time zone id is given to the wrapper here, so dates go out as the
		// MapiTask holds them.
		TaskItemWrapper taskWrapper = new TaskItemWrapper(task);
		taskRequest.getItems().getItems().add(taskWrapper.toTaskType());

		taskRequest.setSavedItemFolderId(new TargetFolderIdType());
		// getFolderId turns the folder URI string into the schema folder id that tells the server
		// where to save the item.
		taskRequest.getSavedItemFolderId().setItem(getFolderId(folder));

		SoapMessageProcessor soapProcessor = getProcessor();
		CreateItemResponseType taskResponse = soapProcessor.createItem(taskRequest);

		// Only one item was sent, so only the first response message is examined; any class other
		// than SUCCESS aborts before attachments are touched.
		if (taskResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",
					new Object[] {
							TypeHelper.box(taskResponse.getResponseMessages().getItems().get(0).getResponseCode()),
							((ResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
									.getMessageText() }));
		}

		// A successful CreateItem reply carries the created item, whose id and change key make up
		// the URI.
		ItemType taskType = ((ItemInfoResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
				.getItems().getItems()[0];

		itemUri = toItemUri(taskType.getItemId());

		// The URI is stored before the attachment step, so the caller's task still carries the
		// item's id if that step throws.
		task.setProperty(KnownPropertyList.OBJECT_URI, itemUri);

		// With no attachments the second request is skipped and the URI from CreateItem is final.
		if (task.getAttachments().size() > 0) {
			CreateAttachmentType attachentRequest = new CreateAttachmentType();
			attachentRequest.setParentItemId(taskType.getItemId());
			// The attachment array is sized to the attachment count before the loop fills it
			// through add.
			attachentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType attach = new FileAttachmentType();

				// Each attachment's data is written into a fresh in-memory stream and copied out
				// as a byte array; the finally block disposes the stream even when writing fails.
				MemoryStream stream = new MemoryStream();
				try {
					task.getAttachments().get_Item(i).writeDataTo(stream);
					// The stream is rewound to its start after writing so the copy begins at the
					// first byte.
					stream.seek(0L, 0);
					attach.setContent(stream.toArray());
				}
				finally {
					if (stream != null)
						stream.dispose();
				}
				// The attachment's display name becomes the file attachment name on the server.
				attach.setName(task.getAttachments().get_Item(i).getDisplayName());

				attachentRequest.getAttachments().add(attach);
			}

			// All attachments travel in one CreateAttachment request; every response message is
			// checked and any failure throws, even though the task itself already exists on the
			// server.
			CreateAttachmentResponseType taskAttResponse = soapProcessor.createAttachment(attachentRequest);
			for (ResponseMessageType responseMessage : taskAttResponse.getResponseMessages().getItems()) {
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format(
							"Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
							new Object[] { TypeHelper.box(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}

			// Only the first attachment's id is read; its root item id and change key identify the
			// parent task after the upload. With three attachments there are three messages, and
			// only message 0 is used.
			AttachmentInfoResponseMessageType attInfoResType = (AttachmentInfoResponseMessageType) taskAttResponse
					.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(attInfoResType.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(attInfoResType.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

			itemUri = toItemUri(itemId);
			// The OBJECT_URI property is overwritten so the task carries the same URI that the
			// method returns.
			task.setProperty(KnownPropertyList.OBJECT_URI, itemUri);
		}
		return itemUri;
	}

	/// <summary>
	/// Creates the task in the server.
	/// </summary>
	/// <param name="task">The task to be created.</param>
	/// <returns>returns the task identifier.</returns>
	/// <exception cref="System.ArgumentNullException">task can't be null.</exception>
	public String createTask(ExchangeTask task) {
		// Uses the mailbox's default tasks folder, then follows the same path as the two-argument
		// overload.
		String folderUri = getMailboxInfo().getTasksUri();
		return createTask(folderUri, task);
	}

	/// <summary>
	/// Creates the task in the server.
	/// </summary>
	/// <param name="folder">Folder.</param>
	/// <param name="task">The task to be created.</param>
	/// <returns>returns the task identifier.</returns>
	/// <exception cref="System.ArgumentNullException">task can't be null.</exception>
	/// <exception cref="System.ArgumentException">folder can't be empty.</exception>
	public String createTask(String folder, ExchangeTask task) {
		// Follows the same steps as createMapiTask, but for an ExchangeTask: dates go through the
		// service time zone, attachments are copied with copyStream, and the result is kept in the
		// task's unique URI.
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

		if (task == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

		CreateItemType taskRequest = new CreateItemType();
		taskRequest.setItems(new NonEmptyArrayOfAllItemsType());
		taskRequest.getItems().setItems(new ItemType[1]);

		// The service's time zone id is passed so the wrapper can convert the task's dates when
		// building the TaskType.
		TaskItemWrapper taskWrapper = new TaskItemWrapper(task, getTimezoneId());
		taskRequest.getItems().getItems().add(taskWrapper.toTaskType());

		taskRequest.setSavedItemFolderId(new TargetFolderIdType());
		taskRequest.getSavedItemFolderId().setItem(getFolderId(folder));

		SoapMessageProcessor soapProcessor = getProcessor();
		CreateItemResponseType taskResponse = soapProcessor.createItem(taskRequest);

		if (taskResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {
							TypeHelper.box(taskResponse.getResponseMessages().getItems().get(0).getResponseCode()),
							((ResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
									.getMessageText() }));
		}

		ItemType taskType = ((ItemInfoResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
				.getItems().getItems()[0];

		// The unique URI is set right after creation, so it is already present if the attachment
		// upload fails.
		task.setUniqueUri(toItemUri(taskType.getItemId()));

		if (task.getAttachments().size() > 0) {
			CreateAttachmentType attachentRequest = new CreateAttachmentType();
			attachentRequest.setParentItemId(taskType.getItemId());
			attachentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType attach = new FileAttachmentType();

				MemoryStream stream = new MemoryStream();

				try {
					// copyStream writes the attachment's content into the stream, which is then
					// rewound and copied to a byte array.
					task.getAttachments().get_Item(i).copyStream(stream);
					stream.seek(0L, 0);
					attach.setContent(stream.toArray());
				}
				finally {
					if (stream != null)
						stream.dispose();
				}

				// The attachment's name, not a display name, is used as the file name here.
				attach.setName(task.getAttachments().get_Item(i).getName());
				attachentRequest.getAttachments().add(attach);
			}

			CreateAttachmentResponseType taskAttResponse = soapProcessor.createAttachment(attachentRequest);
			for (ResponseMessageType responseMessage : taskAttResponse.getResponseMessages().getItems()) {
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format(
							"Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
							new Object[] { TypeHelper.box(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}

			// As in createMapiTask, the first attachment's root item id and change key rebuild the
			// task URI after the upload.
			AttachmentInfoResponseMessageType attInfoResType = (AttachmentInfoResponseMessageType) taskAttResponse
					.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(attInfoResType.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(attInfoResType.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

			task.setUniqueUri(toItemUri(itemId));
		}

		// Returns whichever URI was set last: the CreateItem one, or the one built from the
		// attachment response.
		return task.getUniqueUri();
	}

	/// <summary>
	/// Fetches the MAPI task.
	/// </summary>
	/// <param name="taskUri">The task Identifier.</param>
	/// <returns>The MAPI Task object.</returns>
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri) {
		// A null custom property list means only the common and task property sets are requested.
		return fetchMapiTask(taskUri, null);
	}

	/// <summary>
	/// Fetches the MAPI task.
	/// </summary>
	/// <param name="taskUri">The task Identifier.</param>
	/// <param name="customProperties">The additional properties to fetch.</param>
	/// <returns>The MAPI Task object.</returns>
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties) {
		// Wraps the single URI in a one-element list; the result is null when fetchMapiTasks
		// returns nothing, such as when the only response was a skipped transient error.
		IGenericList<MapiTask> tasks = fetchMapiTasks(Array.<String> toGenericList(new String[] { taskUri }),
				customProperties);
		MapiTask result = null;
		if (tasks.size() > 0)
			result = tasks.get_Item(0);
		return result;
	}

	/// <summary>
	/// Fetches the MAPI tasks.
	/// </summary>
	/// <param name="taskUris">The collection of tasks' identifiers.</param>
	/// <returns><see cref="Aspose.Email.Mapi.MapiTask"/> List</returns>
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
		// Delegates with no custom properties.
		return fetchMapiTasks(taskUris, null);
	}

	/// <summary>
	/// Fetches the MAPI tasks.
	/// </summary>
	/// <param name="taskUris">The collection of tasks' identifiers.</param>
	/// <param name="customProperties">The additional properties to fetch.</param>
	/// <returns><see cref="Aspose.Email.Mapi.MapiTask"/> List</returns>
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris,
			Iterable<PropertyDescriptor> customProperties) {
		// check parameters
		if (taskUris == null) {
			// A null URI collection is rejected before any request is built.
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		// prepare parameters
		List<BaseItemIdType> aspTaskIds = new List<BaseItemIdType>();

		List<MapiTask> mapiTasks = new List<MapiTask>();

		// URIs are converted in order with toItemId; duplicates are not removed, so each one
		// becomes its own id in the request.
		for (String uri : taskUris) {
			aspTaskIds.addItem(toItemId(uri));
		}

		// Recurrence, attachments and body are listed as explicit extra field paths on top of the
		// base shape.
		BasePathToElementType[] additonalShapes = new BasePathToElementType[] {
				toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
				toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

		// prepare properties
		PropertyDescriptor[] newProps = KnownPropertyList.getValues().find(
				new Bytes[] { KnownPropertySets.COMMON.toBytes(), KnownPropertySets.TASK.toBytes() });
		// A null customProperties becomes an empty list so the loop below can iterate without a
		// null check.
		Iterable<PropertyDescriptor> properties = customProperties != null ? customProperties
				: Array.<PropertyDescriptor> toGenericList(new PropertyDescriptor[0]);

		// Caller properties come first, followed by every descriptor in the common and task sets;
		// both lists go to buildAdditionalProperties together.
		List<PropertyDescriptor> newProperties = new List<PropertyDescriptor>();
		for (PropertyDescriptor propertyDescriptor : properties) {
			newProperties.add(propertyDescriptor);
		}
		newProperties.addRange(Array.<PropertyDescriptor> toGenericList(newProps));

		// make a request to EWS
		GetItemType tasksRequest = new GetItemType();
		// One id per input URI; the response messages are then walked in order.
		tasksRequest.setItemIds(aspTaskIds.toArray(new BaseItemIdType[] {}));
		tasksRequest.setItemShape(new ItemResponseShapeType());
		// The full base shape is requested, and the extra paths and property descriptors are added
		// to it.
		tasksRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		tasksRequest.getItemShape().setAdditionalProperties(
				buildAdditionalProperties(newProperties,
						Array.<BasePathToElementType> toGenericList(additonalShapes)));

		SoapMessageProcessor soapProcessor = getProcessor();
		GetItemResponseType taskResponse = soapProcessor.getItem(tasksRequest);

		// Each response message is treated as an ItemInfoResponseMessageType through an unchecked
		// cast of the raw list.
		for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) taskResponse
				.getResponseMessages().getItems()) {
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				// collect items
				TaskType taskType = TypeHelper.as(responseMessage.getItems().getItems()[0],
						TaskType.class);
				// A successful message whose item is not a task aborts the whole batch, discarding
				// tasks already collected.
				if (taskType == null) {
					throw new ExchangeException("Object(s) retrieving failed.");
				}

				// wrap the task
				TaskItemWrapper aspExchangeTask = new TaskItemWrapper(taskType,
						getTimezoneId());

				// initialize MAPI properties
				MapiTask exchangeTask = aspExchangeTask.toMapiTask();
				// OBJECT_URI is set from the returned item id, which lets updateTask(MapiTask)
				// find the item later.
				exchangeTask.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(taskType.getItemId()));

				// add it to the result set
				mapiTasks.addItem(exchangeTask);
			} else {
				// A transient internal server error skips that item, so the result can be shorter
				// than the input: three URIs with the second one failing this way yield two tasks,
				// and positions no longer match input order.
				if (responseMessage.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
					continue;
				}

				// Any other failure code throws and discards the tasks collected so far.
				throw new ExchangeException(StringHelper.format(
						"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[] { TypeHelper.box(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}
		}

		// Tasks come back in the order of the response messages.
		return mapiTasks;
	}

	/// <summary>
	/// Fetches the task from the server.
	/// </summary>
	/// <param name="taskUri">The task Identifier.</param>
	/// <returns>The task.</returns>
	/// <exception cref="System.ArgumentException">task Identifier can't be null.</exception>
	public ExchangeTask fetchTask(String taskUri) {
		// Loads one task as an ExchangeTask, including attachment content, with the same extra
		// field paths as fetchMapiTasks but without caller-supplied properties.
		ExchangeTask task;
		// A null or empty URI is rejected before any request is sent.
		if (StringHelper.isNullOrEmpty(taskUri))
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

		PropertyDescriptor[] newProps = KnownPropertyList.getValues().find(
				new Bytes[] { KnownPropertySets.COMMON, KnownPropertySets.TASK });

		// Only the common and task property sets plus recurrence, attachments and body are
		// requested.
		BasePathToElementType[] props = buildAdditionalProperties(Array.<PropertyDescriptor> toGenericList(newProps),
				Array.<BasePathToElementType> toGenericList(new BasePathToElementType[] {
						toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
						toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
						toFieldPath(UnindexedFieldURIType.ITEM_BODY) }));

		GetItemType taskRequest = new GetItemType();

		ItemIdType itemId = new ItemIdType();
		// Only the Id part of the parsed item id is copied; no change key is sent with the
		// request.
		itemId.setId(toItemId(taskUri).getId());

		// The id array is created first, then the single id is added to it.
		taskRequest.setItemIds(new BaseItemIdType[1]);
		taskRequest.getItemIds().add(itemId);

		taskRequest.setItemShape(new ItemResponseShapeType());
		taskRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		taskRequest.getItemShape().setAdditionalProperties(props);

		SoapMessageProcessor soapProcessor = getProcessor();
		GetItemResponseType taskResponse = soapProcessor.getItem(taskRequest);

		// One id was sent, so only the first response message is checked for success.
		if (taskResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(
					StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {
							TypeHelper.box(taskResponse.getResponseMessages().getItems().get(0).getResponseCode()),
							((ResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
									.getMessageText() }));
		}

		ItemType taskType = ((ItemInfoResponseMessageType) taskResponse.getResponseMessages().getItems().get(0))
				.getItems().getItems()[0];
		// A success reply with no item is treated as a failure.
		if (taskType == null) {
			throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
		}

		// A returned item that is not a task also fails, instead of being converted partially.
		TaskType aspTaskType = TypeHelper.as(taskType, TaskType.class);
		if (aspTaskType == null) {
			throw new ExchangeException(StringHelper.concat(new String[] {}));
		}

		// The wrapper gets the service time zone id so dates come back in that zone.
		TaskItemWrapper aspExchangeTask = new TaskItemWrapper(aspTaskType, getTimezoneId());
		task = aspExchangeTask.toExchangeTask();

		// Attachments are fetched only when the item reports them, the flag is marked as
		// specified, and the collection is present and non-empty; otherwise no second request is
		// made.
		if (taskType.hasAttachments() && taskType.hasAttachmentsSpecified()
				&& taskType.getAttachments() != null && taskType.getAttachments().size() > 0) {
			List<RequestAttachmentIdType> attachmentIdTypeList = new List<RequestAttachmentIdType>();
			for (AttachmentType attachment : taskType.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				// Null entries in the attachment list are skipped, and only each attachment's id
				// is copied into the request.
				if (attachment != null) {
					RequestAttachmentIdType requestAttachment = new RequestAttachmentIdType();
					requestAttachment.setId(attachment.getAttachmentId().getId());
					attachmentIdTypeList.addItem(requestAttachment);
				}
			}
			// A second call fetches the attachment content by id and replaces the task's
			// attachment collection.
			task.setAttachments(fetchAttachments(attachmentIdTypeList.toArray(new RequestAttachmentIdType[] {}),
					true));
		}

		return task;
	}

	/// <summary>
	/// Lists tasks from the default folder.
	/// </summary>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks() {
		// Lists direct children of the default tasks folder, with a count of 0 and no query.
		return listTasks(getMailboxInfo().getTasksUri(), 0, null, false/*Include only direct child*/);
	}

	/// <summary>
	/// Lists tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">The folder URI.</param>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks(String folderUri) {
		// Same defaults as the parameterless overload, but for the given folder.
		return listTasks(folderUri, 0, null, false/*Include only direct child*/);
	}

	/// <summary>
	/// Lists tasks in the specified folder that conform the query.
	/// </summary>
	/// <param name="query">The task query.</param>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks(String folderUri, MailQuery query) 
	{
		// Applies the query to direct children only, with a count of 0.
		return listTasks(folderUri, 0, query, false/*Include only direct child*/);
	}

	/// <summary>
	/// Lists the first tasks in the given folder.
	/// </summary>
	/// <param name="numberOfTasks">Number of items to be listed.</param>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks(String folderUri, int numberOfTasks) {
		// Limits the count but applies no query and does not recurse.
		return listTasks(folderUri, numberOfTasks, null, false/*Include only direct child*/);
	}

	/// <summary>
	/// Lists the first tasks in the specified folder that conforn the query.
	/// </summary>
	/// <param name="numberOfTasks">Number of items to be listed. It can be zero.</param>
	/// <param name="query">The items query. It can be null.</param>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks(String folderUri, int numberOfTasks, MailQuery query) {
		// Count and query are passed through unchanged; recursion stays off.
		return listTasks(folderUri, numberOfTasks, query, false/*Include only direct child*/);
	}

	/// <summary>
	/// Lists the tasks in the specified folder that conform to the specified query.
	/// </summary>
	/// <param name="query">The item query. It can be null.</param>
	/// <param name="maxNumberOfItems">Number of items to be listed.</param>
	/// <param name="recursive">Whether items are recursively listed in all subfolders of the folder.</param>
	/// <returns>The list of tasks.</returns>
	public TaskCollection listTasks(String folderUri, int maxNumberOfItems, MailQuery query, 
		boolean recursive) 
	{
		/* Make the request to Exchange and process the response */
		return toTaskCollection(findItems(folderUri, maxNumberOfItems, query, recursive));
	}

	/// <summary>
	/// Converts the response of the web server into the task collection.
	/// </summary>
	/// <param name="items">The Item Type from the response.</param>
	/// <returns>The collection of tasks.</returns>
	private TaskCollection toTaskCollection(Iterable<ItemType> items) {
		// Works in two steps: the items found by findItems supply only ids, and a GetItem request
		// loads each task in full before it is converted to an ExchangeTask.
		TaskCollection tasks;
		/* Create the result collection */
		tasks = new TaskCollection();

		// A null search result yields an empty collection and no second request.
		if (items == null) {
			return tasks;
		}

		/* Make the second request to Exchange to retrieve details about Task items */
		List<BaseItemIdType> itemIds = new List<BaseItemIdType>();
		// Only the Id of each found item is copied, and the change keys are dropped.
		for (ItemType item : items) {
			ItemIdType itemId = new ItemIdType();
			itemId.setId(item.getItemId().getId());
			itemIds.addItem(itemId);
		}

		// Return empty collection
		if (itemIds.size() == 0) return tasks;

		// The same three extra field paths as in the fetch methods, so listed tasks include
		// recurrence, attachment info and body.
		BasePathToElementType[] taskPropertyPaths = new BasePathToElementType[] {
				toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
				toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

		GetItemType taskItemRequest = new GetItemType();
		taskItemRequest.setItemIds(itemIds.toArray(new BaseItemIdType[] {}));

		taskItemRequest.setItemShape(new ItemResponseShapeType());
		taskItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// mergePaths combines whatever additional properties the new shape already holds with the
		// three task paths.
		taskItemRequest.getItemShape().setAdditionalProperties(
				mergePaths(toPathList(taskItemRequest.getItemShape().getAdditionalProperties()),
						Array.<BasePathToElementType> toGenericList(taskPropertyPaths), 1));

		SoapMessageProcessor soapProcessor = getProcessor();
		GetItemResponseType taskResponse = soapProcessor.getItem(taskItemRequest);

		// Any failed message throws, so one bad item discards the whole listing.
		for (ResponseMessageType responceMessage : taskResponse.getResponseMessages().getItems()) {
			if (responceMessage.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(
						XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper
								.box(responceMessage.getResponseCode()), responceMessage
								.getMessageText() }));
			}

			// A success reply must carry an item; a null item throws.
			ItemType item = ((ItemInfoResponseMessageType) responceMessage).getItems().getItems()[0];
			if (item == null) {
				throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
			}

			// Found items that are not tasks cause an exception instead of being skipped.
			TaskType taskType = TypeHelper.as(item, TaskType.class);
			if (taskType == null) {
				throw new ExchangeException(StringHelper.concat(new String[] {}));
			}

			// Attachment content is not fetched here, unlike fetchTask; each task holds only what
			// the wrapper builds from the GetItem reply.
			TaskItemWrapper aspExchangeTask = new TaskItemWrapper(taskType, getTimezoneId());
			ExchangeTask exchangeTask = aspExchangeTask.toExchangeTask();
			tasks.addItem(exchangeTask);
		}

		return tasks;
	}

	/// <summary>
	/// Updates the task at the client side and at the server.
	/// </summary>
	/// <param name="mapiTask">The updated Task object.</param>
	public String updateTask(MapiTask mapiTask) {
		/* Check request and read the item's URI */
		MapiProperty property = mapiTask.getProperty(KnownPropertyList.OBJECT_URI);
		// The URI comes from the OBJECT_URI property set by createMapiTask, fetchMapiTasks or an
		// earlier update; a task without it cannot be updated.
		String itemUri = (property != null) ? property.getString() : null;
		if (itemUri == null) {
			throw new AsposeArgumentException("Identifier is not defined");
		}

		// No custom properties are passed, so only the common and task sets are compared.
		return updateTask(itemUri, mapiTask, null);
	}

	/// <summary>
	/// Updates the MAPI Task in Exchange.
	/// </summary>
	/// <param name="taskUri">The task Identifier.</param>
	/// <param name="mapiTask">The MAPI Task object.</param>
	public String updateTask(String taskUri, MapiTask mapiTask) {
		// Delegates with no custom properties.
		return updateTask(taskUri, mapiTask, null);
	}

	/// <summary>
	/// Updates the MAPI Task on the server.
	/// </summary>
	/// <param name="taskUri">The task Identifier.</param>
	/// <param name="mapiTask">The MAPI Task object.</param>
	/// <param name="customProperties">The additional properties to fetch for the current task.</param>
	/// <returns>itemUri (ResourceUri)</returns>
	/// <exception cref="System.ArgumentNullException">mapiTask</exception>
	/// <exception cref="System.ArgumentException">taskUri can't be null.</exception>
	public String updateTask(String taskUri, MapiTask mapiTask,
			Iterable<PropertyDescriptor> customProperties) {
		// Check request
		if (mapiTask == null) {
			// The task object is checked before the URI, so when both are missing the
			// null-argument error is the one raised.
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					XorStringDecoder.decode(new byte[] {}));
		}

		// A null or empty URI is rejected before the fetch.
		if (StringHelper.isNullOrEmpty(taskUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					XorStringDecoder.decode(new byte[] {}));
		}

		// The current server copy is loaded with the same custom properties, so the diff covers
		// those properties too.
		MapiTask oldMapiTask = fetchMapiTask(taskUri, customProperties);

		// Both copies are converted to TaskType so buildChanges compares values of the same shape.
		TaskType aspNewTask = new TaskItemWrapper(mapiTask).toTaskType();
		TaskType aspOldTask = new TaskItemWrapper(oldMapiTask).toTaskType();

		// Initialize the change request
		ItemChangeType changeTask = new ItemChangeType();
		// The target id comes from the fetched server copy, not directly from taskUri.
		changeTask.setItem(toItemId(oldMapiTask.getItemId()));

		// Build the change request
		changeTask.setUpdates(buildChanges(aspNewTask, aspOldTask));

		// This is a one change only request
		UpdateItemType updateItem = new UpdateItemType();

		// Conflicts are left to the server's automatic resolution rather than failing on a stale
		// change key.
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[] { changeTask });

		// Make the request
		UpdateItemResponseType response = getProcessor().updateItem(updateItem);

		// A missing or empty message list leaves the message null, which is reported as a failure
		// below.
		UpdateItemResponseMessageType updateItemResponseMessage = (response.getResponseMessages()
				.getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType) response
				.getResponseMessages().getItems().get(0)
				: null;
		if (updateItemResponseMessage == null) {
			throw new ExchangeException("Updating failed.");
		}

		// A message that is present but not SUCCESS throws with its code and text.
		if (updateItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
					TypeHelper.box(updateItemResponseMessage.getResponseCode()),
					updateItemResponseMessage.getMessageText());
		}

		// The first returned item holds the post-update id and change key.
		ItemType task = updateItemResponseMessage.getItems().getItems()[0];
		String itemUri = toItemUri(task.getItemId());

		// Storing the new URI means a following update of the same object starts from the id the
		// server returned.
		mapiTask.setProperty(KnownPropertyList.OBJECT_URI, itemUri);
		return itemUri;
	}

	/// <summary>
	/// Creates the array of task's changes (deletion and change of fields).
	/// </summary>
	/// <param name="aspNewTask">The new task object.</param>
	/// <param name="aspOldTask">The old task object.</param>
	/// <returns>The array of change descriptions.</returns>
	protected ItemChangeDescriptionType[] buildChanges(TaskType aspNewTask, TaskType aspOldTask) {
		// Compares the new and old tasks one field at a time in a fixed order, adding a set, a
		// delete or nothing for each field, then appends extended property changes.
		// Reference-typed fields count as present when non-null; value fields use their Specified
		// flags.
		ItemChangeDescriptionType[] result;
		List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();
		// For example, an old subject of "A" and a new null subject give one delete of the subject
		// field; a new subject of "B" gives one set.
		addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, aspNewTask.getSubject(),
				aspNewTask.getSubject() != null, aspOldTask.getSubject() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, aspNewTask
				.getBillingInformation(), aspNewTask.getBillingInformation() != null,
				aspOldTask.getBillingInformation() != null);

		addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, aspNewTask.getBody(), aspNewTask
				.getBody() != null, aspOldTask.getBody() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_RECURRENCE, aspNewTask.getRecurrence(),
				aspNewTask.getRecurrence() != null, aspOldTask.getRecurrence() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_MILEAGE, aspNewTask.getMileage(),
				aspNewTask.getMileage() != null, aspOldTask.getMileage() != null);

		// Companies are an array, so presence comes from the Specified flags rather than a null
		// check.
		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPANIES, aspNewTask.getCompaniesArray(),
				aspNewTask.getCompaniesSpecified(), aspOldTask.getCompaniesSpecified());

		// Date and number values are boxed here so buildTaskField can receive any field's value as
		// an Object.
		addFieldChange(changes, UnindexedFieldURIType.TASK_DUE_DATE,
				TypeHelper.box(aspNewTask.getDueDate()), aspNewTask.getDueDateSpecified(),
				aspOldTask.getDueDateSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_START_DATE,
				TypeHelper.box(aspNewTask.getStartDate()), aspNewTask.getStartDateSpecified(),
				aspOldTask.getStartDateSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
				TypeHelper.box(aspNewTask.getPercentComplete()), aspNewTask
						.getPercentCompleteSpecified(), aspOldTask.getPercentCompleteSpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_IMPORTANCE,
				TypeHelper.box(aspNewTask.getImportance()), aspNewTask.getImportanceSpecified(),
				aspOldTask.getImportanceSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK,
				TypeHelper.box(aspNewTask.getActualWork()), aspNewTask.getActualWorkSpecified(),
				aspOldTask.getActualWorkSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_TOTAL_WORK,
				TypeHelper.box(aspNewTask.getTotalWork()), aspNewTask.getTotalWorkSpecified(),
				aspOldTask.getTotalWorkSpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
				TypeHelper.box(aspNewTask.getReminderDueBy()), aspNewTask.getReminderDueBySpecified(),
				aspOldTask.getReminderDueBySpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
				TypeHelper.box(aspNewTask.isReminderIsSet()), aspNewTask.getReminderIsSetSpecified(),
				aspOldTask.getReminderIsSetSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_STATUS,
				TypeHelper.box(aspNewTask.getStatus()), aspNewTask.getStatusSpecified(),
				aspOldTask.getStatusSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE,
				TypeHelper.box(aspNewTask.getCompleteDate()), aspNewTask.getCompleteDateSpecified(),
				aspOldTask.getCompleteDateSpecified());

		// Update extended properties
		addExtendedPropertyChanges(changes, aspNewTask, aspOldTask);

		// The list keeps the order in which the changes were added.
		result = changes.toArray(new ItemChangeDescriptionType[] {});
		return result;
	}

	/// <summary>
	/// Creates a field modification request item.
	/// </summary>
	/// <param name="changes">The list of changes.</param>
	/// <param name="fieldUri">The property URI.</param>
	/// <param name="newTask">The new task object.</param>
	/// <param name="isNewArgSpecified">The new argument specified.</param>
	/// <param name="isOldArgSpecified">The old argument specified.</param>
	void addFieldChange(List<ItemChangeDescriptionType> changes,
			UnindexedFieldURIType fieldUri, Object newTask, boolean isNewArgSpecified,
			boolean isOldArgSpecified) {
		// Prepare name of the field
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		// The field path names the property to set or delete.
		field.setFieldURI(fieldUri);

		// Prepare the new value of the field
		TaskType aspChangedProperties = buildTaskField(fieldUri, newTask);

		// A field that existed before and is now absent is deleted on the server.
		if (!isNewArgSpecified && isOldArgSpecified) {
			DeleteItemFieldType deletedField = new DeleteItemFieldType();
			deletedField.setItem(field);
			changes.addItem(deletedField);
		} else if (isNewArgSpecified) {
			// A present new value is always sent as a set, even if it equals the old one; a field
			// absent on both sides adds nothing.
			SetItemFieldType changedField = new SetItemFieldType();
			changedField.setItem(field);
			// The set change carries a TaskType that has only this one field filled in.
			changedField.setItem1(aspChangedProperties);
			changes.addItem(changedField);
		}
	}

	/// <summary>
	/// Prepares a wrapper for field modification.
	/// </summary>
	/// <param name="fieldUri">The property URI.</param>
	/// <param name="newTask">The new task object.</param>
	/// <returns>The task wrapper.</returns>
	/// <exception cref="System.ArgumentOutOfRangeException"></exception>
	protected TaskType buildTaskField(UnindexedFieldURIType fieldUri, Object newTask) {
		// Returns a TaskType with only the field selected by fieldUri populated from newTask; the
		// cast in each case must match what buildChanges passes for that field.
		TaskType fieldWrapper = new TaskType();
		String tempVar;

		switch (fieldUri) {
		case ITEM_SUBJECT:
			// A null subject is replaced with an empty string rather than left unset.
			tempVar = (String) newTask;
			if (tempVar == null)
				tempVar = "";
			fieldWrapper.setSubject(tempVar);
			break;
		case TASK_RECURRENCE:
			fieldWrapper.setRecurrence((TaskRecurrenceType) newTask);
			break;
		case ITEM_BODY:
			fieldWrapper.setBody((BodyType) newTask);
			break;
		case TASK_BILLING_INFORMATION:
			tempVar = (String) newTask;
			if (tempVar == null)
				tempVar = "";
			fieldWrapper.setBillingInformation(tempVar);
			break;
		case TASK_COMPANIES:
			// A null companies value becomes an empty array.
			String companies[] = TypeHelper.<String[]> cast(newTask, String[].class);
			if (companies == null)
				companies = new String[] {};
			fieldWrapper.setCompanies(companies);
			break;
		case TASK_MILEAGE:
			tempVar = (String) newTask;
			if (tempVar == null)
				tempVar = "";
			fieldWrapper.setMileage(tempVar);
			break;
		case TASK_DUE_DATE:
			// A non-null date is converted from an XML calendar to a date, shifted into the
			// service's timeZone, and converted back; null leaves the date unset.
			if (newTask != null) {
				fieldWrapper.setDueDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
						DateTimeConverter.fromXmlCalendar((XMLGregorianCalendar) newTask), timeZone)));
			}
			break;
		case TASK_START_DATE:
			if (newTask != null) {
				fieldWrapper.setStartDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
						DateTimeConverter.fromXmlCalendar((XMLGregorianCalendar) newTask), timeZone)));
			}
			break;
		case TASK_PERCENT_COMPLETE:
			// Numeric fields are unboxed from the values boxed in buildChanges.
			fieldWrapper.setPercentComplete(TypeHelper.unbox(newTask, double.class));
			break;
		case ITEM_IMPORTANCE:
			fieldWrapper.setImportance((ImportanceChoicesType) newTask);
			break;
		case TASK_ACTUAL_WORK:
			fieldWrapper.setActualWork(TypeHelper.unbox(newTask, int.class));
			break;
		case TASK_TOTAL_WORK:
			fieldWrapper.setTotalWork(TypeHelper.unbox(newTask, int.class));
			break;
		case ITEM_REMINDER_DUE_BY:
			if (newTask != null) {
				fieldWrapper.setReminderDueBy(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
						DateTimeConverter.fromXmlCalendar((XMLGregorianCalendar) newTask), timeZone)));
			}
			break;
		case ITEM_REMINDER_IS_SET:
			// Reminder-is-set arrives as a boxed Boolean.
			fieldWrapper.setReminderIsSet((Boolean) newTask);
			break;
		case TASK_STATUS:
			fieldWrapper.setStatus((TaskStatusType) newTask);
			break;
		case TASK_COMPLETE_DATE:
			if (newTask != null) {
				fieldWrapper.setCompleteDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
						DateTimeConverter.fromXmlCalendar((XMLGregorianCalendar) newTask), timeZone)));
			}
			break;
		// Any field URI not handled above, such as one not used by buildChanges, raises an
		// out-of-range error naming the value.
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					new Object[] { TypeHelper.box(fieldUri) });
		}

		return fieldWrapper;
	}

	/// <summary>
	/// Adds the extended property changes.
	/// </summary>
	/// <param name="changes">The changes.</param>
	/// <param name="aspNewTask">The new task object.</param>
	/// <param name="aspOldTask">The old task object.</param>
	protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes,
			TaskType aspNewTask, TaskType aspOldTask) {
		// Extended properties are indexed by descriptor so the old and new sets can be matched by
		// key.
		Dictionary<PropertyDescriptor, ExtendedPropertyType> oldExtendedProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, ExtendedPropertyType> newExtendedProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

		if (aspOldTask.getExtendedProperty() != null) {
			for (ExtendedPropertyType property : aspOldTask.getExtendedProperty()) {
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
				PidTagPropertyDescriptor pidTag = TypeHelper.as(descriptor, PidTagPropertyDescriptor.class);
				// Excluded PidTag properties are dropped, and when a descriptor repeats, the first
				// occurrence wins.
				if ((pidTag != null && isExcludedTag(pidTag)) || oldExtendedProperties.containsKey(descriptor)) {
					continue;
				}

				oldExtendedProperties.addItem(descriptor, property);
			}
		}

		if (aspNewTask.getExtendedProperty() != null) {
			for (ExtendedPropertyType property : aspNewTask.getExtendedProperty()) {
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
				PidTagPropertyDescriptor pidTag = TypeHelper.as(descriptor, PidTagPropertyDescriptor.class);
				// The same filtering applies to the new task, so both maps hold comparable keys.
				if ((pidTag != null && isExcludedTag(pidTag)) || newExtendedProperties.containsKey(descriptor)) {
					continue;
				}

				newExtendedProperties.addItem(descriptor, property);
			}
		}

		// Every remaining new extended property is sent as a set, even when its value is
		// unchanged.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> property : newExtendedProperties) {
			PropertyDescriptor descriptor = property.getKey();
			ExtendedPropertyType exchangeProperty = property.getValue();
			// Properties already covered by typed field changes are skipped so the same value is
			// not set twice.
			if (isHandledProperty(descriptor)) {
				continue;
			}

			TaskType propertyField = new TaskType();
			// The set change carries a TaskType whose only extended property is this one.
			propertyField.setExtendedProperty(new ExtendedPropertyType[] { exchangeProperty });

			SetItemFieldType changedField = new SetItemFieldType();
			changedField.setItem(exchangeProperty.getExtendedFieldURI());
			changedField.setItem1(propertyField);
			changes.addItem(changedField);
		}

		// Old properties missing from the new set are deleted; ones present in both were already
		// handled by the set loop.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> property : oldExtendedProperties) {
			PropertyDescriptor descriptor = property.getKey();
			if (isHandledProperty(descriptor)) {
				continue;
			}

			ExtendedPropertyType exchangeProperty = property.getValue();

			// Membership is tested by descriptor key only, not by value.
			if (!newExtendedProperties.containsKey(descriptor)) {
				DeleteItemFieldType removedField = new DeleteItemFieldType();
				removedField.setItem(exchangeProperty.getExtendedFieldURI());
				changes.addItem(removedField);
			}
		}
	}

	/// <summary>
	/// Determines whether is the property that is handled explicitly.
	/// </summary>
	/// <param name="property">The property.</param>
	/// <returns><see langword="true" /> if the property is handled explicitly; otherwise, <see langword="false" />.</returns>
	protected boolean isHandledProperty(PropertyDescriptor property) {
		// Returns true for the sixteen descriptors listed, mostly counterparts of the typed fields
		// set in buildChanges, plus the message class; comparison uses
		// PropertyDescriptor.op_Equality.
		boolean result;
		result = PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.RECURRENCE_PATTERN)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BILLING)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANIES)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.MILEAGE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DUE_DATE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_START_DATE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.PERCENT_COMPLETE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.IMPORTANCE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ACTUAL_EFFORT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ESTIMATED_EFFORT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.REMINDER_SET)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_STATUS)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DATE_COMPLETED);
		return result;
	}

	/// <summary>
	/// Updates the task on the server.
	/// </summary>
	/// <param name="task">The task to be updated..</param>
	public void updateTask(ExchangeTask task) {
		// Delegates with options set to 0.
		updateTask(task, 0);
	}

	/// <summary>
	/// Updates the task on the server.
	/// </summary>
	/// <param name="task">The task to be updated..</param>
	/// <param name="options">The update options.</param>
	public void updateTask(ExchangeTask task, int options) {
		/* Check request parameters */
		if (task == null)
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		// The task must already carry a unique URI, normally set by createTask or a fetch.
		if (StringHelper.isNullOrEmpty(task.getUniqueUri()))
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

		// The server copy is fetched without custom properties, so only the common and task sets
		// are compared.
		MapiTask oldTask = fetchMapiTask(task.getUniqueUri());

		// Both copies are converted to TaskType for a field-by-field diff.
		TaskType aspNewTask = new TaskItemWrapper(task).toTaskType();
		TaskType aspOldTask = new TaskItemWrapper(oldTask).toTaskType();

		// Initialize the change request
		ItemChangeType changeTask = new ItemChangeType();
		// Unlike updateTask(MapiTask), the target id is parsed from the caller's own unique URI.
		changeTask.setItem(toItemId(task.getUniqueUri()));

		// Build the change request
		changeTask.setUpdates(buildChanges(aspNewTask, aspOldTask));

		// This is a one change only request
		UpdateItemType updateItem = new UpdateItemType();

		// Conflicts are auto-resolved on the server, as in the MapiTask update.
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[] { changeTask });

		// Make the request
		UpdateItemResponseType response = getProcessor().updateItem(updateItem);

		// A missing or empty message list is reported as a failure below.
		UpdateItemResponseMessageType updateItemResponseMessage = (response.getResponseMessages()
				.getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType) response
				.getResponseMessages().getItems().get(0)
				: null;
		if (updateItemResponseMessage == null) {
			throw new ExchangeException("Updating failed.");
		}

		// A message that is present but not SUCCESS throws with its code and text.
		if (updateItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
					TypeHelper.box(updateItemResponseMessage.getResponseCode()),
					updateItemResponseMessage.getMessageText());
		}

		// The unique URI is replaced with the one built from the updated item, so the next update
		// starts from the id the server returned.
		task.setUniqueUri(toItemUri(updateItemResponseMessage.getItems().getItems()[0].getItemId()));
	}
}
