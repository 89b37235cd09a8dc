/*
 * Holds a task item as typed fields and converts it between three forms: a MapiMessage (read by
 * the package constructor, built by toMapiMessage), .msg output written by save, and a VTODO
 * calendar document (parsed by fromVTodo and readFromStream through TaskMapiConverter, produced by
 * toVTodoDocument). The fields are the shared state. Setters check values against the task enum
 * types, and some setters change other fields: setPercentComplete(100) calls setStatus(2),
 * setStatus(2) sets bit 1 of flags, and setRecurrence sets bit 8 and may move the start and due
 * dates. The paired readFlags and writeFlags map the flags bits to seven boolean properties. Dates
 * equal to DateTime.MinValue count as unset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.io.FileStreamFactory;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Subject, body, categories, companies, mileage, billing, the attachments collection and the base
 * toMapiMessage are used here but not declared here, so they come from MapiMessageItemBase.
 */
public class MapiTask extends MapiMessageItemBase {
    /**
     * The message class given to every new task, and the prefix that a MapiMessage must carry
     * before the converting constructor accepts it.
     */
    private static final String messageClass;
    static {
        byte[] decodedBytes = new byte[] { };
        messageClass = StringDecoder.decode(decodedBytes);
    }

    /**
     * Bit set whose bits 1, 2, 4, 8, 16, 32 and 64 each mirror one boolean property; readFlags
     * builds it from a message and writeFlags writes it back, so both methods must keep the same
     * bit-to-property pairing.
     */
    private int flags;
    /**
     * Whole-number percentage from 0 to 100; the message stores it as a double fraction, so 40 is
     * written as 0.4.
     */
    private int percentComplete;
    private int actualEffort;
    private int estimatedEffort;
    /**
     * The date fields are compared against DateTime.MinValue to decide whether they are set, and
     * the setters copy into these objects with CloneTo rather than replacing them.
     */
    private DateTime dueDate = new DateTime();
    private DateTime startDate = new DateTime();
    private DateTime dateCompleted = new DateTime();
    private DateTime lastUpdate = new DateTime();
    /**
     * Null means the task does not recur; setRecurrence with a non-null pattern also adjusts flags
     * and the task dates.
     */
    private MapiCalendarRecurrencePattern recurrence;
    private int history;
    private MapiTaskUsers users;
    private int status;
    private int mode;
    /**
     * Starts at 1, not 0, and the MapiMessage constructor keeps that 1 when the state read leaves
     * its slot unchanged.
     */
    private int state = 1;
    private int acceptanceState;
    private boolean reminderSet;
    private DateTime reminderTime = new DateTime();
    /**
     * When non-empty, toMapiMessage writes it as a localized string together with two boolean
     * properties set to true.
     */
    private String reminderFileParameter;
    private int priority;

    /**
     * Sets up an empty task: identifiers, an empty MapiTaskUsers, the task message class with
     * empty strings for the other two members, and a metered request report when licensed.
     */
    public MapiTask() {
        setIdentifiers(873267203L, 265849L);
        this.users = new MapiTaskUsers();
        this.setsIMapiMessageItemMembers(messageClass, StringUtil.EMPTY, StringUtil.EMPTY);
        if (LicenseManager.isLicensed()) {
            Metered.reportRequest();
        }
    }

