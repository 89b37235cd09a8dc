package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.List;

/**
 * Interface to access Microsoft Graph API to work with Outlook, OneDrive, Contacts etc.
 */
public interface IGraphClient extends IDisposable {
    /**
     * Delegate used in acquiring/updating access token.
     *
     * @return Returns the delegate for multiple services access token dispatcher.
     */
    IMultipleServicesTokenProvider getMultipleServicesTokenProvider();

    /**
     * Set the delegate for multiple services access token dispatcher.
     */
    void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value);

    /**
     * Delegate used in acquiring/updating access token.
     *
     * @return Returns delegate implementation which will be used to acquire access token to be used for Graph API.
     */
    ITokenProvider getTokenProvider();

    /**
     * Set the token provider delegate.
     */
    void setTokenProvider(ITokenProvider value);

    /**
     * Returns the timeout until the client times out when processing a request.
     */
    int getTimeout();

    /**
     * Sets the timeout until the client times out.
     */
    void setTimeout(int value);

    /**
     * Gets the tenant identifier for this client.
     */
    String getTenantId();

    /**
     * Sets the tenant identifier for this client.
     */
    void setTenantId(String value);

    /**
     * Gets the resource identifier for this client.
     */
    String getResourceId();

    /**
     * Sets the resource identifier for this client.
     */
    void setResourceId(String value);

    /**
     * Gets the endpoint for this client.
     */
    String getEndpoint();

    /**
     * Sets the endpoint for this client.
     */
    void setEndpoint(String value);

    /**
     * Gets the resource key for this client.
     */
    int getResource();

    /**
     * Sets the resource key for this client.
     */
    void setResource(int value);

    /**
     * Deletes the specified folder.
     *
     * @param folderId The id of the folder to delete.
     */
    public void delete(String folderId);

    /**
     * Retrieve the list of MailFolders in the authenticated user's mailbox.
     *
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listFolders();

    /**
     * Returns collection of folders from parent folder.
     *
     * @param parentFolderId The parent folder identifier.
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listFolders(String parentFolderId);

    /**
     * Get specified folder.
     *
     * @param folderId Id of folder to be fetched
     * @return The folder info.
     */
    GraphFolderInfo getFolder(String folderId);

    /**
     * Gets the contacts folder.
     *
     * @return The folder info.
     */
    GraphFolderInfo getContactFolder();

    /**
     * Create folder in root folder.
     *
     * @param name The name of the folder.
     * @return The created folder info.
     */
    GraphFolderInfo createFolder(String name);

    /**
     * Create folder in the destination folder.
     *
     * @param destinationFolderId The id of the destination folder.
     * @param name                The name of created folder.
     * @return The created folder info.
     */
    GraphFolderInfo createFolder(String destinationFolderId, String name);

    /**
     * Update an existing mail folder.
     * You can use this to rename the specified mail folder.
     *
     * @param graphFolderInfo Provides updated details of an Outlook mail folder.
     * @return A reference to the updated Folder.
     */
    GraphFolderInfo updateFolder(GraphFolderInfo graphFolderInfo);

    /**
     * Copy a folder and its contents to another folder.
     *
     * @param folderToCopyId The id of folder to be copied.
     * @param destinationId  Destination folder identifier.
     * @return The GraphFolder copy of the folder.
     */
    GraphFolderInfo copyFolder(String folderToCopyId, String destinationId);

    /**
     * Moves the specified folder to another folder.
     *
     * @param folderToMoveId The id of folder to be moved.
     * @param destinationId  Destination folder identifier.
     * @return The moved folder info.
     */
    GraphFolderInfo moveFolder(String folderToMoveId, String destinationId);

    /**
     * Lists messages in the specified folder.
     *
     * @param folderId The folder identifier.
     * @return A collection of message infos.
     */
    GraphMessageInfoCollection listMessages(String folderId);

    /**
     * Get a collection of messages from unique folder id or from well known name.
     *
     * @param folderId  Destination folder identifier.
     * @param pageInfo  PageInfo object that should store information about paging
     * @param mailQuery refine search
     * @return A {@link GraphMessagePageInfo} with the messages of the folder.
     */
    GraphMessagePageInfo listMessages(String folderId, PageInfo pageInfo, MailQuery mailQuery);

    /**
     * Returns a list of contacts in mailbox. List contains only basic information about contact - full contact info should be fetched separately by item id.
     *
     * @param contactFolder The folder id to look into.
     * @return Collection of Contacts.
     */
    MapiContactCollection listContacts(String contactFolder);

    /**
     * Returns collection of GraphFolderInfo from ContactFolders folder.
     *
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listContactFolders();

    /**
     * Returns a list of calendar items in mailbox. List contains only basic information about items.
     *
     * @param calendarFolderName The folder name to look into. Could be a folder id.
     * @return Collection of {@link MapiCalendar}.
     */
    MapiCalendarCollection listCalendarItems(String calendarFolderName);

    /**
     * Returns a calendar item by id from mailbox.
     *
     * @param calendarId unique item identifier in mailbox.
     */
    MapiCalendar fetchCalendarItem(String calendarId);

    /**
     * Creates a calendar item in mailbox.
     *
     * @param calendarFolderName The folder name to save into. Could be a folder id.
     * @param toCreate           Item to save.
     */
    MapiCalendar createCalendarItem(String calendarFolderName, MapiCalendar toCreate);

    /**
     * Updates calendar item stored in Web Service.
     *
     * @param toUpdate MapiCalendar item to update.
     */
    MapiCalendar updateCalendarItem(MapiCalendar toUpdate);

    /**
     * Updates calendar item stored in Web Service.
     *
     * @param toUpdate    MapiCalendar item to update.
     * @param updateFlags The update settings.
     */
    MapiCalendar updateCalendarItem(MapiCalendar toUpdate, UpdateSettings updateFlags);

    /**
     * Fetches the contact with the specified id.
     *
     * @param contactsId Item id
     */
    MapiContact fetchContact(String contactsId);

    /**
     * Create attachment to mail message.
     *
     * @param messageId  message identifier
     * @param attachment attachment to create
     * @return {@link MapiAttachment} - attachment created.
     */
    MapiAttachment createAttachment(String messageId, MapiAttachment attachment);

    /**
     * Get attachment from message.
     *
     * @param attachmentId attachment identifier
     * @return {@link MapiAttachment} - attachment.
     */
    MapiAttachment fetchAttachment(String attachmentId);

    /**
     * Delete attachment from mail message.
     *
     * @param attachmentId attachment identifier
     */
    void deleteAttachment(String attachmentId);

    /**
     * Get attachment collection for specified message.
     *
     * @param messageId message identifier
     * @return {@link MapiAttachmentCollection} collection.
     */
    MapiAttachmentCollection listAttachments(String messageId);

    /**
     * Fetches the message with the specified id.
     *
     * @param messageId message identifier
     * @return MapiMessage
     */
    MapiMessage fetchMessage(String messageId);

    /**
     * Creates a MapiMessage in the specified folder.
     *
     * @param onDriveTarget - destination folder of item
     * @param message - item to create
     * @return The created message.
     */
    MapiMessage createMessage(String onDriveTarget, MapiMessage message);

    /**
     * Creates a MailMessage in the specified folder.
     *
     * @param onDriveTarget - destination folder of item
     * @param message - item to create
     * @return The created message.
     */
    MailMessage createMessage(String onDriveTarget, MailMessage message);

    /**
     * Creates a contact in the specified folder.
     *
     * @param destinationId      The id of folder to save item in.
     * @param contactMapiContact The item to be saved to mailbox.
     * @return The created contact.
     */
    MapiContact createContact(String destinationId, MapiContact contactMapiContact);

    /**
     * Update Contacts in Mailbox.
     *
     * @param contactMapiContact The MapiContact item to be updated to mailbox.
     */
    MapiContact updateContact(MapiContact contactMapiContact);

    /**
     * Update a message.
     *
     * @param toUpdate MapiMessage to update
     */
    MapiMessage updateMessage(MapiMessage toUpdate);

    /**
     * Update a message with UpdateSettings.
     *
     * @param toUpdate            The MapiMessage to update
     * @param updateSettingsItems Update Settings
     */
    MapiMessage updateMessage(MapiMessage toUpdate, UpdateSettings updateSettingsItems);

    /**
     * Update a message.
     *
     * @param toUpdate MailMessage to update
     */
    MailMessage updateMessage(MailMessage toUpdate);

    /**
     * Update a MailMessage with UpdateSettings.
     *
     * @param toUpdate            The MailMessage to update
     * @param updateSettingsItems Update Settings
     */
    MailMessage updateMessage(MailMessage toUpdate, UpdateSettings updateSettingsItems);


    /**
     * Sends an existing message with the specified id.
     */
    void send(String messageToSendId);

    /**
     * Send a message.
     *
     * @param messageToSend MapiMessage to send
     */
    void send(MapiMessage messageToSend);

    /**
     * Send a message as MIME.
     *
     * @param mimeMessageToSend MapiMessage to send as MIME
     */
    void sendAsMime(MapiMessage mimeMessageToSend);

    /**
     * Send a message.
     *
     * @param messageToSend MapiMessage to send
     * @param createCopy    Keep a copy in sent folder
     */
    void send(MapiMessage messageToSend, boolean createCopy);

    /**
     * Send a Mail Message.
     *
     * @param mailMessage MailMessage to send
     */
    void send(MailMessage mailMessage);

    /**
     * Copy a mail message to another folder.
     *
     * @param messageToCopyId The id of message to be copied.
     * @param destinationId   The destinationId.
     * @return The created copy of MapiMessage.
     */
    MapiMessage copyMessage(String messageToCopyId, String destinationId);

    /**
     * Move the email message with the specified ID to a different folder.
     *
     * @param messageToMoveId The id of the message to move
     * @param destinationId   The destination folder identifier.
     * @return The moved MapiMessage.
     */
    MapiMessage moveMessage(String messageToMoveId, String destinationId);

    /**
     * Marks the message with the specified id as read.
     *
     * @param messageId message identifier
     */
    void setRead(String messageId);

    /**
     * Retrieves categories that the authenticated user has configured on their mailbox.
     */
    List<OutlookCategory> listCategories();

    /**
     * Retrieves categories that the authenticated user has configured on their mailbox.
     *
     * @return List of OutlookCategory objects.
     */
    com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal();

    /**
     * Adds new category to owner's account.
     *
     * @param displayName Name to display.
     * @param color       Color of the category
     * @return OutlookCategory object that depicts newly created category.
     */
    OutlookCategory createCategory(String displayName, int color);

    /**
     * Updates any of the category properties: (name, Color)
     *
     * @param toUpdate OutlookCategory object to be updated
     * @return OutlookCategory object that represent updated category.
     */
    OutlookCategory updateCategory(OutlookCategory toUpdate);

    /**
     * Gets OutlookCategory object by its id.
     *
     * @param categoryId Id of a created Category.
     */
    OutlookCategory fetchCategory(String categoryId);

    /**
     * Creates or updates an override for a sender with the given classification.
     *
     * @param senderAddress MailAddress object of sender
     * @param isClutter     The classification.
     * @return ClassificationOverride object.
     */
    ClassificationOverride createOrUpdateOverride(MailAddress senderAddress, int isClutter);

    ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride);

    ClassificationOverride updateOverride(ClassificationOverride override);

    /**
     * Retrieves Focused Inbox Clutter overrides.
     */
    List<ClassificationOverride> listOverrides();

    com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal();


    /**
     * Creates an Inbox Rule.
     *
     * @param inboxRule The rule to create.
     */
    InboxRule createRule(InboxRule inboxRule);

    /**
     * Retrieves a list of Inbox Rules from Inbox.
     *
     * @return Returns a List of InboxRule object.
     */
    List<InboxRule> listRules();

    com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal();

    /**
     * Gets an Inbox Rule from Inbox.
     *
     * @param ruleId Unique identifier of the rule to get.
     * @return See InboxRule.
     */
    InboxRule fetchRule(String ruleId);

    /**
     * Update an Inbox Rule.
     *
     * @param toUpdate InboxRule to update.
     */
    InboxRule updateRule(InboxRule toUpdate);

    /**
     * Gets OneNote notebook info by notebook id.
     *
     * @param notebookId The notebook id.
     * @return The OneNote notebook object.
     */
    GraphNotebook fetchNotebook(String notebookId);

    GraphNotebook createNotebook(GraphNotebook notebook);

    /**
     * List OneNote notebooks info.
     *
     * @return The notebook collection.
     */
    GraphNotebookCollection listNotebooks();

    /**
     * Start OneNote notebook copy operation.
     *
     * @param notebookId    The notebook id.
     * @param groupId       The group id.
     * @param renameAs      The new name.
     * @return The operation id.
     */
    String copyNotebook(String notebookId, String groupId, String renameAs);

    /**
     * Gets OneNote operation status information by operation id.
     *
     * @param operationId The operation id(comes from copy notebook operation).
     * @return The operation info object.
     */
    GraphOnenoteOperation getOneNoteOperationStatus(String operationId);

    /**
     * Retrieve all calendars for the authenticated user.
     *
     * @return Calendar collection with all calendars for the authenticated user.
     */
    GraphCalendarInfoCollection listCalendars();

    /**
     * Creates a new calendar for the authenticated user.
     *
     * @param calendarName Calendar name
     * @return The created calendar info.
     */
    GraphCalendarInfo createCalendar(String calendarName);

    /**
     * Returns collection of task list infos contained in mailbox.
     */
    GraphTaskListInfoCollection listTaskLists();

    /**
     * Gets a task list with given id.
     *
     * @param taskListId id of the task list
     */
    GraphTaskListInfo getTaskList(String taskListId);

    /**
     * Creates task list
     *
     * @param taskListFolder The task list to create.
     */
    GraphTaskListInfo createTaskList(GraphTaskListInfo taskListFolder);

    /**
     * Updates a task list in mailbox.
     *
     * @param taskListFolder Task folder to update in webservice.
     */
    GraphTaskListInfo updateTaskList(GraphTaskListInfo taskListFolder);

    /**
     * Deletes a task list with given id.
     *
     * @param taskListId id of task list to delete.
     */
    void deleteTaskList(String taskListId);

    /**
     * Returns a list of tasks in the specified task list.
     */
    MapiTaskCollection listTasks(String taskListId);

    /**
     * Fetches the task with the specified id.
     *
     * @param taskId Task id to fetch.
     */
    MapiTask fetchTask(String taskId);

    /**
     * Creates a task in the specified task list.
     *
     * @param taskToCreate The task to create.
     * @param taskListId   id of the task list.
     */
    MapiTask createTask(MapiTask taskToCreate, String taskListId);

    /**
     * Updates a task item in mailbox.
     *
     * @param taskToUpdate Task to update in web service.
     */
    MapiTask updateTask(MapiTask taskToUpdate);

    /**
     * Updates a task item in mailbox.
     *
     * @param taskToUpdate   Task to update in web service.
     * @param updateSettings Update Settings
     */
    MapiTask updateTask(MapiTask taskToUpdate, UpdateSettings updateSettings);

    /**
     * Retrieves the list of MailFolders in the authenticated user's mailbox.
     *
     * @param graphQuery The criteria and condition of the folders listing.
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listFolders(ODataQueryBuilder graphQuery);

    /**
     * Returns collection of folders from parent folder.
     *
     * @param parentFolder The parent folder identifier.
     * @param graphQuery   The criteria and condition of the folders listing.
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listFolders(String parentFolder, ODataQueryBuilder graphQuery);

    /**
     * Returns a list of messages in the folder. List contains only basic information.
     *
     * @param folderName Folder to look into. This is folder id or folder name.
     * @param query      message listing query.
     */
    GraphMessageInfoCollection listMessages(String folderName, ODataQueryBuilder query);

    /**
     * Returns a list of contacts in mailbox. List contains only basic information about contact - full contact info should be fetched separately
     *
     * @param folderName Contact folder name
     * @param query      query filter
     */
    MapiContactCollection listContacts(String folderName, ODataQueryBuilder query);

    /**
     * Returns collection of GraphFolderInfo from ContactFolders folder.
     *
     * @param query query filter
     * @return A collection of GraphFolderInfo
     */
    GraphFolderInfoCollection listContactFolders(ODataQueryBuilder query);

    /**
     * Returns a list of MapiCalendar items by query from mailbox.
     *
     * @param calendarFolderName Folder name to get items from.
     * @param query              Events listing query.
     */
    MapiCalendarCollection listCalendarItems(String calendarFolderName, ODataQueryBuilder query);

    /**
     * Returns list of attachments for specified mail message.
     *
     * @param messageId The message identifier.
     * @param query     query filter
     * @return {@link MapiAttachmentCollection} collection.
     */
    MapiAttachmentCollection listAttachments(String messageId, ODataQueryBuilder query);

    /**
     * Retrieves categories that the authenticated user has configured on their mailbox.
     *
     * @param query query filter
     */
    List<OutlookCategory> listCategories(ODataQueryBuilder query);

    com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal(ODataQueryBuilder query);

    List<ClassificationOverride> listOverrides(ODataQueryBuilder query);

    com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal(ODataQueryBuilder query);

    List<InboxRule> listRules(ODataQueryBuilder query);

    com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal(ODataQueryBuilder query);

    /**
     * List OneNote notebooks info with query.
     *
     * @param query The query for fast querying.
     * @return The notebook collection.
     */
    GraphNotebookCollection listNotebooks(ODataQueryBuilder query);

    /**
     * Retrieve all calendars for the authenticated user with queries.
     *
     * @param query The query for fast querying.
     * @return Calendar collection with all calendars for the authenticated user.
     */
    GraphCalendarInfoCollection listCalendars(ODataQueryBuilder query);

    /**
     * Returns collection of task list infos contained in mailbox.
     *
     * @param query The query for fast querying.
     */
    GraphTaskListInfoCollection listTaskLists(ODataQueryBuilder query);

    /**
     * Returns a list of tasks in the specified task list.
     *
     * @param taskListId id of task list folder to get tasks.
     * @param query      The query for fast querying.
     */
    MapiTaskCollection listTasks(String taskListId, ODataQueryBuilder query);
}
