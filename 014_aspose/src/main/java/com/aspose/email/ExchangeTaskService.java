/*
 * Implements task operations against an Exchange Web Services endpoint: creating, fetching,
 * listing and updating tasks, in both MapiTask and ExchangeTask form. Creation sends a CreateItem
 * request to a folder. If the task has attachments, a CreateAttachment request follows, and its
 * response supplies the root item id and change key used for the final task URI. Fetching and
 * listing send GetItem requests asking for all properties plus the recurrence, attachments and
 * body paths, then convert each returned TaskType through ExchangeTaskWriter. Updates first fetch
 * the server copy and convert both versions to TaskType, then diff them through buildUpdates,
 * addFieldChange and addExtendedPropertyChanges into set and delete actions sent in one UpdateItem
 * call.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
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
 * Abstract base holding the task operations. Its constructor only forwards the endpoint,
 * credentials and proxy to ExchangeServiceBase, so usable instances come from concrete subclasses.
 */
abstract class ExchangeTaskService extends ExchangeServiceBase {
    ExchangeTaskService(String srUrl, ICredentials credentials, WebProxy webProxy) {
        super(srUrl, credentials, webProxy);
    }

    /**
     * Creates a MapiTask in the given folder and returns its item URI, also storing that URI in
     * the task's OBJECT_URI property. Throws AsposeArgumentException for a null or empty folder
     * and AsposeArgumentNullException for a null task, before any request is sent. Attachments are
     * uploaded in a second round trip, because CreateAttachment needs the id of an item that
     * already exists.
     */
    String createMapiTask(String folder, MapiTask task) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        // The request carries exactly one item, the TaskType built from the task, and saves it
        // into the folder resolved by getFolderId.
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add((new ExchangeTaskWriter(task)).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folder));

        SoapMessageHandler client = getClient();
        CreateItemResponseType response = client.createItem(request);
        // Only the first response message is checked, since the request holds a single item. A
        // non-success class becomes an ExchangeException carrying the server's response code and
        // message text.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        // The first item of the first message is the created task. Its id is turned into the URI
        // that the method returns when there are no attachments.
        ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String url = getItemUri(item.getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, url);

        // Every attachment of the task goes into one CreateAttachment request that is parented to
        // the new item id.
        if (task.getAttachments().size() > 0) {
            CreateAttachmentType createAttachRequest = new CreateAttachmentType();
            createAttachRequest.setParentItemId(item.getItemId());
            createAttachRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    // saveContent writes the attachment bytes into an in-memory stream, which is
                    // rewound before its bytes are copied out. The finally block disposes the
                    // stream even if saving throws.
                    task.getAttachments().get_Item(i).saveContent(ms);
                    ms.seek(0, 0);
                    attachment.setContent(ms.toArray());
                }
                finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }

                attachment.setName(task.getAttachments().get_Item(i).getDisplayName());
                createAttachRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType createAttachResponse = client.createAttachment(createAttachRequest);

            // Any failed attachment message throws, although the task item already exists on the
            // server at this point. A caller catching this exception can therefore be left with a
            // stored task that lacks some or all of its attachments.
            for (ResponseMessageType rm : createAttachResponse.getResponseMessages().getItems()) {
                if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.box(rm.getResponseCode()), rm.getMessageText()}));
                }
            }

            // The URI is rebuilt from the root item id and change key reported for the first
            // attachment. The returned URI therefore carries the change key as it stood after the
            // attachments were added, not the one from the CreateItem response.
            AttachmentInfoResponseMessageType attachResponse = (AttachmentInfoResponseMessageType) createAttachResponse.getResponseMessages().getItems().get(0);
            ItemIdType taskId = new ItemIdType();
            taskId.setId(attachResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
            taskId.setChangeKey(attachResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            url = getItemUri(taskId);
            task.setProperty(KnownPropertyList.OBJECT_URI, url);
        }

        return url;
    }

    /**
     * Creates the task in the mailbox's default tasks folder, as given by
     * getMailboxInfo().getTasksUri().
     */
    public String createTask(ExchangeTask task) {
        return createTask(this.getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Follows the same two-step flow as createMapiTask, with four differences. The writer also
     * receives the service time zone, attachments are serialized with saveTo and named with
     * getName, and the URI is kept through setUniqueUri rather than a MAPI property. The value
     * returned is whatever getUniqueUri reports after those updates.
     */
    public String createTask(String folder, ExchangeTask task) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        // Passing getTimezoneId lets the writer express the task's dates in the service's time
        // zone when building the TaskType.
        request.getItems().getItems().add((new ExchangeTaskWriter(task, this.getTimezoneId())).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folder));

        SoapMessageHandler client = getClient();
        CreateItemResponseType response = client.createItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String objectUri = getItemUri(item.getItemId());
        task.setUniqueUri(objectUri);

        if (task.getAttachments().size() > 0) {
            CreateAttachmentType createAttachRequest = new CreateAttachmentType();
            createAttachRequest.setParentItemId(item.getItemId());
            createAttachRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    task.getAttachments().get_Item(i).saveTo(ms);
                    ms.seek(0, 0);
                    attachment.setContent(ms.toArray());
                }
                finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }

                attachment.setName(task.getAttachments().get_Item(i).getName());
                createAttachRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType createAttachResponse = client.createAttachment(createAttachRequest);

            for (ResponseMessageType rm : createAttachResponse.getResponseMessages().getItems()) {
                if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.box(rm.getResponseCode()), rm.getMessageText()}));
                }
            }

            AttachmentInfoResponseMessageType attachResponse = (AttachmentInfoResponseMessageType) createAttachResponse.getResponseMessages().getItems().get(0);
            ItemIdType taskId = new ItemIdType();
            taskId.setId(attachResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
            taskId.setChangeKey(attachResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            task.setUniqueUri(getItemUri(taskId));
        }

        return task.getUniqueUri();
    }

    /**
     * Fetches one task with no custom properties by delegating to the two-argument overload.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri) {
        return this.fetchMapiTask(taskUri, null);
    }

    /**
     * Wraps the single URI in a one-element list and returns the first converted task. It returns
     * null when nothing came back, for example when the only response was a transient server
     * error, which fetchMapiTasks skips.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties) {
        IGenericList<MapiTask> tasks = this.fetchMapiTasks(Array.<String>toGenericList(new String[]{taskUri}), customProperties);

        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
        return this.fetchMapiTasks(taskUris, null);
    }

    /**
     * Fetches several tasks in one GetItem call and converts each successful item into a MapiTask
     * whose OBJECT_URI is set from the returned item id. A null URI list throws
     * AsposeArgumentNullException. Results keep response order, but transient server errors are
     * skipped without an entry. Example: three URIs where the second hits
     * ERROR_INTERNAL_SERVER_TRANSIENT_ERROR yield a two-element list, so result indices need not
     * match input indices.
     */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> customProperties) {
        if (taskUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        List<ItemIdType> taskIds = new List<ItemIdType>();
        List<MapiTask> result = new List<MapiTask>();

        // Each URI is converted to an item id by toItemId before the request is built.
        for (String id : taskUris) {
            taskIds.addItem(toItemId(id));
        }

        // Recurrence, attachments and body are requested as explicit field paths in addition to
        // the ALL_PROPERTIES base shape.
        BasePathToElementType[] extendedProperties = new BasePathToElementType[3];
        extendedProperties[0] = createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE);
        extendedProperties[1] = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
        extendedProperties[2] = createFieldPath(UnindexedFieldURIType.ITEM_BODY);

        // Collects every known descriptor belonging to the common and task property sets, so they
        // come back as extended properties and the writer can rebuild the MAPI task from them.
        PropertyDescriptor[] mapiProps = KnownPropertyList.getValues().find(new EnvironmentInfo[]{KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy()});

        Iterable<PropertyDescriptor> iterable = customProperties;

        // A null customProperties argument is treated as an empty list rather than rejected.
        if (iterable == null) {
            iterable = Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[0]);
        }

        List<PropertyDescriptor> props = new List<PropertyDescriptor>();

        for (PropertyDescriptor descriptor : iterable) {
            props.add(descriptor);
        }

        // Caller-supplied descriptors are placed ahead of the known common and task descriptors in
        // the list passed to buildAdditionalProperties.
        props.addRange(Array.<PropertyDescriptor>toGenericList(mapiProps));

        GetItemType request = new GetItemType();
        request.setItemIds(taskIds.<BaseItemIdType>toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(props, Array.<BasePathToElementType>toGenericList(extendedProperties)));

        SoapMessageHandler client = getClient();
        GetItemResponseType response = client.getItem(request);

        // The raw message list is cast so each entry can be read as an
        // ItemInfoResponseMessageType, which gives access to its returned items.
        for (ItemInfoResponseMessageType rm : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
            if (rm.getResponseClass() == ResponseClassType.SUCCESS) {
                // Only the first item of each successful message is used. If that item is not a
                // TaskType, the whole call fails instead of skipping the item.
                TaskType task = TypeHelper.tryCast(rm.getItems().getItems()[0], TaskType.class);

                if (task == null) {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }

                MapiTask mapiTask = (new ExchangeTaskWriter(task, this.getTimezoneId())).toMapiTask();
                String url = getItemUri(task.getItemId());
                mapiTask.setProperty(KnownPropertyList.OBJECT_URI, url);

                result.addItem(mapiTask);
            }
            else if (rm.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.box(rm.getResponseCode()), rm.getMessageText()}));
            }
        }

        return result;
    }

    /**
     * Fetches one task as an ExchangeTask and also downloads its attachments. A null or empty URI
     * throws AsposeArgumentException. The call fails with ExchangeException when the first
     * response is not a success, when its item is null, or when that item is not a TaskType.
     */
    public ExchangeTask fetchTask(String taskUri) {
        if (StringHelper.isNullOrEmpty(taskUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        // Requests the common and task property sets and the same three field paths as
        // fetchMapiTasks, merged into one additional-property array by buildAdditionalProperties.
        IGenericList<PropertyDescriptor> props = Array.<PropertyDescriptor>toGenericList(KnownPropertyList.getValues().find(new EnvironmentInfo[]{KnownPropertySets.COMMON, KnownPropertySets.TASK}));
        IGenericList<BasePathToElementType> propToBeIncluded = Array.<BasePathToElementType>toGenericList(new BasePathToElementType[]{createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), createFieldPath(UnindexedFieldURIType.ITEM_BODY)});
        BasePathToElementType[] exprops = buildAdditionalProperties(props, propToBeIncluded);

        GetItemType request = new GetItemType();

        // Only the Id part of the parsed item id is copied into a fresh ItemIdType, so no change
        // key is sent with the request.
        ItemIdType taskId = new ItemIdType();
        taskId.setId(toItemId(taskUri).getId());

        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(taskId);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(exprops);

        SoapMessageHandler client = getClient();
        GetItemResponseType response = client.getItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        if (item == null) {
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));
        }

        TaskType task = TypeHelper.tryCast(item, TaskType.class);
        if (task == null) {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        // The writer converts the TaskType using the service time zone. Attachments are filled in
        // afterwards, because the GetItem response only lists their ids.
        ExchangeTask result = (new ExchangeTaskWriter(task, this.getTimezoneId())).toExchangeTask();

        // Attachments are fetched only when the item reports that it has them, the flag was
        // actually specified, and the attachment list is non-null and non-empty. Otherwise the
        // result keeps whatever attachments the writer produced.
        if (item.hasAttachments() && item.hasAttachmentsSpecified() && item.getAttachments() != null && item.getAttachments().size() > 0) {
            List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();

            // Null entries in the attachment list are skipped. Each remaining attachment
            // contributes only its id to the follow-up request.
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                if (attachment != null) {
                    RequestAttachmentIdType id = new RequestAttachmentIdType();
                    id.setId(attachment.getAttachmentId().getId());
                    attachmentIds.addItem(id);
                }
            }

            result.setAttachments(fetchAttachments(attachmentIds.toArray(new RequestAttachmentIdType[0]), true));
        }

        return result;
    }

    /**
     * Lists tasks in the mailbox's default tasks folder, passing 0 as maxNumberOfItems, no query,
     * and a non-recursive search.
     */
    public TaskCollection listTasks() {
        return this.listTasks(this.getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Lists tasks in the given folder with maxNumberOfItems 0, no query, and a non-recursive
     * search.
     */
    public TaskCollection listTasks(String folder) {
        return this.listTasks(folder, 0, null, false);
    }

    /**
     * Lists tasks in the folder that match the query, with maxNumberOfItems 0 and no recursion.
     */
    public TaskCollection listTasks(String folder, MailQuery query) {
        return this.listTasks(folder, 0, query, false);
    }

    /**
     * Lists tasks in the folder with the given item limit, no query, and no recursion.
     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems) {
        return this.listTasks(folder, maxNumberOfItems, null, false);
    }

    /**
     * Lists tasks in the folder with the given item limit and query, without recursion.
     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query) {
        return this.listTasks(folder, maxNumberOfItems, query, false);
    }

    /**
     * findItems locates matching items, and toTaskCollection then fetches each of them in full and
     * converts it, so every listing costs one search plus one GetItem call.
     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive) {
        return this.toTaskCollection(this.findItems(folder, maxNumberOfItems, query, recursive));
    }

    /**
     * Re-fetches the found items with full properties and converts each one into an ExchangeTask.
     * A null or empty input returns an empty collection without contacting the server. Unlike
     * fetchMapiTasks, any failed response message throws, including transient errors, so the
     * collection is either complete or the whole call fails.
     */
    private TaskCollection toTaskCollection(Iterable<ItemType> taskList) {
        TaskCollection tasks = new TaskCollection();

        if (taskList == null) {
            return tasks;
        }

        List<ItemIdType> taskIds = new List<ItemIdType>();
        for (ItemType item : taskList) {
            // Only the Id of each found item is copied, so the GetItem request sends no change
            // keys.
            ItemIdType taskId = new ItemIdType();
            taskId.setId(item.getItemId().getId());

            taskIds.addItem(taskId);
        }

        if (taskIds.size() == 0) {
            return tasks;
        }

        BasePathToElementType[] extendedProperties = new BasePathToElementType[3];
        extendedProperties[0] = createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE);
        extendedProperties[1] = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
        extendedProperties[2] = createFieldPath(UnindexedFieldURIType.ITEM_BODY);

        GetItemType request = new GetItemType();
        request.setItemIds(taskIds.<BaseItemIdType>toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // mergePaths combines whatever additional properties the new shape already holds with the
        // recurrence, attachments and body paths.
        request.getItemShape().setAdditionalProperties(mergePaths(toPathList(request.getItemShape().getAdditionalProperties()), Array.<BasePathToElementType>toGenericList(extendedProperties), 1));

        SoapMessageHandler client = getClient();
        GetItemResponseType response = client.getItem(request);

        // Messages are handled in response order, and the collection is filled in that same order.
        for (ResponseMessageType rm : response.getResponseMessages().getItems()) {
            if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{
                                    })
                            , new Object[]{
                                    TypeHelper.box(rm.getResponseCode()), rm.getMessageText()}));
            }

            // Only the first item of each message is read. A null item, or one that is not a
            // TaskType, aborts the whole listing.
            ItemType item = ((ItemInfoResponseMessageType) rm).getItems().getItems()[0];
            if (item == null) {
                throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));
            }

            TaskType task = TypeHelper.tryCast(item, TaskType.class);
            if (task == null) {
                throw new ExchangeException(StringHelper.concat(new String[]{
                                }
                        )
                );
            }

            tasks.addItem((new ExchangeTaskWriter(task, this.getTimezoneId())).toExchangeTask());
        }

        return tasks;
    }

    /**
     * Updates a MapiTask using the URI stored in its OBJECT_URI property. The call throws
     * AsposeArgumentException when that property is missing or its string value is null.
     */
    public String updateTask(MapiTask task) {
        String uri = null;

        MapiProperty prop = task.getProperty(KnownPropertyList.OBJECT_URI);
        if (prop != null) {
            uri = prop.getString();
        }

        if (uri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return this.updateTask(uri, task, null);
    }

    public String updateTask(String uri, MapiTask task) {
        return this.updateTask(uri, task, null);
    }

    /**
     * Updates a stored task so that it matches the given MapiTask. The method fetches the current
     * server copy, converts both versions to TaskType, and sends their differences as one
     * UpdateItem with AUTO_RESOLVE conflict resolution. A null task or an empty URI throws before
     * any request is sent. The new item URI is written back into the task's OBJECT_URI property
     * and returned.
     */
    public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties) {
        if (task == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[]{}));
        }

        // Descriptors passed in additionalProperties are fetched along with the server copy.
        // Extended properties present on the server but absent from the new task can therefore
        // produce delete actions in addExtendedPropertyChanges.
        MapiTask currentTask = this.fetchMapiTask(uri, additionalProperties);

        // Both versions are converted without a time zone, so they pass through the same
        // conversion before they are compared.
        TaskType newChanges = (new ExchangeTaskWriter(task)).toTaskType();
        TaskType oldChanges = (new ExchangeTaskWriter(currentTask)).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // The update targets the item id read from the fetched server copy rather than the uri
        // argument itself.
        change.setItem(toItemId(currentTask.getItemId()));
        change.setUpdates(this.buildUpdates(newChanges, oldChanges));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[]{change});

        SoapMessageHandler client = getClient();
        UpdateItemResponseType response = client.updateItem(request);

        // A missing or empty response list is reported as a plain update failure. Otherwise only
        // the first message is examined.
        UpdateItemResponseMessageType rm = (response.getResponseMessages().getItems() != null) && (response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType) (response.getResponseMessages().getItems().get(0)) : null;
        if (rm == null) {
            throw new ExchangeException("Updating failed.");
        }

        if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeHelper.box(rm.getResponseCode()), rm.getMessageText());
        }

        // The URI is rebuilt from the item id in the update response, which reflects the item as
        // it stands after the update.
        String url = getItemUri(rm.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, url);

        return url;
    }

    /**
     * Produces the update actions for every field that the diff covers, in the fixed order of the
     * calls below, followed by the extended-property actions. Values always come from newVersion,
     * and oldVersion contributes only whether each field was present. So a field present in both
     * versions is set again even when its value is unchanged, and a field present only in the old
     * version is deleted.
     */
    protected ItemChangeDescriptionType[] buildUpdates(TaskType newVersion, TaskType oldVersion) {
        List<ItemChangeDescriptionType> actions = new List<ItemChangeDescriptionType>();

        // Reference-typed fields count as present when they are non-null.
        this.addFieldChange(actions, UnindexedFieldURIType.ITEM_SUBJECT, newVersion.getSubject(), newVersion.getSubject() != null, oldVersion.getSubject() != null);
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newVersion.getBillingInformation(), newVersion.getBillingInformation() != null, oldVersion.getBillingInformation() != null);
        this.addFieldChange(actions, UnindexedFieldURIType.ITEM_BODY, newVersion.getBody(), newVersion.getBody() != null, oldVersion.getBody() != null);
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_RECURRENCE, newVersion.getRecurrence(), newVersion.getRecurrence() != null, oldVersion.getRecurrence() != null);
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_MILEAGE, newVersion.getMileage(), newVersion.getMileage() != null, oldVersion.getMileage() != null);

        // Companies and the value-typed fields below use the generated Specified flags instead,
        // since their values cannot be null.
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_COMPANIES, newVersion.getCompaniesArray(), newVersion.getCompaniesSpecified(), oldVersion.getCompaniesSpecified());

        // Primitive values are boxed so they can travel through the Object parameter of
        // addFieldChange and be unboxed again in createTaskField.
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_DUE_DATE, TypeHelper.box(newVersion.getDueDate()), newVersion.getDueDateSpecified(), oldVersion.getDueDateSpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_START_DATE, TypeHelper.box(newVersion.getStartDate()), newVersion.getStartDateSpecified(), oldVersion.getStartDateSpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeHelper.box(newVersion.getPercentComplete()), newVersion.getPercentCompleteSpecified(), oldVersion.getPercentCompleteSpecified());

        this.addFieldChange(actions, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeHelper.box(newVersion.getImportance()), newVersion.getImportanceSpecified(), oldVersion.getImportanceSpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeHelper.box(newVersion.getActualWork()), newVersion.getActualWorkSpecified(), oldVersion.getActualWorkSpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeHelper.box(newVersion.getTotalWork()), newVersion.getTotalWorkSpecified(), oldVersion.getTotalWorkSpecified());

        this.addFieldChange(actions, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeHelper.box(newVersion.getReminderDueBy()), newVersion.getReminderDueBySpecified(), oldVersion.getReminderDueBySpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeHelper.box(newVersion.isReminderIsSet()), newVersion.getReminderIsSetSpecified(), oldVersion.getReminderIsSetSpecified());


        this.addFieldChange(actions, UnindexedFieldURIType.TASK_STATUS, TypeHelper.box(newVersion.getStatus()), newVersion.getStatusSpecified(), oldVersion.getStatusSpecified());
        this.addFieldChange(actions, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeHelper.box(newVersion.getCompleteDate()), newVersion.getCompleteDateSpecified(), oldVersion.getCompleteDateSpecified());

        // Extended properties are diffed separately, after all the standard fields have been
        // handled.
        this.addExtendedPropertyChanges(actions, newVersion, oldVersion);

        return actions.<ItemChangeDescriptionType>toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Applies the rule for one field. If the new version lacks the field and the old one has it, a
     * DeleteItemField is added. If the new version has it, a SetItemField carrying a one-field
     * TaskType is added. If neither version has it, nothing is added.
     */
    void addFieldChange(List<ItemChangeDescriptionType> actions, UnindexedFieldURIType uri, Object value, boolean newSpecified, boolean oldSpecified) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);

        // The one-field TaskType is built before the branches run. createTaskField is therefore
        // called, and can throw for an unsupported URI, even when no action ends up being added.
        TaskType task = this.createTaskField(uri, value);

        if (!newSpecified && oldSpecified) {
            DeleteItemFieldType deleteAction = new DeleteItemFieldType();
            deleteAction.setItem(path);
            actions.addItem(deleteAction);
        }
        else if (newSpecified) {
            SetItemFieldType setAction = new SetItemFieldType();
            setAction.setItem(path);
            setAction.setItem1(task);
            actions.addItem(setAction);
        }
    }

    /**
     * Builds a TaskType in which only the field named by uri is populated, for use as the new
     * value of a SetItemField action. Null strings become empty strings and null companies become
     * an empty array. Null dates leave the field unset. Any URI without a case throws
     * AsposeArgumentOutOfRangeException.
     */
    protected TaskType createTaskField(UnindexedFieldURIType uri, Object value) {
        TaskType result = new TaskType();

        switch (uri) {
            case ITEM_SUBJECT:
                String currentSubject = (String) value;

                // Example: a null subject is sent as "", so the subject is set to empty rather
                // than left unset.
                if (currentSubject == null) {
                    currentSubject = "";
                }

                result.setSubject(currentSubject);
                break;
            case TASK_RECURRENCE:
                result.setRecurrence((TaskRecurrenceType) value);
                break;
            case ITEM_BODY:
                result.setBody((BodyType) value);
                break;
            case TASK_BILLING_INFORMATION:
                String billingInformation = (String) value;

                if (billingInformation == null) {
                    billingInformation = "";
                }

                result.setBillingInformation(billingInformation);
                break;
            case TASK_COMPANIES:
                // castTo converts the Object back to a string array, and a null result is replaced
                // by an empty array.
                String[] companies = TypeHelper.castTo(value, String[].class);

                if (companies == null) {
                    companies = new String[0];
                }

                result.setCompanies(companies);
                break;
            case TASK_MILEAGE:
                String mileage = (String) value;

                if (mileage == null) {
                    mileage = "";
                }

                result.setMileage(mileage);
                break;
            case TASK_DUE_DATE:
                if (value != null) {
                    // The date is converted to a date-time value, shifted into this.timeZone by
                    // EwsItemClient.convertToTimeZone, and turned back into an XML calendar. The
                    // start, reminder and completion dates below follow the same path.
                    result.setDueDate(DateTimeConverter.toXmlCalendar(EwsItemClient.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), this.timeZone)));
                }

                break;
            case TASK_START_DATE:
                if (value != null) {
                    result.setStartDate(DateTimeConverter.toXmlCalendar(EwsItemClient.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), this.timeZone)));
                }

                break;
            case TASK_PERCENT_COMPLETE:
                // The boxed value is unboxed to the primitive type that the setter expects. The
                // actual and total work cases below do the same with int.
                result.setPercentComplete(TypeHelper.unbox(value, double.class));
                break;
            case ITEM_IMPORTANCE:
                result.setImportance((ImportanceChoicesType) value);
                break;
            case TASK_ACTUAL_WORK:
                result.setActualWork(TypeHelper.unbox(value, int.class));
                break;
            case TASK_TOTAL_WORK:
                result.setTotalWork(TypeHelper.unbox(value, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (value != null) {
                    result.setReminderDueBy(DateTimeConverter.toXmlCalendar(EwsItemClient.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), this.timeZone)));
                }

                break;
            case ITEM_REMINDER_IS_SET:
                result.setReminderIsSet((Boolean) value);
                break;
            case TASK_STATUS:
                result.setStatus((TaskStatusType) value);
                break;
            case TASK_COMPLETE_DATE:
                if (value != null) {
                    result.setCompleteDate(DateTimeConverter.toXmlCalendar(EwsItemClient.convertToTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), this.timeZone)));
                }

                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeHelper.box(uri)});
        }

        return result;
    }

    /**
     * Diffs the extended properties of the two versions. Each version is indexed by property
     * descriptor, skipping tag descriptors that isIgnoredProperty rejects and keeping only the
     * first entry for a duplicate descriptor. Every new property that isKnownProperty does not
     * accept is set, even when unchanged. Every old property that is unknown and missing from the
     * new version is deleted.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> actions, TaskType newVersion, TaskType oldVersion) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (oldVersion.getExtendedProperty() != null) {
            for (ExtendedPropertyType propType : oldVersion.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(propType.getExtendedFieldURI());

                // Only tag-based descriptors can be filtered out by isIgnoredProperty. Descriptors
                // of any other kind are always kept.
                PidTagPropertyDescriptor mapiDescriptor = TypeHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);

                if (((mapiDescriptor == null) || !isIgnoredProperty(mapiDescriptor))
                        && !oldProps.containsKey(descriptor)) {
                    oldProps.addItem(descriptor, propType);
                }
            }
        }

        if (newVersion.getExtendedProperty() != null) {
            for (ExtendedPropertyType propType : newVersion.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(propType.getExtendedFieldURI());

                PidTagPropertyDescriptor mapiDescriptor = TypeHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);

                if (((mapiDescriptor == null) || !isIgnoredProperty(mapiDescriptor))
                        && !newProps.containsKey(descriptor)) {
                    newProps.addItem(descriptor, propType);
                }
            }
        }

        // Each set action addresses the property by its extended field URI and carries a TaskType
        // holding just that one extended property.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kvp : newProps) {
            PropertyDescriptor descriptor = kvp.getKey();

            if (!this.isKnownProperty(descriptor)) {
                ExtendedPropertyType extendedProperty = kvp.getValue();

                TaskType task = new TaskType();
                task.setExtendedProperty(new ExtendedPropertyType[]{extendedProperty});

                SetItemFieldType action = new SetItemFieldType();
                action.setItem(extendedProperty.getExtendedFieldURI());
                action.setItem1(task);
                actions.addItem(action);
            }
        }

        // An old property triggers a delete only when no entry with the same descriptor exists in
        // the new version's dictionary.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kvp : oldProps) {
            PropertyDescriptor descriptor = kvp.getKey();

            if (!this.isKnownProperty(descriptor)) {
                ExtendedPropertyType extendedProperty = kvp.getValue();

                if (!newProps.containsKey(descriptor)) {
                    DeleteItemFieldType action = new DeleteItemFieldType();
                    action.setItem(extendedProperty.getExtendedFieldURI());
                    actions.addItem(action);
                }
            }
        }
    }

    /**
     * Returns true when the descriptor equals any of the sixteen KnownPropertyList descriptors
     * below, compared with op_Equality. Matching descriptors are left out of the extended-property
     * diff.
     */
    protected boolean isKnownProperty(PropertyDescriptor descriptor) {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.RECURRENCE_PATTERN) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BILLING) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.COMPANIES) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MILEAGE) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_DUE_DATE) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_START_DATE) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.PERCENT_COMPLETE) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.IMPORTANCE) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_ACTUAL_EFFORT) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_ESTIMATED_EFFORT) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.REMINDER_SET) || (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_STATUS) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_DATE_COMPLETED)))))))))))))));
    }

    /**
     * Updates the task with options set to 0.
     */
    public void updateTask(ExchangeTask task) {
        this.updateTask(task, 0);
    }

    /**
     * Updates a stored task from an ExchangeTask in the same way as the MapiTask overload. A null
     * task throws AsposeArgumentNullException, and an empty unique URI throws
     * AsposeArgumentException. After a successful update, the task's unique URI is replaced with
     * the one built from the response.
     */
    public void updateTask(ExchangeTask task, int options) {
        if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        // The server copy is fetched in MAPI form through the deprecated single-task fetch, using
        // only the default known properties.
        MapiTask currentTask = this.fetchMapiTask(task.getUniqueUri());

        TaskType newChanges = (new ExchangeTaskWriter(task)).toTaskType();
        TaskType oldChanges = (new ExchangeTaskWriter(currentTask)).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // Unlike the MapiTask overload, the target id is parsed from the task's own URI rather
        // than taken from the fetched copy.
        change.setItem(toItemId(task.getUniqueUri()));
        change.setUpdates(this.buildUpdates(newChanges, oldChanges));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[]{change});

        SoapMessageHandler client = getClient();
        UpdateItemResponseType response = client.updateItem(request);

        // A missing or empty response list is reported as a plain update failure. Otherwise only
        // the first message is examined.
        UpdateItemResponseMessageType rm = (response.getResponseMessages().getItems() != null) && (response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType) (response.getResponseMessages().getItems().get(0)) : null;
        if (rm == null) {
            throw new ExchangeException("Updating failed.");
        }

        if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeHelper.box(rm.getResponseCode()), rm.getMessageText());
        }

        // The URI is rebuilt from the updated item's id and stored back on the task, so later
        // calls use the current identifier.
        task.setUniqueUri(getItemUri(rm.getItems().getItems()[0].getItemId()));
    }
}
