package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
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
 * <p>Base task operation class</p>
 */
abstract class TaskOperations extends ExchangeServiceBase2 {
    /**
     * Creates the task operations.
     *
     * @param location Service URL
     * @param credentials Authentication credentials
     * @param webProxy <see cref="IWebProxy"/> that identifies proxy to be used for requests
     */
    TaskOperations(String location, ICredentials credentials, WebProxy webProxy) {
        super(location, credentials, webProxy);
    }

    /**
     * Creates a new task on server from given object instance. The operation
     * returns a string identifier of the newly created object. The identifier
     * can be used to fetch or update the object.
     *
     * @param task The task which properties will be used to create a task on servers
     * @return Identifier of new task
     * @deprecated This method is deprecated
     */
    @Deprecated
    public String createTask(MapiTask task) {
        return this.createTask(this.getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Creates a new task on server from given object instance. The operation
     * returns a string identifier of the newly created object. The identifier
     * can be used to fetch or update the object.
     *
     * @param folder          The folder where task will be placed.
     * @param task The task which properties will be used to create a task on servers
     * @return Identifier of new task
     * @deprecated This method is deprecated
     */
    @Deprecated
    public String createTask(String folder, MapiTask task) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (task == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);

        request.getItems().getItems().add(new TaskConverter2(task).toTaskType());

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(this.getFolderId(folder));

        SoapMessageProcessor smp = this.getMessageProcessor();
        CreateItemResponseType response = smp.createItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemType itemType = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String id = toItemUri(itemType.getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, id);

        if (task.getAttachments().size() > 0) {
            CreateAttachmentType attachmentRequest = new CreateAttachmentType();
            attachmentRequest.setParentItemId(itemType.getItemId());
            attachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);
            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream memoryStream = new MemoryStream();
                try {
                    task.getAttachments().get_Item(i).writeDataTo(memoryStream);
                    memoryStream.seek(0, 0);
                    attachment.setContent(memoryStream.toArray());
                } finally {
                    if (memoryStream != null)
                        memoryStream.dispose();
                }

                attachment.setName(task.getAttachments().get_Item(i).getDisplayName());

                attachmentRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType attachmentResponse = smp.createAttachment(attachmentRequest);
            for (ResponseMessageType message : attachmentResponse.getResponseMessages().getItems()) {
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(message.getResponseCode()), message.getMessageText()}));
                }
            }
            AttachmentInfoResponseMessageType firstAttachment = ((AttachmentInfoResponseMessageType) attachmentResponse.getResponseMessages().getItems().get(0));
            ItemIdType newId = new ItemIdType();
            newId.setId(firstAttachment.getAttachments().get(0).getAttachmentId().getRootItemId());
            newId.setChangeKey(firstAttachment.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            id = toItemUri(newId);
            task.setProperty(KnownPropertyList.OBJECT_URI, id);
        }
        return id;
    }

    /**
     * Creates a new task on server from given object instance. The operation
     * returns a string identifier of the newly created object. The identifier
     * can be used to fetch or update the object.
     *
     * @param exchangeTask The task which properties will be used to create a task on servers.
     * @return Identifier of new task
     */
    public String createTask(ExchangeTask exchangeTask) {
        return this.createTask(this.getMailboxInfo().getTasksUri(), exchangeTask);
    }

    /**
     * Creates a new task on server from given object instance. The operation
     * returns a string identifier of the newly created object. The identifier
     * can be used to fetch or update the object.
     *
     * @param folderUri       The folder uri.
     * @param exchangeTask The exchange task.
     * @return Identifier of new task
     */
    public String createTask(String folderUri, ExchangeTask exchangeTask) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (exchangeTask == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);

        request.getItems().getItems().add(new TaskConverter2(exchangeTask, getTimezoneId()).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(this.getFolderId(folderUri));

        SoapMessageProcessor smp = this.getMessageProcessor();
        CreateItemResponseType response = smp.createItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemType itemType = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        exchangeTask.setUniqueUri(toItemUri(itemType.getItemId()));
        if (exchangeTask.getAttachments().size() > 0) {
            CreateAttachmentType attachmentRequest = new CreateAttachmentType();
            attachmentRequest.setParentItemId(itemType.getItemId());
            attachmentRequest.setAttachments(new AttachmentType[exchangeTask.getAttachments().size()]);
            for (int i = 0; i < exchangeTask.getAttachments().size(); i++) {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream memoryStream = new MemoryStream();
                try {
                    exchangeTask.getAttachments().get_Item(i).copyStream(memoryStream);
                    memoryStream.seek(0, 0);
                    attachment.setContent(memoryStream.toArray());
                } finally {
                    if (memoryStream != null)
                        memoryStream.dispose();
                }
                attachment.setName(exchangeTask.getAttachments().get_Item(i).getName());
                attachmentRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType attachmentResponse = smp.createAttachment(attachmentRequest);
            for (ResponseMessageType message : attachmentResponse.getResponseMessages().getItems()) {
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(message.getResponseCode()), message.getMessageText()}));
                }
            }
            AttachmentInfoResponseMessageType firstAttachment = ((AttachmentInfoResponseMessageType) attachmentResponse.getResponseMessages().getItems().get(0));
            ItemIdType newId = new ItemIdType();
            newId.setId(firstAttachment.getAttachments().get(0).getAttachmentId().getRootItemId());
            newId.setChangeKey(firstAttachment.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            exchangeTask.setUniqueUri(toItemUri(newId));
        }
        return exchangeTask.getUniqueUri();
    }

    /**
     * Retrieves an existing task from server.
     *
     * @param uri The uniquie task identifier (May be retrieved
     *            from the <see cref="MapiTask.getProperty()"/> property of the
     *            <see cref="MapiTask"/> object.
     * @return Instance of retrieved task
     * @deprecated This method is deprecated
     */
    @Deprecated
    public MapiTask fetchMapiTask(String uri)
    {
        return this.fetchMapiTask(uri, null);
    }

    /**
     * Retrieves an existing task from server. Allows specifying client-side
     * identifiers of additional properties to fetch along with the task
     * properties and attributes.
     *
     * @param uri                The unique task identifier (may be retrieved
     *                           from the <see cref="MapiTask.getProperty()"/> property of the
     *                           <see cref="MapiTask"/> object)
     * @param additionalFields A list of <see cref="PropertyDescriptor"/> objects identifying
     *                         additional properties to be fetched
     * @return Instance of retrieved task
     * @deprecated This method is deprecated
     */
    @Deprecated
    public MapiTask fetchMapiTask(String uri, java.lang.Iterable<PropertyDescriptor> additionalFields)
    {
        IGenericList<MapiTask> result = this.fetchMapiTasks(Array.toGenericList(new String[]{uri}), additionalFields);
        return result.size() > 0 ? result.get_Item(0) : null;
    }

    /**
     * Fetches multiple tasks from the server.
     *
     * @param ids The enumeration of task identifiers to fetch
     *
     * @return A result list of <see cref="MapiTask"/> objects describing
     *         properties of the retrieved task
     */
    public IGenericList<MapiTask> fetchMapiTasks(java.lang.Iterable<String> ids)
    {
        return this.fetchMapiTasks(ids, null);
    }

    /**
     * Fetches multiple tasks from the server.
     *
     * @param ids              The enumeration of task identifiers to fetch
     * @param additionalFields A list of <see cref="PropertyDescriptor"/> objects identifying
     *                         additional properties to be fetched
     * @return A result list of <see cref="MapiTask"/> objects describing
     *         properties of the retrieved task
     */
    public IGenericList<MapiTask> fetchMapiTasks(java.lang.Iterable<String> ids, java.lang.Iterable<PropertyDescriptor> additionalFields)
    {
        if (ids == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> itemIds = new List<ItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        for (String id : ids)
        {
            itemIds.addItem(toItemId(id));
        }

        BasePathToElementType[] largeProperties = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY),
        };

        PropertyDescriptor[] commonDescriptors = KnownPropertyList.getValues().find(new BinaryValue[]{ KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy() });

        java.lang.Iterable<PropertyDescriptor> iterableCustomProps = additionalFields != null ? additionalFields : new List<PropertyDescriptor>();
        List<PropertyDescriptor> allPropertiesToFetch = new List<PropertyDescriptor>();
        for (PropertyDescriptor prop : iterableCustomProps) {
            allPropertiesToFetch.add(prop);
        }
        allPropertiesToFetch.addRange(Array.toGenericList(commonDescriptors));

        GetItemType request = new GetItemType();
        request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(
                buildAdditionalProperties(
                        allPropertiesToFetch,
                        Array.toGenericList(largeProperties)));

        for (ItemInfoResponseMessageType response : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) getMessageProcessor().getItem(request).getResponseMessages().getItems())
        {
            if (response.getResponseClass() == ResponseClassType.SUCCESS)
            {
                TaskType itemType = com.aspose.email.internal.conversion.TypeCaster.tryCast(response.getItems().getItems()[0], TaskType.class);

                if (itemType != null)
                {
                    MapiTask task = new TaskConverter2(itemType, getTimezoneId()).toMapiTask();
                    task.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(itemType.getItemId()));

                    tasks.addItem(task);
                }
                else
                {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }
            }
            else if (response.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
            {
                throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] {
                                com.aspose.email.internal.conversion.TypeCaster.box(response.getResponseCode()),
                                response.getMessageText()
                        }));
            }
        }

        return tasks;
    }

    /**
     * Retrieves an existing task from server.
     *
     * @param exchangeTaskUri The unique task identifier (May be retrieved
     *            from the <see cref="ExchangeTask.getUniqueUri()" /> property of the
     *            <see cref="ExchangeTask" /> object.
     * @return Instance of retrieved task
     */
    public ExchangeTask fetchTask(String exchangeTaskUri) {
        if (StringHelper.isNullOrEmpty(exchangeTaskUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PropertyDescriptor[] descriptors = KnownPropertyList.getValues().find(new BinaryValue[]{ KnownPropertySets.COMMON, KnownPropertySets.TASK });
        BasePathToElementType[] unindexedProps = buildAdditionalProperties(Array.toGenericList(descriptors), Array.toGenericList(new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY)
        }));

        GetItemType request = new GetItemType();

        ItemIdType id = new ItemIdType();
        id.setId(toItemId(exchangeTaskUri).getId());
        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(id);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(unindexedProps);

        GetItemResponseType response = getMessageProcessor().getItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemType itemType = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

        if (itemType == null) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // cast to Task type
        TaskType task = com.aspose.email.internal.conversion.TypeCaster.tryCast(itemType, TaskType.class);

        if (task == null) {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        // Get Task from Task type
        ExchangeTask exchangeTask = new TaskConverter2(task, getTimezoneId()).toExchangeTask();

        // Get AttachmentIdRequest parameters from item to access attachment
        if (itemType.hasAttachments() && itemType.hasAttachmentsSpecified() &&
                itemType.getAttachments() != null && itemType.getAttachments().size() > 0) {
            List<RequestAttachmentIdType> idList = new List<RequestAttachmentIdType>();

            for (AttachmentType att : itemType.getAttachments().getItemAttachmentOrFileAttachment()) {
                if (att != null) {
                    RequestAttachmentIdType currentId = new RequestAttachmentIdType();
                    currentId.setId(att.getAttachmentId().getId());
                    idList.addItem(currentId);
                }
            }
            // retrieve attachment contents
            exchangeTask.setAttachments(fetchAttachments(idList.toArray(new RequestAttachmentIdType[0]), true));
        }
        return exchangeTask;
    }

    /**
     * Returns collection of tasks in the default tasks folder.
     *
     * @return collection of tasks
     */
    public TaskCollection listTasks() {
        return this.listTasks(this.getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Returns collection of tasks in the given folder.
     *
     * @param folderUri URI of the folder
     * @return collection of tasks
     */
    public TaskCollection listTasks(String folderUri) {
        return this.listTasks(folderUri, 0, null, false);
    }

    /**
     * Returns collection of tasks matched by the given @see MailQuery in the given folder.
     *
     * @param folderUri URI of the folder
     * @param query     Mail query to filter results
     * @return collection of tasks
     */
    public TaskCollection listTasks(String folderUri, MailQuery query) {
        return this.listTasks(folderUri, 0, query, false);
    }

    /**
     * Returns collection of tasks from the given folder limited with the given size.
     *
     * @param folderUri    URI of the folder
     * @param maxItemCount Maximum amount of items to return
     * @return collection of tasks
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount) {
        return this.listTasks(folderUri, maxItemCount, null, false);
    }

    /**
     * Returns collection of tasks from the given folder limited with the given size.
     *
     * @param folderUri    URI of the folder
     * @param maxItemCount Maximum amount of items to return
     * @param query        Mail query to filter results
     * @return collection of tasks
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount, MailQuery query) {
        return this.listTasks(folderUri, maxItemCount, query, false);
    }

    /**
     * Returns collection of tasks from the given folder limited with the given size.
     *
     * @param folderUri       URI of the folder
     * @param maxItemCount    Maximum amount of items to return
     * @param query           Mail query to filter results
     * @param deepTraversal   Enables deep traversal of the child folders
     * @return collection of tasks
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount, MailQuery query, boolean deepTraversal) {
        return this.collectTasks(this.findItems(folderUri, maxItemCount, query, deepTraversal));
    }

    /**
     * @param items data for tasks retrieving
     * @return Obtained tasks collection
     */
    private TaskCollection collectTasks(java.lang.Iterable<ItemType> items) {
        TaskCollection taskCollection = new TaskCollection();
        if (items == null)
            return taskCollection;

        List<ItemIdType> reqIds = new List<ItemIdType>();

        for (ItemType item : items) {
            ItemIdType id = new ItemIdType();
            id.setId(item.getItemId().getId());

            reqIds.addItem(id);
        }

        if (reqIds.size() == 0)
            return taskCollection;

        BasePathToElementType[] largeProperties = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };

        GetItemType request = new GetItemType();
        request.setItemIds(reqIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());

        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(mergePaths(
                toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(largeProperties), 1));

        GetItemResponseType response = getMessageProcessor().getItem(request);

        for (ResponseMessageType msg : response.getResponseMessages().getItems()) {
            if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(msg.getResponseCode()), msg.getMessageText()}));
            }

            ItemType itemType = ((ItemInfoResponseMessageType) msg).getItems().getItems()[0];

            if (itemType == null) {
                throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // cast to Task type
            TaskType task = com.aspose.email.internal.conversion.TypeCaster.tryCast(itemType, TaskType.class);
            if (task == null) {
                throw new ExchangeException(StringHelper.concat(new String[]{}));
            }
            // Get Task from Task type
            taskCollection.addItem(new TaskConverter2(task, getTimezoneId()).toExchangeTask());
        }
        return taskCollection;
    }

    /**
     * Updates an existing task on server from given <see cref="MapiTask" /> object instance.
     *
     * @param task The task which properties will be used for update the task on servers
     * @return New identifier of the task object
     */
    public String updateTask(MapiTask task) {
        MapiProperty property = task.getProperty(KnownPropertyList.OBJECT_URI);
        String uniqueUri = property != null ? property.getString() : null;

        if (uniqueUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return this.updateTask(uniqueUri, task, null);
    }

    /**
     * Updates an existing task on server from given <see cref="MapiTask" /> object instance.
     *
     * @param uniqueUri Identifier of the task on server
     * @param task      The task which properties will be used for update the task on servers
     * @return New identifier of the task object
     */
    public String updateTask(String uniqueUri, MapiTask task) {
        return this.updateTask(uniqueUri, task, null);
    }

    /**
     * Updates an existing task on server from given <see cref="MapiTask"/> object
     * instance. Allows passing additional list of properties to be updated or
     * changed.
     *
     * @param uniqueUri        Identifier of the task on server
     * @param task             The task which properties will be used for update the task on servers
     * @param additionalFields A list of <see cref="PropertyDescriptor"/> objects identifying
     *                         additional properties to be updated
     * @return New identifier of the task object
     */
    public String updateTask(String uniqueUri, MapiTask task, java.lang.Iterable<PropertyDescriptor> additionalFields) {
        if (task == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        MapiTask currentTask = this.fetchMapiTask(uniqueUri, additionalFields);

        TaskType updatedTask = new TaskConverter2(task).toTaskType();
        TaskType fetchedTask = new TaskConverter2(currentTask).toTaskType();

        ItemChangeType[] changes = new ItemChangeType[1];

        changes[0] = new ItemChangeType();
        changes[0].setItem(this.toItemId(currentTask.getItemId()));
        changes[0].setUpdates(this.diffTasks(updatedTask, fetchedTask));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(changes);

        UpdateItemResponseType response = getMessageProcessor().updateItem(request);
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null &&
                response.getResponseMessages().getItems().size() > 0 ?
                (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null) {
            throw new ExchangeException("Updating failed.");
        } else if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    com.aspose.email.internal.conversion.TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText());

        }

        String newUri = toItemUri(responseMessage.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, newUri);
        return newUri;
    }

    /**
     * Generates collection of item changes between two objects.
     *
     * @param updatedTask New task data based on which the changes will be generated
     * @param currentTask Old data from server used to find the difference
     * @return Generated item changes or empty collection if no changes have been found
     */
    protected ItemChangeDescriptionType[] diffTasks(TaskType updatedTask, TaskType currentTask) {
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

        // ItemType core
        addFieldChange2(changes, UnindexedFieldURIType.ITEM_SUBJECT, updatedTask.getSubject(), updatedTask.getSubject() != null, currentTask.getSubject() != null);

        // TaskType core
        addFieldChange2(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, updatedTask.getBillingInformation(), updatedTask.getBillingInformation() != null, currentTask.getBillingInformation() != null);
        addFieldChange2(changes, UnindexedFieldURIType.ITEM_BODY, updatedTask.getBody(), updatedTask.getBody() != null, currentTask.getBody() != null);
        addFieldChange2(changes, UnindexedFieldURIType.TASK_RECURRENCE, updatedTask.getRecurrence(), updatedTask.getRecurrence() != null, currentTask.getRecurrence() != null);
        addFieldChange2(changes, UnindexedFieldURIType.TASK_MILEAGE, updatedTask.getMileage(), updatedTask.getMileage() != null, currentTask.getMileage() != null);

        addFieldChange2(changes, UnindexedFieldURIType.TASK_COMPANIES, updatedTask.getCompaniesArray(), updatedTask.getCompaniesSpecified(), currentTask.getCompaniesSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_DUE_DATE, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getDueDate()), updatedTask.getDueDateSpecified(), currentTask.getDueDateSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_START_DATE, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getStartDate()), updatedTask.getStartDateSpecified(), currentTask.getStartDateSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getPercentComplete()), updatedTask.getPercentCompleteSpecified(), currentTask.getPercentCompleteSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.ITEM_IMPORTANCE, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getImportance()), updatedTask.getImportanceSpecified(), currentTask.getImportanceSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getActualWork()), updatedTask.getActualWorkSpecified(), currentTask.getActualWorkSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_TOTAL_WORK, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getTotalWork()), updatedTask.getTotalWorkSpecified(), currentTask.getTotalWorkSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getReminderDueBy()), updatedTask.getReminderDueBySpecified(), currentTask.getReminderDueBySpecified());
        addFieldChange2(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.isReminderIsSet()), updatedTask.getReminderIsSetSpecified(), currentTask.getReminderIsSetSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_STATUS, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getStatus()), updatedTask.getStatusSpecified(), currentTask.getStatusSpecified());
        addFieldChange2(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE, com.aspose.email.internal.conversion.TypeCaster.box(updatedTask.getCompleteDate()), updatedTask.getCompleteDateSpecified(), currentTask.getCompleteDateSpecified());

        // Compare custom properties
        addExtendedPropertyChanges(changes, updatedTask, currentTask);

        return changes.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Adds the field change.
     *
     * @param changes List of changes
     * @param fieldUri The URI of property
     * @param data Data of property
     * @param set A value indicating whether property should be set to new data
     * @param removed A value indicating whether the property is present on the current object
     *                and so has to be deleted when it is not set
     */
    void addFieldChange2(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType fieldUri, Object data, boolean set, boolean removed) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);

        TaskType value = buildTaskField(fieldUri, data);

        if (!set && removed) {
            DeleteItemFieldType delete = new DeleteItemFieldType();
            delete.setItem(path);
            changes.addItem(delete);
        } else if (set) {
            SetItemFieldType set1 = new SetItemFieldType();
            set1.setItem(path);
            set1.setItem1(value);
            changes.addItem(set1);
        }
    }

    /**
     * Builds a helper object describing protocol field and containing a proper data
     *
     * @param fieldUri The URI of property
     * @param data Data of property
     * @return Helper object
     */
    protected TaskType buildTaskField(UnindexedFieldURIType fieldUri, Object data) {
        TaskType value = new TaskType();

        switch (fieldUri) {
            case ITEM_SUBJECT:
                String subj = (String) data;
                if (subj == null)
                    subj = "";

                value.setSubject(subj);
                break;
            case TASK_RECURRENCE:
                value.setRecurrence((TaskRecurrenceType) data);
                break;
            case ITEM_BODY:
                value.setBody((BodyType) data);
                break;
            case TASK_BILLING_INFORMATION:
                String billing = (String) data;
                if (billing == null)
                    billing = "";

                value.setBillingInformation(billing);
                break;
            case TASK_COMPANIES:
                String[] companies = com.aspose.email.internal.conversion.TypeCaster.asArray(data, String[].class);
                if (companies == null)
                    companies = new String[0];

                value.setCompanies(companies);
                break;
            case TASK_MILEAGE:
                String mileage = (String) data;
                if (mileage == null)
                    mileage = "";

                value.setMileage(mileage);
                break;
            case TASK_DUE_DATE:
                if (data != null)
                    value.setDueDate(DateConverter2.toXmlCalendar(EwsServiceClient.convertToTimeZone(DateConverter2.toDateTime((XMLGregorianCalendar) data), timeZone)));
                break;
            case TASK_START_DATE:
                if (data != null)
                    value.setStartDate(DateConverter2.toXmlCalendar(EwsServiceClient.convertToTimeZone(DateConverter2.toDateTime((XMLGregorianCalendar) data), timeZone)));
                break;
            case TASK_PERCENT_COMPLETE:
                value.setPercentComplete(com.aspose.email.internal.conversion.TypeCaster.unbox(data, double.class));
                break;
            case ITEM_IMPORTANCE:
                value.setImportance((ImportanceChoicesType) data);
                break;
            case TASK_ACTUAL_WORK:
                value.setActualWork(com.aspose.email.internal.conversion.TypeCaster.unbox(data, int.class));
                break;
            case TASK_TOTAL_WORK:
                value.setTotalWork(com.aspose.email.internal.conversion.TypeCaster.unbox(data, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (data != null)
                    value.setReminderDueBy(DateConverter2.toXmlCalendar(EwsServiceClient.convertToTimeZone(DateConverter2.toDateTime((XMLGregorianCalendar) data), timeZone)));
                break;
            case ITEM_REMINDER_IS_SET:
                value.setReminderIsSet((Boolean) data);
                break;
            case TASK_STATUS:
                value.setStatus((TaskStatusType) data);
                break;
            case TASK_COMPLETE_DATE:
                if (data != null)
                    value.setCompleteDate(DateConverter2.toXmlCalendar(EwsServiceClient.convertToTimeZone(DateConverter2.toDateTime((XMLGregorianCalendar) data), timeZone)));
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(fieldUri)});
        }
        return value;
    }

    /**
     * Adds the extended property changes.
     *
     * @param changes The changes.
     * @param updated The updated.
     * @param current The current.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, TaskType updated, TaskType current) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> currentProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> updatedProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // create list of ExtendedAttribute existing in current task item
        if (current.getExtendedProperty() != null) {
            for (ExtendedPropertyType current1 : current.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(current1.getExtendedFieldURI());
                PidTagPropertyDescriptor pidTagDescriptor = com.aspose.email.internal.conversion.TypeCaster.tryCast(descriptor, PidTagPropertyDescriptor.class);
                if (pidTagDescriptor != null && isReadOnlyTag(pidTagDescriptor))
                    continue;
                if (!currentProperties.containsKey(descriptor))
                    currentProperties.addItem(descriptor, current1);
            }
        }

        // create list of ExtendedAttribute existing in updated task item
        if (updated.getExtendedProperty() != null) {
            for (ExtendedPropertyType updated1 : updated.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(updated1.getExtendedFieldURI());
                PidTagPropertyDescriptor pidTagDescriptor = com.aspose.email.internal.conversion.TypeCaster.tryCast(descriptor, PidTagPropertyDescriptor.class);
                if (pidTagDescriptor != null && isReadOnlyTag(pidTagDescriptor))
                    continue;
                if (!updatedProperties.containsKey(descriptor))
                    updatedProperties.addItem(descriptor, updated1);
            }
        }

        // calculate updates, i.e. remove old properties and add new ones
        // set/update values for existing properties
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> exAttr : updatedProperties) {
            PropertyDescriptor key = exAttr.getKey();
            ExtendedPropertyType updatedProperty = exAttr.getValue();

            if (isProtectedProperty(key))
                continue;

            TaskType value = new TaskType();
            value.setExtendedProperty(new ExtendedPropertyType[]{updatedProperty});

            SetItemFieldType set = new SetItemFieldType();
            set.setItem(updatedProperty.getExtendedFieldURI());
            set.setItem1(value);

            changes.addItem(set);
        }

        // delete present in current but missed in updated
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> exAttr : currentProperties) {
            PropertyDescriptor key = exAttr.getKey();
            if (isProtectedProperty(key))
                continue;

            ExtendedPropertyType currentProperty = exAttr.getValue();
            if (updatedProperties.containsKey(key))
                continue;

            DeleteItemFieldType delete = new DeleteItemFieldType();
            delete.setItem(currentProperty.getExtendedFieldURI());

            changes.addItem(delete);
        }
    }

    /**
     * Checks if given property is protected one and cannot be sent for update.
     *
     * @param property Property identifier
     * @return True if protected property
     */
    protected boolean isProtectedProperty(PropertyDescriptor property) {
        return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.RECURRENCE_PATTERN) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BILLING) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANIES) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.MILEAGE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DUE_DATE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_START_DATE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.PERCENT_COMPLETE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.IMPORTANCE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ACTUAL_EFFORT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ESTIMATED_EFFORT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.REMINDER_SET) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_STATUS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DATE_COMPLETED);
    }

    /**
     * Updates an existing task on server from given <see cref="ExchangeTask"/> object
     * instance.
     *
     * @param exchangeTask The task which properties will be used for update the task on servers
     */
    public void updateTask(ExchangeTask exchangeTask) {
        this.updateTask(exchangeTask, 0);
    }

    /**
     * Updates an existing task on server from given <see cref="ExchangeTask"/> object
     * instance.
     *
     * @param exchangeTask The task which properties will be used for update the task on servers
     * @param options      Options are ignored
     */
    public void updateTask(ExchangeTask exchangeTask, int options) {
        if (exchangeTask == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(exchangeTask.getUniqueUri()))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        MapiTask currentTask = this.fetchMapiTask(exchangeTask.getUniqueUri());

        TaskType updatedTask = new TaskConverter2(exchangeTask).toTaskType();
        TaskType fetchedTask = new TaskConverter2(currentTask).toTaskType();

        ItemChangeType[] changes = new ItemChangeType[1];

        changes[0] = new ItemChangeType();
        changes[0].setItem(this.toItemId(exchangeTask.getUniqueUri()));
        changes[0].setUpdates(this.diffTasks(updatedTask, fetchedTask));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(changes);

        UpdateItemResponseType response = getMessageProcessor().updateItem(request);
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null &&
                response.getResponseMessages().getItems().size() > 0 ?
                (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null) {
            throw new ExchangeException("Updating failed.");
        } else if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    com.aspose.email.internal.conversion.TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }

        exchangeTask.setUniqueUri(toItemUri(responseMessage.getItems().getItems()[0].getItemId()));
    }
}
