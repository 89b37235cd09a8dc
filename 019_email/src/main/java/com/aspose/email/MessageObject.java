/*
 * Holds a message as three collections: properties, recipients and attachments. They are filled
 * either directly by the package constructor or by reading an MSG stream or file with
 * MessageObjectReader. Saving goes the other way: each save overload reaches save2, which checks
 * the format and hands the whole object to a new MessageObjectWriter. When a license is active,
 * loading reports a metered unit, and the file constructor and file save also report stream usage.
 * getIdForNamedProperty scans the message, its recipients and its attachments, plus one level of
 * embedded message, to pick the next named property id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

public final class MessageObject implements IMessageObjectPropertyContainer
{
	// Fields

	private MessageObjectPropertiesCollection properties;
	private MessageObjectRecipientsCollection recipients;
	private MessageObjectAttachmentsCollection attachments;

	// Properties

	@Override
	public final MessageObjectPropertiesCollection getProperties()
{
		return this.properties;
	}

	/**
	 * Reads the codepage property when it is present and otherwise falls back to the code page of
	 * the default encoding, so a value is always returned.
	 */
	public final int getCodepage()
	{
		// PidTagMessageCodepage
		MessageObjectProperty value = this.getProperties().tryGetValue(1073545219L);

		if (value != null)
		{
			return value.toInt();
		}
		else
		{
			return EncodingHelper.getDefaultEncoding().getCodePage();
		}
	}

	public final MessageObjectRecipientsCollection getRecipients()
{
		return this.recipients;
	}

	public final MessageObjectAttachmentsCollection getAttachments()
{
		return this.attachments;
	}

	// Constructor(s)

	private MessageObject()
	{
	}

	/**
	 * Takes the three collections as given, without reading any stream.
	 */
	MessageObject(
		MessageObjectPropertiesCollection properties,
		MessageObjectRecipientsCollection recipients,
		MessageObjectAttachmentsCollection attachments)
{
		this();

		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	public MessageObject(java.io.InputStream stream, int format)
	{
		this(Stream.fromJava(stream), format);
	}

	MessageObject(Stream stream, int format)
	{
		this();
		this.load(stream, format);
	}

	/**
	 * Opens the file for reading, loads it, and disposes the stream in the finally block even when
	 * loading throws. With a license, usage is reported inside load and again here for the stream.
	 */
	public MessageObject(String fileName, int format)
{
		// mode 3 = open, access 1 = read
		FileStream stream = FileHelper.open(fileName, 3, 1);
		try
		{
			load(stream, format);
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

	private void load(Stream stream, int format)
{

		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		// Only the Msg format is accepted; any other value throws ArgumentOutOfRangeException
		// before any field is assigned.
		switch (format)
		{
		case MessageObjectLoadFormat.Msg:
			MessageObjectReader reader = new MessageObjectReader(stream);
			// Properties, recipients and attachments are read in sequence from the one reader,
			// which is disposed even if a read fails. The metering below runs only after all three
			// reads succeed.
			try
			{
				this.properties = reader.readProperties();
				this.recipients = reader.readRecipients();
				this.attachments = reader.readAttachments();
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
				if (LicenseManager.isLicensed())
				{
					// Add Usage
					Metered.reportSingleUnit();
				}
				break;
		default:
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	// Public method(s)

	public final void save(String fileName, int format)
{
		FileStream stream = FileHelper.create(fileName);
		try
		{
			save2(stream, format);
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

	/**
	 * Wraps the Java stream through StreamAction and ActionRunner so that save2 receives the
	 * library Stream type.
	 */
	public final void save(java.io.OutputStream stream, final int format)
	{
		ActionRunner.run(new StreamAction(stream) 
			{
				@Override
				public void invoke(Stream stream)
{
					save2(stream, format);
				}
				
			}
		
	
);
	}

	void save2(Stream stream, int format)
{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		switch (format)
		{
		// Format 0 is the same value as MessageObjectLoadFormat.Msg; every other format throws.
		case 0:
			{
				this.writeTo(stream);
			}
			break;
		default:
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}));
		}
	}

	private void writeTo(Stream destinationStream)
	{
		MessageObjectWriter writer = new MessageObjectWriter();
		writer.write(destinationStream, this);
	}

	/**
	 * Example: with no named properties anywhere, each helper call gives 32767, so the result is
	 * 32768. If an attachment's embedded message holds a named property with id 33000, the result
	 * is 33001.
	 */
	public final int getIdForNamedProperty()
	{
		// next id after the highest named property id of the message, its recipients and attachments
		int maxId = getMaxNamedPropertyId(this);

		Iterator iterator = this.getRecipients().iterator();
		while (iterator.hasNext())
		{
			int t = getMaxNamedPropertyId((MessageObjectRecipientEntity) iterator.next());
			if (t > maxId)
			{
				maxId = t;
			}
		}

		for (MessageObjectAttachmentEntity a : this.getAttachments())
		{
			// For an embedded message only its own properties are scanned, not its recipients or
			// attachments. The 0 fallback never wins, because the helper returns at least 32767.
			int u = IntRange.max(getMaxNamedPropertyId(a),
					a.getEmbeddedMessage() != null ? getMaxNamedPropertyId(a.getEmbeddedMessage()) : 0);
			if (u > maxId)
			{
				maxId = u;
			}
		}

		return ++maxId;
	}

	// Helper method(s)

	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer entity)
	{
		// Starting at 32767 sets the floor, so ids returned by getIdForNamedProperty are at least
		// 32768. Properties that are not named are ignored.
		int maxId = 32767;
		for (MessageObjectProperty property : entity.getProperties())
		{
			if (property.getNamed())
			{
				if (property.getId() > maxId)
				{
					maxId = property.getId();
				}
			}
		}

		return maxId;
	}
}
