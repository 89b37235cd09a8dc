/*
 * Implements the Graph client operations, mostly by building one single-purpose request object
 * bound to this client and returning what its execute call yields. Several operations chain
 * requests. Message, task, contact and calendar saves send the item first, then upload attachments
 * or photos one request at a time against the id the server returned. Updates normally delete the
 * server's existing attachments before re-uploading the caller's, unless UpdateSettings asks to
 * skip attachments. Fetches issue follow-up requests to fill in attachments or photos. Calendar
 * items are converted between MapiCalendar and Appointment around every request, and list methods
 * have overloads that pass an ODataQueryBuilder to their request.
 */
package com.aspose.email;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both constructors hand the token provider and user agent straight to GraphClient; they differ
 * only in whether the provider serves one service or several, and this class keeps no state of its
 * own.
 */
class GraphClientImpl extends GraphClient implements IGraphClient {
    public GraphClientImpl(IMultipleServicesTokenProvider tokenProvider, String useragent) {
        super(tokenProvider, useragent);
    }

    public GraphClientImpl(ITokenProvider tokenProvider, String useragent) {
        super(tokenProvider, useragent);
    }

    @Override
    public void delete(String uriSource) {
        // The caller's URI string is passed unchanged to ResourcePath, so the caller chooses which
        // resource is deleted; nothing is returned, and any failure surfaces from execute.
        new ResourcePath(this, uriSource).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders() {
        // A null parent id makes the loader list top-level folders; this first request is not
        // guarded, so its exceptions reach the caller.
        GraphFolderInfoCollection collection = new FolderInfoCollectionLoader(this, null).execute();
        FolderListRequest request = new FolderListRequest(this, null);
        // The contact-folder request is best effort: if it throws, the mail folders already loaded
        // are still returned, and a null result adds nothing.
        try {
            GraphFolderInfoCollection subfolders = request.execute();
            if (subfolders != null) {
                collection.addRange(subfolders);
            }
        } catch (Exception ignored) {
            // a failure to list the contact folders is ignored
        }
        return collection;
    }

    @Override
    public GraphFolderInfoCollection listContactFolders() {
        // Uses the same FolderListRequest that listFolders() merges in, but here its exceptions
        // are not caught.
        return new FolderListRequest(this, null).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(String folderId) {
        // Lists the children of folderId rather than the top level, and unlike the parameterless
        // overload adds no contact folders.
        return new FolderInfoCollectionLoader(this, folderId).execute();
    }

    @Override
    public GraphFolderInfo getFolder(String folderId) {
        return new GraphFolderPath(this, folderId).execute();
    }

    @Override
    public GraphFolderInfo getContactFolder() {
        return new ContactFoldersUri(this).execute();
    }

    @Override
    public GraphFolderInfo createFolder(String folderName) {
        // Passing null as the parent id creates the folder at the top level; the two-argument
        // overload names the parent.
        return new FolderCreateRequest(this, null, folderName).execute();
    }

    @Override
    public GraphFolderInfo createFolder(String parentId, String folderName) {
        return new FolderCreateRequest(this, parentId, folderName).execute();
    }

    @Override
    public GraphFolderInfo updateFolder(GraphFolderInfo folderInfo) {
        // The whole folderInfo is handed to the request, and the caller gets back the folder the
        // request returns rather than the object it passed in.
        return new GraphFolderRequest(this, folderInfo).execute();
    }

    @Override
    public GraphFolderInfo copyFolder(String target, String folderId) {
        // The target folder comes first and the folder being copied second; moveFolder below uses
        // the same order.
        return new GraphFolderEntry(this, target, folderId).execute();
    }

    @Override
    public GraphFolderInfo moveFolder(String target, String folderId) {
        return new FolderPathRequest(this, target, folderId).execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderId) {
        return new MessageInfoCollectionLoader(this, folderId).execute();
    }

    @Override
    public GraphMessagePageInfo listMessages(String folderId, PageInfo pageInfo, MailQuery query) {
        // Unlike the other list methods this calls getPage, so it returns a single page of results
        // chosen by pageInfo and filtered by query.
        return new MessagePageRequest(this, folderId, pageInfo, query).getPage();
    }

    @Override
    public MapiAttachment createAttachment(String itemId, MapiAttachment mapiAttachment) {
        return new AttachmentCreateRequest(this, itemId, mapiAttachment).execute();
    }

    @Override
    public MapiAttachment fetchAttachment(String itemId) {
        return new MapiAttachmentUri(this, itemId).execute();
    }

    @Override
    public void deleteAttachment(String itemId) {
        new MapiAttachmentPath(this, itemId).execute();
    }

    @Override
    public MapiAttachmentCollection listAttachments(String itemId) {
        return new AttachmentCollectionRequest(this, itemId).execute();
    }

    /**
     * Fetched messages are completed locally before they are returned: attachments are loaded if
     * the server flags some but none came back, and each attachment is linked to its parent
     * message.
     */
    @Override
    public MapiMessage fetchMessage(String itemId) {
        MapiMessage requestedMessage = new MapiMessageRequest(this, itemId).execute();
        MapiProperty hasAttachmentProperty = requestedMessage.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // The extra attachment request runs only when HAS_ATTACHMENTS is present and true and the
        // fetched message holds no attachments; a message that already carries attachments is not
        // refetched.
        if (hasAttachmentProperty != null && hasAttachmentProperty.getBoolean() && requestedMessage.getAttachments().size() == 0) {
            MapiAttachmentCollection requestedAttachments = new AttachmentCollectionRequest(this, itemId).execute();
            for (MapiAttachment attachment : requestedAttachments) {
                requestedMessage.getAttachments().addMapiAttachment(attachment);
            }
        }

        // Property tag 873267203 is read from the message once and copied to every attachment that
        // lacks it; an attachment that already has the tag keeps its own value, and nothing is
        // copied if the message lacks it.
        MapiProperty itemTypeProperty = requestedMessage.getProperties().get_Item(873267203L);
        for (MapiAttachment attachment : requestedMessage.getAttachments()) {
            attachment.setParentItem(requestedMessage);
            if (!attachment.getProperties().containsKey(873267203L) && (itemTypeProperty != null)) {
                attachment.setLongProperty(873267203L, itemTypeProperty.getLong());
            }
        }
        return requestedMessage;
    }

    @Override
    public MapiMessage createMessage(String folderId, MapiMessage message) {
        // The message is created first, without its attachments being sent separately, and its
        // server-assigned item id is then used to upload attachments one by one in the caller's
        // order.
        MapiMessage savedMessage = new MessageCreateRequest(this, folderId, message).execute();

        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        if (message.getAttachments() != null) {
            for (MapiAttachment attachment : message.getAttachments()) {
                // An upload that throws stops the loop and propagates, leaving the message and any
                // earlier attachments on the server.
                attachments.addMapiAttachment(new AttachmentCreateRequest(this, savedMessage.getItemId(), attachment).execute());
            }
        }
        // The saved message's attachment collection is replaced by the server's copies; with null
        // input attachments it is set to an empty collection.
        savedMessage.setAttachmentCollection(attachments);
        return savedMessage;
    }

    @Override
    public MailMessage createMessage(String folderId, MailMessage message) {
        MailMessage savedMessage = new MailMessageCreateRequest(this, folderId, message).execute();
        // After creation the saved item is moved into folderId by its unique id; the move's result
        // is dropped, and the object from the create request is returned.
        moveMessage(folderId, savedMessage.getItemId().getUniqueId());
        return savedMessage;
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message) {
        // A null UpdateSettings means attachments are fully resynchronised, the same as settings
        // whose skip-attachments flag is false.
        return updateMessage(message, null);
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message, UpdateSettings updateSettings) {
        // The HAS_ATTACHMENTS flag is read from the message the server returned after the update,
        // not from the caller's message.
        MapiMessage savedMessage = new GraphMessageRequest(this, message).execute();
        MapiProperty hasAttachmentsProperty = savedMessage.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // Full sync: every attachment the server lists is deleted before the caller's attachments
        // are uploaded again, so the saved message ends up with exactly the caller's set, e.g. two
        // old and three new leave three.
        if (updateSettings == null || !updateSettings.getSkipAttachments()) {
            MapiAttachmentCollection attachments = null;
            if (hasAttachmentsProperty != null && hasAttachmentsProperty.getBoolean()) {
                attachments = new AttachmentCollectionRequest(this, savedMessage.getItemId()).execute();
            }
            if (attachments != null) {
                for (MapiAttachment attachment : attachments) {
                    // Each listed attachment object is handed to MapiAttachmentPath to delete it;
                    // nothing is deleted when the server flag is absent or false.
                    new MapiAttachmentPath(this, attachment).execute();
                }
            }
            MapiAttachmentCollection saveAttachments = new MapiAttachmentCollection();
            if (message.getAttachments() != null) {
                for (MapiAttachment attachment : message.getAttachments()) {
                    saveAttachments.addMapiAttachment(new AttachmentCreateRequest(this, savedMessage.getItemId(), attachment).execute());
                }
            }
            savedMessage.setAttachmentCollection(saveAttachments);
        } else {
            if (hasAttachmentsProperty != null && hasAttachmentsProperty.getBoolean()) {
                MapiAttachmentCollection attachmentsCollection = new AttachmentCollectionRequest(this, savedMessage.getItemId()).execute();
                message.setAttachmentCollection(attachmentsCollection);
            }
        }
        return savedMessage;
    }

    @Override
    public void send(String messageId) {
        // Sends an item that already exists on the server, identified only by its id.
        new ItemMessageInfo(this, messageId).execute();
    }

    @Override
    public void send(MapiMessage message) {
        // The third argument is the save-to-sent-items flag, fixed to true here; the fourth is
        // false, while the MailMessage and sendAsMime paths pass true.
        new MapiMessageSerializeRequest(this, message, true, false).execute();
    }

    @Override
    public void send(MailMessage message) {
        new MapiMessageSerializeRequest(this, message, true, true).execute();
    }

    @Override
    public void sendAsMime(MapiMessage message) {
        // Uses exactly the same arguments as send(MailMessage), both flags true.
        new MapiMessageSerializeRequest(this, message, true, true).execute();
    }

    @Override
    public void send(MapiMessage message, boolean saveToSentItems) {
        // Same as send(MapiMessage) but lets the caller choose whether the message is kept in Sent
        // Items.
        new MapiMessageSerializeRequest(this, message, saveToSentItems, false).execute();
    }

    @Override
    public MapiMessage copyMessage(String folderId, String itemId) {
        return new MessageCopyRequest(this, folderId, itemId).execute();
    }

    @Override
    public MapiMessage moveMessage(String folderId, String itemId) {
        // The folder id comes first and the item id second; createMessage(String, MailMessage)
        // relies on this order.
        return new FlaggedItemPathRequest(this, folderId, itemId).execute();
    }

    @Override
    public void setRead(String itemId) {
        // The update is sent as a map of one decoded key/value pair, which PropertyMapSyncItem
        // applies to the item with the given id.
        Map<String, String> updatedValues = new HashMap<String, String>();
        updatedValues.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        new PropertyMapSyncItem(this, itemId, updatedValues).execute();
    }

    @Override
    public List<OutlookCategory> listCategories() {
        // The public variant only wraps the internal list in a java.util.List, so both return the
        // same categories from a single request.
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal() {
        return (com.aspose.email.system.collections.generic.List) new CategoryListRequest(this).execute();
    }

    @Override
    public OutlookCategory createCategory(String categoryName, int color) {
        // The name and color are wrapped in a new OutlookCategory before the request, so the
        // caller does not build one.
        return new CategoryCreateRequest(this, new OutlookCategory(categoryName, color)).execute();
    }

    @Override
    public OutlookCategory updateCategory(OutlookCategory outlookCategory) {
        return new OutlookCategoryRequest(this, outlookCategory).execute();
    }

    @Override
    public OutlookCategory fetchCategory(String categoryName) {
        return new OutlookCategoryPath(this, categoryName).execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(MailAddress mailAddress, int inboxClassification) {
        // Wraps the address and classification in a new override and sends it through the same
        // request as the overload below.
        return new OverrideCreateRequest(this, new ClassificationOverride(mailAddress, inboxClassification)).execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(ClassificationOverride override) {
        return new OverrideCreateRequest(this, override).execute();
    }

    /**
     * Uses the same OverrideCreateRequest as createOrUpdateOverride, so updating and creating an
     * override take the same request path.
     */
    @Override
    public ClassificationOverride updateOverride(ClassificationOverride override) {
        return new OverrideCreateRequest(this, override).execute();
    }

    @Override
    public List<ClassificationOverride> listOverrides() {
        // Converts the internal list to java.util.List; the request itself runs inside
        // listOverridesInternal.
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal() {
        return (com.aspose.email.system.collections.generic.List) new ClassificationOverrideLoader(this).execute();
    }

    @Override
    public InboxRule createRule(InboxRule rule) {
        return new RuleCreateRequest(this, rule).execute();
    }

    @Override
    public List<InboxRule> listRules() {
        // Converts the internal list to java.util.List; the request itself runs inside
        // listRulesInternal.
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal() {
        return (com.aspose.email.system.collections.generic.List) new InboxRuleLoader(this).execute();
    }

    @Override
    public InboxRule fetchRule(String ruleId) {
        return new InboxRuleRequest(this, ruleId).execute();
    }

    @Override
    public InboxRule updateRule(InboxRule rule) {
        // The whole rule object is handed to the request, and the rule it returns is what the
        // caller gets.
        return new InboxRuleId(this, rule).execute();
    }

    @Override
    public MailMessage updateMessage(MailMessage message) {
        // A null UpdateSettings selects full attachment sync in the overload below.
        return updateMessage(message, null);
    }

    @Override
    public MailMessage updateMessage(MailMessage message, UpdateSettings updateSettings) {
        MailMessage savedMessage = new MailMessageItem(this, message).execute();
        // For MailMessage the attachment check is computed from the saved message: true when it
        // has any attachment or linked resource, e.g. zero attachments and one linked resource
        // still counts.
        boolean hasAttachmentProperty = savedMessage.getAttachments().size() > 0 || savedMessage.getLinkedResources().size() > 0;
        if (updateSettings == null || !updateSettings.getSkipAttachments()) {
            com.aspose.email.system.collections.generic.List<AttachmentBase> attachments = new com.aspose.email.system.collections.generic.List<AttachmentBase>();
            if (hasAttachmentProperty)
                attachments = (com.aspose.email.system.collections.generic.List) new AttachmentsQuery(this, savedMessage.getItemId().getUniqueId()).execute();
            if (attachments != null) {
                for (AttachmentBase attachment : attachments) {
                    new MapiAttachmentPath(this, attachment.getData2().getContentLocation()).execute();
                }
            }
            // Regular attachments and linked resources are uploaded in two separate loops, and
            // each server result is added to the saved message next to what it already holds.
            for (Attachment attachment : message.getAttachments()) {
                savedMessage.getAttachments().addItem((Attachment) new AttachmentBodyTask(this, savedMessage.getItemId().getUniqueId(), attachment).execute());
            }
            for (LinkedResource linkedResource : message.getLinkedResources()) {
                savedMessage.getLinkedResources().addItem((LinkedResource) new AttachmentBodyTask(this, savedMessage.getItemId().getUniqueId(), linkedResource).execute());
            }
        } else {
            // When attachments are skipped, the caller's attachments and linked resources are
            // copied onto the saved message only if the saved message already had some; no upload
            // happens.
            if (hasAttachmentProperty) {
                for (Attachment attachment : message.getAttachments()) {
                    savedMessage.getAttachments().addItem(attachment);
                }
                for (LinkedResource linkedResource : message.getLinkedResources()) {
                    savedMessage.getLinkedResources().addItem(linkedResource);
                }
            }
        }
        return savedMessage;
    }

    @Override
    public MapiContact createContact(String folderId, MapiContact contact) {
        MapiContact savedContact = new ContactTask(this, folderId, contact).execute();
        // A photo is uploaded only when it exists and has at least one byte; a null or empty photo
        // leaves the saved contact as the create request returned it.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            // The photo is fetched back from the server only when the upload returns true, so a
            // false result keeps the saved contact's original photo field.
            if (new UploadItem(this, savedContact.getItemId(), contact.getPhoto().getData()).execute())
                savedContact.setPhoto(new ContactPhotoRequest2(this, savedContact.getItemId()).execute());
        }
        return savedContact;
    }

    @Override
    public MapiContact updateContact(MapiContact contact) {
        MapiContact savedContact = new ContactItem(this, contact).execute();
        // Same photo handling as createContact, applied after the contact itself has been updated.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            if (new UploadItem(this, savedContact.getItemId(), contact.getPhoto().getData()).execute())
                savedContact.setPhoto(new ContactPhotoRequest2(this, savedContact.getItemId()).execute());
        }
        return savedContact;
    }

    @Override
    public MapiContactCollection listContacts(String folderId) {
        return new MapiContactsQuery(this, folderId).execute();
    }

    @Override
    public MapiContact fetchContact(String itemId) {
        MapiContact requestedContact = new ContactFolderUri(this, itemId).execute();
        // Every fetch makes a second request for the photo and stores its result on the contact,
        // replacing whatever photo the first request set.
        requestedContact.setPhoto(new ContactPhotoRequest2(this, requestedContact.getItemId()).execute());
        return requestedContact;
    }

    /**
     * Converts by writing the MAPI item as ICS and loading it as an Appointment; used before every
     * calendar save so the request works on Appointment objects.
     */
    static Appointment toAppointment(MapiCalendar calendarItem) {
        MapiCalendarSaveOptions options = MapiCalendarSaveOptions.getDefaultIcs();
        Appointment appointment = new AppointmentCalendarConverter(AppointmentCalendarConverter.icsOf(calendarItem), new AppointmentLoadOptions()).getAppointment();
        // When both sides are recurring, the appointment's recurrence start is replaced by the
        // date part of the MAPI recurrence's clip start time.
        if ((appointment.getRecurrence() != null) && (calendarItem.getRecurrence().getRecurrencePattern() != null)) {
            appointment.getRecurrence().setStartDateTime(calendarItem.getRecurrence().getClipStartTime().getDate());
        }
        return appointment;
    }

    /**
     * Reverse of toAppointment; every calendar method returns its result through this conversion.
     */
    static MapiCalendar toMapiCalendar(Appointment item) {
        MapiCalendar converted = new AppointmentCalendarConverter(item).getMapiCalendar();
        // Copies the date part of the appointment's recurrence start into the clip start time of
        // the converted MAPI recurrence.
        if ((item.getRecurrence() != null) && (converted.getRecurrence().getRecurrencePattern() != null)) {
            converted.getRecurrence().setClipStartTime(item.getRecurrence().getStartDateTime().getDate());
        }
        return converted;
    }

    @Override
    public MapiCalendar createCalendarItem(String folderId, MapiCalendar mapiCalendar) {
        Appointment appointment = toAppointment(mapiCalendar);

        Appointment savedAppointment = new AppointmentTask(this, folderId, appointment).execute();
        // Attachments are uploaded one by one under the saved appointment's unique id only after
        // the appointment itself has been created.
        if (appointment.getAttachments().size() > 0) {
            for (Attachment attachment : appointment.getAttachments()) {
                savedAppointment.getAttachments().addItem((Attachment) new AttachmentBodyTask(this, savedAppointment.getUniqueId(), attachment).execute());
            }
        }
        return toMapiCalendar(savedAppointment);
    }

    @Override
    public MapiCalendar updateCalendarItem(MapiCalendar mapiCalendar) {
        return updateCalendarItem(mapiCalendar, null);
    }

    @Override
    public MapiCalendar updateCalendarItem(MapiCalendar mapiCalendar, UpdateSettings updateSettings) {
        AppointmentCalendarConverter converter = new AppointmentCalendarConverter(AppointmentCalendarConverter.icsOf(mapiCalendar), new AppointmentLoadOptions());
        Appointment appointment = toAppointment(mapiCalendar);

        // The updated appointment is saved first; when the converted appointment has no
        // attachments, the method returns at once without touching server attachments.
        Appointment savedAppointment = new AppointmentEntry(this, appointment).execute();
        if (appointment.getAttachments().size() == 0) {
            return toMapiCalendar(savedAppointment);
        }
        // The server attachment list is fetched by the converted appointment's unique id and is
        // used by both branches below.
        com.aspose.email.system.collections.generic.List<AttachmentBase> attachments = (com.aspose.email.system.collections.generic.List) new AttachmentsQuery(this, appointment.getUniqueId()).execute();
        // Full sync deletes each listed attachment by its content location, then uploads the
        // converted appointment's attachments and adds the results to the saved appointment.
        if (updateSettings == null || !updateSettings.getSkipAttachments()) {
            if ((attachments != null)) {
                for (AttachmentBase attachment : attachments) {
                    new MapiAttachmentPath(this, attachment.getData2().getContentLocation()).execute();
                }
            }
            for (Attachment attachment : appointment.getAttachments()) {
                savedAppointment.getAttachments().addItem((Attachment) new AttachmentBodyTask(this, savedAppointment.getUniqueId(), attachment).execute());
            }
        } else {
            // With attachments skipped, the server's existing attachments are added to the saved
            // appointment as they are, and nothing is deleted or uploaded.
            if (attachments != null) {
                for (AttachmentBase attachment : attachments) {
                    savedAppointment.getAttachments().addItem((Attachment) attachment);
                }
            }
        }

        return toMapiCalendar(savedAppointment);
    }

    @Override
    public MapiCalendar fetchCalendarItem(String itemId) {
        Appointment appointment = new AppointmentUri(this, itemId).execute();
        // Attachments come from a separate request keyed by the appointment's unique id and are
        // added to it before conversion to MapiCalendar.
        com.aspose.email.system.collections.generic.List<AttachmentBase> attachments = (com.aspose.email.system.collections.generic.List) new AttachmentsQuery(this, appointment.getUniqueId()).execute();
        if ((attachments != null)) {
            for (AttachmentBase attachment : attachments) {
                appointment.getAttachments().addItem((Attachment) attachment);
            }
        }

        return toMapiCalendar(appointment);
    }

    @Override
    public MapiCalendarCollection listCalendarItems(String folderId) {
        MapiCalendarCollection list = new MapiCalendarCollection();

        // Appointments are fetched in one request and each is converted to MapiCalendar, keeping
        // the server's order.
        AppointmentCollection appointmentList = new AppointmentsQuery(this, folderId).execute();

        for (Appointment appointment : appointmentList) {
            list.add(toMapiCalendar(appointment));
        }
        return list;
    }

    @Override
    public GraphCalendarInfo createCalendar(String name) {
        // Creates a calendar folder with only the given name.
        return new CalendarFolderTask(this, name).execute();
    }

    @Override
    public GraphCalendarInfoCollection listCalendars() {
        // A null argument is passed where listCalendars receives no id; the builder overload does
        // the same.
        return new CalendarInfoRequest(this, null).execute();
    }

    @Override
    public GraphTaskListInfo createTaskList(GraphTaskListInfo info) {
        // The whole info object is sent, and the caller gets back the task list the request
        // returns.
        return new GraphTaskListInfoUri(this, info).execute();
    }

    @Override
    public GraphTaskListInfo updateTaskList(GraphTaskListInfo info) {
        return new GraphTaskListSyncItem(this, info).execute();
    }

    @Override
    public GraphTaskListInfo getTaskList(String listId) {
        return new TaskListRequest(this, listId).execute();
    }

    @Override
    public void deleteTaskList(String listId) {
        new GraphTaskListUri(this, listId).execute();
    }

    @Override
    public GraphTaskListInfoCollection listTaskLists() {
        // Lists all task lists for the account without a filter; the builder overload below can
        // narrow this.
        return new TaskListInfoCollectionRequest(this).execute();
    }

    @Override
    public MapiTask createTask(MapiTask task, String taskListId) {
        // The task is created in the given list, then its attachments are uploaded one by one
        // under the saved task's item id.
        MapiTask savedTask = new MapiTaskUri(this, taskListId, task).execute();

        // A null or empty attachment collection skips the uploads and returns the saved task
        // unchanged.
        if (task.getAttachments() != null && !task.getAttachments().isEmpty()) {
            for (MapiAttachment attachment : task.getAttachments()) {
                savedTask.getAttachments().add(new AttachmentItemTask(this, savedTask.getItemId(), attachment).execute());
            }
        }
        return savedTask;
    }

    @Override
    public MapiTask updateTask(MapiTask task) {
        // A null UpdateSettings selects full attachment sync in the overload below.
        return updateTask(task, null);
    }

    @Override
    public MapiTask updateTask(MapiTask task, UpdateSettings updateSettings) {
        MapiTask savedTask = new MapiTaskSyncItem(this, task).execute();
        if (updateSettings == null || !updateSettings.getSkipAttachments()) {
            // Full sync lists the task's server attachments and deletes each by its item id before
            // re-uploading the caller's attachments.
            MapiAttachmentCollection oldAttachments = new AttachmentCollectionRequest(this, savedTask.getItemId()).execute();
            if (oldAttachments != null) {
                for (MapiAttachment oldAttachment : oldAttachments) {
                    new MapiAttachmentPath(this, oldAttachment.getItemId()).execute();
                }
            }

            if (task.getAttachments() != null && !task.getAttachments().isEmpty()) {
                for (MapiAttachment attachment : task.getAttachments()) {
                    savedTask.getAttachments().add(new AttachmentItemTask(this, savedTask.getItemId(), attachment).execute());
                }
            }
        } else {
            // With attachments skipped, the caller's attachment objects are added to the saved
            // task without any request.
            if (task.getAttachments() != null && !task.getAttachments().isEmpty()) {
                for (MapiAttachment attachment : task.getAttachments()) {
                    savedTask.getAttachments().add(attachment);
                }
            }
        }
        return savedTask;
    }

    @Override
    public MapiTask fetchTask(String itemId) {
        // The task is loaded first; attachments are requested only when its HAS_ATTACHMENTS
        // property is present and true.
        MapiTask task = new TaskItemRequest(this, itemId).execute();
        MapiProperty hasAttachmentProperty = task.getProperties().getProperty(KnownPropertyList.HAS_ATTACHMENTS);

        if ((hasAttachmentProperty != null) && hasAttachmentProperty.getBoolean()) {

            MapiAttachmentCollection tempAttachments = new AttachmentCollectionRequest(this, itemId).execute();

            for (MapiAttachment attachment : tempAttachments) {
                // The list request yields attachments by item id, and each is then fetched again
                // in full with its own request, so n attachments cost n plus one extra requests.
                MapiAttachment gotAttachment = new MapiAttachmentUri(this, attachment.getItemId()).execute();

                // As in fetchMessage, property tag 873267203 is copied from the task to each
                // attachment that lacks it.
                MapiProperty typeProperty = task.getProperties().get_Item(873267203L);
                if (!gotAttachment.getProperties().containsKey(873267203L) && (typeProperty != null)) {
                    gotAttachment.setLongProperty(873267203L, typeProperty.getLong());
                }
                task.getAttachments().add(gotAttachment);
            }
            // After attachments are loaded, HAS_ATTACHMENTS is set to the integer 1 on the task.
            task.getProperties().setProperty(KnownPropertyList.HAS_ATTACHMENTS, Integer.valueOf(1));
        }
        return task;
    }

    @Override
    public MapiTaskCollection listTasks(String taskListId) {
        return new TaskCollectionRequest(this, taskListId).execute();
    }

    @Override
    public GraphNotebook fetchNotebook(String notebookFullUrlOrId) {
        // The argument may be either a full notebook URL or an id; NotebookRequest receives it
        // unchanged.
        return new NotebookRequest(this, notebookFullUrlOrId).execute();
    }

    @Override
    public GraphNotebook createNotebook(GraphNotebook notebook) {
        return new NotebookTask(this, notebook).execute();
    }

    @Override
    public GraphNotebookCollection listNotebooks() {
        return new NotebookCollectionLoader(this).execute();
    }

    @Override
    public String copyNotebook(String itemId, String groupId, String renameAs) {
        // Returns a string from the copy request rather than a notebook; getOneNoteOperationStatus
        // takes an operation URL string.
        return new HeadersTask(this, itemId, groupId, renameAs).execute();
    }

    @Override
    public GraphOnenoteOperation getOneNoteOperationStatus(String operationUrl) {
        return new OnenoteOperationRequest(this, operationUrl).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(ODataQueryBuilder builder) {
        // Same merge as listFolders(): the builder is applied to both the folder request and the
        // contact-folder request.
        GraphFolderInfoCollection collection = new FolderInfoCollectionLoader(this, null, builder).execute();
        FolderListRequest request = new FolderListRequest(this, null, builder);
        // As in the parameterless overload, a failing contact-folder request is ignored and the
        // mail folders are still returned.
        try {
            GraphFolderInfoCollection subfolders = request.execute();
            if (subfolders != null) {
                collection.addRange(subfolders);
            }
        } catch (Exception ignored) {
            // a failure to list the contact folders is ignored
        }
        return collection;
    }

    @Override
    public GraphFolderInfoCollection listFolders(String folderId, ODataQueryBuilder builder) {
        return new FolderInfoCollectionLoader(this, folderId, builder).execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderId, ODataQueryBuilder builder) {
        return new MessageInfoCollectionLoader(this, folderId).execute();
    }

    @Override
    public MapiContactCollection listContacts(String folderId, ODataQueryBuilder builder) {
        // The builder goes to the contacts query, letting the caller filter or page the result.
        return new MapiContactsQuery(this, folderId, builder).execute();
    }

    @Override
    public GraphFolderInfoCollection listContactFolders(ODataQueryBuilder builder) {
        return new FolderListRequest(this, null, builder).execute();
    }

    @Override
    public MapiCalendarCollection listCalendarItems(String folderId, ODataQueryBuilder builder) {
        MapiCalendarCollection list = new MapiCalendarCollection();

        // Same conversion loop as listCalendarItems(String), with the builder passed to the
        // appointments query.
        AppointmentCollection appointmentList = new AppointmentsQuery(this, folderId, builder).execute();

        for (Appointment appointment : appointmentList) {
            list.add(toMapiCalendar(appointment));
        }
        return list;
    }

    @Override
    public MapiAttachmentCollection listAttachments(String itemId, ODataQueryBuilder builder) {
        // The builder is passed to the attachment list request; the one-argument overload sends
        // none.
        return new AttachmentCollectionRequest(this, itemId, builder).execute();
    }

    @Override
    public List<OutlookCategory> listCategories(ODataQueryBuilder builder) {
        // Wraps the builder-filtered internal category list in a java.util.List.
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal(builder));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal(ODataQueryBuilder builder) {
        return (com.aspose.email.system.collections.generic.List) new CategoryListRequest(this, builder).execute();
    }

    @Override
    public List<ClassificationOverride> listOverrides(ODataQueryBuilder builder) {
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal(builder));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal(ODataQueryBuilder builder) {
        // Passes the builder to the override loader; the public listOverrides(builder) wraps this
        // result.
        return (com.aspose.email.system.collections.generic.List) new ClassificationOverrideLoader(this, builder).execute();
    }

    @Override
    public List<InboxRule> listRules(ODataQueryBuilder builder) {
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal(builder));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal(ODataQueryBuilder builder) {
        // Passes the builder to the rule loader; the public listRules(builder) wraps this result.
        return (com.aspose.email.system.collections.generic.List) new InboxRuleLoader(this, builder).execute();
    }

    @Override
    public GraphNotebookCollection listNotebooks(ODataQueryBuilder builder) {
        return new NotebookCollectionLoader(this, builder).execute();
    }

    @Override
    public GraphCalendarInfoCollection listCalendars(ODataQueryBuilder builder) {
        // Null is passed in the same position as in listCalendars(), with the builder added.
        return new CalendarInfoRequest(this, null, builder).execute();
    }

    @Override
    public GraphTaskListInfoCollection listTaskLists(ODataQueryBuilder builder) {
        return new TaskListInfoCollectionRequest(this, builder).execute();
    }

    @Override
    public MapiTaskCollection listTasks(String taskListId, ODataQueryBuilder builder) {
        // The builder goes to the task request for the given list, as listTaskLists(builder) does
        // for task lists.
        return new TaskCollectionRequest(this, taskListId, builder).execute();
    }
}
