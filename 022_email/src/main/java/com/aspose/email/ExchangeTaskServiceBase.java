/*
 * Implements task operations against an Exchange Web Services endpoint: creating, fetching,
 * listing and updating tasks held either as MapiTask or ExchangeTask objects. Each operation
 * builds a SOAP request object, sends it through the handler from getRequestHandler, checks the
 * response class and converts between the wire TaskType and the caller's model with TaskConverter.
 * Item identity travels as a unique URI string, converted to and from item ids with toUniqueUri
 * and toItemId, and written back onto the caller's object after create and update. Updates first
 * fetch the server copy, convert both copies to TaskType and send only the differences computed by
 * buildItemChanges, addFieldChange, createTaskField and addExtendedPropertyChanges.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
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
 * Abstract base that adds task operations to ExchangeServiceBase; folder and id conversion,
 * request handling, the mailbox info and the timeZone value used for dates all come from inherited
 * members, and the class keeps no fields of its own.
 */
abstract class ExchangeTaskServiceBase extends ExchangeServiceBase
{
    /**
     * Passes the service address, credentials and proxy straight to the base class; no
     * task-specific state is set up here.
     */
    ExchangeTaskServiceBase(String exchangeServiceUri, ICredentials credentials, WebProxy proxy)
    {
        super(exchangeServiceUri, credentials, proxy);
    }

