package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class Task implements IDisposable, Closeable
{
    public Task()
    {
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return propertyValues;
    }

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    protected String relatedTofield;

    /**
     * Gets or sets a relation to another item, such as tasks related to this one.
     */
    public final String getRelatedTo()
    {
        return relatedTofield;
    }

    /**
     * Gets or sets a relation to another item, such as tasks related to this one.
     */
    public final void setRelatedTo(String value)
    {
        relatedTofield = value;
    }

    protected String subjectfield;

    /**
     * Gets or sets the subject line of task.
     */
    public final String getSubject()
    {
        return subjectfield;
    }

    /**
     * Gets or sets the subject line of task.
     */
    public final void setSubject(String value)
    {
        subjectfield = value;
    }

    protected DateTime startDatefield = new DateTime();

    /**
     * Gets or sets the start date/time of task.
     */
    public final java.util.Date getStartDate()
    {
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Gets the start date/time of task.
     */
    DateTime getStartDateTime()
    {
        return startDatefield;
    }

    /**
     * Gets or sets the start date/time of task.
     */
    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the start date/time of task.
     */
    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDatefield);
    }

    protected DateTime dueDatefield = new DateTime();

    /**
     * Gets or sets the due date of task.
     */
    public final java.util.Date getDueDate()
    {
        return DateTime.toJava(getDueDateTime());
    }

    /**
     * Gets the due date of task.
     */
    DateTime getDueDateTime()
    {
        return dueDatefield;
    }

    /**
     * Gets or sets the due date of task.
     */
    public final void setDueDate(java.util.Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    }

    /**
     * Sets the due date of task.
     */
    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDatefield);
    }

    protected int priorityfield;

    /**
     * Gets or sets the priority of task.
     */
    public final int getPriority()
    {
        return priorityfield;
    }

    /**
     * Gets or sets the priority of task.
     */
    public final void setPriority(int value)
    {
        priorityfield = value;
    }

    protected float percentCompletefield;

    /**
     * Gets or sets progress percentage of task.
     */
    public final float getPercentComplete()
    {
        return percentCompletefield;
    }

    /**
     * Gets or sets progress percentage of task.
     */
    public final void setPercentComplete(float value)
    {
        percentCompletefield = value;
    }

    protected String bodyfield;

    /**
     * Gets or sets the description of task.
     */
    public final String getBody()
    {
        return bodyfield;
    }

    /**
     * Gets or sets the description of task.
     */
    public final void setBody(String value)
    {
        bodyfield = value;
    }

    protected String htmlBodyfield;

    /**
     * Gets or sets the body of task in HTML format.
     */
    public final String getHtmlBody()
    {
        return htmlBodyfield;
    }

    /**
     * Gets or sets the body of task in HTML format.
     */
    public final void setHtmlBody(String value)
    {
        htmlBodyfield = value;
    }

    protected String locationfield;

    /**
     * Gets or sets a description of the location of task.
     */
    public final String getLocation()
    {
        return locationfield;
    }

    /**
     * Gets or sets a description of the location of task.
     */
    public final void setLocation(String value)
    {
        locationfield = value;
    }

    protected String uidfield;

    /**
     * Gets or sets a unique identifier for task.
     */
    public final String getUniqueId()
    {
        return uidfield;
    }

    /**
     * Gets or sets a unique identifier for task.
     */
    public final void setUniqueId(String value)
    {
        uidfield = value;
    }

    protected int sequeneIdfield;

    /**
     * Gets or sets a SequenceId for task.
     */
    public final int getSequenceId()
    {
        return sequeneIdfield;
    }

    /**
     * Gets or sets a SequenceId for task.
     */
    public final void setSequenceId(int value)
    {
        sequeneIdfield = value;
    }

    protected MailAddressCollection attendeesfield;

    /**
     * Gets or sets attendees addresses
     */
    public final MailAddressCollection getAttendees()
    {
        return attendeesfield;
    }

    /**
     * Gets or sets attendees addresses
     */
    public final void setAttendees(MailAddressCollection value)
    {
        attendeesfield = value;
    }

    protected MailAddress organizerfield;

    /**
     * Gets or sets organizer addresses
     */
    public final MailAddress getOrganizer()
    {
        return organizerfield;
    }

    /**
     * Gets or sets organizer addresses
     */
    public final void setOrganizer(MailAddress value)
    {
        organizerfield = value;
    }

    protected int methodfield;

    /**
     * Gets or sets corresponds to the calendar's method parameter
     */
    public final int getMethod()
    {
        return methodfield;
    }

    /**
     * Gets or sets corresponds to the calendar's method parameter
     */
    public final void setMethod(int value)
    {
        methodfield = value;
    }

    protected int statusfield;

    public int getStatus()
    {
        return statusfield;
    }

    public void setStatus(int value)
    {
        statusfield = value;
    }

    protected AttachmentCollection attachmentsfield = new AttachmentCollection();

    /**
     * Gets or sets a collection of attachments.
     */
    public final AttachmentCollection getAttachments()
    {
        return attachmentsfield;
    }

    /**
     * Gets or sets a collection of attachments.
     */
    public final void setAttachments(AttachmentCollection value)
    {
        attachmentsfield = value;
    }

    private boolean disposed;

    /**
     * Creates an AlternateView object to be embedded in an email.
     */
    public final AlternateView request()
    {
        AuthMechanism method = (getMethod() == 1) ? AuthMechanism.plain
                : AuthMechanism.login;

        String content = new CalendarConverter(this).toCalendar(method).toString();
        AlternateView alternateView = AlternateView.createFromStringAndType(content,
                com.aspose.email.internal.text.Encodings.utf8(), StringHelper.format(ByteStringHelper.decode(new byte[] {  }), new Object[] { method.getCode() }));

        alternateView.setTransferEncoding(1);
        alternateView.source = this;
        return alternateView;
    }

    /**
     * Disposes the object
     */

    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Saves the task into a stream.
     * 
     * @param stream Output stream.
     */
    public void save(final OutputStream stream)
    {
        com.aspose.email.internal.streams.DeferredWriter.write(new com.aspose.email.internal.ht.StreamCallback(stream)
        {
            @Override
            public void writeTo(Stream outputStream)
            {
                writeIcs(outputStream);
            }
        });
    }

    /**
     * Saves the task into an ICS format stream.
     * 
     * @param stream Output stream.
     */
    void writeIcs(Stream stream)
    {
        writeWithOptions(stream, new TaskIcsSaveOptions());
    }

    /**
     * Saves the task into a stream.
     * 
     * @param stream Output stream.
     * @param saveFormat Output format.
     */
    /**
     * @deprecated Use {@link #save(OutputStream, TaskSaveOptions)} instead.
     */
    @Deprecated
    public void save(final OutputStream stream, final int saveFormat)
    {
        com.aspose.email.internal.streams.DeferredWriter.write(new com.aspose.email.internal.ht.StreamCallback(stream)
        {
            @Override
            public void writeTo(Stream outputStream)
            {
                writeFormat(outputStream, saveFormat);
            }
        });
    }

    void writeFormat(Stream stream, int saveFormat)
    {
        if (saveFormat == TaskSaveFormat.Msg)
            new CalendarConverter(this).toMsg().write(stream, saveFormat);
        else
            writeIcs(stream);
    }

    /**
     * Saves the task into an ICS format file.
     * 
     * @param fileName Name of file.
     */
    public void save(String fileName)
    {
        save(fileName, new TaskIcsSaveOptions());
    }

    /**
     * Saves the task in a file.
     * 
     * @param fileName Name of file.
     * @param saveFormat Output format.
     */
    /**
     * @deprecated Use {@link #save(String, TaskSaveOptions)} instead.
     */
    @Deprecated
    public void save(String fileName, int saveFormat)
    {
        if (saveFormat == TaskSaveFormat.Msg)
        {
            new CalendarConverter(this).toMsg().save(fileName, saveFormat);
        }
        else
        {
            this.save(fileName);
        }
    }

    /**
     * Saves the task into a file.
     * 
     * @param fileName Name of file.
     * @param saveOptions TaskSaveOptions
     */
    public void save(String fileName, TaskSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
        }

        FileStream fs = new FileStream(fileName, 2, 2);
        try {
            writeWithOptions(fs, saveOptions);
            if (MeteringConfig.isEnabled())
                Metered.reportStreamUsage(fs);
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Saves the task into a stream.
     * 
     * @param stream Output stream.
     * @param saveOptions TaskSaveOptions
     */
    public void save(final OutputStream stream, final TaskSaveOptions saveOptions)
    {
        com.aspose.email.internal.streams.DeferredWriter.write(new com.aspose.email.internal.ht.StreamCallback(stream)
        {
            @Override
            public void writeTo(Stream outputStream)
            {
                writeWithOptions(outputStream, saveOptions);
            }
        });
    }

    void writeWithOptions(Stream stream, TaskSaveOptions saveOptions)
    {
        if (stream == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {  }));

        if (saveOptions == null)
            saveOptions = new TaskIcsSaveOptions();

        switch (saveOptions.getSaveFormat())
        {
            case TaskSaveFormat.Msg:
                new CalendarConverter(this).toMsg().write(stream, TaskSaveFormat.Msg);
                break;
            case TaskSaveFormat.Ics:
                // export task in ics format - calendar
                AuthMechanism method = getMethod() == 0
                        ? AuthMechanism.plain
                        : new AuthMechanism(StringHelper.normalize(EnumExtensions.<TIPMethod>toString(TIPMethod.class, getMethod())));
                CalendarComponent2 calendar = new CalendarConverter(this).toCalendar(method);

                byte[] buffer = com.aspose.email.internal.text.Encodings.utf8().getBytes(calendar.toString());
                stream.write(buffer, 0, buffer.length);
                break;
        }
    }

    /**
     * Loads the task.
     * 
     * @param path Path to task file.
     */
    public static Task load(String path)
    {
        if (StringHelper.isNullOrEmpty(path))
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {  }));

        if (!com.aspose.email.internal.io.FileHelper.exists(path))
            throw new FileNotFoundException(ByteStringHelper.decode(new byte[] {  }), path);

        FileStream fs = new FileStream(path, 3, 1);
        try {
            Task appointment = parse(fs);
            if (MeteringConfig.isEnabled())
                Metered.reportStreamUsage(fs);
            return appointment;
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Loads the task.
     * 
     * @param inputStream Input stream.
     */
    public static Task load(InputStream inputStream)
    {
        return parse(Stream.fromJava(inputStream));
    }

    static Task parse(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {  }));

        if (!stream.canRead())
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {  }));

        CalendarComponent2 calendar = CalendarComponent2.read(stream);
        if (MeteringConfig.isEnabled())
            Metered.reportUsage();

        CalendarConverter converter = new CalendarConverter(calendar);
        return converter.toTask();
    }

    protected void dispose(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing && getAttachments() != null)
                getAttachments().dispose();

            disposed = true;
        }
    }

    @Override
    public final void dispose()
    {
        dispose(true);
        DisposeHelper.disposeObject(this);
    }
}
