/*
 * Extends Task with further task fields held as plain values, and saves by converting itself to a
 * MapiTask, which does the writing. Dates are kept internally as library DateTime values and
 * exposed as java.util.Date by converting at each get and set. Both save overloads rebuild the
 * MapiTask through TaskConverter on every call, so each save works from the task's current state.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**

  <p>Represents exchange task</p>
*/
public  final class ExchangeTask extends Task
{

    private int totalWork;
    /**
     * Starts as a default DateTime and is updated in place by setCompletionDateTime, so the field
     * itself is never reassigned.
     */
    private DateTime completionDate = new DateTime();
    private int actualWork;
    private String mileage;
    private boolean bodyHtml;
    private String billingInformation;
    /**
     * Starts as an empty collection, but setCompanies may replace it with any value, including
     * null.
     */
    private StringCollection companies = new StringCollection();
    /**
     * Stays null until setRecurrencePattern is called.
     */
    private RecurrencePattern recurrencePattern;
    private DateTime reminderDate = new DateTime();
    private String uniqueUri;

    public final int getTotalWork()
    {
        return totalWork;
    }

    public final void setTotalWork(int value)
    {
        totalWork = value;
    }

    public final int getActualWork()
    {
        return actualWork;
    }

    public final void setActualWork(int value)
    {
        actualWork = value;
    }

    public final String getMileage()
    {
        return mileage;
    }

    public final void setMileage(String value)
    {
        mileage = value;
    }

    public final String getBillingInformation()
    {
        return billingInformation;
    }

    public final void setBillingInformation(String value)
    {
        billingInformation = value;
    }

    public final StringCollection getCompanies()
    {
        return companies;
    }

    public final void setCompanies(StringCollection value)
    {
        companies = value;
    }

    public final RecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }

    public final void setRecurrencePattern(RecurrencePattern value)
    {
        recurrencePattern = value;
    }

    /**

     Gets date and time by which the owner will be reminded of the task

    */
    public final Date getReminderDate()
    {
        return DateTime.toJava(getReminderDateTime());
    }

    DateTime getReminderDateTime()
    {
        return reminderDate;
    }

    public final void setReminderDate(Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    void setReminderDateTime(DateTime value)
    {
        // CloneTo writes the given value into the existing reminderDate instance. A null value
        // throws NullPointerException here.
        value.CloneTo(reminderDate);
    }

    /**

     Indicates whether the message probably has a message body that is formatted as HTML.

    */
    public final boolean isBodyHtml()
    {
        return bodyHtml;
    }

    public final void setBodyHtml(boolean value)
    {
        bodyHtml = value;
    }

    /**

     The date and time that the task entered a complete state.

    */
    public final Date getCompletionDate()
    {
        return DateTime.toJava(getCompletionDateTime());
    }

    DateTime getCompletionDateTime()
    {
        return completionDate;
    }

    public final void setCompletionDate(Date value)
    {
        setCompletionDateTime(DateTime.fromJava(value));
    }

    void setCompletionDateTime(DateTime value)
    {
        // Uses the same in-place update as the reminder date.
        value.CloneTo(completionDate);
    }

    /**

     Unique Uri for exchange task

    */
    public final String getUniqueUri()
    {
        return uniqueUri;
    }

    public final void setUniqueUri(String value)
    {
        uniqueUri = value;
    }

    @Override
    public void save(final OutputStream stream, final int saveFormat)
    {
        // The OutputStream is handed to a SaveAction. SaveRunner then calls execute with a library
        // Stream, which is passed on to saveWithFormat.
        SaveRunner.run(new SaveAction(stream)
        {
            @Override
            public void execute(Stream stream)
            {
                // The qualified ExchangeTask.this is needed because the call is made from inside
                // the anonymous SaveAction.
                ExchangeTask.this.saveWithFormat(stream, saveFormat);
            }
        });
    }

    @Override
    void saveWithFormat(Stream stream, int format)
    {
        // Converts the whole task to a MapiTask first, and the MapiTask decides how the chosen
        // format is written.
        MapiTask convertedTask = new TaskConverter (this).convert ();
        convertedTask.saveWithFormat(stream, format);
    }

    @Override
    public void save(final String filePath, final int saveFormat)
    {
        // The file path overload takes the same conversion route but leaves opening the file to
        // MapiTask.save.
        MapiTask convertedTask = new TaskConverter (this).convert ();
        convertedTask.save(filePath, saveFormat);
    }

}
