package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.Duration;
import com.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;

class ExchangeClientImpl extends com.aspose.email.EWSClient implements IEWSClient {
    protected String serviceUrl;
    protected Object lock = new Object();

    /**
     * Deletes a contact from mailbox.
     *
     * @param id Unique contact identifier.
     * @param deletePermanently true to delete the message permanently, false to move the message to Deleted Items folder.
     */
    @Override
    public void deleteContact(String id, boolean deletePermanently) {
        StringCollection contacts = new StringCollection();
        contacts.addItem(id);
        deleteContacts(contacts, deletePermanently);
    }

    /**
     * Deletes contacts from mailbox.
     *
     * @param contactIds Unique contact identifiers.
     */
    @Override
    public void deleteContacts(StringCollection contactIds) {
        // This overload never deletes permanently.
        deleteContacts(contactIds, false);
    }

    /**
     * Deletes contacts from default mailbox that the service is associated with.
     *
     * @param contactIds Unique contact identifiers.
     * @param deletePermanently true to delete the message permanently, false to move the message to Deleted Items folder.
     */
    @Override
    public void deleteContacts(StringCollection contactIds, boolean deletePermanently) {
        if (contactIds == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("contactIds");
        }

        // An empty collection returns without sending a request.
        if (contactIds.size() == 0) {
            return;
        }

        com.microsoft.schemas.exchange.services._2006.messages.DeleteItemType request = new com.microsoft.schemas.exchange.services._2006.messages.DeleteItemType();

        // Permanent deletion uses HARD_DELETE. Otherwise items are moved to Deleted Items.
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType());
        for (int i = 0; i < contactIds.size(); i++) {
            com.microsoft.schemas.exchange.services._2006.types.ItemIdType itemId = new com.microsoft.schemas.exchange.services._2006.types.ItemIdType();
            itemId.setId(contactIds.get_Item(i));
            request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        // All ids are sent in one DeleteItem request.
        com.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType response = createRequestContext().deleteItem(request);
        for (javax.xml.bind.JAXBElement item : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType responseMessage = (ResponseMessageType) item.getValue();

            // The first response message that is not SUCCESS throws, reporting only that item's
            // code and text.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.format("DeleteContact(s) failed. Response code: {0}, Message text: {1}", new Object[]{com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage file (PST) to the mailbox.
     *
     * @param fileName File name.
     * @param options  Options to restore folders and their contents from personal
     *                 storage file to the mailbox.
     */
    @Override
    public void restore(String fileName, int options) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Personal storage file is not speciifed");
        }
        // The storage opened here is owned by this method and disposed even if the restore throws.
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage stream to the mailbox.
     * The Deleted Items folder of the personal storage is not restored.
     *
     * @param stream  Stream object that contains personal storage data.
     * @param options Options to restore folders and their contents from personal
     *                storage stream to the mailbox.
     */
    @Override
    public void restoreInternal(com.aspose.email.system.io.Stream stream, int options) {
        if (stream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        // A write-only stream is rejected before the storage is opened.
        if (!stream.canRead()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException("The given stream does not support reading");
        }
        // The storage opened from the stream is disposed in the finally block. Whether that also
        // closes the caller's stream depends on PersonalStorage.
        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage object to the mailbox.
     * The Deleted Items folder of the personal storage is not restored.
     *
     * @param pst     Personal Storage object.
     * @param options Options to restore folders and their contents from a personal
     *                storage object to the mailbox.
     */
    @Override
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        for (com.aspose.email.FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            // Only a top-level folder named "Deleted items" is skipped. A nested folder of that
            // name is still restored.
            if (com.aspose.ms.System.StringHelper.areEqualWithComparison(folder.getDisplayName(), "Deleted items", (short) 5)) {
                continue;
            }
            // Each remaining top-level folder is restored under the mailbox root, and missing
            // folders are created.
            restoreFolderTo(pst, folder, this.getMailboxInfo().getRootUri(), options);
        }
    }

    @Override
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Personal storage file is not speciifed");
        }
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    @Override
    public void restoreInternal(com.aspose.email.system.io.Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException("The given stream does not support reading");
        }

        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    @Override
    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }
        if (folders == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("folders");
        }
        // An empty folder collection restores nothing.
        if (folders.size() == 0) {
            return;
        }

