/*
 * Holds a message as three collections: properties, recipients and attachments. Loading from a
 * stream or file reads them through MsgReader, and saving writes them back through
 * MessageObjectWriter. Msg is the only accepted format. Any other format, and any null stream,
 * throws. getIdForNamedProperty scans all the collections for the next free named-property id.
 */
package com.aspose.email;

import com.aspose.email.internal.actions.ActionRunner;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public final class MessageObject implements IMessageObjectPropertyContainer
{
	/** 
	 Collection of Message properties.
	*/
	private MessageObjectPropertiesCollection properties;

	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	public final int getCodepage()
	{
		MessageObjectProperty p;
		// When the codepage property is absent, the system encoding's code page is used.
		if ((p = getProperties().tryGetValue(1073545219L)) != null)
		{
			return p.toInt();
		}
		else
		{
			return CodepageDefaults.getSystemEncoding().getCodePage();
		}
	}

	private MessageObjectRecipientsCollection recipients;

	public final MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}

	private MessageObjectAttachmentsCollection attachments;

	public final MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}


	/**
	 * Leaves all three collections null. The stream constructors fill them through load.
	 */
	private MessageObject()
	{
	}

	MessageObject(MessageObjectPropertiesCollection props, MessageObjectRecipientsCollection recs, MessageObjectAttachmentsCollection atts)
	{
		this();
		properties = props;
		recipients = recs;
		attachments = atts;
	}

	public MessageObject(InputStream istream, int format)
	{
		this(Stream.fromJava(istream), format);
	}


	MessageObject(Stream istream, int format)
	{
		this();
		load(istream, format);
	}

	public MessageObject(String fileName, int format)
	{
		FileStream istream = FileHelper.open(fileName, 3, 1);

		// The stream is disposed even if load throws. Consumption is reported only after a
		// successful load.
		try
		{
			load(istream, format);
			Metered.reportStreamConsumption(istream);
		}
		finally
		{
			if (istream != null)
			{
				istream.dispose();
			}
		}
	}

	private void load(Stream istream, int format)
	{
		if (istream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		switch (format)
		{
			case MessageObjectLoadFormat.Msg:
				MsgReader r = new MsgReader(istream);

				// The reader is disposed even if a getter throws. The transaction is reported only
				// after all three collections have been read.
				try
				{
					properties = r.getProperties();
					recipients = r.getRecipients();
					attachments = r.getAttachments();
				}
				finally
				{
					r.dispose();
				}
				Metered.reportTransaction();
				break;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}

	public final void save(String fileName, int format)
	{
		FileStream ostream = FileHelper.create(fileName);

		try
		{
			writeTo(ostream, format);
			Metered.reportStreamConsumption(ostream);
		}
		finally
		{
			if (ostream != null)
			{
				ostream.dispose();
			}
		}
	}

	public final void save(OutputStream ostream, int format)
	{
		// The OutputStream overload hands the work to a SaveAction run through ActionRunner.
		ActionRunner.run(new SaveAction(this, ostream, format));
	}

	final void writeTo(Stream ostream, int format)
	{
		if (ostream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		switch (format)
		{
			case MessageObjectLoadFormat.Msg:
				writeTo(ostream);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}

	private void writeTo(Stream ostream)
	{
		MessageObjectWriter r = new MessageObjectWriter();
		r.write(ostream, this);
	}

	/**
	 * Takes the largest named id across the message, its recipients, its attachments and any
	 * directly embedded messages, then adds one. maxNamedId never returns less than 0x7fff, so a
	 * message with no named properties gets 0x8000.
	 */
	public final int getIdForNamedProperty()
	{
		int max = maxNamedId(this);

		for (Object item : getRecipients())
		{
			MessageObjectRecipientEntity rec = (MessageObjectRecipientEntity) item;
			int tmpMax;
			if ((tmpMax = maxNamedId(rec)) > max)
			{
				max = tmpMax;
			}
		}

		for (Object item : getAttachments())
		{
			MessageObjectAttachmentEntity att = (MessageObjectAttachmentEntity) item;
			int tmpMax;
			if ((tmpMax = MathHelper.max(maxNamedId(att), att.getEmbeddedMessage() != null ? maxNamedId(att.getEmbeddedMessage()) : 0)) > max)
			{
				max = tmpMax;
			}
		}

		return ++max;
	}

	private static int maxNamedId(IMessageObjectPropertyContainer container)
	{
		// Starting at 0x7fff sets a floor: only named properties with a larger id raise the
		// result.
		int max = 0x7fff;

		for (Object item : container.getProperties())
		{
			MessageObjectProperty prop = (MessageObjectProperty) item;
			if (prop.getNamed() && prop.getId() > max)
			{
				max = prop.getId();
			}
		}

		return max;
	}
}
