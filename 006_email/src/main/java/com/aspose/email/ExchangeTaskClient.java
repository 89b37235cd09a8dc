/*
 * Creates, fetches, lists, updates and deletes tasks on an Exchange server through EWS SOAP
 * requests, for callers holding either MapiTask or ExchangeTask objects. Each public operation
 * uses TaskConverter1 to convert between those objects and the EWS TaskType. It sends its requests
 * through the EwsSoapClient returned by getServiceCaller and turns a non-success response message
 * into an ExchangeException. Updates are computed as a diff: the current server copy is fetched,
 * both copies are converted to TaskType, buildUpdates emits set or delete field changes, and the
 * server-assigned id is written back to the caller's task. Listing takes item ids from a folder
 * query and then re-reads those items in one GetItem call.
 */
package com.aspose.email;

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
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.conversion.TypeCast;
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
 *  Represents Exchange Task Client.
*/

abstract class ExchangeTaskClient extends ExchangeClient2
{


    /**
     * Package-private and abstract, so instances come only from subclasses; it passes the
     * endpoint, credentials and proxy straight up to ExchangeClient2.
     */
    ExchangeTaskClient(String endpoint, ICredentials credentials, WebProxy proxy) {
        super(endpoint, credentials, proxy);
    }

    /**
     *  Create task in a default folder (specified by {@link MailboxInfo#getTasksUri() } of the current mailbox).
     *
     * @param task
     * @return Unique UID
    */
    public String createTask(MapiTask task) {
        // Delegates to the folder overload with the mailbox's tasks folder URI, so the argument
        // checks there also cover a null task here.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     *  Create task in a specified folder.
     *
     * @param taskFolderName
     * @param task
     * @return Unique UID
    */
    public String createTask(String taskFolderName, MapiTask task) {

        // An empty folder name or a null task is rejected before any request is built or sent.
        if (StringUtils.isEmpty(taskFolderName)) {
            throw new AsposeArgumentException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (task == null) {
            throw new AsposeArgumentNullException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        // The CreateItem request carries a single item, the converted task, and the saved-item
        // folder id tells the server where to store it.
        CreateItemType createItemReq = new CreateItemType();
        createItemReq.setItems(new NonEmptyArrayOfAllItemsType());
        createItemReq.getItems().setItems(new ItemType[1]);
        TaskConverter1 taskConv = new TaskConverter1(task);
        TaskType ti = taskConv.toTaskType();
        createItemReq.getItems().getItems().add(ti);
        createItemReq.setSavedItemFolderId(new TargetFolderIdType());
        createItemReq.getSavedItemFolderId().setItem(toFolderId(taskFolderName));

        EwsSoapClient wrapper = getServiceCaller();
        CreateItemResponseType response = wrapper.createItem(createItemReq);

        // Only the first response message is checked, matching the single item sent; on failure
        // its response code and text go into the exception and the task is left unchanged.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            String errorMessage = StringUtils.format("Creation failed. Response code: {0}, Message text: {1}", new Object[]{TypeCast.toValue(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()});
            throw new ExchangeException(errorMessage);
        }

        ItemInfoResponseMessageType resultMessage = (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        // The created item's id, with its change key, is turned into the URI string that the
        // update and fetch methods later pass to toItemId.
        ItemType ii = resultMessage.getItems().getItems()[0];
        String createItemResult = convertItemId(ii.getItemId());
        // Stored on the MapiTask so a later updateTask(MapiTask) can find the item; it is
        // overwritten below when attachments are added.
        task.setProperty(KnownPropertyList.OBJECT_URI, createItemResult);
        
        // if task contains attachments then create it
        if (task.getAttachments().size() > 0) {
            
            // All attachments go in one CreateAttachment request whose parent is the new item, so
            // they can only be sent after the item exists.
            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setParentItemId(ii.getItemId());
            createAttachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
     
                // Every attachment is sent as a file attachment: its content is written into a
                // memory buffer, rewound and copied out as a byte array.
                FileAttachmentType att = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                   task.getAttachments().get_Item(i).writeContent(stream);
                    stream.seek(0L, 0);                
                    att.setContent(stream.toArray());
                } finally {
                    // Disposal runs even when writing the content throws; such an exception leaves
                    // the task item created on the server without attachments.
                    stream.dispose();
                }

                att.setName(task.getAttachments().get_Item(i).getDisplayName());
                createAttachmentRequest.getAttachments().add(att); 
            }

            CreateAttachmentResponseType createAttachment = wrapper.createAttachment(createAttachmentRequest);
            // Any failed attachment message aborts with an exception, although the task item
            // already exists on the server and the task already holds its first id.
            for (ResponseMessageType message : (List<ResponseMessageType>) createAttachment.getResponseMessages().getItems()) {
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    String errorMessage = StringUtils.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{TypeCast.toValue(message.getResponseCode()), message.getMessageText()});
                    throw new ExchangeException(errorMessage);
                }

            }

            // Adding attachments gives the parent item a new change key, so the id read from
            // CreateItem is stale; the first attachment's root item id and change key describe the
            // parent as it now stands.
            AttachmentInfoResponseMessageType att2 = (AttachmentInfoResponseMessageType) createAttachment.getResponseMessages().getItems().get(0);
            ItemIdType id1 = new ItemIdType();
            id1.setId(att2.getAttachments().get(0).getAttachmentId().getRootItemId());
            id1.setChangeKey(att2.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            createItemResult = convertItemId(id1);
            // Replaces the OBJECT_URI written above, so the caller gets the id that matches the
            // item after its attachments were added.
            task.setProperty(KnownPropertyList.OBJECT_URI, createItemResult);
        }
        
        return createItemResult;
    }

