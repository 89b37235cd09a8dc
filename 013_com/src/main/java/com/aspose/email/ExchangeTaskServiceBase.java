/*
 * Creates, fetches, lists and updates tasks on an Exchange server through EWS requests, converting
 * between the library's MapiTask and ExchangeTask models and the EWS TaskType with TaskConverter.
 * Creation sends one CreateItem request and, when the task carries attachments, a second
 * CreateAttachment request, after which the returned URI is rebuilt from the root item id and
 * change key that the attachment response reports. Fetching and listing send GetItem requests that
 * ask for all properties plus recurrence, attachments, body and, for MapiTask fetches, the known
 * common and task extended properties. Updating first fetches the server copy, converts both
 * copies to TaskType, compares them field by field and by extended property into set and delete
 * changes, then sends one UpdateItem request with automatic conflict resolution. The new item URI
 * is written back into the caller's task object after both creation and update.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PropertySetId;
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
import com.aspose.email.internal.hg.TypeCaster;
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
 * Base for the service clients that need task operations. It relies on inherited members for the
 * service client, mailbox info, time zone id, id and URI conversion, and the request-shape
 * helpers.
 */
abstract class ExchangeTaskServiceBase extends ExchangeClientBase3
{
    /**
     * Only forwards the server URL, credentials and proxy to the superclass; it holds no task
     * state of its own.
     */
    ExchangeTaskServiceBase(String serverUrl, ICredentials credentials, WebProxy webProxy)
    {
        super(serverUrl, credentials, webProxy);
    }

    ////////////////////////////////////
    // Tasks methods
    //
    // <summary>
    // Initializes an object of MapiTask with default values
    // and adds it to the specified folder on the server.
    // </summary>
    // <param name="folderUri">Folder URI.</param>
    // <param name="task">Object for add to folder.</param>
    // <returns>URI of created task.</returns>
    // <exception cref="AsposeArgumentException">Parameter cannot be null or empty</exception>
    // <exception cref="AsposeArgumentNullException">Parameter cannot be null</exception>
    String createMapiTask(String folderUri, MapiTask task)
    {
        // Both guards run before any request is built, so an empty folder URI or a null task never
        // reaches the server.
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringSwitchMap.Get(new byte[]{}));
        if (task == null)
            throw new AsposeArgumentNullException(StringSwitchMap.Get(new byte[]{}));

