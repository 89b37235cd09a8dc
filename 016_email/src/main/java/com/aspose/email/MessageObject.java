package com.aspose.email;

import com.aspose.email.ms.System.IO.File;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
* Represents the parsed contents of an email file object
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
	private MessageObjectPropertiesCollection properties;
	
	/** 
	Gets object properties.
	
	*/
	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	/** 
	Gets codepage of object.
	
	*/
	public int getCodepage()
	{
		// tryGetValue yields null when the tag is absent. In that case the code page of the
		// default encoding is returned.
		MessageObjectProperty property = getProperties().tryGetValue(MapiPropertyTag.PR_MESSAGE_CODEPAGE);
		if (property != null)
		{
			return property.toInt();
		}
		return com.aspose.email.private_.text.Context.defaultEncoding.getCodePage();
	}
	private MessageObjectRecipientsCollection recipients;
	
	public MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}
	private MessageObjectAttachmentsCollection attachments;
	
	public MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}
	
	/**
	 * Leaves all three collections null until a constructor or loadFromStream fills them.
	 */
	private MessageObject()
	{
	
	}
	
	/** 
	Create MessageObject instance using specific properties, recipients and attachments.
	
	@param properties Object properties.
	@param recipients Object recipients.
	@param attachments Object attachments.
	*/
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}
	
	/**
	 * The caller keeps ownership of the stream, and it is not closed here.
	 */
	MessageObject(Stream stream, int loadFormat)
	{
		this();
		loadFromStream(stream, loadFormat);
	}
	
	/** 
	Create MessageObject instance from stream.
	
	@param sourceStream E-mail data source stream.
	@param loadFormat Specify the message load format.
	*/
	public MessageObject(InputStream sourceStream, int loadFormat)
	{
		this(Stream.fromJava(sourceStream), loadFormat);
	}
	
	/** 
	Create MessageObject instance from file.
	
	@param fileName File name.
	@param loadFormat Specify the message load format.
	*/
	public MessageObject(String fileName, int loadFormat)
	{
		// The stream opened here is closed in finally, even when loading throws.
		FileStream fileStream = File.open(fileName, 3, 1);
		try
		{
			loadFromStream(fileStream, loadFormat);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}
	
	private void loadFromStream(Stream stream, int loadFormat)
	{
		// The null check runs before the format check, so a null stream is reported even for an
		// unknown format.
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		// Only Msg is accepted, and any other value throws.
		switch (loadFormat)
		{
			case MessageObjectLoadFormat.Msg:
				// All three collections are read from the reader before it is disposed in finally.
				MessageObjectReader reader = new MessageObjectReader(stream);
				try
				{
					this.properties = reader.getProperties();
					this.recipients = reader.getRecipients();
					this.attachments = reader.getAttachments();
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}
				break;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: loadFormat");
		}
	}
	
	/** 
	Save message to file.
	
	@param fileName File name.
	@param format Format specifier.
	*/
	public void save(String fileName, int format)
	{
		FileStream fileStream = File.create(fileName);
		try
		{
			saveToStream(fileStream, format);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}

	void saveToStream(Stream stream, int format)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		switch (format)
		{
			case MessageObjectSaveFormat.Msg:
				writeToStream(stream);
				break;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: format");
		}
	}
	
	/** 
	Save message to stream.
	
	@param destinationStream Message data destination stream.
	@param format Format specifier.
	*/
	public void save(final OutputStream destinationStream, final int format)
	{
		// The runner supplies a Stream to the anonymous action, which calls saveToStream with it.
		// format is final so the action can capture it.
		com.aspose.email.private_.streams.OutputStreamActionRunner.run(new com.aspose.email.private_.streams.OutputStreamAction(destinationStream)
		{
			@Override
			public void invoke(Stream byteStream)
			{
				saveToStream(byteStream, format);
			}			
		});
	}
	
	private void writeToStream(Stream stream)
	{
		new MessageObjectWriter().write(stream, this);
	}
	
	/** 
	Gets the first available id for named property
	
	@return integer number.
	*/
	public int getIdForNamedProperty()
	{
		// Takes the highest named-property id over the message, each recipient, each attachment
		// and each attachment's embedded message, then adds one. Example: a highest id of 0x8005
		// gives 0x8006, and no named properties anywhere gives 0x8000.
		int maxId = maxNamedPropertyId(this);
		for (MessageObjectRecipientEntity recipient : getRecipients())
		{
			int id = maxNamedPropertyId(recipient);
			if (id > maxId)
			{
				maxId = id;
			}
		}
		for (MessageObjectAttachmentEntity attachment : getAttachments())
		{
			// A null embedded message counts as 0, which never exceeds the 0x7fff floor.
			int id = Math.max(maxNamedPropertyId(attachment), (attachment.getEmbeddedMessage() != null) ? maxNamedPropertyId(attachment.getEmbeddedMessage()) : 0);
			if (id > maxId)
			{
				maxId = id;
			}
		}
		maxId++;
		return maxId;
	}
	
	private static int maxNamedPropertyId(IMessageObjectPropertyContainer container)
	{
		// The 0x7fff floor makes a container with no named properties report 0x7fff, so the
		// caller's result is at least 0x8000.
		int maxId = 0x7fff;
		for (MessageObjectProperty property : container.getProperties())
		{
			// Only ids in the named range (0x8000 to 0xfffe) are considered.
			if (property.getNamed() && ((property.getId() > maxId)))
			{
				maxId = property.getId();
			}
		}
		return maxId;
	}
}