        // Each mailbox folder is restored in place from the storage folder at the same path.
        for (ExchangeFolderInfo folder : folders) {
            restoreFolder(pst, folder, options);
        }
    }

    /**
     * Restore a folder in personal storage file to the mailbox's same path folder.
     *
     * @param pst        Personal storage object.
     * @param folderInfo ExchangeFolderInfo object
     * @param options    Options to restore folder and its contents
     */
    void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folderInfo, int options) {
        // folderInfo is not checked, so a null one fails at the next line.
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        StringCollection parentPath = new StringCollection();
        parentPath.addItem(folderInfo.getDisplayName());
        ExchangeFolderInfo tempFolderInfo = folderInfo;

        String rootId = this.getMailboxInfo().getRootUri();

        // Walks up from the folder and collects display names, leaf first, stopping before the
        // mailbox root. For root > A > B, restoring B gives [B, A]. A chain whose parent URI runs
        // out first keeps every name it saw.
        while (!com.aspose.ms.System.StringHelper.isNullOrEmpty(tempFolderInfo.getParentUri())) {
            tempFolderInfo = this.getFolderInfo(tempFolderInfo.getParentUri());
            if (com.aspose.ms.System.StringHelper.areEqual(rootId, tempFolderInfo.getUri())) {
                break;
            }
            parentPath.addItem(tempFolderInfo.getDisplayName());
        }

        FolderInfo targetPstFolder = pst.getRootFolder();
        // Follows the collected names from the outermost folder down to the leaf inside the
        // personal storage. If any level is missing, the method returns and nothing is restored.
        for (int i = parentPath.size() - 1; i >= 0; i--) {
            targetPstFolder = targetPstFolder.getSubFolder(parentPath.get_Item(i));
            if (targetPstFolder == null) {
                return;
            }
        }

        // forceUpload is false here, so subfolders of an in-place restore are processed only when
        // option bit 1 is set.
        restoreFolderItems(pst, targetPstFolder, folderInfo, options, false);
    }

    /**
     * Restore a folder in personal storage file to a specified path folder.
     *
     * @param pst       Personal storage object.
     * @param pstFolder FolderInfo object
     * @param parentUri Unique Id of parent folder.
     * @param options   Options to restore folder and its contents
     */
    void restoreFolderTo(PersonalStorage pst, FolderInfo pstFolder, String parentUri, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }
        if (pstFolder == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pstFolder");
        }
        // folderExists reports the found folder through this one-element array.
        ExchangeFolderInfo[] folderHolder = {null};
        boolean noExists = !this.folderExists(parentUri, pstFolder.getDisplayName(), folderHolder);
        ExchangeFolderInfo folderInfo = folderHolder[0];
        if (noExists) {
            // The new folder is looked up again because createFolder's result is not used. That
            // second lookup supplies the ExchangeFolderInfo the items are restored into.
            this.createFolder(parentUri, pstFolder.getDisplayName());
            folderHolder[0] = folderInfo;
            this.folderExists(parentUri, pstFolder.getDisplayName(), folderHolder);
            folderInfo = folderHolder[0];

        }
        // forceUpload is true, so folders reached through restoreFolderTo always descend into
        // their subfolders, whatever the options.
        restoreFolderItems(pst, pstFolder, folderInfo, options, true);
    }

    /**
     * Restore the subfolders and messages in a folder of personal storage file to an Exchange folder
     *
     * @param pst          Personal storage object.
     * @param pstFolder    FolderInfo object
     * @param targetFolder target Exchange Folder
     * @param options      Options to restore folder and its contents
     * @param forceUpload  restores the subfolders regardless of the options
     */
    void restoreFolderItems(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo targetFolder, int options, boolean forceUpload) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        if (pstFolder == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pstFolder");
        }

        FolderInfoCollection pstSubFolders = pstFolder.getSubFolders();

        // Option bit 2 deletes mailbox subfolders whose display name matches no subfolder of the
        // stored folder. This runs before subfolders are restored, so folders created below are
        // not in that listing.
        if ((options & 2) == 2) {
            deleteMissingFolders(pstSubFolders, this.listSubFolders(targetFolder.getUri()));
        }

        //Process folders of folders
        if (forceUpload || (options & 1) == 1) {
            for (FolderInfo pstSubFolder : pstSubFolders) {
                restoreFolderTo(pst, pstSubFolder, targetFolder.getUri(), options);
            }
        }

        Iterable pstMessages = pstFolder.getContents();
        // The mailbox listing is taken once, before any append, so messages appended below are
        // never matched against each other. Two identical messages in the personal storage are
        // both uploaded, and the overwrite pass never deletes the new copies.
        Iterable iExchangeMessages = this.listMessages(targetFolder.getUri());

        //Process Messages
        for (MessageInfo pstMsgInfo : (Iterable<MessageInfo>) pstMessages) {
            boolean isExist = false;
            MapiMessage pstMsg = pst.extractMessage(pstMsgInfo);
            for (ExchangeMessageInfo msgInfo : (Iterable<ExchangeMessageInfo>) iExchangeMessages) {
                // A mailbox message counts as already present when its subject equals the stored
                // one and either both dates match in UTC or the mailbox date is DateTime.MinValue.
                // With a MinValue date, a subject match alone is enough.
                if (com.aspose.ms.System.StringHelper.areEqual(msgInfo.getSubject(), pstMsg.getSubject()) && (DateTime.op_Equality(msgInfo.getMessageDate().toUniversalTime(), pstMsg.getMessageDate().toUniversalTime())
                        || DateTime.op_Equality(msgInfo.getMessageDate(), DateTime.MinValue))) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                // The stored message is converted with the interpreter chosen by its message class
                // before upload.
                this.appendMessage(targetFolder.getUri(), MailMessageInterpretorFactory.getInstance().getIntepretor(pstMsg.getMessageClass()).interpret(pstMsg));
            }
        }

        //if overwrite is set, delete all missing messages
        if ((options & 4) == 4) {
            ExchangeMessageInfoCollection iDeletedMessages = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo iMsg : (Iterable<ExchangeMessageInfo>) iExchangeMessages) {
                boolean isExist = false;
                for (MessageInfo pstMsg : (Iterable<MessageInfo>) pstMessages) {
                    MapiMessage msg = pst.extractMessage(pstMsg);
                    if (com.aspose.ms.System.StringHelper.areEqual(iMsg.getSubject(), msg.getSubject()) && (DateTime.op_Equality(iMsg.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime())
                            || DateTime.op_Equality(iMsg.getMessageDate(), DateTime.MinValue))) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    iDeletedMessages.addItem(iMsg);
                }
            }
            //delete all selected messages
            this.deleteMessages(iDeletedMessages);
        }
    }

    /**
     * Delete all folders from Exchange mailbox that don't exist in personal storage file.
     *
     * @param pstFolders       folders of the personal storage
     * @param iExchangeFolders folders of the Exchange mailbox
     */
    void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection iExchangeFolders) {
        // deleteFolders is called even when nothing was queued.
        ExchangeFolderInfoCollection foldersToDeleted = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo iExchangeFolder : iExchangeFolders) {
            boolean isExist = false;
            for (FolderInfo pstFolder : pstFolders) {

                // Folders are matched by display name only. A mailbox folder with no same-named
                // stored folder is queued for deletion.
                if (com.aspose.ms.System.StringHelper.areEqual(iExchangeFolder.getDisplayName(), pstFolder.getDisplayName())) {
                    isExist = true;
                    break;
                }

            }
            if (!isExist) {
                foldersToDeleted.addItem(iExchangeFolder);
            }
        }

        this.deleteFolders(foldersToDeleted);
    }

    /**
     * Checks a user's availability
     *
     * @param user       Email address of the user.
     * @param timeWindow Date range to check for availability.
     * @return The availability of the user.
     */
    @Override
    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(user)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("User is not specified.", "user");
        }

        StringCollection users = new StringCollection();
        users.addItem(user);

        // Only one user is requested, so index 0 holds that user's availability.
        return this.checkUserAvailability(users, timeWindow).get_Item(0);
    }

    /**
     * Checks user's availability
     *
     * @param users      Email addresses of user.
     * @param timeWindow Date range to check for availability.
     * @return List of user's busy times.
     */
    @Override
    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow) {
        if (users == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("users");
        }

        if (timeWindow == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("timeWindow");
        }

        // An empty user list returns an empty collection without contacting the server.
        if (users.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        com.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType request = new com.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new ArrayOfMailboxData());

        for (int i = 0; i < users.size(); i++) {
            MailboxData mailboxData = new MailboxData();

            request.getMailboxDataArray().getMailboxData().add(mailboxData);

            mailboxData.setEmail(new com.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType("SMTP");
            // Every mailbox is queried with SMTP routing and the organizer attendee type.
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        // The request time zone sets only midnight Sunday for both transitions. The query window
        // itself goes out in UTC through toDuration.
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime("00:00:00");
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime("00:00:00");
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new com.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(timeWindow));
        // With the Detailed view, events can carry details. toCalendarEvent reads subject and
        // location only when those details are present.
        request.getFreeBusyViewOptions().getRequestedView().add("Detailed");

        com.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType response = createRequestContext().getUserAvailability(request);

        if (response.getFreeBusyResponseArray() != null && response.getFreeBusyResponseArray().getFreeBusyResponse().size() >= 1) {
            com.aspose.email.internal.text.TextBuilder message = null;
            ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
            // Responses are paired with users by position, so the i-th free/busy response must
            // belong to the i-th requested mailbox. A null entry is skipped, which leaves the
            // result shorter than the user list.
            for (int i = 0; i < response.getFreeBusyResponseArray().getFreeBusyResponse().size(); i++) {
                FreeBusyResponseType freeBusyResponse = (FreeBusyResponseType) response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
                if (freeBusyResponse == null) {
                    continue;
                }

                if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (message == null) {
                        message = new com.aspose.email.internal.text.TextBuilder("Checking user availability failed.");
                    }

                    message.appendFormat("\nResponse Code: {0}, MessageText: {1}", new Object[]
                            {
                                    com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(freeBusyResponse.getResponseMessage().getResponseCode()),
                                    freeBusyResponse.getResponseMessage().getMessageText()
                            });
                } else {
                    userAvailabilities.addItem(this.toUserAvailability(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
                }
            }

            // Failures are collected across all users and thrown together after the loop, so one
            // failed mailbox discards the availability already built for the others.
            if (message != null) {
                throw new ExchangeException(message.toString());
            }

            return userAvailabilities;
        }

        // A missing or empty response array is reported as a failure, never as an empty result.
        throw new ExchangeException("Checking user availability failed.");
    }

    ExchangeUserAvailability toUserAvailability(String userName, FreeBusyView freeBusyView) {
        ExchangeUserAvailability userAvailbility = new ExchangeUserAvailability();

        // Validation happens after the result object is created, so a bad argument just discards
        // it.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(userName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("User is not specified.", "user");
        }

        if (freeBusyView == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("freeBusyView");
        }

        userAvailbility.setUser(userName);
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                userAvailbility.getCalendarAppointments().addItem(this.toCalendarEvent(calendarEvent));
            }

        }
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone stz = freeBusyView.getWorkingHours().getTimeZone();
            // Standard and daylight transitions are copied from the time zone in the working
            // hours. Both must be present whenever working hours are returned.
            userAvailbility.setStandardTime(new TimeZoneTransitionTime(stz.getStandardTime().getBias(), stz.getStandardTime().getTime(), stz.getStandardTime().getDayOrder(), stz.getStandardTime().getMonth(), stz.getStandardTime().getDayOfWeek().value(), stz.getStandardTime().getYear()));
            userAvailbility.setDaylightTime(new TimeZoneTransitionTime(stz.getDaylightTime().getBias(), stz.getDaylightTime().getTime(), stz.getDaylightTime().getDayOrder(), stz.getDaylightTime().getMonth(), stz.getDaylightTime().getDayOfWeek().value(), stz.getDaylightTime().getYear()));
            userAvailbility.setBias(stz.getBias());

            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                // Working periods are given in minutes from midnight. For example, 540 becomes
                // 9:00 and 1020 becomes 17:00.
                TimeSpan fromMinutes = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();//startTime
                TimeSpan toMinutes = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();//endTime or toTime

                for (DayOfWeekType day : workingPeriod.getDayOfWeek()) {
                    String dayOfWeek = day.value();
                    // Day names are lowercased and resolved through itemFieldLookup. The case
                    // labels map them to day numbers 0 = Sunday through 6 = Saturday. An index
                    // with no case adds no working hours.
                    switch (itemFieldLookup.getIndex(com.aspose.ms.System.StringHelper.toLowerInvariant(dayOfWeek))) {
                        case 25:
                            // Everyday
                            for (int i = 0; i <= 6; i++) {
                                userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, fromMinutes.Clone(), toMinutes.Clone()));
                            }
                            break;
                        case 26:// Friday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 27:// Monday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 28:// Saturday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 29:// Sunday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 30:// Thursday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 31:// Tuesday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 32:// Wednesday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 33:// Weekdays
                            // Weekdays covers day numbers 1 to 5, Monday through Friday.
                            for (int i = 1; i < 6; i++) {
                                userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, fromMinutes.Clone(), toMinutes.Clone()));
                            }
                            break;
                        case 34:// Weekends
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, fromMinutes.Clone(), toMinutes.Clone()));
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                    }
                }
            }
        }

        return userAvailbility;
    }

    ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("calendarEvent");
        }

        ExchangeCalendarEvent e = new ExchangeCalendarEvent();

        e.setDuration(new DateRange());
        // Event start and end are converted to local time, unlike the UTC window sent in the
        // request.
        e.getDuration().setStart(DateTime.specifyKind(ExchangeUtils.toDateTime(calendarEvent.getStartTime()), 1L).toLocalTime().Clone());
        e.getDuration().setEnd(DateTime.specifyKind(ExchangeUtils.toDateTime(calendarEvent.getEndTime()), 1L).toLocalTime().Clone());
        e.setBusyStatus(this.toBusyStatusCode(calendarEvent.getBusyType()));
        if (calendarEvent.getCalendarEventDetails() != null) {
            e.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            e.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }

        return e;
    }

    /**
     * Fixed codes: BUSY 0, FREE 1, NO_DATA 2, OOF 3, TENTATIVE 4. Any other value throws, and a
     * null busyType fails at the switch with a NullPointerException.
     */
    int toBusyStatusCode(LegacyFreeBusyType busyType) {
        switch (busyType) {
            case BUSY:
                return 0;

            case FREE:
                return 1;

            case NO_DATA:
                return 2;

            case OOF:
                return 3;

            case TENTATIVE:
                return 4;

            default:
                throw new AsposeException(com.aspose.ms.System.StringHelper.format("Unknown status value: {0}", new Object[]{com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(busyType)}));
        }
    }

    /**
     * Both ends are converted to UTC before serializing. A null range is rejected by the public
     * caller, not here.
     */
    Duration toDuration(DateRange dateRange) {
        Duration d = new Duration();

        d.setStartTime(ExchangeUtils.toXmlCalendar(dateRange.getStart().toUniversalTime().Clone()));
        d.setEndTime(ExchangeUtils.toXmlCalendar(dateRange.getEnd().toUniversalTime().Clone()));

        return d;
    }
}
