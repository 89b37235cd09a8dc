package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

public final class ExchangeTask extends Task
{
    private int totalWork;
    
    /// <summary>
    /// Gets and sets the total amount of work associated with the task expressed in hours.
    /// </summary>
    public final int getTotalWork() { return totalWork; }
    public final void setTotalWork(int value) {  totalWork = value; }
    private int actualWork;
    
    /// <summary>
    /// Gets and sets the actual amount of work associated with the task expressed in hours.
    /// </summary>
    public final int getActualWork() { return actualWork; }
    public final void setActualWork(int value) {  actualWork = value; }
    private String mileage;
    
    /// <summary>
    /// Describes the effort in miles associated with the task.
    /// </summary>
    public final String getMileage() { return mileage; }
    public final void setMileage(String value) {  mileage = value; }
    private String billingInformation;
    
    /// <summary>
    /// Describes the billing information associated with the task.
    /// </summary>
    public final String getBillingInformation() { return billingInformation; }
    public final void setBillingInformation(String value) {  billingInformation = value; }
    private StringCollection companies = new StringCollection();
    
    /// <summary>
    /// Persons or entities associated with the task.
    /// </summary>
    public final StringCollection getCompanies() { return companies; }
    public final void setCompanies(StringCollection value) {  companies = value; }
    private RecurrencePattern recurrencePattern;
    
    /// <summary>
    /// Task recurrence pattern.
    /// </summary>
    public final RecurrencePattern getRecurrencePattern() { return recurrencePattern; }
    public final void setRecurrencePattern(RecurrencePattern value) {  recurrencePattern = value; }
    private DateTime reminderTime = new DateTime();
    
    /// <summary>
    /// Gets and sets the reminded date and time.
    /// </summary>
    public final java.util.Date getReminderDate() { return DateTime.toJava(getReminderDateTime()); }
    
    DateTime getReminderDateTime() { return reminderTime; }
    
    public final void setReminderDate(java.util.Date value) { setReminderDateTime(DateTime.fromJava(value)); }
    
    void setReminderDateTime(DateTime value) { value.CloneTo(reminderTime); }
    private boolean bodyHtml;
    
    /// <summary>
    /// Gets and sets value indicating whether the task body is HTML or plain text.
    /// </summary>
    public final boolean isBodyHtml() { return bodyHtml; }
    public final void setBodyHtml(boolean value) {  bodyHtml = value; }
    private DateTime completionTime = new DateTime();
    
    /// <summary>
    /// Gets and sets the task completion date and time.
    /// </summary>
    public final java.util.Date getCompletionDate() { return DateTime.toJava(getCompletionDateTime()); }
    
    DateTime getCompletionDateTime() { return completionTime; }
    
    public final void setCompletionDate(java.util.Date value) { setCompletionDateTime(DateTime.fromJava(value)); }
    
    void setCompletionDateTime(DateTime value) { value.CloneTo(completionTime); }
    private String uniqueUri;
    
    /// <summary>
    /// Gets and sets uri which uniquely identifies a task.
    /// </summary>
    public final String getUniqueUri() { return uniqueUri; }
    public final void setUniqueUri(String value) {  uniqueUri = value; }

    /// <summary>
    /// Saves task to stream.
    /// </summary>
    /// <param name="stream">Output stream.</param>
    /// <param name="saveFormat">Saving format.</param>
    @Override
    public void save(OutputStream stream, int saveFormat)
    {
        com.aspose.email.internal.streams.StreamCallbackRunner.run(new com.aspose.email.internal.ht.StreamCallback(stream)
            {
            @Override
            public void invoke(Stream stream)
            {
                ExchangeTask.this.saveWithFormat(stream, saveFormat);
            }
        });
    }

    /// <summary>
    /// Saves task to stream.
    /// </summary>
    /// <param name="stream">Output <see cref="Stream"/>.</param>
    /// <param name="saveFormat">Saving format.</param>
    @Override
    void saveWithFormat(Stream stream, int saveFormat)
    {
        new ExchangeTaskWriter(this).convert().saveToStream(stream, saveFormat);
    }

    /// <summary>
    /// Saves task to a file.
    /// </summary>
    /// <param name="filePath">Output path.</param>
    /// <param name="saveFormat">Saving format.</param>
    @Override
    public void save(String filePath, int saveFormat)
    {
        new ExchangeTaskWriter(this).convert().save(filePath, saveFormat);
    }
}
