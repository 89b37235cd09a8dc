/*
 * Converts task data between four forms: an ExchangeTask, a schema Task item, a MapiTask, and the
 * inherited task object. Each constructor stores one source and sets the inherited kind code that
 * records which source is held. buildMessage, convertStoredTask, toMapiTask, toMapiMessage and
 * convertItem each switch on that code and then call the matching private builder. Status codes
 * move between these forms through several fixed switch tables that are inverses of each other.
 * Recurrence is translated between schema recurrence elements, RecurrencePattern objects and
 * MapiCalendarRecurrencePattern. Dates are converted with DateTimeConverter, and some paths also
 * pass them through the label time-zone string.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.e.i.helpers.NumericConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DailyRecurrencePattern;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DailyRegeneratingPattern;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DayOfWeekIndex;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DayOfWeek;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Importance;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Month;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NumberedRecurrence;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.TaskStatus;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.EnumFormatter;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.specialized.StringList;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.util.Iterator;

/**
 * Holds exactly one source object per instance, and the inherited kind code says which one it is:
 * 1 is exchangeTask, 2 is taskItem, 3 is the inherited mapiTask. Every dispatch method reads kind,
 * so a source stored without its matching kind is never read. Kinds 0 and 4 are dispatched, but
 * none of the constructors here sets them.
 */
class TaskConverter extends TaskItemConverter
{
    /**
     * Source for kind 1. buildMessage returns it as is, and buildMapiTask and
     * buildItemFromExchangeTask read it.
     */
    private ExchangeTask exchangeTask;
    private int index = 1;
    /**
     * Source for kind 2. Every builder that reads it throws ArgumentNullException2 when it is
     * null.
     */
    private Task taskItem;

    public TaskConverter(ExchangeTask task)
    {
        // Kind 1 without a time zone, so label keeps whatever value the base class gives it, and
        // the label-based date and property conversions use that value.
        kind = 1;
        this.exchangeTask = task;
    }

    public TaskConverter(ExchangeTask task, String userTimeZone)
    {
        this.kind = 1;
        this.exchangeTask = task;
        // The time-zone string goes into the inherited label. EWSClientImpl.toDateTimeValue,
        // toPropertyValue and toExtendedProperty later receive it.
        this.label = userTimeZone;
    }

    public TaskConverter(Task task, String userTimeZone)
    {
        this.kind = 2;
        this.taskItem = task;
        // Kind 2 paths use label when they convert dates and extended properties to and from the
        // Task item.
        this.label = userTimeZone;
    }

    public TaskConverter(MapiTask task)
    {
        this.kind = 3;
        // Kind 3 reads the inherited mapiTask field; no label is set here.
        mapiTask = task;
    }

    public final ExchangeTask buildMessage()
    {
        // Kind 1 returns the stored ExchangeTask itself, not a new one, so any change the caller
        // makes also changes this converter's source.
        switch (kind)
        {
            case 0:
                return buildExchangeTask();
            case 1:
                return exchangeTask;
            case 2:
                return buildExchangeTaskFromItem();
            case 3:
                return mapiToExchangeTask();
            case 4:
                return readTask();
            default:
                // Any other kind code is reported through IntegerConstantTable and rejected.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumFormatter.toString(IntegerConstantTable.class, kind));
        }
    }

    /**
     * Gives the ExchangeTask status code for a schema TaskStatus: NOT_STARTED 0, COMPLETED 1,
     * DEFERRED 2, IN_PROGRESS 3, WAITING_ON_OTHERS 4. toExchangeTaskStatus is its exact inverse,
     * so DEFERRED goes to 2 and back to DEFERRED.
     */
    static int statusToCode(TaskStatus status)
    {
        switch (status)
        {
            case COMPLETED:
                return 1;
            case DEFERRED:
                return 2;
            case IN_PROGRESS:
                return 3;
            case NOT_STARTED:
                return 0;
            case WAITING_ON_OTHERS:
                return 4;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", status.toString());
        }
    }

    private ExchangeTask readTask()
    {
        throw new NotImplementedException2();
    }

    private ExchangeTask mapiToExchangeTask()
    {
        // A missing MapiTask is replaced by an empty one, so the result is then built from its
        // default values and no exception is raised.
        MapiTask mapiTask = this.mapiTask != null ? this.mapiTask : new MapiTask();
        ExchangeTask task = new ExchangeTask();
        task.setSubject(mapiTask.getSubject());

        // HTML text is used whenever getBodyHtml is non-null. The plain body is used only when
        // there is no HTML at all.
        String str = mapiTask.getBodyHtml();
        if (str == null)
        {
            str = mapiTask.getBody();
        }

        task.setBody(str);

        // Start, due, reminder and complete dates are copied as raw dates with no label
        // conversion, unlike the paths that build from the Task item.
        task.setStartDate(mapiTask.getStartDate().getDate());
        task.setDueDate(mapiTask.getDueDate().getDate());
        task.setPercentComplete(mapiTask.getPercentComplete());

        if (mapiTask.getUsers() != null)
        {
            // The assigner, when present, becomes the organizer with its address and display name.
            if (mapiTask.getUsers().getAssigner() != null)
            {
                task.setOrganizer(new MailAddress(mapiTask.getUsers().getAssigner().getEmailAddress(), mapiTask.getUsers().getAssigner().getDisplayName(), true));
            }
            // The owner fills the organizer only when no assigner set one. It becomes a display
            // name only, with an empty address.
            if (mapiTask.getUsers().getOwner() != null && task.getOrganizer() == null)
            {
                task.setOrganizer(new MailAddress("", mapiTask.getUsers().getOwner(), true));
            }

            // The attendee collection is created only when at least one recipient exists, so an
            // empty list leaves attendees unset rather than empty.
            if (mapiTask.getUsers().getAttendees() != null && mapiTask.getUsers().getAttendees().size() > 0)
            {
                task.setAttendees(new MailAddressCollection());
                for (MapiRecipient recipient : mapiTask.getUsers().getAttendees())
                {
                    task.getAttendees().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                }
            }
        }

        if (mapiTask.getAttachments() != null && mapiTask.getAttachments().size() > 0)
        {
            task.setAttachments(new AttachmentCollection());
            for (MapiAttachment attach : mapiTask.getAttachments())
            {
                // Each MAPI attachment is rebuilt as an Attachment that reads its binary data
                // through an in-memory stream and keeps the display name.
                task.getAttachments().addItem(new Attachment(new MemoryObjectStream(attach.getBinaryData()), attach.getDisplayName()));
            }
        }

        task.setActualWork(mapiTask.getActualEffort());
        task.setTotalWork(mapiTask.getEstimatedEffort());
        task.setReminderDate(mapiTask.getReminderDate().getDate());
        task.setCompleteDate(mapiTask.getCompleteDate().getDate());
        task.setMileage(mapiTask.getMileage());

        // Companies are copied only from a non-empty array.
        if (mapiTask.getCompanies() != null && mapiTask.getCompanies().length > 0)
        {
            task.setCompanies(new StringList());
            task.getCompanies().addRange(mapiTask.getCompanies());
        }
        // The HTML flag is true only when getBodyHtml is non-null and non-empty.
        task.setBodyHtml(!InternalStrings.isNullOrEmpty(mapiTask.getBodyHtml()));
        // Converts MAPI status to the ExchangeTask code: 0→0, 1→3, 2→1, 3→4, 4→2. For example,
        // MAPI 2 (COMPLETED in toTaskStatus) becomes 1 (COMPLETED in toExchangeTaskStatus). Any
        // other value skips setStatus, so the new task keeps the status it was created with.
        switch (mapiTask.getStatus())
        {
            case 0:
                task.setStatus(0);
                break;
            case 1:
                task.setStatus(3);
                break;
            case 2:
                task.setStatus(1);
                break;
            case 3:
                task.setStatus(4);
                break;
            case 4:
                task.setStatus(2);
                break;
        }
        task.setBillingInformation(mapiTask.getBilling());
        // The object URI is copied only when the MAPI task carries that property.
        MapiProperty prop = mapiTask.getProperty(KnownPropertyList.OBJECT_URI);
        if (prop != null)
        {
            task.setUniqueUri(prop.getString());
        }
        return task;
    }

