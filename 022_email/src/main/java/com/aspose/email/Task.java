package com.aspose.email;

import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;

/**
 Represents system Task

*/
public class Task implements IDisposable, Closeable
{
	private boolean disposed;
	/** 
	 Gets or sets RelatedTo.
	*/
	protected String relatedTofield;
	
	public final String getRelatedTo()
	{
		return relatedTofield;
	}
	public final void setRelatedTo(String value)
	{
		relatedTofield = value;
	}
	
	/** 
	 Gets or sets Subject.
	*/
	protected String subjectfield;
	
	public final String getSubject()
	{
		return subjectfield;
	}
	public final void setSubject(String value)
	{
		subjectfield = value;
	}
	
	/** 
	 Gets or sets start date.
	*/
	protected com.aspose.email.system.DateTime startDatefield = new com.aspose.email.system.DateTime();
	
	public final java.util.Date getStartDate()
	{
		return com.aspose.email.system.DateTime.toJava(this.getStartDateTime());
	}
	
	com.aspose.email.system.DateTime getStartDateTime()
	{
		return startDatefield;
	}
	
	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	
	void setStartDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(startDatefield);
	}
	
	/** 
	 Gets or sets due Date.
	*/
	protected com.aspose.email.system.DateTime dueDatefield = new com.aspose.email.system.DateTime();
	
	public final java.util.Date getDueDate()
	{
		return com.aspose.email.system.DateTime.toJava(this.getDueDateTime());
	}
	
	com.aspose.email.system.DateTime getDueDateTime()
	{
		return dueDatefield;
	}
	
	public final void setDueDate(java.util.Date value)
	{
		setDueDateTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	
	void setDueDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(dueDatefield);
	}
	
	/** 
	 Gets or sets priority.
	*/
	protected int priorityfield;
	
	public final int getPriority()
	{
		return priorityfield;
	}
	
	public final void setPriority(int value)
	{
		priorityfield = value;
	}
	
	/** 
	 Gets or sets Percent Complete.
	*/
	protected float percentCompletefield;
	
	public final float getPercentComplete()
	{
		return percentCompletefield;
	}
	
	public final void setPercentComplete(float value)
	{
		percentCompletefield = value;
	}
	
	/** 
	 Gets or sets Body.
	*/
	protected String bodyfield;
	
	public final String getBody()
	{
		return bodyfield;
	}
	
	public final void setBody(String value)
	{
		bodyfield = value;
	}
	
	/** 
	 Html Body.
	*/
	protected String htmlBodyfield;
	
	public final String getHtmlBody()
	{
		return htmlBodyfield;
	}
	
	public final void setHtmlBody(String value)
	{
		htmlBodyfield = value;
	}
	
	/** 
	 Gets or sets Location.
	*/
	protected String locationfield;
	
	public final String getLocation()
	{
		return locationfield;
	}
	
	public final void setLocation(String value)
	{
		locationfield = value;
	}
	
	/** 
	 Gets or sets Unique Identification value.
	*/
	protected String uidfield;
	
	public final String getUniqueId()
	{
		return uidfield;
	}
	
	public final void setUniqueId(String value)
	{
		uidfield = value;
	}
	
	/** 
	 Gets or sets Sequence ID.
	*/
	protected int sequeneIdfield;
	
	public final int getSequenceId()
	{
		return sequeneIdfield;
	}
	
	public final void setSequenceId(int value)
	{
		sequeneIdfield = value;
	}
	
	/** 
	 Gets or sets Attendees.
	*/
	protected MailAddressCollection attendeesfield;
	
	public final MailAddressCollection getAttendees()
	{
		return attendeesfield;
	}
	
	public final void setAttendees(MailAddressCollection value)
	{
		attendeesfield = value;
	}
	
	/** 
	 Gets or sets organizer.
	*/
	protected MailAddress organizerfield;
	
	public final MailAddress getOrganizer()
	{
		return organizerfield;
	}
	
	public final void setOrganizer(MailAddress value)
	{
		organizerfield = value;
	}
	
	/** 
	 Gets or sets Method.
	*/
	protected int methodfield;
	
	public final int getMethod()
	{
		return methodfield;
	}
	
	public final void setMethod(int value)
	{
		methodfield = value;
	}
	
	/** 
	 Gets or sets Status.
	*/
	protected int statusfield;
	
	public int getStatus()
	{
		return statusfield;
	}
	
	public void setStatus(int value)
	{
		statusfield = value;
	}
	
	/** 
	 Indicates whether mapped property has been set to null or been properly mapped to native property. Never return null.
	*/
	private final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object> propertyMap = new com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object>();
	/** 
	 Indicates whether mapped property has been set to null or been properly mapped to native property. Never return null.
	*/
	final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object> getPropertyMap()
	{
		return propertyMap;
	}
	
	/** 
	 Save Attachments with task.
	*/
	protected AttachmentCollection attachmentsfield = new AttachmentCollection();
	
	public final AttachmentCollection getAttachments()
	{
		return attachmentsfield;
	}
	
	public final void setAttachments(AttachmentCollection value)
	{
		attachmentsfield = value;
	}
	
	public final AlternateView request()
	{
		EncodingType encodinType = getMethod() == 1 ? EncodingType.Request : EncodingType.Reply;
		AlternateView view = AlternateView.createFromStringContentType(new TaskMapiConverter(this).getItem(encodinType).toString(), com.aspose.email.internal.text.TextEncoding.getDefaultEncoding(), com.aspose.email.internal.convert.StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { encodinType.getValue() }));
		view.setTransferEncoding(1);
		view.part = this;
		return view;
	}
	
	@Override
	public void close()
	{
		dispose();
	}
	
	/** 
	 Saves task to the stream in Ics format.
	 
	 @param stream Stream to save to.
	*/
	public void save(final OutputStream stream)
	{
		com.aspose.email.internal.kx.SaveActionRunner.run(new com.aspose.email.internal.kx.SaveAction (stream) { @Override public void save(Stream stream)	{
		saveAsIcs(stream);
	}});
	}
	
	void saveAsIcs(Stream stream)
	{
		saveWithOptions(stream, new TaskIcsSaveOptions());
	}
	
	/** 
	 Saves task to the stream in given format.
	 
	 @param stream Stream to save to.
	 @param saveFormat Format to save task in.
	 
	 @deprecated
	*/
	@Deprecated
	public void save(final OutputStream stream, final int saveFormat)
	{
		com.aspose.email.internal.kx.SaveActionRunner.run(new com.aspose.email.internal.kx.SaveAction (stream) { @Override public void save(Stream stream)	{
		saveWithFormat(stream, saveFormat);
	}});
	}
	
	void saveWithFormat(Stream stream, int saveFormat)
	{
		if (saveFormat == TaskSaveFormat.Msg)
		{
			(new TaskMapiConverter(this).getMapiTask()).saveToStream(stream, saveFormat);
		}
		else
		{
			saveAsIcs(stream);
		}
	}
	
	/** 
	 Saves task to the file.
	 
	 @param fileName A string that contains the name of the file to save to.
	*/
	public void save(String fileName)
	{
		save(fileName, new TaskIcsSaveOptions());
	}
	
	/** 
	 Saves task to the file.
	 
	 
	 @param fileName A string that contains the name of the file to save to.
	 @param saveFormat Format to save task in.
	 
	 @deprecated
	*/
	@Deprecated
	public void save(String fileName, int saveFormat)
	{
		if (saveFormat == TaskSaveFormat.Msg)
		{
			(new TaskMapiConverter(this).getMapiTask()).save(fileName, saveFormat);
		}
		else
		{
			save(fileName);
		}
	}
	
	/** 
	 Saves task to the file.
	 
	 
	 @param fileName A string that contains the name of the file to save to.
	 @param saveOptions An instance of Aspose.Email.Tasks.TaskSaveOptions that represents the save options.
	*/
	public void save(String fileName, TaskSaveOptions saveOptions)
	{
		FileStream fileStream = null;
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		
		try
		{
			fileStream = new FileStream(fileName, 2, 2);
			saveWithOptions(fileStream, saveOptions);
			if (MeteredConfig.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
	
	/** 
	 Saves task to stream.
	 
	 
	 @param stream Stream to save to.
	 @param saveOptions An instance of Aspose.Email.Tasks.TaskSaveOptions that represents the save options.
	*/
	public void save(final OutputStream stream, final TaskSaveOptions saveOptions)
	{
		com.aspose.email.internal.kx.SaveActionRunner.run(new com.aspose.email.internal.kx.SaveAction (stream) { @Override public void save(Stream stream)	{
		saveWithOptions(stream, saveOptions);
	}});
	}
	
	void saveWithOptions(Stream stream, TaskSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		TaskSaveOptions saveOpts = saveOptions != null ? saveOptions : new TaskIcsSaveOptions();
		switch (saveOpts.getSaveFormat())
		{
			case TaskSaveFormat.Msg:
				{
					(new TaskMapiConverter(this).getMapiTask()).saveToStream(stream, TaskSaveFormat.Msg);
					break;
				}
				
			case TaskSaveFormat.Ics:
				{
					EncodingType encodinMethod = getMethod() == 0 ? EncodingType.Request : new EncodingType(com.aspose.email.internal.convert.StringUtil.toNameString(EnumExtensions.toString(TIPMethod.class, getMethod())));
					MailHeaders headers = new TaskMapiConverter(this).getItem(encodinMethod);
					byte[] bytes = com.aspose.email.internal.text.TextEncoding.getDefaultEncoding().getBytes(headers.toString());
					stream.write(bytes, 0, bytes.length);
					break;
				}
				
			default:
				{
					break;
				}
		}
	}
	
	/** 
	 Load task from file.
	 
	 
	 @param fileName A string that contains the name of the file to open.
	*/
	public static Task load(String fileName)
	{
		FileStream fileStream = null;
		
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!com.aspose.email.internal.io.FileStreamFactory.exists(fileName))
		{
			throw new com.aspose.email.system.exceptions.FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);
		}
		
		try
		{
			fileStream = new FileStream(fileName, 3, 1);
			Task result = loadFromStream(fileStream);
			if (MeteredConfig.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
			return result;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
	
	/** 
	 Loads Task from stream.
	 
	 
	 @param stream Stream to load from.
	 @return Instance of Aspose.Email.Tasks.Task.
	*/
	public static Task load(java.io.InputStream stream)
	{
		return loadFromStream(Stream.fromJava(stream));
	}
	
	static Task loadFromStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		MailHeaders mailHeaders = MailHeaders.parse(stream);
		if (MeteredConfig.isLicensed())
			Metered.reportRequest();
		return (new TaskMapiConverter(mailHeaders)).getTask();
	}
	
	/** 
	 Dispose resources.
	*/
	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing && this.getAttachments() != null)
			{
				this.getAttachments().dispose();
			}
			
			disposed = true;
		}
	}
	@Override
	public final void dispose()
	{
		dispose(true);
		com.aspose.email.internal.core.ObjectDisposer.dispose(this);
	}
}
