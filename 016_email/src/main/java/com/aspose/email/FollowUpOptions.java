package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

import java.util.Date;

/// <summary>
/// Flag parameters.
/// </summary>
public final class FollowUpOptions
{
    // Description, sometimes called keyword, of the follow-up item.
    private String flagRequest;
    // Start date.
    private DateTime startDate = new DateTime();
    // Due date.
    private DateTime dueDate = new DateTime();
    // Reminder time.
    private DateTime reminderTime = new DateTime();
    // Description of the action requested from the recipients.
    private String recipientsFlagRequest;
    // Reminder time for the recipients flag request.
    private DateTime recipientsReminderTime = new DateTime();
    // Whether the flag is completed.
    private boolean completed;

    /**
     * Leaves both requests null; getFlag fills an instance and returns null if no request gets
     * set.
     */
    public FollowUpOptions()
    {
    }

    /// <summary>
    /// Initializes a new instance of the FollowUpOptions class with specified description.
    /// </summary>
    /// <param name="flagRequest">The description of the flag.</param>
    public FollowUpOptions(String flagRequest)
    {
        // An empty request is rejected because a message with no request is not treated as
        // flagged.
        if (StringHelper.isNullOrEmpty(flagRequest))
        {
            throw new IllegalArgumentException("The flag description can't be null or empty\r\nParameter name: flagRequest");
        }

        this.flagRequest = flagRequest;
    }

    /// <summary>
    /// Initializes a new instance of the FollowUpOptions class with specified description.
    /// </summary>
    /// <param name="flagRequest">The description of the flag.</param>
    /// <param name="startValue">The start date. To use default value pass DateTime.minValue.</param>
    /// <param name="dueValue">The due date. To use default value pass DateTime.minValue.</param>
    FollowUpOptions(String flagRequest, DateTime startValue, DateTime dueValue)
    {

        this(flagRequest);

        // The order check is skipped when start is minValue; equal dates pass because only a
        // strictly earlier due date fails.
        if (!DateTime.isEqual(startValue, DateTime.minValue) && DateTime.isBefore(dueValue, startValue))
            throw new IllegalArgumentException("The start date should be less than the due date.");
        startValue.copyTo(startDate);
        dueValue.copyTo(dueDate);
    }

    /// <summary>
    /// Initializes a new instance of the FollowUpOptions class with specified description.
    /// </summary>
    /// <param name="flagRequest">The description of the flag.</param>
    /// <param name="startDate">The start date.</param>
    /// <param name="dueDate">The due date.</param>
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate)
    {

        this(flagRequest, DateTime.fromDate(startDate), DateTime.fromDate(dueDate));

    }

    /// <summary>
    /// Initializes a new instance of the FollowUpOptions class with specified description.
    /// </summary>
    /// <param name="flagRequest">The description of the flag.</param>
    /// <param name="startValue">The start date</param>
    /// <param name="dueValue">The due date</param>
    /// <param name="reminderValue">Determines the reminder time. To use default value pass DateTime.minValue.</param>
    FollowUpOptions(String flagRequest, DateTime startValue, DateTime dueValue,
    DateTime reminderValue)
    {

        // Both dates are normalized before the ordering check in the delegated constructor.
        this(flagRequest, startValue.normalize(), dueValue.normalize());

        // The reminder is not checked against the start or due date.
        reminderValue.copyTo(reminderTime);

    }

    /// <summary>
    /// Initializes a new instance of the FollowUpOptions class with specified description.
    /// </summary>
    /// <param name="flagRequest">The description of the flag.</param>
    /// <param name="startDate">The start date.</param>
    /// <param name="dueDate">The due date.</param>
    /// <param name="reminderTime">Determines the reminder time.</param>
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate,
    Date reminderTime)
    {

        this(flagRequest, DateTime.fromDate(startDate), DateTime.fromDate(dueDate), DateTime.fromDate(reminderTime));

    }


    /// <summary>
    /// Gets or sets the description of the requested flag for the message.
    /// To set the message as flagged the description should be specified.
    /// If only the start and due dates are set, but the description is null or empty, then the message will not be flagged.
    /// </summary>
    public String getFlagRequest()
    {
        // Null or empty here means getFlag reports no flag, even if dates are set.
        return flagRequest;
    }

    public void setFlagRequest(String value)
    {
        flagRequest = value;
    }

    /// <summary>
    /// Gets or sets the start date.
    /// When setting the date it should be less than the due date.
    /// </summary>
    DateTime getStartDateValue()
    {
        return startDate;
    }

    public Date getStartDate()
    {
        return getStartDateValue().toDate();
    }

    void copyStartDateTo(DateTime value)
    {
        value.copyTo(startDate);
    }

    /**
     * Unlike the constructors, the date setters do not check that start comes before due.
     */
    public void setStartDate(Date value)
    {
        copyStartDateTo(DateTime.fromDate(value));
    }

    /// <summary>
    /// Gets or sets the due date.
    /// When setting the date it should be greater than the start date.
    /// </summary>
    DateTime getDueDateValue()
    {
        return dueDate;
    }

    public Date getDueDate()
    {
        return getDueDateValue().toDate();
    }

    void copyDueDateTo(DateTime value)
    {
        value.copyTo(dueDate);
    }

    public void setDueDate(Date value)
    {
        copyDueDateTo(DateTime.fromDate(value));
    }

    /// <summary>
    /// Gets or sets the flag reminder.
    /// </summary>
    DateTime getReminderTimeValue()
    {
        return reminderTime;
    }

    public Date getReminderTime()
    {
        return getReminderTimeValue().toDate();
    }

    void copyReminderTimeTo(DateTime value)
    {
        value.copyTo(reminderTime);
    }

    public void setReminderTime(Date value)
    {
        copyReminderTimeTo(DateTime.fromDate(value));
    }

    /// <summary>
    /// Sets the action to do to recipients, for example "Collect signatures".
    /// This property is applied when saving draft messages only.
    /// </summary>
    public String getRecipientsFlagRequest()
    {
        // setFlag writes this only to drafts; for other messages it is ignored.
        return recipientsFlagRequest;
    }

    public void setRecipientsFlagRequest(String value)
    {
        recipientsFlagRequest = value;
    }

    /// <summary>
    /// Gets or sets the reminder time for recipients flag request.
    /// This property is applied when saving draft messages only.
    /// </summary>
    DateTime getRecipientsReminderTimeValue()
    {
        return recipientsReminderTime;
    }

    public Date getRecipientsReminderTime()
    {
        return getRecipientsReminderTimeValue().toDate();
    }

    void copyRecipientsReminderTimeTo(DateTime value)
    {
        value.copyTo(recipientsReminderTime);
    }

    public void setRecipientsReminderTime(Date value)
    {
        // Like the other reminder, minValue here means no reminder, and it clears an existing
        // reminder-set value.
        copyRecipientsReminderTimeTo(DateTime.fromDate(value));
    }

    /// <summary>
    /// Gets a value indicating whether this instance is completed.
    /// To mark message as completed call the <see cref="M:MarkAsCompleted"/> method.
    /// </summary>
    /// <value>
    /// <c>true</c> if this instance is completed; otherwise, <c>false</c>.
    /// </value>
    public boolean isCompleted()
    {
        return completed;
    }

    void setCompleted(boolean value)
    {
        // Only getFlag sets this, from PR_FLAG_STATUS; setFlag passes it on only for messages that
        // are not drafts.
        completed = value;
    }
}
