package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Contains methods for writing messages to an mboxrd file.
 */
public final class MboxrdStorageWriter extends MboxStorageWriter 
{
	/**
	 * Initializes a new instance of the MboxrdStorageWriter class with the specified stream.
	 * @param outputStream The stream to write
	 * @param sequentialAccess Indicates whether the messages in the file are written in sequential or random order.
	 */
	public MboxrdStorageWriter(OutputStream outputStream, boolean sequentialAccess) 
	{
		super(outputStream, sequentialAccess);
	}
	
	MboxrdStorageWriter(Stream inputStream, boolean sequentialAccess) 
	{
		super(inputStream, sequentialAccess);
	}
	
	/**
	 * Initializes a new instance of the MboxrdStorageWriter class with the specified file name.
	 * @param fileName The mbox.rd storage file.
	 * @param sequentialAccess Indicates whether the messages in the file are written in sequential or random order.
	 */
	public MboxrdStorageWriter(String fileName, boolean sequentialAccess) 
	{
		super(fileName, sequentialAccess);
	}
	
	/**
	 * Initializes a new instance of the MboxrdStorageWriter class with the specified file name.
	 */
	public MboxrdStorageWriter(String fileName)
	{
		super(new FileStream(fileName, 3), false);
	}
	
	/**
	 * Writes the specified MailMessage to mbox.rd file.
	 * @param message The output MailMessage
	 * @param envelopes Contains the message envelope
	 */
	@Override
	public final void writeMessage(MailMessage message, String[] envelopes) 
	{
		long initLength = getStream().getLength();
		envelopes[0] = writeEnvelope(getStream(), message);
		message.keepContentType = true;
		message.saveToStream(getStream());
		message.keepContentType = false;
		getStream().writeByte((byte)'\r');
		getStream().writeByte((byte)'\n');
		long clreate = getStream().getLength() - initLength;
		Metered.reportConsumption(clreate);
	}
	
	/**
	 * Writes the specified MailMessage to mbox.rd file.
	 * @param message The output MailMessage
	 */
	@Override
	public final void writeMessage(MailMessage message) 
	{
		ArgumentChecks.requireNonNull(message, zbfa.a(new byte[]{}));
		long initLength = getStream().getLength();
		writeEnvelope(getStream(), message);
		for (Iterator<Attachment> enumerator = message.getAttachments().iterator(); enumerator.hasNext();)
		{
			Attachment att = enumerator.next();
			att.setTransferEncoding(1);
		}
		message.keepContentType = true;
		message.saveToStream(getStream());
		message.keepContentType = false;
		getStream().writeByte((byte)'\r');
		getStream().writeByte((byte)'\n');
		long clreate = getStream().getLength() - initLength;
		Metered.reportConsumption(clreate);
	}
	
	private String writeEnvelope(Stream stream, MailMessage message) 
	{		  
		MessageBuilder messageBuilder = new MessageBuilder();
		messageBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[]{message.getDateTime().toString(zbfa.a(new byte[]{}), DateFormats.getFormatProvider())});
		
		byte[] buffer = EncodingHelper.getEncoding().getBytes(messageBuilder.toString());
		stream.write(buffer, 0, buffer.length);
		
		return messageBuilder.toString();
	}
}
