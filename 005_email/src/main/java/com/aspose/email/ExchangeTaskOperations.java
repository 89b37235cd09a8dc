/*
 * Creates, reads, lists and updates task items in an Exchange mailbox through the SOAP service
 * client supplied by the base class, converting between MapiTask or ExchangeTask objects and the
 * service's TaskType with TaskConverter2. Creation sends a CreateItem request and, when the task
 * has attachments, a second CreateAttachment request against the new item, then writes the
 * resulting item URI back onto the caller's object. Reads send GetItem with the AllProperties base
 * shape plus recurrence, attachments and body as additional paths. Updates first fetch the server
 * copy, convert both copies to TaskType and diff them field by field in buildUpdates to build a
 * single UpdateItem request, then store the returned item URI on the task.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Provides methods for interacting with Exchange Tasks.
 * 
 */
abstract class ExchangeTaskOperations extends ExchangeClientBase3 {

    /**
     * Holds no state of its own: the mailbox URI, credentials and proxy all go to the base class,
     * which provides the service client, mailbox info, time zone and id helpers used below.
     */
    ExchangeTaskOperations(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
    }

    // / <summary>
    // / Creates a new task in Exchange server.
    // / </summary>
    // / <param name="task">New task object.</param>
    // / <returns>Unique identifier of created item.</returns>
    public String createTask(MapiTask task) {
        // Delegates to the folder overload with the tasks folder URI reported by getMailboxInfo,
        // so the folder checks and the two-request create flow apply unchanged.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    // / <summary>
    // / Creates a new task in Exchange server.
    // / </summary>
    // / <param name="folder">Folder in which task will be created.</param>
    // / <param name="task">New task object.</param>
    // / <returns>Unique identifier of created item.</returns>
    public String createTask(String folder, MapiTask task) {
        // The folder is checked before anything else, so a null or empty folder fails with no
        // request sent and the task left untouched.
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // A null task is rejected here, before TaskConverter2 would be handed it.
        if (task == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Each CreateItem request carries exactly one item, so only the first response message is
        // examined after the call.
        CreateItemType request = new CreateItemType();

        request.setItems(new NonEmptyArrayOfAllItemsType());
        // The items container is created and then receives the single TaskType converted from the
        // MAPI task.
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new TaskConverter2(task).toTaskType());

        // The saved-item folder decides where the server stores the new task; toFolderId turns the
        // folder string into the id the request needs.
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));

        // The client is kept in a local because the attachment upload further down goes through
        // the same client.
        ExchangeSoapClient serviceClient = getServiceClient();
        CreateItemResponseType response = serviceClient.executeCreateItem(request);