    // MAPI-Tasks
    String createMapiTask(String folderUri, MapiTask task)
    {
        // Rejects a null or empty folder URI, then a null task, before any request is built, so
        // bad input never reaches the server.
        if (StringUtil.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (task == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));


        // A single-item CreateItem request: the converted task goes into the items array and the
        // target folder id is resolved from folderUri through getFolderId.
        CreateItemType request = new CreateItemType();

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new TaskConverter(task).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folderUri));

        // send task creation request
        SoapRequestHandler requestHandler = getRequestHandler();
        // Only the first response message is inspected, matching the single item that was sent.
        CreateItemResponseType response = requestHandler.sendMessage(request);

        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            // The exception carries the response code and message text of that first message.
            throw new ExchangeException(StringUtil.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[]{TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // On success the first message carries the created item with its id; that id becomes the
        // unique URI and is stored on the task's OBJECT_URI property before any attachment work,
        // so the task keeps an identity even if the attachment upload then fails.
        ItemType taskWithIdOnly = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String uniqueUri = toUniqueUri(taskWithIdOnly.getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);

        // Attachments need the parent item to exist, so they go in a second CreateAttachment
        // request addressed to the new item's id.
        if (task.getAttachments().size()>0)
        {
            CreateAttachmentType attachmentRequest = new CreateAttachmentType();
            attachmentRequest.setParentItemId(taskWithIdOnly.getItemId());
            attachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++)
            {
                FileAttachmentType attachment = new FileAttachmentType();
                // Each attachment's data is written into a fresh memory stream, rewound to
                // position 0 and copied out as a byte array; the finally block disposes the stream
                // whether writeData succeeds or throws.
                MemoryStream contentStream = new MemoryStream();
                try
                {
                    task.getAttachments().get_Item(i).writeData(contentStream);
                    contentStream.seek(0L, 0);
                    attachment.setContent(contentStream.toArray());
                }
                finally
                {
                    if (contentStream != null)
                    {
                        contentStream.dispose();
                    }
                }
                // The file attachment takes the MapiTask attachment's display name as its name.
                attachment.setName(task.getAttachments().get_Item(i).getDisplayName());
                attachmentRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType attachmentResponse = requestHandler.sendMessage(attachmentRequest);

            // Every attachment response message is checked; any failure throws even though the
            // task itself already exists on the server with the URI set above.
            for (ResponseMessageType responseMessage : attachmentResponse.getResponseMessages().getItems())
            {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringUtil.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{TypeCaster.box(responseMessage.getResponseCode()),
                            responseMessage.getMessageText()}));
                }
            }

            // Adding attachments gives the parent item a new change key, so the root item id and
            // change key reported for the first attachment replace the id from the create step; a
            // task created with change key K1 ends up identified by the key returned with its
            // attachment.
            AttachmentInfoResponseMessageType attachmentResponseMessage = (AttachmentInfoResponseMessageType)attachmentResponse.getResponseMessages().getItems().get(0);

            ItemIdType newItem = new ItemIdType();

            newItem.setId(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
            newItem.setChangeKey(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            uniqueUri = toUniqueUri(newItem);
            task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);
        }

        // Returns the id from the create step, or the post-attachment id when attachments were
        // added.
        return uniqueUri;
    }


    /**
     * Creates the task in the mailbox's default tasks folder as reported by getMailboxInfo.
     */
    public String createTask(ExchangeTask task)
    {
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    public String createTask(String folderUri, ExchangeTask task)
    {
        // Same validation as the MapiTask path: folder first, then task, both before any request
        // is built.
        if (StringUtil.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (task == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));


        CreateItemType request = new CreateItemType();

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        // Unlike the MapiTask path, TaskConverter here is given getTimezoneId so the
        // ExchangeTask's dates are converted in the service time zone.
        request.getItems().getItems().add(new TaskConverter(task, getTimezoneId()).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folderUri));

        // send task creation request
        SoapRequestHandler requestHandler = getRequestHandler();

        CreateItemResponseType response = requestHandler.sendMessage(request);

        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // The created item's id is stored through setUniqueUri right away, so after a later
        // attachment failure the task still refers to the created item.
        ItemType taskWithIdOnly = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String uniqueUri = toUniqueUri(taskWithIdOnly.getItemId());
        task.setUniqueUri(uniqueUri);

        if (task.getAttachments().size()>0)
        {
            CreateAttachmentType attachmentRequest = new CreateAttachmentType();
            attachmentRequest.setParentItemId(taskWithIdOnly.getItemId());
            attachmentRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++)
            {
                FileAttachmentType attachment = new FileAttachmentType();
                MemoryStream contentStream = new MemoryStream();
                try
                {
                    // Content is taken with writeContent into a memory stream that is rewound
                    // before toArray copies it and disposed in the finally block.
                    task.getAttachments().get_Item(i).writeContent(contentStream);
                    contentStream.seek(0L, 0);
                    attachment.setContent(contentStream.toArray());
                }
                finally
                {
                    if (contentStream != null)
                    {
                        contentStream.dispose();
                    }
                }
                // The attachment's own name becomes the file attachment name.
                attachment.setName(task.getAttachments().get_Item(i).getName());
                attachmentRequest.getAttachments().add(attachment);
            }

            CreateAttachmentResponseType attachmentResponse = requestHandler.sendMessage(attachmentRequest);

            for (ResponseMessageType responseMessage : attachmentResponse.getResponseMessages().getItems())
            {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringUtil.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{TypeCaster.box(responseMessage.getResponseCode()),
                            responseMessage.getMessageText()}));
                }
            }

            // The first attachment's root item id and change key describe the item after all
            // attachments were added, and replace the earlier URI.
            AttachmentInfoResponseMessageType attachmentResponseMessage = (AttachmentInfoResponseMessageType)attachmentResponse.getResponseMessages().getItems().get(0);

            ItemIdType newItem = new ItemIdType();

            newItem.setId(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemId());
            newItem.setChangeKey(attachmentResponseMessage.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            uniqueUri = toUniqueUri(newItem);
            task.setUniqueUri(uniqueUri);
        }

        // Reads the URI back from the task, which holds the last value set above.
        return task.getUniqueUri();
    }

    @Deprecated
    public MapiTask fetchMapiTask(String uniqueUri)
    {
        // Single-URI fetch that asks for no extra properties beyond the defaults.
        return fetchMapiTask(uniqueUri, null);
    }

    @Deprecated
    public MapiTask fetchMapiTask(String uniqueUri, Iterable<PropertyDescriptor> properties)
    {
        // Wraps the URI in a one-element list and reuses the batch fetch; returns null when the
        // batch yields no task, for instance when the only response was a transient server error
        // that fetchMapiTasks skips.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[]{uniqueUri}), properties);
        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uniqueUris)
    {
        // Batch fetch that asks for no caller-specified properties.
        return fetchMapiTasks(uniqueUris, null);
    }

    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> properties)
    {
        // A null URI collection is rejected; each URI is then turned into an item id in input
        // order.
        if (uniqueUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));


        List<BaseItemIdType> itemIds = new List<BaseItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        for (String uniqueUri : uniqueUris)
            itemIds.addItem(toItemId(uniqueUri));


        // Recurrence, attachments and body are requested explicitly as extra field paths alongside
        // the base shape.
        BasePathToElementType[] tasksAdditionalProp = new BasePathToElementType[]{
            toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
            toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
            toFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        // Every known property belonging to the common and task property sets is loaded in
        // addition to any the caller passed.
        PropertyDescriptor[] propsToLoad =
                KnownPropertyList.getValues().find(new GuidGenerator[]{ KnownPropertySets.COMMON.toGuid(), KnownPropertySets.TASK.toGuid() });

        // A null properties argument is treated as an empty list; caller properties come first in
        // props, followed by the known set properties, and buildAdditionalProperties combines them
        // with the three field paths.
        Iterable<PropertyDescriptor> propsArray = properties == null ? Array.toGenericList(new PropertyDescriptor[0]) : properties;
        List<PropertyDescriptor> props = new List<PropertyDescriptor>();

        for (PropertyDescriptor descriptor : propsArray)
            props.add(descriptor);

        props.addRange(Array.toGenericList(propsToLoad));

        GetItemType request = new GetItemType();
        request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));

        request.setItemShape(new ItemResponseShapeType());
        // ALL_PROPERTIES is the base shape, with the combined list added on top of it.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(props, Array.toGenericList(tasksAdditionalProp)));

        // send request
        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.sendMessage(request);

        // Every response message is treated as an ItemInfoResponseMessageType, one per requested
        // id.
        for (ItemInfoResponseMessageType taskWithResponse : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
        {
            // A successful message must hold a TaskType; any other item kind aborts the whole
            // batch with an exception.
            if (taskWithResponse.getResponseClass() == ResponseClassType.SUCCESS)
            {
                TaskType taskType = TypeCaster.tryCast(taskWithResponse.getItems().getItems()[0], TaskType.class);
                if (taskType == null)
                    throw new ExchangeException("Object(s) retrieving failed.");

                // Converted with the service time zone, then stamped with its OBJECT_URI so the
                // returned MapiTask can be passed straight to updateTask(MapiTask).
                MapiTask task = new TaskConverter(taskType, getTimezoneId()).toMapiTask();
                task.setProperty(KnownPropertyList.OBJECT_URI, toUniqueUri(taskType.getItemId()));
                tasks.addItem(task);
            }
            else
            {
                // ERROR_INTERNAL_SERVER_TRANSIENT_ERROR responses are skipped without adding an
                // entry, so the result can be shorter than the input and positions need not match
                // the URIs; any other error code throws.
                if (taskWithResponse.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    throw new ExchangeException(StringUtil.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                            new Object[]{TypeCaster.box(taskWithResponse.getResponseCode()),
                            taskWithResponse.getMessageText()}));
            }
        }
        return tasks;
    }

    public ExchangeTask fetchTask(String uniqueUri)
    {
        // A null or empty URI is rejected before the request is built.
        if (StringUtil.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));


        // Known properties of the common and task sets plus the recurrence, attachments and body
        // paths form the additional properties of the request.
        PropertyDescriptor[] propsToResolve = KnownPropertyList.getValues()
                .find(new GuidGenerator[]{KnownPropertySets.COMMON, KnownPropertySets.TASK});
        BasePathToElementType[] tasksAdditionalProp = buildAdditionalProperties(Array.toGenericList(propsToResolve),
        Array.toGenericList(new BasePathToElementType[]{toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
            toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
            toFieldPath(UnindexedFieldURIType.ITEM_BODY)}));

        GetItemType request = new GetItemType();
        ItemIdType itemId = new ItemIdType();
        // Only the Id from the URI is copied into the request id; no change key is sent.
        itemId.setId(toItemId(uniqueUri).getId());

        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(itemId);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(tasksAdditionalProp);

        // send request
        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.sendMessage(request);

        // Failure of the single response message throws with its code and text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // A missing item, or an item that is not a TaskType, each throws before conversion.
        ItemType foundTask = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

        if (foundTask == null)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        TaskType taskType = TypeCaster.tryCast(foundTask, TaskType.class);
        if (taskType == null)
            throw new ExchangeException(StringUtil.concat(new String[]{}));

        // Conversion uses the service time zone; attachments are filled in afterwards from a
        // separate request.
        ExchangeTask task = new TaskConverter(taskType, getTimezoneId()).toExchangeTask();

        // Return attachments for task item
        if (foundTask.hasAttachments() && foundTask.hasAttachmentsSpecified() && foundTask.getAttachments() != null && foundTask.getAttachments().size() > 0)
        {
            // Runs only when the item reports attachments, the flag is specified and the list is
            // non-empty; ids are collected skipping null entries, all are fetched in one
            // fetchAttachments call, and the result replaces the task's attachments.
            List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();
            for (AttachmentType attachment : foundTask.getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment != null)
                {
                    RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
                    attachmentId.setId(attachment.getAttachmentId().getId());

                    attachmentIds.addItem(attachmentId);
                }
            }

            task.setAttachments(fetchAttachments(attachmentIds.toArray(new RequestAttachmentIdType[0]), true));
        }

        return task;
    }

    public TaskCollection listTasks()
    {
        // Lists the mailbox's default tasks folder with the same defaults as the single-folder
        // overload.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    public TaskCollection listTasks(String folderUri)
    {
        // Defaults used by the shorter overloads: maxCount 0, no query and no subfolder recursion.
        return listTasks(folderUri, 0, null, false);
    }

    public TaskCollection listTasks(String folderUri, MailQuery query)
    {
        return listTasks(folderUri, 0, query, false);
    }

    public TaskCollection listTasks(String folderUri, int maxCount)
    {
        return listTasks(folderUri, maxCount, null, false);
    }

    public TaskCollection listTasks(String folderUri, int maxCount, MailQuery query)
    {
        return listTasks(folderUri, maxCount, query, false);
    }

    public TaskCollection listTasks(String folderUri, int maxCount, MailQuery query, boolean recursive)
    {
        // findItems returns the matching items, which toTaskCollection then re-reads in full with
        // one GetItem request.
        return toTaskCollection(findItems(folderUri, maxCount, query, recursive));
    }

    private TaskCollection toTaskCollection(Iterable<ItemType> enumerable)
    {
        TaskCollection taskCollection = new TaskCollection();

        // A null search result gives an empty collection without any further request.
        if (enumerable == null)
            return taskCollection;


        // Only each item's Id is copied into a new id object; the change key from the search
        // result is left out.
        List<BaseItemIdType> tasksIds = new List<BaseItemIdType>();

        for (ItemType item : enumerable)
        {
            ItemIdType tempItemIdType = new ItemIdType();
            tempItemIdType.setId(item.getItemId().getId());
            tasksIds.addItem(tempItemIdType);
        }

        // Skips the server call when the search matched nothing.
        if (tasksIds.size() == 0)
            return taskCollection;


        BasePathToElementType[] tasksAdditionalProp = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        GetItemType request = new GetItemType();
        request.setItemIds(tasksIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Merges whatever additional properties the new shape reports with the recurrence,
        // attachments and body paths, so the batch read returns those fields for every task.
        request.getItemShape().setAdditionalProperties(mergePaths(toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(tasksAdditionalProp), 1));

        // send request
        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.sendMessage(request);

        // Unlike fetchMapiTasks, any non-success message here, including a transient error, throws
        // and discards the tasks gathered so far.
        for (ResponseMessageType taskWithResponse : response.getResponseMessages().getItems())
        {
            if (taskWithResponse.getResponseClass() == ResponseClassType.SUCCESS)
            {
                // Each successful message must carry a non-null TaskType, which is converted with
                // the service time zone into an ExchangeTask.
                ItemType foundTask = ((ItemInfoResponseMessageType)taskWithResponse).getItems().getItems()[0];

                if (foundTask == null)
                    throw new ExchangeException(StringDecoder.decode(new byte[]{}));

                TaskType taskType = TypeCaster.tryCast(foundTask, TaskType.class);
                if (taskType == null)
                    throw new ExchangeException(StringUtil.concat(new String[]{}));

                ExchangeTask task = new TaskConverter(taskType, getTimezoneId()).toExchangeTask();

                taskCollection.addItem(task);
            }
            else
            {
                throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(taskWithResponse.getResponseCode()),
                        taskWithResponse.getMessageText()}));
            }
        }
        return taskCollection;
    }

    public String updateTask(MapiTask task)
    {
        // The target is taken from the task's OBJECT_URI property, as set by createMapiTask or
        // fetchMapiTasks; a task without it is rejected here.
        MapiProperty uID =  task.getProperty( KnownPropertyList.OBJECT_URI );
        String objectId = uID != null ? uID.getString() : null;
        if ( objectId == null )
        {
            throw new AsposeArgumentException( "Identifier is not defined" );
        }
        return updateTask( objectId, task, null );
    }

    public String updateTask(String itemId, MapiTask task)
    {
        return updateTask(itemId, task, null);
    }

    public String updateTask(String taskUri, MapiTask task, Iterable<PropertyDescriptor> optionalProperties)
    {
        // Both arguments are checked before the server is contacted.
        if (task == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        if (StringUtil.isNullOrEmpty(taskUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        // The current server copy is fetched with any optional properties, and both copies are
        // converted to TaskType so buildItemChanges can compare them field by field.
        MapiTask originalTask = fetchMapiTask(taskUri, optionalProperties);
        TaskType taskToUpdate = new TaskConverter(task).toTaskType();
        TaskType originalExchangeTask = new TaskConverter(originalTask).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // The change is addressed by the item id of the fetched server copy.
        change.setItem(toItemId(originalTask.getItemId()));
        
        change.setUpdates(buildItemChanges(taskToUpdate, originalExchangeTask));
        
        UpdateItemType request = new UpdateItemType();
        // AUTO_RESOLVE asks the server to resolve conflicts itself rather than fail the update.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] { change });
        UpdateItemResponseType response = getRequestHandler().sendMessage(request);
        // A null or empty message list maps to null so it fails with a plain message below;
        // otherwise the first message is used.
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response
                .getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null)
        {
            throw new ExchangeException("Updating failed.");
        }
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }
        // The item id returned by the update carries a new change key; its URI is written back to
        // OBJECT_URI and returned, so later updates address the current version.
        String returnedUniqueUri = toUniqueUri(responseMessage.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, returnedUniqueUri);
        return returnedUniqueUri;
    }

    protected ItemChangeDescriptionType[] buildItemChanges(TaskType newTask, TaskType oldTask)
    {
        // Reference fields count as present when non-null, while the remaining fields use their
        // Specified flags; changes are emitted in this fixed order, followed by the
        // extended-property changes.
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();
        
        addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, newTask.getSubject(), newTask.getSubject() != null, oldTask.getSubject() != null);
        addFieldChange(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newTask.getBillingInformation(), newTask.getBillingInformation() != null, oldTask.getBillingInformation() != null);
        addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, newTask.getBody(), newTask.getBody() != null, oldTask.getBody() != null);
        addFieldChange(changes, UnindexedFieldURIType.TASK_RECURRENCE, newTask.getRecurrence(), newTask.getRecurrence() != null, oldTask.getRecurrence() != null);
        addFieldChange(changes, UnindexedFieldURIType.TASK_MILEAGE, newTask.getMileage(), newTask.getMileage() != null, oldTask.getMileage() != null);

        addFieldChange(changes, UnindexedFieldURIType.TASK_COMPANIES, newTask.getCompaniesArray(), newTask.getCompaniesSpecified(), oldTask.getCompaniesSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_DUE_DATE, newTask.getDueDate(), newTask.getDueDateSpecified(), oldTask.getDueDateSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_START_DATE, newTask.getStartDate(), newTask.getStartDateSpecified(), oldTask.getStartDateSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, newTask.getPercentComplete(), newTask.getPercentCompleteSpecified(), oldTask.getPercentCompleteSpecified());
        addFieldChange(changes, UnindexedFieldURIType.ITEM_IMPORTANCE, newTask.getImportance(), newTask.getImportanceSpecified(), oldTask.getImportanceSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK, newTask.getActualWork(), newTask.getActualWorkSpecified(), oldTask.getActualWorkSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_TOTAL_WORK, newTask.getTotalWork(), newTask.getTotalWorkSpecified(), oldTask.getTotalWorkSpecified());
        addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, newTask.getReminderDueBy(), newTask.getReminderDueBySpecified(), oldTask.getReminderDueBySpecified());
        addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, newTask.isReminderIsSet(), newTask.getReminderIsSetSpecified(), oldTask.getReminderIsSetSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_STATUS, newTask.getStatus(), newTask.getStatusSpecified(), oldTask.getStatusSpecified());
        addFieldChange(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE, newTask.getCompleteDate(), newTask.getCompleteDateSpecified(), oldTask.getCompleteDateSpecified());
        
        addExtendedPropertyChanges(changes, newTask, oldTask);

        return changes.toArray(new ItemChangeDescriptionType[0]);
    }

    void addFieldChange(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType fieldType, Object newFieldValue, boolean hasNewField, boolean hasOldField)
    {
        // Builds the field path and a one-field TaskType from the new value before deciding. If
        // the field is present in the new task it is set with the new value, even when unchanged;
        // if absent in the new but present in the old it is deleted; if absent in both nothing is
        // added. A subject dropped from the new task but still on the server yields one
        // DeleteItemField for ITEM_SUBJECT.
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(fieldType);
        TaskType fieldItem = createTaskField(fieldType, newFieldValue);

        if (!hasNewField && hasOldField)
        {
            DeleteItemFieldType deleteFieldType = new DeleteItemFieldType();
            deleteFieldType.setItem(field);
            changes.addItem(deleteFieldType);
        }
        else if (hasNewField)
        {
            SetItemFieldType setFieldType = new SetItemFieldType();
            setFieldType.setItem(field);
            setFieldType.setItem1(fieldItem);
            changes.addItem(setFieldType);
        }
    }

    protected TaskType createTaskField(UnindexedFieldURIType uri, Object value)
    {
        // Returns a TaskType carrying only the field named by uri, which becomes the value part of
        // a SetItemField.
        TaskType task = new TaskType();

        switch (uri)
        {
            case TASK_RECURRENCE:
                task.setRecurrence((TaskRecurrenceType)value);
                break;
            case ITEM_BODY:
                task.setBody((BodyType)value);
                break;
            case TASK_BILLING_INFORMATION:
                // Null strings become empty strings so the set carries a value; subject and
                // mileage follow the same rule, and null companies become an empty array.
                String billingInfo = (String)value;
                if (billingInfo == null)
                    billingInfo = "";
                
                task.setBillingInformation(billingInfo);
                break;
            case TASK_COMPANIES:
                String[] companies = TypeCaster.castArray(value, String[].class);
                if (companies == null)
                    companies = new String[0];
                
                task.setCompanies(companies);
                break;
            case TASK_MILEAGE:
                String mileage = (String)value;
                if (mileage == null)
                    mileage = "";
                
                task.setMileage(mileage);
                break;
            case TASK_DUE_DATE:
                // Dates are turned into a date-time, passed through convertTime with the inherited
                // timeZone and turned back into an XML calendar; a null date leaves the field
                // unset.
                if (value != null)
                    task.setDueDate(DateConverter.toXmlCalendar(ExchangeWebServiceClient.convertTime(DateConverter.toDateTime((XMLGregorianCalendar)value), timeZone)));
                break;
            case TASK_START_DATE:
                if (value != null)
                    task.setStartDate(DateConverter.toXmlCalendar(ExchangeWebServiceClient.convertTime(DateConverter.toDateTime((XMLGregorianCalendar)value), timeZone)));
                break;

            case TASK_PERCENT_COMPLETE:
                // Percent complete is unboxed to double, and actual and total work to int.
                task.setPercentComplete(TypeCaster.unbox(value, double.class));
                break;
            case TASK_ACTUAL_WORK:
                task.setActualWork(TypeCaster.unbox(value, int.class));
                break;
            case TASK_TOTAL_WORK:
                task.setTotalWork(TypeCaster.unbox(value, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (value != null)
                    task.setReminderDueBy(DateConverter.toXmlCalendar(ExchangeWebServiceClient.convertTime(DateConverter.toDateTime((XMLGregorianCalendar)value), timeZone)));
                break;
            case ITEM_SUBJECT:
                String subject = (String)value;
                if (subject == null)
                    subject = "";
                
                task.setSubject(subject);
                break;
            case ITEM_IMPORTANCE:
                task.setImportance((ImportanceChoicesType)value);
                break;

            case ITEM_REMINDER_IS_SET:
                // The reminder flag, importance and status are cast straight from the value.
                task.setReminderIsSet((Boolean) value);
                break;

            case TASK_STATUS:
                task.setStatus((TaskStatusType)value);
                break;

            case TASK_COMPLETE_DATE:
                if (value != null)
                    task.setCompleteDate(DateConverter.toXmlCalendar(ExchangeWebServiceClient.convertTime(DateConverter.toDateTime((XMLGregorianCalendar)value), timeZone)));
                break;
            // Any field without a case throws AsposeArgumentOutOfRangeException naming it, so a
            // field added to buildItemChanges also needs a case here.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeCaster.box(uri)});
        }

        return task;
    }

    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, TaskType newTask, TaskType oldTask)
    {
        // olp and nlp map each extended property of the old and the new task by its
        // PropertyDescriptor.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> olp = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> nlp = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (oldTask.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType xtendedPropertyType : oldTask.getExtendedProperty())
            {
                PropertyDescriptor key = toPropertyDescriptor(xtendedPropertyType.getExtendedFieldURI());
                PidTagPropertyDescriptor pidTagDescriptor = TypeCaster.tryCast(key, PidTagPropertyDescriptor.class);
                // Descriptors that isIgnoredProperty accepts are dropped, and a repeated key keeps
                // its first occurrence.
                if ((pidTagDescriptor != null) && (isIgnoredProperty(pidTagDescriptor)))
                    continue;
                
                if (olp.containsKey(key))
                    continue;
                
                olp.addItem(key, xtendedPropertyType);
            }
        }

        if (newTask.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType xtendedPropertyType : newTask.getExtendedProperty())
            {
                PropertyDescriptor key = toPropertyDescriptor(xtendedPropertyType.getExtendedFieldURI());
                PidTagPropertyDescriptor pidTagDescriptor = TypeCaster.tryCast(key, PidTagPropertyDescriptor.class);
                if ((pidTagDescriptor != null) && (isIgnoredProperty(pidTagDescriptor)))
                    continue;
                
                if (nlp.containsKey(key))
                    continue;
                
                nlp.addItem(key, xtendedPropertyType);
            }
        }

        // Each new extended property not matched by isHandledProperty is sent as a SetItemField,
        // even when its value equals the old one; the field path is the property's own extended
        // field URI.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kv : nlp)
        {
            PropertyDescriptor kx = kv.getKey();

            if (isHandledProperty(kx))
                continue;
            
            ExtendedPropertyType ex = kv.getValue();

            TaskType extendedTask = new TaskType();
            extendedTask.setExtendedProperty(new ExtendedPropertyType[] { ex });

            SetItemFieldType setExtendedPropertyType = new SetItemFieldType();
            setExtendedPropertyType.setItem(ex.getExtendedFieldURI());
            setExtendedPropertyType.setItem1(extendedTask);
            changes.addItem(setExtendedPropertyType);
        }

        // Old extended properties that are not handled and are absent from the new task are
        // deleted; an old task with unhandled properties A and B and a new task with only A gives
        // a set for A and a delete for B.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kv : olp)
        {
            PropertyDescriptor kx = kv.getKey();

            if (isHandledProperty(kx))
                continue;
            
            ExtendedPropertyType ex = kv.getValue();
            if (nlp.containsKey(kx))
                continue;
            
            DeleteItemFieldType deleteExtendedPropertyType = new DeleteItemFieldType();
            deleteExtendedPropertyType.setItem(ex.getExtendedFieldURI());
            changes.addItem(deleteExtendedPropertyType);
        }
    }

    protected boolean isHandledProperty(PropertyDescriptor kx)
    {
        // A descriptor matched here is skipped in both passes of addExtendedPropertyChanges, so it
        // is never set or deleted as an extended property; adding one here removes it from that
        // diff.
        boolean handled = PropertyDescriptor.op_Equality(kx, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.RECURRENCE_PATTERN) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.BILLING) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.COMPANIES) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.MILEAGE) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_DUE_DATE) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_START_DATE) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.PERCENT_COMPLETE) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.IMPORTANCE) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_ACTUAL_EFFORT) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_ESTIMATED_EFFORT) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.REMINDER_SET) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_STATUS) ||
                PropertyDescriptor.op_Equality(kx, KnownPropertyList.TASK_DATE_COMPLETED);

        return handled;
    }

    public void updateTask(ExchangeTask task)
    {
        // Delegates with options 0.
        updateTask(task, 0);
    }

    public void updateTask(ExchangeTask task, int options)
    {
        // The task must be non-null and carry a unique URI, which names both the server copy to
        // fetch and the item to change.
        if (task == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isNullOrEmpty(task.getUniqueUri()))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // Same diff-based update as the MapiTask overload: fetch the server copy, convert both to
        // TaskType and send the changes with AUTO_RESOLVE.
        MapiTask originalTask = fetchMapiTask(task.getUniqueUri());
        TaskType newType = new TaskConverter(task).toTaskType();
        TaskType oldType = new TaskConverter(originalTask).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // Here the change is addressed by the caller's URI rather than by the fetched copy's id.
        change.setItem(toItemId(task.getUniqueUri()));
        change.setUpdates(buildItemChanges(newType, oldType));

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] { change });
        UpdateItemResponseType response = getRequestHandler().sendMessage(request);

        // An empty response list fails with a plain message; a non-success first message fails
        // with its code and text.
        UpdateItemResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response
                .getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

        if (responseMessage == null)
        {
            throw new ExchangeException("Updating failed.");
        }
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }
        // The returned id, with its new change key, is stored as the task's unique URI so a
        // following update targets the current version.
        task.setUniqueUri(toUniqueUri(responseMessage.getItems().getItems()[0].getItemId()));
    }
}
