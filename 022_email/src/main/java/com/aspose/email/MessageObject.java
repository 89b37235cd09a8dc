package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 Objects of this class are used for storing message properties such as subject, sender, recipients, attachments or embedded messages.
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
	/** 
	 Gets the message properties.
	 @return Message properties
	*/
	private MessageObjectPropertiesCollection properties;
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	public final int getCodepage()
	{
		// Get the string properties code page.
		MessageObjectProperty stringCodePageProperty = getProperties().tryGetValue(1073545219L);
		if (stringCodePageProperty != null)
		{
			return stringCodePageProperty.toInt();
		}
		return CodePages.getSystemEncoding().getCodePage();
	}

	/** 
	 Gets message recipients.
	 @return Message recipients.
	*/
	private MessageObjectRecipientsCollection recipients;
	public final MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}

	/** 
	 Returns message attachments.
	 @return Message attachments.
	*/
	private MessageObjectAttachmentsCollection attachments;
	public final MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}

	/** 
	 Initializes a new instance of the MessageObject class.
	*/
	private MessageObject()
	{
	}

	/** 
	 Initializes a new instance of the MessageObject class.
	 @param properties The message properties.
	 @param recipients The message recipients.
	 @param attachments The message attachments.
	*/
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
		// Assign collections.
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	/** 
	 Initializes a new instance of the MessageObject class.
	 @param stream The stream containing msg document.
	 @param loadFormat The document format.
	*/
	public MessageObject(InputStream stream, int loadFormat)
	{
        this(Stream.fromJava(stream), loadFormat);
    }
	
	MessageObject(Stream stream, int loadFormat)
	{
		this();
		// Load document from stream.
		loadFromStream(stream, loadFormat);
	}

	/** 
	 Initializes a new instance of the MessageObject class.
	 @param fileName The name of a file containing msg document.
	 @param loadFormat The document format.
	*/
	public MessageObject(String fileName, int loadFormat)
	{
		// Create file stream.
		FileStream stream = com.aspose.email.internal.io.FileStreamFactory.open(fileName, 3, 1);
		try
		{
			// Load document from stream.
			loadFromStream(stream, loadFormat);
			// Report stream consumption.
			if (MeteredConfig.isLicensed())
			{
				Metered.reportStreamConsumption(stream);
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Load document from stream.
	 @param stream The stream containing document.
	 @param loadFormat The document format.
	*/
	private void loadFromStream(Stream stream, int loadFormat)
	{
		// Check stream.
		if (stream == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}
		// Load document from stream.
		switch (loadFormat)
		{
			case MessageObjectLoadFormat.Msg:
				// Create reader.
				MessageObjectReader reader = new MessageObjectReader(stream);
				try
				{
					// Read properties.
					properties = reader.getProperties();
					// Read recipients.
					recipients = reader.getRecipients();
					// Read attachments.
					attachments = reader.getAttachments();
				}
				finally
				{
					if (reader != null)
						reader.dispose();
				}
				if (MeteredConfig.isLicensed())
				{
					Metered.reportRequest();
				}
				break;
			default:
				throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}));
		}
	}

	/** 
	 Saves message object to the specified file.
	 @param fileName The name of the output file.
	 @param format The format of the output file.
	*/
	public final void save(String fileName, int format)
	{
		// Create an output stream.
		FileStream stream = com.aspose.email.internal.io.FileStreamFactory.create(fileName);
		try
		{
			// Write to output stream.
			writeTo(stream, format);
			// Report stream consumption.
			if (MeteredConfig.isLicensed())
			{
				Metered.reportStreamConsumption(stream);
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves message object to the specified stream.
	 @param stream The stream for the result file.
	 @param format The format of the output file.
	*/
	public final void save(final OutputStream stream, final int format)
	{
		com.aspose.email.internal.kx.SaveRunner.run(new com.aspose.email.internal.kx.SaveAction(stream)
		{
			@Override
			public void save(Stream tempStream)
			{
				MessageObject.this.writeTo(tempStream, format);
			}

		});
	}

	/** 
	 Writes message object to the specified stream.
	 @param stream The stream for the result file.
	 @param format The format of the output file.
	*/
	void writeTo(Stream stream, int format)
	{
		// Check stream.
		if (stream == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}
		// Write to stream.
		switch (format)
		{
			case 0:
				writeMsg(stream);
				break;
			default:
				throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}));
		}
	}

	/** 
	 Writes message object to MSG format.
	 @param stream The stream for the result file.
	*/
	private void writeMsg(Stream stream)
	{
		new MessageObjectWriter().write(stream, this);
	}

	/** 
	 Gets the identifier which is not yet used for a named property in message's properties, recipients and attachments.
	*/
	public final int getIdForNamedProperty()
	{
		// Get maximal named property ID in message object properties.
		int maxNamedProperyId = findMaxNamedId(this);
		// Scan recipients for named property IDs.
		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext())
		{
			int id = findMaxNamedId((MessageObjectRecipientEntity) iterator.next());
			if (id > maxNamedProperyId)
			{
				maxNamedProperyId = id;
			}
		}
		// Scan attachments for named property IDs.
		for (MessageObjectAttachmentEntity attachment : getAttachments())
		{
			// Check top-level attachment properties.
			int attachNamedProperyId = MathHelper.max(findMaxNamedId(attachment), attachment.getEmbeddedMessage() != null ? findMaxNamedId(attachment.getEmbeddedMessage()) : 0);
			if (attachNamedProperyId > maxNamedProperyId)
			{
				maxNamedProperyId = attachNamedProperyId;
			}
		}
		return maxNamedProperyId + 1;
	}

	/** 
	 Scan properties collection to find max named property ID.
	 @param container The properties container.
	 @return Max named property ID.
	*/
	private static int findMaxNamedId(IMessageObjectPropertyContainer container)
	{
		int max = 0x7FFF;
		for (MessageObjectProperty property : container.getProperties())
		{
			if (property.getNamed() && property.getId() > max)
			{
				max = property.getId();
			}
		}
		return max;
	}
}
