package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    TimeZoneDefinitionType timeZone;

    /**
     * Exports the specified folders into a new personal storage written to the stream.
     *
     * @param folders List of folders
     * @param output stream the personal storage is written to
     * @param flags export flags
     */
    public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int flags) {
        if (folders == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (output == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!output.canWrite()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.create(output, 0);

        try {
            backupFolders(folders, pst, flags);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void copyFolder(ExchangeFolderInfo sourceFolder, PersonalStorage ost,
                            FolderInfo targetRootfolder, int options) {
        if (sourceFolder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (ost == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FolderInfo targetFolder, rootTargetFolder = null;
        StringCollection folderParts = new StringCollection();

        if (targetRootfolder == null) {
            folderParts.addItem(sourceFolder.getDisplayName());

            ExchangeFolderInfo parentFolderInfo = sourceFolder;
            String msgBoxRootFolderUri = getMailboxInfo().getRootUri();

            while (!StringHelper.isNullOrEmpty(parentFolderInfo.getParentUri())) {
                String prevParentUri = parentFolderInfo.getParentUri();
                parentFolderInfo = getFolderInfo(parentFolderInfo.getParentUri());

                if (StringHelper.equalsIgnoreCase(msgBoxRootFolderUri, parentFolderInfo.getUri())
                        ||
                        StringHelper.equalsIgnoreCase(parentFolderInfo.getUri(), parentFolderInfo.getParentUri())
                        ||
                        StringHelper.equalsIgnoreCase(prevParentUri, parentFolderInfo.getParentUri())) {
                    break;
                }

                folderParts.addItem(parentFolderInfo.getDisplayName());
            }

            // select root folder in the new Mailbox
            rootTargetFolder = ost.getRootFolder();

            for (int i = folderParts.size() - 1; i >= 0; i--) {
                FolderInfo targetParentFolder = rootTargetFolder.getSubFolder(folderParts.get_Item(i));

                if (targetParentFolder == null) {
                    targetParentFolder = rootTargetFolder.addSubFolder(folderParts.get_Item(i));
                }

                rootTargetFolder = targetParentFolder;
            }

            targetFolder = rootTargetFolder;
        } else {
            // Create new folder with the same name as the one being copied
            FolderInfo newFolder = targetRootfolder.getSubFolder(sourceFolder.getDisplayName());

            if (newFolder == null) {
                newFolder = targetRootfolder.addSubFolder(sourceFolder.getDisplayName());
            }

            targetFolder = newFolder;
        }

        // messages are read page by page
        int batchSize = 100;
        ExchangeMessagePageInfo emsgPageInfo = listMessagesByPage(sourceFolder.getUri(), batchSize);

        while (true) {
            if (emsgPageInfo.getItems() != null && emsgPageInfo.getItems().size() > 0) {
                // fetch messages and add them to the target folder
                for (MailMessage fmsg : fetchMessagesByInfo(emsgPageInfo.getItems())) {
                    targetFolder.addMessage(MapiMessage.fromMailMessage(fmsg, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (emsgPageInfo.getLastPage()) {
                break;
            }

            emsgPageInfo = listMessagesByPage(sourceFolder.getUri(), batchSize, emsgPageInfo.getPageOffset() + 1);
        }

        // if subfolders must be included then export them too
        if ((options & 1) == 1) {
            for (ExchangeFolderInfo sourceSubFolder : listSubFolders(sourceFolder.getUri())) {
                copyFolder(sourceSubFolder, ost, targetFolder, options);
            }
        }
    }

    /**
     * Checks whether a folder with the given name exists under the parent folder.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param folderName The name of the folder.
     * @param folder receives the found folder in its first element, or null.
     */
    public boolean folderExists(String parentFolderUri, String folderName,
                                ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfoCollection subFolders = findSubFolders(parentFolderUri,
                folderName);
        folder[0] = subFolders.size() == 0 ? null : subFolders.get_Item(0);
        return subFolders.size() > 0;
    }

    /**
     * Restores folders and messages from the specified {@link PersonalStorage} to the mailbox.
     * When the settings specify no folders, the top-level folders of the storage are restored
     * under the mailbox root.
     *
     * @param pst {@link PersonalStorage} object.
     * @param settings Restore settings; default settings are used when null.
     */
    public void restore(PersonalStorage pst, RestoreSettings settings) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (settings == null) {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : settings.getFolders()) {
                restoreFolder(pst, folder, settings.getOptions(),
                        settings.getBeforeItemCallback());
            }
        } else {
            //backup root to the mailbox root Uri if no backup folders are specified
            for (FolderInfo f : pst.getRootFolder().getSubFolders()) {
                if (!StringHelper.equalsWithOptions(f.getDisplayName(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        (short) 5)) {
                    restoreFolderTo(pst, f, getMailboxInfo().getRootUri(),
                            settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo sourceFolder,
                               int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Create string collection for the folder hierarchy
        StringCollection folderParts = new StringCollection();
        folderParts.addItem(sourceFolder.getDisplayName());
        ExchangeFolderInfo parentFolderInfo = sourceFolder;

        String msgBoxRootFolderUri = getMailboxInfo().getRootUri();

        while (!StringHelper.isNullOrEmpty(parentFolderInfo.getParentUri())) {
            parentFolderInfo = getFolderInfo(parentFolderInfo.getParentUri());

            if (StringHelper.equalsIgnoreCase(msgBoxRootFolderUri, parentFolderInfo.getUri())) {
                break;
            }

            folderParts.addItem(parentFolderInfo.getDisplayName());
        }

        // Select root folder in the new Mailbox
        FolderInfo uplevel = pst.getRootFolder();

        for (int i = folderParts.size() - 1; i >= 0; i--) {
            uplevel = uplevel.getSubFolder(folderParts.get_Item(i));

            if (uplevel == null) {
                // the folder is missing in the storage
                return;
            }
        }

        FolderInfo targetParentFolder = uplevel;

        restoreContents(pst, targetParentFolder, sourceFolder, options, false, callback);
    }

    private void restoreFolderTo(PersonalStorage pst, FolderInfo source, String parentFolderUri,
                                 int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (source == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] folder = new ExchangeFolderInfo[1];
        boolean newFolder = !folderExists(parentFolderUri, source.getDisplayName(), folder);
        ExchangeFolderInfo targetFolder = folder[0];

        if (newFolder) {
            createFolder(parentFolderUri, source.getDisplayName());
            folderExists(parentFolderUri, source.getDisplayName(), folder);
            targetFolder = folder[0];
        }

        restoreContents(pst, source, targetFolder, options, true, callback);
    }

    private void restoreContents(PersonalStorage pst, FolderInfo source,
                                 ExchangeFolderInfo newFolder, int options, boolean rootCall, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (source == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (callback != null) {
            ItemCallbackArgs args = new ItemCallbackArgs(source);
            callback.invoke(args);
        }

        FolderInfoCollection subFolders = source.getSubFolders();
        // if parameter of function says to delete missing folders
        if ((options & 2) == 2) {
            deleteMissingFolders(subFolders, listSubFolders(newFolder.getUri()));
        }

        //restore sub folders if needed
        if (rootCall || (options & 1) == 1) {
            for (FolderInfo f : subFolders) {
                restoreFolderTo(pst, f, newFolder.getUri(), options, callback);
            }
        }

        MessageInfoCollection messages = source.getContents();
        Iterable<ExchangeMessageInfo> exchMessages = listMessages(newFolder.getUri());

        // append other messages to destination folder checking duplicates
        for (MessageInfo message : messages) {
            boolean duplicate = false;
            MapiMessage mapiMessage = pst.extractMessage(message);

            for (ExchangeMessageInfo exchangeMessage : exchMessages) {
                if (StringHelper.equalsIgnoreCase(exchangeMessage.getSubject(),
                        mapiMessage.getSubject())
                        && (DateTime.op_Equality(exchangeMessage.getDateTime().toUniversalTime(),
                        mapiMessage.getDateTime().toUniversalTime())
                        || DateTime.op_Equality(exchangeMessage.getDateTime(), DateTime.MinValue))) {
                    duplicate = true;
                    break;
                }
            }

            MailConversionOptions convParams = new MailConversionOptions();
            convParams.setConvertAsTnef(true);

            if (!duplicate) {
                MailMessage eml = mapiMessage.toMailMessage(convParams);

                if (callback != null) {
                    ItemCallbackArgs args = new ItemCallbackArgs(eml);
                    callback.invoke(args);
                }

                appendMessage(newFolder.getUri(), eml);
            }
        }

        //should we delete missing messages?
        if ((options & 4) == 4) {
            Iterable<String> uids = new com.aspose.email.system.collections.generic.List<String>();

            for (ExchangeMessageInfo exchangeMessage : exchMessages) {
                //check message is on the destination folder
                boolean duplicate = false;

                for (MessageInfo message : messages) {
                    final MapiMessage mapiMessage = pst.extractMessage(message);

                    if (StringHelper.equalsIgnoreCase(exchangeMessage.getSubject(),
                            mapiMessage.getSubject())
                            && (DateTime.op_Equality(
                            exchangeMessage.getDateTime().toUniversalTime(),
                            mapiMessage.getDateTime().toUniversalTime())
                            || DateTime.op_Equality(exchangeMessage.getDateTime(),
                            DateTime.MinValue))) {
                        duplicate = true;
                        break;
                    }
                }

                //delete message
                if (!duplicate) {
                    ((com.aspose.email.system.collections.generic.List<String>) uids)
                            .addItem(exchangeMessage.getUniqueUri());
                }
            }

            deleteItems(uids, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection f,
                                      ExchangeFolderInfoCollection fi) {
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo folderInfo : fi) {
            boolean exists = false;

            for (FolderInfo folder : f) {
                if (StringHelper.equalsIgnoreCase(folderInfo.getDisplayName(),
                        folder.getDisplayName())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                foldersToDelete.addItem(folderInfo);
            }
        }

        deleteFolders(foldersToDelete, true);
    }

    /**
     * Gets the user availability for the time window.
     *
     * @param mailboxName The mailbox name.
     * @param timeWindow The time window to check availability for.
     * @return ExchangeUserAvailability.
     */
    public ExchangeUserAvailability checkUserAvailability(String mailboxName,
                                                          DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(mailboxName)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection recipients = new StringCollection();
        recipients.addItem(mailboxName);

        return checkUserAvailability(recipients, timeWindow).get_Item(0);
    }

    /**
     * Gets the user availability for the time window by mailbox name.
     *
     * @param mailboxNames The mailboxes list.
     * @param timeWindow The time window to check availability for.
     * @return An ExchangeUserAvailabilityCollection data for each mailbox.
     */
    public ExchangeUserAvailabilityCollection checkUserAvailability(
            StringCollection mailboxNames, DateRange timeWindow) {
        if (mailboxNames == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (timeWindow == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (mailboxNames.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType GetAvailabilityRequest = new GetUserAvailabilityRequestType();
        GetAvailabilityRequest.setMailboxDataArray(
                new MailboxData[mailboxNames.size()]);

        // MailBox
        for (int i = 0; i < mailboxNames.size(); i++) {
            MailboxData mailData = new MailboxData();
            GetAvailabilityRequest.getMailboxDataArray().add(mailData);

            // EmailAddressType
            mailData.setEmail(
                    new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailData.getEmail().setAddress(mailboxNames.get_Item(i));
            mailData.getEmail().setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
            // MeetingAttendeeType
            mailData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        //SerializableTimeZone
        GetAvailabilityRequest.setTimeZone(new SerializableTimeZone());
        // SerializableTimeZoneTime
        GetAvailabilityRequest.getTimeZone()
                .setDaylightTime(new SerializableTimeZoneTime());
        GetAvailabilityRequest.getTimeZone().getDaylightTime()
                .setTime(ResourceStringDecoder.decode(new byte[]{}));
        GetAvailabilityRequest.getTimeZone().getDaylightTime()
                .setDayOfWeek(DayOfWeekType.SUNDAY);
        // SerializableTimeZoneTime
        GetAvailabilityRequest.getTimeZone()
                .setStandardTime(new SerializableTimeZoneTime());
        GetAvailabilityRequest.getTimeZone().getStandardTime()
                .setTime(ResourceStringDecoder.decode(new byte[]{}));
        GetAvailabilityRequest.getTimeZone().getStandardTime()
                .setDayOfWeek(DayOfWeekType.SUNDAY);

        // FreeBusyViewOptionsType
        GetAvailabilityRequest
                .setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        GetAvailabilityRequest.getFreeBusyViewOptions()
                .setTimeWindow(toDuration(timeWindow));
        GetAvailabilityRequest.getFreeBusyViewOptions().getRequestedView()
                .add(ResourceStringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType GetAvailabilityResponse = createServiceBinding()
                .getUserAvailability(GetAvailabilityRequest);

        if ((GetAvailabilityResponse.getFreeBusyResponseArray() == null)
                || (GetAvailabilityResponse.getFreeBusyResponseArray().size() < 1)) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        TextBuffer errors = null;
        ExchangeUserAvailabilityCollection freeBusyArray = new ExchangeUserAvailabilityCollection();

        for (int i = 0; i < GetAvailabilityResponse.getFreeBusyResponseArray().size();
             i++) {
            FreeBusyResponseType freeBusy = GetAvailabilityResponse
                    .getFreeBusyResponseArray().getFreeBusyResponse().get(i);

            if (freeBusy != null) {
                if (freeBusy.getResponseMessage().getResponseClass()
                        != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    errors.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.convertValue(
                                    freeBusy.getResponseMessage().getResponseCode()),
                                    freeBusy.getResponseMessage().getMessageText()});
                } else {
                    freeBusyArray.addItem(toUserAvailability(mailboxNames.get_Item(i),
                            freeBusy.getFreeBusyView()));
                }
            }
        }

        if (errors != null) {
            throw new ExchangeException(errors.toString());
        }

        return freeBusyArray;
    }

    // converts a free/busy view to ExchangeUserAvailability
    private ExchangeUserAvailability toUserAvailability(String user,
                                                        FreeBusyView freeBusyView) {
        ExchangeUserAvailability availability = new ExchangeUserAvailability();

        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // User
        availability.setUser(user);

        // Get CalendarEvent collection
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray()
                    .getCalendarEvent()) {
                availability.getCalendarAppointments()
                        .addItem(toCalendarEvent(calendarEvent));
            }
        }

        // WorkingHours
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone stz = freeBusyView.getWorkingHours().getTimeZone();

            // Initialize TimeZoneRule based on values of SerializableTimeZoneTime
            availability.setStandardRule(
                    new TimeZoneRule(stz.getStandardTime().getBias(),
                            stz.getStandardTime().getTime(),
                            stz.getStandardTime().getDayOrder(),
                            stz.getStandardTime().getMonth(),
                            stz.getStandardTime().getDayOfWeek().value(),
                            stz.getStandardTime().getYear()));

            availability.setDaylightRule(
                    new TimeZoneRule(stz.getDaylightTime().getBias(),
                            stz.getDaylightTime().getTime(),
                            stz.getDaylightTime().getDayOrder(),
                            stz.getDaylightTime().getMonth(),
                            stz.getDaylightTime().getDayOfWeek().value(),
                            stz.getDaylightTime().getYear()));

            // Check for Bias
            availability.setBias(stz.getBias());

            // Get WorkingPeriod
            for (WorkingPeriod wperiod : freeBusyView.getWorkingHours()
                    .getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan start = TimeSpan.fromMinutes(wperiod.getStartTimeInMinutes()).Clone();
                TimeSpan end = TimeSpan.fromMinutes(wperiod.getEndTimeInMinutes()).Clone();

                for (DayOfWeekType dow : wperiod.getDayOfWeek()) {
                    String day = dow.value();
                    switch (filterOperators.indexOf(StringHelper.dayNameKey(day))) {
                        // every day of the week
                        case 0:
                            for (int d = 0; d <= 6; d++) {
                                availability.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(d, start.Clone(), end.Clone()));
                            }
                            break;

                        // Fri
                        case 1:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
                            break;

                        // Mon
                        case 2:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
                            break;

                        // Sat
                        case 3:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            break;

                        // Sun
                        case 4:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;

                        // Thu
                        case 5:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
                            break;

                        // Tue
                        case 6:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
                            break;

                        // Wed
                        case 7:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
                            break;

                        // All working days
                        case 8:
                            // add monday-friday
                            for (int d = 1; d < 6; d++) {
                                availability.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(d, start.Clone(), end.Clone()));
                            }
                            break;

                        // Saturday and Sunday
                        case 9:
                            // saturday
                            availability.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            // sunday
                            availability.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                    }
                }
            }
        }

        // return new user availability
        return availability;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calEvent) {
        if (calEvent == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // initialize new Event
        ExchangeCalendarEvent evt = new ExchangeCalendarEvent();

        // Duration
        evt.setDuration(new DateRange());
        evt.getDuration().setStart(DateTime.specifyKind(
                DateTimeConverter2.toDateTime(calEvent.getStartTime()), 1L).toLocalTime().Clone());
        evt.getDuration().setEnd(DateTime.specifyKind(
                DateTimeConverter2.toDateTime(calEvent.getEndTime()), 1L).toLocalTime().Clone());

        // BusyType
        evt.setBusyType(toLegacyFreeBusyValue(calEvent.getBusyType()));

        // CalendarEventDetails
        if (calEvent.getCalendarEventDetails() != null) {
            // CalendarEventDetails.Subject
            evt.setSubject(calEvent.getCalendarEventDetails().getSubject());

            // CalendarEventDetails.Location
            evt.setLocation(calEvent.getCalendarEventDetails().getLocation());
        }

        return evt;
    }
}