    /**
     *  Create task in a default folder (specified by {@link MailboxInfo#getTasksUri() } of the current mailbox).
     *
     * @param task
     * @return Unique UID of created task
     *
    */
    public String createTask(ExchangeTask task) {
        // Same as the MapiTask overload: the default tasks folder is used and the checks in the
        // folder overload apply.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     *
     * Create task in a specified folder.
     *
     * @param folder
     * @param task
     * @return Unique UID of created task
     *
    */
    public String createTask(String folder, ExchangeTask task) {

        if (StringUtils.isEmpty(folder)) {
            throw new AsposeArgumentException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (task == null) {
            throw new AsposeArgumentNullException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        // Unlike the MapiTask path, the converter is also given the client's timezone id.
        TaskConverter1 taskConv = new TaskConverter1(task, getTimezoneId());       
        TaskType ti = taskConv.toTaskType();
        request.getItems().getItems().add(ti);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));

        EwsSoapClient client = getServiceCaller();
        CreateItemResponseType response = client.createItem(request);

        // As in the MapiTask overload, only the first response message is checked, since one item
        // was sent.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {          
            throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toValue(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        ItemInfoResponseMessageType resultMessage = (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        ItemType ii = resultMessage.getItems().getItems()[0];
        
        // The id is written to the task before attachments are sent, so it is set even if the
        // attachment step then throws.
        task.setUniqueUri(convertItemId(ii.getItemId()));

        // if task contains attachments then create it
        if (task.getAttachments().size() > 0) {

            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setParentItemId(ii.getItemId());
            createAttachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {

                FileAttachmentType att = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                   // ExchangeTask attachments copy their stream instead of writing content, and
                   // below they are named by getName rather than a display name.
                   task.getAttachments().get_Item(i).copyStream(stream);
                    stream.seek(0L, 0);
                    att.setContent(stream.toArray());
                } finally {
                    stream.dispose(); 
                }
                
                att.setName(task.getAttachments().get_Item(i).getName());
                createAttachmentRequest.getAttachments().add(att);

            }

            CreateAttachmentResponseType createAttachment = client.createAttachment(createAttachmentRequest);
            // Each attachment response message is checked; one failure throws, leaving the task
            // item and its first id in place.
            for (ResponseMessageType message : (List<ResponseMessageType>) createAttachment.getResponseMessages().getItems()) {
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    String errorMessage = StringUtils.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{TypeCast.toValue(message.getResponseCode()), message.getMessageText()});
                    throw new ExchangeException(errorMessage);
                }

            }

            AttachmentInfoResponseMessageType att2 = (AttachmentInfoResponseMessageType) createAttachment.getResponseMessages().getItems().get(0);
            ItemIdType id1 = new ItemIdType();
            id1.setId(att2.getAttachments().get(0).getAttachmentId().getRootItemId());
            id1.setChangeKey(att2.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            // The parent's root id and change key from the first attachment replace the id set
            // after CreateItem.
            task.setUniqueUri(convertItemId(id1));
        }
        // Returns whichever id was stored last: the attachment-updated one when attachments exist,
        // otherwise the one from CreateItem.
        return task.getUniqueUri();
    }

    /**
     * Delete task by its Id
     *
     * @param taskId - Id of a task to delete
    */
    public void deleteTask(String taskId) {
        // With no type given, the item is moved to Deleted Items rather than removed permanently.
        deleteItem(taskId, DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Delete task by its Id
     *
     * @param taskId - Id of a task to delete
     * @param type 1 deletes permanently, any other value moves to deleted items
    */
    public void deleteTask(String taskId, int type) {
        deleteItem(taskId, type == 1 ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     *  Fetch task from server by task's URI.
     *
     * @param uri Task's URI.
     * @return MAPI task
    */
    public MapiTask fetchMapiTask(String uri) {
        return fetchMapiTask(uri, null);
    }

    /**
     *  Fetch Mapi task from server by task's URI.
     *
     * @param uri Task's URI.
     * @param properties
     * @return MAPI task
    */
    public MapiTask fetchMapiTask(String uri, Iterable<PropertyDescriptor> properties) {
        // The single URI is wrapped in a one-element list; null comes back when the batch fetch
        // yields no task, which happens when the server answers that item with a transient
        // internal error.
        IGenericList<MapiTask> result = fetchMapiTasks(Array.toGenericList(new String[]{uri}), properties);
        if (result.size() > 0) {
            return result.get_Item(0);
        } else {
            return null;
        }
    }

    /**
     *  Fetch Mapi tasks from server by a list of its URIs.
     *
     * @param uris URIs list
     * @return List of mapi tasks
    */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uris) {
        // Passing null descriptors means only the common and task property sets are requested in
        // addition to the base shape.
        return fetchMapiTasks(uris, null);
    }

    /**
     *  Fetch Mapi tasks from server by a list of its URIs.
     *
     * @param uris URIs list.
     * @param properties
     * @return List of mapi tasks
    */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uris, Iterable<PropertyDescriptor> properties) {

        // A null URI sequence is rejected; a null descriptor sequence is accepted and treated as
        // empty further down.
        if (uris == null) {
            throw new AsposeArgumentNullException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<BaseItemIdType> ids = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        com.aspose.email.system.collections.generic.List<MapiTask> result = new com.aspose.email.system.collections.generic.List<MapiTask>();

        // Each URI becomes an item id in input order, and all of them go into a single GetItem
        // request.
        for (String uri : uris) {
            ids.addItem(toItemId(uri));
        }

        // Recurrence, attachments and body are requested as explicit paths next to the
        // AllProperties base shape.
        BasePathToElementType[] paths = new BasePathToElementType[]{
            pathFor(UnindexedFieldURIType.TASK_RECURRENCE),
            pathFor(UnindexedFieldURIType.ITEM_ATTACHMENTS),
            pathFor(UnindexedFieldURIType.ITEM_BODY)
        };

        // Every known property from the common and task property sets is always requested, placed
        // after any caller-supplied descriptors in the combined list.
        PropertyDescriptor[] additionalProperties = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy()});
        if (properties == null) {
            properties = Array.toGenericList(new PropertyDescriptor[0]);
        }

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> tempDescriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        for (PropertyDescriptor descriptor : properties) {
            tempDescriptors.add(descriptor);
        }

        tempDescriptors.addRange(Array.toGenericList(additionalProperties));

        GetItemType request = new GetItemType();
        request.setItemIds(ids.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // buildAdditionalProperties merges the descriptor list and the three explicit paths into
        // the one additional-properties array of the shape.
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(tempDescriptors, Array.toGenericList(paths)));

        EwsSoapClient client = getServiceCaller();
        GetItemResponseType response = client.getItem(request);

        // Results follow the order of the response messages. A message with
        // ERROR_INTERNAL_SERVER_TRANSIENT_ERROR is skipped, so the list can be shorter than the
        // URI list and positions need not line up; any other failure throws and discards tasks
        // already converted.
        for (ItemInfoResponseMessageType responseMessages : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems()) {
            if (responseMessages.getResponseClass() == ResponseClassType.SUCCESS) {
                // Only the first item of each message is used; if the cast to TaskType yields
                // null, the whole call fails.
                TaskType task = (TaskType) TypeCast.castTo(responseMessages.getItems().getItems()[0], TaskType.class);
                if (task == null) {             
                    throw new ExchangeException("Object(s) retrieving failed.");
                }
                TaskConverter1 converter = new TaskConverter1(task, getTimezoneId());       
                MapiTask resultTask = converter.toMapiTask();
                // The returned MapiTask carries the server id as OBJECT_URI, so it can be passed
                // straight to updateTask(MapiTask).
                resultTask.setProperty(KnownPropertyList.OBJECT_URI, convertItemId(task.getItemId()));
                result.addItem(resultTask);
            } else {
                if (responseMessages.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                    continue;
                }
          
                throw new ExchangeException(StringUtils.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{TypeCast.toValue(responseMessages.getResponseCode()), responseMessages.getMessageText()}));
            }
        }

        return result;
    }

    /**
     *  Fetch task from server by task's URI.
     *
     * @param taskUri Task's URI.
     * @return Task instance
    */
    public ExchangeTask fetchTask(String taskUri) {
        // An empty task URI is rejected before any request is built.
        if (StringUtils.isEmpty(taskUri)) {
            throw new AsposeArgumentException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        // Requests the same common and task property sets and the same three paths as
        // fetchMapiTasks, but without any caller-supplied descriptors.
        PropertyDescriptor[] additionalDescriptors = KnownPropertyList.getValues().find(
                new Guid[]{KnownPropertySets.COMMON, KnownPropertySets.TASK});
        BasePathToElementType[] paths = buildAdditionalProperties(
                Array.toGenericList(additionalDescriptors), Array.toGenericList(
                        new BasePathToElementType[]{pathFor(UnindexedFieldURIType.TASK_RECURRENCE), 
                            pathFor(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                            pathFor(UnindexedFieldURIType.ITEM_BODY)}));

        GetItemType request = new GetItemType();
        // Only the Id part of the parsed URI is copied, so no change key is sent with the request.
        ItemIdType id = new ItemIdType();
        id.setId(toItemId(taskUri).getId());

        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(id);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getItemShape().setAdditionalProperties(paths);

        EwsSoapClient client = getServiceCaller();
        GetItemResponseType response = client.getItem(request);

        // Only the first response message is inspected, matching the single id requested.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
            ItemType ii = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
            if (ii == null) {
              
                throw new ExchangeException(
                        XorStringDecoder.decode(new byte[]{}));
            }
         
            // Item types other than a task fail here when the cast yields null.
            TaskType taskType = (TaskType) TypeCast.castTo(ii, TaskType.class);
            if (taskType == null) {
                throw new ExchangeException(StringUtils.concat(new String[]{}));
            }

            TaskConverter1 taskConv = new TaskConverter1(taskType, getTimezoneId());
            ExchangeTask result = taskConv.toExchangeTask();
            
            // Attachments are loaded in a second round trip only when the item reports having
            // them, that flag was present in the response, and the attachment list is non-empty;
            // null entries are skipped. Otherwise the task keeps whatever attachments the
            // converter produced.
            if (ii.hasAttachments() && ii.hasAttachmentsSpecified()) {
                if (ii.getAttachments() != null && ii.getAttachments().size() > 0) {
                    com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
                    for (AttachmentType at : (List<AttachmentType>) ii.getAttachments().getItemAttachmentOrFileAttachment()) {
                        if (at == null) {
                            continue;
                        }
                        RequestAttachmentIdType id1 = new RequestAttachmentIdType();
                        id1.setId(at.getAttachmentId().getId());
                        attIds.addItem(id1);
                    }

                    
                    // The collected attachment ids replace the converted task's attachments with
                    // the full attachments returned by fetchAttachments.
                    result.setAttachments(fetchAttachments(attIds.toArray(new RequestAttachmentIdType[0]), true));
                }
            }
            
            return result;
        }

        // Reached only when the first response message is not a success; its code and text go into
        // the exception.
        throw new ExchangeException(StringUtils.format(
                XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toValue(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
    }

    /**
     *  Lists tasks in a default folder (specified by {@link MailboxInfo#getTasksUri() } of the current mailbox).
     *
     * @return Tasks collection
    */
    public TaskCollection listTasks() {
        // Defaults used by the shorter overloads: page size 0, no query and ascending order.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Lists tasks in the specified folder
     *
     * @param taskFolderName Folder name
     * @return Tasks collection
    */
    public TaskCollection listTasks(String taskFolderName) {
        return listTasks(taskFolderName, 0, null, false);
    }

    /**
     * Lists tasks in the specified folder
     *
     * @param taskFolderName Folder name
     * @param query query
     * @return Tasks collection
    */
    public TaskCollection listTasks(String taskFolderName, MailQuery query) {
        return listTasks(taskFolderName, 0, query, false);
    }

    /**
     * Lists tasks in the specified folder
     *
     * @param taskFolderName Folder name
     * @param pageSize pageSize
     * @return Tasks collection
    */
    public TaskCollection listTasks(String taskFolderName, int pageSize) {
        return listTasks(taskFolderName, pageSize, null, false);
    }

    /**
     * Lists tasks in the specified folder
     *
     * @param taskFolderName Folder name
     * @param pageSize pageSize
     * @param query query
     * @return Tasks collection
    */
    public TaskCollection listTasks(String taskFolderName, int pageSize, MailQuery query) {
        return listTasks(taskFolderName, pageSize, query, false);
    }

    /**
     * Lists tasks in the specified folder
     *
     * @param taskFolderName Folder name
     * @param pageSize pageSize
     * @param query query
     * @param descendingOrder descending order flag
     * @return Tasks collection
    */
    public TaskCollection listTasks(String taskFolderName, int pageSize, MailQuery query, boolean descendingOrder) {
        // The queried items are used only for their ids; toTaskCollection then re-reads each one
        // in full.
        Iterable<ItemType> items = queryItems(taskFolderName, pageSize, query, descendingOrder);       
        TaskCollection taskCollection = toTaskCollection(items);
        return taskCollection;
    }

    /**
     * Turns queried items into ExchangeTask objects with one batched GetItem; a null or empty
     * input returns an empty collection without contacting the server.
     */
    private TaskCollection toTaskCollection(Iterable<ItemType> objects) {

        TaskCollection tasks = new TaskCollection();
        if (objects == null) {
            return tasks;
        }

        com.aspose.email.system.collections.generic.List<BaseItemIdType> ids = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        for (ItemType ii : objects) {
            // Only the Id is copied, dropping any change key the queried item carried.
            ItemIdType id = new ItemIdType();
            id.setId(ii.getItemId().getId());
            ids.addItem(id);
        }

        if (ids.size() == 0) {
            return tasks;
        }

        // The same three paths as in fetchMapiTasks, but here no known property sets are added,
        // only these paths.
        BasePathToElementType[] paths = new BasePathToElementType[]{
            pathFor(UnindexedFieldURIType.TASK_RECURRENCE),
            pathFor(UnindexedFieldURIType.ITEM_ATTACHMENTS),
            pathFor(UnindexedFieldURIType.ITEM_BODY)
        };

        GetItemType request = new GetItemType();
        request.setItemIds(ids.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // mergePaths combines whatever additional properties the newly created shape holds with
        // the three paths; the final argument is passed through unchanged.
        request.getItemShape().setAdditionalProperties(mergePaths(toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(paths), 1));

        EwsSoapClient client = getServiceCaller();
        GetItemResponseType response = client.getItem(request);

        // Unlike fetchMapiTasks, every non-success message throws, transient errors included, and
        // no partial collection is returned.
        for (ResponseMessageType message : (List<ResponseMessageType>) response.getResponseMessages().getItems()) {
            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
             
                throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toValue(message.getResponseCode()), message.getMessageText()}));
            }
            
            // Only the first item of each message is taken; a null item or one that is not a
            // TaskType aborts the listing.
            ItemType ii = ((ItemInfoResponseMessageType) message).getItems().getItems()[0];
            if (ii == null) {
               
                throw new ExchangeException(XorStringDecoder.decode(new byte[]{}));
            }
            TaskType taskType = (TaskType) TypeCast.castTo(ii, TaskType.class);
            if (taskType == null) {
           
                throw new ExchangeException(StringUtils.concat(new String[]{}));
            }    

            // Each task is converted with the client's timezone id and added in response order.
            TaskConverter1 taskConv = new TaskConverter1(taskType, getTimezoneId());
            tasks.addItem(taskConv.toExchangeTask());
        }

        return tasks;
    }

    /**
     *  Update task with specified uniqueUri with properties from the specified task.
     *
     * @param task
     * @return Unique UID of updated task. It can be different from the specified one
    */
    public String updateTask(MapiTask task) {
        // The id is read from the OBJECT_URI property set by createTask, fetchMapiTask(s) or an
        // earlier update; a task without it cannot be updated.
        MapiProperty p = task.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        String uniqueUri = (p != null) ? p.getString() : null;
        if (uniqueUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return updateTask(uniqueUri, task, null);
    }

    /**
     *  Update task with specified uniqueUri with properties from the specified task.
     *
     * @param uniqueUri
     * @param task
     * @return Unique UID of updated task. It can be different from the specified one
    */
    public String updateTask(String uniqueUri, MapiTask task) {
        return updateTask(uniqueUri, task, null);
    }

    /**
     *  Update task with specified uniqueUri with properties from the specified task.
     *
     * @param uniqueUri
     * @param task
     * @param requiredProperties
     * @return Unique UID of updated task. It can be different from the specified one
    */
    public String updateTask(String uniqueUri, MapiTask task, Iterable<PropertyDescriptor> requiredProperties) {
        // The task is checked before the id, so a null task reports the task argument even when
        // the id is also empty.
        if (task == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));
        }
        
        // The current server copy is fetched with the caller's extra descriptors so their extended
        // properties take part in the diff; an extended property the fetch does not return cannot
        // show up as removed.
        MapiTask current = fetchMapiTask(uniqueUri, requiredProperties);

        // Both versions go through the same converter, so the presence checks in buildUpdates
        // compare values produced by the same mapping.
        TaskConverter1 newTaskConverter = new TaskConverter1(task);
        TaskType newTask = newTaskConverter.toTaskType();
        TaskConverter1 oldTaskConverter = new TaskConverter1(current);
        TaskType oldTask = oldTaskConverter.toTaskType();

        ItemChangeType change = new ItemChangeType();
        change.setItem(toItemId(uniqueUri));
        // Only differences go into the change set; fields absent on both sides produce no update
        // at all.
        change.setUpdates(buildUpdates(newTask, oldTask));
        UpdateItemType request = new UpdateItemType();
        // AUTO_RESOLVE asks the server to resolve conflicts itself instead of failing on the
        // change key.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[]{change});

        EwsSoapClient client = getServiceCaller();
        UpdateItemResponseType response = client.updateItem(request);

        // A missing or empty list of response messages counts as a failure, the same as an
        // explicit error class.
        UpdateItemResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
                ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0)
                : null;

        if (responseMessage == null) {     
            throw new ExchangeException("Updating failed.");
        }
        
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeCast.toValue(responseMessage.getResponseCode()),
                    responseMessage.getMessageText());
        }