        // The task is converted without a time zone id and placed in the CreateItem request, and
        // the item is saved into the folder that folderUri resolves to.
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new TaskConverter(task).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folderUri));
        EwsServiceClient client = getServiceClient();
        CreateItemResponseType response = client.createItem(request);
        // The request holds one item, so only the first response message is checked. A failure
        // throws with the server's response code and message text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}", TypeCaster.box(((ResponseMessageType)(Object) response.getResponseMessages().getItems().get(0)).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()));

        // After a successful response, the first message is an item-info message, and its first
        // item carries the id of the newly created task.
        ItemType item = ((ItemInfoResponseMessageType)(Object)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        String uri = toItemUri(item.getItemId());
        // The URI is stored in the task's OBJECT_URI property so that updateTask(MapiTask) can
        // later find the server item without being given a URI.
        task.setProperty(KnownPropertyList.OBJECT_URI, uri);

        // if object contains some attachment - need to upload them after creation
        if (task.getAttachments().size() > 0)
        {
            // Attachments can only be added to an item that already exists, so they are sent in a
            // separate CreateAttachment request that names the new item as the parent.
            CreateAttachmentType createAttach = new CreateAttachmentType();
            createAttach.setParentItemId(item.getItemId());
            createAttach.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int idx = 0; idx < task.getAttachments().size(); idx++)
            {
                FileAttachmentType eXatt = new FileAttachmentType();
                // Each attachment is written into an in-memory stream, and the stream's bytes
                // become the file attachment's content. The finally block disposes the stream even
                // when writeTo throws.
                MemoryStream ms = new MemoryStream();
                try
                {
                    task.getAttachments().get_Item(idx).writeTo(ms);
                    ms.seek(0L, 0);
                    eXatt.setContent(ms.toArray());
                }
                finally
                {
                    if (ms != null)
                        ms.dispose();
                }
                // For MapiTask attachments, the display name becomes the name of the file
                // attachment on the server.
                eXatt.setName(task.getAttachments().get_Item(idx).getDisplayName());
                createAttach.getAttachments().add(eXatt);
            }

            // All attachments go to the server in one request. The loop below throws on the first
            // failing message, and the task item stays on the server in that case.
            CreateAttachmentResponseType respAttach = client.createAttachment(createAttach);
            for (ResponseMessageType mes : respAttach.getResponseMessages().getItems())
            {
                if (mes.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", TypeCaster.box(mes.getResponseCode()), mes.getMessageText()));
            }

            // The URI is rebuilt from the first attachment's root item id and root change key.
            // These reflect the item after its attachments were added and overwrite the URI stored
            // just after creation.
            AttachmentInfoResponseMessageType att = (AttachmentInfoResponseMessageType)(Object)respAttach.getResponseMessages().getItems().get(0);
            ItemIdType iid = new ItemIdType();
            iid.setId(att.getAttachments().get(0).getAttachmentId().getRootItemId());
            iid.setChangeKey(att.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            uri = toItemUri(iid);

            task.setProperty(KnownPropertyList.OBJECT_URI, uri);
        }

        // This returns the creation URI when there are no attachments, or the URI rebuilt after
        // attachment upload.
        return uri;
    }

    // <summary>
    // Initializes an object of ExchangeTask with default values
    // and adds it to the specified folder on the server.
    // </summary>
    // <param name="task">Object for add to folder.</param>
    // <returns>URI of created task.</returns>
    // <exception cref="ArgumentException">Folder uri hasn't specified</exception>
    // <exception cref="ArgumentNullException">task can't be null</exception>
    public String createTask(ExchangeTask task)
    {
        // Targets the mailbox's default tasks folder as reported by the mailbox info.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    // <summary>
    // Initializes an object of ExchangeTask with default values
    // and adds it to the specified folder on the server.
    // </summary>
    // <param name="folder">Folder URI.</param>
    // <param name="task">Object for add to folder.</param>
    // <returns>URI of created task.</returns>
    // <exception cref="ArgumentException">Folder uri hasn't specified</exception>
    // <exception cref="ArgumentNullException">Task can't be null</exception>
    public String createTask(String folder, ExchangeTask task)
    {
        // These are the same checks as createMapiTask. This overload differs in passing the
        // client's time zone id to the converter, so dates are interpreted in that zone.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringSwitchMap.Get(new byte[]{}));
        if (task == null)
            throw new AsposeArgumentNullException(StringSwitchMap.Get(new byte[]{}));

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new TaskConverter(task, getTimezoneId()).toTaskType());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));
        EwsServiceClient client = getServiceClient();
        CreateItemResponseType response = client.createItem(request);

        // Only the first message is examined because the request carries a single task.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringSwitchMap.Get(new byte[]{}), TypeCaster.box(((ResponseMessageType)(Object) response.getResponseMessages().getItems().get(0)).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()));

        ItemType item = ((ItemInfoResponseMessageType)(Object)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        // The URI is kept in the task's unique URI, which updateTask(ExchangeTask) requires to be
        // non-empty.
        task.setUniqueUri(toItemUri(item.getItemId()));

        // if object contains some attachment - need to upload them after creation
        if (task.getAttachments().size() > 0)
        {
            // Attachments are uploaded after creation, in one CreateAttachment request parented to
            // the new item.
            CreateAttachmentType createAttach = new CreateAttachmentType();
            createAttach.setParentItemId(item.getItemId());
            createAttach.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int idx = 0; idx < task.getAttachments().size(); idx++)
            {
                FileAttachmentType eXatt = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try
                {
                    task.getAttachments().get_Item(idx).writeTo(ms);
                    ms.seek(0L, 0);
                    eXatt.setContent(ms.toArray());
                }
                finally
                {
                    if (ms != null)
                        ms.dispose();
                }
                // Unlike the MapiTask path, the attachment's name is used here rather than a
                // display name.
                eXatt.setName(task.getAttachments().get_Item(idx).getName());
                createAttach.getAttachments().add(eXatt);
            }

            CreateAttachmentResponseType respAttach = client.createAttachment(createAttach);
            for (ResponseMessageType mes : respAttach.getResponseMessages().getItems())
            {
                if (mes.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", TypeCaster.box(mes.getResponseCode()), mes.getMessageText()));
            }

            AttachmentInfoResponseMessageType att = (AttachmentInfoResponseMessageType)(Object)respAttach.getResponseMessages().getItems().get(0);
            ItemIdType iid = new ItemIdType();
            iid.setId(att.getAttachments().get(0).getAttachmentId().getRootItemId());
            iid.setChangeKey(att.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            // The unique URI is replaced with one built from the root item id and change key in
            // the first attachment response.
            task.setUniqueUri(toItemUri(iid));
        }

        // This returns whichever URI was stored last: the one from creation, or the one rebuilt
        // after attachments were added.
        return task.getUniqueUri();
    }

    // <summary>
    // Retrieve the task of specified URI.
    // </summary>
    // <param name="taskUri">Task Uri</param>
    // <returns>Populated object of MapiTask class (if task exist).</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri)
    {
        // No custom properties are requested; only the built-in task and common property sets are
        // fetched.
        return fetchMapiTask(taskUri, null);
    }

    // <summary>
    // Retrieve the task of specified URI.
    // </summary>
    // <param name="taskUri">Task Uri</param>
    // <param name="customProperties">Additional properties.</param>
    // <returns>Populated object of MapiTask class (if task exist).</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties)
    {
        // The single URI is wrapped in a list and the batch method does the work. The result is
        // null when the batch returns nothing, for example when the server reported a transient
        // internal error for that item.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[] { taskUri }), customProperties);
        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    // <summary>
    // Retrieve the collection of MapiTasks from collection of URIs.
    // </summary>
    // <param name="taskUris">List of MapiTask Uris.</param>
    // <returns>List of MapiTask.</returns>
    // <exception cref="ArgumentNullException">taskUris can't be null</exception>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris)
    {
        // Delegates with no custom properties.
        return fetchMapiTasks(taskUris, null);
    }

    // <summary>
    // Retrieve the collection of MapiTasks from collection of URIs.
    // </summary>
    // <param name="taskUris">List of MapiTask Uris.</param>
    // <param name="customProperties">Additional properties.</param>
    // <returns>List of MapiTask.</returns>
    // <exception cref="ArgumentNullException">taskUris can't be null</exception>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> customProperties)
    {
        // A null sequence is rejected. An empty sequence is not checked here and produces a
        // GetItem request with no ids.
        if (taskUris == null)
            throw new AsposeArgumentNullException(StringSwitchMap.Get(new byte[]{}));

        List<ItemIdType> itemIds = new List<ItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        // Ids are requested in the iteration order of taskUris. Each URI is converted to an item
        // id by toItemId.
        for (String taskUri : taskUris)
        {
            itemIds.addItem(toItemId(taskUri));
        }

        // Recurrence, attachments and body are requested explicitly on top of the base shape, so
        // the converter sees them in the response.
        BasePathToElementType[] additionalUnindexedFields = new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(UnindexedFieldURIType.ITEM_BODY) };
        // Every known property descriptor in the common and task property sets is added, so the
        // resulting MapiTask can carry those extended properties.
        PropertyDescriptor[] additionalPropertyDefinitions = KnownPropertyList.getValues().find(new PropertySetId[] { KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy() });

        // The caller's properties come first and the known definitions are appended after them. A
        // null argument becomes an empty list, so only the known definitions are requested.
        Iterable<PropertyDescriptor> resultPropertyList = customProperties == null ? Array.toGenericList(new PropertyDescriptor[0]) : customProperties;
        List<PropertyDescriptor> list = new List<PropertyDescriptor>();
        for (PropertyDescriptor item : resultPropertyList)
        {
            list.add(item);
        }
        list.addRange(Array.toGenericList(additionalPropertyDefinitions));

        // Set responseShape to get selected properties
        GetItemType request = new GetItemType();
        request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        // The AllProperties base shape is combined with the property definitions and unindexed
        // fields merged by buildAdditionalProperties.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(list, Array.toGenericList(additionalUnindexedFields)));
        EwsServiceClient client = getServiceClient();
        GetItemResponseType response = client.getItem(request);

        // The response messages are treated as item-info messages through an unchecked list cast.
        // Each one is then handled according to its response class.
        for (ItemInfoResponseMessageType item : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
        {
            if (item.getResponseClass() == ResponseClassType.SUCCESS)
            {
                // A successful message whose first item is not a task aborts the whole batch
                // instead of being skipped.
                TaskType task = TypeCaster.as(item.getItems().getItems()[0], TaskType.class);
                if (task == null)
                    throw new ExchangeException("Object(s) retrieving failed.");

                MapiTask task1 = new TaskConverter(task, getTimezoneId()).toMapiTask();
                // Each fetched task records its server URI in OBJECT_URI, which the update path
                // reads back.
                task1.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(task.getItemId()));
                tasks.addItem(task1);
            }
            else
            {
                // A transient internal server error drops that item silently, so the returned list
                // can be shorter than the input and positions no longer match the URIs. Any other
                // error throws and discards tasks already converted.
                if (item.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    continue;
                else
                    throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeCaster.box(item.getResponseCode()), item.getMessageText()));
            }
        }

        // The list holds converted tasks in the order the server returned successful messages.
        return tasks;
    }

    // <summary>
    // Retrieve the task of specified URI.
    // </summary>
    // <param name="taskUri">Task Uri</param>
    // <returns>Populated object of ExchangeTask class.</returns>
    // <exception cref="ArgumentException">Task uri hasn't specified</exception>
    public ExchangeTask fetchTask(String taskUri)
    {
        // Only the URI's presence is validated here; its format is left to toItemId.
        if (StringHelper.isNullOrEmpty(taskUri))
            throw new AsposeArgumentException(StringSwitchMap.Get(new byte[]{}));

        // These are the descriptors for the common and task property sets. Unlike fetchMapiTasks,
        // no caller-supplied properties can be added.
        PropertyDescriptor[] availablePropertyDefinitions = KnownPropertyList.getValues().find(new PropertySetId[] { KnownPropertySets.COMMON, KnownPropertySets.TASK });

        // unindexed fields
        BasePathToElementType[] uFields = new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

        // Recurrence, attachments and body are merged with the property descriptors into the list
        // of additional properties for the item shape.
        BasePathToElementType[] aFields = buildAdditionalProperties(Array.toGenericList(availablePropertyDefinitions), Array.toGenericList(uFields));

        GetItemType request = new GetItemType();
        ItemIdType itemId = new ItemIdType();
        // Only the id part of the parsed URI is copied into a fresh ItemIdType, so the request
        // carries no change key.
        itemId.setId(toItemId(taskUri).getId());

        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(itemId);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(aFields);

        GetItemResponseType response = getServiceClient().getItem(request);

        // One id is requested, so only the first response message decides success or failure.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringSwitchMap.Get(new byte[]{}), TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()));

        // A missing item and an item that is not a task both throw, so the converter always
        // receives a TaskType.
        ItemType item = ((ItemInfoResponseMessageType)(Object)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
        if (item == null)
            throw new ExchangeException(StringSwitchMap.Get(new byte[]{}));
        TaskType eXtask = TypeCaster.as(item, TaskType.class);
        if (eXtask == null)
            throw new ExchangeException(StringHelper.concat(new String[]{}));

        // The task is converted with the client's time zone id, as in createTask(String,
        // ExchangeTask).
        ExchangeTask task = new TaskConverter(eXtask, getTimezoneId()).toExchangeTask();

        // Attachment contents are fetched only when the item reports having attachments, the flag
        // is marked as specified, and the attachment list is non-empty. Otherwise the task keeps
        // whatever attachments the converter produced.
        if (item.hasAttachments() && item.hasAttachmentsSpecified() && item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();
            for (AttachmentType attch : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                // Null entries in the attachment list are skipped. Each remaining attachment
                // contributes its id to a second request made through fetchAttachments.
                if (attch != null)
                {
                    RequestAttachmentIdType ids1 = new RequestAttachmentIdType();
                    ids1.setId(attch.getAttachmentId().getId());
                    ids.addItem(ids1);
                }
            }
            // The fetched attachments replace the task's attachment collection in one assignment.
            task.setAttachments(fetchAttachments(ids.toArray(new RequestAttachmentIdType[0]), true));
        }

        // The result is a fully converted ExchangeTask, including fetched attachments when the
        // server reported any.
        return task;
    }

    // <summary>
    // Retrieve all tasks from default folder.
    // </summary>
    // <returns>TaskCollection that contains all items of folder.</returns>
    public TaskCollection listTasks()
    {
        // Lists the default tasks folder by passing an item limit of 0, no query and no subfolder
        // search to the full overload.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    // <summary>
    // Retrieve all tasks from specified folder.
    // </summary>
    // <param name="folder">Folder uri.</param>
    // <returns>TaskCollection that contains all items of folder.</returns>
    public TaskCollection listTasks(String folder)
    {
        // Passes an item limit of 0, no query and non-recursive search, as the default-folder
        // overload does.
        return listTasks(folder, 0, null, false);
    }

    // <summary>
    // Retrieve query-matching tasks from specified folder.
    // </summary>
    // <param name="folder">Folder uri.</param>
    // <param name="query">MailQuery item that specified query parameters.</param>
    // <returns>TaskCollection that contains all items of folder which selected by user.</returns>
    public TaskCollection listTasks(String folder, MailQuery query)
    {
        // Applies the query with the same default limit of 0 and non-recursive search.
        return listTasks(folder, 0, query, false);
    }

    // <summary>
    // Retrieve all tasks from specified folder.
    // </summary>
    // <param name="folder">Folder uri.</param>
    // <param name="maxNumberOfItems">Maximum number of items to retrieve.</param>
    // <returns>TaskCollection that contains all items of folder.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems)
    {
        // Applies the limit with no query and non-recursive search.
        return listTasks(folder, maxNumberOfItems, null, false);
    }

    // <summary>
    // Retrieve query-matching tasks from specified folder.
    // </summary>
    // <param name="folder">Folder uri.</param>
    // <param name="maxNumberOfItems">Maximum number of items to retrieve.</param>
    // <param name="query">MailQuery item that specified query parameters.</param>
    // <returns>TaskCollection that contains all items of folder which selected by user.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query)
    {
        // Applies both the limit and the query without searching subfolders.
        return listTasks(folder, maxNumberOfItems, query, false);
    }

    // <summary>
    // Retrieve query-matching tasks from specified folder.
    // </summary>
    // <param name="folder">Folder uri.</param>
    // <param name="maxNumberOfItems">Maximum number of items to retrieve.</param>
    // <param name="query">MailQuery item that specified query parameters.</param>
    // <param name="recursive">Include subfolders for search.</param>
    // <returns>TaskCollection that contains all items of folder which selected by user.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive)
    {
        // Listing takes two round trips: findItems returns item ids, and toTaskCollection then
        // fetches full items for them in one GetItem request.
        Iterable<ItemType> list = findItems(folder, maxNumberOfItems, query, recursive);
        return toTaskCollection(list);
    }

    /**
     * Turns the ids found by a search into ExchangeTask objects through one GetItem request. Null
     * or empty input returns an empty collection without contacting the server.
     */
    private TaskCollection toTaskCollection(Iterable<ItemType> pList)
    {
        TaskCollection result = new TaskCollection();

        if (pList == null)
            return result;

        List<ItemIdType> itemIds = new List<ItemIdType>();
        for (ItemType item : pList)
        {
            ItemIdType iid = new ItemIdType();
            // Only the id is copied, so any change key from the search result is dropped.
            iid.setId(item.getItemId().getId());
            itemIds.addItem(iid);
        }

        // If the search yields no ids, no GetItem request is sent.
        if (itemIds.size() == 0)
            return result;

        //fill additional field
        BasePathToElementType[] additionalUnindexedFields = new BasePathToElementType[] { toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS), toFieldPath(UnindexedFieldURIType.ITEM_BODY) };

        //request to get all items
        GetItemType request = new GetItemType();
        request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Whatever the freshly created shape reports as additional properties is merged with
        // recurrence, attachments and body. Unlike the fetch methods, no extended property
        // definitions are requested here.
        request.getItemShape().setAdditionalProperties(mergeFieldPaths(toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(additionalUnindexedFields), 1));

        GetItemResponseType response = getServiceClient().getItem(request);
        // Any failing message aborts the whole listing. Unlike fetchMapiTasks, transient errors
        // are not skipped here.
        for (ResponseMessageType messageType : response.getResponseMessages().getItems())
        {
            if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringSwitchMap.Get(new byte[]{}), TypeCaster.box(messageType.getResponseCode()), messageType.getMessageText()));

            ItemType item = ((ItemInfoResponseMessageType)(Object)messageType).getItems().getItems()[0];
            if (item == null)
                throw new ExchangeException(StringSwitchMap.Get(new byte[]{}));
            TaskType eXtask = TypeCaster.as(item, TaskType.class);
            if (eXtask == null)
                throw new ExchangeException(StringHelper.concat(new String[]{}));

            // Each task is converted with the client's time zone id, and tasks are added in
            // response order. Attachments are not fetched separately here, unlike fetchTask.
            result.addItem(new TaskConverter(eXtask, getTimezoneId()).toExchangeTask());
        }

        return result;
    }

    /**
     * Reads the URI from the OBJECT_URI property, which createMapiTask and fetchMapiTasks set. A
     * task that never passed through either throws here.
     */
    public String updateTask(MapiTask task)
    {
        MapiProperty itemIdProperty = task.getProperty(KnownPropertyList.OBJECT_URI);
        String itemId = itemIdProperty != null ? itemIdProperty.getString() : null;
        if (itemId == null)
            throw new AsposeArgumentException("Identifier is not defined");

        return updateTask(itemId, task, null);
    }

    public String updateTask(String uri, MapiTask task)
    {
        return updateTask(uri, task,null);
    }

    /**
     * This is the main MapiTask update path: fetch the server copy, compute the differences, and
     * send a single UpdateItem request.
     */
    public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties)
    {
        // The task is checked before the URI, so a call with both invalid reports the null task.
        if (task == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringSwitchMap.Get(new byte[]{}));
        if (StringHelper.isNullOrEmpty(uri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringSwitchMap.Get(new byte[]{}));

        // The server copy is fetched with the caller's extra properties, so those properties also
        // take part in the comparison against the new values.
        MapiTask destinationTask = fetchMapiTask(uri, additionalProperties);
        // Both sides are converted by the same converter without a time zone id, so their fields
        // are compared in the same form.
        TaskType newTask = new TaskConverter(task).toTaskType();
        TaskType oldTask = new TaskConverter(destinationTask).toTaskType();

        ItemChangeType taskItemChange = new ItemChangeType();
        // The change targets the id of the fetched copy rather than the uri argument directly.
        taskItemChange.setItem(toItemId(destinationTask.getItemId()));
        taskItemChange.setUpdates(buildTaskUpdates(newTask, oldTask));

        UpdateItemType request = new UpdateItemType();
        // Auto-resolve lets the server settle conflicts with changes made since the fetch instead
        // of failing the update.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] { taskItemChange });

        UpdateItemResponseType response = getServiceClient().updateItem(request);

        // A missing or empty message list is treated as a failed update.
        UpdateItemResponseMessageType resp = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)(Object) response.getResponseMessages().getItems().get(0) : null;
        if (resp == null)
            throw new ExchangeException("Updating failed.");
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeCaster.box(resp.getResponseCode()), resp.getMessageText());

        // The updated item's id yields a new URI, which is written back to OBJECT_URI so that a
        // second update through updateTask(MapiTask) uses the current id.
        ItemType item = resp.getItems().getItems()[0];
        String resultUri = toItemUri(item.getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, resultUri);
        return resultUri;
    }

    /**
     * Builds the change list in a fixed order: the sixteen unindexed fields first, then extended
     * properties. Each field is compared only by whether it is present on the new and old copies,
     * not by value.
     */
    protected ItemChangeDescriptionType[] buildTaskUpdates(TaskType newTask, TaskType oldTask)
    {
        List<ItemChangeDescriptionType> list = new List<ItemChangeDescriptionType>();

        // For reference-valued fields such as subject, billing, body, recurrence and mileage, a
        // non-null value counts as present.
        addFieldChange(list, UnindexedFieldURIType.ITEM_SUBJECT, newTask.getSubject(), newTask.getSubject() != null, oldTask.getSubject() != null);
        addFieldChange(list, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newTask.getBillingInformation(), newTask.getBillingInformation() != null, oldTask.getBillingInformation() != null);
        addFieldChange(list, UnindexedFieldURIType.ITEM_BODY, newTask.getBody(), newTask.getBody() != null, oldTask.getBody() != null);
        addFieldChange(list, UnindexedFieldURIType.TASK_RECURRENCE, newTask.getRecurrence(), newTask.getRecurrence() != null, oldTask.getRecurrence() != null);
        addFieldChange(list, UnindexedFieldURIType.TASK_MILEAGE, newTask.getMileage(), newTask.getMileage() != null, oldTask.getMileage() != null);
        // From companies onward, presence is taken from the generated Specified flags rather than
        // from null checks. Value-typed fields are boxed before they are passed in.
        addFieldChange(list, UnindexedFieldURIType.TASK_COMPANIES, newTask.getCompaniesArray(), newTask.getCompaniesSpecified(), oldTask.getCompaniesSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_DUE_DATE, TypeCaster.box(newTask.getDueDate()), newTask.getDueDateSpecified(), oldTask.getDueDateSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_START_DATE, TypeCaster.box(newTask.getStartDate()), newTask.getStartDateSpecified(), oldTask.getStartDateSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeCaster.box(newTask.getPercentComplete()), newTask.getPercentCompleteSpecified(), oldTask.getPercentCompleteSpecified());
        addFieldChange(list, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeCaster.box(newTask.getImportance()), newTask.getImportanceSpecified(), oldTask.getImportanceSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeCaster.box(newTask.getActualWork()), newTask.getActualWorkSpecified(), oldTask.getActualWorkSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeCaster.box(newTask.getTotalWork()), newTask.getTotalWorkSpecified(), oldTask.getTotalWorkSpecified());
        addFieldChange(list, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeCaster.box(newTask.getReminderDueBy()), newTask.getReminderDueBySpecified(), oldTask.getReminderDueBySpecified());
        addFieldChange(list, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeCaster.box(newTask.isReminderIsSet()), newTask.getReminderIsSetSpecified(), oldTask.getReminderIsSetSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_STATUS, TypeCaster.box(newTask.getStatus()), newTask.getStatusSpecified(), oldTask.getStatusSpecified());
        addFieldChange(list, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeCaster.box(newTask.getCompleteDate()), newTask.getCompleteDateSpecified(), oldTask.getCompleteDateSpecified());

        // Extended properties are diffed after the fields, so their set and delete entries follow
        // the field changes in the request.
        addExtendedPropertyChanges(list, newTask, oldTask);

        // The list order becomes the order of updates in the request.
        return list.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Decides the change for one field. If it is present on the new copy, a set is emitted with a
     * one-field TaskType. If it is absent on the new copy but present on the old one, a delete is
     * emitted. If it is absent on both, nothing is emitted. For example, a new subject of null
     * against an old subject of "Report" gives a delete of the subject field.
     */
    void addFieldChange(List<ItemChangeDescriptionType> list, UnindexedFieldURIType type, Object value, boolean hasNew, boolean exists)
    {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(type);

        // The field payload is built before the branch, so buildTaskField runs even when the
        // result is not used. Its default case throws for any field type it does not handle.
        TaskType taskType = buildTaskField(type, value);

        if (!hasNew && exists)
        {
            DeleteItemFieldType deleteField = new DeleteItemFieldType();
            deleteField.setItem(path);
            list.addItem(deleteField);
        }
        else if (hasNew)
        {
            SetItemFieldType setField = new SetItemFieldType();
            setField.setItem(path);
            setField.setItem1(taskType);
            list.addItem(setField);
        }
    }

    /**
     * Produces a TaskType holding only the one field named by type, which serves as the value part
     * of a set change. Strings and arrays default to empty when null; dates are converted and
     * otherwise left unset.
     */
    protected TaskType buildTaskField(UnindexedFieldURIType type, Object value)
    {
        TaskType field = new TaskType();

        switch (type)
        {
            case ITEM_SUBJECT:
            {
                String v = (String) value;
                // For subject, billing and mileage, a null only arrives when the field is absent
                // on the new copy, and then the built value is discarded by addFieldChange.
                if (v == null)
                    v = "";
                field.setSubject(v);
                break;
            }

            case TASK_RECURRENCE:
                field.setRecurrence((TaskRecurrenceType) value);
                break;

            case ITEM_BODY:
                field.setBody((BodyType) value);
                break;

            case TASK_BILLING_INFORMATION:
            {
                String v = (String) value;
                if (v == null)
                    v = "";
                field.setBillingInformation(v);
                break;
            }

            case TASK_COMPANIES:
            {
                // Companies arrive as an object array cast to String[], and a null becomes an
                // empty array.
                String[] v = TypeCaster.cast(value, String[].class);
                if (v == null)
                    v = new String[0];
                field.setCompanies(v);
                break;
            }

            case TASK_MILEAGE:
            {
                String v = (String) value;
                if (v == null)
                    v = "";
                field.setMileage(v);
                break;
            }

            case TASK_DUE_DATE:
                // Dates go from XML calendar to the library's date form and back through
                // ExchangeServiceClient.convertTime with timeZone. A null value leaves the date
                // unset on the field. The same handling is used for start date, reminder due-by
                // and complete date.
                if (value != null)
                {
                    field.setDueDate(DateTimeConverter2.toXmlCalendar(ExchangeServiceClient.convertTime(DateTimeConverter2.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));
                }
                break;

            case TASK_START_DATE:
                if (value != null)
                {
                    field.setStartDate(DateTimeConverter2.toXmlCalendar(ExchangeServiceClient.convertTime(DateTimeConverter2.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));
                }
                break;

            case TASK_PERCENT_COMPLETE:
                // Numeric fields are unboxed from the values boxed in buildTaskUpdates, as a
                // double for percent complete and as ints for actual and total work.
                field.setPercentComplete(TypeCaster.unbox(value, double.class));
                break;

            case TASK_ACTUAL_WORK:
                field.setActualWork(TypeCaster.unbox(value, int.class));
                break;

            case TASK_TOTAL_WORK:
                field.setTotalWork(TypeCaster.unbox(value, int.class));
                break;

            case ITEM_IMPORTANCE:
                field.setImportance((ImportanceChoicesType) value);
                break;

            case ITEM_REMINDER_DUE_BY:
                if (value != null)
                {
                    field.setReminderDueBy(DateTimeConverter2.toXmlCalendar(ExchangeServiceClient.convertTime(DateTimeConverter2.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));

                }
                break;

            case ITEM_REMINDER_IS_SET:
                field.setReminderIsSet((Boolean) value);
                break;

            case TASK_STATUS:
                field.setStatus((TaskStatusType) value);
                break;

            case TASK_COMPLETE_DATE:
                if (value != null)
                {
                    field.setCompleteDate(DateTimeConverter2.toXmlCalendar(ExchangeServiceClient.convertTime(DateTimeConverter2.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));

                }
                break;

            default:
                // Any field type not listed above is rejected. Since addFieldChange calls this
                // first, adding a field to buildTaskUpdates requires a matching case here.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(type));
        }

        return field;
    }

    /**
     * Compares extended properties by descriptor. Every new property that is not excluded becomes
     * a set change, even when its value is unchanged. Every old property with no descriptor among
     * the new ones becomes a delete. For example, old {A, B} against new {B, C} gives sets for B
     * and C and a delete for A.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> list, TaskType newTask, TaskType oldTask)
    {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (oldTask.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType prop : oldTask.getExtendedProperty())
            {
                PropertyDescriptor descriptor = toPropertyDescriptor(prop.getExtendedFieldURI());
                PidTagPropertyDescriptor tagDescriptor = TypeCaster.as(descriptor, PidTagPropertyDescriptor.class);
                // Tags rejected by isIgnoredTag never enter either map, so they produce neither
                // sets nor deletes.
                if (tagDescriptor != null && isIgnoredTag(tagDescriptor))
                    continue;
                // When one descriptor appears more than once, the first occurrence wins and later
                // ones are dropped.
                if (!oldProps.containsKey(descriptor))
                    oldProps.addItem(descriptor, prop);
            }
        }

        if (newTask.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType prop : newTask.getExtendedProperty())
            {
                PropertyDescriptor descriptor = toPropertyDescriptor(prop.getExtendedFieldURI());
                PidTagPropertyDescriptor tagDescriptor = TypeCaster.as(descriptor, PidTagPropertyDescriptor.class);
                if (tagDescriptor != null && isIgnoredTag(tagDescriptor))
                    continue;
                if (!newProps.containsKey(descriptor))
                    newProps.addItem(descriptor, prop);

            }
        }

        // New properties are processed before old ones, so the set changes come before the delete
        // changes.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kv : newProps)
        {
            PropertyDescriptor descriptor = kv.getKey();
            ExtendedPropertyType prop = kv.getValue();

            // Excluded properties are left to the field-level changes from buildTaskUpdates, so
            // each value is sent only once.
            if (isExcludedProperty(descriptor))
                continue;

            // The value part of the set change is a TaskType carrying only this extended property,
            // addressed by its extended field URI.
            TaskType task = new TaskType();
            task.setExtendedProperty(new ExtendedPropertyType[] { prop });
            SetItemFieldType setField = new SetItemFieldType();
            setField.setItem(prop.getExtendedFieldURI());
            setField.setItem1(task);
            list.addItem(setField);
        }

        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kv : oldProps)
        {
            PropertyDescriptor descriptor = kv.getKey();

            if (isExcludedProperty(descriptor))
                continue;

            ExtendedPropertyType prop = kv.getValue();
            // Deletion depends only on the descriptor being missing from the new map, so a
            // property whose value merely changed is updated through the set branch instead.
            if (!newProps.containsKey(descriptor))
            {
                DeleteItemFieldType deleteField = new DeleteItemFieldType();
                deleteField.setItem(prop.getExtendedFieldURI());
                list.addItem(deleteField);
            }
        }
    }

    /**
     * Lists sixteen descriptors that the extended property diff skips. Most match the unindexed
     * fields already compared in buildTaskUpdates, such as subject, body, dates, effort and
     * status, and the message class is excluded as well.
     */
    protected boolean isExcludedProperty(PropertyDescriptor descriptor)
    {
        return PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.MESSAGE_CLASS)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TAG_SUBJECT)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.RECURRENCE_PATTERN)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.BODY)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.BILLING)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.COMPANIES)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.MILEAGE)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_DUE_DATE)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_START_DATE)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.PERCENT_COMPLETE)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.IMPORTANCE)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_ACTUAL_EFFORT)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_ESTIMATED_EFFORT)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.REMINDER_SET)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_STATUS)
                || PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TASK_DATE_COMPLETED);
    }

    // <summary>
    // Updates a task into the folder on the server.
    // </summary>
    // <param name="task">Object for update.</param>
    // <exception cref="ArgumentException">Task uri hasn't specified</exception>
    // <exception cref="ArgumentNullException">Task can't be null</exception>
    public void updateTask(ExchangeTask task)
    {
        // Delegates with options set to 0.
        updateTask(task, 0);
    }

    public void updateTask(ExchangeTask task, int options)
    {
        // The unique URI is required because it identifies both the server copy to compare against
        // and the item to change.
        if (task == null)
            throw new AsposeArgumentNullException(StringSwitchMap.Get(new byte[]{}));
        if (StringHelper.isNullOrEmpty(task.getUniqueUri()))
            throw new AsposeArgumentException(StringSwitchMap.Get(new byte[]{}));

        // The server copy is fetched through the MapiTask path with only the built-in property
        // sets, and it becomes the old side of the diff.
        MapiTask destinationTask = fetchMapiTask(task.getUniqueUri());
        // Both copies go through TaskConverter without a time zone id before the comparison in
        // buildTaskUpdates.
        TaskType newTask = new TaskConverter(task).toTaskType();
        TaskType oldTask = new TaskConverter(destinationTask).toTaskType();

        ItemChangeType taskItemChange = new ItemChangeType();
        // Unlike the MapiTask overload, the change targets the id parsed from the task's own URI.
        taskItemChange.setItem(toItemId(task.getUniqueUri()));
        taskItemChange.setUpdates(buildTaskUpdates(newTask, oldTask));

        UpdateItemType request = new UpdateItemType();
        // Auto-resolve makes the server settle conflicting changes instead of rejecting the
        // update.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] { taskItemChange });

        UpdateItemResponseType response = getServiceClient().updateItem(request);

        // An absent or empty message list is reported as a failed update.
        UpdateItemResponseMessageType resp = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)(Object) response.getResponseMessages().getItems().get(0) : null;
        if (resp == null)
            throw new ExchangeException("Updating failed.");
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeCaster.box(resp.getResponseCode()), resp.getMessageText());

        // The new id from the response replaces the unique URI, so a later update of the same
        // object targets the current item.
        ItemType item = resp.getItems().getItems()[0];
        task.setUniqueUri(toItemUri(item.getItemId()));
    }
}
