package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/** 
 Represents a Message object (for example, a Msg file).
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
	/**
	 Gets the properties of the Message object.
	*/
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	private MessageObjectPropertiesCollection properties;

	public int getCodepage()
	{
		MessageObjectProperty codepageProp;
		// Falls back to the default encoding's Windows code page when PR_MESSAGE_CODEPAGE is
		// absent.
		if ((codepageProp = getProperties().tryGetValue(MapiPropertyTag.PR_MESSAGE_CODEPAGE)) != null)
		{
			return (int)codepageProp.toInt();
		}
		else
			return com.aspose.email.private_.encoding.TextEncoding.getDefault().getWindowsCodePage();
	}

	/**
	 Gets the recipients of the Message object.
	*/
	public MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}
	private MessageObjectRecipientsCollection recipients;

	/**
	 Gets the attachments of the Message object.
	*/
	public MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}
	private MessageObjectAttachmentsCollection attachments;

	/**
	 * Leaves all collections null until load or the package constructor sets them.
	 */
	private MessageObject()
	{
	}

	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	private MessageObject(com.aspose.email.system.io.Stream stream, int format)
	{
		this();
		this.load(stream, format);
	}

	/**
	 Initializes a new MessageObject instance from the given stream object and specifies the format of data being read.
	 
	 @param stream The stream.
	 @param format One of the MessageObjectLoadFormat options.
	*/
	public MessageObject(InputStream stream, int format)
	{
		this(com.aspose.email.private_.streams.StreamConverter.fromInputStream(stream), format);
	}

	/**
	 Initializes a new MessageObject instance from the given file and specifies the format of data being read.
	 
	 @param fileName The name of the file to load from.
	 @param format One of the MessageObjectLoadFormat options.
	*/
	public MessageObject(String fileName, int format)
	{
		com.aspose.email.system.io.FileStream fileStream = new com.aspose.email.system.io.FileStream(fileName, 3, 3, (byte)0);
		try
		{
			// The file stream is closed even when loading throws.
			this.load(fileStream, format);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}

	/**
	 * Only MSG is accepted, and any other format throws. The reader is disposed only after all
	 * three collections have been taken from it.
	 */
	private void load(com.aspose.email.system.io.Stream stream, int format)
	{
		if (stream == null)
			throw new com.aspose.ms.System.IllegalArgumentException("stream");

		switch (format)
		{
			case MessageObjectLoadFormat.MSG:
				{
					MessageObjectReader reader = new MessageObjectReader(stream);
					try
					{
						this.properties = reader.getProperties();
						this.recipients = reader.getRecipients();
						this.attachments = reader.getAttachments();
					}
					finally
					{
						reader.dispose();
					}
				}
				return;

			default:
				throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: loadFormat");
		}
	}

	/**
	 Saves the MessageObject to a file using the specified file name and format.
	 
	 @param fileName The name of file to save to.
	 @param format One of the MessageObjectSaveFormat options.
	*/
	public void save(String fileName, int format)
	{
		com.aspose.email.system.io.FileStream fileStream = com.aspose.ms.System.IO.File.create(fileName);

		try
		{
			this.writeTo(fileStream, format);
		}
		finally
		{
			{
				if (fileStream != null) fileStream.close();
			}
		}
	}

	/**
	 * Only MSG is accepted, and any other format throws before anything is written.
	 */
	void writeTo(com.aspose.email.system.io.Stream stream, int format)
	{
		if (stream == null)
			throw new com.aspose.ms.System.IllegalArgumentException("stream");

		switch (format)
		{
			case MessageObjectSaveFormat.MSG:
				{
					MessageObjectWriter writer = new MessageObjectWriter();
					writer.write(stream, this);
					return;
				}

			default:
				throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: format");
		}
	}

	/**
	 Saves the MessageObject to the specified stream using the specified format.
	 
	 @param stream The stream to save to.
	 @param format One of the MessageObjectSaveFormat options.
	*/

	public void save(OutputStream stream, int saveFormat)
	{
		// Writing goes through OutputStreamSaver, which calls write back with a stream wrapping
		// the caller's output.
		com.aspose.email.private_.streams.OutputStreamSaver domStream = new com.aspose.email.private_.streams.OutputStreamSaver(stream)
		{
			public void write(com.aspose.email.system.io.Stream fileStream)
			{
				MessageObject.this.writeTo(fileStream, saveFormat);
			}
		};
		domStream.execute();
	}

	/**
	 * Returns one above the highest named property id found on the message, its recipients, its
	 * attachments and the properties of directly embedded messages. The result is never below
	 * 0x8000. For example, if the highest named id is 0x8005, the result is 0x8006.
	 */
	public int getIdForNamedProperty()
	{
		int val = maxNamedId(this);

		{
			Iterator recipientIterator = _Iterable.iterator(this.getRecipients());
			while (recipientIterator.hasNext())
			{
				MessageObjectRecipientEntity recipient = (MessageObjectRecipientEntity)recipientIterator.next();
				int recipientMax = maxNamedId(recipient);
				if (recipientMax > val)
				{
					val = recipientMax;
				}
			}
		}

		{
			Iterator attachmentIterator = _Iterable.iterator(this.getAttachments());
			while (attachmentIterator.hasNext())
			{
				MessageObjectAttachmentEntity attachment = (MessageObjectAttachmentEntity)attachmentIterator.next();
				int attachmentMax = Math.max(maxNamedId(attachment),
					attachment.getEmbeddedMessage() != null
					? maxNamedId(attachment.getEmbeddedMessage()) : 0);
				if (attachmentMax > val)
				{
					val = attachmentMax;
				}
			}
		}
		// next free named property id
		val += 1;
		return val;
	}

	private static int maxNamedId(IMessageObjectPropertyContainer container)
	{
		// Starts at 0x7FFF, one below the named range, so the caller's +1 yields 0x8000 when no
		// named properties exist.
		int val = 32767;

		{
			Iterator propertyIterator = _Iterable.iterator(container.getProperties());
			while (propertyIterator.hasNext())
			{
				MessageObjectProperty property = (MessageObjectProperty)propertyIterator.next();
				if (property.getNamed() && property.getId() > val)
				{
					val = property.getId();
				}
			}
		}
		return val;
	}

}