        // The returned id can differ from the input because updating changes the change key; it is
        // written back to the task's OBJECT_URI.
        String resultUri = convertItemId(responseMessage.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, resultUri);
        return resultUri;
    }

    /**
     * Builds one change per typed task field, plus the extended-property changes. Reference fields
     * count as present when non-null, and value fields when their Specified flag is set; companies
     * use getCompaniesSpecified. Example: old subject "A" and new subject null give a delete; new
     * subject "B" gives a set whatever the old value; both null give nothing.
     */
    protected ItemChangeDescriptionType[] buildUpdates(TaskType newTaskType, TaskType oldTaskType) {
        com.aspose.email.system.collections.generic.List<Object> updateList = new com.aspose.email.system.collections.generic.List<Object>();
        addFieldChange(updateList, UnindexedFieldURIType.ITEM_SUBJECT, newTaskType.getSubject(), newTaskType.getSubject() != null, oldTaskType.getSubject() != null);
        addFieldChange(updateList, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newTaskType.getBillingInformation(), newTaskType.getBillingInformation() != null, oldTaskType.getBillingInformation() != null);
        addFieldChange(updateList, UnindexedFieldURIType.ITEM_BODY, newTaskType.getBody(), newTaskType.getBody() != null, oldTaskType.getBody() != null);
        addFieldChange(updateList, UnindexedFieldURIType.TASK_RECURRENCE, newTaskType.getRecurrence(), newTaskType.getRecurrence() != null, oldTaskType.getRecurrence() != null);
        addFieldChange(updateList, UnindexedFieldURIType.TASK_MILEAGE, newTaskType.getMileage(), newTaskType.getMileage() != null, oldTaskType.getMileage() != null);
        addFieldChange(updateList, UnindexedFieldURIType.TASK_COMPANIES, newTaskType.getCompaniesArray(), newTaskType.getCompaniesSpecified(), oldTaskType.getCompaniesSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_DUE_DATE, TypeCast.toValue(newTaskType.getDueDate()), newTaskType.getDueDateSpecified(), oldTaskType.getDueDateSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_START_DATE, TypeCast.toValue(newTaskType.getStartDate()), newTaskType.getStartDateSpecified(), oldTaskType.getStartDateSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeCast.toValue(newTaskType.getPercentComplete()), newTaskType.getPercentCompleteSpecified(), oldTaskType.getPercentCompleteSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeCast.toValue(newTaskType.getImportance()), newTaskType.getImportanceSpecified(), oldTaskType.getImportanceSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeCast.toValue(newTaskType.getActualWork()), newTaskType.getActualWorkSpecified(), oldTaskType.getActualWorkSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeCast.toValue(newTaskType.getTotalWork()), newTaskType.getTotalWorkSpecified(), oldTaskType.getTotalWorkSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeCast.toValue(newTaskType.getReminderDueBy()), newTaskType.getReminderDueBySpecified(), oldTaskType.getReminderDueBySpecified());
        addFieldChange(updateList, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeCast.toValue(newTaskType.isReminderIsSet()), newTaskType.getReminderIsSetSpecified(), oldTaskType.getReminderIsSetSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_STATUS, TypeCast.toValue(newTaskType.getStatus()), newTaskType.getStatusSpecified(), oldTaskType.getStatusSpecified());
        addFieldChange(updateList, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeCast.toValue(newTaskType.getCompleteDate()), newTaskType.getCompleteDateSpecified(), oldTaskType.getCompleteDateSpecified());
        // Extended properties are handled last; core descriptors are skipped there because the
        // typed changes above already cover them.
        addExtendedPropertyChanges(updateList, newTaskType, oldTaskType);
        return updateList.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Queues a delete when only the old task has the field, a set when the new task has it, and
     * nothing when neither does. A field present on both sides is always set, even if the value is
     * unchanged.
     */
    void addFieldChange(com.aspose.email.system.collections.generic.List<Object> updateList, UnindexedFieldURIType unindexedFieldUri,
            Object fieldValue, boolean newHasValue, boolean oldHasValue) {
       
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(unindexedFieldUri);
        // The payload is built before the branch, so buildTaskField's conversion runs for every
        // field even when no change is queued.
        TaskType taskField = buildTaskField(unindexedFieldUri, fieldValue);
        if (!newHasValue && oldHasValue) {
            DeleteItemFieldType update = new DeleteItemFieldType();
            update.setItem(path);
            updateList.addItem(update);
        } else if (newHasValue) {
            SetItemFieldType update = new SetItemFieldType();
            update.setItem(path);
            update.setItem1(taskField);
            updateList.addItem(update);
        }
    }

    /**
     * Returns a TaskType carrying only the named field, used as the new value of a SetItemField
     * change; every field URI passed by buildUpdates has a case here.
     */
    protected TaskType buildTaskField(UnindexedFieldURIType field, Object fieldValue) {
        TaskType task = new TaskType();
        String value = "";
        switch (field) {
            case ITEM_SUBJECT:
                // A null string becomes an empty string, so the set change always carries a value
                // for the text fields.
                value = (String) fieldValue;
                if (value == null) {
                    value = "";
                }

                task.setSubject(value);
                break;
            case TASK_BILLING_INFORMATION:
                value = (String) fieldValue;
                if (value == null) {
                    value = "";
                }

                task.setBillingInformation(value);
                break;
            case TASK_MILEAGE:
                value = (String) fieldValue;
                if (value == null) {
                    value = "";
                }

                task.setMileage(value);
                break;
            case TASK_DUE_DATE:
                if (fieldValue != null) {
                    // Dates are read as XML calendars, converted into the client's timeZone and
                    // converted back; a null date leaves the field unset on the payload.
                    task.setDueDate(DateConverter.toXmlCalendar(TimeZoneConverter.convertToTimeZone(
                            DateConverter.toDateTime((XMLGregorianCalendar) fieldValue), timeZone)));
                }
                break;
            case TASK_START_DATE:
                if (fieldValue != null) {
                    task.setStartDate(DateConverter.toXmlCalendar(TimeZoneConverter.convertToTimeZone(
                            DateConverter.toDateTime((XMLGregorianCalendar) fieldValue), timeZone)));
                }
                break;
            case TASK_PERCENT_COMPLETE:
                // Numbers are converted to the type each setter expects: percent complete to
                // double, actual and total work to int.
                task.setPercentComplete((Double) TypeCast.convertNumber((Object) fieldValue, (Class) double.class));
                break;
            case ITEM_IMPORTANCE:
                // Importance, reminder flag, status, body and recurrence are passed through with a
                // plain cast of the value given by buildUpdates.
                task.setImportance((ImportanceChoicesType) fieldValue);
                break;
            case TASK_ACTUAL_WORK:
                task.setActualWork((Integer) TypeCast.convertNumber((Object) fieldValue, (Class) int.class));
                break;
            case TASK_TOTAL_WORK:
                task.setTotalWork((Integer) TypeCast.convertNumber((Object) fieldValue, (Class) int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (fieldValue != null) {
                    task.setReminderDueBy(DateConverter.toXmlCalendar(TimeZoneConverter.convertToTimeZone(
                            DateConverter.toDateTime((XMLGregorianCalendar) fieldValue), timeZone)));
                }
                break;
            case ITEM_REMINDER_IS_SET:
                task.setReminderIsSet((Boolean) fieldValue);
                break;
            case TASK_STATUS:
                task.setStatus((TaskStatusType) fieldValue);
                break;
            case TASK_COMPLETE_DATE:
                if (fieldValue != null) {
                    task.setCompleteDate(DateConverter.toXmlCalendar(TimeZoneConverter.convertToTimeZone(
                            DateConverter.toDateTime((XMLGregorianCalendar) fieldValue), timeZone)));
                }
                break;
            case ITEM_BODY:
                task.setBody((BodyType) fieldValue);
                break;
            case TASK_COMPANIES:
                // A null companies value becomes an empty array, so the set change still carries a
                // list.
                String[] companies = (String[]) TypeCast.castArray((Object) fieldValue, new String[0].getClass());
                if (companies == null) {
                    companies = new String[0];
                }

                task.setCompanies(companies);
                break;
            case TASK_RECURRENCE:
                task.setRecurrence((TaskRecurrenceType) fieldValue);
                break;
            default:
                // Any field URI outside the cases above throws, so a new typed field in
                // buildUpdates needs a matching case here.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.toValue(field));
        }
        return task; 
    }

    /**
     * Collects the old and new tasks' extended properties into two dictionaries keyed by property
     * descriptor. It then sets every non-core new property and deletes every non-core old property
     * that the new task lacks.
     */
    protected void addExtendedPropertyChanges(com.aspose.email.system.collections.generic.List<Object> updateList, TaskType newTaskType, TaskType oldTaskType) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> extendedProperties = new Dictionary();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProperties = new Dictionary();
        if (oldTaskType.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) oldTaskType.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) TypeCast.castTo(descriptor, PidTagPropertyDescriptor.class);
                // Skips PID tags that isExcludedTag rejects and any descriptor already seen; &&
                // binds tighter than ||, so a repeated descriptor is skipped whether or not it is
                // a tag, and the first occurrence wins.
                if (tagDescriptor != null && isExcludedTag(tagDescriptor) || extendedProperties.containsKey(descriptor)) {
                    continue;
                }
                extendedProperties.addItem(descriptor, property);
            }
        }

        if (newTaskType.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) newTaskType.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) TypeCast.castTo(descriptor, PidTagPropertyDescriptor.class);
                // The new task is filtered by the same rule, so excluded tags never produce set or
                // delete changes.
                if (tagDescriptor != null && isExcludedTag(tagDescriptor) || newProperties.containsKey(descriptor)) {
                    continue;
                }
                newProperties.addItem(descriptor, property);
            }

        }

        // Every non-core new property is set, even when its old value is identical, so unchanged
        // extended properties are still rewritten.
        Iterator newEntries = newProperties.iterator();
        while (newEntries.hasNext()) {
            KeyValuePair<PropertyDescriptor, ExtendedPropertyType> property = (KeyValuePair<PropertyDescriptor, ExtendedPropertyType>) newEntries.next();
            PropertyDescriptor descriptor = property.getKey();
            ExtendedPropertyType newProperty = property.getValue();
            if (isCoreProperty(descriptor)) {
                continue;
            }
            TaskType newTaskField = new TaskType();
            // The payload is a TaskType holding only this one extended property, and the change's
            // path is its extended field URI.
            newTaskField.setExtendedProperty(new ExtendedPropertyType[]{newProperty});
            SetItemFieldType update = new SetItemFieldType();
            update.setItem(newProperty.getExtendedFieldURI());
            update.setItem1(newTaskField);
            updateList.addItem(update);
        }

        // Old non-core properties with no entry in the new task are deleted by field URI. Example:
        // old holds X and Y, new holds Y and Z; Y and Z get set changes and X gets a delete.
        Iterator oldEntries = extendedProperties.iterator();
        while (oldEntries.hasNext()) {
            KeyValuePair<PropertyDescriptor, ExtendedPropertyType> property = (KeyValuePair<PropertyDescriptor, ExtendedPropertyType>) oldEntries.next();
            PropertyDescriptor descriptor = property.getKey();
            if (isCoreProperty(descriptor)) {
                continue;
            }
            ExtendedPropertyType oldProprty = property.getValue();
            if (!newProperties.containsKey(descriptor)) {
                DeleteItemFieldType update = new DeleteItemFieldType();
                update.setItem(oldProprty.getExtendedFieldURI());
                updateList.addItem(update);
            }
        }

    }

    /**
     * True for the sixteen descriptors listed. addExtendedPropertyChanges neither sets nor deletes
     * these, leaving the matching fields to the typed changes in buildUpdates.
     */
    protected boolean isCoreProperty(PropertyDescriptor descriptor) {
        if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS)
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
                || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TASK_DATE_COMPLETED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  Update task with specified uniqueUri with properties from the specified task.
     *
     * @param task Task
    */
    public void updateTask(ExchangeTask task) {
        // Delegates with update options 0.
        updateTask(task, 0);
    }

    /**
     *  Update task with specified uniqueUri with properties from the specified task.
     *
     * @param task Task
     * @param updateOptions update options
    */
    public void updateTask(ExchangeTask task, int updateOptions) {
        // Rejects a null task and then a task with an empty unique URI, the id that the update is
        // applied to.
        if (task == null) {
            throw new AsposeArgumentNullException(
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isEmpty(task.getUniqueUri())) {
            throw new AsposeArgumentException(
                    XorStringDecoder.decode(new byte[]{}));
        }

        // The diff compares against a MapiTask fetched with no extra descriptors, so only the
        // common and task property sets take part in the extended-property changes.
        MapiTask cur = fetchMapiTask(task.getUniqueUri());
     
        // Both versions are converted without a timezone id, matching the updateTask overload for
        // MapiTask.
        TaskConverter1 newTaskConverter = new TaskConverter1(task);
        TaskType newTask = newTaskConverter.toTaskType();
        TaskConverter1 oldTaskConverter = new TaskConverter1(cur);
        TaskType oldTask = oldTaskConverter.toTaskType();

        ItemChangeType change = new ItemChangeType();
        change.setItem(toItemId(task.getUniqueUri()));
        change.setUpdates(buildUpdates(newTask, oldTask));
        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[]{change});

        EwsSoapClient client = getServiceCaller();
        UpdateItemResponseType response = client.updateItem(request);

        UpdateItemResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
                ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0)
                : null;

        // A missing or empty response list fails the same way as an explicit error class.
        if (responseMessage == null) {      
            throw new ExchangeException("Updating failed.");
        }
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
         
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeCast.toValue(responseMessage.getResponseCode()),
                    responseMessage.getMessageText());
        }

        String resultUri = convertItemId(responseMessage.getItems().getItems()[0].getItemId());
        // The new id is written back, so the same ExchangeTask can be updated again with the
        // current change key.
        task.setUniqueUri(resultUri);
    }
}
