/*
 * Models a task item that converts to and from a MAPI message and a vTodo calendar. The
 * constructor that takes a MapiMessage checks the message class and copies named task properties
 * into plain fields. toMapiMessage works the other way, writing those fields back as named
 * properties on top of the base class message; both save methods and getUnderlyingMessage go
 * through it. Task flag bits live in one int field, which readFlags and writeFlags move to and
 * from seven boolean properties, and which setStatus and setRecurrence also raise. Setting a
 * recurrence moves the start and due dates to its first occurrence, the static fromVTodo methods
 * parse a calendar stream into a task, and toCalendar builds calendar lines from the fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.propertyaccess.TypeConverter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Represents a Mapi Task Item.
 */
public class MapiTask extends MapiMessageItemBase {
    /**
     * Message class that new tasks are given and that the converting constructor requires of the
     * source message.
     */
    private static final String messageClass = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Holds bits 0x01 to 0x40, each tied to one boolean named property in readFlags and
     * writeFlags. setStatus can add 0x01 and setRecurrence adds 0x08, but only setFlags and
     * readFlags ever clear bits.
     */
    private int flags;

    /**
     * Whole percent in 0..100. On the message it is stored as a fraction of 1, so 75 is written as
     * 0.75.
     */
    private int percentComplete;

    /**
     * Effort values are range-checked by their setters but copied unchecked from a source message.
     */
    private int actualEffort;

    private int estimatedEffort;

    /**
     * Each date field starts as a default DateTime, and toMapiMessage and toCalendar compare it
     * with DateTime.MinValue to decide whether the date is set.
     */
    private DateTime dueDate = new DateTime();

    private DateTime startDate = new DateTime();

    private DateTime dateCompleted = new DateTime();

    private DateTime lastUpdate = new DateTime();

    /**
     * Null means no recurrence. When present it is serialized to named property 33046 and, when
     * assigned through the setter, drives adjustDatesToRecurrence.
     */
    private MapiCalendarRecurrencePattern recurrence;

    private int history;

    /**
     * Set by every constructor and never replaced with null by setUsers.
     */
    private MapiTaskUsers users;

    private int status;

    private int mode;

    /**
     * Starts at 1. The converting constructor keeps this value when the message has no state
     * property, because field initializers run after the base constructor returns.
     */
    private int state = 1;

    private int acceptanceState;

    private boolean reminderSet;

    private DateTime reminderTime = new DateTime();

    /**
     * A non-empty value makes toMapiMessage also write two boolean companion properties set to
     * true.
     */
    private String reminderFileParameter;

    private int priority;

    /**
     * Creates a blank task with an empty user set and the task message class, and reports usage
     * when metering is active.
     */
    public MapiTask() {
        setLong(873267203L, 265849L);

        // blank MAPI task
        users = new MapiTaskUsers();

        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);