    public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate) {
        this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    /**
     * this() runs first so the identifiers, users and message class exist before the subject and
     * body are set; the dates are copied with CloneTo, so later changes to the caller's DateTime
     * objects do not reach the task.
     */
    MapiTask(String subject, String body, DateTime startTime, DateTime dueTime) {
        this();
        setSubject(subject);
        setBody(body);
        startTime.CloneTo(this.startDate);
        dueTime.CloneTo(this.dueDate);
    }

    MapiTask(MapiMessage msg) {
        // The super call has to be the first statement, so a null msg is passed through as null
        // properties here, and requireNonNull on the next line then rejects it.
        super(msg == null ? null : msg.getProperties());
        ObjectValidator.requireNonNull(msg, StringDecoder.decode(new byte[] { }));
        // Accepts the message if its class passes either prefix comparison against messageClass;
        // otherwise it throws an ArgumentException with messageClass formatted into the text.
        if (!StringUtil.startsWithPrefix(msg.getMessageClass(), messageClass, (short) 5) && !StringUtil.equalsPrefix(msg.getMessageClass(), messageClass, (short) 5)) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            String text = StringUtil.format(decodedText1, new Object[] { messageClass });
            String decodedText2 = StringDecoder.decode(new byte[] { });
            throw new ArgumentException(text, decodedText2);
        }

        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // PidLidPercentComplete
        byte[] bytes = msg.tryGetPropertyData(msg.getPropertyTag(33026));
        // The stored double is a fraction scaled to a percentage and rounded, e.g. 0.456 gives
        // round(45.6) = 46; a missing property gives 0. The value goes through setPercentComplete,
        // so a stored 1.5 (150) throws, and a stored 1.0 also sets status 2.
        this.setPercentComplete((bytes != null ? (int)Math.round(BitConverter.toDouble(bytes, 0) * 100) : 0));

        // PidLidTaskActualEffort
        int[] intAuxVal = new int[] { this.actualEffort };
        msg.tryGetPropertyInt32(msg.getPropertyTag(33040), intAuxVal);
        this.actualEffort = intAuxVal[0];

        // PidLidTaskEstimatedEffort
        intAuxVal[0] = this.estimatedEffort;
        msg.tryGetPropertyInt32(msg.getPropertyTag(33041), intAuxVal);
        this.estimatedEffort = intAuxVal[0];

        // PidLidTaskDueDate
        DateTime[] dateAuxVal = new DateTime[] { this.dueDate };
        msg.tryGetPropertyDateTime(msg.getPropertyTag(33029), dateAuxVal);
        dateAuxVal[0].CloneTo(this.dueDate);

        // PidLidTaskStartDate
        dateAuxVal = new DateTime[] { this.startDate };
        msg.tryGetPropertyDateTime(msg.getPropertyTag(33028), dateAuxVal);
        dateAuxVal[0].CloneTo(this.startDate);

        // PidLidTaskDateCompleted
        dateAuxVal = new DateTime[] { this.dateCompleted };
        msg.tryGetPropertyDateTime(msg.getPropertyTag(33039), dateAuxVal);
        dateAuxVal[0].CloneTo(this.dateCompleted);

        // PidLidTaskLastUpdate
        dateAuxVal = new DateTime[] { this.lastUpdate };
        msg.tryGetPropertyDateTime(msg.getPropertyTag(33045), dateAuxVal);
        dateAuxVal[0].CloneTo(this.lastUpdate);

        // PidLidTaskRecurrence
        bytes = msg.tryGetPropertyData(msg.getPropertyTag(33046));
        // The pattern is assigned straight to the field, not through setRecurrence, so loading a
        // recurring task neither sets flag bit 8 nor moves the start and due dates.
        if (bytes != null) {
            this.recurrence = MapiCalendarRecurrencePatternFactory.fromByteArray(bytes);
        }

        // PidLidTaskHistory
        intAuxVal = new int[] { this.history };
        msg.tryGetPropertyInt32(msg.getPropertyTag(33050), intAuxVal);
        this.history = intAuxVal[0];

        // Task users
        this.users = new MapiTaskUsers(msg);

        // PidLidTaskStatus
        intAuxVal = new int[] { this.status };
        msg.tryGetPropertyInt32(msg.getPropertyTag(33025), intAuxVal);
        this.status = intAuxVal[0];

        // PidLidTaskMode
        intAuxVal = new int[] { this.mode };
        msg.tryGetPropertyInt32(msg.getPropertyTag(34072), intAuxVal);
        this.mode = intAuxVal[0];

        // PidLidTaskState
        intAuxVal = new int[] { this.state };
        msg.tryGetPropertyInt32(msg.getPropertyTag(33043), intAuxVal);
        this.state = intAuxVal[0];

        // PidLidTaskAcceptanceState
        intAuxVal = new int[] { this.acceptanceState };
        msg.tryGetPropertyInt32(msg.getPropertyTag(33066), intAuxVal);
        this.acceptanceState = intAuxVal[0];

        // PidLidReminderSet
        Boolean boolVal = msg.getPropertyBoolean(msg.getPropertyTag(34051));
        // A missing reminder-set property counts as false, not as an error.
        if (boolVal == null) {
            boolVal = false;
        }
        this.reminderSet = boolVal;

        // PidLidReminderTime
        dateAuxVal = new DateTime[] { this.reminderTime };
        msg.tryGetPropertyDateTime(msg.getPropertyTag(34050), dateAuxVal);
        dateAuxVal[0].CloneTo(this.reminderTime);

        // PidLidReminderFileParameter
        String[] strAuxVal = new String[] { this.reminderFileParameter };
        msg.tryGetPropertyString(msg.getPropertyTag(34079), strAuxVal);
        this.reminderFileParameter = strAuxVal[0];

        // Task flags
        this.flags = this.readFlags(msg);

        // Copies each attachment with duplicate(), so the task does not share attachment objects
        // with the source message.
        for (MapiAttachment mapiAttachment : msg.getAttachments()) {
            this.attachments.addMapiAttachment(mapiAttachment.duplicate());
        }

        this.setItemId(msg.getItemId());
    }

    /**
     * Returns or sets the percentage of the task completed (PidLidPercentComplete).
     *
     * @return int
     */
    public final int getPercentComplete() {
        return this.percentComplete;
    }

    /**
     * Accepts 0 to 100 inclusive. Exactly 100 also calls setStatus(2), which sets flag bit 1.
     * Lower values leave status and flags unchanged, so going from 100 back to 50 does not undo
     * the completed status.
     */
    public final void setPercentComplete(int value) {
        if (value >= 0 && value <= 100) {
            if (value == 100) {
                // completed
                this.setStatus(2);
            }

            this.percentComplete = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new ArgumentException(decodedText);
        }
    }

    /**
     * Returns or sets the actual effort (PidLidTaskActualEffort).
     *
     * @return int
     */
    public final int getActualEffort() {
        return this.actualEffort;
    }

    public final void setActualEffort(int value) {
        // Accepts values from 0 up to, but not including, 1525252319. An out-of-range value throws
        // unless tryIgnore returns true, and in that case the out-of-range value is still stored.
        if (value < 0 || value >= 1525252319) {
            String exceptionInfo = StringDecoder.decode(new byte[] { });
            AsposeException exception = new AsposeException(exceptionInfo + value);
            exception.setIgnoreKey(StringDecoder.decode(new byte[] { }));
            if (!exception.tryIgnore(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))) {
                throw exception;
            }
        }

        this.actualEffort = value;
    }

    /**
     * Returns or sets the estimated effort (PidLidTaskEstimatedEffort).
     *
     * @return int
     */
    public final int getEstimatedEffort() {
        return this.estimatedEffort;
    }

    public final void setEstimatedEffort(int value) {
        // Uses the same range and ignore rule as setActualEffort.
        if (value < 0 || value >= 1525252319) {
            String exceptionInfo = StringDecoder.decode(new byte[] { });
            AsposeException exception = new AsposeException(exceptionInfo + value);
            exception.setIgnoreKey(StringDecoder.decode(new byte[] { }));
            if (!exception.tryIgnore(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))) {
                throw exception;
            }
        }

        this.estimatedEffort = value;
    }

    /**
     * Returns or sets the date the task is due.
     *
     * @return java.util.Date - Due date
     */
    public final java.util.Date getDueDate() {
        // hasCompressedBody returns the dueDate field, which JavaDateConverter turns into a
        // java.util.Date.
        return JavaDateConverter.toJavaDate(this.hasCompressedBody());
    }

    /**
     * Returns the field object itself, not a clone, so a caller that changes it changes the task's
     * due date.
     */
    DateTime hasCompressedBody() {
        return this.dueDate;
    }

    public final void setDueDate(java.util.Date value) {
        this.setDueDateTime(DateTime.fromJava(value));
    }

    /**
     * Copies into the existing dueDate object with CloneTo, which keeps the field's identity.
     */
    void setDueDateTime(DateTime value) {
        value.CloneTo(this.dueDate);
    }

    /**
     * Returns or sets the date work on the task was started.
     *
     * @return java.util.Date - Start date
     */
    public final java.util.Date getStartDate() {
        // createDefaultNamedPropertyMapping returns the startDate field; updateReminderTime and
        // toMapiMessage read the start date through it too.
        return JavaDateConverter.toJavaDate(this.createDefaultNamedPropertyMapping());
    }

    DateTime createDefaultNamedPropertyMapping() {
        return this.startDate;
    }

    public final void setStartDate(java.util.Date value) {
        this.setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDate);
    }

    /**
     * Returns or sets the date the task was completed.
     *
     * @return java.util.Date - Completion date
     */
    public final java.util.Date getDateCompleted() {
        // readBodyRtf returns the dateCompleted field.
        return JavaDateConverter.toJavaDate(this.readBodyRtf());
    }

    DateTime readBodyRtf() {
        return this.dateCompleted;
    }

    public final void setDateCompleted(java.util.Date value) {
        this.setDateCompletedTime(DateTime.fromJava(value));
    }

    void setDateCompletedTime(DateTime value) {
        value.CloneTo(this.dateCompleted);
    }

    /**
     * Returns or sets the last time data on the task was changed.
     *
     * @return java.util.Date - Last update
     */
    public final java.util.Date getLastUpdate() {
        // initCollections returns the lastUpdate field.
        return JavaDateConverter.toJavaDate(this.initCollections());
    }

    DateTime initCollections() {
        return this.lastUpdate;
    }

    public final void setLastUpdate(java.util.Date value) {
        this.setLastUpdateTime(DateTime.fromJava(value));
    }

    void setLastUpdateTime(DateTime value) {
        value.CloneTo(this.lastUpdate);
    }

    /**
     * Returns or sets the class which stores the recurrence pattern for a recurring task.
     *
     * @return MapiCalendarRecurrencePattern - Recurrence pattern
     */
    public final MapiCalendarRecurrencePattern getRecurrence() {
        return this.recurrence;
    }

    /**
     * A non-null pattern sets flag bit 8 and calls updateReminderTime, which may throw
     * InvalidOperationException after the field is already assigned. Passing null clears the
     * pattern but leaves bit 8 set.
     */
    public final void setRecurrence(MapiCalendarRecurrencePattern value) {
        this.recurrence = value;
        if (this.recurrence != null) {
            this.flags = (this.flags | 8);
            this.updateReminderTime();
        }
    }

    /**
     * Returns or sets PidLidTaskHistory.
     *
     * @return int
     */
    public final int getHistory() {
        return this.history;
    }

    public final void setHistory(int value) {
        // Accepts only values defined by MapiTaskHistory; the same check against their own enums
        // guards status, mode, state, priority and acceptance state.
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskHistory.class), value)) {
            this.history = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    /**
     * Returns or sets task users.
     *
     * @return MapiTaskUsers - Task users, i.e. task attendee and assigner
     */
    public final MapiTaskUsers getUsers() {
        return this.users;
    }

    /**
     * Rejects null, so the users field stays non-null once set this way.
     */
    public final void setUsers(MapiTaskUsers value) {
        if (value != null) {
            this.users = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new ArgumentNullException(decodedText);
        }
    }

    /**
     * Returns or sets task status.
     *
     * @return int - Task status
     */
    public final int getStatus() {
        return this.status;
    }

    /**
     * Status 2 also ORs bit 1 into flags; any other valid status leaves flags unchanged, so bit 1
     * stays set after moving away from 2.
     */
    public final void setStatus(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskStatus.class), value)) {
            this.status = value;
            // completed
            if (value == 2) {
                this.flags = (this.flags | 1);
            }
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    /**
     * Returns or sets task mode.
     *
     * @return int - Task mode
     */
    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskMode.class), value)) {
            this.mode = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    /**
     * Returns or sets task state.
     *
     * @return int - Task state
     */
    public final int getState() {
        return this.state;
    }

    public final void setState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskState.class), value)) {
            this.state = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    /**
     * Returns or sets task priority.
     *
     * @return int - Task priority
     */
    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskPriority.class), value)) {
            this.priority = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    public final int getAcceptanceState() {
        return this.acceptanceState;
    }

    public final void setAcceptanceState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiTaskAcceptanceState.class), value)) {
            this.acceptanceState = value;
        } else {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new InvalidEnumArgumentException(decodedText);
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    /**
     * Package-level raw assignment with no validation and no status sync; toMapiMessage writes
     * whatever bits it holds.
     */
    final void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Returns or sets the reminder time.
     *
     * @return java.util.Date
     */
    public final java.util.Date getReminderTime() {
        return JavaDateConverter.toJavaDate(this.reminderTimeValue());
    }

    DateTime reminderTimeValue() {
        return this.reminderTime;
    }

    public final void setReminderTime(java.util.Date value) {
        this.setReminderTimeValue(DateTime.fromJava(value));
    }

    void setReminderTimeValue(DateTime value) {
        value.CloneTo(this.reminderTime);
    }

    /**
     * Returns or sets whether a reminder is set (PidLidReminderSet).
     *
     * @return boolean
     */
    public final boolean getReminderSet() {
        return this.reminderSet;
    }

    public final void setReminderSet(boolean value) {
        this.reminderSet = value;
    }

    /**
     * Returns or sets a file parameter for setting custom sound file for reminder.
     *
     * @return String - Custom sound file for reminder
     */
    public final String getReminderFileParameter() {
        return this.reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        this.reminderFileParameter = value;
    }

    /**
     * Builds a new MapiMessage on every call through toMapiMessage, so changes to the returned
     * message do not flow back into the task.
     */
    public final MapiMessage getUnderlyingMessage() {
        return this.toMapiMessage();
    }

    /**
     * Saves task to stream in specified format.
     *
     * @param stream - Stream to save
     * @param saveFormat - Task extended format
     */
    public final void save(OutputStream stream, int saveFormat) {
        // Wraps the Java OutputStream in a SaveAction that SaveRunner runs with a library Stream,
        // which then reaches saveToStream.
        SaveRunner.run(new SaveAction(stream) {
            @Override
            final public void execute(Stream output) {
                saveToStream(output, saveFormat);
            }
        });
    }

    /**
     * Checks run in order: a null stream gives ArgumentNullException, then a non-writable stream
     * gives NotSupportedException, then any format other than 0.
     */
    void saveToStream(Stream outputStream, int saveFormat) {
        if (outputStream == null) {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new ArgumentNullException(decodedText);
        }

        if (!outputStream.canWrite()) {
            String decodedText = StringDecoder.decode(new byte[] { });
            throw new NotSupportedException(decodedText);
        }

        switch (saveFormat) {
            case 0:
                // Format 0 writes the message built by toMapiMessage; no other format has a
                // branch.
                this.toMapiMessage().writeTo(outputStream);
                break;

            default: {
                String decodedText1 = StringDecoder.decode(new byte[] { });
                throw new NotSupportedException(decodedText1);
            }
        }
    }

    /**
     * Saves task to specified file in specified format.
     *
     * @param filePath - File path to save.
     * @param saveFormat - File format. Currently only .msg file format is supported.
     */
    public final void save(String filePath, int saveFormat) {
        // A null or empty path throws ArgumentException before the format is checked; format 0
        // saves to the path through toMapiMessage, and any other format throws
        // NotSupportedException.
        if (StringUtil.isNullOrEmpty(filePath)) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            String decodedText2 = StringDecoder.decode(new byte[] { });
            throw new ArgumentException(decodedText1, decodedText2);
        } else {
            switch (saveFormat) {
                case 0:
                    this.toMapiMessage().save(filePath);
                    return;

                default: {
                    String decodedText3 = StringDecoder.decode(new byte[] { });
                    throw new NotSupportedException(decodedText3);
                }
            }
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage mapiMessage = super.toMapiMessage();
        // Writes the percentage back as a fraction, e.g. 75 becomes 0.75, which the constructor
        // turns back into 75.
        mapiMessage.setPropertyByTag(5, BitConverter.getBytesDouble((double)this.percentComplete / 100), 33026L, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.actualEffort, 33040, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.estimatedEffort, 33041, KnownOids.Oid11.getValue());
        // Due, start and completion dates equal to DateTime.MinValue are left out entirely,
        // whereas last update and reminder time are written with a placeholder.
        if (DateTime.op_Inequality(this.dueDate, DateTime.MinValue)) {
            mapiMessage.setDateTimePropertyById(this.dueDate.Clone(), 33029, KnownOids.Oid11.getValue());
        }

        if (DateTime.op_Inequality(this.startDate, DateTime.MinValue)) {
            mapiMessage.setDateTimePropertyById(this.startDate.Clone(), 33028, KnownOids.Oid11.getValue());
        }

        if (DateTime.op_Inequality(this.dateCompleted, DateTime.MinValue)) {
            mapiMessage.setDateTimePropertyById(this.dateCompleted.Clone(), 33039, KnownOids.Oid11.getValue());
        }

        // An unset date is written as 1601-01-01
        DateTime lastUpdateAux;
        if (DateTime.op_Equality(this.lastUpdate, DateTime.MinValue)) {
            lastUpdateAux = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
        } else {
            lastUpdateAux = this.lastUpdate.Clone();
        }

        mapiMessage.setDateTimePropertyById(lastUpdateAux, 33045, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.history, 33050, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.status, 33025, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.mode, 34072, KnownOids.Oid01.getValue());
        mapiMessage.setLongPropertyById(this.state, 33043, KnownOids.Oid11.getValue());
        mapiMessage.setLongPropertyById(this.acceptanceState, 33066, KnownOids.Oid11.getValue());
        mapiMessage.setBooleanPropertyById(this.reminderSet, 34051, KnownOids.Oid01.getValue());

        DateTime reminderTimeAux;
        // An unset reminder time is written as the same 1601-01-01 placeholder as last update.
        if (DateTime.op_Equality(this.reminderTime, DateTime.MinValue)) {
            reminderTimeAux = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
        } else {
            reminderTimeAux = this.reminderTime.Clone();
        }

        // The same reminder value goes to two ids, 34050 and 34144, and each receives its own
        // clone.
        mapiMessage.setDateTimePropertyById(reminderTimeAux.Clone(), 34050, KnownOids.Oid01.getValue());
        mapiMessage.setDateTimePropertyById(reminderTimeAux.Clone(), 34144, KnownOids.Oid01.getValue());
        // Written as 0 on every save, whatever the task holds.
        mapiMessage.setLongPropertyById(0L, 34049, KnownOids.Oid01.getValue());
        if (!StringUtil.isNullOrEmpty(this.reminderFileParameter)) {
            mapiMessage.setBooleanPropertyById(true, 34078, KnownOids.Oid01.getValue());
            mapiMessage.setBooleanPropertyById(true, 34076, KnownOids.Oid01.getValue());
            mapiMessage.setLocalizedStringProperty(this.reminderFileParameter, 34079, KnownOids.Oid01.getValue());
        }

        // Each containsKey guard keeps a value already present in the base message and only fills
        // the gap.
        if (!mapiMessage.getProperties().containsKey(235339779L)) {
            mapiMessage.setTagValue(235339779L, 1L);
        }

        if (!mapiMessage.getProperties().containsKey(806027522L)) {
            // An empty or null subject leaves hashCode at 0; otherwise the subject is hashed with
            // HashFunction.create(0L, 0L) and cut to int.
            int hashCode = 0;
            if (!StringUtil.isNullOrEmpty(this.getSubject())) {
                HashFunction function1 = HashFunction.create(0L, 0L);
                hashCode = (int)function1.hash(this.getSubject());
            }

            // Masking with 4294967295L treats the int as unsigned, e.g. -1 becomes 4294967295; the
            // hash bytes are followed by the start date's tick bytes, one Int64 each.
            byte[] hash = BitConverter.getBytesInt64(hashCode & 4294967295L);
            byte[] ticks = BitConverter.getBytesInt64((this.createDefaultNamedPropertyMapping()).getTicks());
            mapiMessage.setBinaryProperty(806027522L, MapiUtils.concat(hash, ticks));
        }

        if (!mapiMessage.getProperties().containsKey(805765184L)) {
            // Both time properties get the current time only when absent, so values carried in
            // from the base message survive a save.
            mapiMessage.setDateTimeProperty(805765184L, (DateTime.getNow()).Clone());
        }

        if (!mapiMessage.getProperties().containsKey(805830720L)) {
            mapiMessage.setDateTimeProperty(805830720L, (DateTime.getNow()).Clone());
        }

        // writeFlags writes all seven boolean properties, both true and false, and the users copy
        // is skipped only when users is null.
        this.writeFlags(mapiMessage);
        if (this.users != null) {
            this.users.copyToMessage(mapiMessage);
        }

        if (this.recurrence != null) {
            // The serialized recurrence defaults to the task's start and due dates, and each is
            // replaced by the pattern's own start or end when that is not DateTime.MinValue.
            DateTime recurrenceStartTimeProp = this.createDefaultNamedPropertyMapping();
            DateTime recurrenceEndTimeProp = this.hasCompressedBody();
            if (DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue)) {
                recurrenceStartTimeProp = this.recurrence.getStartDateTime();
            }

            if (DateTime.op_Inequality(this.recurrence.getEndDateTime(), DateTime.MinValue)) {
                recurrenceEndTimeProp = this.recurrence.getEndDateTime();
            }

            byte[] recurBuff = MapiCalendarRecurrencePatternFactory.serializePattern(this.recurrence, recurrenceStartTimeProp.Clone(), recurrenceEndTimeProp.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), null, false);
            // No recurrence property is written when serializePattern returns null.
            if (recurBuff != null) {
                mapiMessage.setBinaryPropertyById(recurBuff, 33046, KnownOids.Oid11.getValue());
            }
        }

        // Duplicates each attachment, so the returned message and the task do not share attachment
        // objects.
        for (MapiAttachment mapiAttachment : this.attachments) {
            mapiMessage.getAttachments().addMapiAttachment(mapiAttachment.duplicate());
        }

        // When the message ends up with any attachment, it sets tag 236650507 to 1 and ORs 16 into
        // the message flags; a task without attachments leaves both untouched.
        if (mapiMessage.getAttachments().size() != 0) {
            mapiMessage.setTagValue(236650507L, 1L);
            mapiMessage.setMessageFlags(mapiMessage.getFlags() | 16L);
        }

        mapiMessage.setTagValue(236912651L, 1L);
        return mapiMessage;
    }

    /**
     * Builds the flag bits from seven boolean properties, each missing or false one leaving its
     * bit clear; e.g. only 33052 and 33051 true gives 1 | 4 = 5.
     */
    final int readFlags(MapiMessage message) {
        ObjectValidator.requireNonNull(message, StringDecoder.decode(new byte[] { }));
        int flags = 0;
        Boolean propertyValue = message.getPropertyBoolean(message.getPropertyTag(33052));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 1;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33032));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 2;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33051));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 4;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33062));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 8;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33049));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 16;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33033));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 32;
        }

        propertyValue = message.getPropertyBoolean(message.getPropertyTag(33031));
        if (TypeCaster.orDefault(propertyValue, false)) {
            flags |= 64;
        }

        return flags;
    }

    /**
     * Writes each of the seven bits as one boolean property under a GUID made from a StringDecoder
     * string; the id for each bit must match the one readFlags reads.
     */
    private void writeFlags(MapiMessage mapiMessage) {
        String decodedText = StringDecoder.decode(new byte[] { });
        GuidGenerator guid = new GuidGenerator(decodedText);
        mapiMessage.setBooleanPropertyById((this.flags & 1) == 1, 33052, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 2) == 2, 33032, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 4) == 4, 33051, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 8) == 8, 33062, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 16) == 16, 33049, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 32) == 32, 33033, guid.getValue());
        mapiMessage.setBooleanPropertyById((this.flags & 64) == 64, 33031, guid.getValue());
    }

    /**
     * Moves the start date to the recurrence's first applicable date and keeps the old
     * start-to-due span. For example, start 10 Jan 09:00 and due 12 Jan 09:00 with a pattern
     * starting 20 Jan gives start 20 Jan and due 22 Jan. No change is made when the new start
     * falls after a set completion date.
     */
    private void updateReminderTime() {
        this.validateRecurrence();
        // validateRecurrence may throw before any date changes. The span is taken before the null
        // check, so it uses the dates as they are before this call.
        TimeSpan duration = DateTime.op_Subtraction(this.hasCompressedBody(), this.createDefaultNamedPropertyMapping()).Clone();
        if (this.recurrence == null) {
            return;
        }

        // A pattern with its own start date takes priority over the date-based and weekly branches
        // below.
        if (DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue)) {
            DateTime startDate = this.recurrence.getStartDateTime().Clone();
            if (!this.isAfterDateCompleted(startDate.Clone())) {
                this.setStartDateTime(startDate.Clone());
                this.setDueDateTime((this.createDefaultNamedPropertyMapping().add(duration.Clone())).Clone());
            }

            return;
        }

        MapiCalendarYearlyAndMonthlyRecurrencePattern recurrenceByDate = TypeCaster.as(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
        if (recurrenceByDate != null) {
            // Only day values 1 to 30 move the start date, which is rebuilt in the current start's
            // year and month with its time of day; day 0, 31 or more returns without a change.
            if (recurrenceByDate.getDay() > 0L && recurrenceByDate.getDay() < 31L) {
                DateTime startDate = new DateTime(this.createDefaultNamedPropertyMapping().getYear(), this.createDefaultNamedPropertyMapping().getMonth(), (int)recurrenceByDate.getDay(), this.createDefaultNamedPropertyMapping().getHour(), this.createDefaultNamedPropertyMapping().getMinute(), this.createDefaultNamedPropertyMapping().getSecond(), 1L);
                if (!this.isAfterDateCompleted(startDate.Clone())) {
                    this.setStartDateTime(startDate.Clone());
                    this.setDueDateTime((this.createDefaultNamedPropertyMapping().add(duration.Clone())).Clone());
                }

                return;
            }

            return;
        }

        MapiCalendarWeeklyRecurrencePattern recurrenceByDay = TypeCaster.as(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
        // Patterns that are neither date-based nor weekly leave the dates unchanged.
        if (recurrenceByDay == null) {
            return;
        }

        MimeHeaderValue recr = recurrenceByDay.toRecord();
        // The weekly pattern's record is formatted into a rule string that RecurrenceRule.parse
        // reads, so the format string and toRecord output must agree.
        RecurrenceRule time = RecurrenceRule.parse(StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { recr }));
        CalendarRecurrence rr = new CalendarRecurrence();
        rr.getRRules().add(time);
        rr.setStartDateTime(new DateTime(this.createDefaultNamedPropertyMapping().getYear(), this.createDefaultNamedPropertyMapping().getMonth(), this.createDefaultNamedPropertyMapping().getDay()));
        DateCollection coll;
        // End type 8225 generates occurrences up to the pattern's end date, 8226 generates the
        // pattern's occurrence count, 8227 generates one, and any other type generates every
        // occurrence.
        switch (recurrenceByDay.getEndType()) {
            case 8225:
                coll = rr.generateOccurrencesUntil(recurrenceByDay.getEndDateTime().Clone());
                break;
            case 8226:
                coll = rr.generateNextOccurrencesFromStart((int)recurrenceByDay.getOccurrenceCount());
                break;
            case 8227:
                coll = rr.generateNextOccurrencesFromStart(1);
                break;
            default:
                coll = rr.generateAllOccurrences();
        }

        // A null or empty occurrence list leaves the dates as they are.
        if (coll != null && coll.size() > 0) {
            TimeSpan st = (this.createDefaultNamedPropertyMapping().getTimeOfDay()).Clone();
            DateTime startDate = coll.get_Item(0).add(st.Clone()).Clone();
            if (!this.isAfterDateCompleted(startDate.Clone())) {
                this.setStartDateTime(startDate.Clone());
                this.setDueDateTime((this.createDefaultNamedPropertyMapping().add(duration.Clone())).Clone());
            }

        }
    }

    /**
     * True only when a completion date is set and the candidate start is strictly later than it;
     * with no completion date, any start is allowed.
     */
    private boolean isAfterDateCompleted(DateTime newStartDate) {
        return DateTime.op_Inequality(this.dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(newStartDate, this.dateCompleted);
    }

    /**
     * Rejects end type 8226 with an occurrence count of 0 or less, and end type 8225 with an end
     * date equal to DateTime.MinValue; a null recurrence passes.
     */
    private void validateRecurrence() {
        if (this.recurrence != null) {
            if (this.recurrence.getEndType() == 8226 && this.recurrence.getOccurrenceCount() <= 0L) {
                String decodedText1 = StringDecoder.decode(new byte[] { });
                throw new InvalidOperationException(decodedText1);
            }

            if (this.recurrence.getEndType() == 8225 && DateTime.op_Equality(this.recurrence.getEndDateTime(), DateTime.MinValue)) {
                String decodedText1 = StringDecoder.decode(new byte[] { });
                throw new InvalidOperationException(decodedText1);
            }
        }

    }

    /**
     * Creates MapiTask from VTODO (.ics) format.
     *
     * @param filePath Path to a file in VTODO format (.ics).
     * @return Result message.
     * @see MapiTask
     */
    public static MapiTask fromVTodo(String filePath) {
        // Same as the two-argument form with encoding detection turned off.
        return fromVTodo(filePath, false);
    }

    /**
     * Creates MapiTask from VTODO (.ics) format.
     *
     * @param filePath Path to a file in VTODO format (.ics).
     * @param detectEncoding Indicates whether to auto detect encoding.
     * @return Result message.
     * @see MapiTask
     */
    public static MapiTask fromVTodo(String filePath, boolean detectEncoding) {
        // A null or empty path gives ArgumentException, and a path that FileStreamFactory reports
        // as missing gives FileNotFoundException, before any stream is opened.
        if (StringUtil.isNullOrEmpty(filePath)) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            throw new ArgumentException(decodedText1);
        } else if (!FileStreamFactory.exists(filePath)) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            throw new FileNotFoundException(decodedText1, filePath);
        } else {
            // The finally block disposes this stream whether parsing succeeds or throws; stream
            // consumption is reported only after a successful read on a licensed install.
            FileStream inputStream = new FileStream(filePath, 3, 1);

            MapiTask task;
            try {
                task = readFromStream(inputStream, detectEncoding);
                if (LicenseManager.isLicensed()) {
                    Metered.reportStreamConsumption(inputStream);
                }
            } finally {
                if (inputStream != null) {
                    inputStream.dispose();
                }

            }

            return task;
        }
    }

    /**
     * Creates MapiTask from VTODO (.ics) format stream.
     *
     * @param stream Stream in VTODO format.
     * @return Result message.
     * @see MapiTask
     */
    public static MapiTask fromVTodo(InputStream stream) {
        // Wraps the Java stream and does not close it; the caller keeps ownership.
        return readFromStream(Stream.fromJava(stream));
    }

    /**
     * Creates MapiTask from VTODO (.ics) format stream.
     *
     * @param stream Stream in VTODO format.
     * @param detectEncoding Indicates whether to auto detect encoding or not.
     * @return Result message.
     * @see MapiTask
     */
    public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding) {
        return readFromStream(Stream.fromJava(stream), detectEncoding);
    }

    static MapiTask readFromStream(Stream inputStream) {
        return readFromStream(inputStream, false);
    }

    /**
     * A null stream gives ArgumentNullException and an unreadable one NotSupportedException;
     * otherwise the stream is parsed into MailHeaders and TaskMapiConverter builds the task.
     */
    static MapiTask readFromStream(Stream inputStream, boolean detectEncoding) {
        if (inputStream == null) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            throw new ArgumentNullException(decodedText1);
        } else if (!inputStream.canRead()) {
            String decodedText1 = StringDecoder.decode(new byte[] { });
            throw new NotSupportedException(decodedText1);
        } else {
            MailHeaders doc = MailHeaders.parse(inputStream, detectEncoding);
            if (LicenseManager.isLicensed()) {
                Metered.reportRequest();
            }

            TaskMapiConverter taskConverter = new TaskMapiConverter(doc);
            return taskConverter.getMapiTask();
        }
    }

    /**
     * Represents message as VTODO (.ics) document.
     *
     * @return MailHeaders
     * @see MailHeaders
     */
    final MailHeaders toVTodoDocument(EncodingType encoding) {
        // Builds the calendar-level headers (encoding, product id, version) and one task item,
        // then returns them together as a single MailHeaders document.
        ContentLineCollection headers = new ContentLineCollection();
        // A null encoding falls back to EncodingType.kind2.
        headers.add((encoding == null ? EncodingType.kind2 : encoding));
        String productId = StringDecoder.decode(new byte[] { });
        headers.add(new ProductIdProperty(productId));
        headers.add(VersionProperty.DEFAULT);
        ContentLineCollection itemHeaders = new ContentLineCollection();
        // For the assigner, the text parameter holds the display name when one exists, else the
        // email address, while the line value is the email address formatted through a
        // StringDecoder pattern.
        if (this.getUsers() != null && this.getUsers().getAssigner() != null) {
            HeaderFieldCollection params = new HeaderFieldCollection();
            String email = this.getUsers().getAssigner().getEmailAddress();
            if (!StringUtil.isNullOrEmpty(this.getUsers().getAssigner().getDisplayName())) {
                email = this.getUsers().getAssigner().getDisplayName();
            }

            params.add(new TextContent(email));
            String name = StringDecoder.decode(new byte[] { });
            email = StringUtil.format(name, new Object[] { this.getUsers().getAssigner().getEmailAddress() });
            itemHeaders.add(new AssignedRecipient(params, email));
        }

        // Each attendee gets the same name-or-address handling as the assigner, plus
        // BooleanMarker.TRUE_MARKER as its first parameter.
        for (MapiRecipient recipient : this.getUsers().getAttendees()) {
            HeaderFieldCollection params = new HeaderFieldCollection();
            params.add(BooleanMarker.TRUE_MARKER);
            String email = recipient.getEmailAddress();
            if (!StringUtil.isNullOrEmpty(recipient.getDisplayName())) {
                email = recipient.getDisplayName();
            }

            params.add(new TextContent(email));
            String name = StringDecoder.decode(new byte[] { });
            email = StringUtil.format(name, new Object[] { recipient.getEmailAddress() });
            itemHeaders.add(new AttendeeRecipient(params, email));
        }

        HeaderFieldCollection descriptionParams = new HeaderFieldCollection();
        itemHeaders.add(new DescriptionProperty(descriptionParams, this.getBody()));
        itemHeaders.add(new ItemSize(this.getSubject()));
        itemHeaders.add(TextProperty.first);
        itemHeaders.add(this.toPriorityLevel());
        itemHeaders.add(new DateTimeField((DateTime.getNow()).Clone()));
        // Status is written as the MapiTaskStatus name for the stored int, and percent complete
        // goes out as an IntegerOption further down.
        itemHeaders.add(new StringEnum(EnumExtensions.toString(MapiTaskStatus.class, this.getStatus())));
        // Categories and companies are each written only when their array is non-null and
        // non-empty.
        if (this.getCategories() != null && this.getCategories().length > 0) {
            CsvList list = new CsvList();
            String[] categories = this.getCategories();
            for (String category : categories) {
                list.add(category);
            }

            itemHeaders.add(new CsvListProperty(list));
        }

        if (this.getCompanies() != null && this.getCompanies().length > 0) {
            CsvList list = new CsvList();
            String[] companies = this.getCompanies();
            for (String company : companies) {
                list.add(company);
            }

            itemHeaders.add(new TextBuffer(list));
        }

        if (!StringUtil.isNullOrEmpty(this.getMileage())) {
            itemHeaders.add(new EnabledText(this.getMileage()));
        }

        if (!StringUtil.isNullOrEmpty(this.getBilling())) {
            itemHeaders.add(new FlaggedText(this.getBilling()));
        }

        itemHeaders.add(new IntegerOption(this.getPercentComplete()));
        // Attachments without binary data are skipped. The name is the long file name, then the
        // short file name, then the display name, taking the first non-null one.
        for (MapiAttachment attachment : this.getAttachments()) {
            if (attachment.getBinaryData() != null) {
                String name1 = attachment.getLongFileName();
                if (name1 == null) {
                    name1 = attachment.getFileName();
                }

                String attachmentName = name1;
                if (attachmentName == null) {
                    attachmentName = attachment.getDisplayName();
                }

                Attachment attach = new Attachment(new MemoryStream(attachment.getBinaryData()), attachmentName);
                ItemImportance at = attach.toContentBytes();
                // An attachment is added only when toContentBytes returns a non-null item.
                if (at != null) {
                    itemHeaders.add(at);
                }
            }
        }

        // Both start and due lines use the local zone found by TimeZoneResolver, and each date is
        // written only when it is not DateTime.MinValue.
        TimeZoneInfo zone = new TimeZoneInfo(TimeZoneResolver.findLocalZone());
        if (DateTime.op_Inequality(this.createDefaultNamedPropertyMapping(), DateTime.MinValue)) {
            DateTime start;
            // A date whose kind is not 2 is converted with toLocalTime; a kind-2 date is cloned as
            // it is.
            if (this.createDefaultNamedPropertyMapping().getKind() != 2L) {
                start = (this.createDefaultNamedPropertyMapping().toLocalTime()).Clone();
            } else {
                start = this.createDefaultNamedPropertyMapping().Clone();
            }

            DateTimeProperty startProperty = new DateTimeProperty(zone);
            startProperty.setValue(new DefaultDateTimeValue(start.Clone()));
            startProperty.getNode().add(new TextNode(TimeZoneResolver.findLocalZone().getDefault()));
            itemHeaders.add(startProperty);
        }

        if (DateTime.op_Inequality(this.hasCompressedBody(), DateTime.MinValue)) {
            DateTime end;
            if (this.hasCompressedBody().getKind() != 2L) {
                end = (this.hasCompressedBody().toLocalTime()).Clone();
            } else {
                end = this.hasCompressedBody().Clone();
            }

            EndDateTimeProperty endVal = new EndDateTimeProperty(zone);
            endVal.setValue(new DefaultDateTimeValue(end.Clone()));
            endVal.getNode().add(new TextNode(TimeZoneResolver.findLocalZone().getDefault()));
            itemHeaders.add(endVal);
        }

        // A recurring task also gets a rule line built from the pattern's toRecord, the same
        // record form that updateReminderTime parses.
        if (this.recurrence != null) {
            MimeHeaderValue recr = this.getRecurrence().toRecord();
            itemHeaders.add(new RecurrenceRuleProperty(recr));
        }

        TaskItem taskItem = new TaskItem(itemHeaders);
        NamedItemList taskCollection = new NamedItemList();
        taskCollection.addItem(taskItem);
        return new MailHeaders(headers, taskCollection);
    }

    /**
     * Maps priority -1, 0 and 1 to LOW, NORMAL and HIGH; any other value gives NONE.
     */
    private PriorityLevel toPriorityLevel() {
        switch (this.getPriority()) {
            case -1:
                return PriorityLevel.LOW;
            case 0:
                return PriorityLevel.NORMAL;
            case 1:
                return PriorityLevel.HIGH;
            default:
                return PriorityLevel.NONE;
        }
    }
}
