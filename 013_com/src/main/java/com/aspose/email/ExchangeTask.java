package com.aspose.email;

import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * Represents an Exchange task.
 */
public final class ExchangeTask extends Task {
    private int totalWork;
    private DateTime completionDate = new DateTime();
    private int actualWork;
    private String mileage;
    private boolean bodyHtml;
    private String billingInformation;
    private StringCollection companies = new StringCollection();
    private RecurrencePattern recurrencePattern;
    private DateTime reminderDate = new DateTime();
    private String uniqueUri;

    /**
     * Gets the value of estimated amount of total work for this task.
     *
     * @return The value of estimated amount of total work required to complete the task.
     */
    public final int getTotalWork() {
        return totalWork;
    }

    /**
     * Sets the value of estimated amount of total work for this task.
     *
     * @param value The value of estimated amount of total work required to complete the task.
     */
    public final void setTotalWork(int value) {
        totalWork = value;
    }

    /**
     * Gets the value of amount of actual work completed.
     *
     * @return The value of actual work that has already been completed.
     */
    public final int getActualWork() {
        return actualWork;
    }

    /**
     * Sets the value of amount of actual work completed.
     *
     * @param value The value of actual work that has already been completed.
     */
    public final void setActualWork(int value) {
        actualWork = value;
    }

    /**
     * Gets the mileage value associated with this task.
     *
     * @return The mileage value associated with this task.
     */
    public final String getMileage() {
        return mileage;
    }

    /**
     * Sets the mileage value associated with this task.
     *
     * @param value The mileage value associated with this task.
     */
    public final void setMileage(String value) {
        mileage = value;
    }

    /**
     * Gets the billing information for this task.
     *
     * @return Billing information for this task.
     */
    public final String getBillingInformation() {
        return billingInformation;
    }

    /**
     * Sets the billing information for this task.
     *
     * @param value Billing information for this task.
     */
    public final void setBillingInformation(String value) {
        billingInformation = value;
    }

    /**
     * Gets the list of companies associated with this task.
     *
     * @return List of companies associated with this task.
     */
    public final StringCollection getCompanies() {
        return companies;
    }

    /**
     * Sets the list of companies associated with this task.
     *
     * @param value List of companies associated with this task.
     */
    public final void setCompanies(StringCollection value) {
        companies = value;
    }

    /**
     * Gets the recurrence pattern settings for this task.
     *
     * @return Defines when the recurring task starts and ends and
     * how frequently it occurs.
     */
    public final RecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    /**
     * Sets the recurrence pattern settings for this task.
     *
     * @param value Defines when the recurring task starts and ends and
     *              how frequently it occurs.
     */
    public final void setRecurrencePattern(RecurrencePattern value) {
        recurrencePattern = value;
    }

    /**
     * Gets the reminder date and time associated with this task.
     *
     * @return The reminder date and time associated with this task.
     */
    public final Date getReminderDate() {
        return DateTime.toJava(getReminderDateTime());
    }

    DateTime getReminderDateTime() {
        return reminderDate;
    }

    /**
     * Sets the reminder date and time associated with this task.
     *
     * @param value The reminder date and time associated with this task.
     */
    public final void setReminderDate(Date value) {
        setReminderDateTime(
                DateTime.fromJava(value));
    }

    void setReminderDateTime(DateTime value) {
        value.CloneTo(reminderDate);
    }

    /**
     * Indicates whether the body of this task is in
     * HTML format.
     *
     * @return Indicates whether the body of this task is in
     * HTML format.
     */
    public final boolean isBodyHtml() {
        return bodyHtml;
    }

    /**
     * Indicates whether the body of this task is in
     * HTML format.
     *
     * @param value Indicates whether the body of this task is in
     *              HTML format.
     */
    public final void setBodyHtml(boolean value) {
        bodyHtml = value;
    }

    /**
     * Gets the date and time when the task was
     * actually marked as complete.
     *
     * @return The date and time when the task was
     * actually marked as complete.
     */
    public final Date getCompletionDate() {
        return DateTime.toJava(getCompletionDateTime());
    }

    DateTime getCompletionDateTime() {
        return completionDate;
    }

    /**
     * Sets the date and time when the task was
     * actually marked as complete.
     *
     * @param value The date and time when the task was
     *              actually marked as complete.
     */
    public final void setCompletionDate(Date value) {
        setCompletionDateTime(DateTime.fromJava(value));
    }

    void setCompletionDateTime(DateTime value) {
        value.CloneTo(completionDate);
    }

    public final String getUniqueUri() {
        return uniqueUri;
    }

    public final void setUniqueUri(String value) {
        uniqueUri = value;
    }

    /**
     * Saves the current task to stream.
     *
     * @param outputStream The output stream to save to.
     * @param saveFormat   Save format.
     */
    @Override
    public void save(final OutputStream outputStream, final int saveFormat) {

        DeferredWriter.write(new StreamCallback(outputStream) {
            @Override
            public void write(Stream stream) {
                ExchangeTask.this.writeFormat(stream, saveFormat);
            }
        });

    }

    @Override
    void writeFormat(Stream stream, int saveFormat) {

        new ExchangeTaskSaver(this).getWriter().write(stream, saveFormat);
    }

    /**
     * Saves the current task to file.
     *
     * @param fileName   Path to the file to create.
     * @param saveFormat Save format.
     */
    @Override
    public void save(String fileName, int saveFormat) {
        new ExchangeTaskSaver(this).getWriter().save(fileName, saveFormat);
    }
}
