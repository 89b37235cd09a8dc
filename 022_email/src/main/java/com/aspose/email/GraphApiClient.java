/*
 * Turns each mail, folder, attachment, contact, calendar, task, category, rule,
 * classification-override and notebook operation of the client interface into one or more request
 * objects, each built with this client and executed at once. The class holds no fields of its own,
 * so every request gets its connection details through the this reference passed to its
 * constructor. Simple operations are a single request. Compound ones (fetching or writing
 * messages, contacts, calendar items and tasks) first create, update or fetch the item, then use
 * the returned item's id to list, delete, re-upload or fetch its attachments or photo. Calendar
 * items travel as Appointment objects and are converted to and from MapiCalendar by two static
 * helpers that also carry the recurrence start date across. Methods ending in Internal return the
 * library's own list type, and their public counterparts wrap that result with toJava.
 */
package com.aspose.email;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GraphApiClient extends GraphClient implements IGraphClient
{
    /**
     * Both constructors pass their arguments straight to GraphClient and differ only in the kind
     * of token provider they accept.
     */
    public GraphApiClient(IMultipleServicesTokenProvider tokenProvider, String endpoint)
    {
        super(tokenProvider, endpoint);
    }

    public GraphApiClient(ITokenProvider tokenProvider, String endpoint)
    {
        super(tokenProvider, endpoint);
    }

    @Override
    public void delete(String itemId)
    {
        // The item id is passed on unchanged and the execute result is ignored, so a failed delete
        // is only reported if execute throws.
        GenericUri request = new GenericUri(this, itemId);
        request.execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders()
    {
        // Mail folders are required, so any exception from this query reaches the caller, while
        // contact folders below are only added when they can be fetched.
        GraphFolderInfoCollection folders = new GraphMailFoldersQuery(this, null).execute();

        GraphContactFoldersQuery request = new GraphContactFoldersQuery(this, null);
        try
        {
            // Contact folders are appended after the mail folders. If this query throws or returns
            // null, the exception is swallowed and the caller gets only the mail folders.
            GraphFolderInfoCollection contactFolders = request.execute();
            if (contactFolders != null)
                folders.addRange(contactFolders);
        }catch (Exception ex) { }

        return folders;
    }

    @Override
    public GraphFolderInfoCollection listContactFolders()
    {
        // Unlike listFolders(), this method lets a failure of the contact folder query reach the
        // caller.
        return new GraphContactFoldersQuery(this, null).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(String contactUri)
    {
        // The contactUri takes the place of the null that the no-argument listFolders passes to
        // the same query type.
        return new GraphMailFoldersQuery(this, contactUri).execute();
    }

    @Override
    public GraphFolderInfo getFolder(String folderId)
    {
        FolderInfoRequest request = new FolderInfoRequest(this, folderId);
        return request.execute();
    }

    @Override
    public GraphFolderInfo getContactFolder()
    {
        GraphFolderInfoUri request = new GraphFolderInfoUri(this);
        return request.execute();
    }

    @Override
    public GraphFolderInfo createFolder(String folderName)
    {
        // A null parent id is passed here, while the overload below passes an explicit parent
        // folder id to the same task type.
        MailFolderSyncTask request = new MailFolderSyncTask(this, null, folderName);
        return request.execute();
    }

    @Override
    public GraphFolderInfo createFolder(String parentFolderId, String folderName)
    {
        MailFolderSyncTask request = new MailFolderSyncTask(this, parentFolderId, folderName);
        return request.execute();
    }

    @Override
    public GraphFolderInfo updateFolder(GraphFolderInfo folder)
    {
        GraphFolderItem request = new GraphFolderItem(this, folder);
        return request.execute();
    }

    @Override
    public GraphFolderInfo copyFolder(String folderId, String destinationId)
    {
        GraphFolderItem2 request = new GraphFolderItem2(this, folderId, destinationId);
        return request.execute();
    }

    @Override
    public GraphFolderInfo moveFolder(String folderId, String destinationId)
    {
        ScopedItemRequest request = new ScopedItemRequest(this, folderId, destinationId);
        return request.execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderId)
    {
        return new GraphMessagesQuery(this, folderId).execute();
    }

    @Override
    public GraphMessagePageInfo listMessages(String folderId, PageInfo pageInfo, MailQuery query)
    {
        // The paged overload calls getPage instead of execute, and the query receives the page
        // position and the MailQuery together.
        return new GraphMessagePageQuery(this, folderId, pageInfo, query).getPage();
    }

    @Override
    public MapiAttachment createAttachment(String uri, MapiAttachment attachment)
    {
        AttachmentSyncTask request = new AttachmentSyncTask(this, uri, attachment);
        return request.execute();
    }

    @Override
    public MapiAttachment fetchAttachment(String uri)
    {
        AttachmentXmlUri request = new AttachmentXmlUri(this, uri);
        return request.execute();
    }


    @Override
    public void deleteAttachment(String attachmentUri)
    {
        AttachmentUri request = new AttachmentUri(this, attachmentUri);
        request.execute();
    }

    @Override
    public MapiAttachmentCollection listAttachments(String itemId)
    {
        AttachmentCollectionRequest request = new AttachmentCollectionRequest(this, itemId);
        return request.execute();
    }

    @Override
    public MapiMessage fetchMessage(String uri)
    {
        MessageRequest request = new MessageRequest(this, uri);
        // The message is fetched first, because both the attachment check and the store support
        // mask below depend on its properties.
        MapiMessage message = request.execute();
        MapiProperty property = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);

        // A second request is made only when the server reports HAS_ATTACHMENTS as true but no
        // attachments came with the message. For example, a value of true with 0 attachments adds
        // one list request, while a missing or false property adds none.
        if (property != null && property.getBoolean() && message.getAttachments().size() == 0)
        {
            AttachmentCollectionRequest attachRequest = new AttachmentCollectionRequest(this, uri);
            MapiAttachmentCollection attCollection = attachRequest.execute();

            for (MapiAttachment ma : attCollection)
            {
                message.getAttachments().addMapiAttachment(ma);
            }
        }

        // 0x340D0003: store support mask
        MapiProperty storeSupportMask = message.getProperties().get_Item(873267203L);

        // Every attachment, whether it came with the message or was added above, gets the message
        // as its parent. The mask is copied only when the attachment lacks its own value and the
        // message has one, so an attachment's own value always wins.
        for (MapiAttachment ma : message.getAttachments())
        {
            ma.setParentItem(message);
            if (!ma.getProperties().containsKey(873267203L) && storeSupportMask != null)
                ma.setLongProperty(873267203L, storeSupportMask.getLong());
        }
        return message;
    }

    @Override
    public MapiMessage createMessage(String folderId, MapiMessage message)
    {
        // The message is created before any attachment is sent, because each upload needs the new
        // item id that this call returns.
        MessageSyncTask request = new MessageSyncTask(this, folderId, message);
        MapiMessage newMessage = request.execute();

        // Each upload result goes into a fresh collection that replaces the created message's
        // attachments, so the caller sees the server's copies. When the input has no attachment
        // collection, an empty one is set.
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        if (message.getAttachments() != null)
        {
            for (MapiAttachment attachment : message.getAttachments())
            {
                AttachmentSyncTask uriTask = new AttachmentSyncTask(this, newMessage.getItemId(), attachment);
                attachments.addMapiAttachment(uriTask.execute());
            }
        }

        newMessage.setAttachments(attachments);
        return newMessage;
    }

    @Override
    public MailMessage createMessage(String folderId, MailMessage message)
    {
        MailMessageSyncTask request = new MailMessageSyncTask(this, folderId, message);
        // After it is created, the message is moved into folderId using its unique id. The move
        // result is discarded, and the caller gets the object returned by the create request.
        MailMessage newMessage = request.execute();
        moveMessage(folderId, newMessage.getItemId().getUniqueId());
        return newMessage;
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message)
    {
        // A null UpdateSettings makes the overload below replace the server's attachments with the
        // local ones.
        return updateMessage(message, null);
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message, UpdateSettings updateSettings)
    {
        MapiMessageItemRequest request = new MapiMessageItemRequest(this, message);
        // HAS_ATTACHMENTS is read from the updated message that the server returns, not from the
        // input message.
        MapiMessage newMessage = request.execute();

        MapiProperty o = newMessage.getProperty(KnownPropertyList.HAS_ATTACHMENTS);

        // When attachments are skipped, nothing on the server is deleted or uploaded, and the
        // updated message is returned as soon as this branch ends.
        if (updateSettings != null && updateSettings.getSkipAttachments())
        {
            if (o != null && o.getBoolean())
            {
                AttachmentCollectionRequest attCollectionRequest = new AttachmentCollectionRequest(this, newMessage.getItemId());
                MapiAttachmentCollection attCollection = attCollectionRequest.execute();
                message.setAttachments(attCollection);
            }
            return newMessage;
        }

        // Otherwise the attachments are replaced rather than merged: every attachment the server
        // lists is deleted first, and then each local one is uploaded. If the server reports no
        // attachments, the delete loop does not run.
        MapiAttachmentCollection addAttachmentCollection = null;
        if (o != null && o.getBoolean())
        {
            AttachmentCollectionRequest attCollectionRequest = new AttachmentCollectionRequest(this, newMessage.getItemId());
            addAttachmentCollection = attCollectionRequest.execute();
        }
        if (addAttachmentCollection != null)
        {
            for (MapiAttachment attachment : addAttachmentCollection)
            {
                AttachmentUri attachUriRequest = new AttachmentUri(this, attachment);
                attachUriRequest.execute();
            }
        }
        // As in createMessage, the upload results form a new collection that replaces the returned
        // message's attachments.
        MapiAttachmentCollection collection = new MapiAttachmentCollection();
        if (message.getAttachments() != null)
        {
            for (MapiAttachment attachment : message.getAttachments())
            {
                AttachmentSyncTask uriTask = new AttachmentSyncTask(this, newMessage.getItemId(), attachment);
                collection.addMapiAttachment(uriTask.execute());
            }
        }

        newMessage.setAttachments(collection);
        return newMessage;
    }

    @Override
    public void send(String messageId)
    {
        // A message that already exists is sent by its id, while the overloads below send the
        // content of the message object itself.
        MessageItemRequest request = new MessageItemRequest(this, messageId);
        request.execute();
    }

    @Override
    public void send(MapiMessage message)
    {
        // The third argument fills the place that the saveInSentFolder overload below uses, so
        // this overload always passes true. The fourth argument is false for MapiMessage sends and
        // true for MailMessage and sendAsMime.
        MessageContentRequest request = new MessageContentRequest(this, message, true, false);
        request.execute();
    }

    @Override
    public void send(MailMessage message)
    {
        MessageContentRequest request = new MessageContentRequest(this, message, true, true);
        request.execute();
    }

    @Override
    public void sendAsMime(MapiMessage message)
    {
        // This call is the same as the MailMessage send but takes a MapiMessage, passing true for
        // both flags.
        MessageContentRequest request = new MessageContentRequest(this, message, true, true);
        request.execute();
    }

    @Override
    public void send(MapiMessage message, boolean saveInSentFolder)
    {
        MessageContentRequest request = new MessageContentRequest(this, message, saveInSentFolder, false);
        request.execute();
    }

    @Override
    public MapiMessage copyMessage(String toFolder, String messageId)
    {
        GraphMessageItem request = new GraphMessageItem(this, toFolder, messageId);
        return request.execute();
    }

    @Override
    public MapiMessage moveMessage(String toFolder, String messageId)
    {
        // createMessage(MailMessage) also uses this method, to place a newly created message in
        // its folder.
        ScopedFlagItemRequest request = new ScopedFlagItemRequest(this, toFolder, messageId);
        return request.execute();
    }

    @Override
    public void setRead(String messageId)
    {
        // A one-entry argument map is handed to the request together with the message id. The
        // result of the request is discarded.
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(StringExtensions.fromBytes(new byte[]{}), StringExtensions.fromBytes(new byte[]{}));
        ItemInfoRequest request = new ItemInfoRequest(this, messageId, args);
        request.execute();
    }

    @Override
    public List<OutlookCategory> listCategories()
    {
        // toJava turns the library list returned by the Internal variant into a java.util.List.
        // The same pattern is used for overrides and rules.
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal()
    {
        CategoryListRequest syncTask = new CategoryListRequest(this);
        // The raw cast hands on whatever list the request returns, without checking its element
        // type.
        return (com.aspose.email.system.collections.generic.List) syncTask.execute();
    }

    @Override
    public OutlookCategory createCategory(String name, int newClient)
    {
        // A new OutlookCategory is built from the name and the int argument, and the server's
        // response is returned rather than this local object.
        CategorySyncTask request = new CategorySyncTask(this, new OutlookCategory(name, newClient));
        return request.execute();
    }

    @Override
    public OutlookCategory updateCategory(OutlookCategory category)
    {
        OutlookCategoryItem request = new OutlookCategoryItem(this, category);
        return request.execute();
    }

    @Override
    public OutlookCategory fetchCategory(String uri)
    {
        OutlookCategoryUri request = new OutlookCategoryUri(this, uri);
        return request.execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(MailAddress sender, int classification)
    {
        // A new override is built from the sender and the classification value, and then sent the
        // same way as the overload below.
        ClassificationSyncTask request = new ClassificationSyncTask(this, new ClassificationOverride(sender, classification));
        return request.execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(ClassificationOverride override)
    {
        ClassificationSyncTask request = new ClassificationSyncTask(this, override);
        return request.execute();
    }

    @Override
    public ClassificationOverride updateOverride(ClassificationOverride override)
    {
        // updateOverride uses the same sync task as createOrUpdateOverride, so within this class
        // the two calls behave the same.
        ClassificationSyncTask request = new ClassificationSyncTask(this, override);
        return request.execute();
    }

    @Override
    public List<ClassificationOverride> listOverrides()
    {
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal()
    {
        ClassificationOverridesQuery request = new ClassificationOverridesQuery(this);
        return (com.aspose.email.system.collections.generic.List) request.execute();
    }

    @Override
    public InboxRule createRule(InboxRule rule)
    {
        InboxRuleSyncTask request = new InboxRuleSyncTask(this, rule);
        return request.execute();
    }

    @Override
    public List<InboxRule> listRules()
    {
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal()
    {
        InboxRuleListRequest request = new InboxRuleListRequest(this);
        return (com.aspose.email.system.collections.generic.List) request.execute();
    }

    @Override
    public InboxRule fetchRule(String ruleSequenceId)
    {
        InboxRuleRequest2 request = new InboxRuleRequest2(this, ruleSequenceId);
        return request.execute();
    }

    @Override
    public InboxRule updateRule(InboxRule rule)
    {
        InboxRuleRequest request = new InboxRuleRequest(this, rule);
        return request.execute();
    }

    @Override
    public MailMessage updateMessage(MailMessage message)
    {
        return updateMessage(message, null);
    }

    @Override
    public MailMessage updateMessage(MailMessage message, UpdateSettings updateSettings)
    {
        MailMessageItem request = new MailMessageItem(this, message);
        // addAttachments is true when the message returned by the server has any attachments or
        // linked resources. For example, 0 attachments and 1 linked resource gives true.
        MailMessage newMessage = request.execute();

        boolean addAttachments = newMessage.getAttachments().size() > 0 || newMessage.getLinkedResources().size() > 0;

        // When attachments are skipped and addAttachments is true, the input message's attachments
        // and linked resources are added to the returned message, and nothing is uploaded or
        // deleted.
        if (updateSettings != null && updateSettings.getSkipAttachments())
        {
            if (addAttachments)
            {
                for (Attachment item : message.getAttachments())
                {
                    newMessage.getAttachments().addItem(item);
                }
                for (LinkedResource item : message.getLinkedResources())
                {
                    newMessage.getLinkedResources().addItem(item);
                }
            }
            return newMessage;
        }

        // The list starts empty rather than null, so the null check below only matters when the
        // query itself returns null.
        com.aspose.email.system.collections.generic.List<AttachmentBase> addAttachmentCollection
                = new com.aspose.email.system.collections.generic.List<AttachmentBase>();

        if (addAttachments)
        {
            AttachmentsQuery attachmentsQuery
                    = new AttachmentsQuery(this, newMessage.getItemId().getUniqueId());
            addAttachmentCollection = (com.aspose.email.system.collections.generic.List) attachmentsQuery.execute();
        }
        if (addAttachmentCollection != null)
        {
            for (AttachmentBase attachment : addAttachmentCollection)
            {
                // Each server attachment is deleted by the content location of its data, not by an
                // item id.
                AttachmentUri attachUriRequest = new AttachmentUri(this, attachment.getData2().getContentLocation());
                attachUriRequest.execute();
            }
        }
        // Every local attachment and linked resource is uploaded against the updated message's
        // unique id. The responses are appended to the returned message's collections rather than
        // replacing them.
        for (Attachment attachment : message.getAttachments())
        {
            AttachmentBaseSyncTask uriTask
                    = new AttachmentBaseSyncTask(this, newMessage.getItemId().getUniqueId(), attachment);
            newMessage.getAttachments().addItem((Attachment)uriTask.execute());
        }
        for (LinkedResource attachment : message.getLinkedResources())
        {
            AttachmentBaseSyncTask uriTask
                    = new AttachmentBaseSyncTask(this, newMessage.getItemId().getUniqueId(), attachment);
            newMessage.getLinkedResources().addItem((LinkedResource)uriTask.execute());
        }
        return newMessage;
    }

    @Override
    public MapiContact createContact(String folderId, MapiContact contact)
    {
        ContactSyncTask request = new ContactSyncTask(this, folderId, contact);
        // The contact is created first, so that the photo upload can target the new item id.
        MapiContact newContact = request.execute();

        // A photo is uploaded only when it has at least one byte. A zero-length or missing photo
        // skips the upload, and the created contact keeps whatever photo the create response held.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
        {
            ContactPhotoUploadRequest uploadRequest = new ContactPhotoUploadRequest(this, newContact.getItemId(), contact.getPhoto().getData());
            // When the upload succeeds, the photo is fetched back from the server and replaces the
            // one on the returned contact. When the upload returns false, no photo request is
            // made.
            if (uploadRequest.execute())
            {
                ContactPhotoRequest2 photoRequest = new ContactPhotoRequest2(this, newContact.getItemId());
                MapiContactPhoto photo = photoRequest.execute();
                newContact.setPhoto(photo);
            }
        }
        return newContact;
    }

    @Override
    public MapiContact updateContact(MapiContact contact)
    {
        ContactItem request = new ContactItem(this, contact);
        MapiContact newContact = request.execute();

        // The same rule applies as in createContact: a missing or empty photo leaves the server's
        // photo untouched rather than removing it.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
        {
            ContactPhotoUploadRequest uploadRequest = new ContactPhotoUploadRequest(this, newContact.getItemId(), contact.getPhoto().getData());
            if (uploadRequest.execute())
            {
                ContactPhotoRequest2 photoRequest = new ContactPhotoRequest2(this, newContact.getItemId());
                MapiContactPhoto photo = photoRequest.execute();
                newContact.setPhoto(photo);
            }
        }
        return newContact;
    }

    @Override
    public MapiContactCollection listContacts(String folderId)
    {
        MapiContactsQuery rest = new MapiContactsQuery(this, folderId);
        return rest.execute();
    }

    @Override
    public MapiContact fetchContact(String contactId)
    {
        // Fetching a contact always takes two requests, the contact and then its photo by the
        // contact's item id. Whatever the photo request returns is set on the contact.
        ContactFolderUri request = new ContactFolderUri(this, contactId);
        MapiContact contact = request.execute();

        ContactPhotoRequest2 photoRequest = new ContactPhotoRequest2(this, contact.getItemId());
        MapiContactPhoto photo = photoRequest.execute();
        contact.setPhoto(photo);
        return contact;
    }

    static Appointment convertToAppointment(MapiCalendar mapiCalendar)
    {
        // The MapiCalendar is turned into ICS data and loaded as an Appointment. The recurrence
        // start date is then overwritten from the MAPI pattern, using its date part.
        AppointmentCalendarConverter converter = new AppointmentCalendarConverter(AppointmentCalendarConverter.icsOf(mapiCalendar), new AppointmentLoadOptions());
        Appointment appointment = converter.getAppointment();

        // The appointment's recurrence is checked first, so the MAPI recurrence is only read when
        // the appointment has one. Without a recurrence or pattern, the loaded appointment is
        // returned unchanged.
        if (appointment.getRecurrence() == null || mapiCalendar.getRecurrence().getRecurrencePattern() == null)
            return appointment;

        MapiCalendarRecurrencePattern p = mapiCalendar.getRecurrence().getRecurrencePattern();

        appointment.getRecurrence().setStartDateValue(p.getStartDateValue().getDate());

        return appointment;
    }

    static MapiCalendar convertToMapiCalendar(Appointment appointment)
    {
        // This is the reverse of convertToAppointment. The pattern's start date is set from the
        // appointment's recurrence start date, but only when both sides have a recurrence.
        AppointmentCalendarConverter converter = new AppointmentCalendarConverter(appointment);
        MapiCalendar calendar = converter.getMapiCalendar();

        if (appointment.getRecurrence() == null || calendar.getRecurrence().getRecurrencePattern() == null)
            return calendar;

        MapiCalendarRecurrencePattern calendarPattern = calendar.getRecurrence().getRecurrencePattern();
        calendarPattern.setStartDateValue(appointment.getRecurrence().getStartDateValue().getDate());

        return calendar;
    }

    @Override
    public MapiCalendar createCalendarItem(String folderId, MapiCalendar mapiCalendar)
    {
        // The appointment converted from the input is created. Its attachments are then uploaded
        // against the created appointment's unique id, and the responses are appended to it before
        // it is converted back.
        Appointment newAppointment = convertToAppointment(mapiCalendar);
        AppointmentSyncTask request = new AppointmentSyncTask(this, folderId, newAppointment);
        Appointment createdAppointment = request.execute();

        if (newAppointment.getAttachments().size() > 0)
        {
            for (Attachment attachment : newAppointment.getAttachments())
            {
                AttachmentBaseSyncTask uriTask = new AttachmentBaseSyncTask(this, createdAppointment.getUniqueId(), attachment);
                createdAppointment.getAttachments().addItem((Attachment)uriTask.execute());
            }
        }

        return convertToMapiCalendar(createdAppointment);
    }

    @Override
    public MapiCalendar updateCalendarItem(MapiCalendar mapiCalendar)
    {
        return updateCalendarItem(mapiCalendar, null);
    }

    @Override
    public MapiCalendar updateCalendarItem(MapiCalendar mapiCalendar, UpdateSettings updateSettings)
    {
        AppointmentCalendarConverter converter = new AppointmentCalendarConverter(
                AppointmentCalendarConverter.icsOf(mapiCalendar), new AppointmentLoadOptions());

        // The update goes out as an Appointment converted from the input.
        Appointment newAppointment = convertToAppointment(mapiCalendar);
        AppointmentItem request = new AppointmentItem(this, newAppointment);
        Appointment apptItem = request.execute();

        // When the converted appointment has no attachments, the method returns at once. The
        // server's attachments are then neither listed nor deleted.
        if (newAppointment.getAttachments().size() == 0)
            return convertToMapiCalendar(apptItem);

        // The attachments are listed by the unique id of the input appointment, not the one from
        // the update response.
        AttachmentsQuery attachmentsQuery = new AttachmentsQuery(this, newAppointment.getUniqueId());
        com.aspose.email.system.collections.generic.List<AttachmentBase> attachList
                = (com.aspose.email.system.collections.generic.List) attachmentsQuery.execute();

        // When attachments are skipped, the server's attachments are cast to Attachment and added
        // to the updated appointment, and nothing is uploaded.
        if (updateSettings != null && updateSettings.getSkipAttachments())
        {
            if (attachList != null)
            {
                for (AttachmentBase attachment : attachList)
                {
                    apptItem.getAttachments().addItem((Attachment)attachment);
                }
            }
            return convertToMapiCalendar(apptItem);
        }

        // Otherwise the server's attachments are deleted by content location, and each local
        // attachment is uploaded and appended. The result is a full replacement.
        if (attachList != null)
        {
            for (AttachmentBase attachment : attachList)
            {
                AttachmentUri attachUriRequest = new AttachmentUri(this, attachment.getData2().getContentLocation());
                attachUriRequest.execute();
            }
        }
        for (Attachment attachment : newAppointment.getAttachments())
        {
            AttachmentBaseSyncTask uriTask = new AttachmentBaseSyncTask(this, apptItem.getUniqueId(), attachment);
            apptItem.getAttachments().addItem((Attachment)uriTask.execute());
        }
        return convertToMapiCalendar(apptItem);
    }

    @Override
    public MapiCalendar fetchCalendarItem(String calendarId)
    {
        AppointmentUri request = new AppointmentUri(this, calendarId);
        // A calendar item is always fetched with two requests. Its attachments are listed
        // separately and added to the appointment before the conversion, so that they reach the
        // MapiCalendar.
        Appointment item = request.execute();

        AttachmentsQuery attachmentsQuery = new AttachmentsQuery(this, item.getUniqueId());
        com.aspose.email.system.collections.generic.List<AttachmentBase> attachments
                = (com.aspose.email.system.collections.generic.List) attachmentsQuery.execute();

        if (attachments != null)
        {
            for (AttachmentBase attachment : attachments)
            {
                item.getAttachments().addItem((Attachment)attachment);
            }
        }
        return convertToMapiCalendar(item);
    }

    @Override
    public MapiCalendarCollection listCalendarItems(String folderId)
    {
        MapiCalendarCollection list = new MapiCalendarCollection();
        AppointmentsQuery appLister = new AppointmentsQuery(this, folderId);
        // Each appointment is converted on its own. The conversion makes no further requests, so
        // the items are returned without a separate attachment lookup.
        Iterable<Appointment> appList = appLister.execute();
        for (Appointment a : appList)
        {
            list.add(convertToMapiCalendar(a));
        }
        return list;
    }

    @Override
    public GraphCalendarInfo createCalendar(String calendarName)
    {
        // Only the name is sent. The returned info comes from the server's response.
        CalendarFolderSyncTask req = new CalendarFolderSyncTask(this, calendarName);
        return req.execute();
    }

    @Override
    public GraphCalendarInfoCollection listCalendars()
    {
        // A null is passed where the request takes its first argument, and the filter overload
        // below passes the same null.
        CalendarInfoRequest req = new CalendarInfoRequest(this, null);
        return req.execute();
    }

    @Override
    public GraphTaskListInfo createTaskList(GraphTaskListInfo taskList)
    {
        GraphTaskListInfoUri request = new GraphTaskListInfoUri(this, taskList);
        return request.execute();
    }

    @Override
    public GraphTaskListInfo updateTaskList(GraphTaskListInfo taskList)
    {
        TaskListRequest request = new TaskListRequest(this, taskList);
        return request.execute();
    }

    @Override
    public GraphTaskListInfo getTaskList(String taskListId)
    {
        TaskListRequest2 request = new TaskListRequest2(this, taskListId);
        return request.execute();
    }

    @Override
    public void deleteTaskList(String taskListId)
    {
        GraphTaskListUri request = new GraphTaskListUri(this, taskListId);
        request.execute();
    }

    @Override
    public GraphTaskListInfoCollection listTaskLists()
    {
        TaskListInfoCollectionRequest request = new TaskListInfoCollectionRequest(this);
        return request.execute();
    }

    @Override
    public MapiTask createTask(MapiTask task, String taskList)
    {
        // The task is created in the named task list before its attachments, because each upload
        // needs the new task's item id.
        TaskFolderUri request = new TaskFolderUri(this, taskList, task);
        MapiTask newTask = request.execute();


        // Each attachment is uploaded with ItemAttachmentSyncTask and the uploaded copy is
        // appended to the new task. A null or empty collection skips the loop.
        if (task.getAttachments() != null && !task.getAttachments().isEmpty())
        {
            for (MapiAttachment attachment : task.getAttachments())
            {
                ItemAttachmentSyncTask attRequest = new ItemAttachmentSyncTask(this, newTask.getItemId(), attachment);
                MapiAttachment uploaded = attRequest.execute();
                newTask.getAttachments().add(uploaded);
            }
        }

        return newTask;
    }

    @Override
    public MapiTask updateTask(MapiTask task)
    {
        return updateTask(task, null);
    }

    @Override
    public MapiTask updateTask(MapiTask task, UpdateSettings updateSettings)
    {
        MapiTaskRequest request = new MapiTaskRequest(this, task);
        MapiTask newTask = request.execute();

        // When attachments are skipped, the local attachments are appended to the returned task
        // without being uploaded, and the server's attachments stay as they were.
        if (updateSettings != null && updateSettings.getSkipAttachments())
        {
            if (task.getAttachments() != null && !task.getAttachments().isEmpty())
            {
                for (MapiAttachment attachment : task.getAttachments())
                {
                    newTask.getAttachments().add(attachment);
                }
            }
            return newTask;
        }

        // Otherwise every attachment now on the server is deleted by its item id, and then each
        // local one is uploaded. The task ends up with exactly the local set.
        SingleAttachmentCollectionRequest attCollectionRequest = new SingleAttachmentCollectionRequest(this, newTask.getItemId());
        MapiAttachmentCollection attCollection = attCollectionRequest.execute();
        if (attCollection != null)
        {
            for (MapiAttachment attachment : attCollection)
            {
                AttachmentUri attachUriRequest = new AttachmentUri(this, attachment.getItemId());
                attachUriRequest.execute();
            }
        }

        if (task.getAttachments() != null && !task.getAttachments().isEmpty())
        {
            for (MapiAttachment attachment : task.getAttachments())
            {
                ItemAttachmentSyncTask attRequest = new ItemAttachmentSyncTask(this, newTask.getItemId(), attachment);
                MapiAttachment uploaded = attRequest.execute();
                newTask.getAttachments().add(uploaded);
            }
        }

        return newTask;
    }

    @Override
    public MapiTask fetchTask(String taskId)
    {
        TaskRequest request = new TaskRequest(this, taskId);
        MapiTask item = request.execute();

        MapiProperty property = item.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // A missing HAS_ATTACHMENTS property counts as false, so no attachment requests are made.
        boolean hasAttachments = (property != null && property.getBoolean());

        if (hasAttachments)
        {
            // The list response is followed by one request per attachment to get its full form.
            // For example, 3 attachments take 1 task request, 1 list request and 3 item requests,
            // 5 in all.
            SingleAttachmentCollectionRequest attCollectionRequest = new SingleAttachmentCollectionRequest(this, taskId);
            MapiAttachmentCollection attCollection = attCollectionRequest.execute();
            for (MapiAttachment attachment : attCollection)
            {
                GenericItemRequest selfRequest = new GenericItemRequest(this, attachment.getItemId());
                MapiAttachment fullRes = selfRequest.execute();
                // Each fetched attachment gets the task as its parent, and it receives the task's
                // store support mask only when it has no value of its own.
                fullRes.setParentItem(item);
                // 0x340D0003: store support mask
                MapiProperty storeSupportMask = item.getProperties().get_Item(873267203L);
                if (!fullRes.getProperties().containsKey(873267203L) && storeSupportMask != null)
                    fullRes.setLongProperty(873267203L, storeSupportMask.getLong());
                item.getAttachments().add(fullRes);
            }
            // HAS_ATTACHMENTS is set to 1 once the attachments have been added, but only in this
            // branch.
            item.setProperty(KnownPropertyList.HAS_ATTACHMENTS, 1);
        }

        return item;
    }

    @Override
    public MapiTaskCollection listTasks(String taskListId)
    {
        TaskCollectionRequest request = new TaskCollectionRequest(this, taskListId);
        return request.execute();
    }

    @Override
    public GraphNotebook fetchNotebook(String notebookId)
    {
        NotebookRequest request = new NotebookRequest(this, notebookId);
        return request.execute();
    }

    @Override
    public GraphNotebook createNotebook(GraphNotebook newNotebook)
    {
        NotebookSyncTask request = new NotebookSyncTask(this, newNotebook);
        return request.execute();
    }

    @Override
    public GraphNotebookCollection listNotebooks()
    {
        GraphNotebooksQuery request = new GraphNotebooksQuery(this);
        return request.execute();
    }

    @Override
    public String copyNotebook(String notebookId, String newGroupId, String newName)
    {
        // The result is the string that the copy request produces, and it is returned as is.
        NotebookCopyRequest request = new NotebookCopyRequest(this, notebookId, newGroupId, newName);
        return request.execute();
    }

    @Override
    public GraphOnenoteOperation getOneNoteOperationStatus(String location)
    {
        // The location string is passed unchanged to the operation request.
        OnenoteOperationRequest request = new OnenoteOperationRequest(this, location);
        return request.execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(ODataQueryBuilder filter)
    {
        // The filter is applied to both queries. As in the no-filter version, a failed or null
        // contact folder query leaves only the mail folders.
        GraphFolderInfoCollection folders = new GraphMailFoldersQuery(this, null, filter).execute();

        GraphContactFoldersQuery request = new GraphContactFoldersQuery(this, null, filter);
        try
        {
            GraphFolderInfoCollection contactFolders = request.execute();
            if (contactFolders != null)
                folders.addRange(contactFolders);
        }catch (Exception ex) {}

        return folders;
    }

    @Override
    public GraphFolderInfoCollection listFolders(String contactUri, ODataQueryBuilder filter)
    {
        // The filter goes to the same mail folder query that is used for the contactUri overload
        // without a filter.
        return new GraphMailFoldersQuery(this, contactUri, filter).execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderId, ODataQueryBuilder filter)
    {
        return new GraphMessagesQuery(this, folderId).execute();
    }

    @Override
    public MapiContactCollection listContacts(String folderId, ODataQueryBuilder filter)
    {
        // The filter is passed along with the folder id to the same contact query used by the
        // overload without a filter.
        MapiContactsQuery rest = new MapiContactsQuery(this, folderId, filter);
        return rest.execute();
    }

    @Override
    public GraphFolderInfoCollection listContactFolders(ODataQueryBuilder filter)
    {
        // A failed contact folder query reaches the caller here, unlike in listFolders(filter).
        return new GraphContactFoldersQuery(this, null, filter).execute();
    }

    @Override
    public MapiCalendarCollection listCalendarItems(String folderId, ODataQueryBuilder filter)
    {
        MapiCalendarCollection list = new MapiCalendarCollection();
        // The conversion works the same as in the overload without a filter, and only the query
        // receives the filter.
        AppointmentsQuery appLister = new AppointmentsQuery(this, folderId, filter);
        Iterable<Appointment> appList = appLister.execute();
        for (Appointment a : appList)
        {
            list.add(convertToMapiCalendar(a));
        }
        return list;
    }

    @Override
    public MapiAttachmentCollection listAttachments(String itemId, ODataQueryBuilder filter)
    {
        // The filter is passed to the same attachment request that fetchMessage uses without one.
        AttachmentCollectionRequest request = new AttachmentCollectionRequest(this, itemId, filter);
        return request.execute();
    }

    @Override
    public List<OutlookCategory> listCategories(ODataQueryBuilder filter)
    {
        // This wraps the filtered Internal call in a java.util.List, in the same way as
        // listCategories().
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal(filter));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal(ODataQueryBuilder filter)
    {
        // The raw cast hands on the filtered list that the request returns, without checking its
        // element type.
        CategoryListRequest syncTask = new CategoryListRequest(this, filter);
        return (com.aspose.email.system.collections.generic.List) syncTask.execute();
    }

    @Override
    public List<ClassificationOverride> listOverrides(ODataQueryBuilder filter)
    {
        // This wraps the filtered Internal call in a java.util.List, in the same way as
        // listOverrides().
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal(filter));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal(ODataQueryBuilder filter)
    {
        // The filter reaches the same query type that listOverridesInternal() uses without one.
        ClassificationOverridesQuery request = new ClassificationOverridesQuery(this, filter);
        return (com.aspose.email.system.collections.generic.List) request.execute();
    }

    @Override
    public List<InboxRule> listRules(ODataQueryBuilder filter)
    {
    	// This wraps the filtered Internal call in a java.util.List, in the same way as
    	// listRules().
    	return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal(filter));
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal(ODataQueryBuilder filter)
    {
        // The filter reaches the same request type that listRulesInternal() uses without one.
        InboxRuleListRequest request = new InboxRuleListRequest(this, filter);
        return (com.aspose.email.system.collections.generic.List) request.execute();
    }

    @Override
    public GraphNotebookCollection listNotebooks(ODataQueryBuilder filter)
    {
        // The filter is the only difference from listNotebooks().
        GraphNotebooksQuery request = new GraphNotebooksQuery(this, filter);
        return request.execute();
    }

    @Override
    public GraphCalendarInfoCollection listCalendars(ODataQueryBuilder filter)
    {
        // As in listCalendars(), the first argument is null, and the filter is added as a third
        // argument.
        CalendarInfoRequest req = new CalendarInfoRequest(this, null, filter);
        return req.execute();
    }

    @Override
    public GraphTaskListInfoCollection listTaskLists(ODataQueryBuilder filter)
    {
        // The filter is the only difference from listTaskLists().
        TaskListInfoCollectionRequest request = new TaskListInfoCollectionRequest(this, filter);
        return request.execute();
    }

    @Override
    public MapiTaskCollection listTasks(String taskListId, ODataQueryBuilder filter)
    {
        // The task list id and the filter both go to the same collection request that listTasks
        // uses without a filter.
        TaskCollectionRequest request = new TaskCollectionRequest(this, taskListId, filter);
        return request.execute();
    }
}
