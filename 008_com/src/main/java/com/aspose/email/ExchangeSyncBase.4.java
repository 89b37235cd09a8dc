package com.aspose.email;
import com.aspose.email.internal.text.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;

abstract class ExchangeSyncBase extends com.aspose.email.EWSClient {

    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    protected String textValue;
    protected boolean flagValue;
    TimeZoneDefinitionType timeZoneDefinition;

    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfoCollection subFolders = listSubFoldersRecursive(parentFolderUri, folderName);
        folder[0] = (subFolders.size() == 0) ? null : subFolders.get_Item(0);
        return subFolders.size() > 0;
    }

    @Deprecated
    public void restore(String filename, int actionOptions) {
        if (StringHelper.isNullOrEmpty(filename)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.fromFile(filename, false);
        try {
            restore(inputPst, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(InputStream inputStream, int actionOptions) {
        restoreStream(Stream.fromJava(inputStream), actionOptions);
    }


    @Deprecated
    public void restoreStream(Stream inputStream, int actionOptions) {
        if (inputStream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!inputStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.openStorage(inputStream, false);
        try {
            restore(inputPst, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(PersonalStorage inputPst, int actionOptions) {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(actionOptions);
        restore(inputPst, settings);
    }

    @Deprecated
    public void restore(String filename, ExchangeFolderInfoCollection folders, int actionOptions) {
        if (StringHelper.isNullOrEmpty(filename)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.fromFile(filename, false);
        try {
            restore(inputPst, folders, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int actionOptions) {
        restoreStream(Stream.fromJava(inputStream), actionOptions);
    }

    @Deprecated
    public void restore(PersonalStorage inputPst, ExchangeFolderInfoCollection folders, int actionOptions) {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(actionOptions);
        restore(inputPst, settings);
    }

    public void restore(PersonalStorage inputPst, RestoreSettings settings) {
        if (inputPst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (settings == null) {
            settings = new RestoreSettings();
        }
        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : settings.getFolders()) {
                restoreFolderByPath(inputPst, folder, settings.getOptions(),
                        settings.getBeforeItemCallback());
            }
        } else {
            for (FolderInfo root : inputPst.getRootFolder().getSubFolders()) {
                if (!StringHelper.equalsWithOptions(root.getDisplayName(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5)) {
                    restoreFolderUnder(inputPst, root, getMailboxInfo().getRootUri(),
                            settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    // Finds the storage folder matching the mailbox folder's path below the root and restores it.
    private void restoreFolderByPath(PersonalStorage pst, ExchangeFolderInfo folder, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());

        ExchangeFolderInfo fldacct = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(fldacct.getParentUri())) {
            fldacct = getFolderInfo(fldacct.getParentUri());
            if (StringHelper.areEqual(rootUri, fldacct.getUri())) {
                break;
            }
            path.addItem(fldacct.getDisplayName());
        }
        FolderInfo fld = pst.getRootFolder();
        for (int i = path.size() - 1; i >= 0; i--) {
            fld = fld.getSubFolder(path.get_Item(i));
            if (fld == null) {
                return;
            }
        }
        restoreFolderContents(pst, fld, folder, options, false, callback);
    }

    private void restoreFolderUnder(PersonalStorage pst, FolderInfo folder, String parentFolderUri,
            int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfo[] fldout = new ExchangeFolderInfo[] { null };
        if (!folderExists(parentFolderUri, folder.getDisplayName(), fldout)) {
            createFolder(parentFolderUri, folder.getDisplayName());
            folderExists(parentFolderUri, folder.getDisplayName(), fldout);
        }
        restoreFolderContents(pst, folder, fldout[0], options, true, callback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo psFolder, ExchangeFolderInfo exchFolder,
            int options, boolean restoreSubFolders, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (psFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (callback != null) {
            callback.invoke(new ItemCallbackArgs(psFolder));
        }
        FolderInfoCollection srcChildren = psFolder.getSubFolders();
        if ((options & 2) == 2)
            deleteMissingFolders(srcChildren, listSubFolders(exchFolder.getUri()));
        if (restoreSubFolders || (options & 1) == 1) {
            for (FolderInfo innerFolder : srcChildren) {
                restoreFolderUnder(pst, innerFolder, exchFolder.getUri(), options, callback);
            }
        }
        Iterable<MessageInfo> pstMsgs = psFolder.getContents();
        Iterable<ExchangeMessageInfo> exchMsgs = listMessages(exchFolder.getUri());
        // A message counts as present when subject and date match, or the mailbox item has no date.
        for (MessageInfo mi : pstMsgs) {
            boolean match = false;
            MapiMessage msg = pst.extractMessage(mi);
            for (ExchangeMessageInfo emi : exchMsgs) {
                if (StringHelper.areEqual(emi.getSubject(), msg.getSubject())) {
                    if (DateTime.op_Equality(emi.getInternalDate().toUniversalTime(),
                            msg.getInternalDate().toUniversalTime()) || DateTime.op_Equality(emi.getInternalDate(), DateTime.MinValue)) {
                        match = true;
                        break;
                    }
                }
            }
            MailConversionOptions opts = new MailConversionOptions();
            opts.setConvertAsTnef(true);
            if (!match) {
                MailMessage mm = msg.toMailMessage(opts);
                if (callback != null) {
                    callback.invoke(new ItemCallbackArgs(mm));
                }
                appendMessage(exchFolder.getUri(), mm);
            }
        }
        if ((options & 4) == 4) {
            ExchangeMessageInfoCollection obsolete = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo emi : exchMsgs) {
                boolean match = false;
                for (MessageInfo mi : pstMsgs) {
                    MapiMessage msg = pst.extractMessage(mi);
                    if (StringHelper.areEqual(emi.getSubject(), msg.getSubject())) {
                        if (DateTime.op_Equality(emi.getInternalDate().toUniversalTime(),
                                msg.getInternalDate().toUniversalTime()) || DateTime.op_Equality(emi.getInternalDate(), DateTime.MinValue)) {
                            match = true;
                            break;
                        }
                    }
                }
                if (!match) {
                    obsolete.addItem(emi);
                }
            }
            deleteMessages(obsolete);
        }
    }

    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchFolders) {
        ExchangeFolderInfoCollection oldFolders = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo exchFolder : exchFolders) {
            boolean match = false;
            for (FolderInfo psFolder : pstFolders) {
                if (StringHelper.areEqual(exchFolder.getDisplayName(), psFolder.getDisplayName())) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                oldFolders.addItem(exchFolder);
            }
        }
        deleteFolders(oldFolders, true);
    }

    public ExchangeUserAvailability checkUserAvailability(String userEmailAddr, DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(userEmailAddr)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        StringCollection emailAddrs = new StringCollection();
        emailAddrs.addItem(userEmailAddr);
        return checkUserAvailability(emailAddrs, timeWindow).get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection emailAddrs, DateRange timeWindow) {
        if (emailAddrs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (timeWindow == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (emailAddrs.size() == 0)
            return new ExchangeUserAvailabilityCollection();
        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[emailAddrs.size()]);
        for (int i = 0; i < emailAddrs.size(); i++) {
            MailboxData data = new MailboxData();
            request.getMailboxDataArray().add(data);
            data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            data.getEmail().setAddress(emailAddrs.get_Item(i));
            data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));
        GetUserAvailabilityResponseType response = createServiceContext().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        StringBuilder errorsb = null;
        ExchangeUserAvailabilityCollection avCol = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++) {
            FreeBusyResponseType r = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
            if (r == null) {
                continue;
            }
            if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                if (errorsb == null) {
                    errorsb = new StringBuilder(StringDecoder.decode(new byte[]{}));
                }
                errorsb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(r.getResponseMessage().getResponseCode()), r.getResponseMessage().getMessageText()});
                continue;
            }
            ExchangeUserAvailability avail = toUserAvailability(emailAddrs.get_Item(i), r.getFreeBusyView());
            avCol.addItem(avail);
        }
        if (errorsb != null) {
            throw new ExchangeException(errorsb.toString());
        }
        return avCol;
    }

    private Duration toDuration(DateRange timeWindow) {
        Duration result = new Duration();
        result.setStartTime(DateConverter.toXmlCalendar(timeWindow.getStartDateTime().toUniversalTime().Clone()));
        result.setEndTime(DateConverter.toXmlCalendar(timeWindow.getEndDateTime().toUniversalTime().Clone()));
        return result;
    }

    private ExchangeUserAvailability toUserAvailability(String emailAddr, FreeBusyView freeBusyView) {
        ExchangeUserAvailability avail = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(emailAddr)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        avail.setUser(emailAddr);
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent event : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                avail.getCalendarAppointments().addItem(toCalendarEvent(event));
            }
        }
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone tz = freeBusyView.getWorkingHours().getTimeZone();
            avail.setStandardRule(new TransitionRule(
                    tz.getStandardTime().getBias(), tz.getStandardTime().getTime(),
                    tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));
            avail.setDaylightRule(new TransitionRule(
                    tz.getDaylightTime().getBias(),     tz.getDaylightTime().getTime(),
                    tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));
            avail.setBiasMinutes(tz.getBias());
            for (WorkingPeriod pd : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan start = (TimeSpan.fromMinutes(pd.getStartTimeInMinutes())).Clone();
                TimeSpan end = (TimeSpan.fromMinutes(pd.getEndTimeInMinutes())).Clone();
                for (DayOfWeekType d : pd.getDayOfWeek()) {
                    String day = d.value();
                    // Day numbers run from 0 (Sunday) to 6 (Saturday).
                    switch (weekDaySwitch.indexOf(StringHelper.normalize(day))) {
                        case 0:
                            for (int i = 0; i <= 6; i++) {
                                avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
                            }
                            break;
                        case 1:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
                            break;
                        case 2:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
                            break;
                        case 3:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            break;
                        case 4:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                        case 5:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
                            break;
                        case 6:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
                            break;
                        case 7:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
                            break;
                        case 8:
                            for (int i = 1; i < 6; i++) {
                                avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
                            }
                            break;
                        case 9:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return avail;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent event) {
        if (event == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeCalendarEvent ev = new ExchangeCalendarEvent();
        ev.setDuration(new DateRange());
        ev.getDuration().setStartDateTime(DateTime.specifyKind(DateConverter.toDateTime(event.getStartTime()),
                1L).toLocalTime().Clone());
        ev.getDuration().setEndDateTime(DateTime.specifyKind(DateConverter.toDateTime(event.getEndTime()),
                1L).toLocalTime().Clone());
        ev.setBusyType(toBusyType(event.getBusyType()));
        if (event.getCalendarEventDetails() != null) {
            ev.setSubject(event.getCalendarEventDetails().getSubject());
            ev.setLocation(event.getCalendarEventDetails().getLocation());
        }
        return ev;
    }

    private int toBusyType(LegacyFreeBusyType busyType) {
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
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(busyType)}));
        }
    }
}