    /**
     * Kind 0 path. It copies from the inherited task field, which the local variable named task
     * hides, so the source must be read as this.task.
     */
    private ExchangeTask buildExchangeTask()
    {
        ExchangeTask task = new ExchangeTask();
        task.setRelatedTo(this.task.getRelatedTo());
        task.setSubject(this.task.getSubject());
        task.setStartDate(this.task.getStartDate().getDate());
        task.setDueDate(this.task.getDueDate().getDate());
        task.setPriority(this.task.getPriority());
        task.setPercentComplete(this.task.getPercentComplete());
        task.setBody(this.task.getBody());
        task.setUniqueId(this.task.getUniqueId());
        task.setSequenceId(this.task.getSequenceId());
        task.setOrganizer(this.task.getOrganizer());
        task.setMethod(this.task.getMethod());
        // A new attendee collection is filled from the source only when the source has one.
        if (this.task.getAttendees() != null)
        {
            task.setAttendees(new MailAddressCollection());
            task.getAttendees().addRange(this.task.getAttendees());
        }
        if (this.task.getAttachments() != null)
        {
            // Source attachments are passed to addItem one by one rather than rebuilt from binary
            // data as in mapiToExchangeTask.
            task.setAttachments(new AttachmentCollection());
            for (Attachment attach : this.task.getAttachments())
            {
                task.getAttachments().addItem(attach);
            }
        }
        // Copies every entry of the property bag under its own descriptor key.
        for (PropertyDescriptor descriptor : this.task.getProperties().getKeys())
        {
            Object property = this.task.getProperties().get_Item(descriptor);
            task.getProperties().addItem(descriptor, property);
        }
        return task;
    }

    private ExchangeTask buildExchangeTaskFromItem()
    {
        // Checked before copyTaskProperties, which runs the same null check.
        if (taskItem == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }

        // copyTaskProperties fills the subject, body, due and start dates, percent complete,
        // priority and extended properties, and returns the same object. The steps below add the
        // task-only fields on top of that.
        ExchangeTask task = (ExchangeTask)copyTaskProperties(new ExchangeTask());

        // Fields guarded by an isSet check stay untouched when the Task item does not carry them.
        if (taskItem.isSetActualWork())
        {
            task.setActualWork(taskItem.getActualWork());
        }
        if (taskItem.isSetTotalWork())
        {
            task.setTotalWork(taskItem.getTotalWork());
        }
        task.setBillingInformation(taskItem.getBillingInformation());

        // The HTML flag is raised only for an HTML body. Otherwise it keeps its initial value.
        if (taskItem.getBody() != null && (taskItem.getBody().getBodyType() == BodyType.HTML))
        {
            task.setBodyHtml(true);
        }
        if (taskItem.getCompaniesValue() != null)
        {
            // Companies are added to the collection the new ExchangeTask already holds, not to a
            // new one.
            task.getCompanies().addRange(taskItem.getCompaniesValue().toList().<String>toArray(new String[0]));
        }
        if (taskItem.isSetCompleteDate())
        {
            task.setCompleteDate(DateTimeConverter.fromXmlCalendar(taskItem.getCompleteDate()).getDate());
        }

        if (taskItem.isSetReminderDate())
        {
            task.setReminderDate(DateTimeConverter.fromXmlCalendar(taskItem.getReminderDate()).getDate());
        }
        task.setMileage(taskItem.getMileage());

        // Recurrence is read only when the flag is present, is true, and a recurrence element
        // exists. The isSet check comes first so that an absent flag is not read.
        if (taskItem.isSetIsRecurring() && taskItem.getIsRecurring() && taskItem.getRecurrence() != null)
        {
            task.setRecurrencePattern(toRecurrencePattern(taskItem.getRecurrence()));
        }

        if (taskItem.isSetStatus())
        {
            task.setStatus(statusToCode(taskItem.getStatus()));
        }

        // The URI is decoded here, and toTaskItem encodes it again on the way back, so a round
        // trip keeps the stored form.
        task.setUniqueUri(EWSClientImpl.decodeUri(taskItem.getUniqueUri()));

        return task;
    }

    /**
     * Checks the recurrence elements in a fixed order, and the first non-null one decides the
     * pattern. If none is present, the result is null and the range elements are ignored.
     */
    private RecurrencePattern toRecurrencePattern(TaskRecurrence recurrence)
    {
        RecurrencePattern pattern = null;

        if (recurrence.getAbsoluteMonthlyRecurrence() != null)
        {
            pattern = toMonthlyPattern(recurrence.getAbsoluteMonthlyRecurrence());
        }
        else if (recurrence.getAbsoluteYearlyRecurrence() != null)
        {
            pattern = toYearlyPattern(recurrence.getAbsoluteYearlyRecurrence());
        }
        else if (recurrence.getDailyRecurrence() != null)
        {
            pattern = toDailyPattern(recurrence.getDailyRecurrence());
        }
        else if (recurrence.getDailyRegeneration() != null)
        {
            pattern = toRegeneratingPattern(recurrence.getDailyRegeneration());
        }
        else if (recurrence.getMonthlyRegeneration() != null)
        {
            pattern = toRegeneratingPattern(recurrence.getMonthlyRegeneration());
        }
        else if (recurrence.getRelativeMonthlyRecurrence() != null)
        {
            pattern = toRelativeMonthlyPattern(recurrence.getRelativeMonthlyRecurrence());
        }
        else if (recurrence.getRelativeYearlyRecurrence() != null)
        {
            pattern = toRelativeYearlyPattern(recurrence.getRelativeYearlyRecurrence());
        }
        else if (recurrence.getWeeklyRecurrence() != null)
        {
            pattern = toWeeklyPattern(recurrence.getWeeklyRecurrence());
        }
        else if (recurrence.getWeeklyRegeneration() != null)
        {
            pattern = toRegeneratingPattern(recurrence.getWeeklyRegeneration());
        }
        else if (recurrence.getYearlyRegeneration() != null)
        {
            pattern = toRegeneratingPattern(recurrence.getYearlyRegeneration());
        }

        if (pattern != null)
        {
            // An end-date range takes precedence over an occurrence count. A no-end range sets
            // neither, so the pattern keeps its default end date and count.
            if (recurrence.getEndDateRecurrence() != null)
            {
                pattern.setEndDate(DateTimeConverter.fromXmlCalendar(recurrence.getEndDateRecurrence().getEndDate()));
            }
            else if (recurrence.getNumberedRecurrence() != null)
            {
                pattern.setOccurs(recurrence.getNumberedRecurrence().getOccurrences());
            }
        }

        return pattern;
    }

    private RecurrencePattern toRegeneratingPattern(DailyRegeneratingPattern pattern)
    {
        // The first argument gives the regeneration unit: 0 here, then 1 weekly, 2 monthly and 3
        // yearly in the overloads below. Only the interval is carried over.
        return new TaskRegeneratingPattern(0, pattern.getInterval());
    }

    private RecurrencePattern toRegeneratingPattern(WeeklyRegeneratingPattern pattern)
    {
        return new TaskRegeneratingPattern(1, pattern.getInterval());
    }

