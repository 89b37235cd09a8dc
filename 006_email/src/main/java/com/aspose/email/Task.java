package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
*Represents an Task object.
*/
public class Task implements IDisposable
{
	protected String relatedTofield;
	protected String subjectfield;
	protected DateTime startDatefield = new DateTime();
	protected DateTime dueDatefield = new DateTime();
	protected int priorityfield;
	protected float percentCompletefield;
	protected String bodyfield;
	protected String uidfield;
	protected int sequeneIdfield;
	protected MailAddressCollection attendeesfield;
	protected MailAddress organizerfield;
	protected int methodfield;
	protected AttachmentCollection attachmentsfield = new AttachmentCollection();

	private final Dictionary properties = new Dictionary();

	final Dictionary getProperties()
	{
		return this.properties;
	}


	/**
	*.<summary>Gets or sets a value which indicate the Unique ID for a referenced task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final String getRelatedTo()
	{
		return relatedTofield;
	}
	public final void setRelatedTo(String value)
	{
		relatedTofield = value;
	}


	/**
	*.<summary>Gets or sets the Subject for the task.</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final String getSubject()
	{
		return subjectfield;
	}
	public final void setSubject(String value)
	{
		subjectfield = value;
	}



	public final Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}
	DateTime getStartDateTime()
	{
		return startDatefield;
	}
	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDatefield);
	}


	public final Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}
	DateTime getDueDateTime()
	{
		return dueDatefield;
	}
	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDatefield);
	}

	/**
	*.<summary>Gets or sets the priority for the Task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final int getPriority()
	{
		return priorityfield;
	}
	public final void setPriority(int value)
	{
		priorityfield = value;
	}


	/**
	*.<summary>Gets or sets a value which indicate the percent complete for a task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final float getPercentComplete()
	{
		return percentCompletefield;
	}
	public final void setPercentComplete(float value)
	{
		percentCompletefield = value;
	}


	/**
	*.<summary>Gets or sets the Body for the Task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final String getBody()
	{
		return bodyfield;
	}
	public final void setBody(String value)
	{
		bodyfield = value;
	}





	/**
	*.<summary>Gets or sets a Unique ID for the Task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final String getUniqueId()
	{
		return uidfield;
	}
	public final void setUniqueId(String value)
	{
		uidfield = value;
	}


	/**
	*.<summary>Gets or sets a value which indicate how often this task update</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final int getSequenceId()
	{
		return sequeneIdfield;
	}
	public final void setSequenceId(int value)
	{
		sequeneIdfield = value;
	}


	/**
	*.<summary>Gets collection of Attendee (participant)</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final MailAddressCollection getAttendees()
	{
		return attendeesfield;
	}
	public final void setAttendees(MailAddressCollection value)
	{
		attendeesfield = value;
	}

	/**
	*.<summary>Gets mail address of the organizer</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final MailAddress getOrganizer()
	{
		return organizerfield;
	}
	public final void setOrganizer(MailAddress value)
	{
		organizerfield = value;
	}

	/**
	*.<summary>Gets the method with in for the Task</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final int getMethod()
	{
		return methodfield;
	}
	public final void setMethod(int value)
	{
		methodfield = value;
	}


	/**
	*.<summary>Gets or sets collection of related attachments</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachmentsfield;
	}
	public final void setAttachments(AttachmentCollection value)
	{
		attachmentsfield = value;
	}

	/**
	*.<summary>Generates AlternativeView for iCal object to meet requirement of the MIME internet mail protocol standard</summary>    
	*.<remarks><para></para></remarks>
	*/
	public final AlternateView request()
	{
		int taskMethod = getMethod();
		AppointmentMethod method = taskMethod == TIPMethod.Publish ? AppointmentMethod.INVITE : AppointmentMethod.ACCEPT;

		ObjectNode item = new MapiTaskConverter(this).toItem(method);

		AlternateView view = AlternateView.createWithMediaType(item.toString(), EncodingHelper.getICalendar(), StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { method.getValue() }));
		view.setTransferEncoding(1);
		view.task = this;

		return view;
	}

	@Override
	public void dispose()
	{
		if (getAttachments() != null)
		{
			getAttachments().dispose();
		}
	}


	/** 
	 <p>Saves task object to stream.</p>
	 
	 @param stream Stream to write task to.
	*/
	public void save(OutputStream stream)
	{
	  TaskRunner.run(new TaskStreamWriter(this, stream));
	}

	void writeToStream(Stream stream)
	{
		writeToStreamWithSequence(stream, 0);
	}


	/** 
	 <p>Saves task object to stream.</p>
	 
	 @param stream Stream to write task to.
	 @param taskId Identifier of current task in collection.
	*/
	public void save(OutputStream stream, int taskId)
	{
    TaskRunner.run(new IndexedTaskStreamWriter(this, stream, taskId));
	}


	/** 
	 <p>Writes task object to stream.</p>
	 
	 @param stream Stream to write task to.
	 @param taskId Identifier of current task in collection.
	*/
	void writeToStreamWithSequence(Stream stream, int taskId)
	{
		MapiTask mapiTask = new MapiTaskConverter(this).getMapiTask();
		mapiTask.writeTo(stream, taskId);
	}


	/** 
	 <p>Saves task object to file stored on disk</p>
	 
	 @param fileName Full path to the file on disk
	*/
	public void save(String fileName)
	{
		save(fileName, 0);
	}


	/** 
	 <p>Saves task object to file stored on disk</p>
	 
	 @param fileName Full path to the file on disk
	 @param taskId Identifier of current task in collection.
	*/
	public void save(String fileName, int taskId)
	{
		MapiTask mapiTask = new MapiTaskConverter(this).getMapiTask();
		mapiTask.save(fileName, taskId);
	}
}
