package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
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
import java.util.Iterator;

/// The base class for Exchange Web Services Mail client.
abstract class EWSMailClientBase extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    TimeZoneDefinitionType timeZone;

    /// Exports folders as PST file into an open writable stream.
    public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (output == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!output.canWrite()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.create(output, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void exportFolderTree(ExchangeFolderInfo folder, PersonalStorage pstStorage,
            FolderInfo rootFolder, int options) {
        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (pstStorage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // build folder hierarchy
        FolderInfo subFolder = null;

        int depth = 100;
        Iterator mapiEnumerator = null;
        StringCollection path = new StringCollection();
        if (rootFolder == null) {
            path.addItem(folder.getDisplayName());
            ExchangeFolderInfo curfolder = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(curfolder.getParentUri())) {
                String uri = curfolder.getParentUri();
                curfolder = getFolderInfo(curfolder.getParentUri());
                if (StringHelper.areEqual(rootUri, curfolder.getUri())
                        || StringHelper.areEqual(curfolder.getUri(), curfolder.getParentUri())
                        || StringHelper.areEqual(uri, curfolder.getParentUri())) {
                    break;
                }

                path.addItem(curfolder.getDisplayName());
            }

            subFolder = pstStorage.getRootFolder();
            for (int i = path.size() - 1; i >= 0; i--) {
                rootFolder = subFolder.getSubFolder(path.get_Item(i));
                if (rootFolder == null) {
                    rootFolder = subFolder.addSubFolder(path.get_Item(i));
                }
                subFolder = rootFolder;
            }

            rootFolder = subFolder;
        } else {
            subFolder = rootFolder.getSubFolder(folder.getDisplayName());
            if (subFolder == null) {
                subFolder = rootFolder.addSubFolder(folder.getDisplayName());
            }
            rootFolder = subFolder;
        }

        // copy the folder's messages page by page
        ExchangeMessagePageInfo pageMessageInfo = listMessagesByPage(folder.getUri(), 100);

        while (true) {
            if (pageMessageInfo.getItems() != null && pageMessageInfo.getItems().size() > 0) {
                mapiEnumerator = fetchMessagesFromInfos(pageMessageInfo.getItems()).iterator();
                while (mapiEnumerator.hasNext()) {
                    MapiMessage elem = MapiMessage.fromMailMessage((MailMessage) mapiEnumerator.next(),
                            MapiConversionOptions.getUnicodeFormat());
                    rootFolder.addMessage(elem);
                }
            }

            if (pageMessageInfo.getLastPage()) {
                break;
            }

            pageMessageInfo = listMessagesByPage(folder.getUri(), depth, pageMessageInfo.getPageOffset() + 1);
        }

        // check if recursive export flag is set
        if ((options & 1) == 1) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            Iterator<ExchangeFolderInfo> iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                exportFolderTree(iterator.next(), pstStorage, rootFolder, options);
            }
        }
    }

    /// Determines if the sub-folder with specified display name exists in parent folder.
    /// Returns true if folder exists, otherwise false.
    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeFolderInfoCollection folders = fetchSubFolders(parentFolderUri, folderName);
        folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
        return folders.size() > 0;
    }

    /// Restore folders to the account.
    /// The restore settings may be null to restore all available folders from pst.
    public void restore(PersonalStorage pst, RestoreSettings options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (options == null) {
            options = new RestoreSettings();
        }

        // restoring folders to the same structure as they are in pst
        if (options.getFolders() != null) {
            Iterator<ExchangeFolderInfo> iterator = options.getFolders().iterator();
            while (iterator.hasNext()) {
                ExchangeFolderInfo rfolder = iterator.next();
                restoreFolder(pst, rfolder, options.getOptions(), options.getBeforeItemCallback());
            }
        } else {
            Iterator<FolderInfo> iterator = pst.getRootFolder().getSubFolders().iterator();
            while (iterator.hasNext()) {
                FolderInfo rFolder = iterator.next();
                if (!StringHelper.equalsWithComparison(rFolder.getDisplayName(),
                        StringDecoder.decodeString(new byte[] {}),
                        (short) (5))) {
                    restoreFolderAt(pst, rFolder, getMailboxInfo().getRootUri(), options.getOptions(),
                            options.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // build folder hierarchy
        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());
        ExchangeFolderInfo curfolder = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(curfolder.getParentUri())) {
            curfolder = getFolderInfo(curfolder.getParentUri());
            if (StringHelper.areEqual(rootUri, curfolder.getUri())) {
                break;
            }

            path.addItem(curfolder.getDisplayName());
        }

        FolderInfo rootFolder = pst.getRootFolder();
        for (int i = path.size() - 1; i >= 0; i--) {
            rootFolder = rootFolder.getSubFolder(path.get_Item(i));
            if (rootFolder == null) {
                return;
            }
        }

        // restore folder's contents
        restoreFolderContents(pst, rootFolder, folder, options, false, callback);
    }

    private void restoreFolderAt(PersonalStorage pst, FolderInfo stFolder, String parentFolderUri, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (stFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeFolderInfo[] destFolder = new ExchangeFolderInfo[1];
        destFolder[0] = null;
        if (!folderExists(parentFolderUri, stFolder.getDisplayName(), destFolder)) {
            // create the missing folder in the parent folder
            createFolder(parentFolderUri, stFolder.getDisplayName());
            folderExists(parentFolderUri, stFolder.getDisplayName(), destFolder);
        }

        // restore folder's contents
        restoreFolderContents(pst, stFolder, destFolder[0], options, true, callback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo stFolder, ExchangeFolderInfo msFolder,
            int options, boolean overwriteFolders, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (stFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (callback != null) {
            callback.invoke(new ItemCallbackArgs(stFolder));
        }

        // if mirror flag is set, remove folders which don't exist in the storage
        FolderInfoCollection sSubfolders = stFolder.getSubFolders();

        if ((options & 2) == 2) {
            deleteMissingFolders(sSubfolders, listSubFolders(msFolder.getUri()));
        }

        if (overwriteFolders || (options & 1) == 1) {
            // process sub-folders
            Iterator<FolderInfo> iterator = sSubfolders.iterator();
            while (iterator.hasNext()) {
                FolderInfo subfolder = iterator.next();
                restoreFolderAt(pst, subfolder, msFolder.getUri(), options, callback);
            }
        }

        Iterable<MessageInfo> sourceMessages = stFolder.getContents();
        Iterable<ExchangeMessageInfo> destMessages = listMessages(msFolder.getUri());

        // process each message in the storage
        for (MessageInfo messageInfo : sourceMessages) {
            boolean found = false;
            MapiMessage curMessage = pst.extractMessage(messageInfo);
            // check if there is a message with the same subject and time
            for (ExchangeMessageInfo destMessage : destMessages) {
                if (StringHelper.areEqual(destMessage.getSubject(), curMessage.getSubject())
                        && (DateTime.op_Equality(destMessage.getDateValue().toUniversalTime(),
                                curMessage.getMessageDate().toUniversalTime())
                                || DateTime.op_Equality(destMessage.getDateValue(), DateTime.MinValue))) {
                    found = true;
                    break;
                }
            }

            MailMessage mailMessage = null;
            MailConversionOptions mco = new MailConversionOptions();
            mco.setConvertAsTnef(true);

            // we haven't found a similar message, add it to the mailbox
            if (!found) {
                mailMessage = curMessage.toMailMessage(mco);
                if (callback != null) {
                    callback.invoke(new ItemCallbackArgs(mailMessage));
                }

                appendMessage(msFolder.getUri(), mailMessage);
            }
        }

        // if mirror flag is set, delete messages which don't exist in the storage
        if ((options & 4) == 4) {
            com.aspose.email.system.collections.generic.List<String> itemsToDelete =
                    new com.aspose.email.system.collections.generic.List<String>();

            // enumerate messages in destination folder
            for (ExchangeMessageInfo destMessage : destMessages) {
                boolean found = false;
                // enumerate messages in source folder
                for (MessageInfo messageInfo : sourceMessages) {
                    MapiMessage curMessage = pst.extractMessage(messageInfo);
                    if (StringHelper.areEqual(destMessage.getSubject(), curMessage.getSubject())
                            && (DateTime.op_Equality(destMessage.getDateValue().toUniversalTime(),
                                    curMessage.getMessageDate().toUniversalTime())
                                    || DateTime.op_Equality(destMessage.getDateValue(), DateTime.MinValue))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemsToDelete.addItem(destMessage.getUniqueUri());
                }
            }

            deleteItems(itemsToDelete, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection sFolders, ExchangeFolderInfoCollection mFolders) {
        ExchangeFolderInfoCollection deletedMsFolders = new ExchangeFolderInfoCollection();
        // check existing Exchange folders
        for (ExchangeFolderInfo mfolder : mFolders) {
            boolean found = false;
            // check against each folder in pst
            for (FolderInfo curFolder : (Iterable<FolderInfo>) sFolders) {
                if (StringHelper.areEqual(mfolder.getDisplayName(), curFolder.getDisplayName())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // folder is missing, delete from exchange folder
                deletedMsFolders.addItem(mfolder);
            }
        }

        deleteFolders(deletedMsFolders, true);
    }

    /// Determines a user's availability during the time window specified.
    /// Returns the availability summary during the time window specified.
    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decodeString(new byte[] {}));
        }

        StringCollection u = new StringCollection();
        u.addItem(user);

        ExchangeUserAvailabilityCollection result = checkUserAvailability(u, timeWindow);
        return result.get_Item(0);
    }

    /// Determines the availability of a set of users, locations, or resources.
    /// Returns the availability summary for the set of users, locations, or resources specified.
    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users,
            DateRange timeWindow) {
        if (users == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (timeWindow == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (users.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();

        // mailbox data
        request.setMailboxDataArray(new MailboxData[users.size()]);
        for (int i = 0; i < users.size(); i++) {
            MailboxData mailbox = new MailboxData();

            request.getMailboxDataArray().add(mailbox);
            mailbox.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailbox.getEmail().setAddress(users.get_Item(i));
            mailbox.getEmail().setRoutingType(StringDecoder.decodeString(new byte[] {}));
            mailbox.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        // time zone
        request.setTimeZone(new SerializableTimeZone());

        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decodeString(new byte[] {}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decodeString(new byte[] {}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        // free busy options
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());

        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decodeString(new byte[] {}));

        // exec
        GetUserAvailabilityResponseType response = createServiceBinding().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1) {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }

        TextBuilder errors = null;

        ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++) {
            FreeBusyResponseType r = (FreeBusyResponseType) response.getFreeBusyResponseArray()
                    .getFreeBusyResponse().get(i);

            if (r != null) {
                if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new TextBuilder(StringDecoder.decodeString(new byte[] {}));
                    }

                    errors.appendFormat(StringDecoder.decodeString(new byte[] {}),
                            new Object[] { com.aspose.email.internal.ews.TypeHelper.getName(r.getResponseMessage()
                                    .getResponseCode()),
                            r.getResponseMessage().getMessageText() });
                } else {
                    result.addItem(convertUserAvailability(users.get_Item(i), r.getFreeBusyView()));
                }
            }
        }

        if (errors != null) {
            throw new ExchangeException(errors.toString());
        }

        return result;
    }

    private ExchangeUserAvailability convertUserAvailability(String user, FreeBusyView freeBusyView) {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decodeString(new byte[] {}));
        }

        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        result.setUser(user);

        // add booked appointments
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                result.getCalendarAppointments().addItem(convertCalendarEvent(calendarEvent));
            }
        }

        // working hours
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone tz = freeBusyView.getWorkingHours().getTimeZone();
            result.setDaylightTimeRule(new TransitionRule(tz.getStandardTime().getBias(),
                    tz.getStandardTime().getTime(), tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));

            result.setStandardTimeRule(new TransitionRule(tz.getDaylightTime().getBias(),
                    tz.getDaylightTime().getTime(), tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));

            result.setBias(tz.getBias());

            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray()
                    .getWorkingPeriod()) {
                TimeSpan startTime = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();
                TimeSpan endTime = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();
                java.util.Iterator<DayOfWeekType> iterator = workingPeriod.getDayOfWeek().iterator();
                while (iterator.hasNext()) {
                    DayOfWeekType dayOfWeek = iterator.next();

                    // day numbers: 0 is Sunday ... 6 is Saturday
                    String dw = dayOfWeek.value();
                    switch (searchOperatorNames.indexOf(StringHelper.normalize(dw))) {
                        case 0:
                            for (int i = 0; i <= 6; i++) {
                                result.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                            }
                            break;
                        case 1:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(5, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 2:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(1, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 3:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 4:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 5:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(4, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 6:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(2, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 7:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(3, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 8:
                            for (int i = 1; i < 6; i++) {
                                result.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                            }
                            break;
                        case 9:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, startTime.Clone(),
                                            endTime.Clone()));
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                    }
                }
            }
        }

        return result;
    }

    private ExchangeCalendarEvent convertCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStartDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()), 1L)
                .toLocalTime().Clone());
        result.getDuration().setEndDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()), 1L)
                .toLocalTime().Clone());
        result.setBusyType(this.freeBusyTypeToInt(calendarEvent.getBusyType()));

        if (calendarEvent.getCalendarEventDetails() != null) {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }

        return result;
    }
}