        // Only the first response message is checked, which matches the one item sent; on failure
        // the response code and message text go into the ExchangeException and no attachment is
        // uploaded.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                            "Creation failed. Response code: {0}, Message text: {1}",
                            new Object[] {
                                    com.aspose.email.internal.hu.TypeCast.box(
                                            response.getResponseMessages().getItems().get(0).getResponseCode()),
                                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        // After success the first message is cast to ItemInfoResponseMessageType; its first item
        // holds the id of the created task.
        ItemInfoResponseMessageType messageType = (ItemInfoResponseMessageType) response.getResponseMessages()
                .getItems().get(0);
        ItemType item = (ItemType) messageType.getItems().getItems()[0];
        // getItemUri builds the string URI from the returned item id; this is the value returned
        // when the task has no attachments.
        String itemUid = getItemUri(item.getItemId());

        // The URI is written into the caller's MapiTask as OBJECT_URI straight away, which is the
        // property updateTask(MapiTask) later reads to find the item on the server.
        task.setProperty(KnownPropertyList.OBJECT_URI, itemUid);

        // Attachments go in a second request because CreateAttachment needs the parent item id,
        // which exists only once the item has been created.
        if (task.getAttachments().size() > 0) {
            CreateAttachmentType items = new CreateAttachmentType();
            items.setParentItemId(item.getItemId());
            // The attachments container is sized to the attachment count before the loop fills it
            // in the same order as the task's list.
            items.setAttachments(new AttachmentType[task.getAttachments().size()]);

            // Each attachment is serialised into its own MemoryStream and its bytes copied into a
            // FileAttachmentType, so attachments of every kind are sent as file attachments.
            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    // writeTo leaves the stream positioned at its end; seeking back to 0 before
                    // toArray follows the usual stream pattern, and the finally block disposes the
                    // stream even when writeTo throws.
                    task.getAttachments().get_Item(i).writeTo(stream);
                    stream.seek(0, (int) 0);
                    attachment.setContent(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                // The server-side name comes from the attachment's display name.
                attachment.setName(task.getAttachments().get_Item(i).getDisplayName());

                items.getAttachments().add(attachment);
            }

            // All attachments go to the server in one CreateAttachment call rather than one call
            // each.
            CreateAttachmentResponseType attachResponse = serviceClient.executeCreateAttachment(items);

            // Any non-success message aborts the method with an ExchangeException; the task item
            // created by the first request is not removed by this method and OBJECT_URI already
            // points to it.
            for (ResponseMessageType responseMessage : attachResponse.getResponseMessages().getItems()) {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(
                                    "Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                    new Object[] {
                                            com.aspose.email.internal.hu.TypeCast
                                                    .box(responseMessage.getResponseCode()),
                                            responseMessage.getMessageText() }));
                }
            }

            // The first attachment's info carries the root item id and change key of the parent
            // task after the attachments were added; these replace the id from the creation
            // response.
            AttachmentInfoResponseMessageType attachMessage = (AttachmentInfoResponseMessageType) attachResponse
                    .getResponseMessages().getItems().get(0);

            ItemIdType idType = new ItemIdType();
            idType.setId(attachMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
            idType.setChangeKey(attachMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            // The URI is rebuilt and stored again, so the caller's OBJECT_URI and the return value
            // both reflect the item as it stands after the attachment upload.
            itemUid = getItemUri(idType);
            task.setProperty(KnownPropertyList.OBJECT_URI, itemUid);
        }

        // Returns the URI from the creation response, or the rebuilt one when attachments were
        // uploaded.
        return itemUid;
    }

    // / <summary>
    // / Creates a new task in Exchange server.
    // / </summary>
    // / <param name="task">New task object.</param>
    // / <returns>Unique identifier of created item.</returns>
    public String createTask(ExchangeTask task) {
        // Same delegation as the MapiTask overload: the default tasks folder from getMailboxInfo
        // is used as the target.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    // / <summary>
    // / Creates a new task in Exchange server.
    // / </summary>
    // / <param name="folder">Folder in which task will be created.</param>
    // / <param name="task">New task object.</param>
    // / <returns>Unique identifier of created item.</returns>
    public String createTask(String folder, ExchangeTask task) {
        // Argument checks mirror the MapiTask overload: an empty folder or a null task ends the
        // call before any request is built.
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (task == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        CreateItemType request = new CreateItemType();

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        // For ExchangeTask the converter also receives the client's time zone id from
        // getTimezoneId, unlike the MapiTask overload, which builds TaskConverter2 from the task
        // alone.
        request.getItems().getItems().add(new TaskConverter2(task, getTimezoneId()).toTaskType());

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));

        ExchangeSoapClient serviceClient = getServiceClient();
        CreateItemResponseType response = serviceClient.executeCreateItem(request);
        // Only the first response message is inspected because the request held a single item.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                            ResourceStringDecoder.decode(new byte[] {}),
                            new Object[] {
                                    com.aspose.email.internal.hu.TypeCast.box(
                                            response.getResponseMessages().getItems().get(0).getResponseCode()),
                                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        ItemInfoResponseMessageType messageType = (ItemInfoResponseMessageType) response.getResponseMessages()
                .getItems().get(0);
        ItemType item = (ItemType) messageType.getItems().getItems()[0];

        // The unique URI is set before any attachment work, so if the attachment upload later
        // throws, the ExchangeTask still holds the URI of the item that was created.
        task.setUniqueUri(getItemUri(item.getItemId()));

        // Attachments follow in a second CreateAttachment request because they need the new item's
        // id as parent.
        if (task.getAttachments().size() > 0) {
            CreateAttachmentType items = new CreateAttachmentType();
            items.setParentItemId(item.getItemId());
            items.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    // ExchangeTask attachments are copied with copyStream rather than writeTo; the
                    // stream is rewound before toArray and disposed in the finally block.
                    task.getAttachments().get_Item(i).copyStream(stream);
                    stream.seek(0, (int) 0);
                    attachment.setContent(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                // The attachment name comes from getName here, where the MapiTask overload uses
                // the display name.
                attachment.setName(task.getAttachments().get_Item(i).getName());

                items.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType attachResponse = serviceClient.executeCreateAttachment(items);

            // Every attachment response message is checked; the first failure throws, and the
            // created task item remains on the server with its URI already on the task.
            for (ResponseMessageType responseMessage : attachResponse.getResponseMessages().getItems()) {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(
                                    "Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                    new Object[] {
                                            com.aspose.email.internal.hu.TypeCast
                                                    .box(responseMessage.getResponseCode()),
                                            responseMessage.getMessageText() }));
                }
            }

            // The root item id and change key reported with the first attachment describe the
            // parent task after the attachments were added.
            AttachmentInfoResponseMessageType attachMessage = (AttachmentInfoResponseMessageType) attachResponse
                    .getResponseMessages().getItems().get(0);

            ItemIdType idType = new ItemIdType();
            idType.setId(attachMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
            idType.setChangeKey(attachMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            // The task's unique URI is replaced with one built from those root values, so
            // getUniqueUri then refers to the item as it stands after the upload.
            task.setUniqueUri(getItemUri(idType));
        }

        // The result is read back from the task, so the return value and the task's stored URI are
        // always the same string.
        return task.getUniqueUri();
    }

    // / <summary>
    // / Deletes task object from Exchange server.
    // / </summary>
    // / <param name="taskUri">Task object unique identifier.</param>
    /**
     * Deletes task object from Exchange server.
     * 
     * @param taskUri
     *            Task object unique identifier.
     */
    @Deprecated
    public void deleteTask(String taskUri) {
        // Always moves the item to Deleted Items through the inherited deleteItem; the
        // one-argument form never deletes permanently.
        deleteItem(taskUri, DeletionOptions.getMoveToDeletedItems());
    }

    // / <summary>
    // / Deletes task object from Exchange server.
    // / </summary>
    // / <param name="taskUri">Task object unique identifier.</param>
    // / <param name="taskOptions">Indicates whether task should be permanently
    // deleted.</param>
    /**
     * Deletes task object from Exchange server.
     * 
     * @param taskUri
     *            Task object unique identifier.
     * @param taskOptions
     *            Indicates whether task should be permanently deleted.
     */
    @Deprecated
    public void deleteTask(String taskUri, int taskOptions) {
        // Only the value 1 selects permanent deletion; any other value, for example 0 or 2, moves
        // the item to Deleted Items.
        deleteItem(taskUri, taskOptions == 1
                ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    // /Helper method for fetching MapiTask object from server by uri.
    // /<param name="taskUri">Task object unique identifier.</param>
    // /<returns>Fetched MapiTask object or null, if item with specified uri was
    // not found.</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri) {
        // Passing null custom properties means only the known common and task property sets are
        // requested.
        return fetchMapiTask(taskUri, null);
    }

    // / Helper method for fetching MapiTask object from server by uri with
    // specified custom properties.
    // / <param name="taskUri">Task object unique identifier.</param>
    // /<param name="customProperties">Collection of custom properties to include
    // into fetched Task object.</param>
    // /<returns>Fetched MapiTask object or null, if item with specified uri was
    // not found.</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties) {
        // The single URI is wrapped in a one-element list; null is returned when the list comes
        // back empty, which includes the case where the item was skipped after a transient server
        // error.
        IGenericList<MapiTask> items = fetchMapiTasks(Array.toGenericList(new String[] { taskUri }), customProperties);

        // Only the first entry is used; one URI yields at most one task.
        return items.size() > 0 ? items.get_Item(0) : null;
    }

    // /Helper method for fetching MapiTask objects from server by uris.
    // /<param name="taskUris">Task object unique identifier.</param>
    // /<returns>Fetched MapiTask object collection.</returns>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
        // Null custom properties are replaced by an empty list in the full overload, so only known
        // properties are requested.
        return fetchMapiTasks(taskUris, null);
    }

    // / Helper method for fetching MapiTask object from server by uri with
    // specified custom properties.
    // /<param name="taskUris">Task object unique identifier.</param>
    // /<param name="customProperties">Collection of custom properties to include
    // into fetched Task object.</param>
    // /<returns>Fetched MapiTask object collection.</returns>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris,
            Iterable<PropertyDescriptor> customProperties) {
        // Only the collection itself is checked for null; each element is passed to toItemId as it
        // stands.
        if (taskUris == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // ids keeps the input order of the URIs, and tasks collects results in the order of the
        // response messages.
        List<ItemIdType> ids = new List<ItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        // Each URI is parsed into an ItemIdType; the request carries one id per URI, so the server
        // answers with one message per id.
        for (String uri : taskUris) {
            ids.addItem(toItemId(uri));
        }

        // Recurrence, attachments and body are requested explicitly as additional paths on top of
        // the AllProperties base shape.
        BasePathToElementType[] unindexedPaths = new BasePathToElementType[] {
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

        // Descriptors from the COMMON and TASK property sets are looked up in the known property
        // list; copies of the set GUIDs are passed to find.
        PropertyDescriptor[] props = KnownPropertyList.getValues().find(
                new Guid[] { KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy() });

        // A null argument becomes an empty list so the loop below can run without a null check.
        Iterable<PropertyDescriptor> _customProperties = customProperties != null ? customProperties
                : Array.toGenericList(new PropertyDescriptor[] {});

        // Custom descriptors are placed ahead of the known ones; the combined list is not
        // deduplicated here, so a custom descriptor that is also a known one appears twice.
        List<PropertyDescriptor> allProperties = new List<PropertyDescriptor>();

        for (PropertyDescriptor descriptor : _customProperties) {
            allProperties.add(descriptor);
        }

        allProperties.addRange(Array.toGenericList(props));

        // ids.toArray turns the id list into the array form GetItemType expects, keeping the order
        // of the input URIs.
        GetItemType request = new GetItemType();
        request.setItemIds(ids.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // buildAdditionalProperties merges the extended-property descriptors and the unindexed
        // field paths into one additional-properties array for the shape.
        request.getItemShape()
                .setAdditionalProperties(buildAdditionalProperties(allProperties, Array.toGenericList(unindexedPaths)));

        GetItemResponseType response = getServiceClient().executeGetItem(request);

        // The response messages are walked as ItemInfoResponseMessageType, each holding the item
        // fetched for one requested id.
        for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response
                .getResponseMessages().getItems()) {
            // A failed message with ERROR_INTERNAL_SERVER_TRANSIENT_ERROR is skipped, so the
            // result can be shorter than the input and positions no longer line up with the URIs;
            // any other failure code aborts the whole fetch.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                if (responseMessage
                        .getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                    // Items failing with a transient server error are skipped.
                    continue;
                }

                throw new ExchangeException(
                        StringHelper.format(
                                "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                                new Object[] {
                                        com.aspose.email.internal.hu.TypeCast.box(responseMessage.getResponseCode()),
                                        responseMessage.getMessageText() }));
            }

            // Only the first item of each message is used; tryCast yields null when that item is
            // not a TaskType, for example when a URI points to a mail message.
            TaskType taskType = com.aspose.email.internal.hu.TypeCast.tryCast(((ItemInfoResponseMessageType) responseMessage)
                    .getItems().getItems()[0], TaskType.class);

            // A non-task item fails the whole call rather than being skipped.
            if (taskType == null) {
                throw new ExchangeException("Object(s) retrieving failed.");
            }

            // The TaskType is converted to MapiTask with the client's time zone id.
            TaskConverter2 converter = new TaskConverter2(taskType, getTimezoneId());
            MapiTask task = converter.toMapiTask();

            // OBJECT_URI is rebuilt from the item id the server returned, so it reflects the
            // item's current id and change key rather than the URI passed in.
            task.setProperty(KnownPropertyList.OBJECT_URI, getItemUri(taskType.getItemId()));

            tasks.addItem(task);
        }

        return tasks;
    }

    // /<summary>
    // /Retrieves task specified by its uri.
    // /</summary>
    // /<param name="taskUri">Task unique id.</param>
    // /<returns>Fetched Task object.</returns>
    public ExchangeTask fetchTask(String taskUri) {
        // A null or empty URI is rejected before the property lookup and the request.
        if (StringHelper.isNullOrEmpty(taskUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // The known COMMON and TASK descriptors are the only extended properties requested; this
        // method takes no custom properties.
        PropertyDescriptor[] props = KnownPropertyList.getValues()
                .find(new Guid[] { KnownPropertySets.COMMON, KnownPropertySets.TASK });

        IGenericList<PropertyDescriptor> allProperties = Array.toGenericList(props);

        // Recurrence, attachments and body are added as unindexed paths, as in the other fetches.
        BasePathToElementType[] unindexedPaths = new BasePathToElementType[] {
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY), };

        BasePathToElementType[] additionalProperties = buildAdditionalProperties(allProperties,
                Array.toGenericList(unindexedPaths));

        GetItemType request = new GetItemType();

        ItemIdType idType = new ItemIdType();
        // Only the Id part of the parsed URI is copied, so the request carries no change key from
        // the URI.
        idType.setId(toItemId(taskUri).getId());

        // The id container is created for one id and then receives it, so exactly one response
        // message is expected.
        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(idType);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(additionalProperties);

        GetItemResponseType response = getServiceClient().executeGetItem(request);

        // The first message is checked; a failure throws with the server's response code and
        // message text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                            ResourceStringDecoder.decode(new byte[] {}),
                            new Object[] {
                                    com.aspose.email.internal.hu.TypeCast.box(
                                            response.getResponseMessages().getItems().get(0).getResponseCode()),
                                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        ItemInfoResponseMessageType messageType = (ItemInfoResponseMessageType) response.getResponseMessages()
                .getItems().get(0);
        // The first item in the message is taken; null means the server returned no item and ends
        // in an ExchangeException.
        ItemType item = messageType.getItems().getItems()[0];

        if (item == null) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // A non-task item, for example a mail message at that URI, ends in an ExchangeException.
        TaskType taskType = com.aspose.email.internal.hu.TypeCast.tryCast(item, TaskType.class);

        if (taskType == null) {
            throw new ExchangeException(StringHelper.concat(new String[] {}));
        }

        // The TaskType is converted to ExchangeTask with the client's time zone id.
        TaskConverter2 converter = new TaskConverter2(taskType, getTimezoneId());
        ExchangeTask task = converter.toExchangeTask();

        // Attachments are loaded only when the item reports HasAttachments, that flag was
        // specified, and the attachment list is present and non-empty; otherwise the task keeps
        // whatever attachments the converter gave it.
        if (item.hasAttachments() && item.hasAttachmentsSpecified()) {
            if (item.getAttachments() != null && item.getAttachments().size() > 0) {
                List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();

                // Null entries in the mixed item/file attachment list are skipped; only the Id of
                // each attachment is put in a RequestAttachmentIdType.
                for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (attachment != null) {
                        RequestAttachmentIdType idr = new RequestAttachmentIdType();
                        idr.setId(attachment.getAttachmentId().getId());

                        attachmentIds.addItem(idr);
                    }
                }

                // All gathered ids go to fetchAttachments in one call and the result replaces the
                // task's attachments.
                task.setAttachments(fetchAttachments(
                        attachmentIds.toArray(new RequestAttachmentIdType[0]), true));
            }
        }

        return task;
    }

    // / <summary>
    // / Returns list of task objects in a default SMT Tasks folder.
    // / </summary>
    // / <returns>List of task objects in a default SMT Tasks folder.</returns>
    public TaskCollection listTasks() {
        // Uses the tasks folder from getMailboxInfo, maxNumberOfItems 0, no query and no
        // recursion, the same arguments listTasks(folder) passes for an explicit folder.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    // / <summary>
    // / Retrieves all task objects from specified folder.
    // / </summary>
    // / <param name="folder">String name or path of Folder.</param>
    // / <returns>TaskCollection with all tasks objects from specified
    // folder.</returns>
    public TaskCollection listTasks(String folder) {
        // Same defaults as the parameterless overload, with a caller-chosen folder.
        return listTasks(folder, 0, null, false);
    }

    // / <summary>
    // / Retrieves all task objects from specified folder after filtering them by
    // specified query.
    // / </summary>
    // / <param name="folder">String name or path of Folder.</param>
    // / <param name="query">MailQuery object to filter and sort result.</param>
    // / <returns>TaskCollection with all tasks objects from specified
    // folder.</returns>
    public TaskCollection listTasks(String folder, MailQuery query) {
        // The query is passed to findItems unchanged; the item limit stays 0 and subfolders are
        // not searched.
        return listTasks(folder, 0, query, false);
    }

    // / <summary>
    // / Retrieves first N task objects from specified folder.
    // / </summary>
    // / <param name="folder">String name or path of Folder.</param>
    // / <param name="maxNumberOfItems">Maximum number of items in result to
    // retrieve.</param>
    // / <returns>TaskCollection with at most maxNumberOfItems task objects from
    // specified folder.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems) {
        // Only the item limit varies; no query is applied and subfolders are not searched.
        return listTasks(folder, maxNumberOfItems, null, false);
    }

    // / <summary>
    // / Retrieves at most maxNumberOfItems of task objects from specified folder
    // with applied filter.
    // / </summary>
    // / <param name="folder">String name or path of Folder.</param>
    // / <param name="maxNumberOfItems">Maximum number of items in result to
    // retrieve.</param>
    // / <param name="query">MailQuery object to filter and sort result.</param>
    // / <returns>TaskCollection with at most maxNumberOfItems task objects from
    // specified folder.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query) {
        // Adds the query while keeping the search to the named folder only.
        return listTasks(folder, maxNumberOfItems, query, false);
    }

    // / <summary>
    // / Retrieves at most maxNumberOfItems of task objects from specified folder
    // with applied filter.
    // / </summary>
    // / <param name="folder">String name or path of Folder.</param>
    // / <param name="maxNumberOfItems">Maximum number of items in result to
    // retrieve.</param>
    // / <param name="query">MailQuery object to filter and sort result.</param>
    // / <param name="recursive">Whether (true) or not (false) subfolders must be
    // retrieved recursively.</param>
    // / <returns>TaskCollection with at most maxNumberOfItems task objects from
    // specified folder.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive) {
        // Runs in two stages: findItems returns item summaries from the folder, and
        // toTaskCollection then loads each of them in full with one GetItem request.
        return toTaskCollection(findItems(folder, maxNumberOfItems, query, recursive));
    }

    /**
     * Turns found item summaries into full ExchangeTask objects with a single GetItem call; a null
     * or empty input yields an empty collection without any request.
     */
    private TaskCollection toTaskCollection(Iterable<ItemType> items) {
        TaskCollection taskCollection = new TaskCollection();

        if (items == null) {
            return taskCollection;
        }

        List<ItemIdType> ids = new List<ItemIdType>();

        for (ItemType item : items) {
            // Only the Id of each found item is copied, leaving out the change key, so the fetch
            // gets the current version of each item.
            ItemIdType idType = new ItemIdType();
            idType.setId(item.getItemId().getId());

            ids.addItem(idType);
        }

        // With no ids the method returns early, so a GetItem request with an empty id list is
        // never sent.
        if (ids.size() == 0) {
            return taskCollection;
        }

        // Request body, recurrence and attachments in addition to the default shape.
        BasePathToElementType[] unindexedPaths = new BasePathToElementType[] {
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY), };

        GetItemType request = new GetItemType();
        request.setItemIds(ids.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // The additional properties already on the new shape are converted to a list and merged by
        // mergePaths with the recurrence, attachments and body paths; the merged array becomes the
        // shape's additional properties.
        request.getItemShape()
                .setAdditionalProperties(mergePaths(
                        toPathList(request.getItemShape().getAdditionalProperties()),
                        Array.toGenericList(unindexedPaths), 1));

        GetItemResponseType response = getServiceClient().executeGetItem(request);

        // Unlike fetchMapiTasks, every failed message here throws, including transient server
        // errors, so one bad item fails the whole listing.
        for (ResponseMessageType responseMessage : response.getResponseMessages().getItems()) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(
                        StringHelper.format(
                                ResourceStringDecoder.decode(new byte[] {}),
                                new Object[] {
                                        com.aspose.email.internal.hu.TypeCast.box(responseMessage.getResponseCode()),
                                        responseMessage.getMessageText() }));
            }

            // Each message is expected to carry one item; a null item throws.
            ItemType item = ((ItemInfoResponseMessageType) responseMessage).getItems().getItems()[0];

            if (item == null) {
                throw new ExchangeException(ResourceStringDecoder.decode(new byte[] {}));
            }

            // A found item that is not a TaskType fails the listing instead of being left out.
            TaskType taskType = com.aspose.email.internal.hu.TypeCast.tryCast(item, TaskType.class);
            if (taskType == null) {
                throw new ExchangeException(StringHelper.concat(new String[] {}));
            }

            TaskConverter2 converter = new TaskConverter2(taskType, getTimezoneId());
            // Attachments are not loaded here: tasks from listTasks keep only what the converter
            // sets, while fetchTask adds attachment content through fetchAttachments.
            ExchangeTask task = converter.toExchangeTask();

            // Tasks are added in response-message order, which follows the order of the found
            // items.
            taskCollection.addItem(task);
        }

        return taskCollection;
    }

    // /Helper method for updating task on the server.
    // /<param name="task">Task to update (identifier shoud be specified).</param>
    // /<returns>Updated item identifier.</returns>
    public String updateTask(MapiTask task) {
        String taskUri = null;

        // The target is found through the OBJECT_URI property, which createTask and fetchMapiTasks
        // set on the MapiTask.
        MapiProperty property = task.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        if (property != null) {
            taskUri = property.getString();
        }

        // A missing property, or one whose string is null, throws before any server call.
        if (taskUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        // No additional properties are passed, so the server baseline holds only the known common
        // and task properties.
        return updateTask(taskUri, task, null);
    }

    // /Helper method for updating a task with specific uri.
    // /<param name="uri">Task identifier to update.</param>
    // /<param name="task">Task to update. Task instance must have all properties
    // specified since task on server will be complete replaced by this instance
    // (properties not specified will be reseted).</param>
    // /<returns>Updated item identifier.</returns>
    public String updateTask(String uri, MapiTask task) {
        // The update rebuilds the task from the supplied instance: fields absent from it but
        // present on the server become delete changes in buildUpdates.
        return updateTask(uri, task, null);
    }

    // /Helper method for updating a task with specific uri.
    // /<param name="uri">Task identifier to update.</param>
    // /<param name="task">Task to update. Task instance must have all properties
    // specified since task on server will be complete replaced by this instance
    // (properties not specified will be reseted).</param>
    // /<param name="additionalProperties">Additional properties (optionally) to
    // use for task updating.</param>
    // /<returns>Updated item identifier.</returns>
    public String updateTask(String uri, MapiTask task,
            Iterable<PropertyDescriptor> additionalProperties) {
        // The task is checked before the URI, so a call with both missing reports the task.
        if (task == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[] {}));
        }

        // The current server state is fetched first, with the same additional properties, to serve
        // as the baseline the new task is diffed against.
        MapiTask existedTask = fetchMapiTask(uri, additionalProperties);

        // Both the new and the fetched task go through the same TaskConverter2 path, so the diff
        // compares two TaskType values built the same way.
        TaskConverter2 taskConvert = new TaskConverter2(task);
        TaskType newTaskType = taskConvert.toTaskType();

        TaskConverter2 existedTaskConvert = new TaskConverter2(existedTask);
        TaskType existedTaskType = existedTaskConvert.toTaskType();

        // buildUpdates yields set changes for fields present in the new task and delete changes
        // for fields present only on the server.
        ItemChangeDescriptionType[] updates = buildUpdates(newTaskType, existedTaskType);

        ItemChangeType itemChange = new ItemChangeType();
        // The item to change is taken from the URI argument.
        itemChange.setItem(toItemId(uri));
        itemChange.setUpdates(updates);

        UpdateItemType updateRequest = new UpdateItemType();
        // AutoResolve is used as the conflict resolution for this single item change.
        updateRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateRequest.setItemChanges(new ItemChangeType[] { itemChange });

        UpdateItemResponseType response = getServiceClient().executeUpdateItem(updateRequest);
        // A null or empty message list becomes null, which leads to the generic "Updating failed."
        // error below.
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
                && response.getResponseMessages().getItems().size() > 0
                        ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null) {
            throw new ExchangeException("Updating failed.");
        }

        // A non-success message throws with the server's response code and message text.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    "Updating failed. Response code: {0}, Message text: {1}",
                    com.aspose.email.internal.hu.TypeCast.box(responseMessage.getResponseCode()),
                    responseMessage.getMessageText());
        }

        // Constructing item uri.
        String itemUri = getItemUri(responseMessage.getItems().getItems()[0].getItemId());

        // The URI built from the update response replaces OBJECT_URI on the task and is returned,
        // so the next update should use this value rather than the old URI.
        task.setProperty(KnownPropertyList.OBJECT_URI, itemUri);
        return itemUri;
    }

    /**
     * Turns two TaskTypes into an ordered list of change descriptions: fifteen fixed fields first,
     * each through addFieldChange, then extended-property changes. Example: new subject "Call",
     * old subject "Draft", new due date unset, old due date set; this yields a SetItemField for
     * subject and a DeleteItemField for due date, with no comparison of the values themselves.
     */
    protected ItemChangeDescriptionType[] buildUpdates(TaskType newTaskType, TaskType oldTaskType) {
        List<ItemChangeDescriptionType> updates = new List<ItemChangeDescriptionType>();

        // For reference-typed fields such as subject, billing, body, recurrence and mileage,
        // presence means a non-null value.
        addFieldChange(
                updates,
                UnindexedFieldURIType.ITEM_SUBJECT,
                newTaskType.getSubject(),
                newTaskType.getSubject() != null,
                oldTaskType.getSubject() != null);

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_BILLING_INFORMATION,
                newTaskType.getBillingInformation(),
                newTaskType.getBillingInformation() != null,
                oldTaskType.getBillingInformation() != null);

        addFieldChange(
                updates,
                UnindexedFieldURIType.ITEM_BODY,
                newTaskType.getBody(),
                newTaskType.getBody() != null,
                oldTaskType.getBody() != null);

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_RECURRENCE,
                newTaskType.getRecurrence(),
                newTaskType.getRecurrence() != null,
                oldTaskType.getRecurrence() != null);

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_MILEAGE,
                newTaskType.getMileage(),
                newTaskType.getMileage() != null,
                oldTaskType.getMileage() != null);

        // From companies onward presence comes from the Specified flags instead of null checks,
        // because these values are arrays or primitives boxed from the TaskType.
        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_COMPANIES,
                newTaskType.getCompaniesArray(),
                newTaskType.getCompaniesSpecified(),
                oldTaskType.getCompaniesSpecified());

        // Dates and other primitives are boxed so addFieldChange can take every value as an
        // Object; buildTaskField casts or unboxes them back.
        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_DUE_DATE,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getDueDate()),
                newTaskType.getDueDateSpecified(),
                oldTaskType.getDueDateSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_START_DATE,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getStartDate()),
                newTaskType.getStartDateSpecified(),
                oldTaskType.getStartDateSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getPercentComplete()),
                newTaskType.getPercentCompleteSpecified(),
                oldTaskType.getPercentCompleteSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.ITEM_IMPORTANCE,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getImportance()),
                newTaskType.getImportanceSpecified(),
                oldTaskType.getImportanceSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_ACTUAL_WORK,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getActualWork()),
                newTaskType.getActualWorkSpecified(),
                oldTaskType.getActualWorkSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_TOTAL_WORK,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getTotalWork()),
                newTaskType.getTotalWorkSpecified(),
                oldTaskType.getTotalWorkSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getReminderDueBy()),
                newTaskType.getReminderDueBySpecified(),
                oldTaskType.getReminderDueBySpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.isReminderIsSet()),
                newTaskType.getReminderIsSetSpecified(),
                oldTaskType.getReminderIsSetSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_STATUS,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getStatus()),
                newTaskType.getStatusSpecified(),
                oldTaskType.getStatusSpecified());

        addFieldChange(
                updates,
                UnindexedFieldURIType.TASK_COMPLETE_DATE,
                com.aspose.email.internal.hu.TypeCast.box(newTaskType.getCompleteDate()),
                newTaskType.getCompleteDateSpecified(),
                oldTaskType.getCompleteDateSpecified());

        // Extended properties are handled last, after all fixed fields.
        addExtendedPropertyChanges(updates, newTaskType, oldTaskType);

        // The list is converted into the array the ItemChangeType expects, keeping the order in
        // which changes were added.
        return (ItemChangeDescriptionType[]) updates.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Emits at most one change: a delete when the new value is absent and the old present, a set
     * whenever the new value is present, even if it equals the old one, and nothing when both are
     * absent.
     */
    void addFieldChange(
            List<ItemChangeDescriptionType> updates,
            UnindexedFieldURIType fieldUri,
            Object value,
            boolean newValueNotNull,
            boolean oldValueNotNull) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);
        // The field item is built before the branch, so an unsupported field URI or a value of the
        // wrong type throws even when the outcome would be a delete or no change.
        TaskType field = buildTaskField(fieldUri, value);

        // Worked case: new subject null and old subject "Draft" give false and true, so a
        // DeleteItemField for the subject is added.
        if (!newValueNotNull && oldValueNotNull) {
            // Delete the field.
            DeleteItemFieldType change = new DeleteItemFieldType();
            change.setItem(path);

            updates.addItem(change);
        }
        else if (newValueNotNull) {
            SetItemFieldType change = new SetItemFieldType();
            change.setItem(path);
            change.setItem1(field);

            updates.addItem(change);
        }
    }

    /**
     * Builds a TaskType holding only the field named by fieldUri, since a SetItemField change
     * carries its new value inside an item; null strings become empty strings and null companies
     * an empty array, while null dates leave the date unset.
     */
    protected TaskType buildTaskField(UnindexedFieldURIType fieldUri, Object value) {
        TaskType item = new TaskType();

        // Each case casts the Object back to the type the matching getter in buildUpdates
        // produced; passing another type throws ClassCastException.
        switch (fieldUri) {
            case ITEM_SUBJECT:
                String subject = (String) value;
                if (subject == null) {
                    subject = "";
                }
                item.setSubject(subject);
                break;
            case TASK_RECURRENCE:
                item.setRecurrence((TaskRecurrenceType) value);
                break;
            case ITEM_BODY:
                item.setBody((BodyType) value);
                break;
            case TASK_BILLING_INFORMATION:
                String billing = (String) value;
                if (billing == null) {
                    billing = "";
                }
                item.setBillingInformation(billing);
                break;
            case TASK_COMPANIES:
                String[] companies = com.aspose.email.internal.hu.TypeCast.cast(value, String[].class);
                if (companies == null) {
                    companies = new String[0];
                }
                item.setCompanies(companies);
                break;
            case TASK_MILEAGE:
                String mileage = (String) value;
                if (mileage == null) {
                    mileage = "";
                }
                item.setMileage(mileage);
                break;
            case TASK_DUE_DATE:
                // Dates go from XMLGregorianCalendar to a Date, are shifted by
                // EwsClient.convertToTimeZone using the inherited timeZone, and are turned back
                // into an XML calendar.
                if (value != null) {
                    item.setDueDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
                            DateTimeConverter.toDate((XMLGregorianCalendar) value), timeZone)));
                }
                break;
            case TASK_START_DATE:
                if (value != null) {
                    item.setStartDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
                            DateTimeConverter.toDate((XMLGregorianCalendar) value), timeZone)));
                }
                break;
            case TASK_PERCENT_COMPLETE:
                // The boxed value is unboxed to double; the work fields below are unboxed to int.
                item.setPercentComplete(com.aspose.email.internal.hu.TypeCast.unbox(value, double.class));
                break;
            case ITEM_IMPORTANCE:
                item.setImportance((ImportanceChoicesType) value);
                break;
            case TASK_ACTUAL_WORK:
                item.setActualWork(com.aspose.email.internal.hu.TypeCast.unbox(value, int.class));
                break;
            case TASK_TOTAL_WORK:
                item.setTotalWork(com.aspose.email.internal.hu.TypeCast.unbox(value, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (value != null) {
                    item.setReminderDueBy(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
                            DateTimeConverter.toDate((XMLGregorianCalendar) value), timeZone)));
                }
                break;
            case ITEM_REMINDER_IS_SET:
                // The boxed Boolean is unboxed by setReminderIsSet; a null value here would throw.
                item.setReminderIsSet((Boolean) value);
                break;
            case TASK_STATUS:
                item.setStatus((TaskStatusType) value);
                break;
            case TASK_COMPLETE_DATE:
                if (value != null) {
                    item.setCompleteDate(DateTimeConverter.toXmlCalendar(EwsClient.convertToTimeZone(
                            DateTimeConverter.toDate((XMLGregorianCalendar) value), timeZone)));
                }
                break;
            // Any field URI not handled above throws, so buildUpdates can only use the fields
            // listed in this switch.
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}",
                        com.aspose.email.internal.hu.TypeCast.box(fieldUri));
        }

        return item;
    }

    /**
     * Compares extended properties by descriptor: every non-excluded property in the new task is
     * set, and every non-excluded property found only in the old task is deleted.
     */
    protected void addExtendedPropertyChanges(
            List<ItemChangeDescriptionType> updates,
            TaskType newTaskType,
            TaskType oldTaskType) {
        // Each dictionary maps a descriptor to the first extended property seen for it; later
        // duplicates of a descriptor are ignored.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (oldTaskType.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : oldTaskType.getExtendedProperty()) {
                // The extended field URI is turned into a descriptor so old and new properties can
                // be matched by descriptor.
                PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                boolean catchAllTagProp = false;
                PidTagPropertyDescriptor pdt = com.aspose.email.internal.hu.TypeCast.tryCast(pd,
                        PidTagPropertyDescriptor.class);

                // Tag-based descriptors are tested with isCatchAllTagProperty; those that match
                // are left out of both maps and so are never set or deleted.
                if (pdt != null) {
                    catchAllTagProp = isCatchAllTagProperty(pdt);
                }

                // A descriptor already in the map is skipped, so only its first occurrence counts.
                if (catchAllTagProp || oldProperties.containsKey(pd)) {
                    continue;
                }

                oldProperties.addItem(pd, property);
            }
        }

        if (newTaskType.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : newTaskType.getExtendedProperty()) {
                PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                boolean catchAllTagProp = false;
                PidTagPropertyDescriptor pdt = com.aspose.email.internal.hu.TypeCast.tryCast(pd,
                        PidTagPropertyDescriptor.class);

                if (pdt != null) {
                    catchAllTagProp = isCatchAllTagProperty(pdt);
                }

                if (catchAllTagProp || newProperties.containsKey(pd)) {
                    continue;
                }

                newProperties.addItem(pd, property);
            }
        }

        // The loop walks the new task's properties; every non-excluded one gets a SetItemField
        // whether or not its value differs from the server copy.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> oldContact : newProperties) {
            PropertyDescriptor descriptor = oldContact.getKey();
            ExtendedPropertyType property = oldContact.getValue();

            if (isExcludedProperty(descriptor)) {
                continue;
            }

            // The change wraps the single extended property in a throwaway TaskType, and its field
            // path is that property's own extended field URI.
            TaskType changeItem = new TaskType();
            changeItem.setExtendedProperty(new ExtendedPropertyType[] { property });
            SetItemFieldType change = new SetItemFieldType();
            change.setItem(property.getExtendedFieldURI());
            change.setItem1((ItemType) changeItem);

            updates.addItem(change);
        }

        // This loop walks the server copy's properties, deleting each non-excluded one that the
        // new task does not have.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> oldContact : oldProperties) {
            PropertyDescriptor descriptor = oldContact.getKey();
            if (isExcludedProperty(descriptor)) {
                continue;
            }

            ExtendedPropertyType property = oldContact.getValue();
            // Example: old properties A and B, new property A only; A was set in the loop above
            // and B gets a DeleteItemField here.
            if (!newProperties.containsKey(descriptor)) {
                // Delete property.
                DeleteItemFieldType change = new DeleteItemFieldType();
                change.setItem(property.getExtendedFieldURI());

                updates.addItem(change);
            }
        }
    }

    /**
     * A descriptor in this list is never sent as an extended-property set or delete; it covers
     * message class and descriptors whose names mirror fields that buildUpdates already handles as
     * unindexed field changes.
     */
    protected boolean isExcludedProperty(PropertyDescriptor descriptor) {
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

    // / <summary>
    // / Updates task on server.
    // / </summary>
    // / <param name="task">Task to update (identifier should be specified).</param>
    public void updateTask(ExchangeTask task) {
        // Delegates with options 0.
        updateTask(task, 0);
    }

    // / <summary>
    // / Updates task on server.
    // / </summary>
    // / <param name="task">Task to update (identifier should be specified).</param>
    public void updateTask(ExchangeTask task, int options) {
        // A null task and a task without a unique URI both throw before any request.
        if (task == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // The server copy is fetched with only the known properties and serves as the baseline for
        // the diff.
        MapiTask existedTask = fetchMapiTask(task.getUniqueUri());

        // The ExchangeTask and the fetched MapiTask both go through TaskConverter2 so buildUpdates
        // compares two TaskType values.
        TaskConverter2 taskConvert = new TaskConverter2(task);
        TaskType newTaskType = taskConvert.toTaskType();

        TaskConverter2 existedTaskConvert = new TaskConverter2(existedTask);
        TaskType existedTaskType = existedTaskConvert.toTaskType();

        ItemChangeDescriptionType[] updates = buildUpdates(newTaskType, existedTaskType);

        ItemChangeType itemChange = new ItemChangeType();
        // The item to change comes from the task's own unique URI, so the task must have been
        // created or fetched beforehand.
        itemChange.setItem(toItemId(task.getUniqueUri()));
        itemChange.setUpdates(updates);

        UpdateItemType updateRequest = new UpdateItemType();
        updateRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateRequest.setItemChanges(new ItemChangeType[] { itemChange });

        UpdateItemResponseType response = getServiceClient().executeUpdateItem(updateRequest);
        // A null or empty response message list ends in the generic "Updating failed." exception.
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
                && response.getResponseMessages().getItems().size() > 0
                        ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null) {
            throw new ExchangeException("Updating failed.");
        }

        // A non-success message throws with the server's response code and message text, and the
        // task keeps its old URI.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    "Updating failed. Response code: {0}, Message text: {1}",
                    com.aspose.email.internal.hu.TypeCast.box(responseMessage.getResponseCode()),
                    responseMessage.getMessageText());
        }

        // The task's unique URI is refreshed from the update response so later calls use the
        // item's current id and change key.
        task.setUniqueUri(getItemUri(responseMessage.getItems().getItems()[0].getItemId()));
    }
}
