package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamFlusher;
import com.aspose.email.internal.kx.StreamWriteAction;
import com.aspose.email.internal.io.FileOpener;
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

/**
 Represents a single "to-do" or "task" item with details such as subject, body, start date and due date.
 * */
public class Task implements IDisposable, Closeable
{
    protected String relatedTofield;
    
    /** Gets the item the task is related to.
     * @return The item the task is related to.*/
    public final String getRelatedTo()
    {
        return relatedTofield;
    }
    
    /** Sets the item the task is related to.
     * @param value The item the task is related to.*/
    public final void setRelatedTo(String value)
    {
        relatedTofield = value;
    }
    
    protected String subjectfield;
    
    /** Gets the subject of the task.
     * @return The subject of the task.*/
    public final String getSubject()
    {
        return subjectfield;
    }
    
    /** Sets the subject of the task.
     * @param value The subject of the task.*/
    public final void setSubject(String value)
    {
        subjectfield = value;
    }
    
    protected DateTime startDatefield = new DateTime();
    
    /** Gets the start date of the task.
     * @return The start date of the task.*/
    public final java.util.Date getStartDate()
    {
        return DateTime.toJava(getStartDateTime());
    }
    
    DateTime getStartDateTime()
    {
        return startDatefield;
    }
    
    /** Sets the start date of the task.
     * @param value The start date of the task.*/
    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }
    
    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDatefield);
    }
    
    protected DateTime dueDatefield = new DateTime();
    
    /** Gets the due date of the task.
     * @return The due date of the task.*/
    public final java.util.Date getDueDate()
    {
        return DateTime.toJava(getDueDateTime());
    }
    
    DateTime getDueDateTime()
    {
        return dueDatefield;
    }
    
    /** Sets the due date of the task.
     * @param value The due date of the task.*/
    public final void setDueDate(java.util.Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    }
    
    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDatefield);
    }
    
    protected int priorityfield;
    
    /** Gets the priority of the task.
     * @return The priority of the task.*/
    public final int getPriority()
    {
        return priorityfield;
    }
    
    /** Sets the priority of the task.
     * @param value The priority of the task.*/
    public final void setPriority(int value)
    {
        priorityfield = value;
    }
    
    protected float percentCompletefield;
    
    /** Gets the task completion in percentage.
     * @return The task completion in percentage.*/
    public final float getPercentComplete()
    {
        return percentCompletefield;
    }
    
    /** Sets the task completion in percentage.
     * @param value The task completion in percentage.*/
    public final void setPercentComplete(float value)
    {
        percentCompletefield = value;
    }
    
    protected String bodyfield;
    
    /** Gets the body of the task.
     * @return The body of the task.*/
    public final String getBody()
    {
        return bodyfield;
    }
    
    /** Sets the body of the task.
     * @param value The body of the task.*/
    public final void setBody(String value)
    {
        bodyfield = value;
    }
    
    protected String htmlBodyfield;
    
    /** Gets the HTML body of the task.
     * @return The HTML body of the task.*/
    public final String getHtmlBody()
    {
        return htmlBodyfield;
    }
    
    /** Sets the HTML body of the task.
     * @param value The HTML body of the task.*/
    public final void setHtmlBody(String value)
    {
        htmlBodyfield = value;
    }
    
    protected String locationfield;
    
    /** Gets the location of the task.
     * @return The location of the task.*/
    public final String getLocation()
    {
        return locationfield;
    }
    
    /** Sets the location of the task.
     * @param value The location of the task.*/
    public final void setLocation(String value)
    {
        locationfield = value;
    }
    
    protected String uidfield;
    
    /** Returns the unique ID string associated with the task.
     * @return The unique ID of the task.*/
    public final String getUniqueId()
    {
        return uidfield;
    }
    
    /** Sets the unique ID of the task.
     * @param value The unique ID of the task.*/
    public final void setUniqueId(String value)
    {
        uidfield = value;
    }
    
    protected int sequeneIdfield;
    
    /** Gets the sequence number of this task.
     * @return The sequence ID.*/
    public final int getSequenceId()
    {
        return sequeneIdfield;
    }
    
    /** Sets the sequence number of this task.
     * @param value The sequence ID.*/
    public final void setSequenceId(int value)
    {
        sequeneIdfield = value;
    }
    
    protected MailAddressCollection attendeesfield;
    
    /** Gets the attendees of the task.
     * @return The attendees of the task.*/
    public final MailAddressCollection getAttendees()
    {
        return attendeesfield;
    }
    
    /** Sets the attendees of the task.
     * @param value The attendees of the task.*/
    public final void setAttendees(MailAddressCollection value)
    {
        attendeesfield = value;
    }
    
    protected MailAddress organizerfield;
    
    /** Gets the organizer of the task.
     * @return The organizer of the task.*/
    public final MailAddress getOrganizer()
    {
        return organizerfield;
    }
    
    /** Sets the organizer of the task.
     * @param value The organizer of the task.*/
    public final void setOrganizer(MailAddress value)
    {
        organizerfield = value;
    }
    
    protected int methodfield;
    
    /** Gets The TIPMethod indication for this task.
     * @return The method for this task.*/
    public final int getMethod()
    {
        return methodfield;
    }
    
    /** Sets The TIPMethod indication for this task.
     * @param value The method for this task.*/
    public final void setMethod(int value)
    {
        methodfield = value;
    }
    
    protected int statusfield;
    
    /** Gets the status of the task.
     * @return The status of the task.*/
    public int getStatus()
    {
        return statusfield;
    }
    
    /** Sets the status of the task.
     * @param value The status of the task.*/
    public void setStatus(int value)
    {
        statusfield = value;
    }
    
    protected AttachmentCollection attachmentsfield = new AttachmentCollection();
    
    /** Gets the attachments associated with the task.
     * @return The attachments of the task.*/
    public final AttachmentCollection getAttachments()
    {
        return attachmentsfield;
    }
    
    /** Sets the attachments associated with the task.
     * @param value The attachments of the task.*/
    public final void setAttachments(AttachmentCollection value)
    {
        attachmentsfield = value;
    }
    
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
    
    final Dictionary<PropertyDescriptor, Object> getProperties()
    {
        return properties;
    }
    
    public final AlternateView request()
    {
        CalendarMethod method = getMethod() == 1 ? CalendarMethod.PUBLISH : CalendarMethod.REQUEST;
        
        final String fmt = ResourceStringReader.decodeString(new byte[] {});
        
        TaskConverter converter = new TaskConverter(this);
        AlternateView result = AlternateView.createAlternateViewFromString(converter.getItem(method).toString(),
                java.nio.charset.StandardCharsets.UTF_8,
                StringHelper.format(fmt, new Object[] { method.getValue() }));
        result.setTransferEncoding(1);
        result.tag = this;
        return result;
    }
    
    @Override
    public void close()
    {
        dispose();
    }
    
    public void save(OutputStream stream)
    {
        StreamFlusher.execute(new StreamWriteAction(stream)
        {
            @Override
            public void run(Stream stream)
            {
                saveAsIcs(stream);
            }
        });
    }
    
    void saveAsIcs(Stream stream)
    {
        saveWithOptions(stream, new TaskIcsSaveOptions());
    }
    
    /** @deprecated Save the task to a stream in the given format.
     * @param stream The stream to save the task to.
     * @param saveFormat The format to use when saving.*/
    @Deprecated
    public void save(OutputStream stream, final int saveFormat)
    {
        StreamFlusher.execute(new StreamWriteAction(stream)
        {
            @Override
            public void run(Stream stream)
            {
                saveWithFormat(stream, saveFormat);
            }
        });
    }
    
    void saveWithFormat(Stream stream, int saveFormat)
    {
        switch (saveFormat)
        {
            case TaskSaveFormat.Msg:
                TaskConverter converter = new TaskConverter(this);
                converter.getMapiTask().writeTo(stream, saveFormat);
                break;
            default:
                saveAsIcs(stream);
                break;
        }
    }
    
    /** Save the task to a file.
     * @param path The file to save the task to.*/
    public void save(String path)
    {
        save(path, new TaskIcsSaveOptions());
    }
    
    /** @deprecated Save the task to a file.
     * @param path The file to save the task to.
     * @param saveFormat The format to save the task in.*/
    @Deprecated
    public void save(String path, int saveFormat)
    {
        switch (saveFormat)
        {
            case TaskSaveFormat.Msg:
                TaskConverter converter = new TaskConverter(this);
                converter.getMapiTask().save(path, saveFormat);
                break;
            default:
                save(path);
        }
    }
    
    /** Save the task to a file using options.
     * @param path The file to save the task to.
     * @param saveOptions The save options.*/
    public void save(String path, TaskSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}),
                    ResourceStringReader.decodeString(new byte[] {}));
        }
        
        FileStream stream = new FileStream(path, 2, 2);
        try
        {
            saveWithOptions(stream, saveOptions);
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }
    
    /** Save the task to a stream using options.
     * @param stream The stream to save the task to.
     * @param saveOptions The save options.*/
    public void save(OutputStream stream, final TaskSaveOptions saveOptions)
    {
        StreamFlusher.execute(new StreamWriteAction(stream)
        {
            @Override
            public void run(Stream stream)
            {
                saveWithOptions(stream, saveOptions);
            }
        });
    }
    
    void saveWithOptions(Stream stream, TaskSaveOptions saveOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }
        if (saveOptions == null)
        {
            saveOptions = new TaskIcsSaveOptions();
        }
        switch (saveOptions.getSaveFormat())
        {
            case TaskSaveFormat.Msg:
                TaskConverter taskConverter = new TaskConverter(this);
                taskConverter.getMapiTask().writeTo(stream, saveOptions.getSaveFormat());
                break;
            case TaskSaveFormat.Ics:
                // method 0 uses the default calendar method, others are written by their TIPMethod name
                CalendarMethod icsMethod = getMethod() == 0 ? CalendarMethod.PUBLISH : new CalendarMethod(
                        StringHelper.toUpperInvariant(EnumExtensions.toString(TIPMethod.class, getMethod())));
                TaskConverter converter = new TaskConverter(this);
                CalendarObject icsVCalendar = converter.getItem(icsMethod);
                byte[] bts = Encoding.getUTF8().encode(icsVCalendar.toString());
                stream.write(bts, 0, bts.length);
                break;
        }
    }
    
    /** Loads a task from a file.
     * @param path The path of the task file.
     * @return A Task instance.*/
    public static Task load(String path)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[] {}));
        }
        
        if (! FileOpener.exists(path))
        {
            throw new FileNotFoundException(ResourceStringReader.decodeString(new byte[] {}), path);
        }
        
        FileStream stream = new FileStream(path, 3, 1);
        try
        {
            Task result = loadFromStream(stream);
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
            return result;
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }
    
    /** Loads a task from a stream.
     * @param stream The input stream to load.
     * @return A Task instance.*/
    public static Task load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }
    
    static Task loadFromStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
        }
        
        if (! stream.canRead())
        {
            throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
        }
        
        CalendarObject reader = CalendarObject.load(stream);
        if (LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();
        }
        
        return new TaskConverter(reader).getTask();
    }
    
    private boolean disposed;
    
    protected void dispose(boolean disposing)
    {
        if (! disposed)
        {
            if (disposing)
            {
                if (getAttachments() != null)
                {
                    getAttachments().dispose();
                }
            }
            
            disposed = true;
        }
    }
    
    @Override
    public final void dispose()
    {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
}
