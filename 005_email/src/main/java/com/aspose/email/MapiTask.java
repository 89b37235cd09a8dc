package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.TimeZone;

/**
 * "MapiTask" is a class for storing task information.
 */
public final class MapiTask extends MapiMessageItemBase {
    private static final String messageClass = EncodedStrings.decode(new byte[]{});

    private int flags;

    private int percentComplete;

    private int actualEffort;

    private int estimatedEffort;

    private DateTime dueDateTime = new DateTime();
    private DateTime startDateTime = new DateTime();
    private DateTime dateCompletedTime = new DateTime();
    private DateTime lastUpdateTime = new DateTime();

    private MapiCalendarRecurrencePattern recurrence;
    private int history;

    private MapiTaskUsers users;
    private int status;

    private int mode;

    private int state = 1;

    private int acceptanceState;

    private boolean reminderSet;

    private DateTime reminderTime = new DateTime();

    private String reminderFileParameter;

    /**
     * "MapiTask" is a class for storing task information.
     */
    public MapiTask() {

        setPropertyLong(0x340D0003L, 0x40E79L);
        users = new MapiTaskUsers();
        setsIMapiMessageItemMembers(messageClass, StringExtensions.Empty, StringExtensions.Empty);
        Metered.checkUsage();
    }

    public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate) {
        this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    MapiTask(String subject, String body, final DateTime startDate, final DateTime dueDate) {
        this();
        this.setSubject(subject);
        this.setBody(body);
        startDate.CloneTo(this.startDateTime);
        dueDate.CloneTo(this.dueDateTime);
    }


    MapiTask(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());

        MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[]{}));

        if (!StringExtensions.equals(msg.getMessageClass(), messageClass, (short) 5)
                && !StringExtensions.startsWith(msg.getMessageClass(), messageClass, (short) 5))
        {
            String error = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[] {messageClass});
            throw new ArgumentException(error, EncodedStrings.decode(new byte[]{}));
        }

        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

        //Percent Complete
        byte[] data = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
        if (data != null)
        {
            double percent = BitConverter.toDouble(data, 0) * 100.00d;
            this.setPercentComplete((int)Math.round(percent));
        }
        else
        {
            this.setPercentComplete(0);
        }

        // Actual Effort
        int[] tempVar = new int[]{this.actualEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), tempVar);
        this.actualEffort = tempVar[0];
        // Estimated Effort
        int[] tempVar2 = new int[]{this.estimatedEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), tempVar2);
        this.estimatedEffort = tempVar2[0];
        //Due Date
        DateTime[] tempVar3 = new DateTime[]{this.dueDateTime};
        msg.fillDateTime(msg.getNamedPropertyTag(33029), tempVar3);
        tempVar3[0].CloneTo(this.dueDateTime);

        //Start Date
        DateTime[] tempVar4 = new DateTime[]{this.startDateTime};
        msg.fillDateTime(msg.getNamedPropertyTag(33028), tempVar4);
        tempVar4[0].CloneTo(this.startDateTime);
        //Date Completed
        DateTime[] tempVar5 = new DateTime[]{this.dateCompletedTime};
        msg.fillDateTime(msg.getNamedPropertyTag(33039), tempVar5);
        tempVar5[0].CloneTo(this.dateCompletedTime);
        //Last Updated
        DateTime[] tempVar6 = new DateTime[]{this.lastUpdateTime};
        msg.fillDateTime(msg.getNamedPropertyTag(33045), tempVar6);
        tempVar6[0].CloneTo(this.lastUpdateTime);
        //recurrence
        byte[] recurrenceBlob = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
        if (recurrenceBlob != null)
        {
            this.recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(recurrenceBlob);
        }

        // task history
        int[] tempVar7 = new int[]{this.history};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), tempVar7);
        this.history = tempVar7[0];

        this.users = new MapiTaskUsers(msg);

        //Status
        int[] tempVar8 = new int[]{this.status};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), tempVar8);
        this.status = tempVar8[0];
        //Task mode
        int[] tempVar9 = new int[]{this.mode};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), tempVar9);
        this.mode = tempVar9[0];
        //TASK STATE
        int[] tempVar10 = new int[]{this.state};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), tempVar10);
        this.state = tempVar10[0];
        //Accepted / Declined state
        int[] tempVar11 = new int[]{this.acceptanceState};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), tempVar11);
        this.acceptanceState = tempVar11[0];

        //Reminder Set
        Boolean reminderSetValue = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        if (reminderSetValue == null)
        {

            reminderSetValue = false;
        }
        this.reminderSet = reminderSetValue;
        //Reminder time
        DateTime[] tempVar12 = new DateTime[]{this.reminderTime};
        msg.fillDateTime(msg.getNamedPropertyTag(34050), tempVar12);
        tempVar12[0].CloneTo(this.reminderTime);
        //Reminder File Parameter
        String[] tempVar13 = new String[]{this.reminderFileParameter};
        msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), tempVar13);
        this.reminderFileParameter = tempVar13[0];

        this.flags = this.readFlags(msg);

        for (MapiAttachment attachment : msg.getAttachments())
        {
            attachments.add(attachment.copy());
        }
    }

    /**
     * Gets "PercentComplete" as a percentage
     * value from zero (0) to 100.
     */
    public final int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Sets "PercentComplete" as a percentage
     * value from zero (0) to 100.
     */
    public final void setPercentComplete(int value) {
        if (value < 0 || value > 100) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        else if (value == 100) {
            this.setStatus(2);
        }

        this.percentComplete = value;
    }

    /**
     * Gets "ActualEffort" as the actual
     * amount of effort time spent on the task.
     */
    public final int getActualEffort() {
        return actualEffort;
    }

    /**
     * Sets "ActualEffort" as the actual
     * amount of effort time spent on the task.
     */
    public final void setActualEffort(int value) {
        if (value < 0 || value >= 1525252319) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        this.actualEffort = value;
    }

    /**
     * Gets "EstimatedEffort", the estimated
     * amount of time the creator thinks will be
     * needed to complete the task.
     */
    public final int getEstimatedEffort() {
        return estimatedEffort;
    }

    /**
     * Sets "EstimatedEffort", the estimated
     * amount of time the creator thinks will be
     * needed to complete the task.
     */
    public final void setEstimatedEffort(int value) {
        if (value < 0 || value >= 1525252319) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        this.estimatedEffort = value;
    }


    /**
     * Gets "Due Date" as the date and time
     * the task is supposed to be completed.
     */
    public final java.util.Date getDueDate() {
        return JavaDateConverter.toJavaDate(getDueDateTime());
    }

    DateTime getDueDateTime() {
        return dueDateTime;
    }

    /**
     * Sets "Due Date" as the date and time
     * the task is supposed to be completed.
     */
    public final void setDueDate(java.util.Date value) {
        this.setDueDateTime(DateTime.fromJava(value));
    }

    void setDueDateTime(final DateTime value) {

        value.CloneTo(this.dueDateTime);
    }

    public final java.util.Date getStartDate() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }


    DateTime getStartDateTime() {
        return startDateTime;
    }

    public final void setStartDate(java.util.Date value) {
        this.setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(final DateTime value) {
    	value.CloneTo(this.startDateTime);
    }

    /**
     * Gets "Date Completed" as the actual date
     * the task was completed.
     */
    public final java.util.Date getDateCompleted() {
        return JavaDateConverter.toJavaDate(getDateCompletedTime());
    }

    DateTime getDateCompletedTime() {
        return dateCompletedTime;
    }

    /**
     * Sets "Date Completed" as the actual date
     * the task was completed.
     */
    public final void setDateCompleted(java.util.Date value) {
        this.setDateCompletedTime(DateTime.fromJava(value));
    }

    void setDateCompletedTime(final DateTime value) {

    	value.CloneTo(this.dateCompletedTime);
    }



    /**
     * Gets "Last Update" as the date
     * the task was last updated.
     */
    public final java.util.Date getLastUpdate() {
        return JavaDateConverter.toJavaDate(getLastUpdateTime());
    }

    DateTime getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Sets "Last Update" as the date
     * the task was last updated.
     */
    public final void setLastUpdate(java.util.Date value) {
        this.setLastUpdateTime(DateTime.fromJava(value));
    }

    void setLastUpdateTime(final DateTime value) {

    	value.CloneTo(this.lastUpdateTime);
    }
    /**
     * Gets "Recurrence" as the recurrence pattern for the task.
     */
    public final MapiCalendarRecurrencePattern getRecurrence() {
        return recurrence;
    }

    /**
     * Sets "Recurrence" as the recurrence pattern for the task.
     */
    public final void setRecurrence(MapiCalendarRecurrencePattern value) {
        this.recurrence = value;
        if (recurrence != null) {
            this.flags = this.flags | ((byte)(0x08));
            this.adjustDueDateForRecurrence();
        }
    }

    /**
     * Gets "History", which indicates whether status changes and email messages
     * are recorded in the task's history.
     */
    public final int getHistory() {
        return history;
    }

    /**
     * Sets "History", which indicates whether status changes and email messages
     * are recorded in the task's history.
     */
    public final void setHistory(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.getType(MapiTaskHistory.class), value)) {
            this.history = value;
        }
        else {
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Gets "Users", a collection of "MapiTaskUsers"
     * objects.
     */
    public final MapiTaskUsers getUsers() {
        return users;
    }

    /**
     * Sets "Users", a collection of "MapiTaskUsers"
     * objects.
     */
    public final void setUsers(MapiTaskUsers value) {
        if (value != null) {
            this.users = value;
        }
        else {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Gets "Status" as the status of the task.
     */
    public final int getStatus() {
        return status;
    }

    /**
     * Sets "Status" as the status of the task.
     */
    public final void setStatus(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.getType(MapiTaskStatus.class), value)) {
            this.status = value;

            //if task is completed then set the complete flag in MapiTask
            if (value == 2) {
                this.flags = this.flags | ((byte)(0x01));
            }
        }
        else {
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Gets "Mode", which shows whether the task is the master or a copy.
     */
    public final int getMode() {
        return mode;
    }

    /**
     * Sets "Mode", which shows whether the task is the master or a copy.
     */
    public final void setMode(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.getType(MapiTaskMode.class), value)) {
            this.mode = value;
        }
        else {
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Gets "State" as the state of the task.
     */
    public final int getState() {
        return state;
    }

    /**
     * Sets "State" as the state of the task.
     */
    public final void setState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.getType(MapiTaskState.class), value)) {
            this.state = value;
        }
        else {
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Gets the MapiTaskAcceptanceState.
     */
    public final int getAcceptanceState() {
        return acceptanceState;
    }

    /**
     * Sets the MapiTaskAcceptanceState.
     */
    public final void setAcceptanceState(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.getType(MapiTaskAcceptanceState.class), value)) {
            this.acceptanceState = value;
        }
        else {
            throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    public final int getFlags() {
        return flags;
    }

    final void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Gets "Reminder Time", the local time the user
     * has asked to be reminded at.
     */
    public final java.util.Date getReminderTime() {
        return JavaDateConverter.toJavaDate(getReminderTimeValue());
    }

    DateTime getReminderTimeValue() {
        return reminderTime;
    }

    /**
     * Sets "Reminder Time", the local time the user
     * has asked to be reminded at.
     */
    public final void setReminderTime(final java.util.Date value) {
        this.setReminderTimeValue(DateTime.fromJava(value));
    }

    void setReminderTimeValue(final DateTime value) {
    	
    	value.CloneTo(this.reminderTime);
    }

    /**
     * Gets "Reminder Set": whether or not the reminder is active.
     */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     * Sets "Reminder Set": whether or not the reminder is active.
     */
    public final void setReminderSet(boolean value) {
        this.reminderSet = value;
    }

    /**
     * Gets the file name of the custom sound file which is played when the reminder is set off.
     */
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    /**
     * Sets the file name of the custom sound file which is played when the reminder is set off.
     */
    public final void setReminderFileParameter(String value) {
        this.reminderFileParameter = value;
    }

    /**
     * Saves the Mapi Task to a stream.
     * @param stream The stream the Mapi Task is saved to.
     * @param saveFormat The format used to save Mapi Task.
     */
    public final void save(OutputStream stream, final int saveFormat) {
        SaveDispatcher.execute(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream s) {
                MapiTask.this.saveToStream(s, saveFormat);
            }
        });
    }

    void saveToStream(Stream stream, int saveFormat) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        switch (saveFormat) {
            case 0:
                toMapiMessage().writeMsg(stream);
                break;
            default:
                throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Saves the Mapi Task to a local drive.
     * @param filePath The local save location of the MapiTask.
     * @param saveFormat The format of the saved MapiTask.
     */
    public final void save(String filePath, int saveFormat) {
        if (StringExtensions.isNullOrEmpty(filePath)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        switch (saveFormat) {
            case 0:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }
    }


    @Override
    MapiMessage toMapiMessage() {
    	MapiMessage message = super.toMapiMessage();
        //Complete percentage
        message.setNamedPropertyOfType(5, BitConverter.getBytesDouble(this.percentComplete / 100.0), 33026L, KnownPropertySets.task.toByteArray());
        //Actual Effort
        message.setNamedPropertyInt32(this.actualEffort, 33040, KnownPropertySets.task.toByteArray());
        //Estimated Effort
        message.setNamedPropertyInt32(this.estimatedEffort, 33041, KnownPropertySets.task.toByteArray());

        if (DateTime.op_Inequality(this.dueDateTime, DateTime.MinValue)) {
            //Due Date
            message.setNamedPropertyDateTime(this.dueDateTime.Clone(), 33029, KnownPropertySets.task.toByteArray());
        }

        if (DateTime.op_Inequality(this.startDateTime, DateTime.MinValue)) {
            //Start Date
            message.setNamedPropertyDateTime(this.startDateTime.Clone(), 33028, KnownPropertySets.task.toByteArray());
        }

        if (DateTime.op_Inequality(this.dateCompletedTime, DateTime.MinValue)) {
            //Date Completed
            message.setNamedPropertyDateTime(this.dateCompletedTime.Clone(), 33039, KnownPropertySets.task.toByteArray());
        }
        //Last Date Updated
        message.setNamedPropertyDateTime((DateTime.op_Equality(this.lastUpdateTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.lastUpdateTime.Clone(), 33045, KnownPropertySets.task.toByteArray());
        //Task History

        message.setNamedPropertyInt32(this.history, 33050, KnownPropertySets.task.toByteArray());
        //Task Status
        message.setNamedPropertyInt32(this.status, 33025, KnownPropertySets.task.toByteArray());
        //Task Mode
        message.setNamedPropertyInt32(this.mode, 34072, KnownPropertySets.common.toByteArray());
        //Task State
        message.setNamedPropertyInt32(this.state, 33043, KnownPropertySets.task.toByteArray());
        //Task Accepted
        message.setNamedPropertyInt32(this.acceptanceState, 33066, KnownPropertySets.task.toByteArray());

        //ReminderSet
        message.setNamedPropertyBoolean(this.reminderSet, 34051, KnownPropertySets.common.toByteArray());

        DateTime rDate = (DateTime.op_Equality(this.reminderTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.reminderTime.Clone();
        //Reminder Time
        message.setNamedPropertyDateTime(rDate.Clone(), 34050, KnownPropertySets.common.toByteArray());
        //Reminder Next time
        message.setNamedPropertyDateTime(rDate.Clone(), 34144, KnownPropertySets.common.toByteArray());

        message.setNamedPropertyInt64(0L, 34049, KnownPropertySets.common.toByteArray());

        if (!StringExtensions.isNullOrEmpty(this.reminderFileParameter))
        {
            message.setNamedPropertyBoolean(true, 34078, KnownPropertySets.common.toByteArray());
            message.setNamedPropertyBoolean(true, 34076, KnownPropertySets.common.toByteArray());
            message.setNamedPropertyString(this.reminderFileParameter, 34079, KnownPropertySets.common.toByteArray());
        }

        if (!message.getProperties().containsKey(0x0E070003L))
        {
            message.setPropertyLong(0x0E070003L, 0x01L);
        }

        if (!message.getProperties().containsKey(0x300B0102L))
        { // PidTagSearchKey
            long subjHash = ((!StringExtensions.isNullOrEmpty(getSubject())) ? Crc32Hasher.create(0L, 0L).hash(getSubject()) : 0L) & 0xFFFFFFFFL;
            long timeHash = getStartDateTime().getTicks();
            byte[] blob = ByteArrayHelper.concat(BitConverter.getBytesInt64(subjHash), BitConverter.getBytesInt64(timeHash));

            message.setPropertyData(0x300B0102L, blob);
        }

        if (!message.getProperties().containsKey(0x30070040L))
        { // PidTagCreationTime
            message.setPropertyDateTime(0x30070040L, DateTime.getNow().Clone());
        }

        if (!message.getProperties().containsKey(0x30080040L))
        {
            message.setPropertyDateTime(0x30080040L, DateTime.getNow().Clone());
        }

        writeFlags(message);

        if (this.users != null) //add users
        {
            this.users.writeToMessage(message);
        }
        //set recurrence object
        if (this.recurrence != null)
        {
        	DateTime startDate = DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue) ? this.recurrence.getStartDateTime() : this.getStartDateTime().Clone();

            DateTime dueDate = DateTime.op_Inequality(this.recurrence.getEndDateTime(), DateTime.MinValue) ? this.recurrence.getEndDateTime() : this.getDueDateTime().Clone();

            byte[] recurrenceBlob = MapiCalendarRecurrencePatternFactory.toBytes(this.recurrence, startDate.Clone(), dueDate.Clone(), null, false);

            //add the blob to the recurrence Blob property
            if (recurrenceBlob != null)
            {
                message.setNamedPropertyData(recurrenceBlob, 33046, KnownPropertySets.task.toByteArray());
            }
        }


        for (MapiAttachment attachment : this.attachments)
        {
            message.getAttachments().add(attachment.copy());
        }

        if (message.getAttachments().size() != 0)
        {
            message.setPropertyLong(0x0E1B000BL, 0x01L);
            message.setMessageFlags(message.getFlags() | 0x10L); // PidTagMessageFlags
        }

        message.setPropertyLong(0x0E1F000BL, 0x01L);

        return message;
    }

    final int readFlags(MapiMessage message)
    {
        MessageValidator.requireNonNull(message, EncodedStrings.decode(new byte[]{}));

        int flags = 0;

        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33052)), false)) ? 0x01 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33032)), false)) ? 0x02 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33051)), false)) ? 0x04 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33062)), false)) ? 0x08 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33049)), false)) ? 0x10 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33033)), false)) ? 0x20 : 0x00);
        flags |= ((TypeCast.getFromNullableBoolean(message.getPropertyBoolean(message.getNamedPropertyTag(33031)), false)) ? 0x40 : 0x00);

        return flags;
    }

    private void writeFlags(MapiMessage message)
    {
        Guid taskAssignMessageClassGuid = new Guid(EncodedStrings.decode(new byte[]{}));

        // Is Task Complete
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x01)))==0x01, 33052, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x02)))==0x02, 33032, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x04)))==0x04, 33051, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x08)))==0x08, 33062, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x10)))==0x10, 33049, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x20)))==0x20, 33033, taskAssignMessageClassGuid.toByteArray());
        message.setNamedPropertyBoolean((this.flags & ((byte)(0x40)))==0x40, 33031, taskAssignMessageClassGuid.toByteArray());
    }

    private void adjustDueDateForRecurrence()
    {
        validateRecurrence();

        final TimeSpan taskLength = DateTime.op_Subtraction(this.getDueDateTime(), this.getStartDateTime()).Clone();

        if (this.recurrence == null)
        {
            return;
        }

        if (DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue))
        {
            final DateTime currentOccurrence = this.recurrence.getStartDateTime().Clone();

            // if the occurrence is after the date completed this is implicitly completed so its not started
            if (this.isAfterDateCompleted(currentOccurrence.Clone()) == false)
            {
                this.setStartDateTime(currentOccurrence.Clone());
                this.setDueDateTime(this.getStartDateTime().add(taskLength.Clone()).Clone());
            }
         }
        else
        {

            MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyRecurrencePattern = TypeCast.as(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
            if (monthlyRecurrencePattern != null)
            {
                if (monthlyRecurrencePattern.getDay() <= 0L || monthlyRecurrencePattern.getDay() >= 31L)
                    return;

                final DateTime currentOccurrence = new DateTime(this.getStartDateTime().getYear(), this.getStartDateTime().getMonth(), (int)monthlyRecurrencePattern.getDay(), this.getStartDateTime().getHour(), this.getStartDateTime().getMinute(),
                    this.getStartDateTime().getSecond(), 1L);

                // if the occurrence is after the date completed this is implicitly completed so its not started
                if (this.isAfterDateCompleted(currentOccurrence.Clone()) == false)
                {
                    this.setStartDateTime(currentOccurrence.Clone());
                    this.setDueDateTime(this.getStartDateTime().add(taskLength.Clone()).Clone());
                }
            }
            else
            {

                MapiCalendarWeeklyRecurrencePattern recurrencePattern = TypeCast.as(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
                if (recurrencePattern == null)
                    return;

                RecurrenceRuleSpec ruleSpec;
                ruleSpec = recurrencePattern.createRule();
                RecurrenceRule recurrentRule = RecurrenceRule.parseRule(StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[] {ruleSpec}));

                CalendarRecurrence recurrenceTmp = new CalendarRecurrence();
                recurrenceTmp.getRRules().add(recurrentRule);

                recurrenceTmp.setStartDateTime(this.getStartDateTime().Clone());
                DateCollection occurrencesTmp;
                switch (recurrencePattern.getEndType())
                {
                    case 0x2021:
                        occurrencesTmp = recurrenceTmp.collectOccurrencesFrom(recurrencePattern.getEndDateTime().Clone());
                        break;
                    case 0x2022:
                        occurrencesTmp = recurrenceTmp.collectNextOccurrences((int)recurrencePattern.getOccurrenceCount());
                        break;
                    case 0x2023:
                        occurrencesTmp = recurrenceTmp.collectNextOccurrences(1);
                        break;
                    default:
                        occurrencesTmp = recurrenceTmp.collectOccurrences();
                        break;
                }

                if (occurrencesTmp != null && occurrencesTmp.size() > 0)
                {
                        //get UTC offset
                        TimeSpan utcOffset = com.aspose.email.internal.b.TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
                        DateTime currentOccurrence = occurrencesTmp.get_Item(0).add(utcOffset.Clone()).Clone();

                        // if the occurrence is after the date completed this is implicitly completed so its not started
                        if (this.isAfterDateCompleted(currentOccurrence.Clone()) == false)
                    {
                        this.setStartDateTime(currentOccurrence.Clone());
                        this.setDueDateTime(this.getStartDateTime().add(taskLength.Clone()).add(utcOffset.Clone()).Clone());
                    }
                }
            }
        }
    }

    private boolean isAfterDateCompleted(final DateTime occurrence)
    {
        return DateTime.op_Inequality(this.dateCompletedTime, DateTime.MinValue) && DateTime.op_GreaterThan(occurrence, this.dateCompletedTime);
    }

    private void validateRecurrence()
    {
        if (this.recurrence != null)
        {
            if (this.recurrence.getEndType() == 0x2022 && this.recurrence.getOccurrenceCount() <= 0L)
            {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }

            if (this.recurrence.getEndType() == 0x2021 && DateTime.op_Equality(this.recurrence.getEndDateTime(), DateTime.MinValue))
            {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }
        }
    }

    /**
     * Loads the "MapiTask" from the VTodo file.
     * @param filePath The file path to load the MapiTask from.
     * @return instance of MapiTask.
     */
    public static MapiTask fromVTodo(String filePath)
    {
        return fromVTodo(filePath, false);
    }

    public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
    {
        if (StringExtensions.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (!com.aspose.email.internal.io.FileHelper.exists(filePath))
        {
            throw new FileNotFoundException(EncodedStrings.decode(new byte[]{}), filePath);
        }

        FileStream fs = new FileStream(filePath,/*FileMode.Open*/3,/*FileAccess.Read*/1);
        try
        {
            MapiTask mapiTask = readVTodo(fs, detectEncoding);
            Metered.trackStream(fs);
            return mapiTask;
        }
        finally
        {
            if (null != fs){
                fs.dispose();
            }
        }
    }
    /**
     * Loads the "MapiTask" from the VTodo stream.
     * @param stream The stream to load the "MapiTask" from.
     */
    public static MapiTask fromVTodo(final java.io.InputStream stream)
    {
        return readVTodo(Stream.fromJava(stream));
    }

    static MapiTask readVTodo(Stream stream) {
        return readVTodo(stream, false);
    }

    public static MapiTask fromVTodo(final java.io.InputStream stream, boolean detectEncoding) {
        return readVTodo(Stream.fromJava(stream), detectEncoding);
    }

    static MapiTask readVTodo(Stream stream, boolean detectEncoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        VComponent vCompnent = VComponent.load(stream, detectEncoding);
        Metered.checkUsage();
        TaskConverter converter = new TaskConverter(vCompnent);
        return converter.getMapiTask();
    }
}
