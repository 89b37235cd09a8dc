/*
 * Provides task operations against an Exchange Web Services mailbox: creating, fetching, listing,
 * updating and deleting tasks, as either MapiTask or ExchangeTask objects. Each public operation
 * builds one or more SOAP request objects, sends them through the shared client from
 * getSoapClient(), and converts the server's TaskType items with TaskTypeConverter. Updates fetch
 * the stored task first, convert both the stored and the new task to TaskType, and send only the
 * field and extended-property differences that getItemChanges works out. The server returns a new
 * item Uri after any change that alters the item, and each create or update writes that Uri back
 * into the caller's task object, so later updates use the current identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.ByteBlob;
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
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Abstract base that adds task support to the inherited service client; folder-id and item-id
 * conversion, Uri building, the SOAP client, the mailbox info and the time zone all come from
 * ExchangeServiceClientBase.
 */
abstract class ExchangeTasksClient extends ExchangeServiceClientBase {
	/**
	 * Connection settings are passed unchanged to the base class, which owns them.
	 */
	ExchangeTasksClient(String exchangeServerUrl, ICredentials credentials, WebProxy proxy) {
		super(exchangeServerUrl, credentials, proxy);
	}

	// Create/read
	/// <summary>
	/// Create the task in the default tasks folder
	/// </summary>
	/// <param name="task">Task instance.</param>
	/// <returns>Uri of newly created object.</returns>
	public String createTask(MapiTask task) {
		// Resolves the mailbox's default tasks folder on each call, then delegates to the
		// folder-specific overload.
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/// <summary>
	/// Create the task in the specified folder
	/// </summary>
	/// <param name="folderUri">Uri of the folder</param>
	/// <param name="task">Task instance.</param>
	/// <returns>Uri of newly created object.</returns>
	public String createTask(String folderUri, MapiTask task) {
		// Argument checks run before any request is built, so invalid input never reaches the
		// server.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (task == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Builds a CreateItem request that carries exactly one converted task item.
		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[1]);

		// add item
		request.getItems().getItems().add(new TaskTypeConverter(task).toTaskType());

		// set folder id
		request.setSavedItemFolderId(new TargetFolderIdType());
		// The target folder Uri is turned into a server folder id; the item is saved there.
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));

		ExchangeSoapClient client = getSoapClient();

		// First round trip: the task is created without attachments, because attachments need the
		// id of an existing parent item.
		CreateItemResponseType response = client.invokeCreateItem(request);

		String uri;

		// Only the first response message is inspected, because this request carries a single
		// item.
		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
			// return id to caller
			ItemType serverItem = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
			// The Uri is built from the returned item id, which includes the change key current at
			// creation time.
			uri = getItemUri(serverItem.getItemId());

			// update task object with Uri
			task.setProperty(KnownPropertyList.OBJECT_URI, uri);

			// Attachments are uploaded in a second CreateAttachment call, parented to the new
			// item; with no attachments the first Uri is the final one.
			if (task.getAttachments().size() > 0) {
				CreateAttachmentType attachmentRequest = new CreateAttachmentType();
				attachmentRequest.setParentItemId(serverItem.getItemId());
				attachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

				// One FileAttachmentType is made for each attachment, in collection order. For
				// example, two attachments produce a single request holding two entries.
				for (int i = 0; i < task.getAttachments().size(); i++) {
					FileAttachmentType attachment = new FileAttachmentType();
					MemoryStream ms = new MemoryStream();
					// The stream is disposed in finally, so its buffer is released even if writing
					// the attachment data throws.
					try {
						task.getAttachments().get_Item(i).writeDataTo(ms);
						// Rewinds the stream after writing so that reading it back starts at the
						// first byte.
						ms.seek(0L, 0);
						attachment.setContent(ms.toArray());
					} finally {
						if (ms != null)
							ms.dispose();
					}

					// The attachment's display name becomes the file name stored on the server.
					attachment.setName(task.getAttachments().get_Item(i).getDisplayName());

					attachmentRequest.getAttachments().add(attachment);
				}

				// All attachments go in one request, so the server returns one response message
				// for each attachment.
				CreateAttachmentResponseType attachmentResponse = client.invokeCreateAttachment(attachmentRequest);

				// Any failed attachment makes the whole call throw, even though the task itself
				// already exists on the server. The caller's object still holds the Uri set above.
				for (ResponseMessageType me : attachmentResponse.getResponseMessages().getItems()) {
					if (me.getResponseClass() != ResponseClassType.SUCCESS)
						throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
								new Object[] { ResponseCodeFormatter.box(me.getResponseCode()),
								me.getMessageText() }));
				}

				// Adding attachments changes the parent item's change key. The first attachment's
				// id reports the parent's id and its updated change key, so the Uri is rebuilt
				// from those values.
				AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType) attachmentResponse.getResponseMessages().getItems().get(0);

				ItemIdType tmp = new ItemIdType();
				tmp.setId(info.getAttachments().get(0).getAttachmentId().getRootItemId());
				tmp.setChangeKey(info.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

				uri = getItemUri(tmp);

				// update task object with Uri
				task.setProperty(KnownPropertyList.OBJECT_URI, uri);
			}
		} else {
			// A failed item creation throws with the server's response code and message text; no
			// attachment request is sent in that case.
			throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",
					new Object[] { ResponseCodeFormatter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
					((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// Returns the Uri from the item creation, or the rebuilt Uri when attachments were added.
		return uri;
	}

	/// <summary>
	/// Create the task in the default tasks folder.
	/// </summary>
	/// <param name="task">Task instance.</param>
	/// <returns>Uri of newly created object.</returns>
	public String createTask(ExchangeTask task) {
		// Same default-folder lookup as the MapiTask overload, for the ExchangeTask model.
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/// <summary>
	/// Create the task in the specified folder
	/// </summary>
	/// <param name="folderUri">Uri of the folder</param>
	/// <param name="task">Task instance.</param>
	/// <returns>Uri of newly created object.</returns>
	public String createTask(String folderUri, ExchangeTask task) {
		// Same validation as the MapiTask overload; the messages are the decoded resource strings.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (task == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		// Unlike the MapiTask path, the converter here receives the client's time zone id, so date
		// fields are converted before they are sent.
		request.getItems().setItems(new ItemType[1]);

		// add item
		request.getItems().getItems().add(new TaskTypeConverter(task, getTimezoneId()).toTaskType());

		// set folder id
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));

		ExchangeSoapClient client = getSoapClient();

		CreateItemResponseType response = client.invokeCreateItem(request);

		String uri;

		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
			// return id to caller
			ItemType serverItem = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
			// The new Uri is stored on the task through setUniqueUri rather than through a MAPI
			// property.
			uri = getItemUri(serverItem.getItemId());

			// update task object with Uri
			task.setUniqueUri(uri);

			// Same two-step attachment upload as the MapiTask overload. Attachments are read with
			// copyStream and named with getName.
			if (task.getAttachments().size() > 0) {
				CreateAttachmentType attachmentRequest = new CreateAttachmentType();
				attachmentRequest.setParentItemId(serverItem.getItemId());
				attachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

				for (int i = 0; i < task.getAttachments().size(); i++) {
					FileAttachmentType attachment = new FileAttachmentType();
					MemoryStream ms = new MemoryStream();
					try {
						// copyStream fills the memory stream; the rewind and toArray that follow
						// turn it into the attachment content bytes.
						task.getAttachments().get_Item(i).copyStream(ms);
						ms.seek(0L, 0);
						attachment.setContent(ms.toArray());
					} finally {
						if (ms != null) {
							ms.dispose();
						}
					}

					attachment.setName(task.getAttachments().get_Item(i).getName());

					attachmentRequest.getAttachments().add(attachment);
				}

				// A single CreateAttachment call covers every attachment of the task.
				CreateAttachmentResponseType attachmentResponse = client.invokeCreateAttachment(attachmentRequest);

				// Fails on the first non-success attachment response; the item stays on the server
				// with the Uri already set on the task.
				for (ResponseMessageType me : attachmentResponse.getResponseMessages().getItems()) {
					if (me.getResponseClass() != ResponseClassType.SUCCESS) {
						throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
								new Object[] { ResponseCodeFormatter.box(me.getResponseCode()),
								me.getMessageText() }));
					}
				}

				// The root item id and change key from the first attachment give the parent's
				// state after the upload.
				AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType) attachmentResponse.getResponseMessages().getItems().get(0);

				ItemIdType tmp = new ItemIdType();
				tmp.setId(info.getAttachments().get(0).getAttachmentId().getRootItemId());
				tmp.setChangeKey(info.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

				uri = getItemUri(tmp);

				// update task object with Uri
				task.setUniqueUri(uri);
			}
		} else {
			// Failure of the item creation itself; both format arguments come from the first
			// response message.
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
					new Object[] { ResponseCodeFormatter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
					((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// Returns the value just written to the task, which equals the local uri at this point.
		return task.getUniqueUri();
	}

	/// <summary>
	/// Delete the task from the Exchange.
	/// </summary>
	/// <param name="objectUri">ID of the object that should be deleted.</param>
	@Deprecated
	public void deleteTask(String objectUri) {
		// Moves the item to Deleted Items rather than removing it permanently.
		deleteItem(objectUri, DeletionOptions.getMoveToDeletedItems());
	}

	/// <summary>
	/// Delete the task from the Exchange.
	/// </summary>
	/// <param name="objectUri">ID of the object that should be deleted.</param>
	@Deprecated
	public void deleteTask(String objectUri, int deleteMode) {
		// Only deleteMode 1 deletes permanently; any other value, for example 0 or 2, moves the
		// item to Deleted Items.
		deleteItem(objectUri, deleteMode == 1 ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
	}

	@Deprecated
	public MapiTask fetchMapiTask(String uri) {
		// A null property list means that only the default named task and common properties are
		// requested.
		return fetchMapiTask(uri, null);
	}

	@Deprecated
	public MapiTask fetchMapiTask(String uri, Iterable<PropertyDescriptor> additionalProperties) {
		// Wraps the single Uri in a one-element list and reuses the batch fetch.
		IGenericList<MapiTask> data = fetchMapiTasks(Array.toGenericList(new String[] { uri }), additionalProperties);
		// Returns null when the batch returned nothing. This happens when the server answered with
		// a transient internal error, which the batch fetch skips.
		return data.size() > 0 ? data.get_Item(0) : null;
	}

	/**
	 * @param uris
	 *            The URIs of the tasks.
	 * @return Returns the list of tasks.
	 **/
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uris) {
		// Delegates with no extra properties.
		return fetchMapiTasks(uris, null);
	}

	/**
	 * @param uris The URIs of the tasks.
	 * @param additionalProperties Additional properties to fetch.
	 * @return Returns the list of tasks.
	 **/
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uris, Iterable<PropertyDescriptor> additionalProperties) {
		// Only the Uri collection is checked; a null additionalProperties is replaced with an
		// empty list below.
		if (uris == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// ids collects one server item id for each Uri, in input order; tasks collects the
		// converted results.
		List<BaseItemIdType> ids = new List<BaseItemIdType>();
		List<MapiTask> tasks = new List<MapiTask>();

		for (String uri : uris) {
			ids.addItem(toItemId(uri));
		}

		// Recurrence, attachments and body are added explicitly on top of the AllProperties base
		// shape.
		BasePathToElementType[] additionalFields = new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
				toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

		// Finds every known property in the common and task property sets, so that named task
		// fields arrive as extended properties and the converter can map them.
		PropertyDescriptor[] namedProps = KnownPropertyList.getValues().find(
				new ByteBlob[] {
						KnownPropertySets.COMMON.copy(),
						KnownPropertySets.TASK.copy() });

		// A null list becomes an empty one, so the loop below can iterate without a check.
		Iterable<PropertyDescriptor> customProperties = additionalProperties;
		if (additionalProperties == null) {
			customProperties = Array.toGenericList(new PropertyDescriptor[0]);
		}

		// Caller-supplied properties come first, followed by the known named properties.
		List<PropertyDescriptor> resultProps = new List<PropertyDescriptor>();
		for (PropertyDescriptor p : customProperties)
			resultProps.add(p);
		// Duplicate descriptors are not removed here; the resulting path list is left to
		// toPathToElementArray.
		resultProps.addRange(Array.toGenericList(namedProps));

		GetItemType request = new GetItemType();
		// All ids go into one GetItem request, so the server answers with one response message for
		// each requested id.
		request.setItemIds(ids.<BaseItemIdType> toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		// AllProperties plus the extra paths built above make up the item shape.
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(toPathToElementArray(resultProps, Array.toGenericList(additionalFields)));

		// Single round trip for the whole batch.
		GetItemResponseType response = getSoapClient().invokeGetItem(request);

		// The response list is cast to ItemInfoResponseMessageType, because GetItem answers each
		// id with that message type.
		for (ItemInfoResponseMessageType me : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
			if (me.getResponseClass() == ResponseClassType.SUCCESS) {
				// Any item that is not a TaskType, such as a message stored at that Uri, yields
				// null and stops the whole batch with an exception.
				TaskType item = ResponseCodeFormatter.tryCast(me.getItems().getItems()[0], TaskType.class);

				// No partial list is returned once an item fails to convert.
				if (item == null) {
					throw new ExchangeException("Object(s) retrieving failed.");
				}

				// Converts using the client's time zone id and stamps the task with its current
				// Uri, which later lets updateTask(MapiTask) find it.
				MapiTask task = new TaskTypeConverter(item, getTimezoneId()).toMapiTask();
				task.setProperty(KnownPropertyList.OBJECT_URI, getItemUri(item.getItemId()));

				tasks.addItem(task);
			} else {
				// A transient internal server error only drops that item, so three Uris with one
				// such error return two tasks; every other error code throws.
				if (me.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
					throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
							new Object[] { ResponseCodeFormatter.box(me.getResponseCode()),
							me.getMessageText() }));
				}
			}
		}

		// Results follow the order of the response messages; the list can be shorter than the
		// input when items were skipped.
		return tasks;
	}

	/// <summary>
	/// Fetch the task from Exchange.
	/// </summary>
	/// <param name="uniqueUri">Unique URI of the task.</param>
	public ExchangeTask fetchTask(String uniqueUri) {
		// An empty or null Uri is rejected before any request is made.
		if (StringHelper.isNullOrEmpty(uniqueUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Builds the extra paths in the same way as fetchMapiTasks, without caller properties; the
		// property-set blobs are passed here without copy().
		BasePathToElementType[] customProperties = toPathToElementArray(
				Array.toGenericList(KnownPropertyList.getValues().find(new ByteBlob[] { KnownPropertySets.COMMON, KnownPropertySets.TASK })),
				Array.toGenericList(new BasePathToElementType[] {
						toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
						toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
						toFieldPath(UnindexedFieldURIType.ITEM_BODY)
				}));

		GetItemType request = new GetItemType();

		// Only the Id part of the parsed item id is copied, so the request does not carry a change
		// key.
		ItemIdType id = new ItemIdType();
		id.setId(toItemId(uniqueUri).getId());

		// A single-id request, so only the first response message matters.
		request.setItemIds(new BaseItemIdType[1]);
		request.getItemIds().add(id);

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(customProperties);

		GetItemResponseType response = getSoapClient().invokeGetItem(request);

		// Any non-success result throws with the server's response code and text.
		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// The first item of the first response is the requested task.
		ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

		if (item == null) {
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}

		// An item that is not a task throws instead of returning a partly filled ExchangeTask.
		TaskType taskItem = ResponseCodeFormatter.tryCast(item, TaskType.class);

		if (taskItem == null) {
			throw new ExchangeException(StringHelper.concat(new String[]{}));
		}

		// Converts with the client's time zone id, as the create and list paths do.
		ExchangeTask task = new TaskTypeConverter(taskItem, getTimezoneId()).toExchangeTask();

		// fetch attachments (if needed)
		if (item.hasAttachments() && item.hasAttachmentsSpecified()) {
			// Attachment content is fetched only when the server says the item has attachments and
			// it returned a non-empty attachment list.
			if (item.getAttachments() != null && item.getAttachments().size() > 0) {
				List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();

				// Collects attachment ids for one batch fetch; null entries in the list are
				// skipped.
				for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
					if (attachment == null) {
						continue;
					}

					RequestAttachmentIdType attachId = new RequestAttachmentIdType();
					// Only the attachment's Id string is sent in the follow-up request.
					String attachmentId = attachment.getAttachmentId().getId();
					attachId.setId(attachmentId);
					attachmentIds.addItem(attachId);
				}

				// Replaces the task's attachments with the fetched content, built from the ids
				// gathered above.
				task.setAttachments(this.fetchAttachments(attachmentIds.<RequestAttachmentIdType> toArray(new RequestAttachmentIdType[0]), true));
			}
		}

		return task;
	}

	/// <summary>
	/// List tasks in the root task folder.
	/// </summary>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks() {
		// Defaults: the mailbox tasks folder, no item limit (0), no query and a shallow listing.
		return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
	}

	/// <summary>
	/// List tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">Uri of the folder.</param>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks(String folderUri) {
		// Same defaults, for a given folder.
		return listTasks(folderUri, 0, null, false);
	}

	/// <summary>
	/// List tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">Uri of the folder.</param>
	/// <param name="query">Allow to apply query to the data list.</param>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks(String folderUri, MailQuery query) {
		return listTasks(folderUri, 0, query, false);
	}

	/// <summary>
	/// List tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">Uri of the folder.</param>
	/// <param name="maxItemsCount">Describes the limit of the objects that
	/// could be retrieved by single listing operation.</param>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks(String folderUri, int maxItemsCount) {
		// maxItemsCount is passed through to queryItems; the other defaults are unchanged.
		return listTasks(folderUri, maxItemsCount, null, false);
	}

	/// <summary>
	/// List tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">Uri of the folder.</param>
	/// <param name="query">Allow to apply query to the data list.</param>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks(
			String folderUri, int maxItemsCount, MailQuery query) {
		return listTasks(folderUri, maxItemsCount, query, false);
	}

	/// <summary>
	/// List tasks in the specified folder.
	/// </summary>
	/// <param name="folderUri">Uri of the folder.</param>
	/// <param name="maxItemsCount">Describes the limit of the objects that
	/// could be retrieved by single listing operation.</param>
	/// <param name="query">Allow to apply query to the data list.</param>
	/// <param name="deep">Shows whether operation should be deep or not.</param>
	/// <returns>Collection of tasks.</returns>
	public TaskCollection listTasks(
			String folderUri, int maxItemsCount, MailQuery query,
			boolean deep) {

		// queryItems runs the folder search; the items it returns are used only for their ids in
		// toTaskCollection.
		Iterable<ItemType> items = queryItems(folderUri, maxItemsCount, query, deep);

		// iterate
		return toTaskCollection(items);
	}

	/**
	 * Turns listed items into full ExchangeTask objects by fetching them again in one GetItem
	 * batch.
	 */
	private TaskCollection toTaskCollection(Iterable<ItemType> items) {
		TaskCollection tasks = new TaskCollection();

		// A null item source yields an empty collection without contacting the server.
		if (items == null) {
			return tasks;
		}

		// Copies only the Id of each listed item, without a change key, so the fetch returns the
		// current version.
		List<BaseItemIdType> uris = new List<BaseItemIdType>();
		for (ItemType item : items) {
			ItemIdType itemId = new ItemIdType();
			itemId.setId(item.getItemId().getId());
			uris.addItem(itemId);
		}

		// An empty folder or an empty query result returns early, because a GetItem request needs
		// at least one id.
		if (uris.size() == 0) {
			return tasks;
		}

		// Requests recurrence, attachments and body, the same extra fields that the fetch methods
		// use.
		BasePathToElementType[] additionalFields = new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

		GetItemType request = new GetItemType();
		request.setItemIds(uris.<BaseItemIdType> toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// The extra field paths are merged with whatever additional properties the new shape
		// already holds.
		request.getItemShape().setAdditionalProperties(this.mergePaths(
				this.toPathList(request.getItemShape().getAdditionalProperties()),
				Array.toGenericList(additionalFields),
				1));

		// One GetItem call for all listed ids.
		GetItemResponseType response = getSoapClient().invokeGetItem(request);
		for (ResponseMessageType me : (response.getResponseMessages().getItems())) {
			// Unlike fetchMapiTasks, any non-success message here, including a transient error,
			// fails the whole listing.
			if (me.getResponseClass() == ResponseClassType.SUCCESS) {
				ItemInfoResponseMessageType imt = (ItemInfoResponseMessageType) me;

				ItemType serverItem = imt.getItems().getItems()[0];

				if (serverItem == null) {
					throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
				}

				TaskType task = ResponseCodeFormatter.tryCast(serverItem, TaskType.class);

				if (task == null) {
					throw new ExchangeException(StringHelper.concat(new String[]{}));
				}

				tasks.addItem(new TaskTypeConverter(task, getTimezoneId()).toExchangeTask());
			} else {
				// Throws with the failing message's code and text; tasks converted before it are
				// discarded.
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[] { ResponseCodeFormatter.box(me.getResponseCode()),
						me.getMessageText() }));
			}
		}

		return tasks;
	}

	/// <summary>
	/// Update the task in Exchange. Task ID should be already set in the object. It exists
	/// after calling CreateTask or FetchTask for example.
	/// </summary>
	/// <param name="task">Task object.</param>
	/// <returns>Updated object's Uri.</returns>
	public String updateTask(MapiTask task) {
		// take task Uri from internal property
		MapiProperty taskUriProp = task.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
		// The Uri is read from the OBJECT_URI property, which createTask, fetchMapiTasks and the
		// update methods set.
		String uri = taskUriProp != null ? taskUriProp.getString() : null;

		// A task that has never been created or fetched has no Uri, so there is nothing to update.
		if (uri == null) {
			throw new AsposeArgumentException("Identifier is not defined");
		}

		// update task
		return updateTask(uri, task, null);
	}

	/// <summary>
	/// Update the specified task.
	/// </summary>
	/// <param name="uri">Id of the task.</param>
	/// <param name="task">Task object.</param>
	/// <returns> Uri of the updated task.</returns>
	public String updateTask(String uri, MapiTask task) {
		// Delegates with no extra properties for the fetch of the stored version.
		return updateTask(uri, task, null);
	}

	/// <summary>
	/// Update the specified task.
	/// </summary>
	/// <param name="uri">Id of the task.</param>
	/// <param name="task">Task instance.</param>
	/// <param name="additionalProperties">Additional properties to fetch
	/// for the stored task. Prefer null as the argument.</param>
	/// <returns> Uri of the updated task.</returns>
	public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties) {
		// Both arguments are checked before the stored task is fetched.
		if (task == null) {
			throw new AsposeArgumentNullException(
					"Parameter '{0}' can not be null",
					EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(uri)) {
			throw new AsposeArgumentException(
					"Parameter '{0}' is not specified",
					EncodedStrings.decode(new byte[]{}));
		}

		// Fetches the stored task so that fields missing in the new version can be deleted. If the
		// fetch hits a transient error it returns null.
		MapiTask existingTask = fetchMapiTask(uri, additionalProperties);

		// Both versions are converted the same way, without a time zone id, so that their TaskType
		// fields can be compared.
		TaskType taskType = new TaskTypeConverter(task).toTaskType();

		TaskType existingType = new TaskTypeConverter(existingTask).toTaskType();

		// One ItemChangeType addresses the stored item by its Uri and carries the list of field
		// updates.
		ItemChangeType change = new ItemChangeType();
		change.setItem(toItemId(uri));
		ItemChangeDescriptionType[] itemChanges = getItemChanges(taskType, existingType);
		change.setUpdates(itemChanges);

		UpdateItemType request = new UpdateItemType();
		// AutoResolve lets the server apply the update even if the change key in the Uri is out of
		// date.
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setItemChanges(new ItemChangeType[] { change });

		// Sends the update in a single call.
		UpdateItemResponseType response = getSoapClient().invokeUpdateItem(request);
		UpdateItemResponseMessageType rmType = null;

		// An empty or missing response list is treated the same as a failure.
		if (response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0) {
			rmType = (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0);
		}

		if (rmType == null) {
			throw new ExchangeException("Updating failed.");
		}

		// A non-success result throws with the server's response code and message.
		if (rmType.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", ResponseCodeFormatter.box(rmType.getResponseCode()), rmType.getMessageText());
		}

		// The update produces a new change key, so the returned Uri differs from the input and is
		// written back to the task for the next update.
		String newUri = getItemUri(
				rmType.getItems().getItems()[0].getItemId());

		// update task object with Uri
		task.setProperty(KnownPropertyList.OBJECT_URI, newUri);

		return newUri;
	}

	/**
	 * Builds the update list field by field. Reference-typed fields count as present when
	 * non-null; value-typed fields use their Specified flags. The extended-property diff is
	 * appended last.
	 */
	protected ItemChangeDescriptionType[] getItemChanges(TaskType taskType, TaskType existingTaskType) {
		List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

		// subject
		addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, taskType.getSubject(), taskType.getSubject() != null, existingTaskType.getSubject() != null);

		// billing information
		addFieldChange(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, taskType.getBillingInformation(), taskType.getBillingInformation() != null, existingTaskType.getBillingInformation() != null);

		// body
		addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, taskType.getBody(), taskType.getBody() != null, existingTaskType.getBody() != null);

		// recurrence
		addFieldChange(changes, UnindexedFieldURIType.TASK_RECURRENCE, taskType.getRecurrence(), taskType.getRecurrence() != null, existingTaskType.getRecurrence() != null);

		// mileage
		addFieldChange(changes, UnindexedFieldURIType.TASK_MILEAGE, taskType.getMileage(), taskType.getMileage() != null, existingTaskType.getMileage() != null);

		// companies
		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPANIES, taskType.getCompaniesArray(),
				taskType.getCompaniesSpecified(), existingTaskType.getCompaniesSpecified());

		// due date
		addFieldChange(changes, UnindexedFieldURIType.TASK_DUE_DATE, ResponseCodeFormatter.box(taskType.getDueDate()), taskType.getDueDateSpecified(), existingTaskType.getDueDateSpecified());

		// start date
		addFieldChange(changes, UnindexedFieldURIType.TASK_START_DATE, ResponseCodeFormatter.box(taskType.getStartDate()), taskType.getStartDateSpecified(), existingTaskType.getStartDateSpecified());

		// Percent complete
		addFieldChange(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, ResponseCodeFormatter.box(taskType.getPercentComplete()), taskType.getPercentCompleteSpecified(), existingTaskType.getPercentCompleteSpecified());

		// importance
		addFieldChange(changes, UnindexedFieldURIType.ITEM_IMPORTANCE, ResponseCodeFormatter.box(taskType.getImportance()), taskType.getImportanceSpecified(), existingTaskType.getImportanceSpecified());

		// Actual work
		addFieldChange(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK, ResponseCodeFormatter.box(taskType.getActualWork()), taskType.getActualWorkSpecified(), existingTaskType.getActualWorkSpecified());

		// Total work
		addFieldChange(changes, UnindexedFieldURIType.TASK_TOTAL_WORK, ResponseCodeFormatter.box(taskType.getTotalWork()), taskType.getTotalWorkSpecified(), existingTaskType.getTotalWorkSpecified());

		// Reminder due by
		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, ResponseCodeFormatter.box(taskType.getReminderDueBy()), taskType.getReminderDueBySpecified(), existingTaskType.getReminderDueBySpecified());

		// Reminder Is set
		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
				ResponseCodeFormatter.box(taskType.isReminderIsSet()),
				taskType.getReminderIsSetSpecified(), existingTaskType.getReminderIsSetSpecified());

		// Status
		addFieldChange(changes, UnindexedFieldURIType.TASK_STATUS, ResponseCodeFormatter.box(taskType.getStatus()), taskType.getStatusSpecified(), existingTaskType.getStatusSpecified());

		// Complete date
		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE, ResponseCodeFormatter.box(taskType.getCompleteDate()),
				taskType.getCompleteDateSpecified(), existingTaskType.getCompleteDateSpecified());

		// extended properties
		addExtendedPropertyChanges(changes, taskType, existingTaskType);

		// Order of the returned updates follows the order of the calls above.
		return (ItemChangeDescriptionType[]) changes.toArray(new ItemChangeDescriptionType[0]);
	}

	/**
	 * Decides between setting, deleting or skipping one field from the presence of the new and the
	 * stored value.
	 */
	void addFieldChange(List<ItemChangeDescriptionType> clist, UnindexedFieldURIType path, Object value, boolean valueSpecified, boolean prevValueSpecified) {
		PathToUnindexedFieldType pathType = new PathToUnindexedFieldType();
		pathType.setFieldURI(path);

		// The field task is built before the decision, so an unsupported field type throws even if
		// no change is produced.
		TaskType taskItem = buildTaskField(path, value);

		// Absent now but present before means a delete; for example, clearing mileage "12" sends a
		// DeleteItemField for TASK_MILEAGE.
		if (!valueSpecified && prevValueSpecified) {
			DeleteItemFieldType deleteField = new DeleteItemFieldType();
			deleteField.setItem(pathType);
			clist.addItem(deleteField);
		} else {
			// Any present value is set again even when it equals the stored value; absent in both
			// versions adds nothing.
			if (valueSpecified) {
				SetItemFieldType setField = new SetItemFieldType();
				setField.setItem(pathType);
				setField.setItem1(taskItem);
				clist.addItem(setField);
			}
		}
	}

	/**
	 * Returns a TaskType holding only the given field, as SetItemField requires.
	 */
	protected TaskType buildTaskField(UnindexedFieldURIType fieldType, Object value) {
		TaskType taskItem = new TaskType();

		// set task field
		switch (fieldType) {
			case ITEM_SUBJECT:
				// A null subject becomes an empty string; billing information and mileage are
				// handled the same way below.
				String strVal = (String) value;

				if (strVal == null) {
					strVal = "";
				}

				taskItem.setSubject(strVal);
				break;
			case TASK_RECURRENCE:
				taskItem.setRecurrence((TaskRecurrenceType) value);
				break;
			case ITEM_BODY:
				taskItem.setBody((BodyType) value);
				break;
			case TASK_BILLING_INFORMATION:
				strVal = (String) value;

				if (strVal == null) {
					strVal = "";
				}

				taskItem.setBillingInformation(strVal);
				break;
			case TASK_COMPANIES:
				// A null companies value becomes an empty array.
				String[] strVals = ResponseCodeFormatter.castArray(value, String[].class);

				if (strVals == null) {
					strVals = new String[0];
				}
				taskItem.setCompanies(strVals);

				break;
			case TASK_MILEAGE:
				strVal = (String) value;

				if (strVal == null) {
					strVal = "";
				}

				taskItem.setMileage(strVal);
				break;

			case TASK_DUE_DATE:
				if (value != null) {
					// Date fields are moved into the server time zone before being sent; a null
					// date leaves the field unset. The start, reminder and completion dates are
					// handled the same way.
					taskItem.setDueDate(DateConverter.toXmlCalendar(com.aspose.email.EwsClientBase.convertToTimeZone(DateConverter.toDateTime((XMLGregorianCalendar) value), serverTimeZone)));
				}
				break;
			case TASK_START_DATE:
				if (value != null) {
					taskItem.setStartDate(DateConverter.toXmlCalendar(com.aspose.email.EwsClientBase.convertToTimeZone(DateConverter.toDateTime((XMLGregorianCalendar) value), serverTimeZone)));
				}
				break;
			case TASK_PERCENT_COMPLETE:
				// Numeric fields are unboxed to their primitive types.
				taskItem.setPercentComplete(ResponseCodeFormatter.unbox(value, double.class));
				break;
			case ITEM_IMPORTANCE:
				taskItem.setImportance((ImportanceChoicesType) value);
				break;
			case TASK_ACTUAL_WORK:
				taskItem.setActualWork(ResponseCodeFormatter.unbox(value, Integer.TYPE));
				break;
			case TASK_TOTAL_WORK:
				taskItem.setTotalWork(ResponseCodeFormatter.unbox(value, Integer.TYPE));
				break;
			case ITEM_REMINDER_DUE_BY:
				if (value != null) {
					taskItem.setReminderDueBy(DateConverter.toXmlCalendar(com.aspose.email.EwsClientBase.convertToTimeZone(DateConverter.toDateTime((XMLGregorianCalendar) value), serverTimeZone)));
				}
				break;
			case ITEM_REMINDER_IS_SET:
				taskItem.setReminderIsSet((Boolean) value);
				break;
			case TASK_STATUS:
				taskItem.setStatus((TaskStatusType) value);
				break;
			case TASK_COMPLETE_DATE:
				if (value != null) {
					taskItem.setCompleteDate(DateConverter.toXmlCalendar(com.aspose.email.EwsClientBase.convertToTimeZone(DateConverter.toDateTime((XMLGregorianCalendar) value), serverTimeZone)));
				}
				break;
			// Any field not listed above is rejected, so a new field in getItemChanges also needs
			// a case here.
			default:
				throw new AsposeArgumentOutOfRangeException(
						"Unexpected value is discovered: {0}",
						ResponseCodeFormatter.box(fieldType));
		}

		return taskItem;
	}

	/**
	 * Diffs the extended properties of the two versions: properties in the new version are set,
	 * and properties only in the stored version are deleted, except for the reserved ones.
	 */
	protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, TaskType taskItem, TaskType originalItem) {
		com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ExtendedPropertyType> originalProperties = new com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ExtendedPropertyType> updatedProperties = new com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ExtendedPropertyType>();

		// read properties
		if (originalItem.getExtendedProperty() != null) {
			// Indexes the stored properties by descriptor; when a descriptor appears more than
			// once, the first occurrence wins.
			for (ExtendedPropertyType property : originalItem.getExtendedProperty()) {
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());

				// Tag properties for which isExcludedTagProperty is true are never compared.
				PidTagPropertyDescriptor optionsDesc = ResponseCodeFormatter.tryCast(descriptor, PidTagPropertyDescriptor.class);
				if (optionsDesc != null) {
					if (isExcludedTagProperty(optionsDesc)) {
						continue;
					}
				}
				if (originalProperties.containsKey(descriptor)) {
					continue;
				}
				originalProperties.addItem(descriptor, property);
			}
		}

		// read properties
		if (taskItem.getExtendedProperty() != null) {
			// Indexes the new version's properties with the same rules, so both sides are filtered
			// alike.
			for (ExtendedPropertyType property : taskItem.getExtendedProperty()) {
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());

				PidTagPropertyDescriptor optionsDesc = ResponseCodeFormatter.tryCast(descriptor, PidTagPropertyDescriptor.class);
				if (optionsDesc != null) {
					if (isExcludedTagProperty(optionsDesc)) {
						continue;
					}
				}

				if (updatedProperties.containsKey(descriptor)) {
					continue;
				}
				updatedProperties.addItem(descriptor, property);
			}
		}

		// compare properties and add changes (if any)
		for (com.aspose.email.system.collections.generic.KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : updatedProperties) {
			// Every new-version property is sent as a set, whether or not it differs from the
			// stored value.
			PropertyDescriptor key = pair.getKey();
			ExtendedPropertyType value = pair.getValue();

			// Reserved properties are skipped because getItemChanges already handles their fields
			// directly.
			if (isReservedProperty(key)) {
				continue;
			}

			// SetItemField needs an item carrying the value, so a temporary task holds just this
			// one property.
			TaskType tempTask = new TaskType();
			tempTask.setExtendedProperty(new ExtendedPropertyType[] { value });

			SetItemFieldType setField = new SetItemFieldType();
			// The property's own field URI serves as the update path.
			setField.setItem(value.getExtendedFieldURI());
			setField.setItem1(tempTask);

			changes.addItem(setField);
		}

		// check if we need to delete some properties
		for (com.aspose.email.system.collections.generic.KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : originalProperties) {
			// Second pass: looks for stored properties that the new version no longer has.
			PropertyDescriptor key = pair.getKey();

			if (isReservedProperty(key)) {
				continue;
			}

			ExtendedPropertyType value = pair.getValue();

			// A stored property missing from the new version is deleted from the server item.
			if (!updatedProperties.containsKey(key)) {
				DeleteItemFieldType deleteField = new DeleteItemFieldType();

				deleteField.setItem(value.getExtendedFieldURI());

				changes.addItem(deleteField);
			}
		}
	}

	/**
	 * Lists the 16 descriptors that are covered by first-class task fields or the message class;
	 * they are kept out of the extended-property diff.
	 */
	protected boolean isReservedProperty(PropertyDescriptor descriptor) {
		return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.RECURRENCE_PATTERN)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BILLING)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.COMPANIES)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MILEAGE)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_DUE_DATE)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_START_DATE)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.PERCENT_COMPLETE)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.IMPORTANCE)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_ACTUAL_EFFORT)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_ESTIMATED_EFFORT)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.REMINDER_SET)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_STATUS)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_DATE_COMPLETED);
	}

	/**
	 * Passes an update mode of 0.
	 */
	public void updateTask(ExchangeTask task) {
		updateTask(task, 0);
	}

	/// <summary>
	/// Update the task in Exchange
	/// </summary>
	public void updateTask(ExchangeTask task, int updateMode) {
		// The task must exist and carry a unique Uri from a create or fetch.
		if (task == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// fetch current version of object
		MapiTask existingTask = fetchMapiTask(task.getUniqueUri());

		// The same diff process as the MapiTask update: the stored version is fetched as a
		// MapiTask and both versions are converted to TaskType.
		TaskType taskType = new TaskTypeConverter(task).toTaskType();
		TaskType existingType = new TaskTypeConverter(existingTask).toTaskType();

		ItemChangeType change = new ItemChangeType();
		// The target is addressed by the task's own unique Uri.
		change.setItem(toItemId(task.getUniqueUri()));
		ItemChangeDescriptionType[] itemChanges = getItemChanges(taskType, existingType);
		change.setUpdates(itemChanges);

		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setItemChanges(new ItemChangeType[] { change });

		// Single UpdateItem call; its response handling matches the MapiTask overload.
		UpdateItemResponseType response = getSoapClient().invokeUpdateItem(request);
		UpdateItemResponseMessageType rmType = null;

		if (response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0) {
			rmType = (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0);
		}

		if (rmType == null) {
			throw new ExchangeException("Updating failed.");
		}

		if (rmType.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", ResponseCodeFormatter.box(rmType.getResponseCode()), rmType.getMessageText());
		}

		// The first returned item carries the new change key.
		String newUri = getItemUri(
				rmType.getItems().getItems()[0].getItemId());

		// Stores the refreshed Uri, so that a second updateTask call on the same object targets
		// the current version.
		task.setUniqueUri(newUri);
	}
}