    private RecurrencePattern toRegeneratingPattern(MonthlyRegeneratingPattern pattern)
    {
        return new TaskRegeneratingPattern(2, pattern.getInterval());
    }

    private RecurrencePattern toRegeneratingPattern(YearlyRegeneratingPattern pattern)
    {
        return new TaskRegeneratingPattern(3, pattern.getInterval());
    }

    private RecurrencePattern toMonthlyPattern(AbsoluteMonthlyRecurrencePattern pattern)
    {
        // An absolute monthly rule keeps its day of month and interval, for example the 15th every
        // 2 months.
        return new MonthlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getInterval());
    }

    private RecurrencePattern toYearlyPattern(AbsoluteYearlyRecurrencePattern pattern)
    {
        // The month is its enum ordinal plus one, so the first Month constant becomes 1. Only the
        // day of month and the month are passed.
        return new YearlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getMonth().ordinal() + 1);
    }

    private RecurrencePattern toDailyPattern(DailyRecurrencePattern pattern)
    {
        // Only the interval is copied into the new daily pattern.
        com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DailyRecurrencePattern p = new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DailyRecurrencePattern();
        p.setInterval(pattern.getInterval());
        return p;
    }

    private RecurrencePattern toWeeklyPattern(WeeklyRecurrencePattern pattern)
    {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType p = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType();
        p.setInterval(pattern.getInterval());

        // The week start and the day list are each optional. A missing one leaves the pattern's
        // default in place.
        if (pattern.getFirstDayOfWeek() != null)
        {
            p.setWeekStart(toDayCode(pattern.getFirstDayOfWeek()));
        }
        if (pattern.getDaysOfWeek() != null)
        {
            // Days are converted in list order through toDayCode, so a list of Monday and
            // Wednesday becomes {1, 3}.
            int[] startDays = new int[pattern.getDaysOfWeek().size()];
            for (int i = 0; i < pattern.getDaysOfWeek().size(); i++)
            {
                startDays[i] = toDayCode((DayOfWeek)pattern.getDaysOfWeek().get(i));
            }

            p.setStartDays(startDays);
        }

        return p;
    }

    // Maps an EWS day-of-week value to the numeric day code used by recurrence patterns.
    private int toDayCode(DayOfWeek day)
    {
        // Weekdays run from Monday 1 to Sunday 7. The grouped values use 8 (DAY), 9 (WEEKDAY) and
        // 10 (WEEKEND_DAY).
        switch (day)
        {
            case DAY:
                return 8;

            case FRIDAY:
                return 5;

            case MONDAY:
                return 1;

            case SUNDAY:
                return 7;

            case THURSDAY:
                return 4;

            case TUESDAY:
                return 2;

            case WEDNESDAY:
                return 3;

            case WEEKDAY:
                return 9;

            case WEEKEND_DAY:
                return 10;

            case SATURDAY:
                return 6;


        }
        // Reached only when no case matches; 0 is then returned as the day code.
        return 0;
    }

    private RecurrencePattern toRelativeMonthlyPattern(RelativeMonthlyRecurrencePattern pattern)
    {
        MonthlyRecurrencePattern p = new MonthlyRecurrencePattern();
        p.setInterval(pattern.getInterval());
        // The position is the DayOfWeekIndex ordinal plus one, so the first index constant gives
        // 1. The single day value is converted through toDayCode.
        p.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);
        p.setStartDay(toDayCode(pattern.getDaysOfWeek()));

        return p;
    }

    private RecurrencePattern toRelativeYearlyPattern(RelativeYearlyRecurrencePattern pattern)
    {
        YearlyRecurrencePattern p = new YearlyRecurrencePattern();
        // The position uses the same ordinal-plus-one rule as the monthly variant.
        p.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);

        // The day is guarded here. When it is absent, the start day keeps the pattern's default.
        if (pattern.getDaysOfWeek() != null)
        {
            p.setStartDay(toDayCode(pattern.getDaysOfWeek()));
        }

        // The month uses the ordinal-plus-one rule, so the first Month constant becomes 1.
        p.setStartMonth(pattern.getMonth().ordinal() + 1);

        return p;
    }

    @Override
    ConversionResult convertItem(ItemSource itemSource)
    {
        // Kind 1 builds from the stored ExchangeTask and kind 2 goes through loadItem. Every other
        // kind is handled by the base class.
        switch (kind)
        {
            case 1:
                return buildItem(exchangeTask, itemSource);

            case 2:
                return loadItem(itemSource);
        }

        return super.convertItem(itemSource);
    }

    private ConversionResult loadItem(ItemSource itemSource)
    {
        throw new NotImplementedException2();
    }

    @Override
    MapiTask toMapiTask()
    {
        // Kind 1 converts the stored ExchangeTask and kind 2 converts the Task item. Other kinds
        // use the base class's MapiTask.
        switch (kind)
        {
            case 1:
                return buildMapiTask();
            case 2:
                return buildMapiTaskFromItem();
        }

        return super.toMapiTask();
    }

    @Override
    final MapiMessage toMapiMessage()
    {
        // Kind 2 builds the message directly through MapiConverter2 instead of going through a
        // MapiTask. Kind 1 and the fallback both produce a MapiTask first.
        switch (kind)
        {
            case 1:
                return buildMapiTask().toMapiMessage();
            case 2:
                return buildMapiMessage();
        }

        return super.toMapiTask().toMapiMessage();
    }

    /**
     * Works in two steps: toRecurrencePattern gives a RecurrencePattern, then AppointmentConverter
     * turns it into a rule for the MAPI pattern factory. It returns null when no converter or no
     * rule comes back.
     */
    final MapiCalendarRecurrencePattern toCalendarPattern(TaskRecurrence start)
    {
        RecurrenceConverter converter = AppointmentConverter.convertRecurrence(toRecurrencePattern(start));
        return ((converter != null) && (converter.getRule() != null)) ? MapiCalendarRecurrencePatternFactory.fromRule(converter.getRule()) : null;
    }

    /**
     * Gives the MAPI status code: NOT_STARTED 0, IN_PROGRESS 1, COMPLETED 2, WAITING_ON_OTHERS 3,
     * DEFERRED 4. toTaskStatus is its inverse.
     */
    static int toMapiStatusCode(TaskStatus status)
    {
        switch (status)
        {
            case COMPLETED:
                return 2;
            case DEFERRED:
                return 4;
            case IN_PROGRESS:
                return 1;
            case NOT_STARTED:
                return 0;
            case WAITING_ON_OTHERS:
                return 3;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", status.toString());
        }
    }

    private MapiTask buildMapiTask()
    {
        return convertExchangeTask(exchangeTask);
    }

    private MapiTask convertExchangeTask(ExchangeTask exchangeTask)
    {
        // The inherited convertTask fills the common fields. Recurrence is attached only when the
        // appointment conversion produces a rule, so a pattern without a rule leaves the MAPI task
        // non-recurring.
        MapiTask mapiTask = convertTask(exchangeTask);
        if (exchangeTask.getRecurrencePattern() != null)
        {
            RecurrenceConverter converter = AppointmentConverter.convertRecurrence(exchangeTask.getRecurrencePattern());
            if ((converter != null) && (converter.getRule() != null))
            {
                mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.fromRule(converter.getRule()));
            }
        }

        mapiTask.setActualEffort(exchangeTask.getActualWork());
        mapiTask.setEstimatedEffort(exchangeTask.getTotalWork());
        mapiTask.setReminderDate(exchangeTask.getReminderDate().getDate());
        mapiTask.setCompleteDate(exchangeTask.getCompleteDate().getDate());
        mapiTask.setMileage(exchangeTask.getMileage());
        // Companies are copied into a new array whose size is exactly the list count, and only
        // when the list is non-empty.
        if ((exchangeTask.getCompanies() != null) && (exchangeTask.getCompanies().size() > 0))
        {
            mapiTask.setCompanies(new String[exchangeTask.getCompanies().size()]);
            exchangeTask.getCompanies().copyTo(mapiTask.getCompanies(), 0);
        }
        if (exchangeTask.getBody() != null)
            mapiTask.setBodyContent(exchangeTask.getBody(), exchangeTask.isBodyHtml() ? 1 : 0);
        // Converts the ExchangeTask code to MAPI: 0→0, 1→2, 2→4, 3→1, 4→3. This is the inverse of
        // the table in mapiToExchangeTask, so code 3 (IN_PROGRESS) becomes MAPI 1 and maps back to
        // 3. Unknown codes leave the status unset.
        switch (exchangeTask.getStatus())
        {
            case 0:
                mapiTask.setStatus(0);
                break;
            case 1:
                mapiTask.setStatus(2);
                break;
            case 2:
                mapiTask.setStatus(4);
                break;
            case 3:
                mapiTask.setStatus(1);
                break;
            case 4:
                mapiTask.setStatus(3);
                break;
        }
        mapiTask.setBilling(exchangeTask.getBillingInformation());

        // The URI property is written only for a non-empty URI.
        if (!InternalStrings.isNullOrEmpty(exchangeTask.getUniqueUri()))
            mapiTask.setProperty(KnownPropertyList.OBJECT_URI, exchangeTask.getUniqueUri());
        return mapiTask;
    }

    /**
     * Kind 2 to MapiTask, built field by field. Unlike copyTaskProperties, due, start, complete
     * and reminder dates also pass through EWSClientImpl.toDateTimeValue with label.
     */
    private MapiTask buildMapiTaskFromItem()
    {
        if (taskItem == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }

        MapiTask task = new MapiTask();
        task.setSubject(taskItem.getSubject());
        if (taskItem.isSetDueDate())
        {
            task.setDueDate(EWSClientImpl.toDateTimeValue(DateTimeConverter.fromXmlCalendar(taskItem.getDueDate()), label).getDate());
        }

        if (taskItem.isSetStartDate())
        {
            task.setStartDate(EWSClientImpl.toDateTimeValue(DateTimeConverter.fromXmlCalendar(taskItem.getStartDate()), label).getDate());
        }
        // Percent complete is converted with NumericConverter.toInt32Radix, while
        // copyTaskProperties uses toPercentValue with the same second argument.
        task.setPercentComplete(NumericConverter.toInt32Radix(taskItem.getPercentComplete(), 14));
        if (taskItem.isSetImportance())
        {
            // LOW, NORMAL and HIGH map to the matching MailPriority. An unset importance leaves
            // the priority untouched.
            switch (taskItem.getImportance())
            {
                case LOW:
                    MapiMessageItemBase.setPriority(task, MailPriority.Low);
                    break;
                case NORMAL:
                    MapiMessageItemBase.setPriority(task, MailPriority.Normal);
                    break;
                case HIGH:
                    MapiMessageItemBase.setPriority(task, MailPriority.High);
                    break;
            }
        }
        task.setActualEffort(taskItem.getActualWork());
        task.setEstimatedEffort(taskItem.getTotalWork());
        task.setBilling(taskItem.getBillingInformation());

        // The body is written only when it has text. The HTML flag becomes content type 1, and
        // anything else becomes 0.
        if (taskItem.getBody() != null && (taskItem.getBody().getValue() != null))
        {
            boolean htmlBody = (taskItem.getBody().getBodyType() == BodyType.HTML) ? true : false;
            task.setBodyContent(taskItem.getBody().getValue(), htmlBody ? 1 : 0);
        }

        // The companies list becomes a new String array.
        if (taskItem.getCompaniesValue() != null)
        {
            task.setCompanies(taskItem.getCompaniesValue().toList().<String>toArray(new String[0]));
        }
        if (taskItem.isSetCompleteDate())
        {
            task.setCompleteDate(EWSClientImpl.toDateTimeValue(DateTimeConverter.fromXmlCalendar(taskItem.getCompleteDate()), label).getDate());
        }

        // The reminder date is copied only when the reminder flag is present and true and a date
        // is present. A stored date with the reminder turned off is dropped.
        if (taskItem.isSetIsReminderSet() && taskItem.isReminderSet() && taskItem.isSetReminderDate())
        {
            task.setReminderDate(EWSClientImpl.toDateTimeValue(DateTimeConverter.fromXmlCalendar(taskItem.getReminderDate()), label).getDate());

        }
        task.setMileage(taskItem.getMileage());

        // toCalendarPattern can return null, and that value is then stored as the recurrence.
        if (taskItem.getIsRecurring() && taskItem.isSetIsRecurring() && taskItem.getRecurrence() != null)
        {
            task.setRecurrence(toCalendarPattern(taskItem.getRecurrence()));
        }

        if (taskItem.isSetStatus())
        {
            task.setStatus(toMapiStatusCode(taskItem.getStatus()));
        }
        if (taskItem.getAttachments() != null)
        {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachment : taskItem.getAttachments().getAttachmentItems())
            {
                // attach stays null for any attachment that is neither a file nor an item, so the
                // check below skips it.
                MapiAttachment attach = null;
                FileAttachment fileAttachment = NumericConverter.castTo(attachment, FileAttachment.class);
                if (fileAttachment != null)
                {
                    byte[] content = fileAttachment.getContent();
                    // A file attachment with no content gets an empty array. A missing ID becomes
                    // InternalStrings.Empty, and a size that is not set becomes 0.
                    if (content == null)
                    {
                        content = new byte[0];
                    }

                    attach = new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : InternalStrings.Empty, fileAttachment.getName(), content, fileAttachment.getContentType(), fileAttachment.isSizeSet() ? fileAttachment.getSize().intValue() : 0);

                }
                else if (NumericConverter.isInstanceOf(attachment, ItemAttachment.class))
                {
                    ItemAttachment itemAttachment = (ItemAttachment)attachment;
                    byte[] content = new byte[0];
                    // An item attachment carries the base64 MIME content of its embedded item,
                    // decoded to bytes. Without MIME content the bytes stay empty.
                    if (itemAttachment.getItem() != null && (itemAttachment.getItem().getMimeContent() != null) && (itemAttachment.getItem().getMimeContent().getValue() != null))
                    {
                        content = ValueConverter.decodeBase64(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    attach = new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : InternalStrings.Empty, itemAttachment.getName(), content, itemAttachment.getContentType(), itemAttachment.isSizeSet() ? itemAttachment.getSize().intValue() : 0);
                }

                if (attach != null)
                {
                    task.getAttachments().addMapiAttachment(attach);
                }
            }
        }

        // Each extended property is resolved to a descriptor, and its value is converted with
        // label before it is set on the MAPI task.
        if (taskItem.getExtendedProperties() != null && taskItem.getExtendedProperties().size() > 0)
        {
            for (ExtendedProperty extendedProperty : taskItem.getExtendedProperties())
            {
                PropertyDescriptor descriptor = EWSClientImpl.toPropertyDescriptor(extendedProperty.getExtendedFieldUri());
                task.setProperty(descriptor, EWSClientImpl.toPropertyValue(descriptor, extendedProperty.getItem(), label));
            }
        }
        return task;
    }

    private MapiMessage buildMapiMessage()
    {
        // MapiConverter2 builds the whole message. Afterwards the decoded unique URI is stored as
        // the object URI property.
        MapiMessage msg = MapiConverter2.toMapiMessage(taskItem);

        msg.setProperty(KnownPropertyList.OBJECT_URI, EWSClientImpl.decodeUri(taskItem.getUniqueUri()));

        return msg;
    }

    /**
     * Used by buildExchangeTaskFromItem to fill the fields shared by task types. It writes into
     * the object passed in and returns that same object.
     */
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType copyTaskProperties(com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType result)
    {
        if (taskItem == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }

        result.setSubject(taskItem.getSubject());
        // Only the body text is copied here. The HTML flag is set by the caller.
        if (taskItem.getBody() != null)
        {
            result.setBody(taskItem.getBody().getValue());
        }

        // Dates are converted without label, unlike in buildMapiTaskFromItem.
        if (taskItem.isSetDueDate())
        {
            result.setDueDate(DateTimeConverter.fromXmlCalendar(taskItem.getDueDate()).getDate());
        }
        if (taskItem.isSetStartDate())
        {
            result.setStartDate(DateTimeConverter.fromXmlCalendar(taskItem.getStartDate()).getDate());
        }
        result.setPercentComplete(NumericConverter.toPercentValue(taskItem.getPercentComplete(), 14));

        // Importance becomes the numeric MailPriority value. When importance is unset, the
        // priority keeps its default.
        if (taskItem.isSetImportance())
        {
            switch (taskItem.getImportance())
            {

                case LOW:
                    result.setPriority(MailPriority.Low.getValue());
                    break;

                case NORMAL:
                    result.setPriority(MailPriority.Normal.getValue());
                    break;

                case HIGH:
                    result.setPriority(MailPriority.High.getValue());
                    break;
            }
        }
        // Extended properties go into the result's property bag under descriptors built from their
        // field URIs.
        if (taskItem.getExtendedProperties() != null && taskItem.getExtendedProperties().size() > 0)
        {

            for (ExtendedProperty taskItemExten : taskItem.getExtendedProperties())
            {
                PropertyDescriptor descriptor = EWSClientImpl.toPropertyDescriptor(taskItemExten.getExtendedFieldUri());
                Object value = EWSClientImpl.toPropertyValue(descriptor, taskItemExten.getItem(), label);
                result.getProperties().addItem(descriptor, value);
            }
        }
        return result;
    }

    public final Task convertStoredTask()
    {
        // Kind 2 returns the stored Task item itself, so the caller and this converter share one
        // instance.
        switch (kind)
        {
            case 0:
                return buildTaskItem();
            case 1:
                return buildItemFromExchangeTask();
            case 2:
                return taskItem;
            case 3:
                return buildItemFromMapi();
            case 4:
                return createUnsupportedItem();
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumFormatter.toString(IntegerConstantTable.class, kind));
    }

    /**
     * Turns a MAPI calendar pattern into a TaskRecurrence. The end type chooses the range element,
     * then the pattern subclass chooses the recurrence element. A null pattern gives null.
     */
    final TaskRecurrence fromCalendarPattern(MapiCalendarRecurrencePattern pattern)
    {
        if (pattern == null)
        {
            return null;
        }

        TaskRecurrence result = new TaskRecurrence();
        // Case 0 adds no range. The three listed codes build an end-date range, a numbered range
        // and a no-end range, each starting at the pattern's start date. Any other end type is
        // rejected.
        switch (pattern.getEndType())
        {
            case 0:
            {
                break;
            }
            case 8225:
            {
                EndDateRecurrenceRange endRange = new EndDateRecurrenceRange();
                endRange.setEndDate(DateTimeConverter.dateToXmlCalendar(pattern.getEndDate().getDate()));
                result.setEndDateRecurrence(endRange);
                result.getEndDateRecurrence().setStartDate(DateTimeConverter.dateToXmlCalendar(pattern.getStartDate().getDate()));
                break;
            }
            case 8226:
            {
                NumberedRecurrence range = new NumberedRecurrence();
                // An occurrence count of 0 is stored as 1, and any other count is kept, so 0
                // becomes 1 and 5 stays 5.
                range.setOccurrences((NumericConverter.toInt64Radix(Long.valueOf(pattern.getOccurrenceCount()), 10) == 0) ? 1 : (int)NumericConverter.toInt32Radix(Long.valueOf(pattern.getOccurrenceCount()), 10));
                result.setNumberedRecurrence(range);
                result.getNumberedRecurrence().setStartDate(DateTimeConverter.dateToXmlCalendar(pattern.getStartDate().getDate()));
                break;
            }
            case 8227:
            {
                result.setNoEndRecurrence(new NoEndRecurrenceRange());
                result.getNoEndRecurrence().setStartDate(DateTimeConverter.dateToXmlCalendar(pattern.getStartDate().getDate()));
                break;
            }
            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumFormatter.toString(MapiCalendarRecurrenceEndType.class, pattern.getEndType()));
            }
        }

        MapiCalendarDailyRecurrencePattern p = NumericConverter.castTo(pattern, MapiCalendarDailyRecurrencePattern.class);
        if (p != null)
        {
            DailyRecurrencePattern appointmentDaily = new DailyRecurrencePattern();
            // A period of 0 becomes an interval of 1; a period of 3 stays 3.
            appointmentDaily.setInterval((NumericConverter.toInt64Radix(Long.valueOf(p.getPeriod()), 10) == 0) ? 1 : (int)NumericConverter.toInt32Radix(Long.valueOf(p.getPeriod()), 10));
            result.setDailyRecurrence(appointmentDaily);

        }
        else
        {
            if (NumericConverter.isInstanceOf(pattern, MapiCalendarWeeklyRecurrencePattern.class))
            {
                MapiCalendarWeeklyRecurrencePattern pattern2 = (MapiCalendarWeeklyRecurrencePattern)pattern;
                WeeklyRecurrencePattern appointmentWeekly = new WeeklyRecurrencePattern();
                appointmentWeekly.setInterval((NumericConverter.toInt64Radix(Long.valueOf(pattern2.getPeriod()), 10) == 0) ? 1 : (int)NumericConverter.toInt32Radix(Long.valueOf(pattern2.getPeriod()), 10));

                // Each MapiCalendarDayOfWeek value is treated as a bit flag, and a day is added
                // when all of its bits appear in the mask. A mask that combines two day flags
                // gives two entries, in the order the values are enumerated.
                Iterator iterator = EnumHelper.getValues(NumericConverter.classOf(MapiCalendarDayOfWeek.class)).iterator();
                while (iterator.hasNext())
                {
                    int day = (Integer)iterator.next();
                    if ((pattern2.getDayOfWeek() & day) == day)
                    {
                        appointmentWeekly.getDaysOfWeek().add(MapiConverter2.toWeekDayFlag(day));
                    }
                }
                appointmentWeekly.setFirstDayOfWeek(MapiConverter2.toWeekDay(pattern2.getWeekStartDay()));
                result.setWeeklyRecurrence(appointmentWeekly);

            }
            else
            {
                if (NumericConverter.isInstanceOf(pattern, MapiCalendarYearlyAndMonthlyRecurrencePattern.class))
                {
                    MapiCalendarYearlyAndMonthlyRecurrencePattern pattern2 = (MapiCalendarYearlyAndMonthlyRecurrencePattern)pattern;
                    // Of the two frequency codes handled, the first builds monthly elements and
                    // the second yearly elements. Position 0 means an absolute day of the month;
                    // any other position builds a relative rule through toDayPosition. Other
                    // frequencies raise AsposeNotSupportedException.
                    switch (pattern2.getFrequency())
                    {
                        case 8204:
                        {
                            if (pattern2.getPosition() == 0)
                            {
                                AbsoluteMonthlyRecurrencePattern appointmentMonthly = new AbsoluteMonthlyRecurrencePattern();
                                appointmentMonthly.setDayOfMonth(NumericConverter.toInt32Radix(Long.valueOf(pattern2.getDay()), 10));
                                appointmentMonthly.setInterval((NumericConverter.toInt64Radix(Long.valueOf(pattern2.getPeriod()), 10) == 0) ? 1 : (int)NumericConverter.toInt32Radix(Long.valueOf(pattern2.getPeriod()), 10));
                                result.setAbsoluteMonthlyRecurrence(appointmentMonthly);
                            }
                            else
                            {
                                RelativeMonthlyRecurrencePattern p1 = new RelativeMonthlyRecurrencePattern();
                                p1.setDaysOfWeek(MapiConverter2.toDayOfWeek(pattern2.getWeekStartDay()));
                                p1.setDayOfWeekIndex(toDayPosition(pattern2.getPosition()));
                                p1.setInterval((NumericConverter.toInt64Radix(Long.valueOf(pattern2.getPeriod()), 10) == 0) ? 1 : (int)NumericConverter.toInt32Radix(Long.valueOf(pattern2.getPeriod()), 10));
                                result.setRelativeMonthlyRecurrence(p1);
                            }
                            break;
                        }
                        case 8205:
                        {
                            if (pattern2.getPosition() == 0)
                            {
                                AbsoluteYearlyRecurrencePattern appointmentYearly = new AbsoluteYearlyRecurrencePattern();
                                appointmentYearly.setDayOfMonth(NumericConverter.toInt32Radix(Long.valueOf(pattern2.getDay()), 10));

                                // getMonth() is one-based and indexes Month.allValues(), so month
                                // 3 selects the third value.
                                Month m = Month.allValues()[pattern2.getMonth() - 1];
                                appointmentYearly.setMonth(m);
                                result.setAbsoluteYearlyRecurrence(appointmentYearly);
                            }
                            else
                            {
                                RelativeYearlyRecurrencePattern p1 = new RelativeYearlyRecurrencePattern();
                                p1.setDaysOfWeek(MapiConverter2.toDayOfWeek(pattern2.getWeekStartDay()));
                                p1.setDayOfWeekIndex(toDayPosition(pattern2.getPosition()));

                                // A relative yearly rule falls back to JANUARY when the month lies
                                // outside 1 to 12.
                                Month m = Month.JANUARY;
                                if (pattern2.getMonth() >= 1 && pattern2.getMonth() <= 12)
                                {
                                    m = Month.allValues()[pattern2.getMonth() - 1];
                                }
                                p1.setMonth(m);
                                result.setRelativeYearlyRecurrence(p1);
                            }
                            break;
                        }
                        default:
                            throw new AsposeNotSupportedException("Unexpected value is discovered: {0}", EnumFormatter.toString(MapiCalendarRecurrenceFrequency.class, pattern2.getFrequency()));
                    }
                }
                else
                {
                    // Any pattern subclass other than daily, weekly, or yearly-and-monthly is
                    // rejected.
                    throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.typeOf(pattern).toString());
                }
            }
        }

        return result;
    }

    /**
     * Positions 1 to 4 map to FIRST through FOURTH and 5 maps to LAST. Position 0 raises
     * AsposeNotSupportedException; any other value raises an out-of-range error.
     */
    static DayOfWeekIndex toDayPosition(int position)
    {
        switch (position)
        {
            case 0:
                throw new AsposeNotSupportedException("Unexpected value is discovered: {0}", EnumFormatter.toString(DayPosition.class, position));
            case 1:
                return DayOfWeekIndex.FIRST;
            case 2:
                return DayOfWeekIndex.SECOND;
            case 3:
                return DayOfWeekIndex.THIRD;
            case 4:
                return DayOfWeekIndex.FOURTH;
            case 5:
                return DayOfWeekIndex.LAST;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumFormatter.toString(DayPosition.class, position));
        }
    }

    /**
     * Converts a MAPI status code to TaskStatus, the inverse of toMapiStatusCode: for example, 3
     * gives WAITING_ON_OTHERS. Values outside 0 to 4 throw.
     */
    static TaskStatus toTaskStatus(int status)
    {
        switch (status)
        {
            case 0:
                return TaskStatus.NOT_STARTED;
            case 1:
                return TaskStatus.IN_PROGRESS;
            case 2:
                return TaskStatus.COMPLETED;
            case 3:
                return TaskStatus.WAITING_ON_OTHERS;
            case 4:
                return TaskStatus.DEFERRED;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", status);
        }
    }

    /**
     * The rule from MapiConverter2 goes into its matching slot. The range then starts at
     * defaultDate, which toTaskItem supplies from the item's due date.
     */
    TaskRecurrence toRecurrenceItem(RecurrencePattern pattern, DateTimeValue defaultDate)
    {
        TaskRecurrence task = new TaskRecurrence();
        addRecurrenceRule(task, MapiConverter2.convertRecurrence(pattern));

        // A null or default start date is replaced by DateTimeValue.getDefault().
        if (defaultDate == null || DateTimeValue.equalsDefault(defaultDate, DateTimeValue.DEFAULT_VALUE))
        {
            defaultDate = DateTimeValue.getDefault();
        }

        // The range is chosen in priority order: a set end date gives an end-date range; otherwise
        // a non-zero occurrence count gives a numbered range; otherwise a default end date gives a
        // no-end range.
        if (DateTimeValue.isSet(pattern.getEndDate(), DateTimeValue.DEFAULT_VALUE))
        {
            EndDateRecurrenceRange range = new EndDateRecurrenceRange();
            range.setEndDate(DateTimeConverter.dateToXmlCalendar(pattern.getEndDate().getDate()));
            range.setStartDate(DateTimeConverter.dateToXmlCalendar(defaultDate.getDate()));
            task.setEndDateRecurrence(range);
        }
        else if (pattern.getOccurs() != 0)
        {
            NumberedRecurrence range2 = new NumberedRecurrence();
            range2.setStartDate(DateTimeConverter.dateToXmlCalendar(defaultDate.getDate()));
            range2.setOccurrences(pattern.getOccurs());
            task.setNumberedRecurrence(range2);
        }
        else if (DateTimeValue.equalsDefault(pattern.getEndDate(), DateTimeValue.DEFAULT_VALUE))
        {
            NoEndRecurrenceRange noEndRange = new NoEndRecurrenceRange();
            noEndRange.setStartDate(DateTimeConverter.dateToXmlCalendar(defaultDate.getDate()));
            task.setNoEndRecurrence(noEndRange);
        }
        return task;
    }

    // Stores the converted rule in the recurrence slot that matches its type.
    private void addRecurrenceRule(TaskRecurrence task, RecurrencePatternBase rule)
    {
        if ((rule instanceof AbsoluteMonthlyRecurrencePattern))
        {
            task.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePattern)rule);
        }
        else if ((rule instanceof AbsoluteYearlyRecurrencePattern))
        {
            task.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePattern)rule);
        }
        else if ((rule instanceof DailyRecurrencePattern))
        {
            task.setDailyRecurrence((DailyRecurrencePattern)rule);
        }
        else if ((rule instanceof RelativeMonthlyRecurrencePattern))
        {
            task.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePattern)rule);
        }
        else if ((rule instanceof RelativeYearlyRecurrencePattern))
        {
            task.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePattern)rule);
        }
        else if ((rule instanceof WeeklyRecurrencePattern))
        {
            task.setWeeklyRecurrence((WeeklyRecurrencePattern)rule);
        }
        else if ((rule instanceof MonthlyRegeneratingPattern))
        {
            task.setMonthlyRegeneration((MonthlyRegeneratingPattern)rule);
        }
        else if ((rule instanceof YearlyRegeneratingPattern))
        {
            task.setYearlyRegeneration((YearlyRegeneratingPattern)rule);
        }
        else if ((rule instanceof WeeklyRegeneratingPattern))
        {
            task.setWeeklyRegeneration((WeeklyRegeneratingPattern)rule);
        }
        else if ((rule instanceof DailyRegeneratingPattern))
        {
            task.setDailyRegeneration((DailyRegeneratingPattern)rule);
        }
    }

    /**
     * The inverse of statusToCode: 0 NOT_STARTED, 1 COMPLETED, 2 DEFERRED, 3 IN_PROGRESS, 4
     * WAITING_ON_OTHERS.
     */
    static TaskStatus toExchangeTaskStatus(int status)
    {
        switch (status)
        {
            case 0:
                return TaskStatus.NOT_STARTED;
            case 1:
                return TaskStatus.COMPLETED;
            case 2:
                return TaskStatus.DEFERRED;
            case 3:
                return TaskStatus.IN_PROGRESS;
            case 4:
                return TaskStatus.WAITING_ON_OTHERS;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumFormatter.toString(ExchangeTaskStatus.class, status));
        }
    }

    private Task createUnsupportedItem()
    {
        throw new NotImplementedException2();
    }

    private Task buildTaskItem()
    {
        // When the inherited task is really an ExchangeTask, the fuller toTaskItem mapping is used
        // instead of the basic one below.
        if (NumericConverter.isInstanceOf(task, ExchangeTask.class))
        {
            return toTaskItem(NumericConverter.castTo(task, ExchangeTask.class));
        }

        Task item = new Task();
        item.setSubject(task.getSubject());

        if (!InternalStrings.isNullOrEmpty(task.getBody()))
        {
            // The body is always marked as TEXT here, because this source carries no HTML flag.
            item.setBody(new Body());
            item.getBody().setValue((task.getBody()));
            item.getBody().withBodyType(BodyType.TEXT);
        }

        // When label is non-empty, each date's kind is forced to 0. Otherwise the branch depends
        // on the stored kind.
        boolean hasLabel = !InternalStrings.isNullOrEmpty(this.label);

        if (DateTimeValue.hasValue(task.getDueDate(), DateTimeValue.DEFAULT_VALUE))
        {
            if (hasLabel)
            {
                item.setDueDate(DateTimeConverter.dateToXmlCalendar(DateTimeValue.withKind(task.getDueDate().getDate(), 0L).getDate()));
            }
            else
            {
                // Without a label, kind 0 is relabelled as kind 2, kind 1 goes through
                // toLocalTime, and kind 2 is used as is. Any other kind leaves the due date unset.
                switch ((int)task.getDueDate().getKind())
                {
                    case 0:
                        item.setDueDate(DateTimeConverter.dateToXmlCalendar(DateTimeValue.withKind(task.getDueDate().getDate(), 2L).getDate()));
                        break;

                    case 1:
                        item.setDueDate(DateTimeConverter.dateToXmlCalendar(task.getDueDate().toLocalTime().getDate()));
                        break;

                    case 2:
                        item.setDueDate(DateTimeConverter.dateToXmlCalendar(task.getDueDate().getDate()));
                        break;
                }
            }
        }

        if (DateTimeValue.hasValue(task.getStartDate(), DateTimeValue.DEFAULT_VALUE))
        {
            if (hasLabel)
            {
                item.setStartDate(DateTimeConverter.dateToXmlCalendar(DateTimeValue.withKind(task.getStartDate().getDate(), 0L).getDate()));
            }
            else
            {
                // Start dates follow the same kind rules as the due date above.
                switch ((int)task.getStartDate().getKind())
                {
                    case 0:
                        item.setStartDate(DateTimeConverter.dateToXmlCalendar(DateTimeValue.withKind(task.getStartDate().getDate(), 2L).getDate()));
                        break;

                    case 1:
                        item.setStartDate(DateTimeConverter.dateToXmlCalendar(task.getStartDate().toLocalTime().getDate()));
                        break;

                    case 2:
                        item.setStartDate(DateTimeConverter.dateToXmlCalendar(task.getStartDate().getDate()));
                        break;
                }
            }
        }

        item.setPercentComplete(task.getPercentComplete());

        // Priority 0 gives NORMAL, 1 gives LOW and 2 gives HIGH. Other values leave importance
        // unset. toTaskItem uses the same table.
        switch (task.getPriority())
        {
            case 0:
                item.setImportance(Importance.NORMAL);
                break;
            case 1:
                item.setImportance(Importance.LOW);
                break;
            case 2:
                item.setImportance(Importance.HIGH);
                break;
        }

        GenericList properties = new GenericList();

        // Only keys that are PropertyDescriptor instances become extended properties, and each
        // value is converted with label.
        for (Object property : task.getProperties().getKeys())
        {
            if (NumericConverter.isInstanceOf(property, PropertyDescriptor.class))
            {
                PropertyDescriptor desc = (PropertyDescriptor)property;
                properties.addItem(EWSClientImpl.toExtendedProperty(desc, task.getProperties().get_Item(desc), label));
            }
        }

        // The array is assigned only when at least one property was converted, so an empty bag
        // leaves the field unset.
        if (properties.size() > 0)
        {
            item.setExtendedProperties((ExtendedProperty[])properties.toArray(new ExtendedProperty[0]));
        }

        return item;
    }

    private Task buildItemFromExchangeTask()
    {
        return toTaskItem(exchangeTask);
    }

    /**
     * Converts an ExchangeTask to a Task item. It is also reached from buildTaskItem when the
     * inherited task is an ExchangeTask.
     */
    private Task toTaskItem(ExchangeTask exchangeTask)
    {
        Task item = new Task();
        item.setSubject(exchangeTask.getSubject());

        if (!InternalStrings.isNullOrEmpty(exchangeTask.getBody()))
        {
            item.setBody(new Body());
            item.getBody().setValue(exchangeTask.getBody());
            // The body type follows isBodyHtml, and empty text adds no body at all.
            item.getBody().withBodyType(exchangeTask.isBodyHtml() ? BodyType.HTML : BodyType.TEXT);
        }

        item.setActualWork(exchangeTask.getActualWork());
        item.setTotalWork(exchangeTask.getTotalWork());
        item.setBillingInformation(exchangeTask.getBillingInformation());

        if (exchangeTask.getUniqueUri() != null)
        {
            // The URI is encoded here; buildExchangeTaskFromItem decodes it again.
            item.setUniqueUri(EWSClientImpl.encodeUri(exchangeTask.getUniqueUri()));
        }

        // Companies are written only from a non-empty list.
        if (exchangeTask.getCompanies() != null && exchangeTask.getCompanies().size() > 0)
        {
            item.setCompanies(new String[exchangeTask.getCompanies().size()]);
            for (int i = 0; i < exchangeTask.getCompanies().size(); i++)
            {
                item.getCompaniesValue().add(exchangeTask.getCompanies().get_Item(i));
            }
        }

        // Each date is written only when it holds a value, after toDateTimeValue adjusts it with
        // label.
        if (DateTimeValue.hasValue(exchangeTask.getCompleteDate(), DateTimeValue.DEFAULT_VALUE))
        {
            item.setCompleteDate(DateTimeConverter.dateToXmlCalendar(EWSClientImpl.toDateTimeValue(exchangeTask.getCompleteDate().getDate(), label).getDate()));
        }

        if (DateTimeValue.hasValue(exchangeTask.getDueDate(), DateTimeValue.DEFAULT_VALUE))
        {
            item.setDueDate(DateTimeConverter.dateToXmlCalendar(EWSClientImpl.toDateTimeValue(exchangeTask.getDueDate().getDate(), label).getDate()));
        }

        if (DateTimeValue.hasValue(exchangeTask.getStartDate(), DateTimeValue.DEFAULT_VALUE))
        {
            item.setStartDate(DateTimeConverter.dateToXmlCalendar(EWSClientImpl.toDateTimeValue(exchangeTask.getStartDate().getDate(), label).getDate()));
        }

        if (DateTimeValue.hasValue(exchangeTask.getReminderDate(), DateTimeValue.DEFAULT_VALUE))
        {
            item.setReminderDate(DateTimeConverter.dateToXmlCalendar(EWSClientImpl.toDateTimeValue(exchangeTask.getReminderDate().getDate(), label).getDate()));
        }

        item.setMileage(exchangeTask.getMileage());
        item.setPercentComplete(exchangeTask.getPercentComplete());

        // Uses the same priority table as buildTaskItem.
        switch (exchangeTask.getPriority())
        {
            case 0:
                item.setImportance(Importance.NORMAL);
                break;
            case 1:
                item.setImportance(Importance.LOW);
                break;
            case 2:
                item.setImportance(Importance.HIGH);
                break;
        }

        // Must stay after the due date is set, because item.getDueDate() supplies the recurrence
        // start. toRecurrenceItem replaces a null or default value with
        // DateTimeValue.getDefault().
        if (exchangeTask.getRecurrencePattern() != null)
        {
            item.setRecurrence(toRecurrenceItem(exchangeTask.getRecurrencePattern(), DateTimeConverter.fromXmlCalendar(item.getDueDate())));
        }
        // Status codes outside 0 to 4 throw, so an invalid ExchangeTask status stops the whole
        // conversion.
        item.setStatus(toExchangeTaskStatus(exchangeTask.getStatus()));

        GenericList properties = new GenericList();
        // Extended properties are built under the same PropertyDescriptor-only rule as
        // buildTaskItem.
        for (Object key : exchangeTask.getProperties().getKeys())
        {

            if (NumericConverter.isInstanceOf(key, PropertyDescriptor.class))
            {
                PropertyDescriptor desc = (PropertyDescriptor)key;
                properties.addItem(EWSClientImpl.toExtendedProperty(desc, exchangeTask.getProperties().get_Item(desc), label));
            }
        }

        if (properties.size() > 0)
        {
            item.setExtendedProperties((ExtendedProperty[])properties.toArray(new ExtendedProperty[0]));
        }

        return item;
    }

    private Task buildItemFromMapi()
    {
        // Kind 3 needs the inherited mapiTask. Unlike mapiToExchangeTask, this method does not
        // fall back to an empty one.
        if (mapiTask == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }

        Task task = new Task();
        task.setSubject(mapiTask.getSubject());

        boolean hasLabel = !InternalStrings.isNullOrEmpty(this.label);

        if (DateTimeValue.hasValue(mapiTask.getDueDate(), DateTimeValue.DEFAULT_VALUE))
        {
            // When label is non-empty, the date's kind is forced to 0. Otherwise the stored value
            // is used as is. The start, complete and reminder dates follow the same rule.
            DateTimeValue value = !hasLabel ? mapiTask.getDueDate() : DateTimeValue.withKind(mapiTask.getDueDate().getDate(), 0L);

            task.setDueDate(DateTimeConverter.dateToXmlCalendar(value.getDate()));
        }

        if (DateTimeValue.hasValue(mapiTask.getStartDate(), DateTimeValue.DEFAULT_VALUE))
        {
            DateTimeValue value = !hasLabel ? mapiTask.getStartDate() : DateTimeValue.withKind(mapiTask.getStartDate().getDate(), 0L);

            task.setStartDate(DateTimeConverter.dateToXmlCalendar(value.getDate()));
        }

        task.setPercentComplete(mapiTask.getPercentComplete());
        // A missing importance property counts as 1, which gives NORMAL. Then 0 gives LOW and 2
        // gives HIGH.
        MapiProperty property = mapiTask.getProperties().get_Item(KnownPropertyList.IMPORTANCE.getTag());

        switch ((property == null) ? 1 : property.getInt32())
        {
            case 0:
                task.setImportance(Importance.LOW);
                break;
            case 1:
                task.setImportance(Importance.NORMAL);
                break;
            case 2:
                task.setImportance(Importance.HIGH);
                break;
        }

        task.setActualWork(mapiTask.getActualEffort());
        task.setTotalWork(mapiTask.getEstimatedEffort());
        task.setBillingInformation(mapiTask.getBilling());

        // Body types 0 and 2 both take the plain body and type 1 takes the HTML body. Empty text
        // in the chosen field adds no body.
        switch (mapiTask.getBodyType())
        {
            case 0:
                if (!InternalStrings.isNullOrEmpty(mapiTask.getBody()))
                {
                    task.setBody(new Body());
                    task.getBody().withBodyType(BodyType.TEXT);
                    task.getBody().setValue(mapiTask.getBody());
                }
                break;
            case 1:
                if (!InternalStrings.isNullOrEmpty(mapiTask.getBodyHtml()))
                {
                    task.setBody(new Body());
                    task.getBody().withBodyType(BodyType.HTML);
                    task.getBody().setValue(mapiTask.getBodyHtml());
                }
                break;
            case 2:
                if (!InternalStrings.isNullOrEmpty(mapiTask.getBody()))
                {
                    task.setBody(new Body());
                    task.getBody().withBodyType(BodyType.TEXT);
                    task.getBody().setValue(mapiTask.getBody());
                }
                break;
        }

        // The companies array is copied into the item's companies list one entry at a time.
        if (mapiTask.getCompanies() != null)
        {
            task.setCompanies(new String[mapiTask.getCompanies().length]);
            for (String company : mapiTask.getCompanies())
            {
                task.getCompaniesValue().add(company);
            }
        }

        // The complete date is tested with isSet, while the other dates here use hasValue.
        if (DateTimeValue.isSet(mapiTask.getCompleteDate(), DateTimeValue.DEFAULT_VALUE))
        {
            DateTimeValue value = !hasLabel ? mapiTask.getCompleteDate() : DateTimeValue.withKind(mapiTask.getCompleteDate().getDate(), 0L);

            task.setCompleteDate(DateTimeConverter.dateToXmlCalendar(value.getDate()));
        }

        // A reminder date also raises the reminder flag, which buildMapiTaskFromItem requires
        // before it reads the date back.
        if (DateTimeValue.hasValue(mapiTask.getReminderDate(), DateTimeValue.DEFAULT_VALUE))
        {
            task.setReminderSet(true);
            DateTimeValue value = !hasLabel ? mapiTask.getReminderDate() : DateTimeValue.withKind(mapiTask.getReminderDate().getDate(), 0L);
            task.setReminderDate(DateTimeConverter.dateToXmlCalendar(value.getDate()));
        }

        task.setMileage(mapiTask.getMileage());
        // toTaskStatus throws for MAPI status codes outside 0 to 4.
        task.setStatus(toTaskStatus(mapiTask.getStatus()));

        if (mapiTask.getRecurrence() != null)
        {
            // fromCalendarPattern throws for end types, frequencies or subclasses it does not
            // handle.
            task.setRecurrence(fromCalendarPattern(mapiTask.getRecurrence()));
        }
        // Custom MAPI properties are copied last, after every explicit field above has been set.
        MapiConverter2.addCustomProperties(mapiTask, null, task, null);

        return task;
    }
}