        if (MeteringState.isActive()) {
            Metered.reportUsage();
        }
    }

    /**
     * Converts the Java dates and delegates to the DateTime overload.
     */
    public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate) {
        this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    /**
     * Runs the parameterless constructor first, so users, message class and metering are handled
     * before subject, body and dates are applied.
     */
    MapiTask(String subject, String body, DateTime startDate, DateTime dueDate) {
        this();

        setSubject(subject);
        setBody(body);

        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Builds a task from an existing message. Any property the message lacks leaves its field at
     * the initial value.
     */
    MapiTask(MapiMessage msg) {
        // Passes null to the base when msg is null, so that the null check below raises its own
        // exception instead of the argument expression failing.
        super(msg == null ? null : msg.getProperties());

        Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        // Rejects any message whose class neither starts with nor equals the task message class.
        if (!StringHelper.startsWith(msg.getMessageClass(), messageClass, (short) 5)
                && !StringHelper.areEqual(msg.getMessageClass(), messageClass, (short) 5)) {
            String s = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{messageClass});
            throw new ArgumentException(s, ResourceStringDecoder.decode(new byte[]{}));
        }

        // Named tags must be resolvable before the getNamedPropertyTag lookups below, so the
        // mapping is copied first.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        byte[] bs = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
        // The stored value is a double fraction, so 0.756 becomes round(75.6) = 76. Going through
        // the setter means a value of 100 also sets status 2 and flag 0x01. A fraction outside
        // 0..1 throws.
        setPercentComplete(bs != null ? (int) Math.round(BitConverter.toDouble(bs, 0) * 100.0) : 0);

        // Each one-element holder starts with the current field value, so the field keeps that
        // value when the property is missing.
        int[] actualEffortHolder = new int[]{this.actualEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), actualEffortHolder);
        this.actualEffort = actualEffortHolder[0];

        int[] estimatedEffortHolder = new int[]{this.estimatedEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), estimatedEffortHolder);
        this.estimatedEffort = estimatedEffortHolder[0];

        // The date is copied back from the holder because the try method may place a different
        // DateTime in the array slot.
        DateTime[] dueDateHolder = new DateTime[]{this.dueDate};
        msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(33029), dueDateHolder);
        dueDateHolder[0].CloneTo(this.dueDate);

        DateTime[] startDateHolder = new DateTime[]{this.startDate};
        msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(33028), startDateHolder);
        startDateHolder[0].CloneTo(this.startDate);

        DateTime[] dateCompletedHolder = new DateTime[]{this.dateCompleted};
        msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(33039), dateCompletedHolder);
        dateCompletedHolder[0].CloneTo(this.dateCompleted);

        DateTime[] lastUpdateHolder = new DateTime[]{this.lastUpdate};
        msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(33045), lastUpdateHolder);
        lastUpdateHolder[0].CloneTo(this.lastUpdate);

        byte[] bs1 = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
        if (bs1 != null) {
            // The pattern is stored directly rather than through setRecurrence, so the dates read
            // above are not moved and flag 0x08 is not touched here.
            recurrence = MapiCalendarRecurrencePatternFactory.readPattern(bs1);
        }

        int[] historyHolder = new int[]{history};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), historyHolder);
        history = historyHolder[0];

        // Task users are read from the same message.
        users = new MapiTaskUsers(msg);

        int[] statusHolder = new int[]{status};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), statusHolder);
        status = statusHolder[0];

        int[] modeHolder = new int[]{mode};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), modeHolder);
        mode = modeHolder[0];

        int[] stateHolder = new int[]{state};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), stateHolder);
        state = stateHolder[0];

        int[] acceptanceStateHolder = new int[]{acceptanceState};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), acceptanceStateHolder);
        acceptanceState = acceptanceStateHolder[0];

        // A missing reminder-set property reads as null and is treated as false.
        Boolean propertyBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        if (propertyBoolean == null) {
            propertyBoolean = false;
        }
        reminderSet = propertyBoolean;

        DateTime[] reminderTimeHolder = new DateTime[]{reminderTime};
        msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(34050), reminderTimeHolder);
        reminderTimeHolder[0].CloneTo(reminderTime);

        // The reminder file parameter stays null when the property is absent.
        String[] ss = new String[]{reminderFileParameter};
        msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), ss);
        reminderFileParameter = ss[0];

        // Overwrites the whole flag field, including the 0x01 bit that setPercentComplete(100) may
        // have set above. From here the flags come only from the message's seven booleans.
        flags = readFlags(msg);

        // Attachments are deep-copied, so the task does not hold the source message's attachment
        // objects.
        for (MapiAttachment attachment : msg.getAttachments()) {
            attachments.addMapiAttachment(attachment.deepCopy());
        }

        setItemId(msg.getItemId());
    }

    /**
     * Gets the percent task complete. Should be a number between 0 and 100.
     */
    public final int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Sets the percent task complete. Should be a number between 0 and 100.
     */
    public final void setPercentComplete(int value) {
        // Both ends of the range are inclusive. At 100 the status is set to 2 before the percent
        // is stored, which also raises flag 0x01.
        if (value >= 0 && value <= 100) {
            if (value == 100) {
                setStatus(2);
            }
            percentComplete = value;
        } else {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the actual effort.
     */
    public final int getActualEffort() {
        return actualEffort;
    }

    /**
     * Sets the actual effort.
     */
    public final void setActualEffort(int value) {
        // Values from 0 up to, but not including, 1525252319 pass. For any other value the
        // exception is thrown unless tryIgnore reports it as ignored, and in that case the
        // out-of-range value is still stored.
        if (value < 0 || value >= 1525252319) {
            AsposeException exception = new AsposeException(ResourceStringDecoder.decode(new byte[]{}) + value);
            exception.setContext(ResourceStringDecoder.decode(new byte[]{}));
            if (!exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}))) {
                throw exception;
            }
        }
        actualEffort = value;
    }

    /**
     * Gets the estimated effort.
     */
    public final int getEstimatedEffort() {
        return estimatedEffort;
    }

    /**
     * Sets the estimated effort.
     */
    public final void setEstimatedEffort(int value) {
        // Uses the same bounds and ignore handling as setActualEffort.
        if (value < 0 || value >= 1525252319) {
            AsposeException exception = new AsposeException(ResourceStringDecoder.decode(new byte[]{}) + value);
            exception.setContext(ResourceStringDecoder.decode(new byte[]{}));
            if (!exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}))) {
                throw exception;
            }
        }
        estimatedEffort = value;
    }

    /**
     *  Gets the task due date.
     */
    public final java.util.Date getDueDate() {
        // The public Date accessors wrap the package-level DateTime ones, which toMapiMessage,
        // toCalendar and the recurrence logic use.
        return DateTimeConverter.toJavaDate(getDueDateTime());
    }

    DateTime getDueDateTime() {
        return dueDate;
    }

    /**
     * Sets the task due date.
     *
     * @param value The value.
     */
    public final void setDueDate(java.util.Date value) {
        setDueDateTime(DateTime.fromJava(value));
    }

    void setDueDateTime(DateTime value) {
        value.CloneTo(dueDate);
    }

    /**
     * Gets the task start date.
     */
    public final java.util.Date getStartDate() {
        return DateTimeConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return startDate;
    }

    /**
     * Sets the task start date.
     *
     * @param value The value.
     */
    public final void setStartDate(java.util.Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(startDate);
    }

    /**
     * Gets the task date completed.
     */
    public final java.util.Date getDateCompleted() {
        return DateTimeConverter.toJavaDate(getDateCompletedTime());
    }

    DateTime getDateCompletedTime() {
        return dateCompleted;
    }

    /**
     * Sets the task date completed.
     *
     * @param value The value.
     */
    public final void setDateCompleted(java.util.Date value) {
        setDateCompletedTime(DateTime.fromJava(value));
    }

    void setDateCompletedTime(DateTime value) {
        value.CloneTo(dateCompleted);
    }

    /**
     * Gets the last time the task was updated.
     */
    public final java.util.Date getLastUpdate() {
        return DateTimeConverter.toJavaDate(getLastUpdateTime());
    }

    DateTime getLastUpdateTime() {
        return lastUpdate;
    }

    /**
     * Sets the last time the task was updated.
     */
    public final void setLastUpdate(java.util.Date value) {
        setLastUpdateTime(DateTime.fromJava(value));
    }

    void setLastUpdateTime(DateTime value) {
        value.CloneTo(lastUpdate);
    }

    /**
     * Gets the task recurring pattern associated with the task.
     */
    public final MapiCalendarRecurrencePattern getRecurrence() {
        return recurrence;
    }

    /**
     * Sets the task recurring pattern associated with the task.
     */
    public final void setRecurrence(MapiCalendarRecurrencePattern value) {
        // Assigning null clears the pattern but leaves flag 0x08 set. A non-null pattern sets 0x08
        // and moves the dates, and throws InvalidOperationException when its end settings fail
        // validateRecurrence. By then the pattern is already stored.
        recurrence = value;
        if (recurrence != null) {
            flags |= 8;
            adjustDatesToRecurrence();
        }
    }

    /**
     * Gets the task history log.
     */
    public final int getHistory() {
        return history;
    }

    /**
     * Sets the task history log.
     */
    public final void setHistory(int value) {
        // Accepts only values defined by MapiTaskHistory. Any other value throws
        // InvalidEnumArgumentException and leaves the field unchanged, and the setters that follow
        // check their own enum types the same way.
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskHistory.class), value)) {
            history = value;
        } else {
            throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the task users associated with the task.
     */
    public final MapiTaskUsers getUsers() {
        return users;
    }

    /**
     * Sets the task users associated with the task.
     */
    public final void setUsers(MapiTaskUsers value) {
        // Null is rejected, which keeps the users field non-null after construction.
        if (value != null) {
            users = value;
        } else {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the status of the task.
     */
    public final int getStatus() {
        return status;
    }

    /**
     * Sets the status of the task.
     */
    public final void setStatus(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskStatus.class), value)) {
            status = value;
            // Status 2 also sets flag 0x01. Moving later to another status does not clear that
            // bit.
            if (value == 2) {
                flags |= 1;
            }

            return;
        }

        throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the task mode.
     */
    public final int getMode() {
        return mode;
    }

    /**
     * Sets the task mode.
     */
    public final void setMode(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskMode.class), value)) {
            mode = value;
            return;
        }

        throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the current state of the task.
     */
    public final int getState() {
        return state;
    }

    /**
     * Sets the current state of the task.
     */
    public final void setState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskState.class), value)) {
            state = value;
            return;
        }

        throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the task priority.
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * Sets the task priority.
     */
    public final void setPriority(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskPriority.class), value)) {
            priority = value;
            return;
        }

        throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the task AcceptanceState.
     */
    public final int getAcceptanceState() {
        return acceptanceState;
    }

    /**
     * Sets the task AcceptanceState.
     */
    public final void setAcceptanceState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.enumType(MapiTaskAcceptanceState.class), value)) {
            acceptanceState = value;
            return;
        }

        throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets the task flags.
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Replaces every flag bit at once, with no validation.
     */
    final void setFlags(int value) {
        flags = value;
    }

    /**
     * Gets a value indicating when the reminder should be issued.
     */
    public final java.util.Date getReminderTime() {
        return DateTimeConverter.toJavaDate(getReminderTimeValue());
    }

    DateTime getReminderTimeValue() {
        return reminderTime;
    }

    /**
     * Sets a value indicating when the reminder should be issued.
     */
    public final void setReminderTime(java.util.Date value) {
        setReminderTimeValue(DateTime.fromJava(value));
    }

    void setReminderTimeValue(DateTime value) {
        value.CloneTo(reminderTime);
    }

    /**
     * Gets a value indicating whether a reminder should be set for this task.
     */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     * Sets a value indicating whether a reminder should be set for this task.
     */
    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /**
     * Gets the file parameter of the reminder.
     */
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    /**
     * Sets the file parameter of the reminder.
     */
    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /**
     * Gets the underlying MAPI message object.
     */
    public final MapiMessage getUnderlyingMessage() {
        // Builds the message through toMapiMessage on each call, and the task keeps no reference
        // to the result.
        return toMapiMessage();
    }

    /**
     * Saves task item to a stream.
     *
     * @param stream The stream to save task item to.
     * @param saveFormat The file save format.
     */
    public final void save(OutputStream stream, int saveFormat) {
        // DeferredWriter adapts the Java stream and hands a library Stream to the callback.
        // writeTo does the checks and the writing.
        DeferredWriter.write(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                MapiTask.this.writeTo(stream, saveFormat);
            }
        });
    }

    void writeTo(Stream stream, int format) {
        // Null and non-writable streams are rejected before any conversion work.
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Only format 0 is supported, and it is written as an MSG stream. Any other value throws
        // NotSupportedException.
        switch (format) {
            case 0:
                toMapiMessage().saveAsMsgStream(stream);
                break;

            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Saves task item to a file.
     *
     * @param filePath The file path to save task item to.
     * @param saveFormat The file save format.
     */
    public final void save(String filePath, int saveFormat) {
        // A null or empty path throws before the format is checked, so an empty path with a bad
        // format reports the path.
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        // Format 0 saves the built message to the path, and any other format throws.
        switch (saveFormat) {
            case 0:
                toMapiMessage().save(filePath);
                break;

            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        // The base members are written first, and the task properties below are added on top of
        // them.
        MapiMessage message = super.toMapiMessage();

        // Writes property type 5 carrying the percent as a fraction, so 40 becomes 0.4.
        message.setNamedProperty(5, BitConverter.getBytesDouble(percentComplete / 100.0), 33026L,
                KnownPropertySets.TASK.next());
        message.setNamedInt32(actualEffort, 33040, KnownPropertySets.TASK.next());
        message.setNamedInt32(estimatedEffort, 33041, KnownPropertySets.TASK.next());
        // Unset due, start and completion dates are left out entirely, unlike the last update and
        // reminder time below.
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
            message.setNamedDateTime(dueDate.Clone(), 33029, KnownPropertySets.TASK.next());
        }
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            message.setNamedDateTime(startDate.Clone(), 33028, KnownPropertySets.TASK.next());
        }
        if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue)) {
            message.setNamedDateTime(dateCompleted.Clone(), 33039, KnownPropertySets.TASK.next());
        }
        // unset dates are written as 1601-01-01
        message.setNamedDateTime(
                DateTime.op_Equality(lastUpdate, DateTime.MinValue)
                        ? new DateTime(1601, 1, 1, 0, 0, 0, 1L)
                        : lastUpdate.Clone(),
                33045,
                KnownPropertySets.TASK.next());

        message.setNamedInt32(history, 33050, KnownPropertySets.TASK.next());
        message.setNamedInt32(status, 33025, KnownPropertySets.TASK.next());
        // Mode, the reminder properties and the reminder file properties go to the common property
        // set, and the rest go to the task set.
        message.setNamedInt32(mode, 34072, KnownPropertySets.COMMON.next());
        message.setNamedInt32(state, 33043, KnownPropertySets.TASK.next());
        message.setNamedInt32(acceptanceState, 33066, KnownPropertySets.TASK.next());
        message.setNamedBoolean(reminderSet, 34051, KnownPropertySets.COMMON.next());

        // The same reminder value is written to both 34050 and 34144, and 34049 is written as 0.
        DateTime time =
                DateTime.op_Equality(reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : reminderTime.Clone();
        message.setNamedDateTime(time.Clone(), 34050, KnownPropertySets.COMMON.next());
        message.setNamedDateTime(time.Clone(), 34144, KnownPropertySets.COMMON.next());
        message.setNamedInt64(0L, 34049, KnownPropertySets.COMMON.next());

        // The file parameter and its two boolean companions are written only for a non-empty
        // value.
        if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
            message.setNamedBoolean(true, 34078, KnownPropertySets.COMMON.next());
            message.setNamedBoolean(true, 34076, KnownPropertySets.COMMON.next());
            message.setNamedString(reminderFileParameter, 34079, KnownPropertySets.COMMON.next());
        }

        // This property and the next three are written only when the base message lacks them, so
        // values already present survive.
        if (!message.getProperties().containsKey(235339779L)) {
            message.setLong(235339779L, 1L);
        }

        // derived from the subject checksum and the start date ticks
        if (!message.getProperties().containsKey(806027522L)) {
            // The result is 16 bytes: the checksum masked to its low 32 bits in an 8-byte field,
            // followed by the 8-byte start ticks. An empty or null subject gives a zero checksum.
            message.setBytes(
                    806027522L,
                    MapiPropertyHelper.concat(BitConverter.getBytesInt64((!StringHelper.isNullOrEmpty(getSubject()) ? CrcCalculator.create(0L, 0L).compute(getSubject()) : 0L)
                            & 0xffffffffL), BitConverter.getBytesInt64(getStartDateTime().getTicks())));
        }

        if (!message.getProperties().containsKey(805765184L)) {
            // Both times default to the moment of conversion.
            message.setDateTime(805765184L, DateTime.getNow().Clone());
        }

        if (!message.getProperties().containsKey(805830720L)) {
            message.setDateTime(805830720L, DateTime.getNow().Clone());
        }

        // Flags are written after the fixed properties, and all seven booleans reflect the current
        // field value.
        writeFlags(message);

        // The users write their own properties into the message.
        if (users != null) {
            users.writeTo(message);
        }

        if (recurrence != null) {
            // the task dates stand in for missing pattern start/end times
            DateTime time1 = DateTime.op_Inequality(recurrence.getStartTime(), DateTime.MinValue) ? recurrence.getStartTime() : this.getStartDateTime().Clone();
            DateTime time2 = DateTime.op_Inequality(recurrence.getEndTime(), DateTime.MinValue) ? recurrence.getEndTime() : this.getDueDateTime().Clone();

            // The four remaining times are passed as DateTime.MinValue. If toBytes returns null,
            // no recurrence property is written.
            byte[] bs = MapiCalendarRecurrencePatternFactory.toBytes(recurrence, time1.Clone(), time2.Clone(),
                    DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
                    DateTime.MinValue.Clone(), null, false);
            if (bs != null) {
                message.setNamedBinary(bs, 33046, KnownPropertySets.TASK.next());
            }
        }

        // Task attachments are deep-copied onto the message.
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment.deepCopy());
        }

        // With at least one attachment, property 236650507 is set and 0x10 is ORed into the
        // message flags. With none, neither is touched.
        if (message.getAttachments().size() != 0) {
            message.setLong(236650507L, 1L);

            message.setMessageFlags(message.getFlags() | 0x10L);
        }

        message.setLong(236912651L, 1L);
        return message;
    }

    /**
     * Collects the task flag bits from the boolean named properties of the message.
     */
    final int readFlags(MapiMessage mapiMessage) {
        // A null message throws through Checks.requireNonNull.
        Checks.requireNonNull(mapiMessage, ResourceStringDecoder.decode(new byte[]{}));

        // Each property that reads true sets its bit, and a missing property counts as false. For
        // example, true values at 33052 and 33062 give 0x01 | 0x08 = 9.
        int flagValue = 0x00;

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33052)), false)) {
            flagValue |= 0x01;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33032)), false)) {
            flagValue |= 0x02;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33051)), false)) {
            flagValue |= 0x04;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33062)), false)) {
            flagValue |= 0x08;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33049)), false)) {
            flagValue |= 0x10;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33033)), false)) {
            flagValue |= 0x20;
        }

        if (TypeConverter.orDefault(mapiMessage.getPropertyBoolean(mapiMessage.getNamedPropertyTag(33031)), false)) {
            flagValue |= 0x40;
        }

        return flagValue;
    }

    /**
     * Writes each task flag bit as a boolean named property.
     */
    private void writeFlags(MapiMessage mapiMessage) {
        GuidGenerator gen =
                new GuidGenerator(ResourceStringDecoder.decode(new byte[]{}));

        // Every bit is written, true or false, under the same tags readFlags reads, so writing
        // then reading returns the same seven bits. Bits above 0x40 are not written.
        mapiMessage.setNamedBoolean((flags & 0x01) == 0x01, 33052, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x02) == 0x02, 33032, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x04) == 0x04, 33051, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x08) == 0x08, 33062, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x10) == 0x10, 33049, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x20) == 0x20, 33033, gen.next());
        mapiMessage.setNamedBoolean((flags & 0x40) == 0x40, 33031, gen.next());
    }

    /**
     * Moves the start and due dates to the first occurrence of the recurrence,
     * keeping the task duration, unless that lies after the completion date.
     */
    private void adjustDatesToRecurrence() {
        // Throws for inconsistent end settings before any date changes.
        validateRecurrence();

        // The duration is taken before the start moves, so the due date keeps its distance. A
        // start at 09:00 with a due time of 17:00 keeps an 8-hour span.
        TimeSpan span = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();
        // Reached only through setRecurrence with a non-null pattern.
        if (recurrence == null) {
            return;
        }
        // An explicit pattern start takes priority, and the task starts there. If that time is
        // after the completion date, nothing changes.
        if (DateTime.op_Inequality(recurrence.getStartTime(), DateTime.MinValue)) {
            DateTime time = recurrence.getStartTime().Clone();
            if (isAfterDateCompleted(time.Clone())) {
                return;
            }
            setStartDateTime(time.Clone());
            setDueDateTime(getStartDateTime().add(span.Clone()).Clone());
            return;
        }

        MapiCalendarYearlyAndMonthlyRecurrencePattern pattern = TypeConverter.castTo(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
        if (pattern != null) {
            // Only days 1 through 30 are used, and any other value leaves the dates alone.
            if (pattern.getDay() <= 0 || pattern.getDay() >= 31) {
                return;
            }
            // Keeps the start's year, month, hour, minute and second and replaces only the day,
            // dropping any fraction of a second. A start on the 3rd at 09:00 with pattern day 15
            // moves to the 15th at 09:00.
            DateTime time = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), (int) pattern.getDay(), getStartDateTime().getHour(),
                    getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);
            if (isAfterDateCompleted(time.Clone())) {
                return;
            }
            setStartDateTime(time.Clone());
            setDueDateTime(getStartDateTime().add(span.Clone()).Clone());
            return;
        }

        MapiCalendarWeeklyRecurrencePattern pattern1 = TypeConverter.castTo(recurrence, MapiCalendarWeeklyRecurrencePattern.class);

        // Patterns that are neither the yearly/monthly kind nor weekly leave the dates unchanged.
        if (pattern1 == null) {
            return;
        }

        RecurrenceValue recurrenceValue = pattern1.toNative();

        // The weekly pattern is rendered in its native form and parsed as a recurrence rule
        // through a resource format string.
        RecurrenceRule rule =
                RecurrenceRule.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{recurrenceValue}));
        CalendarRecurrence calendarRecurrence = new CalendarRecurrence();
        calendarRecurrence.getRRules().add(rule);
        // Occurrences are generated from midnight of the current start day.
        calendarRecurrence.setStartDateTime(new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), getStartDateTime().getDay()));

        DateCollection collection;
        // 8225 stops at the pattern end time, 8226 takes the pattern's occurrence count, and 8227
        // takes one occurrence. Any other end type generates all occurrences.
        switch (pattern1.getEndType()) {
            case 8225:
                collection = calendarRecurrence.generateOccurrencesUntil(pattern1.getEndTime().Clone());
                break;
            case 8226:
                collection = calendarRecurrence.generateNextOccurrences((int) pattern1.getOccurrenceCount());
                break;
            case 8227:
                collection = calendarRecurrence.generateNextOccurrences(1);
                break;
            default:
                collection = calendarRecurrence.generateAllOccurrences();
                break;
        }

        // When no occurrences are generated, the dates stay as they were.
        if (collection != null && collection.size() > 0) {

            TimeSpan span1 = getStartDateTime().getTimeOfDay().Clone();
            //transfer occurrence time to the task time of day
            DateTime time = collection.get_Item(0).add(span1.Clone()).Clone();

            if (isAfterDateCompleted(time.Clone())) {
                return;
            }
            setStartDateTime(time.Clone());
            setDueDateTime(getStartDateTime().add(span.Clone()).Clone());
        }
    }

    /**
     * An unset completion date never blocks a move. Otherwise only times strictly after it do.
     */
    private boolean isAfterDateCompleted(DateTime time) {
        if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(time, dateCompleted)) {
            return true;
        }
        return false;
    }

    private void validateRecurrence() {
        if (recurrence != null) {
            // An 8226 end type needs a positive occurrence count, and an 8225 end type needs an
            // end time other than DateTime.MinValue. These are the values adjustDatesToRecurrence
            // passes to the occurrence generator.
            if (recurrence.getEndType() == 8226 && recurrence.getOccurrenceCount() <= 0) {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
            if (recurrence.getEndType() == 8225 && DateTime.op_Equality(recurrence.getEndTime(), DateTime.MinValue)) {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Reads with encoding detection off.
     */
    public static MapiTask fromVTodo(String filePath) {
        return fromVTodo(filePath, false);
    }

    public static MapiTask fromVTodo(String filePath, boolean detectEncoding) {
        // An empty path and a missing file are both reported before the file is opened.
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!FileHelper.exists(filePath)) {
            throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[]{}), filePath);
        }

        // The stream is disposed in the finally block whether parsing succeeds or throws, and
        // usage is reported only after a successful parse.
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            MapiTask task = fromStream(stream, detectEncoding);

            if (MeteringState.isActive()) {
                Metered.reportStreamUsage(stream);
            }
            return task;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Wraps the Java stream and parses it without encoding detection.
     */
    public static MapiTask fromVTodo(InputStream stream) {
        return fromStream(Stream.fromJava(stream));
    }

    static MapiTask fromStream(Stream stream) {
        return fromStream(stream, false);
    }

    public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding) {
        return fromStream(Stream.fromJava(stream), detectEncoding);
    }

    /**
     * Parses the stream into a calendar component and lets CalendarConverter produce the task.
     * Metering usage is reported after parsing and before conversion.
     */
    static MapiTask fromStream(Stream stream, boolean detectEncoding) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        CalendarComponent2 component = CalendarComponent2.read(stream, detectEncoding);
        if (MeteringState.isActive()) {
            Metered.reportUsage();
        }
        CalendarConverter converter = new CalendarConverter(component);
        return converter.convert();
    }

    /**
     * Converts the task to a vTodo calendar.
     *
     * @param version The calendar version; a default one is used when null.
     * @return Calendar.
     */
    final CalendarComponent2 toCalendar(CalendarVersion version) {
        ContentLineCollection headerLines = new ContentLineCollection();
        // The header holds the given version, or CalendarVersion.DEFAULT when it is null, then a
        // product id line, then an empty value line.
        headerLines.add(version == null ? CalendarVersion.DEFAULT : version);
        String s = ResourceStringDecoder.decode(new byte[]{});
        headerLines.add(new ProductIdItem(s));
        headerLines.add(ValueWithParameters.EMPTY);

        ContentLineCollection taskLines = new ContentLineCollection();

        // The assigner line shows the display name when one exists, else the email address. Its
        // value is the email address formatted through a resource string.
        if (getUsers() != null && getUsers().getAssigner() != null) {
            HeaderCollection2 headers = new HeaderCollection2();
            String emailAddress = getUsers().getAssigner().getEmailAddress();
            if (!StringHelper.isNullOrEmpty(getUsers().getAssigner().getDisplayName())) {
                emailAddress = getUsers().getAssigner().getDisplayName();
            }

            headers.addHeader(new TextValueItem(emailAddress));
            taskLines.add(new MailAddressHeader(headers, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{getUsers().getAssigner().getEmailAddress()})));
        }

        // Each attendee gets a line marked with FlagOption.first and the same name fallback as the
        // assigner.
        for (MapiRecipient recipient : getUsers().getAttendees()) {
            HeaderCollection2 headers = new HeaderCollection2();
            headers.addHeader(FlagOption.first);
            String emailAddress = recipient.getEmailAddress();
            if (!StringHelper.isNullOrEmpty(recipient.getDisplayName())) {
                emailAddress = recipient.getDisplayName();
            }

            headers.addHeader(new TextValueItem(emailAddress));

            taskLines.add(new TextValue(headers, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{recipient.getEmailAddress()})));
        }
        HeaderCollection2 headers = new HeaderCollection2();
        // Body, subject, a fixed attribute, importance from the priority, the current time and the
        // status name follow in this order.
        taskLines.add(new TextProperty3(headers, getBody()));
        taskLines.add(new SubjectItem(getSubject()));

        taskLines.add(StringAttribute.typeOne);
        taskLines.add(getImportance());
        taskLines.add(new DateTimeValue3(DateTime.getNow().Clone()));
        taskLines.add(new PropertyKind(EnumExtensions.toString(MapiTaskStatus.class, getStatus())));
        // Categories and companies are emitted as comma-separated lists, and only when non-empty.
        if (getCategories() != null && getCategories().length > 0) {
            CsvList list = new CsvList();

            for (String s1 : getCategories()) {
                list.add(s1);
            }

            taskLines.add(new StringListAttribute(list));
        }

        if (getCompanies() != null && getCompanies().length > 0) {
            CsvList list = new CsvList();

            for (String s1 : getCompanies()) {
                list.add(s1);
            }

            taskLines.add(new ModelItem(list));
        }

        if (!StringHelper.isNullOrEmpty(getMileage())) {
            taskLines.add(new TextItem(getMileage()));
        }

        if (!StringHelper.isNullOrEmpty(getBilling())) {
            taskLines.add(new FlaggedStringNode(getBilling()));
        }

        taskLines.add(new NumericOptionItem(getPercentComplete()));

        // Only attachments with binary data are embedded. The name falls back from long file name
        // to file name to display name, and a null content value is skipped.
        for (MapiAttachment attachment : getAttachments()) {
            if (attachment.getBinaryData() != null) {
                String longFileName = attachment.getLongFileName();
                if (longFileName == null) {
                    longFileName = attachment.getFileName();
                }

                String s1 = longFileName;
                if (s1 == null) {
                    s1 = attachment.getDisplayName();
                }

                AttachmentContentValue contentValue = new Attachment(new MemoryStream(attachment.getBinaryData()), s1).toPartData();
                if (contentValue != null) {
                    taskLines.add(contentValue);
                }
            }
        }

        // Start and due times are written in the local time zone. A DateTime whose kind is not 2
        // is first converted with toLocalTime, and unset dates are left out.
        TimeZoneInfo zone = new TimeZoneInfo(TimeZoneResolver.getLocalZone());

        if (DateTime.op_Inequality(getStartDateTime(), DateTime.MinValue)) {
            DateTime time = (getStartDateTime().getKind() != 2 ? getStartDateTime().toLocalTime() : getStartDateTime()).Clone();

            DateStringField startProperty =
                    new DateStringField(zone);
            startProperty.setValue(new TimestampProperty(time.Clone()));

            startProperty.getParameters().addParameter(new FlaggedText(TimeZoneResolver.getLocalZone().getDefault()));

            taskLines.add(startProperty);
        }

        if (DateTime.op_Inequality(getDueDateTime(), DateTime.MinValue)) {
            DateTime time = (getDueDateTime().getKind() != 2 ? getDueDateTime().toLocalTime() : getDueDateTime()).Clone();

            DueDateProperty dueDateProperty =
                    new DueDateProperty(zone);
            dueDateProperty.setValue(new TimestampProperty(time.Clone()));

            dueDateProperty.getParameters().addParameter(new FlaggedText(TimeZoneResolver.getLocalZone().getDefault()));

            taskLines.add(dueDateProperty);
        }

        // The recurrence is written in its native form without re-deriving any dates.
        if (recurrence != null) {
            RecurrenceValue recurrenceValue = getRecurrence().toNative();

            taskLines.add(new RecurrenceProperty(recurrenceValue));
        }

        // All task lines go into one TaskItem, which is the only item of the returned component.
        TaskItem item = new TaskItem(taskLines);

        ItemList items = new ItemList();
        items.addItem(item);

        return new CalendarComponent2(headerLines, items);
    }

    /**
     * Maps priority -1, 0 and 1 to LOW, NORMAL and HIGH, and any other value to NONE.
     */
    private ImportanceLevel getImportance() {
        switch (getPriority()) {
            case -1:
                return ImportanceLevel.LOW;
            case 0:
                return ImportanceLevel.NORMAL;
            case 1:
                return ImportanceLevel.HIGH;
        }

        return ImportanceLevel.NONE;
    }
}
